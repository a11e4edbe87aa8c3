/*
 * Saves and loads values in a private SharedPreferences file named by PREFS_NAME, one key per
 * stored value. Lists of maps go through Gson, maps and JSON objects and arrays are stored as JSON
 * text, and booleans natively. Each save writes with commit, which blocks until the write
 * finishes. saveRecentData and saveandCheckData keep a JSON array of objects under a key,
 * appending an object only when no stored one matches its identifying fields.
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

public class Hotel_Preference {

    /**
     * Name of the shared preferences file every method uses.
     */
    public final static String PREFS_NAME = "TAPref";


	/**
	 * Serializes the list with Gson and stores the JSON text under key.
	 */
	public void saveDataArrayList(Context context, ArrayList<HashMap<String, Object>> arraylist,String key) {
		
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		
		String StringData = new Gson().toJson(arraylist);
		
		editor.putString(key, StringData);
		editor.commit();
		
		Log.i("MAIN", "SAVE");
	}

    /**
     * Returns null when the key is missing or holds null or an empty string; otherwise parses the
     * Gson text back into a list of maps.
     */
    public ArrayList<HashMap<String, Object>> loadDataArrayList(Context context, String key) {

        ArrayList<HashMap<String, Object>> arraylist = null;

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings.contains(key)) {

            String GistString =  settings.getString(key, null);
			
			if(GistString==null || GistString.equals("")){
				arraylist = null;
			}else{
	        	// The full generic type makes Gson build each element as a HashMap; numbers
	        	// still come back as Double.
	        	arraylist = new Gson().fromJson(GistString, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			}

        }

        return arraylist;
    }

	public void saveDataBoolean(Context context, Boolean status,String key) {
		
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		
		editor.putBoolean(key, status);
		editor.commit();
		
	}

    /**
     * Returns false when the key is absent; a key saved as another type makes getBoolean throw
     * ClassCastException.
     */
    public Boolean loadDataBoolean(Context context, String key) {

        Boolean status = false;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings.contains(key)) {
        	
        	status = settings.getBoolean(key, false);	

        }
        
        return status;

    } 


	
	/**
	 * Wraps the map in a JSONObject and stores its JSON text, so values are converted as the
	 * JSONObject constructor does.
	 */
	public void saveDataHashMap(Context context, Map<String, Object> hsmap,String key) {
	    JSONObject hsmap2 = new JSONObject(hsmap);

		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		String StringData =hsmap2.toString();
		Log.i("MAIN >>>>>>String ", StringData);
		
		editor.putString(key, StringData);
		editor.commit();
		
	}

    /**
     * Returns null when the key is missing or empty; otherwise parses the text and converts it
     * with Hotel_JsonHelper.toMap.
     */
    public Map<String, Object> loadDataHashMap(Context context, String key) {

		Map<String, Object> map = null;

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (settings.contains(key)) {
        	
            String GistString =  settings.getString(key, null);
			
			if(GistString==null || GistString.equals("")){
				return null;
			}
			
		    JSONObject jObject = null;
			try {
				jObject = new JSONObject(GistString);
		    } catch (JSONException e) {
				 e.printStackTrace();
		    }
		    
		    try {
				map = Hotel_JsonHelper.toMap(jObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		    
		    Log.i("MAIN >>>>>>", map.toString());

        }
		 
		return map;

    } 
    
	/**
	 * If toString throws, for example on a null jsonObject, an empty string is stored, which
	 * loadDataJsonObject reads back as null.
	 */
	public void saveDataObject(Context context, JSONObject jsonObject,String key) {
		
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		
		String StringData = "";
		try {
			StringData = jsonObject.toString();
		} catch (Exception e) {
			
		}
		Log.i("MAIN >>>>>>String ", StringData);
		
		editor.putString(key, StringData);
		editor.commit();
		
	}
	
    /**
     * Returns null for a missing key or an empty string, otherwise the parsed object.
     */
    public JSONObject loadDataJsonObject(Context context,String key) {

		JSONObject jObject  = null;

		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
       if (settings.contains(key)) {

           String GistString = settings.getString(key, null);

			if (GistString == null || GistString.equals("")) {
				return null;
			}


			try {
				jObject = new JSONObject(GistString);
			} catch (JSONException e) {
				e.printStackTrace();
			}

           Hotel_Debug.out(jObject.toString());    
       }
        
        return jObject;

    } 
    
    

	/**
	 * putString with null makes SharedPreferences remove the key, so a later load finds it absent
	 * and returns null.
	 */
	public void saveDataJSONArrayList(Context context, JSONArray jsonArray,String key) {
		
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		
		if(jsonArray!=null){
			editor.putString(key, jsonArray.toString());
		}else{
			editor.putString(key, null);
		}
			
		editor.commit();
		
		Log.i("MAIN", "SAVE");
	}

    
	/**
	 * Appends jobj and saves only when no element has the same id and table_slug; a match leaves
	 * storage unchanged. A null jsonArray starts a new one-element array. The passed array itself
	 * is changed by put.
	 */
	public void saveRecentData(Context context, JSONArray jsonArray,JSONObject jobj,String key) {

		if(jsonArray!=null){


			Boolean check= false;

			for (int j = 0; j < jsonArray.length(); j++) 
			{
				JSONObject jsonObj = null;
				try {
					jsonObj = jsonArray.getJSONObject(j);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				try {
					// An element lacking either field throws JSONException, which is logged and
					// counts as no match.
					if(jobj.getString("id").equals(jsonObj.getString("id")) && jobj.getString("table_slug").equals(jsonObj.getString("table_slug")))
					{
						check= true;
						break;

					}else{
						check= false;  
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}

			if(check== false){

				jsonArray.put(jobj);
				saveDataJSONArrayList(context,jsonArray,key);

			}

		}else{
			Hotel_Debug.out(jobj);

			JSONArray newjsonArray = new JSONArray();
			newjsonArray.put(jobj);
			Hotel_Debug.out(newjsonArray);

			saveDataJSONArrayList(context,newjsonArray,key);

		}

	}

    
	/**
	 * Appends jsonObject when no stored element shares its id, comparing only id, unlike
	 * saveRecentData. A missing or empty stored array is replaced by a one-element array.
	 */
	public void saveandCheckData(Context context, JSONObject jsonObject,String key) {
		
		JSONObject jsonObj = null;
		JSONArray jsonArray = loadDataJSONArrayList(context, key);
		
		if(jsonArray==null || jsonArray.length() ==0){
			
			Hotel_Debug.out(jsonObject);
						
			JSONArray newjsonArray = new JSONArray();
			newjsonArray.put(jsonObject);
	 		Hotel_Debug.out(newjsonArray);
			
	 		saveDataJSONArrayList(context,newjsonArray,key);
	 		
		}else{
			
			Boolean check= false;
			
			// The loop breaks on the first match, so check ends true only if some element matched.
			for (int j = 0; j < jsonArray.length(); j++) 
			{	
				jsonObj = new JSONObject();
				try {
					jsonObj = jsonArray.getJSONObject(j);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				try {
					if(jsonObject.getString("id").equals(jsonObj.getString("id")))
					{
						check= true;
						break;
						
					}else{
						check= false;  
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}  
	 		}
			
			
			if(check== false && jsonObject!= null){
				
				jsonArray.put(jsonObject);
		        saveDataJSONArrayList(context,jsonArray,key);
			   
			}
			
		}

		
		
		
	}
	
	/**
	 * Returns null when the key is absent, the stored string is null, or the array has no
	 * elements, so callers see an empty list as null.
	 */
	public JSONArray loadDataJSONArrayList(Context context, String key) {

		JSONArray jsonArray  = null;

		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
       if (settings.contains(key)) {

           String GistString = settings.getString(key, null);

			if(GistString==null){
				return null;
			}
			try {
				jsonArray = new JSONArray(GistString);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if(jsonArray.length() == 0)
				return null;
       }

        return jsonArray;

    } 
    
}
