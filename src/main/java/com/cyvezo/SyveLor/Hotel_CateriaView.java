/*
 * Collects the criteria for a hotel search (destination, check-in and check-out dates, rooms,
 * adults and children), keeps them in the shared Hotel_Global singleton and in static fields of
 * other classes, then starts the search through APISearchHotelAvalible_Hotel. Local broadcasts
 * from other screens update the dates, the counters and the destination label, and can trigger a
 * search. The delegate callbacks parse the results, strip commas from prices, sort by distance and
 * then by price, filter by the star flags and open the result screen. They fall back once to a
 * city search when a coordinate search finds nothing. In change-date mode a single hotel is
 * fetched again by id with a direct HTTP post. Leaving the screen writes the dates back to
 * Hotel_FileConfix_GetHotelsAvailable.
 */
package com.cyvezo.SyveLor;

import EldaVel.APISearchHotelAvalible_Hotel;
import EldaVel.DelegateSearchHotelAvalible_Hotel;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Hotel;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_CateriaView extends FragmentActivity implements DelegateSearchHotelAvalible_Hotel, DialogInterface.OnCancelListener {

	private TextView locationDP ;
	private TextView checkinDPValue  ;
	private TextView checkoutDPValue1  ;
	private TextView nignTV;
	private Hotel_Stepper adultStep  ;
	private Hotel_Stepper childStep   ;
	private Hotel_Stepper roomStep   ;
	private Button  submitSearchBtn  ;
	/**
	 * Snapshot of the global counters and dates, taken in Setview_data when FormMain is false and
	 * written back by back(), so that edits on this form can be discarded.
	 */
	private int TmpAmountNight  ;
	private int TmpAmountRooms  ;
	private int TmpAmountAdults  ;
	private int TmpAmountChild  ;
	private GregorianCalendar TmpDateCheckin  ;
	private GregorianCalendar TmpDateCheckOut  ;
	private CaldroidFragment dialogCaldroidFragment_checkin ;
	private CaldroidFragment dialogCaldroidFragment_checkout;
	private RelativeLayout  searchlayoutselect  ;
	private RelativeLayout destionView;

	private TextView adultTV , childTV , roomTV , checkoutTV1 ,checkinTV ;
	/**
	 * Per-room guest limits, recomputed from the room count by updateMinAndMaxGuestPerRoom and
	 * used to bound the steppers and clamp the global counts when rooms change.
	 */
	private int MAXADULTS ,MAXCHILD,MINADULTS ,MINCHILD;


	private GetHotelMobileGeoSearch getHotelInfoGetHotelMobileGeoSearch;
	private String myLnag ;
	private Hotel_Global globalvariable;
	private Context mCon;
	/**
	 * Read from the "REFRESHCHANGE" intent extra, default false; when true, Setview_data runs
	 * submitSearch at once without waiting for a click.
	 */
	private Boolean REFRESHCHANGE;
	private ProgressHUD mProgressHUD;
	/**
	 * Becomes true only after a coordinate search returns data, and means a city fallback is still
	 * allowed. It is set back to false before that fallback is sent, so the fallback runs at most
	 * once per coordinate search.
	 */
	private Boolean search_lat_lon = false;
	/**
	 * Accumulates the hotels from location searches. dataSearchHotelAvalibleByLatLngFinish
	 * replaces it with an empty array before each location request, so only that request's hotels
	 * are sorted.
	 */
	private JSONArray locationHotels = new JSONArray();
	private Boolean FormMain = true ;
	private Button changeDateSearchBtn;
	private RelativeLayout layoutDestination;
	/**
	 * Refreshes the destination label whenever an "UpdateSearch" broadcast arrives; registered in
	 * Setview_data and unregistered in onDestroy.
	 */
	private BroadcastReceiver updateTitleSearch   = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			displayTitleSearch();
		}
	};
	@Override
	protected void attachBaseContext(Context newBase) {
		// The locale passed to LocaleHelper is fixed to "en" here and does not depend on the
		// language stored in Hotel_Global.
		String languageSetting = "en";
		super.attachBaseContext(LocaleHelper.onAttach(newBase,languageSetting));
	}
	/**
	 * Shows the blocking progress HUD with a message chosen by CHNAGE_SEARCH. showHotel resets
	 * that flag, so only the search after a change shows the "loading new hotels" text. This
	 * activity is passed as the HUD's cancel listener.
	 */
	public void hudLoad(){
		if(globalvariable.CHNAGE_SEARCH){

			this.mProgressHUD = com.cyvezo.SyveLor.ProgressHUD.show(this, getString(R.string.Loading_new_hotels), true, false,this);

		}else{
			this.mProgressHUD = com.cyvezo.SyveLor.ProgressHUD.show(this, getString(R.string.Please_Wait), true, false,this);

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);


		if (outState != null) {
			dialogCaldroidFragment_checkin.restoreStatesFromKey(outState,
					"CALDROID_SAVED_STATE");

		}

		if (dialogCaldroidFragment_checkout != null) {
			dialogCaldroidFragment_checkout.saveStatesToKey(outState,
					"DIALOG_CALDROID_SAVED_STATE");
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_cateriaview);
		// Hotel_FileConfix_GetHotelsAvailable.setIntant is reset on every creation of this screen.
		Hotel_FileConfix_GetHotelsAvailable.setIntant= 0;
		globalvariable = Hotel_Global.getInstance();
		// Setdata_Hotel must run before Setview_data, because Setview_data copies the dates it
		// stores in Hotel_FileConfix_GetHotelsAvailable into Hotel_Global and shows them.
		Setdata_Hotel();
		myLnag = (String) globalvariable.myLnag.get("Name");
		Setview_data();
		// Change-date mode. This branch runs after Setview_data because destionView,
		// layoutDestination and submitSearchBtn are only looked up there. The flag is cleared at
		// once, so the mode applies to this creation only, and the alternate button searches by
		// the remembered HotelID instead of by destination.
		if(globalvariable.changeDate ){
			destionView.setVisibility(View.VISIBLE);
			searchlayoutselect.setVisibility(View.GONE);
			layoutDestination.setVisibility(View.GONE);
			submitSearchBtn.setVisibility(View.GONE);
			globalvariable.changeDate = false;
			globalvariable.SearchByLocation = false;
			changeDateSearchBtn = (Button) findViewById(R.id.submitSearchtest);
			changeDateSearchBtn.setVisibility(View.VISIBLE);
			changeDateSearchBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Hotel_Debug.out("HotelID: after:: "+globalvariable.HotelID);
					GetHotelsAvailableByHotelId(Hotel_CateriaView.this,globalvariable.HotelID);
				}
			});
		}else{
			layoutDestination.setVisibility(View.VISIBLE);
			submitSearchBtn.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Resets the search defaults each time the screen is created: 1 night, 2 adults, 0 children
	 * and 1 room. Check-in is today, and check-out is derived by Hotel_DateUtilities.DateCalculate
	 * from today with the one-night count. The same two dates go to
	 * Hotel_FileConfix_GetHotelsAvailable and to Insuran_FileConfix.
	 */
	private void Setdata_Hotel(){
		int amountNightS = Integer.parseInt("1") ;
		int amountAdults = Integer.parseInt("0") ;
		int amountRooms = Integer.parseInt("1");
		globalvariable.AmountNight = 1;
		globalvariable.AmountAdults = 2;
		globalvariable.AmountChild = amountAdults;
		globalvariable.AmountRooms = amountRooms;
		GregorianCalendar dateCheckin  = Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(), 0);
		GregorianCalendar dateCheckOut =
				Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(), 0), amountNightS);
		Hotel_Debug.out(dateCheckOut);
		Hotel_FileConfix_GetHotelsAvailable.DateCheckin = dateCheckin;
		Hotel_FileConfix_GetHotelsAvailable.DateCheckOut = dateCheckOut;
		Insuran_FileConfix.DateCheckin = dateCheckin;
		Insuran_FileConfix.DateCheckOut = dateCheckOut;
	}
	private void Setview_data(){
		// Both calendar fragments must exist before Setdata_HotelS below. updateValueCheckin and
		// updateValueCheckOut call Setdata_HotelS again whenever their fragment field is null, and
		// that call calls them back in turn.
		dialogCaldroidFragment_checkin = new CaldroidFragment();
		dialogCaldroidFragment_checkout = new CaldroidFragment();

		REFRESHCHANGE = (Boolean) getIntent().getBooleanExtra("REFRESHCHANGE", false);
		// The four local receivers registered here match the four unregistered in onDestroy; any
		// new one needs both calls.
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("UpdateCateria"));
		LocalBroadcastManager.getInstance(this).registerReceiver(submitReceiver, new IntentFilter("SUBMITSERCH"));
		LocalBroadcastManager.getInstance(this).registerReceiver(stepperReceiver, new IntentFilter("Stepper"));
		LocalBroadcastManager.getInstance(this).registerReceiver(updateTitleSearch, new IntentFilter("UpdateSearch"));
		globalvariable = Hotel_Global.getInstance();
		// locationDP must be looked up before displayTitleSearch is called just below, since that
		// method writes into it.
		locationDP = 	(TextView) findViewById(R.id.locationDP);

		// Any latitude other than zero switches on search near the device. Zero leaves it off.
		if(API_Location_Center_data.latitude != 0D){
			globalvariable.SearchByLocation = true;
			displayTitleSearch();
		}else{
			globalvariable.SearchByLocation = false;
			displayTitleSearch();
		}

		actionbarInit();
		submitSearchBtn  = (Button) findViewById(R.id.submitSearch);
		// The night, date and label views must be found before Setdata_HotelS, which fills them
		// through updateValueCheckin and updateValueCheckOut.
		nignTV  = (TextView) findViewById(R.id.nignTV);

		checkinTV = (TextView) findViewById(R.id.checkinTV);
		checkoutTV1 = (TextView) findViewById(R.id.checkinTV1);
		roomTV = (TextView) findViewById(R.id.roomTV);
		adultTV = (TextView) findViewById(R.id.adultTV);
		childTV = (TextView) findViewById(R.id.childTV);

		checkinDPValue  = (TextView) findViewById(R.id.checkinDP);
		checkoutDPValue1  = (TextView) findViewById(R.id.checkinDP1);
