/*
 * Keeps JSON arrays of records as strings in the private SharedPreferences file named by
 * PREFS_NAME, one array per key chosen by the caller. saveRecentData appends a record unless one
 * with the same id and table_slug is already there, then writes the whole array through
 * saveDataJSONArrayList. loadDataJSONArrayList reads a key back and parses it into a JSONArray.
 * saveRecentData never reads storage itself: it extends and stores the array it is given, so that
 * array decides what the key holds afterwards.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ticket_Preference {
    public static final String PREFS_NAME = "TAPrefTicket";

    public Ticket_Preference() {
        super();
    }

    /**
     * Two records match when both their id and table_slug strings are equal, and a match leaves
     * storage untouched. A null array starts a new one that holds only newserchData.
     */
    public void saveRecentData(Context context,JSONArray searchHistoryArrays,JSONObject newserchData,String key){
        if(searchHistoryArrays != null){
            Boolean found = false;
            for(int j=0; j<searchHistoryArrays.length(); j++){
                JSONObject array1 = null;
                try {
                    array1 = searchHistoryArrays.getJSONObject(j);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // getString throws when either record lacks the key; the exception is only
                    // logged and the loop moves on to the next element.
                    if ((newserchData.getString("id").equals(array1.getString("id")) && newserchData.getString("table_slug").equals(array1.getString("table_slug")))) {
                        found = true;
                        break;
                    } else {
                        found = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(!found){
                // put changes the caller's own array, so the caller also sees the appended record.
                searchHistoryArrays.put(newserchData);
                saveDataJSONArrayList(context,searchHistoryArrays,key);
            }
            return;
        }
        JSONArray newSearchHistory = new JSONArray();
        Hotel_Debug.out(newserchData);
        newSearchHistory.put(newserchData);
        Hotel_Debug.out(newSearchHistory);
        Hotel_Debug.out("testtmptesttmp" + newSearchHistory);
        saveDataJSONArrayList(context,newSearchHistory,key);
    }

    /**
     * commit writes synchronously before returning. A null array stores null, which
     * SharedPreferences treats as removing the key.
     */
    public void saveDataJSONArrayList(Context context, JSONArray groupDetail,String key) {
        SharedPreferences.Editor prefsEditor = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE).edit();
        if (groupDetail != null) {
            prefsEditor.putString(key, groupDetail.toString());
        } else {
            prefsEditor.putString(key, null);
        }

        prefsEditor.commit();
        Log.i("MAIN", "SAVE");
    }


    /**
     * Returns null when the key is absent, holds null, or holds an empty array, so callers get one
     * null result for "nothing saved".
     */
    public   JSONArray loadDataJSONArrayList(Context context,String key)
    {
        SharedPreferences settings;
        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings.contains(key)){
            String jsonFavorites = settings.getString(key, null);
            if(jsonFavorites==null)
                return null;
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(jsonFavorites);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonArray.length() == 0) {
                return null;
            }
            return  jsonArray;
        }
        else
            return  null;
    }


}
