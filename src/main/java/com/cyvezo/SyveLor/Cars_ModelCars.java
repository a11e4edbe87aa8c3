/*
 * Reads the fields of a car offer out of JSON for display. getId, getLat, getLng and
 * getPathThumpImage read the JSONObject given to the constructor. Every other getter takes the car
 * object as an argument and never touches obj, so one instance can serve any number of car
 * objects. Several values sit in nested objects: price holds currency and basePrice, ratings holds
 * average, supplier holds smallLogo, and wholesaler and route_pickup hold id and location_name.
 * Each getter prints and swallows JSONException and returns a default, which is usually null.
 */
package com.cyvezo.SyveLor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cars_ModelCars {
	public JSONObject obj = null;
	private Double lat=0.0,lng=0.0;
	private String  area,pathThumpImage="";              

	private String myNumid= "";
	private Double priceToday = 0.0;
	private Boolean isPromotions;

	public Cars_ModelCars(JSONObject obj) {
		this.obj = obj;

	}

	/**
	 * Reads wholesaler.id. A missing wholesaler object and a missing id both end in the catch and
	 * give null.
	 */
	public String getWholesaler(JSONObject  jObjcar){
		String wholesaler = null;
		try {
			JSONObject jObjwholesaler = jObjcar.getJSONObject("wholesaler");
			wholesaler = jObjwholesaler.getString("id");
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return wholesaler  ;
	}

	/**
	 * Follows HotelPhotos[0].photo_path in three guarded steps. A failure at any step leaves its
	 * variable null, and the null checks then skip the later steps, so photoPath stays null. The
	 * result is also cached in pathThumpImage.
	 */
	public String getPathThumpImage(){
		JSONArray jArrayImage = null;
		JSONObject jObjImage = null;
		String photoPath = null;
		try {
			jArrayImage =   obj.getJSONArray("HotelPhotos")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			if (jArrayImage != null) jObjImage =   jArrayImage.getJSONObject( 0)  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		} 

		try {
			if (jObjImage != null) photoPath =   jObjImage.getString("photo_path")  ;  

		} catch (JSONException e) {
			e.printStackTrace();
		} 
		pathThumpImage = photoPath;
		return pathThumpImage;
	}



	/**
	 * On failure this returns the last id read successfully, or "" if none was.
	 */
	public String getId(){
		try {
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
			// Uses the "lon" key and falls back to 0.0 or the last good value on failure.
			lng =   obj.getDouble("lon")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return lng;
	}



	public String getNameCars(JSONObject  jObjcar){
		String name = null;
		try {
			name =   jObjcar.getString("name")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return name;
	}


	public String getGroup(JSONObject  jObjcar){
		String group = null;
		try {
			// The group is read from the key "class".
			group =   jObjcar.getString("class")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return group;
	}


	public String getCurrency(JSONObject  jObjcar){
		String curency = null;
		try {
			// The currency sits inside the price object here, unlike
			// Cars_ModelBookingHistory.getCurrency, which reads it at the top level of its
			// argument.
			JSONObject jobjcurrency = jObjcar.getJSONObject("price"); 
			curency =   jobjcurrency.getString("currency")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return curency;
	}



	/**
	 * Defaults to false rather than null when the key is missing or not a boolean.
	 */
	public Boolean getHotelIsPromotion(JSONObject  jObjcar){
		Boolean isPromotion = false;
		try {
			isPromotion = jObjcar.getBoolean("hotel_is_promotion")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isPromotion;
	}

	public String getSpecial_offer_text(JSONObject  jObjcar){
		String special_offer_text = null;
		try {
			special_offer_text =   jObjcar.getString("special_offer_text")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return special_offer_text;
	}
	public String getDoors(JSONObject  jObjcar){
		String doors = null;
		try {
			doors =   jObjcar.getString("doors")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return doors;
	}
	public String getAircon(JSONObject  jObjcar){
		String aircon = null;
		try {
			aircon =   jObjcar.getString("aircon")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return aircon;
	}

	/**
	 * Reads location_name from the nested route_pickup object; if either level is missing, the
	 * result is null.
	 */
	public String getLocation_nameroute_pickup(JSONObject  jObjcar){
		String location_name = null;
		try {
			JSONObject jObjbooking = jObjcar.getJSONObject("route_pickup");
			location_name =   jObjbooking.getString("location_name")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return location_name;
	}

	public String getFuelPolicy(JSONObject  jObjcar){
		String fuelPolicy = null;
		try {
			fuelPolicy =   jObjcar.getString("fuelPolicy")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fuelPolicy;
	}

	public String getSeats(JSONObject  jObjcar){
		String seats = null;
		try {
			seats =   jObjcar.getString("seats")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return seats;
	}




	/**
	 * Reads price.basePrice. On failure it returns a null Double, so a caller that unboxes the
	 * result to a double has to check for null first.
	 */
	public Double getPriceToday(JSONObject  jObjcar){
		Double basePrice = null;
		try {
			JSONObject jObjprice = jObjcar.getJSONObject("price");
			basePrice =   jObjprice.getDouble("basePrice")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return basePrice;
	}

	/**
	 * Defaults to the empty string rather than null, so a missing rating shows as blank text.
	 */
	public String getStarRate(JSONObject  jObjcar){
		String average = "";
		try {
			JSONObject jObjprice = jObjcar.getJSONObject("ratings");
			average =   jObjprice.getString("average")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return average;
	}


	public String getArea(JSONObject  jObjcar){
		String area_name = null;
		try {
			area_name =   jObjcar.getString("area_name")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return area_name;
	}

	public String getAutomaticper(JSONObject  jObjcar){
		String automatic = null;
		try {
			automatic =   jObjcar.getString("automatic")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return automatic;
	}

	public String getfreeCancellation(JSONObject  jObjcar){
		String freeCancellation = null;
		try {
			freeCancellation =   jObjcar.getString("freeCancellation")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return freeCancellation;
	}

	/**
	 * Reads large_image_url as a plain string, while getPhotoThump reads the same key as an array.
	 * For any given object, only one of the two methods can succeed.
	 */
	public String getPhoto(JSONObject  jObjcar){
		String photoPath = null;
		try {
			photoPath =   jObjcar.getString("large_image_url")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return photoPath;
	}

	public String getPhotoimage_smallLogo(JSONObject  jObjcar){
		String image_small_logo = null;
		try {
			JSONObject jObjsupplier = jObjcar.getJSONObject("supplier") ;
			image_small_logo =   jObjsupplier.getString("smallLogo")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return image_small_logo;
	}

	/**
	 * Expects large_image_url to be an array whose first element is an object that again holds a
	 * large_image_url string. An empty array throws at index 0, and the method then returns null.
	 */
	public String getPhotoThump(JSONObject  jObjcar){
		JSONArray jArrayImage = null;
		JSONObject jObjImage = null;
		String thumImage = null;
		try {
			jArrayImage =   jObjcar.getJSONArray("large_image_url")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			if (jArrayImage != null) jObjImage =   jArrayImage.getJSONObject( 0)  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		} 

		try {
			if (jObjImage != null) thumImage =   jObjImage.getString("large_image_url")  ;  

		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return thumImage;
	}


	public String getSmallSuitcase(JSONObject  jObjcar){
		String smallSuitcase = null;
		try {
			smallSuitcase =   jObjcar.getString("smallSuitcase")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return smallSuitcase;
	}



	public String getBigSuitcase(JSONObject  jObjcar){
		String bigSuitcase = null;
		try {
			bigSuitcase =   jObjcar.getString("bigSuitcase")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bigSuitcase;
	}


	/**
	 * Reads the same key as getSpecial_offer_text and returns the same result.
	 */
	public String getSpecialOfferText(JSONObject  jObjcar){
		String special_offer_text = null;
		try {
			special_offer_text =   jObjcar.getString("special_offer_text")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return special_offer_text;
	}

	public String getInsurancePkg(JSONObject  jObjcar){
		String insurancePkg = null;
		try {
			insurancePkg =   jObjcar.getString("insurancePkg")  ;  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return insurancePkg;
	}

}
