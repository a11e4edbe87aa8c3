/*
 * Builds the car booking summary from state held in the Cars_Global singleton and the extras
 * counts in Cars_Setting_Filter, then completes the booking once the terms box is ticked. The
 * state read in onCreate covers the selected car, locations, dates and driver data, so it must all
 * be set before this screen opens. A direct rental goes through Cars_APICarsDetails_Cars, which
 * answers in BookingRentalCarsFinish. An allocated reservation posts to the payment-channel
 * service, stores the reply in static fields of Hotel_FileConfix_GetHotelsAvailable and opens
 * Global_ListPayment. A progress HUD covers each request, and every result path dismisses it.
 */
package com.cyvezo.SyveLor;

import VelveLia.Cars_APICarsDetails_Cars;
import VelveLia.DelegateCarsDetails_Cars;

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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The car booking's summary and its last step, opened by Cars_DetailDescription once the driver
 * and contact form is valid. It shows the car, the pick-up and drop-off, the driver and the extras
 * from Cars_Global. The two wholesaler paths of the details screen end here: wholesaler "1" has
 * given its card in the form, so Confirm books the rental (bookingRentalCars) and opens the
 * booking's details; any other wholesaler has been allocated already (Cars_Global.rsvnId), so
 * Confirm asks for the payment channels of that reservation and opens the payment list.
 */
public class Car_ConfirmBooking extends Activity implements DelegateCarsDetails_Cars, DialogInterface.OnCancelListener {

    /**
     * Car search and booking state shared across the car screens; read here, and written only for
     * bookingInternalNo.
     */
    private Cars_Global globalvariable;
    /**
     * Hotel singleton, used here only for the login flag and the hideSeven payment flag.
     */
    private Hotel_Global globalvariable_hotel;
    /**
     * The chosen car as JSON; modelCars reads every car field shown from this object.
     */
    private JSONObject currentCars;
    private Cars_ModelCars modelCars;
    /**
     * "1" selects the direct rental path; any other value selects the allocated reservation that
     * is paid on the next screen.
     */
    private String wholesalerId;
    /**
     * Set by hudLoad and closed by dismissHud; null until the first request.
     */
    private ProgressHUD mProgressHUD;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the English locale before any resource is loaded, so this
        // screen's strings come out in English.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_confirmbooking);

        globalvariable = Cars_Global.getInstance();
        globalvariable_hotel = Hotel_Global.getInstance();
        // Read once here, so a later reassignment of SelectedCars does not reach this screen.
        currentCars = globalvariable.SelectedCars;
        modelCars = new Cars_ModelCars(currentCars);
        // Chooses both the button label and the confirm path below.
        wholesalerId = modelCars.getWholesaler(currentCars);

