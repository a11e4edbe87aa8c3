/*
 * Runs the car-results screen: a sliding filter menu over a content fragment. onCreate counts the
 * cars in Cars_Setting_Filter.datajsonFilter_sort_true into class, passenger, transmission and
 * door options and draws them as checkboxes. Resuledata then turns the checked options and the
 * price bar into the static arrays Cars_FileConfix_GetCarsAvailable.jsonarray and jsonarraySearch.
 * Sort buttons, search text and the map/list switch also write those statics, and
 * Reset_data_Main_Activity then puts in a new content fragment. State lives in static fields and
 * in the Cars_Global and Hotel_Global singletons, so each step reads what earlier steps left
 * there.
 */
package com.SyveLor.slidingmenuFilter_data;

import VelveLia.Cars_APISearchAvalible;
import VelveLia.Cars_DelegateSearchCarsAvalible;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.SyveLor.slidingmenuFilter.fragment.FragmentMain_slidingmenuFilter_Cars;
import com.SyveLor.slidingmenuFilter.layout.MainLayout_Slidingmenu_Filter;
import com.cyvezo.SyveLor.CMApplication;
import com.cyvezo.SyveLor.Cars_DateUtilities;
import com.cyvezo.SyveLor.Cars_FavroitesActivity;
import com.cyvezo.SyveLor.Cars_FileConfix_GetCarsAvailable;
import com.cyvezo.SyveLor.Cars_Global;
import com.cyvezo.SyveLor.Cars_RecentViewActivity;
import com.cyvezo.SyveLor.Cars_Setting_Filter;
import com.cyvezo.SyveLor.Cars_UtilSorting;
import com.cyvezo.SyveLor.Cars_get_set_Class;
import com.cyvezo.SyveLor.Cars_get_set_Passengers;
import com.cyvezo.SyveLor.Cars_get_set_Transmission;
import com.cyvezo.SyveLor.Cars_get_set_door;
import com.cyvezo.SyveLor.DatabaseSetLanguageCurrencyHelper;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable;
import com.cyvezo.SyveLor.Hotel_Global;
import com.cyvezo.SyveLor.Hotel_Preference;
import com.cyvezo.SyveLor.Hotel_Util;
import com.cyvezo.SyveLor.LocaleHelper;
import com.cyvezo.SyveLor.ProgressHUD;
import com.cyvezo.SyveLor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own search-result delegate, search-view listener and dialog cancel listener, so the
 * API callback, typing in the search box and cancelling the progress dialog all land in this
 * activity.
 */
