/*
 * Fills one booking screen from either of two data shapes through two setValue overloads that
 * write the same views. onCreate picks the source: with a "Payment" extra the detail JSON is
 * wrapped in Hotel_ModelBookingHistory; without it, bookingNumber() picks a number and
 * bookingStatusHotel fetches it on OkHttp's thread before filling the views on the UI thread.
 * Static fields of Flights_FileConfix and Hotel_FileConfix_GetHotelsAvailable carry the inputs in
 * and the routing flags out. Every exit, whether back, the home arrow or the OK of the error
 * popup, goes through leave(), which may open the home screen's booking list before finishing.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hotel booking's details and status, where every hotel payment ends. The booking comes one
 * of two ways:
 * - with a "Payment" extra (booking read by booking number and pin code, or after a payment that
 *   read it so): the booking detail object in
 *   Hotel_FileConfix_GetHotelsAvailable.dataresultResultHistoryBookingDetails, or the "Data" extra
 *   when given, read through Hotel_ModelBookingHistory. Such a booking can be cancelled here
 *   through Cancellation_webview while it is not cancelled;
 * - without it: by booking number, the one just booked (Flights_FileConfix.comeFromPayment, number
 *   in Global_HistoryConfix.BookingNum) or the booking list's row
 *   (Flights_FileConfix.ticket_history_data_index), fetched from /api/hotel/bookingStatus into
 *   BookingStatusHotel.
 * Leaving after a payment goes to the home screen's booking list rather than back to the payment.
 */
public class Hotel_DetailsBookingHistory extends Activity implements DialogInterface.OnCancelListener {

