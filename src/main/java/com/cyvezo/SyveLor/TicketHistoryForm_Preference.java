/*
 * Keeps lists of ticket bookings as JSON array strings in a private SharedPreferences file, one
 * string per caller-chosen key. A caller loads the array for a key with loadDataJSONArrayList and
 * passes it to saveRecentData to append a booking, which writes the whole array back through
 * saveDataJSONArrayList; deleteDataJSONArrayList drops the key. Bookings are matched by
 * bookingInternalNo, so one already present is not added twice. An absent key, a stored null and
 * an empty array all load as null, and saveRecentData starts a new array on null.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketHistoryForm_Preference {

    /**
     * Every method reads and writes this one preferences file, so data saved under another name is
     * not seen here.
     */
    public static final String PREFS_NAME = "shareFormHistoryTickets";


    /**
     * productId is changed in place when a record is appended; bookingInternalNo must be non-null
     * because equals is called on it.
     */
    public void saveRecentData(Context contxt, JSONArray productId, String ticketName, String redeemStart, String paymentStatus, String bookingInternalNo, String key) {

        if (productId != null) {
            Boolean chk = false;

            JSONObject newProduct = new JSONObject();

            // Linear scan that stops at the first match; an entry without bookingInternalNo logs
            // the exception and leaves uniqueProduct null, which never matches.
            for (int i = 0; i < productId.length(); i++) {
                String uniqueProduct = null;
                try {
                    uniqueProduct = productId.getJSONObject(i).getString("bookingInternalNo");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (bookingInternalNo.equals(uniqueProduct)) {
                    chk = true;
                    break;
                } else {
                    chk = false;
                }
            }

            if (!chk) {
                try {
                    newProduct.put("ticketName", ticketName);
                    newProduct.put("redeemStart", redeemStart);
                    newProduct.put("paymentStatus", paymentStatus);
                    newProduct.put("bookingInternalNo", bookingInternalNo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // append only bookings that are not saved yet
                productId.put(newProduct);
                saveDataJSONArrayList(contxt, productId, key);
            }
        } else {
            JSONArray arrayProductID = new JSONArray();
            JSONObject newProduct = new JSONObject();

            //ถ้ายังไม่มีข้อมูลใน array
            arrayProductID.put(newProduct);
            try {
                newProduct.put("ticketName", ticketName);
                newProduct.put("redeemStart", redeemStart);
                newProduct.put("paymentStatus", paymentStatus);
                newProduct.put("bookingInternalNo", bookingInternalNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            saveDataJSONArrayList(contxt, arrayProductID, key);
        }
    }

    public void saveDataJSONArrayList(Context contxt, JSONArray productId, String key) {
        SharedPreferences settings = contxt.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        if (productId != null) {
            // The whole array is serialised, so each save replaces the earlier value for this key
            // rather than merging with it.
            editor.putString(key, productId.toString());
        } else {
            editor.putString(key, null);
        }

        // commit writes synchronously before returning, so a load straight after sees the new
        // value.
        editor.commit();
        Log.i("MAIN", "SAVE");
    }

    public void deleteDataJSONArrayList(Context contxt, String key) {

        SharedPreferences settings = contxt.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // remove deletes only key from PREFS_NAME.
        editor.remove(key).commit();

    }

    public JSONArray loadDataJSONArrayList(Context contxt, String key) {
        SharedPreferences settings = contxt.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        JSONArray productlist = null;

        // contains separates a missing key from one stored as null, but both end in null, as does
        // a stored empty array.
        if (settings.contains(key)) {
            String jsonProduct = settings.getString(key, null);
            if (jsonProduct == null) {
                return null;
            }
            try {
                productlist = new JSONArray(jsonProduct);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (productlist.length() == 0) {
                return null;
            }
            return productlist;
        } else
            return null;
    }

}
