/*
 * Shows a settings screen whose three rows (currency, language, distance unit) come from the
 * shared Hotel_Global singleton, plus rows that open the policy, terms and contact screens.
 * Tapping a row opens a single-choice dialog whose pending pick lives in postion_s. OK saves the
 * chosen map with Hotel_Preference and reloads it into Hotel_Global. For currency and language it
 * also updates the DatabaseSetLanguageCurrencyHelper row and restarts this activity. viewAll runs
 * in onCreate to insert a row when the table is empty, before any update is tried. A change sets
 * statusBack, so back and home then go to SplashScreen instead of MainActivityManuHome.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ActionBar.TabListener callbacks at the end are empty, so no tab events change anything here.
 */
public class SettingView extends Activity implements ActionBar.TabListener {

	public String language;

	private Toolbar toolbar;

	private ListView listResultsView;

	private Hotel_Global globalvariable;

	DatabaseSetLanguageCurrencyHelper myDb;

	SharedPreferences settings;
	String lang;
	SharedPreferences sp;
	public String Currency;
	public String CurrencyID;

	public String CurrencyName;

	public String CurrencySign;

	public String LangID;

	public String LangName;

	public String LangKey;
	SharedPreferences.Editor editor;

	private Hotel_Globalfunction globalFunc;
	private Hotel_Preference prefs;
	private int[] iconMenu = { R.drawable.email_icon };

	/**
	 * Static so the static getListCurrecyList can read it; updateDataList fills it, and its order
	 * must match Hotel_Global.ListCurreny because the two are paired by index.
	 */
	private static String[] NameCurrencyS;

	private LinearLayout policy, condition;

	private ArrayList<Object> listCurenncy = new ArrayList<Object>();
	private ArrayList<Object> listLanguage = new ArrayList<Object>();
	private ArrayList<Object> listDistance = new ArrayList<Object>();

	private String[] listTitle;
	private String[] descText;

	/**
	 * Dialog tags that pick the OK branch; their values equal the list row positions 0, 1 and 2
	 * used in onItemClick.
	 */
	private int TAG_CURRENCY = 0;
	private int TAG_LANGUAGE = 1;
	private int TAG_DISTANCE = 2;

	/**
	 * Pending dialog selection, shared by onItemClick (which sets it to the current value), the
	 * single-choice listener and the OK handler that reads it.
	 */
	private int postion_s = 0;

