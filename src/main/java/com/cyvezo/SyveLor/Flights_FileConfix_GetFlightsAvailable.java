/*
 * Holds a second set of public static mutable fields with no methods, shared as state for payment
 * input, sorted result arrays, paging values, cancellation data and screen check flags. Several
 * names repeat fields of Flights_FileConfix, such as pMethod, DateCheckin and
 * getOutput_data_List_Payment, yet each class keeps its own, so writing one never updates the
 * other.
 */
package com.cyvezo.SyveLor;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Flights_FileConfix_GetFlightsAvailable {

    public static class Config {
        public static final boolean DEVELOPER_MODE = false;
    }

    public static String databaseGetpayment = "";
    public static String title_payment = "";
    public static int postion_payment =0;
    public static String paymentRequest ="";
    public static String pMethod ="";
    public static String cardNo ="";
    public static String cardHolder ="";
    public static String epMonth ="";
    public static String epYear ="";
    public static String securityCode="";
    public static String tokenid = "";

    public static int KTCPayment;

    public static JSONArray _TravelTimeASC;
    public static JSONArray _TravelTimeDESC;

    /**
     * Starts as "USD" rather than empty, so a read before any assignment returns that value.
     */
    public static String Currency ="USD";

    public static JSONArray price_todayASC;
    public static JSONArray price_todayDESC;
    public static JSONArray sortTimeASC;
    public static JSONArray sortTimeDESC;
    public static JSONArray sortDistination;

    public static String[] dataSortLang;
    public static double[] dataSort_Lat_Lng;
    public static String[] dataSort_star_Rating;
    public static String[] dataSort_price_Today;

    public static JSONArray jsonarray;


    public static JSONObject PaymentParameter;

    /**
     * All five ints are declared in one statement and all start at 0.
     */
    public static int potision,
            check_date,
            check_data,
            check_IsCoupon,
            setIntant;

    public static boolean checkintent_Hotel_DetailsBookingHistory = true;

    public static GregorianCalendar DateCheckOut,DateCheckin;

    public static double Amount_cancel;
    public static String Currency_cancel = "";
    public static String HotelReservationId = "";
    public static String HotelReservationId_cancel = "";

    public static JSONArray jsonarraySearch;

    /**
     * Paging values are kept as strings starting at "1" and "20", so arithmetic on them needs
     * Integer.parseInt first.
     */
    public static String CurrentPage = "1";
    public static String LimitPerPage = "20";

    public static JSONObject dataresultResultHistoryBookingDetails;


    public static int checkOnclick_Button_select_;
    public static int checkOnclick_Button_select;
    public static int checkAnimation_check_view;

    public static boolean checkAnimation = true;
    public static boolean checkLoading = false;

    public static List<GetPaymentChannels.OutputBean> getOutput_data_List_Payment;

    public static boolean check_pang = false;

    /**
     * Null until a map is assigned, so calling get on it before then throws NullPointerException.
     */
    public static Map<String, String> map;

    public static String GetHotelsAvailableDATA = "";

    public static class Extra {
        public static final String IMAGES = "IMAGES";
        public static final String IMAGE_POSITION = "IMAGE_POSITION";
    }

}
