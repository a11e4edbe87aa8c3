package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.cyvezo.SyveLor.testsupport.Backend;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import cz.msebera.android.httpclient.Header;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The backend stand-in as the app reaches it: its hosts resolve here, its certificate is trusted,
 * and its answers parse into the app's own models, over the app's two HTTP stacks (OkHttp for
 * /api/..., loopj for /v2/...).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendStandInTest {

    /**
     * This client is shared by every get call of one test instance; token, being static, makes its
     * own client.
     */
    private final OkHttpClient http = new OkHttpClient();

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** What ItemOneFragment.SeachGetToken posts: base64 of the comma-joined base64 parts. */
    static String token() throws Exception {
        // Each part is encoded on its own, then the comma-joined string is encoded again.
        // Base64.DEFAULT ends every encoding with a line break, so the joined parts carry those
        // breaks too.
        String parts = b64("APP_ID") + "," + b64("CLIENT") + "," + b64("PASS_KEY");
        Request post = new Request.Builder().url("https://api.booking-portal.example/api/auth/token")
                .post(new FormBody.Builder().add("requestKey", b64(parts)).build()).build();
        try (Response r = new OkHttpClient().newCall(post).execute()) {
            // A missing "token" field makes getString throw, failing the test at the token step
            // rather than at the request.
            return new JSONObject(r.body().string()).getString("token");
        }
    }

    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    private String get(String url, String token) throws Exception {
        // An empty token still sends the header with nothing after the prefix;
        // withoutATokenTheDealsAnswerHasNoTotal relies on that.
        Request get = new Request.Builder().url(url).addHeader("Authorization", "Bearer  " + token)
                .addHeader("Accept-Language", "en").build();
        try (Response r = http.newCall(get).execute()) {
            // The whole body is read before try-with-resources closes the response.
            return r.body().string();
        }
    }

    @Test
    public void hotelDealsPageIntoTheAppsModel() throws Exception {
        String body = get("https://api.dealsportal.example/api/deals/hotelDeals?limit=3&page=1", token());

        // With limit=3 the page holds three deals while total counts all four, so total is not the
        // page size.
        assertEquals(4, new JSONObject(body).get("total"));
        // Gson maps the same body into the app's own model; the id 1001 check shows the numeric
        // field survives the mapping.
        HotelDealsAvailable deals = new Gson().fromJson(body, HotelDealsAvailable.class);
        assertEquals(3, deals.getHotelDeals().size());
        assertEquals("Riverside Grand Bangkok", deals.getHotelDeals().get(0).getName());
        assertEquals(1001, deals.getHotelDeals().get(0).getId());
    }

    @Test
    public void withoutATokenTheDealsAnswerHasNoTotal() throws Exception {
        // Without a token the answer is a status-false object with no total, not an HTTP failure.
        JSONObject answer = new JSONObject(get("https://api.dealsportal.example/api/deals/carDeals?limit=50&page=1", ""));

        assertFalse(answer.has("total"));
        assertFalse(answer.getBoolean("status"));
    }

    @Test
    public void tourDealInfoCarriesTheTourAndItsStartPrice() throws Exception {
        String token = token();
        // The list and the detail come from different hosts but use the same token.
        TourDealsAvialable list = new Gson().fromJson(
                get("https://api.tour-booking.example/api/deals/tourDeals?limit=20&page=1", token), TourDealsAvialable.class);
        toursDealsAvailable tour = new Gson().fromJson(
                get("https://api.tourbooking.example/api/deals/tourDealsInfo?id=4001", token), toursDealsAvailable.class);

        assertEquals("package", tour.getTourType());
        assertEquals(2, tour.getPeriod().size());
        // A package starts at its lowest adult price over the periods.
        assertEquals(42900.0, list.getTourDeals().get(0).getStartPrice(), 0.0);
        // Period 1 holds the lowest adult price, which is the start price the list shows for the
        // tour.
        assertEquals(42900.0, tour.getPeriod().get(1).getPrices().getAdult(), 0.0);
    }

    @Test
    public void unknownPromotionIdAnswersStatusFalse() throws Exception {
        // An unknown id still gets an answer: total 0 and a single promotion entry marked status
        // false.
        JSONObject answer = new JSONObject(get("https://api.example/api/promotion/promotionLists?limit=50&page=1&id=999", token()));

        assertEquals(0, answer.getInt("total"));
        assertFalse(answer.getJSONArray("promotions").getJSONObject(0).getBoolean("status"));
    }

    @Test
    public void currencyListOverLoopjWithTheAppsNestedRequest() throws Exception {
        // The credentials sit in a map nested in "request", which RequestParams sends as bracketed
        // keys such as request[Authentication][Username].
        Map<String, Object> auth = new HashMap<>();
        auth.put("Username", "USER");
        auth.put("Password", "PASSWORD");
        auth.put("Hash", "0123456789abcdef0123456789abcdef");
        Map<String, Object> request = new HashMap<>();
        request.put("Authentication", auth);
        RequestParams params = new RequestParams();
        params.put("request", request);
        // A one-element array lets the anonymous handler hand the body back, since it cannot
        // assign a local.
        final String[] body = new String[1];

        // SyncHttpClient calls the handler on this thread before post returns, so body[0] is set
        // when the parsing below runs. The arguments are the no-response flag, the HTTP port and
        // the HTTPS port.
        new SyncHttpClient(false, 80, 443).post(null, "https://affiliate-api.partner-portal.example/v2/Currency/GetCurrencyList",
                params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int status, Header[] headers, byte[] response) {
                        body[0] = new String(response, StandardCharsets.UTF_8);
                    }

                    @Override
                    public void onFailure(int status, Header[] headers, byte[] response, Throwable e) {
                        // A failure is kept as text so the JSON parse below fails, and its message
                        // includes the error.
                        body[0] = "failed: " + e;
                    }
                });

        JSONArray output = new JSONObject(body[0]).getJSONArray("output");
        boolean baht = false;
        for (int i = 0; i < output.length(); i++) {
            JSONObject rate = output.getJSONObject(i);
            // Any entry with Id "136" and Currency "THB" sets the flag; the order of the list does
            // not matter.
            baht |= rate.getString("Id").equals("136") && rate.getString("Currency").equals("THB");
        }
        // The whole body is the failure message, so a missing rate shows what did come back.
        assertTrue(body[0], baht);
    }
}
