// Stand-in for the Google Maps Android API, which is not served here.
// A marker held by the stand-in GoogleMap: keeps position, title, snippet and icon; nothing is drawn.
// Equality is identity, so markers work as HashMap keys.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;
    private final String snippet;
    private BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
