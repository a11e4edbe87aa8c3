/*
 * Saves and loads lists, maps, booleans and JSON values as strings in the private preferences file
 * named by PREFS_NAME, each under a key the caller gives. Save methods serialize with Gson or
 * org.json and write with commit. Load methods return null when the key is missing, and most also
 * return null for an empty string. saveRecentData and saveandCheckData add a JSON object to a
 * stored array only when no entry has the same countryName or id. Both write through
 * saveDataJSONArrayList, so loadDataJSONArrayList reads the same format.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Insuran_Preference {
    /**
     * Every method opens this one file, so all keys share one namespace, and a key should be read
     * back with the loader that matches how it was saved.
     */
    public static final String PREFS_NAME = "TAPrefcar";
    public void saveDataArrayList(Context mContext , ArrayList<HashMap<String, Object>> arraylist , String key){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor prefs = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(arraylist);
        prefs.putString(key , json);
        prefs.commit();
        Log.i("MAIN", "SAVE");
    }

    /**
     * Gson rebuilds the maps with its default types for Object values, so a stored int 3 comes
     * back as the double 3.0.
     */
    public ArrayList<HashMap<String, Object>> loadDataArrayList(Context mContext , String key){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        if(sharedPreferences.contains(key)){
            String text = sharedPreferences.getString(key, null);
            if(text == null || text.equals("")){ // check is empty
                return null;
            }else{
                Gson gson =  new Gson();
                return gson.fromJson(text, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            }
        }else{
            return null;
        }
    }

    public void saveDataBoolean(Context mContext , Boolean arraylist , String key){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor prefs = sharedPreferences.edit();
        prefs.putBoolean(key , arraylist);
        prefs.commit();
    }

    /**
     * A missing key and a stored false both give false, so callers cannot tell them apart.
     */
    public Boolean loadDataBoolean(Context mContext , String key){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        if(sharedPreferences.contains(key)){
           return sharedPreferences.getBoolean(key , false);
        }else{
            return false;

        }
    }

    /**
     * The map is turned into a string through JSONObject, so org.json's conversion rules apply
     * rather than Gson's; loadDataHashMap turns it back with Hotel_JsonHelper.toMap.
     */
    public void saveDataHashMap(Context mContext , Map<String,Object> map , String key){
        JSONObject jsonObject = new JSONObject(map);
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor prefs = sharedPreferences.edit();
        String jsonString = jsonObject.toString();
        Log.i("MAIN >>>>>>String " , jsonString);
        prefs.putString(key , jsonString);
        prefs.commit();
    }

    /**
     * Parses the stored string as a JSONObject, then converts it with Hotel_JsonHelper.toMap;
     * parse errors are printed rather than rethrown.
     */
    public Map<String, Object> loadDataHashMap(Context mContext , String key){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        if(sharedPreferences.contains(key)){
            String jsonString = sharedPreferences.getString(key, null);
            if(jsonString == null || jsonString.equals("")){ // check is empty
                return null;
            }else{
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(jsonString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Map<String, Object> map = null;
                try {
                    map = Hotel_JsonHelper.toMap(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("MAIN >>>>>>" , map.toString());
                return map;
            }
        }else{
            return null;
        }

    }

    /**
     * If toString throws, the empty string is stored instead, and loadDataJsonObject returns null
     * for it just as for a missing key.
     */
    public void saveDataObject(Context mContext , JSONObject object , String key){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor prefs = sharedPreferences.edit();
        String jsonString = "";
        try {
            jsonString = object.toString();
        }catch (Exception ex){

        }

        Log.i("MAIN >>>>>>String " , jsonString);
        prefs.putString(key , jsonString);
        prefs.commit();
    }

    public JSONObject loadDataJsonObject(Context mContext , String key){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        if(sharedPreferences.contains(key)){
            String jsonString = sharedPreferences.getString(key, null);
            if(jsonString == null || jsonString.equals("")){ // check is empty
                return null;
            }else{
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(jsonString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Hotel_Debug.out(jsonObject.toString());
                return jsonObject;
            }
        }else{
            return null;
        }
    }

    /**
     * Storing a null array with putString is the same as removing the key, so
     * loadDataJSONArrayList then returns null for it.
     */
    public void saveDataJSONArrayList(Context mContext , JSONArray arraylist , String key){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor prefs = sharedPreferences.edit();
        if (arraylist != null){
        String json = arraylist.toString();
        prefs.putString(key , json);
        }else{
            prefs.putString(key , null);
        }
        prefs.commit();
        Log.i("MAIN", "SAVE");
    }

    /**
     * Works on the array the caller passes, not the stored one, and appends and saves only when no
     * entry has the same countryName; for example, stored [Japan] plus a new Japan saves nothing.
     * A null array starts a new one-element array.
     */
    public void saveRecentData(Context mContext , JSONArray arraylist , JSONObject jsonObject, String key){
        JSONArray  resArray = arraylist;

        if(resArray!=null){
            Boolean check = false;
            // The loop breaks at the first match and check goes back to false on each non-match,
            // so it ends true only if some entry matched; an entry whose getString throws is
            // skipped after its stack trace is printed.
            for(int i=0; i<resArray.length(); i++) {
                JSONObject jo_inside = null;
                try {
                    jo_inside = resArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    if(jsonObject.getString("countryName").equals(jo_inside.getString("countryName"))){
                         check =true;
                        break;
                    }else{
                        check = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Hotel_Debug.out("checkkkk :: "+check);
            if(check == false){
                // put changes the caller's own array object, so the added entry is also visible to
                // the caller.
                resArray.put(jsonObject);
                saveDataJSONArrayList(mContext,resArray,key);
            }

        }else{
            Hotel_Debug.out(jsonObject);
            JSONArray    resArray2 = new JSONArray();
            resArray2.put(jsonObject);
            Hotel_Debug.out(resArray2);
            saveDataJSONArrayList(mContext,resArray2,key);
        }
    }

    /**
     * Same duplicate check as saveRecentData, but it matches on "id" and loads the array from
     * preferences itself; a missing or empty stored array is replaced by one holding only
     * jsonObject.
     */
    public void saveandCheckData(Context mContext , JSONObject jsonObject, String key){
        JSONArray  resArray = loadDataJSONArrayList(mContext,key);
        if(resArray!=null && resArray.length()!=0){//Not null
            Boolean check = false;
            for(int i=0; i<resArray.length(); i++) {
                JSONObject jo_inside = new JSONObject();
                try {
                    jo_inside = resArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    if(jsonObject.getString("id").equals(jo_inside.getString("id"))){
                        check =true;
                        break;
                    }else{
                        check = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(check == false&& jsonObject!=null){
                resArray.put(jsonObject);
                saveDataJSONArrayList(mContext,resArray,key);
            }
        }else{//null
            Hotel_Debug.out(jsonObject);
            JSONArray    resArray2 = new JSONArray();
            resArray2.put(jsonObject);
            Hotel_Debug.out(resArray2);
            saveDataJSONArrayList(mContext,resArray2,key);
        }
    }


    /**
     * A stored empty array "[]" comes back as null, the same as a missing key, so callers need
     * only one null check.
     */
    public JSONArray loadDataJSONArrayList(Context mContext , String key){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREFS_NAME, mContext.MODE_PRIVATE);
        if(sharedPreferences.contains(key)){
            String jsonString = sharedPreferences.getString(key, null);
            if(jsonString == null){ // check is empty
                return null;
            }else{
                JSONArray  jsonArray = null;
                try {
                    jsonArray = new JSONArray(jsonString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(jsonArray.length()==0){

                    return null;
                }else{
                    return jsonArray;
                }


            }
        }else{
            return null;
        }
    }
}
