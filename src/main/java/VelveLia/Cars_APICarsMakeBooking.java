/*
 * Builds a car rental booking request, posts it to a remote booking API and passes the result to a
 * delegate. MakeBooking pulls data from the vehicle JSON passed in, from location, date and time
 * fields on the Cars_Global singleton, from language and currency on Hotel_Global, from the static
 * supplier list and contact array in Cars_FileConfix_GetCarsAvailable, and from extras counts and
 * contactId in Cars_Setting_Filter; all of these must be filled before the call. The nested maps
 * become one JSONObject, which is sent as the "request" parameter. The "output" object of the
 * reply then yields booking identifiers or an error for DelegateCarsMakeBookingFinish. The
 * delegate is static, so the most recently constructed instance's delegate receives results from
 * every pending request.
 */
package VelveLia;

import android.content.Context;

import com.cyvezo.SyveLor.Cars_FileConfix_GetCarsAvailable;
import com.cyvezo.SyveLor.Cars_Global;
import com.cyvezo.SyveLor.Cars_Setting_Filter;
import com.cyvezo.SyveLor.Hotel_DateUtilities;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_Global;
import com.cyvezo.SyveLor.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cars_APICarsMakeBooking {

    Cars_Global globalvariable = Cars_Global.getInstance();
    Hotel_Global globalvariableHotel_Global = Hotel_Global.getInstance();


    static DelegateCarsMakeBooking delegate;
    String formatDate = "yyyy-MM-dd";

    public Cars_APICarsMakeBooking(DelegateCarsMakeBooking delegate) {
        this.delegate = delegate;
    }


    AsyncHttpClient clientRoomtypes;

    /**
     * Cancels requests tied to the given context on clientRoomtypes and only logs any exception;
     * MakeBooking posts through a separate local client.
     */
    public void cancelLoadHotelRoomtype(Context ctxx) {
        try {
            clientRoomtypes.cancelRequests(ctxx, false);
        } catch (Exception e) {
            Hotel_Debug.out("CANCEL REQUEST Error ");
        }
    }


    /**
     * paymentMethod must hold at least six entries: [0] card type, [1] card number, [2] card
     * holder, [3] expiry month, [4] expiry year, [5] CCV2. With fewer, an
     * ArrayIndexOutOfBoundsException leaves the method before anything is sent.
     */
    public void MakeBooking(final Context ctxx,
                            JSONObject vehicle_info,
                            String[] paymentMethod

    ) {
        RequestParams params;

        // These ids default to empty strings and keep that value when the lookup below fails.
        String wholesaler_id = "";
        // Hash = md5(user + md5(password) + app id)
        String md5 = "YOUR_API_USER" + md5("YOUR_API_PASSWORD") + "YOUR_APP_ID";
        String mmd5 = md5(md5);
        Map jsonMapObject_Authentication = new HashMap();
        jsonMapObject_Authentication.put("UserName", "YOUR_API_USER");
        jsonMapObject_Authentication.put("PassWord", "YOUR_API_PASSWORD");
        jsonMapObject_Authentication.put("Hash", mmd5);

        // Collects flat display values about the vehicle, supplier and price, sent under "history"
        // in the request.
        final Map jsonMapObject_history = new HashMap();


// wholesaler

        Map jsonMapObject_wholesaler = new HashMap();
        Map jsonMapObject_pickUp_carDetail = new HashMap();
        Map jsonMapObject_dropOff_carDetail = new HashMap();
        String pick_location_id = "";
        String drop_location_id = "";
        String codeID = "";

        // All lookups share one try block, so the first missing key skips every later line while
        // the request is still sent. For example, if vehicle_info has no "wholesaler", the pickup
        // and dropoff location ids and the vehicle id all stay "", and history stays empty.
        try {
            wholesaler_id = vehicle_info.getJSONObject("wholesaler").getString("id");
            jsonMapObject_wholesaler.put("id", wholesaler_id);

//        ของ location id
            pick_location_id = globalvariable.SelectedLocation_In.getString("location_id");
            jsonMapObject_pickUp_carDetail.put("locationId", pick_location_id);

            drop_location_id = globalvariable.SelectedLocation_Out.getString("location_id");
            jsonMapObject_dropOff_carDetail.put("locationId", drop_location_id);


            codeID = vehicle_info.getString("id");

//            history
            JSONObject jsonMapObject_supplier_pickup_loction_type = vehicle_info.getJSONObject("route_pickup");
            // jsonMapObject_supplier_pickup_loction_type holds route_pickup and
            // jsonMapObject_supplier_pickup_loction_id holds route_dropoff; the pickup and dropoff
            // history fields below read from them in that order.
            JSONObject jsonMapObject_supplier_pickup_loction_id = vehicle_info.getJSONObject("route_dropoff");
            JSONObject jsonMapObject_supplier = vehicle_info.getJSONObject("supplier");

            // getString turns non-string values into their text, so a boolean true for "automatic"
            // is stored as "true".
            jsonMapObject_history.put("verhicle_name", vehicle_info.getString("name"));
            jsonMapObject_history.put("gear", vehicle_info.getString("automatic"));
            jsonMapObject_history.put("air", vehicle_info.getString("aircon"));
            jsonMapObject_history.put("airbag", vehicle_info.getString("airbag"));
            jsonMapObject_history.put("petrol", vehicle_info.getString("petrol"));
            jsonMapObject_history.put("car_group", vehicle_info.getString("group"));
            jsonMapObject_history.put("doors", vehicle_info.getString("doors"));
            jsonMapObject_history.put("seats", vehicle_info.getString("seats"));
            jsonMapObject_history.put("fuel_policy", vehicle_info.getString("fuelPolicy"));
            jsonMapObject_history.put("currency_id", (String) globalvariableHotel_Global.myCurrency.get("ID"));
            jsonMapObject_history.put("image_url", vehicle_info.getString("image_url"));
            jsonMapObject_history.put("large_url", vehicle_info.getString("large_image_url"));
            jsonMapObject_history.put("supplier_lng", jsonMapObject_supplier.getString("long"));
            jsonMapObject_history.put("supplier_lat", jsonMapObject_supplier.getString("lat"));
            jsonMapObject_history.put("special_offer", vehicle_info.getString("special_offer_text"));

            jsonMapObject_history.put("pickup_location_id", jsonMapObject_supplier_pickup_loction_type.getString("location_id"));
            jsonMapObject_history.put("pickup_location_name", jsonMapObject_supplier_pickup_loction_type.getString("location_name"));


            // car_index picks the supplier entry in Supply_Car. If it is out of range,
            // getJSONObject throws a JSONException, the block's catch takes over, and the
            // remaining history fields are skipped.
            int index = Cars_FileConfix_GetCarsAvailable.car_index;
            Hotel_Debug.out("index::"+index);
            jsonMapObject_history.put("supplier_name", Cars_FileConfix_GetCarsAvailable.Supply_Car.getJSONObject(index).get("name").toString());
            jsonMapObject_history.put("supplier_pickup_loction_type", Cars_FileConfix_GetCarsAvailable.Supply_Car.getJSONObject(index).get("locationType").toString());
            jsonMapObject_history.put("supplier_pickup_instructions", Cars_FileConfix_GetCarsAvailable.Supply_Car.getJSONObject(index).get("pickUpInstructions").toString());
            jsonMapObject_history.put("supplier_dropoff_instructions", Cars_FileConfix_GetCarsAvailable.Supply_Car.getJSONObject(index).get("dropOffInstructions").toString());
            // Only the exact lowercase "yes" maps to "1"; any other value, including "Yes", maps
            // to "0". The dropoff and free-cancellation flags below follow the same rule.
            jsonMapObject_history.put("pickup_on_airport", Integer.toString(jsonMapObject_supplier_pickup_loction_type.getString("onAirport").equals("yes") ? 1 : 0));

            jsonMapObject_history.put("dropoff_location_id", jsonMapObject_supplier_pickup_loction_id.getString("location_id"));
            jsonMapObject_history.put("dropoff_location_name", jsonMapObject_supplier_pickup_loction_id.getString("location_name"));

            // The price stored is the "priceConverted" value inside the vehicle's price object.
            jsonMapObject_history.put("price", vehicle_info.getJSONObject("price").getString("priceConverted"));

            jsonMapObject_history.put("dropoff_on_airport", Integer.toString(jsonMapObject_supplier_pickup_loction_id.getString("onAirport").equals("yes") ? 1 : 0));
            jsonMapObject_history.put("free_cancellation", Integer.toString(vehicle_info.getString("freeCancellation").equals("yes") ? 1 : 0));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // JSONObject(Map) later turns these nested maps into nested JSON objects and the extras
        // list into a JSON array.
        Map jsonMapObject_carDetail = new HashMap();
        jsonMapObject_carDetail.put("wholesaler", jsonMapObject_wholesaler);
        jsonMapObject_carDetail.put("pickUp", jsonMapObject_pickUp_carDetail);
        jsonMapObject_carDetail.put("dropOff", jsonMapObject_dropOff_carDetail);
        jsonMapObject_carDetail.put("vehicleId", codeID);



//        extra
        List<Map<String, Object>> listCarsGetExtrasList_Step3jsonMapArr = new ArrayList<Map<String, Object>>();
        // Each index i of the extras list is paired with the count value_addOn[i]. Any exception
        // for an entry, such as value_addOn being shorter than the list, is caught by the outer
        // catch and that extra is skipped without a log line.
        for (int i = 0; i < Cars_Setting_Filter.listCarsGetExtrasList.length(); i++) {

            try {

                Hotel_Debug.out("listCarsGetExtrasList :: " + Cars_Setting_Filter.value_addOn[i]);

                // A positive count sends the extra with that amount as a string; for example,
                // value_addOn[i] = 2 gives {"id": <extra id>, "amount": "2"}.
                if (Cars_Setting_Filter.value_addOn[i] > 0 ) {
                    JSONObject jObj_extra = null;
                    try {
                        jObj_extra = Cars_Setting_Filter.listCarsGetExtrasList.getJSONObject(i).getJSONObject("extra");
                        Map jsonRequestST = new HashMap();
                        jsonRequestST.put("id", jObj_extra.getString("id"));
                        jsonRequestST.put("amount", Integer.toString(Cars_Setting_Filter.value_addOn[i]));
                        listCarsGetExtrasList_Step3jsonMapArr.add(jsonRequestST);
                        Hotel_Debug.out("value_addOn :: " + Cars_Setting_Filter.value_addOn[i]);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {

                    // With a count of zero or less, an extra is still sent when check_NOti is set
                    // and its price.prePayable is exactly "Yes" (case-sensitive); it then gets
                    // amount "1". Otherwise it is left out.
                    if (Cars_Setting_Filter.check_NOti) {
                        JSONObject addOnEntry = null;
                        try {
                            addOnEntry = Cars_Setting_Filter.listCarsGetExtrasList.getJSONObject(i);
                            String prePayable = addOnEntry.getJSONObject("price").getString("prePayable");

                            if (prePayable.equals("Yes")) {
                                JSONObject jObj_extra = addOnEntry.getJSONObject("extra");
                                Map jsonRequestST = new HashMap();
                                jsonRequestST.put("id", jObj_extra.getString("id"));
                                jsonRequestST.put("amount", "1");
                                listCarsGetExtrasList_Step3jsonMapArr.add(jsonRequestST);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            } catch (Exception e) {

            }


        }


        // preflang and prefcurr come from the current language and currency maps on Hotel_Global.
        String key = (String) globalvariableHotel_Global.myLnag.get("Key");
        String currency = (String) globalvariableHotel_Global.myCurrency.get("Currency");

        Map jsonMapObject_language = new HashMap();
        jsonMapObject_language.put("preflang", key);
        jsonMapObject_language.put("prefcurr", currency);


//        pickUp----------------------------------------------------------------------------------
        Map jsonMapObject_pickUp_date = new HashMap();
        jsonMapObject_pickUp_date.put("year", Hotel_DateUtilities.formatDateDisplay("yyyy", globalvariable.DateCheckin));
        jsonMapObject_pickUp_date.put("month", Hotel_DateUtilities.formatDateDisplay("MM", globalvariable.DateCheckin));
        jsonMapObject_pickUp_date.put("day", Hotel_DateUtilities.formatDateDisplay("dd", globalvariable.DateCheckin));
        // Hour and minute are unpadded decimal strings, so a time of 9:05 gives "9" and "5".
        jsonMapObject_pickUp_date.put("hour", Integer.toString(globalvariable.Time_HOUR_OF_DAY_In));
        jsonMapObject_pickUp_date.put("minute", Integer.toString(globalvariable.Time_MINUTE_In));

        Map jsonMapObject_pickUp = new HashMap();
        // The same location ids read earlier go here, so an early lookup failure leaves both this
        // entry and carDetail with "".
        jsonMapObject_pickUp.put("locationId", pick_location_id);
        jsonMapObject_pickUp.put("date", jsonMapObject_pickUp_date);
//        pickUp----------------------------------------------------------------------------------


//        dropOff----------------------------------------------------------------------------------
        Map jsonMapObject_dropOff_date = new HashMap();
        jsonMapObject_dropOff_date.put("year", Hotel_DateUtilities.formatDateDisplay("yyyy", globalvariable.DateCheckOut));
        jsonMapObject_dropOff_date.put("month", Hotel_DateUtilities.formatDateDisplay("MM", globalvariable.DateCheckOut));
        jsonMapObject_dropOff_date.put("day", Hotel_DateUtilities.formatDateDisplay("dd", globalvariable.DateCheckOut));
        jsonMapObject_dropOff_date.put("hour", Integer.toString(globalvariable.Time_HOUR_OF_DAY_Out));
        jsonMapObject_dropOff_date.put("minute", Integer.toString(globalvariable.Time_MINUTE_Out));

        Map jsonMapObject_dropOff = new HashMap();
        jsonMapObject_dropOff.put("locationId", drop_location_id);
        jsonMapObject_dropOff.put("date", jsonMapObject_dropOff_date);
//        dropOff----------------------------------------------------------------------------------

        Map jsonMapObject_driverName = new HashMap();
        // The contact array must hold at least five entries: [0] title, [1] first name, [2] last
        // name, [3] email, [4] telephone.
        jsonMapObject_driverName.put("title", Cars_FileConfix_GetCarsAvailable.data_Cars_APICarsSetContact[0]);
        jsonMapObject_driverName.put("firstname", Cars_FileConfix_GetCarsAvailable.data_Cars_APICarsSetContact[1]);
        jsonMapObject_driverName.put("lastname", Cars_FileConfix_GetCarsAvailable.data_Cars_APICarsSetContact[2]);

        Map jsonMapObject_address = new HashMap();
        jsonMapObject_address.put("country", "");
        jsonMapObject_address.put("city", "");
        jsonMapObject_address.put("street", "");
        jsonMapObject_address.put("postcode", "");

        Map jsonMapObject_driverInfo = new HashMap();
        jsonMapObject_driverInfo.put("driverName", jsonMapObject_driverName);
        jsonMapObject_driverInfo.put("address", jsonMapObject_address);
        jsonMapObject_driverInfo.put("email", Cars_FileConfix_GetCarsAvailable.data_Cars_APICarsSetContact[3]);
        jsonMapObject_driverInfo.put("telephone", Cars_FileConfix_GetCarsAvailable.data_Cars_APICarsSetContact[4]);
        // The driver age is a constant string and the address fields are empty, not taken from the
        // contact data.
        jsonMapObject_driverInfo.put("driverAge", "27");

        Map jsonMap_expirationDate = new HashMap();
        jsonMap_expirationDate.put("year", paymentMethod[4]);
        jsonMap_expirationDate.put("month", paymentMethod[3]);

        Map jsonMapObject_creditCard = new HashMap();
        jsonMapObject_creditCard.put("type", paymentMethod[0]);
        jsonMapObject_creditCard.put("cardNumber", paymentMethod[1]);
        jsonMapObject_creditCard.put("cardHolder", paymentMethod[2]);
        jsonMapObject_creditCard.put("CCV2", paymentMethod[5]);
        jsonMapObject_creditCard.put("expirationDate", jsonMap_expirationDate);

        Map jsonMapObject_paymentInfo = new HashMap();
        jsonMapObject_paymentInfo.put("creditCard", jsonMapObject_creditCard);
        // depositPayment is sent as the string "false", not as a JSON boolean.
        jsonMapObject_paymentInfo.put("depositPayment", "false");

        Map jsonMapObject_carDataFormStep1 = new HashMap();
        jsonMapObject_carDataFormStep1.put("driverInfo", jsonMapObject_driverInfo);
        jsonMapObject_carDataFormStep1.put("paymentInfo", jsonMapObject_paymentInfo);


//        additionalInfo----------------------------------------------------------------------------------
        Map jsonMapObject_additionalInfo = new HashMap();
        jsonMapObject_additionalInfo.put("comments", "");
        jsonMapObject_additionalInfo.put("pickUpService", "");
        jsonMapObject_additionalInfo.put("dropOffService", "");
//        additionalInfo----------------------------------------------------------------------------------


//        airlineInfo----------------------------------------------------------------------------------
        Map jsonMapObject_airlineInfo = new HashMap();
        jsonMapObject_airlineInfo.put("flightNo", "");
//        airlineInfo----------------------------------------------------------------------------------


//        tracking----------------------------------------------------------------------------------
        Map jsonMapObject_tracking = new HashMap();
        // The tracking fields carry constant campaign labels, the same on every booking.
        jsonMapObject_tracking.put("adcamp", "ExampleTravel - Car Rental");
        jsonMapObject_tracking.put("adplat", "ExampleTravel - Car Rental");
//        tracking----------------------------------------------------------------------------------


        Map jsonMapObject = new HashMap();

        jsonMapObject.put("carDetail", jsonMapObject_carDetail);
        jsonMapObject.put("extraList", listCarsGetExtrasList_Step3jsonMapArr);
        jsonMapObject.put("language", jsonMapObject_language);
        jsonMapObject.put("Authentication", jsonMapObject_Authentication);
        jsonMapObject.put("pickUp", jsonMapObject_pickUp);
        jsonMapObject.put("dropOff", jsonMapObject_dropOff);
        jsonMapObject.put("carDataFormStep1", jsonMapObject_carDataFormStep1);
        jsonMapObject.put("additionalInfo", jsonMapObject_additionalInfo);
        jsonMapObject.put("airlineInfo", jsonMapObject_airlineInfo);
        jsonMapObject.put("tracking", jsonMapObject_tracking);
        jsonMapObject.put("history", jsonMapObject_history);

        // contactId and ObjType (true for booking) are added after the map is converted; a
        // JSONException here is only printed.
        JSONObject jsonArrRequestst = new JSONObject(jsonMapObject);
        try {
            jsonArrRequestst.put("contactId", Cars_Setting_Filter.contactId);
            jsonArrRequestst.put("ObjType", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params = new RequestParams();
        params.put("request", jsonArrRequestst);


        // A new result map is made for each call and is filled by whichever callback runs.
        final HashMap resultDatalistCarsExtrasList = new HashMap();


        // Plain HTTP goes on port 80 and HTTPS on 443, with a two-minute (1000 * 120 ms) timeout.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(1000 * 120);
        client.post(ctxx, "https://affiliate-api.example/Car/v2/MakeBooking", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {

                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                JSONObject respondObj = null;
                String s = new String(response, StandardCharsets.UTF_8);
                try {
                    respondObj = new JSONObject(s);
                    Hotel_Debug.out("::respond::" + respondObj);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable body becomes an empty object, so the "output" lookup below
                    // fails and the delegate gets the connection-error result.
                    respondObj = new JSONObject();
                }

                JSONArray myjsonarrEr = new JSONArray();


                try {
                    // Success needs "output" to hold all four string keys. A key read before a
                    // missing one stays in the map, so a reply with BookingId and message but no
                    // pinCode still reports failure with those two entries kept.
                    JSONObject outputCar = respondObj.getJSONObject("output");
                    Hotel_Debug.out("::outputCar::" + outputCar);

                    resultDatalistCarsExtrasList.put("BookingId", outputCar.getString("BookingId"));
                    resultDatalistCarsExtrasList.put("message", outputCar.getString("message"));
                    resultDatalistCarsExtrasList.put("pinCode", outputCar.getString("pinCode"));
                    resultDatalistCarsExtrasList.put("bookingInternalNo", outputCar.getString("bookingInternalNo"));

                    resultDatalistCarsExtrasList.put("status", true);
                    // On every onSuccess path, "Data" is an empty JSONArray.
                    resultDatalistCarsExtrasList.put("Data", myjsonarrEr);
                    resultDatalistCarsExtrasList.put("Error", "");

                    delegate.DelegateCarsMakeBookingFinish(resultDatalistCarsExtrasList);

                } catch (JSONException e) {
                    e.printStackTrace();

                    // If "output" or "error_message" is also missing, the delegate gets a
                    // connection error result, its text under both "error_message" and "Error".
                    try {
                        JSONObject outputCar = respondObj.getJSONObject("output");

                        resultDatalistCarsExtrasList.put("error_message", outputCar.getString("error_message"));

                        resultDatalistCarsExtrasList.put("status", false);
                        resultDatalistCarsExtrasList.put("Data", myjsonarrEr);
                        // "Error" gets the literal word error_message; the server's own text is
                        // stored only under the "error_message" key.
                        resultDatalistCarsExtrasList.put("Error", "error_message");


                        delegate.DelegateCarsMakeBookingFinish(resultDatalistCarsExtrasList);

                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        resultDatalistCarsExtrasList.put("error_message", ctxx.getString(R.string.Connection_Error));
                        resultDatalistCarsExtrasList.put("status", false);
                        resultDatalistCarsExtrasList.put("Data", myjsonarrEr);
                        resultDatalistCarsExtrasList.put("Error", ctxx.getString(R.string.Connection_Error));
                        delegate.DelegateCarsMakeBookingFinish(resultDatalistCarsExtrasList);
                    }
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {

                // Runs for non-2xx replies and network errors. Unlike the onSuccess paths, "Data"
                // here is null rather than an empty array.
                Hotel_Debug.out("ERROR ON onFailure " + error.getMessage());

                resultDatalistCarsExtrasList.put("status", false);
                resultDatalistCarsExtrasList.put("Data", null);
                resultDatalistCarsExtrasList.put("Error", ctxx.getString(R.string.Connection_Error));

                delegate.DelegateCarsMakeBookingFinish(resultDatalistCarsExtrasList);


                // called when response HTTP status is "4XX" (eg. 401, 403, 404)
            }
        });

    }

    /**
     * Hex-encodes the MD5 digest as in the cancellation class: each byte masked to 0–255 and
     * zero-padded to two digits, so byte -1 becomes "ff". An empty string is returned if MD5 is
     * unavailable.
     */
    public final static String md5(final String s) {
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
