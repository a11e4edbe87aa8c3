// Stand-in for the Google Maps Android API, which is not served here.
// There is nothing to initialise: the stand-in map only holds markers and camera.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
