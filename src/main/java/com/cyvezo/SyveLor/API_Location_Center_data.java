/*
 * The fields are static and the constructor private, so there is one process-wide copy that
 * screens read and write directly, with no locking.
 */
package com.cyvezo.SyveLor;

/**
 * The search centre shared by the hotel and car screens. latitude and longitude are the device
 * position (set by the location search); latitudeS and longitudeS are the point the last
 * by-location search was sent for, which is the device position for "around me" or the chosen
 * airport, landmark or area. 0 means not known yet, which the screens test with "!= 0".
 */
public final class API_Location_Center_data {

    public static double latitude = 0;
    public static double longitude = 0;

    /**
     * These are written by the search screens, not by API_Location_Center.
     */
    public static double latitudeS = 0;
    public static double longitudeS = 0;

    private API_Location_Center_data() {
    }
}