//======START CHECKIN AND CHECKOUT ========//
		Setdata_HotelS();

		initDisplay();
		//=== initial Stepper ===//
		adultStep = (Hotel_Stepper) findViewById(R.id.adultStepper);
		childStep = (Hotel_Stepper) findViewById(R.id.childStepper);
		roomStep = (Hotel_Stepper) findViewById(R.id.roomStepper);

		// The tag strings set on the steppers are the keys that stepperReceiver matches ("ADULTS",
		// "CHILD", "ROOM").
		adultStep.setValue(globalvariable.AmountAdults);
		adultStep.disableMinOrMaxValue();
		adultStep.setTagString("ADULTS");

		childStep.setValue(globalvariable.AmountChild);
		childStep.disableMinOrMaxValue();
		childStep.setTagString("CHILD");

		// The room count is bounded to 1 through 9. The adult and child bounds follow from it in
		// updateMinAndMaxGuestPerRoom.
		roomStep.setMinimum(Integer.parseInt("1"));
		roomStep.setMaximum(Integer.parseInt("9"));
		roomStep.setValue(globalvariable.AmountRooms);
		roomStep.disableMinOrMaxValue();
		roomStep.setTagString("ROOM");

		// Must come after all three steppers are found, because setMaxAndMinStep writes bounds
		// into adultStep and childStep.
		updateMinAndMaxGuestPerRoom();
		if (!FormMain){
			Hotel_Debug.out("CASE1");
			//==== keep Tmp Data is case user change in this form ====
			TmpAmountNight = globalvariable.AmountNight;
			TmpAmountRooms = globalvariable.AmountRooms;
			TmpAmountAdults = globalvariable.AmountAdults;
			TmpAmountChild = globalvariable.AmountChild;
			TmpDateCheckin = globalvariable.DateCheckin;
			TmpDateCheckOut = globalvariable.DateCheckOut;
		}

		searchlayoutselect = (RelativeLayout) findViewById(R.id.searchlayoutselect);

		RelativeLayout slotcalendar = (RelativeLayout) findViewById(R.id.slotcalendar);
		slotcalendar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The check-in slot clears HotelcheckOut and sets the product type to "Hotel"
				// before opening the calendar screen. The check-out slot below sets HotelcheckOut
				// to true and leaves the product type unchanged.
				Hotel_FileConfix_GetHotelsAvailable.HotelcheckOut = false;
				Hotel_FileConfix_GetHotelsAvailable.CheckTypeProductcalendar="Hotel";
				Intent intent = new Intent(Hotel_CateriaView.this, CalendarViewSearchHotel.class);
				startActivity(intent);
			}
		});

		RelativeLayout slotcalendar1 = (RelativeLayout) findViewById(R.id.slotcalendar1);
		slotcalendar1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Hotel_FileConfix_GetHotelsAvailable.HotelcheckOut = true;
				Intent intent = new Intent(Hotel_CateriaView.this, CalendarViewSearchHotel.class);
				startActivity(intent);
			}
		});


		// This is the same view as searchlayoutselect, so tapping the destination row runs the GPS
		// check and then opens the location search.
		RelativeLayout locationLayout  = (RelativeLayout) findViewById(R.id.searchlayoutselect);
		locationLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchlocationView();
			}

		});

		// When REFRESHCHANGE is set, the search starts during setup, before the button listener is
		// attached.
		if ( REFRESHCHANGE)
		{
			submitSearch();
		}
		submitSearchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitSearch();
			}

		});
		destionView = (RelativeLayout) findViewById(R.id.searchlayoutDestination);
		layoutDestination = (RelativeLayout) findViewById(R.id.layoutDestination);

		// FormMain picks the button text: a search label with the destination row shown, or a
		// "Done" label with the row hidden.
		if (FormMain)
		{
			Hotel_Debug.out("CASE2");

			destionView.setVisibility(View.VISIBLE);
			submitSearchBtn.setText(getResources().getString(R.string.Search_Hotel));
		}
		else
		{
			destionView.setVisibility(View.GONE);
			submitSearchBtn.setText(getResources().getString(R.string.Done));
		}

	}

	/**
	 * Recomputes the night count from the two dates and empties the old filters. It then
	 * dispatches on the selected location's table_slug to a coordinate search, a device-location
	 * search or a plain destination search, or shows a prompt when nothing is selected.
	 */
	private void submitSearch ()
	{
		// cacheStatus is reset to "0" before each request; the result handlers store the value the
		// server returns.
		Hotel_Setting_Filter.cacheStatus = "0";
		String checkin = new SimpleDateFormat("M/dd/yyyy").format(globalvariable.DateCheckin.getTime());
		String checkOut = new SimpleDateFormat("M/dd/yyyy").format(globalvariable.DateCheckOut.getTime());
		try
		{
			SimpleDateFormat formatter = new SimpleDateFormat("M/dd/yyyy");
			Date date1 = formatter.parse(checkin);
			Date date2 = formatter.parse(checkOut);

			// Formatting to M/dd/yyyy and parsing back drops the time of day, so only whole days
			// are compared. abs makes the order irrelevant, and the quotient is rounded, so a
			// 23-hour day at a daylight-saving change still counts. Two midnights three days apart
			// differ by 259,200,000 ms, and 259,200,000 / 86,400,000 gives 3.
			long different = Math.abs(date1.getTime() - date2.getTime());
			long secondsInMilli = 1000;
			long minutesInMilli = secondsInMilli * 60;
			long hoursInMilli = minutesInMilli * 60;
			long daysInMilli = hoursInMilli * 24;
			long elapsedDays = Math.round((double) different / daysInMilli);
			// If parsing or the int conversion fails, the empty catch leaves AmountNight at its
			// previous value.
			globalvariable.AmountNight = safeLongToInt(elapsedDays);
		}
		catch (Exception e)
		{

		}

		// The previous price, star and area filter selections are emptied before every new search.
		globalvariable.FilterPrices.clear();
		globalvariable.FilterStars.clear();
		globalvariable.FilterArea.clear();
		APISearchHotelAvalible_Hotel API = new APISearchHotelAvalible_Hotel(this);

		if(globalvariable.SelectedLocation != null){
			Hotel_Debug.out("thiscase2");


			globalvariable.SearchByLocation = false;
			JSONObject selectobject = globalvariable.SelectedLocation;
			String tableSlug = null;
			try {
				tableSlug = selectobject.getString("table_slug");
			} catch (JSONException e) {
				e.printStackTrace();
			}


			// The HUD is shown only on this branch. Every failure path in the callbacks dismisses
			// it, and onStart dismisses any HUD still showing.
			hudLoad();
			Hotel_Debug.out("thiscase3");

			// Airports, landmarks and areas are searched by their own coordinates, read from the
			// keys "latitude" and "longtitude" as spelled in the data. A failed read leaves the
			// previous latitudeS or longitudeS. The reply arrives in
			// dataSearchHotelAvalibleByLatLngFinish.
			if(tableSlug.equals("airport") || tableSlug.equals("landmark") || tableSlug.equals("area"))
			{
				Hotel_Debug.out("thiscase4");

				try {
					API_Location_Center_data.latitudeS = globalvariable.SelectedLocation.getDouble("latitude");
					Hotel_Debug.out("thiscase4"+globalvariable.SelectedLocation.getDouble("latitude"));

				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					API_Location_Center_data.longitudeS = globalvariable.SelectedLocation.getDouble("longtitude");
					Hotel_Debug.out("4"+globalvariable.SelectedLocation.getDouble("longtitude"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
					globalvariable.SearchByLocation = false;
					search_lat_lon = false;
					API.SeachHotelAvalibleByLatLng(getApplicationContext(),API_Location_Center_data.latitudeS , API_Location_Center_data.longitudeS);
			}
			else if(tableSlug.equals("aroundme")){
				Hotel_Debug.out("thiscase5");
				globalvariable.SearchByLocation =  true;
				search_lat_lon = false;

				//================ NEW Lat Lon ============
				API_Location_Center_data.latitudeS  = API_Location_Center_data.latitude;
				API_Location_Center_data.longitudeS  = API_Location_Center_data.longitude;


				API.SeachHotelAvalibleByLatLng(getApplicationContext(),API_Location_Center_data.latitude , API_Location_Center_data.longitude);
			}
			else{
				Hotel_Debug.out("thiscase6");
				search_lat_lon = false;
				globalvariable.SearchByLocation = false;
				API.SeachHotelAvalible(getApplicationContext(),globalvariable.SelectedLocation);
			}
		}
		else{
			Hotel_Debug.out("thiscase7");
			// With no selection, SearchByLocation picks which prompt is shown: enabling location
			// services, or choosing a destination. No request is sent.
			if(globalvariable.SearchByLocation){
				double mLatitude = API_Location_Center_data.latitude;

				popup(null, getString(R.string.To_enable_please_go_to_Settings_and_turn_on_Location_Service_for_TripleAsia_applications),0,getString(R.string.Done));

			}else{
				popup(null, getString(R.string.Please_Select_Destinations),0,getString(R.string.Done));
			}
		}
	}
	/**
	 * Shows body in a dialog that setCancelable(false) keeps open until its single button is
	 * pressed; the button's handler does nothing beyond that dismissal.
	 */
	public void popup(String title,String body,final int typePop,String btnOK)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setMessage(body);
		builder.setPositiveButton(btnOK, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id)
			{

			}
		});

		builder.show();


	}
	private void setMaxAndMinStep(){
		adultStep.setMinimum(MINADULTS);
		adultStep.setMaximum(MAXADULTS);

		childStep.setMinimum(MINCHILD);
		childStep.setMaximum(MAXCHILD);
	}
	/**
	 * Picks the destination label. Without a location search, it shows a prompt when nothing is
	 * selected, otherwise the selection's display_name. With a location search, it shows the
	 * selection's display_name, or the near-me text when nothing is selected. Shown names are also
	 * cached in displayLocation.
	 */
	private void displayTitleSearch(){
		if(!globalvariable.SearchByLocation){
			if(globalvariable.SelectedLocation == null){
				locationDP.setText(R.string.Search_Destinations);

			}else{
				String displayName = null;
				try {
					displayName = (String) globalvariable.SelectedLocation.get("display_name");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				globalvariable.displayLocation = displayName;
				locationDP.setText(displayName );
			}
		}else{
			if(globalvariable.SelectedLocation != null){

				try {
					locationDP.setText((String) globalvariable.SelectedLocation.get("display_name"));
					globalvariable.displayLocation =(String) globalvariable.SelectedLocation.get("display_name");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{

				if(globalvariable.SearchByLocation){
					locationDP.setText(R.string.Find_hotel_near_me);
					globalvariable.displayLocation =  getResources().getString(R.string.Find_hotel_near_me);
				}else
				{
					locationDP.setText(R.string.Search_Destinations);
				}

			}

		}
	}
	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(stepperReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(submitReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(updateTitleSearch);
		super.onDestroy();

	}
	/**
	 * Applies counter changes sent as a "Stepper" broadcast with a "tag" and an int "value"
	 * (default 0). NIGHT moves check-out to check-in plus the new night count. ADULTS and CHILD
	 * only store the value.
	 */
	private BroadcastReceiver stepperReceiver   = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String tag = intent.getStringExtra("tag");
			int value = intent.getIntExtra("value", 0);


			if(tag.equals("NIGHT")){
				globalvariable.AmountNight = value;
				GregorianCalendar DateCheckin = new GregorianCalendar();
				DateCheckin.setTime(
						(Hotel_DateUtilities.GregorianToDate(globalvariable.DateCheckin)));
				GregorianCalendar MytempDate = Hotel_DateUtilities.DateCalculate(DateCheckin, globalvariable.AmountNight);
				globalvariable.DateCheckOut = MytempDate;
				updateValueCheckin();
				updateValueCheckOut();
			}else if(tag.equals("ADULTS")){

				globalvariable.AmountAdults = value;
			}
			else if(tag.equals("CHILD")){

				globalvariable.AmountChild = value;
			}
			else if(tag.equals("ROOM")){

				// A room change recomputes the limits and clamps the stored counts into them.
				// Going from 3 rooms to 1 with 6 adults and 5 children gives max adults 4 and max
				// children 2, so both steppers are reset to 4 and 2. Going from 1 room to 2 with 3
				// adults gives the range 2..8, and 3 stays.
				globalvariable.AmountRooms = value;
				updateMinAndMaxGuestPerRoom();

				if(globalvariable.AmountAdults < MINADULTS){

					globalvariable.AmountAdults = MINADULTS;
					adultStep.setValue(globalvariable.AmountAdults);
				}
				if(globalvariable.AmountAdults > MAXADULTS){
					globalvariable.AmountAdults = MAXADULTS;
					adultStep.setValue(globalvariable.AmountAdults);
				}

				// The child minimum is always 0, so only the upper bound needs clamping.
				if(globalvariable.AmountChild > MAXCHILD){
					globalvariable.AmountChild = MAXCHILD;
					childStep.setValue(globalvariable.AmountChild);
				}


			}


		}
	};
	/**
	 * Reformats both date labels from the global dates whenever an "UpdateCateria" broadcast
	 * arrives.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			updateValueCheckin();
			updateValueCheckOut();
		}
	};
	/**
	 * A "SUBMITSERCH" broadcast starts the same search as the button.
	 */
	private BroadcastReceiver submitReceiver   = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			submitSearch();
		}
	};

	/**
	 * Formats the check-in date with the pattern "EE dd MMM yyyy" (short weekday, two-digit day,
	 * short month, year). If formatting throws, for example with no date set, the dates are
	 * reloaded from Hotel_FileConfix_GetHotelsAvailable through Setdata_HotelS.
	 */
	private void updateValueCheckin() {
		if(dialogCaldroidFragment_checkin != null){
		      	/*date Check in*/
			SimpleDateFormat formater = new SimpleDateFormat("EE dd MMM yyyy");

			String dateValueBox = "";
			try{
				dateValueBox = formater.format(globalvariable.DateCheckin.getTime());
			}catch(Exception e){
				e.printStackTrace();
				Setdata_HotelS();
			}



			checkinDPValue.setText(dateValueBox);
		}else{
			Setdata_HotelS();
		}
	}
	/**
	 * Copies the stored dates from Hotel_FileConfix_GetHotelsAvailable into Hotel_Global and
	 * redraws both labels; it is the recovery path of both update methods.
	 */
	private void Setdata_HotelS(){
		globalvariable.DateCheckin = Hotel_FileConfix_GetHotelsAvailable.DateCheckin;
		globalvariable.DateCheckOut = Hotel_FileConfix_GetHotelsAvailable.DateCheckOut;
		updateValueCheckin();
		updateValueCheckOut();
	}
	/**
	 * Besides the check-out date, this sets the night text. The singular form is used only when
	 * AmountNight is exactly 1, so 0 and 2 or more take the plural.
	 */
	private void updateValueCheckOut() {

		if(dialogCaldroidFragment_checkout != null){
			String dateValueBoxCheckout = "";
			SimpleDateFormat formater1 = new SimpleDateFormat("EE dd MMM yyyy");


			try{
				dateValueBoxCheckout = formater1.format(globalvariable.DateCheckOut.getTime());

			}catch(Exception e){
				e.printStackTrace();
				Setdata_HotelS();
			}




			if(globalvariable.AmountNight == 1){
				nignTV.setText(globalvariable.AmountNight+"  "+getString(R.string.Night));
			}else{
				nignTV.setText(globalvariable.AmountNight+"  "+getString(R.string.Nights));
			}
			checkoutDPValue1.setText(dateValueBoxCheckout );
		}else{
			Setdata_HotelS();
		}

	}
	/**
	 * The location search screen opens only when isGpsEnabled accepts the current location mode;
	 * otherwise the user is offered the location settings.
	 */
	private void searchlocationView (){

		boolean isGPSEnabled = isGpsEnabled(Hotel_CateriaView.this);
		if(isGPSEnabled){
			Intent  intent = new Intent(Hotel_CateriaView.this,Hotel_LocationSearch.class);
			startActivity(intent);

		}else{
			showGPSDisabledAlertToUser();
		}


	}
	private void calendarView_checkout (){
		calendarViewcheckout();

	}

	/**
	 * The child label is built from the "Children" and "years" strings around the range 2-9, in
	 * the form <Children> (2-9 <years>).
	 */
	private void initDisplay() {



		checkinTV.setText(getString(R.string.Check_in));
		checkoutTV1.setText(getString(R.string.Check_out));
		roomTV.setText(getString(R.string.Room));
		adultTV.setText(getString(R.string.Adult));
		String year = getString(R.string.years);
		String minYear = "2";
		String maxYear = "9";
		String child = getString(R.string.Children) +" (" +minYear + "-" +maxYear + " "+year+")";
		childTV.setText(child);
	}
	/**
	 * Derives guest limits from the room count: adults from one per room to four per room,
	 * children from 0 to two per room. With 3 rooms adults may be 3..12 and children 0..6; the
	 * limits are then pushed to the steppers.
	 */
	private void updateMinAndMaxGuestPerRoom(){
		MINADULTS        = globalvariable.AmountRooms;
		int maxRoomAdult = Integer.parseInt("4");
		MAXADULTS        = (globalvariable.AmountRooms * maxRoomAdult);
		MINCHILD		 = 0;
		int maxRoomChild = Integer.parseInt("2");
		MAXCHILD 		 = globalvariable.AmountRooms * maxRoomChild;

		setMaxAndMinStep();


	}
	/**
	 * Sets up the action bar with an up arrow, a transparent icon, a title in white font markup
	 * and a solid background colour, then applies the app font to the bar's container view.
	 */
	private void actionbarInit() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);

		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		String version = getResources().getString(R.string.Hotel);

		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+version+" </font>"));

		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}

	public  View getActionBarView() {

		Window window = this.getWindow();

		View v = window.getDecorView();


		// The bar container is looked up by its platform resource name; getIdentifier returns 0
		// when no such id exists.
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");


		return v.findViewById(resId);
	}
	/**
	 * The home arrow, the back key and onBackPressed all run back() before finish(), so the dates
	 * are written back on every exit path.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				back();
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			back();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onBackPressed() {
		back();
		finish();
	}
	/**
	 * Writes the current dates to Hotel_FileConfix_GetHotelsAvailable and sets check_date to 1 for
	 * the screen returned to. When FormMain is false, it restores the snapshot taken in
	 * Setview_data so edits here are discarded.
	 */
	private void back(){
		Hotel_FileConfix_GetHotelsAvailable.DateCheckin = globalvariable.DateCheckin;
		Hotel_FileConfix_GetHotelsAvailable.DateCheckOut = globalvariable.DateCheckOut;
		Hotel_FileConfix_GetHotelsAvailable.check_date = 1;

		if (!FormMain)
		{
			globalvariable.AmountNight =  TmpAmountNight;
			globalvariable.AmountRooms = TmpAmountRooms;
			globalvariable.AmountAdults = TmpAmountAdults;
			globalvariable.AmountChild =  TmpAmountChild;
			globalvariable.DateCheckin = TmpDateCheckin;
			globalvariable.DateCheckOut = TmpDateCheckOut;
		}
	}

	@Override
	public void dataSearchHotelAvalibleFinish(HashMap<String, Object> resultData) {
		Hotel_Debug.out(resultData);
		Hotel_Debug.out("RESULTDATATA :: "+resultData);
		// Plain destination and hotel searches all end in showHotel, which branches on the
		// result's "Type".
		showHotel(resultData);


	}

	@Override
	public void dataSearchHotelAvalibleByLatLngFinish(HashMap<String, Object> resultData) {
		Hotel_Debug.out(resultData);

		// On success, the geo-search JSON in "Data" is read with Gson. Its first output supplies
		// the nearby areas, a table_slug and an id. These form the new SelectedLocation for a
		// location search whose reply comes to dataSearchHotelAvalibleFinishLocation. Setting
		// search_lat_lon first keeps the city fallback available for that reply.
		if ((Boolean) resultData.get("status"))
		{
			search_lat_lon = true;
			String jsonStr = (String) resultData.get("Data");
			Hotel_Debug.out("  "+jsonStr);

			Gson gson = new Gson();
			getHotelInfoGetHotelMobileGeoSearch = gson.fromJson(jsonStr, GetHotelMobileGeoSearch.class);


			// Starting with an empty array keeps hotels from an earlier location search out of
			// this one.
			locationHotels = new JSONArray();

			ArrayList<String> dataarea_nearby = new ArrayList<>();
			for (int i = 0; i < getHotelInfoGetHotelMobileGeoSearch.getOutput().get(0).getArea_nearby().size(); i++) {
				dataarea_nearby.add( getHotelInfoGetHotelMobileGeoSearch.getOutput().get(0).getArea_nearby().get(i));
				Hotel_Debug.out("getArea_nearby : " + getHotelInfoGetHotelMobileGeoSearch.getOutput().get(0).getArea_nearby().get(i) );
			}
			JSONObject selectobject = new JSONObject();
			try {
				APISearchHotelAvalible_Hotel API = new APISearchHotelAvalible_Hotel(this);
				selectobject.put("table_slug",getHotelInfoGetHotelMobileGeoSearch.getOutput().get(0).getTable_slug());
				selectobject.put("id",getHotelInfoGetHotelMobileGeoSearch.getOutput().get(0).getId());
				globalvariable.SelectedLocation  = selectobject;
				API.SeachHotelAvalibleLocation(getApplicationContext(),selectobject,dataarea_nearby);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			// On failure the server's "Error" text is shown. The HUD is dismissed inside its own
			// try, so a missing HUD cannot break the popup path.
			popup(null,(String) resultData.get("Error"),0,getString(R.string.Done));

			try{
				this.mProgressHUD.dismiss();
			}catch (Exception e)
			{

			}
		}
	}
	/**
	 * Opens the check-out calendar. It highlights the current check-in and check-out days, allows
	 * dates from the day after check-in to one month after it, and opens on the check-out month.
	 * The listener is attached after show.
	 */
	private void calendarViewcheckout()
	{
		//===== Calendar checkout ======//


		dialogCaldroidFragment_checkout = new CaldroidFragment();
		Bundle bundle = new Bundle();

		// 1 :: Set Date WhileCheckin and check out
		GregorianCalendar tempDate = new GregorianCalendar();
		tempDate.set(Calendar.MONTH, globalvariable.DateCheckin.getTime().getMonth());
		tempDate.set(Calendar.DATE, globalvariable.DateCheckin.getTime().getDate());
		Date DateInitDisplayCheckin = tempDate.getTime();


		tempDate.set(Calendar.MONTH,  globalvariable.DateCheckOut.getTime().getMonth() );
		tempDate.set(Calendar.DATE, globalvariable.DateCheckOut.getTime().getDate());
		Date DateInitDisplayCheckOut	 = tempDate.getTime();

		dialogCaldroidFragment_checkout.setSelectedDates(DateInitDisplayCheckin, DateInitDisplayCheckOut);
		// 0 :: Clear Date
		GregorianCalendar dateTemp = new GregorianCalendar();

		Date DateClearMin	 = globalvariable.DateCheckin.getTime();
		dateTemp = new GregorianCalendar();
		Date DateClearMax	 = globalvariable.DateCheckOut.getTime();
		ColorDrawable blue = new ColorDrawable(getResources()
				.getColor(R.color.blue_calendar));

		dialogCaldroidFragment_checkout.setBackgroundDrawableForDate(blue, DateClearMin);
		dialogCaldroidFragment_checkout.setBackgroundDrawableForDate(blue, DateClearMax);
		bundle.putString("dialogTitle", getString(R.string.Check_out));
		// min date is the day after check-in
		dateTemp = new GregorianCalendar();
		// Calendar.getTime returns a new Date on each call, so moving minDate and maxDate leaves
		// DateCheckin itself untouched. Date.setDate and setMonth roll over, so the 31st plus one
		// day becomes the 1st of the next month.
		Date minDate = globalvariable.DateCheckin.getTime();
		minDate.setDate( globalvariable.DateCheckin.getTime().getDate()+1);
		// max date is one month after check-in
		dateTemp = new GregorianCalendar();
		Date maxDate = globalvariable.DateCheckin.getTime();
		maxDate.setMonth(
				globalvariable.DateCheckin.getTime().getMonth()+1);
		// set current month and year
		Calendar cal = Calendar.getInstance();
		Calendar mToDate =  globalvariable.DateCheckOut;
		// Calendar months are 0-based, while the bundle is given a 1-based month, hence the + 1.
		bundle.putInt("month", mToDate.get(Calendar.MONTH) + 1);
		bundle.putInt("year", mToDate.get(Calendar.YEAR));




		dialogCaldroidFragment_checkout.setMinDate(minDate);
		dialogCaldroidFragment_checkout.setMaxDate(maxDate);

		dialogCaldroidFragment_checkout.setArguments(bundle);


		dialogCaldroidFragment_checkout.show(getSupportFragmentManager(), "CALDROID_DIALOG_FRAGMENT");
		dialogCaldroidFragment_checkout.setCaldroidListener(listenerout);
	}
	/**
	 * Opens the check-in calendar limited to today through one year ahead, with the current
	 * check-in highlighted and the view opened on its month.
	 */
	private void calendarView (){
		//===== Calendar checkIN ======//

		dialogCaldroidFragment_checkin = new CaldroidFragment();
		Bundle bundle = new Bundle();

		Date currentDate = new Date();
		Calendar calendarDateobj = Calendar.getInstance();
		calendarDateobj.add(Calendar.YEAR, 1);


		bundle.putString("dialogTitle", getString(R.string.Check_in));
		dialogCaldroidFragment_checkin.setMinDate(currentDate);
		dialogCaldroidFragment_checkin.setMaxDate(calendarDateobj.getTime());
		// 1 :: Set Date WhileCheckin
		Date DateInitDisplay = Hotel_DateUtilities.GregorianToDate(globalvariable.DateCheckin);
		ColorDrawable blue1 = new ColorDrawable(getResources()
				.getColor(R.color.blue_calendar));
		dialogCaldroidFragment_checkin.setBackgroundDrawableForDate(blue1, DateInitDisplay);
		// 2 :: Set Date WhileCheckin For Display
		Calendar cal = Calendar.getInstance();
		Calendar mToDate =  globalvariable.DateCheckin;
		bundle.putInt("month", mToDate.get(Calendar.MONTH) + 1);
		bundle.putInt("year", mToDate.get(Calendar.YEAR));
		dialogCaldroidFragment_checkin.setArguments(bundle);

		dialogCaldroidFragment_checkin.show(getSupportFragmentManager(), "CALDROID_DIALOG_FRAGMENT");
		dialogCaldroidFragment_checkin.setCaldroidListener(listener);

	}
	/**
	 * Picking a check-in keeps the stay length: check-out becomes the new check-in plus
	 * AmountNight, both labels are redrawn and the dialog closes.
	 */
	final CaldroidListener listener = new CaldroidListener() {
		@Override
		public void onSelectDate(java.util.Date date, View view) {


			Calendar cal = new GregorianCalendar();
			cal.setTime(date);

			globalvariable.DateCheckin = (GregorianCalendar) cal;


			GregorianCalendar datetemp = new GregorianCalendar();
			datetemp.setTime(date);

			globalvariable.DateCheckOut = Hotel_DateUtilities.DateCalculate(datetemp,globalvariable.AmountNight);
			updateValueCheckin();
			updateValueCheckOut();

			dialogCaldroidFragment_checkin.dismiss();


		}

		@Override
		public void onChangeMonth(int month, int year) {
		}

		@Override
		public void onLongClickDate(java.util.Date date, View view) {
		}

		@Override
		public void onCaldroidViewCreated() {
		}

	};
	/**
	 * Picking a check-out recomputes AmountNight from the two dates the same way submitSearch
	 * does. On a parse or conversion error the old count stays and only the exception is printed.
	 */
	final CaldroidListener listenerout = new CaldroidListener() {
		@Override
		public void onSelectDate(java.util.Date date, View view) {

			Calendar cal = new GregorianCalendar();
			cal.setTime(date);

			globalvariable.DateCheckOut = (GregorianCalendar) cal;

			Calendar cal_after = globalvariable.DateCheckOut;
			Calendar cal_before = globalvariable.DateCheckin;
			String checkin = new SimpleDateFormat("M/dd/yyyy").format(cal_before.getTime());
			String checkOut = new SimpleDateFormat("M/dd/yyyy").format(cal_after.getTime());
			try
			{
				SimpleDateFormat formatter = new SimpleDateFormat("M/dd/yyyy");
				Date date1 = formatter.parse(checkin);
				Date date2 = formatter.parse(checkOut);

				long different = Math.abs(date1.getTime() - date2.getTime());
				long secondsInMilli = 1000;
				long minutesInMilli = secondsInMilli * 60;
				long hoursInMilli = minutesInMilli * 60;
				long daysInMilli = hoursInMilli * 24;
				long elapsedDays = Math.round((double) different / daysInMilli);
				globalvariable.AmountNight = safeLongToInt(elapsedDays);
			}
			catch (Exception e)
			{
				System.out.println("exception " + e);

			}
			updateValueCheckin();
			updateValueCheckOut();

			dialogCaldroidFragment_checkout.dismiss();
		}



		@Override
		public void onChangeMonth(int month, int year) {
		}

		@Override
		public void onLongClickDate(java.util.Date date, View view) {
		}

		@Override
		public void onCaldroidViewCreated() {
		}


	};
	/**
	 * Narrows a day count to int, or throws if the value does not fit. 3 comes back as 3.
	 * 3,000,000,000 is above the int maximum of 2,147,483,647, so the cast gives -1,294,967,296,
	 * the round trip differs, and IllegalArgumentException is thrown; the callers catch it and
	 * keep their old night count.
	 */
	public int safeLongToInt(long l) {
		int i = (int) l;
		if ((long) i != l) {
			throw new IllegalArgumentException
					(l + " cannot be cast to int without changing its value.");
		}
		return i;
	}

	/**
	 * Result of the location search. New hotels are appended to locationHotels, prices are
	 * normalised, the list is sorted and filtered by star, and the results screen opens. An empty
	 * result triggers the city fallback once.
	 */
	@Override
	public void dataSearchHotelAvalibleFinishLocation(HashMap<String, Object> resultData) {
		if((Boolean) resultData.get("status")){
			Hotel_Setting_Filter.check_onclick_intent=0;
			JSONArray data = (JSONArray) resultData.get("Data");
			JSONObject jsonObjectHotelsList = new JSONObject();
			try {
				jsonObjectHotelsList =  (JSONObject) data.get(0);

				for(int i=0; i< jsonObjectHotelsList.getJSONArray("hotelsList").length() ; i++){
					locationHotels.put(jsonObjectHotelsList.getJSONArray("hotelsList").get(i));

				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				// sessionSearch and cacheStatus from the reply are kept in Hotel_Setting_Filter
				// statics. If the keys are missing, the values from before remain.
				Hotel_Setting_Filter.SessionSearch = jsonObjectHotelsList.getString("sessionSearch");
				Hotel_Setting_Filter.cacheStatus = jsonObjectHotelsList.getString("cacheStatus");
				Hotel_Debug.out("cacheStatus0 ::" + Hotel_Setting_Filter.cacheStatus);
				Hotel_Debug.out("sessionSearch "+Hotel_Setting_Filter.SessionSearch);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}






			// Commas are removed from each priceToday so it can be sorted as a number; "1,250.00"
			// is stored as "1250.00". Objects are changed in place inside locationHotels.
			for(int i=0;i<locationHotels.length();i++){
				JSONObject dataObj = null;
				try {
					dataObj = locationHotels.getJSONObject(i);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				String priceToday  = null;
				try{
					priceToday = dataObj.getString("priceToday");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				priceToday = Hotel_Util.stringByReplacingOccurrencesOfString(priceToday,",","");
				try {
					dataObj.put("priceToday", priceToday);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}


			List<JSONObject> jsonValues = Hotel_UtilSorting.JSONArrayToList(locationHotels);


			// The hotels are first ordered by distance, computed by Hotel_Util.ValueDistiantions
			// from the device coordinates with "K". That order is then sorted again by priceToday
			// ascending.
			Hotel_FileConfix_GetHotelsAvailable.sortDistination = Hotel_UtilSorting.sortTypeDouble(Hotel_Util.ValueDistiantions(locationHotels, API_Location_Center_data.latitude, API_Location_Center_data.longitude,"K"), "Distination", "ASC");

			//===== Sorting Low to high Ratecalendar ======//


			List<JSONObject> jsonValues_ = Hotel_UtilSorting.JSONArrayToList(Hotel_FileConfix_GetHotelsAvailable.sortDistination);


			Hotel_FileConfix_GetHotelsAvailable.price_todayASC = Hotel_UtilSorting.sortTypeDouble(jsonValues_, "priceToday", "ASC");
			Hotel_Debug.out("price_todayASCOld :: "+Hotel_FileConfix_GetHotelsAvailable.price_todayASC);

			JSONArray myTmpData = new JSONArray();
			// The six star flags line up with the digits "5" down to "0". For each set flag, every
			// hotel whose starRating starts with that digit is appended in price order. With only
			// flags 0 and 2 set, 5-star hotels come first, each group by price, then 3-star; a
			// "4.5" rating falls in the "4" group.
			String []Filter_blStar_RatingsValue = {"5","4","3","2","1","0"} ;
			for(int z = 0; z < Hotel_Setting_Filter.Filter_blStar_RatingS.length; z++){

				try
				{
					if(Hotel_Setting_Filter.Filter_blStar_RatingS[z]){
						JSONObject hotel ;
						for(int k=0;k<Hotel_FileConfix_GetHotelsAvailable.price_todayASC.length();k++){
							hotel = Hotel_FileConfix_GetHotelsAvailable.price_todayASC.getJSONObject(k);
							String star_rating = hotel.getString("starRating");

							if (star_rating.startsWith(Filter_blStar_RatingsValue[z]))
							{

								myTmpData.put(hotel);
							}
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			// The filtered list becomes both the shown list and the filter base.
			// getdata_List_all_prie_check is false on this path, while the area and cached paths
			// in showHotel set it to true.
			Hotel_FileConfix_GetHotelsAvailable.jsonarray = myTmpData;
			Hotel_Setting_Filter.datajsonFilter_sort_true = myTmpData;
			Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select = 0;
			Hotel_Setting_Filter.getdata_List_all_prie_check = false;

			// A non-empty list opens the result screen. An empty list after a coordinate search
			// retries once as a city search using the city_id from the geo reply; search_lat_lon
			// is cleared first, so a second empty reply shows the no-results popup.
			if(Hotel_Setting_Filter.datajsonFilter_sort_true.length()>0){
				new ToResultView().execute();
			}else{
				if(search_lat_lon){
					JSONObject selectobject = new JSONObject();
					try {
						selectobject.put("table_slug","city");
						selectobject.put("id",getHotelInfoGetHotelMobileGeoSearch.getOutput().get(0).getCity_id());
						globalvariable.SelectedLocation  = selectobject;
					} catch (JSONException e) {
						e.printStackTrace();
					}
					search_lat_lon = false;
					APISearchHotelAvalible_Hotel API = new APISearchHotelAvalible_Hotel(this);
					API.SeachHotelAvalible(getApplicationContext(),selectobject);

				}else{
					popup(null,getApplicationContext().getString(R.string.No_results_from_your_search_Please_try_again),0,getString(R.string.Done));

					try{
						this.mProgressHUD.dismiss();
					}catch (Exception e)
					{

					}
				}
			}



		}else{
			// A failed location reply takes the same one-time city fallback; without it the
			// server's "Error" text is shown and the HUD closed.
			Hotel_Debug.out("city");
			if(search_lat_lon){
				JSONObject selectobject = new JSONObject();
				try {
					selectobject.put("table_slug","city");
					selectobject.put("id",getHotelInfoGetHotelMobileGeoSearch.getOutput().get(0).getCity_id());
					globalvariable.SelectedLocation  = selectobject;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				search_lat_lon = false;
				APISearchHotelAvalible_Hotel API = new APISearchHotelAvalible_Hotel(this);
				API.SeachHotelAvalible(getApplicationContext(),selectobject);

			}else{
				popup(null,(String) resultData.get("Error"),0,getString(R.string.Done));

				try{
					this.mProgressHUD.dismiss();
				}catch (Exception e)
				{

				}
			}


		}
	}
	/**
	 * Handles plain search replies by "Type". For "hotel", the first hotel opens the detail
	 * screen. For "area", prices are cleaned, sorted and star-filtered like location results, but
	 * only this reply's list is used. Any other type is sorted and filtered only when cacheStatus
	 * is "1", otherwise shown as received.
	 */
	public void showHotel(HashMap<String, Object> resultData){
		// Resetting CHNAGE_SEARCH here makes the next hudLoad show the default wait text.
		globalvariable.CHNAGE_SEARCH = false;
		Hotel_Debug.out("printResultData :: ");
		if((Boolean) resultData.get("status")){

			String type = (String) resultData.get("Type");
			JSONObject jsonObjectHotelsList = new JSONObject();
			if(type.equals("hotel")){
				JSONArray data = (JSONArray) resultData.get("Data");
				JSONArray hotelsList = null;
				try {
					jsonObjectHotelsList =  (JSONObject) data.get(0);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				try{
					hotelsList =  jsonObjectHotelsList.getJSONArray("hotelsList");
				}catch (JSONException e)
				{
					e.printStackTrace();
				}


				// If no hotel can be read from the list, the no-results popup is shown through the
				// same handler as a failed by-id lookup, and nothing opens.
				try {
					globalvariable.SelectedHotel  = hotelsList.getJSONObject(0);
				} catch (Exception e) {
					e.printStackTrace();
					resultData_GetHotelsAvailableByHotelIdFinish(new JSONObject(), false);
					return;
				}

				Hotel_Setting_Filter.check_onclick_intent=0;

				globalvariable.SearchByLocation = false;

				new ToResultViewhotel().execute();

			}
			else if(type.equals("area")){
				Hotel_Debug.out("area");
				Hotel_Setting_Filter.check_onclick_intent=0;
				JSONArray data = (JSONArray) resultData.get("Data");
				try {
					jsonObjectHotelsList =  (JSONObject) data.get(0);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				try {
					JSONArray hotelsList = jsonObjectHotelsList.getJSONArray("hotelsList");
					for(int i=0;i<hotelsList.length();i++){
						JSONObject dataObj = null;
						try {
							dataObj = hotelsList.getJSONObject(i);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						String priceToday  = null;
						try {
							priceToday = dataObj.getString("priceToday");
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						priceToday = Hotel_Util.stringByReplacingOccurrencesOfString(priceToday,",","");
						try {
							dataObj.put("priceToday", priceToday);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
					try {
						Hotel_Setting_Filter.SessionSearch = jsonObjectHotelsList.getString("sessionSearch");
						Hotel_Setting_Filter.cacheStatus = jsonObjectHotelsList.getString("cacheStatus");
						Hotel_Debug.out("cacheStatus1 :: "+Hotel_Setting_Filter.cacheStatus);
						Hotel_Debug.out("sessionSearch "+Hotel_Setting_Filter.SessionSearch);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}




					List<JSONObject> jsonValues = Hotel_UtilSorting.JSONArrayToList(hotelsList);


					Hotel_FileConfix_GetHotelsAvailable.sortDistination = Hotel_UtilSorting.sortTypeDouble(Hotel_Util.ValueDistiantions(hotelsList,API_Location_Center_data.latitude,API_Location_Center_data.longitude,"K"),"Distination","ASC");



					List<JSONObject> jsonValues2 = Hotel_UtilSorting.JSONArrayToList(Hotel_FileConfix_GetHotelsAvailable.sortDistination);


					Hotel_FileConfix_GetHotelsAvailable.price_todayASC = Hotel_UtilSorting.sortTypeDouble(jsonValues2,"priceToday","ASC");

					JSONArray myTmpData = new JSONArray();
					String []Filter_blStar_RatingsValue = {"5","4","3","2","1","0"} ;

					for(int z = 0; z < Hotel_Setting_Filter.Filter_blStar_RatingS.length; z++){

						try
						{
							if(Hotel_Setting_Filter.Filter_blStar_RatingS[z]){
								JSONObject hotel ;
								for(int k=0;k<Hotel_FileConfix_GetHotelsAvailable.price_todayASC.length();k++){
									hotel = Hotel_FileConfix_GetHotelsAvailable.price_todayASC.getJSONObject(k);
									String star_rating = hotel.getString("starRating");

									if (star_rating.startsWith(Filter_blStar_RatingsValue[z]))
									{

										myTmpData.put(hotel);
									}
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
					Hotel_FileConfix_GetHotelsAvailable.jsonarray = myTmpData;
					Hotel_Setting_Filter.datajsonFilter_sort_true = myTmpData;
					Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select = 0;
					// Unlike the location path, this path sets getdata_List_all_prie_check to true
					// for the result screen.
					Hotel_Setting_Filter.getdata_List_all_prie_check = true;
					if(Hotel_Setting_Filter.datajsonFilter_sort_true.length()>0){

						new ToResultView().execute();
					}else{
						if(search_lat_lon){
							JSONObject selectobject = new JSONObject();
							try {
								selectobject.put("table_slug","city");
								selectobject.put("id",getHotelInfoGetHotelMobileGeoSearch.getOutput().get(0).getCity_id());
								globalvariable.SelectedLocation  = selectobject;
							} catch (JSONException e) {
								e.printStackTrace();
							}
							search_lat_lon = false;
							APISearchHotelAvalible_Hotel API = new APISearchHotelAvalible_Hotel(this);
							API.SeachHotelAvalible(getApplicationContext(),selectobject);

						}else {
							popup(null,getApplicationContext().getString(R.string.No_results_from_your_search_Please_try_again),0,getString(R.string.Done));
							try{
								this.mProgressHUD.dismiss();
							}catch (Exception e)
							{

							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			else{
				Hotel_Debug.out("all");
				Hotel_Setting_Filter.check_onclick_intent=0;
				JSONArray data = (JSONArray) resultData.get("Data");
				try {
					jsonObjectHotelsList =  (JSONObject) data.get(0);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				try {
					JSONArray hotelsList = jsonObjectHotelsList.getJSONArray("hotelsList");
					Hotel_Setting_Filter.SessionSearch = jsonObjectHotelsList.getString("sessionSearch");
					Hotel_Setting_Filter.cacheStatus = jsonObjectHotelsList.getString("cacheStatus");
					Hotel_Debug.out("cacheStatus2 :: "+Hotel_Setting_Filter.cacheStatus);
					// A cacheStatus of "1" gets the price sort and star filter. Other values pass
					// the server list through unsorted and unfiltered, with
					// getdata_List_all_prie_check false.
					if((Hotel_Setting_Filter.cacheStatus.equals("1")))
					{
						List<JSONObject> jsonValues = Hotel_UtilSorting.JSONArrayToList(hotelsList);

						Hotel_FileConfix_GetHotelsAvailable.price_todayASC = Hotel_UtilSorting.sortTypeDouble(jsonValues,"priceToday","ASC");

						JSONArray myTmpData = new JSONArray();
						String []Filter_blStar_RatingsValue = {"5","4","3","2","1","0"} ;
						for (int z = 0; z < Hotel_Setting_Filter.Filter_blStar_RatingS.length; z++)
						{

							try
							{
								if (Hotel_Setting_Filter.Filter_blStar_RatingS[z])
								{
									JSONObject hotel ;
									for (int k = 0; k < Hotel_FileConfix_GetHotelsAvailable.price_todayASC.length(); k++)
									{
										hotel = Hotel_FileConfix_GetHotelsAvailable.price_todayASC.getJSONObject(k);
										String star_rating = hotel.getString("starRating");

										if (star_rating.startsWith(Filter_blStar_RatingsValue[z]))
										{

											myTmpData.put(hotel);
										}
									}
								}

							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}

						}
						Hotel_FileConfix_GetHotelsAvailable.jsonarray = myTmpData;
						Hotel_Setting_Filter.datajsonFilter_sort_true = myTmpData;
						Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select = 0;
						Hotel_Setting_Filter.getdata_List_all_prie_check = true;

					}
					else
					{
						Hotel_Setting_Filter.datajsonFilter_sort_true = hotelsList;
						Hotel_FileConfix_GetHotelsAvailable.jsonarray = hotelsList;
						Hotel_Setting_Filter.getdata_List_all_prie_check = false;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(Hotel_Setting_Filter.datajsonFilter_sort_true.length()>0){
					Hotel_Debug.out("THISSSSSSSSSSS");
					new ToResultView().execute();
				}else{
					popup(null,getApplicationContext().getString(R.string.No_results_from_your_search_Please_try_again),0,getString(R.string.Done));
					try{
						mProgressHUD.dismiss();
					}catch (Exception e)
					{

					}
				}
			}


		}else{
			// A failed reply after a coordinate search also falls back once to the city id;
			// otherwise the server's "Error" text is shown.
			if(search_lat_lon){
				JSONObject selectobject = new JSONObject();
				try {
					selectobject.put("table_slug","city");
					selectobject.put("id",getHotelInfoGetHotelMobileGeoSearch.getOutput().get(0).getCity_id());
					globalvariable.SelectedLocation  = selectobject;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				search_lat_lon = false;
				APISearchHotelAvalible_Hotel API = new APISearchHotelAvalible_Hotel(this);
				API.SeachHotelAvalible(getApplicationContext(),selectobject);

			}else{
				popup(null,(String) resultData.get("Error"),0,getString(R.string.Done));
				try{
					mProgressHUD.dismiss();
				}catch (Exception e)
				{

				}			}

		}
	}
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
	}
	/**
	 * Before KitKat, GPS counts as on when the allowed-providers setting names "gps". From KitKat
	 * on, only high-accuracy or sensors-only mode counts, so battery-saving mode, which does not
	 * use the GPS sensor, is treated as off. A missing setting returns false.
	 */
	public static boolean isGpsEnabled(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			String provider = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
			if (TextUtils.isEmpty(provider)) {
				return false;
			}
			return provider.contains("gps");
		}
		final int locationMode;
		try {
			locationMode = Settings.Secure.getInt(context.getContentResolver(),
					Settings.Secure.LOCATION_MODE);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			return false;
		}

		return locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY
				|| locationMode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY;
	}
	/**
	 * The alert can only be left through its button, which opens the system location settings.
	 */
	private void showGPSDisabledAlertToUser(){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Hotel_CateriaView.this);
		alertDialogBuilder
				.setMessage("GPS is disabled in your device. Would you like to enable it?")
				.setCancelable(false)
				.setPositiveButton(
						"Goto Settings Page To Enable GPS If Android KITKAT Settings LOCATION MODE",
						new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int id){
								Intent callGPSSettingIntent = new Intent(
										android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								startActivity(callGPSSettingIntent);
							}
						});

		AlertDialog alert = alertDialogBuilder.create();
		alert.show();
	}

	/**
	 * Any HUD still shown, for example when coming back from a result screen, is dismissed on
	 * start.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		if(mProgressHUD !=  null)
		{
			if (mProgressHUD.isShowing())
			{
				mProgressHUD.dismiss();
			}
		}
	}

	@Override
	protected void onResume() {
		Hotel_Debug.out("globalvariable.DateCheckin:"+globalvariable.DateCheckin.getTime());
		Hotel_Debug.out("globalvariable.DateCheckOut:"+globalvariable.DateCheckOut.getTime());
		// Check-out is kept after check-in. A check-out equal to check-in, or one that is two days
		// before it, becomes the day after check-in, and the night count below then works out to
		// 1.
		if(globalvariable.DateCheckin.equals(globalvariable.DateCheckOut)){
			Hotel_Debug.out("globalvariable.DateCheckin.equals(globalvariable.DateCheckOut");
			Date d_ = globalvariable.DateCheckin.getTime();
			GregorianCalendar tempDate = new GregorianCalendar();
			tempDate.setTime(d_);
			tempDate.add(Calendar.DATE, 1);
			globalvariable.DateCheckOut = tempDate;
		}
		if((globalvariable.DateCheckin.compareTo(globalvariable.DateCheckOut)) > 0){

			Date d_ = globalvariable.DateCheckin.getTime();
			GregorianCalendar tempDate = new GregorianCalendar();
			tempDate.setTime(d_);
			tempDate.add(Calendar.DATE, 1);
			globalvariable.DateCheckOut = tempDate;
		}
		// The night count is recomputed from the dates as in submitSearch before both labels are
		// redrawn, so the labels always match the dates set by other screens.
		try {


			String checkin = new SimpleDateFormat("M/dd/yyyy").format(globalvariable.DateCheckin.getTime());
			String checkOut = new SimpleDateFormat("M/dd/yyyy").format(globalvariable.DateCheckOut.getTime());

			SimpleDateFormat formatter = new SimpleDateFormat("M/dd/yyyy");
			Date date1 = formatter.parse(checkin);
			Date date2 = formatter.parse(checkOut);

			long different = Math.abs(date1.getTime() - date2.getTime());
			long secondsInMilli = 1000;
			long minutesInMilli = secondsInMilli * 60;
			long hoursInMilli = minutesInMilli * 60;
			long daysInMilli = hoursInMilli * 24;
			long elapsedDays = Math.round((double) different / daysInMilli);
			globalvariable.AmountNight = safeLongToInt(elapsedDays);
		}
		catch (Exception e)
		{
			System.out.println("exception " + e);

		}

		updateValueCheckin();
		updateValueCheckOut();



		super.onResume();
	}

	/**
	 * Opens the hotel detail screen with FROMLIST false, after a plain search returned type
	 * "hotel".
	 */
	private class ToResultViewhotel extends AsyncTask<Void, Void, Void> {
		Intent intent ;
		@Override
		protected void onPreExecute() {
			intent = new Intent(Hotel_CateriaView.this, Hotel_DetailDescription.class);
			intent.putExtra("FROMLIST", false);
		}

		@Override
		protected Void doInBackground(Void... params) {

			startActivity(intent);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {



		}
	}
	/**
	 * Opens the hotel detail screen with FROMLIST true and check_onclick_intent set to 1, after a
	 * successful lookup by hotel id.
	 */
	private class ToResultView2 extends AsyncTask<Void, Void, Void> {
		Intent intent ;
		@Override
		protected void onPreExecute() {
			Hotel_Setting_Filter.check_onclick_intent=1;
			intent = new Intent	(Hotel_CateriaView.this, Hotel_DetailDescription.class);
			intent.putExtra("FROMLIST", true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			startActivity(intent);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {



		}
	}
	/**
	 * Opens the filterable result list, or finishes this screen instead of building an intent when
	 * changeDate is still set.
	 */
	private class ToResultView extends AsyncTask<Void, Void, Void> {
		Intent intent ;
		@Override
		protected void onPreExecute() {
			if (globalvariable.changeDate)
			{
				finish();
			}else{
				intent = new Intent(Hotel_CateriaView.this, Slidingmenu_Filter_Hotel.class);
			}

		}

		@Override
		protected Void doInBackground(Void... params) {
			// check_onclick_intent is reset to 0 before the list opens, so the list screen does
			// not take the by-id path.
			Hotel_Setting_Filter.check_onclick_intent=0;
			startActivity(intent);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {



		}
	}
	/**
	 * Fetches one hotel by id for change-date mode. It builds a nested request of Authentication
	 * (Username, Password, Hash), Language, Destination with HotelId, and Currency "USD", and
	 * posts it as the "request" form field. The reply goes to
	 * resultData_GetHotelsAvailableByHotelIdFinish.
	 */
	public void GetHotelsAvailableByHotelId(final Context context, String HotelId) {
		Hotel_Debug.out("globalvariable.myLnag.get(Key):" + globalvariable.myLnag.get("Key") );
		String key = "YOUR_API_KEY" ;
		String username = "YOUR_USERNAME";
		String password = "YOUR_PASSWORD";
		// hash = md5(username + md5(password) + key)
		String MD5username = md5(password) ;
		final String HASH = md5(username+MD5username+key);
		// The language code comes from the "Key" entry of Hotel_Global's language map.
		String KeyLanguage = (String)globalvariable.myLnag.get("Key");

		HashMap<String, String> Authentication = new HashMap<String, String>();
		Authentication.put("Username", username);
		Authentication.put("Password", password);
		Authentication.put("Hash", HASH);
		HashMap<String, Object> Destination = new HashMap<String, Object>();
		Destination.put("HotelId", HotelId);
		String Language = KeyLanguage;
		HashMap<String, Object> Request = new HashMap<String, Object>();
		Request.put("Authentication", Authentication);
		Request.put("Language", Language);
		Request.put("Destination", Destination);
		Request.put("Currency", "USD");

		RequestParams params = new RequestParams();
		params.put("request", Request);
		final HashMap<String, Object> resultData_GetHotelsAvailableByHotelId = new HashMap<String, Object>();
		String url = "https://affiliate-api.example/v2/Hotel/GetHotelInfo";
		// The loopj client takes false as its first flag with ports 80 and 443, and waits up to
		// 120 seconds for the reply.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		client.setTimeout(120 * 1000);
		client.post(context, url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {

				// called before request is started
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				String strResponse = null;
				JSONObject jResponse = null;
				JSONArray arrayOutput = null;
				// The body is decoded as UTF-8. Text that is not a JSON object ends in the
				// no-results popup.
				strResponse = new String(response, StandardCharsets.UTF_8);
				Hotel_Debug.out("HotelInfo 2:: "+strResponse);
				try {
					jResponse = new JSONObject(strResponse);
				} catch (JSONException e) {
					e.printStackTrace();
					resultData_GetHotelsAvailableByHotelIdFinish(new JSONObject(), false);
					return;
				}
				Hotel_Debug.out(strResponse);

				// An error reply is detected by the presence of output.error.message. When that
				// path is absent, getJSONObject throws, and the catch block treats "output" as the
				// array of hotels.
				try {
					String message = jResponse
							.getJSONObject("output")
							.getJSONObject("error")
							.getString("message");

					JSONObject jsonObjectResultChangeDay = new JSONObject();
					Hotel_Debug.out("ERROR ON onFailure " + message);
					resultData_GetHotelsAvailableByHotelId.put("status", false);
					resultData_GetHotelsAvailableByHotelId.put("Data", null);
					resultData_GetHotelsAvailableByHotelId.put("Error", context.getString(R.string.Connection_Error));
					resultData_GetHotelsAvailableByHotelIdFinish(jsonObjectResultChangeDay, false);

				} catch (JSONException e) {
					e.printStackTrace();

					try {

						arrayOutput = jResponse
								.getJSONArray("output");

					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					try {

						// The first hotel of a non-empty output array is passed on as the result;
						// an empty array gives the no-results popup.
						if ((arrayOutput.length() > 0)){
							resultData_GetHotelsAvailableByHotelIdFinish(arrayOutput.getJSONObject(0), true);
						} else{
							resultData_GetHotelsAvailableByHotelIdFinish(new JSONObject(), false);
						}



					} catch (JSONException e1) {
						e1.printStackTrace();
					}

				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {

				JSONObject jsonObjectResultChangeDay = new JSONObject();
				Hotel_Debug.out("ERROR ON onFailure " + e.getMessage());
				resultData_GetHotelsAvailableByHotelId.put("status", false);
				resultData_GetHotelsAvailableByHotelId.put("Data", null);
				resultData_GetHotelsAvailableByHotelId.put("Error", context.getString(R.string.Connection_Error));
				resultData_GetHotelsAvailableByHotelIdFinish(jsonObjectResultChangeDay, false);


			}
		});
	}
	/**
	 * On success, stores the hotel as SelectedHotel and opens its detail screen. Otherwise it
	 * shows the no-results popup and dismisses the HUD, ignoring any error from the dismiss.
	 */
	private void resultData_GetHotelsAvailableByHotelIdFinish(JSONObject jsonObject,boolean status){
		Hotel_Debug.out("jsonObjectResultChangeDay :: " + jsonObject);
		if(status){
			globalvariable.SelectedHotel = jsonObject;
			new ToResultView2().execute();
		}else{
			popup(null, getResources().getString(R.string.No_results_from_your_search_Please_try_again),0,getString(R.string.Done));
			try{
				mProgressHUD.dismiss();
			}catch (Exception e)
			{

			}
		}
	}
	/**
	 * Returns the MD5 digest of the string as lowercase hex, two digits per byte, so 32 characters
	 * for the 16-byte digest. The string is encoded with the platform default charset. An empty
	 * string is returned if the algorithm is unavailable.
	 */
	public static final String md5(final String toEncrypt) {
		try {
			final MessageDigest digest = MessageDigest.getInstance("md5");
			digest.update(toEncrypt.getBytes());
			final byte[] bytes = digest.digest();
			final StringBuilder sb = new StringBuilder();
			for (int i = 0; i < bytes.length; i++) {
				// Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff".
				// Single-digit values such as 0x0A come out as "a" and are padded to "0a".
				String s = Integer.toHexString(bytes[i] & 0xFF);
				while(s.length() < 2){
					s = "0" + s;
				}
				sb.append(s);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Called when the progress HUD is cancelled, since this activity is its cancel listener;
	 * nothing else is done.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {

	}
}
