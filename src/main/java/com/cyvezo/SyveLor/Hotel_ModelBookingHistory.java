/*
 * Wraps one booking-history JSON object and exposes its values through getters that read the JSON
 * again on every call. The constructor keeps the object and takes the first element of its
 * "HotelRsvns" array as hotelRsvnsObj. Most getters read that reservation and its nested "Hotel"
 * and "HotelAvailableRoom" objects, while the contact getters read the top-level object. Each
 * getter stores what it read in a matching field and returns it. On a missing key the
 * JSONException is only logged, and the field's current value is returned, which is null or 0
 * unless an earlier call set it. Derived getters combine others: rooms with room name, guest
 * totals summed over rooms, and dates reformatted for display.
 */
package com.cyvezo.SyveLor;

import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_ModelBookingHistory {
	
	public JSONObject obj;
	public JSONObject hotelRsvnsObj;
	private String nameHotel;
	private String rsvnID;
	private String pin_code;
	private String descriptionHotel;
	private String addressfull;
	private int starRate;
	private Double lat;
	private Double lng;
	private String statusBooking;
	private String dateCheckin;
	private String dateCheckout;
	private String roomname;
	private String roomtype;
	private String addonRoomBoard;
	private String cancelText;
	private int amountRoom;
	private int amountAdult;
	private int amountChild;
	private String fullRoomnameAndAmount;
	private String pathThumpImage;
	private String totalPrice;
	private String totalPriceFormat;
	private String bookingID;
	private int diffday;
	private String country_of_passport_contact;
	private JSONArray guestAll;
	private String titlename_contact;
	private String firstname_contact;
	private String lastname_contact;
	private String dateCheckinDisplay;
	private String dateCheckoutDisplay;
	
	/**
	 * Pattern used to parse the raw checkin and checkout strings before they are reformatted; it
	 * is static and shared by every instance.
	 */
	static String formatDateDisplay = "yyyy-MM-dd";


	
	
	public Hotel_ModelBookingHistory(JSONObject obj) {
		super();
		this.obj = obj;
		Hotel_Debug.out("objModelBooking:::"+obj);
		// If "HotelRsvns" is missing or empty, hotelRsvnsObj stays null, and any getter that reads
		// from it then throws NullPointerException, which their JSONException catches do not
		// handle.
		this.hotelRsvnsObj = this.getHotelRsvnsObj();
	}
	
    public String getNameHotel() {
    	try {
			
			nameHotel = this.hotelRsvnsObj.getJSONObject("Hotel").getString("name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return
			nameHotel;
	}




    /**
     * Only index 0 is used, so any further reservations in the array are ignored; calling this
     * again re-reads and reassigns the field.
     */
    public JSONObject getHotelRsvnsObj() {
		try {
			JSONArray arr = obj.getJSONArray("HotelRsvns");
			hotelRsvnsObj = arr.getJSONObject(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hotelRsvnsObj;
	}


	public String getRsvnID() {
		try {
			rsvnID = hotelRsvnsObj.getString("hotel_rsvn_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rsvnID;
	}
	public String getpin_codeID() {
		try {
			pin_code = hotelRsvnsObj.getString("pin_code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pin_code;
	}




	public String getAddressfull() {
		try {

			addressfull = hotelRsvnsObj.getJSONObject("Hotel").getString("address_full");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return addressfull;
	}




	


	public int getStarRate() {
		try {
			starRate = hotelRsvnsObj.getJSONObject("Hotel").getInt("star_rating");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return starRate;
	}


	public Double getLat() {
		try {
			lat = hotelRsvnsObj.getJSONObject("Hotel").getDouble("lat");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return lat;
	}


	public String getDescriptionHotel() {
		return descriptionHotel;
	}


	public Double getLng() {
		try {
			lng = hotelRsvnsObj.getJSONObject("Hotel").getDouble("lng");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return lng;
	}




	/**
	 * Only the first entry of "HotelPhotos" is used.
	 */
	public String getPathThumpImage() {
		try {
			pathThumpImage = hotelRsvnsObj.getJSONObject("Hotel").getJSONArray("HotelPhotos").getJSONObject(0).getString("photo_path");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pathThumpImage;
	}




	public String getFullRoomnameAndAmount() {
		// Counts the rooms, then adds the room name; for example, two rooms named "Deluxe" give "2
		// x Deluxe".
		this.fullRoomnameAndAmount = getAmountRoom()+" x "+getRoomname();
		return this.fullRoomnameAndAmount;
	}
	
	public int getAmountRoom() {
		JSONArray arr = null;
		try {
			arr = hotelRsvnsObj.getJSONObject("HotelAvailableRoom").getJSONObject("room_criteria").getJSONArray("rooms");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A missing rooms path leaves arr null, so this line throws instead of returning the
		// field's last value as the other getters do.
		amountRoom = arr.length();
		return amountRoom;
	}




	public String getRoomname() {
		try {
			roomname = hotelRsvnsObj.getJSONObject("HotelAvailableRoom").getString("room_name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return roomname;
	}




	public String getRoomtype() {
		return roomtype;
	}




	public String getDateCheckin() {
		try {
			dateCheckin = hotelRsvnsObj.getJSONObject("HotelAvailableRoom").getJSONObject("room_criteria").getString("checkin");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dateCheckin;
	}




	public String getDateCheckout() {
		try {
			dateCheckout = hotelRsvnsObj.getJSONObject("HotelAvailableRoom").getJSONObject("room_criteria").getString("checkout");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dateCheckout;
	}




	public String getStatusBooking() {
		
		try {
			statusBooking = hotelRsvnsObj.getString("booking_status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return statusBooking;
	}




	public String getTotalPrice() {
		try {
			totalPrice = hotelRsvnsObj.getString("total_price");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return totalPrice;
	}
	public double getPrice() {
		// Unlike the string getters, a missing "price" yields 0.0.
		double delivPrice = 0.0;
		try {
			delivPrice = hotelRsvnsObj.getDouble("price");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return delivPrice;
	}




	public String getTotalPriceFormat() {
		// Any exception from Hotel_Util.SubStringPrice, including one caused by a null total,
		// falls back to the unformatted total string.
		String tmpTotalPrice = this.getTotalPrice();
		try {
			totalPriceFormat = Hotel_Util.SubStringPrice(tmpTotalPrice);
		} catch (Exception e) {
			totalPriceFormat = tmpTotalPrice;
		}
		return totalPriceFormat;
	}




	public String getBookingID() {
		try {
			bookingID = hotelRsvnsObj.getString("booking_no");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bookingID;
	}

	public String getDateCheckinDisplay() {
        String dateCheckin = getDateCheckin();
        // The raw date is parsed with formatDateDisplay and shown with the pattern "EE dd MMM
        // yyyy" (weekday, day, month, year), all through Hotel_DateUtilities.
        Date dDateFrom = Hotel_DateUtilities.stringToDate(formatDateDisplay,dateCheckin);
        GregorianCalendar gcalcheckin = Hotel_DateUtilities.DateToGregorianCalendar(dDateFrom);
        String formatDateCheckin = "EE dd MMM yyyy";
        dateCheckinDisplay = Hotel_DateUtilities.formatDateDisplay(formatDateCheckin,gcalcheckin);
		return dateCheckinDisplay;
	}
	public String getDateCheckoutDisplay() {
		String dateCheckout = getDateCheckout();
		 Date dDateTo = Hotel_DateUtilities.stringToDate(formatDateDisplay,dateCheckout);
	        GregorianCalendar gcalcheckout = Hotel_DateUtilities.DateToGregorianCalendar(dDateTo);
	        String formatDateCheckout = "EE dd MMM yyyy";
	        dateCheckoutDisplay = Hotel_DateUtilities.formatDateDisplay(formatDateCheckout,gcalcheckout);
		return dateCheckoutDisplay;
	}
	public int getDiffday() {
		// Re-reads both raw dates on every call and passes them unparsed to
		// Hotel_DateUtilities.DiffDateDay.
		diffday = Hotel_DateUtilities.DiffDateDay(this.getDateCheckin(),this.getDateCheckout());
		return diffday;
	}




	public String getCancelText() {
		try {
			// The key is read exactly as written here, so it must match the payload's key letter
			// for letter.
			cancelText = hotelRsvnsObj.getString("cancalation_policy");
			Hotel_Debug.out("cancelText :: "+cancelText);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cancelText;
	}




	public String getAddonRoomBoard() {
		
		try {
			addonRoomBoard = hotelRsvnsObj.getJSONObject("HotelAvailableRoom").getJSONObject("HotelAvailableRoomBoard").getString("name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return addonRoomBoard;
	}
	
	public int getAmountChild() {
		// Adds the "Child" count of each room, and a room without the key adds 0. For example,
		// rooms {Adult 2, Child 1} and {Adult 1} give 1 child and 3 adults. A null room list makes
		// the loop throw.
		JSONArray listRoom = getArrayRoom();
		int sumChild = 0;
		for (int i = 0; i < listRoom.length(); i++) {
			int tmpSumChild = 0;
			try {
				tmpSumChild = listRoom.getJSONObject(i).getInt("Child");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			sumChild += tmpSumChild;
			
		}
		amountChild = sumChild;
		return amountChild;
	}
	
	public int getAmountAdult() {
		JSONArray listRoom = getArrayRoom();
		int sumAdult = 0;
		for (int i = 0; i < listRoom.length(); i++) {
			int tmpSumAdult = 0;
			try {
				tmpSumAdult = listRoom.getJSONObject(i).getInt("Adult");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			sumAdult += tmpSumAdult;
			
		}
		amountAdult = sumAdult;
		return amountAdult;
	}
	
	/**
	 * Reads the same rooms path as getAmountRoom and returns null when it is missing.
	 */
	public JSONArray getArrayRoom(){
		JSONArray listRoom = null;
		try {
			listRoom = hotelRsvnsObj.getJSONObject("HotelAvailableRoom").getJSONObject("room_criteria").getJSONArray("rooms");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listRoom;
	}




	public String getTitlename_contact() {
		try {
			// The contact getters read the top-level booking object, not the reservation.
			titlename_contact = obj.getString("titlename");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return titlename_contact;
	}
	public String getFirstname_contact() {
		try {
			firstname_contact = obj.getString("firstname");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return firstname_contact;
	}
	
	public String getLastname_contact() {
		try {
			lastname_contact = obj.getString("lastname");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return lastname_contact;
	}




	public String getCountry_of_passport_contact() {
		try {
			country_of_passport_contact = obj.getString("country_of_passport");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return country_of_passport_contact;
	}




	public JSONArray getGuestAll() {
		try {
			guestAll = hotelRsvnsObj.getJSONArray("HotelRsvnGuestRecords");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return guestAll;
	}




	public String getPricecurrency() {
		// Starts from the empty string, so a missing "price_currency" returns "" rather than null.
		String pricecurrency = "";
		try {
			pricecurrency = hotelRsvnsObj.getString("price_currency");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pricecurrency;
	}
	
	
}
