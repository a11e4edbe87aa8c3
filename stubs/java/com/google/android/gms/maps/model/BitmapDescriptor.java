// Stand-in for the Google Maps Android API, which is not served here.
// Keeps what a marker icon was made from (a resource id or a hue); nothing is drawn.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;
    final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
