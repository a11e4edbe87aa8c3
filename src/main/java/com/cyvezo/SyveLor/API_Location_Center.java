/*
 * Reads only the last cached fix, synchronously, inside the constructor, so the shared fields are
 * already updated when new returns. No location updates are requested, so a device with no cached
 * fix leaves them unchanged.
 */
package com.cyvezo.SyveLor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

/**
 * The device's position for the "around me" searches. Built by a location search screen (cars,
 * flights, transfers) once it may use the location: it takes the last known fix, GPS first and
 * then network, and keeps it in API_Location_Center_data.latitude and longitude. Without the
 * permission or a fix those stay as they were (0 until a first fix).
 */
public class API_Location_Center {

    /**
     * Used only for the permission check and to get the location service.
     */
    private final Context context;

    public API_Location_Center(Context context) {
        this.context = context;
        updateLocation();
    }

    private void updateLocation() {
        // Either permission is enough; the method gives up only when both are denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        Location location = null;
        try {
            // The GPS read is wrapped because it can throw when that provider is missing or when
            // only coarse permission was granted.
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (IllegalArgumentException | SecurityException e) {
            // A provider the device lacks, or a permission it needs: no GPS fix.
            Hotel_Debug.out("API_Location_Center :: " + e.getMessage());
        }
        try {
            // The network provider is asked only when GPS gave no fix, so a GPS fix wins even if
            // it is older.
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (IllegalArgumentException | SecurityException e) {
            // A provider the device lacks, or a permission withdrawn meanwhile: no fix.
            Hotel_Debug.out("API_Location_Center :: " + e.getMessage());
        }
        // Both coordinates are written together from one fix, so latitude and longitude always
        // come from the same reading.
        if (location != null) {
            API_Location_Center_data.latitude = location.getLatitude();
            API_Location_Center_data.longitude = location.getLongitude();
        }
    }
}