public class Slidingmenu_Filter_Cars extends FragmentActivity implements
		Cars_DelegateSearchCarsAvalible, SearchView.OnQueryTextListener,
		SearchView.OnCloseListener, DialogInterface.OnCancelListener {
	/**
	 * Map and list toolbar items; only one is visible at a time, action_maps in list mode and
	 * action_listdata in map mode.
	 */
	private MenuItem action_listdata, action_maps;
	private MainLayout_Slidingmenu_Filter mainLayout;
	private SearchView mSearchView;
	private TextView textViewLanguage, nameCurrencyTextView;
	private Hotel_Preference prefs;
	private ArrayList<Object> listCurenncy, listLanguage;
	private int postion, prieMaxValue;
	DatabaseSetLanguageCurrencyHelper myDb;
	private Button actionclose;
	/**
	 * The four sort buttons; Set_Select_Button gives one of them the selected style for sort codes
	 * 2 to 5 and the plain style to the other three.
	 */
	private Button Button_Price_Low_High, Button_Price_High_Low,
			Button_Name_A_Z, Button_Name_Z_A;
	/**
	 * Clickable headers and the option containers they show or hide; each list container gets one
	 * inflated row per option in onCreate.
	 */
	private LinearLayout Button_Class_fileter, Button_Transmission_fileter,
			Button_Door_fileter, Button_Passengers_fileter, listView_Door,
			listView_Transmission, listView_Passengers, listView_Classs,
			LinearLayout_Prie_fileter, LinearLayout_Prie_fileter1,
			Button_Prie_fileter, LinearLayoutButton_Distance;
	/**
	 * checkonQueryTextChange records that a search of two or more characters ran, so clearing the
	 * box restores the list once. checkonLoop is cleared by each Resuledata run and makes the next
	 * menu close rebuild the content fragment.
	 */
	private boolean checkonQueryTextChange = false, checkonLoop = true;
	/**
	 * Expanded state of each collapsible filter section. All start true, meaning open, so the
	 * first header click hides that section and swaps its arrow image.
	 */
	private boolean Prie_fileter = true, Class_fileter = true,
			Passengers_fileter = true, Transmission_fileter = true,
			Door_fileter = true;
	/**
	 * Copies of the current currency and language entries, refreshed from Hotel_Global just before
	 * UpdateData writes them to the database.
	 */
	public String Currency, CurrencyID, CurrencyName, CurrencySign, lang,
			LangID, LangName, LangKey;

	Cars_APISearchAvalible apiSearchCarsAvalible;
	private TextView TextView_Setting, TextView_Currency, TextView_Language,
			TextView_Distance_Unit, TextView_Favorites,
			TextView_Recently_viewed, TextView_Sort_by, textDistance_Unit,
			TextView_Please_select, maxValueprie, Reset_all_filters;
	/**
	 * Localized currency names, matched by index to Hotel_Global.ListCurreny in
	 * getListCurrecyList. The field is static so that static method can read it, and it is rebuilt
	 * from the current locale each time the currency dialog opens.
	 */
	private static String NameCurrencyS[];
	private SeekBar levelSeekPrie;
	private ProgressHUD mProgressHUD;
	/**
	 * Cheapest and dearest price_today, set by SetdataFilter; prieMax also becomes the seek bar
	 * maximum, and prieMin is the lowest position the bar accepts.
	 */
	private Double prieMax, prieMin;
	private Cars_Global globalvariable;
	private Hotel_Global globalvariableHotel_Global;
	/**
	 * Dialog kinds passed to dialogShow; they pick what the OK button saves.
	 */
	private int TAG_CURRENCY = 0, TAG_LANGUAGE = 1, TAG_DISTANCE = 2;

	@Override
	protected void attachBaseContext(Context newBase) {
		// Passes the base context through LocaleHelper.onAttach with "en" before the activity uses
		// it, so resources resolve through that helper from the start.
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Singletons shared with the other screens: filter options, dates and times come from
		// Cars_Global, currency and language from Hotel_Global.
		globalvariable = Cars_Global.getInstance();
		globalvariableHotel_Global = Hotel_Global.getInstance();
		prefs = new Hotel_Preference();
		// Applies the locale held in Hotel_FileConfix_GetHotelsAvailable.SelectedLocale to the
		// application context; the language dialog updates that value for the next start.
		LocaleHelper.setLocale(CMApplication.getContext(),
				Hotel_FileConfix_GetHotelsAvailable.SelectedLocale);
		// The search API reports back through dataSearchCarsAvalibleFinish on this activity.
		apiSearchCarsAvalible = new Cars_APISearchAvalible(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#00BAE2")));
		// The root view is the sliding-menu layout itself; toggleMenu and isMenuShown are later
		// called on it.
		mainLayout = (MainLayout_Slidingmenu_Filter) getLayoutInflater()
				.inflate(R.layout.cars_activity_main_slidingmenufilter, null);
		setContentView(mainLayout);
		myDb = new DatabaseSetLanguageCurrencyHelper(CMApplication.getContext());
		// Order matters here. SetId binds the views that every later step touches.
		// Set_Select_Button applies the stored sort. SetdataFilter rebuilds the option lists and
		// prieMax, which Resuledata, the seek bar and the checkbox loops below all read.
		// Resuledata then fills jsonarray from the fresh, all-unchecked options.
		SetId();
		// Runs before SetdataFilter, so the price label set here shows the prieMaxValueData left
		// from earlier; the seek bar code further down sets the label again from the new maximum.
		Settextsetting();
		Set_Select_Button();
		SetdataFilter();
		Resuledata();
		// Each sort button stores a code in the shared static and lets Set_Select_Button restyle
		// and re-sort: 2 for price ascending, 3 for price descending, 4 for name A to Z, 5 for
		// name Z to A.
		Button_Price_Low_High.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select = 2;
				Set_Select_Button();
			}
		});
		Button_Price_High_Low.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select = 3;
				Set_Select_Button();
			}
		});
		Button_Name_A_Z.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select = 4;
				Set_Select_Button();
			}
		});
		Button_Name_Z_A.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select = 5;
				Set_Select_Button();
			}
		});
		final View viwe_drop = findViewById(R.id.viwe_drop);
		TextView text_prie_select = (TextView) findViewById(R.id.text_prie_select);
		text_prie_select.setText(this.getString(R.string.Price) + " :");
		// A tap on the price header collapses or expands both price rows together and swaps the
		// arrow image; Prie_fileter records which state is showing.
		Button_Prie_fileter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Prie_fileter == true) {
					Prie_fileter = false;
					viwe_drop.setBackgroundResource(R.mipmap.arrows_button);
					LinearLayout_Prie_fileter.setVisibility(View.GONE);
					LinearLayout_Prie_fileter1.setVisibility(View.GONE);
				} else {
					Prie_fileter = true;
					viwe_drop.setBackgroundResource(R.mipmap.arrows_top);
					LinearLayout_Prie_fileter.setVisibility(View.VISIBLE);
					LinearLayout_Prie_fileter1.setVisibility(View.VISIBLE);
				}
			}
		});

		final View viwe_drop_class = findViewById(R.id.viwe_drop_Class);
		TextView text_Class_select = (TextView) findViewById(R.id.text_Class_select);
		text_Class_select.setText(this.getString(R.string.Class) + " :");
		// The class, passenger, transmission and door headers below follow the same toggle
		// pattern, each with its own flag and option container.
		Button_Class_fileter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (Class_fileter == true) {
					Class_fileter = false;
					viwe_drop_class.setBackgroundResource(R.mipmap.arrows_button);
					listView_Classs.setVisibility(View.GONE);
				} else {
					Class_fileter = true;
					viwe_drop_class.setBackgroundResource(R.mipmap.arrows_top);
					listView_Classs.setVisibility(View.VISIBLE);
				}

			}
		});

		final View viwe_Passengers_class = findViewById(R.id.viwe_drop_Passengers);
		TextView text_Passengers_select = (TextView) findViewById(R.id.text_Passengers_select);
		text_Passengers_select.setText(this.getString(R.string.Passengers)
				+ " :");
		Button_Passengers_fileter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (Passengers_fileter == true) {
					Passengers_fileter = false;
					viwe_Passengers_class
							.setBackgroundResource(R.mipmap.arrows_button);
					listView_Passengers.setVisibility(View.GONE);
				} else {
					Passengers_fileter = true;
					viwe_Passengers_class
							.setBackgroundResource(R.mipmap.arrows_top);
					listView_Passengers.setVisibility(View.VISIBLE);
				}

			}
		});

		final View viwe_Transmission_class = findViewById(R.id.viwe_drop_Transmission);
		TextView text_Transmission_select = (TextView) findViewById(R.id.text_Transmission_select);
		text_Transmission_select.setText(this.getString(R.string.Transmission)
				+ " :");
		Button_Transmission_fileter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (Transmission_fileter == true) {
					Transmission_fileter = false;
					viwe_Transmission_class
							.setBackgroundResource(R.mipmap.arrows_button);
					listView_Transmission.setVisibility(View.GONE);
				} else {
					Transmission_fileter = true;
					viwe_Transmission_class
							.setBackgroundResource(R.mipmap.arrows_top);
					listView_Transmission.setVisibility(View.VISIBLE);
				}

			}
		});

		final View viwe_Door_class = findViewById(R.id.viwe_drop_Door);
		TextView text_Door_select = (TextView) findViewById(R.id.text_Door_select);
		text_Door_select.setText(this.getString(R.string.Door) + " :");
		Button_Door_fileter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (Door_fileter == true) {
					Door_fileter = false;
					viwe_Door_class.setBackgroundResource(R.mipmap.arrows_button);
					listView_Door.setVisibility(View.GONE);
				} else {
					Door_fileter = true;
					viwe_Door_class.setBackgroundResource(R.mipmap.arrows_top);
					listView_Door.setVisibility(View.VISIBLE);
				}

			}
		});

		// The bar spans 0 to the dearest car, cut to an int, and starts at prieMaxValueData, which
		// SetdataFilter just set to that same maximum, so the bar opens at its right end. The
		// listener is attached afterwards, so this setProgress does not run the clamp logic below.
		levelSeekPrie.setMax((Integer.valueOf(prieMax.intValue())));
		levelSeekPrie.setProgress(Cars_Setting_Filter.prieMaxValueData);
		// A stored limit of 0 shows the Please select text instead of a price, for example when
		// the dearest car costs less than 1 and its int part is 0.
		if (Cars_Setting_Filter.prieMaxValueData == 0) {
			maxValueprie.setText((this.getString(R.string.Please_select)));
		} else {
			maxValueprie.setText(showPrice((double) Cars_Setting_Filter.prieMaxValueData));
		}
		levelSeekPrie.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar sb) {
				// When a drag ends, the chosen value becomes the shared limit. Below the maximum
				// the price filter turns on; at the maximum it turns off. Example: with a maximum
				// of 1500, letting go at 900 sets checkPrieMin_Filter and shows "900.0 THB", while
				// letting go at 1500 turns the filter off. Resuledata re-filters at once either
				// way.
				Cars_Setting_Filter.prieMaxValueData = prieMaxValue;
				if (Cars_Setting_Filter.prieMaxValueData < Integer
						.valueOf(prieMax.intValue())) {
					Cars_Setting_Filter.checkPrieMin_Filter = true;
					maxValueprie.setText(showPrice((double) Cars_Setting_Filter.prieMaxValueData));
				} else {
					Cars_Setting_Filter.checkPrieMin_Filter = false;
					if (Cars_Setting_Filter.prieMaxValueData == 0) {
						maxValueprie.setText((getString(R.string.Please_select)));
					}
				}
				Resuledata();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Keeps the bar from going below the cheapest car. Progress is an int and prieMin
				// a Double, so prieMin is unboxed for the test; with prieMin 350.5, a position of
				// 200 is set back to 350, its int part, and the label keeps showing the last
				// accepted value.
				if (progress < prieMin) {
					seekBar.setProgress(Integer.valueOf(prieMin.intValue()));
					maxValueprie.setText(showPrice((double) prieMaxValue));
				} else {
					// Each accepted move updates prieMaxValue and the label live, but nothing is
					// filtered until the drag ends.
					prieMaxValue = progress;
					maxValueprie.setText(showPrice((double) prieMaxValue));
				}
			}
		});

		// One row per class option built by SetdataFilter. Each checkbox carries its option object
		// as its tag, so a click writes the checked state straight onto the shared object in
		// Cars_Global.class_cars_data and then re-filters; there is no separate selection list.
		for (int i = 0; i < globalvariable.class_cars_data.size(); i++) {

			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View addView = inflater.inflate(
					R.layout.cars_info_viwe_class, null);
			listView_Classs.addView(addView);
			TextView code = (TextView) addView.findViewById(R.id.code);
			CheckBox checkBox1 = (CheckBox) addView
					.findViewById(R.id.checkBox1);
			checkBox1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					CheckBox cb = (CheckBox) view;
					Cars_get_set_Class contact = (Cars_get_set_Class) cb
							.getTag();

					contact.setSelected(cb.isChecked());

					Resuledata();

				}
			});
			Cars_get_set_Class contact = globalvariable.class_cars_data.get(i);
			code.setText(contact.getCode() + " "
					+ (this.getString(R.string.Cars)));
			checkBox1.setText(contact.getName());
			checkBox1.setChecked(contact.isSelected());
			checkBox1.setTag(contact);

		}

		for (int i = 0; i < globalvariable.passengers_cars_data.size(); i++) {

			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View addView = inflater.inflate(
					R.layout.cars_info_viwe_passengers, null);
			listView_Passengers.addView(addView);
			TextView code = (TextView) addView
					.findViewById(R.id.codePassengers);
			CheckBox checkBox1 = (CheckBox) addView
					.findViewById(R.id.checkBox1Passengers);
			checkBox1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					CheckBox cb = (CheckBox) view;
					Cars_get_set_Passengers contact = (Cars_get_set_Passengers) cb
							.getTag();

					contact.setSelected(cb.isChecked());

					Resuledata();

				}
			});
			Cars_get_set_Passengers contact = globalvariable.passengers_cars_data
					.get(i);
			code.setText(contact.getCode() + " "
					+ (this.getString(R.string.Cars)));
			// The passenger option 6 stands for six seats and more, because SetdataFilter and
			// Resuledata both fold larger seat counts into 6, so it is labelled "6+".
			if (contact.getName() == 6) {
				checkBox1.setText(contact.getName() + "+");
			} else {
				checkBox1.setText(contact.getName() + "");
			}
			checkBox1.setChecked(contact.isSelected());
			checkBox1.setTag(contact);
		}

		// Transmission and door rows reuse the passenger row layout and its view ids; their tags
		// hold Cars_get_set_Transmission and Cars_get_set_door objects, which is what each click
		// handler casts back to.
		for (int i = 0; i < globalvariable.transmission_cars_data.size(); i++) {

			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View addView = inflater.inflate(
					R.layout.cars_info_viwe_passengers, null);
			listView_Transmission.addView(addView);
			TextView code = (TextView) addView
					.findViewById(R.id.codePassengers);
			CheckBox checkBox1 = (CheckBox) addView
					.findViewById(R.id.checkBox1Passengers);
			checkBox1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					CheckBox cb = (CheckBox) view;
					Cars_get_set_Transmission contact = (Cars_get_set_Transmission) cb
							.getTag();

					contact.setSelected(cb.isChecked());

					Resuledata();

				}
			});
			Cars_get_set_Transmission contact = globalvariable.transmission_cars_data
					.get(i);
			code.setText(contact.getCode() + " "
					+ (this.getString(R.string.Cars)));
			// The label reads "Automatic Transmission" or "Manual Transmission", while the option
			// name itself stays the bare word that Resuledata compares with each car's automatic
			// field.
			checkBox1.setText(contact.getName() + " Transmission");
			checkBox1.setChecked(contact.isSelected());
			checkBox1.setTag(contact);
		}

		for (int i = 0; i < globalvariable.door_cars_data.size(); i++) {

			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View addView = inflater.inflate(
					R.layout.cars_info_viwe_passengers, null);
			listView_Door.addView(addView);
			TextView code = (TextView) addView
					.findViewById(R.id.codePassengers);
			CheckBox checkBox1 = (CheckBox) addView
					.findViewById(R.id.checkBox1Passengers);
			checkBox1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					CheckBox cb = (CheckBox) view;
					Cars_get_set_door contact = (Cars_get_set_door) cb.getTag();

					contact.setSelected(cb.isChecked());

					Resuledata();

				}
			});
			Cars_get_set_door contact = globalvariable.door_cars_data.get(i);
			code.setText(contact.getCode() + " "
					+ (this.getString(R.string.Cars)));
			checkBox1.setText(contact.getName() + "  ");
			checkBox1.setChecked(contact.isSelected());
			checkBox1.setTag(contact);
		}
		LinearLayout currency = (LinearLayout) this
				.findViewById(R.id.currency);
		currency.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rebuilt on each tap so the names follow the locale in force now.
				// getListCurrecyList pairs them with ListCurreny by position, so this order has to
				// match that list's order.
				NameCurrencyS = new String[] {
						Slidingmenu_Filter_Cars.this
								.getString(R.string.Australiandollar),
						Slidingmenu_Filter_Cars.this.getString(R.string.eur),
						Slidingmenu_Filter_Cars.this.getString(R.string.GBP),
						Slidingmenu_Filter_Cars.this.getString(R.string.HKD),
						Slidingmenu_Filter_Cars.this.getString(R.string.JPY),
						Slidingmenu_Filter_Cars.this.getString(R.string.SGD),
						Slidingmenu_Filter_Cars.this.getString(R.string.THB),
						Slidingmenu_Filter_Cars.this.getString(R.string.USD),

				};
				listCurenncy = getListCurrecyList();
				String title = Slidingmenu_Filter_Cars.this
						.getString(R.string.Currency);
				// The position of the current currency name in ListCurreny becomes the preselected
				// row and the starting value of postion, so pressing OK without tapping a row
				// keeps the current choice.
				int p = Hotel_Util.getSelecteedItems(
						globalvariableHotel_Global.myCurrency.get("Name")
								.toString(),
						globalvariableHotel_Global.ListCurreny);
				postion = p;
				dialogShow(listCurenncy, TAG_CURRENCY, title, p);
			}
		});

		LinearLayout linearLayoutLanguage = (LinearLayout) this
				.findViewById(R.id.linearLayoutLanguage);
		linearLayoutLanguage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String title = Slidingmenu_Filter_Cars.this
						.getString(R.string.Language);
				// Same preselection for languages; listLanguage was built once in Settextsetting
				// and is not rebuilt here.
				int p = Hotel_Util.getSelecteedItems(
						globalvariableHotel_Global.myLnag.get("Name")
								.toString(),
						globalvariableHotel_Global.ListLanguages);
				postion = p;
				dialogShow(listLanguage, TAG_LANGUAGE, title, p);
			}
		});

		// The close button runs toggleMenu, which also decides whether the content has to be
		// rebuilt.
		actionclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleMenu(v);
			}
		});
		// Favorites and recently viewed open their own activities on top of this one.
		TextView_Favorites.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Slidingmenu_Filter_Cars.this, Cars_FavroitesActivity.class));
			}
		});
		TextView_Recently_viewed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Slidingmenu_Filter_Cars.this, Cars_RecentViewActivity.class));
			}
		});
		// Ends by showing a new content fragment, or by closing the menu if it is open, so the
		// first screen uses the jsonarray that Resuledata just built.
		Reset_data_Main_Activity();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_search_maps_cars, menu);
		// Keeps references to the search view and the two mode items; onBackPressed and
		// onMenuItemSelected change their visibility, so those handlers rely on this having run
		// first.
		MenuItem searchItem = menu.findItem(R.id.action_search);
		mSearchView = (SearchView) searchItem.getActionView();
		action_maps = menu.findItem(R.id.action_maps);
		action_listdata = menu.findItem(R.id.action_listdata);
		setupSearchView();
		return true;
	}

	private void setupSearchView() {
		mSearchView.setOnQueryTextListener(this);
		mSearchView.setOnCloseListener(this);
	}

	/**
	 * Flips the sliding menu, then rebuilds only when needed. If the applied sort code
	 * (checkOnclick_Button_select_) still equals the chosen one and checkonLoop is still true,
	 * nothing else happens. Otherwise the chosen sort is recorded as applied, checkonLoop is set
	 * again and Reset_data_Main_Activity runs on whichever menu state follows the toggle. Because
	 * Resuledata clears checkonLoop, any filter change forces that refresh.
	 */
	public void toggleMenu(View v) {
		mainLayout.toggleMenu();
		if (Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select_ == Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select
				&& checkonLoop) {
		} else {
			Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select_ = Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select;
			checkonLoop = true;
			Reset_data_Main_Activity();
		}
	}

	/**
	 * Back works in three layers: an open menu closes, with the same rebuild check as toggleMenu;
	 * in map mode (checkAnimation_ 1) it returns to list mode and shows the search and map items
	 * again; only in list mode with the menu closed does it finish the activity.
	 */
	@Override
	public void onBackPressed() {
		if (mainLayout.isMenuShown()) {
			mainLayout.toggleMenu();
			if (Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select_ == Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select
					&& checkonLoop) {
			} else {
				Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select_ = Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select;
				checkonLoop = true;
				Reset_data_Main_Activity();
			}
		} else {
			if (Cars_FileConfix_GetCarsAvailable.checkAnimation_ == 1) {
				Cars_FileConfix_GetCarsAvailable.checkAnimation_ = 0;
				Reset_data_Main_Activity();
				action_maps.setVisible(true);
				action_listdata.setVisible(false);
				mSearchView.setVisibility(View.VISIBLE);
			} else {
				backandroid();
			}

		}

	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_maps:
			// Switches to map mode: checkAnimation_ becomes 1 before Reset_data_Main_Activity
			// builds the new fragment, search is hidden and the list item takes the map item's
			// place. In map mode this item does nothing.
			if (Cars_FileConfix_GetCarsAvailable.checkAnimation_ == 0) {
				Cars_FileConfix_GetCarsAvailable.checkAnimation_ = 1;
				Reset_data_Main_Activity();
				action_maps.setVisible(false);
				action_listdata.setVisible(true);
				mSearchView.setVisibility(View.GONE);
			}

			break;
		case R.id.action_listdata:
			// Switches back to list mode; the items change before the rebuild here, but the flag
			// is still set to 0 before Reset_data_Main_Activity runs.
			if (Cars_FileConfix_GetCarsAvailable.checkAnimation_ == 1) {
				Cars_FileConfix_GetCarsAvailable.checkAnimation_ = 0;
				action_maps.setVisible(true);
				action_listdata.setVisible(false);
				mSearchView.setVisibility(View.VISIBLE);
				Reset_data_Main_Activity();
			}

			break;
		case R.id.action_filter:
			// The filter icon opens or closes the menu. When nothing changed since the last apply,
			// the close button reads Cancel; otherwise the sort is recorded as applied and
			// Reset_data_Main_Activity runs on whichever menu state follows the toggle.
			mainLayout.toggleMenu();
			if (Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select_ == Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select
					&& checkonLoop) {
				actionclose.setText(getString(R.string.Cancel));
			} else {
				Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select_ = Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select;
				checkonLoop = true;
				Reset_data_Main_Activity();
			}

			break;
		case android.R.id.home:
			backandroid();
			break;
		}
		return true;
	}

	@Override
	public void onDestroy() {
		// Unregisters mMessageReceiver from the local broadcast manager before the activity goes
		// away.
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(mMessageReceiver);

		super.onDestroy();
	}

	/**
	 * Shows a single-choice list with row p checked. Taps only move postion; nothing is saved
	 * until OK, and Cancel discards the choice. Every entry of listShow must be a CharSequence,
	 * because toArray copies into a CharSequence array and any other type throws
	 * ArrayStoreException.
	 */
	private void dialogShow(final ArrayList<Object> listShow, final int TAG,
			final String title, int p) {

		final CharSequence[] items = listShow.toArray(new CharSequence[listShow
				.size()]);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setSingleChoiceItems(items, p,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						postion = item;
					}
				}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				// OK on the currency dialog stores the chosen map in preferences, loads it back as
				// the current currency, copies the currency and language fields into the public
				// strings and saves them with UpdateData.
				if (TAG == TAG_CURRENCY) {
					Map<String, Object> myMap = globalvariableHotel_Global.ListCurreny
							.get(postion);
					prefs.saveDataHashMap(Slidingmenu_Filter_Cars.this, myMap,
							"Currency");
					// myCurrency is replaced by what loadDataHashMap returns for the same key, so
					// the Currency, ID, Name and Sign values read next come from the stored copy.
					// Each value is read with toString, so a missing key in either map throws
					// NullPointerException.
					globalvariableHotel_Global.myCurrency = prefs
							.loadDataHashMap(Slidingmenu_Filter_Cars.this,
									"Currency");

					Currency = globalvariableHotel_Global.myCurrency.get(
							"Currency").toString();
					CurrencyID = globalvariableHotel_Global.myCurrency.get("ID")
							.toString();
					CurrencyName = globalvariableHotel_Global.myCurrency.get(
							"Name").toString();
					CurrencySign = globalvariableHotel_Global.myCurrency.get(
							"Sign").toString();
					lang = globalvariableHotel_Global.myLnag.get("Locale")
							.toString();
					LangID = globalvariableHotel_Global.myLnag.get("ID")
							.toString();
					LangName = globalvariableHotel_Global.myLnag.get("Name")
							.toString();
					LangKey = globalvariableHotel_Global.myLnag.get("Key")
							.toString();

					UpdateData();
				} else if (TAG == TAG_LANGUAGE) {

					// For a language the map is stored under the "Languge" key and loaded back the
					// same way, the locale is applied to the application context, and the fields
					// are refreshed and saved as for currency.
					Map<String, Object> myMap = globalvariableHotel_Global.ListLanguages
							.get(postion);
					prefs.saveDataHashMap(Slidingmenu_Filter_Cars.this, myMap,
							"Languge");
					globalvariableHotel_Global.myLnag = prefs
							.loadDataHashMap(getApplicationContext(), "Languge");
					LocaleHelper.setLocale(CMApplication.getContext(),
							globalvariableHotel_Global.myLnag.get("Locale")
									.toString());

					Currency = globalvariableHotel_Global.myCurrency.get(
							"Currency").toString();
					CurrencyID = globalvariableHotel_Global.myCurrency.get("ID")
							.toString();
					CurrencyName = globalvariableHotel_Global.myCurrency.get(
							"Name").toString();
					CurrencySign = globalvariableHotel_Global.myCurrency.get(
							"Sign").toString();
					lang = globalvariableHotel_Global.myLnag.get("Locale")
							.toString();
					LangID = globalvariableHotel_Global.myLnag.get("ID")
							.toString();
					LangName = globalvariableHotel_Global.myLnag.get("Name")
							.toString();
					LangKey = globalvariableHotel_Global.myLnag.get("Key")
							.toString();
					UpdateData();
					// SelectedLocale is updated so the next onCreate applies the new language. A
					// new search then runs for SelectedLocation_In and SelectedLocation_Out, and
					// its result arrives in dataSearchCarsAvalibleFinish.
					Hotel_FileConfix_GetHotelsAvailable.SelectedLocale = globalvariableHotel_Global.myLnag
							.get("Locale").toString();
					apiSearchCarsAvalible
							.SeachCarsAvalible(
									getApplicationContext(),
									globalvariable.SelectedLocation_In,
									globalvariable.SelectedLocation_Out);

				} else if (TAG == TAG_DISTANCE) {

				}
			}
		}).setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});

		builder.show();
	}

	/**
	 * Binds every view field by id; it has to run right after setContentView, because each later
	 * step and every listener uses these fields.
	 */
	private void SetId() {
		Reset_all_filters = (TextView) this.findViewById(R.id.Reset_all_filters);
		actionclose = (Button) this.findViewById(R.id.actionclose);
		nameCurrencyTextView = (TextView) this
				.findViewById(R.id.nameCurrency);
		textViewLanguage = (TextView) this.findViewById(R.id.textViewLanguage);
		textDistance_Unit = (TextView) this.findViewById(R.id.textDistance_Unit);

		Button_Price_Low_High = (Button) this
				.findViewById(R.id.Button_Price_Low_High);
		Button_Price_High_Low = (Button) this
				.findViewById(R.id.Button_Price_High_Low);
		Button_Name_A_Z = (Button) this.findViewById(R.id.Button_Name_A_Z);
		Button_Name_Z_A = (Button) this.findViewById(R.id.Button_Name_Z_A);
		Button_Prie_fileter = (LinearLayout) this.findViewById(R.id.Button_Prie_fileter);
		Button_Class_fileter = (LinearLayout) this.findViewById(R.id.Button_Class_fileter);
		Button_Passengers_fileter = (LinearLayout) this.findViewById(R.id.Button_Passengers_fileter);
		Button_Transmission_fileter = (LinearLayout) this.findViewById(R.id.Button_Transmission_fileter);
		Button_Door_fileter = (LinearLayout) this.findViewById(R.id.Button_Door_fileter);

		TextView_Setting = (TextView) this.findViewById(R.id.TextView_Setting);
		TextView_Currency = (TextView) this.findViewById(R.id.TextView_Currency);
		TextView_Language = (TextView) this.findViewById(R.id.TextView_Language);
		TextView_Distance_Unit = (TextView) this.findViewById(R.id.TextView_Distance_Unit);
		TextView_Favorites = (TextView) this.findViewById(R.id.TextView_Favorites);
		TextView_Recently_viewed = (TextView) this.findViewById(R.id.TextView_Recently_viewed);
		TextView_Sort_by = (TextView) this.findViewById(R.id.TextView_Sort_by);
		LinearLayout_Prie_fileter = (LinearLayout) this.findViewById(R.id.LinearLayout_Prie_fileter);
		LinearLayout_Prie_fileter1 = (LinearLayout) this.findViewById(R.id.LinearLayout_Prie_fileter1);
		LinearLayoutButton_Distance = (LinearLayout) this.findViewById(R.id.LinearLayoutButton_Distance);
		listView_Classs = (LinearLayout) this.findViewById(R.id.listView_Classs);
		listView_Passengers = (LinearLayout) this.findViewById(R.id.listView_Passengers);
		listView_Transmission = (LinearLayout) this.findViewById(R.id.listView_Transmission);
		listView_Door = (LinearLayout) this.findViewById(R.id.listView_Door);
		levelSeekPrie = (SeekBar) this.findViewById(R.id.level_seekprie);
		maxValueprie = (TextView) this.findViewById(R.id.maxValueprie);

	}

	/**
	 * Fills the settings part of the menu: builds the currency and language label lists, shows the
	 * current currency and language, and labels the close button, the sort buttons and the price
	 * value.
	 */
	private void Settextsetting() {
		listCurenncy = new ArrayList<Object>();
		listLanguage = new ArrayList<Object>();
		NameCurrencyS = new String[] {
				this.getString(R.string.Australiandollar),
				this.getString(R.string.eur) , this.getString(R.string.GBP),
				this.getString(R.string.HKD), this.getString(R.string.JPY),
				this.getString(R.string.SGD), this.getString(R.string.THB),
				this.getString(R.string.USD),

		};
		listCurenncy = getListCurrecyList();
		listLanguage = Hotel_Util.getListLanguageName();
		Reset_all_filters.setText((getResources().getString(R.string.Filter)));
		actionclose.setText(this.getString(R.string.Cancel));

		String languageName = (String) globalvariableHotel_Global.myLnag
				.get("Name");
		String currencyName = (String) globalvariableHotel_Global.myCurrency
				.get("Currency");
		// The stored currency code picks a localized name. Any code outside the eight listed shows
		// "THB", two spaces, then the localized THB name.
		if (currencyName.equals("AUD")) {
			currencyName = this.getString(R.string.Australiandollar);
		} else if (currencyName.equals("EUR")) {
			currencyName = this.getString(R.string.eur);
		} else if (currencyName.equals("GBP")) {
			currencyName = this.getString(R.string.GBP);
		} else if (currencyName.equals("HKD")) {
			currencyName = this.getString(R.string.HKD);
		} else if (currencyName.equals("JPY")) {
			currencyName = this.getString(R.string.JPY);
		} else if (currencyName.equals("SGD")) {
			currencyName = this.getString(R.string.SGD);
		} else if (currencyName.equals("THB")) {
			currencyName = this.getString(R.string.THB);
		} else if (currencyName.equals("USD")) {
			currencyName = this.getString(R.string.USD);
		} else {
			currencyName = "THB" + "  " + this.getString(R.string.THB);
		}

		nameCurrencyTextView.setText(currencyName);
		textViewLanguage.setText(languageName);

		Button_Price_Low_High.setText(this.getString(R.string.Price_Low_High));
		Button_Price_High_Low.setText(this.getString(R.string.Price_High_Low));
		Button_Name_A_Z.setText(this.getString(R.string.Name_A_Z));
		Button_Name_Z_A.setText(this.getString(R.string.Name_Z_A));

		if (Cars_Setting_Filter.prieMaxValueData == 0) {
			maxValueprie.setText((this.getString(R.string.Please_select)));
		} else {
			maxValueprie.setText(showPrice((double) Cars_Setting_Filter.prieMaxValueData));
		}
	}

	/**
	 * Highlights the button for the current sort code (white text on the selected background, dark
	 * text on the others) and re-sorts Cars_FileConfix_GetCarsAvailable.jsonarray from a list copy
	 * of it. A code outside 2 to 5 leaves both the styles and the order unchanged.
	 */
	private void Set_Select_Button() {

		List<JSONObject> list = Cars_UtilSorting
				.JSONArrayToList(Cars_FileConfix_GetCarsAvailable.jsonarray);
		if (Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select == 2) {
			Button_Price_Low_High
					.setBackgroundResource(R.drawable.buttonandriudselect_onclick_cars);
			Button_Price_High_Low
					.setBackgroundResource(R.drawable.buttonandriudselect_ondrop_cars);
			Button_Name_A_Z
					.setBackgroundResource(R.drawable.buttonandriudselect_ondrop_cars);
			Button_Name_Z_A
					.setBackgroundResource(R.drawable.buttonandriudselect_ondrop_cars);
			Button_Price_Low_High.setTextColor(Color.parseColor("#ffffff"));
			Button_Price_High_Low.setTextColor(Color.parseColor("#222222"));
			Button_Name_A_Z.setTextColor(Color.parseColor("#222222"));
			Button_Name_Z_A.setTextColor(Color.parseColor("#222222"));
			Cars_FileConfix_GetCarsAvailable.jsonarray = Cars_UtilSorting
					.sortInt(list, "price_today", "ASC");

		} else if (Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select == 3) {
			Button_Price_Low_High
					.setBackgroundResource(R.drawable.buttonandriudselect_ondrop_cars);
			Button_Price_High_Low
					.setBackgroundResource(R.drawable.buttonandriudselect_onclick_cars);
			Button_Name_A_Z
					.setBackgroundResource(R.drawable.buttonandriudselect_ondrop_cars);
			Button_Name_Z_A
					.setBackgroundResource(R.drawable.buttonandriudselect_ondrop_cars);
			Button_Price_Low_High.setTextColor(Color.parseColor("#222222"));
			Button_Price_High_Low.setTextColor(Color.parseColor("#ffffff"));
			Button_Name_A_Z.setTextColor(Color.parseColor("#222222"));
			Button_Name_Z_A.setTextColor(Color.parseColor("#222222"));
			// Descending price is built by sorting ascending first and then sorting that result
			// descending; the stored array is the descending one.
			List<JSONObject> list2 = Cars_UtilSorting.JSONArrayToList(Cars_UtilSorting.sortInt(
					list, "price_today", "ASC"));
			Cars_FileConfix_GetCarsAvailable.jsonarray = Cars_UtilSorting
					.sortInt(list2, "price_today", "DESC");

		} else if (Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select == 4) {
			Button_Price_Low_High
					.setBackgroundResource(R.drawable.buttonandriudselect_ondrop_cars);
			Button_Price_High_Low
					.setBackgroundResource(R.drawable.buttonandriudselect_ondrop_cars);
			Button_Name_A_Z
					.setBackgroundResource(R.drawable.buttonandriudselect_onclick_cars);
			Button_Name_Z_A
					.setBackgroundResource(R.drawable.buttonandriudselect_ondrop_cars);
			Button_Price_Low_High.setTextColor(Color.parseColor("#222222"));
			Button_Price_High_Low.setTextColor(Color.parseColor("#222222"));
			Button_Name_A_Z.setTextColor(Color.parseColor("#ffffff"));
			Button_Name_Z_A.setTextColor(Color.parseColor("#222222"));
			Cars_FileConfix_GetCarsAvailable.jsonarray = Cars_UtilSorting
					.sortName(list, "ASC");

		} else if (Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select == 5) {
			Button_Price_Low_High
					.setBackgroundResource(R.drawable.buttonandriudselect_ondrop_cars);
			Button_Price_High_Low
					.setBackgroundResource(R.drawable.buttonandriudselect_ondrop_cars);
			Button_Name_A_Z
					.setBackgroundResource(R.drawable.buttonandriudselect_ondrop_cars);
			Button_Name_Z_A
					.setBackgroundResource(R.drawable.buttonandriudselect_onclick_cars);
			Button_Price_Low_High.setTextColor(Color.parseColor("#222222"));
			Button_Price_High_Low.setTextColor(Color.parseColor("#222222"));
			Button_Name_A_Z.setTextColor(Color.parseColor("#222222"));
			Button_Name_Z_A.setTextColor(Color.parseColor("#ffffff"));
			Cars_FileConfix_GetCarsAvailable.jsonarray = Cars_UtilSorting
					.sortName(list, "DESC");

		}

		// The close button reads Cancel when the chosen sort is the one already applied, and OK
		// when closing would apply a new one.
		if (Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select_ == Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select) {
			actionclose.setText(this.getString(R.string.Cancel));
		} else {
			actionclose.setText(this.getString(R.string.OK));
		}
	}

	/**
	 * Re-sorts the source in the chosen order, filters it by price and by the checked options, and
	 * publishes the result in jsonarray and jsonarraySearch. Every option test also requires
	 * price_today between 0 and prieMaxValueData, so the price limit applies even when
	 * checkPrieMin_Filter is off; in that case the limit sits at the bar's maximum.
	 */
	private void Resuledata() {
		List<JSONObject> list = Cars_UtilSorting
				.JSONArrayToList(Cars_Setting_Filter.datajsonFilter_sort_true);

		// Sorting writes back into datajsonFilter_sort_true, so the source keeps the last chosen
		// order across calls, and copies also go to price_todayDESC, sortNameASC or sortNameDESC.
		// Code 2 has no branch here, so for it the source keeps whatever order it already has.
		if (Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select == 3) {
			Cars_FileConfix_GetCarsAvailable.price_todayDESC = Cars_UtilSorting
					.sortInt(list, "price_today", "DESC");
			Cars_Setting_Filter.datajsonFilter_sort_true = Cars_FileConfix_GetCarsAvailable.price_todayDESC;
		} else if (Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select == 4) {
			Cars_FileConfix_GetCarsAvailable.sortNameASC = Cars_UtilSorting
					.sortName(list, "ASC");
			Cars_Setting_Filter.datajsonFilter_sort_true = Cars_FileConfix_GetCarsAvailable.sortNameASC;
		} else if (Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select == 5) {
			Cars_FileConfix_GetCarsAvailable.sortNameDESC = Cars_UtilSorting
					.sortName(list, "DESC");
			Cars_Setting_Filter.datajsonFilter_sort_true = Cars_FileConfix_GetCarsAvailable.sortNameDESC;
		}

		JSONArray filteredCars = new JSONArray();
		JSONArray filteredCars_Class = new JSONArray();
		// Price
		if (Cars_Setting_Filter.checkPrieMin_Filter == true) {

			// Price-only pass: keeps cars priced from 0 up to prieMaxValueData inclusive; with a
			// limit of 900, cars at 450 and 900 stay and one at 900.5 is dropped. price_today must
			// parse as a number, or NumberFormatException leaves this method.
			filteredCars = new JSONArray();
			try {
				for (int i = 0; i < Cars_Setting_Filter.datajsonFilter_sort_true
						.length(); i++) {
					JSONObject jsonObject;
					jsonObject = Cars_Setting_Filter.datajsonFilter_sort_true
							.getJSONObject(i);
					Double prie = Double.parseDouble(jsonObject
							.getString("price_today"));
					if (prie >= 0 && prie <= Cars_Setting_Filter.prieMaxValueData) {
						filteredCars.put(jsonObject);

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		// Count the selected options of each filter
		int Classes = 0;
		// A filter group counts as on when at least one of its options is checked. The four
		// check_*_Filter flags set here choose every branch below and stay in the static
		// Cars_Setting_Filter after this method returns.
		for (int i = 0; i < globalvariable.class_cars_data.size(); i++) {
			Cars_get_set_Class contact = globalvariable.class_cars_data.get(i);
			if (contact.isSelected() == true) {
				Classes = Classes + 1;
			}
		}
		if (Classes > 0) {
			Cars_Setting_Filter.check_Class_Filter = true;
		} else {
			Cars_Setting_Filter.check_Class_Filter = false;
		}
		int Passengers = 0;
		for (int i = 0; i < globalvariable.passengers_cars_data.size(); i++) {
			Cars_get_set_Passengers contact = globalvariable.passengers_cars_data
					.get(i);
			if (contact.isSelected() == true) {
				Passengers = Passengers + 1;
			}
		}
		if (Passengers > 0) {
			Cars_Setting_Filter.check_Passengers_Filter = true;
		} else {
			Cars_Setting_Filter.check_Passengers_Filter = false;
		}
		int Transmission = 0;
		for (int i = 0; i < globalvariable.transmission_cars_data.size(); i++) {
			Cars_get_set_Transmission contact = globalvariable.transmission_cars_data
					.get(i);
			if (contact.isSelected() == true) {
				Transmission = Transmission + 1;
			}
		}
		if (Transmission > 0) {
			Cars_Setting_Filter.check_Transmission_Filter = true;
		} else {
			Cars_Setting_Filter.check_Transmission_Filter = false;
		}
		int Door = 0;
		for (int i = 0; i < globalvariable.door_cars_data.size(); i++) {
			Cars_get_set_door contact = globalvariable.door_cars_data.get(i);
			if (contact.isSelected() == true) {
				Door = Door + 1;
			}
		}
		if (Door > 0) {
			Cars_Setting_Filter.check_Door_Filter = true;
		} else {
			Cars_Setting_Filter.check_Door_Filter = false;
		}
		
		
		// Each block below starts again from the full source and overwrites filteredCars, so
		// the last block that runs decides the result. Door runs last, so with the door filter on,
		// the door branch that matches the other flags is what is kept. The price-only list built
		// above survives only when none of the four option filters is on.
		if (Cars_Setting_Filter.check_Class_Filter == true
				|| Cars_Setting_Filter.check_Passengers_Filter == true
				|| Cars_Setting_Filter.check_Transmission_Filter == true
				|| Cars_Setting_Filter.check_Door_Filter == true) {
			
			// The class test compares first letters only: a checked Economy option matches any car
			// whose group starts with "E". With Passengers, Transmission and Door all off, this
			// list is the final result.
			if (Cars_Setting_Filter.check_Class_Filter == true) {
				filteredCars = new JSONArray();
				try {
					for (int i = 0; i < Cars_Setting_Filter.datajsonFilter_sort_true
							.length(); i++) {
						JSONObject jsonObject;
						jsonObject = Cars_Setting_Filter.datajsonFilter_sort_true
								.getJSONObject(i);
						Double prie = Double.parseDouble(jsonObject
								.getString("price_today"));
						String Classs = jsonObject.getString("group").substring(
								0, 1);
						for (int i2 = 0; i2 < globalvariable.class_cars_data.size(); i2++) {
							Cars_get_set_Class contact = globalvariable.class_cars_data
									.get(i2);
							if (contact.isSelected() == true) {
								if (prie >= 0
										&& prie <= Cars_Setting_Filter.prieMaxValueData
										&& contact.getName().substring(0, 1)
												.equals(Classs)) {
									filteredCars.put(jsonObject);
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Passengers with Class: the class match is rebuilt from the full source into its own
			// list, then narrowed by seat count, so a car must pass both. Seat counts above 6
			// count as 6, matching the "6+" row; a car with 8 seats passes when 6+ is checked.
			if (Cars_Setting_Filter.check_Passengers_Filter == true) {
				if (Cars_Setting_Filter.check_Class_Filter == true) {
					JSONArray filteredCars_Filter_Classs = new JSONArray();
					
					try {
						for (int i = 0; i < Cars_Setting_Filter.datajsonFilter_sort_true
								.length(); i++) {
							JSONObject jsonObject;
							jsonObject = Cars_Setting_Filter.datajsonFilter_sort_true
									.getJSONObject(i);
							Double prie = Double.parseDouble(jsonObject
									.getString("price_today"));
							String Classs = jsonObject
									.getString("group")
									.substring(0, 1);

							for (int i2 = 0; i2 < globalvariable.class_cars_data
									.size(); i2++) {
								Cars_get_set_Class contact = globalvariable.class_cars_data
										.get(i2);
								if (contact.isSelected() == true) {
									if (prie >= 0
											&& prie <= Cars_Setting_Filter.prieMaxValueData
											&& contact.getName()
													.substring(0, 1)
													.equals(Classs)) {
										filteredCars_Filter_Classs
												.put(jsonObject);

									}
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					filteredCars = new JSONArray();
					try {
						for (int i = 0; i < filteredCars_Filter_Classs
								.length(); i++) {
							JSONObject jsonObject;
							jsonObject = filteredCars_Filter_Classs
									.getJSONObject(i);
							int Passengers_cars = Integer.parseInt(jsonObject
									.getString("seats"));
							Double prie = Double.parseDouble(jsonObject
									.getString("price_today"));
							if (Passengers_cars > 6) {
								Passengers_cars = 6;

							}
							for (int i2 = 0; i2 < globalvariable.passengers_cars_data
									.size(); i2++) {
								Cars_get_set_Passengers contact = globalvariable.passengers_cars_data
										.get(i2);
								if (contact.isSelected() == true) {
									if (prie >= 0
											&& prie <= Cars_Setting_Filter.prieMaxValueData
											&& contact.getName() == Passengers_cars) {
										filteredCars.put(jsonObject);
									}
								}
							}

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					
					
					filteredCars_Class = new JSONArray();

				} else {


					// Passengers alone: seats of 6 or more fold into 6, then the car must match a
					// checked seat option and the price limit.
					filteredCars = new JSONArray();
					try {
						for (int i = 0; i < Cars_Setting_Filter.datajsonFilter_sort_true
								.length(); i++) {
							JSONObject jsonObject;
							jsonObject = Cars_Setting_Filter.datajsonFilter_sort_true
									.getJSONObject(i);
							int Passengers_cars = Integer.parseInt(jsonObject
									.getString("seats"));
							Double prie = Double.parseDouble(jsonObject
									.getString("price_today"));
							if (Passengers_cars >= 6) {
								Passengers_cars = 6;
							}
							for (int i2 = 0; i2 < globalvariable.passengers_cars_data
									.size(); i2++) {
								Cars_get_set_Passengers contact = globalvariable.passengers_cars_data
										.get(i2);
								if (contact.isSelected() == true) {
									if (prie >= 0
											&& prie <= Cars_Setting_Filter.prieMaxValueData
											&& contact.getName() == Passengers_cars) {
										filteredCars.put(jsonObject);
									}
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			
			// Transmission block. With Class on it first builds class then transmission; the
			// Passengers branch below replaces that with its own chain, and the last branch
			// handles Transmission alone. So before the door block, the list meets every active
			// filter among Class, Passengers and Transmission.
			if (Cars_Setting_Filter.check_Transmission_Filter == true) {
				
				
				if (Cars_Setting_Filter.check_Class_Filter == true) {
					JSONArray filteredCars_Filter_Classs = new JSONArray();
					try {
						for (int i = 0; i < Cars_Setting_Filter.datajsonFilter_sort_true
								.length(); i++) {
							JSONObject jsonObject;
							jsonObject = Cars_Setting_Filter.datajsonFilter_sort_true
									.getJSONObject(i);
							Double prie = Double.parseDouble(jsonObject
									.getString("price_today"));
							String Classs = jsonObject
									.getString("group")
									.substring(0, 1);

							for (int i2 = 0; i2 < globalvariable.class_cars_data
									.size(); i2++) {
								Cars_get_set_Class contact = globalvariable.class_cars_data
										.get(i2);
								if (contact.isSelected() == true) {
									if (prie >= 0
											&& prie <= Cars_Setting_Filter.prieMaxValueData
											&& contact.getName()
													.substring(0, 1)
													.equals(Classs)) {
										filteredCars_Filter_Classs
												.put(jsonObject);

									}
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					filteredCars = new JSONArray();
					try {
						for (int i = 0; i < filteredCars_Filter_Classs
								.length(); i++) {
							JSONObject jsonObject;
							jsonObject = filteredCars_Filter_Classs
									.getJSONObject(i);
							// Transmission matches by exact, case-sensitive string: the car's
							// automatic value must equal the option name, "Automatic" or "Manual",
							// as SetdataFilter counted it.
							String automatic = jsonObject
									.getString("automatic");

							Double prie = Double.parseDouble(jsonObject
									.getString("price_today"));

							for (int i2 = 0; i2 < globalvariable.transmission_cars_data
									.size(); i2++) {
								Cars_get_set_Transmission contact = globalvariable.transmission_cars_data
										.get(i2);
								if (contact.isSelected() == true) {
									if (prie >= 0
											&& prie <= Cars_Setting_Filter.prieMaxValueData
											&& contact.getName().equals(
													automatic)) {
										filteredCars.put(jsonObject);

									}
								}
							}

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					
					filteredCars_Class = new JSONArray();

				}
				
				
				if (Cars_Setting_Filter.check_Passengers_Filter == true) {
					
					if (Cars_Setting_Filter.check_Class_Filter == true) {
						// Passengers, then Class, then Transmission
						
						JSONArray filteredCars_Filter_Passengers = new JSONArray();
						
						try {
							for (int i = 0; i < Cars_Setting_Filter.datajsonFilter_sort_true
									.length(); i++) {
								JSONObject jsonObject;
								jsonObject = Cars_Setting_Filter.datajsonFilter_sort_true
										.getJSONObject(i);
								int Passengers_cars = Integer.parseInt(jsonObject
										.getString("seats"));
								Double prie = Double.parseDouble(jsonObject
										.getString("price_today"));
								if (Passengers_cars >= 6) {
									Passengers_cars = 6;
								}
								for (int i2 = 0; i2 < globalvariable.passengers_cars_data
										.size(); i2++) {
									Cars_get_set_Passengers contact = globalvariable.passengers_cars_data
											.get(i2);
									if (contact.isSelected() == true) {
										if (prie >= 0
												&& prie <= Cars_Setting_Filter.prieMaxValueData
												&& contact.getName() == Passengers_cars) {
											filteredCars_Filter_Passengers
													.put(jsonObject);
										}
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Each stage reads only the previous stage's list and repeats the price
						// test, so a car has to clear every stage to reach filteredCars.
						JSONArray filteredCars_Filter_Classs = new JSONArray();
						
						
						
						try {
							for (int i = 0; i < filteredCars_Filter_Passengers
									.length(); i++) {
								JSONObject jsonObject;
								jsonObject = filteredCars_Filter_Passengers
										.getJSONObject(i);
								Double prie = Double.parseDouble(jsonObject
										.getString("price_today"));
								String Classs = jsonObject
										.getString("group")
										.substring(0, 1);

								for (int i2 = 0; i2 < globalvariable.class_cars_data
										.size(); i2++) {
									Cars_get_set_Class contact = globalvariable.class_cars_data
											.get(i2);
									if (contact.isSelected() == true) {
										if (prie >= 0
												&& prie <= Cars_Setting_Filter.prieMaxValueData
												&& contact.getName()
														.substring(0, 1)
														.equals(Classs)) {
											filteredCars_Filter_Classs
													.put(jsonObject);

										}
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						
						filteredCars = new JSONArray();
						try {
							for (int i = 0; i < filteredCars_Filter_Classs
									.length(); i++) {
								JSONObject jsonObject;
								jsonObject = filteredCars_Filter_Classs
										.getJSONObject(i);
								String automatic = jsonObject
										.getString("automatic");

								Double prie = Double.parseDouble(jsonObject
										.getString("price_today"));

								for (int i2 = 0; i2 < globalvariable.transmission_cars_data
										.size(); i2++) {
									Cars_get_set_Transmission contact = globalvariable.transmission_cars_data
											.get(i2);
									if (contact.isSelected() == true) {
										if (prie >= 0
												&& prie <= Cars_Setting_Filter.prieMaxValueData
												&& contact.getName().equals(
														automatic)) {
											filteredCars.put(jsonObject);

										}
									}
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						
						
						
						
						filteredCars_Class = new JSONArray();

					} else {
						
						// Not Class
						JSONArray filteredCars_Filter_Passengers = new JSONArray();
						
						try {
							for (int i = 0; i < Cars_Setting_Filter.datajsonFilter_sort_true
									.length(); i++) {
								JSONObject jsonObject;
								jsonObject = Cars_Setting_Filter.datajsonFilter_sort_true
										.getJSONObject(i);
								int Passengers_cars = Integer.parseInt(jsonObject
										.getString("seats"));
								Double prie = Double.parseDouble(jsonObject
										.getString("price_today"));
								if (Passengers_cars >= 6) {
									Passengers_cars = 6;
								}
								for (int i2 = 0; i2 < globalvariable.passengers_cars_data
										.size(); i2++) {
									Cars_get_set_Passengers contact = globalvariable.passengers_cars_data
											.get(i2);
									if (contact.isSelected() == true) {
										if (prie >= 0
												&& prie <= Cars_Setting_Filter.prieMaxValueData
												&& contact.getName() == Passengers_cars) {
											filteredCars_Filter_Passengers
													.put(jsonObject);
										}
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						filteredCars = new JSONArray();
						try {
							for (int i = 0; i < filteredCars_Filter_Passengers
									.length(); i++) {
								JSONObject jsonObject;
								jsonObject = filteredCars_Filter_Passengers
										.getJSONObject(i);
								String automatic = jsonObject
										.getString("automatic");

								Double prie = Double.parseDouble(jsonObject
										.getString("price_today"));

								for (int i2 = 0; i2 < globalvariable.transmission_cars_data
										.size(); i2++) {
									Cars_get_set_Transmission contact = globalvariable.transmission_cars_data
											.get(i2);
									if (contact.isSelected() == true) {
										if (prie >= 0
												&& prie <= Cars_Setting_Filter.prieMaxValueData
												&& contact.getName().equals(
														automatic)) {
											filteredCars.put(jsonObject);

										}
									}
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						
						
						filteredCars_Class = new JSONArray();
						
						
					}
					
					
				}
				
				
				// Transmission alone runs only when neither Class nor Passengers is on, so it does
				// not overwrite a combined result from the branches above.
				if (Cars_Setting_Filter.check_Class_Filter == false
						&& Cars_Setting_Filter.check_Passengers_Filter == false) {

					filteredCars = new JSONArray();
					try {
						for (int i = 0; i < Cars_Setting_Filter.datajsonFilter_sort_true
								.length(); i++) {
							JSONObject jsonObject;
							jsonObject = Cars_Setting_Filter.datajsonFilter_sort_true
									.getJSONObject(i);
							String automatic = jsonObject.getString("automatic");

							Double prie = Double.parseDouble(jsonObject
									.getString("price_today"));

							for (int i2 = 0; i2 < globalvariable.transmission_cars_data
									.size(); i2++) {
								Cars_get_set_Transmission contact = globalvariable.transmission_cars_data
										.get(i2);
								if (contact.isSelected() == true) {
									if (prie >= 0
											&& prie <= Cars_Setting_Filter.prieMaxValueData
											&& contact.getName().equals(
													automatic)) {
										filteredCars.put(jsonObject);

									}
								}
							}

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			}
			
			// The door block mirrors the transmission block: each branch starts from the full
			// source and ends with a door test, and later branches replace earlier ones. Doors
			// compare as integers, so a car whose doors field is "4" passes when the 4 option is
			// checked; doors must parse as an int.
			if (Cars_Setting_Filter.check_Door_Filter == true) {
				
				if (Cars_Setting_Filter.check_Class_Filter == true) {
					JSONArray filteredCars_Filter_Classs = new JSONArray();
					try {
						for (int i = 0; i < Cars_Setting_Filter.datajsonFilter_sort_true
								.length(); i++) {
							JSONObject jsonObject;
							jsonObject = Cars_Setting_Filter.datajsonFilter_sort_true
									.getJSONObject(i);
							Double prie = Double.parseDouble(jsonObject
									.getString("price_today"));
							
							String Classs = jsonObject.getString("group").substring(
									0, 1);
							for (int i2 = 0; i2 < globalvariable.class_cars_data
									.size(); i2++) {
								Cars_get_set_Class contact = globalvariable.class_cars_data
										.get(i2);
								if (contact.isSelected() == true) {
									if (prie >= 0
											&& prie <= Cars_Setting_Filter.prieMaxValueData
											&& contact.getName().substring(0, 1)
													.equals(Classs)) {
										filteredCars_Filter_Classs.put(jsonObject);
									}
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					filteredCars = new JSONArray();
					try {
						for (int i = 0; i < filteredCars_Filter_Classs
								.length(); i++) {
							JSONObject jsonObject;
							jsonObject = filteredCars_Filter_Classs
									.getJSONObject(i);
							// Passengers_cars holds the door count in the door stages; the
							// variable name is reused from the seat stages.
							int Passengers_cars = Integer.parseInt(jsonObject
									.getString("doors"));
							Double prie = Double.parseDouble(jsonObject
									.getString("price_today"));
							for (int i2 = 0; i2 < globalvariable.door_cars_data
									.size(); i2++) {
								Cars_get_set_door contact = globalvariable.door_cars_data
										.get(i2);
								if (contact.isSelected() == true) {
									if (prie >= 0
											&& prie <= Cars_Setting_Filter.prieMaxValueData
											&& contact.getName() == Passengers_cars) {
										filteredCars.put(jsonObject);

									}
								}
							}

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					
					filteredCars_Class = new JSONArray();

				}
				
				
				// With Passengers on, its branches replace the class-and-door result with a chain
				// of passengers, then class when Class is on, then door.
				if (Cars_Setting_Filter.check_Passengers_Filter == true) {
					
					if (Cars_Setting_Filter.check_Class_Filter == true) {
						// Passengers, then Class, then Door
						JSONArray filteredCars_Filter_Passengers = new JSONArray();
						try {
							for (int i = 0; i < Cars_Setting_Filter.datajsonFilter_sort_true
									.length(); i++) {
								JSONObject jsonObject;
								jsonObject = Cars_Setting_Filter.datajsonFilter_sort_true
										.getJSONObject(i);
								int Passengers_cars = Integer.parseInt(jsonObject
										.getString("seats"));
								Double prie = Double.parseDouble(jsonObject
										.getString("price_today"));
								if (Passengers_cars >= 6) {
									Passengers_cars = 6;
								}
								for (int i2 = 0; i2 < globalvariable.passengers_cars_data
										.size(); i2++) {
									Cars_get_set_Passengers contact = globalvariable.passengers_cars_data
											.get(i2);
									if (contact.isSelected() == true) {
										if (prie >= 0
												&& prie <= Cars_Setting_Filter.prieMaxValueData
												&& contact.getName() == Passengers_cars) {
											filteredCars_Filter_Passengers
													.put(jsonObject);
										}
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						JSONArray filteredCars_Filter_Classs = new JSONArray();
						
						
						try {
							for (int i = 0; i < filteredCars_Filter_Passengers
									.length(); i++) {
								JSONObject jsonObject;
								jsonObject = filteredCars_Filter_Passengers
										.getJSONObject(i);
								Double prie = Double.parseDouble(jsonObject
										.getString("price_today"));
								String Classs = jsonObject
										.getString("group")
										.substring(0, 1);

								for (int i2 = 0; i2 < globalvariable.class_cars_data
										.size(); i2++) {
									Cars_get_set_Class contact = globalvariable.class_cars_data
											.get(i2);
									if (contact.isSelected() == true) {
										if (prie >= 0
												&& prie <= Cars_Setting_Filter.prieMaxValueData
												&& contact.getName()
														.substring(0, 1)
														.equals(Classs)) {
											filteredCars_Filter_Classs
													.put(jsonObject);

										}
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						
						filteredCars = new JSONArray();
						try {
							for (int i = 0; i < filteredCars_Filter_Classs
									.length(); i++) {
								JSONObject jsonObject;
								jsonObject = filteredCars_Filter_Classs
										.getJSONObject(i);
								int Passengers_cars = Integer.parseInt(jsonObject
										.getString("doors"));
								Double prie = Double.parseDouble(jsonObject
										.getString("price_today"));
								for (int i2 = 0; i2 < globalvariable.door_cars_data
										.size(); i2++) {
									Cars_get_set_door contact = globalvariable.door_cars_data
											.get(i2);
									if (contact.isSelected() == true) {
										if (prie >= 0
												&& prie <= Cars_Setting_Filter.prieMaxValueData
												&& contact.getName() == Passengers_cars) {
											filteredCars.put(jsonObject);

										}
									}
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						
						
						
						
						filteredCars_Class = new JSONArray();

					} else {
						Toast.makeText(getApplicationContext(), "step 4 -2",
								Toast.LENGTH_LONG).show();
						
						// Not Class
						JSONArray filteredCars_Filter_Passengers = new JSONArray();
						try {
							for (int i = 0; i < Cars_Setting_Filter.datajsonFilter_sort_true
									.length(); i++) {
								JSONObject jsonObject;
								jsonObject = Cars_Setting_Filter.datajsonFilter_sort_true
										.getJSONObject(i);
								int Passengers_cars = Integer.parseInt(jsonObject
										.getString("seats"));
								Double prie = Double.parseDouble(jsonObject
										.getString("price_today"));
								if (Passengers_cars >= 6) {
									Passengers_cars = 6;
								}
								for (int i2 = 0; i2 < globalvariable.passengers_cars_data
										.size(); i2++) {
									Cars_get_set_Passengers contact = globalvariable.passengers_cars_data
											.get(i2);
									if (contact.isSelected() == true) {
										if (prie >= 0
												&& prie <= Cars_Setting_Filter.prieMaxValueData
												&& contact.getName() == Passengers_cars) {
											filteredCars_Filter_Passengers
													.put(jsonObject);
										}
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						
						filteredCars = new JSONArray();
						try {
							for (int i = 0; i < filteredCars_Filter_Passengers
									.length(); i++) {
								JSONObject jsonObject;
								jsonObject = filteredCars_Filter_Passengers
										.getJSONObject(i);
								int Passengers_cars = Integer.parseInt(jsonObject
										.getString("doors"));
								Double prie = Double.parseDouble(jsonObject
										.getString("price_today"));
								for (int i2 = 0; i2 < globalvariable.door_cars_data
										.size(); i2++) {
									Cars_get_set_door contact = globalvariable.door_cars_data
											.get(i2);
									if (contact.isSelected() == true) {
										if (prie >= 0
												&& prie <= Cars_Setting_Filter.prieMaxValueData
												&& contact.getName() == Passengers_cars) {
											filteredCars.put(jsonObject);

										}
									}
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						
						
						filteredCars_Class = new JSONArray();
						
						
					}
					
					
				}
				
				// With Transmission also on, the chain grows: Passengers, Class, Transmission and
				// Door when Class and Passengers are on; Passengers, Transmission and Door when
				// Class is off; and when Passengers is off, Transmission then Door from the full
				// source.
				if (Cars_Setting_Filter.check_Transmission_Filter == true) {
					
					if (Cars_Setting_Filter.check_Passengers_Filter == true) {
						if (Cars_Setting_Filter.check_Class_Filter == true) {
							// All filters: Passengers, Class, Transmission, then Door
							JSONArray filteredCars_Filter_Passengers = new JSONArray();
							try {
								for (int i = 0; i < Cars_Setting_Filter.datajsonFilter_sort_true
										.length(); i++) {
									JSONObject jsonObject;
									jsonObject = Cars_Setting_Filter.datajsonFilter_sort_true
											.getJSONObject(i);
									int Passengers_cars = Integer.parseInt(jsonObject
											.getString("seats"));
									Double prie = Double.parseDouble(jsonObject
											.getString("price_today"));
									if (Passengers_cars >= 6) {
										Passengers_cars = 6;
									}
									for (int i2 = 0; i2 < globalvariable.passengers_cars_data
											.size(); i2++) {
										Cars_get_set_Passengers contact = globalvariable.passengers_cars_data
												.get(i2);
										if (contact.isSelected() == true) {
											if (prie >= 0
													&& prie <= Cars_Setting_Filter.prieMaxValueData
													&& contact.getName() == Passengers_cars) {
												filteredCars_Filter_Passengers
														.put(jsonObject);
											}
										}
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							JSONArray filteredCars_Filter_Classs = new JSONArray();
							
							
							try {
								for (int i = 0; i < filteredCars_Filter_Passengers
										.length(); i++) {
									JSONObject jsonObject;
									jsonObject = filteredCars_Filter_Passengers
											.getJSONObject(i);
									Double prie = Double.parseDouble(jsonObject
											.getString("price_today"));
									String Classs = jsonObject
											.getString("group")
											.substring(0, 1);

									for (int i2 = 0; i2 < globalvariable.class_cars_data
											.size(); i2++) {
										Cars_get_set_Class contact = globalvariable.class_cars_data
												.get(i2);
										if (contact.isSelected() == true) {
											if (prie >= 0
													&& prie <= Cars_Setting_Filter.prieMaxValueData
													&& contact.getName()
															.substring(0, 1)
															.equals(Classs)) {
												filteredCars_Filter_Classs
														.put(jsonObject);

											}
										}
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Every stage fills its own new array, so no stage reads the list it
							// is writing.
							JSONArray filteredCars_Filter_Transmission = new JSONArray();
							
							
							try {
								for (int i = 0; i < filteredCars_Filter_Classs
										.length(); i++) {
									JSONObject jsonObject;
									jsonObject = filteredCars_Filter_Classs
											.getJSONObject(i);
									String automatic = jsonObject
											.getString("automatic");

									Double prie = Double.parseDouble(jsonObject
											.getString("price_today"));

									for (int i2 = 0; i2 < globalvariable.transmission_cars_data
											.size(); i2++) {
										Cars_get_set_Transmission contact = globalvariable.transmission_cars_data
												.get(i2);
										if (contact.isSelected() == true) {
											if (prie >= 0
													&& prie <= Cars_Setting_Filter.prieMaxValueData
													&& contact.getName().equals(
															automatic)) {
												filteredCars_Filter_Transmission
												.put(jsonObject);

											}
										}
									}

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							
							filteredCars = new JSONArray();
							try {
								for (int i = 0; i < filteredCars_Filter_Transmission
										.length(); i++) {
									JSONObject jsonObject;
									jsonObject = filteredCars_Filter_Transmission
											.getJSONObject(i);
									int Passengers_cars = Integer.parseInt(jsonObject
											.getString("doors"));
									Double prie = Double.parseDouble(jsonObject
											.getString("price_today"));
									for (int i2 = 0; i2 < globalvariable.door_cars_data
											.size(); i2++) {
										Cars_get_set_door contact = globalvariable.door_cars_data
												.get(i2);
										if (contact.isSelected() == true) {
											if (prie >= 0
													&& prie <= Cars_Setting_Filter.prieMaxValueData
													&& contact.getName() == Passengers_cars) {
												filteredCars.put(jsonObject);

											}
										}
									}

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							
							
							
							filteredCars_Class = new JSONArray();

						} else {
							
							// Not Class
							JSONArray filteredCars_Filter_Passengers = new JSONArray();
							try {
								for (int i = 0; i < Cars_Setting_Filter.datajsonFilter_sort_true
										.length(); i++) {
									JSONObject jsonObject;
									jsonObject = Cars_Setting_Filter.datajsonFilter_sort_true
											.getJSONObject(i);
									int Passengers_cars = Integer.parseInt(jsonObject
											.getString("seats"));
									Double prie = Double.parseDouble(jsonObject
											.getString("price_today"));
									if (Passengers_cars >= 6) {
										Passengers_cars = 6;
									}
									for (int i2 = 0; i2 < globalvariable.passengers_cars_data
											.size(); i2++) {
										Cars_get_set_Passengers contact = globalvariable.passengers_cars_data
												.get(i2);
										if (contact.isSelected() == true) {
											if (prie >= 0
													&& prie <= Cars_Setting_Filter.prieMaxValueData
													&& contact.getName() == Passengers_cars) {
												filteredCars_Filter_Passengers
														.put(jsonObject);
											}
										}
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							JSONArray filteredCars_Filter_Transmission = new JSONArray();
							try {
								for (int i = 0; i < filteredCars_Filter_Passengers
										.length(); i++) {
									JSONObject jsonObject;
									jsonObject = filteredCars_Filter_Passengers
											.getJSONObject(i);
									String automatic = jsonObject
											.getString("automatic");

									Double prie = Double.parseDouble(jsonObject
											.getString("price_today"));

									for (int i2 = 0; i2 < globalvariable.transmission_cars_data
											.size(); i2++) {
										Cars_get_set_Transmission contact = globalvariable.transmission_cars_data
												.get(i2);
										if (contact.isSelected() == true) {
											if (prie >= 0
													&& prie <= Cars_Setting_Filter.prieMaxValueData
													&& contact.getName().equals(
															automatic)) {
												filteredCars_Filter_Transmission.put(jsonObject);

											}
										}
									}

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							
							
							
							filteredCars = new JSONArray();
							try {
								for (int i = 0; i < filteredCars_Filter_Transmission
										.length(); i++) {
									JSONObject jsonObject;
									jsonObject = filteredCars_Filter_Transmission
											.getJSONObject(i);
									int Passengers_cars = Integer.parseInt(jsonObject
											.getString("doors"));
									Double prie = Double.parseDouble(jsonObject
											.getString("price_today"));
									for (int i2 = 0; i2 < globalvariable.door_cars_data
											.size(); i2++) {
										Cars_get_set_door contact = globalvariable.door_cars_data
												.get(i2);
										if (contact.isSelected() == true) {
											if (prie >= 0
													&& prie <= Cars_Setting_Filter.prieMaxValueData
													&& contact.getName() == Passengers_cars) {
												filteredCars.put(jsonObject);

											}
										}
									}

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							
							
							
							filteredCars_Class = new JSONArray();
							
							
						}
						
						
					} else {
						Toast.makeText(getApplicationContext(), "step 4- 3 ",
								Toast.LENGTH_LONG).show();
						JSONArray filteredCars_Filter_Transmission = new JSONArray();
						
						try {
							for (int i = 0; i < Cars_Setting_Filter.datajsonFilter_sort_true
									.length(); i++) {
								JSONObject jsonObject;
								jsonObject = Cars_Setting_Filter.datajsonFilter_sort_true
										.getJSONObject(i);
								String automatic = jsonObject
										.getString("automatic");

								Double prie = Double.parseDouble(jsonObject
										.getString("price_today"));

								for (int i2 = 0; i2 < globalvariable.transmission_cars_data
										.size(); i2++) {
									Cars_get_set_Transmission contact = globalvariable.transmission_cars_data
											.get(i2);
									if (contact.isSelected() == true) {
										if (prie >= 0
												&& prie <= Cars_Setting_Filter.prieMaxValueData
												&& contact.getName().equals(
														automatic)) {
											filteredCars_Filter_Transmission.put(jsonObject);

										}
									}
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						filteredCars = new JSONArray();
						try {
							for (int i = 0; i < filteredCars_Filter_Transmission
									.length(); i++) {
								JSONObject jsonObject;
								jsonObject = filteredCars_Filter_Transmission
										.getJSONObject(i);
								int Passengers_cars = Integer.parseInt(jsonObject
										.getString("doors"));
								Double prie = Double.parseDouble(jsonObject
										.getString("price_today"));
								for (int i2 = 0; i2 < globalvariable.door_cars_data
										.size(); i2++) {
									Cars_get_set_door contact = globalvariable.door_cars_data
											.get(i2);
									if (contact.isSelected() == true) {
										if (prie >= 0
												&& prie <= Cars_Setting_Filter.prieMaxValueData
												&& contact.getName() == Passengers_cars) {
											filteredCars.put(jsonObject);

										}
									}
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						
						
						
						filteredCars_Class = new JSONArray();
						
						
					}
					
				}
				
				// Door alone runs only when none of the other three option groups is on.
				if (Cars_Setting_Filter.check_Class_Filter == false
						&& Cars_Setting_Filter.check_Passengers_Filter == false
						&& Cars_Setting_Filter.check_Transmission_Filter == false) {
					
					
					
					filteredCars = new JSONArray();
					try {
						for (int i = 0; i < Cars_Setting_Filter.datajsonFilter_sort_true
								.length(); i++) {
							JSONObject jsonObject;
							jsonObject = Cars_Setting_Filter.datajsonFilter_sort_true
									.getJSONObject(i);
							int Passengers_cars = Integer.parseInt(jsonObject
									.getString("doors"));
							Double prie = Double.parseDouble(jsonObject
									.getString("price_today"));
							for (int i2 = 0; i2 < globalvariable.door_cars_data
									.size(); i2++) {
								Cars_get_set_door contact = globalvariable.door_cars_data
										.get(i2);
								if (contact.isSelected() == true) {
									if (prie >= 0
											&& prie <= Cars_Setting_Filter.prieMaxValueData
											&& contact.getName() == Passengers_cars) {
										filteredCars.put(jsonObject);
									}
								}
							}

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// With no filter on at all, both jsonarray and jsonarraySearch point at the sorted source
		// itself and the close button reads Cancel; otherwise they point at filteredCars and it
		// reads OK. Both statics get the same object, so the search in onQueryTextChange scans
		// exactly what the filters left. checkonLoop is cleared either way, so the next menu close
		// rebuilds the content.
		if (Cars_Setting_Filter.checkPrieMin_Filter == false
				&& Cars_Setting_Filter.check_Class_Filter == false
				&& Cars_Setting_Filter.check_Passengers_Filter == false
				&& Cars_Setting_Filter.check_Transmission_Filter == false
				&& Cars_Setting_Filter.check_Door_Filter == false) {
			Cars_FileConfix_GetCarsAvailable.jsonarray = Cars_Setting_Filter.datajsonFilter_sort_true;
			Cars_FileConfix_GetCarsAvailable.jsonarraySearch = Cars_Setting_Filter.datajsonFilter_sort_true;
			checkonLoop = false;
			setSubtitle();
			actionclose.setText(this.getString(R.string.Cancel));

		} else {
			Cars_FileConfix_GetCarsAvailable.jsonarray = filteredCars;
			Cars_FileConfix_GetCarsAvailable.jsonarraySearch = filteredCars;
			checkonLoop = false;
			setSubtitle();
			actionclose.setText(this.getString(R.string.OK));

		}

	}

	/**
	 * Builds the toolbar subtitle from the check-in and check-out dates and times in Cars_Global.
	 * Hours and minutes are joined without padding, so hour 14 and minute 5 give "14:5".
	 */
	private void setSubtitle() {
		String time_In = globalvariable.Time_HOUR_OF_DAY_In + ":"
				+ globalvariable.Time_MINUTE_In + "";
		String time_Out = globalvariable.Time_HOUR_OF_DAY_Out + ":"
				+ globalvariable.Time_MINUTE_Out + "";

		String formattedTime_In = "", formattedTime_Out = "", dateformateIn = "", dateformateOut = "";
		SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm");

		SimpleDateFormat hourdateFormat = new SimpleDateFormat("hh:mm");

		// AM/PM is only set when both times parse
		try {
			// Parsing "14:5" with hh:mm and formatting it back gives "02:05", and the hour test
			// below adds "PM", so that time reads "02:05 PM".
			formattedTime_In = hourdateFormat.format(dateFormat.parse(time_In));
			formattedTime_Out = hourdateFormat.format(dateFormat.parse(time_Out));

			// AM or PM comes from the 24-hour values in Cars_Global, not from the parsed time; 12
			// and above is PM.
			if (globalvariable.Time_HOUR_OF_DAY_In >= 12) {
				dateformateIn = "PM";

			} else {
				dateformateIn = "AM";

			}

			if (globalvariable.Time_HOUR_OF_DAY_Out >= 12) {
				dateformateOut = "PM";

			} else {
				dateformateOut = "AM";

			}

		} catch (final ParseException e) {
		}

		// Dates are formatted with the pattern "EE dd MMM yyyy" by Cars_DateUtilities, then
		// followed by the time and AM/PM; if parsing failed, both time and AM/PM are empty strings
		// and only spaces follow the date.
		String dateCheckin = Cars_DateUtilities.formatDateDisplay(
				"EE dd MMM yyyy", globalvariable.DateCheckin) + " "
				+ formattedTime_In + " " + dateformateIn;

		String dateCheckOut = Cars_DateUtilities.formatDateDisplay(
				"EE dd MMM yyyy", globalvariable.DateCheckOut) + " "
				+ formattedTime_Out + " " + dateformateOut;

		String CitinHotle = "";

		// display_name of the In location is read only for the log line; a JSONException is caught
		// and logged, leaving the value empty.
		try {
			CitinHotle = (String) globalvariable.SelectedLocation_In
					.get("display_name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.w("testtt", "Resuledata: " + CitinHotle);
		// The subtitle is the check-in text, " - ", then the check-out text, wrapped in a white
		// font tag and passed through Html.fromHtml.
		getActionBar().setSubtitle(
				Html.fromHtml("<font style='normal' color='#ffffff'>"
						+ dateCheckin + " - " + dateCheckOut + " </font> "
						+ "</font>"));
	}

	/**
	 * Orders JSON cars by price_today, ascending: -1 when the first is cheaper, 0 when equal, 1
	 * otherwise; 120 against 80 gives 1. If either price cannot be read, both tries fail and the
	 * result is 0.
	 */
	public class calculateRange implements Comparator<JSONObject> {

		@Override
		public int compare(JSONObject jsonObject1, JSONObject jsonObject2) {

			try {
				if (jsonObject1.getDouble("price_today") < jsonObject2
						.getDouble("price_today")) {
					return -1;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				if (jsonObject1.getDouble("price_today") == (jsonObject2
						.getDouble("price_today"))) {
					return 0;
				} else {
					return 1;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return 0;
		}
	}

	/**
	 * Returns price_today as a Double, or 0.0 when it is missing or not numeric, printing the
	 * exception.
	 */
	public Double getPriceToday(JSONObject jsonObject) {
		Double price = 0.0;
		try {
			price = jsonObject.getDouble("price_today");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return price;
	}

	/**
	 * Counts the cars in the sorted source by class initial, seat count, transmission and door
	 * count, keeps only options with at least one car as new unchecked objects in Cars_Global, and
	 * reads the price range. Replacing the lists drops every earlier selection, so each onCreate
	 * starts with no option checked.
	 */
	private void SetdataFilter() {
		String
		CLASSES [] = {"Economy","Compact","Intermediate","Mini","Full size","Premium","Luxury","Special","Standard","Unknown"}
		;
		int Classes_count[] = new int[CLASSES.length];
		for (int i = 0; i < Classes_count.length; i++) {
			Classes_count[i] = 0;
		}

		for (int i = 0; i < Cars_Setting_Filter.datajsonFilter_sort_true
				.length(); i++) {

			JSONObject jsonObject;
			try {
				jsonObject = Cars_Setting_Filter.datajsonFilter_sort_true
						.getJSONObject(i);

				String group = "";
				try {
					group = jsonObject.getString("group");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// "group" must be non-empty. If it is missing, group stays "" and substring(0,
				// 1) throws StringIndexOutOfBoundsException, which the JSONException catch does
				// not stop. Initials outside the nine listed letters all count as "Unknown".
				String classInitial = group.substring(0, 1);
				// The initial picks a CLASSES slot by position, from "E" for Economy through "S"
				// for Standard, with "X" for Special; the tenth slot, Unknown, takes every other
				// letter.
				if (classInitial.equals("E")) {
					Classes_count[0] = Classes_count[0] + 1;
				} else if (classInitial.equals("C")) {
					Classes_count[1] = Classes_count[1] + 1;
				} else if (classInitial.equals("I")) {
					Classes_count[2] = Classes_count[2] + 1;
				} else if (classInitial.equals("M")) {
					Classes_count[3] = Classes_count[3] + 1;
				} else if (classInitial.equals("F")) {
					Classes_count[4] = Classes_count[4] + 1;
				} else if (classInitial.equals("P")) {
					Classes_count[5] = Classes_count[5] + 1;
				} else if (classInitial.equals("L")) {
					Classes_count[6] = Classes_count[6] + 1;
				} else if (classInitial.equals("X")) {
					Classes_count[7] = Classes_count[7] + 1;
				} else if (classInitial.equals("S")) {
					Classes_count[8] = Classes_count[8] + 1;
				} else {
					Classes_count[9] = Classes_count[9] + 1;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// A JSONException from getJSONObject stops counting for the rest of the array
				// instead of skipping one car; the same holds in the three loops below.
				break;
			}

		}

		// Options keep the CLASSES order and skip empty slots; cars whose groups start with E, E
		// and C give Economy with 2 and Compact with 1.
		globalvariable.class_cars_data = new ArrayList<Cars_get_set_Class>();
		for (int i = 0; i < CLASSES.length; i++) {
			int numbercount = Classes_count[i];
			if (numbercount > 0) {
				String optionName = CLASSES[i];
				boolean optionSelected = false;
				Cars_get_set_Class contact = new Cars_get_set_Class(numbercount,
						optionName, optionSelected);
				globalvariable.class_cars_data.add(contact);
			}
		}

		int PASSENGERS [] = {1,2,3,4,5,6};
		int Passengers_CARSS [] = new int[PASSENGERS.length];
		for (int i = 0; i < Passengers_CARSS.length; i++) {
			Passengers_CARSS[i] = 0;
		}

		for (int i = 0; i < Cars_Setting_Filter.datajsonFilter_sort_true
				.length(); i++) {

			JSONObject jsonObject;
			try {
				jsonObject = Cars_Setting_Filter.datajsonFilter_sort_true
						.getJSONObject(i);

				String seats = "";
				try {
					seats = jsonObject.getString("seats");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// seats must parse as an int; a blank or missing value throws
				// NumberFormatException, which the JSONException catches do not stop. Counts of 0
				// or below fall into no slot, and 6 or more share the last slot.
				int seatCount = Integer.parseInt(seats);
				if (seatCount == PASSENGERS[0]) {
					Passengers_CARSS[0] = Passengers_CARSS[0] + 1;
				} else if (seatCount == PASSENGERS[1]) {
					Passengers_CARSS[1] = Passengers_CARSS[1] + 1;
				} else if (seatCount == PASSENGERS[2]) {
					Passengers_CARSS[2] = Passengers_CARSS[2] + 1;
				} else if (seatCount == PASSENGERS[3]) {
					Passengers_CARSS[3] = Passengers_CARSS[3] + 1;
				} else if (seatCount == PASSENGERS[4]) {
					Passengers_CARSS[4] = Passengers_CARSS[4] + 1;
				} else if (seatCount >= PASSENGERS[5]) {
					Passengers_CARSS[5] = Passengers_CARSS[5] + 1;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				break;
			}

		}

		globalvariable.passengers_cars_data = new ArrayList<Cars_get_set_Passengers>();
		for (int i = 0; i < PASSENGERS.length; i++) {
			int numbercount = Passengers_CARSS[i];
			if (numbercount > 0) {
				int optionName = PASSENGERS[i];
				boolean optionSelected = false;
				Cars_get_set_Passengers contact = new Cars_get_set_Passengers(
						numbercount, optionName, optionSelected);
				globalvariable.passengers_cars_data.add(contact);
			}
		}

		String TRANSMISSIONS [] = {"Automatic","Manual"};
		int Transmissions_count [] = new int[TRANSMISSIONS.length];
		for (int i = 0; i < Transmissions_count.length; i++) {
			Transmissions_count[i] = 0;
		}

		for (int i = 0; i < Cars_Setting_Filter.datajsonFilter_sort_true
				.length(); i++) {

			JSONObject jsonObject;
			try {
				jsonObject = Cars_Setting_Filter.datajsonFilter_sort_true
						.getJSONObject(i);

				String automatic = "";
				try {
					automatic = jsonObject.getString("automatic");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Transmission values other than exactly "Automatic" or "Manual" are not counted,
				// so such cars get no checkbox.
				if (automatic.equals(TRANSMISSIONS[0])) {
					Transmissions_count[0] = Transmissions_count[0] + 1;
				} else if (automatic.equals(TRANSMISSIONS[1])) {
					Transmissions_count[1] = Transmissions_count[1] + 1;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				break;
			}

		}

		globalvariable.transmission_cars_data = new ArrayList<Cars_get_set_Transmission>();
		for (int i = 0; i < TRANSMISSIONS.length; i++) {
			int numbercount = Transmissions_count[i];
			if (numbercount > 0) {
				String optionName = TRANSMISSIONS[i];
				boolean optionSelected = false;
				Cars_get_set_Transmission contact = new Cars_get_set_Transmission(
						numbercount, optionName, optionSelected);
				globalvariable.transmission_cars_data.add(contact);
			}
		}
		
		
		
		int DOOR [] = {1, 2, 3, 4, 5, 6, 7, 8, 9,10};
		int Doors_count [] = new int[DOOR.length];
		for (int i = 0; i < Doors_count.length; i++) {
			Doors_count[i] = 0;
		}

		for (int i = 0; i < Cars_Setting_Filter.datajsonFilter_sort_true
				.length(); i++) {

			JSONObject jsonObject;
			try {
				jsonObject = Cars_Setting_Filter.datajsonFilter_sort_true
						.getJSONObject(i);

				String doors = "";
				try {
					doors = jsonObject.getString("doors");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Door counts from 1 to 10 each have a slot; other values are not counted and get
				// no checkbox.
				int doorCount = Integer.parseInt(doors);
				if (doorCount == DOOR[0]) {
					Doors_count[0] = Doors_count[0] + 1;
				} else if (doorCount == DOOR[1]) {
					Doors_count[1] = Doors_count[1] + 1;
				} else if (doorCount == DOOR[2]) {
					Doors_count[2] = Doors_count[2] + 1;
				} else if (doorCount == DOOR[3]) {
					Doors_count[3] = Doors_count[3] + 1;
				} else if (doorCount == DOOR[4]) {
					Doors_count[4] = Doors_count[4] + 1;
				} else if (doorCount == DOOR[5]) {
					Doors_count[5] = Doors_count[5] + 1;
				} else if (doorCount == DOOR[6]) {
					Doors_count[6] = Doors_count[6] + 1;
				} else if (doorCount == DOOR[7]) {
					Doors_count[7] = Doors_count[7] + 1;
				} else if (doorCount == DOOR[8]) {
					Doors_count[8] = Doors_count[8] + 1;
				} else if (doorCount == DOOR[9]) {
					Doors_count[9] = Doors_count[9] + 1;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				break;
			}

		}

		globalvariable.door_cars_data = new ArrayList<Cars_get_set_door>();
		for (int i = 0; i < DOOR.length; i++) {
			int numbercount = Doors_count[i];
			if (numbercount > 0) {
				int optionName = DOOR[i];
				boolean optionSelected = false;
				Cars_get_set_door contact = new Cars_get_set_door(
						numbercount, optionName, optionSelected);
				globalvariable.door_cars_data.add(contact);
			}
		}
		
		
		// Price range
		try {
			// The range comes from Cars_FileConfix_GetCarsAvailable.price_todayASC, taken as
			// sorted ascending: its first entry gives prieMin and its last gives prieMax.
			prieMin = getPriceToday(Cars_FileConfix_GetCarsAvailable.price_todayASC
					.getJSONObject(0));
			prieMax = getPriceToday(Cars_FileConfix_GetCarsAvailable.price_todayASC
					.getJSONObject(Cars_FileConfix_GetCarsAvailable.price_todayASC
							.length() - 1));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The shared price limit starts at the maximum cut to an int, so 1499.75 becomes 1499 and
		// the bar opens at its right end.
		Cars_Setting_Filter.prieMaxValueData = Integer.valueOf(prieMax
				.intValue());

	}

	/**
	 * With the menu open this only closes it; with the menu closed it replaces the content area
	 * with a new FragmentMain_slidingmenuFilter_Cars. List, sort, search and mode changes all
	 * reach the screen this way.
	 */
	private void Reset_data_Main_Activity() {

		if (mainLayout.isMenuShown()) {

			mainLayout.toggleMenu();
		} else {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			fragmentTransaction.replace(R.id.activity_main_content_fragment,
					new FragmentMain_slidingmenuFilter_Cars());
			fragmentTransaction.commit();
		}

	}

	/**
	 * Formats a price as its Double text plus " THB"; 900 gives "900.0 THB".
	 */
	private String showPrice(Double text) {
		return (text + " THB");
	}

	/**
	 * Submitting only drops focus and focusability to end editing, since filtering already ran as
	 * the text changed; returning true marks the submit as handled.
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		mSearchView.clearFocus();
		mSearchView.setFocusable(false);
		mSearchView.setFocusableInTouchMode(false);
		return true;
	}

	/**
	 * Closing the search view points jsonarray back at the full sorted source, not at the filtered
	 * list, and rebuilds the view; returning false leaves the SearchView's own close handling in
	 * place.
	 */
	@Override
	public boolean onClose() {
		Cars_FileConfix_GetCarsAvailable.jsonarray = Cars_Setting_Filter.datajsonFilter_sort_true;
		Reset_data_Main_Activity();
		return false;
	}

	/**
	 * Live search: two or more characters filter jsonarraySearch, the latest filter result, by a
	 * lowercase substring match on name plus transmission, so "ma" keeps every Manual car plus any
	 * whose name contains "ma". One character only rebuilds the view with the list as it stands.
	 * Returning false leaves the SearchView's own handling in place.
	 */
	@Override
	public boolean onQueryTextChange(final String newText) {
		if (newText.length() > 1) {
			checkonQueryTextChange = true;
			String search = newText.toLowerCase();
			JSONArray searchList = new JSONArray();
			searchList = new JSONArray();

			for (int i = 0; i < Cars_FileConfix_GetCarsAvailable.jsonarraySearch
					.length(); i++) {
				try {
					JSONObject jsonobject = Cars_FileConfix_GetCarsAvailable.jsonarraySearch
							.getJSONObject(i);

					String name = jsonobject.getString("name") + " "
							+ jsonobject.getString("automatic");
					name = name.toLowerCase();

					if (name.toLowerCase().contains(search)) {
						searchList.put(jsonobject);
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}

			// Only jsonarray is replaced; jsonarraySearch stays as the filter result, so each new
			// query searches the whole filtered list rather than the previous matches.
			Cars_FileConfix_GetCarsAvailable.jsonarray = searchList;
			Reset_data_Main_Activity();

		} else if (newText.length() == 1) {
			Reset_data_Main_Activity();
		} else {
			// Guarded by checkonQueryTextChange, so clearing a box that never searched does
			// nothing; after a search, Resuledata runs again and its result is shown.
			if (newText.length() == 0 && checkonQueryTextChange == true) {
				checkonQueryTextChange = false;
				Resuledata();
				Cars_FileConfix_GetCarsAvailable.jsonarray = Cars_FileConfix_GetCarsAvailable.jsonarraySearch;
				Reset_data_Main_Activity();
			}
		}
		return false;
	}

	/**
	 * Hides the soft keyboard using the focused view's window token; getCurrentFocus must return a
	 * view, or this call throws NullPointerException.
	 */
	private void hideKeyboard() {
		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Back navigation and the home button both end the activity here.
	 */
	private void backandroid() {
		finish();
	}

	/**
	 * Result of the search started from the language dialog, handed on to showCars.
	 */
	@Override
	public void dataSearchCarsAvalibleFinish(HashMap<String, Object> map) {

		showCars(map);

	}

	/**
	 * Search results by coordinates are not handled on this screen.
	 */
	@Override
	public void dataSearchCarsAvalibleByLatLngFinish(
			HashMap<String, Object> map) {

	}

	/**
	 * Expects map to hold a Boolean under "status"; a missing status throws NullPointerException
	 * when unboxed. True with a non-empty source starts a new copy of this activity through
	 * ToResultView, true with an empty source shows the no-results popup, and false shows the
	 * "Error" text. ListCarsAvaleble is set from datajsonFilter_sort_true, not from map.
	 */
	public void showCars(HashMap<String, Object> map) {
		globalvariable.CHNAGE_SEARCH = false;
		if ((Boolean) map.get("status")) {

			globalvariable.ListCarsAvaleble = Cars_Setting_Filter.datajsonFilter_sort_true;

			if (Cars_Setting_Filter.datajsonFilter_sort_true.length() > 0) {

				new ToResultView().execute();

			} else {
				popup(null,
						getString(R.string.No_results_from_your_search_Please_try_again),
						0, getString(R.string.Done));
				try {
					// The dismiss is wrapped because mProgressHUD may be null, for example after
					// onStart cleared it; any exception is ignored.
					mProgressHUD.dismiss();
				} catch (Exception e) {
				}
			}
		} else {
			popup(null, (String) map.get("Error"), 0, getString(R.string.Done));
			try {
				mProgressHUD.dismiss();
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Creates the Intent for a new instance of this activity before the background step, then
	 * calls startActivity from doInBackground; nothing runs afterwards.
	 */
	private class ToResultView extends AsyncTask<Void, Void, Void> {
		Intent i;

		@Override
		protected void onPreExecute() {

			i = new Intent(Slidingmenu_Filter_Cars.this, Slidingmenu_Filter_Cars.class);
		}

		@Override
		protected Void doInBackground(Void... params) {
			startActivity(i);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

		}

	}

	/**
	 * Only logs each intent it receives; onDestroy unregisters it.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			Hotel_Debug.out("REplace" + intent);
		}
	};

	/**
	 * Shows the progress HUD with a message chosen by CHNAGE_SEARCH and passes this activity,
	 * whose onCancel is empty, as the cancel listener.
	 */
	public void hudLoad() {

		mProgressHUD = ProgressHUD
				.show(Slidingmenu_Filter_Cars.this,
						globalvariable.CHNAGE_SEARCH == true ? getString(R.string.Loading_new_hotels)
								: getString(R.string.Please_Wait), true, false, Slidingmenu_Filter_Cars.this);
	}

	/**
	 * Shows an alert that cannot be cancelled, with only the message and one button labelled
	 * titleok that just closes it.
	 */
	public void popup(String titlepopup, String messagepopup, int check,
			String titleok) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setCancelable(false);
		alert.setMessage(messagepopup);
		alert.setPositiveButton(titleok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		alert.show();

	}

	/**
	 * Builds one label per ListCurreny entry: the currency code, three spaces, then the localized
	 * name at the same index, for example "USD   " followed by the USD string. NameCurrencyS must
	 * be set and at least as long as ListCurreny; with its eight names, a ninth currency throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static ArrayList<Object> getListCurrecyList() {
		Hotel_Global globalvariablelistCurrecy = Hotel_Global.getInstance();
		ArrayList<Object> listui;
		listui = new ArrayList<Object>();
		for (int i = 0; i < globalvariablelistCurrecy.ListCurreny.size(); i++) {
			Map<String, Object> iconsNamelistCurrecy = globalvariablelistCurrecy.ListCurreny
					.get(i);
			String CurrencyUSCur = iconsNamelistCurrecy.get("Currency")
					.toString();
			listui.add((CurrencyUSCur + "   " + NameCurrencyS[i]));
		}
		return listui;
	}

	/**
	 * Cancelling the progress HUD needs no action on this screen.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {

	}

	/**
	 * A HUD still showing when the activity starts again is dismissed and the reference dropped,
	 * so later dismiss calls have to cope with null.
	 */
	@Override
	protected void onStart() {

		super.onStart();
		if (mProgressHUD != null && mProgressHUD.isShowing()) {
			mProgressHUD.dismiss();
		}
		mProgressHUD = null;
	}

	/**
	 * Writes the current language and currency fields to row "1" of the settings database in the
	 * order given. Hotel_FileConfix_GetHotelsAvailable.Lang follows the new locale only if the
	 * write succeeds; otherwise the failure is logged.
	 */
	public void UpdateData() {
		boolean isUpdate = myDb.updateData("1", lang,
				CurrencyID, Currency, CurrencyName, CurrencySign, LangID,
				LangName, LangKey);
		if (isUpdate == true) {
			Hotel_FileConfix_GetHotelsAvailable.Lang = lang;
		} else {

			Hotel_Debug.out("Datanotup" + lang);
		}

	}
}
