/*
 * Fetches six categories of deals (ticket, hotel, flight, car, tour, mix) over HTTP and publishes
 * each result into static fields of Hotel_FileConfix_GetHotelsAvailable, then notifies a shared
 * delegate. Each get method builds its own OkHttp client and a GET request with a bearer token,
 * then enqueues it, so the method returns at once and the callback runs later on an OkHttp worker
 * thread. The callback parses the body once with JSONObject to test total. When total is nonzero
 * it parses the body again with Gson and copies each deal's fields into parallel arrays at
 * matching indexes. Every path ends with the category's finish call, passing a map whose status
 * key is true, false or absent.
 */
package APIConnect;

import android.content.Context;

import com.cyvezo.SyveLor.CarDealsAvailable;
import com.cyvezo.SyveLor.FlightDealsAvailable;
import com.cyvezo.SyveLor.HotelDealsAvailable;
import com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable;
import com.cyvezo.SyveLor.MixDealsavailable;
import com.cyvezo.SyveLor.TicketDealsAvialable;
import com.cyvezo.SyveLor.TourDealsAvialable;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import static com.cyvezo.SyveLor.Hotel_Debug.out;

/**
 * Holds no per-instance state; the delegate and the tour counter are both static.
 */
public class APIDealsAvalible {

    /**
     * Static, so every instance shares one delegate, and callbacks read it when they fire; a
     * request already in flight reports to whichever delegate was set last.
     */
    static  DelegateDealsAvailable delegate;

    /**
     * Process-wide count of tour responses that carried at least one deal; only getTourDeals
     * increments it, and here it is only logged.
     */
    static int number = 0;

    /**
     * Assigns through this to the static field, so constructing a second instance replaces the
     * delegate for earlier instances too.
     */
    public APIDealsAvalible( DelegateDealsAvailable delegate ){
        this.delegate = delegate;
    }

