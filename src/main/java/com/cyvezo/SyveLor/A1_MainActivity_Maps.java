/*
 * Shows the "around me" map. onCreate sets the locale, styles the action bar, refreshes the shared
 * position through API_Location_Center, then reads API_Location_Center_data to place up to two
 * markers and zoom on one of them. The refresh has to run before the static fields are read, or
 * the marker would show an older fix. The Up button closes the screen.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The map of the location searches (Cars_LocationSearch and Flights_LocationSearch log under its
 * name): it marks the device's position and, when it differs, the point the last "around me"
 * search was sent for, both from API_Location_Center_data, and centres on the first known one.
 */
public class A1_MainActivity_Maps extends FragmentActivity {

    private GoogleMap map;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by LocaleHelper.onAttach, given "en", becomes the base for every
        // resource lookup in this activity, including the title strings read in onCreate.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1_activity_maps);

        String title = getString(R.string.Around_Me);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setIcon(new ColorDrawable(Color.TRANSPARENT));
            // The title is drawn white through an HTML font tag, with a trailing space after the
            // text.
            actionBar.setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + title + " </font>"));
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        }

        // Initialising the maps library first lets CameraUpdateFactory and MarkerOptions be used
        // further down.
        MapsInitializer.initialize(getApplicationContext());
        // Refreshes the device's position before it is marked.
        new API_Location_Center(this);

        map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        // Without a map (e.g. no map services on the device) a toast is shown and nothing is marked.
        if (map == null) {
            Toast.makeText(getApplicationContext(), "Sorry! unable to create maps", Toast.LENGTH_SHORT).show();
            return;
        }
        LatLng centre = null;
        // Latitude 0 is the not-known value, so no device marker is placed before a first fix.
        if (API_Location_Center_data.latitude != 0) {
            centre = new LatLng(API_Location_Center_data.latitude, API_Location_Center_data.longitude);
            map.addMarker(new MarkerOptions().position(centre).title(title));
        }
        // The searched point is marked only when it is known and differs in either coordinate. For
        // example, device (13.75, 100.50) with search (13.75, 100.50) gives one marker, while a
        // search at (13.69, 100.75) gives two, and the camera stays on the device.
        if (API_Location_Center_data.latitudeS != 0
                && (API_Location_Center_data.latitudeS != API_Location_Center_data.latitude
                || API_Location_Center_data.longitudeS != API_Location_Center_data.longitude)) {
            LatLng searched = new LatLng(API_Location_Center_data.latitudeS, API_Location_Center_data.longitudeS);
            map.addMarker(new MarkerOptions().position(searched).title(getString(R.string.Search)));
            // With no device fix, the searched point becomes the centre instead.
            if (centre == null) {
                centre = searched;
            }
        }
        // When neither point is known, the camera keeps the map's default view.
        if (centre != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(centre, 13));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This is the Up arrow enabled in onCreate, and it simply finishes back to the calling
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
