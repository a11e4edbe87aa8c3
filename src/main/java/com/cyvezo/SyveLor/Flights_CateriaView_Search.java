/*
 * Collects a flight search and hands it to the results screen. onCreate registers two local
 * broadcast receivers, seeds defaults, applies a deal if one opened the form, and then wires the
 * buttons to setTripType, the pickers and submitSearch; setTripType runs last, so the stored trip
 * type decides which slots show. The pickers' choices are read back from the Flights_Global
 * singleton, and this screen redraws them in onResume or when the UpdateSearch broadcast arrives.
 * Multi-city legs are three parallel lists (ListLocation_In, ListLocation_Out, listCalendar) that
 * addLeg and removeLeg grow and shrink together, so index i in each describes the same leg.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Flight;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The flight search form: one way, return or multi-city, the airports (picked in
 * Flights_LocationSearch), the dates (picked in CalendarViewSearchFlight), adults, children,
 * infants and the cabin class. Everything chosen lives in Flights_Global and Flights_FileConfix,
 * which the results (Slidingmenu_Filter_Flight) and every later flight screen read; the fares are
 * fetched there. Flights_FileConfix.getKeyreturn holds the trip type: "R" one way, "G" return,
 * "M" multi-city. The home screen opens it, the flight deals open it filled in from a deal, and
 * every flight payment screen returns to it.
 */
public class Flights_CateriaView_Search extends FragmentActivity implements DialogInterface.OnCancelListener {

    // A multi-city trip has at least two legs and at most five.
    private static final int MIN_LEGS = 2;
    private static final int MAX_LEGS = 5;
    // Adults and children share the nine seats a booking may hold; each infant sits on an adult's lap.
    private static final int MAX_SEATS = 9;

    /**
     * Fetched once in onCreate; all form state lives in this shared object rather than in the
     * activity, so a recreated screen finds the earlier choices again.
     */
    private Flights_Global globalvariable;
    /**
     * Inflates one flight_row_multi_search row for each leg in displayMulti.
     */
    private LayoutInflater factory;

