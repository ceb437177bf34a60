// Stand-in for Google Maps' LatLngBounds: only its Builder, which takes the included points and
// drops them.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    public static final class Builder {

        public Builder include(LatLng point) {
            return this;
        }
    }
}
