/*
 * Collects hotel search criteria and starts the hotel search. The criteria are the destination,
 * the check-in and check-out dates, and the counts of rooms, adults and children. A list of deal
 * hotels is shown below the form. All criteria live in the Hotel_Global singleton, which other
 * screens also read and write. Local broadcasts named "UpdateCateria", "SUBMITSERCH", "Stepper"
 * and "UpdateSearch" let the calendar, stepper and location screens push changes back here.
 * Submitting either queries hotels by destination, loads one hotel's detail, or starts a
 * latitude/longitude search whose delegate callback continues the search. Results are passed on
 * through static fields before the next activity starts. When globalvariable.changeDate is set,
 * the form only edits dates and guests and then returns to the hotel detail screen.
 */
package com.cyvezo.SyveLor;

import EldaVel.APISearchHotelAvalible_HotelGOAPi;
import EldaVel.DelegateSearchHotelAvalibleGOAPI_Hotel;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SyveLor.slidingmenuFilter_data.Slidingmenu_Filter_Hotel_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.roomorama.caldroid.CaldroidFragment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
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
 * Implements the delegate so APISearchHotelAvalible_HotelGOAPi, built with this activity in
 * onCreate, can call hotelSearchFromLatLongFinish back. It implements OnCancelListener because
 * hudLoad passes this activity to ProgressHUD.show.
 */
public class Hotel_CateriaViewV2 extends FragmentActivity implements DialogInterface.OnCancelListener, DelegateSearchHotelAvalibleGOAPI_Hotel {

	private TextView locationDP, checkinTV, checkoutTV1, nignTV, roomTV, adultTV, childTV, checkinDPValue, checkoutDPValue1;
	private Button submitSearchBtn, changeDateSearchBtn;
	private Context mCon;
	private String myLnag,countryOfPassport = "";
	private Hotel_Stepper  adultStep, childStep, roomStep;
	/**
	 * Guest limits recalculated from the room count by updateMinAndMaxGuestPerRoom and pushed to
	 * the adult and child steppers.
	 */
	private int MINADULTS, MAXADULTS, MINCHILD, MAXCHILD;
	private RelativeLayout searchlayoutselect;
	private Hotel_Global globalvariable;
	private Boolean search_lat_lon = false, REFRESHCHANGE;
	private JSONArray tmpS_DataLocation = new JSONArray();
	/**
	 * Starts true, and the shown code never assigns it. The Tmp snapshot in Setview_data and the
	 * restore in back() run only when it is false.
	 */
	private Boolean  FormMain = true;
	private GetHotelMobileGeoSearch getHotelInfoGetHotelMobileGeoSearch;
	/**
	 * Request parameters as strings, filled by submitSearch, submitSearchCheckDay and
	 * Setdata_Hotel_FromChangeDate. hotelSearchFromLatLongFinish reuses them, so they must be set
	 * before a latitude/longitude search returns. submitSearch fills them before it starts one.
	 */
	private String DateCheckIn = "", DateCheckOut = "", AmountRooms = "", AmountAdults = "", AmountChild = "" , Key_lang = "" ;
	private String AmountNight = "";
	/**
	 * Snapshot of the global criteria, taken when FormMain is false, so that back() can undo edits
	 * made on this screen.
	 */
	private int TmpAmountNight, TmpAmountRooms, TmpAmountAdults, TmpAmountChild;
	private GregorianCalendar TmpDateCheckin, TmpDateCheckOut;
	private CaldroidFragment dialogCaldroidFragment_checkin, dialogCaldroidFragment_checkout;
	private RelativeLayout destionView, layoutDestination;
	private APISearchHotelAvalible_HotelGOAPi apiSearchHotelAvalible_hotelGOAPi;
    /**
     * Set by hudLoad. Every network callback and onStart dismiss it and then set it to null, so a
     * later null check skips an already dismissed dialog.
     */
    private ProgressHUD mProgressHUD;
	private LayoutInflater factory = null;
	LinearLayout dealCateriaViewLayout;

	@Override
	protected void attachBaseContext(Context newBase) {
		// The base context passes through LocaleHelper.onAttach with "en" before any resources are
		// read. Strings and layouts then resolve through the context it returns.
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
	}

	
	@Override    
	  protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    if (outState != null) {
	    	dialogCaldroidFragment_checkin.restoreStatesFromKey(outState, "CALDROID_SAVED_STATE");
		}

