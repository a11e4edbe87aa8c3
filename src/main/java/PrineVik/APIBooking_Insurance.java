/*
 * Queries insurance destinations and plans over HTTP and reports each outcome to the delegate as a
 * map with status and Data keys. getInsuranceByDestinationName passes the destination array on as
 * received. getInsurancePlanGOAPI extracts results.insurancePlan, turns it into a list with
 * JSONArrayToList and orders it by price with sortTypeDouble. Both requests run asynchronously
 * with the bearer token from Flights_FileConfix and the language from
 * Hotel_FileConfix_GetHotelsAvailable. Both report to one static delegate, set by the latest
 * constructor call.
 */
package PrineVik;

import com.cyvezo.SyveLor.Flights_FileConfix;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APIBooking_Insurance {

    /**
     * Shared by every instance, so a new instance redirects the results of requests still in
     * flight.
     */
    private static DelegateBooking_Insurance delegate;

    public APIBooking_Insurance(DelegateBooking_Insurance mydata) {

        Hotel_Debug.out("eventevent :: " + mydata );
        delegate = mydata;
    }

    /**
     * Looks up destinations whose name matches destinationName, which is appended to the query
     * string as given; the delegate gets status true only for a non-empty array.
     */
    public void getInsuranceByDestinationName(String destinationName){
        Hotel_Debug.out("InThisCaseeeeee");
        String IP = "https://api.travel-portal.example/api/insurance/destinations/getByDestinationName?name="+destinationName;

        // Same language normalisation as the other requests: a blank value becomes EN and zh
        // becomes CN.
        String Lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        if (Lang == null || Lang.equals("") || Lang.equals(" "))Lang = "en";
        if (Lang.equals("th")||Lang.equals("TH"))Lang = "TH";
        else if (Lang.equals("en")||Lang.equals("EN"))Lang = "EN";
        else if (Lang.equals("ja")||Lang.equals("JA"))Lang = "JA";
        else if (Lang.equals("ru")||Lang.equals("RU"))Lang = "RU";
        else if (Lang.equals("zh")||Lang.equals("ZH"))Lang = "CN";

        final HashMap resultData = new HashMap<>();

        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(IP)
                .get()
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", Lang)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                resultData.put("status",false);
                resultData.put("Data",null);
                delegate.insuraceGetByDestinationName(resultData);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String myResponse = response.body().string();
                Hotel_Debug.out("InsuranceByDestinationName :: " + myResponse);
                JSONArray json = null;
                // A body that is not a JSON array leaves json null; the length call below then
                // lands in the catch, giving status false with Data null.
                try {json = new JSONArray(myResponse);} catch (JSONException e) {e.printStackTrace();}

                try {
                    if (json.length() > 0){
                        resultData.put("status",true);
                        resultData.put("Data",json);
                    }else {
                        resultData.put("status",false);
                        resultData.put("Data",null);
                    }
                }catch (Exception d){
                    resultData.put("status",false);
                    resultData.put("Data",null);
                    d.printStackTrace();
                }

                delegate.insuraceGetByDestinationName(resultData);
            }
        });
    }

    /**
     * typeTrip R sends the destination id and return date. Otherwise destinationType Worldwide
     * sends countryId 181 and any other type sends countryId 3, ignoring destnameID. Prices are
     * requested in THB.
     */
    public void getInsurancePlanGOAPI(String departure, String toDep, String destnameID ,String typeTrip , String totalPassengers , String destinationType){

        Hotel_Debug.out("InThisCaseeeeee");
        String IP;
        if (typeTrip.equals("R"))IP = "https://api.travel-portal.example/api/insurance/plans?departure="+departure+"&return="+toDep+"&destination="+destnameID+"&type="+typeTrip+"&numberOfGuest="+totalPassengers+"&preferredCurrency=THB";
        else if (destinationType.equals("Worldwide"))IP = "https://api.travel-portal.example/api/insurance/plans?departure="+departure+"&return="+toDep+"&type="+typeTrip+"&numberOfGuest="+totalPassengers+"&preferredCurrency=THB"+"&countryId="+181;
        else IP = "https://api.travel-portal.example/api/insurance/plans?departure="+departure+"&return="+toDep+"&type="+typeTrip+"&numberOfGuest="+totalPassengers+"&preferredCurrency=THB"+"&countryId="+3;

        Hotel_Debug.out("UrlUrl:: "+IP);
        String Lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        if (Lang == null || Lang.equals("") || Lang.equals(" "))Lang = "en";
        if (Lang.equals("th")||Lang.equals("TH"))Lang = "TH";
        else if (Lang.equals("en")||Lang.equals("EN"))Lang = "EN";
        else if (Lang.equals("ja")||Lang.equals("JA"))Lang = "JA";
        else if (Lang.equals("ru")||Lang.equals("RU"))Lang = "RU";
        else if (Lang.equals("zh")||Lang.equals("ZH"))Lang = "CN";

        final HashMap resultData = new HashMap<>();

        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(IP)
                .get()
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", Lang)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                resultData.put("status",false);
                resultData.put("Data",null);
                delegate.insuraceGetPlanDelegate(resultData);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String myResponse = response.body().string();
                Hotel_Debug.out("getInsurancePlanGOAPI :: " + myResponse);
                JSONObject json = null;
                try {json = new JSONObject(myResponse);} catch (JSONException e) {e.printStackTrace();}

                List<JSONObject> listdata = null;
                JSONArray getInsurancePlanSort = null;

                try {
                    // A missing results or insurancePlan leaves getInsurancePlanSort null, which
                    // the check below turns into status false; a non-empty list is sent sorted
                    // cheapest first.
                    listdata = JSONArrayToList(json.getJSONObject("results").getJSONArray("insurancePlan"));
                    getInsurancePlanSort = sortTypeDouble(listdata, "price","ASC");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Hotel_Debug.out("getInsurancePlanSort :: " + getInsurancePlanSort);

                try {
                    if (getInsurancePlanSort.length() > 0){
                        resultData.put("status",true);
                        resultData.put("Data",getInsurancePlanSort);
                    }else {
                        resultData.put("status",false);
                        resultData.put("Data",null);
                    }
                }catch (Exception d){
                    resultData.put("status",false);
                    resultData.put("Data",null);
                    d.printStackTrace();
                }
                Hotel_Debug.out("resultDataDelegate:: "+resultData);
                delegate.insuraceGetPlanDelegate(resultData);
            }
        });
    }

    /**
     *
     * @param jsonarr List of JSONObjects to sort in place
     * @param keyname Key whose double value the objects are sorted by
     * @param type Sort order, "ASC" or "DESC"
     * @return the sorted objects as a JSONArray
     */
    public static JSONArray sortTypeDouble(List<JSONObject> jsonarr, final String keyname, final String type){
        final String KEY_NAME = keyname;

        JSONArray sortedJsonArray = new JSONArray();

        // Collections.sort reorders the caller's list in place and is stable, so a type other than
        // ASC or DESC makes every compare return 0 and leaves the order unchanged.
        Collections.sort( jsonarr, new Comparator<JSONObject>(){
            public int compare(JSONObject a, JSONObject b) {
                Double valA = 0.0;
                Double valB = 0.0;

                // If a lacks the key, both values stay 0.0 and compare equal. If only b lacks it,
                // a's value is compared with 0.0, so under ASC a plan priced 120.5 sorts after b.
                try {
                    valA = a.getDouble(KEY_NAME);
                    valB = b.getDouble(KEY_NAME);
                }
                catch (JSONException e) {
                }
                if (type.equals("ASC")){
                    Hotel_Debug.out("HotelvalAcompareTo : "+valA.compareTo(valB));
                    return valA.compareTo(valB);
                }else if (type.equals("DESC")){
                    return -valA.compareTo(valB);
                }else {
                    return 0;
                }
            }
        });

        for (int i = 0; i < jsonarr.size(); i++) {
            sortedJsonArray.put(jsonarr.get(i));
        }
        return sortedJsonArray;
    }

    /**
     * Copies the array's objects into a list; an element that is not a JSON object is skipped
     * after printing its stack trace, so the list can be shorter than the array.
     */
    public static List<JSONObject> JSONArrayToList(JSONArray jsonArray){
        List<JSONObject> jsonValues = new ArrayList<JSONObject>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject add = jsonArray.getJSONObject(i);
                jsonValues.add(add);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Hotel_Debug.out("jsonValues :: "+jsonValues);
        return jsonValues;
    }

}
