package com.cyvezo.SyveLor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class FlightHistoryForm_Preference {

    public static final String PREFS_NAME = "shareBookingInternalNumberFlight";

    // adds data to the array if not yet present, then stores the array under key
    public void saveRecentData(Context context, JSONArray jsonArray, String data,  String key){

        if (jsonArray != null) {
            Boolean stat = false;
            for (int i=0; i < jsonArray.length(); i++){
                String storedEntry = null;
                try {
                    storedEntry = jsonArray.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // An entry that cannot be read leaves storedEntry null and never matches; data itself
                // must be non-null here.
                if (data.equals(storedEntry)){
                    stat = true;
                    break;
                }
                else {
                    stat = false;
                }
            }
            // Only a value not already in the array is appended and saved; a duplicate leaves the
            // stored data untouched, so the list never repeats.
            if (stat == false){
                // This appends to the caller's array in place, so the caller's array also gains
                // the entry.
                jsonArray.put(data);
                saveDataJSONArrayList(context, jsonArray,key);
            }
        }
        else {

            JSONArray jsonArray1 = new JSONArray();
            jsonArray1.put(data);
            saveDataJSONArrayList(context, jsonArray1,key);
        }
    }

    // save JSON array as a string under key
    public void saveDataJSONArrayList(Context context, JSONArray listo, String key){

        // save to preferences
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();


        if (listo != null) {
            editor.putString(key, listo.toString());
        } else {
            // Putting null removes the key, so a later load returns null.
            editor.putString(key, null);
        }

        editor.commit();
        Log.i("MAIN","SAVE");
    }

    // removes only the entry stored under key
    public void deleteDataJSONArrayList(Context context, String key){

        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key).commit();

    }

    // retrieve as a JSON ArrayList
    public JSONArray loadDataJSONArrayList(Context context, String key){

        // retrieve from preferences
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        if (pref.contains(key)) {

            // load string
            String storedJSON = pref.getString(key, null);
            if (storedJSON == null) {
                return null;
            } else {

                // parse stored JSON
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(storedJSON);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A missing key, unparsable text and an empty array all return null, so a saved
                // empty list reads back as null.
                if(jsonArray == null || jsonArray.length()==0) {
                    return null;
                }
                return jsonArray;
            }
        } else return null;
    }

}
