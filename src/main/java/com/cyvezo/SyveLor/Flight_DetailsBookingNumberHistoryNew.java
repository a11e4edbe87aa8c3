/*
 * Shows the details of one flight booking. It picks a booking number from shared static state: the
 * payment return value, or an entry of the logged-in or guest history list at a stored index. It
 * then requests that booking's status over HTTP with OkHttp. The response body is parsed twice,
 * into a JSONObject and through Gson into BookingStatusFlight. The callback runs off the UI thread
 * and hands both results to setValue and iniContactBook, which post their view work to the UI
 * thread. Multi-city trips are split into journeys by journeyLisy from the raw JSON, while one-way
 * and round trips use the typed segments. Prices are converted by a ratio of two currency rates
 * and formatted with two decimals.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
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
 * Activity that renders one booking's contact, itinerary, passenger and price sections, and
 * implements OnCancelListener so it can be passed to the progress dialog; its onCancel does
 * nothing.
 */
public class Flight_DetailsBookingNumberHistoryNew extends Activity implements DialogInterface.OnCancelListener {


    /**
     * Shared singleton that supplies login status, the chosen currency map and the passport
     * country list.
     */
    private Hotel_Global globalvariableHotel;
    /**
     * Shown by hudLoad in onCreate before the request starts, and dismissed from the network
     * callback whichever way the request ends.
     */
    private ProgressHUD mProgressHUD;

    /**
     * Only one of these is visible: containerMulti for trip type "M", containerNormal otherwise.
     */
    private LinearLayout containerNormal,containerMulti;

    /**
     * Views for the contact block, the first leg, the return leg and the price rows; all are bound
     * in onCreate and filled in setValue.
     */
    private TextView nameContact, booking_no, dateContact, emailContact, Name, departureAirport, toAirport, departureTime, toTime, departureFlight, departureDay, departureClass,
            returnDepartureFlight, returnDepartureTimeFlight, returnToTimeFlight, returnDepartureAirport, returnToAirport, returnClass, returnDay,
            priceUnit,priceTxt,
            normalPrice,
            savePrice,
            conveniencePrice,
            currencyDiscount,
            currencyConvenience,
            currencyRegular;

    /**
     * returnLayout and returnDetailLayout are hidden when there is no return leg, and the
     * convenience and discount rows are hidden when their amounts are zero.
     */
    private LinearLayout returnLayout,returnDetailLayout,detailscontact,convinienceLayout,discountLayout;
    private ImageView imageDeparture, imageReturn;
    /**
     * Assigned in onCreate before the request is sent, so it is ready when iniContactBook inflates
     * passenger rows.
     */
    private LayoutInflater inflaterSetdata = null;

    /**
     * These strings are overwritten in setValue from the parsed booking; they serve only as
     * scratch values while rendering.
     */
    private String nameTicket = "";
    private String titleName = "";
    private String firstName = "";
    private String lastName = "";
    private String bookingDate = "";
    private String email = "";
    private String Pincode = "";
    private String cost = "";
    private String unit;
    private String normalPriceStr = "",savePriceStr = "",conveniencePriceStr = "";

    /**
     * Raw response JSON set in onResponse, left null when the body is not valid JSON; journeyLisy
     * reads it for multi-city trips.
     */
    JSONObject responseObj;

    /**
     * Stays empty when the history lookup below throws, and the request is then sent with an empty
     * number.
     */
    private String bookingNumber = "";
    /**
     * Position in the history list, copied from Flights_FileConfix.flight_history_data_index,
     * which must be set before this screen starts.
     */
    private int Index;
    /**
     * Gson result of the last response, read by the callback to choose between the error path and
     * rendering.
     */
    private BookingStatusFlight BOOKING_STATUS_FLIGHT;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the "en" locale through LocaleHelper before any resources
        // are loaded.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_detailsbookinghistorynew);

