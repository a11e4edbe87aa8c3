package com.cyvezo.SyveLor;

import APIConnect.APIDealsAvalible;
import APIConnect.DelegateDealsAvailable;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Flight;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvezo.SyveLor.Transfer.Transfer_LocationSearch;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.facebook.FacebookSdk;
import com.google.android.gms.internal.zzir;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Implements DelegateDealsAvailable so the APIDealsAvalible built in the constructor has this
 * fragment to report deal lists to through the *SearchDealFinish methods. It implements
 * OnCancelListener so it can be passed to ProgressHUD.show in hudLoad. Much of the state it reads
 * and writes is static on Hotel_FileConfix_GetHotelsAvailable and Flights_FileConfix or lives in
 * the *_Global singletons, so it outlives this fragment and is shared with the screens it starts.
 */
public class ItemOneFragment extends Fragment implements DialogInterface.OnCancelListener, DelegateDealsAvailable {
    static final int PICK_CONTACT_REQUEST =  1;  // The request code
    private ImageView imgHotel,imgFlight,imgCar,imgTours,imgTicket,imgInsurance;
    private HorizontalScrollView HorizontalScrolltest;
    private LinearLayout Special_Deals,Hotel_Deals,Flight_Deals,Car_Deals,Tour_Deals,Ticket_Deals;
    private CardView Hotel,Flight,Car,Tours,Ticket,Insurance;
    private static final int SWIPE_MIN_DISTANCE = 5;
    private static final int SWIPE_THRESHOLD_VELOCITY = 300;
    private GestureDetector mGestureDetector;
    private ArrayList mItems = null;
    private int mActiveFeature = 0;
    private ImageView itemImage, imagelogin, imageBackground;
    private ScrollView mainScroll;
    private LinearLayout addcardview;
    private ImageView dot1,dot2,dot3,dot4;

    private TextView textHotel;
    private int[] iconMenu;
    private String[] listTitle;
    private String[] descText;
    private Hotel_Global globalvariable;
    private Hotel_Global globalvariable_Hotel;
    /**
     * These public strings are filled by AddData from the saved language and currency maps, and
     * then written as one new row to the language/currency database.
     */
    public Map<String, Object> lang_db;
    public Map<String, Object> cur;
    public String language;
    public String LangKeySplash;
    public String CurrencyID;
    public String Currency;
    public String CurrencyName;
    public String CurrencySign;
    public String LangID;
    public String LangName;
    public Context context;
    private SliderLayout bgfirst;
    /**
     * LangKey and lang hold the language key. onCreate takes lang from myLnag's "Key", and viewAll
     * overwrites both from the database when set() finds lang empty.
     */
    private String LangKey;
    private String lang;
    private LinearLayout header;
    private Cars_Global globalvariable_Cars;
    private Flights_Global globalvariable_Flights;
    private RecyclerView my_recycler_view;
    DatabaseSetInbox inbox_data;
    private APIDealsAvalible apiSearchDeal;
    private CardView Transfer;
    private TextView titleCar;
    private CardView layoutIns;
    private DatabaseSetLanguageCurrencyHelper myDb;
    private Hotel_Global globalvariablehotel;
    ArrayList<SectionDataModel> allSampleData;
    private String myLnag;
    private WebView mWebview;
    /**
     * Set per row type in setCardView: "###,###,##0" for tours, two decimals for every other row.
     */
    private String format = "###,###,##0.00";
    /**
     * Request key built by Set_base64_encode and sent by SeachGetToken as the requestKey form
     * field. It stays empty until Set_base64_encode has run.
     */
    String base64_OK ="";

    private Hotel_Preference prefs;
    private View rootView;
    private LayoutInflater factory = null;
    /**
     * The Status* strings act as a small state value for the promotion slider. StatusGallery
     * starts at StatusLoading. It becomes StatusComplete once setPromotionListView has built
     * galleryList, or StatusFailForRefresh when the promotion request fails. LayoutGallery draws
     * slides only in StatusComplete.
     */
    private String StatusLoading = "StatusLoading";
    private String StatusComplete = "StatusComplete";
    private String StatusGallery = StatusLoading;
    private String StatusFailForRefresh = "StatusFailForRefresh";
    private String StatusNoData = "StatusNoData";
    private List<String>  galleryList;
    /**
     * Holds the last parsed promotion response. It is also copied to
     * globalvariable_Hotel.promotionListbject, which the slide click handler and later redraws
     * read.
     */
    private JSONObject responseObj= null;
    /**
     * Set to true by hudLoad when the progress overlay is shown.
     */
    private Boolean loadFirst = false;
    /**
     * Reset to 0 by SeachGetToken and raised by one after each successful currency list response.
     */
    public int number = 0;
    /**
     * Set when the user taps Update in the version dialog. onResume then reruns checkVersionUpdate
     * once and clears the flag.
     */
    private Boolean changeUpdate = false;

    private static final int SPLASH_TIME = 1000;
    /**
     * Container passed to onCreateView. It is kept because the offline dialog's retry button and
     * VersionChecker's dialog build from its context after onCreateView has returned.
     */
    public ViewGroup containerView;
    public static ItemOneFragment newInstance() {
        return new ItemOneFragment();
    }

    /**
     * Creates the deal API client with this fragment as its DelegateDealsAvailable. The get*Deals
     * calls made later in SeachGetToken go through this client, and the *SearchDealFinish methods
     * below redraw the rows.
     */
    public ItemOneFragment() {
        apiSearchDeal = new APIDealsAvalible(this);
    }

