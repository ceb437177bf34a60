// Stand-in for Google Maps' BitmapDescriptor: only the type of a marker icon; the map stand-in
// draws none.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
