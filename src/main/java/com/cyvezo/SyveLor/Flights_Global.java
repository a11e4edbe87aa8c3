/*
 * Holds app-wide shared state for one process as a lazily created singleton reached through
 * getInstance. Screens read and write its public fields directly, so search inputs, selections,
 * result lists and user settings pass between them through this one object. Three lists of
 * language, currency and distance options are built with double-brace initialization when the
 * instance is constructed. Most collections start empty, but several JSON and list fields start as
 * null until some caller assigns them.
 */
package com.cyvezo.SyveLor;

import android.location.Location;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.InputSource;

public class Flights_Global {

	/**
	 * Stays null until the first getInstance call, and later calls return the same object.
	 */
	private static Flights_Global instance = null;
	public Boolean ENVIROMENT_LIVE = true;
	public Location LocationGlobal;
	public ArrayList<HashMap<String, Object>> ExchangeRate = new ArrayList<HashMap<String, Object>>();
	public ArrayList<HashMap<String, Object>> CountryOfPassportList = new ArrayList<HashMap<String, Object>>();
	public ArrayList<Object> BookingPackContact = new ArrayList<Object>();
	public Map<String, Object> myLnag = new HashMap<String, Object>();
	public Map<String, Object> myCurrency = new HashMap<String, Object>();
	public Map<String, Object> myDistance = new HashMap<String, Object>();
	public ArrayList<HashMap<String, Object>> FilterStars = new ArrayList<HashMap<String, Object>>();
	public ArrayList<HashMap<String, Object>> FilterPrices = new ArrayList<HashMap<String, Object>>();
	public ArrayList<HashMap<String, Object>> FilterArea = new ArrayList<HashMap<String, Object>>();
	public Boolean StatusLogin = false;
	/**
	 * The calendar fields start null and the int counters below start at 0 until a caller sets
	 * them.
	 */
	public GregorianCalendar DateCheckin;
	public GregorianCalendar DateCheckOut;
	public int AmountDate;
	public int adult;
	public int child;
	public int infance;
	public int classflight;
	
	public Boolean CHNAGE_SEARCH = false;
	public Boolean SearchByLocation_In  = false;
	/**
	 * The selected locations start null, unlike the JSON arrays beside them, which start empty, so
	 * readers must check for null before use.
	 */
	public JSONObject SelectedLocation_In = null;
	public JSONObject SelectedLocation_Out = null;
	public JSONArray ListSelectedLocation_In  = new JSONArray();
	public JSONArray ListSelectedLocation_Out  = new JSONArray();
	public List<JSONObject> ListLocation_In = new ArrayList<JSONObject>();
	public List<JSONObject> ListLocation_Out = new ArrayList<JSONObject>();
	public JSONArray ListIndexViewRoute  = new JSONArray();
	public List<GregorianCalendar> listCalendar = new ArrayList<GregorianCalendar>();
	InputSource inputSrcLang;
	

	
	public	JSONObject SelectedLocation_In_sort = null;
	public	JSONObject SelectedLocation_Out_sort = null;
	public	 boolean SelectedLocation_Out_Check= false;
	
	public JSONObject SelectedFlights  = new JSONObject();
	public JSONArray ListFlightsAvaleble   = new JSONArray();
	public JSONArray ListFlightslistFlightsTerms   = new JSONArray();
	public JSONArray listFlightsGetExtrasList   = new JSONArray();
	public JSONArray ListFlightsAvalebleFilterResults   = new JSONArray();
	/**
	 * Both history lists start null rather than empty, so a null value means nothing has been
	 * assigned yet.
	 */
	public JSONArray ListHistoryBooking_Flights = null;
	public JSONArray ListHistoryBooking_Hotel = null;
	
	public int Time_HOUR_OF_DAY_In;
	public int Time_HOUR_OF_DAY_Out;
	public int Time_MINUTE_In;
	public int Time_MINUTE_Out;
	public int flightDealId;
	public int tag;
	public int tagCalendar;
	public int tagLocation;
	public int addLocation;
	public int addCalendar;
	public int chooseSlot;
	public int chooseCalendarSlot;
	
	public int cll=0;
	/**
	 * These selection arrays are null until a caller creates them with a length.
	 */
	public boolean tmpSelectStar_global[];
	public boolean tmpSelectArea_global[];
	public String departureAirport_Promotion="";
	public String arrivalAirportAirport_Promotion="";
	public String departureDate_Promotion="";
	public String returnDate_Promotion="";
	public Boolean chooseFromDealPromotion=false;
	public Boolean backToChooseFlight=false;

