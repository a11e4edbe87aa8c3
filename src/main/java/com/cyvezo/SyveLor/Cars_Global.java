/*
 * Keeps one shared, mutable store of app state: search dates and times, chosen locations and car,
 * result arrays, booking data, filters and user settings. getInstance lazily creates the single
 * instance, and every field is public, so code exchanges data by writing and reading these fields
 * directly. Three lookup tables, for languages, currencies and distance units, are built as lists
 * of string maps when the instance is constructed. Nothing here resets a field, so a value stays
 * until some caller overwrites it.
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

public class Cars_Global {

    /**
     * Set once by getInstance() and never cleared here, so the same state is returned for as long
     * as the class stays loaded.
     */
    private static Cars_Global instance;

    public Boolean ENVIROMENT_LIVE = true;
    public ArrayList<HashMap<String, Object>> ExchangeRate = new ArrayList<HashMap<String, Object>>();
    public ArrayList<HashMap<String, Object>> CountryOfPassportList = new ArrayList<HashMap<String, Object>>();
    public ArrayList<Object> BookingPackContact = new ArrayList<Object>();

    // Setting
    public Map<String, Object> myLnag = new HashMap<String, Object>();
    /**
     * These setting maps start empty, so lookups return null until a selection is stored.
     */
    public Map<String, Object> myCurrency = new HashMap<String, Object>();
    public Map<String, Object> myDistance = new HashMap<String, Object>();

    // Booking
    public ArrayList<HashMap<String, Object>> FilterStars = new ArrayList<HashMap<String, Object>>();
    public ArrayList<HashMap<String, Object>> FilterPrices = new ArrayList<HashMap<String, Object>>();
    public ArrayList<HashMap<String, Object>> FilterArea = new ArrayList<HashMap<String, Object>>();
    /**
     * These option lists start null, unlike the filter lists above, so readers must check before
     * iterating.
     */
    public ArrayList<Cars_get_set_door> door_cars_data;
    public ArrayList<Cars_get_set_Passengers> passengers_cars_data;
    public ArrayList<Cars_get_set_Transmission> transmission_cars_data;
    public ArrayList<Cars_get_set_Class> class_cars_data;

    public boolean[] tmpSelectArea_global;
    public boolean[] tmpSelectStar_global;


    public String rsvnId;
    public String bookingInternalNo;
    public Location LocationGlobal;
    public Boolean StatusLogin = false;

    public Boolean CHNAGE_SEARCH = false;

    // SEARCH
    public GregorianCalendar DateCheckin;
    /**
     * The dates start null and the boxed Booleans below have no initial value; unboxing one in a
     * condition before it is set throws NullPointerException.
     */
    public GregorianCalendar DateCheckOut;
    public int AmountDate;
    public Boolean SearchByLocation_In;
    public Boolean SearchByLocation_Out;
    /**
     * The hour and minute ints default to 0 until set.
     */
    public int Time_MINUTE_In;
    public int Time_MINUTE_Out;
    public int Time_HOUR_OF_DAY_In;
    public int Time_HOUR_OF_DAY_Out;
    public Boolean SearchFormCarDeals;
    public JSONObject SelectedLocation_In = null;
    public JSONObject SelectedLocation_Out = null;

    public boolean SelectedLocation_Out_Check=false;
    public boolean Selected_Check=false;


    /**
     * Starts as an empty object rather than null, so getters on it return their fallbacks instead
     * of failing.
     */
    public JSONObject SelectedCars = new JSONObject();


    public JSONArray ListCarsAvaleble = new JSONArray();
    public JSONArray ListCarslistCarsTerms = new JSONArray();
    public JSONArray listCarsGetExtrasList = new JSONArray();
    public JSONArray ListCarsAvalebleFilterResults = new JSONArray();

    /**
     * These start null, unlike the result arrays above which start empty, so the two groups need
     * different emptiness checks.
     */
    public JSONArray ListHistoryBooking_Cars = null;
    public JSONArray ListHistoryBooking_Hotel = null;
    public HashMap<String, Object> dataInformation = null;
    public int car_index;
    InputSource inputSrcLang;






    /**
     * Private, so getInstance() is the only way to obtain the store.
     */
    private Cars_Global() {

    }

    /**
     * synchronized makes the null check and creation atomic, so concurrent first calls still make
     * one instance; each later call returns that same object.
     */
    public static synchronized Cars_Global getInstance() {
        if (instance == null) {
            instance = new Cars_Global();
        }


        return instance;
    }

    /**
     * An anonymous ArrayList subclass: its map fields are initialised first, then the instance
     * block below adds them, giving the order en, ja, ru, th, zh. Each map has ID, Locale, Name
     * and Key; for Chinese, ID and Locale are "zh" while Key is "CN".
     */
    public ArrayList<HashMap<String, Object>> ListLanguages = new ArrayList<HashMap<String, Object>>() {
        // The anonymous subclass inherits Serializable from ArrayList, so it declares its own
        // version id.
        private static final long serialVersionUID = 1L;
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
            // The casts succeed because each map was created as an anonymous HashMap subclass.
            add((HashMap<String, Object>) eng);
            add((HashMap<String, Object>) ja);
            add((HashMap<String, Object>) ru);
            add((HashMap<String, Object>) th);
            add((HashMap<String, Object>) cn);
        }

    };

    /**
     * Eight currencies in the order AUD, EUR, GBP, HKD, JPY, SGD, THB, USD; ID holds a number as a
     * string and Sign the display symbol, which for SGD is the code itself.
     */
    public ArrayList<HashMap<String, Object>> ListCurreny = new ArrayList<HashMap<String, Object>>() {
        private static final long serialVersionUID = 1L;
        final Map<String, Object> aud = new HashMap<String, Object>() {
            {
                put("ID", "8");
                put("Currency", "AUD");
                put("Name", "Australian dollar");
                put("Sign", "AU$");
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
     * Two units, kilometre first and then mile; Convert holds a number as a string, so callers
     * must parse it, e.g. Double.parseDouble("1609.344").
     */
    public ArrayList<HashMap<String, Object>> ListDistnace = new ArrayList<HashMap<String, Object>>() {
        private static final long serialVersionUID = 1L;


        final Map<String, Object> KM = new HashMap<String, Object>() {
            {
                put("ID", "KM");
                put("Name", "Kilometer");
                put("Display", "km");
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
