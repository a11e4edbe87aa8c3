/*
 * Lets the user pick a car-rental location and hands the choice back through shared global
 * objects. A two-button segmented control switches between an Around Me view (TypeSelect
 * "LOCATION") and saved recent picks ("RECENT"), and segmentUpdate renders both. Text of three or
 * more characters starts a 500 ms timer, and each new change first runs CancelLoad. When the timer
 * ends, the text field sends its text to a GET endpoint through OkHttp, while the action-bar
 * SearchView posts to a second endpoint. Results are grouped into sections and flattened into
 * header and item rows, and a tapped item is stored, saved to recents and broadcast before the
 * screen closes.
 */
package com.cyvezo.SyveLor;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cars_LocationSearch extends Activity
		implements
			SearchView.OnQueryTextListener,
			SearchView.OnCloseListener,
			AbsListView.OnScrollListener,
			View.OnClickListener,GoogleApiClient.ConnectionCallbacks,
			GoogleApiClient.OnConnectionFailedListener, LocationListener

	 {

	// Location update intervals
	private static int UPDATE_INTERVAL = 10000; // 10 sec
	private static int FATEST_INTERVAL = 5000; // 5 sec
	private static int DISPLACEMENT = 10; // 10 meters

	// LogCat tag
	private static final String TAG = A1_MainActivity_Maps.class.getSimpleName();

	// Google client to interact with Google API
	private GoogleApiClient mGoogleApiClient;

	/**
	 * Last fix read from the fused provider in displayLocation; null until a fix is available.
	 */
	private Location mLastLocation;

	private LocationRequest mLocationRequest;
	private ImageView bank_fin;
	private SearchView mSearchView;
	private ListView listview;
	/**
	 * True while the one-row progress adapter is showing, so repeated keystrokes don't rebuild it;
	 * cleared by resetListView, by createData and by every no-result path.
	 */
	private Boolean loading;
	private EditText inputSearch;
	private LinearLayout tabHeader;
	private SegmentedButton segments;
	private TextView textRecent;
	/**
	 * Debounce timer of the latest keystroke; CancelLoad stops it before a new one is started.
	 */
	private CountDownTimer waitTimer;
	/**
	 * True while tabHeader is on screen; animateView flips it so the header slides away or back
	 * only once per change.
	 */
	private Boolean ShowTab;

	/**
	 * Each entry is a Map with "ID" (section title) and "Data" (that section's list); createData
	 * flattens it into itemsData.
	 */
	private List<Object> allSection;
	private List<Object> sectionCountry;
	private List<Object> sectionCity;
	private List<Object> sectionArea;
	private List<Object> sectionLandmark;
	private List<Object> sectionHotel;
	private List<Object> sectionAirport;
	private List<Object> sectionAroundme;
	/**
	 * Flattened rows in list order, so a click position indexes straight into it.
	 */
	private List<Hotel_Item> itemsData;
	private SweetAlertDialog pDialog;
	/**
	 * Client of the latest LoadLocation call, kept so CancelLoad can cancel its queued requests.
	 */
	private AsyncHttpClient client;
	private Call goApiCall;
	/**
	 * Saved recent picks, or null when none are stored or after the user clears them.
	 */
	private JSONArray recentList;
	/**
	 * "LOCATION" or "RECENT" from typeSelected, or "SEARCHING" while a SearchView query is active;
	 * segmentUpdate acts only on the first two.
	 */
	private String TypeSelect;
      private Cars_Preference prefs;
	private Cars_Global globalvariable;
	Hotel_Global globalvariable_Hotel;
	/**
	 * Tab index: 0 maps to LOCATION, any other value to RECENT.
	 */
	private int SelectIndexTab=0;
	/**
	 * Display name from a successful geo search; empty until then, and segmentUpdate falls back to
	 * the Cars_Find_near_me string while empty.
	 */
	private String nameAddress="";
	private API_Location_Center ker;
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
	private boolean checklocation=false;
	/**
	 * Set by the geo-search response: true when its status was true, false otherwise;
	 * gpsTrackerDIS reads it.
	 */
	boolean check_loadGetHotelMobileGeoSearch = false;


	@Override
	protected void attachBaseContext(Context newBase) {
		// The base context is whatever LocaleHelper.onAttach returns for the incoming context and
		// "en", so resources resolve through it.
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loading = false;
		prefs = new Cars_Preference();
		globalvariable = Cars_Global.getInstance();
		globalvariable_Hotel = Hotel_Global.getInstance();
		// May return null when nothing has been saved under this key; the button label and
		// segmentUpdate both check for that.
		recentList = prefs.loadDataJSONArrayList(
				getApplicationContext(), "RECENT_DESTINATIONS_CAR");

		ShowTab = true;
		allSection = new ArrayList<Object>();
		sectionCountry = new ArrayList<Object>();
		sectionCity = new ArrayList<Object>();
		sectionArea = new ArrayList<Object>();
		sectionLandmark = new ArrayList<Object>();
		sectionHotel = new ArrayList<Object>();
		sectionAirport = new ArrayList<Object>();
		sectionAroundme = new ArrayList<Object>();
		// ----------------------------------------------------------------
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.cars_searchview_actionbar);

		bank_fin = (ImageView)findViewById(R.id.bank_fin);
		bank_fin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		listview = (ListView) findViewById(R.id.listviewSearch);
		textRecent = (TextView) findViewById(R.id.textView5);
		textRecent.setVisibility(View.GONE);
		tabHeader = (LinearLayout) findViewById(R.id.header);
		segments = (SegmentedButton) findViewById(R.id.segmented);
		// Button order matters: index 0 is Around Me and index 1 is Recents, matching
		// typeSelected.
		segments.clearButtons();

		Hotel_Debug.out("recentListCreate :: " + recentList);
		String val_Recently="";
		if (recentList == null) {
			val_Recently=getString(R.string.Recents);
		} else {
			// With 4 saved picks the label reads "Recents (4)"; with null it is just the plain
			// string.
			val_Recently=getString(R.string.Recents)+" ("+recentList.length()+")";
		}
        segments.addButtons(
				getString(R.string.Around_Me),val_Recently
        );


		segments.setPushedButtonIndex(0);

		// SelectIndexTab starts at 0, so the first render through segmentUpdate is the LOCATION
		// list.
		TypeSelect=typeSelected(SelectIndexTab);
		segments.setPushedButtonIndex(SelectIndexTab);

		segmentUpdate();
		segments
				.setOnClickListener(new SegmentedButton.OnClickListenerSegmentedButton() {
					@Override
					public void onClick(int index) {
						// Hides any earlier no-result message before the chosen tab is redrawn.
						textRecent.setVisibility(View.GONE);
						SelectIndexTab=index;
						TypeSelect =typeSelected(SelectIndexTab);
						segmentUpdate();



					}
				});

		inputSearch = (EditText) findViewById(R.id.inputSearch);
		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(final CharSequence s, int start,
									  int before, int count) {
				// Section lists are emptied on every change, so results of older text can't be
				// appended to by a later response.
				clearData();
				textRecent.setVisibility(View.GONE);
				// "Ba" (2 characters) restores the current tab's list; "Ban" (3) starts a search.
				if (s.length() > 2) {
					CancelLoad();
					Hotel_Debug.out(">>>>>>>>>>> LOAD SEARCH");
					// The placeholder adapter is created only on the first qualifying keystroke;
					// later ones keep it.
					if (!loading) {
						loading = true;
						String values[] = { "" };
						Hotel_RowProcessView adapter = new Hotel_RowProcessView(
								Cars_LocationSearch.this, values);
						listview.setAdapter(adapter);
						Hotel_Debug.out("values ::: " + values);
					}
					// The 500 ms countdown only matters at onFinish. Typing "Ban" then "Bang"
					// within 500 ms cancels the first timer in CancelLoad, so only "Bang" is sent.
					waitTimer = new CountDownTimer(500, 300) {
						public void onTick(long millisUntilFinished) {
						}

						public void onFinish() {
							// s is the text captured for this keystroke, not the field's current
							// text.
							LoadLocationGoApi(s.toString());
						}
					}.start();

				} else {

					// Short text cancels pending work and redraws the tab list with the unchanged
					// TypeSelect.
					CancelLoad();
					resetListView();
					segmentUpdate();

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		listview.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any scroll state change closes the soft keyboard so the list is not covered.
				hidekeyboard();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
			}

		});

   		// Change Font ActionBar
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	   }
	/**
	 * Looks up the platform's "action_bar_container" view by name, so the font change in onCreate
	 * can reach the action bar without a layout id.
	 */
	public View getActionBarView() {
		Window window = Cars_LocationSearch.this.getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id",
				"android");
		return v.findViewById(resId);
	}

	private void gpsTrackerDIS(){
		// After a successful geo search only the index is set to 0; otherwise a new geo search
		// starts with the stored coordinates and the index becomes 1, without redrawing the tab.
		if(check_loadGetHotelMobileGeoSearch){

			SelectIndexTab=0;

		}else{

			SeachCarAvalibleByLatLng(
					getApplicationContext(),
					API_Location_Center_data.latitude, API_Location_Center_data.longitude);
			SelectIndexTab=1;

		}

	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
									ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Item ids 0 (clear) and 1 (cancel) are the ids onContextItemSelected tests.
		menu.setHeaderTitle(getString(R.string.Please_select));
		menu.add(0, 0, 0, getString(R.string.Clear_Recently));
		menu.add(0, 1, 0, getString(R.string.Cancel));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Clearing saves null under the recents key and drops the in-memory list, then rebuilds
		// the buttons without a count.
		if (item.getItemId() == 0) {
			prefs.saveDataJSONArrayList(getApplicationContext(), null, "RECENT_DESTINATIONS_CAR");
			recentList = null;


			segments.clearButtons();
			segments.addButtons(
					getString(R.string.Around_Me),getString(R.string.Recents)
			);

			// The menu is registered only while the recent list is shown with entries, so
			// TypeSelect is still RECENT and segmentUpdate shows the no-recents message.
			segments.setPushedButtonIndex(1);
			segmentUpdate();

		} else if (item.getItemId() == 1) {

		} else {
			return false;
		}
		return true;
	}

	private void segmentUpdate() {
		Hotel_Debug.out("TypeSelect :: " + TypeSelect);
		// The Around Me list is built from a single empty JSON object; createData keeps only
		// objects with at least one key, so this object adds no row.
		if (TypeSelect.equals("LOCATION")) {
			unregisterForContextMenu(listview);
			JSONObject dataLocation = new JSONObject();
			try {
				dataLocation.put("display_name", nameAddress.equals("")?
						getResources().getString(R.string.Cars_Find_near_me):nameAddress);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				dataLocation.put("table_slug", "aroundme");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Hotel_Debug.out("dataLocation :: " + dataLocation);
			JSONObject meObject = null;
			try {
				meObject = new JSONObject("{}");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray locationList = new JSONArray();
			locationList.put(meObject);
			clearData();
			try {
				createData(locationList);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (TypeSelect.equals("RECENT")) {
			clearData();
			Hotel_Debug.out("recentListSearch :: " + recentList);
			try {
				if (recentList == null) {
					unregisterForContextMenu(listview);
					noresults(getString(R.string.No_recently_viewed));
				} else {
					createData(recentList);
					registerForContextMenu(listview);
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.searchview_in_menu, menu);

		// The menu item's action view must be a SearchView for this cast; setIconified(false)
		// opens it expanded.
		mSearchView = (SearchView) menu.findItem(R.id.action_search)
				.getActionView();
		mSearchView.setIconified(false);
		setupSearchView();

		return true;
	}

	private void setupSearchView() {

		mSearchView.setOnQueryTextListener(this);
		mSearchView.setOnCloseListener(this);

	}

	@Override
	public boolean onQueryTextChange(final String newText) {
		clearData();
		if (newText.length() > 2) {

			// The tab header slides away only when it is showing, so repeated long queries don't
			// animate again.
			if (ShowTab) {
				animateView(true);
			}
			// Marks search mode so segmentUpdate ignores this state; it is reset from the tab
			// index once the text is short again.
			TypeSelect = "SEARCHING";
			CancelLoad();
			Hotel_Debug.out(">>>>>>>>>>> LOAD SEARCH");
			if (!loading) {
				loading = true;
				String values[] = { "" };
				Hotel_RowProcessView adapter = new Hotel_RowProcessView(
						Cars_LocationSearch.this, values);
				listview.setAdapter(adapter);
			}
			waitTimer = new CountDownTimer(500, 300) {
				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {
					// The SearchView path uses LoadLocation (POST), unlike the text field, which
					// uses LoadLocationGoApi.
					LoadLocation(newText);
				}
			}.start();

		} else {
			CancelLoad();
			resetListView();
			if (!ShowTab) {
				animateView(false);
			}
			TypeSelect = typeSelected(SelectIndexTab);
			segmentUpdate();
		}
		// Returning false leaves the SearchView's own handling of the text change in place.
		return false;
	}

	private void animateView(Boolean onTop) {
		// The header is moved by px50 and the list height is the screen height minus the bars. If
		// px50 came back as 150 with a 1920 px screen and a 168 px action bar, the list gets 1752
		// px with the header hidden and 1602 px with it shown.
		float px50 = Hotel_UtilitiesConvertUnit.convertDpToPixel(50,
				getApplicationContext());
		Point p = Hotel_UtilitiesConvertUnit.getScreenDisplay(getWindowManager());

		int actionBarHeight = getActionBar().getHeight();
		Rect rectangle = new Rect();
		// rectangle is a new Rect, so its top, and with it statusBarHeight, is 0 here.
		int statusBarHeight = rectangle.top;

		if (onTop) {
			// Moving the header to -px50 takes it above the list while the list moves up to 0.
			tabHeader.animate().x(0).y(-px50);
			listview.animate().x(0).y(0);

			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(p.x,
					p.y - actionBarHeight - statusBarHeight);
			listview.setLayoutParams(ll);
			ShowTab = false;
		} else {
			tabHeader.animate().x(0).y(0);
			listview.animate().x(0).y(px50);

			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(p.x,
					(int) (p.y - actionBarHeight - px50 - statusBarHeight));
			listview.setLayoutParams(ll);
			ShowTab = true;
		}
	}

	private void resetListView() {
		// Clearing the adapter removes the progress row; loading is reset so the next search can
		// show it again.
		loading = false;
		listview.setAdapter(null);


	}



	/**
	 * Builds a JSON request with an Authentication object (Username, Password, Hash), English,
	 * page 1 and at most 5 results for the keyword, and posts it as the "request" form field.
	 */
	private void LoadLocation(String keyword) {
		String password = "YOUR_PASSWORD";
		String UserName = "YOUR_USERNAME";
		// The hash is the MD5 hex of the user name, the MD5 hex of the password and the app id
		// joined in that order.
		String hashPass = md5(UserName + md5(password) + "YOUR_APP_ID");

		Map authMap = new HashMap();
		authMap.put("Username", UserName);
		authMap.put("Password", password);
		authMap.put("Hash", hashPass);
		JSONObject auth = new JSONObject(authMap);

		Map requestMap = new HashMap();
		requestMap.put("Authentication", auth);
		requestMap.put("Language", "en");
		requestMap.put("LimitPerPage", "5");
		requestMap.put("KeyType", "keyword");
		requestMap.put("Keyword", keyword);
		requestMap.put("CurrentPage", "1");

		JSONObject request = new JSONObject(requestMap);
		final RequestParams params = new RequestParams();
		params.put("request", request);

		// The new client replaces the field, so CancelLoad only reaches requests of the latest
		// call; the timeout is 120 s.
		client = new AsyncHttpClient(false, 80, 443);
		client.setTimeout(120000);
		// Passing this activity as the context ties the request to it, which is what
		// cancelRequests in CancelLoad matches on.
		client.post(Cars_LocationSearch.this,
				        "https://booking-api.example/v2/Car/GetCarDestinations", params, new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  byte[] responseBody) {

						String bodyToStr = null;
						bodyToStr = new String(responseBody,
								StandardCharsets.UTF_8);

						Hotel_Debug.out("LoadLocation:" + bodyToStr);

						// A body that isn't JSON or has no "output" array leaves output null,
						// which falls into the no-result branch below.
						JSONObject res = null;
						try {
							res = new JSONObject(bodyToStr);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						JSONArray output = null;
						try {
							output = res == null ? null : res.getJSONArray("output");
						} catch (JSONException e) {
							e.printStackTrace();
						}

						clearData();
						if (output == null || output.length() == 0) {
							loading = false;

							noresults(getString(R.string.No_results_from_your_search_Please_try_again));
							Hotel_Debug.out("NO result");
						} else {
							try {

								// Search results have no context menu; it is only for clearing
								// recents.
								unregisterForContextMenu(listview);
								createData(output);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] responseBody, Throwable error) {
						loading = false;
						noresults(getString(R.string.No_results_from_your_search_Please_try_again));
					}
				}
		);

	}


	private void LoadLocationGoApi(String keyword) {

		// addQueryParameter encodes the keyword, so spaces or other reserved characters in it
		// reach the server escaped.
		HttpUrl location = HttpUrl.parse("https://locations-api.example/api/car/locations/getByLocationName")
				.newBuilder()
				.addQueryParameter("name", keyword)
				.build();

		String language= Hotel_FileConfix_GetHotelsAvailable.Lang;
		// Null, empty or a single space falls back to English.
		if(language == null || language.equals("") ||language.equals(" ") ){
			language="en";
		}
		if (language.equals("th")||language.equals("TH")) {
			language = "TH";
		}else
		if (language.equals("en")||language.equals("EN")) {
			language = "EN";
		}else
		if (language.equals("ja")||language.equals("JA")) {
			language = "JA";
		}else
		if (language.equals("ru")||language.equals("RU")) {
			language = "RU";
		}else
		if (language.equals("zh")||language.equals("ZH")) {
			// Chinese is sent as "CN" rather than "ZH"; a code not listed here, such as "de",
			// passes through and becomes "DE" through toUpperCase below.
			language = "CN";
		}

		// A new OkHttpClient is built for each call. The call is kept in goApiCall so CancelLoad
		// can cancel it, and the response of a cancelled call is ignored.
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.build();
		// The token is read from Flights_FileConfix at each call, after "Bearer" and two spaces.
		Request request = new Request.Builder()
				.url(location)
				.get()
				.addHeader("Authorization", "Bearer "+" "+ Flights_FileConfix.getTokenAuthorization)
				.addHeader("Accept-Language",language.toUpperCase())
				.build();


		goApiCall = client.newCall(request);
		goApiCall.enqueue(new Callback() {
			@Override
			public void onFailure(final Call call, IOException e) {
				Hotel_Debug.out("onFailure "+e.getMessage());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!call.isCanceled()) {
							loading = false;
							noresults(getString(R.string.No_results_from_your_search_Please_try_again));
						}
					}
				});
			}

			@Override
			public void onResponse(final Call call, Response response) throws IOException {
				// The body is read to a string here, off the UI thread, before switching to it.
				final String jsBodyResponse = response.body().string();
				runOnUiThread(new Runnable() {
				@Override
				public void run() {
				// A call cancelled after its response arrived is dropped, so stale text can't
				// overwrite newer results.
				if (call.isCanceled()) {
					return;
				}

				JSONArray jsResponse = null;
				try {
					// A body that isn't a JSON array leaves jsResponse null; the length check
					// below then throws and the catch shows the no-result message.
					jsResponse = new JSONArray(jsBodyResponse);
					Hotel_Debug.out("jsResponse :: "+jsResponse.length());
				} catch (JSONException e) {
					e.printStackTrace();
				}

				clearData();

				try {
					if(jsResponse.length()==0){

						loading = false;

						noresults(getString(R.string.No_results_from_your_search_Please_try_again));
						Hotel_Debug.out("NO result");
					}else{
						// The shared flag is cleared before the results are drawn.
						Hotel_FileConfix_GetHotelsAvailable.searchFormCarDeals=false;
						try {
							unregisterForContextMenu(listview);
							createDataGoApi(jsResponse);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					// Already on the UI thread here, so this Runnable runs at once.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							loading = false;

							noresults(getString(R.string.No_results_from_your_search_Please_try_again));
							Hotel_Debug.out("NO result");
						}
					});

				}
				}
				});

			}
		});


	}


	private void noresults(String msg) {
		// textRecent doubles as the message line for empty states.
		listview.setAdapter(null);
		textRecent.setVisibility(View.VISIBLE);
		textRecent.setText(msg);
	}

	private void clearData() {
		// Must run before createData or createDataGoApi, which append to sectionArea and
		// allSection; otherwise earlier rows would stay in the list.
		allSection.clear();
		sectionCountry.clear();
		sectionCity.clear();
		sectionArea.clear();
		sectionLandmark.clear();
		sectionHotel.clear();
		sectionAirport.clear();
		sectionAroundme.clear();
	}

	private void createData(JSONArray data) throws JSONException {
		// Only non-empty objects become Area rows; every other section list stays as clearData
		// left it.
		int dataLenght = data.length();
		for (int i = 0; i < dataLenght; i++) {
			Hotel_Debug.out("sectionAreas :: "+data.getJSONObject(i).length());
			if (data.getJSONObject(i).length() > 0) {
				sectionArea.add(data.getJSONObject(i));
			}
		}

		// With an empty array getJSONObject(0) throws JSONException, which each caller catches and
		// logs.
		Hotel_Debug.out("sectionAreas :: "+data.getJSONObject(0));

        // itemsData
		if (!sectionCountry.isEmpty()) {
			String section = getString(R.string.Country);
			Map mapSection = new HashMap();
			mapSection.put("ID", section);
			mapSection.put("Data", sectionCountry);
			allSection.add(mapSection);
		}

		if (!sectionCity.isEmpty()) {
			String section = getString(R.string.City);
			Map mapSection = new HashMap();
			mapSection.put("ID", section);
			mapSection.put("Data", sectionCity);
			allSection.add(mapSection);
		}

		if (!sectionArea.isEmpty()) {
			String section = getString(R.string.Area);
			Map mapSection = new HashMap();
			mapSection.put("ID", section);
			mapSection.put("Data", sectionArea);
			allSection.add(mapSection);
		}

		if (!sectionLandmark.isEmpty()) {
			String section = getString(R.string.Landmark);
			Map mapSection = new HashMap();
			mapSection.put("ID", section);
			mapSection.put("Data", sectionLandmark);
			allSection.add(mapSection);
		}

		if (!sectionAirport.isEmpty()) {
			String section = getString(R.string.Airport);
			Map mapSection = new HashMap();
			mapSection.put("ID", section);
			mapSection.put("Data", sectionAirport);
			allSection.add(mapSection);
		}

		if (!sectionAroundme.isEmpty()) {
			String section = getString(R.string.Current_Location);
			Map mapSection = new HashMap();
			mapSection.put("ID", section);
			mapSection.put("Data", sectionAroundme);
			allSection.add(mapSection);
		}

		Hotel_Debug.out("allSection :: "+allSection);

	    loading = false;
		listview.setAdapter(null);
			int length = allSection.size();
			// Each section becomes a header row followed by its items: three area objects give
			// [Header "Area", Item, Item, Item] at positions 0 to 3.
			itemsData = new ArrayList<>();
			for (int i = 0; i < length; i++) {
				Map mapSection = (Map) allSection.get(i);
				String titleSection = (String) mapSection.get("ID");
				itemsData.add(new Cars_Header(titleSection));
				List list = (List) mapSection.get("Data");
				int lengthsection1 = list.size();
				for (int y = 0; y < lengthsection1; y++) {
					itemsData.add(new Cars_ListItem(list.get(y)));
				}
			}
			Hotel_Debug.out("listObj :: " + itemsData);
			Hotel_RowListSearchLocation adapter = new Hotel_RowListSearchLocation(
					Cars_LocationSearch.this, itemsData);
			listview.setAdapter(adapter);

			// The click listener is set again with each new adapter and reads itemsData at click
			// time.
			listview.setOnItemClickListener(new OnItemClickListenerListViewItem());


	}

	/**
	 * Unlike createData, every element goes into the Area section, including objects with no keys.
	 * The adapter work goes through runOnUiThread, which runs it at once on the UI thread.
	 */
	private void createDataGoApi(JSONArray data) throws JSONException {
		int dataLenght = data.length();
		for (int i = 0; i < dataLenght; i++) {
			sectionArea.add(data.getJSONObject(i));
		}

		// With an empty array no section is added, so only an empty list is shown.
		if (!sectionArea.isEmpty()) {
			String section = getString(R.string.Area);
			Map mapSection = new HashMap();
			mapSection.put("ID", section);
			mapSection.put("Data", sectionArea);
			allSection.add(mapSection);
		}

		loading = false;
		// called from the network callback, so the list is filled on the UI thread
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listview.setAdapter(null);
				int length = allSection.size();
				itemsData = new ArrayList<>();
				for (int i = 0; i < length; i++) {
					Map mapSection = (Map) allSection.get(i);
					String titleSection = (String) mapSection.get("ID");
					itemsData.add(new Cars_Header(titleSection));
					List list = (List) mapSection.get("Data");
					int lengthsection1 = list.size();
					for (int y = 0; y < lengthsection1; y++) {
						itemsData.add(new Cars_ListItem(list.get(y)));
					}
				}
				Hotel_Debug.out("itemsData :: " + String.valueOf(itemsData));
				Hotel_RowListSearchLocation adapter = new Hotel_RowListSearchLocation(
						getApplicationContext(), itemsData);
				listview.setAdapter(adapter);
				listview.setOnItemClickListener(new OnItemClickListenerListViewItem());
			}
		});
	}

	public class OnItemClickListenerListViewItem implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
								long id) {

			hidekeyboard();

			// Only rows whose view type is 0 act on a click; any other type is ignored.
			int Type = itemsData.get(pos).getViewType();
			if (Type == 0) {
				JSONObject jsons = (JSONObject) itemsData.get(pos).getObject();

				Hotel_Debug.out("jsonsCar :: " + jsons);

				try {
					jsons.getString("table_slug");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				Hotel_Debug.out("Selected_Check :: " + globalvariable.Selected_Check);
				// Selected_Check picks which end the choice fills: the SelectedLocation_Out fields
				// when true, the SelectedLocation_In fields otherwise; the matching
				// SearchByLocation flag is set to false.
				if (globalvariable.Selected_Check) {
					globalvariable.SearchByLocation_Out = false;
					globalvariable.SelectedLocation_Out = jsons;
				} else {
					Hotel_FileConfix_GetHotelsAvailable.searchFormCarDeals=false;
					globalvariable.SearchByLocation_In = false;
					globalvariable.SelectedLocation_In = jsons;
					Hotel_Debug.out("jsonsSearch :: " + jsons);
				}

				// Saved to recents before the broadcast, so a receiver reading recents sees the
				// new pick.
				prefs.saveRecentData(
						getApplicationContext(), recentList, jsons, "RECENT_DESTINATIONS_CAR");
				// The screen closes right after the broadcast; the receiver picks up the selection
				// from the shared globals.
				updateSearch();
				finish();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	private void showGPSDisabledAlertToUser(){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// The dialog can't be dismissed by back or outside touch and has only the button that
		// opens location settings.
		alertDialogBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?")
				.setCancelable(false)
				.setPositiveButton("Goto Settings Page To Enable GPS If Android KITKAT Settings LOCATION MODE",
						new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int id){
								Intent callGPSSettingIntent = new Intent(
										Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								startActivity(callGPSSettingIntent);
							}
						});
		AlertDialog alert = alertDialogBuilder.create();
		alert.show();
	}





	//---------------------------------------------------
	private void hidekeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View view = getCurrentFocus();
		// With no focused view there is no window token to use, so nothing is hidden.
		if (view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * false lets requests that are already running finish; only queued ones are dropped. The text
	 * field's OkHttp call is cancelled even while running, and its answer is then ignored.
	 * Failures, such as a missing client, timer or call, are logged and ignored.
	 */
	private void CancelLoad() {
		try {
			client.cancelRequests(Cars_LocationSearch.this, false);
		} catch (Exception e) {
			Hotel_Debug.out("CANCEL REQUEST Error ");
		}
		try {
			waitTimer.cancel();
		} catch (Exception e) {
			Hotel_Debug.out("CANCEL Timer Error ");
		}
		try {
			goApiCall.cancel();
		} catch (Exception e) {
			Hotel_Debug.out("CANCEL CALL Error ");
		}

	}

	private void updateSearch() {
		// Sends a local "UpdateSearch" broadcast with no extras; receivers read the selection from
		// the globals set before it.
		Intent intent1 = new Intent("UpdateSearch");
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
	}




	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// The home button closes the screen like back does.
		if (id == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}





	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the activity right away, without waiting for pending timers or requests.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}



	@Override
	public void onBackPressed() {
		finish();
	}



	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}

	@Override
	public boolean onClose() {
		// Clearing the text sends an empty query through onQueryTextChange, which restores the tab
		// list; returning true keeps the SearchView from running its own close handling.
		mSearchView.setQuery("", false);
		return true;
	}

	@Override
	public void onClick(View v) {


	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Activity-level scroll callback with the same keyboard hiding; the list view uses its own
		// anonymous listener set in onCreate.
		hidekeyboard();

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}


	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static boolean isGpsEnabled(Context context) {
		// Before KitKat the allowed-providers list is checked for "gps"; from KitKat on the
		// location mode is read.
		int locationMode = 0;
		String locationProviders;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
			return !TextUtils.isEmpty(locationProviders) && locationProviders.contains(LocationManager.GPS_PROVIDER);
		} else {
			try {
				locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
				return false;
			}

			// Only the sensors-only and high-accuracy modes count as GPS on; battery saving or off
			// gives false, as does a missing setting.
			return locationMode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY |locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY ;
		}
	}


	/**
	 * Requires mGoogleApiClient to be built and connected first. Without fine or coarse
	 * permission, or without a last known location, it returns with no change.
	 */
	private void displayLocation() {

		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
				PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_COARSE_LOCATION) !=
				PackageManager.PERMISSION_GRANTED) {
			return;
		}
		mLastLocation = LocationServices.FusedLocationApi
				.getLastLocation(mGoogleApiClient);
		if (mLastLocation != null) {

			// Stores the fix in API_Location_Center_data, where gpsTrackerDIS reads it again.
			API_Location_Center_data.latitude = mLastLocation.getLatitude();
			API_Location_Center_data.longitude = mLastLocation.getLongitude();

			SeachCarAvalibleByLatLng(
					getApplicationContext(),
					API_Location_Center_data.latitude, API_Location_Center_data.longitude);

			ker = new API_Location_Center(this);
			// The geo search answers asynchronously, so the flag gpsTrackerDIS reads still holds
			// its earlier value at this point.
			gpsTrackerDIS();
		}



	}

	@Override
	public void onLocationChanged(Location location) {

	}

	/**
	 * Synchronized on the activity; the client still needs to be connected before the location
	 * calls below can be used.
	 */
	protected synchronized void buildGoogleApiClient() {
		mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
	}

	protected void createLocationRequest() {
		// Asks for updates every 10 s, at most every 5 s, at high accuracy, and only after a move
		// of 10 m.
		mLocationRequest = new LocationRequest();
		mLocationRequest.setInterval(UPDATE_INTERVAL);
		mLocationRequest.setFastestInterval(FATEST_INTERVAL);
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		mLocationRequest.setSmallestDisplacement(DISPLACEMENT); // 10 meters
	}

	@Override
	public void onConnected(Bundle bundle) {

	}

	@Override
	public void onConnectionSuspended(int i) {

	}
	private boolean  checkPlayServices() {

		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		// Returns true only on SUCCESS. A recoverable error shows the Play Services dialog with
		// request code 1000; anything else shows a toast and closes the activity.
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Toast.makeText(getApplicationContext(),
						"This device is not supported.", Toast.LENGTH_LONG)
						.show();
				finish();
			}
			return false;
		}
		return true;
	}


	protected void startLocationUpdates() {
		// Without either permission no updates are requested; with one, updates go to this
		// activity's onLocationChanged.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
			return;
		}
		LocationServices.FusedLocationApi.requestLocationUpdates(
				mGoogleApiClient, mLocationRequest, this);
	}

	protected void stopLocationUpdates() {
		// Uses the same client and listener instance as startLocationUpdates so that registration
		// is the one removed.
		LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = "
				+ connectionResult.getErrorCode());
	}




	public static final String md5(final String toEncrypt) {
		try {
			final MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(toEncrypt.getBytes());
			final byte[] bytes = digest.digest();
			final StringBuilder sb = new StringBuilder();
			// Each byte is masked with 0xFF to drop sign extension and padded to two digits: -1
			// gives "ff", 10 gives "0a", so the result is 32 lowercase hex characters.
			for (byte c : bytes) {

				String s = Integer.toHexString((int) c & 0xFF);
				while (s.length() < 2) {
					s = '0' + s;
				}
				sb.append(s);

			}
			return sb.toString();
		} catch (NoSuchAlgorithmException exc) {
			exc.printStackTrace();
			// Returns an empty string only if the platform lacks MD5.
			return "";
		}
	}