	public static final String PREFS_NAME = "TAPrefcar";

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context through LocaleHelper.onAttach with "en" before any resources
		// load; a locale change therefore reaches the UI only in a newly created activity, which
		// is why the dialog restarts this screen.
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate so that it applies to the window being
		// built.
		setTheme(R.style.MyNoActionBarShadowTheme);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingview);

		myDb = new DatabaseSetLanguageCurrencyHelper(this);
		globalFunc = new Hotel_Globalfunction(this);
		globalvariable = Hotel_Global.getInstance();
		Hotel_Debug.out("statusBackOncreate:: " + globalvariable.statusBack);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setSplitBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#ffffff")));
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		getActionBar().setTitle(
				Html.fromHtml("<font style='normal' color='#ffffff'>"+getString(R.string.Setting)+"</font>"));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#00BAE2")));

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// Reads the stored settings row into the fields, or inserts one when the table is empty,
		// so that UpdateData later has a row to change.
		viewAll();

		listResultsView = (ListView) findViewById(R.id.listResultsView);

		policy = (LinearLayout) findViewById(R.id.policy);
		condition = (LinearLayout) findViewById(R.id.condition);

		// Both legal rows wrap a string resource in an HTML body and pass "html", "title" and
		// "tag" extras to Hotel_Description_View; the tag is "policy" here and "term" for
		// conditions.
		policy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent myintent = new Intent(SettingView.this,
						Hotel_Description_View.class);
				String text = getString(R.string.Policy_Text);

				String title = getString(R.string.Privacy_Policy);

				String htmlText = "<html><body><font   style='normal' color='#464646'>"
						+ text + "</body></html>";

				myintent.putExtra("html", htmlText);
				myintent.putExtra("title", title);
				myintent.putExtra("tag", "policy");
				startActivity(myintent);
			}
		});

		condition.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent myintent = new Intent(SettingView.this,
						Hotel_Description_View.class);
				String text = getString(R.string.Termcondtion_Text);

				String title = getString(R.string.Term_and_Condition);

				String htmlText = "<html><body><font   style='normal' color='#464646'>"
						+ text + "</body></html>";

				myintent.putExtra("html", htmlText);
				myintent.putExtra("title", title);
				myintent.putExtra("tag", "term");
				startActivity(myintent);
			}
		});

		findViewById(R.id.contactRow).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				startActivity(new Intent(SettingView.this, Contact_tap.class));
			}
		});

		prefs = new Hotel_Preference();

		// default currency
		if (null == globalvariable.myCurrency.get("Currency")) {
			Map<String, Object> mysaveCurrecy = globalvariable.ListCurreny
					.get(7);
			prefs.saveDataHashMap(getBaseContext(), mysaveCurrecy, "Currency");

			globalvariable.myCurrency = prefs.loadDataHashMap(getBaseContext(),
					"Currency");
			Currency = globalvariable.myCurrency.get("Currency").toString();
		} else {

			Currency = globalvariable.myCurrency.get("Currency").toString();
			CurrencyID = globalvariable.myCurrency.get("ID").toString();
			CurrencyName = globalvariable.myCurrency.get("Name").toString();
			CurrencySign = globalvariable.myCurrency.get("Sign").toString();

			lang = globalvariable.myLnag.get("Locale").toString();
		}

		// lang is taken from the global language map on both paths, so the value in the else
		// branch is simply read again.
		lang = globalvariable.myLnag.get("Locale").toString();
		updateDataList();

		TypefaceUtil.overrideFonts(CMApplication.getContext(),
				getActionBarView());
	}

	/**
	 * Finds the platform view with id "action_bar_container" by name, so the font override can
	 * reach the action bar title.
	 */
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id",
				"android");
		return v.findViewById(resId);
	}

	/**
	 * Rebuilds the three-row list and its click handler from the current globals. It runs on
	 * create and again after every dialog OK, so the shown values follow each change.
	 */
	public void updateDataList() {
		listLanguage = Hotel_Util.getListLanguageName();

		// Must be filled before getListCurrecyList runs, since that method indexes this array.
		NameCurrencyS = new String[] { getString(R.string.Australiandollar),
				getString(R.string.eur), getString(R.string.GBP),
				getString(R.string.HKD), getString(R.string.JPY),
				getString(R.string.SGD), getString(R.string.THB),
				getString(R.string.USD) };
		listCurenncy = getListCurrecyList();

		listDistance = Hotel_Util.getListDistance(this);

		// A local that hides the lang field; it holds the display name, not the locale.
		String lang = (String) globalvariable.myLnag.get("Name");
		String cure = Currency;
		String dist = (String) globalvariable.myDistance.get("Name");

		// A null or empty language name falls back to "English"; a distance name that is null or a
		// single space falls back to "Kilometer".
		if (lang == null || lang.equals("")) {
			lang = "English";
		}

		if (dist == null || dist.equals(" ")) {
			dist = "Kilometer";
		}

		// Turns the currency code into its localized label, e.g. "EUR" gives
		// getString(R.string.eur). A code outside the eight listed, say "XYZ", shows "THB  "
		// followed by the THB label.
		if (cure.equals("AUD")) {
			cure = getString(R.string.Australiandollar);

		} else if (cure.equals("EUR")) {
			cure = getString(R.string.eur);

		} else if (cure.equals("GBP")) {
			cure = getString(R.string.GBP);

		} else if (cure.equals("HKD")) {
			cure = getString(R.string.HKD);

		} else if (cure.equals("JPY")) {
			cure = getString(R.string.JPY);

		} else if (cure.equals("SGD")) {
			cure = getString(R.string.SGD);

		} else if (cure.equals("THB")) {
			cure = getString(R.string.THB);

		} else if (cure.equals("USD")) {
			cure = getString(R.string.USD);
		} else {

			cure = "THB" + "  " + getString(R.string.THB);
		}

		listTitle = new String[] { getString(R.string.Currency),
				getString(R.string.Language), getString(R.string.Distance_Unit) };
		// Row order here fixes the click positions: 0 currency, 1 language, 2 distance. The
		// distance name becomes a resource id through Hotel_Util.getStringIdentifier and is then
		// resolved with getString.
		descText = new String[] { cure, lang,
				getString(Hotel_Util.getStringIdentifier(this, dist)) };

		List<Map<String, String>> items = new ArrayList<Map<String, String>>();

		for (int i = 0; i < listTitle.length; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("title", listTitle[i]);
			hm.put("desc", descText[i]);
			items.add(hm);
		}

		String[] from = new String[] { "title", "desc" };

		SimpleAdapter adapter = null;
		// Maps "title" to leftText and "desc" to rightText in each hotel_rowtwocolum row.
		adapter = new SimpleAdapter(getBaseContext(), items,
				R.layout.hotel_rowtwocolum, from, new int[] { R.id.leftText,
						R.id.rightText });
		listResultsView.setAdapter(adapter);
		// Each call replaces the listener, so only one handler is active at a time.
		listResultsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (position == 0) {
					String title = getString(R.string.Currency);
					int defaultPos = Hotel_Util
							.getSelecteedItems(
									globalvariable.myCurrency.get("Name")
											.toString(),
									globalvariable.ListCurreny);
					Hotel_Debug.out("Currency : " + defaultPos);
					// Seeding postion_s with the current index means OK without a new pick saves
					// the value already in use.
					postion_s = defaultPos;
					dialogShow(listCurenncy, TAG_CURRENCY, title, defaultPos);

				} else if (position == 1) {
					String title = getString(R.string.Language);
					int defaultPos = Hotel_Util
							.getSelecteedItems(
									globalvariable.myLnag.get("Name")
											.toString(),
									globalvariable.ListLanguages);
					Hotel_Debug.out("Lnag : " + defaultPos);
					postion_s = defaultPos;
					dialogShow(listLanguage, TAG_LANGUAGE, title, defaultPos);
				} else if (position == 2) {
					String title = getString(R.string.Distance_Unit);
					int defaultPos = Hotel_Util
							.getSelecteedItems(
									globalvariable.myDistance.get("Name")
											.toString(),
									globalvariable.ListDistnace);
					Hotel_Debug.out("Distance : " + defaultPos);
					postion_s = defaultPos;
					dialogShow(listDistance, TAG_DISTANCE, title, defaultPos);

				}
			}
		});

	}

	/**
	 * Shows a single-choice list with default_position checked. The choice is kept in postion_s
	 * and applied only on OK; Cancel leaves it unapplied, and the next row tap resets it.
	 */
	private void dialogShow(ArrayList<Object> arrayList, final int tag,
			String title, int default_position) {

		// Every element must be a CharSequence, or toArray throws ArrayStoreException.
		CharSequence[] items = arrayList.toArray(new CharSequence[arrayList
				.size()]);
		AlertDialog.Builder builder = new AlertDialog.Builder(SettingView.this);
		builder.setTitle(title);
		builder.setSingleChoiceItems(items, default_position,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int position) {
						postion_s = position;

					}
				});

		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						if (tag == TAG_CURRENCY) {

							// Flags the change in the globals and sets statusBack, so leaving the
							// screen later goes through SplashScreen.
							globalvariable.currencyChange = true;
							globalvariable.statusBack = true;
							Hotel_Debug.out("statusBack"
									+ globalvariable.statusBack);
							Map<String, Object> mysaveCurrecy = globalvariable.ListCurreny
									.get(postion_s);
							prefs.saveDataHashMap(getApplicationContext(),
									mysaveCurrecy, "Currency");

							globalvariable.myCurrency = prefs
									.loadDataHashMap(getApplicationContext(),
											"Currency");
							Currency = globalvariable.myCurrency.get(
									"Currency").toString();
							CurrencyID = globalvariable.myCurrency.get("ID")
									.toString();
							CurrencyName = globalvariable.myCurrency.get("Name")
									.toString();
							CurrencySign = globalvariable.myCurrency
									.get("Sign").toString();

							// The language fields are refreshed here as well, because UpdateData
							// writes both currency and language values to the row.
							Hotel_FileConfix_GetHotelsAvailable.SelectedCurrency = Currency;
							lang = globalvariable.myLnag.get("Locale")
									.toString();
							LangID = globalvariable.myLnag.get("ID").toString();
							LangName = globalvariable.myLnag.get("Name")
									.toString();
							LangKey = globalvariable.myLnag.get("Key")
									.toString();

							UpdateData();
							// Finishing and starting a fresh SettingView rebuilds the screen with
							// the new values.
							finish();
							Intent finishActivity = new Intent(SettingView.this,
                                    SettingView.class);
							startActivity(finishActivity);

						} else if (tag == TAG_LANGUAGE) {

							globalvariable.languageChange = true;
							globalvariable.statusBack = true;

							Hotel_Debug.out("statusBack"
									+ globalvariable.statusBack);

							Map<String, Object> myLnag = globalvariable.ListLanguages
									.get(postion_s);

							// Saved under the prefs key "Languge", spelled as written; any reader
							// must use the same key.
							prefs.saveDataHashMap(getApplicationContext(),
									myLnag, "Languge");

							globalvariable.myLnag = prefs.loadDataHashMap(
									getApplicationContext(), "Languge");

							// Applies the new locale before the broadcast and restart, so the
							// recreated screens pick it up.
							LocaleHelper.setLocale(SettingView.this, globalvariable.myLnag.get("Locale").toString());

							Hotel_FileConfix_GetHotelsAvailable.SelectedLocale = globalvariable.myLnag
									.get("Locale").toString();

							Currency = globalvariable.myCurrency.get("Currency")
									.toString();
							CurrencyID = globalvariable.myCurrency.get("ID")
									.toString();
							CurrencyName = globalvariable.myCurrency.get("Name")
									.toString();
							CurrencySign = globalvariable.myCurrency
									.get("Sign").toString();
							lang = globalvariable.myLnag.get("Locale")
									.toString();
							LangID = globalvariable.myLnag.get("ID").toString();
							LangName = globalvariable.myLnag.get("Name")
									.toString();
							LangKey = globalvariable.myLnag.get("Key")
									.toString();

							UpdateData();

                            // Sets OneSignal's logcat level to VERBOSE and its on-screen alert
                            // level to NONE.
                            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

							updateDataList();
							// A local broadcast "updateLnag" tells in-process receivers that the
							// language changed.
							Intent intentRepalce = new Intent("updateLnag");
							LocalBroadcastManager
									.getInstance(SettingView.this)
									.sendBroadcast(intentRepalce);
							Hotel_FileConfix_GetHotelsAvailable.setIntant = 7;
							viewAll();
							finish();
							Intent finishActivity = new Intent(SettingView.this,
                                    SettingView.class);
							startActivity(finishActivity);

						} else if (tag == TAG_DISTANCE) {
							globalvariable.statusBack = true;
							Hotel_Debug.out("statusBack"
									+ globalvariable.statusBack);
							// Any index above 1 is clamped to 0, so only the first two distance
							// entries can be stored; e.g. index 2 saves entry 0.
							if (postion_s > 1) {
								postion_s = 0;
							}
							Map<String, Object> mySaveDistance = globalvariable.ListDistnace
									.get(postion_s);
							prefs.saveDataHashMap(getApplicationContext(),
									mySaveDistance, "Distance");
							globalvariable.myDistance = prefs.loadDataHashMap(
									getApplicationContext(), "Distance");
						}

						// Runs after every branch. For currency and language it runs after
						// finish() on the closing instance.
						updateDataList();
					}
				});

		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		builder.show();
	}

	/**
	 * Builds labels such as "EUR   " plus the localized name by pairing ListCurreny entry i with
	 * NameCurrencyS[i]. It needs NameCurrencyS set and at least as long as ListCurreny, or an
	 * index error is thrown.
	 */
	public static ArrayList<Object> getListCurrecyList() {

		Hotel_Global globalvariable = Hotel_Global.getInstance();
		ArrayList<Object> curList = new ArrayList<Object>();
		for (int i = 0; i < globalvariable.ListCurreny.size(); i++) {
			curList.add(globalvariable.ListCurreny.get(i).get("Currency")
					.toString()
					+ "   " + NameCurrencyS[i]);
		}
		return curList;
	}

	/**
	 * Inserts one row built from the current field values; the result is only logged.
	 */
	public void AddData() {
		myDb = new DatabaseSetLanguageCurrencyHelper(this);
		boolean isInserted = myDb.insertData(lang, CurrencyID, Currency,
				CurrencyName, CurrencySign, LangID, LangName, LangKey);
		if (isInserted == true) {
			Hotel_Debug.out("DataInserted" + lang);
		} else {
			Hotel_Debug.out("DatanotInserted" + lang);
		}

	}

	/**
	 * Writes the current fields to the row with id "1"; only on success does the static Lang take
	 * the new locale.
	 */
	public void UpdateData() {
		boolean isUpdate = myDb.updateData("1", lang, CurrencyID, Currency,
				CurrencyName, CurrencySign, LangID, LangName, LangKey);

		if (isUpdate == true) {
			Hotel_FileConfix_GetHotelsAvailable.Lang = lang;

		}
	}

	/**
	 * Loads the settings table into the fields. An empty table gets a row through AddData instead,
	 * and no fields are read.
	 */
	public void viewAll() {

		Cursor res = myDb.getAllData();

		if (res.getCount() == 0) {

			AddData();
			return;

		}
		// The buffer collects a text dump of each row, while the fields below get the values.
		StringBuffer buffer = new StringBuffer();
		while (res.moveToNext()) {
			buffer.append("Id :" + res.getString(0) + "\n");
			buffer.append("lang :" + res.getString(1) + "\n");
			buffer.append("CurrencyID :" + res.getString(2) + "\n");
			buffer.append("Currency :" + res.getString(3) + "\n");
			buffer.append("CurrencyName :" + res.getString(4) + "\n");
			buffer.append("CurrencySign :" + res.getString(5) + "\n");
			buffer.append("LangID :" + res.getString(6) + "\n");
			buffer.append("LangName :" + res.getString(7) + "\n");
			buffer.append("LangKey :" + res.getString(8) + "\n");

			// Column 1 goes to the language field, not lang. With several rows, the last row's
			// values are the ones kept.
			language = res.getString(1);
			CurrencyID = res.getString(2);
			Currency = res.getString(3);
			CurrencyName = res.getString(4);
			CurrencySign = res.getString(5);
			LangID = res.getString(6);
			LangName = res.getString(7);
			LangKey = res.getString(8);

		}

	}

	/**
	 * Goes to MainActivityManuHome when nothing changed, or to SplashScreen after a change. Both
	 * paths reset statusBack and TourDealsAvialableNodata to false.
	 */
	@Override
	public void onBackPressed() {

		Hotel_Debug.out("statusBack" + globalvariable.statusBack);
		if (globalvariable.statusBack == false) {
			finish();
			Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialableNodata = false;
			startActivity(new Intent(SettingView.this,
					MainActivityManuHome.class));
			globalvariable.statusBack = false;
		} else if (globalvariable.statusBack == true) {
			finish();
			Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialableNodata = false;
			startActivity(new Intent(SettingView.this, SplashScreen.class));
			globalvariable.statusBack = false;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Hotel_Debug.out("statusBack" + globalvariable.statusBack);
		int id = item.getItemId();

		// The home/up button follows the same routing as the back button.
		if (id == android.R.id.home) {

			finish();
			if (globalvariable.statusBack == false) {
				finish();
				Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialableNodata = false;
				startActivity(new Intent(SettingView.this,
						MainActivityManuHome.class));
				globalvariable.statusBack = false;
			} else if (globalvariable.statusBack == true) {
				finish();
				Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialableNodata = false;
				startActivity(new Intent(SettingView.this, SplashScreen.class));
				globalvariable.statusBack = false;
			}

			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	// A plain Activity has no support action bar, so the toolbar is not attached.
	private void setSupportActionBar(Toolbar toolbar) {
	}

	/**
	 * Sends a local "ReplaceView" broadcast with the extra "postion" set to 9. The intent is built
	 * in onPreExecute on the UI thread, before doInBackground sends it.
	 */
	private class ToLogin extends AsyncTask<Void, Void, Void> {

		Intent intentRepalce;

		@Override
		protected void onPreExecute() {
			intentRepalce = new Intent("ReplaceView");
			intentRepalce.putExtra("postion", 9);
		}

		@Override
		protected Void doInBackground(Void... params) {

			LocalBroadcastManager.getInstance(SettingView.this).sendBroadcast(
					intentRepalce);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

		}

	}

	@Override
	public void onTabSelected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {

	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {

	}

	@Override
	public void onTabReselected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {

	}

}
