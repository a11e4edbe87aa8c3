/*
 * Runs a destination picker whose list is rebuilt from scratch on each change. clearData empties
 * the section lists, then the tab code or createData refills them. fillList flattens them into
 * itemsData, header rows followed by places; itemsData backs the adapter and lets a click be
 * mapped back by position. Typing is debounced through the waitTimer and client fields, which
 * CancelLoad stops before each new keystroke and on destroy. The device position and its place
 * name arrive separately and redraw the Around Me row when they land.
 */
package com.cyvezo.SyveLor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hotel destination search that Hotel_CateriaView and Hotel_CateriaViewV2 open. Two tabs:
 * Around Me (search near the device) and the recent destinations. Typing three letters or more
 * asks GetHotelDestinations for matching places, listed in sections by kind (country, city, area,
 * landmark, hotel, airport). The chosen place goes into Hotel_Global.SelectedLocation (with
 * SearchByLocation true for Around Me), is added to the recent destinations, and the search
 * screen hears of it through the "UpdateSearch" local broadcast.
 */
public class Hotel_LocationSearch extends Activity {

	/**
	 * Preference key under which the recent destinations are loaded, saved and cleared.
	 */
	private static final String RECENT_KEY = "RECENT_DESTINATIONS";
	private static final String DESTINATIONS_URL = "https://geo.hotelbooking.example/v2/Hotel/GetHotelDestinations";

	private ListView listview;
	private EditText inputSearch;
	private SegmentedButton segments;
	private TextView textRecent;
	private CountDownTimer waitTimer;
	/**
	 * Client of the last keyword search; null until the first search starts.
	 */
	private AsyncHttpClient client;
	/**
	 * True from the first long-enough keystroke until the search answers or fails, or the text
	 * becomes too short, so the waiting row is set only once per burst.
	 */
	private Boolean loading = false;

	/**
	 * Each entry is a map with "ID" for the header title and "Data" for that section's list, as
	 * built by section().
	 */
	private List<Object> allSection = new ArrayList<Object>();
	private List<Object> sectionCountry = new ArrayList<Object>();
	private List<Object> sectionCity = new ArrayList<Object>();
	private List<Object> sectionArea = new ArrayList<Object>();
	private List<Object> sectionLandmark = new ArrayList<Object>();
	private List<Object> sectionHotel = new ArrayList<Object>();
	private List<Object> sectionAirport = new ArrayList<Object>();
	private List<Object> sectionAroundme = new ArrayList<Object>();
	/**
	 * The rows as shown, headers included; fillList rebuilds it so that a clicked position indexes
	 * the same row.
	 */
	private List<Hotel_Item> itemsData = new ArrayList<Hotel_Item>();

	private Hotel_Preference prefs;
	private Hotel_Global globalvariable;
	/**
	 * Null when nothing is stored or after the list is cleared, so every reader checks for null.
	 */
	private JSONArray recentList;
	/**
	 * 0 is Around Me; any other index shows Recents.
	 */
	private int SelectIndexTab = 0;
	/**
	 * Empty until LoadPlaceNearMe names the place; while it is empty, the Around Me row shows the
	 * default label.
	 */
	private String nameAddress = "";

	@Override
	protected void attachBaseContext(Context newBase) {
		// English resources, as on the other search screens
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_searchview_actionbar);
		prefs = new Hotel_Preference();
		globalvariable = Hotel_Global.getInstance();
		// Loaded before addSegmentButtons, which puts the count into the Recents tab label.
		recentList = prefs.loadDataJSONArrayList(getApplicationContext(), RECENT_KEY);

