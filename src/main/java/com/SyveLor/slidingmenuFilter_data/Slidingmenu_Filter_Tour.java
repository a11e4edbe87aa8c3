/*
 * Lets the user narrow and reorder the tour list before returning to it. onCreate builds a price
 * range seek bar, a grid of toggle buttons with one per distinct inspiration ID gathered from all
 * tours, and two price-sort buttons. Every choice is written to static fields of
 * Hotel_FileConfix_GetHotelsAvailable and Flights_FileConfix: the price bounds, TourListTypeID,
 * the button flag arrays and the sorted tour lists. Those fields are how the choices outlive this
 * activity; the apply button and the action bar item then start Tour_List and finish. Price labels
 * go through RateCurency and formatterbuble, which depend on the first tour's currency and the
 * user's currency in Hotel_Global.
 */
package com.SyveLor.slidingmenuFilter_data;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvezo.SyveLor.CMApplication;
import com.cyvezo.SyveLor.Flights_FileConfix;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable;
import com.cyvezo.SyveLor.Hotel_Global;
import com.cyvezo.SyveLor.Hotel_UtilSorting;
import com.cyvezo.SyveLor.Hotel_UtiltiesCurrency;
import com.cyvezo.SyveLor.R;
import com.cyvezo.SyveLor.Tour_List;
import com.cyvezo.SyveLor.toursAvailable;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views and the flags in its own fields are rebuilt on each onCreate; a selection survives between
 * openings only through the static fields it writes.
 */
public class Slidingmenu_Filter_Tour extends FragmentActivity   {

	private LinearLayout additem ;
	private Button reset ;
	private int count = 0;
	private int index = 1;
	private RangeSeekBar<Integer> rangeSeekBar ;
	private TextView minValuedistance , maxValuedistance ;
	//Sort
	private Button Button_Star_5_1 ,Button_Star_5,Button_S ,Button_St,Button_Star_2,Button_Star_2_5 ;
	private LinearLayout clickPriceleft,clickPriceright ;
	public static int[] data; 
	private boolean check = false ;
	/**
	 * Singleton whose myCurrency map supplies the "Currency" label prefix and the "ID" of the
	 * user's currency for rate lookups.
	 */
	private Hotel_Global globalvariableHotel;
	private Boolean type1c = false ;
	private Boolean type2c = false  ;
	private List<Object> allSection;

