/*
 * Saves string lists per key as JSON text in the "shareBookingInternalNumberEvent" preferences
 * file, which is separate from the file TicketBooknum_Preference uses, so values stored there
 * never appear here. New values are appended only when missing from the array given, and the
 * result is written with a synchronous commit. Loading gives null for an absent key, a null value
 * or an empty array, and deletion removes a single key.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class TicketEventBooknum_Preference {
    public static final String PREFS_NAME = "shareBookingInternalNumberEvent";

    /**
     * If the array is null, a fresh one-element array is saved. Otherwise the array is scanned;
     * the first equal entry stops the scan and nothing is saved. Entries not readable as strings
     * count as different. A new value is appended to the caller's own array object before saving.
     */
    public void saveRecentData(Context mContext, JSONArray mJsonArray, String myData, String key) {
        if (mJsonArray != null) {
            Boolean duplicate = false;
            for (int i = 0; i < mJsonArray.length(); i++) {
                String HotelId = null;
                try {
                    HotelId = mJsonArray.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (myData.equals(HotelId)) {
                    duplicate = true;
                    break;
                } else {
                    duplicate = false;
                }
            }
            if ((!(duplicate))) {
                mJsonArray.put(myData);
                saveDataJSONArrayList(mContext, mJsonArray, key);
            }
        } else {
            JSONArray mArray = new JSONArray();
            mArray.put(myData);
            saveDataJSONArrayList(mContext, mArray, key);
        }
    }

    /**
     * A null array writes a null value; loadDataJSONArrayList returns null for it just as for a
     * missing key.
     */
    public void saveDataJSONArrayList(Context context, JSONArray mArray, String key) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        if (mArray != null) {
            editor.putString(key, mArray.toString());
        } else {
            editor.putString(key, null);
        }

        editor.commit();
        Log.i("MAIN", "SAVE");
    }

    public void deleteDataJSONArrayList(Context context, String key) {
        // Removes only key from this file.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().remove(key).commit();
    }

    /**
     * A stored "[]" also yields null, so an empty list looks the same as no list to callers.
     */
    public JSONArray loadDataJSONArrayList(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings.contains(key)) {
            String jsonFavorites = settings.getString(key, null);

            if (jsonFavorites == null) {
                return null;
            }
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(jsonFavorites);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (jsonArray.length() == 0) {
                return null;
            }

            return jsonArray;
        }
        return null;
    }
}
