/*
 * Saves lists, maps, booleans and JSON values as strings under caller-chosen keys in one private
 * SharedPreferences file, and reads them back. Each save opens an editor, writes one key and
 * commits synchronously. Each load returns null, or false for booleans, when the key is absent.
 * saveRecentData and saveandCheckData keep an array of records free of duplicate matches, then
 * write it through saveDataJSONArrayList so that loadDataJSONArrayList can read it back.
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

public class Flights_Preference {
	/**
	 * Every method opens this one file, so all data types share a single key namespace; saving a
	 * boolean under a key that held a list replaces the list.
	 */
	public static final String PREFS_NAME = "TAPrefcar";

	/**
	 * commit() blocks the calling thread until the write finishes.
	 */
	public void saveDataArrayList(Context mContext, ArrayList<HashMap<String, Object>> data, String name) {
		SharedPreferences preference = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();

		Gson gson = new Gson();

		editor.putString(name, gson.toJson(data));
		editor.commit();
		Log.i("MAIN", "SAVE");
	}

	public ArrayList<HashMap<String, Object>> loadDataArrayList(Context mContext, String name) {
		SharedPreferences preference = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (preference.contains(name)) {
			String jsonArrayString = preference.getString(name, null);
			if (jsonArrayString == null || jsonArrayString.equals("")) {
				return null;
			} else {
				Gson gson = new Gson();

				// Gson builds a HashMap for each element but reads every number as a Double, so a
				// stored 3 comes back as 3.0.
				return gson.fromJson(jsonArrayString, new TypeToken<ArrayList<HashMap<String, Object>>>() {
				}.getType());
			}
		}
		return null;

	}

	public void saveDataBoolean(Context mContext, Boolean bool, String name) {
		SharedPreferences preference = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putBoolean(name, bool);
		editor.commit();
	}

	/**
	 * Returns false both for a missing key and for a stored false, so callers cannot tell the two
	 * apart.
	 */
	public Boolean loadDataBoolean(Context mContext, String name) {
		SharedPreferences preference = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (preference.contains(name)) {

			return preference.getBoolean(name, false);
		}
		return false;

	}

	public void saveDataHashMap(Context mContext, Map<String, Object> official_data, String name) {
		JSONObject json = new JSONObject(official_data);

		SharedPreferences preference = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();

		String text = json.toString();
		Log.i("MAIN >>>>>>String ", text);
		editor.putString(name, text);
		editor.commit();

	}

	/**
	 * Parse errors are printed and not rethrown, so execution continues past them.
	 */
	public Map<String, Object> loadDataHashMap(Context mContext, String name) {
		SharedPreferences preference = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (preference.contains(name)) {
			String jsonArrayString = preference.getString(name, null);
			if (jsonArrayString == null || jsonArrayString.equals("")) {
				return null;
			} else {
				JSONObject json = null;
				try {
					json = new JSONObject(jsonArrayString);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Map<String, Object> map = null;
				try {
                    map = Hotel_JsonHelper.toMap(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Log.i("MAIN >>>>>>", map.toString());
				return map;
			}
		}
		return null;

	}

	/**
	 * If data is null, toString() throws, the empty catch swallows the exception, and an empty
	 * string is stored; loadDataJsonObject then returns null for that key.
	 */
	public void saveDataObject(Context mContext, JSONObject data, String name) {
		SharedPreferences preference = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();

		String jsonArrayString = "";
		try {
			jsonArrayString = data.toString();
		} catch (Exception e) {
		}
		Log.i("MAIN >>>>>>String ", jsonArrayString);
		editor.putString(name, jsonArrayString);
		editor.commit();

	}

	public JSONObject loadDataJsonObject(Context mContext, String name) {
		SharedPreferences preference = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (preference.contains(name)) {
			String jsonArrayString = preference.getString(name, null);
			if (jsonArrayString == null || jsonArrayString.equals("")) {
				return null;
			} else {
				JSONObject
						json = null;
				try {
					json = new JSONObject(jsonArrayString);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				Hotel_Debug.out(json.toString());
				return json;
			}
		}
		return null;

	}

	/**
	 * A null value passed to putString removes the key, so a later load returns null.
	 */
	public void saveDataJSONArrayList(Context mContext, JSONArray data, String name) {
		SharedPreferences preference = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();

		if (data != null) {
			editor.putString(name, data.toString());

		} else {
			editor.putString(name, null);

		}
		editor.commit();
		Log.i("MAIN", "SAVE");
	}

	/**
	 * Appends data only when no element matches both its "id" and its "table_slug". The caller's
	 * arr is modified in place and then written back in full.
	 */
	public void saveRecentData(Context mContext, JSONArray arr, JSONObject data, String name) {
		if (arr != null) {

			Boolean checked = false;
			// The break keeps checked true after a match; without it, a later non-matching element
			// would reset checked to false. A lookup that throws is printed and leaves checked
			// unchanged.
			for (int i = 0; i < arr.length(); i++) {

				JSONObject cache_data = null;
				try {

					cache_data = arr.getJSONObject(i);
				} catch (JSONException e) {

					e.printStackTrace();
				}

				try {
					if (data.getString("id").equals(cache_data.getString("id")) && data.getString("table_slug").equals(cache_data.getString("table_slug"))) {
						checked = true;
						break;
					} else {
						checked = false;
					}

				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

			if (checked == false) {
				arr.put(data);
				saveDataJSONArrayList(mContext, arr, name);
			}
		} else {

			Hotel_Debug.out(data);
			JSONArray new_arr = new JSONArray();

			new_arr.put(data);
			Hotel_Debug.out(new_arr);

			saveDataJSONArrayList(mContext, new_arr, name);
		}

	}

	/**
	 * Loads the stored array itself and matches on "id" only, so a record whose id matches an
	 * existing one is not saved, even if its table_slug differs.
	 */
	public void saveandCheckData(Context mContext, JSONObject data, String name) {
		JSONArray cacheData = loadDataJSONArrayList(mContext, name);

		if (cacheData != null && cacheData.length() != 0) {

			Boolean checked = false;
			for (int i = 0; i < cacheData.length(); i++) {

				JSONObject cache_data = new JSONObject();
				try {

					cache_data = cacheData.getJSONObject(i);
				} catch (JSONException e) {

					e.printStackTrace();
				}

				try {
					if (data.getString("id").equals(cache_data.getString("id"))) {
						checked = true;
						break;
					} else {
						checked = false;
					}

				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

			if (checked == false) {
				if (data != null) {
					cacheData.put(data);
					saveDataJSONArrayList(mContext, cacheData, name);
				}

			}
		} else {

			Hotel_Debug.out(data);
			JSONArray new_arr = new JSONArray();

			new_arr.put(data);
			Hotel_Debug.out(new_arr);

			saveDataJSONArrayList(mContext, new_arr, name);
		}

	}

	/**
	 * Returns null for a missing key, a null value or an empty array, so a stored "[]" comes back
	 * as null, not as an empty JSONArray.
	 */
	public JSONArray loadDataJSONArrayList(Context mContext, String name) {
		SharedPreferences preference = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (preference.contains(name)) {
			String jsonArrayString = preference.getString(name, null);
			if (jsonArrayString == null) {
				return null;
			} else {
				JSONArray json = null;
				try {
					json = new JSONArray(jsonArrayString);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (json.length() == 0) {
					return null;
				} else {
					return json;
				}

			}
		}
		return null;

	}
}