	/**
	 * Builds every view and listener in one pass. It needs toursAvailableData to hold at least one
	 * tour, because both the tag seeding and RateCurency read index 0.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tour_activity_main_slidingmenufilter);
		getActionBar(); 
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);		
		getActionBar().setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		// The title is wrapped in an HTML font tag so it renders in white on the blue bar set on
		// the next line.
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Reset_all_filters) + "</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

		globalvariableHotel = Hotel_Global.getInstance();
		allSection = new ArrayList<Object>();
		List<Integer> vals = new ArrayList<Integer>();
		List<String> a_tag = new ArrayList<String>();

		// The seek bar is created in code and placed inside the level_seekprie frame rather than
		// inflated from the layout.
		rangeSeekBar = new RangeSeekBar<Integer>(this);
		FrameLayout layout = (FrameLayout) findViewById(R.id.level_seekprie);
		layout.addView(rangeSeekBar); 
		// Each opening sets the stored upper bound back to the full maximum, so an earlier upper
		// choice is not carried over, while TourSeekbarPriceMin keeps its stored value.
		Hotel_FileConfix_GetHotelsAvailable.TourSeekbarPriceMax = Hotel_FileConfix_GetHotelsAvailable.TourPriceMax ;
		minValuedistance = (TextView) findViewById(R.id.minValuedistance);
		maxValuedistance = (TextView) findViewById(R.id.maxValuedistance);

		Button_St = (Button)findViewById(R.id.Button_St);
		Button_S = (Button)findViewById(R.id.Button_S);
		// Applies the filters. The choices already sit in static fields, so starting Tour_List and
		// finishing this screen is all that is needed.
		Button_St.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Slidingmenu_Filter_Tour.this, Tour_List.class);
				startActivity(intent);
				finish();
			}
		});

		// Resets the filters: it removes selected type IDs from TourListTypeID and sets the bounds
		// to 0 and the full maximum. It then starts a fresh copy of this activity and finishes the
		// current one, so onCreate rebuilds the buttons and labels from the reset fields.
		Button_S.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int k = 0; k <= 3; k++) {
					for (int i = 0; i < Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.size(); i++) {
						Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.remove(i);
					}
				}
				Hotel_FileConfix_GetHotelsAvailable.TourSeekbarPriceMax = Hotel_FileConfix_GetHotelsAvailable.TourPriceMax;
				Hotel_FileConfix_GetHotelsAvailable.TourSeekbarPriceMin = 0;
				Intent intent = new Intent(Slidingmenu_Filter_Tour.this, Slidingmenu_Filter_Tour.class);
				startActivity(intent);
				finish();
			}
		});
		Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.toursAvailableFilterrr:" + Hotel_FileConfix_GetHotelsAvailable.toursAvailableFilter.size());
		// Each label is the currency name from UnitCurrency, a space, and the stored bound
		// converted by RateCurency and then formatted by formatterbuble.
		maxValuedistance.setText(UnitCurrency() + " "+ formatterbuble(RateCurency(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.TourSeekbarPriceMax))) );
		minValuedistance.setText(UnitCurrency() + " "+ formatterbuble(RateCurency(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.TourSeekbarPriceMin))));
		//		Set the range
		rangeSeekBar.setRangeValues(0, (int)Hotel_FileConfix_GetHotelsAvailable.TourPriceMax);

		rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
				// Each drag writes the raw bar values into the shared bounds, then refreshes both
				// labels through the same conversion used at start-up.
				Hotel_FileConfix_GetHotelsAvailable.TourSeekbarPriceMax = maxValue;
				Hotel_FileConfix_GetHotelsAvailable.TourSeekbarPriceMin = minValue;
				Double valmaxValue= maxValue.doubleValue();
				Double valminValue= minValue.doubleValue();
				maxValuedistance.setText(UnitCurrency() + " "+ formatterbuble(RateCurency(valmaxValue)));
				minValuedistance.setText(UnitCurrency() + " "+ formatterbuble(RateCurency(valminValue)));

				Hotel_Debug.out("minValue::" + minValue);
				Hotel_Debug.out("maxValue::" + maxValue); 
			}
		});

		// Seeds vals with IDs and a_tag with names from the first tour's inspirations. The two
		// lists stay index-aligned, so a_tag.get(k) always names vals.get(k).
		for (int i = 0; i < Hotel_FileConfix_GetHotelsAvailable.toursAvailableData.get(0).getInspirations().size(); i++) {
			vals.add(Hotel_FileConfix_GetHotelsAvailable.toursAvailableData.get(0).getInspirations().get(i).getId());
			a_tag.add(Hotel_FileConfix_GetHotelsAvailable.toursAvailableData.get(0).getInspirations().get(i).getName());
		}

		// Walks every tour's inspirations and appends any ID not yet in vals, together with its
		// name. For example, tours with IDs [3, 7] and [7, 9] yield vals [3, 7, 9].
		for (int i = 0; i < Hotel_FileConfix_GetHotelsAvailable.toursAvailableData.size(); i++) {
			Hotel_Debug.out("Index::"+i);
			for (int j = 0; j < Hotel_FileConfix_GetHotelsAvailable.toursAvailableData.get(i).getInspirations().size(); j++) {
				int size = vals.size();
				Hotel_Debug.out("size::"+size);
				// Reset for each inspiration. Without it, one earlier match would stop every later
				// new ID from being added.
				check = false;
				for (int k = 0; k < size; k++) { 
					Hotel_Debug.out("compare:" +Hotel_FileConfix_GetHotelsAvailable.toursAvailableData.get(i).getInspirations().get(j).getId() + " : "
							+ vals.get(k));
					String str = String.valueOf(Hotel_FileConfix_GetHotelsAvailable.toursAvailableData.get(i).getInspirations().get(j).getId());
					// Comparing the int ID with vals.get(k) unboxes the Integer, so equal IDs
					// match by value rather than by reference.
					if (Hotel_FileConfix_GetHotelsAvailable.toursAvailableData.get(i).getInspirations().get(j).getId() == vals.get(k) || str.equals(vals.get(k))) {
						check = true;
					} 
				}
				if (!check) {
					vals.add(Hotel_FileConfix_GetHotelsAvailable.toursAvailableData.get(i).getInspirations().get(j).getId());
					a_tag.add(Hotel_FileConfix_GetHotelsAvailable.toursAvailableData.get(i).getInspirations().get(j).getName());
				}
			}

		} 
		for (int k = 0; k < vals.size(); k++) {
			Hotel_Debug.out("dataa:all:" + vals.get(k)); 
			Hotel_Debug.out("datab:all:" + a_tag.get(k)); 
		}

		additem = (LinearLayout)findViewById(R.id.additem);
				// At least four slots per tag, e.g. 5 tags give 20 entries. The click handlers index
				// these arrays by the inspiration ID, not by position, so the size is raised until
				// every ID used as a button ID is below it.
				int size = a_tag.size()*2*2;
				for (int vid : vals) {
					size = Math.max(size, vid + 1);
				}
				Hotel_Debug.out("size:size:size:" + size);
				// Uses the same rule for the right-hand array. With vals [3, 7, 40], both sizes
				// start at 3 * 4 = 12 and grow to 41 so that index 40 fits.
				int sizeb = vals.size()*2*2;
				for (int vid : vals) {
					sizeb = Math.max(sizeb, vid + 1);
				}
				Hotel_Debug.out("sizeb:sizeb:sizeb:" + sizeb);
				// New arrays start all false on every open; earlier selections are restored
				// from TourListTypeID in the loop below.
				Hotel_FileConfix_GetHotelsAvailable.buttonfilterL = new boolean[size]; 
				Hotel_FileConfix_GetHotelsAvailable.buttonfilterR = new boolean[sizeb]; 
				// Each inflated row holds two buttons, for items i and i+1; with an odd count the
				// second button of the last row is hidden.
				for (int i = 0; i < vals.size(); i+=2) {
					if (Hotel_FileConfix_GetHotelsAvailable.buttonfilterL[i]) {

					}else {
						Hotel_FileConfix_GetHotelsAvailable.buttonfilterL[i] = false;
					}

					View additemitem = getLayoutInflater().inflate(R.layout.filter_item, null);
					additem.addView(additemitem);
					final Button type1 = (Button) additemitem.findViewById(R.id.type1);
					type1.setText(a_tag.get(i));
					// The button's view ID becomes the inspiration ID. The click handler reads it
					// back through v.getId() to index buttonfilterL and to fill TourListTypeID.
					type1.setId(vals.get(i));
					type1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Hotel_Debug.out("Onclicktype1:Onclick"); 

							Hotel_FileConfix_GetHotelsAvailable.buttonfilterL[v.getId()] = ! Hotel_FileConfix_GetHotelsAvailable.buttonfilterL[v.getId()]; // toggle the selection state of this button
							// A true flag means selected: the button gets white text on the
							// selected background, and its ID is appended to TourListTypeID.
							if(Hotel_FileConfix_GetHotelsAvailable.buttonfilterL[v.getId()]){
								Hotel_Debug.out("Number 11");
								type1.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
								type1.setTextColor(Color.parseColor("#FFFFFF"));
								Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.add(v.getId());
							}else{
								Hotel_Debug.out("Number 12");
								type1.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
								type1.setTextColor(Color.parseColor("#00BAE2"));
								// Walks backward so that each removal leaves the lower, still
								// unchecked indexes in place. Every copy of the ID is dropped, so
								// [5, 8, 5] with 5 deselected becomes [8].
								for (int k = Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.size()-1; k >= 0; --k) {
									if(Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.get(k).equals(v.getId())){
										Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.remove(k);
									}
								} 
							} 
						} 
					});

					final Button type2 = (Button) additemitem.findViewById(R.id.type2);
					type2.setVisibility(i + 1 < vals.size() ? View.VISIBLE : View.INVISIBLE);
					// The index is clamped to the last item for an odd count. With 5 items, rows
					// start at i = 0, 2, 4, and the hidden right button of the last row takes item
					// 4's name and ID instead of reading index 5.
					type2.setText(a_tag.get(Math.min(i + 1, vals.size() - 1)));
					type2.setId(vals.get(Math.min(i + 1, vals.size() - 1)));
					// Works like the left handler but keeps its flags in buttonfilterR, so a right
					// button's state never shares a slot with a left button's state.
					type2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Hotel_Debug.out("Onclicktype2:Onclick"); 

							Hotel_FileConfix_GetHotelsAvailable.buttonfilterR[v.getId()] = ! Hotel_FileConfix_GetHotelsAvailable.buttonfilterR[v.getId()]; // toggle the selection state of this button
							if(Hotel_FileConfix_GetHotelsAvailable.buttonfilterR[v.getId()]){
								Hotel_Debug.out("Number 11");
								type2.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
								type2.setTextColor(Color.parseColor("#FFFFFF"));
								Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.add(v.getId());
							}else{
								Hotel_Debug.out("Number 12");
								type2.setBackgroundResource(R.drawable.buttonandriudselect_ondrop);
								type2.setTextColor(Color.parseColor("#00BAE2"));
								for (int k = Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.size()-1; k >= 0; --k) {
									if(Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.get(k).equals(v.getId())){
										Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.remove(k);
									}
								}  
							}
						}
					});
					Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.size():"+Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.size());
					// Highlights any button whose ID is already in TourListTypeID, restoring the
					// look and flag of earlier selections after the flag arrays were recreated.
					for (int k = 0; k < Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.size(); k++) {
						Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.get(k):"+Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.get(k));
						int id =  (Integer) Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.get(k);
						// Both checks run for each stored ID. A row can therefore have either
						// button, or both, restored to the selected look in one pass.
						if (type2.getId() == id) {
							Hotel_FileConfix_GetHotelsAvailable.buttonfilterR[id] = true;
							type2.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
							type2.setTextColor(Color.parseColor("#FFFFFF"));
						}
						if (type1.getId() == id) {
							Hotel_FileConfix_GetHotelsAvailable.buttonfilterL[id] = true;
							type1.setBackgroundResource(R.drawable.buttonandriudselect_onclick);
							type1.setTextColor(Color.parseColor("#FFFFFF"));
						}
					} 
				}
		//		sort
		Button_Star_5_1 = (Button) findViewById(R.id.Button_Star_5_1);
		Button_Star_5 = (Button) findViewById(R.id.Button_Star_5);

		Button_Star_2 = (Button) findViewById(R.id.Button_Star_2);
		Button_Star_2_5 = (Button) findViewById(R.id.Button_Star_2_5);

		clickPriceleft = (LinearLayout)findViewById(R.id.clickPriceleft);
		clickPriceright = (LinearLayout)findViewById(R.id.clickPriceright);

		// The two price layouts act as a toggle: only one is shown at a time, and the screen
		// starts with clickPriceleft visible.
		clickPriceright.setVisibility(View.GONE);
		// Sorts tours by price in ascending order. Both sort buttons write their result to
		// Tourprice_todayDESC and to the lists that Tour_List shows, and set TourcheckDesc; only
		// the comparator's direction differs.
		Button_Star_5_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Hotel_Debug.out("Button_Star_5_1Click");
				// Hides clickPriceleft and shows clickPriceright; the descending handler does the
				// reverse.
				clickPriceleft.setVisibility(View.GONE);
				clickPriceright.setVisibility(View.VISIBLE);

				Hotel_FileConfix_GetHotelsAvailable.TourcheckDesc = true ;
				try {
					JSONArray hotelavaliblews = new JSONArray();
					// Copies each tour object from TourReturnResults into a new array.
					// Hotel_UtilSorting.JSONArrayToList then turns that array into the list that
					// gets sorted.
					for (int i = 0; i <= Flights_FileConfix.TourReturnResults.getJSONArray("tours").length() - 1; i++) {
						hotelavaliblews.put(Flights_FileConfix.TourReturnResults.getJSONArray("tours").getJSONObject(i));
					} 
					List<JSONObject> ejData = new ArrayList<JSONObject>();
					ejData = Hotel_UtilSorting.JSONArrayToList(hotelavaliblews);
					for (int i = 0; i < Hotel_FileConfix_GetHotelsAvailable.toursAvailableData.size(); i++) {
						for (int j = i + 1; j < Hotel_FileConfix_GetHotelsAvailable.toursAvailableData.size(); j++) { 
							String priceTextA = "";
							String priceTextB = "";
							if (hotelavaliblews.getJSONObject(i).get("tourType").equals("package")) {
								priceTextA = hotelavaliblews.getJSONObject(i).getJSONArray("period").getJSONObject(0).getJSONObject("prices").getString("adult");
								priceTextB = hotelavaliblews.getJSONObject(j).getJSONArray("period").getJSONObject(0).getJSONObject("prices").getString("adult");
							} else {
								priceTextA = hotelavaliblews.getJSONObject(i).getJSONArray("period").getJSONObject(0).getJSONObject("prices").getString("twin");
								priceTextB = hotelavaliblews.getJSONObject(j).getJSONArray("period").getJSONObject(0).getJSONObject("prices").getString("twin");
							}
							int priceA = Integer.parseInt(priceTextA);
							int priceB = Integer.parseInt(priceTextB);
						}

					}  
					JSONArray sortedJsonArray = new JSONArray();	
					// The sort key for each tour is the first period's "twin" price for "full
					// board" tours and its "adult" price for all others. For example, a full board
					// tour at twin 1200 against a tour at adult 900 gives 1200 - 900 = 300, so the
					// 900 tour comes first.
					Collections.sort(ejData, new Comparator<JSONObject>() {
						private final String KEY_NAME = "adult";
						public int compare(JSONObject a, JSONObject b) {
							int valA = 0;
							int valB = 0; 
							try {
								Hotel_Debug.out("a.getString(tourType):ASC:"+a.getString("tourType"));
								if (a.getString("tourType").equals("full board")) {
									valA = a.getJSONArray("period").getJSONObject(0).getJSONObject("prices").getInt("twin");
									Hotel_Debug.out("ASCvalA:" + valA);
								} else {
									valA = a.getJSONArray("period").getJSONObject(0).getJSONObject("prices").getInt(KEY_NAME);
									Hotel_Debug.out("ASCvalAA:" + valA);
								}
								Hotel_Debug.out("b.getString(tourType):ASC:"+a.getString("tourType"));
								if (b.getString("tourType").equals("full board")) {
									valB = b.getJSONArray("period").getJSONObject(0).getJSONObject("prices").getInt("twin");
									Hotel_Debug.out("ASCvalB:" + valB);
								} else {
									valB = b.getJSONArray("period").getJSONObject(0).getJSONObject("prices").getInt(KEY_NAME);
									Hotel_Debug.out("ASCvalBB:" + valB);
								}
							} catch (JSONException e) {
								// a missing value keeps 0
							} 
							//** ascending order
							return valA - valB;
						}
					});

					for (int i = 0; i < ejData.size(); i++) {
						sortedJsonArray.put(ejData.get(i));
					} 
					// The sorted array replaces Tourprice_todayDESC. Gson then maps it into typed
					// tours, and the same list is assigned to both toursAvailable and
					// toursAvailableFilter.
					Flights_FileConfix.Tourprice_todayDESC = sortedJsonArray;
					// Wrapping the array under a "tours" key makes the JSON match the
					// toursAvailable class, whose getTours returns the typed list.
					Hotel_FileConfix_GetHotelsAvailable.toursAvailable = Hotel_FileConfix_GetHotelsAvailable.toursAvailableFilter = new Gson().fromJson("{\"tours\":" + sortedJsonArray + "}", toursAvailable.class).getTours();
					Hotel_Debug.out("Flights_FileConfix.Tourprice_todayASC:" + Flights_FileConfix.Tourprice_todayDESC);
					Hotel_FileConfix_GetHotelsAvailable.TourcheckDesc = true ;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});  
		// The descending counterpart uses the same copy step, price key and Gson rebuild, but
		// swaps the layouts the other way.
		Button_Star_2_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Hotel_Debug.out("Button_Star_2_5Click");
				clickPriceleft.setVisibility(View.VISIBLE);
				clickPriceright.setVisibility(View.GONE);

				Hotel_FileConfix_GetHotelsAvailable.TourcheckDesc = true ;
				try {
					JSONArray hotelavaliblews = new JSONArray();
					for (int i = 0; i <= Flights_FileConfix.TourReturnResults.getJSONArray("tours").length() - 1; i++) {
						hotelavaliblews.put(Flights_FileConfix.TourReturnResults.getJSONArray("tours").getJSONObject(i));
					}
					List<JSONObject> ejData = new ArrayList<JSONObject>();
					ejData = Hotel_UtilSorting.JSONArrayToList(hotelavaliblews);
					final String valName = "startPrice";
					final String sortOrder = "DESC";
					Flights_FileConfix.Tourprice_todayDESC = Hotel_UtilSorting.sortTypeDouble(ejData,valName,sortOrder);

					JSONArray sortedJsonArray = new JSONArray();	
					Collections.sort(ejData, new Comparator<JSONObject>() {
						private final String KEY_NAME = "adult";
						// Uses the same price key as the ascending comparator. With 1200 and 900
						// it returns 900 - 1200 = -300, which places the more expensive tour
						// first.
						public int compare(JSONObject a, JSONObject b) {
							int valA = 0;
							int valB = 0; 
							try {
								Hotel_Debug.out("a.getString(tourType):DESC:"+a.getString("tourType"));
								if (a.getString("tourType").equals("full board")) {
									valA = a.getJSONArray("period").getJSONObject(0).getJSONObject("prices").getInt("twin");
									Hotel_Debug.out("DESCvalA:"+valA);
								} else {
									valA = a.getJSONArray("period").getJSONObject(0).getJSONObject("prices").getInt(KEY_NAME);
									Hotel_Debug.out("DESCvalAA:" + valA);
								}
								
								Hotel_Debug.out("b.getString(tourType):DESC:"+b.getString("tourType"));
								if (b.getString("tourType").equals("full board")) {
									valB = b.getJSONArray("period").getJSONObject(0).getJSONObject("prices").getInt("twin");
									Hotel_Debug.out("DESCvalB:" + valB);
								} else {
									valB = b.getJSONArray("period").getJSONObject(0).getJSONObject("prices").getInt(KEY_NAME);
									Hotel_Debug.out("DESCvalBB:" + valB);
								}
							} catch (JSONException e) {
								// a missing value keeps 0
							} 
							//** descending order
							return valB - valA;
					}});

					for (int i = 0; i < ejData.size(); i++) {
						sortedJsonArray.put(ejData.get(i));
					} 
					// Tourprice_todayDESC ends up holding this comparator's order, and both tour
					// lists are rebuilt from it just as in the ascending handler.
					Flights_FileConfix.Tourprice_todayDESC = sortedJsonArray;
					Hotel_FileConfix_GetHotelsAvailable.toursAvailable = Hotel_FileConfix_GetHotelsAvailable.toursAvailableFilter = new Gson().fromJson("{\"tours\":" + sortedJsonArray + "}", toursAvailable.class).getTours();
					Hotel_Debug.out("Flights_FileConfix.Tourprice_todayDESC:" + Flights_FileConfix.Tourprice_todayDESC);

					Hotel_FileConfix_GetHotelsAvailable.TourcheckDesc = true ;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}); 
	}



	/**
	 * Returns the "Currency" entry of the user's currency map, used as the label prefix. The cast
	 * requires that entry to be a String.
	 */
	private String UnitCurrency(){
		return (String) globalvariableHotel.myCurrency.get("Currency");
		
	}
	
