/*
 * Holds process-wide static state shared by the car booking screens: filter flags, price filter
 * values, chosen extra counts, the protection rate and JSON results. Fields are read and written
 * directly with no synchronisation. Cars_SetContact reads priecheck, check_NOti, value_addOn and
 * listCarsGetExtrasList, and resets the last one to an empty array when reading it fails.
 */
package com.cyvezo.SyveLor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Cars_Setting_Filter {

	public static class Config {
		public static final boolean DEVELOPER_MODE = false;
	}

	// car booking
	public static String contactId = "";
	public static boolean check_Filter = false,
			check_Passengers_Filter = false,
			check_Class_Filter = false,
			check_Transmission_Filter = false,
			check_Door_Filter = false;
	
	// car booking set filter
	public static boolean checkPrie = false;
	public static boolean checkPrieMin_Filter;
	public static int prieMaxValueData;
	/**
	 * Indexed in parallel with listCarsGetExtrasList: entry i is the count chosen for extra i, and
	 * a positive count means the extra is selected.
	 */
	public static int[] value_addOn;
	/**
	 * Per-day full protection rate, multiplied by the rental day count on the summary screen.
	 */
	public static double priecheck = 0;
	public static JSONArray listCarsTerms = null;
	public static JSONArray listCarsGetExtrasList = null ;
	public static JSONObject GetDetailBookingByPincode = null;

	//set data sort car booking
	public static boolean checkSortData = false;
	public static JSONArray datajsonFilter_sort_true;
	public static JSONArray datajsonFilter_sort_false;
	
	public static String checkHotel_or_Cars = "";
	/**
	 * check_NOti set to true means the summary total includes full protection.
	 */
	public static boolean check_NOti = true,
			chkbuttonTerms = false,
			checkIntentSetting_Filter = true;
	public static int[] Maxvalue_addOn = null;


	public static JSONArray GetDetailBookingByPincodeHOTEL;
 	

	public static class Extra {
		public static final String IMAGES = "IMAGES";
		public static final String IMAGE_POSITION = "IMAGE_POSITION";
	}
}
