// Stand-in for the Google Maps Android API, which is not served here.
// Shows an empty box and hands out a GoogleMap that holds markers and camera; draws nothing.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** Returns this fragment's map, made on first use. */
    public GoogleMap getMap() {
        // Never null here; the library gives null until the fragment's map view exists.
        if (map == null) {
            map = new GoogleMap();
        }
        return map;
    }
}
