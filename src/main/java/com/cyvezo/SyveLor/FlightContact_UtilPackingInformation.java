/*
 * Static helpers that turn form data held under display tags into request maps keyed by API field
 * names. Each input element is a map holding a "guest" map. The guest packer builds one output map
 * per element, while the contact packer reads only the first element and adds email, phone and
 * tick.
 */
package com.cyvezo.SyveLor;

import java.util.ArrayList;
import java.util.HashMap;

public class FlightContact_UtilPackingInformation {
	/**
	 * The Key_ names are output keys for the contact map. The TAG_ names below are the keys read
	 * from each input "guest" map.
	 */
	static String Key_titlename 						= "title";
	static String Key_firstname 						= "firstName";
	static String	Key_lastname 					= "lastName";
	static String Key_email 							= "email";
	static String Key_phone 							= "mobilePhone";
	
	
	
	static String TAG_TITLE_NAME 						= "Title_Name";
	static String TAG_NAME 								= "Name";
	static String TAG_LASTNAME 						= "LastName";
	static String TAG_EMAIL 								= "Email";
	static String TAG_CONFRIMEMAIL 				= "Emailconfrim";
	static String TAG_PHONE 							= "Phone";
	static String TAG_TICK 								= "Tick";

	static String TAGMR 									= "Mr";
	static String TAGMRS 									= "Ms";

	static String TAG_COT 											= "Country_of_passport";
	static String TAG_BIRTH 										= "Dateforbirth";
	static String TAG_PASSENGERTYPE 						= "passengerType";
	static String TAG_BAGGAGEKEYDEPARTURE 			= "baggageKeydeparture";
	static String TAG_BAGGAGEKEYDEPARTURERETURN = "baggageKeydeparturereturn";

	
	
	
	/**
	 * These are output keys for each passenger map. The passport country is written under a
	 * different name from its TAG_COT input key.
	 */
	static String Guest_titlename 						= "title";
	static String Guest_firstname 						= "firstName";
	static String Guest_lastname 							= "lastName";
	static String Guest_country_passport 			= "CountryOfPassport";
	static String Guest_Dateforbirth 					= "Dateforbirth";
	static String Guest_passengerType 				= "passengerType";
	static String Guest_baggageKeydeparture 	= "baggageKeydeparture";
	static String Guest_baggageKeydeparturereturn = "baggageKeydeparturereturn";

	public static ArrayList<HashMap<String, Object>> packBookingInformationForGuest(ArrayList<Object> hotelDetail) {
		ArrayList<HashMap<String, Object>> allGuestDetail = new ArrayList<HashMap<String, Object>>();
		
		// An empty list gives an empty result. Each element must be a map with a "guest" map, or
		// the casts and gets fail; tags missing from a guest are stored as null values.
		for (int i = 0; i < hotelDetail.size(); i++) {
			HashMap<String, Object>	 itemguest	 = (HashMap<String, Object>) ((HashMap<String, Object>) hotelDetail.get(i)).get("guest");
			HashMap<String, Object> data = new HashMap<String, Object>();
				data.put(Guest_titlename, itemguest.get(TAG_TITLE_NAME));
				data.put(Guest_firstname, itemguest.get(TAG_NAME));
				data.put(Guest_lastname, itemguest.get(TAG_LASTNAME));
				data.put(Guest_Dateforbirth, itemguest.get(TAG_BIRTH));
				data.put(Guest_country_passport, itemguest.get(TAG_COT));
				data.put(Guest_passengerType, itemguest.get(TAG_PASSENGERTYPE));
				data.put(Guest_baggageKeydeparture, itemguest.get(TAG_BAGGAGEKEYDEPARTURE));
				data.put(Guest_baggageKeydeparturereturn, itemguest.get(TAG_BAGGAGEKEYDEPARTURERETURN));
			
			allGuestDetail.add(data);
		}
		
		
		return allGuestDetail;
	}
	
	
	public static HashMap<String, Object> packBookingInformationForContact(ArrayList<Object> hotelDetail) {
		// Only the first element supplies contact details, and an empty list throws
		// IndexOutOfBoundsException.
		HashMap<String, Object>	 itemguest	 = (HashMap<String, Object>) ((HashMap<String, Object>) hotelDetail.get(0)).get("guest");
		HashMap<String, Object> data = new HashMap<String, Object>();
			data.put(Key_titlename, itemguest.get(TAG_TITLE_NAME));
			data.put(Key_firstname, itemguest.get(TAG_NAME));
			data.put(Key_lastname, itemguest.get(TAG_LASTNAME));
			data.put(Key_email, itemguest.get(TAG_EMAIL));
			data.put(Key_phone, itemguest.get(TAG_PHONE));
			// "Tick" is used as both the input and the output key, so it passes through unchanged.
			data.put(TAG_TICK, itemguest.get(TAG_TICK));		
		
		return data;
	}
	
}
