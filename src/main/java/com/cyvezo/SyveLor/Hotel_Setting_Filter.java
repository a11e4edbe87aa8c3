/*
 * Holds process-wide static state shared between screens: intent extra keys, a developer-mode
 * flag, and mutable filter, search, cache and selection values that any class can read or
 * overwrite.
 */
package com.cyvezo.SyveLor;

import org.json.JSONArray;

public final class Hotel_Setting_Filter {
	public static class Extra {
		public static final String IMAGES = "IMAGES";
		public static final String IMAGE_POSITION = "IMAGE_POSITION";
	}

	public static class Config {
		public static final boolean DEVELOPER_MODE = false;
	}

	/**
	 * These arrays stay null until some code assigns them, so reading or indexing them before that
	 * throws.
	 */
	public static String[] myList;
	public static String[] myListArea_name;
	public static boolean[] bl_Area;
	public static int mLastFirstVisibleItem;

	public static boolean[] Filter_blStar_Area;
	/**
	 * Six flags each; this one is false only at index 0, the next is false only at index 5.
	 */
	public static boolean[] Filter_blStar_Rating = new boolean[]{false, true,
			true, true, true, true};
	public static boolean[] Filter_blStar_RatingS = new boolean[]{true, true,
			true, true, true, false};

	public static boolean Filter_Check_Area;
	public static boolean Filter_Check_Rating;
	/**
	 * Null until assigned, so readers must check before use.
	 */
	public static JSONArray datajsonFilter_sort_true = null;
	public static String SessionSearch = "";
	public static String cacheStatus = "";
	public static boolean getdata_List_all = false;
	public static boolean getdata_List_all_prie = false;
	public static boolean getdata_List_all_prie_check = false;
	public static boolean checkdata_load = false;
	public static boolean check_Filter = false;
	public static boolean check_show_data = true;
	public static int check_onclick_intent = 0;
	public static int setSelection = 0;
	public static int prieMaxValueData = 0;
	public static int prieMinValueData = 0;
	public static boolean checkPrieMin_Filter = false;
	public static int distanceMinValueData = 100;
	public static boolean distanceCheck = false;
}
