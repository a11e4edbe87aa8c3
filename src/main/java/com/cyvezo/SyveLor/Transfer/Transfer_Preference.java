/*
 * Stores transfer-screen data in the private "REF_TRANSFER" SharedPreferences file as strings and
 * booleans, using Gson or org.json for lists and maps. Loaders return null, or false for booleans,
 * when a key is absent or its value is empty. saveRecentData and saveandCheckData keep a list of
 * JSON objects unique by their "id" value: they append new entries and rewrite the whole array.
 */
package com.cyvezo.SyveLor.Transfer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.cyvezo.SyveLor.Hotel_JsonHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Transfer_Preference {
	 /**
	  * Matches Transfer_LocationSearch.PREFS_NAME, and every method here reads or writes this one
	  * file.
	  */
	 public static final String PREFS_NAME = "REF_TRANSFER";
	 
	 /**
	  * The whole list is written as one JSON string under the key, and commit writes it
	  * synchronously.
	  */
	 public void saveDataArrayList(Context context, ArrayList<HashMap<String, Object>> list,String name) {
		   SharedPreferences settings;
		   SharedPreferences.Editor editor;
		      
		   settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE); 
		   editor = settings.edit();
		    
		   Gson gson = new Gson();
		   String jsonFavorites = gson.toJson(list);
		      
		   editor.putString(name, jsonFavorites);
		   editor.commit();
		   
		   Log.i("MAIN","SAVE");
		 }
	 
	 /**
	  * Returns null when the key is missing or the stored string is empty. Gson parses each
	  * element into a HashMap, with numbers as Double.
	  */
	 public ArrayList<HashMap<String, Object>> loadDataArrayList(Context context,String name) {
		 SharedPreferences settings;
		 
		 ArrayList<HashMap<String, Object>> fvalues = null;

		 settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		 
		 if (settings.contains(name)) 
		 {
			 String savedJson = settings.getString(name, null);
			 
			 if(savedJson != null && !savedJson.equals("")){
				 Gson gson = new Gson();
				 fvalues = gson.fromJson(savedJson, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			 }
			 else{
				 return null;
			 }
		 }
		 else
		 {
			 return null;
		 }
		 return fvalues;
	 }
	 
	 public void saveDataBoolean(Context context, Boolean bol, String name) {
		   SharedPreferences settings;
		   SharedPreferences.Editor editor;
		      
		   settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE); 
		   editor = settings.edit();
		   editor.putBoolean(name, bol);
		   editor.commit();
		   
		 }
	 
	 public Boolean loadDataBoolean(Context context,String name) {
		  SharedPreferences settings;
		  
		  settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		  
		  if (settings.contains(name)) 
		  {
			  // A missing key also returns false, so callers cannot tell it apart from a stored
			  // false.
			  return settings.getBoolean(name,false);
		  }
		  else
		  {
			  return false;
		  }
		 }
	 
	 
	 public void saveDataHashMap(Context context, Map<String, Object> jsonValues,String name) {
		   SharedPreferences settings;
		   SharedPreferences.Editor editor;
		      
		   // The map is turned into a JSONObject first, and its string form is what gets stored.
		   JSONObject json = new JSONObject(jsonValues);
		   
		   
		   settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE); 
		   
		   editor = settings.edit();
		    
		   String jsonFavorites = json.toString();
		      
		   editor.putString(name, jsonFavorites);
		   editor.commit();
		 }
	 
	 public Map<String, Object> loadDataHashMap(Context context,String name) {
		  SharedPreferences settings;
		  Map<String, Object> fvalues = null;
		  JSONObject jsonObj = null;
		  settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		  
		  if (settings.contains(name)) 
		  {
			  String jsonFavorites = settings.getString(name, null);
			  
			  // An empty stored string returns null; a string that fails to parse is logged and
			  // leaves jsonObj null before toMap.
			  if(jsonFavorites != null && !jsonFavorites.equals("")){
				    try {
				    	jsonObj = new JSONObject(jsonFavorites);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				    try {
						fvalues = Hotel_JsonHelper.toMap(jsonObj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
			  }
			  else{
				  return null;  
			  }
		  }
		  else
		  {
			  return null;
		  }
		  
		  
		  return fvalues;
		 }
	 
	 public void saveDataObject(Context context, JSONObject jsonValues,String name) {
		   SharedPreferences settings;
		   SharedPreferences.Editor editor;
		   
		   settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE); 
		   
		   editor = settings.edit();
		    
		   // If jsonValues is null, toString throws and the exception is swallowed. An empty
		   // string is then stored, which loadDataJsonObject reads back as null.
		   String jsonFavorites = "";
		   
		   try {
			   jsonFavorites = jsonValues.toString();
		   } catch (Exception e) {
		   }
		   
		      
		   editor.putString(name, jsonFavorites);
		   editor.commit();
		 }
	 
	 public JSONObject loadDataJsonObject(Context context,String name) {
		  SharedPreferences settings;
		  JSONObject favorites = null;
		  
		  settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		  
		  if (settings.contains(name)) 
		  {
			  String jsonFavorites = settings.getString(name, null);
			  
			  if(jsonFavorites != null && !jsonFavorites.equals("")){
				    try {
						favorites = new JSONObject(jsonFavorites);
					} catch (JSONException e) {
						e.printStackTrace();
					}
			  }
			  else{
				  return null;
			  }
		  }
		  else
		  {
			  return null;
		  }
		  
		 return favorites;
	 }
	 
	 public void saveDataJSONArrayList(Context context, JSONArray list,String name) {
		   SharedPreferences settings;
		   SharedPreferences.Editor editor;
		      
		   settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE); 
		   editor = settings.edit();

		   // Under the SharedPreferences editor contract, putting null removes the key, so a later
		   // loadDataJSONArrayList returns null.
		   if(list != null){
			   editor.putString(name, list.toString());   
		   }  
		   else{
			   editor.putString(name, null);
		   }
		   
		   editor.commit();
		   
		   
		 }
	 
	 /**
	  * Appends list to arrlist, changing the caller's array, and saves the whole array unless an
	  * entry with the same "id" exists; a null arrlist starts a new one-element array. For
	  * example, with stored ids [5, 7], picking 7 changes nothing and saves nothing, while picking
	  * 9 saves [5, 7, 9].
	  */
	 public void saveRecentData(Context context, JSONArray arrlist,JSONObject list,String name) {
		   boolean save = false;
		   if(arrlist != null){
			   for(int i=0;i<arrlist.length();i++){
				   JSONObject jsons = null;
				try {
					jsons = arrlist.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					// Ids are compared as strings from getString, so 7 and "7" match. A pick
					// without "id" throws here; the exception is logged and the scan goes on.
					if(list.getString("id").equals(jsons.getString("id"))){
						   save = true;
						   break;
					   }
					   else{
						   save = false;
					   }
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				   
			   }
			   
			   if(save == false){
				   arrlist.put(list);
				   saveDataJSONArrayList(context, arrlist, name);
			   }
		   }
		   else{
			   JSONArray save_arrlist = new JSONArray();
			   save_arrlist.put(list);
			   saveDataJSONArrayList(context, save_arrlist, name);
		   }

        }
	 
	/**
	 * Works like saveRecentData but loads the array from storage itself. A missing or empty array
	 * is replaced by a new array holding only list.
	 */
	public void saveandCheckData(Context context, JSONObject list,String name) {
		boolean save = false;
		JSONArray arrlist = loadDataJSONArrayList(context, name);
		if(arrlist != null && arrlist.length() != 0){
			for(int i=0;i<arrlist.length();i++){
				JSONObject jsons = new JSONObject();
				try {
					jsons = arrlist.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					if(list.getString("id").equals(jsons.getString("id"))){
						save = true;
						break;
					}
					else{
						save = false;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} 
			}
			if(save == false && list!= null){
				arrlist.put(list);
				saveDataJSONArrayList(context, arrlist, name);
			}
		}
		else{
			JSONArray save_arrlist = new JSONArray();
			save_arrlist.put(list);
			saveDataJSONArrayList(context, save_arrlist, name);
		}
    }
	 
	 /**
	  * Returns null for a missing key, a null string or an empty array, so callers never receive
	  * an empty JSONArray.
	  */
	 public JSONArray loadDataJSONArrayList(Context context, String name) {
		 SharedPreferences settings;
		 
		 JSONArray fvalues = null;

		 settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		 
		 if (settings.contains(name)) 
		 {
			 String savedJson = settings.getString(name, null);
			 
			 if(savedJson == null){
				 return null;
			 }
			 
			try {
				 fvalues = new JSONArray(savedJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			 
			 if(fvalues.length() == 0){
				 return null;
			 }
				
			 
		 }
		 else{
				return null;
			}
		 return fvalues; 
	 }
}
