/*
 * Shows hotel search results beside a sliding menu where the user sorts and filters them. The
 * result list, the filtered base list and all filter flags live in static fields of
 * Hotel_FileConfix_GetHotelsAvailable and Hotel_Setting_Filter, so this activity reads and
 * rewrites shared state. Each onStart binds views, labels and listeners, applies the current sort
 * and filters, and then replaces the result fragment. Set_Select_Button re-sorts the shown list;
 * Resuledata re-sorts the base list and narrows it by star rating, price, area and distance.
 * Closing the menu through toggleMenu rebuilds the fragment when the sort choice changed or a
 * filter ran.
 */
package com.SyveLor.slidingmenuFilter_data;

import EldaVel.APISearchHotelAvalible_Hotel_GetPrie;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.SyveLor.slidingmenuFilter.fragment.FragmentMain_slidingmenuFilter_Hotel_2;
import com.SyveLor.slidingmenuFilter.layout.MainLayout_Slidingmenu_Filter;
import com.cyvezo.SyveLor.CMApplication;
import com.cyvezo.SyveLor.DatabaseSetLanguageCurrencyHelper;
import com.cyvezo.SyveLor.Hotel_DateUtilities;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_FavroitesActivity;
import com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable;
import com.cyvezo.SyveLor.Hotel_Global;
import com.cyvezo.SyveLor.Hotel_Preference;
import com.cyvezo.SyveLor.Hotel_RecentViewActivity;
import com.cyvezo.SyveLor.Hotel_Setting_Filter;
import com.cyvezo.SyveLor.Hotel_Util;
import com.cyvezo.SyveLor.Hotel_UtilSorting;
import com.cyvezo.SyveLor.LocaleHelper;
import com.cyvezo.SyveLor.ProgressHUD;
import com.cyvezo.SyveLor.R;
import com.cyvezo.SyveLor.RateCurency;
import com.cyvezo.SyveLor.TypefaceUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Almost no list state is held here: the sort choice, star toggles and result arrays are read and
 * written through class names on other classes, so they outlive this activity instance and are
 * seen by the result fragment.
 */
public class Slidingmenu_Filter_Hotel_2 extends FragmentActivity{

	/**
	 * View references assigned in SetId on every onStart; none of them is valid before the first
	 * SetId call.
	 */
	private Button actionclose,Button_resetdata_fileter,filterbutton;
	private TextView Reset_all_filters,nameCurrencyTextView,textViewLanguage,textDistance_Unit,TextView_Setting,TextView_Currency,TextView_Language,TextView_Distance_Unit,TextView_Favorites,
	TextView_Recently_viewed,TextView_Sort_by,TextView_Filter,TextView_Area,TextView_Please_select,maxValueprie,maxdistance;
	private SearchView mSearchView;
	private LinearLayout LinearLayoutButton_Distance,level_LinearLayoutdistance;
	private MenuItem action_search,action_listdata,action_maps;
	/**
	 * Index picked in the single-choice settings dialog. The opening click handler seeds it with
	 * the current selection, each tap in the dialog overwrites it, and the OK handler reads it to
	 * pick the list entry.
	 */
	private int postion;
	public String lang,CurrencyID,CurrencyName,CurrencySign,Currency,LangID,LangName,LangKey;
	private Hotel_Global globalvariable,globalvariablehotel;
	private Hotel_Preference prefs;
	private MainLayout_Slidingmenu_Filter mainLayout;
	DatabaseSetLanguageCurrencyHelper myDb;
	/**
	 * Filled by the currency click handler just before getListCurrecyList reads it by index, so it
	 * must hold at least as many entries as ListCurreny.
	 */
	private static String[] NameCurrencyS ;
	private ArrayList<Object> listCurenncy,listLanguage,listDistance;
	private APISearchHotelAvalible_Hotel_GetPrie apiSearchHotelAvalible;
	private Button Button_Star_5_1,Button_Star_1_5,Button_Price_Low_High,Button_Price_High_Low,Button_Name_A_Z,Button_Name_Z_A,Button_Distance;
	private JSONArray resultAll = new JSONArray();
	FrameLayout layoutS;
	/**
	 * The first two flags make the range bar get created and configured only once per activity
	 * instance, even though onStart runs again after every return to this screen.
	 */
	private boolean setrangeSeekBar  = true,setrangeSeekBarset=true,load_data_ = false;
	private int totalHotel_all = 0;
	private boolean checkonQueryTextChange = false;
	/**
	 * Resuledata sets this to false; toggleMenu treats false as "filters changed" and rebuilds the
	 * result fragment, then sets it back to true.
	 */
	private boolean checkonLoop = true;
	private SeekBar levelSeek;
	private ProgressHUD mProgressHUD;
	
