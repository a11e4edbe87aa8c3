/*
 * Wraps one available room held as an org.json object. Price, promotion, cancellation-status and
 * lifetime getters go through getHotelAvailableRoomPrices, which re-reads the
 * "HotelAvailableRoomPrices" array and takes its first element, so these getters consult only that
 * first price entry. getPolicySpecialDeal and getCancelationPolicy build HTML snippets from the
 * shared font, bold and break tag strings, and getCancelationPolicy gets its data from
 * getObjdicCancel. JSON read errors are printed, and the getter returns its fallback or the
 * field's previous value.
 */
package com.cyvezo.SyveLor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_ModelRoomTypeAvalible_V1
{
	public JSONObject obj;
	private Double Price;
	private String RoomName;
	private String RoomType;
	JSONObject HotelAvailableRoomPrices;
	JSONObject ObjdicCancel;
	private Boolean isPromotion;
	private Boolean statIsCacel;
	private Boolean statFreeCancel;
	private String PolicySpecialDeal;
	private String CancelationPolicy;
	private String idRoomAvalible;

	/**
	 * HTML fragments shared by the two policy builders. Headers combine the colour tag, size 3 and
	 * bold; detail lines use size 2; each part ends with <br>.
	 */
	String tagColor				= "<font color=\"#FF9900\">";
	String closeTagColor		= "</font>";

	String tagFontSize2			= "<font size=\"2\">";
	String tagFontSize3			= "<font size=\"3\">";
	String closeTagFonrSize		= "</font>";

	String tagBold				= "<b>";
	String closeTagBold			= "</b>";
	String tagBR				= "<br>";
	
//Constuctor	 
	public Hotel_ModelRoomTypeAvalible_V1(){}
	public Hotel_ModelRoomTypeAvalible_V1(JSONObject obj){
		this.obj  = obj;
	}
//End Constuctor
	

	public JSONObject getObj() {
		return obj;
	}
	public String getRoomName() {

		try {
			RoomName  = obj.getString("room_name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return RoomName;
	}

	public String getRoomType() {

		try {
			RoomType  = obj.getString("room_type");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return RoomType;
	}

	public Double getPrice() {

		Double pricesToday = 0.0;
		try {
			// netPrice of the first price entry, with commas stripped before parsing: "2,400"
			// becomes 2400.0. Text that parseDouble rejects throws NumberFormatException, which is
			// not caught here.
			String pricesToday_ = getHotelAvailableRoomPrices().getString("netPrice");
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
	
	public Double getPriceNoTaxesAndFees(){
		
		Double PriceNoTaxesAndFees = 0.0;
		try {
			// Parsed the same way as netPrice; 0.0 is returned when priceNoTaxesAndFees is
			// missing.
			String PriceNoTaxesAndFees_str = getHotelAvailableRoomPrices().getString("priceNoTaxesAndFees");
			String PriceNoTaxesAndFees_str_remove  =  PriceNoTaxesAndFees_str.replace(",", "");
			PriceNoTaxesAndFees  =  Double.parseDouble(PriceNoTaxesAndFees_str_remove);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return PriceNoTaxesAndFees;
	}
	
	
	
	
	/**
	 * Each call re-reads the array and stores element 0 in HotelAvailableRoomPrices. If element 0
	 * cannot be read, the previously stored entry is returned.
	 */
	public JSONObject getHotelAvailableRoomPrices() {

		JSONArray JsonArray = null;

		try {
			JsonArray  = obj.getJSONArray("HotelAvailableRoomPrices");	
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		try
		{
			HotelAvailableRoomPrices = JsonArray.getJSONObject(0);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return HotelAvailableRoomPrices;
	}
	/**
	 * Returns cancellation_policy of the first price entry; getCancelationPolicy then reads a
	 * further cancellation_policy nested inside this object.
	 */
	public JSONObject getObjdicCancel() {

		JSONArray JsonArray = null;

		try {
			JsonArray  = obj.getJSONArray("HotelAvailableRoomPrices");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		try
		{
			ObjdicCancel = JsonArray.getJSONObject(0).getJSONObject("cancellation_policy");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return ObjdicCancel;

	}


	public Boolean getIsPromotion() {

		Boolean statuses = false;
		try {
			// Reads specialDeal.status of the first price entry; false when either key is missing.
			statuses = Boolean.valueOf((getHotelAvailableRoomPrices().getJSONObject("specialDeal").getBoolean("status")));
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

	public Boolean getStatIsCacel() {

		try
		{
			// isCancellation of the first price entry; the field stays null until a read succeeds.
			statIsCacel = getHotelAvailableRoomPrices().getBoolean("isCancellation");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return statIsCacel;
	}

	public Boolean getStatFreeCancel() {

		try
		{
			// isFreeCancellation of the first price entry; the field stays null until a read
			// succeeds.
			statFreeCancel = getHotelAvailableRoomPrices().getBoolean("isFreeCancellation");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return statFreeCancel;
	}

	public String getPolicySpecialDeal(){

		String detail = "";
		try {
			detail =  getHotelAvailableRoomPrices().getJSONObject("specialDeal").getString("detail");	
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String totalString = "";
		//ADD Head
		String str = tagColor+tagFontSize3+tagBold+"Special deal"+closeTagBold+closeTagFonrSize+closeTagColor+tagBR;
		totalString += str;
		
		//ADD DETAIL
		String strdetail = "";
		// A missing detail still yields the header and an empty "- " line. For detail "10% off",
		// the result is the "Special deal" header plus <br>, then a size-2 "- 10% off" plus <br>.
		strdetail = tagFontSize2+"- "+detail+closeTagFonrSize+tagBR;		
		totalString += strdetail;

		PolicySpecialDeal = totalString;

		return PolicySpecialDeal;
	}

	public String getCancelationPolicy() {

		String stringText = ""; 

		//ADD HEADER
		String str = tagColor+tagFontSize3+tagBold+"Cancellation Policy"+closeTagBold+closeTagFonrSize+closeTagColor+tagBR;			
		stringText += str;
		//END ADD HEADER---------------------------------------------------------------
		
		JSONObject Obj = null;
		try {
			// The path read is first price entry → cancellation_policy → cancellation_policy →
			// cancellationPolicy. Obj, the middle object, also supplies the Remark array read
			// later.
			Obj = getObjdicCancel().getJSONObject("cancellation_policy");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONObject myJsonObj = null;
		
		try {
			myJsonObj = Obj.getJSONObject("cancellationPolicy");
		} catch (JSONException e) {
			e.printStackTrace();
		}


		 //ADD PARAGAPHArray Cancel
		for(int j= 0; myJsonObj != null && myJsonObj.names() != null && j < myJsonObj.names().length(); j++){
			String name  = "";
			try {
				name = myJsonObj.names().getString(j);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			//-------break
			if(name.equals("PolicyBreakDown")){
				JSONArray JSONArraybr = new JSONArray();
				try {
					JSONArraybr = Obj.getJSONObject("cancellationPolicy").getJSONArray("PolicyBreakDown");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				if(JSONArraybr.length() != 0){
					Hotel_Debug.out("PUSH KEY IN HERE");
				}
				
			}
			

			//-----end break
			if(!name.equals("PolicyBreakDown")){
				String cancleDetail = "";
				try {
					cancleDetail  = tagFontSize2+"- "+Obj.getJSONObject("cancellationPolicy").getString(name)+closeTagFonrSize+tagBR;
				} catch (JSONException e) {
					e.printStackTrace();
				}		
				stringText += cancleDetail;
			}
		}
		// Two breaks separate the policy lines from the remark section.
		stringText += tagBR;
		//ADD REMARCKS--------------------------------------------------------------------
				stringText += tagBR;
		
				JSONArray JSONArrayRemark = null;
				try {
					JSONArrayRemark  = Obj.getJSONArray("Remark");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				
				// The Remark header and lines are added only when Obj has a non-empty Remark
				// array; otherwise the text ends with the two breaks.
				if(JSONArrayRemark != null && JSONArrayRemark.length() != 0){
				String strRemarck = tagColor+tagFontSize3+tagBold+"Remark"+closeTagBold+closeTagFonrSize+closeTagColor+tagBR;			
				stringText += strRemarck;
				
				for (int i = 0; i < JSONArrayRemark.length(); i++)
				{
					String remarkDetail  = "";
				      try {
				    	  remarkDetail  = tagFontSize2+"- "+JSONArrayRemark.getString(i)+closeTagFonrSize+tagBR;
						} catch (JSONException e) {
							e.printStackTrace();
						}
					stringText += remarkDetail;
				}
			}

		 
		CancelationPolicy = stringText;


		return CancelationPolicy;
	}

	
	public String getIdRoomAvalible() {

		try
		{
			// The id of the room object itself, not of its price entry.
			idRoomAvalible = obj.getString("id");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return idRoomAvalible;
	}
	
	public String getLifeTime(){
		
		String LifeTime = "";
		try {
			// lifeTime of the first price entry as stored, or "" when absent.
			LifeTime = getHotelAvailableRoomPrices().getString("lifeTime");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return LifeTime;
		
	}
	
	public String GetCancellationPolicy(){
		
		String Cancel = "";
		
		try {
			// Reads the value under the string key "0" of the cancellationPolicyTextShow object;
			// "" when absent.
			Cancel = getHotelAvailableRoomPrices().getJSONObject("cancellationPolicyTextShow").getString("0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Cancel;
		
	}
	
	
	
}