/**
 * Sends a geo-position search within distance 50 of the given coordinates, up to 100 results, with
 * the language from the hotel globals. A new client serves each call, so CancelLoad does not stop
 * it.
 */
public void SeachCarAvalibleByLatLng(Context context,double Latitude, double Longitude){

	Hotel_Debug.out("globalvariable.myLnag.get(Key)7:" +globalvariable.myLnag.get("Key"));
	new AsyncHttpClient(false, 80, 443);
	String password = "YOUR_PASSWORD";
	String UserName = "YOUR_USERNAME";
	String hashPass = md5(UserName + md5(password) + "YOUR_APP_ID");

	Map authMap = new HashMap();
	authMap.put("Username", UserName);
	authMap.put("Password", password);
	authMap.put("Hash", hashPass);
	JSONObject auth = new JSONObject(authMap);

	String Langs= (String) globalvariable_Hotel.myLnag.get("Key");

	Map requestMap = new HashMap();
	requestMap.put("Authentication", auth);
	requestMap.put("Language", Langs);
	requestMap.put("Latitude", Latitude);
	requestMap.put("Longitude", Longitude);
	requestMap.put("Distance", 50);
	requestMap.put("KeyType", "geoPosition");
	requestMap.put("LimitPerPage", 100);
	requestMap.put("CurrentPage", "1");

	JSONObject request = new JSONObject(requestMap);

	final RequestParams params = new RequestParams();
	params.put("request", request);
	AsyncHttpClient xclient = new AsyncHttpClient(false, 80, 443);
	xclient.setTimeout(120000);

	xclient.post(context,
			"https://booking-api.example/v2/Car/GetCarDestinations", params, new AsyncHttpResponseHandler() {
				@Override
				public void onStart() {
					super.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
									  byte[] responseBody) {
					String bodyToStr = null;
					bodyToStr = new String(responseBody,
							StandardCharsets.UTF_8);

					Gson gson = new Gson();
					// The body is parsed with Gson into GetHotelMobileGeoSearch; the status flag
					// decides whether the first result's display name is kept.
					GetHotelMobileGeoSearch  gethotelgeoseach = gson.fromJson(bodyToStr, GetHotelMobileGeoSearch.class);
					if(gethotelgeoseach.isStatus()){
						check_loadGetHotelMobileGeoSearch=true;
						// Takes only the first output entry's display name.
						nameAddress=gethotelgeoseach.getOutput().get(0).getDisplay_name();
						// Redraws only if the Around Me tab is still chosen, so an answer that
						// arrives while Recents is showing doesn't replace that list.
						if (SelectIndexTab==0) {

							SelectIndexTab=0;
							TypeSelect=typeSelected(SelectIndexTab);
							segmentUpdate();

						}
					}else {
						check_loadGetHotelMobileGeoSearch=false;
					}



				}

				// A failed request leaves check_loadGetHotelMobileGeoSearch and nameAddress as
				// they were.
				@Override
				public void onFailure(int statusCode, Header[] headers,
									  byte[] responseBody, Throwable error) {



				}
			}

	);


}


	private String typeSelected(int SelectIndexTab) {
		String typeSelect= "";
		// 0 gives "LOCATION"; every other index, including negatives, gives "RECENT", so 1 maps to
		// the Recents tab.
		switch (SelectIndexTab){
			case 0:
				typeSelect= "LOCATION";
				break;
			default:
				typeSelect= "RECENT";
		}
		return typeSelect;
	}
}