    /**
     * Requests up to 50 ticket deals and reports through ticketSearchDealFinish. On a network
     * failure a log line is written and the delegate gets a map with no "status" key.
     */
    public void getTicketDeals( Context context, String token ) throws IOException {
        // Always the first page of up to 50 deals; this method never asks for later pages.
        String TicketDeals = "https://api.dealsportal.example/api/deals/ticketDeals?limit=50&page=1";
        // A fresh client per call: 10 s allowed to connect and to send, up to 60 s to wait for the
        // response.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10,TimeUnit.SECONDS)
                .readTimeout(60,TimeUnit.SECONDS)
                .build();

        // Accept-Language is fixed to en for tickets, as for flights and cars; hotels, tours and
        // mixes send the shared Lang value instead.
        Request request = new Request.Builder()
                .url(TicketDeals)
                .get()
                .addHeader("Authorization", "Bearer  "+ token)
                .addHeader("Accept-Language", "en")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();

        out("TicketDeals"+request);

        // Final so the anonymous callback can fill it; it starts empty and stays empty on any path
        // that never reaches a status put.
        final HashMap<String, Object> resultData = new HashMap<String, Object>();

        // enqueue returns immediately, so getTicketDeals finishes before any data arrives; callers
        // must wait for ticketSearchDealFinish, which runs on an OkHttp background thread rather
        // than the Android main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                out("onFailure "+e.getMessage());
                delegate.ticketSearchDealFinish(resultData);
            }
            @Override public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body as text; a response with a non-2xx HTTP status still lands
                // here rather than in onFailure and goes on to JSON parsing.
                String myResponse = response.body().string();
                out("onResponseticketDeals:"+myResponse);
                Gson gson = new Gson();
                try {
                    // If the body is not a JSON object or has no total key, a JSONException skips
                    // the rest of the try and the delegate still gets a map without status.
                    JSONObject json = new JSONObject(myResponse);
                    out("myResponse:"+json.get("total").equals(0) );
                    // equals(0) compares against an Integer zero, so it matches a body like
                    // {"total":0}; any other total value takes the Gson branch.
                    if(json.get("total").equals(0)){
                        // Nothing in this file ever sets this flag back to false, so once a call
                        // finds no data it stays true even after a later call returns deals.
                        Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialableNodata = true;
                        resultData.put("status", false);
                    }else{
                        // The body is parsed a second time, now by Gson into the typed model,
                        // which replaces the previous shared model object.
                        Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable = gson.fromJson(myResponse, TicketDealsAvialable.class);
                        // Index i in each of the five ticket arrays describes the same deal; with
                        // 3 deals, slots 0 to 2 are rewritten and any higher slots keep values
                        // from an earlier, longer response.
                        for(int i = 0;i < Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().size();i++) {
                            out("Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable:"+Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().get(0).getImage());
                            Hotel_FileConfix_GetHotelsAvailable.ticketDealsUrl[i] = Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().get(i).getImage();
                            Hotel_FileConfix_GetHotelsAvailable.ticketDealsName[i] = Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().get(i).getName();
                            Hotel_FileConfix_GetHotelsAvailable.ticketDealsPrice[i] = Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().get(i).getStartPrice();
                            Hotel_FileConfix_GetHotelsAvailable.ticketDealsId[i] = Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().get(i).getId();
                            Hotel_FileConfix_GetHotelsAvailable.ticketDealsCurrency[i] = Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().get(i).getCurrency();
                        }
                        // true means the arrays were just refilled; false means the service
                        // reported a total of 0.
                        resultData.put("status", true);
                    }
                } catch (JSONException ignored) { }
                // Reached after either branch and after a swallowed JSONException, so each parsed
                // or unparsable response ends in one delegate call.
                delegate.ticketSearchDealFinish(resultData);
            }
        });

    }
    /**
     * Same flow as getTicketDeals for hotel deals, except that Accept-Language follows the shared
     * Lang setting; results go to hotelSearchDealFinish.
     */
    public void getHotelDeals( final Context context, String token ) throws IOException {
        String key_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        // null, an empty string or a single space fall back to en; any other value, such as two
        // spaces, is sent unchanged.
        if(key_lang == null || key_lang.equals("") || key_lang.equals(" ")){
            key_lang = "en";
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10,TimeUnit.SECONDS)
                .readTimeout(60,TimeUnit.SECONDS)
                .build();


        Request request = new Request.Builder()
                .url("https://api.dealsportal.example/api/deals/hotelDeals?limit=50&page=1")
                .get()
                .addHeader("Authorization", "Bearer  "+ token)
                .addHeader("Accept-Language", key_lang)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();
        // Created before the call is enqueued; the callback closes over this one map for both
        // failure and response.
        final HashMap<String, Object> resultData = new HashMap<String, Object>();
        out("TicketDeals"+request);

        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                out("onFailure "+e.getMessage());
                delegate.hotelSearchDealFinish(resultData);
            }
            @Override public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                String myResponse = response.body().string();
                out("onResponseHotel:"+myResponse);
                try {
                    JSONObject json = new JSONObject(myResponse);
                    out("myResponse:"+json.get("total").equals(0) );
                    // A total of 0 sets the hotel no-data flag and leaves the hotel arrays as they
                    // were.
                    if(json.get("total").equals(0)){
                        Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvialableNodata = true;
                        resultData.put("status", false);
                    }else{
                        Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable = gson.fromJson(myResponse, HotelDealsAvailable.class);
                        // Fills the five hotel arrays in the same index order as the ticket arrays
                        // and also logs each stored id.
                        for(int i = 0;i < Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable.getHotelDeals().size();i++) {
                            out("Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable:"+Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable.getHotelDeals().get(0).getImage());
                            Hotel_FileConfix_GetHotelsAvailable.HotelDealsUrl[i] = Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable.getHotelDeals().get(i).getImage();
                            Hotel_FileConfix_GetHotelsAvailable.HotelDealsName[i] = Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable.getHotelDeals().get(i).getName();
                            Hotel_FileConfix_GetHotelsAvailable.HotelDealsPrice[i] = Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable.getHotelDeals().get(i).getStartPrice();
                            Hotel_FileConfix_GetHotelsAvailable.HotelDealsCurrency[i] = Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable.getHotelDeals().get(i).getCurrency();

                            Hotel_FileConfix_GetHotelsAvailable.HotelDealsId[i] = Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable.getHotelDeals().get(i).getId();
                            out(" Hotel_FileConfix_GetHotelsAvailable.HotelDealsId[i]"+ Hotel_FileConfix_GetHotelsAvailable.HotelDealsId[i]);

                        }
                        resultData.put("status", true);
                    }
                } catch (JSONException ignored) { }
                delegate.hotelSearchDealFinish(resultData);
            }
        });
    }
    /**
     * Flight variant: fixed en language and a 50-deal first page, storing into the Flight arrays
     * and reporting through flightSearchDealFinish.
     */
    public void getflightDeals( Context context, String token ) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10,TimeUnit.SECONDS)
                .readTimeout(60,TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url("https://api.dealsportal.example/api/deals/flightDeals?limit=50&page=1")
                .get()
                .addHeader("Authorization", "Bearer  "+ token)
                .addHeader("Accept-Language", "en")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();

        out("FlightDeals"+request);

        final HashMap<String, Object> resultData = new HashMap<String, Object>();

        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                out("onFailure "+e.getMessage());
                delegate.flightSearchDealFinish(resultData);
            }
            @Override public void onResponse(Call call, Response response) throws IOException {
                String myResponse = response.body().string();
                out("onResponseFlight:"+myResponse);
                Gson gson = new Gson();
                try {
                    JSONObject json = new JSONObject(myResponse);
                    out("myResponse:"+json.get("total").equals(0) );
                    if(json.get("total").equals(0)){
                        Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvialableNodata = true;
                        resultData.put("status", false);
                    }else{
                        // Replaces the shared flight model; the loop below copies its list into
                        // the parallel Flight arrays by index.
                        Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable = gson.fromJson(myResponse, FlightDealsAvailable.class);
                        for(int i = 0;i < Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().size();i++) {
                            out("Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable:"+Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(0).getImage());
                            Hotel_FileConfix_GetHotelsAvailable.FlightDealsUrl[i] = Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(i).getImage();
                            Hotel_FileConfix_GetHotelsAvailable.FlightDealsName[i] = Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(i).getName();
                            Hotel_FileConfix_GetHotelsAvailable.FlightDealsPrice[i] = Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(i).getStartPrice();
                            Hotel_FileConfix_GetHotelsAvailable.FlightDealsId[i] = Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(i).getId();
                            Hotel_FileConfix_GetHotelsAvailable.FlightDealsCurrency[i] = Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(i).getCurrency();

                        }
                        resultData.put("status", true);
                    }
                } catch (JSONException ignored) { }
                delegate.flightSearchDealFinish(resultData);
            }
        });
    }
    /**
     * Car variant: fixed en language and a 50-deal first page; unlike the others it does not log
     * the outcome of the total check.
     */
    public void getCarDeals( Context context, String token ) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10,TimeUnit.SECONDS)
                .readTimeout(60,TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url("https://api.dealsportal.example/api/deals/carDeals?limit=50&page=1")
                .get()
                .addHeader("Authorization", "Bearer  "+ token)
                .addHeader("Accept-Language", "en")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();
        out("CarDealsAvailable::"+ request);
        final HashMap<String, Object> resultData = new HashMap<String, Object>();

        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                out("onFailure "+e.getMessage());
                delegate.carSearchDealFinish(resultData);
            }
            @Override public void onResponse(Call call, Response response) throws IOException {
                String myResponse = response.body().string();
                out("onResponsecarDeals:"+myResponse);
                Gson gson = new Gson();
                try {
                    JSONObject json = new JSONObject(myResponse);
                    // The branching on a total of 0 is the same as in the other categories, as is
                    // the empty map when total is missing.
                    if(json.get("total").equals(0)){
                        Hotel_FileConfix_GetHotelsAvailable.CarDealsAvialableNodata = true;
                        resultData.put("status", false);
                    }else{
                        // Replaces the shared car model before the car arrays are refilled from
                        // it.
                        Hotel_FileConfix_GetHotelsAvailable.CarDealsAvailable = gson.fromJson(myResponse, CarDealsAvailable.class);
                        for(int i = 0;i < Hotel_FileConfix_GetHotelsAvailable.CarDealsAvailable.getCarDeals().size();i++) {
                            Hotel_FileConfix_GetHotelsAvailable.CarDealsUrl[i] = Hotel_FileConfix_GetHotelsAvailable.CarDealsAvailable.getCarDeals().get(i).getImage();
                            Hotel_FileConfix_GetHotelsAvailable.CarDealsName[i] = Hotel_FileConfix_GetHotelsAvailable.CarDealsAvailable.getCarDeals().get(i).getName();
                            Hotel_FileConfix_GetHotelsAvailable.CarDealsPrice[i] = Hotel_FileConfix_GetHotelsAvailable.CarDealsAvailable.getCarDeals().get(i).getStartPrice();
                            Hotel_FileConfix_GetHotelsAvailable.CarDealsCurrency[i] = Hotel_FileConfix_GetHotelsAvailable.CarDealsAvailable.getCarDeals().get(i).getCurrency();
                            Hotel_FileConfix_GetHotelsAvailable.CarDealsId[i] = Hotel_FileConfix_GetHotelsAvailable.CarDealsAvailable.getCarDeals().get(i).getId();
                        }
                        resultData.put("status", true);
                    }
                } catch (JSONException ignored) { }
                delegate.carSearchDealFinish(resultData);
            }
        });

    }

    /**
     * Tour variant: requests only 20 deals, sends the shared language with the same en fallback,
     * and reports through tourSearchDealFinish.
     */
    public void getTourDeals( Context context, String token ) throws IOException {
        String key_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        if(key_lang == null || key_lang.equals("") || key_lang.equals(" ")){
            key_lang = "en";
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10,TimeUnit.SECONDS)
                .readTimeout(60,TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url("https://api.dealsportal.example/api/deals/tourDeals?limit=20&page=1")
                .get()
                .addHeader("Authorization", "Bearer  "+ token)
                .addHeader("Accept-Language", key_lang)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();
        out("TicketDeals"+request);
        // Logs the language actually sent, after the fallback has been applied.
        out("onResponsetourDeals:"+"Key_lang:"+key_lang);
        final HashMap<String, Object> resultData = new HashMap<String, Object>();

        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                out("onFailure "+e.getMessage());
                delegate.tourSearchDealFinish(resultData);
            }
            @Override public void onResponse(Call call, Response response) throws IOException {
                String myResponse = response.body().string();
                out("onResponsetourDeals:"+myResponse);
                Gson gson = new Gson();
                try {
                    JSONObject json = new JSONObject(myResponse);
                    out("myResponseDATA:"+json.get("total").equals(0) );
                    if(json.get("total").equals(0)){
                        Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialableNodata = true;
                        resultData.put("status", false);
                    }else{
                        Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable = gson.fromJson(myResponse, TourDealsAvialable.class);
                        // Only tours guard the copy with a size check; an empty list under a
                        // nonzero total still yields status true but leaves the tour arrays and
                        // number untouched.
                        if(Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable.getTourDeals().size() != 0){
                            for(int i = 0;i < Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable.getTourDeals().size();i++) {
                                Hotel_FileConfix_GetHotelsAvailable.tourDealsUrl[i] = Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable.getTourDeals().get(i).getImage();
                                Hotel_FileConfix_GetHotelsAvailable.tourDealsName[i] = Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable.getTourDeals().get(i).getName();
                                Hotel_FileConfix_GetHotelsAvailable.tourDealsPrice[i] = Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable.getTourDeals().get(i).getStartPrice();
                                Hotel_FileConfix_GetHotelsAvailable.tourDealsId[i] = Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable.getTourDeals().get(i).getId();
                                Hotel_FileConfix_GetHotelsAvailable.tourDealsCurrency[i] = Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable.getTourDeals().get(i).getCurrency();
                            }
                            // Counts responses, not deals: three non-empty tour responses make
                            // number 3 however many deals each held.
                            number++;
                            out("Tournumber:number::"+number);
                        }
                        resultData.put("status", true);
                    }
                } catch (JSONException ignored) { }
                delegate.tourSearchDealFinish(resultData);
            }
        });

    }
    /**
     * Mix variant: sends the shared language, and its request carries no limit or page parameters,
     * unlike the other categories.
     */
    public void getMixDeals( Context context, String token ) throws IOException {
        String key_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        if(key_lang == null || key_lang.equals("") || key_lang.equals(" ")){
            key_lang = "en";
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10,TimeUnit.SECONDS)
                .readTimeout(60,TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url("https://api.dealsportal.example/api/deals/mixDeals")
                .get()
                .addHeader("Authorization", "Bearer  "+ token)
                .addHeader("Accept-Language", key_lang)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();
        out( "TicketDeals:"+ request);
        final HashMap<String, Object> resultData = new HashMap<String, Object>();

        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                // As in the other categories, a failure logs and calls mixSearchDealFinish with
                // no "status" key.
                out("onFailure:mixDeals: "+e.getMessage());
                delegate.mixSearchDealFinish(resultData);
            }
            @Override public void onResponse(Call call, Response response) throws IOException {
                String myResponse = response.body().string();
                out("onResponseMix1234:"+myResponse);
                Gson gson = new Gson();
                try {
                    JSONObject json = new JSONObject(myResponse);
                    // A mix response needs the same total key as the others; without it the
                    // JSONException leaves the map with no status.
                    if(json.get("total").equals(0)){
                        Hotel_FileConfix_GetHotelsAvailable.MixDealsAvialableNodata = true;
                        resultData.put("status", false);
                    }else{
                        // Gson fills the mix model, whose items also carry a product type besides
                        // the fields the other categories use.
                        Hotel_FileConfix_GetHotelsAvailable.MixDealsAvailable = gson.fromJson(myResponse, MixDealsavailable.class);
                        for(int i = 0;i < Hotel_FileConfix_GetHotelsAvailable.MixDealsAvailable.getMixDeals().size();i++) {
                            Hotel_FileConfix_GetHotelsAvailable.MixDealsUrl[i] = Hotel_FileConfix_GetHotelsAvailable.MixDealsAvailable.getMixDeals().get(i).getImage();
                            Hotel_FileConfix_GetHotelsAvailable.MixDealsName[i] = Hotel_FileConfix_GetHotelsAvailable.MixDealsAvailable.getMixDeals().get(i).getName();
                            Hotel_FileConfix_GetHotelsAvailable.MixDealsPrice[i] = Hotel_FileConfix_GetHotelsAvailable.MixDealsAvailable.getMixDeals().get(i).getStartPrice();
                            Hotel_FileConfix_GetHotelsAvailable.MixDealsId[i] = Hotel_FileConfix_GetHotelsAvailable.MixDealsAvailable.getMixDeals().get(i).getId();
                            // Mixes alone keep a sixth parallel array, each deal's product type,
                            // at the same index as its other fields.
                            Hotel_FileConfix_GetHotelsAvailable.MixDealsType[i] = Hotel_FileConfix_GetHotelsAvailable.MixDealsAvailable.getMixDeals().get(i).getProductType();
                            Hotel_FileConfix_GetHotelsAvailable.MixDealsCurrency[i] = Hotel_FileConfix_GetHotelsAvailable.MixDealsAvailable.getMixDeals().get(i).getCurrency();
                        }
                        resultData.put("status", true);
                    }
                } catch (JSONException ignored) { }
                // Like the other finish calls, this one runs on the OkHttp callback thread.
                delegate.mixSearchDealFinish(resultData);
            }
        });

    }
}
