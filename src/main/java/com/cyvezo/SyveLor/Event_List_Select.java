/*
 * Lists the sub-categories of the current event as rows with buttons, one row for each entry of
 * Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategory, under an action bar titled with
 * HotEventName. Each button opens Ticket_Leaque_Detail with an intent that carries no extras.
 * Before creation, the activity's context is switched to English through LocaleHelper. The private
 * currency helpers convert and format prices using rates from Hotel_UtiltiesCurrency and the
 * currency held in Hotel_Global.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

public class Event_List_Select extends Activity implements ActionBar.TabListener {


	private Date datefrom ;
	private Hotel_Global globalvariableTicket;
	private TextView subtitle;
	private TextView title;
	private ImageView img;
	private LinearLayout listviewSearch;

	private Toolbar toolbar;
	private View view21;
	private View view2;
	private View view31;
	private View view3;
	private View view1;
	private View view11;

	@Override
	protected void attachBaseContext(Context newBase) {
		// This runs before onCreate, so every resource lookup in this activity resolves in
		// English.
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.footballlist);
		getActionBar();
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+Hotel_FileConfix_GetHotelsAvailable.HotEventName +"</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		globalvariableTicket = Hotel_Global.getInstance();
		listviewSearch = (LinearLayout) findViewById(R.id.listview_product);

		title = (TextView) findViewById(R.id.title);
		subtitle = (TextView) findViewById(R.id.subtitle);
		title.setText(Hotel_FileConfix_GetHotelsAvailable.HotEventName);
		subtitle.setVisibility(View.GONE);
		img = (ImageView) findViewById(R.id.Image);


		Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategory.getTotal():"+Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategory.getTotal());
		// The loop runs getTotal() times, for example i = 0, 1, 2 when the total is 3, and no rows
		// when it is 0. getSubCategory() must hold at least that many entries, or get(i) throws.
		for (int i = 0; i <= Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategory.getTotal() - 1; i++){
			 View convertView = getLayoutInflater().inflate(
						R.layout.footballlistteam, null);

			TextView title1 = (TextView) convertView.findViewById(R.id.titleName);
			ticketEventsSubCategory.SubCategoryBean airportAvailable =Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategory.getSubCategory().get(i);
			title1.setText(airportAvailable.getName());
			listviewSearch.addView(convertView);

			Button button = (Button) convertView.findViewById(R.id.actionclose);
			// Each button's view id becomes its row index, 0 to n-1. The click listener does not
			// read that id.
			button.setId(i);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Event_List_Select.this,Ticket_Leaque_Detail.class);
					startActivity(intent);

				}
			});

		}


		// Applies the app's typeface to the action bar views found by getActionBarView.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());



	}


	/**
	 * Finds the framework action bar container by resource name. getIdentifier returns 0 when that
	 * name is unknown.
	 */
	public View getActionBarView() {

		Window window = getWindow();

		View v = window.getDecorView();

		int resId = getResources().getIdentifier("action_bar_container", "id", "android");

		return v.findViewById(resId);

	}

	private void setSupportActionBar(Toolbar toolbar) {

	}

	/**
	 * Converts a price using two rates: the selected currency's rate divided by the rate for id
	 * 136 gives a factor, and the price is multiplied by that factor. For example, rates 2.0 and
	 * 4.0 give a factor of 0.5, so 100 becomes 50.00 after rounding.
	 */
	private Double RateCurency(Double price) {

		Double myRateCurrency = Hotel_UtiltiesCurrency.getRateCurency(
				Event_List_Select.this, globalvariableTicket, 136);
		Double newCurrencyPrice = showPricegetRateCurency()
				/ myRateCurrency;
		Double displayCurrencyPrice = price * newCurrencyPrice;
		displayCurrencyPrice = getDecimalFormat(displayCurrencyPrice);
		return displayCurrencyPrice;

	}

	private Double showPricegetRateCurency() {
		// The currency ID is stored as a String; parseInt throws if it is missing or not numeric.
		int _CurrencyID = Integer.parseInt((String) globalvariableTicket.myCurrency.get("ID"));
		return Hotel_UtiltiesCurrency.getRateCurency(this, globalvariableTicket, _CurrencyID);
	}

	public Double getDecimalFormat(Double price) {
		// new BigDecimal(double) keeps the exact binary value before rounding half up to 2 places.
		// So 1.005, held as 1.00499…, becomes 1.0, while 2.675 becomes 2.67.
		return new BigDecimal(price).setScale(2,
				BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public String formatterbuble(double price) {
		DecimalFormat decim = (DecimalFormat) NumberFormat
				.getNumberInstance(Locale.US);
		// With US symbols, 1234567.5 formats as "1,234,567.50" and 0.5 as "0.50".
		decim.applyPattern("###,###,##0.00");
		String fString2 = decim.format(price);
		Hotel_Debug.out("fString2:" + fString2);
		return fString2;
	}

	private String UnitCurrency() {
		return (String) globalvariableTicket.myCurrency.get("Currency");

	}


	@Override
	public void onBackPressed() {

		finish();

	}


	@SuppressLint("CommitTransaction")
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == android.R.id.home) {
			finish();
            return true;
        } else {
			return super.onOptionsItemSelected(menuItem);
		}
	}
}
