/*
 * Builds the tour results screen from the shared search state in
 * Hotel_FileConfix_GetHotelsAvailable. onCreate sets the action bar title and subtitle from the
 * destination and date, then inflates one card per tour into a LinearLayout. Each card shows the
 * tour's name, country, flag, airline and photo, plus its lowest period price converted by
 * RateCurency and formatted by formatterbuble. While building the cards it writes the highest
 * price seen into the shared TourPriceMax. A card's button stores the tour index in the shared
 * TourID before opening Tour_Detail, and the filter button closes this screen and opens the tour
 * filter screen.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Tour;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class Tour_List extends Activity implements ActionBar.TabListener {
    private Hotel_Global globalvariableHotel;
    private Ticket_Global globalvariableTicket;
    private Tours_Global globalvariableTours;

    private List<Product2> mProductList;

    private Toolbar toolbar;
    public boolean isLoading = false;
    public int currentId = 11;
    public int sum = 5;
    public int start = 5;
    private CollapsingToolbarLayout ctl;
    private AppBarLayout appbar;
    private ImageView image,logoAir,flag;
    public TextView country,titleName,nodata;
    public TextView price, air,setdate;
    public TextView settext, subtitle, detailResutText;
    public View ftView;
    public Handler mHandler;
    private Button booknowBtnS;
    private FrameLayout view;
    /**
     * Lowest and highest period price of the tour whose card is being built; both are set again
     * from the first period for each tour.
     */
    private double min, max;

    private List<toursAvailable.ToursBean> toursdata;



    private DrawerLayout mDrawerLayout;

    private ProgressHUD mProgressHUD;
    private LinearLayout listview_product;
    private Button filter;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    private TicketAvailable Detail;

    private LayoutInflater factory = null;
    private Boolean Collap = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tourlist);


        getActionBar();
        globalvariableTicket = Ticket_Global.getInstance();
        globalvariableTours = Tours_Global.getInstance();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // Title and subtitle are built as HTML so that the font color tag turns the text white on
        // the blue bar set a few lines below.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getResources().getString(R.string.Tours) + " "+  Hotel_FileConfix_GetHotelsAvailable.TourDestiantionName +"</font>"));
        getActionBar().setSubtitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getResources().getString(R.string.Departure_date)+ Hotel_FileConfix_GetHotelsAvailable.TourDateSearch +"</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        setSupportActionBar(toolbar);

        ActionBarDrawerToggle mDrawerToggle= new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                R.string.navigation_drawer_open, 	 //"open drawer"  description for accessibility
                R.string.navigation_drawer_close   //"close drawer" description for accessibility
        );
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        globalvariableHotel = Hotel_Global.getInstance();

        filter = (Button)findViewById(R.id.filter);
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is finished before the filter screen starts, so it is no longer on
                // the back stack under the filter screen.
                finish();
                Intent register = new Intent(Tour_List.this, Slidingmenu_Filter_Tour.class);
                startActivity(register);
            }
        });

        detailResutText= (TextView) findViewById(R.id.detailResutText);


        // Reads the first tour's city, so toursAvailable must hold at least one tour when this
        // screen opens; both branches set the same text.
        if (globalvariableHotel.myLnag.get("ID").equals("th")){

            detailResutText.setText(getString(R.string.Tours)+" "+Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(0).getCity());
        }else {

            detailResutText.setText(getString(R.string.Tours)+" "+Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(0).getCity());
        }


        listview_product =(LinearLayout)findViewById(R.id.listview);
        nodata = (TextView) findViewById(R.id.nodata);

        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.toursAvailable.size():"+Hotel_FileConfix_GetHotelsAvailable.toursAvailable.size());
        // Running maximum over all tours, used to publish TourPriceMax after each card.
        double highestPrice = 0;
        for(int i = 0 ; i < Hotel_FileConfix_GetHotelsAvailable.toursAvailable.size() ; i++){

            // Each card is added before filtering so that a card that fails the type filter can
            // simply be removed; it is still filled in below, just no longer attached.
            View view = getLayoutInflater().inflate(R.layout.item_tour_list, null);
            listview_product.addView(view);


            // Keep the card only if the tour matches every selected tour type
            if(Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.size()>0){
                // countCheckTypeTour counts the inspirations whose id equals some selected type
                // id, and the inner loop stops at the first match. Example: selected types {A, B}
                // with inspirations {A, C, B} give a count of 2, which equals the selection size,
                // so the card stays; inspirations {A, C} give 1, so the card is removed.
                int countCheckTypeTour =0;
                boolean check = false;
                for(int l=0;l<=Hotel_FileConfix_GetHotelsAvailable.toursAvailableFilter.get(i).getInspirations().size() - 1;l++){
                    for (int j=0; j<=Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.size() - 1;j++){
                        if(Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.get(j).equals(Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getInspirations().get(l).getId())){
                            check= true;
                            countCheckTypeTour++;
                            break;
                        }
                    }

                }
                if(check == true && countCheckTypeTour == Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.size()){

                }else {
                    listview_product.removeView(view);
                }
            }

            for(int k =0 ; k < Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getPeriod().size();k++){
                double countpricecheck;
                if(Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getTourType().equals("package")){
                    countpricecheck = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getPeriod().get(k).getPrices().getAdult();
                }else {
                    countpricecheck = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getPeriod().get(k).getPrices().getTwin();
                }

                if(countpricecheck> Hotel_FileConfix_GetHotelsAvailable.TourSeekbarPriceMax){

                }else if(countpricecheck< Hotel_FileConfix_GetHotelsAvailable.TourSeekbarPriceMin){

                }else {

                }

            }


            image = (ImageView) view.findViewById(R.id.image);
            titleName = (TextView) view.findViewById(R.id.titleName);

            // A single line with marquee ellipsizing scrolls long tour names, and
            // setSelected(true) is what starts the marquee.
            titleName.setSingleLine();
            titleName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            titleName.setHorizontallyScrolling(true);
            titleName.setSelected(true);

            titleName.setText(Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getName());

            country = (TextView) view.findViewById(R.id.country);

            country.setText(Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getCountry());

            price = (TextView) view.findViewById(R.id.price);


            // Full board tours are priced by the twin rate and all other tour types by the adult
            // rate. min and max start from the first period, so each tour needs at least one
            // period.
            if (Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getTourType().equals("full board")) {
                min = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getPeriod().get(0).getPrices().getTwin();
                max = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getPeriod().get(0).getPrices().getTwin();

            } else {
                min = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getPeriod().get(0).getPrices().getAdult();
                max = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getPeriod().get(0).getPrices().getAdult();
                Hotel_FileConfix_GetHotelsAvailable.TourPriceMax =  max;
            }

            // Scans every period using the same rate rule. Example: adult prices 1200, 950 and
            // 1500 give min 950 and max 1500, and the card then shows 950 after conversion.
            for (int o = 0; o < Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getPeriod().size(); o++) {

                if (Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getTourType().equals("full board")) {

                    if (Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getPeriod().get(o).getPrices().getTwin() < min) {
                        min = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getPeriod().get(o).getPrices().getTwin();

                    }
                } else {

                    if (Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getPeriod().get(o).getPrices().getAdult() < min) {
                        min = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getPeriod().get(o).getPrices().getAdult();
                    }
                }

                if (Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getTourType().equals("full board")) {

                    if (Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getPeriod().get(o).getPrices().getTwin() > max) {
                        max = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getPeriod().get(o).getPrices().getTwin();
                        Hotel_FileConfix_GetHotelsAvailable.TourPriceMax =  max;
                    }
                } else {

                    if (Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getPeriod().get(o).getPrices().getAdult() > max) {
                        max = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getPeriod().get(o).getPrices().getAdult();
                        Hotel_FileConfix_GetHotelsAvailable.TourPriceMax = max;
                    }
                }
            }

            // This runs for each tour and keeps the highest price seen so far, so after the loop
            // TourPriceMax holds the highest price of all the tours in the list.
            highestPrice = Math.max(highestPrice, max);
            // This assignment overwrites the per-tour values written inside the period loop. It
            // also counts tours whose cards the type filter removed.
            Hotel_FileConfix_GetHotelsAvailable.TourPriceMax =  highestPrice;

            // Only the lowest period price is shown, converted to the display currency and then
            // rounded to a whole number with thousands separators.
            price.setText(formatterbuble(RateCurency(min)));
            TextView cur = (TextView) view.findViewById(R.id.cur);

            // The currency label comes from the same RateCurency class used for the conversion.
            cur.setText(RateCurency.UnitCurrency());


            // Loads the first photo URL, so getPhotos must not be empty; the launcher icon shows
            // until the image loads.
            Glide.with(getApplicationContext())
                    .load(Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getPhotos().get(0))
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .into(image);

            logoAir = (ImageView) view.findViewById(R.id.logoAir);
            air = (TextView) view.findViewById(R.id.air);

            // The airline logo and name appear only when an icon URL is present and not empty;
            // otherwise both views are hidden so the card collapses.
            if (Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getAirlineIcon() != null
                    && !Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getAirlineIcon().equals("")
                    ) {
                Glide.with(getApplicationContext())
                        .load(Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getAirlineIcon())
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .into(logoAir);
                air.setText(Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getAirlineName());

            } else {
                logoAir.setVisibility(View.GONE);
                air.setVisibility(View.GONE);
            }


            flag = (ImageView) view.findViewById(R.id.flag);

            int resID = 0;

            // The country code is used as a drawable name in this package; getIdentifier returns 0
            // when no drawable has that name.
            resID = CMApplication.getContext().getResources().getIdentifier(Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(i).getCountryCode(), "drawable", "com.cyvezo.SyveLor");

            flag.setImageResource(resID);


            booknowBtnS = (Button) view.findViewById(R.id.booknowBtnS);
            booknowBtnS.setText(getResources().getString(R.string.more_detail));

            // The button id carries the tour's index for the detail screen
            booknowBtnS.setId(i);
            booknowBtnS.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Clears the two shared flags and TourDate and records the tapped card's index
                    // in the shared TourID just before Tour_Detail starts. The index comes from
                    // the id set on the button, because the listener does not capture i.
                    Hotel_FileConfix_GetHotelsAvailable.tourFromItemOne = false;
                    Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals = false;
                    Hotel_FileConfix_GetHotelsAvailable.TourID = v.getId();
                    Hotel_FileConfix_GetHotelsAvailable.TourDate = "";
                    Intent register = new Intent(Tour_List.this, Tour_Detail.class);
                    startActivity(register);


                }
            });

        }

        Hotel_Debug.out("listview_product.getRootView():"+listview_product.getChildCount());
        // Because toursAvailable cannot be empty at this point, the no-data message shows only
        // when the type filter removed every card.
        if(listview_product.getChildCount() == 0 ){
            nodata.setVisibility(View.VISIBLE);
        }else {
            nodata.setVisibility(View.GONE);
        }

        // Applies the app's font to the system action bar view returned by getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }


    /**
     * Converts a tour price into the display currency. It passes 147 to
     * Hotel_UtiltiesCurrency.getRateCurency when the tours currency is USD and 136 otherwise, then
     * multiplies the price by showPricegetRateCurency() divided by that stored rate. Example: a
     * display rate of 2.0 and a stored rate of 0.5 turn 1000 into 4000.
     */
    private Double RateCurency(double price){

        Double rate = 136.0;
        if(globalvariableTours.currency.equals("USD")){
            rate = 147.0;
        }else if(globalvariableTours.currency.equals("THB")){
        }
        Double rateStoreTour = Hotel_UtiltiesCurrency.getRateCurency(CMApplication.getContext(),globalvariableHotel,Integer.parseInt(rate.intValue()+""));
        Double currencyrate = RateCurency.showPricegetRateCurency()/rateStoreTour;

        return price*currencyrate;

    }



    /**
     * Formats with US grouping and no decimal places, rounding half-even: 1234567.6 becomes
     * "1,234,568" and 999.5 becomes "1,000".
     */
    public String formatterbuble(double value) {
        DecimalFormat f = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        f.applyPattern("###,###,##0");
        return f.format(value);
    }

    /**
     * Finds the framework's action bar container by its resource name in the android package,
     * because the app has no id of its own for that view.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }


    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void setSupportActionBar(Toolbar toolbar) {

    }


    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }


    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate closes this screen; any other item goes to the
        // default handling.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
