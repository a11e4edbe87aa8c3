/*
 * Wraps one booking record held as a JSONObject and exposes its fields through getters that read
 * their key again on every call instead of parsing once. A getter whose key is missing or can't be
 * converted prints the stack trace and falls back. The id, coordinates and status return the value
 * last cached in their field, or the field's initial value; the other getters return null.
 * getCurrency alone reads from a JSONObject the caller passes rather than from the wrapped one.
 */
package com.cyvezo.SyveLor;

import org.json.JSONException;
import org.json.JSONObject;

public class Cars_ModelBookingHistory {
	public JSONObject obj = null;
	private Double lat=0.0,lng=0.0;
	private String area,pathThumpImage="";              

	private String myNumid= "";
	private Double priceToday = 0.0;
	static String formatDateDisplay = "yyyy-mm-dd";
	private String status_booking = "";
	private Boolean isPromotions;

	/**
	 * Stores a reference to the caller's JSONObject rather than a parsed copy, so later changes to
	 * that object show up in every getter. The record is logged as soon as it is wrapped.
	 */
	public Cars_ModelBookingHistory(JSONObject obj) {
		this.obj = obj;
		Hotel_Debug.out("CarResponse :: "+obj);

	}



	public String getId(){
		try {
			// On failure myNumid keeps its earlier value, so a first failed call returns "" and a
			// later failed call repeats the last good id.
			myNumid =   obj.getString("id")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return myNumid  ;
	}

	public Double getLat(){
		try {
			lat =   obj.getDouble("lat")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return lat;
	}

	public Double getLng(){
		try {
			// The longitude comes from the key "lon", not "lng"; on failure this returns 0.0 or
			// the last good value.
			lng =   obj.getDouble("lon")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return lng;
	}

	public String getNameCars(){
		String name = null;
		try {
			name =   obj.getString("name")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return name;
	}

	public String getBooking_no(){
		String booking_no = null;
		try {
			booking_no =   obj.getString("booking_no")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return booking_no;
	}

	public String getPin_code(){
		String pin_code = null;
		try {
			pin_code =   obj.getString("pin_code")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pin_code;
	}



	public String getPhotocover(){
		String photocover = null;
		try {
			photocover =   obj.getString("photocover")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return photocover;
	}

	/**
	 * Reads "currency" from the argument, not from obj, so the caller chooses which object is
	 * queried.
	 */
	public String getCurrency(JSONObject  jObjcar){
		String curency = null;
		try {
			curency =   jObjcar.getString("currency")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return curency;
	}

	public  String getPickup_date(){
		String pickup_date = null;
		try {
			pickup_date =   obj.getString("pickup_date")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pickup_date;
	}

	public  String getDropoff_date(){
		String dropoff_date = null;
		try {
			dropoff_date =   obj.getString("dropoff_date")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dropoff_date;
	}


	public  String getPickup_location(){
		String pickup_location = null;
		try {
			pickup_location =   obj.getString("pickup_location")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pickup_location;
	}

	public  String getDropoff_location(){
		String dropoff_location = null;
		try {
			dropoff_location =   obj.getString("dropoff_location")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dropoff_location;
	}

	public  String getBooking_date(){
		String booking_date = null;
		try {
			booking_date =   obj.getString("booking_date")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return booking_date;
	}
	public String getStatusBooking(){

		try {
			// A failed read returns the last status cached here, or "" if none was read yet.
			status_booking = obj.getString("status_booking") ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return status_booking;
	}



}
