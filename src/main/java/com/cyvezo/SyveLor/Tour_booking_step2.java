/*
 * Shows the tour booking confirmation screen. It reads the tour, price, contact and traveller
 * details already held in static fields of Hotel_FileConfix_GetHotelsAvailable and in the global
 * singletons, and builds read-only rows by inflating small layouts into the containers of
 * ticket_booking_stap1. Each price goes through RateCurency, which converts it from the tour
 * currency into the user's chosen currency, and then through formatterbuble. The Next button does
 * nothing but show a toast until the terms checkbox has set accect. After that it posts an
 * MD5-signed request for the allowed payment channels, stores the reply in static fields and
 * SharedPreferences, and ToNextView re-reads the stored reply and opens Tour_ListPlayMent.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class Tour_booking_step2 extends FragmentActivity implements ActionBar.TabListener {
    /**
     * Row tags handed to createTextViewDetails along with each label and value, one per kind of
     * contact or traveller row.
     */
    private String TAG_TITLE_NAME = "Title_Name";
    private String TAG_NAME = "Name";
    private String TAG_LASTNAME = "LastName";
    private String TAG_EMAIL = "Email";
    private String TAG_CONFRIMEMAIL = "Emailconfrim";
    private String TAG_PHONE = "Phone";
    private String TAG_COT = "Country_of_passport";
    private String TAG_BIRTH = "Dateforbirth";
    private String TAG_TICK = "Tick";
    private String TAG_AGE = "Age";
    private TextView textCOT;
    private View myTableTravellerView, myTableContectView;
    private LinearLayout detailscontact, dropdownView, traveldropdownView, remark, layout, table_contactdetail,fillview, spinner1,Line,term_and_condition,contact;
    private RelativeLayout layoutA, layoutC, layoutS,type;
    private RelativeLayout layoutPackageAdult, layoutPackageChild;

    private Ticket_Global global_Ticket;
    private LayoutInflater factory;
    private TicketAvailable Ticketdata;
    private TextView country,date;
    private TicketdetailAvailable Detail;
    private Tours_Global globalvariableTours;
    private Hotel_Global globalvariableHotel;
    /**
     * Acceptance of the terms, written only by the checkbox listener in createTextViewDetailsteam
     * and read by the Next button. It starts false, so Next is blocked until the user ticks the
     * box.
     */
    private Boolean accect= false;
    private TextView Terms_and_Conditions;
    private ImageView countryButton,flag,air,IMstep3,IMstep2,IMstep1;
    private Button Next;
    private String Textname,Textcountry,TextCountryCode;
    private String adult, senior, child;
    private TextView typeTraveller,tv1,tv2,tv3;
    private Toolbar toolbar;
    private RelativeLayout table_pricedetail;
    private LinearLayout position1,position2,position3;
    private ImageView Image,dropdown;
    private TextView name;
    private TextView NameTextView;
    private TextView airname;
    private static final int REQUEST_CODE = 90;
    private Spinner spinner;
    private Boolean accect2= false;
    /**
     * Running number used for the traveller block labels. It keeps counting from the adults into
     * the children, so the labels form one sequence across both loops in onCreate.
     */
    private int runnumber = 0;

    @Override
    protected void attachBaseContext(Context newBase) {

        // Wraps the base context before the activity attaches it, so resources and strings resolve
        // with the locale LocaleHelper sets up for the "en" argument.
        Context context = LocaleHelper.onAttach(newBase,"en");
        super.attachBaseContext(context);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		
        // The theme has to be set before super.onCreate and setContentView, or the inflated views
        // would not pick it up.
        setTheme(R.style.MyNoActionBarShadowTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_booking_stap1);
		
		getActionBar();
		global_Ticket = Ticket_Global.getInstance();
        globalvariableTours = Tours_Global.getInstance();

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title goes through Html.fromHtml so the font tag can colour the title text white on
        // the blue bar set on the next line.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+getString(R.string.Confirm_Booking)+"</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        globalvariableHotel = Hotel_Global.getInstance();
        factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fillview = (LinearLayout) findViewById(R.id.heard);
        table_pricedetail = (RelativeLayout) findViewById(R.id.table_pricedetail);



        // The header view is inflated with a null parent and only then added to fillview. Its
        // flag, Image and name children are found through myTableView, not through the activity,
        // because they live in this inflated tree.
        View myTableView = getLayoutInflater().inflate(R.layout.ticket_header_view, null);
        fillview.addView(myTableView);
        type = (RelativeLayout) findViewById(R.id.type);
        type.setVisibility(View.GONE);


        flag = (ImageView) myTableView.findViewById(R.id.flag);
        Hotel_FileConfix_GetHotelsAvailable.TourListData.clear();
        term_and_condition = (LinearLayout) findViewById(R.id.term_and_condition);

        Hotel_Debug.out("AdultTourName 1 : " +Hotel_FileConfix_GetHotelsAvailable.AdultTourName[1]);
        Hotel_Debug.out("AdultTourName 2 : " +Hotel_FileConfix_GetHotelsAvailable.AdultTourName[2]);

        Hotel_Debug.out("AdultTourLastName 1 : " +Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[1]);
        Hotel_Debug.out("AdultTourLastName 2 : " +Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[2]);

        int imageResource;
        String path;
        // Tour data comes from one of two places. In deals mode it is the single
        // toursDealsAvailable object plus TourDealsName, and the auth token is copied from
        // Flights_FileConfix. Otherwise it is the toursAvailable entry at TourID. Both paths need
        // at least one photo, because get(0) is used for the header image.
        if(Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals == true)
        {
            // getIdentifier looks up a drawable named after the country code and returns 0 when
            // none matches, so the flag then gets resource 0.
            imageResource=  CMApplication.getContext().getResources().getIdentifier(Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getCountryCode(), "drawable", "com.cyvezo.SyveLor");
            Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getAirlineIcon();
            path = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPhotos().get(0);
            Hotel_FileConfix_GetHotelsAvailable.TourAuthorization = Flights_FileConfix.getTokenAuthorization;
            Textname = Hotel_FileConfix_GetHotelsAvailable.TourDealsName;
            Textcountry = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getCountry();
            TextCountryCode = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getCountryCode();
        }else {
            imageResource = CMApplication.getContext().getResources().getIdentifier(Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getCountryCode(), "drawable", "com.cyvezo.SyveLor");
            Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getAirlineIcon();
            path = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPhotos().get(0);
            Textname = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getName();
            Textcountry = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getCountry();
            TextCountryCode = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getCountryCode();
        }
        flag.setImageResource(imageResource);

        // The price table is inflated once here. Every price row, label and child-bed line below
        // is looked up in or added to this same myTableViewPrice tree.
        View myTableViewPrice = getLayoutInflater().inflate(R.layout.ticket_table_price_detail, null);

        TextView cur = (TextView) myTableViewPrice.findViewById(R.id.cur);
        cur.setText(RateCurency.UnitCurrency());
        table_pricedetail.addView(myTableViewPrice);



        table_contactdetail = (LinearLayout) findViewById(R.id.table_contactdetail);

        // step_two has to run after table_contactdetail is found, and before the traveller table
        // is added a few lines down. Both tables are appended to the same container, so this order
        // puts contact details above the travellers.
        step_two();

        myTableTravellerView = getLayoutInflater().inflate(R.layout.table_gray, null);

        TextView textTitle = (TextView) myTableTravellerView.findViewById(R.id.textTitle);
        textTitle.setText("Traveller Information");
        traveldropdownView = (LinearLayout) myTableTravellerView
                .findViewById(R.id.dropdownView);
        // Clears any children the inflated table_gray layout brings with it, so that only the
        // blocks added by tavellerAdult and tavellerChild appear.
        traveldropdownView.removeAllViews();
        table_contactdetail.addView(myTableTravellerView);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TourContactYousalf  :: " +Hotel_FileConfix_GetHotelsAvailable.TourContactYousalf);



        // The traveller table is visible only when there is more than one traveller. Its rows are
        // still built by the loops at the end of onCreate, even when it stays hidden.
        if(Hotel_FileConfix_GetHotelsAvailable.SumTourTraveller > 1 ){
            myTableTravellerView.setVisibility(View.VISIBLE);
        }else{
            myTableTravellerView.setVisibility(View.GONE);
        }


        Next = (Button) findViewById(R.id.Next);

        // The click reads accect at the time of the tap, so ticking or unticking the checkbox
        // takes effect at once without rebuilding the button.
        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(accect == true)
                {
                    GetPaymentChannelsAllowedMethod();
                }else {
                    Toast.makeText(Tour_booking_step2.this,getString(R.string.Please_accept_terms_and_conditions),Toast.LENGTH_SHORT).show();
                }
            }
        });

        country = (TextView) findViewById(R.id.country);
        date = (TextView) findViewById(R.id.date);
        date.setText(Hotel_FileConfix_GetHotelsAvailable.TourDate);
        country.setText(Textcountry);
        position1 = (LinearLayout) findViewById(R.id.position1);
        position2 = (LinearLayout) findViewById(R.id.position2);
        position3 = (LinearLayout) findViewById(R.id.position3);


        tv3 = (TextView)this.findViewById(R.id.step3);
        tv2 = (TextView)this.findViewById(R.id.step2);

        tv1 = (TextView)this.findViewById(R.id.step1);

        // Progress header: step one gets a check mark and is dimmed to half opacity, and step two
        // is drawn at full opacity as the current step.
        IMstep1 = (ImageView) findViewById(R.id.IMStep1);
        IMstep1.setImageResource(R.drawable.checked);
        tv1.setText(getString(R.string.Your_Details));
        position1.setAlpha((float) 0.5);
        position2.setAlpha(1);

        IMstep2 = (ImageView) findViewById(R.id.IMStep2);
        IMstep2.setImageResource(R.drawable.ticket_step2);
        tv2.setText(getString(R.string.Confirm_Booking));

        IMstep3 = (ImageView) findViewById(R.id.IMStep3);
        IMstep3.setImageResource(R.drawable.ticket_step3);
        tv3.setText(getString(R.string.Payment));


        TextView passanger = (TextView) findViewById(R.id.passanger);

        TextView seniorPrice = (TextView) myTableViewPrice.findViewById(R.id.seniorPrice);
        TextView AdultPrice = (TextView) myTableViewPrice.findViewById(R.id.AdultPrice);
        TextView ChildPrice = (TextView) myTableViewPrice.findViewById(R.id.ChildPrice);
        TextView totalPrice = (TextView) myTableViewPrice.findViewById(R.id.totalPrice);

        layoutA = (RelativeLayout) myTableViewPrice.findViewById(R.id.layoutAdult);
        layoutC = (RelativeLayout) myTableViewPrice.findViewById(R.id.layoutChild);
        layoutS = (RelativeLayout) myTableViewPrice.findViewById(R.id.layoutSenior);
        senior = "";
        adult = "";
        child = "";

        Image = (ImageView) myTableView.findViewById(R.id.Image);

        name = (TextView) myTableView.findViewById(R.id.name);
        name.setText(Textname);
        Glide.with(this)
                .load(path)
                .placeholder(R.mipmap.ic_launcher)
                .into(Image);

        // The total carries no currency prefix, unlike the per-line prices below, because the unit
        // is shown separately in the cur view. Example with a rate ratio of 0.5 and SumTourPrice
        // 12345.6: the value becomes 6172.8, which is formatted as "6,173".
        totalPrice.setText(formatterbuble(RateCurency(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.SumTourPrice))));
        TextView price2 = (TextView) myTableViewPrice.findViewById(R.id.price);
        TextView shipingPrice = (TextView) myTableViewPrice.findViewById(R.id.shipingPrice);
        TextView sumprice2 = (TextView) myTableViewPrice.findViewById(R.id.sumprice);

        // These three views in the price table take fixed Thai labels. The rows under them carry
        // single, twin and triple prices.
        price2.setText("เตียงเดี่ยว");
        shipingPrice.setText("เตียงคู่");
        sumprice2.setText("เตียงสำหรับสามท่าน");

        layoutA = (RelativeLayout) myTableViewPrice.findViewById(R.id.layoutAdult);
        layoutC = (RelativeLayout) myTableViewPrice.findViewById(R.id.layoutChild);
        layoutS = (RelativeLayout) myTableViewPrice.findViewById(R.id.layoutSenior);
        layoutPackageChild = (RelativeLayout) myTableViewPrice.findViewById(R.id.layoutPackageChild);
        layoutPackageAdult = (RelativeLayout) myTableViewPrice.findViewById(R.id.layoutPackageAdult);

        senior = "";
        adult = "";
        child = "";

        View myTableViewP = getLayoutInflater().inflate(R.layout.fill_price, null);
        // Child bed lines are added into this layout inside the price table. The remark container
        // found on the next line is a separate container in the activity layout.
        layout = (LinearLayout) myTableViewPrice.findViewById(R.id.layout);

        remark = (LinearLayout) findViewById(R.id.remark);

        // Two fixed remark lines are shown under the price table, each one a separate fill_price
        // row.
        TextView sumprice1 = (TextView) myTableViewP.findViewById(R.id.sumprice);
        sumprice1.setText("● ค่าธรรมเนียมชำระบัตรเครดิต");
        remark.addView(myTableViewP);
        View myTableViewP1 = getLayoutInflater().inflate(R.layout.fill_price, null);
        TextView sumprice_1 = (TextView) myTableViewP1.findViewById(R.id.sumprice);
        sumprice_1.setText("● เราจะส่งตั๋วอิเล็กทรอนิกส์ไปยังอีเมล์ของคุณ"+"");
        remark.addView(myTableViewP1);



        // Adds the terms row, whose checkbox is the only place accect changes.
        View checkBoxCondition = createTextViewDetailsteam(getString(R.string.accept_conditions));
        term_and_condition.addView(checkBoxCondition);

        term_and_condition.setPadding(2, 2, 2, 2);

        // Full-package adult and child rows are shown only when their stepper counts are above
        // zero. The price shown is the stored total price for that package type, converted and
        // formatted.
        if (Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull > 0) {

            layoutPackageAdult.setVisibility(View.VISIBLE);

            TextView TextAdult = (TextView) myTableViewPrice.findViewById(R.id.TextAdult);
            TextView PriceAdult = (TextView) myTableViewPrice.findViewById(R.id.PriceAdult);

            TextAdult.setText(getString(R.string.Adult));
            PriceAdult.setText(RateCurency.UnitCurrency()+" "+formatterbuble(RateCurency(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.StepperAdultFullPrice))));
        } else {
            layoutPackageAdult.setVisibility(View.GONE);
        }

        if (Hotel_FileConfix_GetHotelsAvailable.StepperChildFull > 0) {

            layoutPackageChild.setVisibility(View.VISIBLE);

            TextView TextChild = (TextView) myTableViewPrice.findViewById(R.id.TextChild);
            TextView PriceChild = (TextView) myTableViewPrice.findViewById(R.id.PriceChild);

            TextChild.setText(getString(R.string.Child));
            PriceChild.setText(RateCurency.UnitCurrency()+" "+formatterbuble(RateCurency(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.StepperChildFullPrice))));
        } else {
            layoutPackageChild.setVisibility(View.GONE);
        }



        // The rows named senior, adult and child show the single, twin and triple room prices
        // respectively. Each row is hidden when its stepper count is zero.
        if (Hotel_FileConfix_GetHotelsAvailable.StepperSingle > 0) {
            layoutS.setVisibility(View.VISIBLE);

            seniorPrice.setText(RateCurency.UnitCurrency()+" "+formatterbuble(RateCurency(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.SinglePrice))));
        } else {
            layoutS.setVisibility(View.GONE);
        }


        if (Hotel_FileConfix_GetHotelsAvailable.StepperTwin > 0) {
            layoutA.setVisibility(View.VISIBLE);
            AdultPrice.setText(RateCurency.UnitCurrency() +" "+formatterbuble(RateCurency(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.TwinPrice))));
        } else {
            layoutA.setVisibility(View.GONE);
        }

        if (Hotel_FileConfix_GetHotelsAvailable.StepperTriple > 0) {
            layoutC.setVisibility(View.VISIBLE);
            ChildPrice.setText(RateCurency.UnitCurrency() + " "+formatterbuble(RateCurency(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.TriplePrice))));
        } else {
            layoutC.setVisibility(View.GONE);
        }


        // Child bed lines are inflated on demand and appended, so zero, one or two extra lines can
        // appear after the fixed rows.
        if (Hotel_FileConfix_GetHotelsAvailable.StepperChild > 0) {
            View myTableViewP_1 = getLayoutInflater().inflate(R.layout.fill_price, null);
            TextView sumprice_s_1 = (TextView) myTableViewP_1.findViewById(R.id.sumprice);

            TextView ChildPrice_1 = (TextView) myTableViewP_1.findViewById(R.id.ChildPrice);
            ChildPrice_1.setText(RateCurency.UnitCurrency() +" "+formatterbuble(RateCurency(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.ChildPrice))));
            sumprice_s_1.setText("เตียงเด็กไม่มีเตียงเสริม");
            layout.addView(myTableViewP_1);
        }
        if (Hotel_FileConfix_GetHotelsAvailable.StepperChildExtra > 0) {
            View myTableViewP_2 = getLayoutInflater().inflate(R.layout.fill_price, null);
            TextView sumprice_s_2 = (TextView) myTableViewP_2.findViewById(R.id.sumprice);

            TextView ChildPrice_2 = (TextView) myTableViewP_2.findViewById(R.id.ChildPrice);
            ChildPrice_2.setText(RateCurency.UnitCurrency() +" "+formatterbuble(RateCurency(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.ChildExtraPrice))));
            sumprice_s_2.setText("เตียงเด็กพร้อมเตียงเสริม");
            layout.addView(myTableViewP_2);
        }

        Hotel_Debug.out("sizeTourAdult :: " +Hotel_FileConfix_GetHotelsAvailable.sizeTourAdult);
        // The traveller arrays are read from index 1 up to the size, inclusive, so index 0 is
        // never used. The label number comes from runnumber and does not reset. With 2 adults and
        // 1 child, the adults are labelled 1 and 2 and the child 3, while the child's data is read
        // from ChildTour arrays at index 1.
        for (int i=1; i<=Hotel_FileConfix_GetHotelsAvailable.sizeTourAdult; i++){
            runnumber ++;
            tavellerAdult(i,runnumber);

        }
        for (int i=1; i<=Hotel_FileConfix_GetHotelsAvailable.sizeTourChild; i++){
            runnumber ++;
            tavellerChild(i,runnumber);

        }

        // Applies the app font to the action bar views, which sit outside the content layout.
        // getActionBarView returns null when the container id cannot be found.
        TypefaceUtil.overrideFonts(CMApplication.getContext(),this.getActionBarView());
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // Looks up the framework's own id by name, because it is not exposed as a public constant.
        // getIdentifier returns 0 when the name is unknown, and findViewById then finds nothing.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    private String UnitCurrency() {

        return (String) globalvariableHotel.myCurrency.get("Currency");

    }

    /**
     * Uses a US number format so the grouping separator is always a comma whatever the device
     * locale. The pattern has no fraction digits, so values are rounded to whole units with the
     * default half-even mode: 1234567.6 becomes "1,234,568" and 0.4 becomes "0".
     */
    public String formatterbuble(double number) {

        DecimalFormat formatter = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.US);
        formatter.applyPattern("###,###,##0");
        String fString2 = formatter.format(number);

        Hotel_Debug.out("fString2:" + fString2);

        return fString2;
    }

    private Double RateCurency(Double price) {

        // Currency id of the tour price: 136 for THB and by default, 147 for USD, 45 for EUR
        int targetId = 136;
        String currency = globalvariableTours.currency;
        if (currency.equals("USD")) {
            targetId = 147;
        }else if(currency.equals("THB")){
            targetId = 136;
        }else if(currency.equals("EUR")){
            targetId = 45;
        }

        // b is the rate for the tour's currency id and a is the rate for the user's selected
        // currency, so p is price scaled by a over b. Example: a = 2.0, b = 4.0 and price 1000
        // give 500.0.
        Double p;
        Double b = Hotel_UtiltiesCurrency.getRateCurency(this,globalvariableHotel,targetId);
        Double a = this.showPricegetRateCurency();
        p = (a/b)*price;


        return p;
    }

    private Double showPricegetRateCurency() {

        // The "ID" value in myCurrency has to be a String holding an integer. The cast and
        // parseInt throw if it is anything else.
        int currencyId = Integer.parseInt((String) globalvariableHotel.myCurrency.get("ID"));

        return Hotel_UtiltiesCurrency.getRateCurency(this, globalvariableHotel, currencyId);

    }

    /**
     * Returns the digest as lowercase hex with two characters per byte, 32 in total. getBytes uses
     * the platform default charset, so non-ASCII input hashes according to that charset.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                String s = Integer.toHexString(bytes[i] & 0xFF);
                // Integer.toHexString drops leading zeros, so a byte such as 0x0A gives "a". The
                // pad brings it back to "0a" and keeps every byte at two characters.
                while (s.length() < 2)
                    s = "0" + s;
                sb.append(s);
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the digest algorithm is unavailable. Callers then get an empty string
        // rather than an exception.
        return "";
    }
    private void setSupportActionBar(Toolbar toolbar) {
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up (home) item is handled here, by closing the screen the same way the back
        // button does. Any other item goes to the default handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    /**
     * Builds the contact-detail table from the static TourContact fields, as fixed label and value
     * rows in display order.
     */
    private void step_two() {
        // contact detail table
        myTableContectView = getLayoutInflater().inflate(R.layout.table_gray, null);

        LinearLayout AddNoteBox = (LinearLayout) myTableContectView
                .findViewById(R.id.specialRemark);

        // add note
        TextView AddNote = (TextView) AddNoteBox.findViewById(R.id.AddNote);
        AddNote.setText(Hotel_FileConfix_GetHotelsAvailable.TourspecialRequests);

        // The special-request box appears only when TourspecialRequests is non-empty. Its text is
        // set in either case.
        if(!Hotel_FileConfix_GetHotelsAvailable.TourspecialRequests.equals("")){
            AddNoteBox.setVisibility(View.VISIBLE);
        }else{
            AddNoteBox.setVisibility(View.GONE);
        }

        dropdownView = (LinearLayout) myTableContectView
                .findViewById(R.id.dropdownView);
        dropdownView.removeAllViews();
        table_contactdetail.addView(myTableContectView);

        // detailscontact is found by the same id in the same view as dropdownView, so it is the
        // container that was just cleared. The six rows below land there in order.
        detailscontact = (LinearLayout) myTableContectView.findViewById(R.id.dropdownView);

            View CheckBox_1 = createTextViewDetails(getString(R.string.Title_Name), Hotel_FileConfix_GetHotelsAvailable.TourContactTitle,TAG_TITLE_NAME);
            detailscontact.addView(CheckBox_1);

            View CheckBox_2 = createTextViewDetails(getString(R.string.Name), Hotel_FileConfix_GetHotelsAvailable.TourContactName,TAG_NAME);
            detailscontact.addView(CheckBox_2);

            View CheckBox_3 = createTextViewDetails(getString(R.string.LastName), Hotel_FileConfix_GetHotelsAvailable.TourContactLastName,TAG_LASTNAME);
            detailscontact.addView(CheckBox_3);

            View CheckBox_4 = createTextViewDetails(getString(R.string.Email), Hotel_FileConfix_GetHotelsAvailable.TourContactEmail,TAG_EMAIL);
            detailscontact.addView(CheckBox_4);

            View CheckBox_6 = createTextViewDetails(getString(R.string.Phone), Hotel_FileConfix_GetHotelsAvailable.TourContactphone,TAG_PHONE);
            detailscontact.addView(CheckBox_6);

            View CheckBox_7 = createTextViewDetails(getString(R.string.Country_of_passport), Hotel_FileConfix_GetHotelsAvailable.TourContactCountryName,TAG_COT);
            detailscontact.addView(CheckBox_7);

    }

    /**
     * Moves on to the payment-channel screen once the channel reply has been saved.
     */
    private class ToNextView extends AsyncTask<JSONObject, Void, Void> {
        Intent intent;
        @Override
        protected void onPreExecute() {
            // The intent is created in onPreExecute, which runs on the UI thread before
            // doInBackground starts.
            intent = new Intent(Tour_booking_step2.this,
                    Tour_ListPlayMent.class);
        }

        protected Void doInBackground(JSONObject... json3) {

            // Reads back the reply that onSuccess committed to the same preferences file and key.
            // commit has already finished writing it, so this read returns the new value.
            Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment = getSharedPreferences("GetPaymentChannel", MODE_PRIVATE).getString("databaseGetpayment", "");
            Hotel_Debug.out("databaseGetpayment:: "+ Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment);
            // The activity is started from the background thread. Nothing follows it in
            // onPostExecute.
            startActivity(intent);

            return null;
        }

        protected void onPostExecute(Void result) {

        }
    }

    /**
     * counter selects the entry in the AdultTour arrays, and index is the number shown in the
     * block label. Each adult gets a divider view followed by title, name, last name and
     * passport-country rows.
     */
    private void tavellerAdult(int counter,int index) {
        typeTraveller = (TextView) myTableTravellerView.findViewById(R.id.typeTraveller);
        View myTableContectView = getLayoutInflater().inflate(R.layout.demarcation_line, null);
        Line = (LinearLayout) myTableTravellerView.findViewById(R.id.Line);
        TextView txtLabel = (TextView) myTableContectView.findViewById(R.id.txtLabel);
        txtLabel.setText(getString(R.string.Adult)+" "+index);

        // The first adult block hides the separator line in its own divider, so no line is drawn
        // above the first traveller.
        if(counter == 1){
            myTableContectView.findViewById(R.id.Line).setVisibility(View.GONE);
        }


        Hotel_Debug.out("tavellerAdult :: " +counter + " run :: "+index);
        traveldropdownView.addView(myTableContectView);
        View CheckBox_1 = createTextViewDetails("Title",Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[counter],TAG_TITLE_NAME);
        traveldropdownView.addView(CheckBox_1);

        View CheckBox_2 = createTextViewDetails(getString(R.string.Name),Hotel_FileConfix_GetHotelsAvailable.AdultTourName[counter],TAG_NAME);
        traveldropdownView.addView(CheckBox_2);


        View CheckBox_3 = createTextViewDetails(getString(R.string.LastName), Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[counter],TAG_LASTNAME);
        traveldropdownView.addView(CheckBox_3);

        View CheckBox_6 = createTextViewDetails(getString(R.string.Country_of_passport), Hotel_FileConfix_GetHotelsAvailable.AdultTourCot[counter],TAG_COT);
        traveldropdownView.addView(CheckBox_6);


    }

    /**
     * Same layout as tavellerAdult, reading the ChildTour arrays and adding an age row at the end.
     * The divider line is never hidden here, so when children follow adults there is always a line
     * between the two groups.
     */
    private void tavellerChild(int counter,int index) {
        typeTraveller = (TextView) myTableTravellerView.findViewById(R.id.typeTraveller);

        View myTableContectView = getLayoutInflater().inflate(R.layout.demarcation_line, null);
        TextView txtLabel = (TextView) myTableContectView.findViewById(R.id.txtLabel);
        txtLabel.setText(getString(R.string.Child)+" "+index);


        traveldropdownView.addView(myTableContectView);
        View CheckBox_1 = createTextViewDetails("Title", Hotel_FileConfix_GetHotelsAvailable.ChildTourTitle[counter],TAG_TITLE_NAME);
        traveldropdownView.addView(CheckBox_1);

        View CheckBox_2 = createTextViewDetails(getString(R.string.Name), Hotel_FileConfix_GetHotelsAvailable.ChildTourName[counter],TAG_NAME);
        traveldropdownView.addView(CheckBox_2);

        View CheckBox_3 = createTextViewDetails(getString(R.string.LastName),  Hotel_FileConfix_GetHotelsAvailable.ChildTourLastName[counter],TAG_LASTNAME);
        traveldropdownView.addView(CheckBox_3);

        View CheckBox_6 = createTextViewDetails(getString(R.string.Country_of_passport), Hotel_FileConfix_GetHotelsAvailable.ChildTourCot[counter],TAG_COT);
        traveldropdownView.addView(CheckBox_6);


        View CheckBox_5 = createTextViewDetails("Age",Hotel_FileConfix_GetHotelsAvailable.ChildTourAge[counter],TAG_AGE);
        traveldropdownView.addView(CheckBox_5);


    }

    /**
     * Shows a dialog that cannot be dismissed by back or outside taps. Its only button, labelled
     * with text, just dismisses it.
     */
    public void popup(String Title,String message,int type,String text){
        AlertDialog.Builder builder = new AlertDialog.Builder(Tour_booking_step2.this);
        builder.setCancelable(false);

        builder.setTitle(Title);

        builder.setMessage(message);

        builder.setPositiveButton(text,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();


                    }
                }
        );

        builder.show();
    }

    /**
     * Builds the terms row. Tapping the txtLabel link opens ConditionalTermActivity, the two spans
     * in the acknowledgement text open ConditionalTermSyvelor, and the checkbox writes accect.
     */
    private View createTextViewDetailsteam(String text) {

        View getRow = factory.inflate(R.layout.checkbox_coditional, null);

        TextView html_text = (TextView) getRow.findViewById(R.id.html_text);
        TextView txtLabel = (TextView) getRow.findViewById(R.id.txtLabel);
        LinearLayout ckboxonIntent = (LinearLayout) getRow.findViewById(R.id.conditionIntent);

        String Lang = Hotel_FileConfix_GetHotelsAvailable.Lang;

        TextView textCheckBox = (TextView) getRow.findViewById(R.id.textCheckBox);
        CheckBox ckbox = (CheckBox) getRow.findViewById(R.id.ckbox);

        html_text.setText(getResources().getString(R.string.pre_term_condition));
        txtLabel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(Tour_booking_step2.this, ConditionalTermActivity.class);
                        startActivity(intent);
                    }
                }
        );

        String title;
        // Only "th" and "TH" pick the Thai text. Any other value, including "Th", falls back to
        // English, and addClickablePartSyvelorCondition must make the same choice.
        if (Lang.equals("th") || Lang.equals("TH")) {
            title = "ข้าพเจ้าขอยืนยันว่าได้อ่านและยอมรับ ข้อกำหนดและเงื่อนไข และ นโยบายความเป็นส่วนตัว ของ SyveLor ทุกประการ";
        } else {
            title = "I acknowledge that I have read and agree to the Terms & Conditions and Privacy Policy of SyveLor.";
        }
        // LinkMovementMethod lets taps on the text reach the ClickableSpans. Without it the spans
        // would show but not respond.
        textCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        textCheckBox.setText(addClickablePartSyvelorCondition(title), TextView.BufferType.SPANNABLE);

        // The checkbox starts from the current accect value, so a rebuilt row shows the stored
        // state rather than always starting unchecked.
        ckbox.setChecked(accect);
        ckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                accect = isChecked;

            }
        });

        return getRow;
    }
    private SpannableStringBuilder addClickablePartSyvelorCondition(String str) {

        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        // Each pair of numbers is a half-open character range into str, start inclusive and end
        // exclusive.
        int number_1 = 0, number2 = 0, number3_1 = 0, number4 = 0;
        String Lang = Hotel_FileConfix_GetHotelsAvailable.Lang;

        // Character ranges of the two links inside the acknowledgement text
        if (Lang.equals("th") || Lang.equals("TH")) {
            number_1 = 36;
            number2 = 55;
            number3_1 = 60;
            number4 = 81;
        } else {
            // In the English title, index 48 is the "T" of "Terms & Conditions", which is 18
            // characters long and ends at 66. " and " runs to 71, and "Privacy Policy" is 14
            // characters, ending at 85. These offsets have to stay in step with the title text in
            // createTextViewDetailsteam, because substring and setSpan use them as they are.
            number_1 = 48;
            number2 = 66;
            number3_1 = 71;
            number4 = 85;
        }

        // The linked words are captured once here, so each click handler compares a fixed string
        // rather than re-reading the text.
        final String clickString = str.substring(number_1, number2);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // termType is set on the shared hotel global before the terms screen opens. If the
                // captured text is neither expected phrase, termType keeps whatever value it had
                // before.
                if (clickString.equals("ข้อกำหนดและเงื่อนไข") || clickString.equals("Terms & Conditions")) {
                    globalvariableHotel.termType = "GENERAL";
                }
                Intent intent = new Intent(Tour_booking_step2.this, ConditionalTermSyvelor.class);
                startActivity(intent);
            }
        };
        ssb.setSpan(clickableSpan, number_1, number2, 0);

        final String clickString2 = str.substring(number3_1, number4);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Sets termType to "POLICY" for the second link. Both links open the same screen,
                // and this shared value is all that tells them apart.
                if (clickString2.equals("นโยบายความเป็นส่วนตัว") || clickString2.equals("Privacy Policy")) {
                    globalvariableHotel.termType = "POLICY";
                }
                Intent intent = new Intent(Tour_booking_step2.this, ConditionalTermSyvelor.class);
                startActivity(intent);
            }
        };
        ssb.setSpan(clickableSpan2, number3_1, number4, 0);
        return ssb;
    }

    /**
     * Inflates one label and value row with no parent. The caller decides which container it goes
     * into.
     */
    private View createTextViewDetails(String label,String txtparameter,String ParameterTag) {

        View getRow = factory.inflate(R.layout.tour_row_show_detail, null);

        TextView txtLabel = (TextView) getRow.findViewById(R.id.txtLabel);
        TextView showTxt = (TextView) getRow.findViewById(R.id.showTxt);
        txtLabel.setText(label);
        showTxt.setText(txtparameter);
        return getRow;
    }

    private void GetPaymentChannelsAllowedMethod() {

        Hotel_Debug.out("globalvariableTours.rsvnId2:::"+globalvariableTours.rsvnId);

        // The hash is md5 of the username, followed by md5 of the password, followed by the fixed
        // suffix. The inner digest is applied first, and its hex text is concatenated before the
        // outer digest is taken.
        String hash = md5("YOUR_API_USERNAME" +md5("YOUR_API_PASSWORD")+"TA_ANDROID");

        HashMap<String, String> arrAuthentication = new HashMap<String, String>();
        arrAuthentication.put("Username", "YOUR_API_USERNAME");
        arrAuthentication.put("Password", "YOUR_API_PASSWORD");
        arrAuthentication.put("Hash", hash);

        // The request is a nested map: Authentication holds its own map, and RsvnId comes from the
        // tours global. RequestParams sends the whole map under the single "request" key.
        HashMap<String, Object> arrRequest = new HashMap<String, Object>();
        arrRequest.put("Authentication", arrAuthentication);
        arrRequest.put("RsvnId", globalvariableTours.rsvnId);
        arrRequest.put("ProductName", "Tour");
        arrRequest.put("IsMobile", 1);
        arrRequest.put("requestType", "RQ");

        RequestParams params = new RequestParams();
        params.put("request", arrRequest);

        Hotel_Debug.out("RsvnId::"+Hotel_FileConfix_GetHotelsAvailable.TicketRSVN);
        Hotel_Debug.out("ProductName::"+Hotel_FileConfix_GetHotelsAvailable.TicketProduct);
        Hotel_Debug.out("arrRequestarrRequest::"+arrRequest.keySet());

        // The arguments are: no workaround for missing HTTP responses, port 80 for http and port
        // 443 for https. The timeout is in milliseconds, so 12 seconds.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(12000);

        String url = "https://affiliate-api.example/v2/Payment/GetPaymentChannelsAllowed";

        client.post(getApplicationContext(), url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                // The body is decoded as UTF-8 and kept as raw text. It is not parsed here.
                String str = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("str:str:str:"+str);

                Hotel_FileConfix_GetHotelsAvailable.databaseGetpaymentTicket = str;


                Hotel_Debug.out("Getchannel::" + Hotel_FileConfix_GetHotelsAvailable.databaseGetpaymentTicket);

                // The same reply is kept in two static fields and also committed to the
                // "GetPaymentChannel" preferences. commit writes synchronously, so the value is
                // stored before ToNextView starts and reads it back.
                Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment = str;
                SharedPreferences sp = getSharedPreferences("GetPaymentChannel", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("databaseGetpayment", str);
                editor.commit();

                new ToNextView().execute();

            }


            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {

                // Any failure, including a timeout or an error status, shows a dialog with no
                // title and a "Done" button. The user stays on this screen and can tap Next again.
                popup(null,"onFailure",1,getString(R.string.Done));

            }
        });
    }

}
