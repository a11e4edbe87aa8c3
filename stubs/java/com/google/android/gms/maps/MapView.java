// Stand-in for the Google Maps Android API, which is not served here.
// An empty FrameLayout that hands out a GoogleMap holding markers and camera; draws nothing.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private GoogleMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing to restore: the map has no state worth saving. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** Nothing to resume: no rendering runs. */
    public void onResume() {
    }

    /** Nothing to pause, destroy or free: no rendering runs. */
    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    /** Returns this view's map, made on first use. */
    public GoogleMap getMap() {
        if (map == null) {
            map = new GoogleMap();
        }
        return map;
    }
}
