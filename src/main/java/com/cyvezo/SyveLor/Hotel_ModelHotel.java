/*
 * Wraps one hotel record held as an org.json object and exposes its values through getters that
 * read the object again on every call. Most getters copy what they read into a private field and
 * return that field. A missing or unreadable key prints the stack trace and leaves the field at
 * its last value or its default. List getters turn JSON arrays into "- item</br>" HTML lines, and
 * numeric getters fall back to 0.0.
 */
package com.cyvezo.SyveLor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_ModelHotel
{
	/**
	 * Public source record; every getter reads from whatever object this holds at the time of the
	 * call.
	 */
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

	public Hotel_ModelHotel(JSONObject obj){
		this.obj = obj;
	}

	public String getPathThumpImage() {




		// Starts as an empty array, so a missing "gallery" key makes the loop below run zero times
		// and the method return "".
		JSONArray JsonArray = new JSONArray();
		try
		{
			JsonArray = obj.getJSONArray("gallery");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		String thumpImg = "";
		// Every pass reads index 0, so the result is the photoPath of the first gallery entry:
		// [{photoPath:"a.jpg"},{photoPath:"b.jpg"}] gives "a.jpg".
		for (int i = 0; i < JsonArray.length(); i++)
		{
			try
			{
				thumpImg = JsonArray.getJSONObject(0).getString("photoPath");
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
			addressfull = obj.getString("addressFull");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// The literal text "<null>" and a Java null both become "", so callers get a displayable
		// string.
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

			// Each entry becomes "- entry</br>", so ["Pool","Wifi"] yields "- Pool</br>-
			// Wifi</br>". A missing key returns "", and a failure part way keeps the lines built
			// so far.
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
		// Starts with a break, so an empty or missing roomAmenities list still returns "</br>"
		// rather than "".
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
			// Falls back to false when isPromotion is absent or cannot be read as a boolean.
			statuses = Boolean.valueOf((obj.getBoolean("isPromotion")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return statuses;
	}

	public Double getDistance(){
		Double Distance = 0.0;
		try {
			// Reads the key spelled "Distination" and returns 0.0 when it is absent.
			Distance = obj.getDouble("Distination");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Distance;
	}
	
	public Double getPriceToday(){
		

		Double pricesToday = 0.0;
		try {
			// Commas are stripped before parsing, so "1,250.50" becomes 1250.5. Only JSONException
			// is caught, so text that Double.parseDouble rejects throws NumberFormatException to
			// the caller.
			String pricesToday_ = obj.getString("priceToday");
			String pricesToday_newWord  =  pricesToday_.replace(",", "");
			pricesToday  =  Double.parseDouble(pricesToday_newWord);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		priceToday = pricesToday;
		return priceToday;
	}
	public String getArea(){

		try {
			area  = obj.getString("areaName");
		} catch (JSONException e) {
			e.printStackTrace();
			// Unlike the other getters, a failed read resets area to null instead of keeping the
			// previous value.
			area = null;
		}
		return area;
	}
}
