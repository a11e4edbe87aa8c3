/*
 * Shows the signed-in or guest user's flight booking history as a vertical list of cards. On
 * creation it reads saved booking numbers from preferences, shows placeholder rows, then a
 * background task asks a booking-status endpoint about each number and collects the answers that
 * pass. ToResultViewDetail copies those answers into the shared
 * Global_HistoryConfix.FlightListHistory array and saves back only the numbers that answered. When
 * logged in, it also appends the account's server-side history; otherwise it renders at once.
 * Setdata_view turns each history entry into a card, and tapping a card stores its index in
 * Flights_FileConfix before opening the detail screen.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.zzir;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the cancel listener for the progress HUD and as a scroll listener, but all the callbacks
 * for both have empty bodies, so neither has any effect on the list.
 */
public class Flights_ListBookings extends Fragment implements DialogInterface.OnCancelListener, AbsListView.OnScrollListener {
    /**
     * Booking number that the background task is looking up at the moment; it is overwritten on
     * each loop pass.
     */
    private String bookNumber;
    private LayoutInflater inflaterSetdata = null;
    private Cars_Item_ListHotel_list_booking adpt = null;
    /**
     * Booking numbers read from the "RECENT_BOOKING_FLIGHTS" preference. It is null when nothing
     * is stored, and it is reloaded after ToResultViewDetail rewrites that preference.
     */
    private JSONArray savedBookingNumbers;
    private FlightHistoryForm_Preference prefsBooknum;
    /**
     * Handle of the status-lookup task, kept so that onDestroyView can cancel it.
     */
    AsyncTask<Void, Void, Void> mytask;
    private LayoutInflater inflaterViewfalse = null;
    private LayoutInflater inflaterViewwait = null;
    /**
     * Number of saved booking numbers. It bounds the background loop and is 0 when the preference
     * is missing or empty.
     */
    private int ListPrefLength = 0;
    private View scrollView;
    Hotel_Preference prefs;
    Hotel_ModelProfiles profilesModel;
    /**
     * Loop index of Setdata_view, kept as a field; each click listener captures its own copy
     * instead.
     */
    int position;
    private Hotel_Global globalvariable;
    /**
     * Raw "results" array of the account history response, appended into the shared history list
     * after the status entries.
     */
    private JSONArray resultsHistory;
    /**
     * Request key for the token call, filled by Set_base64_encode before each token request.
     */
    String base64_OK = "";
    private LinearLayout linear_listview1;
    private ProgressHUD mProgressHUD;
    BookingStatusFlight bookingStatusFlight;
    /**
     * Raw response bodies of the status lookups that passed, one string per booking, in lookup
     * order.
     */
    JSONArray bookingStatusGroup;
    /**
     * Booking numbers of the lookups that passed, at the same positions as their bodies in
     * bookingStatusGroup.
     */
    private JSONArray bookingStatusList;
    private TextView text;
    private ActionBar actionBar;
    private String[] journeyInSize;

    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        actionBar = getActivity().getActionBar();
        prefs = new Hotel_Preference();

        // The shared history list is replaced with a fresh array, so entries from an earlier visit
        // cannot be shown again. Later code writes into it by index, starting at 0.
        Global_HistoryConfix.FlightListHistory = new JSONArray();
        // Both collectors start empty on each view creation, so runbookingStatus only ever appends
        // the current pass's results.
        bookingStatusGroup = new JSONArray();
        bookingStatusList = new JSONArray();

        //-->getProfiles
        JSONObject jsonProfiles = null;
        jsonProfiles = prefs.loadDataJsonObject(getActivity(), "PROFILES_DATA");
        globalvariable = Hotel_Global.getInstance();
        profilesModel = new Hotel_ModelProfiles(jsonProfiles);
        View innerView = inflater.inflate(R.layout.detail_manage_bookings_view, container, false);
        linear_listview1 = (LinearLayout) innerView.findViewById(R.id.linear_listview1);
        // Both linear_listview1 and scrollView point to the same container.
        scrollView = innerView.findViewById(R.id.linear_listview1);
        final View rootView2 = innerView;
        inflaterSetdata = inflater;
        // All three inflater fields hold this same inflater; each rendering method uses its own
        // field.
        inflaterViewfalse = inflater;
        inflaterViewwait = inflater;

        prefsBooknum = new FlightHistoryForm_Preference();

        savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING_FLIGHTS");
        Hotel_Debug.out("testListFlight :: " + savedBookingNumbers);
        // Four blank rows fill the list while requests run. The first real card, or the
        // empty-state row, removes them.
        Setdata_viewWait();
        //read Data from Prefer
        if (savedBookingNumbers == null) ListPrefLength = 0;
        else ListPrefLength = savedBookingNumbers.length();
        // Each saved number is copied into the same slot of both static booking-number lists,
        // overwriting slots 0 to ListPrefLength-1 and leaving any later slots as they were.
        if (!(savedBookingNumbers == null) && (!(ListPrefLength == 0))) {
            for (int i = 0; i < ListPrefLength; i++) {
                try {
                    Flights_FileConfix.bookingNumHistoryListFlights.put(i, savedBookingNumbers.get(i));
                    Flights_FileConfix.bookingNumNotLoginHistoryListFlights.put(i, savedBookingNumbers.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // A stored array, even an empty one, starts the background lookups. With no stored
        // preference at all, ToResultViewDetail runs here directly, with empty collectors.
        if (savedBookingNumbers != null) {
            HistorySeachTicketNotLogIn();
        } else {
            ToResultViewDetail();
        }

        return rootView2;
    }

    /**
     * Shows a modal, non-cancelable progress HUD with this fragment as its cancel listener, and
     * marks loadFirst.
     */
    public void hudLoad() {
        loadFirst = true;
        mProgressHUD = ProgressHUD.show(getActivity(), getString(R.string.Please_Wait), true, false, Flights_ListBookings.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every row so that no card views outlive the fragment.
        linear_listview1.removeAllViews();
        Hotel_Debug.out("CLEAR REFREH");
    }

    private Boolean setviewdata = true;
    private Boolean loadFirst = false;
    /**
     * Records whether the last refresh found any history entries; refreshListView and the failure
     * callbacks set it.
     */
    private Boolean HaveData = false;

    /**
     * Chooses between drawing cards and the empty state by the length of the shared history list.
     * For example, a length of 0 gives the single "no history" rebook row, while a length of 3
     * draws three cards.
     */
    private void refreshListView() {
        Hotel_Debug.out("refreshListView:" + Global_HistoryConfix.FlightListHistory.length());
        HaveData = Global_HistoryConfix.FlightListHistory.length() > 0 ? true : false;
        if (Global_HistoryConfix.FlightListHistory.length() > 0) {
            HaveData = true;
            setviewdata = true;
            if (setviewdata) {
                setviewdata = false;
                Hotel_Debug.out("HistorySeachFlight :: " + Global_HistoryConfix.FlightListHistory.length());
                Setdata_view();
            }
        } else {
            Setdata_viewfalse();
            HaveData = false;
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by back or by an outside tap. Its one button runs an
     * empty handler, so pressing it only closes the dialog.
     */
    public void popup(String title, String message, int style, String btn) {
        AlertDialog.Builder msg = new AlertDialog.Builder(getActivity());
        msg.setCancelable(false);
        msg.setTitle(title);
        msg.setMessage(message);
        msg.setPositiveButton(btn, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
            }
        });
        msg.show();
    }

    /**
     * Runs after all status lookups finish, on the task's background thread, or directly from
     * onCreateView when there is no stored list. It merges the results, rewrites the saved
     * numbers, then either fetches account history or draws.
     */
    public void ToResultViewDetail() {
        Hotel_Debug.out("bookingStatusFlightFinal :: " + bookingStatusGroup);
        Hotel_Debug.out("bookingStatusGrouplength :: " + bookingStatusGroup.length());
        Hotel_Debug.out("bookingStatusListFlight :: " + bookingStatusGroup.length());
        // Status bodies go to slots 0 to n-1 of the shared list; the account history is later
        // appended from slot n onward.
        for (int i = 0; i < bookingStatusGroup.length(); i++) {
            try {
                Global_HistoryConfix.FlightListHistory.put(i, bookingStatusGroup.get(i));
                Hotel_Debug.out("bookingStatusGroupNotLgIn :: ");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        // The stored list is replaced only when at least one lookup passed. For example, saved [A,
        // B, C] where only A and C answer becomes [A, C]. When none pass, the old list stays
        // untouched.
        if (bookingStatusList.length() > 0) {
            prefsBooknum.deleteDataJSONArrayList(getActivity(), "RECENT_BOOKING_FLIGHTS");
            savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING_FLIGHTS");
            Hotel_Debug.out("testListHotelStep1 :: " + savedBookingNumbers);
            prefsBooknum.saveDataJSONArrayList(getActivity(), bookingStatusList, "RECENT_BOOKING_FLIGHTS");
            savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING_FLIGHTS");
            Hotel_Debug.out("testListHotelStep2 :: " + savedBookingNumbers);
            //read Data from Prefer
            if (savedBookingNumbers == null) ListPrefLength = 0;
            else ListPrefLength = savedBookingNumbers.length();
            // The answered numbers overwrite the first slots of both static lists; slots past the
            // new length keep what they held before.
            if (!(savedBookingNumbers == null) && (!(ListPrefLength == 0))) {
                for (int i = 0; i < ListPrefLength; i++) {
                    try {
                        Flights_FileConfix.bookingNumHistoryListFlights.put(i, savedBookingNumbers.get(i));
                        Flights_FileConfix.bookingNumNotLoginHistoryListFlights.put(i, savedBookingNumbers.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Hotel_Debug.out("globalvariableTicket.ticketListHistory0 :: " + Global_HistoryConfix.FlightListHistory);
        // When logged in, history drawing waits for the account request, which appends its results
        // and then refreshes. Otherwise only the status entries are drawn now.
        if (globalvariable.StatusLogin) {
            HistorySeachFlight(Flights_FileConfix.getTokenAuthorization);
        } else {
            refreshListView();
        }
        Hotel_Debug.out("finish :: ");
    }

    /**
     * Adds four blank placeholder rows through zzir.runOnUiThread, so it can be called from the
     * creating thread or a worker.
     */
    private void Setdata_viewWait() {
        Hotel_Debug.out(":Setdata_viewwait:");
        zzir.runOnUiThread(new Runnable() {
            public void run() {
                for (int i = 0; i < 4; i++) {
                    View itemLayoutView = inflaterViewwait.inflate(R.layout.blank_list_item_history, null);
                    linear_listview1.addView(itemLayoutView);
                }
            }
        });
    }

    /**
     * Clears every row, including placeholders and cards, and shows one row with a "book again"
     * link and a "no history" note.
     */
    private void Setdata_viewfalse() {
        Hotel_Debug.out(":Setdata_viewfalse:");
        zzir.runOnUiThread(new Runnable() {
            public void run() {
                linear_listview1.removeAllViews();
                View itemLayoutView = inflaterViewfalse.inflate(R.layout.hotel_rowrebook, null);
                TextView Bookagain = (TextView) itemLayoutView.findViewById(R.id.bookAgain);
                // If reading the string resource throws, for example when the fragment is no
                // longer attached, fixed English text is used instead.
                try {
                    Bookagain.setText(getResources().getString(R.string.book_again));
                } catch (final Exception e) {
                    Bookagain.setText("Rebook");
                }
                Bookagain.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View v) {
                        // The product name is set to "Flight" before the search screen opens, and
                        // it stays set globally after this.
                        Hotel_FileConfix_GetHotelsAvailable.ProductName = "Flight";
                        Hotel_Debug.out("ProductNameFlight :: " + Hotel_FileConfix_GetHotelsAvailable.ProductName);
                        Intent intent = new Intent(getActivity(), Flights_CateriaView_Search.class);
                        startActivity(intent);
                    }
                });
                TextView nohis = (TextView) itemLayoutView.findViewById(R.id.textDesc);
                try {
                    nohis.setText(getResources().getString(R.string.no_history));
                } catch (final Exception e) {
                    nohis.setText("No booking history");
                }
                linear_listview1.addView(itemLayoutView);
            }
        });
    }

    /**
     * Builds one card per shared history entry. Entries with trip type "M" get a multi-route card
     * with one row per journey; every other type gets a single departure/return card.
     */
    private void Setdata_view() {
        for (position = 0; position < Global_HistoryConfix.FlightListHistory.length(); position++) {
            final int index = position;
            View convertViewFinish;
            try {
                // Entries may be raw strings (status bodies) or JSON objects (account results).
                // toString gives JSON text for both, which Gson maps onto BookingStatusFlight.
                String jsonInString = Global_HistoryConfix.FlightListHistory.get(position).toString();
                Gson gson = new Gson();
                bookingStatusFlight = gson.fromJson(jsonInString, BookingStatusFlight.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Hotel_Debug.out("FlightListLengthSetView :: " + bookingStatusFlight.getBookingInternalNo());
            if (bookingStatusFlight.getTypeOfTrip().equals("M")) {
                Hotel_Debug.out("typeOfTrip :: " + bookingStatusFlight.getTypeOfTrip());
                convertViewFinish = inflaterSetdata.inflate(R.layout.flight_list_item_history_multi, null);
                LinearLayout pieceRoute = (LinearLayout) convertViewFinish.findViewById(R.id.pieceRoute);
                TextView booking_No = (TextView) convertViewFinish.findViewById(R.id.booking_no);
                Button button_st = (Button) convertViewFinish.findViewById(R.id.Button_St);
                Button button = (Button) convertViewFinish.findViewById(R.id.Button);
                LinearLayout moreDetail = (LinearLayout) convertViewFinish.findViewById(R.id.moredetail);
                final int itemPosition = position;
                moreDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        v.setSelected(true);
                        // The card's position in the shared list is the index that the detail
                        // screen receives through Flights_FileConfix.
                        Flights_FileConfix.flight_history_data_index = itemPosition;
                        Intent intent = new Intent(getActivity(), Flight_DetailsBookingNumberHistoryNew.class);
                        startActivity(intent);
                    }
                });
                // A payment status of exactly "PAID" shows Button_St; any other value shows Button
                // instead.
                if (bookingStatusFlight.getPaymentStatus().equals("PAID")) {
                    button_st.setVisibility(View.VISIBLE);
                    button.setVisibility(View.GONE);
                } else {
                    button.setVisibility(View.VISIBLE);
                    button_st.setVisibility(View.GONE);
                }
                // The code shown is the PIN when it is present and non-empty, otherwise the
                // departure e-ticket, otherwise the departure booking ref, otherwise "". For
                // example, with no PIN, a null e-ticket and a booking ref "X1", the card shows
                // "X1".
                String showCode = (bookingStatusFlight.getPin_code() == null || bookingStatusFlight.getPin_code().equals("")) ? (bookingStatusFlight.getDeparture().getETicket() != null) ? bookingStatusFlight.getDeparture().getETicket() : (bookingStatusFlight.getDeparture().getBookingRef() != null) ? bookingStatusFlight.getDeparture().getBookingRef() : "" : bookingStatusFlight.getPin_code();
                booking_No.setText(showCode);

                // One journey label per departure segment, in segment order, used to group
                // segments into journeys.
                String[] stringJourney = new String[bookingStatusFlight.getDeparture().getSegments().size()];
                for (int i = 0; i < bookingStatusFlight.getDeparture().getSegments().size(); i++) {
                    stringJourney[i] = bookingStatusFlight.getDeparture().getSegments().get(i).getJourney();
                }
                Hotel_Debug.out("StringJourney:: " + stringJourney.length);
                // The last segment's journey number sets the size of JourneyInSize as Round + 1.
                // For example, journeys "1", "2", "2" give Round 2 and an array of length 3.
                int Round = Integer.parseInt(stringJourney[stringJourney.length - 1]);

                int count = 0;
                int countJounney = 1;
                ArrayList<JSONArray> arrayListJourney = new ArrayList<>();
                String[] JourneyInSize = new String[Round + 1];


                // The same entry is parsed again as a plain JSONObject so that each segment can be
                // stored as raw JSON under "departure" / "Segments".
                JSONObject jsObj = null;
                try {
                    jsObj = new JSONObject(Global_HistoryConfix.FlightListHistory.get(index).toString());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                JSONArray segmentJourney = new JSONArray();

                // Group consecutive segments that share the same journey number
                int numberOfJourney = 0;
                // Consecutive segments with the same journey value are collected into one group. A
                // group is stored when the journey changes, or at the last index if that segment
                // matches the one before it, otherwise after the loop. Example: journeys 1, 2, 2
                // give group 0 = [s0] with size "1", then group 1 = [s1, s2] with size "2".
                for (int i = 0; i < stringJourney.length; i++) {
                    String JourneyObj = bookingStatusFlight.getDeparture().getSegments().get(i).toString();
                    JSONObject jsonJourneyObj = null;
                    try {
                        jsonJourneyObj = jsObj.getJSONObject("departure").getJSONArray("Segments").getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Hotel_Debug.out("this casssse " + i);
                    if (i == 0) {
                        try {
                            segmentJourney.put(count, jsonJourneyObj);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    } else if (stringJourney[i - 1].equals(stringJourney[i])) {
                        Hotel_Debug.out("this equal " + i);
                        countJounney++;
                        count++;
                        if (i == stringJourney.length - 1) {
                            try {
                                segmentJourney.put(count, jsonJourneyObj);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            JourneyInSize[numberOfJourney] = String.valueOf(countJounney);
                            arrayListJourney.add(numberOfJourney, segmentJourney);
                        }
                        else {
                            try {
                                segmentJourney.put(count, jsonJourneyObj);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            Hotel_Debug.out("segmentJourneyFinal:: " + segmentJourney);
                        }
                    } else {
                        arrayListJourney.add(numberOfJourney, segmentJourney);
                        JourneyInSize[numberOfJourney] = String.valueOf(countJounney);
                        numberOfJourney++;
                        segmentJourney = new JSONArray();
                        try {
                            segmentJourney.put(0, jsonJourneyObj);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        count = 0;
                        countJounney = 1;
                    }

                }
                // The final group is stored here only if the loop did not store it already. For
                // example, journeys 1, 1, 2 end with group 0 stored and the size at 1, so [s2] is
                // added as group 1 with size "1". With 1, 2, 2 the size is already 2, so nothing
                // is added.
                if (arrayListJourney.size() == numberOfJourney) {
                    arrayListJourney.add(numberOfJourney, segmentJourney);
                    JourneyInSize[numberOfJourney] = String.valueOf(countJounney);
                }
                Hotel_Debug.out("arrayListJourney:: " + arrayListJourney);
                Hotel_Debug.out("JourneyInSize.length :: " + JourneyInSize.length);
                Hotel_Debug.out("JourneyInSize.0 :: " + JourneyInSize[0]);
                Hotel_Debug.out("JourneyInSize.1 :: " + JourneyInSize[1]);

                // Each journey group becomes one route row: the departure of its first segment,
                // the arrival of its last segment, and the first segment's date, which is the text
                // before "T" of its DepartureDateTime.
                for (int j = 0; j < arrayListJourney.size(); j++) {
                    View pieceView = inflaterSetdata.inflate(R.layout.flight_list_piece_timeroute_multi, null);
                    pieceRoute.addView(pieceView);
                    TextView departureText = (TextView) pieceView.findViewById(R.id.departureText);
                    TextView ArrivalText = (TextView) pieceView.findViewById(R.id.ArrivalText);
                    TextView date_start = (TextView) pieceView.findViewById(R.id.date_start);
                    String Departure = "";
                    String Arrival = "";
                    int last = arrayListJourney.get(j).length() - 1;
                    try {
                        Departure = arrayListJourney.get(j).getJSONObject(0).getString("Departure");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        Arrival = arrayListJourney.get(j).getJSONObject(last).getString("Arrival");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String DepartureDateTime = null;
                    try {
                        DepartureDateTime = arrayListJourney.get(j).getJSONObject(0).getString("DepartureDateTime");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String date = DepartureDateTime.split("T")[0];
                    departureText.setText(Departure);
                    ArrivalText.setText(Arrival);
                    date_start.setText(parseDateToddMMyyyy(date));
                    Hotel_Debug.out("DepartureDeparture:: " + DepartureDateTime);
                }
            } else {
                // Non-multi trips show only the first departure segment. The return leg, if there
                // is one, adds the arrival date of its first segment.
                convertViewFinish = inflaterSetdata.inflate(R.layout.flight_list_item_history_new, null);
                Button button_st = (Button) convertViewFinish.findViewById(R.id.Button_St);
                Button button = (Button) convertViewFinish.findViewById(R.id.Button);
                if (bookingStatusFlight.getPaymentStatus().equals("PAID")) {
                    button_st.setVisibility(View.VISIBLE);
                    button.setVisibility(View.GONE);
                } else {
                    button.setVisibility(View.VISIBLE);
                    button_st.setVisibility(View.GONE);
                }
                LinearLayout returnDate = (LinearLayout) convertViewFinish.findViewById(R.id.returnDateLayout);
                // Tells whether a return leg could be read; it decides between the round-trip and
                // one-way labels.
                Boolean RC = true;
                TextView typeHistory = (TextView) convertViewFinish.findViewById(R.id.typeHistory);
                TextView booking_No = (TextView) convertViewFinish.findViewById(R.id.booking_no);
                String showCode = (bookingStatusFlight.getPin_code() == null || bookingStatusFlight.getPin_code().equals("")) ? (bookingStatusFlight.getDeparture().getETicket() != null) ? bookingStatusFlight.getDeparture().getETicket() : (bookingStatusFlight.getDeparture().getBookingRef() != null) ? bookingStatusFlight.getDeparture().getBookingRef() : "" : bookingStatusFlight.getPin_code();
                booking_No.setText(showCode);

                TextView departureText = (TextView) convertViewFinish.findViewById(R.id.departureText);
                TextView ArrivalText = (TextView) convertViewFinish.findViewById(R.id.ArrivalText);
                departureText.setText(bookingStatusFlight.getDeparture().getSegments().get(0).getDeparture());
                ArrivalText.setText(bookingStatusFlight.getDeparture().getSegments().get(0).getArrival());

                TextView date_start = (TextView) convertViewFinish.findViewById(R.id.date_start);
                TextView date_to = (TextView) convertViewFinish.findViewById(R.id.Todate);
                SimpleDateFormat sdfDate = new SimpleDateFormat("dd MMM yyyy");
                SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
                String DepartureDT = bookingStatusFlight.getDeparture().getSegments().get(0).getDepartureDateTime();
                String ArrivalDT = bookingStatusFlight.getDeparture().getSegments().get(0).getArrivalDateTime();
                String ReturnDt = "";
                // The round-trip layout is assumed first. Any exception while reading the return
                // segment, such as a missing return leg, falls back to the one-way label below.
                try {
                    returnDate.setVisibility(View.VISIBLE);
                    typeHistory.setText(getActivity().getString(R.string.flight_Round_Trip));
                    ReturnDt = bookingStatusFlight.getReturnX().getSegments().get(0).getArrivalDateTime();
                } catch (final Exception e) {
                    typeHistory.setText("");
                    RC = false;
                }
                try {
                    if (!RC) {
                        returnDate.setVisibility(View.GONE);
                        typeHistory.setText(getActivity().getString(R.string.flight_One_Way));
                        ReturnDt = "";
                    }
                } catch (final Exception e) {
                    typeHistory.setText("");
                }
                Hotel_Debug.out("returnDate :: " + ReturnDt);
                Hotel_Debug.out("dtStart ::" + position + ": " + DepartureDT);
                Hotel_Debug.out("dtTo ::" + position + ": " + ArrivalDT);
                // Departure date-time is split at "T" into date and time. For one-way trips
                // ReturnDt is "", so the return date fails to parse, and parseDateToddMMyyyy
                // returns null for it.
                String seperateDateStart = DepartureDT.split("T")[0];
                String seperateTimeStart = DepartureDT.split("T")[1].trim();
                String seperateDateTo = ReturnDt.split("T")[0];
                Hotel_Debug.out("seperateDateStart :: " + seperateDateStart);
                Hotel_Debug.out("seperateTimeStart :: " + seperateTimeStart);
                Hotel_Debug.out("dtStart2 ::" + position + ": " + parseDateToddMMyyyy(seperateDateStart));
                Hotel_Debug.out("dtTo2 ::" + position + ": " + parseDateToddMMyyyy(seperateTimeStart));

                try {
                    date_start.setText(parseDateToddMMyyyy(seperateDateStart));
                } catch (final Exception e) {
                    date_start.setText("");
                }
                try {
                    date_to.setText(parseDateToddMMyyyy(seperateDateTo));
                } catch (final Exception e) {
                    date_to.setText("");
                }

                LinearLayout moreDetail = (LinearLayout) convertViewFinish.findViewById(R.id.moredetail);
                final int itemPosition = position;
                moreDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        v.setSelected(true);
                        Flights_FileConfix.flight_history_data_index = itemPosition;
                        Intent intent = new Intent(getActivity(), Flight_DetailsBookingNumberHistoryNew.class);
                        startActivity(intent);
                    }
                });
            }
            // Cards are added through zzir.runOnUiThread. The card at index 0 first clears the
            // container, so placeholders and any earlier cards go away before the list is rebuilt.
            final View finalConvertViewFinish = convertViewFinish;
            zzir.runOnUiThread(new Runnable() {
                public void run() {
                    Hotel_Debug.out("position :: " + index);
                    if (index == 0) linear_listview1.removeAllViews();
                    linear_listview1.addView(finalConvertViewFinish);
                }
            });
        }
    }


    public void onCancel(final DialogInterface dialog) {
    }

    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }

    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The account history is requested only while logged in. An IOException from building the call
     * is logged and nothing else happens.
     */
    public void HistorySeachFlight(String token) {
        if (globalvariable.StatusLogin) {
            try {
                runHistorySeachFlight(token);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Requests the first page of up to 50 history items for the profile's account id. The call is
     * asynchronous, and OkHttp runs the callbacks on its own worker thread, which is why the view
     * methods post their changes.
     */
    void runHistorySeachFlight(String token) throws IOException {
        String idAccount = profilesModel.getIdAccount();
        String url = "https://goapi.syvelor.com/api/flight/history?accountId=" + idAccount + "&limit=50&page=1";
        Hotel_Debug.out("idAccount history ::  " + idAccount);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        final Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Authorization", "Bearer  " + token)
                .addHeader("Accept-Language", "th")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();
        Hotel_Debug.out("" + request);


        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                //Failure
                Hotel_Debug.out(e.getMessage());
                // A network failure replaces all rows with the empty-state row, even if status
                // cards were already shown.
                Setdata_viewfalse();
                HaveData = false;
                call.cancel();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for both the
                // JSONObject and the Gson parse.
                String jsonInString = response.body().string();
                Hotel_Debug.out("flight history " + jsonInString);

                JSONObject obj = null;
                Gson gson = null;
                boolean status;
                gson = new Gson();
                // When the body has both status and message, nothing is added and the list is
                // redrawn from the cached statuses. Only the JSONException branch fills the history.
                try {
                    obj = new JSONObject(jsonInString);
                    Boolean success = (Boolean) obj.get("status");
                    String message = obj.getString("message");
                    Hotel_Debug.out("allocate 2 " + message);
                    status = (success == null) ? false : success;
                    refreshListView();

                } catch (JSONException e2) {
                    // A response without status/message is treated as the history result list
                    e2.printStackTrace();
                    Hotel_Debug.out("JSONException flight history 1");
                    try {
                        Flight_History_Data History_data = gson.fromJson(jsonInString, Flight_History_Data.class);
                        for (int i = 0; i < History_data.getResults().size(); i++) {
                            Hotel_Debug.out("TypeOfTrip :: " + History_data.getResults().get(i).getTypeOfTrip());
                        }
                        // Parsed results are published through
                        // Flights_FileConfix.flight_history_data for use outside this fragment.
                        Flights_FileConfix.flight_history_data = History_data.getResults();
                        try {
                            resultsHistory = obj.getJSONArray("results");

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        // Results are appended after the status entries. For example, with 2
                        // status entries and 3 results, they fill slots 2, 3 and 4 of both the
                        // shared history list and the booking-number list.
                        for (int i = 0; i < resultsHistory.length(); i++) {
                            try {
                                Flights_FileConfix.bookingNumHistoryListFlights.put(bookingStatusGroup.length() + i, History_data.getResults().get(i).getBookingInternalNo());
                                Global_HistoryConfix.FlightListHistory.put(bookingStatusGroup.length() + i, resultsHistory.get(i));
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                        refreshListView();

                    } catch (final Exception e1) {
                    }
                }

            }
        });

    }

    /**
     * Posts the request key to the token endpoint with a 120-second timeout. On success it stores
     * the token in Flights_FileConfix.getTokenAuthorization and requests the account history with
     * it; on failure it shows the empty state.
     */
    public void SeachGetToken(final Context context) {
        Set_base64_encode();
        Hotel_Debug.out("requestKey created");
        //Parameters


        AsyncHttpClient client2 = new AsyncHttpClient(false, 80, 443);

        //Parameter
        RequestParams args = new RequestParams();
        args.put("requestKey", base64_OK);
        String url = "https://goapi.syvelor.com/api/auth/token";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(120000);
        client.post(context, url, args, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String jsoonResponse = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("token received");
                Gson gson = new Gson();
                TokenFlight objTokenFFlight = gson.fromJson(jsoonResponse, TokenFlight.class);
                Flights_FileConfix.getTokenAuthorization = objTokenFFlight.getToken();
                HistorySeachFlight(objTokenFFlight.getToken());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
                Hotel_Debug.out("FlightSearchFail");
                Setdata_viewfalse();
                HaveData = false;
            }
        });

    }

    /**
     * Reformats a "yyyy-MM-dd" date as "EE dd MMM yyyy", with Thai locale names when Lang is "th"
     * and US names otherwise. Input that cannot be parsed, such as "", logs the error and returns
     * null.
     */
    public String parseDateToddMMyyyy(final String time) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "EE dd MMM yyyy";
        String Key_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        Hotel_Debug.out("Key_lang :: " + Key_lang);
        SimpleDateFormat inputFormat = null;
        SimpleDateFormat outputFormat = null;
        if (Key_lang.equals("th")) {
            inputFormat = new SimpleDateFormat(inputPattern, new Locale("th", "TH"));
            outputFormat = new SimpleDateFormat(outputPattern, new Locale("th", "TH"));
        } else {
            inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
            outputFormat = new SimpleDateFormat(outputPattern, Locale.US);
        }
        Date date = null;
        String str = null;
        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * Each of the three values is Base64-encoded on its own, the three are joined with commas, and
     * the joined text is encoded again. With Base64.DEFAULT every encoded piece ends in a line
     * break, so each comma follows a newline.
     */
    private void Set_base64_encode() {
        //Encode RequestKey
        String UserName = "YOUR_USER_NAME";
        String Agents = "YOUR_AGENT_CODE";
        String PassWord = "YOUR_PASSWORD";
        UserName = Base64.encodeToString(UserName.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);//base64
        Agents = Base64.encodeToString(Agents.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);//base64
        PassWord = Base64.encodeToString(PassWord.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);//base64
        String base64string = UserName + "," + Agents + "," + PassWord;
        base64_OK = Base64.encodeToString(base64string.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);//base64
    }

    /**
     * Starts the status lookups off the main thread and keeps the task so that it can be cancelled
     * when the view goes away.
     */
    public void HistorySeachTicketNotLogIn() {
        mytask = new ToResultViewShow().execute();
    }

    /**
     * Makes a blocking GET with OkHttp's execute, so it must run off the main thread, as it does
     * from ToResultViewShow. It appends the booking number and its raw body to the two collectors
     * only for 2xx responses that pass the status check.
     */
    void runbookingStatus(String token, String string) throws IOException {
        String url = null;
        if (Flights_FileConfix.getKeyreturn.equals("G"))
            url = "https://goapi.syvelor.com/api/flight/bookingStatus?bookingInternalNo=" + string;
        else
            url = "https://goapi.syvelor.com/api/flight/bookingStatus?bookingInternalNo=" + string;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        final Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Authorization", "Bearer  " + token)
                .addHeader("Accept-Language", "TH")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();


        Response response = client.newCall(request).execute();
        String responseAsynFlight = response.body().string();
        Hotel_Debug.out("responseAsynFlight :: " + responseAsynFlight);
        // Failed HTTP statuses add nothing, so that booking is left out of both the list and the
        // saved numbers.
        if (response.isSuccessful()) {
            JSONObject jsResponseError = null;
            try {
                jsResponseError = new JSONObject(responseAsynFlight);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            Hotel_Debug.out("jsResponseError :: " + jsResponseError);

            // The default is true. A status that is missing or not a boolean still keeps the
            // booking. Non-2xx responses and bodies that are not JSON are ignored completely.
            Boolean error = true;
            try {
                error = jsResponseError != null && jsResponseError.getBoolean("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (error) {
                // Appending both values keeps bookingStatusList and bookingStatusGroup at matching
                // positions.
                bookingStatusList.put(string);
                bookingStatusGroup.put(responseAsynFlight);
            }

        }
    }

    /**
     * Background task that looks up each saved booking number in turn, then hands the collected
     * results to ToResultViewDetail.
     */
    private class ToResultViewShow extends AsyncTask<Void, Void, Void> {

        Intent intent;

        protected Void doInBackground(Void... params) {
            // Looping cachedBookings
            for (int i = 0; i < ListPrefLength && !isCancelled(); i++) {
                Hotel_Debug.out("testList :: " + i);
                try {
                    // A failure on one booking is logged and the loop moves on to the next one, so
                    // a single bad lookup does not stop the others.
                    bookNumber = savedBookingNumbers.get(i).toString();
                    Hotel_Debug.out("testUrl :: " + bookNumber);
                    runbookingStatus(Flights_FileConfix.getTokenAuthorization, bookNumber);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Hotel_Debug.out("jjjj :: " + i);
                Hotel_Debug.out("jjjj2 :: " + (ListPrefLength - 1));
                // ToResultViewDetail runs once, after the last lookup has finished, on this
                // background thread, unless the view was destroyed meanwhile. The view methods
                // post their changes through runOnUiThread.
                if (i == ((ListPrefLength - 1)) && !isCancelled()) {
                    Hotel_Debug.out("HEREE :: " + ListPrefLength);
                    ToResultViewDetail();
                }
            }
            // With no saved numbers the loop never runs, so ToResultViewDetail is called here to
            // still reach the account history or the empty state.
            if (ListPrefLength == 0) {
                ToResultViewDetail();
            }
            return null;
        }

        protected void onPostExecute(final Void result) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e1) {
                    }
                }
            }).start();
        }
    }

    /**
     * cancel(true) interrupts the running lookup and makes isCancelled true, so the loop stops and
     * ToResultViewDetail is not reached after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mytask != null) {
            mytask.cancel(true);
        }
    }

}