		ImageView back = (ImageView) findViewById(R.id.bank_fin);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hidekeyboard();
				finish();
			}
		});
		listview = (ListView) findViewById(R.id.listviewSearch);
		textRecent = (TextView) findViewById(R.id.textView5);
		textRecent.setVisibility(View.GONE);
		segments = (SegmentedButton) findViewById(R.id.segmented);
		addSegmentButtons();
		segments.setOnClickListener(new SegmentedButton.OnClickListenerSegmentedButton() {
			@Override
			public void onClick(int index) {
				textRecent.setVisibility(View.GONE);
				SelectIndexTab = index;
				segmentUpdate();
			}
		});

		inputSearch = (EditText) findViewById(R.id.inputSearch);
		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(final CharSequence s, int start, int before, int count) {
				textRecent.setVisibility(View.GONE);
				// A search starts at three letters, 500 ms after the last key, so a burst of
				// typing sends one request
				CancelLoad();
				// E.g. "Pa" clears the list and shows the current tab again, while "Par" starts a
				// search.
				if (s.length() > 2) {
					if (!loading) {
						loading = true;
						listview.setAdapter(new Hotel_RowProcessView(Hotel_LocationSearch.this, new String[]{""}));
					}
					// The earlier timer was cancelled just above, so only the last keystroke's
					// timer reaches LoadLocation: 500 ms in all, with the ticks unused.
					waitTimer = new CountDownTimer(500, 300) {
						public void onTick(long millisUntilFinished) {
						}

						public void onFinish() {
							LoadLocation(s.toString());
						}
					}.start();
				} else {
					loading = false;
					listview.setAdapter(null);
					segmentUpdate();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Any change of scroll state hides the keyboard so it does not cover the list.
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				hidekeyboard();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		listview.setOnItemClickListener(new OnItemClickListenerListViewItem());

		// The position is read first so the Around Me row built next carries it; the place name
		// comes later from the network.
		readDeviceLocation();
		segmentUpdate();
	}

	/**
	 * The Recents tab shows its count, e.g. "Recents (3)".
	 */
	private void addSegmentButtons() {
		segments.clearButtons();
		String recents = getString(R.string.Recents);
		if (recentList != null) {
			recents += " (" + recentList.length() + ")";
		}
		segments.addButtons(getString(R.string.Around_Me), recents);
		segments.setPushedButtonIndex(SelectIndexTab);
	}

	/**
	 * Keeps API_Location_Center_data on the device's last known position and names the place
	 * there for the Around Me row. Without the location permission or a fix nothing changes.
	 */
	private void readDeviceLocation() {
		// Either permission is enough. None is requested here, so without one the row uses
		// whatever API_Location_Center_data already holds.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		Location best = null;
		try {
			// Keeps the newest fix, by its time, among the enabled providers.
			for (String provider : locationManager.getProviders(true)) {
				Location l = locationManager.getLastKnownLocation(provider);
				if (l != null && (best == null || l.getTime() > best.getTime())) {
					best = l;
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		if (best != null) {
			API_Location_Center_data.latitude = best.getLatitude();
			API_Location_Center_data.longitude = best.getLongitude();
		}
		// 0,0 counts as no position. Otherwise, when no fresh fix was found, the values
		// API_Location_Center_data already held are used.
		if (API_Location_Center_data.latitude != 0 || API_Location_Center_data.longitude != 0) {
			LoadPlaceNearMe(API_Location_Center_data.latitude, API_Location_Center_data.longitude);
		}
	}

	/**
	 * Around Me shows one row for a search near the device; Recents shows the stored destinations,
	 * and a long press on them offers to clear them.
	 */
	private void segmentUpdate() {
		clearData();
		if (SelectIndexTab == 0) {
			// Around Me rows are not recents, so the clear menu is taken off.
			unregisterForContextMenu(listview);
			JSONObject aroundMe = new JSONObject();
			try {
				aroundMe.put("display_name", nameAddress.equals("") ? getString(R.string.Find_hotel_near_me) : nameAddress);
				aroundMe.put("table_slug", "aroundme");
				aroundMe.put("latitude", API_Location_Center_data.latitude);
				aroundMe.put("longtitude", API_Location_Center_data.longitude);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Passed through showSections, where it is the only non-empty section and shows under
			// the Current Location header.
			sectionAroundme.add(aroundMe);
			showSections();
		} else {
			if (recentList == null || recentList.length() == 0) {
				unregisterForContextMenu(listview);
				noresults(getString(R.string.No_recently_viewed));
			} else {
				// latest first
				for (int i = recentList.length() - 1; i >= 0; i--) {
					JSONObject item = recentList.optJSONObject(i);
					if (item != null) {
						// All recents go under one Recents header, whatever their table_slug;
						// entries that are not objects are skipped.
						sectionArea.add(item);
					}
				}
				allSection.add(section(getString(R.string.Recents), sectionArea));
				fillList();
				// Only this list gets the long-press menu; every other path unregisters it.
				registerForContextMenu(listview);
			}
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(getString(R.string.Please_select));
		menu.add(0, 0, 0, getString(R.string.Clear_Recently));
		menu.add(0, 1, 0, getString(R.string.Cancel));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == 0) {
			// Saving null clears the stored list, and the tab label is rebuilt, so "Recents (3)"
			// becomes "Recents".
			prefs.saveDataJSONArrayList(getApplicationContext(), null, RECENT_KEY);
			recentList = null;
			addSegmentButtons();
			segmentUpdate();
			return true;
		} else if (item.getItemId() == 1) {
			// Cancel only closes the menu.
			return true;
		}
		return false;
	}

	/**
	 * Keyword search of hotel destinations, first page of 20.
	 */
	private void LoadLocation(String keyword) {
		// The map becomes one JSON object, sent as the form field "request".
		Map<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("Authentication", authentication());
		requestMap.put("Language", language());
		requestMap.put("KeyType", "keyword");
		requestMap.put("Keyword", keyword);
		requestMap.put("LimitPerPage", "20");
		requestMap.put("CurrentPage", "1");
		RequestParams params = new RequestParams();
		params.put("request", new JSONObject(requestMap));

		// kept in the field so that the next keystroke can cancel it
		client = new AsyncHttpClient(false, 80, 443);
		// The timeout is 120000 ms, two minutes.
		client.setTimeout(120000);
		client.post(Hotel_LocationSearch.this, DESTINATIONS_URL, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String body = new String(responseBody, StandardCharsets.UTF_8);
				Hotel_Debug.out("LoadLocationHotel :: " + body);
				JSONArray output = null;
				try {
					// A body that is not JSON, or has no "output" array, leaves output null and
					// shows the same message as an empty answer.
					output = new JSONObject(body).getJSONArray("output");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Reset before redrawing so the next keystroke shows the waiting row again.
				loading = false;
				clearData();
				if (output == null || output.length() == 0) {
					noresults(getString(R.string.No_results_from_your_search_Please_try_again));
				} else {
					// The answer replaces the list, so the recents long-press menu must not apply
					// to it.
					unregisterForContextMenu(listview);
					createData(output);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// A failure also replaces the waiting row, with a message, so the list never stays
				// on it.
				loading = false;
				clearData();
				noresults(getString(R.string.Connection_Error));
			}
		});
	}

	/**
	 * Names the place nearest to the device (first entry of a geo-position search) for the
	 * Around Me row.
	 */
	private void LoadPlaceNearMe(double latitude, double longitude) {
		Map<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("Authentication", authentication());
		requestMap.put("Language", language());
		requestMap.put("Latitude", latitude);
		requestMap.put("Longitude", longitude);
		requestMap.put("Distance", 50);
		requestMap.put("KeyType", "geoPosition");
		// Up to 100 places are asked for, but only the first is used.
		requestMap.put("LimitPerPage", 100);
		requestMap.put("CurrentPage", "1");
		RequestParams params = new RequestParams();
		params.put("request", new JSONObject(requestMap));

		// A local client, so CancelLoad and onDestroy do not stop this request.
		AsyncHttpClient geoClient = new AsyncHttpClient(false, 80, 443);
		geoClient.setTimeout(120000);
		geoClient.post(Hotel_LocationSearch.this, DESTINATIONS_URL, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String body = new String(responseBody, StandardCharsets.UTF_8);
				GetHotelMobileGeoSearch geo = null;
				try {
					// A body Gson cannot read leaves geo null and the current name unchanged.
					geo = new Gson().fromJson(body, GetHotelMobileGeoSearch.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only an answer with status true and at least one place changes the name.
				if (geo != null && geo.isStatus() && geo.getOutput() != null && !geo.getOutput().isEmpty()) {
					nameAddress = geo.getOutput().get(0).getDisplay_name();
					// redraw only when Around Me is shown and no search is under way
					if (SelectIndexTab == 0 && inputSearch.getText().length() <= 2) {
						segmentUpdate();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Hotel_Debug.out("LoadPlaceNearMe onFailure");
			}
		});
	}

	private JSONObject authentication() {
		String password = "YOUR_PASSWORD";
		String userName = "YOUR_USERNAME";
		// md5(user name + md5(password) + app id), both digests lower-case hex
		Map<String, Object> authMap = new HashMap<String, Object>();
		authMap.put("Username", userName);
		authMap.put("Password", password);
		authMap.put("Hash", md5(userName + md5(password) + "YOUR_APP_ID"));
		return new JSONObject(authMap);
	}

	private String language() {
		// Takes "Key" from the myLnag map, or "en" when the map or the key is missing.
		Object key = globalvariable.myLnag == null ? null : globalvariable.myLnag.get("Key");
		return key == null ? "en" : key.toString();
	}

	/**
	 * Sorts the places into their sections by table_slug; an unknown kind goes under Area.
	 */
	private void createData(JSONArray data) {
		for (int i = 0; i < data.length(); i++) {
			JSONObject item = data.optJSONObject(i);
			// Entries that are not objects, or are empty objects, are dropped.
			if (item == null || item.length() == 0) {
				continue;
			}
			// A missing slug reads as "", which lands in Area with the other unknown kinds.
			String slug = item.optString("table_slug", "");
			if (slug.equals("country")) {
				sectionCountry.add(item);
			} else if (slug.equals("city")) {
				sectionCity.add(item);
			} else if (slug.equals("landmark")) {
				sectionLandmark.add(item);
			} else if (slug.equals("hotel")) {
				sectionHotel.add(item);
			} else if (slug.equals("airport")) {
				sectionAirport.add(item);
			} else {
				sectionArea.add(item);
			}
		}
		// sectionAroundme was emptied by clearData, so search results never show the Current
		// Location header.
		showSections();
	}

	/**
	 * Sections in the fixed order Country, City, Area, Landmark, Hotel, Airport, Current Location;
	 * empty ones are left out.
	 */
	private void showSections() {
		addSection(getString(R.string.Country), sectionCountry);
		addSection(getString(R.string.City), sectionCity);
		addSection(getString(R.string.Area), sectionArea);
		addSection(getString(R.string.Landmark), sectionLandmark);
		addSection(getString(R.string.Hotel), sectionHotel);
		addSection(getString(R.string.Airport), sectionAirport);
		addSection(getString(R.string.Current_Location), sectionAroundme);
		fillList();
	}

	private void addSection(String title, List<Object> items) {
		if (!items.isEmpty()) {
			allSection.add(section(title, items));
		}
	}

	/**
	 * fillList reads these two keys back, so the key names here and there must match.
	 */
	private Map<String, Object> section(String title, List<Object> items) {
		Map<String, Object> mapSection = new HashMap<String, Object>();
		mapSection.put("ID", title);
		mapSection.put("Data", items);
		return mapSection;
	}

	/**
	 * One header row per section, then its places; a click is read back from itemsData by
	 * position.
	 */
	private void fillList() {
		textRecent.setVisibility(View.GONE);
		// E.g. City with two places and Hotel with one give row 0 the City header, rows 1 and 2
		// the cities, row 3 the Hotel header and row 4 the hotel.
		itemsData = new ArrayList<Hotel_Item>();
		for (int i = 0; i < allSection.size(); i++) {
			Map mapSection = (Map) allSection.get(i);
			itemsData.add(new Hotel_Header((String) mapSection.get("ID")));
			List list = (List) mapSection.get("Data");
			for (int y = 0; y < list.size(); y++) {
				itemsData.add(new Hotel_ListItem(list.get(y)));
			}
		}
		// A fresh adapter on each call also replaces the waiting row.
		listview.setAdapter(new Hotel_RowListSearchLocation(Hotel_LocationSearch.this, itemsData));
	}

	private void noresults(String msg) {
		// textRecent also serves as the message line for empty and failed results.
		listview.setAdapter(null);
		textRecent.setVisibility(View.VISIBLE);
		textRecent.setText(msg);
	}

	private void clearData() {
		// Every fill reads all of these lists, so they must be emptied first or earlier results
		// would add up.
		allSection.clear();
		sectionCountry.clear();
		sectionCity.clear();
		sectionArea.clear();
		sectionLandmark.clear();
		sectionHotel.clear();
		sectionAirport.clear();
		sectionAroundme.clear();
	}

	public class OnItemClickListenerListViewItem implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			hidekeyboard();
			// rows of the waiting row or of an older list are not places
			if (!(parent.getAdapter() instanceof Hotel_RowListSearchLocation) || pos >= itemsData.size()
					|| itemsData.get(pos).getViewType() != Hotel_RowListSearchLocation.RowType.LIST_ITEM.ordinal()) {
				return;
			}
			// Every place row is built from a JSONObject, so this cast holds.
			JSONObject selected = (JSONObject) itemsData.get(pos).getObject();
			boolean aroundMe = "aroundme".equals(selected.optString("table_slug"));
			// Set before the broadcast so the listening screen reads the new choice.
			globalvariable.SearchByLocation = aroundMe;
			globalvariable.SelectedLocation = selected;
			if (!aroundMe) {
				// the device position is no destination to keep
				prefs.saveRecentData(getApplicationContext(), recentList, selected, RECENT_KEY);
			}
			// Sent before finish so the search screen hears of the choice.
			updateSearch();
			finish();
		}
	}

	private void updateSearch() {
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("UpdateSearch"));
	}

	/**
	 * Drops a search that has not answered yet and the pending timer; either may not exist.
	 */
	private void CancelLoad() {
		try {
			// Before the first search, client is null; the resulting NullPointerException lands in
			// the catch, as it does for a null timer.
			client.cancelRequests(Hotel_LocationSearch.this, false);
		} catch (Exception e) {
			Hotel_Debug.out("CANCEL REQUEST Error ");
		}
		try {
			waitTimer.cancel();
		} catch (Exception e) {
			Hotel_Debug.out("CANCEL Timer Error ");
		}
	}

	private void hidekeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View view = getCurrentFocus();
		if (view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onDestroy() {
		// Stops a pending timer so LoadLocation does not run after the screen is gone.
		CancelLoad();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Lower-case hex MD5, 32 characters, or "" when MD5 is unavailable.
	 */
	public static final String md5(final String toEncrypt) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform's default charset.
			digest.update(toEncrypt.getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				// & 0xFF makes the byte unsigned, 0 to 255. E.g. byte 10 gives "a", padded below
				// to "0a", so 16 bytes always give 32 characters.
				String s = Integer.toHexString(b & 0xFF);
				while (s.length() < 2) {
					s = "0" + s;
				}
				sb.append(s);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}
	}
}
