/*
 * Groups stateless static helpers. The only shared state they read is the Hotel_Global singleton's
 * lists, used by the settings and passport helpers, plus resources resolved through a Context.
 * Most helpers take bad input softly: unparsable dates and unknown names fall back to the input or
 * to a default, while SubStringPrice throws on text that is not a number.
 */
package com.cyvezo.SyveLor;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers shared by the hotel, flight, car, ticket and tour screens: text clean-up, unit
 * labels, resource lookups by name, the settings lists and hashing.
 */
public final class Hotel_Util {

    /**
     * The constructor is private because the class has only static members.
     */
    private Hotel_Util() {
    }

    // ---- Text ----

    /**
     * JSONObject.getString turns a JSON null into the text "null", and some services send
     * "<null>", so both count as missing along with a real null.
     */
    public static String checkNull(String value, String defaultValue) {
        // The comparison is exact, so the word null in other capitals or with spaces around it is
        // kept as a value.
        if (value == null || value.equals("null") || value.equals("<null>")) {
            return defaultValue;
        }
        return value;
    }

    /**
     * Replaces every occurrence of target, e.g. ("1,250.00", ",", "") gives "1250.00". A null text
     * is returned as null.
     */
    public static String stringByReplacingOccurrencesOfString(String text, String target, String replacement) {
        if (text == null) {
            return null;
        }
        // String.replace matches literal text rather than a pattern, so a target of "." removes
        // only dots.
        return text.replace(target, replacement);
    }

    /**
     * Formats a price given as text with grouping and two decimals: "1234.5" and "1,234.50" both
     * give "1,234.50". Text that is not a number throws NumberFormatException, which
     * Hotel_ModelBookingHistory catches to show the text as it came.
     */
    public static String SubStringPrice(String price) {
        // Commas are stripped first so that text which is already formatted still parses; a null
        // price throws NullPointerException here.
        double value = Double.parseDouble(price.replace(",", "").trim());
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        // Locale.US fixes the grouping comma and the decimal point whatever the device language;
        // rounding is DecimalFormat's default HALF_EVEN, e.g. 2.125 becomes 2.12.
        formatter.applyPattern("###,###,##0.00");
        return formatter.format(value);
    }

    /**
     * The profile keeps the birthday as yyyy-MM-dd (what Hotel_EditProfiles saves); it is shown as
     * dd/MM/yyyy, the format of the date picker field. Text in another format is returned as it is.
     */
    public static String ShowDateBirthday(String birthday) {
        SimpleDateFormat stored = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Strict parsing rejects values such as 2020-13-45 instead of rolling them into a later
        // date, so such values are shown unchanged.
        stored.setLenient(false);
        try {
            // The value is parsed and then formatted again, so single-digit parts such as 1990-1-5
            // come out padded as 05/01/1990.
            Date date = stored.parse(birthday);
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
        } catch (ParseException e) {
            Hotel_Debug.out("ShowDateBirthday: unknown format " + birthday);
            return birthday;
        }
    }

    /**
     * Smoking preference and other yes/no values; null counts as no.
     */
    public static String ConvertBoolean(Context context, Boolean value) {
        // Boolean.TRUE.equals avoids unboxing, so a null value gives the No string instead of
        // throwing.
        return context.getString(Boolean.TRUE.equals(value) ? R.string.Yes : R.string.No);
    }

    // ---- Unit labels: singular for exactly one, plural otherwise ("0 Nights", "1 Night") ----

    public static int UnitNight(int amount) {
        return amount == 1 ? R.string.Night : R.string.Nights;
    }

    public static int UnitRoom(int amount) {
        return amount == 1 ? R.string.Room : R.string.Rooms;
    }

    public static int UniAudlt(int amount) {
        return amount == 1 ? R.string.Adult : R.string.Adults;
    }

    public static int UnitChildren(int amount) {
        return amount == 1 ? R.string.Child : R.string.Children;
    }

    // ---- Resources by name ----

