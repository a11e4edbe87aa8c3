/*
 * Shows one tour's details. The data comes either from the already-loaded list toursAvailable at
 * index TourID, or from a deals request sent with OkHttp when searchFormTourDeals is set. Both
 * paths copy the tour's fields into the Text* fields and work out the minimum price. setView then
 * builds the screen on the UI thread: texts, flag, airline logo, converted price, one row per
 * period and a photo slider. Period rows and the calendar button write the chosen period index and
 * date into static fields of Hotel_FileConfix_GetHotelsAvailable before starting the next
 * activity, and onResume copies TourDate back into the title of the last row built.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * Implements the tab and dialog-cancel listeners, but every callback body shown here is empty; the
 * screen's state lives in the Text* fields and in shared static fields.
 */
public class Tour_Detail extends  Activity implements
        ActionBar.TabListener,
        DialogInterface.OnCancelListener{
    /**
     * Assigned only inside setView's period loop, so after the loop it refers to the last row
     * built; onResume writes into this view.
     */
    public TextView titleName ;

    private Button actionclose ;
    private Button detail;
    /**
     * Container for package-type period rows; it is looked up again on every loop iteration.
     */
    private LinearLayout time;

    private Ticket_Global globalvariableTicket;
    private Tours_Global globalvariableTours;
    private Hotel_Global globalvariableHotel;

    public View ftView;
    private LinearLayout listview_product;
    private ProductListAdapter adapter;
    private List<Product2> mProductList;
    private ProgressHUD mProgressHUD;
    public Handler mHandler;
    private Toolbar toolbar;//Declaring the Toolbar Object
    /**
     * Shared by all loop iterations; when parsing throws, the value from the previous iteration
     * stays in place and is formatted again.
     */
    private Date datefrom, dateto;
    private TicketAvailable Detail;

    public TextView name,country, air, airname, setdate, settext;
    private ImageView flag;
    private ImageView logoAir;
    private ImageView image;
    public TextView descriptions;
    public TextView price;
    private Button filter;
    public TextView detailResutText;
    public TextView subtitle;

    public int start = 5;

    private String TextPhoto;
    private String Textname;
    private String Textcountry;
    private String TextCountryCode;
    private String Textairname;
    private String TextAirlineIcon;
    private String TextFrom;
    private String TextTo;
    private String TextType;
    private String TextDescription;
    /**
     * Number of period rows setView builds.
     */
    private int periodSize;
    private double TextPrice;
    /**
     * Lowest price found by onCreate or setDataTour; it is converted by RateCurency before
     * display.
     */
    private double min ;
    /**
     * Wraps the base context through LocaleHelper with "en" before any resource is read, so
     * strings and formats resolve in English whatever the device setting.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        String lang = "en";//your language code
        super.attachBaseContext(LocaleHelper.onAttach(newBase, lang));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tourdetail);
        getActionBar();
        // Both singletons must exist before setView runs, because RateCurency reads the tours
        // currency and passes the hotel singleton on.
        globalvariableTicket = Ticket_Global.getInstance();
        globalvariableTours = Tours_Global.getInstance();

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setSplitBackgroundDrawable(new ColorDrawable(android.graphics.Color.parseColor("#ffffff")));

        getActionBar().setIcon(
                new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        // Both branches set the same white title text and the same background colour, so the flag
        // does not change how the bar looks.
        if(Hotel_FileConfix_GetHotelsAvailable.tourFromItemOne == true)
        {
            getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+getResources().getString(R.string.Tours)+" </font>"));
            getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        }else{
            getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+getResources().getString(R.string.Tours)+" </font>"));
            getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        }



        globalvariableHotel = Hotel_Global.getInstance();

        // setSupportActionBar below is a local no-op, so the toolbar is found but never installed.
        toolbar = (Toolbar) findViewById(R.id.toolbar); // Attaching the layout to the toolbar object
        setSupportActionBar(toolbar);

        // In deals mode the data arrives asynchronously and setView is called later from the
        // response callback; otherwise everything is read at once from the loaded list.
        if(Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals == true)
        {
            try {
                // The IOException comes only from run's signature; network failures are reported
                // later to onFailure and are not thrown here.
                run(Flights_FileConfix.getTokenAuthorization);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            // j starts at 1 because index 0 seeds min before the scan.
            int j = 1;
            this.Textname = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getName();
            this.Textcountry = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getCountry();
            this.TextCountryCode = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getCountryCode();
            this.Textairname = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getAirlineName();
            this.TextAirlineIcon = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getAirlineIcon();
            this.TextDescription = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getDescription();
            TextType = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getTourType();
            periodSize = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().size();
            // Reads get(0) of both photos and periods, so this path expects at least one of each.
            TextPhoto = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPhotos().get(0);

            // Package tours take the adult price of the first period only. Other types scan every
            // period for the lowest positive twin price. For example, twin prices 500, 0, 300, 450
            // give min 500, then 0 is skipped because it is not above zero, 300 is taken, and 450
            // is not lower, so the result is 300.
            if (TextType.equals("package")){
                this.min = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(0).getPrices().getAdult();
            }else {

                this.min = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(0).getPrices().getTwin();
                while (j < Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().size()) {
                    if (Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(j).getPrices().getTwin() < min) {
                        if (Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(j).getPrices().getTwin() > 0) {
                        min = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(j).getPrices().getTwin();
                    }
                }
                    j++;
                    }
            }

            setView();
        }

        // Applies the app's font override to the action bar container that getActionBarView finds.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }


    /**
     * Finds the platform's action bar container by looking up the framework id name
     * "action_bar_container" inside the window's decor view.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    // Progress Hub Load
    public void hudLoad(){

        // Shows the progress overlay and passes this activity as the cancel listener, so a cancel
        // reaches the empty onCancel.
        mProgressHUD = ProgressHUD.show(Tour_Detail.this,null, true, false, this);
    }

    /**
     * Jsoup parses the markup and text() returns only the visible text, with tags removed and
     * whitespace collapsed.
     */
    public static String html2text(String html) {
        return Jsoup.parse(html).text();
    }

    /**
     * Runs its work through runOnUiThread because the deals path calls it from OkHttp's background
     * callback; a call made on the main thread runs at once.
     */
    public void setView(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {


                name = (TextView) findViewById(R.id.name);
                name.setText(Textname);

                country = (TextView) findViewById(R.id.country);
                country.setText(Textcountry);

                flag = (ImageView) findViewById(R.id.flag);
                Context c = CMApplication.getContext();
                // The country code is used directly as a drawable name in the app package, so the
                // flag shows only if a drawable with exactly that name exists.
                int id = c.getResources().getIdentifier(TextCountryCode, "drawable", "com.cyvezo.SyveLor");
                flag.setImageResource(id);

                airname = (TextView) findViewById(R.id.airname);
                airname.setText(Textairname);


                logoAir = (ImageView) findViewById(R.id.logoAir);
                // Glide loads the airline icon in the background and shows the launcher icon until
                // the image arrives.
                Glide.with(getApplicationContext()).load(TextAirlineIcon)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .into(logoAir);

                String strdescription = TextDescription;

                // Split String
                String[] arrstrdescription = strdescription.split("</p>");
                Hotel_Debug.out("TextDescription :: "  + arrstrdescription[0] );

                descriptions = (TextView) findViewById(R.id.descriptions);
                descriptions.setText(html2text(strdescription));

                price = (TextView) findViewById(R.id.price);
                String type = TextType;
                // Converts min to the display currency, then formats it with grouping and no
                // decimals.
                price.setText(formatterbuble(RateCurency(min)));

                TextView cur = (TextView) findViewById(R.id.cur);
                cur.setText(RateCurency.UnitCurrency());

                // API dates use a numeric year-month-day form and are shown as day, abbreviated
                // month name and year.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat myFormat = new SimpleDateFormat("dd MMM yyyy");

                    // The tour type picks both the row layout and its parent: package rows go into
                    // time, other rows go into list.
                    for (int i = 0; i < periodSize; i++) {
                        if (type.equals("package")) {
                            LayoutInflater layoutInflater3 = getLayoutInflater();
                            View row3 = layoutInflater3.inflate(R.layout.tourlistdate_package, null);

                            time = (LinearLayout) findViewById(R.id.time);
                            time.addView(row3);

                            titleName = (TextView) row3.findViewById(R.id.titleName);


                            LinearLayout btncalendar = (LinearLayout) row3.findViewById(R.id.calendar);
                            btncalendar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Sets a flag that the calendar screen can read to learn it
                                    // was opened from tour details.
                                    Hotel_FileConfix_GetHotelsAvailable.fromTourdetail = true;

                                    Intent i = new Intent(Tour_Detail.this, CalendarViewSearchTour.class);

                                    startActivity(i);

                                }
                            });


                            try {

                                if (Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals == true) {
                                    // TourDateSearchApi and TourDate are overwritten on each
                                    // iteration, so after the loop they hold the last period's
                                    // values.
                                    Hotel_FileConfix_GetHotelsAvailable.TourDateSearchApi = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(i).getAvailableFromDate();
                                    datefrom = format.parse(Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(i).getAvailableFromDate());
                                }else{
                                    Hotel_FileConfix_GetHotelsAvailable.TourDateSearchApi = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(i).getAvailableFromDate();
                                    datefrom = format.parse(Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(i).getAvailableFromDate());


                                }


                            } catch (ParseException e1) {
                                e1.printStackTrace();
                            }

                            Hotel_FileConfix_GetHotelsAvailable.TourDate = myFormat.format(datefrom);
                            titleName.setText(myFormat.format(datefrom));


                            actionclose = (Button) row3.findViewById(R.id.actionclose);
                            // The period index is stored as the button's view id so that the
                            // shared click handler can recover it with view.getId().
                            actionclose.setId(i);
                            actionclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Tour_period reads TourPeriodID, so it must be set before
                                    // that activity starts.
                                    Hotel_FileConfix_GetHotelsAvailable.TourPeriodID = view.getId();
                                    Intent i = new Intent(Tour_Detail.this, Tour_period.class);
                                    startActivity(i);

                                }
                            });
                        } else {
                            LayoutInflater layoutInflater2 = getLayoutInflater();
                            View row2 = layoutInflater2.inflate(R.layout.tourlistdate, null);

                            // This lookup is not used in this branch; non-package rows are added
                            // to the list container below.
                            time = (LinearLayout) findViewById(R.id.time);


                            LinearLayout linear = (LinearLayout) findViewById(R.id.list);
                            linear.addView(row2);

                            titleName = (TextView) row2.findViewById(R.id.titleName);

                            try {

                                if (Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals == true) {
                                    datefrom = format.parse(Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(i).getTravelFromDate());
                                    dateto = format.parse(Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(i).getTravelToDate());
                                }else{
                                    datefrom = format.parse(Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(i).getTravelFromDate());
                                    dateto = format.parse(Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPeriod().get(i).getTravelToDate());
                                }

                            } catch (ParseException e1) {
                                e1.printStackTrace();
                            }

                            // Non-package rows show a travel range made of the from date, the
                            // localized "to" word and the to date.
                            Hotel_FileConfix_GetHotelsAvailable.TourDate = myFormat.format(datefrom) + " " + getString(R.string.flight_To) + " " + myFormat.format(dateto);
                            titleName.setText(myFormat.format(datefrom) + " " + getString(R.string.flight_To) + " " + myFormat.format(dateto));


                            actionclose = (Button) row2.findViewById(R.id.actionclose);
                            actionclose.setId(i);
                            actionclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    Hotel_FileConfix_GetHotelsAvailable.TourPeriodID = view.getId();
                                    Intent i = new Intent(Tour_Detail.this, Tour_period.class);
                                    startActivity(i);
                                }
                            });
                        }
                    }



                // Opens the full description screen, which receives no data through the intent.
                detail = (Button) findViewById(R.id.detail);
                detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(Tour_Detail.this, Tour_description_detail.class);
                        startActivity(i);
                    }
                });



                // Inflates the gallery and appends it to layout_galleryView on every setView call.
                LayoutInflater layoutInflater = getLayoutInflater();
                final View galleryShowImages = layoutInflater.inflate(R.layout.hotel_row_hotel_imageshow, null);
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_galleryView);
                linearLayout.addView(galleryShowImages);

                SliderLayout mDemoSlider = (SliderLayout) galleryShowImages.findViewById(R.id.slider);

                List<String> stringList = new ArrayList<String>();

                // Photo URLs come from the same source that filled the text fields: the deal in
                // deals mode, otherwise the listed tour.
                if (Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals == true) {
                    for (int z = 0; z < Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPhotos().size(); z++) {
                        stringList.add(Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPhotos().get(z));
                    }
                } else {
                    for (int z = 0; z < Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPhotos().size(); z++) {
                        stringList.add(Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPhotos().get(z));
                    }
                }

                for (int l = 0; l < stringList.size(); l++) {
                    TextSliderView textSliderView = new TextSliderView(Tour_Detail.this);
                    textSliderView.image(stringList.get(l));

                    //add your extra information
                    textSliderView.bundle(new Bundle());
                    // Each slide's bundle carries its position under "extra".
                    textSliderView.getBundle().putInt("extra", l);
                    mDemoSlider.addSlider(textSliderView);
                }

                // Uses the default transition, hides the page indicators and sets the slide cycle
                // to 4000 ms.
                mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
                mDemoSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                mDemoSlider.setDuration(4000);
            }
        });
    }

    /**
     * Deals counterpart of onCreate's list branch. It is called from the HTTP callback thread,
     * which is why setView posts its work to the UI thread. The name comes from the static
     * TourDealsName, not from the response.
     */
    public void setDataTour(){
        int i = 1;
        Textname = Hotel_FileConfix_GetHotelsAvailable.TourDealsName;
        Textcountry = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getCountry();
        TextCountryCode = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getCountryCode();
        Textairname = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getAirlineName();
        TextAirlineIcon = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getAirlineIcon();
        TextDescription = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getDescription();
        TextType = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getTourType();
        periodSize = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().size();

        // Same price rule as onCreate: the adult price of the first period for packages, otherwise
        // the lowest positive twin price across the periods.
        if (TextType.equals("package")){
            min = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(0).getPrices().getAdult();
        }else {
            min = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(0).getPrices().getTwin();
            while (i < Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().size()) {
                if (Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(i).getPrices().getTwin() < min) {
                    if (Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(i).getPrices().getTwin() > 0) {
                        min = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPeriod().get(i).getPrices().getTwin();
                    }
                }
                i++;
            }
        }

        setView();

    }


    /**
     * Calls getRateCurency with 147 when the tours currency is "USD" and with 136 otherwise. The
     * price is then multiplied by showPricegetRateCurency() divided by that rate. For example, a
     * result of 2.0 over a rate of 4.0 gives a factor of 0.5, so a price of 300 becomes 150.
     */
    private Double RateCurency(Double Price)
    {
        Double ExchangeRateUSD = 0.0;
        Double ExchangeRateTHB = 0.0;
        //check Curency
        if(globalvariableTours.currency.equals("USD")){
            ExchangeRateUSD = Hotel_UtiltiesCurrency.getRateCurency(CMApplication.getContext(), globalvariableHotel, 147);
            ExchangeRateTHB = RateCurency.showPricegetRateCurency() / ExchangeRateUSD;
            Price = Price * ExchangeRateTHB;
        }else{
            ExchangeRateUSD = Hotel_UtiltiesCurrency.getRateCurency(CMApplication.getContext(), globalvariableHotel, 136);
            ExchangeRateTHB = RateCurency.showPricegetRateCurency() / ExchangeRateUSD;
            Price = Price * ExchangeRateTHB;
        }
        return Price;
    }

    /**
     * Uses US grouping commas and no fraction digits, with DecimalFormat's default half-even
     * rounding: 1234567.5 becomes "1,234,568" and 2500.5 becomes "2,500".
     */
    public String formatterbuble(double Price)
    {
        String DecimalFormatPrice = "";
        DecimalFormat formatter = (DecimalFormat) DecimalFormat.getNumberInstance(java.util.Locale.US);
        String pattern = "###,###,##0";
        formatter.applyPattern(pattern);
        DecimalFormatPrice = formatter.format(Price);

        return DecimalFormatPrice;
    }


    /**
     * The tab callbacks are required by ActionBar.TabListener and do nothing here.
     */
    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    /**
     * Finishes directly, so back and Up leave the screen in the same way.
     */
    @Override
    public void onBackPressed(){
        finish();
    }

    /**
     * The Up/Home item finishes this activity; any other item is passed to the framework.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // The framework action bar is used; the toolbar is not installed as action bar
    private void setSupportActionBar(Toolbar toolbar) {
    }

    /**
     * Cancelling the progress overlay triggers no extra action.
     */
    @Override
    public void onCancel(DialogInterface arg0) {
    }

    /**
     * Runs again when the user returns from the calendar or period screens. It shows the chosen
     * date, held in TourDate, in the title of the last period row. This happens only if deal data
     * exists or deals mode is off, and only when TourDate is non-empty.
     */
    @Override
    protected void onResume()
    {
        if (Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable != null || Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals != true) {

            if (Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable != null) {
                Hotel_Debug.out("TourType :: "+Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getTourType());
            }

            if (Hotel_FileConfix_GetHotelsAvailable.TourDate != null && Hotel_FileConfix_GetHotelsAvailable.TourDate != "" && !Hotel_FileConfix_GetHotelsAvailable.TourDate.equals("")) {
                if (Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals == true) {
                    // In deals mode only package tours get the update, and any exception it throws
                    // is caught and ignored.
                    if(Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable != null && Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getTourType().equals("package")){
                        try {
                            String dateString = Hotel_FileConfix_GetHotelsAvailable.TourDate;
                            titleName.setText(dateString);

                        } catch (Exception pe) {
                        }
                    }
                }else {
                    titleName.setText(Hotel_FileConfix_GetHotelsAvailable.TourDate);
                }
            }
        }
        super.onResume();
    }

    /**
     * Builds and sends the deal-details request; the auth header reads the static
     * Flights_FileConfix token. The language falls back to "en" when Lang is null, empty or a
     * single space.
     */
    void run(String getTokenAuthorization) throws IOException {
        Hotel_Debug.out("TourDealsID :: "+ Hotel_FileConfix_GetHotelsAvailable.TourDealsID);

        String Lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        if (Lang == null || Lang.equals("") || Lang.equals(" ")){
            Lang = "en";
        }

        // A new client is built for each call, with 10-second connect and write timeouts and a
        // 60-second read timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        // The deal id is appended as the id query parameter, and the language and no-cache headers
        // go with the bearer token.
        Request request = new Request.Builder()
                .url("https://api.tourbooking.example/api/deals/tourDealsInfo?id="+ Hotel_FileConfix_GetHotelsAvailable.TourDealsID)
                .get()
                .addHeader("Authorization", "Bearer  "+Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", Lang)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();
        Hotel_Debug.out("requesttourdeal:"+request);


        // enqueue returns at once; both callbacks run on OkHttp's background thread, not on the UI
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is only logged, so the screen stays without tour data.
                Hotel_Debug.out("onFailure " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check so that error bodies are logged as
                // well; an OkHttp body can be read only once.
                String resultTour = response.body().string();
                Hotel_Debug.out("onResponse:toursDealsAvailable:"+resultTour);
                if (!response.isSuccessful()) {
                    return;
                }
                try {

                    // Parsing with JSONObject checks the text first, and malformed JSON throws a
                    // JSONException that the empty catch ignores before Gson runs.
                    final JSONObject jsonObjectTour = new JSONObject(resultTour);
                    Hotel_Debug.out("resultTour:toursDealsAvailable:"+jsonObjectTour);
                    
                    Gson gson = new Gson();

                    // Gson maps the raw response text onto the toursDealsAvailable class and
                    // stores it in the shared static field that setView and onResume read.
                    Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable = gson.fromJson(resultTour, toursDealsAvailable.class);

                    // The deal's currency replaces the shared tours currency; it must be set
                    // before setDataTour, because RateCurency reads it when setView formats the
                    // price.
                    globalvariableTours.currency = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getCurrency();

                    setDataTour();

                } catch (JSONException e) {
                }


            }
        });



    }

}