	public String toAirportCountry="";
	public String fromAirportCountry="";

	/**
	 * The private constructor forces every caller through getInstance, so all screens share one
	 * set of fields.
	 */
	private Flights_Global(){}

	/**
	 * Synchronized so that two threads calling at once cannot each see null and build separate
	 * instances.
	 */
	public static synchronized Flights_Global getInstance(){
		if(instance==null){
			instance=new Flights_Global();

		}
		return instance;
	}

	/**
	 * An anonymous ArrayList subclass. Its field initializers and instance block run in textual
	 * order when the singleton is constructed, so the maps exist before the block adds them.
	 */
	public ArrayList<HashMap<String, Object>> ListLanguages = new ArrayList<HashMap<String, Object>>() {
		// The anonymous subclass is still Serializable through ArrayList, so it declares its own
		// serialVersionUID.
		private static final long serialVersionUID = 1L;
		// Each language map carries the keys ID, Locale, Name and Key, and callers look entries up
		// by these string keys.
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
				put("Name", "\u65e5\ufffd?\ufffd\ufffd?");
				put("Key", "JA");
			}
		};
		final Map<String, Object> ru = new HashMap<String, Object>() {

			{
				put("ID", "ru");
				put("Locale", "ru");
				put("Name", "\u0420\ufffd?\ufffd?\ufffd?\u043a\u0438\u0439");
				put("Key", "RU");
			}
		};
		final Map<String, Object> th = new HashMap<String, Object>() {

			{
				put("ID", "th");
				put("Locale", "th");
				put("Name", "\u0e20\u0e32\u0e29\u0e32\ufffd?\u0e17\u0e22");
				put("Key", "TH");
			}
		};
		final Map<String, Object> cn = new HashMap<String, Object>() {

			{
				put("ID", "zh");
				put("Locale", "zh");
				put("Name", "\ufffd?\u8bed");
				put("Key", "CN");
			}
		};
		{
			// The casts succeed because each map is itself an anonymous HashMap subclass. The add
			// order fixes each entry's list index, starting with eng at index 0.
			add((HashMap<String, Object>) eng);
			add((HashMap<String, Object>) ja);
			add((HashMap<String, Object>) ru);
			add((HashMap<String, Object>) th);
			add((HashMap<String, Object>) cn);
		}
	};

	/**
	 * Each currency map has ID, Currency, Name and Sign as strings. The IDs are kept as strings,
	 * not numbers.
	 */
	public ArrayList<HashMap<String, Object>> ListCurreny = new ArrayList<HashMap<String, Object>>() {
		private static final long serialVersionUID = 1L;
		final Map<String, Object> aud = new HashMap<String, Object>() {

			{
				put("ID", "8");
				put("Currency", "AUD");
				put("Name", "Australian dollar");
				put("Sign", "AU$");
				// Putting the same key a second time only replaces the earlier equal value, so
				// this map still holds four entries.
				put("Currency", "AUD");
			}
		};
		final Map<String, Object> eur = new HashMap<String, Object>() {

			{
				put("ID", "45");
				put("Currency", "EUR");
				put("Name", "European Euro");
				put("Sign", "\ufffd?\ufffd");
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
				put("Sign", "SGD");
			}
		};
		final Map<String, Object> thb = new HashMap<String, Object>() {

			{
				put("ID", "136");
				put("Currency", "THB");
				put("Name", "Thai Bath");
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
			// The order of these adds fixes each currency's list index, from aud at 0 to usd at 7.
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

	/**
	 * Built the same way as the lists above, with one map per distance unit keyed by ID, Name,
	 * Display and Convert.
	 */
	public ArrayList<HashMap<String, Object>> ListDistnace = new ArrayList<HashMap<String, Object>>() {
		private static final long serialVersionUID = 1L;
		final Map<String, Object> KM = new HashMap<String, Object>() {

			{
				put("ID", "KM");
				put("Name", "Kilometer");
				put("Display", "km");
				// Convert is held as a String, so a caller must parse it, for example with
				// Double.parseDouble("1000.0") giving 1000.0, before doing any arithmetic.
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
			// KM ends up at index 0 and Mile at index 1.
			add((HashMap<String, Object>) KM);
			add((HashMap<String, Object>) Mile);
		}
	};


	/**
	 * These three lists have no initializer and stay null until a caller assigns them.
	 */
	public ArrayList<Flight_get_set_StopAirline> StopAirline_data;
	public ArrayList<Flight_get_set_CarrierName> CarrierName_data;
	public ArrayList<Flight_get_set_Airline> AirLine_Departure;


}