    /**
     * Both setValue overloads write to these views; a view that a shape cannot fill is hidden.
     */
    private TextView hotelName, booking_no, bookingStatus, showDateCheckinTxt, showDateCheckoutTxt, amontnightLabel,
            roomtypeTxt, guestRoom, priceTxt, nameContact, emailContact, policyText;
    private LinearLayout guestDetail;
    private Button cancelBooking;
    private LayoutInflater inflater;
    /**
     * Shown only on the network path and closed by dismissHud.
     */
    private ProgressHUD mProgressHUD;
    /**
     * Read for StatusLogin, which chooses which booking number list bookingNumber() uses.
     */
    private Hotel_Global globalvariable;
    /** True when opened at the end of a payment, by either kind of payment screen. */
    private boolean fromPayment;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped before onCreate, so every resource lookup on this screen
        // goes through what LocaleHelper.onAttach returns for "en".
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_detailsbookinghistory);

        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        actionBar.setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.reser_detail) + " </font>"));
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        globalvariable = Hotel_Global.getInstance();
        inflater = getLayoutInflater();
        hotelName = (TextView) findViewById(R.id.hotelName);
        booking_no = (TextView) findViewById(R.id.booking_no);
        bookingStatus = (TextView) findViewById(R.id.bookingStatus);
        showDateCheckinTxt = (TextView) findViewById(R.id.showDateCheckinTxt);
        showDateCheckoutTxt = (TextView) findViewById(R.id.showDateCheckoutTxt);
        amontnightLabel = (TextView) findViewById(R.id.amontnightLabel);
        roomtypeTxt = (TextView) findViewById(R.id.roomtypeTxt);
        guestRoom = (TextView) findViewById(R.id.guestRoom);
        priceTxt = (TextView) findViewById(R.id.priceTxt);
        nameContact = (TextView) findViewById(R.id.nameContact);
        emailContact = (TextView) findViewById(R.id.emailContact);
        policyText = (TextView) findViewById(R.id.policyText);
        guestDetail = (LinearLayout) findViewById(R.id.guestDetail);
        cancelBooking = (Button) findViewById(R.id.cancelBooking);

        // This is computed once. hasExtra below picks the source whatever the extra's value, so an
        // extra of false still reads the detail JSON but leaves fromPayment false unless
        // comeFromPayment is set.
        fromPayment = Flights_FileConfix.comeFromPayment || getIntent().getBooleanExtra("Payment", false);

        if (getIntent().hasExtra("Payment")) {
            JSONObject detail = Hotel_FileConfix_GetHotelsAvailable.dataresultResultHistoryBookingDetails;
            String data = getIntent().getStringExtra("Data");
            // A non-empty "Data" extra replaces the static detail; if it does not parse, the
            // static object is used instead.
            if (data != null && data.length() > 0) {
                try {
                    detail = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // With no detail at all, the popup's OK leaves the screen.
            if (detail == null) {
                popup(getString(R.string.No_results_from_your_search_Please_try_again));
            } else {
                setValue(new Hotel_ModelBookingHistory(detail));
            }
        } else {
            // The number may be "" when the list index is out of range; the request is still sent
            // and its answer decides what is shown.
            String bookingNumber = bookingNumber();
            Hotel_Debug.out("Hotel_DetailsBookingHistory bookingNumber :: " + bookingNumber);
            hudLoad();
            // The bearer token comes from Flights_FileConfix.
            bookingStatusHotel(Flights_FileConfix.getTokenAuthorization, bookingNumber);
        }

        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    /** The booking just paid for, or the one of the tapped row in the login or not-login list. */
    private String bookingNumber() {
        // comeFromPayment takes priority over the tapped row's index.
        if (Flights_FileConfix.comeFromPayment) {
            return Global_HistoryConfix.BookingNum;
        }
        int index = Flights_FileConfix.ticket_history_data_index;
        // optString gives "" for an index past the end; index 3 in a two-entry array gives "".
        JSONArray numbers = globalvariable.StatusLogin ? Flights_FileConfix.bookingNumHistoryListHotels
                : Flights_FileConfix.bookingNumNotLoginHistoryListHotels;
        return numbers.optString(index, "");
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    /** A booking read by pin code (the HotelRsvns shape). */
    private void setValue(final Hotel_ModelBookingHistory model) {
        hotelName.setText(model.getNameHotel());
        booking_no.setText(getString(R.string.Booking_Number) + ": " + model.getBookingID());
        final String status = model.getStatusBooking();
        // A null status prints as "null" and also hides the cancel button below.
        bookingStatus.setText(getString(R.string.Status) + ": " + status);
        showDateCheckinTxt.setText(getString(R.string.Check_in) + ": " + model.getDateCheckinDisplay());
        showDateCheckoutTxt.setText(getString(R.string.Check_out) + ": " + model.getDateCheckoutDisplay());
        amontnightLabel.setText(nights(model.getDiffday()));
        // The room count throws when the room criteria are missing; the room name alone is shown then.
        String room;
        try {
            room = model.getFullRoomnameAndAmount();
        } catch (Exception e) {
            room = model.getRoomname();
        }
        // The board is appended in brackets, as in "Deluxe (Breakfast)".
        if (model.getAddonRoomBoard() != null) {
            room = room + " (" + model.getAddonRoomBoard() + ")";
        }
        roomtypeTxt.setText(room);
        try {
            // If the guest counts cannot be read, the row is hidden instead of showing partial
            // text.
            guestRoom.setText(guests(model.getAmountAdult(), model.getAmountChild()));
        } catch (Exception e) {
            guestRoom.setVisibility(View.GONE);
        }
        priceTxt.setText(getString(R.string.Total_Price) + ": " + model.getPricecurrency() + " " + model.getTotalPriceFormat());
        nameContact.setText(joinName(model.getTitlename_contact(), model.getFirstname_contact(), model.getLastname_contact()));
        // This shape's contact email is never shown.
        emailContact.setVisibility(View.GONE);
        policyText.setText(getString(R.string.Cancellation_policy) + "\n" + textOrEmpty(model.getCancelText()));

        // Entries that are not objects are skipped. Missing name parts read as "" through
        // optString and are trimmed by joinName.
        JSONArray guestAll = model.getGuestAll();
        if (guestAll != null) {
            for (int i = 0; i < guestAll.length(); i++) {
                JSONObject guest = guestAll.optJSONObject(i);
                if (guest != null) {
                    addGuest(joinName(guest.optString("titlename"), guest.optString("firstname"), guest.optString("lastname")));
                }
            }
        }

        // The check is case-sensitive on "Cancelled"; any other non-null status offers
        // cancellation.
        if (status != null && !status.equals("Cancelled")) {
            cancelBooking.setVisibility(View.VISIBLE);
            cancelBooking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancellation_webview cancels by these and reloads this booking afterwards.
                    Hotel_FileConfix_GetHotelsAvailable.dataresultResultHistoryBookingDetails = model.obj;
                    Hotel_FileConfix_GetHotelsAvailable.HotelReservationId_cancel = model.getRsvnID();
                    Hotel_FileConfix_GetHotelsAvailable.Currency_cancel = model.getPricecurrency();
                    // The booking detail carries no cancellation fee, so the refund shown there is the price.
                    Hotel_FileConfix_GetHotelsAvailable.Amount_cancel = 0;
                    // Cancellation_webview reads the globals set just above, so they must be
                    // written before it starts.
                    startActivity(new Intent(Hotel_DetailsBookingHistory.this, Cancellation_webview.class));
                }
            });
        } else {
            cancelBooking.setVisibility(View.GONE);
        }
    }

    /** A booking by booking number (the /api/hotel/bookingStatus shape). */
    private void setValue(BookingStatusHotel booking) {
        hotelName.setText(booking.getHotelName());
        // This shape's pin code is shown as the booking number.
        booking_no.setText(getString(R.string.Booking_Number) + ": " + booking.getPinCode());
        String status = textOrEmpty(booking.getBookingStatus());
        // Payment status is joined to booking status, as in "Confirmed / Paid".
        if (booking.getPaymentStatus() != null) {
            status = status + " / " + booking.getPaymentStatus();
        }
        bookingStatus.setText(getString(R.string.Status) + ": " + status);
        showDateCheckinTxt.setText(getString(R.string.Check_in) + ": " + displayDate(booking.getCheckIn()));
        showDateCheckoutTxt.setText(getString(R.string.Check_out) + ": " + displayDate(booking.getCheckOut()));
        try {
            // DiffDateDay throwing on a missing or unreadable date hides the nights label.
            amontnightLabel.setText(nights(Hotel_DateUtilities.DiffDateDay(booking.getCheckIn(), booking.getCheckOut())));
        } catch (Exception e) {
            amontnightLabel.setVisibility(View.GONE);
        }
        String room = textOrEmpty(booking.getRoomName());
        // A positive room count prefixes the name, as in "2 x Deluxe"; a count of 0 or less shows
        // the name alone.
        if (booking.getRooms() > 0) {
            room = booking.getRooms() + " x " + room;
        }
        roomtypeTxt.setText(room);
        guestRoom.setText(guests(booking.getAdults(), booking.getChildren()));
        priceTxt.setText(getString(R.string.Total_Price) + ": " + textOrEmpty(booking.getCurrency()) + " " + formatterbuble(booking.getBookingCharge()));
        if (booking.getContact() != null) {
            nameContact.setText(joinName(booking.getContact().getTitle(), booking.getContact().getFirstname(), booking.getContact().getLastname()));
            emailContact.setText(textOrEmpty(booking.getContact().getEmail()));
        } else {
            nameContact.setVisibility(View.GONE);
            emailContact.setVisibility(View.GONE);
        }
        policyText.setText(getString(R.string.Cancellation_policy) + "\n" + textOrEmpty(booking.getCancellation()));
        // Cancellation_webview cancels through the reservation id of a booking read by pin code only.
        cancelBooking.setVisibility(View.GONE);
    }

    private void addGuest(String name) {
        // The guest row layout has fixed labels set here and its date field hidden; one row is
        // added per guest.
        View row = inflater.inflate(R.layout.history_guest_person, null);
        ((TextView) row.findViewById(R.id.Name)).setText(getString(R.string.Guest_Information));
        ((TextView) row.findViewById(R.id.nameGuest)).setText(getString(R.string.Guest));
        ((TextView) row.findViewById(R.id.nameContact)).setText(name);
        row.findViewById(R.id.dateContact).setVisibility(View.GONE);
        guestDetail.addView(row);
    }

    private String nights(int nights) {
        // Only exactly 1 takes the singular, so 0 gives "0 Nights".
        return nights + " " + getString(nights == 1 ? R.string.Night : R.string.Nights);
    }

    private String guests(int adults, int children) {
        return adults + " " + getString(adults == 1 ? R.string.Adult : R.string.Adults) + ", "
                + children + " " + getString(children == 1 ? R.string.Child : R.string.Children);
    }

    private static String joinName(String title, String first, String last) {
        // trim removes only outer spaces left by missing parts: (null, "A", "B") gives "A B", but
        // ("Mr", null, "B") keeps the inner gap as "Mr  B".
        return (textOrEmpty(title) + " " + textOrEmpty(first) + " " + textOrEmpty(last)).trim();
    }

    private static String textOrEmpty(String text) {
        return text == null ? "" : text;
    }

    /** "2017-06-05" as "Mon 05 Jun 2017"; anything unreadable is shown as given. */
    private static String displayDate(String date) {
        if (date == null) {
            return "";
        }
        try {
            // The date is parsed as yyyy-MM-dd and formatted as EE dd MMM yyyy; any exception on
            // the way returns the input unchanged.
            return Hotel_DateUtilities.formatDateDisplay("EE dd MMM yyyy",
                    Hotel_DateUtilities.DateToGregorianCalendar(Hotel_DateUtilities.stringToDate("yyyy-MM-dd", date)));
        } catch (Exception e) {
            return date;
        }
    }

    /** US grouping with two decimals: 1234567.5 gives "1,234,567.50". */
    public String formatterbuble(double price) {
        // Locale.US fixes the comma and dot whatever the device locale. The pattern keeps at least
        // one integer digit, so 0.5 gives "0.50".
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter.applyPattern("###,###,##0.00");
        return formatter.format(price);
    }

    /** Reads the booking by its internal number, as the hotel booking list does. */
    public void bookingStatusHotel(String token, String bookingInternalNo) {
        // page=1 with limit=0 asks in the same way as the booking list does.
        String url = "https://api.hotel-service.example/api/hotel/bookingStatus?bookingInternalNo=" + bookingInternalNo + "&page=1&limit=0";
        // The connect and write timeouts are 10 seconds and the read timeout is 60, for a reply
        // that may be slow.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Authorization", "Bearer  " + token)
                .addHeader("Accept-Language", "TH")
                .addHeader("Cache-Control", "no-cache")
                .build();

        // OkHttp answers on its own thread; the views are filled on the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Hotel_Debug.out(e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissHud();
                        popup(getString(R.string.Connection_Error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the HTTP status, so an error reply is parsed too and
                // judged by its content.
                final String body = response.body().string();
                Hotel_Debug.out("bookingStatusHotel :: " + body);
                BookingStatusHotel parsed = null;
                try {
                    // A body that does not parse leaves booking null, which shows the no-results
                    // popup.
                    parsed = new Gson().fromJson(body, BookingStatusHotel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A final copy is needed so the Runnable below can read it.
                final BookingStatusHotel booking = parsed;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissHud();
                        // A refusal carries a message and no booking.
                        if (booking == null || booking.getMessage() != null || booking.getHotelName() == null) {
                            // The server's own message is preferred; otherwise the generic
                            // no-results text is shown.
                            popup(booking != null && booking.getMessage() != null ? booking.getMessage()
                                    : getString(R.string.No_results_from_your_search_Please_try_again));
                        } else {
                            setValue(booking);
                        }
                    }
                });
            }
        });
    }

    /** Tells why no booking is shown; OK leaves the screen. */
    private void popup(String message) {
        // The dialog cannot be cancelled, so its only way out is OK, and that always leaves the
        // screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.Done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                leave();
            }
        });
        builder.show();
    }

    public void hudLoad() {
        // This activity is passed as the cancel listener; onCancel below does nothing.
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);
    }

    private void dismissHud() {
        // The check makes a second call, or a call when no HUD was shown, do nothing.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }

    /**
     * After a payment, or after a cancellation reloaded this booking (checkintent false), the
     * screens behind are done with, so the home screen's booking list opens in their place.
     */
    private void leave() {
        if (fromPayment || !Hotel_FileConfix_GetHotelsAvailable.checkintent_Hotel_DetailsBookingHistory) {
            // The flags are reset so that the next opening is not taken as a payment or a
            // cancellation reload, and switchToListBoking tells the home screen to show its
            // booking list.
            Flights_FileConfix.comeFromPayment = false;
            Flights_FileConfix.backFromHotel = true;
            Hotel_FileConfix_GetHotelsAvailable.checkintent_Hotel_DetailsBookingHistory = true;
            Hotel_FileConfix_GetHotelsAvailable.switchToListBoking = true;
            Intent intent = new Intent(CMApplication.getContext(), MainActivityManuHome.class);
            // CLEAR_TOP closes the activities above a running home screen in the task, so the
            // payment screens are not left behind it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // The screen is always finished, including when the home screen is not opened.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through leave(), so after a payment it does not return to the payment screens.
        leave();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            leave();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