        // Configures the action bar with an up button, a transparent icon, a white HTML title and
        // a fixed background colour; onOptionsItemSelected handles the up button.
        this.getActionBar().setHomeButtonEnabled(true);
        this.getActionBar().setDisplayHomeAsUpEnabled(true);
        this.getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        this.getActionBar().setDisplayShowTitleEnabled(true);
        this.getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        this.getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Flights) + " </font>"));
        this.getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));


        // The dialog goes up before any lookup or request, so it covers the whole wait for the
        // booking.
        hudLoad();
        globalvariableHotel = Hotel_Global.getInstance();
        Index = Flights_FileConfix.flight_history_data_index;

        Name = findViewById(R.id.Name);
        nameContact = findViewById(R.id.nameContact);
        booking_no = findViewById(R.id.booking_no);
        dateContact = findViewById(R.id.dateContact);
        emailContact = findViewById(R.id.emailContact);
        departureAirport = findViewById(R.id.departureAirport);
        toAirport = findViewById(R.id.toAirport);
        departureTime = findViewById(R.id.departureTime);
        toTime = findViewById(R.id.toTime);
        departureFlight = findViewById(R.id.departureFlight);
        departureDay = findViewById(R.id.departureDay);
        departureClass = findViewById(R.id.departureClass);
        returnDepartureFlight = findViewById(R.id.returnDepartureFlight);
        returnDepartureTimeFlight = findViewById(R.id.returnDepartureTimeFlight);
        returnToTimeFlight = findViewById(R.id.returnToTimeFlight);
        returnDepartureAirport = findViewById(R.id.returnDepartureAirport);
        returnToAirport = findViewById(R.id.returnToAirport);
        returnClass = findViewById(R.id.returnClass);
        returnDay = findViewById(R.id.returnDay);
        priceUnit = findViewById(R.id.priceUnit);
        priceTxt = findViewById(R.id.priceTxt);

        normalPrice = (TextView)findViewById(R.id.normalPrice);
        savePrice = (TextView)findViewById(R.id.savePrice);
        conveniencePrice = (TextView)findViewById(R.id.conveniencePrice);

        currencyRegular = (TextView)findViewById(R.id.currencyRegular);
        currencyDiscount = (TextView)findViewById(R.id.currencyDiscount);
        currencyConvenience = (TextView)findViewById(R.id.currencyConvenience);

        imageDeparture = findViewById(R.id.imageDeparture);
        imageReturn = findViewById(R.id.imageReturn);

        returnLayout = findViewById(R.id.returnLayout);
        returnDetailLayout = findViewById(R.id.returnDetailLayout);
        convinienceLayout = findViewById(R.id.convinienceLayout);
        discountLayout = findViewById(R.id.discountLayout);

        inflaterSetdata = getLayoutInflater();

        detailscontact = findViewById(R.id.detailscontact);

        containerNormal = (LinearLayout) findViewById(R.id.containerNormal);
        containerMulti = (LinearLayout) findViewById(R.id.containerMulti);


        // The booking number comes from one of three places: the payment return value, the
        // logged-in history list, or the guest history list, both lists indexed by Index.
        if (Flights_FileConfix.comeFromPayment) {
            Hotel_Debug.out("caseeeBackFromPayment");
            bookingNumber = Global_HistoryConfix.BookingNum;
        } else {

            if(globalvariableHotel.StatusLogin) {

                Hotel_Debug.out("caseeeLogin");
                try {
                    // JSONArray.get throws JSONException when Index is out of range; the catch
                    // then leaves bookingNumber as the empty string.
                    bookingNumber = Flights_FileConfix.bookingNumHistoryListFlights.get(Index).toString();
                    Hotel_Debug.out("testListFlight :: " + Flights_FileConfix.bookingNumNotLoginHistoryListFlights);
                    Hotel_Debug.out("Flights_FileConfix.bookingNumHistoryListFinaluseIndex :: " + Flights_FileConfix.bookingNumHistoryListFlights.get(Index));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {

                Hotel_Debug.out("caseeeNotLogin");
                try {
                    bookingNumber = Flights_FileConfix.bookingNumNotLoginHistoryListFlights.get(Index).toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }

        Hotel_Debug.out("bookingNumber ::: " + bookingNumber);

        try {
            // The call is asynchronous, so onCreate returns at once and the screen stays empty
            // under the progress dialog until the callback fills it.
            bookingStatusAttractionTicket(Flights_FileConfix.getTokenAuthorization,bookingNumber);
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Applies the app font to the action bar container returned by getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    /**
     * Adds one inflated row per passenger to detailscontact, showing the joined title and name and
     * the passport country resolved by getCountryName. Rows are appended and never cleared, so
     * each call adds a full set.
     */
    private void iniContactBook(BookingStatusFlight bookingStatusBook) {

        // Stays 0 when getPassengers() is null or fails, and then the loop below adds no rows.
        int PasssengerSize = 0;

        try {
            PasssengerSize = bookingStatusBook.getPassengers().size();
        }catch (Exception e){}

        // The count is copied into a final local because the anonymous Runnable can only capture
        // effectively final values.
        final int finalPasssengerSize = PasssengerSize;
        // The work is posted to the UI thread because this method is called from the OkHttp
        // callback thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Hotel_Debug.out("PassengerSize :: " + finalPasssengerSize);

                for(int i = 0; i<finalPasssengerSize; i++) {

                    // The row is inflated with a null parent, so any layout_* attributes on the
                    // layout's root are not applied when it is added below.
                    View v = inflaterSetdata.inflate(R.layout.history_guest_person,null);
                    TextView Name = v.findViewById(R.id.Name);
                    TextView nameGuest = v.findViewById(R.id.nameGuest);
                    TextView nameContact = v.findViewById(R.id.nameContact);
                    TextView detailContact = v.findViewById(R.id.detailContact);
                    TextView dateContact = v.findViewById(R.id.dateContact);

                    Name.setText(getResources().getString(R.string.passenger_detail));
                    nameGuest.setText(getResources().getString(R.string.passenger_name));

                    // Parts are joined with single spaces, so a null title or name shows as the
                    // text "null".
                    nameContact.setText(bookingStatusBook.getPassengers().get(i).getTitlename() + " " + bookingStatusBook.getPassengers().get(i).getFirstname() + " " + bookingStatusBook.getPassengers().get(i).getLastname());

                    // String.valueOf turns a null id into the string "null". getCountryName
                    // therefore always gets a non-null String, and such a value goes to the
                    // country lookup rather than the empty-string branch.
                    String CountryOfPassportId = String.valueOf(bookingStatusBook.getPassengers().get(i).getCountryOfPassportId());

                    dateContact.setText(getCountryName(CountryOfPassportId));

                    detailscontact.addView(v);

                }
            }
        });

    }

    /**
     * Fills the contact block, the itinerary and the price rows on the UI thread. Every step sits
     * inside one try block, so any failure (a missing field, a bad number, an empty segment list,
     * an unparsable time) finishes this screen and opens the home screen as a fresh task.
     */
    private void setValue(BookingStatusFlight bookingStatusBook,JSONObject responseObj) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                titleName = bookingStatusBook.getContact().getTitle();
                firstName = bookingStatusBook.getContact().getFirstname();
                lastName = bookingStatusBook.getContact().getLastname();


                nameTicket = titleName + " " + firstName + " " + lastName;
                nameContact.setText(nameTicket);

                String rawBookingDate = bookingStatusBook.getBookingDate();
                String shownBookingDate = "";

                // The booking date is cut at the first space, so a value such as "yyyy-MM-dd
                // HH:mm:ss" keeps only its date part. A null date leaves the field empty.
                if(rawBookingDate != null) {

                    String[] separated = rawBookingDate.split(" ");
                    String dateDepart = separated[0];
                     shownBookingDate = parseDateToddMMyyyy(dateDepart);

                }

                dateContact.setText(shownBookingDate);
                email = bookingStatusBook.getContact().getEmail();
                emailContact.setText(email);

                Pincode = bookingStatusBook.getPin_code();
                booking_no.setText(Pincode);

                // A null trip type throws here and ends in the outer catch. Any value other than
                // "M" is drawn as a one-way or round trip.
                if(bookingStatusBook.getTypeOfTrip().equals("M")) {
                    // multi

                    containerNormal.setVisibility(View.GONE);
                    containerMulti.setVisibility(View.VISIBLE);

                    ArrayList<JSONArray> arrayListJourneyMulti = new ArrayList<>();
                    // The journeys are grouped from the raw JSON's departure.Segments, not from
                    // the typed model. A null responseObj throws inside journeyLisy and reaches
                    // the outer catch.
                    arrayListJourneyMulti = journeyLisy(responseObj);

                    Hotel_Debug.out("arrayListJourneyMulti :: " + arrayListJourneyMulti);

                    // One card per journey: the first segment supplies the departure airport,
                    // time, carrier, class and logo, and the last segment supplies the arrival
                    // airport and time.
                    for(int i = 0; i<arrayListJourneyMulti.size(); i++) {
                        final LayoutInflater inflatermulti = getLayoutInflater();
                        final View viewDataMulti = inflatermulti.inflate(R.layout.flight_list_piece_trip_multi, null);
                        containerMulti.addView(viewDataMulti);

                        TextView departureAirportMulti = (TextView) viewDataMulti.findViewById(R.id.departureAirport);
                        TextView toAirportMulti = (TextView) viewDataMulti.findViewById(R.id.toAirport);
                        TextView departureTimeMulti = (TextView) viewDataMulti.findViewById(R.id.departureTime);
                        TextView toTimeMulti = (TextView) viewDataMulti.findViewById(R.id.toTime);
                        ImageView imageDepartureMulti = (ImageView) viewDataMulti.findViewById(R.id.imageDeparture);
                        TextView departureFlightMulti = (TextView) viewDataMulti.findViewById(R.id.departureFlight);
                        TextView departureClassMulti = (TextView) viewDataMulti.findViewById(R.id.departureClass);
                        TextView departureDayMulti = (TextView) viewDataMulti.findViewById(R.id.departureDay);

                        String departureAirportNameMulti = "";
                        String arrivalAirportNameMulti = "";
                        String departureDateTimeMulti = "";
                        String arrivalDateTimeMulti = "";
                        // Each run from journeyLisy holds at least one segment, so this index is
                        // at least 0. For a single-segment run, first and last are the same
                        // object.
                        int lastIndexMulti = arrayListJourneyMulti.get(i).length() - 1;

                        // Each lookup has its own catch, so a missing key leaves that value as "".
                        // An empty date-time then has no part after "T", and the split below
                        // throws into the outer catch.
                        try {
                            departureAirportNameMulti = arrayListJourneyMulti.get(i).getJSONObject(0).getString("DepartureAirportName");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            arrivalAirportNameMulti = arrayListJourneyMulti.get(i).getJSONObject(lastIndexMulti).getString("ArrivalAirportName");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            departureDateTimeMulti = arrayListJourneyMulti.get(i).getJSONObject(0).getString("DepartureDateTime");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            arrivalDateTimeMulti = arrayListJourneyMulti.get(i).getJSONObject(lastIndexMulti).getString("ArrivalDateTime");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // These three reads have no local catch, so a missing Thumbnail,
                        // CabinClassName or CarrierName ends the screen through the outer catch.
                        String thumbnailMulti = arrayListJourneyMulti.get(i).getJSONObject(0).getString("Thumbnail");
                        String CabinClassNameMulti = arrayListJourneyMulti.get(i).getJSONObject(0).getString("CabinClassName");
                        String CarrierNameMulti = arrayListJourneyMulti.get(i).getJSONObject(0).getString("CarrierName");

                        // Convert Date
                        String[] separatedDepartureMulti = departureDateTimeMulti.split("T");
                        String dateDepartMulti = separatedDepartureMulti[0];
                        String timeDepartMulti = separatedDepartureMulti[1].trim(); // trim eliminates white spaces


                        // Convert ArrivalDate
                        String[] separatedArrivalMulti = arrivalDateTimeMulti.split("T");
                        String dateArrivalMulti = separatedArrivalMulti[0];
                        String timeArrivalMulti = separatedArrivalMulti[1].trim(); // trim eliminates white spaces


                        //  time departure
                        try {
                            // The output pattern keeps 24-hour hours and adds the default locale's
                            // AM/PM marker, so "14:30:00" is shown as "14:30 PM".
                            SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm:ss");
                            SimpleDateFormat _12HourSDF1 = new SimpleDateFormat("HH:mm aaa");
                            Date _24HourDt = _24HourSDF.parse(timeDepartMulti);
                            timeDepartMulti = _12HourSDF1.format(_24HourDt);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        //  time arrival
                        SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm:ss");
                        SimpleDateFormat _12HourSDF = new SimpleDateFormat("HH:mm aaa");
                        Date _24HourDt = _24HourSDF.parse(timeArrivalMulti);
                        timeArrivalMulti = _12HourSDF.format(_24HourDt);


                        String resultDateFStartMulti = parseDateToddMMyyyy(dateDepartMulti);

                        departureAirportMulti.setText(departureAirportNameMulti);
                        toAirportMulti.setText(arrivalAirportNameMulti);
                        departureDayMulti.setText(resultDateFStartMulti);
                        departureTimeMulti.setText(timeDepartMulti);
                        toTimeMulti.setText(timeArrivalMulti);
                        try {
                            // Image loading failures are caught here so that a bad thumbnail does
                            // not trigger the outer catch and close the screen.
                            Glide.with(Flight_DetailsBookingNumberHistoryNew.this).load(thumbnailMulti).into(imageDepartureMulti);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        departureClassMulti.setText(CabinClassNameMulti);
                        departureFlightMulti.setText(CarrierNameMulti);


                    }

                } else {
                    // one-way or round trip

                    containerNormal.setVisibility(View.VISIBLE);
                    containerMulti.setVisibility(View.GONE);

                    // The departure leg's first segment gives the origin and the last segment
                    // gives the destination. An empty segment list throws
                    // IndexOutOfBoundsException into the outer catch.
                    departureAirport.setText(bookingStatusBook.getDeparture().getSegments().get(0).getDepartureAirportName());

                    int lastIndex = bookingStatusBook.getDeparture().getSegments().size() - 1;
                    String departureTimeLast = bookingStatusBook.getDeparture().getSegments().get(0).getDepartureDateTime();
                    String[] separatedDeparture = departureTimeLast.split("T");
                    String dateDepart = separatedDeparture[0];
                    String timeDepart = separatedDeparture[1].trim(); // trim eliminates white spaces

                    //  time departure
                    SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm:ss");
                    SimpleDateFormat _12HourSDF = new SimpleDateFormat("HH:mm aaa");
                    // On ParseException departureTimeLast keeps the whole raw date-time string,
                    // and that string is what the time field then shows. The arrival and return
                    // times below behave the same way.
                    try {
                        Date _24HourDt = _24HourSDF.parse(timeDepart);
                        departureTimeLast = _12HourSDF.format(_24HourDt);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    departureTime.setText(departureTimeLast);

                    toAirport.setText(bookingStatusBook.getDeparture().getSegments().get(lastIndex).getArrivalAirportName());

                    String toAirportLast = bookingStatusBook.getDeparture().getSegments().get(lastIndex).getArrivalDateTime();
                    String[] separatedArrival = toAirportLast.split("T");
                    String dateArrival = separatedArrival[0];
                    String timeArrival = separatedArrival[1].trim(); // trim eliminates white spaces

                    //  time arrival
                    SimpleDateFormat _24HourSDF1 = new SimpleDateFormat("HH:mm:ss");
                    SimpleDateFormat _12HourSDF1 = new SimpleDateFormat("HH:mm aaa");
                    try {
                        Date _24HourDt = _24HourSDF1.parse(timeArrival);
                        toAirportLast = _12HourSDF1.format(_24HourDt);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    toTime.setText(toAirportLast);

                    departureFlight.setText(bookingStatusBook.getDeparture().getSegments().get(0).getCarrierName());
                    departureClass.setText(bookingStatusBook.getDeparture().getSegments().get(0).getCabinClassName());
                    departureDay.setText(parseDateToddMMyyyy(dateDepart));
                    // The launcher icon is shown as a placeholder until the carrier logo loads.
                    Glide.with(Flight_DetailsBookingNumberHistoryNew.this).load(bookingStatusBook.getDeparture().getSegments().get(0).getThumbnail()).placeholder(R.mipmap.ic_launcher).into(imageDeparture);

                    // A null return leg hides both return sections. Otherwise the return leg is
                    // filled with the same first-segment and last-segment rules as the departure
                    // leg.
                    if(bookingStatusBook.getReturnX() == null) {
                        returnLayout.setVisibility(View.GONE);
                        returnDetailLayout.setVisibility(View.GONE);
                    } else {

                        returnDepartureAirport.setText(bookingStatusBook.getReturnX().getSegments().get(0).getDepartureAirportName());

                        int lastIndexReturn = bookingStatusBook.getReturnX().getSegments().size() - 1;
                        String returnDateTime = bookingStatusBook.getReturnX().getSegments().get(0).getDepartureDateTime();
                        String[] separatedReturnDeparture = returnDateTime.split("T");
                        String dateReturnDepart = separatedReturnDeparture[0];
                        String timeReturnDepart = separatedReturnDeparture[1].trim(); // trim eliminates white spaces


                        //  time return departure
                        SimpleDateFormat _24HourSDFReturn = new SimpleDateFormat("HH:mm:ss");
                        SimpleDateFormat _12HourSDFReturn = new SimpleDateFormat("HH:mm aaa");
                        try {
                            Date _24HourDtReturn = _24HourSDFReturn.parse(timeReturnDepart);
                            returnDateTime = _12HourSDFReturn.format(_24HourDtReturn);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        returnDepartureTimeFlight.setText(returnDateTime);

                        returnToAirport.setText(bookingStatusBook.getReturnX().getSegments().get(lastIndexReturn).getArrivalAirportName());

                        String toAirportLastReturnn = bookingStatusBook.getReturnX().getSegments().get(lastIndexReturn).getArrivalDateTime();
                        String[] separatedReturnArrival = toAirportLastReturnn.split("T");
                        String dateReturnArrival = separatedReturnArrival[0];
                        String timeReturnArrival = separatedReturnArrival[1].trim(); // trim eliminates white spaces

                        //  time return arrival
                        SimpleDateFormat _24HourSDFReturn1 = new SimpleDateFormat("HH:mm:ss");
                        SimpleDateFormat _12HourSDFReturn2 = new SimpleDateFormat("HH:mm aaa");
                        try {
                            Date _24HourDtReturn = _24HourSDFReturn1.parse(timeReturnArrival);
                            toAirportLastReturnn = _12HourSDFReturn2.format(_24HourDtReturn);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        returnToTimeFlight.setText(toAirportLastReturnn);

                        returnDepartureFlight.setText(bookingStatusBook.getReturnX().getSegments().get(0).getCarrierName());
                        returnClass.setText(bookingStatusBook.getReturnX().getSegments().get(0).getCabinClassName());
                        returnDay.setText(parseDateToddMMyyyy(dateReturnDepart));
                        Glide.with(Flight_DetailsBookingNumberHistoryNew.this).load(bookingStatusBook.getReturnX().getSegments().get(0).getThumbnail()).placeholder(R.mipmap.ic_launcher).into(imageReturn);
                    }
                }

                // The currency label comes from the "Currency" entry of the shared currency map
                // and is placed before the total and after each row amount.
                unit = UnitCurrency();

                priceUnit.setText(unit);
                currencyRegular.setText(" " + unit);
                currencyDiscount.setText(" " + unit);
                currencyConvenience.setText(" " + unit);

                Double cost = 0.0,costSave = 0.0,costConvenience = 0.0;

                // The amounts arrive as strings. A null value or a non-numeric value makes
                // parseDouble throw, which lands in the outer catch and returns the user to home.
                normalPriceStr = bookingStatusBook.getBookingCharge();
                savePriceStr = bookingStatusBook.getDiscount();
                conveniencePriceStr = bookingStatusBook.getConvenienceFee();


                Double normalPricedouble = Double.parseDouble(normalPriceStr);
                Double savePricedouble = Double.parseDouble(savePriceStr);
                Double conveniencePricedouble = Double.parseDouble(conveniencePriceStr);

                Hotel_Debug.out("normalPriceStr :: " + normalPricedouble);
                Hotel_Debug.out("savePriceStr :: " + savePricedouble);
                Hotel_Debug.out("conveniencePriceStr :: " + conveniencePricedouble);

                // Zero amounts hide their rows, but the hidden rows are still given text below.
                if(conveniencePricedouble == 0) {
                    convinienceLayout.setVisibility(View.GONE);
                }

                if(savePricedouble == 0) {
                    discountLayout.setVisibility(View.GONE);
                }

                // Each amount is converted with RateCurency before it is formatted; RateCurency
                // reads both currency rates again on every call.
                normalPrice.setText(formatterbuble(RateCurency(normalPricedouble)));
                savePrice.setText(formatterbuble(RateCurency((savePricedouble))));
                conveniencePrice.setText(formatterbuble(RateCurency((conveniencePricedouble))));

                // Total = converted charge − converted discount + converted fee. With a rate ratio
                // of 0.5, a charge of 1000, a discount of 100 and a fee of 50 give 500 − 50 + 25 =
                // 475, shown as "475.00". The arithmetic unboxes to double, so the public double
                // overload of formatterbuble is used here.
                String priceTxtstr = formatterbuble(RateCurency(normalPricedouble)- RateCurency((savePricedouble)) + RateCurency((conveniencePricedouble)));
                priceTxt.setText(priceTxtstr);


                } catch (Exception e) {
                    finish();
                    Intent HomeIntetn;
                    HomeIntetn = new Intent(getApplicationContext(), MainActivityManuHome.class);
                    // NEW_TASK together with CLEAR_TASK empties the back stack, leaving the home
                    // screen as the only activity.
                    HomeIntetn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(HomeIntetn);
                }


            }
        });
    }

    /**
     * Sends a GET for the booking's status with the token as a Bearer header and a language
     * header. The booking number is concatenated into the query string as it is. A new client is
     * built on every call, with 10-second connect and write timeouts and a 60-second read timeout.
     */
    public void bookingStatusAttractionTicket(final String authorization, String myBook) throws IOException {

        String apiKeyHttpGcm = "https://api.travel-service.example/api/flight/bookingStatus?bookingInternalNo="+ myBook +"&page=1&limit=0&thumbnail=1";

        // The language header falls back to "en" when the stored language is null, empty or a
        // single space.
        String languageHeader = Hotel_FileConfix_GetHotelsAvailable.Lang;
        if(languageHeader == null || languageHeader.equals("") || languageHeader.equals(" ")){
            languageHeader = "en";
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(apiKeyHttpGcm)
                .get()
                .addHeader("Authorization", "Bearer  " + authorization)
                .addHeader("Accept-Language", languageHeader)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();

        // enqueue returns at once, and both callbacks run on an OkHttp worker thread, which is why
        // setValue and iniContactBook post to the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the dialog is dismissed and the screen closes, with no
                // message to the user.
                Hotel_Debug.out("APIFAILLL");
                mProgressHUD.dismiss();
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string and parsed twice
                // below.
                String hotelAllocatemyResponseResponse = response.body().string();
                responseObj = null;
                try {
                    responseObj = new JSONObject(hotelAllocatemyResponseResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Hotel_Debug.out("hotelAllocatemyResponseResponse :: " + hotelAllocatemyResponseResponse);
                Gson gsonBookingStatusAttractionTicket = new Gson();
                BOOKING_STATUS_FLIGHT = gsonBookingStatusAttractionTicket.fromJson(hotelAllocatemyResponseResponse, BookingStatusFlight.class);

                // A non-null message is treated as an error reply: only the dialog is dismissed
                // and the screen stays empty. If the Gson result is null, getMessage throws, the
                // message stays "" (not null), and the same branch runs.
                String BookingStatusAttractionTicketMessage = "";
                try {
                    BookingStatusAttractionTicketMessage = BOOKING_STATUS_FLIGHT.getMessage();
                }catch (Exception e){}

                if(BookingStatusAttractionTicketMessage != null) {
                    mProgressHUD.dismiss();
                } else if(BOOKING_STATUS_FLIGHT != null) {
                    // setValue is posted before iniContactBook, so the UI thread runs contact and
                    // itinerary rendering before the passenger rows. The dialog may be dismissed
                    // before either runs.
                    setValue(BOOKING_STATUS_FLIGHT,responseObj);
                    iniContactBook(BOOKING_STATUS_FLIGHT);
                    mProgressHUD.dismiss();
                }

            }
        });

    }

    /**
     * Converts a date in "yyyy-MM-dd" format into "EE dd MMM yyyy" format
     *
     * @param dateString "yyyy-MM-dd" format type only
     */
    public String parseDateToddMMyyyy(String dateString) {
        // A null stored language makes lang.equals throw. "th" selects a Thai locale for weekday
        // and month names, and any other value uses US English. A date that cannot be parsed
        // returns null.
        String lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        Hotel_Debug.out("Key_lang :: " + lang);

        SimpleDateFormat inputFormat;
        SimpleDateFormat outputFormat;
        if (lang.equals("th")) {
            inputFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("th", "TH"));
            outputFormat = new SimpleDateFormat("EE dd MMM yyyy", new Locale("th", "TH"));
        } else {
            inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            outputFormat = new SimpleDateFormat("EE dd MMM yyyy", Locale.US);
        }

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(dateString);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Splits departure.Segments into runs of consecutive segments that share the same "Journey"
     * string, one JSONArray per run, in segment order. For Journey values "1","1","2","2" the
     * result is [[s0,s1],[s2,s3]]. A run is appended when a different value follows it, or when
     * it ends with the final segment, so segments must already be ordered by journey.
     */
    public ArrayList<JSONArray> journeyLisy(JSONObject responseObj) {

        // Starts as an empty array so that a missing departure or Segments key leaves no journeys.
        // lastIndex is then -1 and the read below throws, which reaches setValue's catch.
        String[] StringJourney = new String[0];
        try {
            StringJourney = new String[responseObj.getJSONObject("departure").getJSONArray("Segments").length()];
            for (int i = 0; i < responseObj.getJSONObject("departure").getJSONArray("Segments").length(); i++) {
                StringJourney[i] = responseObj.getJSONObject("departure").getJSONArray("Segments").getJSONObject(i).getString("Journey");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Hotel_Debug.out("StringJourney:: " + StringJourney.length);

        int lastIndex = StringJourney.length - 1;

        // The last segment's Journey must be a numeric string; its value only sizes
        // countJouneyFinal, which records how many segments each run has.
        int countJouneyAll = Integer.parseInt(StringJourney[lastIndex]);

        ArrayList<JSONArray> arrayJourneyFinal = new ArrayList<>();

        String[] countJouneyFinal = new String[countJouneyAll + 1];

        // The run being built: indexJourneyInSide is the next slot in it, count is its length, and
        // journeyIndex is the number of runs already closed.
        JSONArray segmentJourneyFinalInside = new JSONArray();
        int count = 1;
        int journeyIndex = 0;
        int indexJourneyInSide = 0;
        for (int i = 0; i < StringJourney.length; i++) {

            JSONObject valueInSideNew = null;

            try {
                valueInSideNew = responseObj.getJSONObject("departure").getJSONArray("Segments").getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Hotel_Debug.out("this casssse " + i);

            // The first segment always opens the first run. A single-segment list is added at
            // once, because no later iteration will close that run.
            if (i == 0) { // case 1

                try {
                    segmentJourneyFinalInside.put(indexJourneyInSide, valueInSideNew);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (StringJourney.length == 1) {
                    arrayJourneyFinal.add(segmentJourneyFinalInside);
                }

            } else {

                // The comparison is by string, so "1" and "01" start separate runs, and a value
                // that returns later forms a new run: "1","2","1" gives three runs.
                if (StringJourney[i - 1].equals(StringJourney[i])) {
                    //case2

                    Hotel_Debug.out("this equal " + i);
                    count = count + 1;
                    indexJourneyInSide = indexJourneyInSide + 1;

                    if (i == StringJourney.length - 1) {

                        try {
                            segmentJourneyFinalInside.put(indexJourneyInSide, valueInSideNew);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        countJouneyFinal[journeyIndex] = String.valueOf(count);
                        // journeyIndex equals the list's size at this point, so inserting at
                        // journeyIndex appends.
                        arrayJourneyFinal.add(journeyIndex, segmentJourneyFinalInside);

                    } else {

                        try {
                            segmentJourneyFinalInside.put(indexJourneyInSide, valueInSideNew);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Hotel_Debug.out("segmentJourneyFinal:: " + segmentJourneyFinalInside);
                    }

                } else {
                    //case 3

                    arrayJourneyFinal.add(journeyIndex, segmentJourneyFinalInside);
                    countJouneyFinal[journeyIndex] = String.valueOf(count);

                    segmentJourneyFinalInside = new JSONArray();
                    journeyIndex = journeyIndex + 1;

                    try {
                        segmentJourneyFinalInside.put(0, valueInSideNew);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    count = 1;
                    indexJourneyInSide = 0;

                    if (i == StringJourney.length - 1) {
                        arrayJourneyFinal.add(segmentJourneyFinalInside);
                    }
                }

            }

        }

        return arrayJourneyFinal;
    }

    /**
     * Finds the platform's action_bar_container view by looking up its id by name in the "android"
     * package, then searching the window's decor view.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    /**
     * Formats with US symbols, comma grouping and exactly two decimals: 1234567.5 gives
     * "1,234,567.50" and 0 gives "0.00". DecimalFormat rounds half-even, so 0.125 gives "0.12".
     * Calls with a boxed Double choose this overload.
     */
    private String formatterbuble(Double paramdouble) {
        DecimalFormat decimalformat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        decimalformat.applyPattern("###,###,##0.00");
        String txt = decimalformat.format(paramdouble);

        Hotel_Debug.out("fString2:" + txt);
        return txt;
    }

    /**
     * Converts an "xHyM" duration into hours.minutes as a decimal string: "10H30M" gives 10 +
     * 0.30, returned as "10.3". null gives "0.0". Without an 'H' or 'M' the substring calls throw,
     * and 100 or more minutes spill into the hours part: "2H130M" gives "3.3".
     */
    public String Checktime_data(String timeStr) {

        if (timeStr != null) {
            Hotel_Debug.out("DateTimeDateTime:" + timeStr);
            String hours = timeStr.substring((0), (timeStr.indexOf('H')));
            Hotel_Debug.out("DateTime1:" + timeStr);
            // minutes become the fractional part, e.g. "2H5M" -> 2.05
            double minutesFraction = Double.parseDouble(timeStr.substring((timeStr.indexOf('H') + 1), (timeStr.indexOf('M')))) / 100.0;
            return Double.toString(Double.parseDouble(hours) + minutesFraction);
        } else {
            return Double.toString(0);
        }

    }

    /**
     * Same output as the boxed overload; it is chosen when the argument is a primitive double, as
     * with the total in setValue.
     */
    public String formatterbuble(double paramdouble) {
        DecimalFormat decimalformat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        decimalformat.applyPattern("###,###,##0.00");
        String txt = decimalformat.format(paramdouble);

        Hotel_Debug.out("fString2:" + txt);
        return txt;
    }

    public void hudLoad(){
        // Passes this activity as the cancel listener; since onCancel is empty, cancelling the
        // dialog does not stop the request.
        mProgressHUD = ProgressHUD.show(Flight_DetailsBookingNumberHistoryNew.this, getString(R.string.Please_Wait), true, false, Flight_DetailsBookingNumberHistoryNew.this);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }

    /**
     * Scales a price by rateShow / rateBase. rateBase is the rate for the fixed id 136, and
     * rateShow is the rate for the user's chosen currency. With rateBase 2 and rateShow 1 the
     * ratio is 0.5, so 1000 becomes 500. A rateBase of 0 gives Infinity or NaN.
     */
    private Double RateCurency(Double price) {
        Double rateBase = Hotel_UtiltiesCurrency.getRateCurency(getApplicationContext(), globalvariableHotel, 136);
        Double rateShow = showPricegetRateCurency();
        Double rateRatio = rateShow / rateBase;
        price = price  * rateRatio;
        return price ;    }

    private Double showPricegetRateCurency() {
        Double rateShow;
        // The chosen currency's ID is stored as a String in the shared map and must parse as an
        // int, or this throws NumberFormatException.
        int ID = Integer.parseInt((String) globalvariableHotel.myCurrency.get("ID"));
        rateShow = Hotel_UtiltiesCurrency.getRateCurency(getApplicationContext(), globalvariableHotel, ID);
        return rateShow;
    }

    private String UnitCurrency() {
        return (String) globalvariableHotel.myCurrency.get("Currency");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes this activity. When arriving from payment,
        // comeFromPayment is cleared so later openings use the history lists, and two flags are
        // set before the home screen is started again.
        super.onBackPressed();
        if (Flights_FileConfix.comeFromPayment) {
            Flights_FileConfix.backFromFlight = true;
            Flights_FileConfix.comeFromPayment = false;
            Hotel_FileConfix_GetHotelsAvailable.switchToListBoking = true;
            startActivity(new Intent(CMApplication.getContext(), MainActivityManuHome.class));
        } else {
            this.finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button repeats the back-button logic, so both exits leave the shared
                // flags in the same state.
                if (Flights_FileConfix.comeFromPayment) {
                    Flights_FileConfix.backFromFlight = true;
                    Flights_FileConfix.comeFromPayment = false;
                    Hotel_FileConfix_GetHotelsAvailable.switchToListBoking = true;
                    startActivity(new Intent(CMApplication.getContext(), MainActivityManuHome.class));
                } else {
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Maps a passport country code to its name using the shared country list. An empty code, or a
     * code not found in the list, returns "". The argument must be a String, or the cast throws.
     */
    private String getCountryName(Object code) {

        String code1 = (String) code;

        if (code1.equals("")) {
            code1 = "";
        } else {
            HashMap<String, Object> coverHasp = new HashMap<>();

            Hotel_Debug.out("COULNTRY LIST" + globalvariableHotel.CountryOfPassportList);

            coverHasp = Hotel_Util.getCountofPassport(globalvariableHotel.CountryOfPassportList, code1);

            if (coverHasp == null) {
                code1 = "";
            } else {
                code1 = (String) coverHasp.get("name");
            }
        }

        return code1;
    }


}