		// Saves the check-out calendar fragment's state into the outgoing bundle under its own
		// key.
		if (dialogCaldroidFragment_checkout != null) {
			dialogCaldroidFragment_checkout.saveStatesToKey(outState, "DIALOG_CALDROID_SAVED_STATE");

		}
	  }
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_cateriaview);
		// Resets a shared static counter each time this screen is created.
		Hotel_FileConfix_GetHotelsAvailable.setIntant=0;
		globalvariable = Hotel_Global.getInstance();
		apiSearchHotelAvalible_hotelGOAPi=new APISearchHotelAvalible_HotelGOAPi(this);
		factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// In change-date mode, the values already in Hotel_Global are kept. Otherwise
		// Setdata_Hotel resets them to defaults. This must run before Setview_data, because
		// Setdata_HotelS reads the static check-in and check-out dates that Setdata_Hotel writes.
		if(globalvariable.changeDate){
			Hotel_Debug.out("ClearBroadcase");
			// Runs before Setview_data registers the same four receivers for this instance.
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(stepperReceiver);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(submitReceiver);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(updateTitleSearch);
			
			//Call data from change date
			
			Setdata_Hotel_FromChangeDate();
		}else{
			Setdata_Hotel();
		}
		Setview_data();
		myLnag = (String) globalvariable.myLnag.get("Name");

	}

	/**
	 * Builds the whole form: date labels, steppers, click handlers, mode-specific visibility and
	 * the deals list. It registers the receivers before the steppers are looked up. Broadcasts are
	 * delivered on the main thread only after onCreate returns, so the receivers always find the
	 * steppers assigned.
	 */
	private void Setview_data(){

		// Creating both fragments here means updateValueCheckin and updateValueCheckOut take their
		// formatting branch, not the fallback to Setdata_HotelS.
		dialogCaldroidFragment_checkin = new CaldroidFragment();
		dialogCaldroidFragment_checkout = new CaldroidFragment();
		Intent intent = getIntent();
		// A caller can set REFRESHCHANGE to make the screen submit the search right after it is
		// built.
		REFRESHCHANGE = intent.getBooleanExtra("REFRESHCHANGE", false);

		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
				new IntentFilter("UpdateCateria"));
		LocalBroadcastManager.getInstance(this).registerReceiver(submitReceiver,
				new IntentFilter("SUBMITSERCH"));
		LocalBroadcastManager.getInstance(this).registerReceiver(stepperReceiver,
				new IntentFilter("Stepper"));
		LocalBroadcastManager.getInstance(this).registerReceiver(updateTitleSearch,
				new IntentFilter("UpdateSearch"));

		globalvariable = Hotel_Global.getInstance();
		locationDP = (TextView) findViewById(R.id.locationDP);
		// Any latitude other than 0 switches to location search. A latitude of 0 is treated as
		// having no position.
		if(API_Location_Center_data.latitude!=0) {
			globalvariable.SearchByLocation = true;
			displayTitleSearch();
		}else{
			globalvariable.SearchByLocation = false;
			displayTitleSearch();
		}
		actionbarInit();
		submitSearchBtn = (Button) findViewById(R.id.submitSearch);
		nignTV = (TextView) findViewById(R.id.nignTV);
		checkinTV = (TextView) findViewById(R.id.checkinTV);
		checkoutTV1 = (TextView) findViewById(R.id.checkinTV1);
		roomTV = (TextView) findViewById(R.id.roomTV);
		adultTV = (TextView) findViewById(R.id.adultTV);
		childTV = (TextView) findViewById(R.id.childTV);
		checkinDPValue = (TextView) findViewById(R.id.checkinDP);
		// Copies the dates from the static config into Hotel_Global, unless in change-date mode,
		// and formats them into the two labels.
		checkoutDPValue1 = (TextView) findViewById(R.id.checkinDP1);
		//////////// get hotel information like date numof guest///////////
		
		Setdata_HotelS();
		initDisplay();
		
		adultStep = (Hotel_Stepper) findViewById(R.id.adultStepper);
		childStep = (Hotel_Stepper) findViewById(R.id.childStepper);
		roomStep = (Hotel_Stepper) findViewById(R.id.roomStepper);
		
		Hotel_Debug.out("setValuesetValueAdults :: " + globalvariable.AmountAdults);
		Hotel_Debug.out("setValuesetValueChild :: "+ globalvariable.AmountChild);
		Hotel_Debug.out("setValuesetValueRooms :: " + globalvariable.AmountRooms);
		
		// disableMinOrMaxValue is called after each value is set, and limits are applied later by
		// updateMinAndMaxGuestPerRoom. The tag string comes back in the "Stepper" broadcast to
		// name which counter changed.
		adultStep.setValue(globalvariable.AmountAdults);
		adultStep.disableMinOrMaxValue();
		adultStep.setTagString("ADULTS");

		childStep.setValue(globalvariable.AmountChild);
		childStep.disableMinOrMaxValue();
		childStep.setTagString("CHILD");
		
		// Rooms are limited to 1 through 9. Adult and child limits then follow from the room
		// count.
		roomStep.setMinimum(Integer.parseInt("1"));
		roomStep.setMaximum(Integer.parseInt("9"));
		roomStep.setValue(globalvariable.AmountRooms);
		roomStep.disableMinOrMaxValue();
		roomStep.setTagString("ROOM");
		
		updateMinAndMaxGuestPerRoom();
		
		if (!FormMain) {
			Hotel_Debug.out("CASE1");
			
			TmpAmountNight = globalvariable.AmountNight;
			TmpAmountRooms = globalvariable.AmountRooms;
			TmpAmountAdults = globalvariable.AmountAdults;
			TmpAmountChild = globalvariable.AmountChild;
			TmpDateCheckin = globalvariable.DateCheckin;
			TmpDateCheckOut = globalvariable.DateCheckOut;
			
		}

		searchlayoutselect = (RelativeLayout) findViewById(R.id.searchlayoutselect);
		RelativeLayout calendarView = (RelativeLayout) findViewById(R.id.slotcalendar);
		// The check-in slot opens the calendar with HotelcheckOut false and product type "Hotel".
		// The check-out slot sets HotelcheckOut true. The calendar screen reports back through the
		// "UpdateCateria" broadcast.
		calendarView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Hotel_FileConfix_GetHotelsAvailable.HotelcheckOut = false;
				Hotel_FileConfix_GetHotelsAvailable.CheckTypeProductcalendar = "Hotel";
				Intent myIntent = new Intent(Hotel_CateriaViewV2.this, CalendarViewSearchHotel.class);
                startActivity(myIntent);
			}
		});
		
		RelativeLayout calendarView1 = (RelativeLayout)findViewById(R.id.slotcalendar1);
		calendarView1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Hotel_FileConfix_GetHotelsAvailable.HotelcheckOut = true;
				Intent myIntent = new Intent(Hotel_CateriaViewV2.this, CalendarViewSearchHotel.class);
                startActivity(myIntent);
			}
		});
		
		searchlayoutselect = (RelativeLayout) findViewById(R.id.searchlayoutselect);
        searchlayoutselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchlocationView();
            }
        });

		// Submits before the button listener below is attached. submitSearch does not use the
		// listener, so the order does not matter for it.
		if(REFRESHCHANGE){
			submitSearch();
		}

		submitSearchBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submitSearch();
			}
		});
		
		destionView = (RelativeLayout)findViewById(R.id.searchlayoutDestination);
		layoutDestination = (RelativeLayout)findViewById(R.id.layoutDestination);

		if(FormMain){
            Hotel_Debug.out("CASE2");
			destionView.setVisibility(View.VISIBLE);
			submitSearchBtn.setText(getResources().getString(R.string.Search_Hotel));
		}else{
				destionView.setVisibility(View.GONE);
				submitSearchBtn.setText(getResources().getString(R.string.Done));
		}

		// Change-date mode hides destination selection and the normal submit button. It forces
		// SearchByLocation to false and shows a second button that goes straight to
		// submitSearchCheckDay.
		if (globalvariable.changeDate) {
			destionView.setVisibility(View.VISIBLE);
			searchlayoutselect.setVisibility(View.GONE);
			layoutDestination.setVisibility(View.GONE);
			submitSearchBtn.setVisibility(View.GONE);
			globalvariable.SearchByLocation = false;

			changeDateSearchBtn = (Button) findViewById(R.id.submitSearchtest);
			changeDateSearchBtn.setVisibility(View.VISIBLE);
			changeDateSearchBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					submitSearchCheckDay();
				}
			});
		}else{
			layoutDestination.setVisibility(View.VISIBLE);
			submitSearchBtn.setVisibility(View.VISIBLE);
		}
		// changeDate is cleared once the mode has been applied, so the next creation takes the
		// normal path. Deals are loaded only outside change-date mode. Cached deals are reused
		// only when exchange rates are also present, because addPromotions converts prices with
		// them.
		if (globalvariable.changeDate) {
			globalvariable.changeDate = false;
		}else{
			if(Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable!=null
					&&globalvariable.ExchangeRate!=null) {
				addPromotions();
			}else{
				try {
					getHotelDeals(Flights_FileConfix.getTokenAuthorization);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Inflates one row per cached deal and appends it to dealCateriaViewLayout. Each row gets the
	 * deal image, name and a price converted into the user's currency. Tapping the image loads
	 * that hotel's detail by id.
	 */
	private void addPromotions(){
		dealCateriaViewLayout = (LinearLayout) findViewById(R.id.dealCateriaViewLayout);
		Hotel_Debug.out("HotelDealsAvailable :: "+ Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable.getHotelDeals().size());
		for (int i = 0; i < Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable.getHotelDeals().size(); i++) {
			LinearLayout listPromotionHolder = (LinearLayout) factory.inflate(R.layout.listpromotion_hotel, null);
			ImageView backgroundHotel = (ImageView) listPromotionHolder
					.findViewById(R.id.backgroundHotel);
			TextView tvTitle = (TextView) listPromotionHolder
					.findViewById(R.id.tvTitle);
			TextView tvPrice = (TextView) listPromotionHolder
					.findViewById(R.id.tvPrice);
			TextView tvcurrency = (TextView) listPromotionHolder
					.findViewById(R.id.tvcurrency);

			// Glide caches the image on disk and falls back to the small launcher icon when
			// loading fails.
			Glide.with(CMApplication.getContext())
					.load(Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable.getHotelDeals().get(i).getImage())
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.error(R.drawable.ic_launcher_small)
					.into(backgroundHotel);

			tvTitle.setText(Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable.getHotelDeals().get(i).getName());

			Hotel_Debug.out("ExchangeRate :: "+globalvariable.ExchangeRate);
			// A start price of 0, or an empty exchange-rate map, shows the "check price" text
			// instead of a number. Otherwise RateCurency.change converts the deal's price from its
			// own currency, and the currency label comes from myCurrency.
			if ((Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable.getHotelDeals().get(i).getStartPrice()==0)||(globalvariable.ExchangeRate.size()==0)) {
				tvPrice.setText(getResources().getString(R.string.Check_Price));

			} else {
				String showPrice =RateCurency.change(
						Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable.getHotelDeals().get(i).getStartPrice(),
						Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable.getHotelDeals().get(i).getCurrency());
				Hotel_Debug.out("showPrice :: "+showPrice);
				String	Currency = (String) globalvariable.myCurrency.get("Currency");
				tvPrice.setText(showPrice);
				tvcurrency.setText(Currency);
			}

			// The loop index is copied into a final local so the click listener can capture the
			// deal it belongs to.
			final int finalI = i;
			backgroundHotel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Hotel_FileConfix_GetHotelsAvailable.ProductName = "Hotel";
					hudLoad();
					Hotel_Debug.out("hotelDealsID :: "+Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable.getHotelDeals().get(finalI).getId());
					String hotelDealsID = String.valueOf(Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable.getHotelDeals().get(finalI).getId());
					GetHotelsAvailableByHotelId(hotelDealsID);
				}
			});

			dealCateriaViewLayout.addView(listPromotionHolder);

		}

	}

	/**
	 * Fetches the first page of up to 50 deal hotels. It uses a connect and write timeout of 10
	 * seconds and a read timeout of 60 seconds. A null, empty or single-space language falls back
	 * to "en". Here the stored language goes out in Accept-Language unmapped, while the search and
	 * detail requests map it to upper-case codes.
	 */
	void getHotelDeals(String token) throws IOException {
		String Key_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
		if (Key_lang == null || Key_lang.equals("") || Key_lang.equals(" ")) {
			Key_lang = "en";
		}
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.build();

		Request request = new Request.Builder()
				.url("https://api.hotel-booking.example/api/deals/hotelDeals?limit=50&page=1")
				.get()
				.addHeader("Authorization", "Bearer  " + token)
				.addHeader("Accept-Language", Key_lang)
				.addHeader("Cache-Control", "no-cache")
				.addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
				.build();

		Hotel_Debug.out("TicketDeals" + request);

		// OkHttp calls back on a background thread. That is why the parsed deals are stored first
		// and addPromotions, which touches views, is posted with runOnUiThread.
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				Hotel_Debug.out("onFailure " + e.getMessage());
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {
				final String myResponse = response.body().string();
				Hotel_Debug.out("onResponseHotel:"+myResponse);

				Gson gson = new Gson();
				try {

					JSONObject JsonObject = new JSONObject(myResponse);
					Hotel_Debug.out("myResponse:"+JsonObject.get("total").equals(0));
					// JSONObject.get returns the parsed value, and equals(0) is true only for an
					// Integer zero. Any other total parses the body into HotelDealsAvailable with
					// Gson. A body that is not JSON, or lacks "total", is caught and ignored,
					// leaving the cached deals as they were.
					if (!JsonObject.get("total").equals(0)) {
						Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvailable = gson.fromJson(myResponse, HotelDealsAvailable.class);
						Hotel_CateriaViewV2.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								addPromotions();
							}
						});

					} else {
						Hotel_FileConfix_GetHotelsAvailable.HotelDealsAvialableNodata = true;
					}

				} catch( JSONException jerror) {
				}
			}

		});
	}
	
	/**
	 * Lets another screen trigger the same submit path as the search button.
	 */
	private BroadcastReceiver submitReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			submitSearch();
		}
	};
	
	/**
	 * Refreshes the destination label after the location screen changes the selection.
	 */
	private BroadcastReceiver updateTitleSearch = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			displayTitleSearch();
			
		}
	};
	
	/**
	 * Sent when the calendar changes a date; both labels are refreshed because a new check-in can
	 * move check-out as well.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			updateValueCheckin();
			updateValueCheckOut();
		}

	};
	
	/**
	 * Formats the global check-in date as a short weekday, day, month and year. If formatting
	 * throws, for example on a null date, the label is set to an empty string after Setdata_HotelS
	 * reloads the dates from the static config.
	 */
	private void updateValueCheckin(){
		if (dialogCaldroidFragment_checkin!=null) {
			String dateString="";
			try {
				 dateString = new SimpleDateFormat("EE dd MMM yyyy")
				.format(globalvariable.DateCheckin.getTime());
			} catch (Exception e) {
				e.printStackTrace();
				Setdata_HotelS();
			}
			checkinDPValue.setText(dateString);
		} else {
			Setdata_HotelS();
		}
	}
	
	private void updateValueCheckOut(){
		if (dialogCaldroidFragment_checkout!=null) {
			String dateString = "";
			try {
			 dateString = new SimpleDateFormat("EE dd MMM yyyy")
			.format(globalvariable.DateCheckOut.getTime());
			} catch (Exception e) {
				e.printStackTrace();
				Setdata_HotelS();
			}
			// Picks the singular resource for exactly one night and the plural for every other
			// count, including 0.
			if (globalvariable.AmountNight==1) {
				nignTV.setText(globalvariable.AmountNight +"  "+getString(R.string.Night));
			} else {
				nignTV.setText(globalvariable.AmountNight +"  "+getString(R.string.Nights));
			}
			
			checkoutDPValue1.setText(dateString);
		} else {
			Setdata_HotelS();
		}
	}
	
	
	/**
	 * Outside change-date mode, the dates shown come from the static config fields. In change-date
	 * mode, the dates already in Hotel_Global are kept. The debug lines dereference the static
	 * dates, so those must be non-null before this is called.
	 */
	private void Setdata_HotelS(){
		
		Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable123in :: " + Hotel_FileConfix_GetHotelsAvailable.DateCheckin.getTime());
		Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable123out :: " + Hotel_FileConfix_GetHotelsAvailable.DateCheckOut.getTime());
		if(!globalvariable.changeDate) {
			globalvariable.DateCheckin = Hotel_FileConfix_GetHotelsAvailable.DateCheckin;
			globalvariable.DateCheckOut = Hotel_FileConfix_GetHotelsAvailable.DateCheckOut;

		}
		updateValueCheckin();
		updateValueCheckOut();
	}
	
	/**
	 * Receives a tag and a value from a stepper. "NIGHT" also moves check-out to check-in plus
	 * that many nights. "ROOM" recomputes the guest limits and clamps the current counts to them.
	 * "ADULTS" and "CHILD" only store the value, because the stepper itself enforces the limits.
	 */
	private BroadcastReceiver stepperReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// get status from intent
			String tag = intent.getStringExtra("tag");
			int value = intent.getIntExtra("value", 0);
			Hotel_Debug.out("onReceive :: " + tag + " value :: " + value);
			Hotel_Debug.out("changeDatestepper: after:: " + globalvariable.HotelID);
			Hotel_Debug.out("changeDatestepper: AmountRooms ::" + AmountRooms);
			Hotel_Debug.out("changeDatestepper: AmountAdults ::" + AmountAdults);
			Hotel_Debug.out("changeDatestepper: AmountChild ::" + AmountChild);
			Hotel_Debug.out("changeDatestepper: DateCheckIn ::" + DateCheckIn);
			Hotel_Debug.out("changeDatestepper: DateCheckOut ::" + DateCheckOut);
			Hotel_Debug.out("changeDatestepper: AmountNight ::" + globalvariable.AmountNight);
			if (tag.equals("NIGHT")) {
				globalvariable.AmountNight = value;
				GregorianCalendar gregorianCalendar = new GregorianCalendar();
				gregorianCalendar.setTime(Hotel_DateUtilities.GregorianToDate(globalvariable.DateCheckin));
				GregorianCalendar newCheckOutDate = Hotel_DateUtilities.DateCalculate(gregorianCalendar,
						globalvariable.AmountNight);
				globalvariable.DateCheckOut = newCheckOutDate;
				updateValueCheckin();
				updateValueCheckOut();
			} else if (tag.equals("ADULTS")) {
				globalvariable.AmountAdults = value;
			} else if (tag.equals("CHILD")) {
				globalvariable.AmountChild = value;
			} else if (tag.equals("ROOM")) {
				// For example, going to 3 rooms sets adults to 3 through 12 and children to at
				// most 6. A stored adult count of 2 is raised to 3 and shown on the stepper.
				// Children have a minimum of 0, so only the maximum is checked.
				globalvariable.AmountRooms = value;
				updateMinAndMaxGuestPerRoom();
				Hotel_Debug.out("itrefresh " + "AmountNight:: " + globalvariable.AmountNight);
				Hotel_Debug.out("itrefresh " + "AmountAdults:: " + globalvariable.AmountAdults);
				Hotel_Debug.out("itrefresh " + "AmountChild:: " + globalvariable.AmountChild);
				Hotel_Debug.out("itrefresh " + "AmountRooms:: " + globalvariable.AmountRooms);

				Hotel_Debug.out("StepperrrAmountMINADULTS1 :: "
						+ globalvariable.AmountAdults);
				Hotel_Debug.out("StepperrrAmountMINADULTS2 :: "
						+ MINADULTS);
				
				if (globalvariable.AmountAdults < MINADULTS) {
					globalvariable.AmountAdults = MINADULTS;
					adultStep.setValue(globalvariable.AmountAdults);
					Hotel_Debug.out("StepperrrAmountAdults :: "
							+ globalvariable.AmountAdults);
				}
				if (globalvariable.AmountAdults > MAXADULTS) {
					globalvariable.AmountAdults = MAXADULTS;
					adultStep.setValue(globalvariable.AmountAdults);
					Hotel_Debug.out("StepperrrAmountAdults2 :: "
							+ globalvariable.AmountAdults);
				}
				
				if (globalvariable.AmountChild > MAXCHILD) {
					globalvariable.AmountChild = MAXCHILD;
					childStep.setValue(globalvariable.AmountChild);
					Hotel_Debug.out("StepperrrAmountChild :: "
							+ globalvariable.AmountChild);
				}

			}

		}
	};
	
	/**
	 * Chooses the destination label. A selected location always shows its "display_name", which is
	 * also stored in displayLocation. With no selection, location mode shows the "near me" text
	 * and any other mode shows the prompt to pick a destination.
	 */
	private void displayTitleSearch() {		//searchByLocation ค้นหาจากตำแหน่งที่ตั้ง
        if(!globalvariable.SearchByLocation){
            if(globalvariable.SelectedLocation ==null){
                locationDP.setText(R.string.Search_Destinations);
            }else {
                Object tmpS_Title = null;
                try {
                    tmpS_Title = globalvariable.SelectedLocation.get("display_name");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                globalvariable.displayLocation = (String) tmpS_Title;
                locationDP.setText((String) tmpS_Title);
            }
		} else {
			if(globalvariable.SelectedLocation !=null) {
				try {
					locationDP.setText((String) globalvariable.SelectedLocation.get("display_name"));
					globalvariable.displayLocation = (String) globalvariable.SelectedLocation.get("display_name");

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else  if(globalvariable.SearchByLocation){
				locationDP.setText(R.string.Find_hotel_near_me);
				globalvariable.displayLocation = getResources().getString(R.string.Find_hotel_near_me);
			}else {
				locationDP.setText(R.string.Search_Destinations);
			}
		}
	}
	
	/**
	 * initial language data
	 */
	private void initDisplay() {
		checkinTV.setText(getString(R.string.Check_in));
		checkoutTV1.setText(getString(R.string.Check_out));
		roomTV.setText(getString(R.string.Room));
		adultTV.setText(getString(R.string.Adult));

		String yearsString = getString(R.string.years);
		String childrenTvText = getString(R.string.Children) +" (2-9 "
				+ yearsString + ")";
		childTV.setText(childrenTvText);
	}

	/**
	 * initial actionbar
	 */
	private void actionbarInit() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setIcon(new ColorDrawable(getResources().getColor(
				android.R.color.transparent)));
		actionBar.setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"
				+ getResources().getString(R.string.Hotel) + " </font>"));

		// setBackground
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#00BAE2")));
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

	}

	/**
	 * guest limits for the selected number of rooms
	 */
	private void updateMinAndMaxGuestPerRoom() {
		int minAdultsPerRoomInt = globalvariable.AmountRooms;
		MINADULTS = minAdultsPerRoomInt;

		int maxAdultPerRoomInt = Integer.parseInt("4");
		MAXADULTS = globalvariable.AmountRooms * maxAdultPerRoomInt;

		int minChildPerRoomInt = 0;
		MINCHILD = minChildPerRoomInt;

		int maxChildPerRoomInt = Integer.parseInt("2");
		MAXCHILD = globalvariable.AmountRooms * maxChildPerRoomInt;		
		
		setMaxAndMinStep();

	}

    private void searchlocationView() {
        Intent intent = new Intent(Hotel_CateriaViewV2.this, Hotel_LocationSearch.class);
        startActivity(intent);
    }

	private void setMaxAndMinStep() {
		adultStep.setMinimum(MINADULTS);
		adultStep.setMaximum(MAXADULTS);
		childStep.setMinimum(MINCHILD);
		childStep.setMaximum(MAXCHILD);
	}

	/**
	 * Function to check GPS is enable or not
	 * 
	 * @param context
	 * @return boolean true if GPS is enable
	 */
	public static boolean isGpsEnabled(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
		{
			String allowedLocationProvider = Settings.Secure.getString(
					context.getContentResolver(),
					Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

			if (TextUtils.isEmpty(allowedLocationProvider)) {
				return false;
			}
			return allowedLocationProvider.contains("gps");
		}
		else
		{
			int locationMode = 0;
			try {
				locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
				return false;
			}

			return locationMode == 1 || locationMode == 3; //Sensors only or high accuracy
		}
	}

	/**
	 * Shows a non-cancelable dialog whose only button opens the system location settings.
	 */
	private void showGPSDisabledAlertToUser() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
				.setMessage("GPS is disabled in your device. Would you like to enable it?")
				.setCancelable(false)
				.setPositiveButton(
						"Goto Settings Page To Enable GPS If Android KITKAT Settings LOCATION MODE",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								Intent callGPSSettingIntent = new Intent(
										Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								startActivity(callGPSSettingIntent);
							}
						});
		AlertDialog alert = alertDialogBuilder.create();
		alert.show();
	}

    /**
     * Requires a selected location whose "table_slug" chooses the path. "city" or "area" searches
     * hotels by destination id. "hotel" loads one hotel's detail by "id". "aroundme" copies the
     * current position into latitudeS and longitudeS and starts the latitude/longitude search.
     * Each path shows the progress HUD first. Dates are sent as yyyy-MM-dd.
     */
    private void submitSearch(){
		String Tables_SlugSelectedLocation = null;
		if(globalvariable.SelectedLocation !=null) {
			try {
				Tables_SlugSelectedLocation = globalvariable.SelectedLocation.getString("table_slug");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			Key_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
			if (Key_lang == null || Key_lang.equals("")
					|| Key_lang.equals(" ")) {
				Key_lang = "en";
			}

			DateCheckIn =  new SimpleDateFormat("yyyy-MM-dd").format(globalvariable.DateCheckin.getTime());
			DateCheckOut = new SimpleDateFormat("yyyy-MM-dd").format(globalvariable.DateCheckOut.getTime());

			String destination_idSelectedLocation = "";
			try {
				destination_idSelectedLocation = globalvariable.SelectedLocation.get("destination_id").toString();
				Hotel_Debug.out("BeforeSubmitSelectedLocation :: " + globalvariable.SelectedLocation.get("destination_id").toString());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			AmountRooms = Integer.toString(globalvariable.AmountRooms);
			AmountAdults = Integer.toString(globalvariable.AmountAdults);
			AmountChild = Integer.toString(globalvariable.AmountChild);
			Hotel_Debug.out("AmountAmount AmountRooms ::" + AmountRooms);
			Hotel_Debug.out("AmountAmount AmountAdults ::" + AmountAdults);
			Hotel_Debug.out("AmountAmount AmountChild ::" + AmountChild);
			// Geocodes the current position into a country code for the passport-country
			// parameter. The lookup runs on the calling thread.
			countryOfPassport = getAddress(API_Location_Center_data.latitude, API_Location_Center_data.longitude);

			Hotel_Debug.out("Key_langUpercase :: " + Key_lang.toUpperCase());

			if (Tables_SlugSelectedLocation.equals("city") || Tables_SlugSelectedLocation.equals("area")) {
				globalvariable.SearchByLocation = false;
				hudLoad();
				SeachHotelAvalible(getApplicationContext(), destination_idSelectedLocation, DateCheckIn, DateCheckOut, AmountRooms, AmountAdults, AmountChild, Key_lang,countryOfPassport);
			} else if (Tables_SlugSelectedLocation.equals("hotel")) {
				globalvariable.SearchByLocation = false;
				hudLoad();
				String hotel_id = "";
				try {
					hotel_id = globalvariable.SelectedLocation.getString("id");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				getHotelsDetail(Hotel_CateriaViewV2.this, hotel_id);
			} else if (Tables_SlugSelectedLocation.equals("aroundme")) {
				hudLoad();
				API_Location_Center_data.latitudeS=API_Location_Center_data.latitude;
				API_Location_Center_data.longitudeS=API_Location_Center_data.longitude;
				globalvariable.SearchByLocation =true;
				apiSearchHotelAvalible_hotelGOAPi.SeachHotelAvalibleByLatLng(getApplicationContext(), API_Location_Center_data.latitudeS, API_Location_Center_data.longitudeS);
			}
			// Runs after every branch, so location mode is cleared even while an "aroundme"
			// request is still pending.
			globalvariable.SearchByLocation = false;
		}else{
			// With no selection, location mode shows the location-service message in both
			// branches, and any other mode asks the user to pick a destination.
			if(globalvariable.SearchByLocation){
				if(API_Location_Center_data.latitude>0){
					popup(null, getString(R.string.To_enable_please_go_to_Settings_and_turn_on_Location_Service_for_TripleAsia_applications),0, getString(R.string.Done));
				}else {
					String message = getString(R.string.To_enable_please_go_to_Settings_and_turn_on_Location_Service_for_TripleAsia_applications);
					popup(null, message,0, getString(R.string.Done));

				}
			}else {
				popup(null, getString(R.string.Please_Select_Destinations),0, getString(R.string.Done));
			}

		}
	}

	/**
	 * Searches available hotels for a destination and passes the "hotels" array to showHotel. A
	 * null passport country becomes "TH", which covers getAddress returning a null country code.
	 * Page is 1 and limit is 0.
	 */
	public void SeachHotelAvalible(Context con, String destination_id, String DateCheckin,
								   String DateCheckOut, String TotalRoom, String TotalAdult, String TotalChild,
								   String key_lang, String CountryOfPassport) {

		if (CountryOfPassport==null){
			CountryOfPassport="TH";
		}

		String page ="1";
		String limit="0";
		final String urlSearch = "https://api.hotel-booking.example/api/hotel/hotelsAvailable" + "?destinationId=" + destination_id
				+ "&checkin=" + DateCheckin
				+ "&checkout=" + DateCheckOut
				+ "&totalRoom=" + TotalRoom
				+ "&totalAdult=" + TotalAdult
				+ "&totalChild=" + TotalChild
				+ "&countryOfPassport=" + CountryOfPassport
				+ "&page=" + page
				+ "&limit=" + limit;

		// Maps lower- or upper-case th, en, ja and ru to upper case, and zh to "CN". Any other
		// value is sent unchanged. The mapping happens after the URL is built, so it only affects
		// the Accept-Language header.
		if ((key_lang.equals("th")) || (key_lang.equals("TH"))) {
			key_lang = "TH";
		} else if ((key_lang.equals("en")) || (key_lang.equals("EN"))) {
			key_lang = "EN";
		} else if ((key_lang.equals("ja")) || (key_lang.equals("JA"))) {
			key_lang = "JA";
		} else if ((key_lang.equals("ru")) || (key_lang.equals("RU"))) {
			key_lang = "RU";
		} else if ((key_lang.equals("zh")) || (key_lang.equals("ZH"))) {
			key_lang = "CN";
		}

		Hotel_Debug.out("Key_lang :: " + key_lang);
		Hotel_Debug.out("UrlSearch :: " + urlSearch);
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.build();

		Request request = new Request.Builder()
				.url(urlSearch)
				.get()
				.addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
				.addHeader("Accept-Language", key_lang)
				.build();

		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				// Error
				Hotel_Debug.out("onFailureSearch " + e.getMessage());
				if (mProgressHUD != null) {
					if (mProgressHUD.isShowing()) {
						mProgressHUD.dismiss();
						mProgressHUD = null;
					}
				}

			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {
				// A body that is not JSON, or has no "hotels" array, stores null in jsonarrayV2
				// and only dismisses the HUD. A present array goes to showHotel, which starts the
				// results screen.
				String myResponse = response.body().string();

				JSONObject jObject = null;
				JSONArray jsonArraySHotel = null;
				Hotel_Debug.out("alreadyHere2");
				Hotel_Debug.out("responseSearchFromGOAPI :: " + myResponse);

				try {
					jObject = new JSONObject(myResponse);
				} catch (JSONException e) {
					e.printStackTrace();

				}
				try {
					jsonArraySHotel = jObject != null ? jObject.getJSONArray("hotels") : null;
				} catch (JSONException e) {
					e.printStackTrace();
					jsonArraySHotel = null;
				}
				Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2=jsonArraySHotel;

				Hotel_Debug.out("tmpSHotel :: " + jsonArraySHotel);
				if (jsonArraySHotel != null) {
					showHotel(jsonArraySHotel);

				} else {
					if (mProgressHUD != null) {
						if (mProgressHUD.isShowing()) {
							mProgressHUD.dismiss();
							mProgressHUD = null;
						}
					}
				}
			}
		});
	}

	/**
	 * Loads one hotel's detail for the "hotel" slug, using the same language mapping as
	 * SeachHotelAvalible. A network failure dismisses the HUD and opens the no-internet screen.
	 * Any JSON body is passed on as the selected hotel.
	 */
	public void getHotelsDetail(Context con, String hotel_id) {
		String Key_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
		if (Key_lang == null || Key_lang.equals("")
				|| Key_lang.equals(" ")) {
			Key_lang = "en";
		}
		if ((Key_lang.equals("th")) || (Key_lang.equals("TH"))) {
			Key_lang = "TH";
		} else if ((Key_lang.equals("en")) || (Key_lang.equals("EN"))) {
			Key_lang = "EN";
		} else if ((Key_lang.equals("ja")) || (Key_lang.equals("JA"))) {
			Key_lang = "JA";
		} else if ((Key_lang.equals("ru")) || (Key_lang.equals("RU"))) {
			Key_lang = "RU";
		} else if ((Key_lang.equals("zh")) || (Key_lang.equals("ZH"))) {
			Key_lang = "CN";
		}

		String urlDetailHotel = "https://api.hotel-booking.example/api/hotel/detail" + "?hotelId=" + hotel_id;

		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.build();

		Request request = new Request.Builder()
				.url(urlDetailHotel)
				.get()
				.addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
				.addHeader("Accept-Language", Key_lang)
				.build();

		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				if (mProgressHUD != null) {
					if (mProgressHUD.isShowing()) {
						mProgressHUD.dismiss();
						mProgressHUD = null;
					}
				}
				// Error
                Intent intent = new Intent(getApplicationContext(), No_internet.class);
                startActivity(intent);
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {

				final String myResponse = response.body().string();
				Hotel_Debug.out("myResponseDetailHotel :: " + myResponse);

				JSONObject jObject = null;
				try {
					jObject = new JSONObject(myResponse);
				} catch (JSONException e) {
					e.printStackTrace();
					// A body that is not JSON is reported like a failed request.
					onFailure(call, new IOException(e));
					return;
				}
				Hotel_Debug.out("myResponseObj :: " + jObject);
				// The status is always true on this path.
				resultData_GetHotelsAvailableByHotelIdFinish(jObject, true);

			}
		});
	}
	
	/**
	 * Overload for a parsed detail object. Success stores it as the selected hotel and opens the
	 * detail screen through ToResultViewToDetail. Failure shows the no-results popup and dismisses
	 * the HUD, ignoring any error from that.
	 */
	private void resultData_GetHotelsAvailableByHotelIdFinish(JSONObject result, boolean status) {
		
		if (status) {
			globalvariable.SelectedHotel = result;
			Hotel_Debug.out("CaterView2SelectedHotel :: " + globalvariable.SelectedHotel);
			new ToResultViewToDetail().execute();
		} else {
			String message =getApplicationContext().getString(R.string.No_results_from_your_search_Please_try_again);
			popup(null, message,0, getString(R.string.Done));
			try {
				mProgressHUD.dismiss();
			} catch (Exception e) {
				
			}
		}
		
	}
	
	/**
	 * Starts the detail screen in onPreExecute on the UI thread, with SINGLE_TOP and CLEAR_TOP so
	 * an existing detail screen is reused and the screens above it are closed. The click-intent
	 * flag is reset to 0 afterwards, in doInBackground.
	 */
	private class ToResultViewToDetail extends AsyncTask<Void, Void, Void> {
		Intent intentToResult;

		@Override
		protected void onPreExecute() {
			Hotel_FileConfix_GetHotelsAvailable.FromChangeDay = true;
			intentToResult = new Intent(Hotel_CateriaViewV2.this, Hotel_DetailDescription2.class);
			intentToResult.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentToResult);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			Hotel_Setting_Filter.check_onclick_intent = 0;
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

		}
	}
	
	/**
	 * Shows a non-cancelable dialog with the message and one button whose handler does nothing
	 * beyond closing the dialog.
	 */
	public void popup(String title, String message,int icon,
			String pTitle_nagative) {
		AlertDialog.Builder alert;
		alert = new AlertDialog.Builder(this);

		alert.setCancelable(false);
		alert.setMessage(message);
		alert.setPositiveButton(pTitle_nagative,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}

				});
		alert.show();

	}
	
	/**
	 * Looks up the platform's "action_bar_container" id by name, because it is not exposed as a
	 * constant, and finds that view in the window decor.
	 */
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container",
				"id", "android");
		return v.findViewById(resId);
	}

	
	@Override
	protected void onResume() {
		
		Hotel_Debug.out("globalvariable.DateCheckin:"+globalvariable.DateCheckin.getTime());
		Hotel_Debug.out("globalvariable.DateCheckOut:"+globalvariable.DateCheckOut.getTime());


		// Calendar.equals compares settings as well as time. Equal dates, or a check-in after
		// check-out, move check-out to check-in plus one day, so the range below has at least one
		// night.
		if (globalvariable.DateCheckin.equals(globalvariable.DateCheckOut)) {
			Hotel_Debug.out("globalvariable.DateCheckin.equals(globalvariable.DateCheckOut");
			Date addOneDay= globalvariable.DateCheckin.getTime();
			GregorianCalendar addOneDay1 = new GregorianCalendar();
			addOneDay1.setTime(addOneDay);
			addOneDay1.add(Calendar.DATE, 1);
			globalvariable.DateCheckOut = addOneDay1;
		}
		
		if((globalvariable.DateCheckin.compareTo(globalvariable.DateCheckOut) > 0)){
			Date addOneDay= globalvariable.DateCheckin.getTime();
			GregorianCalendar addOneDay1 = new GregorianCalendar();
			addOneDay1.setTime(addOneDay);
			addOneDay1.add(Calendar.DATE, 1);
			globalvariable.DateCheckOut = addOneDay1;
		}

		// Both dates are formatted to M/dd/yyyy and parsed back to drop the time of day before
		// subtracting. For example, check-in at 22:00 and check-out at 08:00 the next day both
		// become midnight, and the difference is 86,400,000 ms, which is 1 night. The quotient is
		// rounded, so a 23-hour day at a daylight-saving change still counts. Any exception is
		// only printed, and AmountNight keeps its previous value.
		try {
			//milliseconds
			String DateCheckin1 = new SimpleDateFormat("M/dd/yyyy").format(globalvariable.DateCheckin.getTime());
			String DateCheckOut1 = new SimpleDateFormat("M/dd/yyyy").format(globalvariable.DateCheckOut.getTime());

			SimpleDateFormat dates = new SimpleDateFormat("M/dd/yyyy");
			Date date1 = dates.parse(DateCheckin1);
			Date date2 = dates.parse(DateCheckOut1);
			long diff = Math.abs(date1.getTime() - date2.getTime());
			long diffDays = Math.round(diff / (24 * 60 * 60 * 1000.0));

			globalvariable.AmountNight=safeLongToInt(diffDays);
		} catch (Exception e) {
			System.out.println("exception " + e);
		}
		
		updateValueCheckin();
		updateValueCheckOut();
		// The date fixes and label updates run before super.onResume, so the labels are current
		// when the screen becomes active.
		super.onResume();
	}

	/**
	 * Default criteria are 1 night, 2 adults, 0 children and 1 room. Check-in is today with a
	 * 0-day offset and check-out is today plus AmountNight days. Both dates are written to the
	 * hotel and insurance static configs, which Setdata_HotelS reads next.
	 */
	private void Setdata_Hotel(){

		int defaultNumNightsInt = Integer.parseInt("1");
		int defaultNumChildInt = Integer.parseInt("0");
		int defaultNumRoomsInt = Integer.parseInt("1");
		int defaultNumAdultsInt = Integer.parseInt("2");
		globalvariable.AmountNight = defaultNumNightsInt;
		globalvariable.AmountAdults = defaultNumAdultsInt;
		globalvariable.AmountChild = defaultNumChildInt;
		globalvariable.AmountRooms = defaultNumRoomsInt;

		GregorianCalendar gcDateCheckIn = Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(),0);
		GregorianCalendar gcCheckInDate = Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateCalculate(Hotel_DateUtilities.DateToDay(),0) , globalvariable.AmountNight);
		Hotel_Debug.out(gcCheckInDate);
		Hotel_FileConfix_GetHotelsAvailable.DateCheckin = gcDateCheckIn;
		Hotel_FileConfix_GetHotelsAvailable.DateCheckOut = gcCheckInDate;

		Insuran_FileConfix.DateCheckin = gcDateCheckIn;
		Insuran_FileConfix.DateCheckOut = gcCheckInDate;

	}

	/**
	 * Change-date mode keeps the global criteria and only formats them into the request fields,
	 * with dates as yyyy-MM-dd.
	 */
	private void Setdata_Hotel_FromChangeDate(){
		DateCheckIn =  new SimpleDateFormat("yyyy-MM-dd").format(globalvariable.DateCheckin.getTime());
		DateCheckOut = new SimpleDateFormat("yyyy-MM-dd").format(globalvariable.DateCheckOut.getTime());
		AmountRooms = Integer.toString(globalvariable.AmountRooms);
		AmountAdults = Integer.toString(globalvariable.AmountAdults);
		AmountChild = Integer.toString(globalvariable.AmountChild);
		Hotel_Debug.out("FromChangeDate: after:: " + globalvariable.HotelID);
		Hotel_Debug.out("FromChangeDate: AmountRooms ::" + AmountRooms);
		Hotel_Debug.out("FromChangeDate: AmountAdults ::" + AmountAdults);
		Hotel_Debug.out("FromChangeDate: AmountChild ::" + AmountChild);
		Hotel_Debug.out("FromChangeDate: DateCheckIn ::" + DateCheckIn);
		Hotel_Debug.out("FromChangeDate: DateCheckOut ::" + DateCheckOut);
		Hotel_Debug.out("FromChangeDate: AmountNight ::" + globalvariable.AmountNight);
	}

	/**
	 * Casts and checks the round trip. 3 stays 3, but 3,000,000,000 casts to -1,294,967,296, which
	 * differs, so it throws. onResume catches that and keeps the old night count.
	 */
	public int safeLongToInt(long l) {
		int i = (int) l;
		if ((long) i != l) {
			throw new IllegalArgumentException(l + " cannot be cast to int without changing its value.");
		}
		return i;
	}

	public void hudLoad() {
        // The message depends on CHNAGE_SEARCH, which showHotel clears once results arrive.
        String message = globalvariable.CHNAGE_SEARCH ? getString(R.string.Loading_new_hotels) : getString(R.string.Please_Wait);
        mProgressHUD = ProgressHUD.show(Hotel_CateriaViewV2.this, message, true, false, this);
    }

	//Delegate Hotel Search FinishByLatLong

	@Override
	public void hotelSearchFromLatLongFinish(HashMap<String, Object> result) {
		String destination_id="";
		Hotel_Debug.out("resultDatahotelSearchFromLatLongFinish :: "+ result);

		if (result.get("status").toString().equals("true")) {
			Hotel_Debug.out("resultDataData :: "+result.get("status"));
			Hotel_Debug.out("resultDatahotelSearchFromLatLongFinish :: "+result);
			JSONObject j = null;
			try {
				j = new JSONObject(result.get("Data").toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray jerror=null;
			try {
				jerror = j.getJSONArray("output");
				destination_id = new JSONObject(jerror.get(0).toString()).getString("destination_id");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Hotel_Debug.out("DestinationIdLatLong :: "+destination_id);
			SeachHotelAvalible(getApplicationContext(), destination_id, DateCheckIn, DateCheckOut, AmountRooms, AmountAdults, AmountChild, Key_lang, countryOfPassport);
		}

	}

	@Override
	public void hotelRoomsAvailableFinish(HashMap<String, Object> result) {
		
		if (result.get("status").toString().equals("true")) {
			Hotel_Debug.out("ResponseRoomFinish :: " + result.get("Data"));
			
		}
			
	}
	
	/**
	 * Sorts the hotels by "price" in ascending order and keeps only those whose star rating
	 * matches a checked filter. Flag i stands for the star digit at datastars[i], from "5" down to
	 * "0". Results are grouped by checked star level in that order, cheapest first within each
	 * group. For example, with flags 0 and 2 set, all 5-star hotels come first, then 3-star. A
	 * rating such as "4.5" matches "4". With no flag set, the list is empty.
	 */
	public void showHotel(JSONArray showHotel){
		globalvariable.CHNAGE_SEARCH = false;

		JSONArray filteredHotels ;
		JSONArray jsonArraySC = new JSONArray();
		List jsonValuesList =new ArrayList<>();
		jsonValuesList= Hotel_UtilSorting.JSONArrayToList(showHotel);
		Hotel_Debug.out("jsonValuesList :: "+jsonValuesList);
		Hotel_FileConfix_GetHotelsAvailable.price_todayASC=Hotel_UtilSorting.sortTypeDouble(jsonValuesList, "price", "ASC");
		Hotel_Debug.out("price_todayASC :: "+Hotel_FileConfix_GetHotelsAvailable.price_todayASC);
		Hotel_Debug.out("RatingLength :: "+Hotel_Setting_Filter.Filter_blStar_RatingS.length);
		filteredHotels=Hotel_FileConfix_GetHotelsAvailable.price_todayASC;
		
		///////////////list only star rating check//////////////////

		String[] datastars = {"5", "4", "3", "2", "1", "0"};
		 for(int i =0;i<Hotel_Setting_Filter.Filter_blStar_RatingS.length;i++){
			 try {
				 if(Hotel_Setting_Filter.Filter_blStar_RatingS[i]){
					 Hotel_Debug.out("Hotel_Setting_Filter :: "+i);
					 for(int j = 0;j<Hotel_FileConfix_GetHotelsAvailable.price_todayASC.length();j++){
						 JSONObject jo =  Hotel_FileConfix_GetHotelsAvailable.price_todayASC.getJSONObject(j);
						 if(jo.getString("starRating").startsWith(datastars[i])){
						 jsonArraySC.put(jo);
							 Hotel_Debug.out("jodatastars :: "+datastars[i]);
							 Hotel_Debug.out("jo :: "+jo);
						 }
					 }
				 }
			 } catch (JSONException e) {
				 e.printStackTrace();
			 }
		 }
		 // Stores the filtered list in the static fields the results screen reads, resets its
		 // selection state and opens it.
		 Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2 = jsonArraySC;
		 Hotel_Debug.out("jsonArraySCaterviewlength :: "+jsonArraySC.length());

	     filteredHotels = jsonArraySC;
		 Hotel_Setting_Filter.datajsonFilter_sort_true=filteredHotels;
		 	Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select = 0;
		 	Hotel_Setting_Filter.getdata_List_all_prie_check = true;
		 	new ToResultView().execute();
		
	}
	
	/**
	 * Starts the filtered results screen in onPreExecute on the UI thread and resets the
	 * click-intent flag in doInBackground.
	 */
	private class ToResultView extends
	AsyncTask<Void, Void, Void> {
		Intent intentToResult;
		
		@Override
		protected void onPreExecute() {
			
			intentToResult = new Intent(Hotel_CateriaViewV2.this,
					Slidingmenu_Filter_Hotel_2.class);
			startActivity(intentToResult);
			
		}
		
		@Override
		protected Void doInBackground(Void... arg0) {
			Hotel_Setting_Filter.check_onclick_intent=0;
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			
		}
	}
	
	 /**
	  * Returns the country code of the first geocoder match, or an empty string when there is no
	  * match. An I/O failure also returns an empty string after a short toast. The code itself can
	  * be null, which SeachHotelAvalible turns into "TH".
	  */
	 public String getAddress(double latitude, double longitude) {

	        String add = "";
	        //Set Address
	        try {
	              Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
	              List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
	              if (addresses != null && !addresses.isEmpty()) {
	                  Address obj = addresses.get(0);
	                  String countryCode = obj.getCountryCode();
	                  add = countryCode;
	                  Hotel_Debug.out("objgetAddress :: "+ obj);
	                  Hotel_Debug.out("addgetAddress :: "+ add);
	              }
	         } catch (IOException e) {
	              e.printStackTrace();
	              Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show();
	         }
	        return add;
	  }

	/**
	 * Dismisses a HUD left open when the user returns from a screen the search opened.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		if (mProgressHUD != null) {
			if (mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
				mProgressHUD = null;
			}
		}
	}
	
	/**
	 * Unregisters all four local receivers that Setview_data registered, so the destroyed activity
	 * no longer gets broadcasts.
	 */
	@Override
	protected void onDestroy() {
		Hotel_Debug.out("onDestroyonDestroyonDestroy");
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(stepperReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(submitReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(updateTitleSearch);
		super.onDestroy();
	}
	
    /**
     * Up navigation follows the same rule as the back key. In change-date mode, coming from deals
     * just leaves, and otherwise the edited dates are applied through submitSearchCheckDay.
     * Outside that mode, back() saves the dates and the screen finishes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                Hotel_Debug.out("globalvariable.changeDateeeee1 :: "+globalvariable.changeDate);
                if (globalvariable.changeDate) {

                    if (Hotel_FileConfix_GetHotelsAvailable.searchFormHotelDeals) {
                        back();
                        finish();

                    } else {
                        submitSearchCheckDay();
                    }

                } else {
                    back();
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Returning true consumes the back key, so the default back handling does not run for this
     * press.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {


            Hotel_Debug.out("globalvariable.changeDateeeee2 :: "+globalvariable.changeDate);
			if (globalvariable.changeDate) {
				if (Hotel_FileConfix_GetHotelsAvailable.searchFormHotelDeals) {
					back();
					finish();

				} else {
					submitSearchCheckDay();
				}
			} else {
				back();
				finish();
			}
    		return true;
    	}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Same decision as onKeyDown and the up button, for back presses that reach this method.
	 */
	@Override
	public void onBackPressed() {

        Hotel_Debug.out("globalvariable.changeDateeeee3 :: "+globalvariable.changeDate);
		if (globalvariable.changeDate) {
			if (Hotel_FileConfix_GetHotelsAvailable.searchFormHotelDeals) {
				back();
				finish();

			} else {
				submitSearchCheckDay();
			}
		} else {
			back();
			finish();
		}

	}
    
    /**
     * Writes the current dates into the static config so the next Setdata_HotelS call starts from
     * them, and sets check_date to 1. When FormMain is false, it restores the snapshot taken in
     * Setview_data.
     */
    private void back(){
    	Hotel_FileConfix_GetHotelsAvailable.DateCheckin = globalvariable.DateCheckin;
		Hotel_FileConfix_GetHotelsAvailable.DateCheckOut = globalvariable.DateCheckOut;
		Hotel_FileConfix_GetHotelsAvailable.check_date = 1;
		
		if (!FormMain) {
			globalvariable.AmountNight = TmpAmountNight;
			globalvariable.AmountRooms = TmpAmountRooms;
			globalvariable.AmountAdults = TmpAmountAdults;
			globalvariable.AmountChild = TmpAmountChild;
			globalvariable.DateCheckin = TmpDateCheckin;
			globalvariable.DateCheckOut = TmpDateCheckOut;

		}
		
    }
    
    /**
     * Leaves change-date mode and reformats the criteria. It sets the click-intent flag to 1 and
     * opens the detail screen with FROMLIST set, then finishes. When coming from deals, CLEAR_TOP
     * is added to the flags.
     */
    private void submitSearchCheckDay(){
		globalvariable.changeDate = false;

		DateCheckIn =  new SimpleDateFormat("yyyy-MM-dd").format(globalvariable.DateCheckin.getTime());
		DateCheckOut = new SimpleDateFormat("yyyy-MM-dd").format(globalvariable.DateCheckOut.getTime());
		AmountRooms = Integer.toString(globalvariable.AmountRooms);
		AmountAdults = Integer.toString(globalvariable.AmountAdults);
		AmountChild = Integer.toString(globalvariable.AmountChild);
		countryOfPassport = getAddress(API_Location_Center_data.latitude,API_Location_Center_data.longitude);
		Hotel_Debug.out("HotelID: after:: " + globalvariable.HotelID);
		Hotel_Debug.out("HotelID: AmountRooms ::" + AmountRooms);
		Hotel_Debug.out("HotelID: AmountAdults ::" + AmountAdults);
		Hotel_Debug.out("HotelID: AmountChild ::" + AmountChild);
		Hotel_Debug.out("HotelID: DateCheckIn ::" + DateCheckIn);
		Hotel_Debug.out("HotelID: DateCheckOut ::" + DateCheckOut);
		Hotel_Debug.out("HotelID: AmountNight ::" + globalvariable.AmountNight);
		Hotel_Debug.out("HotelID: countryOfPassport ::" + globalvariable.AmountNight);

		countryOfPassport = getAddress(API_Location_Center_data.latitude,API_Location_Center_data.longitude);

		Hotel_Setting_Filter.check_onclick_intent = 1;
		Intent i = new Intent(Hotel_CateriaViewV2.this, Hotel_DetailDescription2.class);
        if (Hotel_FileConfix_GetHotelsAvailable.searchFormHotelDeals) {
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
		i.putExtra("FROMLIST", true);
		startActivity(i);
		finish();

	}

	/**
	 * Loads a deal hotel's detail. One result map is shared by both callbacks. A network failure
	 * dismisses the HUD and reports failure to the map overload, which only logs it.
	 */
	public void GetHotelsAvailableByHotelId(String hotelDealsID) {

		String Key_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;

		final HashMap <String,Object> resultData_GetHotelsAvailableByHotelId = new HashMap <String,Object>();
		if (Key_lang == null || Key_lang.equals("")
				|| Key_lang.equals(" ")) {
			Key_lang = "en";
		}
		if ((Key_lang.equals("th")) || (Key_lang.equals("TH"))) {
			Key_lang = "TH";
		} else if ((Key_lang.equals("en")) || (Key_lang.equals("EN"))) {
			Key_lang = "EN";
		} else if ((Key_lang.equals("ja")) || (Key_lang.equals("JA"))) {
			Key_lang = "JA";
		} else if ((Key_lang.equals("ru")) || (Key_lang.equals("RU"))) {
			Key_lang = "RU";
		} else if ((Key_lang.equals("zh")) || (Key_lang.equals("ZH"))) {
			Key_lang = "CN";
		}

		String urlDetailHotel = "https://api.hotel-booking.example/api/hotel/detail" + "?hotelId=" + hotelDealsID;

		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.build();

		Request request = new Request.Builder()
				.url(urlDetailHotel)
				.get()
				.addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
				.addHeader("Accept-Language", Key_lang)
				.build();

		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				JSONObject jObject = null;
				Hotel_Debug.out("ERROR ON onFailure " + e.getMessage());

				if (mProgressHUD != null) {
					if (mProgressHUD.isShowing()) {
						mProgressHUD.dismiss();
						mProgressHUD = null;
					}
				}
				resultData_GetHotelsAvailableByHotelId.put("status", false);
				resultData_GetHotelsAvailableByHotelId.put("Data", null);
				resultData_GetHotelsAvailableByHotelId.put("Error",
						CMApplication.getContext().getString(R.string.Connection_Error));
				resultData_GetHotelsAvailableByHotelIdFinish(resultData_GetHotelsAvailableByHotelId, false);
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {

				final String myResponse = response.body().string();
				Hotel_Debug.out("myResponseDealHotel :: " + myResponse);

				JSONObject jObject = null;
				try {
					jObject = new JSONObject(myResponse);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (mProgressHUD != null) {
					if (mProgressHUD.isShowing()) {
						mProgressHUD.dismiss();
						mProgressHUD = null;
					}
				}

				// A "message" field marks an error reply and reports failure. A body that is not
				// JSON also takes that path, because output is then null without an exception. A
				// missing "message" throws, and the catch treats the whole body as the hotel
				// detail.
				try {
					String output = jObject != null ? jObject.getString("message") : null;
					Hotel_Debug.out("Hoteloutput :: " + output);

					JSONObject j = new JSONObject();
					resultData_GetHotelsAvailableByHotelId.put("status", false);
					resultData_GetHotelsAvailableByHotelId.put("Data", null);
					resultData_GetHotelsAvailableByHotelId.put("Error",
							CMApplication.getContext().getString(R.string.Connection_Error));
					resultData_GetHotelsAvailableByHotelIdFinish(resultData_GetHotelsAvailableByHotelId, false);
				} catch (JSONException jerror) {
					// no "message" field means the hotel detail was returned
					jerror.printStackTrace();
					resultData_GetHotelsAvailableByHotelId.put("status", true);
					resultData_GetHotelsAvailableByHotelId.put("Data", jObject);
					resultData_GetHotelsAvailableByHotelId.put("Error",
							CMApplication.getContext().getString(R.string.Connection_Error));
					resultData_GetHotelsAvailableByHotelIdFinish(resultData_GetHotelsAvailableByHotelId, true);
				}

			}

		});

	}

	/**
	 * Overload for the deal path. On success, it turns "Data" back into a JSONObject, stores it as
	 * the selected hotel, clears location mode, sets the product to "Hotel" and opens the detail
	 * screen. On failure, it only logs.
	 */
	private void resultData_GetHotelsAvailableByHotelIdFinish(HashMap<String, Object> result,	boolean status) {
		Hotel_Debug.out("resultDataHotelDeal :: "+result);
		if (status) {
			String data = result.get("Data").toString();
			if(data!=null){
				JSONObject jsonObjectDeal = null;
				try {
					jsonObjectDeal = new JSONObject(data);
					Hotel_Debug.out("jsonObjectDeal :: " + jsonObjectDeal);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				globalvariable.SearchByLocation = false;
				globalvariable.SelectedHotel = jsonObjectDeal;
				Hotel_FileConfix_GetHotelsAvailable.ProductName = "Hotel";

				Intent myIntent = new Intent(CMApplication.getContext(),  Hotel_DetailDescription2.class);
				startActivity(myIntent);
			}
			Hotel_Debug.out("globalvariable.SelectedHotel::" +  globalvariable.SelectedHotel);
		}
	}

	/**
	 * Allocation results are ignored on this screen.
	 */
	@Override
	public void hotelAllocateFinish(HashMap<String, Object> result) {

	}

	/**
	 * Pay-at-hotel booking results are ignored on this screen.
	 */
	@Override
	public void hotelbookingPayAtHotelFinish(HashMap<String, Object> result) {

	}

	/**
	 * Cancelling the progress HUD needs no cleanup here.
	 */
	@Override
	public void onCancel(DialogInterface dialogInterface) {

	}
}
