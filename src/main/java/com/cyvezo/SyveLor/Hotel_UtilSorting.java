/*
 * Sorts a list of JSON objects by one field and returns the result as a new JSONArray. Callers
 * turn a JSONArray into a list with JSONArrayToList, then call one of the sort methods. Each sort
 * copies the list, sorts the copy with an anonymous comparator and rebuilds an array with
 * toJSONArray. All numeric sorts go through sortByNumber, which reads values with readNumber. Both
 * the numeric and the name comparators send any pair with a missing value to compareMissing before
 * the order is applied. The class holds no state.
 */
package com.cyvezo.SyveLor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts search results (JSON objects) by one field, for the sort buttons of the filter screens.
 * Each sort works on a copy, so the list passed in keeps its order, and returns a new JSONArray.
 * The order is "ASC" or "DESC"; anything else sorts ascending. Entries whose field is missing or
 * not a number go last in either order, so a hotel without a price never tops "low to high".
 */
public final class Hotel_UtilSorting {

    /**
     * Private so the class is only used through its static methods.
     */
    private Hotel_UtilSorting() {
    }

    /**
     * Entries that are not JSON objects are skipped. A null array gives an empty list, since the
     * result lists are null until the first search has answered.
     */
    public static List<JSONObject> JSONArrayToList(JSONArray jsonArray) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        if (jsonArray == null) {
            return list;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject returns null for an entry that is not an object, so the check below
            // drops it without throwing.
            JSONObject item = jsonArray.optJSONObject(i);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Sorts by a decimal field such as "priceToday", "price" or "Distination". Text values are
     * read as numbers, with grouping commas ignored ("1,250.00" is 1250).
     */
    public static JSONArray sortTypeDouble(List<JSONObject> list, String key, String order) {
        return sortByNumber(list, null, key, order);
    }

    /**
     * Sorts by a whole-number field such as "starRating". The value is still compared as a
     * decimal, so a half star ("3.5") sorts between 3 and 4 instead of tying with 3.
     */
    public static JSONArray sortInt(List<JSONObject> list, String key, String order) {
        // Takes the same path as sortTypeDouble, reading the key straight from each entry, so both
        // give the same order for the same key.
        return sortByNumber(list, null, key, order);
    }

    /**
     * Sorts by "name", ignoring case, so "a" and "A" sort together for the A-Z and Z-A buttons.
     */
    public static JSONArray sortName(List<JSONObject> list, String order) {
        // Only the exact text "DESC" reverses the order; "desc", null or any other value sorts
        // ascending.
        final boolean descending = "DESC".equals(order);
        List<JSONObject> sorted = new ArrayList<JSONObject>(list);
        Collections.sort(sorted, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                // With a null default, an absent "name" comes back as null and goes to
                // compareMissing instead of comparing as text.
                String nameA = a.optString("name", null);
                String nameB = b.optString("name", null);
                if (nameA == null || nameB == null) {
                    // This returns before the descending flip below, so the missing-last rule is
                    // never reversed.
                    return compareMissing(nameA, nameB);
                }
                int result = nameA.compareToIgnoreCase(nameB);
                // Negating reverses the order: "apple" against "Banana" is negative, so ascending
                // puts apple first and DESC puts Banana first.
                return descending ? -result : result;
            }
        });
        return toJSONArray(sorted);
    }

    /**
     * Shared with Cars_UtilSorting. parent names an inner object that holds key (the car search
     * keeps "average" in "ratings" and "basePrice" in "price"); null reads key from the entry
     * itself.
     */
    static JSONArray sortByNumber(List<JSONObject> list, final String parent, final String key, String order) {
        final boolean descending = "DESC".equals(order);
        List<JSONObject> sorted = new ArrayList<JSONObject>(list);
        Collections.sort(sorted, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                Double valueA = readNumber(a, parent, key);
                Double valueB = readNumber(b, parent, key);
                if (valueA == null || valueB == null) {
                    return compareMissing(valueA, valueB);
                }
                // For example, 1250.0 against 980.0 is positive, so ascending puts 980 first and
                // DESC puts 1250 first.
                int result = valueA.compareTo(valueB);
                return descending ? -result : result;
            }
        });
        return toJSONArray(sorted);
    }

    /**
     * Orders a pair where at least one value is missing: missing values go after present ones.
     */
    private static int compareMissing(Object a, Object b) {
        if (a == null && b == null) {
            return 0;
        }
        // A missing a returns 1, which places a after b; a present a returns -1, which places it
        // before the missing b.
        return a == null ? 1 : -1;
    }

    /**
     * Returns null for a missing parent object, a missing key, JSON null, NaN or text that does
     * not parse, and callers treat null as missing.
     */
    private static Double readNumber(JSONObject item, String parent, String key) {
        // When a parent is named but is absent or not an object, holder is null and the entry
        // counts as missing.
        JSONObject holder = parent == null ? item : item.optJSONObject(parent);
        if (holder == null) {
            return null;
        }
        Object value = holder.opt(key);
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            // NaN is mapped to missing because Double.compareTo ranks NaN above every number,
            // which would put it first in a DESC sort.
            return Double.isNaN(number) ? null : number;
        }
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        try {
            // Strings and other non-number values are parsed from their text: " 980 " trims to
            // 980.0, and a Boolean gives "true", which throws and counts as missing.
            return Double.valueOf(value.toString().replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JSONArray toJSONArray(List<JSONObject> list) {
        JSONArray array = new JSONArray();
        for (JSONObject item : list) {
            array.put(item);
        }
        return array;
    }
}
