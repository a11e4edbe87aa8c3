/*
 * Holds screen-to-screen state in one lazily created singleton, reached through getInstance. Its
 * public fields are read and written directly by activities. For example, Insuran_Detail_Data
 * reads getInsurancePlan at index position and sets comeFromListPlan before opening the next
 * screen. It also carries fixed lookup tables for languages, currencies and distance units, built
 * once when the instance is created.
 */
package com.cyvezo.SyveLor;

import android.location.Location;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.InputSource;

public class Insuran_Global {
	/**
	 * Public and mutable, so any class can change it at runtime.
	 */
	public Boolean ENVIROMENT_LIVE = true;
	private static Insuran_Global instance;

	// Global variable
	public  boolean[] tmpSelectArea_global ;  //  AreaList
	public  boolean[] tmpSelectStar_global ;  //  StarList

	 public ArrayList<HashMap<String, Object>> ExchangeRate = new ArrayList<HashMap<String, Object>>();
	 public ArrayList<HashMap<String, Object>> CountryOfPassportList = new ArrayList<HashMap<String, Object>>();
	 public ArrayList<Object> BookingPackContact = new ArrayList<Object>();
	 
	 public Map<String, Object> myLnag = new HashMap<String, Object>();
	 public Map<String, Object> myCurrency = new HashMap<String, Object>();
	 public Map<String, Object> myDistance = new HashMap<String, Object>();
	 public Location LocationGlobal;
	 public ArrayList<HashMap<String, Object>> FilterStars = new ArrayList<HashMap<String, Object>>();
	 public ArrayList<HashMap<String, Object>> FilterPrices = new ArrayList<HashMap<String, Object>>();
	 public ArrayList<HashMap<String, Object>> FilterArea = new ArrayList<HashMap<String, Object>>();

	public Boolean StatusLogin = false;
	
	public Boolean CHNAGE_SEARCH = false;
	public Boolean SearchByLocation_In = false;
	public Boolean SearchByLocation_Out = false;

	public JSONObject  SelectedLocation_In = null;
	public boolean  SelectedLocation_Out_Check = false;
	
	public boolean Selected_Check = false;

	public JSONObject  SelectedFlights = new JSONObject();
	public JSONArray ListFlightsAvaleble   = new JSONArray();
	public JSONArray ListFlightslistFlightsTerms   = new JSONArray();
	public JSONArray listFlightsGetExtrasList = new JSONArray();
	public JSONArray ListFlightsAvalebleFilterResults   = new JSONArray();
	public JSONArray ListHistoryBooking_Flights   = null;
	public JSONArray ListHistoryBooking_Hotel   = null;

	/**
	 * Package-private, unlike most fields here, so only classes in this package can reach it.
	 */
	InputSource inputSrcLang;
	
	public GregorianCalendar DateCheckin ;
	public GregorianCalendar DateCheckOut ;
	public String Priceouttax;
	public String Dueouttax;
	public String CompanyName;

	/**
	 * These counters start at 1, not 0.
	 */
	public int AmountDate=1;
	public int AmountDateAll=1;
	public int AmountActorAll=1;


	public String insuranceCompany;
	/**
	 * Null until assigned; Insuran_Detail_Data reads it in onCreate, so it must be set before that
	 * screen opens.
	 */
	public JSONArray getInsurancePlan;
	public String	getOutput_Insuran_GetInsurancePlan;

	/**
	 * Index into getInsurancePlan for the plan being shown; Insuran_Detail_Data does no bounds
	 * check against the array length.
	 */
	public int position=0;

	public String typeTravel="";
	
	public JSONArray	GetThailandProvinceInsurance=new JSONArray();
	public JSONArray	GetThailandAmphurInsurance=new JSONArray();
	public JSONArray	GetThailandDistrictInsurance=new JSONArray();
	public JSONArray	GetThailandZipcodeInsurance=new JSONArray();

	/**
	 * Set to true by the submit button in Insuran_Detail_Data.
	 */
	public Boolean comeFromListPlan=false;



	private Insuran_Global(){}


	/**
	 * Synchronized, so two threads calling this at the same time still get one shared instance.
	 * The fields are read and written without any locking.
	 */
	public static synchronized Insuran_Global getInstance(){
		if(instance == null){
			instance = new Insuran_Global();
		}
		return instance;
	}



