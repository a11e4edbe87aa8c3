/*
 * Shows a booking summary for the car held in the shared Cars_Global singleton's SelectedCars,
 * then lets the user continue to the next booking step. onCreate binds views in Set_id and fills
 * them in Set_data_Cars, using a Cars_ModelCars wrapper plus static state in Cars_Setting_Filter:
 * the protection rate, whether protection is included, and the counts of chosen extras.
 * SetdatalistCarsGetExtrasList then lists the selected extras. Set_id must run first because the
 * other two write into the fields it assigns. showCars reacts to a terms result by opening
 * Cars_Terms_and_Conditions or showing a popup. The home arrow, the back key and onBackPressed all
 * end by finishing the activity.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"InflateParams", "ResourceAsColor"})
public class Cars_SetContact extends FragmentActivity implements
				Hotel_PopoverView.PopoverViewDelegate, BaseSliderView.OnSliderClickListener, View.OnClickListener,
				DialogInterface.OnCancelListener {

	private Cars_Global globalvariable;
	private DecimalFormat formatter;
	protected void attachBaseContext(Context newBase) {
		// The base context is wrapped by LocaleHelper with "en" before any resources are read, so
		// this screen's resources are looked up through that wrapped context.
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.car_setcontact);
		globalvariable = Cars_Global.getInstance();
		// currentCars is the raw JSON of the selected car, and every Cars_ModelCars getter below
		// is passed this same object.
		currentCars = globalvariable.SelectedCars;
		model_Cars= new Cars_ModelCars(currentCars);

		String STitle_body = getResources().getString(R.string.Booking_Summary);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setTitle(Html.fromHtml("<font style='normal'  color='#ffffff'>"+ STitle_body +" </font>"));
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

		// Locale.US fixes a comma for grouping and a point for decimals, and the pattern always
		// gives two decimals, so 1234.5 prints as "1,234.50".
		formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
		formatter.applyPattern("###,###,##0.00");

		// Order matters here: Set_id assigns the view fields that the next two calls write into,
		// so calling them earlier would hit null fields.
		Set_id();
		Set_data_Cars();
		SetdatalistCarsGetExtrasList();
		Button bookingBt = (Button) findViewById(R.id.bookeing);
		bookingBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent contactSearch = new Intent(Cars_SetContact.this, Cars_Summary_Information_Booking_step1.class);
				startActivity(contactSearch);
			}
		});


		// Applies the app's font override to the action bar container that getActionBarView finds.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}
	// The framework's "action_bar_container" id is not public in android.R, so it is resolved by
	// name at run time and looked up in the window's decor view.
	public View getActionBarView() {
		int res_id_action_bar_container = getResources().getIdentifier("action_bar_container", "id", "android");
		Window window = getWindow();
		return window.getDecorView().findViewById(res_id_action_bar_container);
	}

	// Scales by 10^places, rounds to the nearest long and scales back, so round(19.996, 2) becomes
	// 1999.6, then 2000, then 20.0. A negative places value throws.
	public static double round(double value, int places) {
		if (places < 0) throw new IllegalArgumentException();

		long factor = (long) Math.pow(10, places);
		value = value * factor;
		long tmp = Math.round(value);
		return (double) tmp / factor;
	}


	private ProgressHUD mProgressHUD;


	// Shows the progress HUD with this activity as its cancel listener, and onCancel below does
	// nothing.
	public void hudLoad(){
		mProgressHUD = ProgressHUD.show(this,
						globalvariable.CHNAGE_SEARCH ? getString(R.string.Please_Wait) : getString(R.string.Please_Wait)
						, true, false, this);
	}


	@Override
	protected void onStart() {
		super.onStart();
		// Dismiss any progress dialog left over from before
		if (mProgressHUD != null && mProgressHUD.isShowing()) {
			// Dismisses a HUD that is still showing when the screen becomes visible again. The
			// reference is then cleared, so the later dismiss calls in showCars rely on their
			// surrounding try blocks.
			mProgressHUD.dismiss();
		}
		mProgressHUD = null;
	}

	@SuppressLint("SimpleDateFormat")
	private void Set_data_Cars() {

		String imageUrl;
		imageUrl = model_Cars.getPhoto(currentCars);
		// Glide shows the launcher icon as a placeholder until the photo URL has loaded into the
		// view.
		Glide.with(getApplicationContext())
						.load(imageUrl)
						.centerCrop()
						.placeholder(R.mipmap.ic_launcher)
						.into(list_image);
		list_image.setScaleType(ImageView.ScaleType.FIT_XY);

		String logoUrl;
		logoUrl = model_Cars.getPhotoimage_smallLogo(currentCars);
		Glide.with(getApplicationContext())
						.load(logoUrl)
						.centerCrop()
						.placeholder(R.mipmap.ic_launcher)
						.into(list_imagesS);
		list_image.setScaleType(ImageView.ScaleType.FIT_XY);

		Carsname_title.setText(model_Cars.getNameCars(currentCars));
		Carsname_title.setSelected(true);

		String Rate = getResources().getString(R.string.Rating);
		rating.setText(Rate+" : "+model_Cars.getStarRate(currentCars)+"/10");
		class_cars.setText(model_Cars.getGroup(currentCars));
		cars_prie.setText(model_Cars.getCurrency(currentCars)+" "+formatter.format(model_Cars.getPriceToday(currentCars)));

		textdoor.setText(model_Cars.getDoors(currentCars));
		pre.setText(model_Cars.getSeats(currentCars));
		full.setText(model_Cars.getAutomaticper(currentCars));
		// Only the exact string "true" counts as free cancellation; any other value shows the
		// no-cancellation text.
		if(model_Cars.getfreeCancellation(currentCars).equals("true")){
			fuel.setText(getApplicationContext().getString(R.string.Free_cancellation));
		}else {
			fuel.setText(getApplicationContext().getString(R.string.No_cancellation));
		}
		conditition.setText(model_Cars.getAircon(currentCars));
		textView1cancelation.setText(model_Cars.getSpecial_offer_text(currentCars));

		// Fuel policy codes "1" to "4" each map to a label, and any other code shows "Undefined".
		if(model_Cars.getFuelPolicy(currentCars).equals("1")){
			fullandfull.setText(R.string.Full_to_Full);
		}else if(model_Cars.getFuelPolicy(currentCars).equals("2")){
			fullandfull.setText("Fuel Policy : Prepay, no refunds");
		}else if(model_Cars.getFuelPolicy(currentCars).equals("3")){
			fullandfull.setText("Fuel Policy : Prepay, w/ refunds");
		}else if(model_Cars.getFuelPolicy(currentCars).equals("4")){
			fullandfull.setText("Fuel Policy : Free Tank");
		}else { fullandfull.setText("Undefined"); }


		// Full protection price is charged per rental day, at least one day
		double prieFullProtectionPrie = 0;
		// A day count of zero or below is clamped to 1 and written back to the global, so at least
		// one day of protection is charged. For example, 3 days at a priecheck of 12.5 gives 37.5.
		if(globalvariable.AmountDate <= 1){
			globalvariable.AmountDate = 1;
			prieFullProtectionPrie = globalvariable.AmountDate * Cars_Setting_Filter.priecheck;
		}else {
			prieFullProtectionPrie = globalvariable.AmountDate * Cars_Setting_Filter.priecheck;
		}


		double getPrieTotal = model_Cars.getPriceToday(currentCars) + prieFullProtectionPrie;

		String text_prie_FullProtectionPrie = "0.00";
		// check_NOti decides whether protection is included. With a price of 100 and protection of
		// 37.5, the total shows "137.50" when it is true and "100.00" when it is false, in which
		// case the protection line stays "0.00".
		if (Cars_Setting_Filter.check_NOti) {

			double Total = round(getPrieTotal, 2);
			text_prie_totel.setText(model_Cars.getCurrency(currentCars)+
			" "+formatter.format(Total));
			double FullProtectionPrie = round(prieFullProtectionPrie, 2);
			text_prie_FullProtectionPrie = formatter.format(FullProtectionPrie);
			Hotel_Debug.out("getPrieTotal:getPrieTotal:"+text_prie_FullProtectionPrie);
		} else {
			text_prie_totel.setText(model_Cars.getCurrency(currentCars)+
							" "+formatter.format(model_Cars.getPriceToday(currentCars)));
		}
		Hotel_Debug.out("text_prie_FullProtectionPrie:"+text_prie_FullProtectionPrie);
		text_prie_CarHireCharge.setText(model_Cars.getCurrency(currentCars)+
						" "+formatter.format(model_Cars.getPriceToday(currentCars)));
		text_prie_FullProtection.setText(model_Cars.getCurrency(currentCars)+" "+text_prie_FullProtectionPrie);
		// The credit card charge is always shown as zero.
		text_prie_CreditCardCharge.setText(model_Cars.getCurrency(currentCars)+" 0.00");

		try {
			// A missing "route_pickup" or "location_name" key is printed and leaves the location
			// label unchanged.
			JSONObject pickUp = currentCars.getJSONObject("route_pickup");
			String Location = getApplicationContext().getString(R.string.Location);
			location_text.setText(Location+": "+pickUp.getString("location_name"));
			pickUp.getString("location_name").equals("yes");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Copies the car name into the static Name_TermsandConditions field of
		// Cars_FileConfix_GetCarsAvailable.
		Cars_FileConfix_GetCarsAvailable.Name_TermsandConditions = model_Cars.getNameCars(currentCars);
		try {
			JSONObject pickUp = currentCars.getJSONObject("route_pickup");
			text_Pick_up_location.setText(pickUp.getString("location_name"));
			JSONObject route_dropoff = currentCars.getJSONObject("route_dropoff");
			text_Pick_off_location.setText(route_dropoff.getString("location_name"));
			pickUp.getString("location_name").equals("yes");
			// Each date is built as day, full month name and year from three separate
			// formatDateDisplay calls. A JSON failure on the drop-off key skips both dates,
			// because they sit in the same try.
			text_Pick_up_date.setText(Hotel_DateUtilities.formatDateDisplay("dd", globalvariable.DateCheckin)
					+" "+ Hotel_DateUtilities.formatDateDisplay("MMMM", globalvariable.DateCheckin)
					+" "+ Hotel_DateUtilities.formatDateDisplay("yyyy", globalvariable.DateCheckin));
			text_Pick_off_date.setText(Hotel_DateUtilities.formatDateDisplay("dd", globalvariable.DateCheckOut)
					+" "+ Hotel_DateUtilities.formatDateDisplay("MMMM", globalvariable.DateCheckOut)
					+" "+ Hotel_DateUtilities.formatDateDisplay("yyyy", globalvariable.DateCheckOut));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Hour and minute are joined without padding, so 14 and 5 give "14:5".
		String AMorPM = globalvariable.Time_HOUR_OF_DAY_In +":"+ globalvariable.Time_MINUTE_In;
		String AMorPMout = globalvariable.Time_HOUR_OF_DAY_Out +":"+ globalvariable.Time_MINUTE_Out;
		final String _24HourTime = AMorPM;
		SimpleDateFormat _24HourSDF = new SimpleDateFormat("hh:mm");
		SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm");
		try
		{
			// Lenient parsing accepts hours beyond 12, and formatting with "hh" folds them. "14:5"
			// becomes "02:05", then gets " PM" from the raw hour, while "0:0" becomes "12:00 AM".
			String _12HourTimeIn = _12HourSDF.format(_24HourSDF.parse(_24HourTime));
			final String _24HourTimeout = AMorPMout;
			String _12HourTimeout = _12HourSDF.format(_24HourSDF.parse(_24HourTimeout));

			Log.e("Time", _12HourTimeIn);
			if (globalvariable.Time_HOUR_OF_DAY_In >= 12) {
				text_Pick_up_time.setText(_12HourTimeIn+ " PM");
			} else {
				text_Pick_up_time.setText(_12HourTimeIn+ " AM");
			}

			if (globalvariable.Time_HOUR_OF_DAY_Out >= 12) {
				text_Pick_off_time.setText(_12HourTimeout+ " PM");
			} else {
				text_Pick_off_time.setText(_12HourTimeout+ " AM");
			}


		} catch (final ParseException e) {

		}
	}

	private void Set_id(){


		textView1cancelation = (TextView)findViewById(R.id.textView1cancelation);
		Carsname_title = (TextView)findViewById(R.id.Carsname_title);
		cars_prie = (TextView)findViewById(R.id.cars_prie);
		class_cars = (TextView)findViewById(R.id.class_cars);
		pre = (TextView)findViewById(R.id.pre);
		conditition = (TextView)findViewById(R.id.conditition);
		textdoor = (TextView)findViewById(R.id.textdoor);
		full = (TextView)findViewById(R.id.full);
		// The fuel-policy field fullandfull is bound to the view location_textS.
		fullandfull = (TextView)findViewById(R.id.location_textS);
		location_text = (TextView)findViewById(R.id.location_text);
		fuel = (TextView)findViewById(R.id.fuel);
		rating = (TextView)findViewById(R.id.rating);

		list_image = (ImageView)findViewById(R.id.list_image);
		list_imagesS = (ImageView)findViewById(R.id.list_imagesS);

		text_Pick_up_location = (TextView)findViewById(R.id.text_Pick_up_location);
		text_Pick_up_date = (TextView)findViewById(R.id.text_Pick_up_date);
		text_Pick_up_time = (TextView)findViewById(R.id.text_Pick_up_time);
		text_Pick_off_location = (TextView)findViewById(R.id.text_Pick_off_location);
		text_Pick_off_date = (TextView)findViewById(R.id.text_Pick_off_date);
		text_Pick_off_time = (TextView)findViewById(R.id.text_Pick_off_time);

		text_prie_CarHireCharge = (TextView)findViewById(R.id.text_prie_CarHireCharge);
		text_prie_FullProtection = (TextView)findViewById(R.id.text_prie_FullProtection);
		text_prie_CreditCardCharge = (TextView)findViewById(R.id.text_prie_CreditCardCharge);
		text_prie_totel = (TextView)findViewById(R.id.text_prie_totel);

		LinearLayoutAdditional = (LinearLayout) findViewById(R.id.LinearLayoutAdditional);
		LinearLayoutAdditionalS = (LinearLayout) findViewById(R.id.LinearLayoutAdditionalS);

	}
	public void popup(final String title, final String Message,
			final int NumTorch, String Name) {

		// The dialog cannot be cancelled with back, so the single button labelled Name is the only
		// way to close it.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Cars_SetContact.this);
		alertDialog.setCancelable(false);
		alertDialog.setMessage(Message);
		alertDialog.setPositiveButton(Name,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}
				});

		alertDialog.show();
	}

	private TextView textView1cancelation,text_prie_totel,text_prie_CreditCardCharge,text_prie_FullProtection,text_prie_CarHireCharge,
	text_Pick_up_location,text_Pick_up_date,text_Pick_up_time,
	text_Pick_off_location,text_Pick_off_date,text_Pick_off_time;

	private LinearLayout LinearLayoutAdditionalS,LinearLayoutAdditional;

	private TextView vadidatedata,pre,full,fuel,Carsname_title,cars_prie,fullandfull,class_cars,textdoor,conditition,rating;

	private TextView location_text = null;

	private ImageView list_image,list_imagesS;

	private Cars_ModelCars model_Cars;
	// This holds the same JSONObject as Cars_Global.SelectedCars, since it is assigned directly.
	private JSONObject currentCars;

	private Cars_AdditionalListAdapter adapter;
	// Walks the extras list. For each index whose count in value_addOn is positive, it adds a row
	// reading "<name> X <count>" and reveals the section, so counts {0, 2} give a single row
	// ending " X 2". The section stays hidden when no count is positive. value_addOn must have at
	// least as many entries as the list. Any exception in the loop, such as a null list or a
	// shorter array, goes to the outer catch, and rows added before it stay on screen.
	private void SetdatalistCarsGetExtrasList() {

		int key_value_addOn;
		LinearLayoutAdditionalS.setVisibility(View.GONE);
		try {

			for(key_value_addOn=0;key_value_addOn<Cars_Setting_Filter.listCarsGetExtrasList.length();key_value_addOn++) {

				LayoutInflater linf = (LayoutInflater) getApplicationContext().getSystemService(
								Context.LAYOUT_INFLATER_SERVICE);
				// Rows are inflated without a parent and are attached only when the count is
				// positive.
				final View inflatedLayout= linf.inflate(R.layout.cars_list_setcontaent, null,false);

				TextView textview_additional = (TextView) inflatedLayout.findViewById(R.id.addons);

				if(Cars_Setting_Filter.value_addOn[key_value_addOn] > 0){
					LinearLayoutAdditional.addView(inflatedLayout);
					LinearLayoutAdditionalS.setVisibility(View.VISIBLE);


					try {
						textview_additional.setText(Cars_Setting_Filter.listCarsGetExtrasList.getJSONObject(key_value_addOn)
										.getJSONObject("extra").getString("name") +" X " + Cars_Setting_Filter.value_addOn[key_value_addOn]);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}




			}

		}catch (Exception e){
			// Reset the extras list to an empty array when it can't be read
			JSONArray listCarsGetExtrasList = null;
			try {
				listCarsGetExtrasList = new JSONArray("[]");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			Cars_Setting_Filter.listCarsGetExtrasList = listCarsGetExtrasList;
		}
	}


	@Override
	public void onCancel(DialogInterface dialog) {

	}

	// The popover callbacks are empty; they exist only to satisfy
	// Hotel_PopoverView.PopoverViewDelegate.
	@Override
	public void popoverViewWillShow(Hotel_PopoverView view) {
	}

	@Override
	public void popoverViewDidShow(Hotel_PopoverView view) {
	}

	@Override
	public void popoverViewWillDismiss(Hotel_PopoverView view) {
	}

	@Override
	public void popoverViewDidDismiss(Hotel_PopoverView view) {
	}

	@Override
	public void onClick(View v) {
	}

	@SuppressWarnings("unchecked")

	public void showCars(HashMap<String, Object> data) {
		if ((Boolean) data.get("status")) {
			globalvariable.ListCarslistCarsTerms = Cars_Setting_Filter.listCarsTerms;
			if (Cars_Setting_Filter.listCarsTerms.length() > 0) {
				new ToResultView().execute();
			} else {
				String Message = getApplicationContext().getString(R.string.No_results_from_your_search_Please_try_again);
				popup(null, Message,0, getString(R.string.Done));
				try {
					mProgressHUD.dismiss();
				} catch (Exception e) {
				}
			}
		} else {
			String Message = (String) data.get("Error");
			popup(null, Message,0, getString(R.string.Done));
			try {
				mProgressHUD.dismiss();
			} catch (Exception e) {
			}
		}
	}
	// Builds the terms intent in onPreExecute and starts that activity from doInBackground.
	private class ToResultView extends AsyncTask<Void, Void, Void> {
		Intent myMenu;
		@Override
		protected void onPreExecute() {
			myMenu = new Intent(Cars_SetContact.this, Cars_Terms_and_Conditions.class);
		}
		@Override
		protected Void doInBackground(Void... params) {

			startActivity(myMenu);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
		}
	}
	@Override
	public void onSliderClick(BaseSliderView slider) {
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The home arrow is consumed here by returning true; every other menu item goes to
				// the default handling.
				back();
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled here and consumed by returning true; other keys fall through to
		// the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		back();
		finish();
	}

	// Finishes the activity; each caller also calls finish itself right after.
	private void back() {
		finish();
	}
}
