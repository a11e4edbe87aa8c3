/*
 * Stores lists of booking numbers as JSON array strings in one private SharedPreferences file,
 * each list under a key chosen by the caller. A caller reads a list with loadDataJSONArrayList,
 * passes the result to saveRecentData to add a number that is not already present, and can drop
 * the whole key with deleteDataJSONArrayList. Writes use commit, so they finish before the method
 * returns.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class TourBooknum_Preference {

    public static final String PREFS_NAME = "shareBookingInternalNumber";

    /**
     * Appends bookingnumber to the given array in place and writes the array under name, but only
     * if no entry's string form already equals it; a duplicate causes no write at all. A null
     * array is replaced by a new one holding just this number. An entry that fails getString is
     * left as null and never matches. Example: ["A1","B2"] plus "B2" writes nothing, while plus
     * "C3" writes ["A1","B2","C3"].
     */
    public void saveRecentData(Context context, JSONArray JsonArray, String bookingnumber, String name){
        if(JsonArray != null) {
            Boolean isSame = false;
            for (int i = 0; i < JsonArray.length(); i++) {
                String str = null;
                try {
                    str = JsonArray.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(bookingnumber.equals(str)) {
                    isSame = true;
                    break;
                } else {
                    isSame = false;
                }
            }
            if (!isSame){
                JsonArray.put(bookingnumber);
                saveDataJSONArrayList(context, JsonArray, name);
            }

        } else {
            JsonArray = new JSONArray();
            JsonArray.put(bookingnumber);
            saveDataJSONArrayList(context, JsonArray, name);
        }
    }


    public void saveDataJSONArrayList(Context context, JSONArray JsonArray, String name) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        // Under the SharedPreferences editor contract, putting a null string has the same effect
        // as removing the key.
        if(JsonArray != null) {
            editor.putString(name, JsonArray.toString());
        } else {
            editor.putString(name, null);
        }
        editor.commit();
        Log.i("MAIN","SAVE");
    }

    public void deleteDataJSONArrayList(Context context, String name) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        // remove deletes only name from the file.
        editor.remove(name).commit();
    }

    /**
     * Returns null when the key is absent, holds null, cannot be parsed as a JSON array, or parses
     * to an empty array; otherwise it returns the parsed array. So a stored "[]" reads back as
     * null, which saveRecentData then treats as a new list.
     */
    public JSONArray loadDataJSONArrayList(Context context, String name) {
        SharedPreferences settings;
        JSONArray JsonArray = null;

        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        if (settings.contains(name)) {
            String str = settings.getString(name, null);
            if(str != null ){
                try {
                    JsonArray = new JSONArray(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(JsonArray == null || JsonArray.length() == 0){
                    JsonArray = null;
                    return JsonArray;
                }
            } else {
                return null;
            }
        }
        return JsonArray;
    }
}
