/*
 * Persists JSON arrays of strings as text in the private SharedPreferences file named by
 * PREFS_NAME, one array per key the caller supplies. saveRecentData appends a value only when it
 * is not already present, then writes the array through saveDataJSONArrayList.
 * loadDataJSONArrayList parses it back, and deleteDataJSONArrayList removes the key.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class CarBooknum_Preferance {
	public static final String PREFS_NAME = "shareBookingInternalNumberCar";

	/**
	 * Modifies json_array_photo in place. Example: ["A","B"] with "C" becomes ["A","B","C"] and is
	 * saved, while "B" writes nothing. A null array starts a new one-element array.
	 */
	public void saveRecentData(Context context, JSONArray json_array_photo, String mAddress_Name, String JSONArry_SaveRecent) {
		if(json_array_photo != null){
			Boolean res = false;
			for(int i = 0; i < json_array_photo.length();i++){
				String dataValue = null;
				try {
					dataValue = json_array_photo.getString(i).toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(mAddress_Name.equals(dataValue)){
					res = true;
					break;
				}else{
					res = false;
				}
			}
			if(res == true){
			}else{
				json_array_photo.put(mAddress_Name);
				saveDataJSONArrayList(context, json_array_photo, JSONArry_SaveRecent);
			}
		}else{
			JSONArray new_J_A = new JSONArray();
			new_J_A.put(mAddress_Name);
			saveDataJSONArrayList(context, new_J_A, JSONArry_SaveRecent);
		}
	}
	public void saveDataJSONArrayList(Context context, JSONArray selectedItems, String prefsSaveString) {

		SharedPreferences cartPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = cartPrefs.edit();

		if (selectedItems != null) {
			String jsonString = selectedItems.toString();
			prefsEditor.putString(prefsSaveString, jsonString);
		} else {
			// SharedPreferences treats storing null as removing the key.
			prefsEditor.putString(prefsSaveString, null);
		}

		// commit writes synchronously on the calling thread; its success flag is not checked.
		prefsEditor.commit();
		Log.i("MAIN", "SAVE");
	}
	public void deleteDataJSONArrayList(Context context, String prefsSaveString) {
		SharedPreferences cartPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = cartPrefs.edit();
		// remove() deletes only prefsSaveString from this preferences file.
		prefsEditor.remove(prefsSaveString);
		prefsEditor.commit();
	}
	public JSONArray loadDataJSONArrayList(Context context, String JSONArray_SHARE) {
		SharedPreferences cartPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		JSONArray selectedItem = null;
		// Returns null for a missing key, a stored null or an empty array, so callers cannot tell
		// these cases apart.
		if (cartPrefs.contains(JSONArray_SHARE)) {
			String jsonString = cartPrefs.getString(JSONArray_SHARE, null);
			if(jsonString == null){
				return null;
			}else{
				try {
					selectedItem = new JSONArray(jsonString);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(selectedItem.length()==0){
					return null;
				}
				return selectedItem;
			}
		} else{
			return null;
		}
	}
}
