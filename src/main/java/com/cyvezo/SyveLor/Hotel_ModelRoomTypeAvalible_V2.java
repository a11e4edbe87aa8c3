/*
 * Wraps one available room from a flat org.json record, where name, board, price, special deal,
 * identifiers and counts sit directly on the object instead of inside a price-entry array as in
 * Hotel_ModelRoomTypeAvalible_V1. Each getter re-reads its key, caches the value in a private
 * field and returns it. Failures print the stack trace and keep the previous or default value.
 * getPolicySpecialDeal renders an HTML snippet from the shared font, bold and break tag strings.
 */
package com.cyvezo.SyveLor;

import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_ModelRoomTypeAvalible_V2
{
	public JSONObject obj;
	private Double Price;
	/**
	 * Most string fields start as "", so a missing key returns "" rather than null; roomKey has no
	 * default and returns null until it is read.
	 */
	private String RoomName				= "";
	private String RoomType				= "";
	private Boolean isPromotion;
	private String PolicySpecialDeal	= "";
	private String idRoomAvalible		= "";
	private String roomKey;
	private String roomsLeft			= "";
	private String maxAdult				= "";

	

	String tagColor				= "<font color=\"#FF9900\">";
	String closeTagColor		= "</font>";

	String tagFontSize2			= "<font size=\"2\">";
	String tagFontSize3			= "<font size=\"3\">";
	String closeTagFonrSize		= "</font>";

	String tagBold				= "<b>";
	String closeTagBold			= "</b>";
	String tagBR				= "<br>";
	
//Constuctor	 
	public Hotel_ModelRoomTypeAvalible_V2(){}
	public Hotel_ModelRoomTypeAvalible_V2(JSONObject obj){
		this.obj  = obj;
	}
//End Constuctor
	

	public JSONObject getObj() {
		return obj;
	}
	public String getRoomName() {

		try {
			RoomName  = obj.getString("roomName");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return RoomName;
	}

	public String getRoomType() {

		try {
			// getRoomType returns the board name from roomBoardName.
			RoomType  = obj.getString("roomBoardName");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return RoomType;
	}

	public Double getPrice() {

		Double pricesToday = 0.0;
		try {
			// Commas are stripped before parsing, so "3,150.75" becomes 3150.75. Text that
			// parseDouble rejects throws NumberFormatException, which is not caught here.
			String pricesToday_ = obj.getString("price");
			Hotel_Debug.out("pricesToday_HotelV2 :: "+pricesToday_);
			String pricesToday_newWord  =  pricesToday_.replace(",", "");
			pricesToday  =  Double.parseDouble(pricesToday_newWord);
			Hotel_Debug.out("pricesToday_:: "+pricesToday_);
			Hotel_Debug.out("pricesToday_newWord:: "+pricesToday_newWord);
			Hotel_Debug.out("pricesToday:: "+pricesToday);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Price = pricesToday;
		return Price;
	}

	public Boolean getIsPromotion() {

		Boolean statuses = false;
		try {
			// Reads specialDeal.status straight from the room object; false when either key is
			// missing.
			statuses = Boolean.valueOf((obj.getJSONObject("specialDeal").getBoolean("status")));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if(statuses ==null){
			isPromotion = false;
		}else{
			isPromotion = statuses;
		}
		return isPromotion;
	}
	
	public String getPolicySpecialDeal(){

		
	
		String detail = "";
		try {
			// A missing detail still yields the "Special deal" header followed by an empty "- "
			// line.
			detail =  obj.getJSONObject("specialDeal").getString("detail");	
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String totalString = "";
		//ADD Head
		String str = tagColor+tagFontSize3+tagBold+"Special deal"+closeTagBold+closeTagFonrSize+closeTagColor+tagBR;
		totalString += str;
		
		//ADD DETAIL
		String strdetail = "";
		strdetail = tagFontSize2+"- "+detail+closeTagFonrSize+tagBR;		
		totalString += strdetail;

		PolicySpecialDeal = totalString;

		return PolicySpecialDeal;
	}
	
	public String getIdRoomAvalible() {

		try
		{
			// The room identifier comes from roomId; roomKey is a separate value read by
			// getRoomKeyAvalible.
			idRoomAvalible = obj.getString("roomId");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return idRoomAvalible;
	}
	
	public String getRoomKeyAvalible() {

		try
		{
			roomKey = obj.getString("roomKey");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return roomKey;
	}
	
	public String getRoomsLeft() {

		try
		{
			// roomsLeft and maxAdult are returned as text, not parsed to numbers.
			roomsLeft = obj.getString("roomsLeft");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return roomsLeft;
	}
	
	public String getMaxAdult() {

		try
		{
			maxAdult = obj.getString("maxAdult");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return maxAdult;
	}
	
}
