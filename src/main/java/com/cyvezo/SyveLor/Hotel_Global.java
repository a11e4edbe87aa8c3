/*
 * Holds booking and search state for the whole process in one lazily created instance that screens
 * read and write through getInstance. It extends Activity but is built through its private
 * constructor, not started by the system. Besides mutable search and booking fields, it carries
 * fixed tables for languages, currencies and distance units. Each table is a list of maps with
 * string keys and string values, built by instance initializers.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.InputSource;

public class Hotel_Global extends Activity {
	public Boolean ENVIROMENT_LIVE = false;
	public int AmountRooms;
	public int AmountAdults;
	public int AmountChild;
	public GregorianCalendar DateCheckin;
	public GregorianCalendar DateCheckOut;
	/**
	 * Stored apart from DateCheckin and DateCheckOut; nothing in this class derives it from them,
	 * so callers must keep the three in step.
	 */
	public int AmountNight;

	public Boolean SearchByLocation;
	public String displayLocation;
	public boolean[] tmpSelectStar_global; // SELECT_STAR
	public boolean[] tmpSelectArea_global;
	public ArrayList<HashMap<String, Object>> ExchangeRate = new ArrayList<HashMap<String, Object>>();
	public ArrayList<HashMap<String, Object>> CountryOfPassportList = new ArrayList<HashMap<String, Object>>();
	InputSource inputSrcLang;
	public ArrayList<Object> BookingPackContact = new ArrayList<Object>();
	public Map<String, Object> myLnag = new HashMap<String, Object>();
	public Map<String, Object> myCurrency = new HashMap<String, Object>();
	public Map<String, Object> myDistance = new HashMap<String, Object>();

	public Hotel_ModelRoomTypeAvalible_V1 SelectRoomTypeForBook = new Hotel_ModelRoomTypeAvalible_V1();
	public Hotel_ModelRoomTypeAvalible_V2 SelectRoomTypeForBookV2 = new Hotel_ModelRoomTypeAvalible_V2();

	public ArrayList<HashMap<String, Object>> FilterStars = new ArrayList<HashMap<String, Object>>();
	public ArrayList<HashMap<String, Object>> FilterPrices = new ArrayList<HashMap<String, Object>>();
	public ArrayList<HashMap<String, Object>> FilterArea = new ArrayList<HashMap<String, Object>>();

	/**
	 * Null until the first getInstance call, after which the same object is returned for the rest
	 * of the process.
	 */
	private static Hotel_Global instance = null;

	private Hotel_Global() {
		// Exist to defeat instantiation.
	}

	/**
	 * Synchronized so two threads calling at once cannot both see null and create separate
	 * instances.
	 */
	public static synchronized Hotel_Global getInstance() {
		if (instance == null) {
			instance = new Hotel_Global();
		}
		return instance;
	}

	public Boolean StatusLogin = false;

	public Boolean CHNAGE_SEARCH = false;
	public Boolean hideSeven = false;
	public String Cancellation = "";
	public String remark = "";
	public JSONObject SelectedLocation = null;
	public JSONObject SelectedHotel = new JSONObject();
	public Boolean PayAtHotel = false;
	public String termType = "";
	public JSONObject AllocateResponse = new JSONObject();
	public JSONArray PaymentDetailsAtHotelArray = new JSONArray();
	public String RoomID = "";
	public JSONArray ListHotelAvaleble = new JSONArray();
	public JSONArray ListHotelAvalebleFilterResults = new JSONArray();
	/**
	 * Starts null, unlike ListHotelAvaleble which starts as an empty array, so readers must check
	 * for null before use.
	 */
	public JSONArray ListHistoryBooking = null;

	public JSONArray ListPromotion = null;

	public Boolean changeDate = false;

	/**
	 * Static, unlike the other flags, so it is shared at class level and is reachable without
	 * getInstance.
	 */
	public static Boolean StatusChangePage = false;
	public String HotelID = "";

	public boolean statusBack = false;

	public boolean loginByEmail = true;
	public String gmailLoginFacebook = "";
	
	
	public Boolean currencyChange = false;
	public Boolean languageChange = false;
	
	public JSONObject promotionListbject = null;
	
	public Boolean versionCheckerNull = false;

	// Config
	public ArrayList<HashMap<String, Object>> ListLanguages = new ArrayList<HashMap<String, Object>>() {
		// The anonymous ArrayList subclass declares a serialVersionUID because ArrayList is
		// Serializable; the instance initializer below fills the list.
		private static final long serialVersionUID = 1L;

		// Each language entry maps ID, Locale, Name and Key; ID and Locale hold the language code,
		// while Key can differ, as with Chinese ("zh" versus "CN").
		final Map<String, Object> eng = new HashMap<String, Object>() {
			{
				put("ID", "en");
				put("Locale", "en");
				put("Name", "English");
				put("Key", "EN");

			}
		};
		final Map<String, Object> ja = new HashMap<String, Object>() {
			{
				put("ID", "ja");
				put("Locale", "ja");
				put("Name", "日本語");
				put("Key", "JA");
			}
		};
		final Map<String, Object> ru = new HashMap<String, Object>() {
			{
				put("ID", "ru");
				put("Locale", "ru");
				put("Name", "Русский");
				put("Key", "RU");
			}
		};
		final Map<String, Object> th = new HashMap<String, Object>() {
			{
				put("ID", "th");
				put("Locale", "th");
				put("Name", "ภาษาไทย");
				put("Key", "TH");

			}
		};
		final Map<String, Object> cn = new HashMap<String, Object>() {
			{
				put("ID", "zh");
				put("Locale", "zh");
				put("Name", "汉语");
				put("Key", "CN");
			}
		};

		{
			// The add order sets list order, with English first; the casts succeed because each
			// map is an anonymous HashMap subclass.
			add((HashMap<String, Object>) eng);
			add((HashMap<String, Object>) ja);
			add((HashMap<String, Object>) ru);
			add((HashMap<String, Object>) th);
			add((HashMap<String, Object>) cn);
		}
	};
	public ArrayList<HashMap<String, Object>> ListCurreny = new ArrayList<HashMap<String, Object>>() {
		private static final long serialVersionUID = 1L;

		// Each currency entry holds a numeric ID stored as a string, the currency code, a display
		// name and a sign, so ID lookups must compare strings, not ints.
		final Map<String, Object> aud = new HashMap<String, Object>() {
			{
				put("ID", "8");
				put("Currency", "AUD");
				put("Name", "Australian dollar");
				put("Sign", "AU$");

			}
		};
		final Map<String, Object> eur = new HashMap<String, Object>() {
			{
				put("ID", "45");
				put("Currency", "EUR");
				put("Name", "European Euro");
				put("Sign", "€");
			}
		};
		final Map<String, Object> gbp = new HashMap<String, Object>() {
			{
				put("ID", "48");
				put("Currency", "GBP");
				put("Name", "British Pound");
				put("Sign", "£");
			}
		};
		final Map<String, Object> hkd = new HashMap<String, Object>() {
			{
				put("ID", "56");
				put("Currency", "HKD");
				put("Name", "Hong Kong Dollar");
				put("Sign", "HK$");

			}
		};
		final Map<String, Object> jpy = new HashMap<String, Object>() {
			{
				put("ID", "70");
				put("Currency", "JPY");
				put("Name", "Japanese Yen");
				put("Sign", "¥");

			}
		};
		final Map<String, Object> sgd = new HashMap<String, Object>() {
			{
				put("ID", "127");
				put("Currency", "SGD");
				put("Name", "Singapore Dollar");
				// Singapore's sign is the code itself rather than a symbol.
				put("Sign", "SGD");

			}
		};
		final Map<String, Object> thb = new HashMap<String, Object>() {
			{
				put("ID", "136");
				put("Currency", "THB");
				put("Name", "Thai Baht");
				put("Sign", "฿");

			}
		};
		final Map<String, Object> usd = new HashMap<String, Object>() {
			{
				put("ID", "147");
				put("Currency", "USD");
				put("Name", "US Dollar");
				put("Sign", "$");

			}
		};
		{
			// Entries are added in alphabetical order of currency code, AUD through USD.
			add((HashMap<String, Object>) aud);
			add((HashMap<String, Object>) eur);
			add((HashMap<String, Object>) gbp);
			add((HashMap<String, Object>) hkd);
			add((HashMap<String, Object>) jpy);
			add((HashMap<String, Object>) sgd);
			add((HashMap<String, Object>) thb);
			add((HashMap<String, Object>) usd);

		}
	};
	public ArrayList<HashMap<String, Object>> ListDistnace = new ArrayList<HashMap<String, Object>>() {
		private static final long serialVersionUID = 1L;

		final Map<String, Object> KM = new HashMap<String, Object>() {
			{
				put("ID", "KM");
				put("Name", "Kilometer");
				put("Display", "km");
				// Convert is meters per unit stored as a string (1000.0 per kilometer, 1609.344
				// per mile), so it must be parsed before arithmetic.
				put("Convert", "1000.0");

			}
		};
		final Map<String, Object> Mile = new HashMap<String, Object>() {
			{
				put("ID", "mile");
				put("Name", "Mile");
				put("Display", "mile");
				put("Convert", "1609.344");

			}
		};

		{
			add((HashMap<String, Object>) KM);
			add((HashMap<String, Object>) Mile);

		}
	};
}