    /**
     * Star-rating image for a hotel: 0 and 1 share one image, 5 and above show five stars.
     */
    public static int ImageStart(int stars) {
        // The checks run from the top, so any count above 5 shows five stars, and negative counts
        // fall through to the image shared by 0 and 1.
        if (stars >= 5) {
            return R.mipmap.filter_star5;
        } else if (stars == 4) {
            return R.mipmap.filter_star4;
        } else if (stars == 3) {
            return R.mipmap.filter_star3;
        } else if (stars == 2) {
            return R.mipmap.filter_star2;
        }
        return R.mipmap.filter_star0_1;
    }

    /**
     * Drawable id by name, e.g. "tha_hd" for a flag. A name with no drawable gives the generic
     * passport icon, so a country without a flag still shows an icon instead of an empty image.
     */
    public static int getDrawableImage(Context context, String name) {
        // getIdentifier returns 0 when no resource has that name and type.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            Hotel_Debug.out("getDrawableImage: no drawable " + name);
            return R.drawable.passport_icon_hd;
        }
        return id;
    }

    /**
     * String id by name, e.g. "Kilometer"; 0 when there is none.
     */
    public static int getStringIdentifier(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    // ---- Settings lists (the dialogs turn each entry into a CharSequence) ----

    /**
     * Language names as each language writes itself, in the order of Hotel_Global.ListLanguages.
     */
    public static ArrayList<Object> getListLanguageName() {
        ArrayList<Object> names = new ArrayList<Object>();
        for (HashMap<String, Object> language : Hotel_Global.getInstance().ListLanguages) {
            // String.valueOf turns a missing Name into the text null rather than throwing.
            names.add(String.valueOf(language.get("Name")));
        }
        return names;
    }

    /**
     * Distance units in the order of Hotel_Global.ListDistnace, translated through the string of
     * the same name ("Kilometer", "Mile"); a unit without such a string shows its name.
     */
    public static ArrayList<Object> getListDistance(Context context) {
        ArrayList<Object> names = new ArrayList<Object>();
        for (HashMap<String, Object> unit : Hotel_Global.getInstance().ListDistnace) {
            String name = String.valueOf(unit.get("Name"));
            int id = getStringIdentifier(context, name);
            names.add(id != 0 ? context.getString(id) : name);
        }
        return names;
    }

    /**
     * Currencies in the order of Hotel_Global.ListCurreny, shown as code and name, e.g.
     * "THB   Thai Baht".
     */
    public static ArrayList<Object> getListCurrecyList() {
        ArrayList<Object> names = new ArrayList<Object>();
        for (HashMap<String, Object> currency : Hotel_Global.getInstance().ListCurreny) {
            // String concatenation turns a missing Currency or Name into the text null; the three
            // spaces separate the code from the name.
            names.add(currency.get("Currency") + "   " + currency.get("Name"));
        }
        return names;
    }

    /**
     * Position of the entry whose "Name" is name, used as the checked item of a settings dialog.
     * An unknown name gives 0, the first entry, because the dialogs use the position as the
     * current choice and -1 would make OK read outside the list.
     */
    public static int getSelecteedItems(String name, ArrayList<HashMap<String, Object>> list) {
        for (int i = 0; i < list.size(); i++) {
            // A missing Name compares as the text null, and for duplicate names the first match
            // wins.
            if (String.valueOf(list.get(i).get("Name")).equals(name)) {
                return i;
            }
        }
        return 0;
    }

    // ---- Lookups in loaded data ----

    /**
     * The country whose "id" is code, from Hotel_Global.CountryOfPassportList, or null. The ids
     * are compared as text because the list may hold them as numbers. The map is returned raw:
     * callers read it both as HashMap<String, Object> and as HashMap<String, String>.
     */
    @SuppressWarnings("rawtypes")
    public static HashMap getCountofPassport(ArrayList<HashMap<String, Object>> countries, String code) {
        if (countries == null || code == null) {
            return null;
        }
        for (HashMap<String, Object> country : countries) {
            // Comparing the ids as text lets an Integer id of 66 match the code "66".
            if (code.equals(String.valueOf(country.get("id")))) {
                return country;
            }
        }
        return null;
    }

    /**
     * Whether list holds an entry with the same value under key as item, e.g. whether the hotel on
     * screen is among the saved favourites.
     */
    public static boolean CompareCheckHave(JSONArray list, JSONObject item, String key) {
        // With a null fallback, optString gives null for a missing key, so an item without the key
        // never matches anything.
        String wanted = item.optString(key, null);
        if (wanted == null) {
            return false;
        }
        for (int i = 0; i < list.length(); i++) {
            // optJSONObject gives null for entries that are not objects, and those entries are
            // skipped.
            JSONObject entry = list.optJSONObject(i);
            if (entry != null && wanted.equals(entry.optString(key, null))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts into each hotel its distance from (latitude, longitude) under "Distination", the key
     * the models and the distance sort read, and returns the hotels as a list. unit is "K" for
     * kilometres, "N" for nautical miles, anything else for miles. A hotel without coordinates
     * gets no distance, so the distance sort puts it last.
     */
    public static List<JSONObject> ValueDistiantions(JSONArray hotels, double latitude, double longitude, String unit) {
        List<JSONObject> list = Hotel_UtilSorting.JSONArrayToList(hotels);
        for (JSONObject hotel : list) {
            // optDouble gives NaN for a missing or non-numeric coordinate, and the next check
            // skips that hotel.
            double hotelLatitude = hotel.optDouble("latitude");
            double hotelLongitude = hotel.optDouble("longitude");
            if (Double.isNaN(hotelLatitude) || Double.isNaN(hotelLongitude)) {
                continue;
            }
            try {
                // put with a double throws JSONException for NaN or infinite values, which is the
                // case caught here.
                hotel.put("Distination", distance(latitude, longitude, hotelLatitude, hotelLongitude, unit));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Great-circle distance by the haversine formula, which stays exact for points close
     * together (the law of cosines can give NaN there).
     */
    private static double distance(double lat1, double lon1, double lat2, double lon2, String unit) {
        // This is the mean Earth radius in kilometres; the other units are converted from
        // kilometres at the end.
        double earthRadiusKm = 6371.0088;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        // a is the squared half-chord; e.g. two points on the equator 1 degree apart give a =
        // sin²(0.5°) ≈ 7.6e-5, which gives a distance of about 111.2 km.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Math.min stops rounding from pushing sqrt(a) just above 1 for nearly opposite points,
        // where asin would return NaN.
        double km = 2 * earthRadiusKm * Math.asin(Math.min(1.0, Math.sqrt(a)));
        if ("K".equals(unit)) {
            return km;
        } else if ("N".equals(unit)) {
            // 1.852 km per nautical mile and 1.609344 km per statute mile are exact definitions;
            // any unit other than K or N, including null, gives statute miles.
            return km / 1.852;
        }
        return km / 1.609344;
    }

    // ---- Hashing ----

    /**
     * Lowercase hex MD5 of the UTF-8 text, as the API tokens use.
     */
    public static String md5(String text) {
        return hexDigest("MD5", text);
    }

    /**
     * Lowercase hex SHA-256 of the UTF-8 text. Callers append their salt first, so the typed
     * password is never sent.
     */
    public static String hashPassword(String password) {
        return hexDigest("SHA-256", password);
    }

    private static String hexDigest(String algorithm, String text) {
        try {
            // Encoding as UTF-8 makes the hash the same on every device; a null text throws
            // NullPointerException.
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // 0xFF & turns the signed byte into 0-255; %02x keeps the leading zero.
                hex.append(String.format(Locale.US, "%02x", 0xFF & b));
            }
            // The result has two hex characters per digest byte: 32 characters for MD5 and 64 for
            // SHA-256.
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime has MD5 and SHA-256, so this does not happen.
            throw new IllegalStateException(algorithm + " not available", e);
        }
    }
}
