/*
 * Keeps small lists of ids in a private SharedPreferences file, storing each list as a JSON array
 * string under a booking-number key. saveRecentData appends an id to the array it is given, unless
 * the id is already there, and writes the array under the key. loadDataJSONArrayList parses the
 * stored string back and returns null when the key is absent, unreadable or holds an empty list.
 * Passing saveRecentData the array loaded for the same key keeps that key's list growing; passing
 * null starts a fresh one-element list that replaces whatever was stored.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class EventBooknum_Preference {

    public static final String PREFS_NAME = "shareBookingInternalNumberTicket";

    public void saveRecentData(Context context, JSONArray log, String LangID, String stBookingInternalNumber) {

        if (log != null) {
            //check data history first
            Boolean IS_DUPLICATE = false;

            // This is a linear scan. An element that cannot be read leaves s null, which never
            // equals LangID, so that element is skipped. LangID must be non-null because equals is
            // called on it.
            for (int i=0; i<log.length(); i++) {
                String s = null;
                try {
                    s = log.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (LangID.equals(s)) {
                    IS_DUPLICATE = true;
                    break;
                } else {
                    IS_DUPLICATE = false;
                }
            }


            // A duplicate causes no write at all. For example, with log ["5","7"], LangID "7"
            // changes nothing, while LangID "9" stores ["5","7","9"].
            if (IS_DUPLICATE == false) {
                // put modifies the caller's array as well as the saved copy.
                log.put(LangID);
                saveDataJSONArrayList(context, log, stBookingInternalNumber);

            }
        } else {
            //create new
            JSONArray history = new JSONArray();
            history.put(LangID);
            saveDataJSONArrayList(context, history, stBookingInternalNumber);
        }

    }

   public void saveDataJSONArrayList(Context context, JSONArray dataToSave, String stBookingInternalNumber) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        if (dataToSave != null) {
            editor.putString(stBookingInternalNumber, dataToSave.toString() );
        } else {
            // Per SharedPreferences rules, putting a null string removes the key, so a later load
            // returns null.
            editor.putString(stBookingInternalNumber, null);
        }

        // commit writes synchronously and blocks until the data is saved, unlike apply.
        editor.commit();
        Log.i("MAIN", "SAVE");
    }


    // Removes only the given key; the ticket lists share this preference file
    public void deleteDataJSONArrayList(Context context, String stBookingInternalNumber) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().remove(stBookingInternalNumber).commit();
    }



   public JSONArray loadDataJSONArrayList(Context context, String stBookingInternalNumber) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings.contains(stBookingInternalNumber)) {
            String jsonDataString = settings.getString(stBookingInternalNumber, null);
            if (jsonDataString == null) {

                return null;
            }

            JSONArray data = null;
            try {
                data = new JSONArray(jsonDataString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
           // A stored "[]" is reported as null, just like a missing key. A caller that passes that
           // null back to saveRecentData therefore starts a new list.
           if (data == null || data.length() == 0) {
               //unreadable or empty list
                return null;
            }

            return data;
        } else {
            return null;
        }


    }

}
