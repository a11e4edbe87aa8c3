/*
 * Shows a searchable list of passport countries and returns the tapped country's id and two-letter
 * code to the caller as the activity result. If the shared Hotel_Global singleton already holds
 * CountryOfPassportList, Setdata builds the rows at once. Otherwise countryLoad posts an
 * authenticated request, maps each "output" entry to id, name, iso_code_3a and Code2A, and sorts
 * by name. It then stores the list in the singleton and in preferences before calling Setdata.
 * Back, home and the back key close the screen without a chosen country, and any scroll hides the
 * keyboard.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_ListViewCountryPaasport extends Activity implements
		AbsListView.OnScrollListener {
	private ListView lv;
	
	ArrayList<String> titleCountryName = new ArrayList<String>();
	ArrayList<String> idCodeCountry = new ArrayList<String>();
	ArrayList<android.R.integer> flagimage = new ArrayList<android.R.integer>();
	ArrayList<Boolean> selectedList = new ArrayList<Boolean>();
	Hotel_ItemListCountryFlag adapter = null;
	/**
	 * Rows built by Setdata in list order; the click listener looks rows up here by position.
	 */
	List<Hotel_RowItemCountryFlag> rowItems;
	EditText inputSearch;
	ArrayList<HashMap<String, String>> productList;
	Hotel_Global globalvariable;
	/**
	 * Id of the country already chosen, taken from the "CodeCountry" extra; Setdata checks the row
	 * whose id equals it.
	 */
	String codeCountry;
	Hotel_Preference prefs;
	
	@Override
	protected void attachBaseContext(Context base) {
		// Wraps the base context with English before any resource is resolved, so every string on
		// this screen comes out in English whatever the device locale.
		String newLang = "en";
		Context context = LocaleHelper.onAttach(base,newLang);

		super.attachBaseContext(context);
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_listcountryselect);
		prefs = new Hotel_Preference();
		globalvariable = Hotel_Global.getInstance();
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar()
				.setTitle(
						Html.fromHtml("<font   style='normal' color='#ffffff'>"
								+ getResources().getString(
										R.string.Country_of_passport)
								+ " </font>"));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#00BAE2")));
		Intent data = getIntent();
		Bundle bundle = data.getExtras();
		// Callers must supply a "CodeCountry" string extra, because Setdata calls equals on it for
		// every row.
		codeCountry = bundle.getString("CodeCountry");
		// A list cached by an earlier load is reused; otherwise the rows appear only after the
		// network load finishes.
		if (globalvariable.CountryOfPassportList != null
				&& !globalvariable.CountryOfPassportList.isEmpty()) {
			Setdata();
		} else {
			countryLoad();
		}
		TypefaceUtil.overrideFonts(CMApplication.getContext(),
				getActionBarView());
	}

	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		// The container id isn't public in android.R, so it is looked up by name at runtime;
		// getIdentifier returns 0 when no such id exists.
		int resId = getResources().getIdentifier("action_bar_container", "id",
				"android");
		return v.findViewById(resId);
	}

	/**
	 * Turns each cached country map into a row item and wires up the list, the search box and
	 * click handling; it must run only after CountryOfPassportList is filled.
	 */
	private void Setdata() {
		int size = globalvariable.CountryOfPassportList.size();
		Hotel_Debug.out("CountryOfPassportList :: "
				+ globalvariable.CountryOfPassportList);
		rowItems = new ArrayList<Hotel_RowItemCountryFlag>();
		for (int i = 0; i < size; i++) {

			// A fresh TreeMap receives the entry's pairs, so the reads below go through this copy
			// rather than the cached map object.
			Map<String, Object> RowCountry = new TreeMap<String, Object>();

			RowCountry.putAll(globalvariable.CountryOfPassportList.get(i));

			String codeID = (String) RowCountry.get("id");
			Hotel_Debug.out(RowCountry + "<<<<<< codeCountry");
			String name = (String) RowCountry.get("name");
			Hotel_Debug.out("iso_code_3a  " + name);
			String iso_code_3a = (String) RowCountry.get("iso_code_3a");
			// The drawable name is the lowercased three-letter code plus "_hd", e.g. "ABC" becomes
			// "abc_hd".
			iso_code_3a = iso_code_3a.toLowerCase() + "_hd";
			Hotel_Debug.out("iso_code_3a  " + iso_code_3a);
			int Idflag = Hotel_Util.getDrawableImage(this, iso_code_3a);
			Boolean setCheck = false;
			// Only a row whose id equals the incoming code starts checked; duplicate ids would
			// check each matching row.
			if (codeCountry.equals(codeID)) {
				setCheck = true;
			}
			// Maps built by countryLoad carry id, name, iso_code_3a and Code2A.
			String CountryCode2A = (String) RowCountry.get("Code2A");
			Hotel_Debug
					.out("CountryCode2A :: " + RowCountry.get("name"));
			Hotel_Debug.out("CountryCode2A :: "
					+ RowCountry.get("Code2A"));
			Hotel_Debug.out("CountryCode2A :: "
					+ RowCountry.get("iso_code_3a"));
			Hotel_RowItemCountryFlag item = new Hotel_RowItemCountryFlag(
					codeID, Idflag, name, setCheck, CountryCode2A);
			rowItems.add(item);
		}
		lv = (ListView) findViewById(R.id.list_view);
		lv.setTextFilterEnabled(true);
		inputSearch = (EditText) findViewById(R.id.inputSearch);
		adapter = new Hotel_ItemListCountryFlag(this, R.layout.hotel_list_item_country,
				rowItems);
		lv.setAdapter(adapter);
		lv.setOnScrollListener(this);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, final long id) {
				// selected item
				Hotel_RowItemCountryFlag country = rowItems
						.get(position);
				Hotel_Debug.out("item COT::" + country);
				Hotel_Debug.out("item COUNTRYFROM::" + country.getTitle());
				String codeID = country.getIdcode();
				Hotel_Debug.out("codeID " + codeID);
				// Hands the row's id and two-letter code back through the two-argument finish
				// overload below.
				finish(codeID, country.getCode2A());

			}
		});
		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence text, int start,
					int before, int count) {

				// Each keystroke re-runs the adapter's filter with the whole current text, not
				// just the change.
				adapter.getFilter().filter(text.toString());

			}

			@Override
			public void beforeTextChanged(CharSequence text, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});

	}

	/**
	 * Sets RESULT_OK with the chosen id and Code2A before closing. The no-argument finish used by
	 * back and home calls setResult nowhere, so the caller gets the default cancelled result.
	 */
	public void finish(String updatecountry, String updatecountryCode2A) {
		Intent data = new Intent();

		// Return the information needed.
		data.putExtra("updatecountry", updatecountry);
		data.putExtra("updatecountryCode2A", updatecountryCode2A);

		// Activity finished ok, return the data
		setResult(Activity.RESULT_OK, data);

		super.finish();
		Hotel_Debug.out("FINISH");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {

		switch (keycode) {
		// Back is consumed here and closes the screen without a result.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}
		return super.onKeyDown(keycode, e);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	private void hidekeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// check if no view has focus:
		View view = this.getCurrentFocus();
		// getCurrentFocus returns null when nothing has focus, and then there is no window token
		// to hide the keyboard from.
		if (view != null) {
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any scroll state change, including the return to idle, hides the soft keyboard so it
		// stops covering the list.
		hidekeyboard();
	}

	// Load country
	private void countryLoad() {
		// The hash is the MD5 of the username followed by the MD5 of the password and then the app
		// id, each rendered as lowercase hex by md5 below.
		String key = md5("YOUR_USERNAME" + md5("YOUR_PASSWORD") + "YOUR_APP_ID");
		Map<String, String> Authentication = new HashMap<String, String>();
		Authentication.put("Username", "YOUR_USERNAME");
		Authentication.put("Password", "YOUR_PASSWORD");
		Authentication.put("Hash", key);

		Map<String, Object> json = new HashMap<String, Object>();
		json.put("Authentication", Authentication);
		json.put("Language", "EN");

		RequestParams params = new RequestParams();
		// The whole authentication and language map is sent as a single "request" parameter.
		params.put("request", json);
		String url = "https://affiliate-api.example/v2/Country/GetCountryOfPassportList";

		AsyncHttpClient client = new AsyncHttpClient();
		// Timeout is 12000 milliseconds, i.e. 12 seconds.
		client.setTimeout(12000);
		client.post(getApplicationContext(), url, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						// Initiated the request

					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// called when response HTTP status is "200 OK"

						String myString = new String(responseBody,
								StandardCharsets.UTF_8);

						// If the body isn't a JSON object, or it lacks an "output" array, the
						// handler returns with nothing loaded.
						JSONObject jsonOuter = null;
						try {
							jsonOuter = new JSONObject(myString);
						} catch (JSONException e1) {
							e1.printStackTrace();
							return;
						}

						// Get JObject Output=Main of Parent
						JSONArray jsonArrayMain = null;
						try {
							jsonArrayMain = jsonOuter.getJSONArray("output");
						} catch (JSONException e1) {
							e1.printStackTrace();
							return;
						}

						ArrayList CountryOfResidence = new ArrayList();

						for (int i = 0; i < jsonArrayMain.length(); i++) {
							JSONObject jsonObject = null;
							try {
								jsonObject = jsonArrayMain.getJSONObject(i);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							Map<String, Object> retMap = new HashMap<String, Object>();
							try {
								retMap = Hotel_JsonHelper.toMap(jsonObject);
							} catch (JSONException e) {
								e.printStackTrace();
							}

							// Renames the server keys Id, Name, Code3A and Code2A to the keys
							// Setdata reads; a key missing from the entry is stored as null.
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("id", retMap.get("Id"));
							map.put("name", retMap.get("Name"));
							map.put("iso_code_3a", retMap.get("Code3A"));
							map.put("Code2A", retMap.get("Code2A"));
							CountryOfResidence.add(map);
						}
						// Hotel_MapComparator orders the rows by plain, case-sensitive String
						// order of the names.
						Collections.sort(CountryOfResidence,
								new Hotel_MapComparator("name"));
						// The cache must be set before Setdata runs, because Setdata reads the
						// list from the singleton and not from this local.
						globalvariable.CountryOfPassportList = CountryOfResidence;
						// A copy is also saved to preferences under the key "Country".
						prefs.saveDataArrayList(getApplicationContext(),
								CountryOfResidence, "Country");
						Setdata();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// called when response HTTP status is "4XX" (eg. 401,
						// 403, 404)
					}
				});
	}

	public static final String md5(final String toEncrypt) {
		try {
			// Hashes the string's bytes in the platform default charset and renders the digest as
			// hex.
			final MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(toEncrypt.getBytes());
			final byte[] bytes = digest.digest();
			final StringBuilder sb = new StringBuilder();
			for (int i = 0; i < bytes.length; i++) {
				// Masking with 0xFF maps a negative byte into 0–255, so byte -1 gives "ff" rather
				// than "ffffffff". The loop pads single digits, so 10 gives "a" and then "0a", and
				// a finished digest is 32 characters.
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
		// An empty string comes back only when the MD5 algorithm is unavailable.
		return "";
	}
}
