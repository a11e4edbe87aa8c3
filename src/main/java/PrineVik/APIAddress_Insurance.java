/*
 * Fetches Thai address lists for an insurance form (provinces, then amphurs by province id,
 * districts by amphur id, zipcodes by district id) from a remote API and hands each result to a
 * delegate. The four public methods follow one pattern: pick an Accept-Language code from the
 * app's language setting, send an authorized GET asynchronously with OkHttp, and reduce the JSON
 * reply to a map with a "status" flag and a "Data" array. Results arrive later on an OkHttp
 * background thread, not as return values.
 */
package PrineVik;

import com.cyvezo.SyveLor.Flights_FileConfix;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APIAddress_Insurance {
    /**
     * Static, so every instance shares one delegate: constructing a second instance redirects the
     * callbacks of requests already in flight from the first instance to the new delegate.
     */
    private static DelegateAddress_Insurance delegate;

    /**
     * Stores the receiver of all four result callbacks; no request can report a result before some
     * instance has set it.
     */
    public APIAddress_Insurance(DelegateAddress_Insurance myResults){
        delegate = myResults;
    }

    /**
     * Requests the province list; the result goes to insuraceGetThailandProvince, never to the
     * caller, because the method returns before the reply arrives.
     */
    public void getThailandProvince(String companyName){
        // The company name is appended to the query string exactly as given, so the caller
        // supplies any escaping the value needs.
        String UrlAddress = "https://api.booking-service.example/api/insurance/getThailandProvince?companyName="+companyName;
        Hotel_Debug.out("UrlAddress :: " + UrlAddress );
        // Reads the shared language setting at call time, so a change to it affects only requests
        // started afterwards.
        String cLanguage = Hotel_FileConfix_GetHotelsAvailable.Lang;
        String Accept_Language = "";
        // Null, empty and a single space all fall back to "en", which the mapping below turns into
        // "EN"; any other whitespace such as two spaces passes through as a header value.
        if (cLanguage==null || cLanguage.equals("") || cLanguage.equals(" ")) {
            Accept_Language = "en";
        }else {
            Accept_Language = cLanguage;
        }

        // Map the app language to the code the API expects; unknown languages pass through unchanged
        if (Accept_Language.equals("th") || Accept_Language.equals("TH")) {
            Accept_Language = "TH";
        }else if (Accept_Language.equals("en") || Accept_Language.equals("EN")) {
            Accept_Language = "EN";
        }else if (Accept_Language.equals("ja") || Accept_Language.equals("JA")) {
            Accept_Language = "JA";
        }else if (Accept_Language.equals("ru") || Accept_Language.equals("RU")) {
            Accept_Language = "RU";
        }else if (Accept_Language.equals("zh") || Accept_Language.equals("ZH")) {
            Accept_Language = "CN";
        }
        // Example: Lang "zh" becomes "CN", Lang "Th" matches no branch and is sent unchanged as
        // "Th", and Lang null ends as "EN".
        final String finalAccept_Language = Accept_Language;

        // One map per request, captured by the callback; on every path it ends with "status" as a
        // Boolean and "Data" as either a JSONArray or null.
        HashMap ResultData = new HashMap();
        // A fresh client is built for each call; connect or write taking over 10 seconds, or a
        // read over 60, ends in onFailure rather than onResponse.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // Both headers are read when the request is built, so the token value current at this
        // moment is the one sent.
        Request request = new Request.Builder()
                .url(UrlAddress)
                .get()
                .addHeader("Authorization","Bearer  "+ Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", finalAccept_Language)
                .build();
        // enqueue returns at once and runs the callback on an OkHttp worker thread, so the
        // delegate must move any UI work to its own thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and timeouts yield the same status false and null Data as an
                // empty list, so the delegate cannot tell the two apart.
                ResultData.put("status", false);
                ResultData.put("Data", null);
                delegate.insuraceGetThailandProvince(ResultData);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse for any HTTP status, including error codes, so an error
                // page is parsed here too and normally ends as status false.
                String myResponse = response.body().string();
                Hotel_Debug.out("InsuranceThailandProvince :: " + myResponse);
                JSONObject jObj = null;
                // If the body is not a JSON object, jObj stays null; the getJSONArray call below
                // then throws, is caught by its generic catch, and leaves jsArray null.
                try {
                    jObj = new JSONObject(myResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONArray jsArray = null;
                try {
                    // Takes the array under "province"; a missing key or a non-array value is
                    // caught and leaves jsArray null.
                    jsArray = jObj.getJSONArray("province");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Hotel_Debug.out("jsArrayjsArray:: "+jsArray );
                try {
                    // A null jsArray makes length() throw, which the catch turns into status
                    // false; only a non-empty array gives status true, and the array itself is
                    // handed over unchanged.
                    if (jsArray.length() > 0) {
                        ResultData.put("status", true);
                        ResultData.put("Data", jsArray);
                    } else {
                        ResultData.put("status", false);
                        ResultData.put("Data", null);
                    }
                } catch (Exception e) {
                    // Same failure shape as the empty-list branch, so any parsing problem reaches
                    // the delegate as status false with null Data.
                    ResultData.put("status", false);
                    ResultData.put("Data", null);
                    e.printStackTrace();
                }
                // Each path through this callback reaches the delegate exactly once, including a
                // response that could not be parsed.
                delegate.insuraceGetThailandProvince(ResultData);
            }
        });
    }

    /**
     * Same flow as getThailandProvince, narrowed by provinceId and reported through
     * insuraceGetThailandAmphur.
     */
    public void getThailandAmphur(String companyName,String provinceId){
        // Both parameters are concatenated into the query string unchanged.
        String UrlAddress = "https://api.booking-service.example/api/insurance/getThailandAmphur?companyName="+companyName+"&provinceId="+provinceId;
        Hotel_Debug.out("UrlAddress :: " + UrlAddress );
        String cLanguage = Hotel_FileConfix_GetHotelsAvailable.Lang;
        String Accept_Language = "";
        if (cLanguage==null || cLanguage.equals("") || cLanguage.equals(" ")) {
            Accept_Language = "en";
        }else {
            Accept_Language = cLanguage;
        }
        // Same language mapping as in getThailandProvince; example: "ja" or "JA" becomes "JA",
        // "fr" passes through as "fr".
        if (Accept_Language.equals("th") || Accept_Language.equals("TH")) {
            Accept_Language = "TH";
        }else if (Accept_Language.equals("en") || Accept_Language.equals("EN")) {
            Accept_Language = "EN";
        }else if (Accept_Language.equals("ja") || Accept_Language.equals("JA")) {
            Accept_Language = "JA";
        }else if (Accept_Language.equals("ru") || Accept_Language.equals("RU")) {
            Accept_Language = "RU";
        }else if (Accept_Language.equals("zh") || Accept_Language.equals("ZH")) {
            Accept_Language = "CN";
        }
        final String finalAccept_Language = Accept_Language;

        HashMap ResultData = new HashMap();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(UrlAddress)
                .get()
                .addHeader("Authorization","Bearer  "+ Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", finalAccept_Language)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ResultData.put("status", false);
                ResultData.put("Data", null);
                delegate.insuraceGetThailandAmphur(ResultData);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String myResponse = response.body().string();
                Hotel_Debug.out("InsuranceThailandAmphur :: " + myResponse);
                JSONObject jObj = null;
                try {
                    jObj = new JSONObject(myResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONArray jsArray = null;
                try {
                    // Reads the "amphur" key; any other reply shape leads to status false through
                    // the null check below.
                    jsArray = jObj.getJSONArray("amphur");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty "amphur" array and a missing one both end as status false with null
                // Data.
                try {
                    if (jsArray.length() > 0) {
                        ResultData.put("status", true);
                        ResultData.put("Data", jsArray);
                    } else {
                        ResultData.put("status", false);
                        ResultData.put("Data", null);
                    }
                } catch (Exception e) {
                    ResultData.put("status", false);
                    ResultData.put("Data", null);
                    e.printStackTrace();
                }
                delegate.insuraceGetThailandAmphur(ResultData);
            }
        });
    }

    /**
     * Same flow again, narrowed by amphurId and reported through insuraceGetThailandDistrict;
     * unlike the two methods above, its name begins with a capital letter.
     */
    public void GetThailandDistrict(String companyName,String amphurId){
        String UrlAddress = "https://api.booking-service.example/api/insurance/getThailandDistrict?companyName="+companyName+"&amphurId="+amphurId;
        Hotel_Debug.out("UrlAddressDistrict :: " + UrlAddress);
        String cLanguage = Hotel_FileConfix_GetHotelsAvailable.Lang;
        String Accept_Language = "";
        if (cLanguage==null || cLanguage.equals("") || cLanguage.equals(" ")) {
            Accept_Language = "en";
        }else {
            Accept_Language = cLanguage;
        }
        if (Accept_Language.equals("th") || Accept_Language.equals("TH")) {
            Accept_Language = "TH";
        }else if (Accept_Language.equals("en") || Accept_Language.equals("EN")) {
            Accept_Language = "EN";
        }else if (Accept_Language.equals("ja") || Accept_Language.equals("JA")) {
            Accept_Language = "JA";
        }else if (Accept_Language.equals("ru") || Accept_Language.equals("RU")) {
            Accept_Language = "RU";
        }else if (Accept_Language.equals("zh") || Accept_Language.equals("ZH")) {
            Accept_Language = "CN";
        }
        final String finalAccept_Language = Accept_Language;

        HashMap ResultData = new HashMap();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(UrlAddress)
                .get()
                .addHeader("Authorization","Bearer  "+ Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", finalAccept_Language)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ResultData.put("status", false);
                ResultData.put("Data", null);
                delegate.insuraceGetThailandDistrict(ResultData);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String myResponse = response.body().string();
                Hotel_Debug.out("InsuranceThailandDistrict :: " + myResponse);
                JSONObject jObj = null;
                try {
                    jObj = new JSONObject(myResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONArray jsArray = null;
                try {
                    // Reads the "district" key; a parse failure earlier makes this throw, which is
                    // caught and leaves jsArray null.
                    jsArray = jObj.getJSONArray("district");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (jsArray.length() > 0) {
                        ResultData.put("status", true);
                        ResultData.put("Data", jsArray);
                    } else {
                        ResultData.put("status", false);
                        ResultData.put("Data", null);
                    }
                } catch (Exception e) {
                    ResultData.put("status", false);
                    ResultData.put("Data", null);
                    e.printStackTrace();
                }
                delegate.insuraceGetThailandDistrict(ResultData);
            }
        });
    }

    /**
     * Last lookup in the chain, narrowed by districtId and reported through
     * insuraceGetThailandZipcode.
     */
    public void GetThailandZipcode(String companyName,String districtId){
        String UrlAddress = "https://api.booking-service.example/api/insurance/getThailandZipcode?companyName="+companyName+"&districtId="+districtId;
        Hotel_Debug.out("UrlAddressZipcode :: " + UrlAddress);
        String cLanguage = Hotel_FileConfix_GetHotelsAvailable.Lang;
        String Accept_Language = "";
        if (cLanguage==null || cLanguage.equals("") || cLanguage.equals(" ")) {
            Accept_Language = "en";
        }else {
            Accept_Language = cLanguage;
        }
        if (Accept_Language.equals("th") || Accept_Language.equals("TH")) {
            Accept_Language = "TH";
        }else if (Accept_Language.equals("en") || Accept_Language.equals("EN")) {
            Accept_Language = "EN";
        }else if (Accept_Language.equals("ja") || Accept_Language.equals("JA")) {
            Accept_Language = "JA";
        }else if (Accept_Language.equals("ru") || Accept_Language.equals("RU")) {
            Accept_Language = "RU";
        }else if (Accept_Language.equals("zh") || Accept_Language.equals("ZH")) {
            Accept_Language = "CN";
        }
        final String finalAccept_Language = Accept_Language;

        HashMap ResultData = new HashMap();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(UrlAddress)
                .get()
                .addHeader("Authorization","Bearer  "+ Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", finalAccept_Language)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ResultData.put("status", false);
                ResultData.put("Data", null);
                delegate.insuraceGetThailandZipcode(ResultData);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String myResponse = response.body().string();
                Hotel_Debug.out("InsuranceThailandZipcode :: " + myResponse);
                JSONObject jObj = null;
                try {
                    jObj = new JSONObject(myResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONArray jsArray = null;
                try {
                    // Reads the "zipcode" key; the zip codes are passed on as the raw JSONArray,
                    // so the delegate parses each element itself.
                    jsArray = jObj.getJSONArray("zipcode");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (jsArray.length() > 0) {
                        ResultData.put("status", true);
                        ResultData.put("Data", jsArray);
                    } else {
                        ResultData.put("status", false);
                        ResultData.put("Data", null);
                    }
                } catch (Exception e) {
                    ResultData.put("status", false);
                    ResultData.put("Data", null);
                    e.printStackTrace();
                }
                // Called once per reply, after the map has been filled, so the delegate always
                // sees both "status" and "Data" set.
                delegate.insuraceGetThailandZipcode(ResultData);
            }
        });
    }
}
