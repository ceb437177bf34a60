// Stand-in for Google Maps' CameraUpdate: only the type; the map stand-in moves no camera.
package com.google.android.gms.maps;

public final class CameraUpdate {
}
