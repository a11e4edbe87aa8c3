/*
 * Builds a flight search results screen. onCreateView fills a header with route, date, passengers
 * and cabin class from the shared Flights_Global state. It then uses
 * Flights_Setting_Filter.cacheStatus to show the departure-leg list, a no-data panel or a loading
 * animation. Listviewddata maps the cached flight array through Gson, splits its indices into
 * departure and return legs, and hands the departure ones to the adapter while static fields track
 * scrolling. GetFlightssAvailableByFlightsId posts an authenticated request and reports results to
 * resultData_GetFlightssAvailableByFlightsIdFinish, which stores the chosen flight and runs
 * ToResultView or shows a popup; lifecycle callbacks dismiss the progress HUD that hudLoad opens.
 */
package com.SyveLor.slidingmenuFilter.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.cyvezo.SyveLor.Flights_FileConfix;
import com.cyvezo.SyveLor.Flights_FileConfix_GetFlightsAvailable;
import com.cyvezo.SyveLor.Flights_Global;
import com.cyvezo.SyveLor.Flights_ItemListBaseAdapter_List_Prie;
import com.cyvezo.SyveLor.Flights_Packages_Data;
import com.cyvezo.SyveLor.Flights_Setting_Filter;
import com.cyvezo.SyveLor.Hotel_DateUtilities;
import com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable;
import com.cyvezo.SyveLor.Hotel_Global;
import com.cyvezo.SyveLor.LocaleHelper;
import com.cyvezo.SyveLor.ProgressHUD;
import com.cyvezo.SyveLor.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The OnCancelListener side is passed to ProgressHUD.show in hudLoad. The class-level scroll
 * callbacks are empty, because the list gets its own anonymous scroll listener in Listviewddata.
 */