        String title = getString(R.string.Booking_Summary);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setIcon(new ColorDrawable(Color.TRANSPARENT));
            // Html.fromHtml turns the font tag into a span, which colours the title white.
            actionBar.setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + title + " </font>"));
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        }

        setCarSummary();
        setDriverSummary();

        final CheckBox chkTerms = (CheckBox) findViewById(R.id.chkTerms);
        Button confirmBooking = (Button) findViewById(R.id.confirmBooking);
        // An allocated reservation is paid on the next screen, a direct rental is booked here.
        confirmBooking.setText(wholesalerId.equals("1") ? R.string.Confirm_Booking : R.string.Payment);
        confirmBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent without the tick; popup gets done=false, so its button only
                // closes the dialog.
                if (!chkTerms.isChecked()) {
                    popup(getString(R.string.Please_accept_terms_and_conditions), false);
                } else if (wholesalerId.equals("1")) {
                    // The HUD is shown before the call so that it covers the request;
                    // BookingRentalCarsFinish dismisses it.
                    hudLoad();
                    // Sends the driver and contact form kept in dataInformation; the result
                    // arrives in BookingRentalCarsFinish.
                    new Cars_APICarsDetails_Cars(Car_ConfirmBooking.this).BookingRentalCars(
                            getApplicationContext(), globalvariable.dataInformation);
                } else {
                    hudLoad();
                    // Both callbacks of that request dismiss the HUD.
                    getPaymentChannelsAllowed();
                }
            }
        });

        // Applies the app font to the whole view tree once the content has been set.
        TypefaceUtil.overrideFonts(this, findViewById(android.R.id.content));
    }

    /**
     * Fills the car, route, dates, extras and price views from modelCars and Cars_Global, using
     * empty text when a location is missing.
     */
    private void setCarSummary() {
        ImageView carImage = (ImageView) findViewById(R.id.carImage);
        // Shows the launcher icon until the photo has loaded.
        Glide.with(getApplicationContext()).load(modelCars.getPhoto(currentCars))
                .placeholder(R.mipmap.ic_launcher).into(carImage);
        ((TextView) findViewById(R.id.carName)).setText(modelCars.getNameCars(currentCars));
        ((TextView) findViewById(R.id.carGroup)).setText(modelCars.getGroup(currentCars));

        // Deals give the places by "city", a search by "location", as on the details screen.
        String key = Hotel_FileConfix_GetHotelsAvailable.searchFormCarDeals ? "city" : "location";
        // Short day name, two-digit day, short month name and four-digit year. No Locale is
        // passed, so the day and month names follow the device default.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EE dd MMM yyyy");
        String pickUp = globalvariable.SelectedLocation_In == null ? "" : globalvariable.SelectedLocation_In.optString(key);
        String dropOff = globalvariable.SelectedLocation_Out == null ? "" : globalvariable.SelectedLocation_Out.optString(key);
        ((TextView) findViewById(R.id.locationIn)).setText(getString(R.string.Cars_Pick_Up) + " : " + pickUp);
        ((TextView) findViewById(R.id.locationOut)).setText(getString(R.string.Cars_Drop_Off_Date) + " : " + dropOff);
        // Dates are written only when both are set; otherwise the layout's own text stays.
        if (globalvariable.DateCheckin != null && globalvariable.DateCheckOut != null) {
            ((TextView) findViewById(R.id.dateIn)).setText(dateFormat.format(globalvariable.DateCheckin.getTime())
                    + " " + time(globalvariable.Time_HOUR_OF_DAY_In, globalvariable.Time_MINUTE_In));
            ((TextView) findViewById(R.id.dateOut)).setText(dateFormat.format(globalvariable.DateCheckOut.getTime())
                    + " " + time(globalvariable.Time_HOUR_OF_DAY_Out, globalvariable.Time_MINUTE_Out));
        }

        // The extras chosen on the details screen: Cars_Setting_Filter.value_addOn holds the count
        // of each entry of the extras list, in the same order.
        StringBuilder extras = new StringBuilder();
        JSONArray extrasList = Cars_Setting_Filter.listCarsGetExtrasList;
        int[] counts = Cars_Setting_Filter.value_addOn;
        // Stops at the shorter of the two arrays and skips the loop when either is null, so a
        // count array of a different length cannot run past the extras list.
        for (int i = 0; extrasList != null && counts != null && i < extrasList.length() && i < counts.length; i++) {
            // Lists only extras with a positive count; counts {0, 2} list just the second extra,
            // as "2 x " and its name.
            if (counts[i] > 0) {
                JSONObject extra = extrasList.optJSONObject(i);
                // An entry without an inner extra object is still listed, with an empty name.
                JSONObject inner = extra == null ? null : extra.optJSONObject("extra");
                String name = inner == null ? "" : inner.optString("name");
                extras.append(counts[i]).append(" x ").append(name).append("\n");
            }
        }
        TextView extrasView = (TextView) findViewById(R.id.extrasList);
        // Hides the view when no extra was chosen, rather than showing a bare heading.
        if (extras.length() == 0) {
            extrasView.setVisibility(View.GONE);
        } else {
            // trim drops the newline after the last extra.
            extrasView.setText(getString(R.string.car_extras) + "\n" + extras.toString().trim());
        }

        // Two decimals with thousands grouping: 1500 prints as 1,500.00.
        DecimalFormat formatter = new DecimalFormat("#,##0.00");
        ((TextView) findViewById(R.id.totalPrice)).setText(getString(R.string.Total_Price) + " : "
                + modelCars.getCurrency(currentCars) + " " + formatter.format(modelCars.getPriceToday(currentCars)));
    }

    /**
     * Writes nothing when the form data is missing, so the driver views keep the layout's text.
     */
    private void setDriverSummary() {
        HashMap<String, Object> data = globalvariable.dataInformation;
        if (data == null) {
            return;
        }
        ((TextView) findViewById(R.id.driverName)).setText(getString(R.string.driver_detail) + " : "
                + data.get("title") + " " + data.get("firstname") + " " + data.get("surname"));
        ((TextView) findViewById(R.id.driverEmail)).setText(String.valueOf(data.get("email")));
        ((TextView) findViewById(R.id.driverPhone)).setText(String.valueOf(data.get("phone")));
    }

    /**
     * Pads hour and minute to two digits each: 9 and 5 give "09:05", and 14 and 30 give "14:30".
     */
    private static String time(int hour, int minute) {
        return (hour < 10 ? "0" : "") + hour + ":" + (minute < 10 ? "0" : "") + minute;
    }

    /**
     * Asks for the payment channels of the allocated reservation, keeps the reply where the
     * payment screens read it, and opens the payment list with the product set to "Car".
     */
    private void getPaymentChannelsAllowed() {
        String username = "YOUR_USERNAME";
        String password = "YOUR_PASSWORD";
        // The hash is the md5 of the username followed by the md5 of the password and a fixed
        // suffix.
        String hash = Cars_APICarsDetails_Cars.md5(username + Cars_APICarsDetails_Cars.md5(password) + "TA_ANDROID");

        HashMap<String, Object> authen = new HashMap<String, Object>();
        authen.put("Username", username);
        authen.put("Password", password);
        authen.put("Hash", hash);

        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("Authentication", authen);
        request.put("ProductName", "Car");
        // The reservation allocated on the details screen; this path depends on it having been set
        // there.
        request.put("RsvnId", globalvariable.rsvnId);
        request.put("IsMobile", 1);
        request.put("RequestType", "RT");

        RequestParams params = new RequestParams();
        // The whole request map is sent as one nested "request" parameter.
        params.put("request", request);

        // With false, the client keeps the library's usual certificate checks; 80 and 443 are the
        // HTTP and HTTPS ports.
        AsyncHttpClient requester = new AsyncHttpClient(false, 80, 443);
        // Twelve-second timeout; when it expires, onFailure shows the connection error.
        requester.setTimeout(12000);
        requester.post(getApplicationContext(), "https://affiliate-api.booking.example/v2/Payment/GetPaymentChannelsAllowed",
                params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                        // Decodes the body as UTF-8 before storing it.
                        String resp = new String(binaryData, StandardCharsets.UTF_8);
                        Hotel_Debug.out("GetPaymentChannelCar :: " + resp);
                        // Dismissed before parsing, so a parse failure cannot leave the HUD on
                        // screen.
                        dismissHud();
                        // The payment screens read these three statics, so they must be set before
                        // the startActivity below.
                        Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment = resp;
                        Hotel_FileConfix_GetHotelsAvailable.HotelReservationId = globalvariable.rsvnId;
                        Hotel_FileConfix_GetHotelsAvailable.ProductName = "Car";
                        // Pay at a counter is hidden when the agent config sends an empty
                        // hidden-parameter list for it (no counter form values), as for hotels.
                        try {
                            JSONObject payAtAll = new JSONObject(resp).getJSONObject("output")
                                    .getJSONObject("channelsAllowedAgentsConfig").getJSONObject("PAYATALL");
                            JSONArray hiddenParam = payAtAll.optJSONArray("hiddenParam");
                            // An empty list sets hideSeven to true, while a missing list or one
                            // with entries sets it to false. A missing object higher up throws
                            // instead and leaves the previous value in place.
                            globalvariable_hotel.hideSeven = hiddenParam != null && hiddenParam.length() == 0;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Opens the payment list even when parsing failed, because the raw reply
                        // is already stored.
                        startActivity(new Intent(Car_ConfirmBooking.this, Global_ListPayment.class));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                        // No retry is made; the user stays on this screen and can tap again.
                        dismissHud();
                        popup(getString(R.string.Connection_Error), false);
                    }
                });
    }

    @Override
    public void BookingRentalCarsFinish(final HashMap<String, Object> result) {
        // Called on OkHttp's worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissed inside the Runnable, since the HUD is a dialog and must be touched on
                // the UI thread.
                dismissHud();
                // status decides the outcome; on failure the Error value is shown as text.
                if ((Boolean) result.get("status")) {
                    JSONObject data = (JSONObject) result.get("Data");
                    // Falls back to an empty booking number when Data is missing.
                    String bookingInternalNo = data == null ? "" : data.optString("bookingInternalNo");
                    globalvariable.bookingInternalNo = bookingInternalNo;
                    // Stored in both places so that the details screen opened from the popup can
                    // find the booking.
                    Global_HistoryConfix.BookingNum = bookingInternalNo;
                    // Kept on the device for guests, and for a member only when booked under
                    // another email than the profile's, whose bookings the account lists.
                    boolean keep = !globalvariable_hotel.StatusLogin;
                    if (!keep) {
                        Hotel_ModelProfiles profiles = new Hotel_ModelProfiles(new Hotel_Preference()
                                .loadDataJsonObject(Car_ConfirmBooking.this, "PROFILES_DATA"));
                        // A member booking made under the profile email is not stored on the
                        // device; any other email is kept.
                        keep = !profiles.getEmail().equals(globalvariable.dataInformation.get("email"));
                    }
                    if (keep) {
                        CarBooknum_Preferance prefsBooknum = new CarBooknum_Preferance();
                        prefsBooknum.saveRecentData(getApplicationContext(),
                                prefsBooknum.loadDataJSONArrayList(getApplicationContext(), "RECENT_BOOKING_CAR"),
                                bookingInternalNo, "RECENT_BOOKING_CAR");
                    }
                    // Passes done=true, so the dialog's button opens the booking's details.
                    popup(getString(R.string.Booking_complete), true);
                } else {
                    popup(String.valueOf(result.get("Error")), false);
                }
            }
        });
    }

    /**
     * A message with one button; when done is true the button opens the booking's details and
     * clears the booking screens below it, as the other car booking paths do.
     */
    private void popup(String msg, final boolean done) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Car_ConfirmBooking.this);
        // The dialog cannot be cancelled, so the button is the only way out; on success that
        // button moves on to the details screen.
        builder.setCancelable(false);
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.Done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (done) {
                    Flights_FileConfix.comeFromPayment = true;
                    Intent intent = new Intent(CMApplication.getContext(), Car_DetailsBookingNumberHistoryNew.class);
                    // CLEAR_TOP drops the screens above an existing details screen in the task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // Closes the summary so Back does not return to a booking that is finished.
                    finish();
                }
            }
        });
        builder.show();
    }

    private void hudLoad() {
        mProgressHUD = ProgressHUD.show(Car_ConfirmBooking.this, getString(R.string.Please_Wait), true, false, this);
    }

    private void dismissHud() {
        // Checks both null and showing, so a call made before any request, or a second call, does
        // nothing.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }

    /**
     * Empty: cancelling the HUD does not stop a request that is running.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The remaining delegate callbacks serve other car screens. This screen starts none of their
     * requests, so they stay empty.
     */
    @Override
    public void AllocateFinish(HashMap<String, Object> result) {
    }

    @Override
    public void GetExtrasList(HashMap<String, Object> result) {
    }

    @Override
    public void TermsandConditionsFinish(HashMap<String, Object> result) {
    }

    @Override
    public void PaymentMethodListFinish(HashMap<String, Object> result) {
    }
}
