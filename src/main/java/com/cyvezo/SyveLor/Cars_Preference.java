/*
 * Persists lists, maps, booleans and JSON values in the private SharedPreferences file named by
 * PREFS_NAME and reads them back. Booleans are stored as booleans and every other kind as a
 * string. Each save commits synchronously, so a load straight afterwards sees the new value. Loads
 * return null when the key is absent or its text is empty, which gives callers a single value that
 * means nothing is stored. saveRecentData and saveandCheckData build a de-duplicated JSON array on
 * top of saveDataJSONArrayList and loadDataJSONArrayList, matching entries by their "id" field.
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

public class Cars_Preference {
	public static final String PREFS_NAME = "TAPrefcar";
	


	/**
	 * Serialises the list with Gson. When loadDataArrayList reads it back, numbers in the maps
	 * come back as Double, so a stored 3 returns as 3.0.
	 */
	public void saveDataArrayList(Context context,ArrayList<HashMap<String, Object>> listme,String key) {
		SharedPreferences settings; 
		SharedPreferences.Editor editor;  
		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = settings.edit();  
		Gson gson = new Gson();
		String jsonme = gson.toJson(listme);
		editor.putString(key, jsonme);
		editor.commit();
		Log.i("MAIN", "SAVE");
	}

	public ArrayList<HashMap<String, Object>> loadDataArrayList(Context context,String key){ 
		SharedPreferences settings; 
		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE); 
		if (settings.contains(key)) {
			String jsonme = settings.getString(key,null);
			if (jsonme == null || jsonme.equals("")){
				return null;
			}else{
				Gson gson = new Gson();
				return gson.fromJson(jsonme, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			}
		} else {
			return null;
		} 
	}

	public void saveDataBoolean(Context context, Boolean vale,String key){ 
		SharedPreferences settings; 
		SharedPreferences.Editor editor;  
		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = settings.edit();  
		editor.putBoolean(key, vale);
		editor.commit();
	}

	/**
	 * A missing key and a stored false both give false, so the result can't tell the two cases
	 * apart.
	 */
	public Boolean loadDataBoolean(Context context,String key){ 
		SharedPreferences settings; 

		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE); 
		if (settings.contains(key)) { 
			return settings.getBoolean(key,false);
		} else {
			return false; 
		} 
	}

	public void saveDataHashMap(Context context, Map<String, Object> params,String key) {
		JSONObject json = new JSONObject(params);
		SharedPreferences settings; 
		SharedPreferences.Editor editor;  
		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = settings.edit();  
		editor.putString(key, json.toString());
		editor.commit();
	}

	/**
	 * Parses the stored text and converts it with Hotel_JsonHelper.toMap. Parse and conversion
	 * errors are printed rather than thrown.
	 */
	public Map<String, Object> loadDataHashMap(Context context,String key){ 
		SharedPreferences settings; 
		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE); 
		if (settings.contains(key)) { 
			String jsonme = settings.getString(key,null);
			if (jsonme == null || jsonme.equals("")){
				return null;
			}else{
				JSONObject jMap = null;
				try {
					jMap = new JSONObject(jsonme);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Map<String, Object> myMap = null;
				try {
					myMap = Hotel_JsonHelper.toMap(jMap);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return myMap;
			}
		} else {
			return null;
		} 
	}
	/**
	 * A null JObject makes toString throw, and the catch leaves thejson as "". loadDataJsonObject
	 * and loadDataHashMap treat that value as nothing stored.
	 */
	public void saveDataObject(Context context, JSONObject JObject,String key) {
		SharedPreferences settings; 
		SharedPreferences.Editor editor;  
		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = settings.edit();  
		String thejson = "";
		try {
			thejson = JObject.toString();
		} catch (Exception e) {

		}
		editor.putString(key, thejson);
		editor.commit(); 
	}

	public JSONObject loadDataJsonObject(Context context,String key){ 
		SharedPreferences settings; 
		JSONObject jobj = null;
		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE); 
		if (settings.contains(key)) { 
			String jsonme = settings.getString(key,null);
			if (jsonme == null || jsonme.equals("")){
				return null;
			}else{
				try {
					jobj = new JSONObject(jsonme);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		} else {
			return null;
		} 
		Hotel_Debug.out(jobj.toString());
		return jobj;
	}



	public void saveDataJSONArrayList(Context context,JSONArray jsonarr,String key) {
		SharedPreferences settings; 
		SharedPreferences.Editor editor;  
		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = settings.edit();  

		// Putting null through the editor removes the key, so loadDataJSONArrayList then reports
		// nothing stored.
		if (jsonarr != null ){
			editor.putString(key, jsonarr.toString());
		}else{
			editor.putString(key, null);
		}

		editor.commit(); 
	}

	/**
	 * Appends jObj to listRecent and saves the list only when no entry shares jObj's "id"; a null
	 * list starts a new one-element array. For example, ids [a, b] with a jObj of id b save
	 * nothing, while id c saves [a, b, c]. The caller's array is changed in place.
	 */
	public void saveRecentData(Context ctx,JSONArray listRecent,JSONObject jObj,String key){

		if (listRecent != null ){
			Boolean chk = false;
			for(int j=0;j < listRecent.length();j++){
				JSONObject jsonObj1 = null;
				try {
					jsonObj1 = listRecent.getJSONObject(j);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				String dataId = "";
				try {
					dataId = jObj.getString("id");
					// chk ends true only on a match, because the loop breaks there and each
					// mismatch resets it to false.
					if (dataId.equals(jsonObj1.getString("id"))){
						chk = true;
						break;
					}else{
						chk = false;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			if (!chk ){
				listRecent.put(jObj);
				saveDataJSONArrayList(ctx,listRecent,key); 
			}  

		}else{
			JSONArray recentList = null;
			Hotel_Debug.out(jObj);
			recentList = new JSONArray();
			recentList.put(jObj);
			Hotel_Debug.out(recentList);
			saveDataJSONArrayList(ctx,recentList,key);
		}	
	}

	/**
	 * Applies the same de-duplication as saveRecentData but loads the list from key itself. A
	 * missing or empty stored list is replaced by a new array that holds only newObj.
	 */
	public void saveandCheckData(Context ctx,JSONObject newObj,String key){
		JSONArray listNew = loadDataJSONArrayList(ctx,key);
		if (listNew != null && listNew.length() != 0){	 
			Boolean chk = false;
			for(int j=0;j < listNew.length();j++){
				JSONObject jsonObj1 = new JSONObject();
				try {
					jsonObj1 = listNew.getJSONObject(j);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String dataId = "";
				try {
					dataId = newObj.getString("id");
					if (dataId.equals(jsonObj1.getString("id"))){
						chk = true;
						break; 
					}else{
						chk = false;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			// A null newObj is never appended to an existing list.
			if (!chk && newObj != null){
				listNew.put(newObj);
				saveDataJSONArrayList(ctx,listNew,key);
			}
		}else{
			JSONArray arr = new JSONArray();
			arr.put(newObj);
			saveDataJSONArrayList(ctx,arr,key);
		}
	}



	/**
	 * Also returns null when the stored array is empty, so callers never get a zero-length array
	 * from here.
	 */
	public JSONArray loadDataJSONArrayList(Context context,String key){ 
		SharedPreferences settings; 
		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE); 
		if (settings.contains(key)) { 
			String jsonme = settings.getString(key,null);
			if (jsonme == null){
				return null;
			}else{
				JSONArray jarr = null;
				try {
					jarr = new JSONArray(jsonme);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (jarr.length() == 0){
					return null;
				}else{
					return jarr;
				}

			}

		} else {
			return null;
		} 
	}
}