public class FragmentMain_slidingmenuFilter_Flight extends Fragment implements AbsListView.OnScrollListener,
		DialogInterface.OnCancelListener {

	private View rootView;
	private ListView listview;
	private Flights_Global globalvariable;
	private Hotel_Global globalvariablehotel;
	private TextView detailResutTextView;
	private TextView detailResutText1;
	private TextView noResult;

	String formatDate = "yyyy-MM-dd";

	private ActionBar actionBar;
	private Flights_ItemListBaseAdapter_List_Prie flights_ItemListBaseAdapter_List_Prie;
	/**
	 * Number of departure-leg rows given to the adapter. It starts at 1 and is overwritten by
	 * Listviewddata before the adapter is built.
	 */
	private int Flights_long_data = 1;
	private LinearLayout flight_tap_bar;
	private LinearLayout load_nodata;
	/**
	 * Cabin labels indexed by Flights_FileConfix.Select_flights_Class in the order Economy,
	 * Premium Economy, Business, First, so an index of 2 shows the Business label.
	 */
	private String[] items;

	// google maps
	private GoogleMap map;
	private MapView mapView;
	private boolean zoom_googlemaps = true;
	private Marker lastOpened = null;
	private HashMap<Marker,Object> markerData = new HashMap<Marker,Object>();
	private LinearLayout fillview;
	private LayoutInflater factory;

	private LinearLayout mainView;
	private LayoutInflater inflaterView;
	private ProgressHUD mProgressHUD;

	private Boolean showPopup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		globalvariable = Flights_Global.getInstance();
		globalvariablehotel = Hotel_Global.getInstance();
		inflaterView = inflater;
		// Used only by View_NoData to inflate the no-data panel.
		factory = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated without a parent; returning it from onCreateView lets the framework attach it.
		rootView = inflaterView.inflate(
		R.layout.fragment_main_slidefilter_flights, null);
		listview = (ListView) rootView.findViewById(R.id.listResultsView);
		detailResutTextView = (TextView) rootView.findViewById(R.id.detailResutText);
		detailResutText1 = (TextView) rootView.findViewById(R.id.detailResutText1);
		flight_tap_bar = (LinearLayout) rootView.findViewById(R.id.flight_tap_bar);
		load_nodata  = (LinearLayout) rootView.findViewById(R.id.load_nodata);
		noResult = (TextView) rootView.findViewById(R.id.noResult);

		ImageView image_s = (ImageView) rootView.findViewById(R.id.image_send_to);
		if (Flights_FileConfix.getKeyreturn.equals("G")) {
			image_s.setImageResource(R.mipmap.ic_launcher_send);
		} else {
			image_s.setImageResource(R.mipmap.ic_launcher_send);
		}
		TextView text_s = (TextView) rootView.findViewById(R.id.go_to);
		TextView text_s1 = (TextView) rootView.findViewById(R.id.go_black);
		TextView titel_detail_flight = (TextView) rootView
				.findViewById(R.id.titel_detail_flight);

		// Runs before the class labels below are read from resources.
		LocaleHelper.setLocale(getContext(), Hotel_FileConfix_GetHotelsAvailable.SelectedLocale);
		items = new String[] { getString(R.string.flight_Class_Economy),
				getString(R.string.flight_Class_Premium_Economy),
				getString(R.string.flight_Class_Business),
				getString(R.string.flight_Class_First)
		};

		Date dDate = null;
		GregorianCalendar calDe = null;
		SimpleDateFormat formatter1;
		String date1 = "";
		String departureAirportName = "";
		String arrivalAirportName = "";

		String First_Name_airport = "";
		String Last_Name_airport = "";

		// Promotion path: the yyyy-MM-dd promotion date is parsed and written back into
		// globalvariable.DateCheckin, so this view changes shared state. It is shown with a
		// weekday prefix through the "EE dd MMM yyyy" pattern.
		if (globalvariable.chooseFromDealPromotion){
			SimpleDateFormat sdf = new SimpleDateFormat(formatDate);
			try {
				dDate = sdf.parse(globalvariable.departureDate_Promotion);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			calDe = new GregorianCalendar();
			calDe.setTime(dDate);
			globalvariable.DateCheckin = calDe;

			formatter1 = new SimpleDateFormat("EE dd MMM yyyy");
			date1 = formatter1.format(globalvariable.DateCheckin.getTime());

			// Name and code both come from the same promotion strings, so the title shows each
			// airport as "X (X)".
			departureAirportName = globalvariable.departureAirport_Promotion;
			arrivalAirportName = globalvariable.arrivalAirportAirport_Promotion;
			First_Name_airport = globalvariable.departureAirport_Promotion;
			Last_Name_airport = globalvariable.arrivalAirportAirport_Promotion;

			text_s.setText(First_Name_airport);
			text_s1.setText(Last_Name_airport);

		} else{

			// With key "M" none of the route text is set. The airport names stay empty, so
			// the detail title reads " () -  ()".
			if (!Flights_FileConfix.getKeyreturn.equals("M")) {
				// The normal path formats the check-in date as "dd MMM yyyy", without the weekday
				// used on the promotion path.
				date1 = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy",
						globalvariable.DateCheckin);
				Hotel_DateUtilities.formatDateDisplay(
						"dd MMM yyyy", globalvariable.DateCheckOut);

				// Names and descriptors are read in separate try blocks, so a missing "airport"
				// object leaves the names already read in place.
				try {
					departureAirportName = (String) globalvariable.SelectedLocation_In
							.get("airport_name");
					arrivalAirportName = (String) globalvariable.SelectedLocation_Out.get("airport_name");
				} catch (JSONException e2) {
					e2.printStackTrace();
				}

				try {
					First_Name_airport = globalvariable.SelectedLocation_In
							.getJSONObject("airport").getString("descriptor");
					Last_Name_airport = globalvariable.SelectedLocation_Out.getJSONObject("airport").getString("descriptor");
				} catch (JSONException e2) {
					e2.printStackTrace();
				}

				text_s.setText(First_Name_airport);
				text_s1.setText(Last_Name_airport);
			}
		}

		// The summary grows with each non-zero count. The infant branch always includes the child
		// count, so 2 adults, 0 children and 1 infant give "<Adult> 2, <Children> 0, <Infant> 1".
		String Totalpeople = "";
		Totalpeople = getString(R.string.flight_Round_Adult) + " " + globalvariable.adult;
		
		if (globalvariable.child > 0) {
			Totalpeople = getResources().getString(R.string.flight_Round_Adult) + " "
					+ globalvariable.adult + ", " + getResources().getString
					(R.string.flight_Children)+ " " + globalvariable.child;
		}
		if (globalvariable.infance > 0) {
			Totalpeople = getString(R.string.flight_Round_Adult) + " "
					+ globalvariable.adult + ", " +getString
					(R.string.flight_Children)+ " " + globalvariable.child +", " +getString
					(R.string.flight_Infant)+ " " + globalvariable.infance;
		}
		
		titel_detail_flight.setText(departureAirportName + " (" + First_Name_airport + ") - " +arrivalAirportName + " (" + Last_Name_airport + ")");
		detailResutTextView.setText(date1);
		// Select_flights_Class must be 0 to 3 to index items.
		detailResutText1.setText(Totalpeople + ",  " + items[Flights_FileConfix.Select_flights_Class]);

		actionBar = getActivity().getActionBar();
		if (Flights_FileConfix.getKeyreturn.equals("M")) {
			actionBar.setTitle(Html.fromHtml("<font style='small' color='#ffffff'> </font>"));
			actionBar.setSubtitle(Html.fromHtml("<font style='small' color='#ffffff'></font>"));
		} else {
			actionBar.setTitle(Html.fromHtml("<font style='small' color='#ffffff'>"+departureAirportName + " (" + First_Name_airport + ") - " +arrivalAirportName+ " (" + Last_Name_airport + ") </font>"));
			actionBar.setSubtitle(Html.fromHtml("<font style='small' color='#ffffff'>"+date1+" </font>"));
		}

		LinearLayout loadData = (LinearLayout) rootView.findViewById(R.id.loading_data);

		// Only "1" builds the result list and only "2" shows the no-data panel; any other value,
		// null excepted, keeps the loading layout and starts the animation.
		if (Flights_Setting_Filter.cacheStatus.equals("1")) {
			loadData.setVisibility(View.GONE);
			load_nodata.setVisibility(View.GONE);
			Listviewddata();
		} else if (Flights_Setting_Filter.cacheStatus.equals("2")) {
			loadData.setVisibility(View.GONE);
			load_nodata.setVisibility(View.VISIBLE);
			View_NoData();
		} else {
			load_nodata.setVisibility(View.GONE);
			loadData.setVisibility(View.VISIBLE);
			SetLoading();
		}
		
		return rootView;
	}

	private void View_NoData() {
		// Each call inflates a new panel and appends it to load_nodata, so calling it twice stacks
		// two panels.
		LinearLayout fillview = (LinearLayout) factory.inflate(R.layout.fligthdetailloadnodata, null);
		TextView text_from_to = (TextView) fillview.findViewById(R.id.text_frome_to);
		text_from_to.setText(getString(R.string.flight_load_new));
		load_nodata.addView(fillview);
	}

	private void SetLoading() {
		ImageView imageVIewLoad = (ImageView) rootView.findViewById(R.id.spinnerImageView);
		GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(imageVIewLoad);
		// The language ID comes from the hotel global map. A null ID becomes a space so the equals
		// chain can run. IDs other than en, ja, ru, th and zh load no animation.
		String Lang_go_Chick = (String) globalvariablehotel.myLnag.get("ID");
		if (Lang_go_Chick == null || Lang_go_Chick.equals(null)) {
			Lang_go_Chick = " ";
		}
		if (Lang_go_Chick.equals("en")) {
			Glide.with(getContext()).load(R.raw.loading_en).into(imageViewTarget);
		} else if (Lang_go_Chick.equals("ja")) {
			Glide.with(getContext()).load(R.raw.loading_ja).into(imageViewTarget);
		} else if (Lang_go_Chick.equals("ru")) {
			Glide.with(getContext()).load(R.raw.loading_ru).into(imageViewTarget);
		} else if (Lang_go_Chick.equals("th")) {
			Glide.with(getContext()).load(R.raw.loading_th).into(imageViewTarget);
		} else if (Lang_go_Chick.equals("zh")) {
			Glide.with(getContext()).load(R.raw.loading_cn).into(imageViewTarget);
		}
	}

	private void Listviewddata() {

		 Gson gson = new Gson();
		// Wraps the cached array under "output" so Gson can map it onto Flights_Packages_Data,
		// whose getOutput returns the list of packages.
		JSONObject jsonobj  = new JSONObject();
		try {
			jsonobj.put("output", Flights_FileConfix_GetFlightsAvailable.jsonarray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Flights_Packages_Data Flights_packages_Data = gson.fromJson(jsonobj.toString(), Flights_Packages_Data.class);

		// The package list is kept in a static field, so the adapter and other screens can index
		// into it by the positions collected below.
		Flights_FileConfix.getOutput_data_Packages = Flights_packages_Data.getOutput();

		List<Integer> myListTo = new ArrayList<Integer>();
		// Rebuilt on each call so return-leg indices from an earlier list never remain.
		Flights_FileConfix.myListReturn = new ArrayList<Integer>();
				
		// Any leg value other than exactly "Departure" counts as a return. Legs [Departure,
		// Return, Departure] give myListTo [0, 2], myListReturn [1] and Flights_long_data 2.
		for (int i = 0; i < Flights_FileConfix.getOutput_data_Packages.size(); i++) {
			
			if (Flights_FileConfix.getOutput_data_Packages.get(i).getLeg()
					.equals("Departure")) {
				myListTo.add(i);
			} else
			{
				Flights_FileConfix.myListReturn.add(i); 
			}	
			
		}

		Flights_long_data = myListTo.size();
			
		flights_ItemListBaseAdapter_List_Prie = new Flights_ItemListBaseAdapter_List_Prie(getActivity(),
					Flights_long_data, myListTo, globalvariablehotel);
			
				// An empty departure list shows the noResult text, yet the adapter is still set
				// and the tab bar still shown.
				if (flights_ItemListBaseAdapter_List_Prie == null || myListTo.size() == 0) {
					noResult.setVisibility(View.VISIBLE);
				}
			
			listview.setAdapter(flights_ItemListBaseAdapter_List_Prie);
			flight_tap_bar.setVisibility(View.VISIBLE);
			
			flights_ItemListBaseAdapter_List_Prie.notifyDataSetChanged();
			
			// Clicking a row does nothing.
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> a, View v, int position,  long id) {
				}
			});
			
			listview.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView arg0, int arg1) {
					
				}
				@Override
				public void onScroll(AbsListView arg0, int arg1, int arg2,int arg3) {
					int visibleItemCount = arg2;
					int firstVisibleItem = arg1;
					// Position just past the last visible row: first visible 5 with 4 visible
					// gives 9.
					int lastInScreen = firstVisibleItem + visibleItemCount;
					
					// remember the last visible position only while scrolling down
					if(Flights_Setting_Filter.mLastFirstVisibleItem<firstVisibleItem){
						Flights_Setting_Filter.setSelection = lastInScreen ;
					}
				 
					// Stored on every scroll event so the next event compares against it. The
					// field is static, so it outlives this fragment.
					Flights_Setting_Filter.mLastFirstVisibleItem = firstVisibleItem;		
				}
			});	
	}

	/**
	 * Any exception from map setup is logged and swallowed here.
	 */
	private void iniDataMap() {
		try {
			initilizeMap();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initilizeMap() {
		map.getUiSettings().setMyLocationButtonEnabled(true);
		map.getUiSettings().setZoomControlsEnabled(true);
		createMarker();
	}

	private void createMarker() {
	}

	/**
	 * Returns null when "name" is missing or unreadable.
	 */
	public String getNameFlights(JSONObject jsonobj){
		String Name =null;
		try {
			Name = jsonobj.getString("name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return Name;
	}
	/**
	 * Any non-zero "isPromotion" value counts as true. A missing or non-integer value leaves
	 * false.
	 */
	public Boolean getFlightsIsPromotion(JSONObject jsonobj){
		Boolean isPromotion = false;
		try {
			
			int isPromotion_value = jsonobj.getInt("isPromotion");
			if (isPromotion_value == 0) {
				isPromotion = false;
			}else
			{
				isPromotion = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return isPromotion;
	}
	
	/**
	 * Returns "Free Wifi" only when freeWifi.labelText equals "Wifi" exactly. Otherwise it returns
	 * an empty string, including when the object is missing.
	 */
	public String getFlightsFreeWifi(JSONObject jsonobj) {
		String freeWifi = "";
		try {
			JSONObject freeWifiJson = jsonobj.getJSONObject("freeWifi");
			if (freeWifiJson.get("labelText").toString().equals("Wifi")) {
				freeWifi = "Free Wifi";
			} else {
				freeWifi = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return freeWifi;
	}
	
	/**
	 * Reads the key spelled "Distination" and returns 0.0 when it is absent or not numeric.
	 */
	public Double getDistance(JSONObject jsonobj) {
		Double Distination = 0.0;
		try {
			 Distination = jsonobj.getDouble("Distination");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Distination;
	}
	
	/**
	 * Returns 0 when "starRating" is absent or not an integer.
	 */
	public int getStarRate(JSONObject jsonobj) {
		int Star = 0;
		try {
			Star = jsonobj.getInt("starRating");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Star;
	}
	
	/**
	 * Returns null when "areaName" is absent.
	 */
	public String getArea(JSONObject jsonobj) {
		String areaName =  null;
		try {
			areaName = jsonobj.getString("areaName");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return areaName;
	}
	
	
	/**
	 * Coordinates are returned as strings, null when absent; getLongitude works the same way.
	 */
	public String getLatitude(JSONObject jsonobj){
		String latitude = null;
		try {
			latitude = jsonobj.getString("latitude");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return latitude;
	}
	
	public String getLongitude(JSONObject jsonobj){
		String longitude = null;
		try {
			longitude = jsonobj.getString("longitude");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return longitude;
	}
	
	/**
	 * Returns the photoPath of the first entry in "FlightsPhotos", or null when that entry has no
	 * photoPath.
	 */
	public String getPhotoThump(JSONObject Flightsobj) {
		  	JSONArray jsonArrays = null;
	    	try {
	    		jsonArrays = Flightsobj.getJSONArray("FlightsPhotos");          		
	    	} catch (JSONException e) {
	    		e.printStackTrace();
	    	}
	    	
	    	JSONObject jsonobj = null;
	    	try {
	    		jsonobj = jsonArrays.getJSONObject(0);	          		
	    	} catch (JSONException e) {
	    		e.printStackTrace();
	    	}
	    	
	    	String photoPath = null;
           	try {
           		photoPath = jsonobj.getString("photoPath");
           	} catch (JSONException e) {
           		e.printStackTrace();
           	}
	    	
		return photoPath;
	}
	
	/**
	 * The form parameter "request" holds nested maps: Authentication (Username, Password, Hash),
	 * Language, Destination (FlightsId) and Currency fixed to USD. Hash is md5 of username +
	 * md5(password) + hash key, computed with md5 below.
	 */
	public void GetFlightssAvailableByFlightsId(Context mContext,
			String flightsId) {

		Context context = mContext;

		String hash = FragmentMain_slidingmenuFilter_Flight.md5("YOUR_API_USERNAME" + FragmentMain_slidingmenuFilter_Flight.md5("YOUR_API_PASSWORD") + "YOUR_API_HASH_KEY");

		HashMap<String, Object> jsonParams_Authentication = new HashMap<String, Object>();

		jsonParams_Authentication.put("Username", "YOUR_API_USERNAME");
		jsonParams_Authentication.put("Password", "YOUR_API_PASSWORD");
		jsonParams_Authentication.put("Hash", hash);

		HashMap<String, Object> jsonParams_Destination = new HashMap<String, Object>();
		jsonParams_Destination.put("FlightsId", flightsId);

		// The language key comes from the flights global map's "Key" entry, not the hotel map's
		// "ID" used for the loading image.
		String languageKey = (String) globalvariable.myLnag.get("Key");

		HashMap<String, Object> jsonParams_Request = new HashMap<String, Object>();

		jsonParams_Request.put("Authentication", jsonParams_Authentication);
		jsonParams_Request.put("Language", languageKey);
		jsonParams_Request.put("Destination", jsonParams_Destination);
		jsonParams_Request.put("Currency", "USD");

		RequestParams params = new RequestParams();
		params.put("request", jsonParams_Request);

		// Filled with status, Data and Error on failure paths only. The outcome reaches the rest
		// of the class through resultData_GetFlightssAvailableByFlightsIdFinish, not through this
		// map.
		final HashMap<String, Object> resultData_GetFlightssAvailableByFlightsId = new HashMap<String, Object>();

		
		// Standard HTTP and HTTPS ports 80 and 443 are passed to the client.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

		// Timeout in milliseconds: 120 × 1000 = 120000, two minutes.
		client.setTimeout(120 * 1000);
		client.post(context, "https://api.travel.example/v2/Flights/GetFlightsInfo", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(int statusCode,
							Header[] headerArray, byte[] cb) {
						JSONArray jsonarray = null;
						// The body is decoded as UTF-8 before parsing.
						String str = new String(cb, StandardCharsets.UTF_8);

						JSONObject reader = null;
						try {
							reader = new JSONObject(str);
						} catch (JSONException jE) {
							jE.printStackTrace();
							resultData_GetFlightssAvailableByFlightsIdFinish(new JSONObject(), false);
							return;
						}

						try {
							// An error is detected by shape. When "output" is an object holding
							// error.message, the result is a failure. When "output" is an array,
							// getJSONObject throws and control goes to the data branch.
							JSONObject jsonarrays_error = reader.getJSONObject(
									"output").getJSONObject("error");
							// throws when the response has no error message, which leads to the data branch
							jsonarrays_error.getString("message");

							JSONObject jsonarray1 = new JSONObject();

							resultData_GetFlightssAvailableByFlightsId
									.put("status", false);
							resultData_GetFlightssAvailableByFlightsId.put(
									"Data", null);
							resultData_GetFlightssAvailableByFlightsId.put(
									"Error", context.getString(R.string.Connection_Error));
							
							resultData_GetFlightssAvailableByFlightsIdFinish(jsonarray1, false);

						} catch (JSONException e) {
							e.printStackTrace();

							try {
								jsonarray = reader.getJSONArray("output");
							} catch (JSONException jE) {
								jE.printStackTrace();
							}

							try {
								// Only the first element of "output" is passed on. An empty or
								// missing array is reported as a failure, like an error message.
								if (jsonarray != null && jsonarray.length() > 0) {
									JSONObject jsonarray1 = jsonarray
											.getJSONObject(0);
									resultData_GetFlightssAvailableByFlightsIdFinish(jsonarray1, true);

								} else {
									resultData_GetFlightssAvailableByFlightsIdFinish(new JSONObject(), false);
								}
							} catch (JSONException e1) {
								// If element 0 is not an object, the exception is only logged and
								// neither outcome is reported.
								e1.printStackTrace();
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] errorResponse, Throwable e) {

						// Transport or HTTP failures are reported as an empty object with status
						// false, the same as a server error message.
						JSONObject jsonarray = new JSONObject();

						resultData_GetFlightssAvailableByFlightsId.put(
								"status", false);
						resultData_GetFlightssAvailableByFlightsId.put("Data",
								null);
						resultData_GetFlightssAvailableByFlightsId.put(
								"Error", context.getString(R.string.Connection_Error));
						
						resultData_GetFlightssAvailableByFlightsIdFinish(jsonarray, false);
					}

				});

	}

	/**
	 * On success the chosen flight is stored globally before ToResultView starts. On failure a
	 * popup is shown, unless the fragment is no longer attached (onDetach has dismissed the HUD).
	 * The empty catch covers a progress HUD that was never created by hudLoad.
	 */
	private void resultData_GetFlightssAvailableByFlightsIdFinish(
			JSONObject jsonarray, boolean status) {
		if (status) {
			globalvariable.SelectedFlights = jsonarray;
			new ToResultView().execute();
		} else if (getActivity() != null) {
			popup(null, getActivity().getString(R.string.No_results_from_your_search_Please_try_again ), 0, getString(R.string.Done));
			try {
				mProgressHUD.dismiss();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Each digest byte is masked to 0 to 255 and written as two lowercase hex digits, so 0x0A
	 * becomes "0a" and the 16-byte MD5 gives 32 characters. The input is encoded with the platform
	 * default charset. If MD5 is unavailable the method returns an empty string.
	 */
	public static final String md5(final String toEncrypt) {
		try {
			final MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(toEncrypt.getBytes());
			final byte[] bytes = digest.digest();
			final StringBuilder sb = new StringBuilder();
			for (int i = 0; i < bytes.length; i++) {
				String s = Integer.toHexString(bytes[i] & 0xFF);
				while (s.length() < 2) {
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
	 * Only Message2 and Done are used; Title and intraction are ignored. The dialog can't be
	 * cancelled, so the user has to press the button, which only closes it.
	 */
	public void popup(String Title, String Message2, int intraction,
			String Done) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				FragmentMain_slidingmenuFilter_Flight.this.getActivity());
		builder.setCancelable(false);
		builder.setMessage(Message2);
		builder.setPositiveButton(Done,

		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}

		});

		builder.show();
	}

	/**
	 * onPreExecute sets Flights_Setting_Filter.check_onclick_intent to 1 on the UI thread before
	 * doInBackground calls startActivity with the intent field.
	 */
	private class ToResultView extends AsyncTask<Void , Void, Void> {

		Intent intent;

		@Override
		protected void onPreExecute() {

			Flights_Setting_Filter.check_onclick_intent = 1;
		}

		@Override
		protected Void doInBackground(Void... params) {

			startActivity(intent);

			return null;
		}

		@Override
		protected void onPostExecute(Void param) {
		}

	}
	
	/**
	 * Passes this fragment as the cancel listener; onCancel is empty, so cancelling only closes
	 * the HUD.
	 */
	public void hudLoad() {
		mProgressHUD = ProgressHUD.show(getActivity(),
				null, true, false, FragmentMain_slidingmenuFilter_Flight.this);

	}
	
	@Override
	public void onCancel(DialogInterface arg0) { }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.i("Check", "onAttach");
	}
	
	
	@Override
 	public void onCreate(Bundle savedInstanceState) {
 	   super.onCreate(savedInstanceState);
 	   Log.i("Check", "onCreate");
 	   // onCreate, onStart, onDestroyView, onDestroy and onDetach all dismiss a showing HUD and
 	   // clear the reference. The finish callback later catches the exception when it dismisses a
 	   // HUD that is no longer there.
 	   if (mProgressHUD != null && mProgressHUD.isShowing() ) {
 		      mProgressHUD.dismiss();
 		      mProgressHUD = null;
	    }	
  	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("Check", "onDestroy");
		if (mProgressHUD != null && mProgressHUD.isShowing() ) {
		      mProgressHUD.dismiss();
		      mProgressHUD = null;
	    }
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.i("Check", "onDestroyView");
		if (mProgressHUD != null && mProgressHUD.isShowing() ) {
		      mProgressHUD.dismiss();
		      mProgressHUD = null;
	    }
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		Log.i("Check", "onDetach");
		if (mProgressHUD != null && mProgressHUD.isShowing() ) {
		      mProgressHUD.dismiss();
		      mProgressHUD = null;
	    }
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Log.i("Check", "onPause");
	}
	
	 @Override
	  public void onResume() {
		 super.onResume();
		 	Log.i("Check", "onResume");
	    }
	 
	 @Override
	  public void onStart() {
		 super.onStart();
		 Log.i("Check", "onStart");
		 if (mProgressHUD != null && mProgressHUD.isShowing() ) {
		      mProgressHUD.dismiss();
		      mProgressHUD = null;
		 }
	    }
	 
	 @Override
	  public void onStop() {
	    super.onStop();
	    Log.i("Check","onStop");
	  }

	/**
	 * Interface methods kept empty; list scrolling is handled by the listener set in
	 * Listviewddata.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
	
}
