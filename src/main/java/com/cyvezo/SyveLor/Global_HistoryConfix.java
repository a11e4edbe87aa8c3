/*
 * Holds six process-wide JSONArray history lists and one booking string as public static,
 * non-final fields, so any code can read, change or replace them.
 */
package com.cyvezo.SyveLor;

import org.json.JSONArray;

public final class Global_HistoryConfix {
    public static JSONArray EventsListHistory = new JSONArray();
    public static JSONArray HotelListHistory = new JSONArray();
    public static JSONArray FlightListHistory = new JSONArray();
    public static JSONArray TourListHistory = new JSONArray();
    public static JSONArray CarListHistory = new JSONArray();
    public static JSONArray InsuranceListHistory = new JSONArray();
    public static  String BookingNum ="";
}
