/*
 * Reads single fields from car-search JSON objects as strings. Every getter follows one pattern:
 * call getString on a fixed key and, when that throws, for instance on a missing key, print the
 * stack trace and return the empty string, so callers never see a JSONException. The getters
 * differ only in the key they read; several share a key (name, id, location_id, location_name,
 * onAirport) and differ only by which object the caller passes in. The object argument must not be
 * null, since the resulting NullPointerException is not caught.
 */
package com.cyvezo.SyveLor;

import org.json.JSONException;
import org.json.JSONObject;

public class Cars_Getdata_Util {



    /**
     * Reads "name", the same key as getResults_Cars_name and getSupplier_Cars_name, so the result
     * depends only on which object is passed.
     */
    public static String getWholesaler_Cars_name(JSONObject object) {

        // This starting value is what the caller receives when the lookup below throws.
        String mValue = "";
        try {
            mValue = object.getString("name");
        } catch (JSONException e) {
            // The failure is only printed; returning "" makes a missing field look the same as an
            // empty one.
            e.printStackTrace();
        }
        return mValue;
    }

    /**
     * Reads "id", the same as getResults_Cars_id apart from the name, so either works on any
     * object carrying that key.
     */
    public static String getWholesaler_Cars_id(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    public static String getResults_Cars_id(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    /**
     * The value comes back as text, so a JSON boolean true becomes "true" and callers must compare
     * strings rather than test a boolean.
     */
    public static String getResults_Cars_automatic(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("automatic");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    /**
     * Reads "aircon" with the same text conversion and "" fallback as the other feature flags.
     */
    public static String getResults_Cars_aircon(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("aircon");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    public static String getResults_Cars_airbag(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("airbag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    public static String getResults_Cars_petrol(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("petrol");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    public static String getResults_Cars_group(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("group");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    /**
     * Numbers are turned into text: {"doors": 4} gives "4", while {} gives "".
     */
    public static String getResults_Cars_doors(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("doors");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    /**
     * Reads "seats" as text; parse it before comparing, and expect "" when the key is absent.
     */
    public static String getResults_Cars_seats(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("seats");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    public static String getResults_Cars_fuelPolicy(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("fuelPolicy");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }

    /**
     * If "insurancePkg" holds a nested object or array, its JSON text is returned instead of an
     * error.
     */
    public static String getResults_Cars_insurancePkg(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("insurancePkg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    public static String getResults_Cars_freeCancellation(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("freeCancellation");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }

    public static String getResults_Cars_name(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }

    public static String getResults_Cars_description(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("description");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }

    /**
     * A missing offer and an empty offer text both come back as "".
     */
    public static String getResults_Cars_special_offer_text(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("special_offer_text");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    /**
     * The URL text is returned as stored, with no check that it is well formed.
     */
    public static String getResults_Cars_image_url(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("image_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    public static String getResults_Cars_large_image_url(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("large_image_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }

    /**
     * Reads the "currency" key, not an amount; the amount comes from getPrice_Cars_basePrice.
     */
    public static String getPrice_Cars_price(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("currency");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    /**
     * The base price comes back as text, for example 35.5 gives "35.5", so parse it before any
     * arithmetic.
     */
    public static String getPrice_Cars_basePrice(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("basePrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }

    /**
     * Reads "location_id" from whichever route object is passed; the pickup and drop-off variants
     * run the same code.
     */
    public static String getRoute_pickup_Cars_route_pickup(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("location_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }

    public static String getRoute_pickup_Cars_location_name(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("location_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    public static String getRoute_pickup_Cars_onAirport(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("onAirport");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    /**
     * Same key as getRoute_pickup_Cars_route_pickup; pass the drop-off object to get the drop-off
     * id.
     */
    public static String getRoute_dropoff_Cars_route_pickup(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("location_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }

    public static String getRoute_dropoff_Cars_location_name(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("location_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    public static String getRoute_dropoff_Cars_onAirport(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("onAirport");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }




    public static String getSupplier_Cars_name(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    public static String getSupplier_Cars_smallLogo(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("smallLogo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    /**
     * The "long" coordinate is returned as text; parsing the "" fallback with Double.parseDouble
     * throws NumberFormatException, so check for empty first.
     */
    public static String getSupplier_Cars_long(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("long");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }

    /**
     * Same handling as the "long" getter above; check for "" before parsing.
     */
    public static String getSupplier_Cars_lat(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("lat");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }



    /**
     * Reads "average"; the getters from here down each read one score from a ratings object.
     */
    public static String getRatings_Cars_average(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("average");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    /**
     * The rating count comes back as text, such as "12", so parse it before comparing.
     */
    public static String getRatings_Cars_numRating(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("numRating");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    public static String getRatings_Cars_valForMoney(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("valForMoney");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    public static String getRatings_Cars_efficiency(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("efficiency");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    public static String getRatings_Cars_collectTime(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("collectTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }

    public static String getRatings_Cars_dropOffTime(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("dropOffTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }


    /**
     * Like the other ratings getters, a missing score yields "" rather than zero.
     */
    public static String getRatings_Cars_cleanliness(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("cleanliness");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    public static String getRatings_Cars_condition(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("condition");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }
    public static String getRatings_Cars_locating(JSONObject object) {

        String mValue = "";
        try {
            mValue = object.getString("locating");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mValue;
    }


}
