/*
 * Holds app-wide mutable state for the tour screens in one lazily created instance: a currency, a
 * reservation id, zeroed integer counters and three fixed lookup tables for languages, currencies
 * and distance units. Callers get the shared object from getInstance and read or write its public
 * fields directly, so a change is seen by every later caller in the same process. Each table is a
 * list of string-keyed maps built once, when the instance is constructed.
 */
package com.cyvezo.SyveLor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Tours_Global {
    /**
     * Created on the first getInstance call and kept afterwards. The private constructor leaves
     * getInstance as the only way to obtain it.
     */
    private static Tours_Global instance;
    public String currency;
    public Boolean hideseven;
    /**
     * This field starts empty rather than null. currency and hideseven stay null until a caller
     * assigns them.
     */
    public String rsvnId = "";
    /**
     * Every counter starts at zero, and nothing in this class changes them.
     */
    public int totalMax = 0;
    public int StepperTwinPlus = 0;
    public int StepperTriplePlus = 0;
    public int StepperChildPlus = 0;
    public int StepperSinglePlus = 0;
    public int StepperChildExtraPlus=0;
    public int StepperAdultFullPlus = 0;
    public int StepperChildFullPlus = 0;
    public int StepperOneDayTrip = 0;

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two
     * instances.
     */
    public static synchronized Tours_Global getInstance(){
        if(instance==null){
            instance=new Tours_Global();
        }
        return instance;
    }

    private Tours_Global(){
    }

    /**
     * Built by double-brace initialization. The anonymous ArrayList subclass creates each map,
     * itself an anonymous HashMap subclass, in its field initializers. The instance block below
     * then adds them, which works because initializers run in textual order. Each entry has ID,
     * Locale, Name and Key.
     */
    public ArrayList<HashMap<String,Object>> ListLanguages=new ArrayList<HashMap<String,Object>>(){
        // The anonymous subclass of the serializable ArrayList declares this id to fix its
        // serialized form.
        private static final long serialVersionUID = 1;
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
                // This entry uses zh for ID and Locale but CN as its Key, so code must not assume
                // Key is the upper-cased ID.
                put("ID", "zh");
                put("Locale", "zh");
                put("Name", "\ufffd?\u8bed");
                put("Key", "CN");
            }
        };

        {
            // The maps are declared as Map but each is a HashMap subclass, so the cast succeeds.
            // Adding them here fixes the list order, with English first.
            add((HashMap<String, Object>) eng);
            add((HashMap<String, Object>) ja);
            add((HashMap<String, Object>) ru);
            add((HashMap<String, Object>) th);
            add((HashMap<String, Object>) cn);
        }
    };

    /**
     * Each of the eight currencies is keyed by ID, Currency, Name and Sign. ID holds a number as a
     * string, and for SGD the Sign is simply the code.
     */
    public ArrayList<HashMap<String,Object>> ListCurreny=new ArrayList<HashMap<String,Object>>(){
        private static final long serialVersionUID = 1;
        final Map<String, Object> aud = new HashMap<String, Object>() {
            {
                put("ID", "8");
                put("Currency", "AUD");
                put("Name", "Australian dollar");
                put("Sign", "AU$");
                put("Currency","AUD");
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
            // Entries are added alphabetically by currency code, from AUD to USD.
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
     * Convert holds each unit's factor as a string, so callers must parse it before any
     * arithmetic. Display holds a short label separate from Name.
     */
    public  ArrayList<HashMap<String,Object>> ListDistnace=new ArrayList<HashMap<String,Object>>(){
        private static final long serialVersionUID = 1;
        final Map<String, Object> KM = new HashMap<String, Object>() {
            {
                put("ID", "KM");
                put("Name", "Kilometer");
                put("Display", "km");
                put("Convert","1000.0");
            }
        };
        final Map<String, Object> Mile = new HashMap<String, Object>() {
            {
                put("ID", "mile");
                put("Name", "Mile");
                put("Display", "mile");
                put("Convert","1609.344");
            }
        };

        {
            add((HashMap<String, Object>) KM);
            add((HashMap<String, Object>) Mile);
        }
    };


}
