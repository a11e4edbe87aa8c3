/*
 * Holds process-wide mutable state as public static fields: paging and currency defaults, sorted
 * result arrays, booking and supplier text, and two nested constant holders. Nothing is per
 * instance, so a value written by one screen is what every later reader sees until it is
 * overwritten.
 */
package com.cyvezo.SyveLor;

import org.json.JSONArray;

public final class Cars_FileConfix_GetCarsAvailable {

    public static int checkOnclick_Button_select = 2;
    public static int checkOnclick_Button_select_ = 2;

    public static boolean checkAnimation = true;
    public static int checkAnimation_;
    public static boolean checkLoading;
    public static int car_index;
    public static String GetHotelsAvailableDATA = "";



    public static boolean Button_Location_CheckTrue;

    public static int checkcars_intant;


    /**
     * Paging and currency values are kept as strings: page "1", 20 per page, currency "USD".
     */
    public static String CurrentPage = "1";
    public static String LimitPerPage = "20";
    public static String Currency = "USD";
    public static String Name_TermsandConditions = "USD";

    /**
     * The arrays here start null until assigned, so readers must check for null before use.
     */
    public static JSONArray sortNameASC;
    public static JSONArray sortNameDESC;

    public static String[] dataSort_star_Rating;
    public static String[] dataSort_price_Today;
    public static double[] dataSort_Lat_Lng;
    public static String[] dataSortLang;

    public static JSONArray sortDistination;
    public static JSONArray price_todayASC;
    public static JSONArray price_todayDESC;
    public static JSONArray star_ratingASC;
    public static JSONArray star_ratingDESC;

    public static JSONArray jsonarraySearch;
    public static JSONArray jsonarray;

    public static String BookingId = "";

    public static JSONArray Supply_Car;


    public static String[] data_MakeBooking;
    public static String[] data_Cars_APICarsSetContact;

    public static String supplier_name = "";
    public static String supplier_locationType = "";
    public static String supplier_pickUpInstructions = "";
    public static String supplier_dropOffInstructions = "";


    public static String Pincode="";


    public static class Extra {

        public static final String IMAGES = "IMAGES";
        public static final String IMAGE_POSITION = "IMAGE_POSITION";

    }

    // RUN APP DEBUG MODE OR RUN APP LIVE MODE
    public static class Config {

        /**
         * A final constant, so it cannot be switched at run time; changing it means rebuilding.
         */
        public static final boolean DEVELOPER_MODE = false;

    }


}
