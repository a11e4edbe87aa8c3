package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvezo.SyveLor.testsupport.App;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import EldaVel.APISearchHotelAvalible_HotelGOAPi;
import EldaVel.DelegateSearchHotelAvalibleGOAPI_Hotel;

/**
 * The way the payment tests reach the payments: from the program's start into the hotel product,
 * then the hotel booking's last step as the hotel screens leave it (the room chosen in the hotel
 * holders, the app's own allocation call answered by the stand-in, the confirmation screen opened
 * with its answer), and that screen's Payment button.
 */
final class PaymentFlow {

    private PaymentFlow() {
    }

    /** The home screen, once it has its API token. */
    static MainActivityManuHome home() {
        MainActivityManuHome home = App.home();
        App.waitFor(() -> Flights_FileConfix.getTokenAuthorization != null && Flights_FileConfix.getTokenAuthorization.length() > 0);
        return home;
    }

    /**
     * Home, the hotel entry, a booking of ROOM allocated by the app's own allocation call (leaving
     * its answer where Hotel_InformationRoom2 leaves it); the allocation answer.
     */
    static JSONObject booking(String room) throws Exception {
        MainActivityManuHome home = home();
        home.findViewById(R.id.imgHotel).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(Hotel_CateriaViewV2.class.getName(), search.getComponent().getClassName());
        JSONObject allocation = allocate(Hotel_Global.getInstance(), room);
        Global_HistoryConfix.BookingNum = allocation.getString("bookingInternalNo");
        return allocation;
    }

    /**
     * What the confirmation screen's Payment button does for a booking without a coupon (its
     * GetPaymentChannelsAllowedMethod): the channels allowed for the allocation's rsvnId, kept where
     * that screen keeps them; then its ToNextView: the channel list, shown.
     */
    static Hotel_ListPlayMent channels(JSONObject allocation) throws Exception {
        String rsvn = allocation.getString("rsvnId");
        Hotel_FileConfix_GetHotelsAvailable.HotelReservationId = rsvn;
        Map<String, String> auth = new HashMap<>();
        auth.put("Username", "YOUR_API_USERNAME");
        auth.put("Password", "YOUR_API_PASSWORD");
        auth.put("Hash", Hotel_ConfirmBookingRoom2.md5("YOUR_API_USERNAME" + Hotel_ConfirmBookingRoom2.md5("YOUR_API_PASSWORD") + "TA_ANDROID"));
        Map<String, Object> request = new HashMap<>();
        request.put("Authentication", auth);
        request.put("ProductName", "Hotel");
        request.put("RsvnId", rsvn);
        request.put("Currency", "");
        request.put("IsMobile", 1);
        request.put("IsCoupon", 0);
        request.put("CouponType", "");
        request.put("CouponCreditCardType", "");
        request.put("RequestType", "RT");
        RequestParams params = new RequestParams();
        params.put("request", request);
        AtomicReference<String> answer = new AtomicReference<>();
        new AsyncHttpClient(false, 80, 443).post(RuntimeEnvironment.getApplication(),
                "https://api.hotel-partner.example/v2/Payment/GetPaymentChannelsAllowed", params, new AsyncHttpResponseHandler() {
                    public void onSuccess(int status, Header[] headers, byte[] body) { answer.set(new String(body, StandardCharsets.UTF_8)); }
                    public void onFailure(int status, Header[] headers, byte[] body, Throwable e) { answer.set("failed " + e); }
                });
        App.waitFor(() -> answer.get() != null);
        JSONObject counter = new JSONObject(answer.get()).getJSONObject("output")
                .getJSONObject("channelsAllowedAgentsConfig").getJSONObject("PAYATALL");
        Hotel_Global.getInstance().hideSeven = counter.optJSONArray("hiddenParam") != null;
        Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment = answer.get();
        Intent list = new Intent(RuntimeEnvironment.getApplication(), Hotel_ListPlayMent.class);
        return Robolectric.buildActivity(Hotel_ListPlayMent.class, list).setup().get();
    }

    /**
     * The app's allocation call for ROOM with one guest, the room chosen as the room list leaves it
     * (SelectRoomTypeForBookV2, with the price that hotelbook.json gives the room); its answer.
     */
    static JSONObject allocate(Hotel_Global global, String room) throws Exception {
        global.SelectRoomTypeForBookV2 = new Hotel_ModelRoomTypeAvalible_V2(new JSONObject().put("roomId", room)
                .put("price", room.equals("RM-502") ? "9,800.00" : room.equals("RM-610") ? "1,800.00" : "2,500.00"));
        AtomicReference<HashMap<String, Object>> answer = new AtomicReference<>();
        DelegateSearchHotelAvalibleGOAPI_Hotel delegate = new DelegateSearchHotelAvalibleGOAPI_Hotel() {
            public void hotelSearchFromLatLongFinish(HashMap<String, Object> result) { }
            public void hotelRoomsAvailableFinish(HashMap<String, Object> result) { }
            public void hotelAllocateFinish(HashMap<String, Object> result) { answer.set(result); }
            public void hotelbookingPayAtHotelFinish(HashMap<String, Object> result) { }
        };
        HashMap<String, Object> contact = new HashMap<>();
        contact.put("Title", "Ms");
        contact.put("Firstname", "Anna");
        contact.put("Lastname", "Berg");
        contact.put("Email", "anna@mail.example");
        contact.put("PhoneNumber", "0812345678");
        contact.put("SpecialRequest", "");
        HashMap<String, Object> guest = new HashMap<>(contact);
        guest.put("SmokingPreference", "NoneSmoke");
        guest.put("CountryOfPassport2A", "TH");
        ArrayList<HashMap<String, Object>> guests = new ArrayList<>();
        guests.add(guest);
        new APISearchHotelAvalible_HotelGOAPi(delegate).hotelAllocate(RuntimeEnvironment.getApplication(), global, room, guests, contact);
        App.waitFor(() -> answer.get() != null);
        assertEquals(true, answer.get().get("Status"));
        return (JSONObject) answer.get().get("Data");
    }

    /**
     * A payment screen that the confirmation screen opens itself (pay at hotel, when the allocation
     * named the hotel's cards; coupon pay, with the reservation id RSVN), opened as it does.
     */
    static <T extends Activity> T open(Class<T> screen, String rsvn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (rsvn != null) intent.putExtra("RSVN", rsvn);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types a card into a card form (the one of Hotel_PaymentView_3 and Hotel_PaymentAtHotel). */
    static void card(Activity form, String number, String holder, String month, String year, String cvv) {
        ((android.widget.EditText) form.findViewById(R.id.cardNo)).setText(number);
        ((android.widget.EditText) form.findViewById(R.id.cardHolder)).setText(holder);
        ((android.widget.EditText) form.findViewById(R.id.epMonth)).setText(month);
        ((android.widget.EditText) form.findViewById(R.id.epYear)).setText(year);
        ((android.widget.EditText) form.findViewById(R.id.securityCode)).setText(cvv);
    }

    /** The row of the channel list that shows NAME. */
    static View row(Activity list, String name) {
        android.widget.ListView listView = list.findViewById(R.id.listview);
        for (int i = 0; i < listView.getChildCount(); i++) {
            View row = listView.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.setext_id)).getText().toString())) {
                return row.findViewById(R.id.linearLayout_id);
            }
        }
        throw new AssertionError("no row " + name);
    }
}
