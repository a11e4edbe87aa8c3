/*
 * Stores and reads JSON arrays of insurance booking numbers in one private SharedPreferences file.
 * Save writes the array's text under a key, load parses that text back, and delete drops the key.
 * Each method opens the file by PREFS_NAME on every call, so the object keeps no state and the
 * calls may come in any order.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps the insurance booking numbers as a JSON array string in the private SharedPreferences
 * file PREFS_NAME, one array per key (Insurance_ListBookings uses "RECENT_BOOKING_INSURANCE").
 * A file of its own, like the other products', so clearing it leaves theirs alone.
 */
public class InsuranceForm_Preference {

    /**
     * Changing this string points every call at a different, empty file, so arrays saved under the
     * old name would no longer load.
     */
    public static final String PREFS_NAME = "shareBookingInternalNumberInsurance";

    /**
     * A null array removes the stored value, so a later load returns null.
     */
    public void saveDataJSONArrayList(Context context, JSONArray list, String key) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if (list != null) {
            editor.putString(key, list.toString());
        } else {
            editor.putString(key, null);
        }
        // commit writes before it returns, so a load made right after this call already sees the
        // new value.
        editor.commit();
        Log.i("MAIN", "SAVE");
    }

    /**
     * Removes only key from PREFS_NAME.
     */
    public void deleteDataJSONArrayList(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        pref.edit().remove(key).commit();
    }

    /**
     * Returns null when key is absent, holds null, does not parse or holds an empty array, so
     * callers never get an empty list.
     */
    public JSONArray loadDataJSONArrayList(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The null default makes a missing key and a removed value look the same to the check
        // below.
        String stored = pref.getString(key, null);
        if (stored == null) {
            return null;
        }
        JSONArray list = null;
        try {
            list = new JSONArray(stored);
        } catch (JSONException e) {
            // A parse failure leaves list null, and the next check turns that into a null return.
            e.printStackTrace();
        }
        // For example, a stored "[]" parses to an array of length 0, and this returns null as
        // well.
        if (list == null || list.length() == 0) {
            return null;
        }
        return list;
    }
}
