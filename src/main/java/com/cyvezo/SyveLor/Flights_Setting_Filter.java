/*
 * Process-wide mutable state for the flight search and filter screens, kept entirely in public
 * static fields with no methods, so any class can read or overwrite them. Values last for the life
 * of the process until some code resets them. Arrays, lists and the JSONArray start null and must
 * be assigned before use; booleans start false and ints 0 unless a value is given here. No access
 * is synchronized.
 */
package com.cyvezo.SyveLor;

import java.util.List;

import org.json.JSONArray;

public final class Flights_Setting_Filter {
    public static String flight_activity = "start";

    public static  class Config {
        /**
         * A compile-time constant, so it cannot be switched at runtime.
         */
        public static final boolean DEVELOPER_MODE = false;
    }

    /**
     * String keys, each equal to its own field name.
     */
    public static class Extra {
        public static final String IMAGES = "IMAGES";
        public static final String IMAGE_POSITION = "IMAGE_POSITION";
    }



    public static boolean[] bl_Area;
    public static boolean[] bl_Airport;
    public static boolean[] Filter_blStar_Area;
    public static List<String> Airport;
    public static List<String> AirlineStop;
    public static List<String> AirlineStop_name;
    public static List<String> myList;
    public static boolean checkdata_load = false;
    public static boolean check_Filter = false;
    public static String[] myListAirport_name;
    public static String[] myListAirline_name;
    public static String[] myListAirline_name_Stop;
    public static int setSelection = 0;
    public static boolean filterAirline = false;
    public static boolean filterAirlineStopAirline_data = false;
    public static int timeMinValueData;
    public static int timeMaxValueData;
    public static double prieMinValueData;
    public static double prieMaxValueData;
    /**
     * Starts at 100, while the other minimum and maximum values start at 0.
     */
    public static int distanceMinValueData = 100;
    public static int timeMinValueAirport_Time;
    public static int timeMaxValueAirport_Time;
    public static JSONArray datajsonFilter_sort_true;
    public static String SessionSearch = "";
    public static String ChangeLangOnfilterFlightMain = "en";
    public static String ChangeCurrencyOnfilterFlightMain;
    public static String ChangeLangOnfilterFlightCateria;
    public static int check_onclick_intent = 0;
    public static boolean checkTimeMin_Filter = false;
    public static boolean checkPrieMin_Filter = false;
    public static boolean checkTimeMin_Ariport_Filter = false;
    public static boolean AirLine_Departure = false;
    public static String cacheStatus = "0";
    public static boolean check_show_data = true;
    public static boolean getdata_List_all = false;
    public static boolean getdata_List_all_prie = false;
    public static boolean getdata_List_all_prie_check = false;
    public static int mLastFirstVisibleItem = 0;
    public static boolean flight_back_fromDetail = false;
    public static boolean flight_return_data = false;
    public static boolean flight_return_data_for_filter = false;
}