    /**
     * Resolves the singletons and seeds default search values before any view exists. The hotel
     * defaults are written only while check_date is 0. The car and flight defaults are rewritten
     * on every creation, replacing any earlier choice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new Hotel_Preference();
        globalvariable = Hotel_Global.getInstance();
        galleryList = new ArrayList<>();
        Hotel_Debug.out("ItemOneFragmentStart");

        myDb = new DatabaseSetLanguageCurrencyHelper(getContext());
        globalvariablehotel = Hotel_Global.getInstance();
        Hotel_FileConfix_GetHotelsAvailable.setIntant = 0;
        globalvariable_Hotel = Hotel_Global.getInstance();
        globalvariable_Cars = Cars_Global.getInstance();
        globalvariable_Flights = Flights_Global.getInstance();

        // A check_date other than 0 keeps the stay dates already held in
        // Hotel_FileConfix_GetHotelsAvailable.
        if(Hotel_FileConfix_GetHotelsAvailable.check_date == 0){
            Setdata_Hotel();
        }

        // When myLnag has no "Key" entry, lang stays null, and set() then fills it from the
        // database through viewAll.
        if (globalvariable.myLnag.get("Key") != null) {
            lang = globalvariable.myLnag.get("Key").toString();
        }
        myLnag = (String) globalvariable_Hotel.myLnag.get("Name");
        Hotel_Debug.out("myLnag :: " + myLnag);


        Setdata_Cars();
        Setdata_Flight();

    }
    /**
     * Sets the car search to 08:00 for both pick-up and drop-off. The pick-up date is DateToDay()
     * offset by 3. The drop-off date is DateToDay() offset by 4 and then by AmountDate, which is
     * set to 0 just above, so the two dates differ by one step.
     */
    private void Setdata_Cars(){
        Calendar now = Calendar.getInstance();
        //pickUp
        globalvariable_Cars.Time_HOUR_OF_DAY_In =8;
        globalvariable_Cars.Time_MINUTE_In =0;
        globalvariable_Cars.Time_HOUR_OF_DAY_Out =8;
        globalvariable_Cars.Time_MINUTE_Out =0;
        globalvariable_Cars.AmountDate = 0;
        GregorianCalendar dateCheckin_default = Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(), 3);
        GregorianCalendar dateCheckOut_default = Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(), 4), globalvariable_Cars.AmountDate);
        globalvariable_Cars.DateCheckin = dateCheckin_default;
        globalvariable_Cars.DateCheckOut = dateCheckOut_default;
    }
    /**
     * Resets the flight search to one adult, no children or infants, class 0 and 08:00. The
     * outbound date is DateToDay() offset by 1, and the return date is DateToDay() offset by 2 and
     * then by AmountDate (0).
     */
    private void Setdata_Flight(){
        Calendar now = Calendar.getInstance();
        globalvariable_Flights.Time_HOUR_OF_DAY_In =8;
        globalvariable_Flights.Time_MINUTE_In =0;
        globalvariable_Flights.Time_HOUR_OF_DAY_Out =8;
        globalvariable_Flights.Time_MINUTE_Out =0;
        globalvariable_Flights.AmountDate = 0;
        //adults
        globalvariable_Flights.adult = 1;
        globalvariable_Flights.child = 0;
        globalvariable_Flights.infance = 0;
        globalvariable_Flights.classflight = 0;
        GregorianCalendar dateCheckin_default = Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(), 1);
        GregorianCalendar dateCheckOut_default = Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(), 2), globalvariable_Flights.AmountDate);
        globalvariable_Flights.DateCheckin = dateCheckin_default;
        globalvariable_Flights.DateCheckOut = dateCheckOut_default;
    }
    /**
     * Builds the default hotel stay for 2 adults, no children and one room. Check-in is
     * DateToDay() offset by amountDate_default (0). Check-out is DateToDay() offset by
     * auto_default (0) and then by AmountNight (1).
     */
    private void Setdata_Hotel(){
        String age_default = "1";
        int adult_default = Integer.parseInt(age_default);
        int children_default = Integer.parseInt("0");
        int room_default = Integer.parseInt("1");
        int amountDate_default = 0;
        int auto_default = 0;

        // AmountNight is assigned before the check-out date is computed below, because that date
        // is offset by it.
        globalvariable_Hotel.AmountNight = 1;
        globalvariable_Hotel.AmountAdults = 2;
        globalvariable_Hotel.AmountChild = children_default;
        globalvariable_Hotel.AmountRooms = room_default;
        GregorianCalendar dateCheckin_default = Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(), amountDate_default);
        GregorianCalendar dateCheckOut_default = Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(), auto_default), globalvariable_Hotel.AmountNight);
        Hotel_Debug.out(dateCheckOut_default);
        // The same two calendar objects go to the hotel config, the insurance config and the hotel
        // singleton. All three therefore start from one stay and share these instances rather than
        // holding copies.
        Hotel_FileConfix_GetHotelsAvailable.DateCheckin = dateCheckin_default;
        Hotel_FileConfix_GetHotelsAvailable.DateCheckOut = dateCheckOut_default;
        Insuran_FileConfix.DateCheckin = dateCheckin_default;
        Insuran_FileConfix.DateCheckOut = dateCheckOut_default;
        globalvariable_Hotel.DateCheckin = Hotel_FileConfix_GetHotelsAvailable.DateCheckin;
        globalvariable_Hotel.DateCheckOut = Hotel_FileConfix_GetHotelsAvailable.DateCheckOut;
    }

    /**
     * Inflates the home layout, binds the tiles and banners, and fills every deal row with
     * placeholder cards. It then calls checkVersionUpdate, which either redraws cached deals or
     * starts the network chain, and the returned view is shown while that work completes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_main_activity_manu_home, container, false);
        this.factory = inflater;

        // rootView is assigned above before set() runs, because set() looks up every tile inside
        // it.
        Hotel_Debug.out("HEARHEARHEARNOW::");

        set();

        HorizontalScrollView horizontal = (HorizontalScrollView) rootView.findViewById(R.id.horizontal_two);
        bgfirst = (SliderLayout) rootView.findViewById(R.id.bgfirst);
        imageBackground = (ImageView) rootView.findViewById(R.id.imageBackground);
        imagelogin = (ImageView) rootView.findViewById(R.id.imagelogin);

        // A local drawable is loaded into the same imageBackground below, so Glide replaces this
        // remote request with that later one.
        Glide.with(this).load("https://cdn.booking-portal.example/images/mobileapp/bgfirst_th.png").centerCrop().into(imageBackground);

        imageBackground.setVisibility(View.VISIBLE);

        Glide.with(this).load(R.drawable.icon_login).centerCrop().into(imagelogin);

        // The slider stays hidden, with imageBackground shown in its place, until LayoutGallery
        // adds the last slide and its delayed runnable makes the slider visible.
        bgfirst.setVisibility(View.GONE);

        // Sets switchToProfile, then swaps LoginViewActivity into the host activity's
        // frame_layout. The replace is committed without being added to the back stack.
        imagelogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Hotel_FileConfix_GetHotelsAvailable.switchToProfile = true;
                LoginViewActivity fragment = LoginViewActivity.newInstance();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_layout, fragment);
                fragmentTransaction.commit();
            }
        });

        textHotel = (TextView) rootView.findViewById(R.id.textHotel);


        Hotel_Debug.out("langlanglang :: "+globalvariable.myLnag.get("Key"));
        // A "TH" key selects app_bg_th. Any other key, or no key, selects app_bg_en.
        if(globalvariable.myLnag.get("Key") != null){
            if(globalvariable.myLnag.get("Key").equals("TH")){
                Glide.with(this).load(R.drawable.app_bg_th).centerCrop().into(imageBackground);
            }else{
                Glide.with(this).load(R.drawable.app_bg_en).centerCrop().into(imageBackground);
            }
        }else{
            Glide.with(this).load(R.drawable.app_bg_en).centerCrop().into(imageBackground);
        }


        Special_Deals = (LinearLayout) rootView.findViewById(R.id.Special_Deals);

        Flight_Deals = (LinearLayout) rootView.findViewById(R.id.Flight_Deals);
        Car_Deals = (LinearLayout) rootView.findViewById(R.id.Car_Deals);
        Hotel_Deals = (LinearLayout) rootView.findViewById(R.id.Hotel_Deals);
        Tour_Deals = (LinearLayout) rootView.findViewById(R.id.Tour_Deals);
        Ticket_Deals = (LinearLayout) rootView.findViewById(R.id.Ticket_Deals);

        titleCar = (TextView) rootView.findViewById(R.id.titleCar);

        CardView promotionCard = rootView.findViewById(R.id.promotionCard);
        promotionCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Promotion.class);
                startActivity(intent);
            }
        });
        // The static chatbot flag is set before MainActivityManuHome starts, because the intent
        // itself carries no extra.
        LinearLayout chatbot = rootView.findViewById(R.id.chatbot);
        chatbot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hotel_FileConfix_GetHotelsAvailable.chatbot = true;

                Intent intent = new Intent(getContext(), MainActivityManuHome.class);
                startActivity(intent);
            }
        });
        // Each row starts with four blank cards. The matching *SearchDealFinish callback or
        // showItemOneFragment removes them with setRemoveLoading before drawing real cards.
        setViewLoading(Special_Deals);
        setViewLoading(Hotel_Deals);
        setViewLoading(Flight_Deals);
        setViewLoading(Car_Deals);
        setViewLoading(Tour_Deals);
        setViewLoading(Ticket_Deals);
        // containerView must be set before checkVersionUpdate, because its retry button and
        // VersionChecker's dialog read this field rather than the argument.
        this.containerView = container;
        checkVersionUpdate(containerView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Hotel_Debug.out("onActivityCreated ::: ");
    }
    /**
     * Appends four copies of blank_list_single_card to the row. Nothing is removed first, so
     * calling this twice on one row leaves eight.
     */
    public void setViewLoading(LinearLayout viewLoading){

        for(int i = 0; i < 4;i++){
            View blankLayout = getActivity().getLayoutInflater().inflate(R.layout.blank_list_single_card, null);
            viewLoading.addView(blankLayout);
        }
    }
    public void setRemoveLoading(LinearLayout layoutView){
        layoutView.removeAllViews();
    }
    /**
     * These fields are shared by all six rows. typeData, data and firstCardIndex are scratch
     * values that only mean something during one setCardView call. Each row keeps its own pair:
     * *Index is the previous start plus the loop's final run value, and *data is the number of
     * cards shown.
     */
    private String typeData;
    private int data = 0;
    private int firstCardIndex = 0;
    private int MixIndex = 0,hotelIndex = 0,flightIndex = 0,carIndex = 0,tourIndex = 0,ticketIndex = 0;
    private int Mixdata = 0,hoteldata = 0,flightdata = 0,cardata = 0,tourdata = 0,ticketdata = 0;
    /**
     * Draws one page of deal cards for a row. name, url, price and currency must each hold at
     * least `size` entries, because cards are read by index up to data - 1. The row's paging state
     * is kept per type in the *Index / *data fields: firstCardIndex is the first position drawn this call
     * and data is the count shown once the call ends.
     */
    public void setCardView(String type, int size, String[] name, final String[] url, final double[] price, LinearLayout addcardview2, String[] currency) {
        // typeData is also copied into each card's and button's tag below, so the click handlers
        // can tell which row they came from after this call has ended.
        typeData = type;
        Hotel_Debug.out("testSize ::"+size);
        // Callers pass only these six type strings. Any other string leaves firstCardIndex and
        // data at the values from the previous call of whichever row ran last.
        if(typeData.equals("Mix")){
            firstCardIndex = MixIndex;
            data = Mixdata;
            Hotel_Debug.out("testMix ::"+firstCardIndex);
            Hotel_Debug.out("testdata ::"+data);
            format = "###,###,##0.00";
        }else if(typeData.equals("hotel")){
            firstCardIndex = hotelIndex;
            data = hoteldata;
            format = "###,###,##0.00";
        }else if(typeData.equals("flight")){
            firstCardIndex = flightIndex;
            data = flightdata;
            format = "###,###,##0.00";
        }else if(typeData.equals("car")){
            firstCardIndex = carIndex;
            data = cardata;
            format = "###,###,##0.00";
        }else if(typeData.equals("tour")){
            firstCardIndex = tourIndex;
            data = tourdata;
            // Tour rows show whole numbers, while every other row uses two decimals.
            format = "###,###,##0";
        }else if(typeData.equals("ticket")){
            firstCardIndex = ticketIndex;
            data = ticketdata;
            format = "###,###,##0.00";
        }

        // show five more cards per load, capped at the list size
        if(size > data && size > 5){
            data = data + 5;
            Hotel_Debug.out("data5::"+data);
        }else{
            // Worked example: with size 12 and data 0, the branch above sets data to 5. With size
            // 3, the size > 5 test fails and data becomes 3, so a short list is drawn in a single
            // page.
            data = size;
        }

        // Clamps the last page. With size 12 and stored data 10, the branch above raises data to
        // 15, and this cuts it back to 12.
        if(data > size ){
            data = size;
        }


        // run is a field, not a local, because the block after the loop reads its final value to
        // update the row's index. That value equals data when the loop ran, and equals
        // firstCardIndex when it did not.
        for( run = firstCardIndex; run < data; run++) {

            Hotel_Debug.out("itemonerun :: "+run);
            Hotel_Debug.out("itemonetest :: "+firstCardIndex);
            Hotel_Debug.out("itemonedata :: "+data);

            int finalRun = run;
            // The card is inflated with a null parent, so its XML root layout parameters are not
            // applied; addView then gives it the row's default parameters.
            View singleCard = getActivity().getLayoutInflater().inflate(R.layout.list_single_card,null);
            ImageView image = (ImageView) singleCard.findViewById(R.id.itemImage);
            ImageView image2 = (ImageView) singleCard.findViewById(R.id.itemImage2);

            // Flight cards use itemImage2 without centre cropping, whether they sit in the flight
            // row or are mixed entries whose product type is "flight". All other cards use
            // centre-cropped itemImage. The Mix check indexes MixDealsAvailable by the same
            // position as the url array, so both must list the deals in one order.
            if(typeData.equals("Mix") && Hotel_FileConfix_GetHotelsAvailable.MixDealsAvailable.getMixDeals().get(finalRun).getProductType().equals("flight")){
                Glide.with(getContext()).load(url[finalRun]).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_launcher_small).into(image2);
                image2.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
            }else if(typeData.equals("flight")){
                Glide.with(getContext()).load(url[finalRun]).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_launcher_small).into(image2);
                image2.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
            }else{
                Glide.with(getContext()).load(url[finalRun]).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().error(R.drawable.ic_launcher_small).into(image);
                image.setScaleType(ImageView.ScaleType.FIT_END);
                image.setVisibility(View.VISIBLE);
                image2.setVisibility(View.GONE);
            }

            TextView name2 = (TextView) singleCard.findViewById(R.id.tvTitle);
            name2.setText(name[finalRun]);

            TextView price2 = (TextView) singleCard.findViewById(R.id.tvPrice);

            // Each card reads currency at its own index, so the currency array must be at least as
            // long as size.
            String currencyItem = currency[finalRun];
            if(typeData.equals("tour")){
                // Tour prices are converted by this class's RateCurency into the chosen currency
                // and rounded by formatterbuble. Other rows use the static RateCurency.change
                // instead and show an empty price for values of zero or less.
                price2.setText(RateCurency.UnitCurrency() +" " + formatterbuble(RateCurency(price[finalRun], currencyItem))+"");
            }else{
                if(price[finalRun] <= 0){
                    price2.setText("");
                }else{
                    price2.setText(RateCurency.UnitCurrency() +" " + RateCurency.change(price[finalRun], currencyItem));
                }
            }

            addcardview2.addView(singleCard);

            // A load-more form is inflated for every card but added to the row only after the last
            // card of this page. On a page that reaches the end of the list it is hidden, so no
            // button shows once all deals are drawn.
            View loadmoreForm = getActivity().getLayoutInflater().inflate(R.layout.list_card_loadmore,null);
            Button loadmoreButton = (Button) loadmoreForm.findViewById(R.id.loadmoreButton);
            if(run == (data - 1)){
                Hotel_Debug.out("data::::"+data+"Size:"+size);
                addcardview2.addView(loadmoreForm);
            }

            // With size 12 the button is hidden on the third page, when data reaches 12. With size
            // 3 it is hidden on the first page.
            if(data >= size){
                loadmoreForm.setVisibility(View.GONE);
            }

            // The view id is the card's position in the row's arrays, and the tag is its row type.
            // The click handler reads both back, so they must match the arrays the row was drawn
            // from.
            singleCard.setId(run);
            singleCard.setTag(typeData);
            singleCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row type comes from the tag. For mixed cards, the real product type is
                    // looked up in MixDealsType by the card's position, and ids, names and URLs
                    // come from the Mix* arrays. For single-type rows they come from that type's
                    // own arrays.
                    String type = v.getTag().toString();
                    String typeData2 = type;
                    if(type == "Mix" || type.equals("Mix")){

                        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.MixDealsType[v.getId()]"+Hotel_FileConfix_GetHotelsAvailable.MixDealsType[v.getId()]);
                        typeData2 = Hotel_FileConfix_GetHotelsAvailable.MixDealsType[v.getId()];

                        if(typeData2 == "flight" || typeData2.equals("flight")){
                            // A flight inside the mixed row sits at a different position in
                            // FlightDealsAvailable, so its id is matched there first. A miss
                            // returns -1 and the tap does nothing.
                            int flightPosition = flightDealPosition(v.getId());
                            if(flightPosition < 0){
                                return;
                            }
                            Hotel_FileConfix_GetHotelsAvailable.searchFormFlightDeals = true;
                            // dealSubmitData fills the flight singleton before the online check,
                            // so the flight fields change even when the No_internet screen opens
                            // instead.
                            dealSubmitData(flightPosition);
                            if(isOnline()){
                                Hotel_FileConfix_GetHotelsAvailable.ProductName = "Flight";
                                Intent intent = new Intent(getContext(), Slidingmenu_Filter_Flight.class);
                                getContext().startActivity(intent);
                            }else {
                                Intent intent = new Intent(getContext(), No_internet.class);
                                startActivity(intent);
                            }
                        }else if(typeData2 == "car" || typeData2.equals("car")){
                            // Car, ticket, tour and hotel taps copy the deal id into static
                            // fields, plus the name and URL for tickets and the name for tours.
                            // Each also raises its searchForm*Deals flag before the matching
                            // screen starts.
                            Hotel_FileConfix_GetHotelsAvailable.carDealsID = Hotel_FileConfix_GetHotelsAvailable.MixDealsId[v.getId()];
                            Hotel_FileConfix_GetHotelsAvailable.searchFormCarDeals = true;
                            if(isOnline()){
                                Hotel_FileConfix_GetHotelsAvailable.ProductName = "Car";
                                Intent intent = new Intent(getContext(), Cars_CateriaView.class);
                                getContext().startActivity(intent);
                            }else {
                                Intent intent = new Intent(getContext(), No_internet.class);
                                startActivity(intent);
                            }
                        }else if(typeData2 == "ticket" || typeData2.equals("ticket")){
                            Hotel_FileConfix_GetHotelsAvailable.TicketDealsID = Hotel_FileConfix_GetHotelsAvailable.MixDealsId[v.getId()];
                            Hotel_FileConfix_GetHotelsAvailable.searchFormTicketDeals = true;
                            Hotel_FileConfix_GetHotelsAvailable.TicketDealsName = Hotel_FileConfix_GetHotelsAvailable.MixDealsName[v.getId()];
                            Hotel_FileConfix_GetHotelsAvailable.TicketDealsUrl = Hotel_FileConfix_GetHotelsAvailable.MixDealsUrl[v.getId()];
                            if(isOnline()){
                                Hotel_FileConfix_GetHotelsAvailable.ProductName = "Ticket";
                                Hotel_FileConfix_GetHotelsAvailable.searchFormTicketNodata = false;
                                Intent intent = new Intent(getContext(), TicketDetail.class);
                                getContext().startActivity(intent);
                            }else {
                                Intent intent = new Intent(getContext(), No_internet.class);
                                startActivity(intent);
                            }
                        }else if(typeData2 == "tour" || typeData2.equals("tour")){
                            Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals = true;
                            Hotel_FileConfix_GetHotelsAvailable.TourDate = "";
                            Hotel_FileConfix_GetHotelsAvailable.TourDealsID = Hotel_FileConfix_GetHotelsAvailable.MixDealsId[v.getId()];
                            Hotel_FileConfix_GetHotelsAvailable.TourDealsName = Hotel_FileConfix_GetHotelsAvailable.MixDealsName[v.getId()];
                            if(isOnline()){
                                Hotel_Debug.out("presssss");
                                Hotel_FileConfix_GetHotelsAvailable.ProductName = "Tour";
                                Intent intent = new Intent(getContext(), Tour_Detail.class);
                                getContext().startActivity(intent);
                            }else {
                                Intent intent = new Intent(getContext(), No_internet.class);
                                startActivity(intent);
                            }
                        }else if(typeData2 == "hotel" || typeData2.equals("hotel")){
                            Hotel_FileConfix_GetHotelsAvailable.searchFormHotelDeals = true;
                            Hotel_FileConfix_GetHotelsAvailable.hotelDealsID = Hotel_FileConfix_GetHotelsAvailable.MixDealsId[v.getId()];
                            String IDHotel = String.valueOf(Hotel_FileConfix_GetHotelsAvailable.hotelDealsID);
                            if(isOnline()){
                                Hotel_FileConfix_GetHotelsAvailable.ProductName = "Hotel";
                                // Hotel taps start no screen directly. GetHotelsAvailableByHotelId
                                // fetches the hotel details, and on success its result handler
                                // opens Hotel_DetailDescription2.
                                GetHotelsAvailableByHotelId(IDHotel);
                            }else {
                                Intent intent = new Intent(getContext(), No_internet.class);
                                startActivity(intent);
                            }
                            Hotel_FileConfix_GetHotelsAvailable.hotelDealsName = Hotel_FileConfix_GetHotelsAvailable.MixDealsName[v.getId()];
                        }
                    }else  if(type == "flight" || type.equals("flight")){
                        Hotel_FileConfix_GetHotelsAvailable.searchFormFlightDeals = true;
                        // In the flight row the card's position is already the index into
                        // FlightDealsAvailable, so no id lookup is needed.
                        dealSubmitData(v.getId());
                        if(isOnline()){
                            Hotel_FileConfix_GetHotelsAvailable.ProductName = "Flight";
                            Intent intent = new Intent(getContext(), Slidingmenu_Filter_Flight.class);
                            getContext().startActivity(intent);
                        }else {
                            Intent intent = new Intent(getContext(), No_internet.class);
                            startActivity(intent);
                        }
                    }else  if(type == "car" || type.equals("car")){
                        Hotel_FileConfix_GetHotelsAvailable.carDealsID = Hotel_FileConfix_GetHotelsAvailable.CarDealsId[v.getId()];
                        Hotel_FileConfix_GetHotelsAvailable.searchFormCarDeals = true;
                        if(isOnline()){
                            Hotel_FileConfix_GetHotelsAvailable.ProductName = "Car";
                            Intent intent = new Intent(getContext(), Cars_CateriaView.class);
                            getContext().startActivity(intent);
                        }else {
                            Intent intent = new Intent(getContext(), No_internet.class);
                            startActivity(intent);
                        }

                    }else  if(type == "ticket" || type.equals("ticket")){
                        Hotel_FileConfix_GetHotelsAvailable.TicketDealsID = Hotel_FileConfix_GetHotelsAvailable.ticketDealsId[v.getId()];
                        Hotel_FileConfix_GetHotelsAvailable.searchFormTicketDeals = true;
                        Hotel_FileConfix_GetHotelsAvailable.TicketDealsName = Hotel_FileConfix_GetHotelsAvailable.ticketDealsName[v.getId()];
                        Hotel_FileConfix_GetHotelsAvailable.TicketDealsUrl = Hotel_FileConfix_GetHotelsAvailable.ticketDealsUrl[v.getId()];
                        if(isOnline()){
                            Hotel_FileConfix_GetHotelsAvailable.ProductName = "Ticket";
                            Hotel_FileConfix_GetHotelsAvailable.searchFormTicketNodata = false;
                            Intent intent = new Intent(getContext(), TicketDetail.class);
                            getContext().startActivity(intent);
                        }else {
                            Intent intent = new Intent(getContext(), No_internet.class);
                            startActivity(intent);
                        }

                    }else  if(type == "tour" || type.equals("tour")){
                        Hotel_FileConfix_GetHotelsAvailable.TourDate = "";
                        Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals = true;
                        Hotel_FileConfix_GetHotelsAvailable.TourDealsID = Hotel_FileConfix_GetHotelsAvailable.tourDealsId[v.getId()];
                        Hotel_FileConfix_GetHotelsAvailable.TourDealsName = Hotel_FileConfix_GetHotelsAvailable.tourDealsName[v.getId()];
                        if(isOnline()){
                            Hotel_Debug.out("Press2");
                            Hotel_FileConfix_GetHotelsAvailable.ProductName = "Tour";
                            // Only taps in the tour row set tourFromItemOne. Tour entries in the
                            // mixed row leave it unchanged.
                            Hotel_FileConfix_GetHotelsAvailable.tourFromItemOne = true;
                            Intent intent = new Intent(getContext(), Tour_Detail.class);
                            getContext().startActivity(intent);
                        }else {
                            Intent intent = new Intent(getContext(), No_internet.class);
                            startActivity(intent);
                        }

                    }else  if(type == "hotel" || type.equals("hotel")){
                        Hotel_FileConfix_GetHotelsAvailable.searchFormHotelDeals = true;
                        Hotel_FileConfix_GetHotelsAvailable.hotelDealsID = Hotel_FileConfix_GetHotelsAvailable.HotelDealsId[v.getId()];
                        String IDHotel = String.valueOf(Hotel_FileConfix_GetHotelsAvailable.hotelDealsID);
                        if(isOnline()){
                            Hotel_FileConfix_GetHotelsAvailable.ProductName = "Hotel";
                            GetHotelsAvailableByHotelId(IDHotel);
                        }else {
                            Intent intent = new Intent(getContext(), No_internet.class);
                            startActivity(intent);
                        }
                        Hotel_FileConfix_GetHotelsAvailable.hotelDealsName = Hotel_FileConfix_GetHotelsAvailable.HotelDealsName[v.getId()];
                    }
                    Hotel_Debug.out("type1::"+typeData2);
                }
            });
            // The load-more handler clears the row, resets that row's index to 0 and calls
            // setCardView again. Each press therefore redraws the row from the first card, with
            // five more cards than before.
            loadmoreButton.setTag(typeData);
            loadmoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Hotel_Debug.out("v.getTag():"+v.getTag());
                    String type = v.getTag().toString();
                    Hotel_Debug.out("type:type:"+type);
                    if(type.equals("Mix")){
                        Special_Deals.removeAllViews();
                        MixIndex = 0;
                        setCardView("Mix", Hotel_FileConfix_GetHotelsAvailable.MixDealsAvailable.getMixDeals().size(), Hotel_FileConfix_GetHotelsAvailable.MixDealsName, Hotel_FileConfix_GetHotelsAvailable.MixDealsUrl, Hotel_FileConfix_GetHotelsAvailable.MixDealsPrice, Special_Deals, Hotel_FileConfix_GetHotelsAvailable.MixDealsCurrency);
                    }else if(type.equals("hotel")){
                        Hotel_Deals.removeAllViews();
                        hotelIndex = 0;
                        setCardView("hotel", Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable.getHotelDeals().size(), Hotel_FileConfix_GetHotelsAvailable.HotelDealsName, Hotel_FileConfix_GetHotelsAvailable.HotelDealsUrl, Hotel_FileConfix_GetHotelsAvailable.HotelDealsPrice, Hotel_Deals, Hotel_FileConfix_GetHotelsAvailable.HotelDealsCurrency);
                    }else if(type.equals("flight")){
                        Flight_Deals.removeAllViews();
                        flightIndex = 0;
                        setCardView("flight", Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().size(), Hotel_FileConfix_GetHotelsAvailable.FlightDealsName, Hotel_FileConfix_GetHotelsAvailable.FlightDealsUrl, Hotel_FileConfix_GetHotelsAvailable.FlightDealsPrice, Flight_Deals, Hotel_FileConfix_GetHotelsAvailable.FlightDealsCurrency);
                    }else if(type.equals("car")){
                        Car_Deals.removeAllViews();
                        carIndex = 0;
                        setCardView("car", Hotel_FileConfix_GetHotelsAvailable.CarDealsAvailable.getCarDeals().size(), Hotel_FileConfix_GetHotelsAvailable.CarDealsName, Hotel_FileConfix_GetHotelsAvailable.CarDealsUrl, Hotel_FileConfix_GetHotelsAvailable.CarDealsPrice, Car_Deals, Hotel_FileConfix_GetHotelsAvailable.CarDealsCurrency);
                    }else if(type.equals("tour") || type == "tour"){
                        Hotel_Debug.out("typeData.equals(tour)");
                        Tour_Deals.removeAllViews();
                        tourIndex = 0;
                        setCardView("tour", Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable.getTourDeals().size(), Hotel_FileConfix_GetHotelsAvailable.tourDealsName, Hotel_FileConfix_GetHotelsAvailable.tourDealsUrl, Hotel_FileConfix_GetHotelsAvailable.tourDealsPrice, Tour_Deals, Hotel_FileConfix_GetHotelsAvailable.tourDealsCurrency);
                    }else if(type.equals("ticket")){
                        Hotel_Debug.out("typeData.equals(ticket)");
                        Ticket_Deals.removeAllViews();
                        ticketIndex = 0;
                        setCardView("ticket", Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().size(), Hotel_FileConfix_GetHotelsAvailable.ticketDealsName, Hotel_FileConfix_GetHotelsAvailable.ticketDealsUrl, Hotel_FileConfix_GetHotelsAvailable.ticketDealsPrice, Ticket_Deals, Hotel_FileConfix_GetHotelsAvailable.ticketDealsCurrency);
                    }
                }
            });
        }
        // Stores the row's paging state for its next call. With firstCardIndex 0 and a page of 5,
        // run ends at 5, so the index becomes 5 and *data becomes 5. A later call that does not
        // reset the index first starts drawing at card 5.
        if(typeData.equals("Mix")){
            MixIndex = MixIndex + run;
            Mixdata = data;
        }else if(typeData.equals("hotel")){
            hotelIndex = hotelIndex +run;
            hoteldata = data;
        }else if(typeData.equals("flight")){
            flightIndex = flightIndex + run;
            flightdata = data;
        }else if(typeData.equals("car")){
            carIndex = carIndex + run;
            cardata = data;
        }else if(typeData.equals("tour")){
            tourIndex = tourIndex + run;
            tourdata = data;
        }else if(typeData.equals("ticket")){
            ticketIndex = ticketIndex + run;
            ticketdata = data;
        }
    }

    /**
     * Loop counter of setCardView, kept as a field so that its final value survives the loop.
     */
    private int run;

    /**
     * Maps a position in the mixed arrays to the index of the flight deal with the same id,
     * comparing both ids as strings. Returns -1 when the flight list is null or holds no match.
     */
    private int flightDealPosition(int mixPosition){
        if(Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable == null){
            return -1;
        }
        String mixId = String.valueOf(Hotel_FileConfix_GetHotelsAvailable.MixDealsId[mixPosition]);
        for(int i = 0; i < Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().size(); i++){
            if(String.valueOf(Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(i).getId()).equals(mixId)){
                return i;
            }
        }
        return -1;
    }
    /**
     * Looks up one hotel's details for a deal tap. The language header is normalised first, then
     * an asynchronous GET runs with the shared bearer token. Both outcomes are written into a
     * result map that is passed to resultData_GetHotelsAvailableByHotelIdFinish, which acts only
     * on success.
     */
    public void GetHotelsAvailableByHotelId(final String IDHotel) {
        String Laung = null;
        // A null, empty or single-space language falls back to "en". Two-letter codes in either
        // case become upper case, "zh" maps to "CN", and any other value is sent unchanged.
        if (Hotel_FileConfix_GetHotelsAvailable.Lang == null || Hotel_FileConfix_GetHotelsAvailable.Lang.equals("") || Hotel_FileConfix_GetHotelsAvailable.Lang.equals(" ")) {
            Laung = "en";
        } else {
            Laung = Hotel_FileConfix_GetHotelsAvailable.Lang;
        }

        if(Laung.equals("th") || Laung.equals("TH")){
            Laung = "TH";
        }else if(Laung.equals("en") || Laung.equals("EN")) {
            Laung = "EN";
        }else if(Laung.equals("ja") || Laung.equals("JA")){
            Laung = "JA";
        }else if(Laung.equals("ru") || Laung.equals("RU")){
            Laung = "RU";
        }else if(Laung.equals("zh") || Laung.equals("ZH")){
            Laung = "CN";
        }
        final Map<String, Object> resultData_GetHotelsAvailableByHotelId = new HashMap<String, Object>();

        // The hotel id is appended to the query string as given, without URL encoding.
        String iso = "https://api.booking-portal.example/api/hotel/detail?hotelId=" + IDHotel;


        // A new client is built for each call, with 10-second connect and write limits and a
        // 60-second read limit.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        final Request request = new Request.Builder()
                .url(iso)
                .get()
                .addHeader("Authorization", "Bearer  "+Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", Laung)
                .build();

        // enqueue returns at once. OkHttp runs onFailure or onResponse on its own background
        // thread, so the result handler and the activity start it triggers run off the main
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                JSONObject jObject =new JSONObject();

                Hotel_Debug.out("ERROR ON onFailure " + e.getMessage());

                // A failure stores status false with no data and passes false, so the handler
                // ignores it and the tap has no visible result.
                resultData_GetHotelsAvailableByHotelId.put("status", false);
                resultData_GetHotelsAvailableByHotelId.put("Data", null);
                resultData_GetHotelsAvailableByHotelId.put("Error", getContext().getString(R.string.Connection_Error));

                resultData_GetHotelsAvailableByHotelIdFinish(resultData_GetHotelsAvailableByHotelId,false);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() reads the whole body into memory, and an OkHttp body can be consumed
                // only once.
                final String stringData = response.body().string();

                JSONObject jsonObject=null;

                Hotel_Debug.out("myResponseDealHotel :: " + stringData);



                // A body that is not a JSON object is printed and dropped, and the result handler
                // is not called.
                try {
                    jsonObject = new JSONObject(stringData);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // a "message" field marks an error response
                try {
                    String message_jsonObjectHotel = jsonObject.getString("message");
                    Hotel_Debug.out("Hoteloutput :: " + message_jsonObjectHotel);

                    JSONObject jObject =new JSONObject();

                    resultData_GetHotelsAvailableByHotelId.put("status", false);
                    resultData_GetHotelsAvailableByHotelId.put("Data", null);
                    resultData_GetHotelsAvailableByHotelId.put("Error", getContext().getString(R.string.Connection_Error));

                    resultData_GetHotelsAvailableByHotelIdFinish(resultData_GetHotelsAvailableByHotelId,false);
                }  catch (JSONException e) {
                    e.printStackTrace();

                    // Reaching this catch means getString found no "message" key, so the response
                    // counts as hotel data. Status is set to true, the parsed object is stored as
                    // Data, and the handler is told to open the detail screen. The Error entry is
                    // filled in both branches.
                    resultData_GetHotelsAvailableByHotelId.put("status", true);
                    resultData_GetHotelsAvailableByHotelId.put("Data", jsonObject);
                    resultData_GetHotelsAvailableByHotelId.put("Error", getContext().getString(R.string.Connection_Error));

                    resultData_GetHotelsAvailableByHotelIdFinish(resultData_GetHotelsAvailableByHotelId,true);
                }
            }
        });

    }

    /**
     * Formats with US grouping and no decimals. DecimalFormat rounds half-even, so 12345.6 becomes
     * "12,346".
     */
    public String formatterbuble(double priceBusl){

        DecimalFormat df = (DecimalFormat)DecimalFormat.getNumberInstance(Locale.US);
        df.applyPattern("###,###,##0");

        return df.format(priceBusl);
    }

    /**
     * Converts a price from the item's currency into the user's chosen currency. USD maps to id
     * 147, THB to 136, EUR to 45, and any other code to 136. The result is price times the chosen
     * currency's rate divided by the item currency's rate; for example, price 100 with rate 1 for
     * the item and 35 for the chosen currency gives 3500.
     */
    private Double RateCurency(Double price, String currencyItem) {

        int currencyID;
        if(currencyItem.equals("USD")){
            currencyID = 147;
        }else if(currencyItem.equals("THB")){
            currencyID = 136;
        }else if(currencyItem .equals("EUR")){
            currencyID = 45;
        }else{
            currencyID = 136;
        }
        Double rateCurency = Hotel_UtiltiesCurrency.getRateCurency(getContext(),globalvariable,currencyID);
        Double showPrice = rateCurency;
        // A zero rate for the item currency makes this division infinite, and a null rate throws
        // on unboxing.
        Double exchange = showPricegetRateCurency() / showPrice;

        price = price * exchange;
        return price;

    }
    /**
     * Reads the chosen currency's "ID" from myCurrency. It must be a numeric string, or parseInt
     * throws.
     */
    private Double showPricegetRateCurency() {
        int currencyID;
        currencyID = Integer.parseInt((String) globalvariable.myCurrency.get("ID"));
        return Hotel_UtiltiesCurrency.getRateCurency(getContext(), globalvariable, currencyID);

    }

    /**
     * Acts only when getToken is true. The stored JSON is turned into a string and parsed again,
     * saved as SelectedHotel with SearchByLocation cleared, and Hotel_DetailDescription2 is
     * started. A false result is only logged.
     */
    private void resultData_GetHotelsAvailableByHotelIdFinish(Map<String, Object> resultData_GetHotelsAvailableByHotelId,final boolean getToken) {

        Hotel_Debug.out("resultDataHotelDeal :: "+resultData_GetHotelsAvailableByHotelId);
        if(getToken){

            // Data is non-null on this path, because the caller stores the parsed object there
            // before passing true.
            String getData = resultData_GetHotelsAvailableByHotelId.get("Data").toString();
            if (getData != null) {

                JSONObject jsonObject2 = null;

                try {
                    jsonObject2 = new JSONObject(getData);
                    Hotel_Debug.out("jsonObjectDeal :: "+jsonObject2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                globalvariable.SearchByLocation = false;
                globalvariable.SelectedHotel = jsonObject2;

                Hotel_FileConfix_GetHotelsAvailable.ProductName = "Hotel";
                Intent intent = new Intent(getContext(), Hotel_DetailDescription2.class);
                getContext().startActivity(intent);
            }

            Hotel_Debug.out("globalvariable.SelectedHotel::"+globalvariable.SelectedHotel);
        }

    }

    /**
     * Returns the MD5 digest as lower-case hex: 32 characters for the 16 digest bytes. The input
     * is encoded with the platform default charset. If MD5 is unavailable, the empty string is
     * returned.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF turns a negative byte such as -1 into 255 before hex
                // conversion, so it prints "ff". A byte of 10 prints "a" and is padded below to
                // "0a".
                String s = Integer.toHexString(bytes[i] & 0xFF);
                while (s.length() < 2) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (final NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Finds the product tiles and icons in rootView and gives each a click listener, after reading
     * lang from the database when it is empty. The icon and the card for the same product start
     * the same screen.
     */
    public void set(){
        Hotel = (CardView) rootView.findViewById(R.id.Hotel);
        Flight = (CardView) rootView.findViewById(R.id.Flight);
        Car = (CardView) rootView.findViewById(R.id.Car);
        Transfer = (CardView) rootView.findViewById(R.id.Transfer);
        Tours= (CardView) rootView.findViewById(R.id.Tours);
        Ticket = (CardView) rootView.findViewById(R.id.Ticket);
        imgFlight = (ImageView) rootView.findViewById(R.id.imgFlight);
        imgHotel = (ImageView) rootView.findViewById(R.id.imgHotel);
        imgTicket = (ImageView) rootView.findViewById(R.id.imgTicket);
        imgTours = (ImageView) rootView.findViewById(R.id.imgTours);
        imgCar = (ImageView) rootView.findViewById(R.id.imgCar);
        imgInsurance = (ImageView) rootView.findViewById(R.id.imgInsurance);
        layoutIns = (CardView) rootView.findViewById(R.id.layoutIns);
        if(lang == null || lang.equals("")){
            viewAll();
        }
        imgHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hotel_Debug.out("Clickk1");
                Hotel_FileConfix_GetHotelsAvailable.ProductName = "Hotel";
                // Clearing searchFormHotelDeals marks this as an ordinary search rather than one
                // opened from a deal card. The car and flight tiles clear their own flags the same
                // way, while the tour and ticket tiles leave theirs untouched.
                Hotel_FileConfix_GetHotelsAvailable.searchFormHotelDeals = false;
                Intent intent = new Intent(getContext(), Hotel_CateriaViewV2.class);
                intent.putExtra("FormMain", true);
                startActivity(intent);
            }
        });
        imgFlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hotel_FileConfix_GetHotelsAvailable.ProductName = "Flight";
                Hotel_FileConfix_GetHotelsAvailable.searchFormFlightDeals = false;
                Intent intent = new Intent(getContext(), Flights_CateriaView_Search.class);
                intent.putExtra("FormMain", true);
                startActivity(intent);
            }
        });
        imgCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hotel_FileConfix_GetHotelsAvailable.ProductName = "Car";
                Hotel_FileConfix_GetHotelsAvailable.searchFormCarDeals = false;
                Intent intent = new Intent(getContext(), Cars_CateriaView.class);
                intent.putExtra("FormMain", true);
                startActivity(intent);
            }
        });
        imgTours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hotel_Debug.out("TourPress :: ");
                Hotel_FileConfix_GetHotelsAvailable.ProductName = "Tour";
                Intent intent = new Intent(getContext(), Tour_Search.class);
                startActivity(intent);
            }
        });
        imgTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Ticket_tap.class);
                startActivity(intent);
            }
        });
        // Only the insurance icon sets ProductName. The layoutIns card below opens the same screen
        // without changing it.
        imgInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hotel_FileConfix_GetHotelsAvailable.ProductName = "Insurance";
                Hotel_Debug.out("Clickkkk");
                Intent intent = new Intent(getContext(), Insurance_CateriaView.class);
                startActivity(intent);
            }
        });
        Hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hotel_Debug.out("Clickk2");
                Hotel_FileConfix_GetHotelsAvailable.ProductName = "Hotel";
                Hotel_FileConfix_GetHotelsAvailable.searchFormHotelDeals = false;
                Intent intent = new Intent(getContext(), Hotel_CateriaViewV2.class);
                intent.putExtra("FormMain", true);
                startActivity(intent);
            }
        });
        Flight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hotel_FileConfix_GetHotelsAvailable.ProductName = "Flight";
                Hotel_FileConfix_GetHotelsAvailable.searchFormFlightDeals = false;
                Intent intent = new Intent(getContext(), Flights_CateriaView_Search.class);
                intent.putExtra("FormMain", true);
                startActivity(intent);
            }
        });
        Car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hotel_FileConfix_GetHotelsAvailable.ProductName = "Car";
                Hotel_FileConfix_GetHotelsAvailable.searchFormCarDeals = false;
                Intent intent = new Intent(getContext(), Cars_CateriaView.class);
                intent.putExtra("FormMain", true);
                startActivity(intent);
            }
        });
        // The transfer card sets no static state before opening its search screen.
        Transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), Transfer_LocationSearch.class));
            }
        });
        Tours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hotel_FileConfix_GetHotelsAvailable.ProductName = "Tour";
                Hotel_Debug.out("Tour2 ::");
                Intent intent = new Intent(getContext(), Tour_Search.class);
                startActivity(intent);
            }
        });
        Ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Ticket_tap.class);
                startActivity(intent);
            }
        });
        layoutIns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Insurance_CateriaView.class);
                startActivity(intent);
            }
        });

    }
    /**
     * Walks every row of the language/currency table and logs it. LangKey and lang end up set to
     * column 8 of the last row; with no rows, both keep their earlier values.
     */
    public void viewAll() {
        Cursor res = myDb.getAllData();

        StringBuffer buffer = new StringBuffer();
        while (res.moveToNext()) {
            buffer.append("Id :"+ res.getString(0)+"\n");
            buffer.append("lang :"+ res.getString(1)+"\n");
            buffer.append("CurrencyID :"+ res.getString(2)+"\n");
            buffer.append("Currency :"+ res.getString(3)+"\n");
            buffer.append("CurrencyName :"+ res.getString(4)+"\n");
            buffer.append("CurrencySign :"+ res.getString(5)+"\n");
            buffer.append("LangID :"+ res.getString(6)+"\n");
            buffer.append("LangName :"+ res.getString(7)+"\n");
            buffer.append("LangKey :"+ res.getString(8)+"\n");
            Hotel_Debug.out("res.getString(8)"+ res.getString(0));
            Hotel_Debug.out("res.getString(8)"+ res.getString(1));
            Hotel_Debug.out("res.getString(8)"+ res.getString(6));
            Hotel_Debug.out("res.getString(8)"+ res.getString(7));

            LangKey = res.getString(8);
            lang = LangKey;
        }

        Hotel_Debug.out("bufferDb :: "+buffer);
    }
    /**
     * Returns false when there is no active network. A network that is still connecting counts as
     * online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    /////// slide_image

    private void LayoutGallery() {

        // Builds one slide per gallery URL, but only when StatusGallery is StatusComplete. In any
        // other state it does nothing, so a failed promotion request leaves the static background
        // in view.
        Hotel_Debug.out("LayoutGallery");

        if(StatusGallery.equals(StatusComplete)){
            // Auto-cycling stops while slides are added and restarts in the delayed runnable after
            // the last slide.
            bgfirst.stopAutoCycle();

            for(int i=0;i<galleryList.size();i++) {

                Hotel_Debug.out("galleryListv :: "+galleryList);

                TextSliderView textSliderView = new TextSliderView (FacebookSdk.getApplicationContext());

                final int finalI = i;
                textSliderView
                    .image(galleryList.get(i))
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override public void onSliderClick(BaseSliderView slider) {

                            Hotel_Debug.out("galleryListChoose :: "+finalI);
                            Hotel_Debug.out("responseObj :: "+globalvariable_Hotel.promotionListbject);
                            // The slide's position i indexes the "promotions" array. This lines up
                            // because setPromotionListView builds galleryList from that array in
                            // order. A missing array or id throws JSONException, which is printed,
                            // and no screen opens.
                            if(globalvariable_Hotel.promotionListbject != null){
                                try {

                                    Global_Notification.comeFromMainActivity = true;

                                    Global_Notification.viewPromotionId = globalvariable_Hotel.promotionListbject.getJSONArray("promotions").getJSONObject(finalI).getString("id");
                                    Hotel_Debug.out("viewPromotionId :: "+Global_Notification.viewPromotionId);

                                    Intent intent = new Intent(FacebookSdk.getApplicationContext(), News_Promotion.class);
                                    startActivity(intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                //add your extra information
                textSliderView.bundle(new Bundle());
                // Each slide carries its own position under "extra" in its bundle.
                textSliderView.getBundle().putInt("extra",i);

                bgfirst.addSlider(textSliderView);

                Hotel_Debug.out("finalI :: "+i+"  galleryList :: "+(galleryList.size()-1));
                // The two timers start only after the last slide. At 3 seconds the slider is shown
                // and starts cycling; at 7 seconds the static background is hidden, so the two
                // overlap for about four seconds. An empty list never reaches this branch, so the
                // slider stays hidden.
                if(i ==  galleryList.size()-1){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bgfirst.setVisibility(View.VISIBLE);
                            bgfirst.startAutoCycle();

                        }
                    }, 3000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageBackground.setVisibility(View.GONE);
                        }
                    }, 7000);

                }

            }
        }
    }
    ///////slide_image
    ///News//

    public void promotionLists() {

        // Requests the first page of up to 50 promotions, using the same language rule as
        // GetHotelsAvailableByHotelId. A failed call marks the gallery StatusFailForRefresh. Any
        // response, even one that does not parse, is passed to setPromotionListView with whatever
        // promotion object is stored.
        String Laung = null;

        if (Hotel_FileConfix_GetHotelsAvailable.Lang == null || Hotel_FileConfix_GetHotelsAvailable.Lang.equals("") || Hotel_FileConfix_GetHotelsAvailable.Lang.equals(" ")) {
            Laung = "en";
        } else {
            Laung = Hotel_FileConfix_GetHotelsAvailable.Lang;
        }

        if(Laung.equals("th") || Laung.equals("TH")){
            Laung = "TH";
        }else if(Laung.equals("en") || Laung.equals("EN")) {
            Laung = "EN";
        }else if(Laung.equals("ja") || Laung.equals("JA")){
            Laung = "JA";
        }else if(Laung.equals("ru") || Laung.equals("RU")){
            Laung = "RU";
        }else if(Laung.equals("zh") || Laung.equals("ZH")){
            Laung = "CN";
        }

        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();


        final int per_page = 50;
        final int nextPage = 1;

        String iso = "https://api.booking-portal.example/api/promotion/promotionLists?limit=" + per_page + "&page=" + nextPage;

        final Request request = new Request.Builder()
                .url(iso)
                .get()
                .addHeader("Authorization", "Bearer  "+Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", Laung)
                .build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The status change and redraw are handed to zzir.runOnUiThread rather than done
                // on the OkHttp thread.
                zzir.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        StatusGallery = StatusFailForRefresh;

                        LayoutGallery();

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String PromotionStr = response.body().string();
                Hotel_Debug.out("PromotionStr :: "+PromotionStr);

                try {
                    // When parsing fails, responseObj and the global keep their previous values,
                    // which may be null. setPromotionListView turns a null object into an empty
                    // gallery.
                    responseObj = new JSONObject(PromotionStr);
                    globalvariable_Hotel.promotionListbject = responseObj;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                setPromotionListView(globalvariable_Hotel.promotionListbject);

            }
        });
    }
    /**
     * Turns a promotion response into galleryList by reading "total" and then copying
     * "mobileImage" from each of the first total entries of "promotions". The list is built on the
     * caller's thread; the switch to StatusComplete and the redraw are handed to
     * zzir.runOnUiThread.
     */
    public void setPromotionListView(JSONObject object){

        Hotel_Debug.out("promotionLists :: "+object);

        JSONArray listGallery;
        listGallery = new JSONArray();
        int total = 0;
        if(object != null){

            try {
                // A null object or a missing "total" leaves total at 0, so galleryList ends empty
                // and no slides are drawn.
                total = object.getInt("total");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // When total exceeds the entries in this page of up to 50, each read past the end throws,
        // is printed and is skipped. The gallery therefore holds no more than the entries actually
        // returned.
        for(int i = 0;i < total;i++){
            try {
                listGallery.put(i,object.getJSONArray("promotions").getJSONObject(i).getString("mobileImage"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Hotel_Debug.out("listGallery :: "+listGallery.length());

        // galleryList is replaced by a new list rather than cleared, so LayoutGallery sees only
        // this response.
        galleryList = new ArrayList<>();
        for (int i = 0; i < listGallery.length(); i++) {
            String ImageURL = null;
            try {
                ImageURL = listGallery.getString(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            galleryList.add(ImageURL);
        }
        Hotel_Debug.out("galleryList :: "+galleryList.size());

        zzir.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StatusGallery = StatusComplete;

                LayoutGallery();

            }
        });

    }
    ///News end//

    private void dealSubmitData(int position){
        // Copies the flight deal at position in FlightDealsAvailable into the flight singleton and
        // Flights_FileConfix: countries, deal id, airport codes and travel dates. It also sets one
        // adult, no children or infants, class 0 and cacheStatus "0". Nothing is written when the
        // list is null, and position must be valid or get throws.
        if(Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable != null){
            String checkReturn = Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(position).getFlightType();
            globalvariable_Flights.chooseFromDealPromotion = true;
            // Flight type "O" stores getKeyreturn "R" and no return date. Any other type stores
            // "G" and also copies getTravelToDate as the return date, so returnDate_Promotion
            // keeps its older value in the "O" case.
            if(checkReturn.equals("O")){
                globalvariable_Flights.toAirportCountry = Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(position).getToAirportCountryNameEN();
                globalvariable_Flights.fromAirportCountry = Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(position).getFromAirportCountryNameEN();
                globalvariable_Flights.flightDealId = Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(position).getId();
                globalvariable_Flights.adult = 1;
                globalvariable_Flights.child = 0;
                globalvariable_Flights.infance = 0;
                Flights_FileConfix.Select_flights_Class = 0;
                Flights_FileConfix.getKeyreturn = "R";
                Flights_Setting_Filter.cacheStatus = "0";

                globalvariable_Flights.departureAirport_Promotion = Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(position).getFromAirportIataCode();
                globalvariable_Flights.arrivalAirportAirport_Promotion = Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(position).getToAirportIataCode();
                globalvariable_Flights.departureDate_Promotion = Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(position).getTravelFromDate();
            }else{
                globalvariable_Flights.toAirportCountry = Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(position).getToAirportCountryNameEN();
                globalvariable_Flights.fromAirportCountry = Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(position).getFromAirportCountryNameEN();
                globalvariable_Flights.flightDealId = Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(position).getId();
                globalvariable_Flights.adult = 1;
                globalvariable_Flights.child = 0;
                globalvariable_Flights.infance = 0;
                Flights_FileConfix.Select_flights_Class = 0;
                Flights_FileConfix.getKeyreturn = "G";
                Flights_Setting_Filter.cacheStatus = "0";

                globalvariable_Flights.departureAirport_Promotion = Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(position).getFromAirportIataCode();
                globalvariable_Flights.arrivalAirportAirport_Promotion = Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(position).getToAirportIataCode();
                globalvariable_Flights.departureDate_Promotion = Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(position).getTravelFromDate();
                globalvariable_Flights.returnDate_Promotion = Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().get(position).getTravelToDate();
            }
        }
    }
    /**
     * Shows the ProgressHUD with this fragment as its cancel listener and marks loadFirst.
     * onCancel below does nothing when it fires.
     */
    public void hudLoad(){

        loadFirst = true;
        mProgressHUD = ProgressHUD.show(getActivity(), getString(R.string.Please_Wait), true, false, this);

    }
    private ProgressHUD mProgressHUD;
    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }
    /**
     * Removes this fragment in a new transaction, committed with state loss allowed, and then
     * stops the slider's cycling.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Hotel_Debug.out("View was Destroy");
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        bgfirst.stopAutoCycle();
    }

    /**
     * The slider cycles only while the fragment is resumed: it is stopped here and restarted in
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        bgfirst.stopAutoCycle();

    }

    @Override
    public void onResume() {
        super.onResume();
        Hotel_Debug.out("onResumeonResume :: ");

        // changeUpdate is set when the update dialog sends the user to the store listing.
        // Returning to the screen therefore reruns the version and data check once.
        if(changeUpdate){
            Hotel_Debug.out("This case Resume :: ");
            checkVersionUpdate(containerView);
            changeUpdate = false;
        }

        bgfirst.startAutoCycle();
    }

    /**
     * Redraws the mixed row from the static Mix* arrays once the API reports back; resultData is
     * only logged. The work is handed to zzir.runOnUiThread, and any exception is discarded
     * without a trace, so a failed mixed row keeps its blank cards.
     */
    @Override
    public void mixSearchDealFinish(final HashMap<String, Object> resultData) {
        Hotel_Debug.out("hotelSearchDealFinish :: "+resultData);
        zzir.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    setRemoveLoading(Special_Deals);
                    setCardView("Mix", Hotel_FileConfix_GetHotelsAvailable.MixDealsAvailable.getMixDeals().size(), Hotel_FileConfix_GetHotelsAvailable.MixDealsName, Hotel_FileConfix_GetHotelsAvailable.MixDealsUrl, Hotel_FileConfix_GetHotelsAvailable.MixDealsPrice, Special_Deals, Hotel_FileConfix_GetHotelsAvailable.MixDealsCurrency);
                }catch (Exception e){}

            }
        });
    }

    //hotel
    @Override
    public void hotelSearchDealFinish(final HashMap<String, Object> resultData) {
        // The hotel, flight, tour and ticket callbacks follow the same pattern but print the
        // exception.
        Hotel_Debug.out("hotelSearchDealFinish :: "+resultData);
        zzir.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    setRemoveLoading(Hotel_Deals);
                    setCardView("hotel", Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable.getHotelDeals().size(), Hotel_FileConfix_GetHotelsAvailable.HotelDealsName, Hotel_FileConfix_GetHotelsAvailable.HotelDealsUrl, Hotel_FileConfix_GetHotelsAvailable.HotelDealsPrice, Hotel_Deals, Hotel_FileConfix_GetHotelsAvailable.HotelDealsCurrency);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    //Flight
    @Override
    public void flightSearchDealFinish(final HashMap<String, Object> resultData) {
        zzir.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    setRemoveLoading(Flight_Deals);
                    setCardView("flight", Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().size(), Hotel_FileConfix_GetHotelsAvailable.FlightDealsName, Hotel_FileConfix_GetHotelsAvailable.FlightDealsUrl, Hotel_FileConfix_GetHotelsAvailable.FlightDealsPrice, Flight_Deals, Hotel_FileConfix_GetHotelsAvailable.FlightDealsCurrency);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    //Car
    @Override
    public void carSearchDealFinish(final HashMap<String, Object> resultData) {
        zzir.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    setRemoveLoading(Car_Deals);
                    setCardView("car", Hotel_FileConfix_GetHotelsAvailable.CarDealsAvailable.getCarDeals().size(), Hotel_FileConfix_GetHotelsAvailable.CarDealsName, Hotel_FileConfix_GetHotelsAvailable.CarDealsUrl, Hotel_FileConfix_GetHotelsAvailable.CarDealsPrice, Car_Deals, Hotel_FileConfix_GetHotelsAvailable.CarDealsCurrency);
                }catch (Exception e){
                    // Only the car callback hides its row and title when drawing fails, for
                    // example when CarDealsAvailable is null.
                    Car_Deals.setVisibility(View.GONE);
                    titleCar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        });
    }

    //Tour
    @Override
    public void tourSearchDealFinish(final HashMap<String, Object> resultData) {
        zzir.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    setRemoveLoading(Tour_Deals);
                    setCardView("tour", Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable.getTourDeals().size(), Hotel_FileConfix_GetHotelsAvailable.tourDealsName, Hotel_FileConfix_GetHotelsAvailable.tourDealsUrl, Hotel_FileConfix_GetHotelsAvailable.tourDealsPrice, Tour_Deals, Hotel_FileConfix_GetHotelsAvailable.tourDealsCurrency);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    //ticket
    @Override
    public void ticketSearchDealFinish(final HashMap<String, Object> resultData) {
        zzir.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    setRemoveLoading(Ticket_Deals);
                    setCardView("ticket", Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().size(), Hotel_FileConfix_GetHotelsAvailable.ticketDealsName, Hotel_FileConfix_GetHotelsAvailable.ticketDealsUrl, Hotel_FileConfix_GetHotelsAvailable.ticketDealsPrice, Ticket_Deals, Hotel_FileConfix_GetHotelsAvailable.ticketDealsCurrency);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Chooses and saves the default language and currency, then mirrors them into the public
     * string fields, one new database row and the static Lang. The language is ListLanguages entry
     * 0 when no Languages list is set, or LanguagesPosition otherwise. The currency is always
     * ListCurreny entry 7, so that list needs at least eight entries.
     */
    public void AddData() {
        globalvariable_Hotel = Hotel_Global.getInstance();
        prefs = new Hotel_Preference();
        if (Hotel_FileConfix_GetHotelsAvailable.Languages == null) {
            Map<String, Object> Language = globalvariable_Hotel.ListLanguages.get(0);
            prefs.saveDataHashMap(FacebookSdk.getApplicationContext().getApplicationContext(), Language, "Languge");
            // Each map is saved to preferences and read back before use, so the singleton holds
            // what was actually stored.
            globalvariable_Hotel.myLnag = prefs.loadDataHashMap(FacebookSdk.getApplicationContext().getApplicationContext(), "Languge");
        } else {
            Map<String, Object> Language = Hotel_FileConfix_GetHotelsAvailable.LanguagesPosition;
            prefs.saveDataHashMap(FacebookSdk.getApplicationContext().getApplicationContext(), Language, "Languge");
            globalvariable_Hotel.myLnag = prefs.loadDataHashMap(FacebookSdk.getApplicationContext().getApplicationContext(), "Languge");
        }
        Map<String, Object> CurrencyDefault = globalvariable_Hotel.ListCurreny.get(7);
        prefs.saveDataHashMap(FacebookSdk.getApplicationContext().getApplicationContext(), CurrencyDefault, "Currency");
        globalvariable_Hotel.myCurrency = prefs.loadDataHashMap(FacebookSdk.getApplicationContext().getApplicationContext(), "Currency");
        // Inserting Data
        language = globalvariable_Hotel.myLnag.get("Locale").toString();
        // Every key read here must exist in the maps, because toString on a missing entry throws.
        CurrencyID = globalvariable_Hotel.myCurrency.get("ID").toString();
        Currency = globalvariable_Hotel.myCurrency.get("Currency").toString();
        CurrencyName = globalvariable_Hotel.myCurrency.get("Name").toString();
        CurrencySign = globalvariable_Hotel.myCurrency.get("Sign").toString();
        LangID = globalvariable_Hotel.myLnag.get("ID").toString();
        LangName = globalvariable_Hotel.myLnag.get("Name").toString();
        LangKeySplash = globalvariable_Hotel.myLnag.get("Key").toString();
        myDb = new DatabaseSetLanguageCurrencyHelper(getContext());
        // insertData adds a new row on each call, and viewAll later takes the language key from
        // the last row it reads.
        myDb.insertData(language, CurrencyID, Currency, CurrencyName, CurrencySign, LangID,LangName,LangKeySplash);
        Hotel_FileConfix_GetHotelsAvailable.Lang = language;
    }

    /**
     * Returns true when the store version is higher than the built-in "4.0.52", which packs to
     * 40052. "4.1.3" packs to 40103 and triggers the dialog. An equal or lower value, or any
     * version text that fails to parse, returns false.
     */
    private boolean web_update(String newVersion) {
        try {
            String curVersion = "4.0.52";
            Hotel_Debug.out("curVersion:"+curVersion);
            return value(curVersion) < value(newVersion);
        }
        catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }

    // packs a dotted version into a comparable number, two decimal digits per part
    private long value(String string) {
        string = string.trim();
        // The recursion splits at the last dot. "4.0.52" becomes value("4.0") × 100 + 52, and
        // value("4.0") is 4 × 100 + 0 = 400, giving 40052. A non-numeric part throws
        // NumberFormatException to the caller.
        if(string.contains(".")){
            final int index = string.lastIndexOf(".");
            return value(string.substring(0,index)) * 100 + value(string.substring(index+1));
        }else{
            return Long.valueOf(string);
        }
    }
    /**
     * Posts the request key to the auth token endpoint. On success it stores the token in
     * Flights_FileConfix.getTokenAuthorization and starts every request that needs it. The Context
     * parameter named Fragment is the loopj request context. Failures are only logged, so the rows
     * keep their blank cards.
     */
    public void SeachGetToken(final Context Fragment) {
        number = 0;
        // base64_OK is rebuilt before it is added to the form parameters below.
        Set_base64_encode();
        final AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams params = new RequestParams();
        params.put("requestKey", base64_OK);

        AsyncHttpClient client2 = new AsyncHttpClient(false, 80, 443);
        client2.setTimeout(120000);
        client2.post(Fragment, "https://api.booking-portal.example/api/auth/token", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String currency2 = new String(responseBody, StandardCharsets.UTF_8);
                Hotel_Debug.out("SeachGetToken :: " + responseBody);
                Gson gson = new Gson();
                // The body is decoded as UTF-8 and mapped to TokenFlight with Gson. Malformed JSON
                // throws inside this callback, and a missing token field leaves the stored token
                // null.
                TokenFlight mTestBean = gson.fromJson(currency2, TokenFlight.class);
                Flights_FileConfix.getTokenAuthorization = mTestBean.getToken();
                try {
                    // promotionLists and the six deal requests all read the token stored just
                    // above, so it must be assigned first. The deal results come back through the
                    // delegate methods of this fragment.
                    promotionLists();
                    // The IP lookup runs only when PublicIpAddress is already non-empty.
                    // PublicIpAddress must not be null, because equals is called on it.
                    if(!Flights_FileConfix.PublicIpAddress.equals("")){
                        getIP(Flights_FileConfix.getTokenAuthorization);
                    }
                    apiSearchDeal.getMixDeals(FacebookSdk.getApplicationContext(), Flights_FileConfix.getTokenAuthorization);
                    apiSearchDeal.getHotelDeals(FacebookSdk.getApplicationContext(), Flights_FileConfix.getTokenAuthorization);
                    apiSearchDeal.getflightDeals(FacebookSdk.getApplicationContext(), Flights_FileConfix.getTokenAuthorization);
                    apiSearchDeal.getCarDeals(FacebookSdk.getApplicationContext(), Flights_FileConfix.getTokenAuthorization);
                    apiSearchDeal.getTourDeals(FacebookSdk.getApplicationContext(), Flights_FileConfix.getTokenAuthorization);
                    apiSearchDeal.getTicketDeals(FacebookSdk.getApplicationContext(), Flights_FileConfix.getTokenAuthorization);
                } catch (IOException e) {
                    Hotel_Debug.out("Errrror :: "+e.getMessage());
                    e.printStackTrace();
                }
            }


            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
                // A token failure triggers no retry and no popup.
                Hotel_Debug.out("Errrror :: "+error.getMessage());

            }
        });
    }
    // request key: base64 of the comma-joined base64 parts
    private void Set_base64_encode(){
        String clientId = "<CLIENT_ID>";
        String userName = "<USERNAME>";
        String password = "<PASSWORD>";
        // Base64.DEFAULT ends each encoded part with a line break, so those breaks sit before each
        // comma and inside the outer encoding as well.
        String encode = Base64.encodeToString(clientId.getBytes(StandardCharsets. UTF_8), Base64.DEFAULT);
        String encode2 = Base64.encodeToString(userName.getBytes(StandardCharsets. UTF_8), Base64.DEFAULT);
        String encode3 = Base64.encodeToString(password.getBytes(StandardCharsets. UTF_8), Base64.DEFAULT);
        base64_OK = encode + "," +encode2+ "," +encode3;
        base64_OK = Base64.encodeToString(base64_OK.getBytes(StandardCharsets. UTF_8), Base64.DEFAULT);
    }
    /**
     * First link of the data chain. Posts an Authentication map to the currency list endpoint and
     * keeps the exchange rates whose ids appear in ListCurreny. Only then does it request the
     * token, so the rates are in place before any deal price is converted. It also loads the
     * passport country list when none is cached.
     */
    private void currenycyLoad(){
        Hotel_Debug.out("currenycyLoad:currenycyLoad");
        // Hash is the md5 of the user name, the md5 of the password and the client id, joined
        // without separators.
        String Hash = md5("<USERNAME>"+md5("<PASSWORD>")+"<CLIENT_ID>");
        Map<String, Object> AuthImage = new HashMap<String, Object>();
        AuthImage.put("Username", "<USERNAME>");
        AuthImage.put("Password", "<PASSWORD>");
        AuthImage.put("Hash", Hash);

        Map<String, Object> RequestImage = new HashMap<String, Object>();
        RequestImage.put("Authentication", AuthImage);

        RequestParams params = new RequestParams();
        params.put("request", RequestImage);
        Hotel_Debug.out("requestCurrentcy");
        // ExchangeRate is emptied before the request is sent, so no rates are present while the
        // request is in flight.
        globalvariable_Hotel.ExchangeRate.clear();
        AsyncHttpClient client2 = new AsyncHttpClient(false, 80, 443);
        client2.setTimeout(120000);
        // The 120-second timeout applies to this request; countryLoad uses 12 seconds.
        client2.post(FacebookSdk.getApplicationContext(), "https://affiliate-api.partner-portal.example/v2/Currency/GetCurrencyList", params,  new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String currency2 = new String(responseBody, StandardCharsets.UTF_8);
                Hotel_Debug.out("currenycyLoad: " + currency2);
                JSONObject jObject = null;
                try {
                    jObject = new JSONObject(currency2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONArray outputExchangeRate = null;
                try {
                    // An "output" that is not an array is treated as an error code. It is logged,
                    // retryPopup opens No_internet, and the token request never starts.
                    outputExchangeRate = jObject.getJSONArray("output");
                    Hotel_Debug.out("outputExchangeRate:" + outputExchangeRate);
                } catch (JSONException e) {
                    String codeError = null;
                    try {
                        codeError = jObject.getString("output");
                        Hotel_Debug.out("codeError:" + codeError);
                    } catch (JSONException s) {
                        s.printStackTrace();
                    }
                    e.printStackTrace();
                    retryPopup(0);
                    return;
                }
                for (int i = 0; i < outputExchangeRate.length(); i++) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = outputExchangeRate.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String currencyId = null;
                    try {
                        currencyId = jsonObject.getString("Id");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Rates are kept only for ids that match an "ID" in ListCurreny, compared as
                    // strings. A rate matching several list entries is added once per match. An
                    // entry without "Id" leaves currencyId null, which throws on equals.
                    for (int y = 0; y < globalvariable_Hotel.ListCurreny.size(); y++) {
                        if (currencyId.equals(globalvariable_Hotel.ListCurreny.get(y).get("ID").toString())) {
                            Map<String, Object> Rate = new HashMap<String, Object>();
                            try {
                                Rate = Hotel_JsonHelper.toMap(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            globalvariable_Hotel.ExchangeRate.add((HashMap) Rate);
                        }
                    }
                }
                // Called after the loop, so ExchangeRate is complete. The argument is this
                // fragment's public context field, not the loopj request context.
                SeachGetToken(context);
                Hotel_Debug.out("ListCurreny :: "+globalvariable_Hotel.ListCurreny);
                Hotel_Debug.out("ExchangeRateItemone :: "+ globalvariable_Hotel.ExchangeRate);
                number = number + 1;

                // The passport list is fetched only when it is missing or empty, so reloads after
                // a currency change skip it.
                if(globalvariable_Hotel.CountryOfPassportList == null || globalvariable_Hotel.CountryOfPassportList.isEmpty()){
                    countryLoad();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Hotel_Debug.out("statusCode:headers:" + statusCode + ":" + headers);
                retryPopup(0);
            }

            @Override
            public void onStart() {
                // called before request is started
            }
        });
    }

    /**
     * Marks the internet status false and opens No_internet using the context field. A failure to
     * start the screen is caught and printed. The Integer argument is not read.
     */
    public void retryPopup(final Integer i) {
        Hotel_FileConfix_GetHotelsAvailable.checkInternetStatus = false;
        try{
            Intent intent = new Intent(context, No_internet.class);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Fetches the passport country list in English with the same Authentication map as
     * currenycyLoad. Each entry is reduced to id, name, iso_code_3a and Code2A, sorted by name,
     * and stored in the singleton and in preferences under "Country". Failures are only logged.
     */
    private void countryLoad(){

        String Hash = md5("<USERNAME>"+md5("<PASSWORD>")+"<CLIENT_ID>");

        Map<String, Object> AuthImage = new HashMap<String, Object>();
        AuthImage.put("Username", "<USERNAME>");
        AuthImage.put("Password", "<PASSWORD>");
        AuthImage.put("Hash", Hash);

        Map<String, Object> RequestImage = new HashMap<String, Object>();
        RequestImage.put("Authentication", AuthImage);
        RequestImage.put("Language", "EN");

        RequestParams params = new RequestParams();

        params.put("request", RequestImage);
        AsyncHttpClient client2 = new AsyncHttpClient(false, 80, 443);
        client2.setTimeout(12000);
        client2.post(FacebookSdk.getApplicationContext(), "https://affiliate-api.partner-portal.example/v2/Country/GetCountryOfPassportList", params,  new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String authlist = new String(responseBody, StandardCharsets.UTF_8);
                Hotel_Debug.out("GetCountryOfPassportList"+authlist);
                JSONObject jsonObjectAuthlist = null;
                try {
                    jsonObjectAuthlist = new JSONObject(authlist);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONArray outputCountry = null;
                try {
                    outputCountry = jsonObjectAuthlist.getJSONArray("output");

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response without an "output" array returns before anything is stored.
                    // CountryOfPassportList then stays empty, and the next currency load asks
                    // again.
                    return;
                }
                ArrayList Country = new ArrayList<>();

                for (int j = 0; j < outputCountry.length(); j++) {

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = outputCountry.getJSONObject(j);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Map<String, Object> jsonObject_Country = new HashMap<String, Object>();
                    try {
                        jsonObject_Country = Hotel_JsonHelper.toMap(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    HashMap<String, Object> CountryID = new HashMap<String, Object>();
                    CountryID.put("id", jsonObject_Country.get("Id"));
                    CountryID.put("name", jsonObject_Country.get("Name"));
                    CountryID.put("iso_code_3a", jsonObject_Country.get("Code3A"));
                    CountryID.put("Code2A", jsonObject_Country.get("Code2A"));
                    Country.add(CountryID);
                }

                Collections.sort(Country, new Hotel_MapComparator("name"));


                globalvariable_Hotel.CountryOfPassportList = Country;

                // If saving throws, the same save is tried once more. An exception from that
                // second attempt is not caught.
                try {
                    prefs.saveDataArrayList(FacebookSdk.getApplicationContext(), Country,"Country");
                } catch (Exception e) {
                    prefs.saveDataArrayList(FacebookSdk.getApplicationContext(), Country,"Country");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Hotel_Debug.out("statusCode,headers:"+statusCode+":"+headers);
            }

            @Override
            public void onStart() {
                // called before request is started
            }
        });
    }

    /**
     * Wraps getPublicIPAddress so callers need not handle IOException; the exception is only
     * printed.
     */
    public void getIP(String token){
        try {
            getPublicIPAddress(token);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Calls the utilities ip4 endpoint with the given bearer token and stores the response's "ip"
     * field in Flights_FileConfix.PublicIpAddress. On failure, or on a body without "ip", the
     * stored value is left unchanged.
     */
    public void getPublicIPAddress(String token) throws IOException {

        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        final Request request = new Request.Builder()
                .url("https://api.booking-portal.example/api/utilities/ip4")
                .get()
                .addHeader("Authorization", "Bearer  "+token)
                .addHeader("Accept-Language", "th")
                .build();
        Hotel_Debug.out("requestip"+request);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                call.cancel();
                Hotel_Debug.out("onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String myResponse = response.body().string();

                Hotel_Debug.out("onResponseIPADDRESS :: " + myResponse);

                JSONObject jObject = null;
                try {
                    jObject =new JSONObject(myResponse);
                    Flights_FileConfix.PublicIpAddress = jObject.getString("ip");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public String VersionCheck(){
        return "";
    }
    /**
     * Starts the version check in the background on every call. It then either loads the deal data
     * when online, or shows a non-cancelable offline dialog whose button calls this method again,
     * so the screen keeps retrying until a network is found.
     */
    public void checkVersionUpdate(ViewGroup container) {
        // A new task is created each time, because an AsyncTask instance can be executed only
        // once.
        new VersionChecker().execute();
        if (isOnline()){
            Hotel_Debug.out("Caseeeeeeeee");
            showItemOneFragment();
        }else{
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(container.getContext());
            TextView contentView = new TextView(container.getContext());
            contentView.setText(Html.fromHtml("<font color='#000000' >"
                    + "The Internet connection appears to be offline."
                    + "</font>"));
            contentView.setGravity(Gravity.CENTER_HORIZONTAL);
            contentView.setTextSize(18);
            contentView.setPadding(10, 20, 10, 15);
            alertDialogBuilder.setView(contentView);
            String button = "";
            try{
                button = getContext().getString(R.string.try_again);
            }catch (Exception e){
                e.printStackTrace();
            }
            String finalButton = button;
            alertDialogBuilder.setPositiveButton(Html.fromHtml("<font color='#00BAE2'>" + finalButton + "</font>"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The retry reads containerView rather than the container argument;
                            // both are the same view when called from onCreateView or onResume.
                            checkVersionUpdate(containerView);
                        }
                    });

            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.show();
        }
    }
    /**
     * Chooses between loading and redrawing. If any of the six deal lists is null, the full chain
     * starts with currenycyLoad and the signing hash is logged. If the user changed currency or
     * language, the chain restarts. Otherwise every row and the slider are redrawn from cached
     * static data. Any exception is printed and leaves the remaining rows as they are.
     */
    public void showItemOneFragment(){
        try {
            if(Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable == null
                    || Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable == null
                    || Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable == null
                    || Hotel_FileConfix_GetHotelsAvailable.CarDealsAvailable == null
                    || Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable == null
                    || Hotel_FileConfix_GetHotelsAvailable.MixDealsAvailable == null){
                this.currenycyLoad();
                printHashKey();
            }else if(globalvariable_Hotel.currencyChange || globalvariable_Hotel.languageChange){
                Hotel_Debug.out("ThisCaseee");
                this.currenycyLoad();
                // Both change flags are cleared as soon as the reload starts, not when it
                // finishes.
                globalvariable_Hotel.currencyChange = false;
                globalvariable_Hotel.languageChange = false;
            }else{
                // Cached promotions are redrawn without a new request. With none cached, the
                // slider stays hidden.
                if(globalvariable_Hotel.promotionListbject != null){
                    setPromotionListView(globalvariable_Hotel.promotionListbject);
                }

                // Each row's blanks are removed just before its cards are drawn. If one
                // setCardView throws, the catch below skips the remaining rows, which keep their
                // blank cards.
                setRemoveLoading(Special_Deals);
                setCardView("Mix", Hotel_FileConfix_GetHotelsAvailable.MixDealsAvailable.getMixDeals().size(), Hotel_FileConfix_GetHotelsAvailable.MixDealsName, Hotel_FileConfix_GetHotelsAvailable.MixDealsUrl, Hotel_FileConfix_GetHotelsAvailable.MixDealsPrice, Special_Deals, Hotel_FileConfix_GetHotelsAvailable.MixDealsCurrency);
                setRemoveLoading(Hotel_Deals);
                setCardView("hotel", Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable.getHotelDeals().size(), Hotel_FileConfix_GetHotelsAvailable.HotelDealsName, Hotel_FileConfix_GetHotelsAvailable.HotelDealsUrl, Hotel_FileConfix_GetHotelsAvailable.HotelDealsPrice, Hotel_Deals, Hotel_FileConfix_GetHotelsAvailable.HotelDealsCurrency);
                setRemoveLoading(Flight_Deals);
                setCardView("flight", Hotel_FileConfix_GetHotelsAvailable.FlightDealsAvailable.getFlightDeals().size(), Hotel_FileConfix_GetHotelsAvailable.FlightDealsName, Hotel_FileConfix_GetHotelsAvailable.FlightDealsUrl, Hotel_FileConfix_GetHotelsAvailable.FlightDealsPrice, Flight_Deals, Hotel_FileConfix_GetHotelsAvailable.FlightDealsCurrency);
                setRemoveLoading(Car_Deals);
                setCardView("car", Hotel_FileConfix_GetHotelsAvailable.CarDealsAvailable.getCarDeals().size(), Hotel_FileConfix_GetHotelsAvailable.CarDealsName, Hotel_FileConfix_GetHotelsAvailable.CarDealsUrl, Hotel_FileConfix_GetHotelsAvailable.CarDealsPrice, Car_Deals, Hotel_FileConfix_GetHotelsAvailable.CarDealsCurrency);
                setRemoveLoading(Tour_Deals);
                setCardView("tour", Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable.getTourDeals().size(), Hotel_FileConfix_GetHotelsAvailable.tourDealsName, Hotel_FileConfix_GetHotelsAvailable.tourDealsUrl, Hotel_FileConfix_GetHotelsAvailable.tourDealsPrice, Tour_Deals, Hotel_FileConfix_GetHotelsAvailable.tourDealsCurrency);
                setRemoveLoading(Ticket_Deals);
                setCardView("ticket", Hotel_FileConfix_GetHotelsAvailable.TicketDealsAvialable.getTicketDeals().size(), Hotel_FileConfix_GetHotelsAvailable.ticketDealsName, Hotel_FileConfix_GetHotelsAvailable.ticketDealsUrl, Hotel_FileConfix_GetHotelsAvailable.ticketDealsPrice, Ticket_Deals, Hotel_FileConfix_GetHotelsAvailable.ticketDealsCurrency);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Scrapes the app's store listing page in the background and returns the text next to "Current
     * Version", or null when the page fails to load or has no such label. onPostExecute compares
     * that text with the built-in version and may show the update dialog.
     */
    public class VersionChecker extends AsyncTask<String, String, String> {
        String newVersion;

        @Override
        protected String doInBackground(String... params) {
            try {
                // The page is fetched with a 3-second timeout and a desktop browser user agent. An
                // IOException is printed and leaves newVersion null.
                Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=com.cyvezo.SyveLor&hl=en")
                        .timeout(3000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if(doc != null){
                    // newVersion ends up as the text from the last matching element, because each
                    // later match overwrites the value.
                    for(Element element : doc.getElementsContainingOwnText("Current Version")){
                        if(element.siblingElements() != null){
                            // the last sibling holds the version text
                            for(Element sibling : element.siblingElements()){
                                newVersion = sibling.text();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            Hotel_Debug.out("newVersion :: "+newVersion);
            return newVersion;
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            Hotel_Debug.out("after background :: " + onlineVersion);
            // A null version, from a failed fetch or a page without the label, shows no dialog.
            if (onlineVersion != null) {
                if (web_update(onlineVersion)) {
                    //show dialog
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(containerView.getContext());
                    TextView contentView = new TextView(containerView.getContext());
                    contentView.setText(Html.fromHtml("<font color='#000000' >"
                            + "A new version of the\napplication is available,\nplease click below to update\nto the latest version."
                            + "</font>"));
                    contentView.setGravity(Gravity.CENTER_HORIZONTAL);
                    contentView.setTextSize(18);
                    contentView.setPadding(10, 20, 10, 15);
                    alertDialogBuilder.setView(contentView);
                    alertDialogBuilder.setPositiveButton(Html.fromHtml("<font color='#00BAE2'><big>Update</big></font>"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String link = "https://play.google.com/store/apps/details?id=com.cyvezo.SyveLor&hl=en";
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(link));
                                    // changeUpdate makes onResume run checkVersionUpdate when the
                                    // user comes back from the store listing. The dialog therefore
                                    // appears again while the older version is still installed.
                                    changeUpdate = true;
                                    startActivity(intent);
                                }
                            });
                    // With no other button and setCancelable(false), the user can leave the dialog
                    // only through Update.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.show();
                }
            } else {
                Hotel_Debug.out("Case null");
            }
        }
    }
    /**
     * Logs a Base64 SHA-1 digest of each signing certificate of this package. A missing package or
     * algorithm is ignored without any log.
     */
    public void printHashKey(){
        try {
            PackageInfo info = FacebookSdk.getApplicationContext().getPackageManager().getPackageInfo(
                    "com.cyvezo.SyveLor",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Hotel_Debug.out("MessageDigest :: " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
                Hotel_Debug.out(Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }

        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {

        }
    }
    @Override
    public void onStop() {
        super.onStop();

        Hotel_Debug.out("ItemOneFragmentStop");
    }
}
