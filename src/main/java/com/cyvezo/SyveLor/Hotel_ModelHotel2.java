/*
 * Wraps one hotel record in org.json form, where photos are plain strings under "photoGallery" and
 * the address sits under "address". Getters re-read the object on each call, most store the value
 * in a matching private field, and they return it. On a JSONException the stack trace is printed
 * and the field keeps its last value or its default. Facility and amenity getters render arrays as
 * "- item</br>" HTML lines.
 */
package com.cyvezo.SyveLor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_ModelHotel2
{
	public JSONObject obj = null;
	private String nameHotel			= "";
	private Double lat					= 0.0;
	private Double lng 					= 0.0;
	private String addressfull 			= "";
	private int starRate  				= 0;
	private String descriptionHotel 	= "";
	private String pathThumpImage 		= "";
	private String myNumid				= "";
	private Double priceToday			= 0.0;
	private String area;
	private Boolean isPromotions;

	public Hotel_ModelHotel2(JSONObject obj){
		this.obj = obj;
	}

	public String getPathThumpImage() {

		JSONArray JSONArray = null;
		try
		{
			JSONArray = obj.getJSONArray("photoGallery");
			
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		String thumpImg = "";
		// The null check in the condition covers a missing photoGallery key, so the method then
		// returns "".
		for (int i = 0; JSONArray != null && i < JSONArray.length(); i++)
		{
			try
			{
				// Each pass overwrites thumpImg, so the last string wins: ["a.jpg","b.jpg"] gives
				// "b.jpg".
				thumpImg = JSONArray.getString(i);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		pathThumpImage = thumpImg;
		return pathThumpImage;
	}

	public String getNameHotel() {

		try
		{
			nameHotel = obj.getString("name");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return nameHotel;
	}

	public String getId() {

		try
		{
			myNumid = obj.getString("id");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return myNumid;
	}
	public Double getLat() {

		try
		{
			lat = obj.getDouble("latitude");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return lat;
	}	

	public Double getLng() {

		try
		{
			lng = obj.getDouble("longitude");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return lng;
	}	

	public String getAddressfull() {
		try
		{
			addressfull = obj.getString("address");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// The literal text "<null>" and a Java null are both turned into "".
		if(addressfull == null || addressfull.equals("<null>")){addressfull = "";}
		return addressfull;
	}

	public int getStarRate(){
		try
		{
			starRate = obj.getInt("starRating");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return starRate;
	}

	public String getDescriptionHotel() {

		try
		{
			descriptionHotel = obj.getString("description");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return descriptionHotel;
	}

	public String getHotelFacilitiesHotel(){

		JSONArray JSONArray = null;
		String fList = "";
		String fListString = "";
		try {
			JSONArray = obj.getJSONArray("hotelFacilities");

			// Each entry becomes "- entry</br>". ["Pool","Spa"] yields "- Pool</br>- Spa</br>",
			// and a missing key yields "".
			for (int i = 0; i < JSONArray.length(); i++)
			{
				fListString  = "- "+JSONArray.getString(i)+"</br>";
				fList += fListString;
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return fList;

	}

	public String getRoomAmenities(){

		JSONArray JSONArray = null;
		// The leading break means an empty or missing roomAmenities list returns "</br>".
		String fList = "</br>";
		String fListString = "";
		try {
			JSONArray = obj.getJSONArray("roomAmenities");

			for (int i = 0; i < JSONArray.length(); i++)
			{
				fListString  = "- "+JSONArray.getString(i)+"</br>";
				fList += fListString;
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return fList;

	}

	public Boolean getHotelIsPromotion(){

		Boolean statuses = false;
		try {
			// Falls back to false when isPromotion is missing or not readable as a boolean.
			statuses = Boolean.valueOf((obj.getBoolean("isPromotion")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return statuses;
	}

	public Double getDistance(){
		Double Distance = 0.0;
		try {
			// Uses the key spelled "Distination"; 0.0 is returned when it is absent.
			Distance = obj.getDouble("Distination");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Distance;
	}

	public String getArea(){

		try {
			area  = obj.getString("areaName");
		} catch (JSONException e) {
			e.printStackTrace();
			// A failed read sets area to null rather than keeping an earlier value.
			area = null;
		}
		return area;
	}
}