	/**
	 * Built with an instance initializer on an anonymous ArrayList subclass, so the five maps are
	 * added in order (en, ja, ru, th, zh) when the singleton is constructed. serialVersionUID is
	 * declared because the subclass inherits ArrayList's Serializable.
	 */
	public ArrayList<HashMap<String, Object>> ListLanguages =new ArrayList<HashMap<String, Object>>() {
		private static final long serialVersionUID = 1L;
		{
			Map<String, Object> eng = new HashMap<String, Object>() {
				{
					put("ID", "en");
					put("Locale", "en");
					put("Name", "English");
					put("Key", "EN");
				}
			};
			
			Map<String, Object> ja = new HashMap<String, Object>() {
				{
					put("ID", "ja");
					put("Locale", "ja");
					put("Name", "\u65e5\ufffd?\ufffd\ufffd?");
					put("Key", "JA");
				}
			};
			
			Map<String, Object> ru = new HashMap<String, Object>() {
				{
					put("ID", "ru");
					put("Locale", "ru");
					put("Name", "\u0420\ufffd?\ufffd?\ufffd?\u043a\u0438\u0439");
					put("Key", "RU");
				}
			};
			
			Map<String, Object> th = new HashMap<String, Object>() {
				{
					put("ID", "th");
					put("Locale", "th");	
					put("Name", "\u0e20\u0e32\u0e29\u0e32\ufffd?\u0e17\u0e22");
					put("Key", "TH");
				}
			};
			
			Map<String, Object> cn = new HashMap<String, Object>() {
				{
					// For this entry ID and Locale are "zh", but Key is "CN"; for the other four
					// entries, Key is the upper-cased ID.
					put("ID", "zh");
					put("Locale", "zh");				
					put("Name", "\ufffd?\u8bed");
					put("Key", "CN");
				}
			};

			// The casts succeed because each map is an anonymous HashMap subclass, even though it
			// is declared as Map.
			add((HashMap<String, Object>) eng);
			add((HashMap<String, Object>) ja);
			add((HashMap<String, Object>) ru);
			add((HashMap<String, Object>) th);
			add((HashMap<String, Object>) cn);
	
	}};
	
	 /**
	  * Eight currency maps, each with "ID", "Currency", "Name" and "Sign". IDs are numeric values
	  * stored as strings, so callers compare or parse them as text.
	  */
	 public ArrayList<HashMap<String, Object>> ListCurreny =new ArrayList<HashMap<String, Object>>() {
			private static final long serialVersionUID = 1L;
			{
				
				Map<String, Object> aud = new HashMap<String, Object>() {
					{
						put("ID", "8");
						put("Currency", "AUD");
						put("Name", "Australian dollar");
						put("Sign", "AU$");
						put("Currency", "AUD");
					}
				};
				
				Map<String, Object> eur = new HashMap<String, Object>() {
					{
						put("ID", "45");
						put("Currency", "EUR");
						put("Name", "European Euro");
						put("Sign", "\ufffd?\ufffd");
					}
				};
				
				Map<String, Object> gbp = new HashMap<String, Object>() {
					{
						put("ID", "48");
						put("Currency", "GBP");
						put("Name", "British Pound");
						put("Sign", "£");
					}
				};
				
				Map<String, Object> hkd = new HashMap<String, Object>() {
					{
						put("ID", "56");
						put("Currency", "HKD");
						put("Name", "Hong Kong Dollar");
						put("Sign", "HK$");
					}
				};
				
				Map<String, Object> jpy = new HashMap<String, Object>() {
					{
						put("ID", "70");
						put("Currency", "JPY");
						put("Name", "Japanese Yen");
						put("Sign", "¥");
					}
				};
				
				Map<String, Object> sgd = new HashMap<String, Object>() {
					{
						put("ID", "127");
						put("Currency", "SGD");
						put("Name", "Singapore Dollar");
						// For SGD the Sign is the currency code itself rather than a symbol.
						put("Sign", "SGD");
					}
				};
				
				Map<String, Object> thb = new HashMap<String, Object>() {
					{
						put("ID", "136");
						put("Currency", "THB");
						put("Name", "Thai Bath");
						put("Sign", "฿");
					}
				};
				
				Map<String, Object> usd = new HashMap<String, Object>() {
					{
						put("ID", "147");
						put("Currency", "USD");
						put("Name", "US Dollar");
						put("Sign", "$");
					}
				};
				
				
				add((HashMap<String, Object>) aud);
				add((HashMap<String, Object>) eur);
				add((HashMap<String, Object>) gbp);
				add((HashMap<String, Object>) hkd);
				add((HashMap<String, Object>) jpy);
				add((HashMap<String, Object>) sgd);
				add((HashMap<String, Object>) thb);
				add((HashMap<String, Object>) usd);
		
		}};
		
		/**
		 * Two distance units in fixed order, KM then mile, each with an ID, a display name, a
		 * short label and a conversion factor.
		 */
		public ArrayList<HashMap<String, Object>> ListDistnace =new ArrayList<HashMap<String, Object>>() {
			private static final long serialVersionUID = 1L;
			{
				
				Map<String, Object> KM = new HashMap<String, Object>() {
					{
						put("ID", "KM");
					
						put("Name", "Kilometer");
						put("Display", "km");
						// The factor is stored as a string, so callers must parse it, for example
						// with Double.parseDouble, before doing arithmetic.
						put("Convert", "1000.0");
						
					}
				};
				
				Map<String, Object> Mile = new HashMap<String, Object>() {
					{
						put("ID", "mile");
						put("Name", "Mile");
						put("Display", "mile");
						put("Convert", "1609.344");
						
					}
				};
				
				
				add((HashMap<String, Object>) KM);
				add((HashMap<String, Object>) Mile);
			
		}};

}
