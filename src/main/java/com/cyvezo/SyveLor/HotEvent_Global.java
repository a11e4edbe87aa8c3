/*
 * A lazily created, single shared holder of two fixed option lists: five languages, each a map of
 * ID, Locale, Name and Key, and eight currencies, each a map of ID, Currency, Name and Sign. Each
 * list is an anonymous ArrayList subclass whose fields build the maps and whose initializer block
 * adds them in a fixed order. Languages run English 0 to Chinese 4; currencies go by code from AUD
 * 0 to USD 7. Both lists are public and mutable, so a change made through getInstance is seen by
 * every later caller.
 */
package com.cyvezo.SyveLor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HotEvent_Global {

    /**
     * Null until the first getInstance call, which creates and keeps the instance.
     */
    public static HotEvent_Global instance;
    /**
     * Lookups by ID and by Key differ for Chinese: its ID and Locale are "zh" but its Key is "CN";
     * for the other four, Key is the upper-case ID.
     */
    public ArrayList<HashMap<String, Object>> ListLanguages = new ArrayList<HashMap<String, Object>>() {
        // Needed because the anonymous subclass inherits Serializable from ArrayList.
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
            // The initializer block sits after the map fields, so their initializers have already
            // run and the adds get filled maps; each field is declared as Map but built as a
            // HashMap subclass, so the cast succeeds.
            add((HashMap<String, Object>) eng);
            add((HashMap<String, Object>) ja);
            add((HashMap<String, Object>) ru);
            add((HashMap<String, Object>) th);
            add((HashMap<String, Object>) cn);
        }
    };


    /**
     * Every value is stored as a String inside an Object map, so callers cast it back; IDs are
     * numeric text, for example "147" for USD.
     */
    public ArrayList<HashMap<String, Object>> ListCurreny = new ArrayList<HashMap<String, Object>>() {
        private static final long serialVersionUID = 1L;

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
                // Unlike the other entries, the sign here is the currency code itself.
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
            // Added in order of currency code, so a position in this list always gives the same
            // currency.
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
     * Package-private, so only code in this package can create an instance without going through
     * getInstance.
     */
    HotEvent_Global() {
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build two instances;
     * the first call builds both lists.
     */
    public static synchronized HotEvent_Global getInstance() {
        if (instance == null) {
            instance = new HotEvent_Global();
        }
        return instance;
    }
}
