/*
 * Shows the detail screen for one ticketed event and lets the user pick a quantity for one of its
 * ticket options and move on to booking. In onCreate it reads the selected event from static
 * state: from Flights_FileConfix when HotEventType is 17, and from
 * Hotel_FileConfix_GetHotelsAvailable otherwise. It then fills the header and a three-tab
 * description (seating, delivery, policy) and inflates one card per ticket option, showing a
 * converted price, the stock and a stepper. Broadcasts with action "StepperTicket" store
 * quantities in body. A card's select button copies the chosen option into Flights_FileConfix's
 * Football* fields and starts Football_booking_step1. Back and up reset the Ticket_Global stepper
 * totals, and the receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Declared as an ActionBar.TabListener, but its three tab callbacks are empty and no tabs are
 * added here.
 */
public class   Ticket_Leaque_Detail  extends Activity implements
        ActionBar.TabListener {

    /**
     * text1/text2/text3 are the selected-state labels of the three description tabs and
     * text11/text21/text31 their unselected counterparts; setView toggles them in pairs.
     */
    private TextView PriceId, name, count, text1, text2, text3,
            text11, text21, text31, texttitle, textdate, texttime;
    private Context mContext;
    private Button SelectTicketbutton, actionclose;
    private LinearLayout listviewSearch, addcardview;
    private Hotel_Global globalvariableTicket;
    private TextView description;
    private String descriptionHTML;
    private ImageView img;
    private String type;
    /**
     * Indicator views that follow the same selected/unselected pairing as the tab labels.
     */
    private View view1, view2, view3, view11, view21, view31;
    /**
     * Per-card values such as Price, CardName, Currency and Url_Image are overwritten on each loop
     * pass, so after onCreate they hold the last card's data. Seating, delivery and Policy keep
     * the event's tab texts.
     */
    private String Price, CardName, Seating, delivery, Policy, Currency, Url_Image;
    private int CountCard;
    private   Ticket_Global global_Ticket;
    private String from,date,title,time;
    private Date datefrom;
    private Toolbar toolbar;
    /**
     * Chosen quantity per card, indexed by card index. Every slot starts at 0 and is set by
     * stepperReceiver.
     */
    private int[] body;
    /**
     * Number of ticket-option cards inflated, and the loop bound in onCreate.
     */
    private    int Ticket_Card_size;
    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context through LocaleHelper.onAttach with "en" before the activity uses
        // it.
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_leaque_detail);
        global_Ticket = Ticket_Global.getInstance();
        getActionBar();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);


        getActionBar().setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title is the Hot_Events string wrapped in a font tag and parsed with Html.fromHtml,
        // so it shows in white.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getResources().getString(R.string.Hot_Events) + "</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // This resolves to the class's own empty setSupportActionBar because Activity has no such
        // method, so the toolbar is only looked up.
        setSupportActionBar(toolbar);
        addcardview = (LinearLayout) findViewById(R.id.addcardview);
        globalvariableTicket = Hotel_Global.getInstance();

        // Binds the tab labels and installs their click handlers. Those handlers use description,
        // which is assigned further down, but they only run on later taps.
        setView();

        // Receives quantity changes as int extra "value" plus string extra "tag". The tags set on
        // the card steppers below are card indexes.
        LocalBroadcastManager.getInstance(this).registerReceiver(stepperReceiver, new IntentFilter("StepperTicket"));
        HorizontalScrollView scrollview = (HorizontalScrollView) findViewById(R.id.horizontal_two);

        // The event date is parsed as "yyyy-MM-dd" and shown reformatted as "dd MMM yyyy".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfnew = new SimpleDateFormat("dd MMM yyyy");

        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.HotEventType:::" + Hotel_FileConfix_GetHotelsAvailable.HotEventType);
        // 17 selects the football data path. Any other value uses the general event list at index
        // ticketEventsSubCategorySeatID.
        if (Hotel_FileConfix_GetHotelsAvailable.HotEventType != 17) {
            // eventPosition and ticketEventsSubCategorySeatID are the same index, and both forms
            // are used below.
            int eventPosition = Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID;
             // One slot more than there are seats, so every card index from 0 to seats-1 fits in
             // body.
             body = new int[Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID).getSeats().size() + 1];
            title = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID).getEventName();
            // Despite its name, date holds the event location, and it is what textdate shows.
            date = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID).getLocation();
            from = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(eventPosition).getDate();
            // If the date is missing or does not parse, the exception is only printed, datefrom
            // stays null and the date is shown as received.
            try {
                datefrom = sdf.parse(from);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The shared static field gets the "dd MMM yyyy" form, not the "yyyy-MM-dd" form read
            // from the event, when that parsed.
            Hotel_FileConfix_GetHotelsAvailable.HotEventDate = datefrom != null ? sdfnew.format(datefrom) : from;
            // The time line is the formatted date (or the raw string if parsing failed) plus the
            // event's time text.
            time = (datefrom != null ? sdfnew.format(datefrom) : from) + " " + Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(eventPosition).getTime();
            Seating = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(eventPosition).getSeatingDescription();
            delivery = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(eventPosition).getDeliveryDescription();
            Policy = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(eventPosition).getHospitalityDescription();
            // The description starts on the seating text, matching the first tab.
            descriptionHTML = "<!DOCTYPE html><html><body>" + Seating + "</body></html>";
            Ticket_Card_size = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(eventPosition).getSeats().size();
            // Only equality with "Football" is ever tested, so any other marker means the general
            // path.
            type = "else";

        } else {
         // Ten spare slots beyond the number of ticket options for the match.
         body = new int[Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).size() + 10];
            // Each entry in the match's result list is one ticket option. Header fields are taken
            // from entry 0, so the list must not be empty.
            title = "Football Ticket " + Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(0).getEventName() + " - " + Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(0).getEventGuest();
            // Location, city and country joined with bare commas, with no spaces.
            date = Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(0).getLocation() + "," + Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(0).getCity() + "," + Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(0).getCountry();
            from = Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(0).getDate();
            try {
                datefrom = sdf.parse(from);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Hotel_FileConfix_GetHotelsAvailable.HotEventDate = datefrom != null ? sdfnew.format(datefrom) : from;
            // Unlike the general path, the football time line holds only the date.
            time = datefrom != null ? sdfnew.format(datefrom) : from;
            // The tab texts come from Flights_FileConfix's shared football strings rather than
            // from the selected result.
            Seating = Flights_FileConfix.FootballSeating;
            delivery = Flights_FileConfix.Footballdelivery;
            Policy = Flights_FileConfix.FootballticketPolicy;
            descriptionHTML = "<!DOCTYPE html><html><body>" + Seating + "</body></html>";
            Ticket_Card_size = Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).size();
            type = "Football";

        }
        textdate = (TextView) findViewById(R.id.textdate);
        texttitle = (TextView) findViewById(R.id.TextTitle);
        texttime = (TextView) findViewById(R.id.texttime);
        texttitle.setText(title);
        textdate.setText(date);
        texttime.setText(time);

        description = (TextView) findViewById(R.id.description);
        description.setText(Html.fromHtml(descriptionHTML));

        Hotel_Debug.out("type::type::" + type);

        // One card per ticket option. The card index i links the stepper tag, the button id and
        // the slot in body.
        for (int i = 0; i < Ticket_Card_size; i++) {
            View view = getLayoutInflater().inflate(R.layout.football_cardview_ticket, null);
            img = (ImageView) view.findViewById(R.id.Img);
            if (type.equals("Football")) {
                Url_Image = Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(i).getImage();
                // Currency must be set before RateCurency runs, because RateCurency reads this
                // field to choose the conversion base.
                Currency = Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(i).getCurrency();
                // The raw price is converted to the user's currency, rounded to two places, then
                // formatted for display.
                Price = formatterbuble(RateCurency(Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(i).getPrice()));
                CardName = Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(i).getSeating();
                CountCard = Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(i).getStock();
            } else {
                Url_Image = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID).getSeats().get(i).getImage();
                // The price is read first but converted only after Currency is assigned on the
                // next line.
                double p = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID).getSeats().get(i).getPrice();
                Currency = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID).getSeats().get(i).getCurrency();
                Price = formatterbuble(RateCurency(p));
                CardName = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID).getSeats().get(i).getSeating();
                CountCard = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID).getSeats().get(i).getStock();
            }

            // Shows the launcher icon as a placeholder while Glide loads the option image.
            Glide.with(getApplicationContext()).load(Url_Image).placeholder(R.mipmap.ic_launcher).into(img);

            img.setScaleType(ImageView.ScaleType.FIT_END);
            PriceId = (TextView) view.findViewById(R.id.PriceId);
            PriceId.setText(Price);
            TextView UnitCurrency = (TextView) view.findViewById(R.id.cur);
            // The unit label is the user's selected currency from Hotel_Global, which matches the
            // converted price rather than the option's own currency.
            UnitCurrency.setText(UnitCurrency());
            name = (TextView) view.findViewById(R.id.name);
            name.setText(CardName);
            count = (TextView) view.findViewById(R.id.count);

            count.setText(CountCard + " Tickets left");
            // Thai wording is used only when Lang is exactly "TH" or "th". Any other value gets
            // the English text.
            if (Hotel_FileConfix_GetHotelsAvailable.Lang.equals("TH") || Hotel_FileConfix_GetHotelsAvailable.Lang.equals("th")) {
                count.setText("เหลือบัตร" + " " + CountCard + " ใบ");
            } else {
                count.setText(CountCard + " Tickets left");
            }
            Ticket_stepper stepperView = (Ticket_stepper) view.findViewById(R.id.StepperTicket);
            // The stepper starts at 0, matching the default in body, so pressing select without
            // stepping shows the amount toast.
            stepperView.setValue(0);
            // The tag is the card index as a string. stepperReceiver parses it back into an index
            // into body.
            stepperView.setTagString(String.valueOf(i));
            Hotel_Debug.out("String.valueOf(i):" + i);
            SelectTicketbutton = (Button) view.findViewById(R.id.SelectTicketbutton);
            // the button id doubles as the card index
            SelectTicketbutton.setId(i);
            SelectTicketbutton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Hotel_Debug.out("type::type:::" + type);
                    // type is fixed in onCreate, so every card on a screen takes the same branch.
                    if (type.equals("Football")) {

                        Flights_FileConfix.FootballPositionMatchSelectID = v.getId();
                        // Quantity comes from body at this card's index, i.e. the last value
                        // broadcast for its stepper.
                        Flights_FileConfix.Footballquantity = body[v.getId()];
                        Flights_FileConfix.FootballShippingCosts = Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(v.getId()).getShippingCosts();
                        // Total uses the unconverted option price. For example, a price of 1200, a
                        // quantity of 2 and shipping of 150 give 1200*2+150 = 2550.
                        Flights_FileConfix.FootballTotalPrice = (Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(v.getId()).getPrice() * (double) body[v.getId()]) + Flights_FileConfix.FootballShippingCosts;
                        Flights_FileConfix.FootballPrice = Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(v.getId()).getPrice() * (double) body[v.getId()];
                        Flights_FileConfix.FootballKey = Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(v.getId()).getKey();
                        // The football currency is taken from result 0, while the general path
                        // below uses the selected seat's currency.
                        Flights_FileConfix.FootballCurrency = Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(0).getCurrency();

                    } else {

                        // seatsID is stored first because the following lines index the seat list
                        // through it. It always equals v.getId() here.
                        Hotel_FileConfix_GetHotelsAvailable.seatsID = v.getId();
                        Hotel_Debug.out("v.getId():" + v.getId());
                        // Both paths write into the same Flights_FileConfix Football* fields, so
                        // the next screen reads one set of values whatever the event type.
                        Flights_FileConfix.Footballquantity = body[v.getId()];
                        // Shipping is per event in this path, not per seat.
                        Flights_FileConfix.FootballShippingCosts = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID).getShippingCosts();
                        Flights_FileConfix.FootballTotalPrice = (Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID).getSeats().get(Hotel_FileConfix_GetHotelsAvailable.seatsID).getPrice() * (double) body[v.getId()]) + Flights_FileConfix.FootballShippingCosts;
                        Flights_FileConfix.FootballPrice = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID).getSeats().get(Hotel_FileConfix_GetHotelsAvailable.seatsID).getPrice() * (double) body[v.getId()];
                        Flights_FileConfix.FootballKey = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID).getSeats().get(Hotel_FileConfix_GetHotelsAvailable.seatsID).getKey();
                        Flights_FileConfix.FootballCurrency = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID).getSeats().get(Hotel_FileConfix_GetHotelsAvailable.seatsID).getCurrency();

                    }


                    Hotel_Debug.out("Flights_FileConfix.FootballKey:::" + Flights_FileConfix.FootballKey);
                    // The shared fields above are written before this check, so a zero quantity
                    // still overwrites them and only the navigation is skipped.
                    if (body[v.getId()] <= 0) {

                        Toast.makeText(getApplicationContext(), getString(R.string.Please_Select_Amount),
                                Toast.LENGTH_LONG).show();

                    } else {
                        Intent myIntent = new Intent(Ticket_Leaque_Detail.this,
                                Football_booking_step1.class);
                        Ticket_Leaque_Detail.this.startActivity(myIntent);
                    }
                }
            });
            addcardview.addView(view);
        }
        // Applies the font override to the action bar container found by getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(),getActionBarView());
    }

    /**
     * The action bar container id belongs to the framework and is not in the app's R class, so it
     * is resolved by name at runtime.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }
    /**
     * Stores each stepper change into body. A missing or non-numeric tag throws
     * NumberFormatException, an index past body's length throws, and body must already be set by
     * onCreate.
     */
    private BroadcastReceiver stepperReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // A missing "value" extra counts as 0 and clears that card's quantity.
            int value = intent.getIntExtra("value", 0);
            String myTag = intent.getStringExtra("tag");
            int index = Integer.parseInt(myTag);
            body[index] = value;
            Hotel_Debug.out("value:value:" + value);
            Hotel_Debug.out("tag:tag:" + myTag);
            Hotel_Debug.out("body[index]" + body[index]);


            // Logs every slot in body after each change.
            for (int k = 0; k < body.length; k++) {
                Hotel_Debug.out("body::" + body[k]);
            }
        }
    };
    /**
     * Picks a currency ID from the Currency field: USD gives 147, THB gives 136, EUR gives 45, and
     * any other code keeps the 136 default. A null Currency throws. The result is oldPrice times
     * the user currency's rate divided by this one's rate. For example, rates of 30 and 1 turn 10
     * into 300.00.
     */
    private Double RateCurency(Double oldPrice) {
        int currencyUnitBase = 136;

        if (Currency.equals("USD")) {
            currencyUnitBase = 147; // for USD
        } else if (Currency.equals("THB")) {
            currencyUnitBase = 136; // for THB
        } else if (Currency.equals("EUR")) {
            currencyUnitBase = 45; // for EUR
        }

        double pMatch = Hotel_UtiltiesCurrency.getRateCurency(Ticket_Leaque_Detail.this, globalvariableTicket, currencyUnitBase);
        double mResult = showPricegetRateCurency() / pMatch;
        Double result = mResult * oldPrice;
        // Rounding goes through getDecimalFormat, and formatterbuble later applies its own
        // two-place formatting.
        double RateCurency = getDecimalFormat(result); // round to 2 decimals
        return RateCurency;
    }

    /**
     * Rate for the user's chosen currency. The "ID" entry of myCurrency must be a numeric String,
     * or the cast or the parse throws.
     */
    private Double showPricegetRateCurency() {
        int sTH = Integer.parseInt((String) globalvariableTicket.myCurrency.get("ID"));
        return Hotel_UtiltiesCurrency.getRateCurency(Ticket_Leaque_Detail.this, globalvariableTicket, sTH);
    }

    public Double getDecimalFormat(Double value) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675 becomes 2.67 rather than
        // 2.68 under HALF_UP.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(2, bd.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * The US locale fixes comma grouping and a dot decimal whatever the device locale. For
     * example, 1234567.5 gives "1,234,567.50" and 0 gives "0.00".
     */
    public String formatterbuble(double value) {
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);

        formatter.applyPattern("###,###,##0.00");

        String fString = formatter.format(value);

        Hotel_Debug.out("fString2:" + fString);

        return fString;
    }

    private void setSupportActionBar(Toolbar toolbar) {

    }


    /**
     * The "Currency" entry of the user's currency map, used as the unit label on every card.
     */
    private String UnitCurrency() {
        return (String) globalvariableTicket.myCurrency.get("Currency");
    }


    /**
     * Only the unselected labels have listeners. Each tap shows the tapped tab's selected label
     * and indicator, shows the unselected versions of the other two, and swaps the description
     * text.
     */
    public void setView() {
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);

        text11 = (TextView) findViewById(R.id.text11);
        text21 = (TextView) findViewById(R.id.text21);
        text31 = (TextView) findViewById(R.id.text31);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view11 = findViewById(R.id.view11);
        view21 = findViewById(R.id.view21);
        view31 = findViewById(R.id.view31);
        text11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                text11.setVisibility(View.GONE);
                text2.setVisibility(View.GONE);
                text3.setVisibility(View.GONE);
                view11.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);

                text21.setVisibility(View.VISIBLE);
                text31.setVisibility(View.VISIBLE);
                text1.setVisibility(View.VISIBLE);

                view1.setVisibility(View.VISIBLE);
                view21.setVisibility(View.VISIBLE);
                view31.setVisibility(View.VISIBLE);
                // This local shadows the field, so the field keeps its onCreate value. The text is
                // rebuilt from Seating each time.
                String descriptionHTML = "<!DOCTYPE html><html><body>" + Seating + "</body></html>";

                Spanned spanned;

                spanned = Html.fromHtml(descriptionHTML);

                description.setText(spanned);

            }

        });
        text21.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                text21.setVisibility(View.GONE);
                text1.setVisibility(View.GONE);
                text3.setVisibility(View.GONE);
                view21.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                text11.setVisibility(View.VISIBLE);
                text31.setVisibility(View.VISIBLE);
                text2.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view11.setVisibility(View.VISIBLE);
                view31.setVisibility(View.VISIBLE);

                // Delivery tab: the same toggle pattern with delivery as the body text.
                String descriptionHTML = "<!DOCTYPE html><html><body>" + delivery + "</body></html>";
                Spanned spanned;
                spanned = Html.fromHtml(descriptionHTML);

                description.setText(spanned);
            }

        });
        text31.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                text31.setVisibility(View.GONE);
                text1.setVisibility(View.GONE);
                text2.setVisibility(View.GONE);
                view31.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                text11.setVisibility(View.VISIBLE);
                text21.setVisibility(View.VISIBLE);
                text3.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                view21.setVisibility(View.VISIBLE);
                view11.setVisibility(View.VISIBLE);
                // Policy tab: the same toggle pattern with Policy as the body text.
                String descriptionHTML = "<!DOCTYPE html><html><body>" + Policy + "</body></html>";
                Spanned spanned;
                spanned = Html.fromHtml(descriptionHTML);
                description.setText(spanned);

            }

        });
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {


    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onBackPressed() {
        // The stepper totals are reset before finishing. body and the Flights_FileConfix fields
        // are left unchanged.
        clearValue();
        this.finish();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button takes the same path as back.
                clearValue();
                this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stepperReceiver);
        super.onDestroy();
    }
    /**
     * Zeroes totalStepper and every slot of totalStepperArray in the shared Ticket_Global
     * instance.
     */
    public void clearValue() {
        global_Ticket.totalStepper = 0;
        for (int i = 0; i < global_Ticket.totalStepperArray.length; i++) {

            global_Ticket.totalStepperArray[i] = 0;

            Hotel_Debug.out("global_TicketBACK:: " + i + " " + global_Ticket.totalStepperArray[i]);
        }

    }
}
