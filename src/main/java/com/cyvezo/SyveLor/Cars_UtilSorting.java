/*
 * Gives car-named entry points that pass straight to Hotel_UtilSorting; the two nested sorts fix
 * the nested object to "ratings" or "price". The class keeps no state. Callers turn the results
 * array into a list with JSONArrayToList, choose a sort, and get back a new JSONArray.
 */
package com.cyvezo.SyveLor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Sorts for the car search results. The flattened results carry "price_today" and "star_rating"
 * on each car; the raw results keep the rating in "ratings" and the price in "price", which is
 * what sortRatingTypeDouble and sortPriceTypeDouble read. The rules are those of
 * Hotel_UtilSorting: a sorted copy comes back and cars without the value go last.
 */
public final class Cars_UtilSorting {

    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private Cars_UtilSorting() {
    }

    public static List<JSONObject> JSONArrayToList(JSONArray jsonArray) {
        return Hotel_UtilSorting.JSONArrayToList(jsonArray);
    }

    /**
     * Sorts by a field of the car itself, such as "price_today" or "star_rating". The field is
     * compared as a decimal, since "price_today" holds prices with cents.
     */
    public static JSONArray sortInt(List<JSONObject> list, String key, String order) {
        return Hotel_UtilSorting.sortInt(list, key, order);
    }

    /**
     * Sorts by the car's "name", ignoring case.
     */
    public static JSONArray sortName(List<JSONObject> list, String order) {
        return Hotel_UtilSorting.sortName(list, order);
    }

    /**
     * Sorts by a field of the car's "ratings" object, such as "average".
     */
    public static JSONArray sortRatingTypeDouble(List<JSONObject> list, String key, String order) {
        // The key names a field inside "ratings": passing "average" sorts on each car's
        // ratings.average.
        return Hotel_UtilSorting.sortByNumber(list, "ratings", key, order);
    }

    /**
     * Sorts by a field of the car's "price" object, such as "basePrice".
     */
    public static JSONArray sortPriceTypeDouble(List<JSONObject> list, String key, String order) {
        // Works like the ratings sort but reads inside "price": "basePrice" compares each car's
        // price.basePrice.
        return Hotel_UtilSorting.sortByNumber(list, "price", key, order);
    }
}