	/**
	 * Converts a price out of the first tour's currency. The currency code picks a numeric rate
	 * ID, and codes other than the three listed share the THB branch's ID. The price is then
	 * multiplied by the user's rate divided by that rate: a price of 1000 with rates 2 and 4 gives
	 * 1000 * 2 / 4 = 500.
	 */
	private Double RateCurency(Double Price){
		int ID = 0 ;
		int IDGB;
		String Currencytour = Hotel_FileConfix_GetHotelsAvailable.toursAvailableData.get(0).getCurrency();
		if (Currencytour.equals("USD")){
			ID = 147;
		}else if (Currencytour.equals("THB")){
			ID = 136;
		}else if (Currencytour.equals("EUR")){
			ID = 45;
		}else {
			ID = 136;
		}
		IDGB = ID;	
		Double rateGB = Hotel_UtiltiesCurrency.getRateCurency(CMApplication.getContext(),globalvariableHotel, IDGB);
		Double rateOrig = showPricegetRateCurency();
		Double multi = rateOrig/rateGB;
		return (Price * multi);
		
	}
	/**
	 * Parses the user's currency "ID" entry, stored as a String, before looking up its rate. A
	 * non-numeric entry throws NumberFormatException.
	 */
	private Double showPricegetRateCurency(){
		int IDOrig = Integer.parseInt((String) globalvariableHotel.myCurrency.get("ID"));
		return Hotel_UtiltiesCurrency.getRateCurency(CMApplication.getContext(), globalvariableHotel, IDOrig);
	}
	
