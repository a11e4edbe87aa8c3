/*
 * Keeps lists of strings as JSON array text in the private SharedPreferences file named by
 * PREFS_NAME, one array per key. saveRecentData appends a value only when it is not already
 * present and then writes the array through saveDataJSONArrayList. loadDataJSONArrayList reads the
 * array back and returns null for a missing key, a null value or an empty array.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class HotelBooknum_Preference {
    public static final String PREFS_NAME = "shareBookingInternalNumberHotel";

    /**
     * Appends into the caller's own array. For example, with ["A","B"], the value "B" causes no
     * write, while "C" saves ["A","B","C"]. A null array is replaced by a new one-element array.
     */
    public void saveRecentData(Context mContext, JSONArray mJSONArrayRecent, String value, String key) {
        if (mJSONArrayRecent != null) {
            Boolean checkDup = false;
            for (int i = 0; i < mJSONArrayRecent.length(); i++) {
                String valueRecentCompare = null;
                try {
                    valueRecentCompare = mJSONArrayRecent.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (value.equals(valueRecentCompare)) {
                    checkDup = true;
                    break;
                } else {
                    checkDup = false;
                }
            }

            // The whole array is written again under key only when something was appended.
            if (!checkDup) {
                mJSONArrayRecent.put(value);
                saveDataJSONArrayList(mContext, mJSONArrayRecent, key);
            }

        } else {
            JSONArray mJSONArrayRecent1 = new JSONArray();
            mJSONArrayRecent1.put(value);
            saveDataJSONArrayList(mContext, mJSONArrayRecent1, key);
        }
    }

    public void saveDataJSONArrayList(Context mContext, JSONArray mJSONArray, String key) {
        SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        if (mJSONArray != null) {
            editor.putString(key, mJSONArray.toString());
        } else {
            // A null array stores a null value, which loadDataJSONArrayList reports as null, the
            // same as a missing key.
            editor.putString(key, null);
        }
        // commit writes synchronously before returning.
        editor.commit();
        Log.i("MAIN", "SAVE");
    }

    public void deleteDataJSONArrayList(Context mContext, String key) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        // remove() deletes only key from PREFS_NAME.
        editor.remove(key).commit();
    }

    public JSONArray loadDataJSONArrayList(Context mContext, String key) {
        SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        if (settings.contains(key)) {
            String jsonCart = settings.getString(key, null);

            if (jsonCart != null) {
                JSONArray mJSONArray = null;
                try {
                    mJSONArray = new JSONArray(jsonCart);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty array is returned as null, so callers treat "[]" the same as no saved
                // data.
                if (mJSONArray.length() == 0) {
                    mJSONArray = null;
                }
                return mJSONArray;
            } else {
                return null;
            }
        }  else {
            return null;
        }
    }
}