	/**
	 * Tags passed to dialogShow to choose which setting the OK button saves.
	 */
	private int TAG_CURRENCY = 0;
	private int TAG_LANGUAGE = 1;
	private int TAG_DISTANCE = 2;
	/**
	 * Lowest and highest price in price_todayASC, read in SetdataFilter; they give the full range
	 * of the price bar and the default bounds after a reset.
	 */
	private Double prieMax = 0.0,prieMin = 0.0;
	private int prieMaxValue = 0;
	RangeSeekBar<Integer> rangeSeekBar;
	private ImageButton Button_Star1,Button_Star2,Button_Star3,Button_Star4,Button_Star5;
	private int distanceMinprogress = 0;
	private Double MinDistination = 0.0;
	private String unitDistanceResultglobal = "";
	private boolean checkonBackPressed = true;
	boolean check_loadGetHotelMobileGeoSearch = false; 
	/**
	 * Resources are read through the context LocaleHelper.onAttach returns, with "en" as its
	 * second argument, so this wrapping happens before the activity reads any string.
	 */
	@Override
	protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
    }
	/**
	 * Only the menu root, action bar and filter button are set up here. All other views are bound
	 * in onStart through Setview_data_Application, so work placed here does not rerun when the
	 * user comes back to this screen.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout root must be a MainLayout_Slidingmenu_Filter; toggleMenu and isMenuShown are
		// called on it throughout, and the cast fails if the layout changes type.
		mainLayout = (MainLayout_Slidingmenu_Filter) getLayoutInflater()
                .inflate(R.layout.hotel_activity_main_slidingmenufilter, null);
        setContentView(mainLayout);
        Hotel_Debug.out("Slidingmenu_Filter_Hotel_2 was create.");
        
        globalvariable = Hotel_Global.getInstance();
        prefs = new Hotel_Preference();

		// The window must have an action bar; the subtitle set later in Resuledata also goes
		// through getActionBar.
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
    
		// Fonts are applied to the action bar container found by getActionBarView, not to the
		// content layout.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
        
        // Database helper used only by UpdateData when the language changes.
        myDb = new DatabaseSetLanguageCurrencyHelper(CMApplication.getContext());
		
		filterbutton = (Button) findViewById(R.id.filterbutton);
		// This button only opens or closes the menu. Unlike actionclose, it never rebuilds the
		// result fragment.
		filterbutton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mainLayout.toggleMenu();
			}
		});
        
       // Debug output of the shared result list as it stands when the activity is created.
       Hotel_Debug.out("jsonarrayV2 :: "+Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2);
	}
	
	/**
	 * Binds every view used by the menu. It runs on each onStart, so it must stay free of one-time
	 * work except what the setrangeSeekBar guard protects. It also hides the distance controls by
	 * default; Setview_data_Application shows them again for location searches.
	 */
	private void SetId(){
		Reset_all_filters = (TextView) findViewById(R.id.Reset_all_filters);
		actionclose = (Button) findViewById(R.id.actionclose);
		
		nameCurrencyTextView = (TextView) findViewById(R.id.nameCurrency);
		textViewLanguage = (TextView) findViewById(R.id.textViewLanguage);
		textDistance_Unit = (TextView) findViewById(R.id.textDistance_Unit);
		
		Button_Star_5_1 = (Button) findViewById(R.id.Button_Star_5_1);
		Button_Star_1_5 = (Button) findViewById(R.id.Button_Star_1_5);
		Button_Price_Low_High = (Button) findViewById(R.id.Button_Price_Low_High);
		Button_Price_High_Low = (Button) findViewById(R.id.Button_Price_High_Low);
		Button_Name_A_Z = (Button) findViewById(R.id.Button_Name_A_Z);
		Button_Name_Z_A = (Button) findViewById(R.id.Button_Name_Z_A);
		Button_Distance = (Button) findViewById(R.id.Button_Distance);
		
		TextView_Setting = (TextView) findViewById(R.id.TextView_Setting);
		TextView_Currency = (TextView) findViewById(R.id.TextView_Currency);
		TextView_Language = (TextView) findViewById(R.id.TextView_Language);
		TextView_Distance_Unit = (TextView) findViewById(R.id.TextView_Distance_Unit);
		TextView_Favorites = (TextView) findViewById(R.id.TextView_Favorites);
		TextView_Recently_viewed = (TextView)findViewById(R.id.TextView_Recently_viewed);
		TextView_Sort_by = (TextView)findViewById(R.id.TextView_Sort_by);
		TextView_Filter = (TextView)findViewById(R.id.TextView_Filter);
		TextView_Area = (TextView)findViewById(R.id.TextView_Area);
		TextView_Please_select = (TextView)findViewById(R.id.TextView_Please_select);
		
		Button_Star1 = (ImageButton) findViewById(R.id.Button_Star1);
		Button_Star2 = (ImageButton) findViewById(R.id.Button_Star2);
		Button_Star3 = (ImageButton) findViewById(R.id.Button_Star3);
		Button_Star4 = (ImageButton) findViewById(R.id.Button_Star4);
		Button_Star5 = (ImageButton) findViewById(R.id.Button_Star5);
		
		Button_resetdata_fileter = (Button)findViewById(R.id.Button_resetdata_fileter);
		levelSeek = (SeekBar)findViewById(R.id.level_seek);
		// Without this guard each onStart would add one more range bar to the placeholder.
		if (setrangeSeekBar) {
			rangeSeekBar = new RangeSeekBar<Integer>(this);
			layoutS = (FrameLayout) findViewById(R.id.seekbar_placeholder);
			setrangeSeekBar = false;
			layoutS.addView(rangeSeekBar);
		}

		// Hidden here by default; the SearchByLocation branch in Setview_data_Application decides
		// their final visibility.
		maxdistance = (TextView)findViewById(R.id.maxValuedistance);
		maxdistance.setVisibility(View.GONE);
		levelSeek.setVisibility(View.GONE);
		level_LinearLayoutdistance = (LinearLayout)findViewById(R.id.level_seekmaxValuedistance);
		LinearLayoutButton_Distance = (LinearLayout)findViewById(R.id.LinearLayoutButton_Distance);
		maxValueprie = (TextView)findViewById(R.id.maxValueprie);
		// Resets the shared flag that onUserLeaveHint sets to 1 when the user leaves through the
		// home key.
		Hotel_Setting_Filter.check_onclick_intent = 0;
		
		
	}
	

	
	/**
	 * Highlights the sort button that matches checkOnclick_Button_select (white text, selected
	 * drawable) and dims the other six, then re-sorts the shared jsonarrayV2 into a new array.
	 * Indexes 0 to 6 map to star high-low, star low-high, price up, price down, name A-Z, name Z-A
	 * and distance; any other value changes neither styling nor list. It ends by labelling
	 * actionclose OK or Cancel.
	 */
	private void Set_Select_Button() {
		// Every branch sorts this list snapshot of jsonarrayV2 and replaces the shared array with
		// the result; the previous array object is not changed.
		List<JSONObject> arrayJsonTemp = new ArrayList<JSONObject>();
		arrayJsonTemp = Hotel_UtilSorting.JSONArrayToList(Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2);
		if (Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select == 0) {
			Button_Star_5_1.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
			Button_Star_1_5.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Price_Low_High.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Price_High_Low.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Name_A_Z.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Name_Z_A.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Distance.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Star_5_1.setTextColor(Color.parseColor("#ffffff"));
			Button_Star_1_5.setTextColor(Color.parseColor("#222222"));
			Button_Price_Low_High.setTextColor(Color.parseColor("#222222"));
			Button_Price_High_Low.setTextColor(Color.parseColor("#222222"));
			Button_Name_A_Z.setTextColor(Color.parseColor("#222222"));
			Button_Name_Z_A.setTextColor(Color.parseColor("#222222"));
			Button_Distance.setTextColor(Color.parseColor("#222222"));
			
				// Index 0 sorts by price, stores that in price_todayASC (which SetdataFilter later
				// reads for min and max), then regroups by star. With Filter_blStar_RatingS[0] and
				// [2] true, hotels whose starRating starts with "5" come first in price order,
				// then those starting with "3"; a hotel matching no enabled entry is left out.
				Hotel_FileConfix_GetHotelsAvailable.price_todayASC =
						Hotel_UtilSorting.sortTypeDouble(arrayJsonTemp, "price", "ASC");
				JSONArray jsonArrayS = new JSONArray();
				// Filter_blStar_RatingS must have at most six entries, as i indexes this array
				// directly. Matching uses startsWith, so a rating of "4.5" counts as "4".
				String[] filte_Star = {"5","4","3","2","1","0"};
				for (int i = 0; i < Hotel_Setting_Filter.Filter_blStar_RatingS.length; i++) {
					// The try wraps one star group, so a hotel missing "starRating" ends the scan
					// of that group only; later groups are still scanned.
					try {
						if(Hotel_Setting_Filter.Filter_blStar_RatingS[i]){
							for (int j = 0; j < Hotel_FileConfix_GetHotelsAvailable.price_todayASC.length(); j++) {
								JSONObject checkitem = Hotel_FileConfix_GetHotelsAvailable.price_todayASC.getJSONObject(j);
								String checkstarrate = checkitem.getString("starRating");
								if(checkstarrate.startsWith(filte_Star[i])){
									jsonArrayS.put(checkitem);
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2 = jsonArrayS;
				Hotel_Debug.out("jjsonArrayS :: "+ Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2.length());
		}else if(Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select == 1){
			Button_Star_5_1.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Star_1_5.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
			Button_Price_Low_High.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Price_High_Low.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Name_A_Z.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Name_Z_A.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Distance.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Star_5_1.setTextColor(Color.parseColor("#222222"));
			Button_Star_1_5.setTextColor(Color.parseColor("#ffffff"));
			Button_Price_Low_High.setTextColor(Color.parseColor("#222222"));
			Button_Price_High_Low.setTextColor(Color.parseColor("#222222"));
			Button_Name_A_Z.setTextColor(Color.parseColor("#222222"));
			Button_Name_Z_A.setTextColor(Color.parseColor("#222222"));
			Button_Distance.setTextColor(Color.parseColor("#222222"));
			
			// Index 1 sorts ascending by the integer value of starRating.
			Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2 =
					Hotel_UtilSorting.sortInt(arrayJsonTemp, "starRating", "ASC");
			Hotel_Debug.out("jsonArrayS2 :: "+Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2.length());
		}else if(Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select == 2){

			Button_Star_5_1.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Star_1_5.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Price_Low_High.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
			Button_Price_High_Low.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Name_A_Z.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Name_Z_A.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Distance.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Star_5_1.setTextColor(Color.parseColor("#222222"));
			Button_Star_1_5.setTextColor(Color.parseColor("#222222"));
			Button_Price_Low_High.setTextColor(Color.parseColor("#ffffff"));
			Button_Price_High_Low.setTextColor(Color.parseColor("#222222"));
			Button_Name_A_Z.setTextColor(Color.parseColor("#222222"));
			Button_Name_Z_A.setTextColor(Color.parseColor("#222222"));
			Button_Distance.setTextColor(Color.parseColor("#222222"));
			
			
			Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2 =
					Hotel_UtilSorting.sortTypeDouble(arrayJsonTemp, "price", "ASC");
			Hotel_Debug.out("jjsonArrayS3 :: "+Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2.length());
		}else if(Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select == 3){

			Button_Star_5_1.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Star_1_5.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Price_Low_High.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Price_High_Low.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
			Button_Name_A_Z.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Name_Z_A.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Distance.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Star_5_1.setTextColor(Color.parseColor("#222222"));
			Button_Star_1_5.setTextColor(Color.parseColor("#222222"));
			Button_Price_Low_High.setTextColor(Color.parseColor("#222222"));
			Button_Price_High_Low.setTextColor(Color.parseColor("#ffffff"));
			Button_Name_A_Z.setTextColor(Color.parseColor("#222222"));
			Button_Name_Z_A.setTextColor(Color.parseColor("#222222"));
			Button_Distance.setTextColor(Color.parseColor("#222222"));
			
			List<JSONObject> arrayJsonTemp2 = new ArrayList<JSONObject>();
			// Index 3 first sorts ascending, converts that back to a list and then sorts it
			// descending, so the published order is highest price first.
			arrayJsonTemp2 = Hotel_UtilSorting.JSONArrayToList(Hotel_UtilSorting.sortTypeDouble(arrayJsonTemp, "price", "ASC"));
			Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2 =
					Hotel_UtilSorting.sortTypeDouble(arrayJsonTemp2, "price", "DESC");
			Hotel_Debug.out("jjsonArrayS4 :: "+Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2.length());
		}else if(Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select == 4){

			Button_Star_5_1.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Star_1_5.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Price_Low_High.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Price_High_Low.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Name_A_Z.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
			Button_Name_Z_A.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Distance.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Star_5_1.setTextColor(Color.parseColor("#222222"));
			Button_Star_1_5.setTextColor(Color.parseColor("#222222"));
			Button_Price_Low_High.setTextColor(Color.parseColor("#222222"));
			Button_Price_High_Low.setTextColor(Color.parseColor("#222222"));
			Button_Name_A_Z.setTextColor(Color.parseColor("#ffffff"));
			Button_Name_Z_A.setTextColor(Color.parseColor("#222222"));
			Button_Distance.setTextColor(Color.parseColor("#222222"));
			
			Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2 = 
					Hotel_UtilSorting.sortName(arrayJsonTemp, "ASC");
			Hotel_Debug.out("jjsonArrayS5 :: "+Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2.length());
		}else if(Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select == 5){

			Button_Star_5_1.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Star_1_5.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Price_Low_High.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Price_High_Low.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Name_A_Z.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Name_Z_A.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
			Button_Distance.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Star_5_1.setTextColor(Color.parseColor("#222222"));
			Button_Star_1_5.setTextColor(Color.parseColor("#222222"));
			Button_Price_Low_High.setTextColor(Color.parseColor("#222222"));
			Button_Price_High_Low.setTextColor(Color.parseColor("#222222"));
			Button_Name_A_Z.setTextColor(Color.parseColor("#222222"));
			Button_Name_Z_A.setTextColor(Color.parseColor("#ffffff"));
			Button_Distance.setTextColor(Color.parseColor("#222222"));
			Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2 =
					Hotel_UtilSorting.sortName(arrayJsonTemp, "DESC");
			Hotel_Debug.out("jjsonArrayS6 :: "+Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2.length());
		}else if(Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select == 6){
			Button_Star_5_1.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Star_1_5.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Price_Low_High.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Price_High_Low.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Name_A_Z.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Name_Z_A.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_Distance.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
			Button_Star_5_1.setTextColor(Color.parseColor("#222222"));
			Button_Star_1_5.setTextColor(Color.parseColor("#222222"));
			Button_Price_Low_High.setTextColor(Color.parseColor("#222222"));
			Button_Price_High_Low.setTextColor(Color.parseColor("#222222"));
			Button_Name_A_Z.setTextColor(Color.parseColor("#222222"));
			Button_Name_Z_A.setTextColor(Color.parseColor("#222222"));
			Button_Distance.setTextColor(Color.parseColor("#ffffff"));
			Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2 =
					Hotel_UtilSorting.sortTypeDouble(arrayJsonTemp, "Distination", "ASC");
			Hotel_Debug.out("jjsonArrayS7 :: "+Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2.length());
		}
		
		// checkOnclick_Button_select_ is updated only in toggleMenu, so it holds the sort last
		// applied. The close button reads Cancel while the choice still equals it and OK once it
		// differs.
		if(Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select_ == Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select){
			actionclose.setText(getResources().getString(R.string.Cancel));
		}else{
			actionclose.setText(getResources().getString(R.string.OK));
		}
	}
	
	/**
	 * Recomputes the filtered list from the base list datajsonFilter_sort_true. It maps the five
	 * star toggles to rating flags, re-sorts the base by the current sort choice and stores it
	 * back, then builds jsonArraySearch through rating, price, area and distance stages. Each of
	 * the first three stages starts from a new array and applies all earlier criteria again from
	 * the base, so it does not rely on the output of the stage before it. Finally it publishes
	 * either the base or the search result.
	 */
	private void Resuledata(){
		// A toggle of true means that star is not selected: its rating flag becomes false and the
		// plain icon is shown. After a reset every toggle is true, so one tap on star 3 flips its
		// toggle to false and sets Filter_blStar_Rating[3] to true.
		if(Hotel_FileConfix_GetHotelsAvailable.Button_Star1){
			Hotel_Setting_Filter.Filter_blStar_Rating[1] = false;
			Button_Star1.setImageResource(R.mipmap.filter_star0_1);
			Button_Star1.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
		}else{
			Hotel_Setting_Filter.Filter_blStar_Rating[1] = true;
			Button_Star1.setImageResource(R.drawable.filter_star0_1_selected);
			Button_Star1.setBackgroundResource(R.drawable.buttonandriudselect_onclick_close);
		}
		
		if(Hotel_FileConfix_GetHotelsAvailable.Button_Star2){
			Button_Star2.setImageResource(R.mipmap.filter_star2);
			Button_Star2.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Hotel_Setting_Filter.Filter_blStar_Rating[2] = false;
		}else{
			Hotel_Setting_Filter.Filter_blStar_Rating[2] = true;
			Button_Star2.setImageResource(R.drawable.filter_star2_selected);
			Button_Star2.setBackgroundResource(R.drawable.buttonandriudselect_onclick_close);
		}
		
		if(Hotel_FileConfix_GetHotelsAvailable.Button_Star3){
			Button_Star3.setImageResource(R.mipmap.filter_star3);
			Button_Star3.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Hotel_Setting_Filter.Filter_blStar_Rating[3] = false;
		}else{
			Hotel_Setting_Filter.Filter_blStar_Rating[3] = true;
			Button_Star3.setBackgroundResource(R.drawable.buttonandriudselect_onclick_close);
			Button_Star3.setImageResource(R.drawable.filter_star3_selected);
		}
		
		if(Hotel_FileConfix_GetHotelsAvailable.Button_Star4){
			Button_Star4.setImageResource(R.mipmap.filter_star4);
			Button_Star4.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Hotel_Setting_Filter.Filter_blStar_Rating[4] = false;
		}else{
			Hotel_Setting_Filter.Filter_blStar_Rating[4] = true;
			Button_Star4.setImageResource(R.drawable.filter_star4_selected);
			Button_Star4.setBackgroundResource(R.drawable.buttonandriudselect_onclick_close);
		}
		
		if(Hotel_FileConfix_GetHotelsAvailable.Button_Star5){
			Hotel_Setting_Filter.Filter_blStar_Rating[5] = false;
			Button_Star5.setImageResource(R.mipmap.filter_star5);
			Button_Star5.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
		}else{
			Hotel_Setting_Filter.Filter_blStar_Rating[5] = true;
			Button_Star5.setImageResource(R.drawable.filter_star5_selected);
			Button_Star5.setBackgroundResource(R.drawable.buttonandriudselect_onclick_close);
		}
		
		// Filter_Check_Rating ends true when any rating flag is true and false when all are false.
		// For flags [F,T,F,F,F,F], five are counted as false out of six, so it stays true. Entry 0
		// is never toggled here; it is only set to false by the reset paths.
		int chechFilterData = 0;
		for (int i = 0; i < Hotel_Setting_Filter.Filter_blStar_Rating.length; i++) {
			if(Hotel_Setting_Filter.Filter_blStar_Rating[i]){
				Hotel_Setting_Filter.Filter_Check_Rating = true;
			}else{
				chechFilterData ++;
			}
		}
		
		if(chechFilterData == Hotel_Setting_Filter.Filter_blStar_Rating.length){
			Hotel_Setting_Filter.Filter_Check_Rating = false;
		}
		
		
		// The re-sorted base is stored back into datajsonFilter_sort_true, and each branch also
		// refreshes the matching cached sort array. For index 0 the star regrouping replaces the
		// base, so hotels it leaves out are also absent from the base on later calls.
		List<JSONObject> arrayJsonTemp = new ArrayList<JSONObject>();
		arrayJsonTemp = Hotel_UtilSorting.JSONArrayToList(Hotel_Setting_Filter.datajsonFilter_sort_true);
		if(Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select == 0){

			Hotel_FileConfix_GetHotelsAvailable.price_todayASC =
					Hotel_UtilSorting.sortTypeDouble(arrayJsonTemp, "price", "ASC");
			JSONArray jsonArrayS = new JSONArray();
			String[] filte_Star = {"5","4","3","2","1","0"};
			for (int i = 0; i < Hotel_Setting_Filter.Filter_blStar_RatingS.length; i++) {
				try {
					if(Hotel_Setting_Filter.Filter_blStar_RatingS[i]){
						for (int j = 0; j < Hotel_FileConfix_GetHotelsAvailable.price_todayASC.length(); j++) {
							JSONObject checkitem = Hotel_FileConfix_GetHotelsAvailable.price_todayASC.getJSONObject(j);
							String checkstarrate = checkitem.getString("starRating");
							if(checkstarrate.startsWith(filte_Star[i])){
								jsonArrayS.put(checkitem);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			Hotel_Setting_Filter.datajsonFilter_sort_true = jsonArrayS;
		}else if(Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select == 1){
			Hotel_FileConfix_GetHotelsAvailable.star_ratingASC =
					Hotel_UtilSorting.sortInt(arrayJsonTemp, "starRating", "ASC");
			Hotel_Setting_Filter.datajsonFilter_sort_true = Hotel_FileConfix_GetHotelsAvailable.star_ratingASC;
		}else if(Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select == 2){
			Hotel_FileConfix_GetHotelsAvailable.price_todayASC =
					Hotel_UtilSorting.sortTypeDouble(arrayJsonTemp, "price", "ASC");
			Hotel_Setting_Filter.datajsonFilter_sort_true = Hotel_FileConfix_GetHotelsAvailable.price_todayASC;
		}else if(Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select == 3){
			Hotel_FileConfix_GetHotelsAvailable.price_todayDESC =
					Hotel_UtilSorting.sortTypeDouble(arrayJsonTemp, "price", "DESC");
			Hotel_Setting_Filter.datajsonFilter_sort_true = Hotel_FileConfix_GetHotelsAvailable.price_todayDESC;
		}else if(Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select == 4){
			Hotel_FileConfix_GetHotelsAvailable.sortNameASC =
					Hotel_UtilSorting.sortName(arrayJsonTemp, "ASC");
			Hotel_Setting_Filter.datajsonFilter_sort_true = Hotel_FileConfix_GetHotelsAvailable.sortNameASC;
		}else if(Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select == 5){
			Hotel_FileConfix_GetHotelsAvailable.sortNameDESC =
					Hotel_UtilSorting.sortName(arrayJsonTemp, "DESC");
			Hotel_Setting_Filter.datajsonFilter_sort_true = Hotel_FileConfix_GetHotelsAvailable.sortNameDESC;
		}else if(Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select == 6){
			Hotel_FileConfix_GetHotelsAvailable.sortDistination =
					Hotel_UtilSorting.sortTypeDouble(arrayJsonTemp, "Distination", "ASC");
			Hotel_Setting_Filter.datajsonFilter_sort_true = Hotel_FileConfix_GetHotelsAvailable.sortDistination;
		}
		
		
		// The rating stage walks flags 0 to 5, so the output is grouped by star in ascending order
		// and keeps the current sort inside each group. With flags for 2 and 4 and a price sort,
		// every 2-star hotel in price order comes before every 4-star hotel.
		JSONArray jsonArraySearch = new JSONArray();
		if(Hotel_Setting_Filter.Filter_Check_Rating){
			Hotel_Debug.out("changeCase1:: ");
			jsonArraySearch = new JSONArray();
			String[] filte_Star = {"0","1","2","3","4","5"};
			for (int i = 0; i < Hotel_Setting_Filter.Filter_blStar_Rating.length; i++) {
				try {
					if(Hotel_Setting_Filter.Filter_blStar_Rating[i]){
						for (int j = 0; j < Hotel_Setting_Filter.datajsonFilter_sort_true.length(); j++) {
							JSONObject checkitem = Hotel_Setting_Filter.datajsonFilter_sort_true.getJSONObject(j);
							String checkstarrate = checkitem.getString("starRating");
							if(checkstarrate.startsWith(filte_Star[i])){
								jsonArraySearch.put(checkitem);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		// The price stage starts from an empty array and re-applies the rating check when it is
		// on. Bounds are inclusive: with min 1000 and max 3000, a price of "2,500" reads as 2500
		// through getPriceToday and is kept, and exactly 3000 is kept too.
		if(Hotel_Setting_Filter.checkPrieMin_Filter){
			Hotel_Debug.out("changeCase2:: ");
			jsonArraySearch = new JSONArray();
			if(Hotel_Setting_Filter.Filter_Check_Rating){
				String[] filte_Star = {"0","1","2","3","4","5"};
				for (int i = 0; i < Hotel_Setting_Filter.Filter_blStar_Rating.length; i++) {
					try {
						if(Hotel_Setting_Filter.Filter_blStar_Rating[i]){
							for (int j = 0; j < Hotel_Setting_Filter.datajsonFilter_sort_true.length(); j++) {
								JSONObject checkitem = Hotel_Setting_Filter.datajsonFilter_sort_true.getJSONObject(j);
								Double price = getPriceToday(checkitem);
								String checkstarrate = checkitem.getString("starRating");
								if(checkstarrate.startsWith(filte_Star[i])){
									if(price >= Hotel_Setting_Filter.prieMinValueData && price <=  Hotel_Setting_Filter.prieMaxValueData){
										jsonArraySearch.put(checkitem);
									}
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}else{
				try {
					for (int i = 0; i < Hotel_Setting_Filter.datajsonFilter_sort_true.length(); i++) {
						JSONObject checkitem = Hotel_Setting_Filter.datajsonFilter_sort_true.getJSONObject(i);
						Double price = getPriceToday(checkitem);
						if(price >= Hotel_Setting_Filter.prieMinValueData && price <=  Hotel_Setting_Filter.prieMaxValueData){
							jsonArraySearch.put(checkitem);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		// The area stage has four branches, one for each combination of the rating and price
		// filters. Each branch first rebuilds the rating and price result from the base and then
		// keeps hotels whose areaName starts with a selected name. The output is ordered by
		// position in myListArea_name, so hotels are grouped by area.
		if(Hotel_Setting_Filter.Filter_Check_Area){
			Hotel_Debug.out("changeCase3:: ");
			jsonArraySearch = new JSONArray();
			if(Hotel_Setting_Filter.Filter_Check_Rating){
				if(Hotel_Setting_Filter.checkPrieMin_Filter){
					String[] filte_Star = {"0","1","2","3","4","5"};
					Hotel_Debug.out("changeCase3.1:: ");
					for (int i = 0; i < Hotel_Setting_Filter.Filter_blStar_Rating.length; i++) {
						try {
							if(Hotel_Setting_Filter.Filter_blStar_Rating[i]){
								for (int j = 0; j < Hotel_Setting_Filter.datajsonFilter_sort_true.length(); j++) {
									JSONObject checkitem = Hotel_Setting_Filter.datajsonFilter_sort_true.getJSONObject(j);
									Double price = getPriceToday(checkitem);
									String checkstarrate = checkitem.getString("starRating");
									if(checkstarrate.startsWith(filte_Star[i])){
										if(price >= Hotel_Setting_Filter.prieMinValueData && price <=  Hotel_Setting_Filter.prieMaxValueData){
											jsonArraySearch.put(checkitem);
										}
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
					JSONArray jsonArrayTemp = new JSONArray();
					// bl_Area is indexed by the same i as myListArea_name, so the two arrays must
					// have equal length; SetdataFilter and keepAreaSelection keep them paired.
					// Because of startsWith, selecting "North" also keeps a hotel in "North East".
					for (int i = 0; i < Hotel_Setting_Filter.myListArea_name.length; i++) {
						try {
							if(Hotel_Setting_Filter.bl_Area[i]){
								for (int j = 0; j < jsonArraySearch.length(); j++) {
									JSONObject checkitem = jsonArraySearch.getJSONObject(j);
									String checkareaName = checkitem.getString("areaName");
									if(checkareaName.startsWith(Hotel_Setting_Filter.myListArea_name[i])){
										jsonArrayTemp.put(checkitem);
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					jsonArraySearch = new JSONArray();
					jsonArraySearch = jsonArrayTemp;
				}else{
					Hotel_Debug.out("changeCase3.2:: ");
					String[] filte_Star = {"0","1","2","3","4","5"};
					for (int i = 0; i < Hotel_Setting_Filter.Filter_blStar_Rating.length; i++) {
						try {
							if(Hotel_Setting_Filter.Filter_blStar_Rating[i]){
								for (int j = 0; j < Hotel_Setting_Filter.datajsonFilter_sort_true.length(); j++) {
									JSONObject checkitem = Hotel_Setting_Filter.datajsonFilter_sort_true.getJSONObject(j);
									String checkstarrate = checkitem.getString("starRating");
									if(checkstarrate.startsWith(filte_Star[i])){
										jsonArraySearch.put(checkitem);
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
					JSONArray jsonArrayTemp = new JSONArray();
					for (int i = 0; i < Hotel_Setting_Filter.myListArea_name.length; i++) {
						try {
							if(Hotel_Setting_Filter.bl_Area[i]){
								for (int j = 0; j < jsonArraySearch.length(); j++) {
									JSONObject checkitem = jsonArraySearch.getJSONObject(j);
									String checkareaName = checkitem.getString("areaName");
									if(checkareaName.startsWith(Hotel_Setting_Filter.myListArea_name[i])){
										jsonArrayTemp.put(checkitem);
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					jsonArraySearch = new JSONArray();
					jsonArraySearch = jsonArrayTemp;
				}
				
			}else if(Hotel_Setting_Filter.checkPrieMin_Filter){
				Hotel_Debug.out("changeCase3.3:: ");
				try {
					for (int i = 0; i < Hotel_Setting_Filter.datajsonFilter_sort_true.length(); i++) {
						JSONObject checkitem = Hotel_Setting_Filter.datajsonFilter_sort_true.getJSONObject(i);
						Double price = getPriceToday(checkitem);
						if(price >= Hotel_Setting_Filter.prieMinValueData && price <=  Hotel_Setting_Filter.prieMaxValueData){
							jsonArraySearch.put(checkitem);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				JSONArray jsonArrayTemp = new JSONArray();
				for (int i = 0; i < Hotel_Setting_Filter.myListArea_name.length; i++) {
					try {
						if(Hotel_Setting_Filter.bl_Area[i]){
							for (int j = 0; j < jsonArraySearch.length(); j++) {
								JSONObject checkitem = jsonArraySearch.getJSONObject(j);
								String checkareaName = checkitem.getString("areaName");
								if(checkareaName.startsWith(Hotel_Setting_Filter.myListArea_name[i])){
									jsonArrayTemp.put(checkitem);
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				jsonArraySearch = new JSONArray();
				jsonArraySearch = jsonArrayTemp;
			}else{
				Hotel_Debug.out("changeCase3.4:: ");
				for (int i = 0; i < Hotel_Setting_Filter.myListArea_name.length; i++) {
					try {
						if(Hotel_Setting_Filter.bl_Area[i]){
							for (int j = 0; j < Hotel_Setting_Filter.datajsonFilter_sort_true.length(); j++) {
								JSONObject checkitem = Hotel_Setting_Filter.datajsonFilter_sort_true.getJSONObject(j);
								String checkareaName = checkitem.getString("areaName");
								if(checkareaName.startsWith(Hotel_Setting_Filter.myListArea_name[i])){
									jsonArraySearch.put(checkitem);
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				Hotel_Debug.out("changeCase3.4:: "+jsonArraySearch.length());
			}
		}
		
		// Distance runs only for a location search with a positive threshold and the distance flag
		// on. It keeps hotels whose "Distination" is at most distanceMinValueData; with a
		// threshold of 5, values 3.2 and 5.0 stay and 7.1 is dropped.
		if(Hotel_Setting_Filter.distanceMinValueData > 0 && Hotel_Setting_Filter.distanceCheck
				&& globalvariable.SearchByLocation){
			Hotel_Debug.out("changeCase5:: ");
			// An empty result from earlier stages is treated the same as no earlier stage: the
			// distance check then scans the whole base instead of the empty list.
			if(jsonArraySearch.length() != 0){
				
				JSONArray jsonArrayTemp = new JSONArray();
				for (int i = 0; i < jsonArraySearch.length(); i++) {
					// The try wraps one hotel, so an item without "Distination" is skipped and the
					// loop continues.
					try {
						JSONObject checkitem = jsonArraySearch.getJSONObject(i);
						Double distination = Double.parseDouble(checkitem.getString("Distination"));
						if(distination <= Hotel_Setting_Filter.distanceMinValueData){
							jsonArrayTemp.put(checkitem);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				jsonArraySearch = new JSONArray();
				jsonArraySearch = jsonArrayTemp;
			}else{
				jsonArraySearch = new JSONArray();
				for (int i = 0; i < Hotel_Setting_Filter.datajsonFilter_sort_true.length(); i++) {
					try {
						JSONObject checkitem = Hotel_Setting_Filter.datajsonFilter_sort_true.getJSONObject(i);
						Double distination = Double.parseDouble(checkitem.getString("Distination"));
						if(distination <= Hotel_Setting_Filter.distanceMinValueData){
							jsonArraySearch.put(checkitem);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		// With every filter flag off, the full base is published to both jsonarrayV2 and
		// jsonarraySearch and the reset button is dimmed. Otherwise the search result is
		// published, even when empty, and the reset button is highlighted. Both paths clear
		// checkonLoop so the next toggleMenu rebuilds the fragment.
		if(!Hotel_Setting_Filter.Filter_Check_Rating && !Hotel_Setting_Filter.checkPrieMin_Filter
				&& !Hotel_Setting_Filter.Filter_Check_Area && !Hotel_Setting_Filter.distanceCheck){
			Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2= Hotel_Setting_Filter.datajsonFilter_sort_true;
			Hotel_Debug.out("jjsonArrayS9 :: "+Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2.length());
			Hotel_FileConfix_GetHotelsAvailable.jsonarraySearch = Hotel_Setting_Filter.datajsonFilter_sort_true;
			checkonLoop = false;
			Button_resetdata_fileter.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
			Button_resetdata_fileter.setTextColor(Color.parseColor("#222222"));
			// Check-in and check-out dates are shown as "dd MMM" in the subtitle, together with
			// the stay length, room count and adult count from the global search state.
			String fromdt = Hotel_DateUtilities.formatDateDisplay("dd MMM", globalvariable.DateCheckin);
			String todt = Hotel_DateUtilities.formatDateDisplay("dd MMM", globalvariable.DateCheckOut);
			 getActionBar().setSubtitle(
					Html.fromHtml("<font style='normal'  color='#ffffff'>"+getResources().getString(R.string.Stay)+" "+globalvariable.AmountNight+" "+getResources().getString(R.string.Night)+" ("+fromdt+" - "+todt+"), "+globalvariable.AmountRooms+" "+getResources().getString(R.string.Rooms)+", "+getResources().getString(R.string.Adult)+" "+globalvariable.AmountAdults+" </    font>"));
			actionclose.setText(getResources().getString(R.string.Cancel));
		}else{
			Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2 = jsonArraySearch;
			Hotel_Debug.out("jjsonArray8 :: "+Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2.length());
			Hotel_Debug.out("jsonArraySearchArea :: "+jsonArraySearch.length());
			Hotel_FileConfix_GetHotelsAvailable.jsonarraySearch = jsonArraySearch;
			Button_resetdata_fileter.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
			Button_resetdata_fileter.setTextColor(Color.parseColor("#ffffff"));
			checkonLoop = false;
			String fromdt = Hotel_DateUtilities.formatDateDisplay("dd MMM", globalvariable.DateCheckin);
			String todt = Hotel_DateUtilities.formatDateDisplay("dd MMM", globalvariable.DateCheckOut);
			
			 getActionBar().setSubtitle(
					Html.fromHtml("<font style='normal'  color='#ffffff'>"+getResources().getString(R.string.Stay)+" "+globalvariable.AmountNight+" "+getResources().getString(R.string.Night)+" ("+fromdt+" - "+todt+"), "+globalvariable.AmountRooms+" "+getResources().getString(R.string.Rooms)+", "+getResources().getString(R.string.Adult)+" "+globalvariable.AmountAdults+" </    font>"));
			actionclose.setText(getResources().getString(R.string.OK));
		}
	}
	
	/**
	 * Rebuilds the menu on each onStart, and the order of steps matters. SetId must run first,
	 * since every later step uses its views. Settextsetting fills the settings lists, and
	 * Set_Select_Button applies the sort. SetdataFilter prepares the area names and price bounds
	 * that Resuledata reads. All listeners are then set again, replacing the ones from the
	 * previous start. The call to Reset_data_Main_Activity comes last so the fragment sees the
	 * final list.
	 */
	private void Setview_data_Application(){
		SetId();
		Settextsetting();
				
		Set_Select_Button();

        // Skipped when the base list is empty, which leaves the area arrays and price bounds from
        // before in place.
        if(Hotel_Setting_Filter.datajsonFilter_sort_true.length() > 0){
        	SetdataFilter();
        }
        
       Resuledata();
        
		// Each sort button stores its index and re-sorts jsonarrayV2 at once; the fragment shows
		// the new order only after the menu closes through actionclose.
		Button_Star_5_1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select = 0;
				Set_Select_Button();
			}
		});
		
		Button_Star_1_5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select = 1;
				Set_Select_Button();
			}
		});
		
		Button_Price_Low_High.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select = 2;
				Set_Select_Button();
			}
		});
		
		Button_Price_High_Low.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select = 3;
				Set_Select_Button();
			}
		});
		
		Button_Name_A_Z.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select = 4;
				Set_Select_Button();
			}
		});
		
		Button_Name_Z_A.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select = 5;
				Set_Select_Button();
			}
		});
		
		Button_Distance.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select = 6;
				Set_Select_Button();
			}
		});
		
		// Each star button flips its toggle, and Resuledata turns the toggles into rating flags
		// and refilters.
		Button_Star1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Hotel_FileConfix_GetHotelsAvailable.Button_Star1 = !Hotel_FileConfix_GetHotelsAvailable.Button_Star1;	
				Resuledata();
			}
		});
		
		Button_Star2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Hotel_FileConfix_GetHotelsAvailable.Button_Star2 = !Hotel_FileConfix_GetHotelsAvailable.Button_Star2;	
				Resuledata();
			}
		});
		
		Button_Star3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Hotel_FileConfix_GetHotelsAvailable.Button_Star3 = !Hotel_FileConfix_GetHotelsAvailable.Button_Star3;	
				Resuledata();
			}
		});
		
		Button_Star4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Hotel_FileConfix_GetHotelsAvailable.Button_Star4 = !Hotel_FileConfix_GetHotelsAvailable.Button_Star4;	
				Resuledata();
			}
		});
		
		Button_Star5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Hotel_FileConfix_GetHotelsAvailable.Button_Star5 = !Hotel_FileConfix_GetHotelsAvailable.Button_Star5;	
				Resuledata();
			}
		});
		
		// The range bar is set up only on the first onStart of this instance; later starts keep
		// the range and thumbs the user left.
		if(setrangeSeekBarset){
			setrangeSeekBarset = false;
			SetSeekbarPrie();
		}
		
		
		// Distance controls appear only for a location search. LinearLayoutButton_Distance stays
		// visible in both branches, while Button_Distance inside it is hidden for other searches.
		if(globalvariable.SearchByLocation){
			levelSeek.setVisibility(View.VISIBLE);
			maxdistance.setVisibility(View.VISIBLE);
			level_LinearLayoutdistance.setVisibility(View.VISIBLE);
			LinearLayoutButton_Distance.setVisibility(View.VISIBLE);
			Button_Distance.setVisibility(View.VISIBLE);
		}else{
			levelSeek.setVisibility(View.GONE);
			maxdistance.setVisibility(View.GONE);
			level_LinearLayoutdistance.setVisibility(View.GONE);
			Button_Distance.setVisibility(View.GONE);
			LinearLayoutButton_Distance.setVisibility(View.VISIBLE);
		}
		
		
		
		// Acts only when some filter is on. Filter_Check_Area is cleared before SetdataFilter so
		// keepAreaSelection returns an all-false selection. The star toggles are set to true, so
		// the following Resuledata rewrites rating flags 1 to 5 as false and turns the rating
		// filter off. Price bounds go back to the full range before SetSeekbarPrie and Resuledata
		// run.
		Button_resetdata_fileter.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(Hotel_Setting_Filter.Filter_Check_Rating || Hotel_Setting_Filter.checkPrieMin_Filter
						|| Hotel_Setting_Filter.Filter_Check_Area || Hotel_Setting_Filter.distanceCheck){
					Hotel_Setting_Filter.Filter_Check_Area = false;
					SetdataFilter();
				Button_resetdata_fileter.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
				Button_resetdata_fileter.setTextColor(Color.parseColor("#222222"));
				Hotel_FileConfix_GetHotelsAvailable.Button_Star1 = true;
				Hotel_FileConfix_GetHotelsAvailable.Button_Star2 = true;
				Hotel_FileConfix_GetHotelsAvailable.Button_Star3 = true;
				Hotel_FileConfix_GetHotelsAvailable.Button_Star4 = true;
				Hotel_FileConfix_GetHotelsAvailable.Button_Star5 = true;
				
				Hotel_Setting_Filter.Filter_Check_Rating = false;
				Hotel_Setting_Filter.checkPrieMin_Filter = false;
				Hotel_Setting_Filter.Filter_Check_Area = false;
				Hotel_Setting_Filter.distanceCheck = false;
				
				TextView_Area.setText(getResources().getString(R.string.Area));
				TextView_Please_select.setText(getResources().getString(R.string.Please_select));
				
				Hotel_Setting_Filter.Filter_blStar_Rating[0] = false;
				Hotel_Setting_Filter.Filter_blStar_Rating[1] = true;
				Hotel_Setting_Filter.Filter_blStar_Rating[2] = true;
				Hotel_Setting_Filter.Filter_blStar_Rating[3] = true;
				Hotel_Setting_Filter.Filter_blStar_Rating[4] = true;
				Hotel_Setting_Filter.Filter_blStar_Rating[5] = true;
				
				// intValue truncates, so a highest price of 4999.9 gives a bound of 4999.
				Hotel_Setting_Filter.prieMaxValueData = Integer.valueOf(prieMax.intValue());
				Hotel_Setting_Filter.prieMinValueData = Integer.valueOf(prieMin.intValue());
				
				Hotel_Setting_Filter.checkPrieMin_Filter = false;
				// SetSeekbarPrie resets the bar's range and thumbs and registers its listener
				// again before the list is refiltered.
				SetSeekbarPrie();
				Resuledata();
				}
			}
		});
		
		LinearLayout LinearLayout_Area = (LinearLayout)findViewById(R.id.LinearLayout_Area);
		LinearLayout_Area.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Set_Filter_Area();
			}
		});
		
		LinearLayout currency = (LinearLayout)findViewById(R.id.currency);
		currency.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Display names in fixed order. getCurrecyList pairs entry i here with entry i of
				// ListCurreny, so that list must follow the same order and hold no more than these
				// eight entries.
				NameCurrencyS = new String[] { 
					getString(R.string.Australiandollar),
					getString(R.string.eur),
					getString(R.string.GBP),
					getString(R.string.HKD),
					getString(R.string.JPY),
					getString(R.string.SGD),
					getString(R.string.THB),
					getString(R.string.USD)
					};
				
				listCurenncy = getListCurrecyList();
				String title = getResources().getString(R.string.Currency);
				// The dialog opens with the entry whose Name matches the saved currency already
				// selected.
				int position = Hotel_Util.getSelecteedItems(
						globalvariable.myCurrency.get("Name").toString(),
						globalvariable.ListCurreny);
				postion = position;
				dialogShow(listCurenncy,TAG_CURRENCY,title,position);
			}
		});
		
		LinearLayout linearLayoutLanguage = (LinearLayout)findViewById(R.id.linearLayoutLanguage);
		linearLayoutLanguage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// listLanguage is filled by Settextsetting, which runs before this listener can
				// fire.
				String title = getResources().getString(R.string.Language);
				int position = Hotel_Util.getSelecteedItems(
						globalvariable.myLnag.get("Name").toString(), 
						globalvariable.ListLanguages);
				postion = position;
				dialogShow(listLanguage,TAG_LANGUAGE,title,position);
			}
		});
		
		LinearLayout linearLayoutDistance_Unit = (LinearLayout)findViewById(R.id.linearLayoutDistance_Unit);
		linearLayoutDistance_Unit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same pattern for the distance unit, using listDistance from Settextsetting and
				// the saved distance Name.
				String title = getResources().getString(R.string.Distance_Unit);
				int position = Hotel_Util.getSelecteedItems(
						globalvariable.myDistance.get("Name").toString(), 
						globalvariable.ListDistnace);
				postion = position;
				dialogShow(listDistance,TAG_DISTANCE,title,position);
			}
		});
		
		actionclose.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closing through this button goes through toggleMenu, which can rebuild the
				// result fragment; filterbutton only toggles.
				toggleMenu(v);
			}
		});
		
		LinearLayout favroitesactivity = (LinearLayout) findViewById(R.id.favroitesactivity);
		favroitesactivity.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Favourites and recent views open on top of this activity; returning calls
				// onStart again and rebinds everything.
				Intent myi = new Intent(Slidingmenu_Filter_Hotel_2.this, Hotel_FavroitesActivity.class);
				startActivity(myi);
			}
		});
		
		LinearLayout recentviewactivity = (LinearLayout) findViewById(R.id.recentviewactivity);
		recentviewactivity.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent myi = new Intent(Slidingmenu_Filter_Hotel_2.this, Hotel_RecentViewActivity.class);
				startActivity(myi);
			}
		});
		
		// If the menu is open this only closes it; otherwise it rebuilds the result fragment from
		// jsonarrayV2.
		Reset_data_Main_Activity();
	}
	
	/**
	 * Sets every menu label from resources and reloads the language and distance lists. It maps
	 * the saved currency code to its display name; an unknown code falls back to "THB  " followed
	 * by the THB name. The dialog OK handler calls it again so labels follow a new choice before
	 * the restart.
	 */
	private void Settextsetting(){
		Reset_all_filters.setText(getResources().getString(R.string.Filter));
		Button_resetdata_fileter.setText(getResources().getString(R.string.Reset_all_filters));
		actionclose.setText(getResources().getString(R.string.Cancel));
		
		listCurenncy = new ArrayList<Object>();
		listLanguage = new ArrayList<Object>();
		listDistance = new ArrayList<Object>();
		
		listLanguage = Hotel_Util.getListLanguageName();
		listDistance = Hotel_Util.getListDistance(this);
		
		String lnagName = (String) globalvariable.myLnag.get("Name");
        String currencyName = (String) globalvariable.myCurrency.get("Currency");
        String distanceName = (String) globalvariable.myDistance.get("Name");
        
        Hotel_Debug.out(currencyName);
        String setcurrencyName = "";
        if(currencyName.equals("AUD")){
        	setcurrencyName = getString(R.string.Australiandollar);
        }else if(currencyName.equals("EUR")){
        	setcurrencyName = getString(R.string.eur);
        }else if(currencyName.equals("GBP")){
        	setcurrencyName = getString(R.string.GBP);
        }else if(currencyName.equals("HKD")){
        	setcurrencyName = getString(R.string.HKD);
        }else if(currencyName.equals("JPY")){
        	setcurrencyName = getString(R.string.JPY);
        }else if(currencyName.equals("SGD")){
        	setcurrencyName = getString(R.string.SGD);
        }else if(currencyName.equals("THB")){
        	setcurrencyName = getString(R.string.THB);
        }else if(currencyName.equals("USD")){
        	setcurrencyName = getString(R.string.USD);
        }else{
        	setcurrencyName = "THB  "+getString(R.string.THB);
        }
        
        String setDistance_Unit = "";
        // A null name or a single space means Kilometer, "Mile" means Mile, and any other value
        // also falls back to Kilometer.
        if(distanceName == null || distanceName.equals(" ")){
        	setDistance_Unit = getString(R.string.Kilometer);
        }else{
        	if(distanceName.equals("Mile")){
        		setDistance_Unit = getString(R.string.Mile);
        	}else{
        		setDistance_Unit = getString(R.string.Kilometer);
        	}
        }
        
		nameCurrencyTextView.setText(setcurrencyName);
		textViewLanguage.setText(lnagName);
		textDistance_Unit.setText(setDistance_Unit);
		
		Button_Star_5_1.setText(getResources().getString(R.string.Star_5_1));
		Button_Star_1_5.setText(getResources().getString(R.string.Star_1_5));
		Button_Price_Low_High.setText(getResources().getString(R.string.Price_Low_High));
		Button_Price_High_Low.setText(getResources().getString(R.string.Price_High_Low));
		Button_Name_A_Z.setText(getResources().getString(R.string.Name_A_Z));
		Button_Name_Z_A.setText(getResources().getString(R.string.Name_Z_A));
		Button_Distance.setText(getResources().getString(R.string.Distance));
		
		TextView_Setting.setText(getResources().getString(R.string.Setting));
		TextView_Currency.setText(getResources().getString(R.string.Currency));
		TextView_Language.setText(getResources().getString(R.string.Language));
		TextView_Distance_Unit.setText(getResources().getString(R.string.Distance_Unit));
		TextView_Favorites.setText(getResources().getString(R.string.Favorites));
		TextView_Recently_viewed.setText(getResources().getString(R.string.Recently_viewed));
		TextView_Sort_by.setText(getResources().getString(R.string.Sort_by));
		TextView_Filter.setText(getResources().getString(R.string.Star_Rating));
		TextView_Area.setText(getResources().getString(R.string.Area));
		TextView_Please_select.setText(getResources().getString(R.string.Please_select));
		// A stored maximum of 0 means no price has been chosen yet; backandroid sets it to 0 when
		// leaving.
		if(Hotel_Setting_Filter.prieMaxValueData == 0){
			maxValueprie.setText(getResources().getString(R.string.Please_select));
		}else{
			maxValueprie.setText(""+showPrice(intToDouble(Hotel_Setting_Filter.prieMaxValueData)));
		}
	}
	
	/**
	 * Derives the area list, the price bounds and the nearest distance from the base list. It then
	 * sets the upper price bound to the full maximum unless a price filter is active.
	 */
	private void SetdataFilter(){
		// myList has one slot per base hotel. A hotel without areaName stores "" instead of null,
		// because the case-insensitive bubble sort that follows compares every slot.
		Hotel_Setting_Filter.myList = new String[Hotel_Setting_Filter.datajsonFilter_sort_true.length()];
		try {
			for (int i = 0; i < Hotel_Setting_Filter.datajsonFilter_sort_true.length(); i++) {
				JSONObject c = Hotel_Setting_Filter.datajsonFilter_sort_true.getJSONObject(i);
	                	String areaName;
						try {
							areaName = c.getString("areaName");
						} catch (JSONException e) {
							areaName = "";
							e.printStackTrace();
						}
	                	Hotel_Setting_Filter.myList[i] = areaName;
	           }
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		
		// Sorting before removing duplicates gives an alphabetical area list. For ["b","A","b"]
		// the sort gives ["A","b","b"] and the dedupe gives ["A","b"]. The dedupe is
		// case-sensitive, so "a" and "A" both stay.
		sortStringBubble(Hotel_Setting_Filter.myList);
		
		Hotel_Debug.out("myListHotel :: "+Hotel_Setting_Filter.myList.length);
		if(Hotel_Setting_Filter.myList.length != 0){
			String[] areaNames = removeDuplicates(Hotel_Setting_Filter.myList);
			// bl_Area is a fresh array of the same length as myListArea_name. While the area
			// filter is on, selections are kept by name; otherwise they are cleared. Both arrays
			// are indexed by the same i in Set_Filter_Area and Resuledata. An empty base leaves
			// the previous arrays in place.
			Hotel_Setting_Filter.bl_Area = keepAreaSelection(areaNames);
			Hotel_Setting_Filter.myListArea_name = new String[areaNames.length];
			Hotel_Setting_Filter.myListArea_name = areaNames;
		}
		
		try {
			// Reads the first and last entries as lowest and highest, which relies on
			// price_todayASC being sorted ascending by price. If it is empty, getJSONObject
			// throws, the exception is caught and the old values stay.
			prieMin = getPriceToday(Hotel_FileConfix_GetHotelsAvailable.price_todayASC.getJSONObject(0));
			prieMax = getPriceToday(Hotel_FileConfix_GetHotelsAvailable.price_todayASC.getJSONObject(Hotel_FileConfix_GetHotelsAvailable.price_todayASC.length()-1));
			Log.d("Check prieMax prieMin", prieMin+"   "+prieMax);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// MinDistination takes the first entry of sortDistination, which is the nearest hotel when
		// that array is sorted ascending; it stays 0.0 if the read fails.
		if (globalvariable.SearchByLocation) {
			Double Distination = 0.0;
			
			try {
				Distination = Hotel_FileConfix_GetHotelsAvailable.sortDistination
						.getJSONObject(0).getDouble("Distination");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			MinDistination = Distination;
		 }
		
		// While a price filter is on, the user's chosen maximum is kept rather than reset to the
		// full maximum.
		if(!Hotel_Setting_Filter.checkPrieMin_Filter){
			Hotel_Setting_Filter.prieMaxValueData = Integer.valueOf(prieMax.intValue());
		}
		
	}
	
	/**
	 * Maps the old area selection onto a new name list by name. With old names [A,B,C], old
	 * selection [F,T,F] and new names [B,C,D], the result is [T,F,F]. The inner loop stops at the
	 * shorter of the two old arrays, so unequal lengths never index past either one. When the area
	 * filter is off, every entry is false.
	 */
	private static boolean[] keepAreaSelection(String[] areaNames){
		boolean[] selected = new boolean[areaNames.length];
		if(!Hotel_Setting_Filter.Filter_Check_Area){
			return selected;
		}
		for (int i = 0; i < areaNames.length; i++) {
			for (int j = 0; j < Hotel_Setting_Filter.myListArea_name.length && j < Hotel_Setting_Filter.bl_Area.length; j++) {
				if(Hotel_Setting_Filter.bl_Area[j] && areaNames[i].equals(Hotel_Setting_Filter.myListArea_name[j])){
					selected[i] = true;
				}
			}
		}
		return selected;
	}
	
	/**
	 * Writes the price label, sets the bar's range from the stored min and max, places the thumbs
	 * at prieMin and prieMax, and registers the change listener. A stored maximum of 0 shows
	 * "Please select" instead of a range.
	 */
	private void SetSeekbarPrie(){
		if(Hotel_Setting_Filter.prieMaxValueData == 0){
			maxValueprie.setText(getResources().getString(R.string.Please_select));
		}else{
			maxValueprie.setText(""+showPrice(intToDouble(prieMin.intValue())) + " -  " + showPrice(intToDouble(Hotel_Setting_Filter.prieMaxValueData)));
		}
		Hotel_Debug.out("prieMinValueData :: "+ Hotel_Setting_Filter.prieMinValueData);
		Hotel_Debug.out("prieMaxValueData :: "+Hotel_Setting_Filter.prieMaxValueData);
		
		rangeSeekBar.setRangeValues(Hotel_Setting_Filter.prieMinValueData, Hotel_Setting_Filter.prieMaxValueData);
		rangeSeekBar.setSelectedMinValue(prieMin.intValue());
		rangeSeekBar.setSelectedMaxValue(prieMax.intValue());
        // On every thumb move both stored bounds are overwritten. If the thumbs still cover the
        // full range, with max at least prieMax and min at most prieMin, the price filter is
        // turned off; otherwise it is turned on. Resuledata then refilters. Example: prieMin 800
        // and prieMax 5000, dragged to 1000–5000, turns the filter on.
        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
            	Hotel_Setting_Filter.prieMaxValueData = maxValue;
            	Hotel_Setting_Filter.prieMinValueData = minValue;
            	if(Hotel_Setting_Filter.prieMaxValueData >= Integer.valueOf(prieMax.intValue()) && Hotel_Setting_Filter.prieMinValueData <= prieMin.intValue()){
            		Hotel_Setting_Filter.checkPrieMin_Filter = false;
            		// A minimum below prieMin is shown as prieMin, so the label never goes below
            		// the cheapest hotel.
            		if(Hotel_Setting_Filter.prieMinValueData < prieMin.intValue()){
                		maxValueprie.setText(""+showPrice(intToDouble(prieMin.intValue())) + " -  " + showPrice(intToDouble(Hotel_Setting_Filter.prieMaxValueData)));
                	}else{
                		maxValueprie.setText(""+showPrice(intToDouble(Hotel_Setting_Filter.prieMinValueData)) + " -  " + showPrice(intToDouble(Hotel_Setting_Filter.prieMaxValueData)));
                	}
            	}else{
            		Hotel_Setting_Filter.checkPrieMin_Filter = true;
            		maxValueprie.setText(""+showPrice(intToDouble(minValue)) + " -  " + showPrice(intToDouble(maxValue)));
            	}
            	Resuledata();
            }
        });
	}
	
	/**
	 * Shows a single-choice dialog for one setting. On OK the chosen entry is saved through prefs
	 * and loaded back into globalvariable, so the stored copy becomes the current one. Then the
	 * labels and fragment are refreshed and the activity finishes and restarts with its own intent
	 * to redraw under the new setting. Cancel saves nothing, though postion keeps the last tap.
	 */
	private void dialogShow(
			ArrayList<Object> thisArray,
			int tag, 
			String title,
			int position) {
        // Every list entry must be a CharSequence such as a String, or toArray throws
        // ArrayStoreException.
        final CharSequence[] items = thisArray.toArray(new CharSequence[thisArray.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        // Button labels are fixed English text, not string resources.
        String positiveText = "OK";
        String negativeText = "Cancel";
        builder.setSingleChoiceItems(items, position,new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int position) {
                	// Records each tap; the OK handler reads postion, not the index of the button
                	// it was given.
                	postion = position;
                }
        })
        .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	
            	if(tag == TAG_CURRENCY){
						 
						Map myCurrency = globalvariable.ListCurreny.get(postion);
						prefs.saveDataHashMap(Slidingmenu_Filter_Hotel_2.this, myCurrency, "Currency");
						globalvariable.myCurrency = prefs.loadDataHashMap(Slidingmenu_Filter_Hotel_2.this, "Currency");
			              
					 }else if(tag == TAG_LANGUAGE){
						 // A language change also applies the new locale, copies the current
						 // currency and language fields into this activity's public fields, and
						 // writes them through UpdateData. UpdateData reads those fields, so they
						 // must be assigned before it runs.
						 Map myLnag = globalvariable.ListLanguages.get(postion);
						 prefs.saveDataHashMap(Slidingmenu_Filter_Hotel_2.this, myLnag,"Languge");
						 globalvariable.myLnag = prefs.loadDataHashMap(getApplicationContext(),"Languge");
						 LocaleHelper.setLocale(CMApplication.getContext(), globalvariable.myLnag.get("Locale").toString());
						 
						 Currency = globalvariable.myCurrency.get("Currency").toString();
						 CurrencyID = globalvariable.myCurrency.get("ID").toString();
						 CurrencyName = globalvariable.myCurrency.get("Name").toString();
						 CurrencySign = globalvariable.myCurrency.get("Sign").toString();
						
						 lang = globalvariable.myLnag.get("Locale").toString();
						 LangID = globalvariable.myLnag.get("ID").toString();
						 LangName = globalvariable.myLnag.get("Name").toString();
						 LangKey = globalvariable.myLnag.get("Key").toString();


						 Hotel_Debug.out("langApp : "+lang);
						 UpdateData();
						 Hotel_FileConfix_GetHotelsAvailable.SelectedLocale = globalvariable.myLnag.get("Locale").toString();
						 
					 }else if(tag == TAG_DISTANCE){
						 Map myDistance = globalvariable.ListDistnace.get(postion);
						 prefs.saveDataHashMap(Slidingmenu_Filter_Hotel_2.this, myDistance,"Distance");
						 globalvariable.myDistance = prefs.loadDataHashMap(Slidingmenu_Filter_Hotel_2.this, "Distance");
					 }
            	Settextsetting();
            	
           		FragmentManager fragmentManager = Slidingmenu_Filter_Hotel_2.this.getSupportFragmentManager();
                 android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                 Hotel_Debug.out("LogThispage1");
                 FragmentMain_slidingmenuFilter_Hotel_2 fragment = new FragmentMain_slidingmenuFilter_Hotel_2();
                 fragmentTransaction.replace(R.id.activity_main_content_fragment, fragment);
                 fragmentTransaction.commit();
                 
                 // finish followed by startActivity with the same intent restarts the screen so
                 // labels and resources load again under the new locale or currency.
                 finish();
                 startActivity(getIntent());
            }
        })
        .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
	}
	
	/**
	 * Toggles the menu, then rebuilds the result fragment when the sort choice differs from the
	 * one last applied or a filter ran since the last rebuild. It records the applied choice and
	 * sets checkonLoop back to true, so closing again without changes does not rebuild. When the
	 * menu was open, the toggle closes it, and Reset_data_Main_Activity then sees it closed and
	 * rebuilds.
	 */
	public void toggleMenu(View v) {
		mainLayout.toggleMenu();
		if(Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select_ !=
				Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select || !checkonLoop){
			
			Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select_ =
					Hotel_FileConfix_GetHotelsAvailable.checkOnclick_Button_select;
			checkonLoop = true;
			Reset_data_Main_Activity();
		}
		
	}
	
	/**
	 * Called with the menu open, it only closes the menu. With the menu closed, it sets check_data
	 * to 1 for an empty result or 2 otherwise, so the fragment can tell the two apart, and then
	 * replaces the content fragment with a new instance.
	 */
	private void Reset_data_Main_Activity(){
		if (mainLayout.isMenuShown()){
				mainLayout.toggleMenu();
		} else {
			
	        	int Resulecheck = 0;
	        	if(Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2.length() == 0){
	        		Hotel_Debug.out("jjsonArrayS10 :: "+Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2.length());
	        		Resulecheck = 1;
	        	}else{
	        		Resulecheck = 2;
	        	}
	        	
	        	Hotel_FileConfix_GetHotelsAvailable.check_data = Resulecheck;
	        	 Hotel_Debug.out("jsonarrayV2checkValue :: "+Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2.length());
	        		FragmentManager fragmentManager = getSupportFragmentManager();
	                android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	                Hotel_Debug.out("LogThispage2");
	                FragmentMain_slidingmenuFilter_Hotel_2 fragment = new FragmentMain_slidingmenuFilter_Hotel_2();
	                fragmentTransaction.replace(R.id.activity_main_content_fragment, fragment);
	                fragmentTransaction.commit();
	               				
		}
	}
	
	/**
	 * Multi-choice dialog of area names shown against bl_Area itself, so each tap writes straight
	 * into bl_Area before OK or Cancel is pressed. The title shows the current result count.
	 */
	private void Set_Filter_Area(){
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getResources().getString(R.string.Area)+"( "+Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2.length()+" )");
		
		alt_bld.setMultiChoiceItems(Hotel_Setting_Filter.myListArea_name, Hotel_Setting_Filter.bl_Area,
		    new DialogInterface.OnMultiChoiceClickListener() {
		       public void onClick(DialogInterface dialog, int position,
		       boolean isChecked) {
		    	   Hotel_Setting_Filter.bl_Area[position] = isChecked;
		       }
		    });
		
		alt_bld.setPositiveButton(getResources().getString(R.string.OK),
			    new DialogInterface.OnClickListener() {
			       public void onClick(DialogInterface dialog, int which) {
			    	   // Joins the selected names with commas for the label: names [A,B,C] with
			    	   // selection [T,F,T] give "A,C". Filter_blStar_Area is assigned the same
			    	   // array object as bl_Area. With nothing selected, the label scrolls as a
			    	   // marquee and the area filter turns off. Either way Resuledata refilters.
			    	   String selectItem = null;
			    	   boolean check = false;
			    	   int counts = 0;
			    	   for(int i = 0; i<Hotel_Setting_Filter.bl_Area.length; i++){
			    		   if(Hotel_Setting_Filter.bl_Area[i]){
			    			   check = true;
			    			   if(counts == 0){
			    				   selectItem =  Hotel_Setting_Filter.myListArea_name[i];
			    			   }else{
			    				   selectItem= selectItem +","+Hotel_Setting_Filter.myListArea_name[i]; 
			    			   }
			    			   counts ++;
			    		   }
			    		   Hotel_Debug.out("ThisHereeeee :: "+Hotel_Setting_Filter.myListArea_name[i]+"  status :: "+ Hotel_Setting_Filter.bl_Area[i]);
			    	   }
			    	   
			    	   if(check){
			    		   TextView_Please_select.setText(selectItem);
			    		   Hotel_Setting_Filter.Filter_blStar_Area = Hotel_Setting_Filter.bl_Area;
			    		   Hotel_Setting_Filter.Filter_Check_Area = true;
			    	   }else{
			    		   TextView_Please_select.setSingleLine();
			    		   TextView_Please_select.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			    		   TextView_Please_select.setHorizontallyScrolling(true);
			    		   TextView_Please_select.setSelected(true);
			    		   TextView_Please_select.setText(getResources().getString(R.string.Please_select));
			    		   Hotel_Setting_Filter.Filter_Check_Area = false;
			    	   }
			    	   Resuledata();
			       }
			    });
			
			alt_bld.setNegativeButton(getResources().getString(R.string.Cancel),
			    new DialogInterface.OnClickListener() {
				
			       public void onClick(DialogInterface dialog, int which) {
			       }
			    });
			alt_bld.show();
	}
	
	/**
	 * Builds entries as the currency code, three spaces, then the display name at the same index
	 * in NameCurrencyS. That array must already be filled, which the currency click handler does
	 * just before calling this.
	 */
	public static ArrayList<Object> getListCurrecyList() {
        Hotel_Global gloabl = Hotel_Global.getInstance();
        ArrayList<Object> listCurrency = new ArrayList<Object>();
        for(int i = 0;i < gloabl.ListCurreny.size();i++){
        	Map item = gloabl.ListCurreny.get(i);
        	listCurrency.add(item.get("Currency").toString()+"   "+NameCurrencyS[i]);
        }
        return listCurrency;
    }
	
	/**
	 * Reads "price" as text, strips thousands separators and parses it, so "1,250.50" becomes
	 * 1250.5. A missing key is caught and gives 0.0. A value that is still not numeric makes
	 * Double.parseDouble throw NumberFormatException, which is not caught here.
	 */
	public Double getPriceToday(JSONObject c) {
		String PriceToday = "";
		Double pricetoday2 = 0.0;
		try {
			PriceToday = c.getString("price");
			PriceToday = PriceToday.replace(",", "");
			pricetoday2 = Double.parseDouble(PriceToday);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pricetoday2;
	}
	
	/**
	 * Builds the shown price string: the per-night value goes through RateCurency.change with
	 * "USD" and is prefixed by the saved currency code. For a total of 3000 over 3 nights, 1000 is
	 * passed to RateCurency.change.
	 */
	private String showPrice(Double xprice) {
        Double price = xprice;
        String _currency = (String) globalvariable.myCurrency.get("ID");
        Hotel_Debug.out(_currency);
        // Convert price to per night
        price = price / globalvariable.AmountNight;
        String currency = (String) globalvariable.myCurrency.get("Currency");
        Integer.parseInt(_currency);
    
        return currency+" "+RateCurency.change(price,"USD");
	}
	
	 /**
	  * Widens an int to double so stored integer bounds can go through showPrice.
	  */
	 public static double intToDouble(int n) {
	     return new Integer(n).doubleValue();
	   }
	 
	 /**
	  * Sorts the array in place, ignoring case, repeating passes until one makes no swap. Equal
	  * neighbours are never swapped, so entries that differ only in case keep their order. A null
	  * entry would throw NullPointerException at compareToIgnoreCase.
	  */
	 public static void sortStringBubble(String[] data) {
         boolean doMore = true;
         while (doMore) {
         doMore = false; // assume this is our last pass over the data
         for (int i = 0; i < data.length - 1; i++) {
          if (data[i].compareToIgnoreCase(data[i + 1]) > 0) {
           String temp = data[i]; // swap the two elements
           data[i] = data[i + 1];
           data[i + 1] = temp;
           doMore = true; // after a swap, we must do one more pass
          }
         }
         }
	 }
	 
	 /**
	  * Drops repeats while keeping the order in which each value first appears, using a
	  * LinkedHashSet. The comparison is case-sensitive.
	  */
	 public static String[] removeDuplicates(String[] str) {
		    Set<String> mySet = new LinkedHashSet<String>();
		    for (String s : str) {
		        mySet.add(s);
		    }
		    String[] newData = new String[mySet.size()];
		    int i = 0;
		    for (String s : mySet)
		        newData[i++] = s;
		    return newData;
		}
	 
	 /**
	  * Finds the platform view with id "action_bar_container" by name; the result may be null if
	  * the platform has no view with that id.
	  */
	 public View getActionBarView() {
	        Window window = getWindow();
	        View v = window.getDecorView();
	        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
	        return v.findViewById(resId);
	 }
	 
	 /**
	  * Updates database row "1" with the current language and currency fields. Only when the
	  * update reports success is the shared Lang changed; otherwise it logs and leaves Lang as it
	  * was.
	  */
	 public void UpdateData(){
		 boolean isInserted = myDb.updateData(
	 			"1",
             lang,
             CurrencyID,
             Currency,
             CurrencyName,
             CurrencySign,
             LangID,
             LangName,
             LangKey);
		 	if(isInserted == true){
		 		Hotel_FileConfix_GetHotelsAvailable.Lang = lang;
		 	}else{
		 		Hotel_Debug.out("Datanotup"+lang);
		 	}
	 }
	 
	/**
	 * The first back press closes an open menu; the next one clears the filters and finishes.
	 */
	@Override
	public void onBackPressed() {
		if (mainLayout.isMenuShown()){
			mainLayout.toggleMenu();
		} else {
			backandroid();	
		}
	}
	 
	/**
	 * The filter item only closes an open menu and never opens it; home behaves like back.
	 * Returning true marks every item as handled, including ones with no case here.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int id = item.getItemId();
		
		switch (id) {
			case R.id.action_filter:
				if (mainLayout.isMenuShown()) mainLayout.toggleMenu();
				break;
			case android.R.id.home:
				if (mainLayout.isMenuShown()) {
					mainLayout.toggleMenu();
				} else {
					backandroid();	
				}
				break;
		}
		return true;
	}
	
	/**
	 * Puts every shared filter value back to its default so the next search starts unfiltered. The
	 * area arrays are emptied, all star toggles set to unselected, every filter flag turned off,
	 * the price bounds set to 0 (so the price label reads "Please select") and the distance
	 * threshold set to 100. Then the activity finishes.
	 */
	private void backandroid(){
		Hotel_FileConfix_GetHotelsAvailable.checkAnimation_check_view = 0;
		Hotel_Setting_Filter.bl_Area = new boolean[0];
		Hotel_Setting_Filter.myListArea_name = new String[0];
		resultAll = new JSONArray();
		Button_resetdata_fileter.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
		Button_resetdata_fileter.setTextColor(Color.parseColor("#222222"));
		Hotel_FileConfix_GetHotelsAvailable.Button_Star1 = true;
		Hotel_FileConfix_GetHotelsAvailable.Button_Star2 = true;
		Hotel_FileConfix_GetHotelsAvailable.Button_Star3 = true;
		Hotel_FileConfix_GetHotelsAvailable.Button_Star4 = true;
		Hotel_FileConfix_GetHotelsAvailable.Button_Star5 = true;
		
		Hotel_Setting_Filter.Filter_Check_Rating = false;
		Hotel_Setting_Filter.checkPrieMin_Filter = false;
		Hotel_Setting_Filter.Filter_Check_Area = false;
		Hotel_Setting_Filter.distanceCheck = false;
		
		TextView_Area.setText(getResources().getString(R.string.Area));
		TextView_Please_select.setText(getResources().getString(R.string.Please_select));
		
		Hotel_Setting_Filter.Filter_blStar_Rating[0] = false;
		Hotel_Setting_Filter.Filter_blStar_Rating[1] = true;
		Hotel_Setting_Filter.Filter_blStar_Rating[2] = true;
		Hotel_Setting_Filter.Filter_blStar_Rating[3] = true;
		Hotel_Setting_Filter.Filter_blStar_Rating[4] = true;
		Hotel_Setting_Filter.Filter_blStar_Rating[5] = true;
		
		Hotel_Setting_Filter.prieMaxValueData = 0;
		Hotel_Setting_Filter.prieMinValueData = 0;
		
		Hotel_Setting_Filter.checkPrieMin_Filter = false;
		Hotel_Setting_Filter.distanceCheck = false;
		
		// Default distance threshold; the distance stage in Resuledata still needs distanceCheck
		// and a location search before it uses this.
		Hotel_Setting_Filter.distanceMinValueData = 100;
		
		Hotel_Setting_Filter.getdata_List_all = false;
		Hotel_Setting_Filter.getdata_List_all_prie = false;
		checkonBackPressed = false;
        finish();
	}
	
	/**
	 * Runs after onCreate and again on every return, for example from favourites. It dismisses any
	 * progress HUD still showing, resets the leave flag and rebuilds all views and listeners
	 * through Setview_data_Application.
	 */
	@Override
    protected void onStart() {
        super.onStart();
        if(mProgressHUD != null && mProgressHUD.isShowing()){
        	mProgressHUD.dismiss();
        	mProgressHUD = null;
        }
        
        Hotel_Setting_Filter.check_onclick_intent = 0;
        Setview_data_Application();
	}
	
	/**
	 * Marks that the user left through the home key; onStart and SetId set the flag back to 0.
	 */
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		Hotel_Setting_Filter.check_onclick_intent = 1;
	}
	
	
}
