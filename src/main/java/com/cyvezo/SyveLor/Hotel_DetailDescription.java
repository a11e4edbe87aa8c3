/*
 * Shows one hotel's detail screen: a header, a fixed map pin, a photo slider, the description and
 * facilities, the search dates and guest count, and a list of bookable rooms sorted by price.
 * Hotel data comes from globalvariable.SelectedHotel. Rooms arrive through a chain of apiDetails
 * callbacks: first the wholesaler list, then room ids for each wholesaler, then room info. Their
 * results build up in arrGetRooms, and every info response re-sorts them into dataRoomAvlalible.
 * StatusGallery and StatusRoomtype are small state machines that LayoutGallery and LayoutRoomType
 * redraw from. Cancellation policies are cached by room id in myStringArray_isCancellation, which
 * onStart creates, and are either shown in a popover or passed to the booking screen.
 */
package com.cyvezo.SyveLor;

import EldaVel.APIHotelDetails_Hotel;
import EldaVel.DelegateHotelDetails_Hotel;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_DetailDescription extends FragmentActivity implements DelegateHotelDetails_Hotel,OnClickListener, Hotel_PopoverView.PopoverViewDelegate,
        BaseSliderView.OnSliderClickListener {

    /**
     * Matches every character except the narrow glyphs i, I, l, 1, period, comma and apostrophe.
     * textWidth removes these matches, so only the narrow characters remain to be counted.
     */
    private static final String NON_THIN = "[^iIl1\\.,']";

    /**
     * Containers that start empty in the layout and are filled at runtime. The gallery and
     * room-type containers are cleared and redrawn on every status change. The description and
     * check-day containers are only appended to, once, during onCreate.
     */
    private LinearLayout layout_checkday,layout_galleryView,layout_descriptionView,layout_roomtypeView,layout_roomamenities;
    private ArrayList<Object> listCurenncy = new ArrayList<Object>();
    /**
     * True until the first successful room-info response has been drawn.
     * GetRoomsAvailableInfoByRoomIdsFinish clears it, so from then on a larger room list is
     * redrawn only when every wholesaler has answered.
     */
    private boolean check_show_room=true;
    private String typeView;
    private String TAG_CURRENCY = "CURRENCY";
    /**
     * Index picked in the currency dialog. Each tap writes it, OK reads it, and Cancel puts back
     * the index the dialog opened with.
     */
    private int postionCurrency ;

    private ProgressHUD mProgressHUD;
    private View rowDescription = null,rowDescriptionroomAmenities = null,viwe_text=null;

    private Hotel_Preference prefs;
    private Hotel_Global globalvariable;
    private JSONObject currentHotel;
    private String idlang;
    private List<String> galleryList;
    private Hotel_ModelHotel modelHotel;
    private GoogleMap map;
    private APIHotelDetails_Hotel apiDetails = new APIHotelDetails_Hotel(this);
    /**
     * Status values, compared with equals in LayoutGallery and LayoutRoomType. Both the gallery
     * and the room list start in StatusLoading, so the first draw shows a loading row in each. For
     * rooms, StatusFailForChange means every wholesaler answered without giving a room.
     */
    private String
            StatusLoading = "StatusLoading"
            ,StatusComplete = "StatusComplete"
            ,StatusFailForChange = "StatusFailForChange"
            ,StatusNoData = "StatusNoData"
            ,StatusFailForRefresh = "StatusFailForRefresh"
            ,StatusGallery=StatusLoading
            ,StatusRoomtype=StatusLoading;

    private LayoutInflater factory =null;
    /**
     * Boxed flags. FROMFAV and FROMLIST come from intent extras that default to false. backUpdate
     * unboxes them to choose where the back action goes.
     */
    private Boolean HAVE_FAV,FROMFAV,FROMLIST;
    /**
     * arrGetRooms collects room objects from every wholesaler's info response and is not cleared
     * here, so each response is merged with the earlier ones. arrsortedData is rebuilt from empty
     * each time that merged set is re-sorted.
     */
    private JSONArray arrGetRooms = new JSONArray(),arrsortedData = new JSONArray();
    /**
     * Number of wholesalers returned by the first API step. count_lang is compared with it to
     * detect when every wholesaler has answered, whether it succeeded or failed.
     */
    private int hotelAvailableRoomIds_lang=0;
    /**
     * Rounded, grouped price text for the row currently being built. createRoomAvlaible overwrites
     * it for each row.
     */
    private String ceilShowPrice = "";
    protected ProgressDialog pd;
    /**
     * Cancellation cache with two columns: [0] a room id and [1] either the marker "1", meaning
     * not fetched yet, or the raw JSON text of a fetched policy. Rows are filled in sorted room
     * order, so row i pairs with row i of dataRoomAvlalible, and the sorted list must fit in the
     * rows onStart allocates.
     */
    String[][] myStringArray_isCancellation;

    /**
     * Registered for the local "UPDATECATERIA" broadcast in onCreate and removed in onDestroy.
     * Each broadcast puts the room list back into the loading state and requests room types again.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshRoomType();
        }
    };

    /**
     * Finds the platform action bar container by its resource name, because the app's R class has
     * no id for it. If the platform lacks that name, getIdentifier returns 0 and the lookup is
     * unlikely to find a view. onCreate passes the result to TypefaceUtil.overrideFonts.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    /**
     * Next free row of myStringArray_isCancellation while the sorted room list is rebuilt. It is
     * reset to 0 on every successful info response, so the table is refilled from the top.
     */
    int potition_data=0;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context with LocaleHelper.onAttach, passing "en", before the activity
        // uses it. Resources then resolve through the wrapped context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hotel_detaildescription);

        Hotel_Debug.out("Hotel_DetailDescription Start...");

        galleryList = new ArrayList<String>();
        prefs = new Hotel_Preference();
        globalvariable = Hotel_Global.getInstance();
        // Language key sent with every API request. createRoomAvlaible also compares it with "TH"
        // to choose the guest-count wording.
        idlang = (String)globalvariable.myLnag.get("Key");
        listCurenncy = Hotel_Util.getListCurrecyList();


        // These extras decide where backUpdate goes. FROMLIST sends it to the list or search path,
        // and FROMFAV to the favourites path. typeView stays null unless the "typeView" extra is
        // present, and backUpdate calls equals on it whenever FROMFAV is true.
        FROMFAV = getIntent().getBooleanExtra("FROMFAV",false);

        if(getIntent().hasExtra("typeView")){
            typeView = getIntent().getStringExtra("typeView");
        }

        FROMLIST = getIntent().getBooleanExtra("FROMLIST",false);
        Hotel_Debug.out("GetFromList :: "+FROMLIST);
        // The inflater must be set before ini and updateDescription run, because both inflate rows
        // through it.
        factory = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        layout_galleryView = (LinearLayout) findViewById(R.id.layout_gallery);
        layout_descriptionView = (LinearLayout) findViewById(R.id.layout_description);
        layout_roomamenities = (LinearLayout) findViewById(R.id.layout_roomamenities);
        layout_roomtypeView = (LinearLayout) findViewById(R.id.layout_roomtype);
        layout_checkday = (LinearLayout) findViewById(R.id.layout_checkday);

        // Hands the selected hotel to the preference store under "RECENT_VIEWEDHOTEL" each time
        // the screen opens. currentHotel and modelHotel are then built from that same object and
        // used for every later request.
        prefs.saveandCheckData(Hotel_DetailDescription.this,globalvariable.SelectedHotel,"RECENT_VIEWEDHOTEL");
        currentHotel = globalvariable.SelectedHotel;
        Hotel_Debug.out("currentHotel :: "+currentHotel);
        modelHotel = new Hotel_ModelHotel(currentHotel);

        // HAVE_FAV is false when no favourites list is stored. Otherwise it is whatever
        // Hotel_Util.CompareCheckHave reports for the current hotel against that list on the "id"
        // field.
        JSONArray favdata = prefs.loadDataJSONArrayList(Hotel_DetailDescription.this,"RECENT_FAVROITESHOTELS");
        if (favdata == null) {
            HAVE_FAV = false;
        }else {
            HAVE_FAV = Hotel_Util.CompareCheckHave(favdata,currentHotel,"id");
        }

        String nameHotel = modelHotel.getNameHotel();

        // Sets up the action bar: the Up arrow is shown, the icon is transparent, and the title is
        // HTML text in white made from the Hotel string plus the hotel name, on a solid colour
        // background.
        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(
                ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);

        // Hide Actionbar Icon
        getActionBar().setIcon(
                new ColorDrawable(getResources().getColor(
                        android.R.color.transparent)));
        getActionBar().setTitle(
                Html.fromHtml("<font   style='normal' color='#ffffff'>"
                        +getResources().getString(R.string.Hotel)+" "+ nameHotel + " </font>"));
        getActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#00BAE2")));
        // Order matters here. ini inflates rowDescription and draws the loading rows,
        // updateDescription writes into rowDescription, and initilizeMap needs modelHotel. The
        // gallery is filled from local JSON before the network chain starts with the wholesaler
        // request.
        ini();

        initilizeMap();
        updateDetailHotel();
        updateDescription();
        updateCaterria();

        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("UPDATECATERIA"));

        SetGetHotelGallery();
        // Starts the room pipeline. Its result comes back through GetHotelWholesaleHotelIdsFinish,
        // which fans out into one room-id request per wholesaler.
        apiDetails.GetHotelWholesaleHotelIds(Hotel_DetailDescription.this,currentHotel,idlang);

        // Opens the full map screen. The embedded map below has gestures disabled, so this button
        // is how the user gets an interactive map.
        Button btnMap = (Button) findViewById(R.id.buttonMap);
        btnMap.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(Hotel_DetailDescription.this,  Hotel_ResultHotelAvalibleAsMap_Detail.class);
                startActivity(myIntent);
            }
        });
        supportInvalidateOptionsMenu();
        // Applies the app's fonts to the action bar container found by getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    /**
     * Sets up the embedded map once. Later calls do nothing while map is non-null. If the fragment
     * yields no map, a toast is shown and the rest is skipped, and the next call tries again.
     */
    private void initilizeMap() {

        if (map == null) {

            map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapshow))
                    .getMap();
            if (map == null) {
                Toast.makeText(getApplicationContext(),
                        "Sorry! unable to create maps", Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            // With zoom controls and every gesture disabled, the map works as a fixed preview that
            // centres on the hotel pin.
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setAllGesturesEnabled(false);

            LatLngBounds.Builder mapBounds = new LatLngBounds.Builder();
            Double pinLat = modelHotel.getLat();
            Double pinLng = modelHotel.getLng();
            String pinTitle = modelHotel.getNameHotel();

            LatLng Loc = new LatLng(pinLat,pinLng);
            mapBounds.include(Loc);

            map.addMarker(new MarkerOptions().position(Loc).title(pinTitle)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_show_make)));

            // The camera jumps to zoom 15 on the hotel and then gets three animations in a row.
            // Each animateCamera call interrupts the one still running, so the last one, to zoom
            // 17 on the hotel, is where the camera settles.
            map.moveCamera( CameraUpdateFactory.newLatLngZoom(Loc , 15.0f) );

            map.animateCamera(CameraUpdateFactory.zoomIn());

            // Zoom out to zoom level 10, animating with a duration of 2 seconds.
            map.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);

            // Construct a CameraPosition focusing on the hotel and animate the camera to that position.
            CameraPosition cameraPosition = new CameraPosition.Builder().target(Loc) 
                    .zoom(17)  
                    .build(); 
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            if (map == null) {
                Toast.makeText(getApplicationContext(),
                        "Sorry! unable to create maps", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Puts the room list back into the loading state and redraws the loading row before the new
     * request goes out, so stale rows or an error row are not left on screen while it runs.
     */
    private void refreshRoomType(){
        Hotel_Debug.out("RoomTypeRefresh :: "+ StatusRoomtype);
        StatusRoomtype = StatusLoading;
        LayoutRoomType();
        apiDetails.GetHotelRoomType(Hotel_DetailDescription.this,currentHotel,idlang);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Builds the placeholder layout. The description row is inflated and kept in rowDescription
     * for updateDescription. Gallery and room containers are drawn from their initial
     * StatusLoading, which shows a loading row in each.
     */
    private void ini()
    {
        rowDescription = factory.inflate(R.layout.hotel_row_hotel_details, null);
        LayoutGallery();
        layout_descriptionView.addView(rowDescription);
        LayoutRoomType();
    }

    /**
     * Fills the header from modelHotel. Hotel_Util.ImageStart maps the star rate to the drawable
     * shown beside the name.
     */
    public void updateDetailHotel()
    {
        TextView hotelnameText = (TextView) findViewById(R.id.hotelnameText);
        TextView addressText = (TextView) findViewById(R.id.addressText);
        ImageView ratingview = (ImageView) findViewById(R.id.starrate);
        hotelnameText.setText(modelHotel.getNameHotel());
        addressText.setText(modelHotel.getAddressfull());
        ratingview.setImageResource(Hotel_Util.ImageStart(modelHotel.getStarRate()));
    }


    public void updateDescription()
    {
        // Fills the description row, adds an optional facilities block of up to six entries, and
        // appends the check-day and "more" rows. Tapping the description or "more" opens the
        // facilities list when "hotelFacilities" has entries, and the plain information screen
        // otherwise.
        TextView Title_des = (TextView) rowDescription.findViewById(R.id.descriptionTitle);
        TextView detailLabel =(TextView) rowDescription.findViewById(R.id.detailLabel);

        Title_des.setText(R.string.Hotel_Information);
        String textLabel = modelHotel.getDescriptionHotel();
        // Cuts the description at a word boundary once its estimated width passes 120. See
        // ellipsize: a 300-letter description with spaces comes back as its leading words plus
        // "...".
        textLabel = ellipsize(textLabel, 120);
        if(!textLabel.equals(null)&&textLabel!=null&&!textLabel.equals(" "))
            detailLabel.setText(Html.fromHtml(textLabel));

        rowDescription.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                try {
                    JSONArray hotelFacilities_data = modelHotel.obj.getJSONArray("hotelFacilities");
                    Log.d("hotelFacilities",""+hotelFacilities_data);
                    if(hotelFacilities_data.length()>0){
                        // The static index is reset to 0 before the facilities screen opens, so
                        // that screen starts from the first item.
                        Hotel_FileConfix_GetHotelsAvailable.potision = 0;
                        intent = new Intent(Hotel_DetailDescription.this,Hotel_List_Detail_hotelFacilities.class);
                    }else {
                        intent = new Intent(Hotel_DetailDescription.this,Hotel_DetailDescription_Information.class);
                    }
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // If modelHotel has no "hotelFacilities" array, the exception jumps past everything left
        // in this block. The facilities block, the check-day row and the "more" row are then all
        // left out.
        try {
            final JSONArray hotelFacilities_data = modelHotel.obj.getJSONArray("hotelFacilities");
            Log.d("hotelFacilities",""+hotelFacilities_data);
            if(hotelFacilities_data.length()>0){
                rowDescriptionroomAmenities = factory.inflate(R.layout.hotel_row_hotel_details_roomamenities_more, null);
                LinearLayout layout_text = (LinearLayout) rowDescriptionroomAmenities.findViewById(R.id.layout_text);
                TextView Title_des1 = (TextView) rowDescriptionroomAmenities.findViewById(R.id.descriptionTitle);
                Title_des1.setText(getResources().getString(R.string.Good_to_know));
                layout_descriptionView.addView(rowDescriptionroomAmenities);
                viwe_text = factory.inflate(R.layout.hotel_row_hotel_text_facilities, null);
                LinearLayout facilitiesLayout = (LinearLayout)viwe_text.findViewById(R.id.facilitiesLayout);
                TextView detailLabel1 = (TextView)viwe_text.findViewById(R.id.detailLabel1);
                TextView detailLabel2 = (TextView)viwe_text.findViewById(R.id.detailLabel2);
                TextView detailLabel3 = (TextView)viwe_text.findViewById(R.id.detailLabel3);
                TextView detailLabel4 = (TextView)viwe_text.findViewById(R.id.detailLabel4);
                TextView detailLabel5 = (TextView)viwe_text.findViewById(R.id.detailLabel5);
                TextView detailLabel6 = (TextView)viwe_text.findViewById(R.id.detailLabel6);
                // layout and layout2 both look up R.id.layouthist1, so they refer to the same
                // view. That row becomes visible at the third facility and layouthist at the
                // fifth. Labels 2 to 6 and their icons start invisible, not gone, so they keep
                // their space.
                LinearLayout layout = (LinearLayout)viwe_text.findViewById(R.id.layouthist1);
                LinearLayout layout1 = (LinearLayout)viwe_text.findViewById(R.id.layouthist);
                LinearLayout layout2 = (LinearLayout)viwe_text.findViewById(R.id.layouthist1);
                layout.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                layout1.setVisibility(View.GONE);
                ImageView imagedetailLabel2 = (ImageView)viwe_text.findViewById(R.id.imagedetailLabel2);
                ImageView imagedetailLabel3 = (ImageView)viwe_text.findViewById(R.id.imagedetailLabel3);
                ImageView imagedetailLabel4 = (ImageView)viwe_text.findViewById(R.id.imagedetailLabel4);
                ImageView imagedetailLabel5 = (ImageView)viwe_text.findViewById(R.id.imagedetailLabel5);
                ImageView imagedetailLabel6 = (ImageView)viwe_text.findViewById(R.id.imagedetailLabel6);
                imagedetailLabel2.setVisibility(View.INVISIBLE);
                imagedetailLabel3.setVisibility(View.INVISIBLE);
                imagedetailLabel4.setVisibility(View.INVISIBLE);
                imagedetailLabel5.setVisibility(View.INVISIBLE);
                imagedetailLabel6.setVisibility(View.INVISIBLE);
                detailLabel2.setVisibility(View.INVISIBLE);
                detailLabel3.setVisibility(View.INVISIBLE);
                detailLabel4.setVisibility(View.INVISIBLE);
                detailLabel5.setVisibility(View.INVISIBLE);
                detailLabel6.setVisibility(View.INVISIBLE);
                // Fills one label per facility, in order. For example, four facilities show labels
                // 1 to 4 and the layouthist1 row, while layouthist stays hidden. Entries from
                // index 6 onward have no label and are not shown.
                for (int i = 0; i <  hotelFacilities_data.length(); i++) {
                    if(i==0){
                        detailLabel1.setText(hotelFacilities_data.getString(i));
                    }
                    else if(i==1){
                        imagedetailLabel2.setVisibility(View.VISIBLE);
                        detailLabel2.setVisibility(View.VISIBLE);
                        detailLabel2.setText(hotelFacilities_data.getString(i));
                    }
                    else if(i==2){
                        layout2.setVisibility(View.VISIBLE);
                        imagedetailLabel3.setVisibility(View.VISIBLE);
                        detailLabel3.setVisibility(View.VISIBLE);
                        detailLabel3.setText(hotelFacilities_data.getString(i));
                    }
                    else if(i==3){
                        imagedetailLabel4.setVisibility(View.VISIBLE);
                        detailLabel4.setVisibility(View.VISIBLE);
                        detailLabel4.setText(hotelFacilities_data.getString(i));
                    }
                    else if(i==4){
                        layout1.setVisibility(View.VISIBLE);
                        imagedetailLabel5.setVisibility(View.VISIBLE);
                        detailLabel5.setVisibility(View.VISIBLE);
                        detailLabel5.setText(hotelFacilities_data.getString(i));
                    }
                    else if(i==5){
                        imagedetailLabel6.setVisibility(View.VISIBLE);
                        detailLabel6.setVisibility(View.VISIBLE);
                        detailLabel6.setText(hotelFacilities_data.getString(i));
                    }
                }
                layout_text.addView(viwe_text);

                // The length check always passes here, because this block only runs for a
                // non-empty array. A tap opens the facilities list from its first item.
                layout_text.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        if(hotelFacilities_data.length()>0){
                            Hotel_FileConfix_GetHotelsAvailable.potision = 0;
                            Intent intent;
                            intent = new Intent(Hotel_DetailDescription.this,Hotel_List_Detail_hotelFacilities.class);
                            startActivity(intent);
                        }

                    }
                });
            }
            // Added here, inside the try, so these rows depend on "hotelFacilities" being
            // readable. updateCaterria later finds its views with findViewById on the activity,
            // which assumes the check-day views live in the layout itself.
            LinearLayout rowCheckDay = (LinearLayout) factory.inflate(R.layout.hotel_row_hotel_checkday, null);
            layout_checkday.addView(rowCheckDay);
            LinearLayout rowMoreDetail = (LinearLayout) factory.inflate(R.layout.hotel_row_hotel_more, null);
            layout_descriptionView.addView(rowMoreDetail);

            LinearLayout moreBtn = (LinearLayout) rowMoreDetail.findViewById(R.id.moreBtn);

            moreBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    try {
                        JSONArray hotelFacilities_data = modelHotel.obj.getJSONArray("hotelFacilities");
                        Log.d("hotelFacilities",""+hotelFacilities_data);
                        if(hotelFacilities_data.length()>0){
                            Hotel_FileConfix_GetHotelsAvailable.potision = 0;
                            intent = new Intent(Hotel_DetailDescription.this,Hotel_List_Detail_hotelFacilities.class);
                        }else {
                            intent = new Intent(Hotel_DetailDescription.this,Hotel_DetailDescription_Information.class);
                        }
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the current search dates and head count from Hotel_Global, and wires "change date" to
     * the criteria screen. Dates use the "dd MMM yyyy" pattern through Hotel_DateUtilities.
     */
    public void updateCaterria()
    {
        TextView checkInDay = (TextView) findViewById(R.id.checkInDay);
        TextView checkOutDay = (TextView) findViewById(R.id.checkOutDay);
        TextView numGuyDay = (TextView) findViewById(R.id.numGuynroom);

        LinearLayout tvCheckIn = (LinearLayout) findViewById(R.id.tvCheckIn);
        LinearLayout tvCheckOut = (LinearLayout) findViewById(R.id.tvCheckOut);

        LinearLayout changDate = (LinearLayout) findViewById(R.id.changDate);
        changDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The changeDate flag is set on the shared global before the criteria screen
                // opens, so that screen can tell it was opened to edit an existing search.
                globalvariable.changeDate = true;
                Intent intent = new Intent(Hotel_DetailDescription.this,Hotel_CateriaView.class);
                startActivity(intent);
            }
        });

        String strCheckin = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy",globalvariable.DateCheckin);
        String strCheckout = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy",globalvariable.DateCheckOut);

        Log.w("Testtt","fomatDateCheckin: "+strCheckin);
        Log.w("Testtt","fomatDateCheckout: "+strCheckout);

        // Adults and children are added into one count. For example, 2 adults, 1 child and 1 room
        // read "3 <people> , 1 <Rooms>", using the string resources.
        int guestRoom = globalvariable.AmountAdults+globalvariable.AmountChild;
        checkInDay.setText(strCheckin);
        checkOutDay.setText(strCheckout);
        numGuyDay.setText(guestRoom+" "+getResources().getString(R.string.people)+" , "+globalvariable.AmountRooms+" "+getResources().getString(R.string.Rooms));
    }

    /**
     * Redraws the gallery container from StatusGallery. Any earlier row is removed first, then one
     * row matching the status is added. A status other than the four handled leaves the container
     * empty.
     */
    private void LayoutGallery(){
        try {
            if(layout_galleryView.getChildCount() >0)
                layout_galleryView.removeAllViews();
        } catch (Exception e) {
        }

        if(StatusGallery.equals(StatusLoading)){
            final View rowLoadding = factory.inflate(R.layout.hotel_row_process, null);
            layout_galleryView.addView(rowLoadding);
        }else if(StatusGallery.equals(StatusFailForRefresh)){
            final View row = factory.inflate(R.layout.hotel_row_show_error, null);
            layout_galleryView.addView(row);
            TextView Label_display = (TextView) row.findViewById(R.id.errordisplay);
            Label_display.setText(R.string.Connection_Error);
            TextView ErrorLabel = (TextView) row.findViewById(R.id.tabrefreshLabel);
            ErrorLabel.setText(R.string.Touch_to_refresh);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }else if(StatusGallery.equals(StatusComplete)){
            final View row_imageshows = factory.inflate(R.layout.hotel_row_hotel_imageshow, null);
            layout_galleryView.addView(row_imageshows);
            SliderLayout mDemoSlider = (SliderLayout)layout_galleryView.findViewById(R.id.slider);
            // One slide per gallery URL. Each slide carries its index under "extra" in its bundle
            // and reports taps to onSliderClick.
            for(int i=0 ; i<galleryList.size(); i++){
                TextSliderView textSliderView = new TextSliderView(this);
                textSliderView
                        .image(galleryList.get(i))
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);

                //add your extra information
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle()
                        .putInt("extra", i);

                mDemoSlider.addSlider(textSliderView);
            }
            mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            mDemoSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            mDemoSlider.setDuration(4000);
        }else if(StatusGallery.equals(StatusNoData)){
            final View row = factory.inflate(R.layout.hotel_row_show_error, null);
            layout_galleryView.addView(row);
            TextView Label_display = (TextView) row.findViewById(R.id.errordisplay);
            Label_display.setText("No Image");
        }
    }

    /**
     * Redraws the room-type container from StatusRoomtype. Only the StatusFailForRefresh row
     * reacts to a tap, by calling refreshRoomType. StatusComplete draws the rooms through
     * createRoomAvlaible.
     */
    private void LayoutRoomType() {
        try {
            layout_roomtypeView.removeAllViews();
        } catch (Exception e) {
        }

        if(StatusRoomtype.equals(StatusLoading)){

            final View roomLoadingview = factory.inflate(R.layout.hotel_row_hotel_loading, null);
            layout_roomtypeView.addView(roomLoadingview);
            TextView txtLoading = (TextView) roomLoadingview.findViewById(R.id.txtLoading);
            txtLoading.setText(R.string.Loading_available_rooms);

        }else if(StatusRoomtype.equals(StatusFailForChange)){

            final View row = factory.inflate(R.layout.hotel_row_show_error, null);
            layout_roomtypeView.addView(row);
            TextView Label_display = (TextView) row.findViewById(R.id.errordisplay);
            Label_display.setText(R.string.the_rooms_are_full);
            TextView ErrorLabel = (TextView) row.findViewById(R.id.tabrefreshLabel);
            ErrorLabel.setText(R.string.You_can_change_search);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }else if(StatusRoomtype.equals(StatusFailForRefresh)){

            final View row = factory.inflate(R.layout.hotel_row_show_error, null);
            layout_roomtypeView.addView(row);
            TextView Label_display = (TextView) row.findViewById(R.id.errordisplay);
            Label_display.setText(R.string.Connection_Error);
            TextView ErrorLabel = (TextView) row.findViewById(R.id.tabrefreshLabel);
            ErrorLabel.setText(R.string.Touch_to_refresh);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Hotel_Debug.out("StatusFailForRefresh");
                    refreshRoomType();
                }
            });

        }else if(StatusRoomtype.equals(StatusComplete)){
            createRoomAvlaible();
        }
    }

    final HashMap<String, Object> resultData = new HashMap<String, Object>();
    /**
     * Number of rows createRoomAvlaible draws. It can be smaller than dataRoomAvlalible's length,
     * because some callers cap it at 120, and it must never be larger.
     */
    private int dataRoomAvlalible_lang = 0;
    private JSONArray dataRoomAvlalible;
    /**
     * Inflates one card per room for the first dataRoomAvlalible_lang entries of the sorted list.
     * Each card shows the name, board type, per-night price, guest limit and rooms left, plus a
     * cancellation link and a Select button. poti ties each card to its index, which the Select
     * button uses to read the cancellation cache.
     */
    public void createRoomAvlaible(){
        final LayoutInflater I;
        I = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        String numbunitLled="";
        String MaxAdult="";
        Hotel_ModelRoomTypeAvalible_V1 dataObjRoomtype = null;
        for(int i=0; i<dataRoomAvlalible_lang; i++){
            try {
                // The values come from the first entry of HotelAvailableRoomPrices, read with
                // get().toString(). A JSON null therefore becomes the text "null". A missing key
                // throws, so that room gets no card.
                numbunitLled = dataRoomAvlalible.getJSONObject(i).getJSONArray("HotelAvailableRoomPrices").getJSONObject(0).get("numberOfUnitsLeft").toString();
                MaxAdult = dataRoomAvlalible.getJSONObject(i).getJSONArray("HotelAvailableRoomPrices").getJSONObject(0).get("maxAdult").toString();
                dataObjRoomtype = new Hotel_ModelRoomTypeAvalible_V1(dataRoomAvlalible.getJSONObject(i));
                Hotel_Debug.out("dataObjRoomtype" + dataRoomAvlalible);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            View roomLayout = I.inflate(R.layout.hotel_row_hotel_roombooktype_new, null);
            layout_roomtypeView.addView(roomLayout);

            // Rows whose data could not be read were skipped above.
            String roomName = dataObjRoomtype.getRoomName();
            TextView roomTypeLabel = (TextView) roomLayout.findViewById(R.id.roomtypeLabel);
            roomTypeLabel.setText(roomName);
            String boardRoomLabel = dataObjRoomtype.getRoomType();
            TextView boardRoom = (TextView) roomLayout.findViewById(R.id.boardroomLabel);
            String[] str = boardRoomLabel.split( " " );
            String capitalizedWords = "";
            String temp1 = boardRoomLabel.isEmpty() ? "" : boardRoomLabel.substring(0, 1).toUpperCase() + boardRoomLabel.substring(1).toLowerCase();
            // Capitalises each space-separated word, so "ROOM ONLY" becomes "Room Only". Empty
            // words are skipped.
            for (int k = 0; k < str.length; k++) {
                if(str[k].isEmpty())
                    continue;
                if(!capitalizedWords.isEmpty())
                    capitalizedWords += " ";
                String capitalizeWord = str[k].substring(0, 1).toUpperCase() + str[k].substring(1).toLowerCase();
                capitalizedWords += capitalizeWord;
            }
            boardRoom.setText(capitalizedWords);
            Boolean isPromotion = dataObjRoomtype.getIsPromotion();
            double priceRoom = dataObjRoomtype.getPrice();
            double AmountNight = globalvariable.AmountNight;

            String currency = (String) globalvariable.myCurrency.get("ID");
            String Currencys = (String) globalvariable.myCurrency.get("Currency");
            Integer.parseInt(currency);
            // The room's price is divided by the number of nights to get a nightly figure. For
            // example, 3000 over 3 nights gives 1000. That value goes to RateCurency.change with
            // "USD", and getPriceCeil then rounds the returned text up to a whole, grouped number.
            priceRoom = priceRoom / AmountNight;
            Hotel_Debug.out("priceRoom:: " + priceRoom);
            // The currency label is taken from the "Currency" entry of globalvariable.myCurrency,
            // with a space added so it sits apart from the number in the price line.
            Currencys =  Currencys + ' ';
            String showPrice_stirng = RateCurency.change(priceRoom,"USD");
            Hotel_Debug.out("showPriceDe:: " + showPrice_stirng);

            ceilShowPrice = getPriceCeil(showPrice_stirng);
            LinearLayout specialdealLayout = (LinearLayout) roomLayout.findViewById(R.id.specialdealLayout);
            Button btnPriceSpecial = (Button) roomLayout.findViewById(R.id.btnPriceSpecial);
            TextView price = (TextView) roomLayout.findViewById(R.id.priceLabel);
            TextView priceformat = (TextView) roomLayout.findViewById(R.id.price);
            TextView priceLabelsss = (TextView) roomLayout.findViewById(R.id.priceLabelsss);
            priceLabelsss.setText(getResources().getString(R.string.per_night));
            TextView maxAdult = (TextView) roomLayout.findViewById(R.id.maxAdult);
            Hotel_Debug.out("idlang:idlang:"+idlang);
            // For the "TH" language key the guest line is a fixed phrase with MaxAdult placed
            // inside it. Other languages use MaxAdult followed by the Guest string resource.
            if(idlang=="TH"||idlang.equals("TH")){
                maxAdult.setText("เข้าพักได้ " + MaxAdult + " คน/ห้อง");
            }else {
                maxAdult.setText(MaxAdult + " " + getResources().getString(R.string.Guest));
            }
            TextView numberOfUnitsLeft = (TextView) roomLayout.findViewById(R.id.numberOfUnitsLeft);
            // Rooms left are shown only from 1 to 4. A value of 1 uses the singular resource and 2
            // to 4 the plural one. 0, 5 or more, and "null" hide the label.
            if(numbunitLled.equals("null")){
                numberOfUnitsLeft.setVisibility(View.GONE);
            }else {
                int number_units = 0;
                number_units = Integer.parseInt(numbunitLled);
                if((number_units > 0) && (number_units < 5)){
                    if(number_units > 1){
                        numberOfUnitsLeft.setText(getResources().getString(R.string.only)+" " + number_units + " "+getResources().getString(R.string.Roomse_s));
                    }else {
                        numberOfUnitsLeft.setText(getResources().getString(R.string.only)+" " + number_units + " "+getResources().getString(R.string.Roomse));
                    }
                }else {
                    numberOfUnitsLeft.setVisibility(View.GONE);
                }
            }

            LinearLayout borderView = (LinearLayout) roomLayout.findViewById(R.id.borderView);

            // Each row keeps its own room model for its click listeners
            final Hotel_ModelRoomTypeAvalible_V1 dataObjRoomtypeTmp = dataObjRoomtype;
            // Promotional rooms get the orange border and a visible special-deal button, which
            // opens a popover with that room's special-deal policy. Other rooms have the button
            // removed from its parent and get the grey border.
            if (isPromotion) {
                btnPriceSpecial.setVisibility(View.VISIBLE);
                priceformat.setText(ceilShowPrice);
                price.setText(Currencys);
                borderView.setBackgroundResource(R.drawable.shapeorange);
                btnPriceSpecial.setTag(i);
                btnPriceSpecial.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popover(dataObjRoomtypeTmp.getPolicySpecialDeal(), v);
                    }
                });
            } else {
                specialdealLayout.removeView(btnPriceSpecial);
                priceformat.setVisibility(View.VISIBLE);
                btnPriceSpecial.setVisibility(View.INVISIBLE);
                borderView.setBackgroundResource(R.drawable.shapegrey);
                priceformat.setText(ceilShowPrice);
                price.setText(Currencys);
            }
            TextView vatLabel = (TextView) roomLayout.findViewById(R.id.vatLabel);
            vatLabel.setText(getString(R.string.Price_Incuded_VAT_Service_Charge));
            TextView cancelPoicyBtn = (TextView) roomLayout.findViewById(R.id.cancelPoicyBtn);

            // The loop index is copied into a final local so that the click listeners below can
            // capture the row's position in the sorted list.
            final int poti = i;
            String RoomIdS = dataObjRoomtype.getIdRoomAvalible();
            cancelPoicyBtn.setText(Html.fromHtml("<u>"+getResources().getString(R.string.Cancellation_policy) + "</u>"));
            LinearLayout btncancelPoicyBtnview = (LinearLayout) roomLayout.findViewById(R.id.onclik_cancelPoicyBtn);
            final String finalRoomIdS = RoomIdS;
            // Shows the room's cancellation terms. If the room's price data has isCancellation
            // true, the terms embedded in it are shown. Otherwise the cache is searched by room
            // id, and the terms are either fetched or parsed from the stored JSON.
            btncancelPoicyBtnview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isCancellation = false;
                    try {
                        Hotel_Debug.out("isCancellation :: " + dataRoomAvlalible.getJSONObject(poti).getJSONArray("HotelAvailableRoomPrices").getJSONObject(0).get("isCancellation"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // isCancellation stays false if the lookup throws, which sends the tap
                        // down the cache-or-fetch path.
                        isCancellation = (boolean) dataRoomAvlalible.getJSONObject(poti).getJSONArray("HotelAvailableRoomPrices").getJSONObject(0).get("isCancellation");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Hotel_Debug.out("  " + isCancellation);
                    if (isCancellation) {
                        Hotel_Debug.out(isCancellation + "RoomIdS " + finalRoomIdS);
                        String policyName = "",resultRemark = "",resultAlert = "";

                        try {
                            // The count comes from the "cancellationPolicy" array, but the text is
                            // read from "cancellationPolicyTextShow" under the keys "0", "1", … up
                            // to that count. Each item is added after a "</br>" break with a dash.
                            int numberPolicy = dataRoomAvlalible.getJSONObject(poti).getJSONArray("HotelAvailableRoomPrices").getJSONObject(0).getJSONArray("cancellationPolicy").length();
                            for (int i = 0; i < numberPolicy; i++) {
                                policyName += "</br>"+" - "+dataRoomAvlalible.getJSONObject(poti).getJSONArray("HotelAvailableRoomPrices").getJSONObject(0).getJSONObject("cancellationPolicyTextShow").getString(Integer.toString(i));
                            }
                            JSONArray jsonArray = dataRoomAvlalible.getJSONObject(poti).getJSONArray("HotelAvailableRoomPrices").getJSONObject(0).getJSONArray("remark");
                            int numberRemark = jsonArray.length();
                            for (int i = 0; i < numberRemark; i++) {
                                resultRemark += "</br>"+" - "+jsonArray.get((i)).toString();
                            }
                            jsonArray = dataRoomAvlalible.getJSONObject(poti).getJSONArray("HotelAvailableRoomPrices").getJSONObject(0).getJSONArray("alert");
                            int numberAlert = jsonArray.length();
                            for (int i = 0; i < numberAlert; i++) {
                                resultAlert += "</br>"+" - "+jsonArray.get((i)).toString();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Each section heading is added only when that section has text. For
                        // example, with one remark and no policy or alert, the popover shows a
                        // line break, the Remark heading, the remark line, and one more break.
                        String Data = (policyName.equals("") ? "" : "<font color='#00BAE2'><b>Cancellation Policy</b></font></br>") + policyName + "</br>"
                                + (resultRemark.equals("") ? "" : "<font color='#00BAE2'><b>Remark</b></font></br>") + resultRemark + "</br>"
                                + (resultAlert.equals("") ? "" : "<font color='#00BAE2'><b>Alert</b></font></br>") + resultAlert;
                        popover(Data, v);
                    } else {
                        boolean fetchPolicy = true;
                        int cachedRow = 0;
                        // Looks the room up by id rather than by index. If several rows carry the
                        // same id, the last one decides. fetchPolicy stays true, meaning fetch, when no
                        // row matches or the matching row still holds "1". Otherwise cachedRow points at
                        // the row whose cached JSON is shown.
                        for (int i = 0; i < myStringArray_isCancellation.length; i++) {
                            if (myStringArray_isCancellation[i][0].equals(finalRoomIdS)) {
                                Hotel_Debug.out("" + finalRoomIdS);
                                if (myStringArray_isCancellation[i][1].equals("1")) {
                                    Hotel_Debug.out("true" + finalRoomIdS);
                                    fetchPolicy = true;
                                } else {
                                    fetchPolicy = false;
                                    cachedRow = i;
                                    Hotel_Debug.out("false" + finalRoomIdS);
                                }

                            }
                        }
                        // LoadDing must run before the request, because both the success path
                        // (Popup_data_android) and the failure handler dismiss pd.
                        if (fetchPolicy) {
                            Hotel_Debug.out(finalRoomIdS + " " + poti);
                            LoadDing();
                            GetCancellationPolicy(Hotel_DetailDescription.this, finalRoomIdS, v);
                        } else {
                            String policyName = "",resultRemark = "",resultAlert = "";
                            JSONObject jsonObject = null;
                            try {
                                // Cached rows hold the raw response text, so it is parsed again
                                // here, and the policy data is read from its "output" object. The
                                // popover is built the same way as after a fresh fetch.
                                jsonObject = new JSONObject(myStringArray_isCancellation[cachedRow][1]).getJSONObject("output");
                                for (int i = 0; i < jsonObject.getJSONArray("cancellationPolicy").length(); i++) {
                                    policyName += "</br>"+"- "+jsonObject.getJSONObject("cancellationPolicyTextShow").getString(Integer.toString(i));
                                }
                                JSONArray jsonArray = jsonObject.getJSONArray("remark");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    resultRemark += "</br>"+"- "+jsonArray.get((i)).toString();
                                }
                                jsonArray = jsonObject.getJSONArray("alert");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    resultAlert += "</br>"+"- "+jsonArray.get((i)).toString();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String Data = (policyName.equals("") ? "" : "<font color='#00BAE2'><b>Cancellation Policy</b></font></br>") + policyName + "</br>"
                                    + (resultRemark.equals("") ? "" : "<font color='#00BAE2'><b>Remark</b></font></br>") + resultRemark + "</br>"
                                    + (resultAlert.equals("") ? "" : "<font color='#00BAE2'><b>Alert</b></font></br>") + resultAlert;
                            popover(Data, v);
                        }
                    }
                }
            });
            Button buttonbooknow = (Button) roomLayout.findViewById(R.id.booknowBtn);
            buttonbooknow.setText(R.string.Select);
            // Stores the chosen room for booking, then opens Hotel_InformationRoom with the
            // cancellation data in globalvariable.Cancellation. If row poti still holds "1", the
            // policy is fetched first and the screen opens from Intentdata. This relies on cache
            // row poti still matching this card's position in the sorted list.
            buttonbooknow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    globalvariable.SelectRoomTypeForBook = dataObjRoomtypeTmp;
                    if (myStringArray_isCancellation[poti][1].equals("1")) {
                        globalvariable.Cancellation = "1";
                        LoadDing();
                        GetCancellationPolicyIntent(Hotel_DetailDescription.this, finalRoomIdS);
                    } else {
                        globalvariable.Cancellation = myStringArray_isCancellation[poti][1];
                        Hotel_Debug.out("globalvariable.Cancellation :: "+globalvariable.Cancellation);
                        Intent intent;
                        intent = new Intent(Hotel_DetailDescription.this,Hotel_InformationRoom.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Parses a grouped decimal string with the default locale's symbols, rounds up, and regroups.
     * For example, "1,234.01" becomes 1234.01, then 1235, then "1,235". If parsing fails, d stays
     * 0.0 and the result is "0".
     */
    public String getPriceCeil(String num){
        String result = "";
        DecimalFormat format = new DecimalFormat("###,###,##0.00");
        Double d = 0.0;
        try {
            Number m = format.parse(num.toString());
            d = m.doubleValue();
            Hotel_Debug.out("result::"+d);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        double number = d.doubleValue();
        try {
            // Math.ceil gives a double and the cast makes it an int. A value above the int range
            // is clamped to Integer.MAX_VALUE by Java's narrowing rule.
            int myNum = (int) Math.ceil(number);
            String b = String.valueOf(myNum);
            myNum = Integer.parseInt(b);
            result = new DecimalFormat("#,###").format(myNum);
            Hotel_Debug.out("showPriceshowPrice:: b:" + b);
            Hotel_Debug.out("showPricemyNum::" + myNum);
            Hotel_Debug.out("formattedNumber::" + result);
        } catch (NumberFormatException e) {
            Hotel_Debug.out("showPriceshowPrice:: catch" );
        }
        return result;
    }
    /**
     * Shows htmlText in a popover anchored to the tapped view inside rootView. The popover is 100
     * pixels narrower than the screen and 450 high. The text is shown in black through
     * Html.fromHtml.
     */
    private void popover(String htmlText, View View) {
        int margin = 100;
        RelativeLayout parentlay = (RelativeLayout)findViewById(R.id.rootView);

        // Get Size Screen
        Point sizeScreen_current = Hotel_UtilitiesConvertUnit.getScreenDisplay(this.getWindowManager());
        int width_screen = sizeScreen_current.x - margin;

        Hotel_PopoverView popoverView = new Hotel_PopoverView(Hotel_DetailDescription.this, R.layout.hotel_popover_showed_view);
        int Hightpopover = 450;
        popoverView.setContentSizeForViewInPopover(new Point(width_screen, Hightpopover));
        popoverView.setDelegate(this);
        popoverView.showPopoverFromRectInViewGroup(parentlay, Hotel_PopoverView.getFrameForView(View),Hotel_PopoverView.PopoverArrowDirectionAny, true);
        TextView webview = (TextView)popoverView.findViewById(R.id.webviewover);
        webview.setText(Html.fromHtml("<font   style='normal' color='#000000'>"
                +htmlText+ " </font>"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items. The Up arrow is handled in onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                backUpdate();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Single-choice dialog. For the currency tag, OK saves the ListCurreny entry at
     * postionCurrency to preferences and reloads it as globalvariable.myCurrency. It then redraws
     * the room list, so prices use the new currency label.
     */
    private void dialogShow(ArrayList<Object> listobj,final String TAG_DIALOG, String TitleText , final int temppostion) {
        final CharSequence[] items = listobj.toArray(new CharSequence[listobj.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Html.fromHtml("<font style='bold' color='#00BAE2'>"
                +TitleText+ " </font>"));

        // Taps only record the index. Nothing is applied until OK, and Cancel puts postionCurrency
        // back to temppostion.
        builder.setSingleChoiceItems(items, temppostion, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (TAG_DIALOG.equals(TAG_CURRENCY)) {
                    postionCurrency = item;
                }
            }
        }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TAG_DIALOG.equals(TAG_CURRENCY)) {
                    Map obj = globalvariable.ListCurreny.get(postionCurrency);
                    prefs.saveDataHashMap(Hotel_DetailDescription.this, obj, "Currency");
                    globalvariable.myCurrency = prefs.loadDataHashMap(Hotel_DetailDescription.this, "Currency");
                    System.out.println("globalvariable.myCurrency "+ globalvariable.myCurrency);
                    LayoutRoomType();
                }
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TAG_DIALOG.equals(TAG_CURRENCY)) {
                    postionCurrency = temppostion;
                }
            }
        });
        builder.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backUpdate();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        backUpdate();
    }

    /*
        BACK UPDATE
     */

    private void backUpdate() {

        // The filter flag is set to 0 here and back to 1 in onStart. The four cancel calls then
        // drop any pending apiDetails requests, so their callbacks do not reach this activity as
        // it leaves.
        Hotel_Setting_Filter.check_onclick_intent = 0;
        apiDetails.cancelLoadHotelRoomtype(Hotel_DetailDescription.this);
        apiDetails.cancelLoadclientGetRoomAvailableIdsByHotelWholesaleHotelIdAndWholesalerId(Hotel_DetailDescription.this);
        apiDetails.cancelLoadclientGetHotelWholesaleHotelIds(Hotel_DetailDescription.this);
        apiDetails.cancelLoadclientGetRoomsAvailableInfoByRoomIds(Hotel_DetailDescription.this);
        // From a list whose search changed, the criteria screen is started with action
        // SUBMITSERCH, CLEAR_TOP and REFRESHCHANGE, and this activity is not finished here. From a
        // list with no change the activity just finishes.
        if(FROMLIST){
            if(globalvariable.CHNAGE_SEARCH){
                Hotel_Debug.out("FROMLISTCASE1");
                Hotel_Debug.out("CLOSE O HOME");
                Log.d("FROMLIST","1");
                Intent intent = new Intent("SUBMITSERCH", null, getApplicationContext(), Hotel_CateriaView.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("REFRESHCHANGE", true);
                startActivity(intent);
            }else {
                Hotel_Debug.out("FROMLISTCASE2");
                finish();
                Log.d("FROMLIST","2");
            }
        }else {
            Hotel_Debug.out("FROMLISTCASE3");
            if(FROMFAV){
                Log.d("FROMLIST  1","3");
                // The favourites path needs typeView to be set, since equals is called on it.
                // "FRAGMENT" returns RESULT_OK and brings List_Booking to the front. "ACTIVITY"
                // sends the local "REFRSHFAV" broadcast. Both then finish.
                if(typeView.equals("FRAGMENT")){
                    setResult(RESULT_OK);
                    Log.d("FROMLIST  1","3,1");
                    finish();
                    Intent i = new Intent(Hotel_DetailDescription.this, List_Booking.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }else if(typeView.equals("ACTIVITY")){
                    Log.d("FROMLIST  1","3,2");
                    Intent localIntent = new Intent("REFRSHFAV");
                    LocalBroadcastManager.getInstance(Hotel_DetailDescription.this).sendBroadcast(localIntent);
                }
                Log.d("FROMLIST 1","3,3");
                finish();
            }else {
                Log.d("FROMLIST","4");
                // Entered from neither a list nor favourites. The shared change-search flag is
                // cleared before finishing, so a later list-based detail screen does not act on
                // it.
                globalvariable.CHNAGE_SEARCH = false;
                finish();
            }
        }

    }

    /**
     * Builds galleryList from currentHotel's "gallery" array without any network call, then marks
     * the gallery complete and redraws it.
     */
    private void SetGetHotelGallery(){

        JSONArray arraygallery = new JSONArray();
        try {
            arraygallery = currentHotel.getJSONArray("gallery");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        galleryList = new ArrayList<String>();
        // Without a "gallery" array in currentHotel the list stays empty. Entries without
        // "photoPath" add null to the list.
        for(int i=0;i<arraygallery.length();i++){

            String strgallery = null;
            try {
                strgallery = arraygallery.getJSONObject(i).getString("photoPath");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            galleryList.add(strgallery);
        }
        // Set even when the list is empty, so an empty gallery draws a slider with no slides
        // rather than the "No Image" row.
        StatusGallery=StatusComplete;
        LayoutGallery();
    }

    @Override
    public void onClick(View v) {
        Hotel_Debug.out("CLICKED");
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Every slide opens the full gallery with the whole URL list under the key "galllery". The
        // tapped slide's index is not passed on.
        Intent intent = new Intent(Hotel_DetailDescription.this, Hotel_FullGallery.class);
        intent.putStringArrayListExtra("galllery", (ArrayList<String>)galleryList);
        startActivity(intent);
    }

    @Override
    public void GetHotelWholesaleHotelIdsFinish(HashMap<String, Object> result) {
        boolean status = (boolean) result.get("status");
        if (status) {
            JSONArray data = (JSONArray) result.get("Data");
            hotelAvailableRoomIds_lang = data.length();
            Hotel_Debug.out("GetHotelWholesaleHotelIdsdata :: "+data);
            // Each request passes its WholesaleId and WholesaleHotelId. The later steps depend on
            // how many answers have come back, not on the order they arrive in.
            for(int i = 0 ; i<data.length(); i++) {
                try {
                    String WholesaleId="";
                    String WholesaleHotelId="";
                    WholesaleId = data.getJSONObject(i).getString("WholesaleId");
                    WholesaleHotelId = data.getJSONObject(i).getString("WholesaleHotelId");
                    Log.d("WholesaleId  "+WholesaleId,"WholesaleHotelId  "+WholesaleHotelId);
                    apiDetails.GetRoomAvailableIdsByHotelWholesaleHotelIdAndWholesalerId(Hotel_DetailDescription.this,currentHotel, idlang,WholesaleId,WholesaleHotelId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            String Error = (String) result.get("Error");
        }

    }

    @Override
    public void roomtypeHotelFinish(HashMap<String, Object> objResult) {

    }

    /**
     * Counts wholesalers that have finished. A wholesaler is counted once, either when its room-id
     * step fails or when its room-info step returns.
     */
    private int count_lang = 0;
    @Override
    public void hotelAvailableRoomIdsFinish(HashMap<String, Object> data1) {
        boolean status1 = (boolean) data1.get("status");
        if (status1) {
            JSONArray data = (JSONArray) data1.get("Data");
            String wholesaleId = data1.get("wholesaleId").toString();
            Hotel_Debug.out("hotelAvailableRoomIdsFinish :: "+data);
            Hotel_Debug.out("wholesaleIdFinish :: "+wholesaleId);
            apiDetails.GetRoomsAvailableInfoByRoomIds(Hotel_DetailDescription.this,currentHotel,idlang,wholesaleId,data);
        } else {
            count_lang++;
            String Error = (String) data1.get("Error");
            // The "rooms are full" row appears only after every wholesaler has answered and none
            // produced a room. If rooms were collected, the list is drawn now, capped at 120 rows.
            if (count_lang == hotelAvailableRoomIds_lang) {
                if(arrGetRooms.length() == 0){
                    StatusRoomtype = StatusFailForChange;
                    LayoutRoomType();
                } else {
                    dataRoomAvlalible_lang = Math.min(dataRoomAvlalible.length(), 120);
                    LayoutRoomType();
                }
            }
        }
    }

    @Override
    public void GetRoomsAvailableInfoByRoomIdsFinish(HashMap<String, Object> data2) {
        // The counter goes up before the status is checked, so a failed info response also counts
        // towards all wholesalers being done.
        count_lang++;
        boolean status = (boolean) data2.get("status");
        if (status) {
            arrsortedData = new JSONArray();
            // The cancellation table is rebuilt alongside the sorted room list
            potition_data = 0;
            StatusRoomtype = StatusComplete;
            JSONArray data = (JSONArray) data2.get("Data");
            // Rooms from this response are appended to arrGetRooms. Rooms from earlier wholesalers
            // stay, so the sort below covers everything received so far.
            for(int i = 0 ; i<data.length(); i++) {
                try {
                    arrGetRooms.put(data.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            List<JSONObject> arrAssocResult 	= new ArrayList<JSONObject>();

            // Takes the first price entry of each room and adds a comma-free copy of netPrice as
            // "netPriceS" for sorting. For example, "1,250.00" becomes "1250.00". Rooms without a
            // "HotelAvailableRoomPrices" array are left out.
            for(int i = 0 ; i<arrGetRooms.length(); i++) {
                JSONArray HotelAvailableRoomPrices = null;
                try {
                    HotelAvailableRoomPrices = arrGetRooms.getJSONObject(i).getJSONArray("HotelAvailableRoomPrices");
                } catch (JSONException e) {
                    e.printStackTrace();
                    continue;
                }
                JSONObject firstRoomPrice = null;
                try {
                    firstRoomPrice = HotelAvailableRoomPrices.getJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String netPriceCurrencyS = null;
                try {
                    netPriceCurrencyS = firstRoomPrice.getString("netPrice");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String netPriceCurrencyS_string = Hotel_Util.stringByReplacingOccurrencesOfString(netPriceCurrencyS, ",", "");
                try {
                    firstRoomPrice.put("netPriceS", netPriceCurrencyS_string);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                arrAssocResult.add(firstRoomPrice);
            }
            // The price entries are put in ascending order of netPriceS by
            // Hotel_UtilSorting.sortTypeDouble. The loops below then map each sorted price back to
            // the full room object through the price "id".
            JSONArray sortedArrayresult = Hotel_UtilSorting.sortTypeDouble(arrAssocResult, "netPriceS", "ASC");
            for(int i = 0 ; i<sortedArrayresult.length(); i++) {
                String id = "";
                try {
                    id = sortedArrayresult.getJSONObject(i).getString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for(int u = 0 ; u<arrGetRooms.length(); u++) {
                    String id1 = "";
                    try {
                        id1 = arrGetRooms.getJSONObject(u).getJSONArray("HotelAvailableRoomPrices").getJSONObject(0).getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (id.equals(id1)) {
                        try {
                            arrsortedData.put(arrGetRooms.getJSONObject(u));
                            // The table is refilled in the same order as arrsortedData. Every row
                            // reset here goes back to "1", so any policy fetched before this
                            // response has to be fetched again.
                            myStringArray_isCancellation[potition_data][0] = arrGetRooms.getJSONObject(u).getString("id");
                            myStringArray_isCancellation[potition_data][1] = "1";
                            potition_data = potition_data+1;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Redraw rule. For example, with 3 wholesalers: the first success draws its 10 rooms,
            // and a later total of 20 is drawn at once. A total of 40 with 2 of 3 answered leaves
            // the screen as it is. When the last answer brings 50 rooms, all 50 are drawn, up to
            // 120.
            dataRoomAvlalible = arrsortedData;
            if (check_show_room == false && dataRoomAvlalible.length() >= 35) {
                if (count_lang == hotelAvailableRoomIds_lang) {
                    Log.d("dataRoomAvlalible2", count_lang + "  count_lang  " + dataRoomAvlalible.length());
                    if (dataRoomAvlalible.length() > 120) {
                        dataRoomAvlalible_lang = 120;
                    } else {
                        dataRoomAvlalible_lang = dataRoomAvlalible.length();
                    }
                    LayoutRoomType();
                } else {
                    Log.d("dataRoomAvlalible2", count_lang + "  count_lang  " + hotelAvailableRoomIds_lang);
                    Log.d("dataRoomAvlalible3", count_lang + "  count_lang  " + dataRoomAvlalible.length());
                }
            } else {
                check_show_room = false;
                dataRoomAvlalible_lang = dataRoomAvlalible.length();
                LayoutRoomType();
            }
        } else {
            // On a failed info response, the "rooms are full" row appears only if this was the
            // last wholesaler and no rooms were collected at all.
            if (count_lang == hotelAvailableRoomIds_lang) {
                if(arrGetRooms.length() == 0){
                    StatusRoomtype = StatusFailForChange;
                    LayoutRoomType();
                }
            }
        }

    }

    /**
     * Asks the cancellation-policy endpoint for one room. The raw response is stored in every
     * cache row with that room id, and the terms are shown in a popover over view. The caller must
     * have shown pd through LoadDing first.
     */
    public void GetCancellationPolicy( final Context context, final String RoomId, final View view) {

        Hotel_Debug.out("globalvariable.myLnag.get(Key)4:"+globalvariable.myLnag.get("Key"));
        String APIURL = "https://affiliate-api.travel.example/v2/Hotel/GetCancellationPolicy";
        String USERNAME = "YOUR_USERNAME";
        String PASSWORD = "YOUR_PASSWORD";
        String SecretKey = "YOUR_SECRET_KEY";
        // The Hash field is md5(USERNAME + md5(PASSWORD) + SecretKey), using the md5 helper below,
        // which gives lowercase hex.
        String Hash = USERNAME+md5(PASSWORD)+SecretKey;
        Hash = md5(Hash);

        HashMap<String, Object> Auth = new HashMap<String, Object>();
        Auth.put("Username", USERNAME);
        Auth.put("Password", PASSWORD);
        Auth.put("Hash", Hash);

        String Currency = (String)globalvariable.myCurrency.get("Currency");
        // The shared idlang field is refreshed from the current language here, so later requests
        // from this activity also use the updated key.
        idlang = (String)globalvariable.myLnag.get("Key");

        HashMap<String, Object> requestData = new HashMap<String, Object>();
        requestData.put("Authentication", Auth);
        requestData.put("Language", idlang);
        requestData.put("RoomId", RoomId);
        requestData.put("Currency", Currency);

        // The whole request map is nested under the single form parameter "request", with
        // Authentication, Language, RoomId and Currency inside it.
        RequestParams params = new RequestParams();
        params.put("request", requestData);

        HashMap<String, Object> resultData = new HashMap<String, Object>();

        // Arguments: do not work around missing HTTP responses, HTTP port 80 and HTTPS port 443.
        // The timeout is 120000 milliseconds, which is two minutes.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443); //https
        client.setTimeout(120000);
        client.post(context, APIURL,params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String jsonString = null;
                jsonString = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("CancellationPolicy :: "+jsonString);
                // Stores the response as text, not parsed. The cancellation link and the Select
                // button later tell a cached entry from the "1" marker.
                for (int i = 0; i < myStringArray_isCancellation.length; i++) {
                    if (myStringArray_isCancellation[i][0].equals(RoomId)) {
                        myStringArray_isCancellation[i][1] = jsonString;
                    }
                }
                Popup_data_android(jsonString, view);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // On failure the spinner is dismissed and a connection-error toast is shown. The
                // cache row keeps "1", so the next tap fetches again.
                pd.dismiss();
                Toast.makeText(context, R.string.Connection_Error, Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Parses a fetched policy response from its "output" object into the popover HTML, dismisses
     * the spinner, and shows the popover. A parse error leaves the sections that were not filled
     * empty, so a partial or empty popover is still shown.
     */
    private void Popup_data_android(String jsonString,View viewS) {
        String policyName = "",resultRemark = "",resultAlert = "";
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString).getJSONObject("output");
            for (int i = 0; i < jsonObject.getJSONArray("cancellationPolicy").length(); i++) {
                policyName += "</br>"+"- "+jsonObject.getJSONObject("cancellationPolicyTextShow").getString(Integer.toString(i));
            }
            JSONArray jsonArray = jsonObject.getJSONArray("remark");
            for (int i = 0; i < jsonArray.length(); i++) {
                resultRemark += "</br>"+"- "+jsonArray.get((i)).toString();
            }
            jsonArray = jsonObject.getJSONArray("alert");
            for (int i = 0; i < jsonArray.length(); i++) {
                resultAlert += "</br>"+"- "+jsonArray.get((i)).toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String Data = (policyName.equals("") ? "" : "<font color='#00BAE2'><b>Cancellation Policy</b></font></br>") + policyName + "</br>"
                + (resultRemark.equals("") ? "" : "<font color='#00BAE2'><b>Remark</b></font></br>") + resultRemark + "</br>"
                + (resultAlert.equals("") ? "" : "<font color='#00BAE2'><b>Alert</b></font></br>") + resultAlert;
        pd.dismiss();

        popover(Data, viewS);

    }
    /**
     * Returns the MD5 digest of s as lowercase hex, two characters per byte, so always 32
     * characters. The bytes come from getBytes with the platform default charset. Returns "" if
     * the MD5 algorithm is not available.
     */
    public static final String md5(final String s) {

        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns negative bytes into 0 to 255 before conversion. For
                // example, byte -1 becomes "ff", and byte 10 becomes "a", which the loop pads to
                // "0a".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void popoverViewWillShow(Hotel_PopoverView view) {

    }

    @Override
    public void popoverViewDidShow(Hotel_PopoverView view) {
    }

    @Override
    public void popoverViewWillDismiss(Hotel_PopoverView view) {
    }

    @Override
    public void popoverViewDidDismiss(Hotel_PopoverView view) {
    }

    /**
     * Shortens input so its textWidth stays under maxWidth, cutting at a space where it can and
     * adding "...". If no space falls within the first maxWidth-3 characters, the text is cut at
     * exactly that length instead.
     */
    public static String ellipsize(String input, int maxWidth) {
        if (textWidth(input) <= maxWidth)
            return input;

        // Guess where to cut the string
        int guess = maxWidth-3;  // -3 to leave room for "..."
        int lastspace = input.lastIndexOf(' ', guess); // try to avoid cutting words
        if (lastspace == -1) {
            // OK, we'll cut words
            return input.substring(0, guess)+"...";
        }

        // else cut at the last known space
        int pos = lastspace;
        // Moves forward one word at a time until the next word plus "..." would reach maxWidth,
        // then cuts at the last space that still fit. The loop ends because the full input already
        // exceeds maxWidth, and adding "..." only makes it wider.
        for (;;) {
            lastspace = pos;
            pos = input.indexOf(' ', lastspace+1);
            if (pos == -1)
                pos = input.length();

            // would this now be too much?
            if (textWidth(input.substring(0, pos) + "...") >= maxWidth) {
                return input.substring(0, lastspace) + "...";
            }
        }
    }

    /**
     * Same word-boundary search as ellipsize. Here the fit test and the cut with no space use a
     * single ".", while the cut at a space still adds "...".
     */
    public static String ellipsize_(String input, int maxWidth) {
        if (textWidth(input) <= maxWidth)
            return input;

        // Guess where to cut the string
        int guess = maxWidth-3;  // -3 to leave room for "..."
        int lastspace = input.lastIndexOf(' ', guess); // try to avoid cutting words
        if (lastspace == -1) {
            // OK, we'll cut words
            return input.substring(0, guess)+".";
        }

        // else cut at the last known space
        int pos = lastspace;
        for (;;) {
            lastspace = pos;
            pos = input.indexOf(' ', lastspace+1);
            if (pos == -1)
                pos = input.length();

            // would this now be too much?
            if (textWidth(input.substring(0, pos) + ".") >= maxWidth) {
                return input.substring(0, lastspace) + "...";
            }
        }
    }

    /**
     * Estimated width: the length minus half the number of narrow characters, using integer
     * division. For example, "fill" has 4 characters, 3 of them narrow, and 3/2 is 1, so its width
     * is 3.
     */
    private static int textWidth(String str) {
        return str.length() - str.replaceAll(NON_THIN, "").length() / 2;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A progress HUD still showing from an earlier visit is dismissed and dropped here, so
        // none is left over when the screen returns.
        if(mProgressHUD != null && mProgressHUD.isShowing()){
            mProgressHUD.dismiss();
            mProgressHUD = null;
        }
        Hotel_Setting_Filter.check_onclick_intent = 1;
        Hotel_Debug.out(""+Hotel_Setting_Filter.check_onclick_intent);
        // Creates a fresh cancellation table on every start. All 5000 rows get the placeholder id
        // "123" and the marker "1". Rows from an earlier visit are lost, so a lookup by room id
        // finds nothing until the next info response rebuilds the table.
        myStringArray_isCancellation = new String[5000][2];
        for (int i = 0; i < myStringArray_isCancellation.length; i++) {
            myStringArray_isCancellation[i][0] = "123";
            myStringArray_isCancellation[i][1] = "1";
        }
    }

    /**
     * Shows a new modal spinner and stores it in pd. The policy handlers dismiss that field, so a
     * second LoadDing before the first request ends replaces the reference they will dismiss.
     */
    private void LoadDing(){
        String Message = getString(R.string.Loading);
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(Message+ " ...");
        pd.setIndeterminate(false);
        pd.show();
    }

    /**
     * Same request and caching as GetCancellationPolicy. Here a successful response goes to
     * Intentdata, which opens the booking screen, and no popover is shown.
     */
    public void GetCancellationPolicyIntent( final Context context, final String RoomId) {
        Hotel_Debug.out("globalvariable.myLnag.get(Key)5:"+globalvariable.myLnag.get("Key"));
        String APIURL = "https://affiliate-api.travel.example/v2/Hotel/GetCancellationPolicy";
        String USERNAME = "YOUR_USERNAME";
        String PASSWORD = "YOUR_PASSWORD";
        String SecretKey = "YOUR_SECRET_KEY";
        String Hash = USERNAME+md5(PASSWORD)+SecretKey;
        Hash = md5(Hash);

        HashMap<String, Object> Auth = new HashMap<String, Object>();
        Auth.put("Username", USERNAME);
        Auth.put("Password", PASSWORD);
        Auth.put("Hash", Hash);

        String Currency = (String)globalvariable.myCurrency.get("Currency");
        idlang = (String)globalvariable.myLnag.get("Key");
        Hotel_Debug.out("Language "+idlang);
        HashMap<String, Object> requestData = new HashMap<String, Object>();
        requestData.put("Authentication", Auth);
        requestData.put("Language", idlang);
        requestData.put("RoomId", RoomId);
        requestData.put("Currency", Currency);

        RequestParams params = new RequestParams();
        params.put("request", requestData);

        HashMap<String, Object> resultData = new HashMap<String, Object>();

        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443); //https
        client.setTimeout(120000);
        client.post(context, APIURL,params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String jsonString = null;
                jsonString = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out(RoomId+" "+jsonString);
                for (int i = 0; i < myStringArray_isCancellation.length; i++) {
                    if (myStringArray_isCancellation[i][0].equals(RoomId)) {
                        myStringArray_isCancellation[i][1] = jsonString;
                    }
                }
                Intentdata(jsonString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                Toast.makeText(context, R.string.Connection_Error, Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Dismisses the spinner and stores the raw policy JSON in globalvariable.Cancellation before
     * opening Hotel_InformationRoom, which takes it from there.
     */
    private void Intentdata(String jsonString) {
        pd.dismiss();
        globalvariable.Cancellation = jsonString;
        Intent myIntent = new Intent(Hotel_DetailDescription.this, Hotel_InformationRoom.class);
        startActivity(myIntent);
    }
}