	/**
	 * Rounds to whole units with US grouping commas, so 1234567.6 gives "1,234,568". The trailing
	 * 0 in the pattern keeps at least one digit, so 0 gives "0". Halves round to even under the
	 * default mode, so 2.5 gives "2".
	 */
	public String formatterbuble(double number) {
		DecimalFormat formater = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
		formater.applyPattern("###,###,##0");

		String fString = formater.format(number);
		Hotel_Debug.out("fString2:" + fString);
		return fString;
	}




	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Consumes the back key by returning true, so the default handling never runs for it; all
	 * other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
            back(); 
            return true;
		} else {
			
			return super.onKeyDown(keyCode, event); 
		}
	}

    /**
     * Only finishes, returning to the screen below without starting Tour_List. Any choices already
     * written to the static fields stay in place.
     */
    private void back() {
    	finish();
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

	/**
	 * Same as the back key: the activity finishes without starting Tour_List again.
	 */
	@Override
	public void onBackPressed() {
	  finish();
	} 
	
	/**
	 * Any action bar item, including the home-up arrow enabled in onCreate, starts Tour_List and
	 * finishes, just like the apply button.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent a = new Intent(Slidingmenu_Filter_Tour.this, Tour_List.class);
		startActivity(a);
		finish();
	    return true;
	}
	private void setSupportActionBar(Toolbar toolbar) {}
}