    private Button btnOneWay, btnRoundTrip, btnMultiCity, submitSearchBtn, addFlightBtn;
    private LinearLayout layoutOneReturn, layoutMulti;
    private RelativeLayout slotcalendar1;
    private TextView locationDPFrom, locationDPTo, checkinDPValue, checkoutDPValue1;
    private Flights_Stepper adultStep, childStep, infantStep;
    private Flights_Stepper1 classStep;
    /**
     * Shared by the two date slots and the leg rows: short weekday, two-digit day, short month
     * name and four-digit year.
     */
    private final SimpleDateFormat formatDisplay = new SimpleDateFormat("EE dd MMM yyyy");

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flights_cateriaview);
        globalvariable = Flights_Global.getInstance();
        factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The location picker says "UpdateSearch" when it has stored a pick; the steppers say
        // "Stepper" on every tap. Both are unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateTitleSearch, new IntentFilter("UpdateSearch"));
        LocalBroadcastManager.getInstance(this).registerReceiver(stepperReceiver, new IntentFilter("Stepper"));

        actionbarInit();
        // Runs before the deal is applied, so a deal's airports, dates and trip type overwrite the
        // defaults and not the other way round.
        Setdata_Flights();
        if (Hotel_FileConfix_GetHotelsAvailable.searchFormFlightDeals) {
            // A deal card opened the form: its airports, dates and trip type fill it once.
            Hotel_FileConfix_GetHotelsAvailable.searchFormFlightDeals = false;
            setDataFromDeal(Hotel_FileConfix_GetHotelsAvailable.flightDealsID);
        }

        // Views are looked up only now because the steps above touch only Flights_Global, while
        // initStepper and setTripType below need these views.
        btnOneWay = (Button) findViewById(R.id.btnOneWay);
        btnRoundTrip = (Button) findViewById(R.id.btnRoundTrip);
        btnMultiCity = (Button) findViewById(R.id.btnMultiCity);
        layoutOneReturn = (LinearLayout) findViewById(R.id.layoutOneReturn);
        layoutMulti = (LinearLayout) findViewById(R.id.layoutMulti);
        addFlightBtn = (Button) findViewById(R.id.addFlightBtn);
        slotcalendar1 = (RelativeLayout) findViewById(R.id.slotcalendar1);
        locationDPFrom = (TextView) findViewById(R.id.locationDP);
        locationDPTo = (TextView) findViewById(R.id.locationDPTo);
        checkinDPValue = (TextView) findViewById(R.id.checkinDP);
        checkoutDPValue1 = (TextView) findViewById(R.id.checkinDP1);
        submitSearchBtn = (Button) findViewById(R.id.submitSearch);

        btnOneWay.setText(getString(R.string.flight_One_Way));
        btnRoundTrip.setText(getString(R.string.flight_Round_Trip));
        btnMultiCity.setText(getString(R.string.flight_Multi_City));
        addFlightBtn.setText(getString(R.string.flight_Add_Flight));
        ((TextView) findViewById(R.id.checkinTV)).setText(getString(R.string.Departure_date));
        ((TextView) findViewById(R.id.checkinTV1)).setText(getString(R.string.return_date));
        ((TextView) findViewById(R.id.adultTV)).setText(getString(R.string.Adult));
        ((TextView) findViewById(R.id.childTV)).setText(getString(R.string.flight_Children) + " (2-11)");
        ((TextView) findViewById(R.id.infantTV)).setText(getString(R.string.flight_Infant) + " (0-2)");
        ((TextView) findViewById(R.id.classTV)).setText(getString(R.string.Class));
        submitSearchBtn.setText(getString(R.string.flight_Search_Flights));

        btnOneWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTripType("R");
            }
        });
        btnRoundTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTripType("G");
            }
        });
        btnMultiCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTripType("M");
            }
        });

        findViewById(R.id.searchlayoutselect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one way and return slots always pass slot 0; updateTitleSearch ignores the
                // slot outside multi-city.
                searchlocationView(true, 0);
            }
        });
        findViewById(R.id.searchlayoutselectTo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchlocationView(false, 0);
            }
        });
        findViewById(R.id.slotcalendar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A return trip picks both dates in one range; one way picks a single date.
                Hotel_FileConfix_GetHotelsAvailable.FlightcheckOut = false;
                Hotel_FileConfix_GetHotelsAvailable.calendarSelectOne = !Flights_FileConfix.getKeyreturn.equals("G");
                startActivity(new Intent(Flights_CateriaView_Search.this, CalendarViewSearchFlight.class));
            }
        });
        slotcalendar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same calendar as the departure slot, but with FlightcheckOut set and
                // calendarSelectOne cleared; the flags are set before the start, so they are in
                // place when the calendar opens.
                Hotel_FileConfix_GetHotelsAvailable.FlightcheckOut = true;
                Hotel_FileConfix_GetHotelsAvailable.calendarSelectOne = false;
                startActivity(new Intent(Flights_CateriaView_Search.this, CalendarViewSearchFlight.class));
            }
        });
        addFlightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addLeg does nothing at five legs, but the rows are redrawn either way;
                // displayMulti also disables this button once that limit is reached.
                addLeg();
                displayMulti();
            }
        });
        submitSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSearch();
            }
        });

        initStepper();
        // initStepper has already loaded the saved counts; setTripType then shows the slots for
        // the stored trip type, which a deal may have just changed.
        setTripType(Flights_FileConfix.getKeyreturn);
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    /**
     * Defaults for the first search of the process: one way, tomorrow, one adult in economy, and
     * two empty multi-city legs. What an earlier search left in Flights_Global is kept, except a
     * departure date that has passed.
     */
    private void Setdata_Flights() {
        // Any key other than "G" or "M" becomes "R", so setTripType later always receives one of
        // the three.
        if (!Flights_FileConfix.getKeyreturn.equals("G") && !Flights_FileConfix.getKeyreturn.equals("M")) {
            Flights_FileConfix.getKeyreturn = "R";
        }
        // Only a missing adult resets the party: children and infants go back to zero with it,
        // because infants may not outnumber adults.
        if (globalvariable.adult < 1) {
            globalvariable.adult = 1;
            globalvariable.child = 0;
            globalvariable.infance = 0;
        }
        GregorianCalendar tomorrow = Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(), 1);
        GregorianCalendar today = new GregorianCalendar();
        // today is cut to midnight, so a departure saved for earlier today still counts as today
        // and is kept; only dates on earlier days are replaced.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (globalvariable.DateCheckin == null || globalvariable.DateCheckin.before(today)) {
            globalvariable.DateCheckin = tomorrow;
            // The return date is dropped with the departure; setTripType gives a return trip a new
            // one two days later.
            globalvariable.DateCheckOut = null;
        }
        // Two blank legs exist from the start, so switching to multi-city always has rows to draw.
        if (globalvariable.ListLocation_In.isEmpty()) {
            for (int i = 0; i < MIN_LEGS; i++) {
                addLeg();
            }
        }
    }

    /** Adds an empty leg a day after the last one (tomorrow for the first). */
    private void addLeg() {
        int size = globalvariable.listCalendar.size();
        // The limit is checked on ListLocation_In; the three lists always have the same length, so
        // any of them would give the same answer.
        if (globalvariable.ListLocation_In.size() >= MAX_LEGS) {
            return;
        }
        // Example: with legs dated the 10th and the 11th, the new leg gets the 12th; plusDays
        // works on a copy, so the 11th stays as it was.
        GregorianCalendar date = size == 0
                ? Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(), 1)
                : plusDays(globalvariable.listCalendar.get(size - 1), 1);
        // The new leg leaves from where the one before it arrives.
        JSONObject from = globalvariable.ListLocation_Out.isEmpty() ? null
                : globalvariable.ListLocation_Out.get(globalvariable.ListLocation_Out.size() - 1);
        // That arrival is null while it has not been picked, or when there are no legs yet; a null
        // slot shows the From prompt.
        globalvariable.ListLocation_In.add(from);
        globalvariable.ListLocation_Out.add(null);
        globalvariable.listCalendar.add(date);
        // addLocation and addCalendar mirror the list sizes after every add and every remove.
        globalvariable.addLocation = globalvariable.ListLocation_In.size();
        globalvariable.addCalendar = globalvariable.listCalendar.size();
    }

    private void removeLeg(int slot) {
        // Removes the same index from all three lists and never goes below two legs; the legs
        // after it keep their own airports and dates.
        if (globalvariable.ListLocation_In.size() <= MIN_LEGS) {
            return;
        }
        globalvariable.ListLocation_In.remove(slot);
        globalvariable.ListLocation_Out.remove(slot);
        globalvariable.listCalendar.remove(slot);
        globalvariable.addLocation = globalvariable.ListLocation_In.size();
        globalvariable.addCalendar = globalvariable.listCalendar.size();
    }

    /**
     * Looks up the deal by its id in the deals the home screen loaded and copies its airports,
     * dates and trip type ("O" is one way, anything else a return trip) into the form.
     */
    private void setDataFromDeal(int dealId) {
        // Without loaded deals the form keeps the defaults from Setdata_Flights.
        if (Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable == null
                || Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals() == null) {
            return;
        }
        for (FlightDealsAvailable.FlightDealsBean deal : Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals()) {
            if (deal.getId() != dealId) {
                continue;
            }
            globalvariable.flightDealId = deal.getId();
            globalvariable.SelectedLocation_In = airportLocation(deal.getFromAirportIataCode(), deal.getFromAirportCountryNameEN());
            globalvariable.SelectedLocation_Out = airportLocation(deal.getToAirportIataCode(), deal.getToAirportCountryNameEN());
            globalvariable.fromAirportCountry = deal.getFromAirportCountryNameEN();
            globalvariable.toAirportCountry = deal.getToAirportCountryNameEN();
            GregorianCalendar from = dealDate(deal.getTravelFromDate());
            // The deal's start date replaces the departure only when it is not earlier than
            // DateToDay moved back one day; otherwise the default departure stays.
            if (from != null && !from.before(Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(), -1))) {
                globalvariable.DateCheckin = from;
            }
            if (deal.getFlightType().equals("O")) {
                Flights_FileConfix.getKeyreturn = "R";
                globalvariable.DateCheckOut = null;
            } else {
                Flights_FileConfix.getKeyreturn = "G";
                // A return deal takes its end date even when it has none; setTripType in onCreate
                // then fills in a return two days after departure.
                globalvariable.DateCheckOut = dealDate(deal.getTravelToDate());
            }
            // Stops at the first deal with the id; an id that matches no deal leaves the form
            // unchanged.
            return;
        }
    }

    /** A deal's yyyy-MM-dd date, null when it has none. */
    private GregorianCalendar dealDate(String date) {
        Date parsed = date == null ? null : Hotel_DateUtilities.stringToDate("yyyy-MM-dd", date);
        return parsed == null ? null : Hotel_DateUtilities.DateToGregorianCalendar(parsed);
    }

    /** A copy of the date moved by some days; DateCalculate would move the one it is given. */
    private static GregorianCalendar plusDays(GregorianCalendar date, int days) {
        // Example: a copy of the 30th of a thirty-day month plus one day rolls over to the 1st of
        // the next month, and the date passed in is not changed.
        GregorianCalendar copy = (GregorianCalendar) date.clone();
        copy.add(Calendar.DATE, days);
        return copy;
    }

    /**
     * A location as the destinations search returns an airport: the code under airport.descriptor,
     * which the results and the booking screens read, and as its names.
     */
    private JSONObject airportLocation(String code, String country) {
        // Only the code and the country are passed in, so the code fills display_name and
        // airport_name alike; submitSearch later reads country_name from this object.
        JSONObject location = new JSONObject();
        try {
            JSONObject airport = new JSONObject();
            airport.put("descriptor", code);
            location.put("table_slug", "airport code");
            location.put("display_name", code);
            location.put("airport_name", code);
            location.put("country_name", country);
            location.put("airport", airport);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return location;
    }

    private void initStepper() {
        adultStep = (Flights_Stepper) findViewById(R.id.adultStepper);
        childStep = (Flights_Stepper) findViewById(R.id.childStepper);
        infantStep = (Flights_Stepper) findViewById(R.id.infantStepper);
        classStep = (Flights_Stepper1) findViewById(R.id.classStepper);
        // These tags come back in each stepper's Stepper broadcast, and stepperReceiver branches
        // on them.
        adultStep.setTagString("ADULT");
        childStep.setTagString("CHILD");
        infantStep.setTagString("INFANT");
        classStep.setTagString("CLASS");
        // The counts are set before the limits are applied, so updateMinAndMaxPassengers works on
        // the saved party.
        adultStep.setValue(globalvariable.adult);
        childStep.setValue(globalvariable.child);
        infantStep.setValue(globalvariable.infance);
        updateMinAndMaxPassengers();
        // Flights_Stepper1 keeps its own index and starts at Economy, so it is stepped up to the
        // class chosen before.
        for (int i = 0; i < Flights_FileConfix.Select_flights_Class; i++) {
            classStep.increment();
        }
        classStep.disableMinOrMaxValue();
    }

    /**
     * At least one adult; adults and children together at most nine; no more infants than adults.
     * A count outside its new range is pulled back into it.
     */
    private void updateMinAndMaxPassengers() {
        adultStep.setMinimum(1);
        // Example: 4 adults and 3 children give adults a maximum of 6, children a maximum of 5 and
        // infants a maximum of 4.
        adultStep.setMaximum(MAX_SEATS - globalvariable.child);
        childStep.setMinimum(0);
        childStep.setMaximum(MAX_SEATS - globalvariable.adult);
        infantStep.setMinimum(0);
        infantStep.setMaximum(globalvariable.adult);
        // Infants are the one count lowered here: dropping adults from 3 to 2 with 3 infants sets
        // infants to 2 and shows the new value in the stepper.
        if (globalvariable.infance > globalvariable.adult) {
            globalvariable.infance = globalvariable.adult;
            infantStep.setValue(globalvariable.infance);
        }
        adultStep.disableMinOrMaxValue();
        childStep.disableMinOrMaxValue();
        infantStep.disableMinOrMaxValue();
    }

    private final BroadcastReceiver stepperReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String tag = intent.getStringExtra("tag");
            int value = intent.getIntExtra("value", 0);
            // A broadcast without a tag is ignored; a missing value reads as 0.
            if (tag == null) {
                return;
            }
            if (tag.equals("ADULT")) {
                globalvariable.adult = value;
            } else if (tag.equals("CHILD")) {
                globalvariable.child = value;
            } else if (tag.equals("INFANT")) {
                globalvariable.infance = value;
            } else if (tag.equals("CLASS")) {
                // A class change affects no passenger limits, so it returns before
                // updateMinAndMaxPassengers.
                Flights_FileConfix.Select_flights_Class = value;
                globalvariable.classflight = value;
                return;
            }
            // Every passenger tap works out all three ranges again, because each count bounds
            // another.
            updateMinAndMaxPassengers();
        }
    };

    /** A location picked in Flights_LocationSearch: in a multi-city trip it belongs to the leg that opened the picker. */
    private final BroadcastReceiver updateTitleSearch = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Flights_FileConfix.getKeyreturn.equals("M")) {
                // chooseSlot was set by searchlocationView when the picker was opened for that
                // leg.
                int slot = globalvariable.chooseSlot;
                // A slot past the last leg is not written, but the rows are redrawn anyway.
                if (slot < globalvariable.ListLocation_In.size()) {
                    if (globalvariable.SearchByLocation_In) {
                        globalvariable.ListLocation_In.set(slot, globalvariable.SelectedLocation_In);
                    } else {
                        globalvariable.ListLocation_Out.set(slot, globalvariable.SelectedLocation_Out);
                        // The next leg leaves from here unless it already has its own airport.
                        if (slot + 1 < globalvariable.ListLocation_In.size() && globalvariable.ListLocation_In.get(slot + 1) == null) {
                            globalvariable.ListLocation_In.set(slot + 1, globalvariable.SelectedLocation_Out);
                        }
                    }
                }
                displayMulti();
            } else {
                // One way and return read SelectedLocation_In and SelectedLocation_Out directly,
                // so only the two labels need to be redrawn.
                displayTitleSearch();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the location picker or the calendar: redraw what they stored.
        displayTitleSearch();
        updateValueDates();
        // displayMulti rebuilds every row from the three lists, so a date picked for a leg appears
        // as soon as the calendar closes.
        if (Flights_FileConfix.getKeyreturn.equals("M")) {
            displayMulti();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registrations in onCreate; without it the manager would keep delivering
        // to this finished activity and its views.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateTitleSearch);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stepperReceiver);
        super.onDestroy();
    }

    /** Shows the trip type's slots and marks its button. */
    private void setTripType(String key) {
        // Stored first, because the receivers, onResume and the calendar slot branch on
        // getKeyreturn.
        Flights_FileConfix.getKeyreturn = key;
        btnOneWay.setSelected(key.equals("R"));
        btnRoundTrip.setSelected(key.equals("G"));
        btnMultiCity.setSelected(key.equals("M"));
        if (key.equals("M")) {
            layoutOneReturn.setVisibility(View.GONE);
            layoutMulti.setVisibility(View.VISIBLE);
            addFlightBtn.setVisibility(View.VISIBLE);
            displayMulti();
        } else {
            layoutOneReturn.setVisibility(View.VISIBLE);
            layoutMulti.setVisibility(View.GONE);
            addFlightBtn.setVisibility(View.GONE);
            slotcalendar1.setVisibility(key.equals("G") ? View.VISIBLE : View.GONE);
            // Example: a departure on the 10th gives a return on the 12th; a return already chosen
            // is kept, even after switching back from one way.
            if (key.equals("G") && globalvariable.DateCheckOut == null) {
                // A return trip gets a default return two days after departure.
                globalvariable.DateCheckOut = plusDays(globalvariable.DateCheckin, 2);
            }
            displayTitleSearch();
            updateValueDates();
        }
    }

    /**
     * Opens the destinations search for one end of a leg. Flights_LocationSearch stores the pick
     * in SelectedLocation_In when SearchByLocation_In is set, else in SelectedLocation_Out.
     */
    private void searchlocationView(boolean from, int slot) {
        globalvariable.SearchByLocation_In = from;
        // tagLocation records the same choice as a number: 0 for From, 1 for To.
        globalvariable.tagLocation = from ? 0 : 1;
        globalvariable.chooseSlot = slot;
        startActivity(new Intent(Flights_CateriaView_Search.this, Flights_LocationSearch.class));
    }

    private void displayTitleSearch() {
        locationDPFrom.setText(locationName(globalvariable.SelectedLocation_In, getString(R.string.flight_From)));
        locationDPTo.setText(locationName(globalvariable.SelectedLocation_Out, getString(R.string.flight_To)));
    }

    /** The airport as the search lists it (its display_name), or the slot's prompt when none is chosen. */
    private String locationName(JSONObject location, String prompt) {
        if (location == null) {
            return prompt;
        }
        try {
            // A location without display_name falls back to its IATA code from airportCode.
            return location.getString("display_name");
        } catch (JSONException e) {
            return airportCode(location);
        }
    }

    /** The IATA code under airport.descriptor, "" when the location has none. */
    public static String airportCode(JSONObject location) {
        // validateSearch compares the two ends by this code, so two different objects for the same
        // airport count as one airport.
        if (location == null) {
            return "";
        }
        try {
            return location.getJSONObject("airport").getString("descriptor");
        } catch (JSONException e) {
            return "";
        }
    }

    private void updateValueDates() {
        // A missing date shows as blank, as in the hidden return slot of a one way trip.
        checkinDPValue.setText(globalvariable.DateCheckin == null ? "" : formatDisplay.format(globalvariable.DateCheckin.getTime()));
        checkoutDPValue1.setText(globalvariable.DateCheckOut == null ? "" : formatDisplay.format(globalvariable.DateCheckOut.getTime()));
    }

    /** One row a leg: its number, its two airports and its date, each opening its picker. */
    private void displayMulti() {
        // Rebuilt from scratch on every change, so each row's listeners hold the leg's current
        // index; after a removal, the later legs get new indices.
        layoutMulti.removeAllViews();
        int legs = globalvariable.ListLocation_In.size();
        for (int i = 0; i < legs; i++) {
            final int slot = i;
            View row = factory.inflate(R.layout.flight_row_multi_search, null);
            ((TextView) row.findViewById(R.id.textLeg)).setText(getString(R.string.flight_Flight) + " " + (i + 1));
            ((TextView) row.findViewById(R.id.locationFrom)).setText(
                    locationName(globalvariable.ListLocation_In.get(i), getString(R.string.flight_From)));
            ((TextView) row.findViewById(R.id.locationTo)).setText(
                    locationName(globalvariable.ListLocation_Out.get(i), getString(R.string.flight_To)));
            ((TextView) row.findViewById(R.id.dateLeg)).setText(formatDisplay.format(globalvariable.listCalendar.get(i).getTime()));
            row.findViewById(R.id.searchlayoutFrom).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchlocationView(true, slot);
                }
            });
            row.findViewById(R.id.searchlayoutTo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchlocationView(false, slot);
                }
            });
            row.findViewById(R.id.slotcalendarLeg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leg dates go through chooseCalendarSlot rather than the FlightcheckOut and
                    // calendarSelectOne flags that the two other date slots set.
                    globalvariable.chooseCalendarSlot = slot;
                    startActivity(new Intent(Flights_CateriaView_Search.this, CalendarViewSearchFlight.class));
                }
            });
            Button removeLeg = (Button) row.findViewById(R.id.removeLeg);
            // Remove buttons show only above two legs, which matches the lower limit in removeLeg.
            removeLeg.setVisibility(legs > MIN_LEGS ? View.VISIBLE : View.GONE);
            removeLeg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeLeg(slot);
                    displayMulti();
                }
            });
            layoutMulti.addView(row);
        }
        // Disabled at five legs, although addLeg would also refuse a sixth.
        addFlightBtn.setEnabled(legs < MAX_LEGS);
    }

    /**
     * Checks the form (the message of the first fault, or null when it can be searched): both
     * airports of every leg, two different airports, the dates in order.
     */
    String validateSearch() {
        if (Flights_FileConfix.getKeyreturn.equals("M")) {
            for (int i = 0; i < globalvariable.ListLocation_In.size(); i++) {
                JSONObject from = globalvariable.ListLocation_In.get(i);
                JSONObject to = globalvariable.ListLocation_Out.get(i);
                if (from == null || to == null) {
                    return getString(R.string.Please_Select_Destinations);
                }
                if (airportCode(from).equals(airportCode(to))) {
                    return getString(R.string.flight_Same_Airports);
                }
                // Example: legs dated the 12th and then the 11th fail at i = 1 with the
                // dates-in-order message; equal dates pass, because only before is checked.
                if (i > 0 && globalvariable.listCalendar.get(i).before(globalvariable.listCalendar.get(i - 1))) {
                    return getString(R.string.flight_Dates_In_Order);
                }
            }
            return null;
        }
        if (globalvariable.SelectedLocation_In == null || globalvariable.SelectedLocation_Out == null) {
            return getString(R.string.Please_Select_Destinations);
        }
        // Picking one airport for both ends fails even when it was chosen through two different
        // listings, because only the codes are compared.
        if (airportCode(globalvariable.SelectedLocation_In).equals(airportCode(globalvariable.SelectedLocation_Out))) {
            return getString(R.string.flight_Same_Airports);
        }
        if (globalvariable.DateCheckin == null) {
            return getString(R.string.select_date);
        }
        // A one way search needs only the departure date; for a return trip a same-day return
        // passes and only a strictly earlier one fails.
        if (Flights_FileConfix.getKeyreturn.equals("G")) {
            if (globalvariable.DateCheckOut == null) {
                return getString(R.string.select_date);
            }
            if (globalvariable.DateCheckOut.before(globalvariable.DateCheckin)) {
                return getString(R.string.flight_Dates_In_Order);
            }
        }
        return null;
    }

    /**
     * Starts a new search: the results screen fetches the fares because cacheStatus is "0", and
     * the filters of the last results are cleared.
     */
    private void submitSearch() {
        String error = validateSearch();
        if (error != null) {
            // The dialog can only be closed by its button, and the form stays as it was so the
            // fault can be corrected.
            popup(null, error, 0, getString(R.string.Done));
            return;
        }
        if (Flights_FileConfix.getKeyreturn.equals("R")) {
            // Clears any return date left from an earlier return trip, so the later screens see
            // none.
            globalvariable.DateCheckOut = null;
        }
        if (Flights_FileConfix.getKeyreturn.equals("M")) {
            // The booking screens show the first leg's departure and the last leg's arrival.
            int last = globalvariable.ListLocation_In.size() - 1;
            // Example: three legs A to B, B to C and C to D give From A and To D, with the first
            // leg's date and the third leg's date.
            globalvariable.SelectedLocation_In = globalvariable.ListLocation_In.get(0);
            globalvariable.SelectedLocation_Out = globalvariable.ListLocation_Out.get(last);
            globalvariable.DateCheckin = globalvariable.listCalendar.get(0);
            globalvariable.DateCheckOut = globalvariable.listCalendar.get(last);
        }
        try {
            // If the To end lacks country_name, neither country is updated, because the From line
            // is skipped along with it.
            globalvariable.toAirportCountry = globalvariable.SelectedLocation_Out.getString("country_name");
            globalvariable.fromAirportCountry = globalvariable.SelectedLocation_In.getString("country_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        globalvariable.chooseFromDealPromotion = false;
        globalvariable.classflight = Flights_FileConfix.Select_flights_Class;
        Flights_FileConfix.DateCheckin = globalvariable.DateCheckin;
        Flights_FileConfix.DateCheckOut = globalvariable.DateCheckOut;
        Flights_Setting_Filter.cacheStatus = "0";
        // These reset what the results screen kept from its last list: its filter flags, its
        // sorted data and its two position fields.
        Flights_Setting_Filter.check_Filter = false;
        Flights_Setting_Filter.checkdata_load = false;
        Flights_Setting_Filter.datajsonFilter_sort_true = null;
        Flights_Setting_Filter.setSelection = 0;
        Flights_Setting_Filter.mLastFirstVisibleItem = 0;
        Hotel_FileConfix_GetHotelsAvailable.ProductName = "Flight";
        startActivity(new Intent(Flights_CateriaView_Search.this, Slidingmenu_Filter_Flight.class));
    }

    private void actionbarInit() {
        // The up arrow is handled in onOptionsItemSelected, which finishes this screen.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Flights) + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // getIdentifier gives 0 when the platform has no such id, and findViewById then returns
        // null.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    public void popup(String title, String body, final int typePop, String btnOK) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so only the button closes it; its handler adds nothing to the dismiss
        // the dialog already does.
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(body);
        builder.setPositiveButton(btnOK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
