/*
 * Shows one car-hire booking held in the shared JSON object
 * Cars_Setting_Filter.GetDetailBookingByPincode and lets the user cancel it. The "bookingStatus"
 * and "bookingInfo" sections fill text views, a vehicle image and a list of extras. onCreate binds
 * the views in Set_id before Set_data_Cars writes to them. The cancel button shows a progress HUD
 * and sends the booking id to Cars_APICancelBooking. On success, CarsCancelbookingFinish fetches
 * the booking again with the id and pincode kept in Cars_FileConfix_GetCarsAvailable, and
 * showCarsDetail starts a fresh instance of this activity to show it. Failures show a one-button
 * dialog and dismiss the HUD.
 */
package com.cyvezo.SyveLor;

import VelveLia.Cars_APICancelBooking;
import VelveLia.Cars_APIGetDetailBookingByPincode;
import VelveLia.DelegateCarsCancelbooking;
import VelveLia.DelegateCars_GetDetailBookingByPincode;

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

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "ResourceAsColor" })
public class Cars_Detail_Booking extends FragmentActivity implements
		DelegateCars_GetDetailBookingByPincode,DelegateCarsCancelbooking, View.OnClickListener, Hotel_PopoverView.PopoverViewDelegate, BaseSliderView.OnSliderClickListener,
		DialogInterface.OnCancelListener  {
	// HUD shown by hudLoad while a cancel or reload request runs. Failure paths dismiss it inside
	// try blocks that swallow any exception, so a null HUD there is harmless, and onStart
	// dismisses and clears it.
	private ProgressHUD mProgressHUD;

	private ImageView list_image,list_imagesS;
	
	private TextView Carsname_title,cars_prie,class_cars,pre,conditition,textdoor,full,fuel,rating
	,text_prie_CarHireCharge,text_prie_FullProtection,text_prie_CreditCardCharge,text_prie_totel,
	text_Pick_up_location,text_Pick_up_date,text_Pick_up_time,text_Pick_off_location,text_Pick_off_date
	,text_Pick_off_time,text_name_datail,text_email_datail,text_telephone,textView1freeCancellation
	,text_status, text_idBooking;
	
	private TextView location_text = null;
	private Button button_cancel;
	private Cars_AdditionalListAdapter adapter;
	
	private LinearLayout LinearLayoutAdditionalS;
	private LinearLayout LinearLayoutAdditional;

	  @Override
		protected void attachBaseContext(Context newBase) {
			// attachBaseContext runs before onCreate, so the context returned here is the one
			// every later resource and layout lookup in this activity goes through.
			super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
		}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cars_booke_detail);
		String fontFamily = "normal";
		String html = "";
		// The title is wrapped in an HTML font tag so that Html.fromHtml below renders it white;
		// the style value is passed through as given.
		html = "<font " + "style='" + fontFamily + "'  color='#ffffff'>"
				+ getResources().getString(R.string.information_cars) + " " + "</font>";
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setTitle(Html.fromHtml(html));
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#00BAE2")));


		// Set_id must run first, because Set_data_Cars writes to the view fields it assigns; in
		// the other order those fields are still null.
		Set_id();
		Set_data_Cars();
		
		// One API object is made here and reused by every press of the cancel button; this
		// activity, which implements DelegateCarsCancelbooking, is handed to it.
		final Cars_APICancelBooking apiSearchCarsDetails = new Cars_APICancelBooking(
				Cars_Detail_Booking.this);
		
		
		button_cancel = (Button) findViewById(R.id.bookeing);
		button_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				hudLoad();
				// If bookingStatus or bookingId is missing, the exception is only printed and the
				// request still goes out with an empty id.
				String bookeing_ID = "";
				try {
					bookeing_ID = Cars_Setting_Filter.GetDetailBookingByPincode
							.getJSONObject("bookingStatus").get("bookingId")
							.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				apiSearchCarsDetails.CancelBooking(Cars_Detail_Booking.this, bookeing_ID);

			}
		});

		// Only a status exactly equal to "cancelled" hides the cancel area; any other status, or a
		// JSON error, leaves it visible.
		try {
			String status = Cars_Setting_Filter.GetDetailBookingByPincode
					.getJSONObject("bookingStatus").get("status").toString();

			if (status.equals("cancelled")) {
				LinearLayout bookeingLinearLayout = (LinearLayout) findViewById(R.id.bookeingLinearLayout);
				bookeingLinearLayout.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Applies TypefaceUtil's font override to the action bar container that getActionBarView
		// finds.
		TypefaceUtil.overrideFonts(CMApplication.getContext(),
				getActionBarView());
		
	}
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		// The framework's action bar container has no public id constant, so its id is looked up
		// by name in the "android" package.
		int resId = getResources().getIdentifier("action_bar_container", "id",
				"android");
		return v.findViewById(resId);
	}

	public void hudLoad() {
		// This activity is passed as the HUD's cancel listener, and its onCancel is empty, so
		// cancelling the HUD has no further effect.
		mProgressHUD = ProgressHUD.show(this,
				getString(R.string.Please_Wait), true, false, this);
	}

	
	
	
	// Every read sits in one try block, so the first missing key stops the rest: views set before
	// it keep their new text, later ones keep the layout defaults.
	private void Set_data_Cars() {

		
		try {
			text_status.setText(Cars_Setting_Filter.GetDetailBookingByPincode
					.getJSONObject("bookingStatus").get("status").toString());

			text_idBooking.setText(Cars_Setting_Filter.GetDetailBookingByPincode
					.getJSONObject("bookingStatus").get("bookingId").toString());

			JSONObject bookingInfo = Cars_Setting_Filter.GetDetailBookingByPincode
					.getJSONObject("bookingInfo");

			// "vehicle" is fetched again for each value; the local vehicle below holds the same
			// object.
			String title_Cars=	bookingInfo.getJSONObject("vehicle").get("name").toString();
			Carsname_title.setText(title_Cars);
			Carsname_title.setSelected(true);
			 
			String url =bookingInfo.getJSONObject("vehicle").get("imageURL").toString();
			// Glide loads the picture asynchronously and shows the launcher icon until it arrives.
			Glide.with(getApplicationContext())
			.load(url).centerCrop()
			.placeholder(R.mipmap.ic_launcher).into(list_image);
			list_image.setScaleType(ImageView.ScaleType.FIT_XY);
			
			JSONObject vehicle =bookingInfo.getJSONObject("vehicle");

			String text_door=vehicle.getJSONObject("attribute").get("doors").toString();
			textdoor.setText(text_door+"");
			

			String text_pre=vehicle.getJSONObject("attribute").get("seats").toString();
			pre.setText(text_pre);
			
			// get().toString() turns a JSON boolean into the text "true" or "false", which is
			// shown as is.
			String text_conditition=vehicle.getJSONObject("attribute").get("aircon").toString();
			conditition.setText(text_conditition+"");

			String fullF=vehicle.getJSONObject("attribute").get("automatic").toString();
			full.setText(fullF);
			
			
			String freeCancellation=vehicle.getJSONObject("attribute").get("freeCancellation").toString();
			// Only the exact text "true" counts; a JSON boolean true also becomes "true" through
			// toString, so both forms match.
			if(freeCancellation.equals("true")){
				textView1freeCancellation.setText(getApplicationContext().getString(R.string.Free_cancellation));
				
			}else{
				textView1freeCancellation.setText(getApplicationContext().getString(R.string.No_cancellation));
			}
			
			
			
			// The values "1" to "4" pick a fuel policy text. Any other value, or none, shows "Undefined".
			String automatic=vehicle.getJSONObject("attribute").optString("fuelPolicy");
			if(automatic.equals("1")){
				fuel.setText(getString(R.string.Full_to_Full));
			}else if(automatic.equals("2")){
				fuel.setText("Fuel Policy : Prepay, no refunds");
			}else if(automatic.equals("3")){
				fuel.setText("Fuel Policy : Prepay, w/ refunds");
			}else if(automatic.equals("4")){
				fuel.setText("Fuel Policy : Free Tank");
			}else{
				fuel.setText("Undefined");
			}
			
			

			String Pick_up_location= bookingInfo.getJSONObject("pickUp").get("locationName").toString();
			String Pick_off_location= bookingInfo.getJSONObject("dropOff").get("locationName").toString();
			
			text_Pick_up_location.setText(Pick_up_location+"");
			text_Pick_off_location.setText(Pick_off_location+"");
			

			JSONObject pickUp=bookingInfo.getJSONObject("pickUp");
			 // Parts are joined with "/" exactly as stored, without zero padding.
			 String text_Pick_up_dates=pickUp.getJSONObject("date").get("day").toString()+"/"+
					 pickUp.getJSONObject("date").get("month").toString()+"/"+
					 pickUp.getJSONObject("date").get("year").toString();
			 
			text_Pick_up_date.setText(text_Pick_up_dates);
			
			
			// Hour and minute are also unpadded: hour 9 and minute 5 show as "9:5".
			String text_Pick_up_times=pickUp.getJSONObject("date").get("hour").toString()+":"+
					 pickUp.getJSONObject("date").get("minute").toString()+"";
			text_Pick_up_time.setText(text_Pick_up_times);
			
			
			JSONObject text_Pick_off =bookingInfo.getJSONObject("dropOff");
			String text_Pick_off_dates=text_Pick_off.getJSONObject("date").get("day").toString()+"/"+
					text_Pick_off.getJSONObject("date").get("month").toString()+"/"+
					text_Pick_off.getJSONObject("date").get("year").toString();
			 
			text_Pick_off_date.setText(text_Pick_off_dates);
			
			
			String text_Pick_off_times=text_Pick_off.getJSONObject("date").get("hour").toString()+":"+
					text_Pick_off.getJSONObject("date").get("minute").toString()+"";
			text_Pick_off_time.setText(text_Pick_off_times);
			
			String cal= vehicle.getJSONObject("attribute").get("group").toString();
			// getGroup looks only at the first character of the group code.
			final String bill = getGroup(cal);
			class_cars.setText(bill);
			
			
			String text_prie_totel_prie=bookingInfo.getJSONObject("priceInfo").get("currency").toString();
			String text_prie_totels=bookingInfo.getJSONObject("priceInfo").get("price").toString();
			// Currency comes first, then a space, then the price: currency "EUR" and price 120.5
			// give "EUR 120.5".
			text_prie_totel.setText(text_prie_totel_prie+" "+text_prie_totels);
			
			
			// getJSONArray throws if "extraList" is missing, which also skips the driver details
			// after it. The extras section is shown only when the array has at least one item.
			JSONArray arrayLstExtralistAddition=bookingInfo.getJSONArray("extraList");
			
			
			if(arrayLstExtralistAddition.length() > 0 ){
				LinearLayoutAdditionalS.setVisibility(View.VISIBLE);
			}else{
				LinearLayoutAdditionalS.setVisibility(View.GONE);
				
			}
			
			// Each extra inflates its own row and adds it to the container before filling it. A
			// row whose JSON fails still appears with the layout's default text, and the error is
			// caught per row so the loop goes on.
			for (int i = 0; i < arrayLstExtralistAddition.length(); i++) {
				LayoutInflater inflaterAdditional = (LayoutInflater) getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);

				View AdditionalList = inflaterAdditional.inflate(R.layout.cars_list_setcontaent, null);
				
				TextView content_list=(TextView) AdditionalList.findViewById(R.id.addons);
				
				LinearLayoutAdditional.addView(AdditionalList);
				
				try {
					JSONObject obj = arrayLstExtralistAddition.getJSONObject(i);
					String names=obj.getString("name");
					String available=obj.getString("available");
					// Row text is the name, " X ", then the "available" value, e.g. "GPS X 1".
					content_list.setText(names+ " X "+available);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			
			
			
			String Email= bookingInfo.getJSONObject("driverInfo").get("email").toString();
			String telephone= bookingInfo.getJSONObject("driverInfo").get("telephone").toString();
			
			
			JSONObject driverName=bookingInfo.getJSONObject("driverInfo");
			 String driverNames=driverName.getJSONObject("driverName").get("title").toString()+" "+
					 driverName.getJSONObject("driverName").get("firstname").toString()+" "+
					 driverName.getJSONObject("driverName").get("lastname").toString();
			 
			
			 text_name_datail.setText(driverNames+"");
			 text_email_datail.setText(Email+"");
			 text_telephone.setText(telephone+"");
			 
			 // Parts are joined with the two characters "/n", not a newline, so the log entry
			 // stays on one line.
			 Log.d("driverInfo", Email+"/n"+telephone+"/n"+driverName.getJSONObject("driverName").get("title").toString()+"/n"+
					 driverName.getJSONObject("driverName").get("firstname").toString()+"/n"+
			 				driverName.getJSONObject("driverName").get("lastname").toString()+"");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
}
	
	// Caches view references from cars_booke_detail; it must run after setContentView, or every
	// lookup returns null.
	private void Set_id() {

		Carsname_title = (TextView) findViewById(R.id.Carsname_title);
		cars_prie = (TextView) findViewById(R.id.cars_prie);
		class_cars = (TextView) findViewById(R.id.class_cars);
		pre = (TextView) findViewById(R.id.pre);
		conditition = (TextView) findViewById(R.id.conditition);
		textdoor = (TextView) findViewById(R.id.textdoor);
		full = (TextView) findViewById(R.id.full);
		fuel = (TextView) findViewById(R.id.fuel);
		rating = (TextView) findViewById(R.id.rating);
		
		list_image = (ImageView) findViewById(R.id.list_image);
		list_imagesS = (ImageView) findViewById(R.id.list_imagesS);
		text_Pick_up_location = (TextView) findViewById(R.id.text_Pick_up_location);
		
		text_Pick_up_date = (TextView) findViewById(R.id.text_Pick_up_date);
		text_Pick_up_time = (TextView) findViewById(R.id.text_Pick_up_time);
		text_Pick_off_location = (TextView) findViewById(R.id.text_Pick_off_location);
		
		text_Pick_off_date = (TextView) findViewById(R.id.text_Pick_off_date);
		text_Pick_off_time = (TextView) findViewById(R.id.text_Pick_off_time);
		text_name_datail = (TextView) findViewById(R.id.text_name_datail);
		
		text_email_datail = (TextView) findViewById(R.id.text_email_datail);
		text_telephone = (TextView) findViewById(R.id.text_telephone);
		text_prie_CarHireCharge = (TextView) findViewById(R.id.text_prie_CarHireCharge);
		
		text_prie_FullProtection = (TextView) findViewById(R.id.text_prie_FullProtection);
		text_prie_CreditCardCharge = (TextView) findViewById(R.id.text_prie_CreditCardCharge);
		text_prie_totel = (TextView) findViewById(R.id.text_prie_totel);
		
		text_status = (TextView) findViewById(R.id.text_status);
		text_idBooking = (TextView) findViewById(R.id.text_idBooking);
		
		
		
		textView1freeCancellation = (TextView) findViewById(R.id.textView1freeCancellation);
		
		LinearLayoutAdditional = (LinearLayout) findViewById(R.id.LinearLayoutAdditional);
		LinearLayoutAdditionalS = (LinearLayout) findViewById(R.id.LinearLayoutAdditionalS);
	}

	// HUD cancel callback; it does nothing, so a cancelled HUD leaves any request running.
	@Override
	public void onCancel(DialogInterface dialog) {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onSliderClick(BaseSliderView slider) {

	}


	

	@Override
	public void CarsCancelbookingFinish(HashMap<String, Object> output) {
		// Unboxing assumes output holds a Boolean under "status"; a missing entry throws
		// NullPointerException.
		boolean status = (Boolean) output.get("status");

		if (status) {

			// After a successful cancel, the booking is fetched again with the stored id and
			// pincode so the screen can show its new status; the HUD is not dismissed on this
			// path.
			Cars_APIGetDetailBookingByPincode apiSearchCarsDetails = new Cars_APIGetDetailBookingByPincode(
					Cars_Detail_Booking.this);

			String bookeing_ID = Cars_FileConfix_GetCarsAvailable.BookingId;
			String bookeing_Pincode = Cars_FileConfix_GetCarsAvailable.Pincode;
			apiSearchCarsDetails.GetDetailBookingByPincode(Cars_Detail_Booking.this, bookeing_ID, bookeing_Pincode);

		} else {
			String errMsg = (String) output.get("Error");
			popup(null, errMsg, 0, getString(R.string.Done));
			try {
				mProgressHUD.dismiss();
			} catch (Exception e) {
			}
		}

	}

	@Override
	public void GetDetailBookingByPincodeFinish(HashMap<String, Object> output) {
		showCarsDetail(output);
	
	}

	public void showCarsDetail(HashMap<String, Object> output) {
		boolean status = (Boolean) output.get("status");
		if (status) {

			// JSONObject.length() counts keys, so an empty object leads to the no-results dialog.
			if (Cars_Setting_Filter.GetDetailBookingByPincode.length() > 0) {
				
				// The screen is rebuilt by starting a new instance of this activity, whose
				// onCreate reads the shared JSON again.
				new ToResultViewDetail().execute();

			} else {
				popup(null,
						getApplicationContext()
								.getString(
										R.string.No_results_from_your_search_Please_try_again),
						0, getString(R.string.Done));
				try {
					mProgressHUD.dismiss();
				} catch (Exception e) {
				}
			}

		} else {
			String errMsg = (String) output.get("Error");
			popup(null, errMsg, 0, getString(R.string.Done));
			try {
				mProgressHUD.dismiss();
			} catch (Exception e) {
			}
		}
	}
	
	public void popup(String title, String msg, int type, String buttonName)  {

		// Not cancelable, so back or an outside touch does not close it; only its button does, and
		// that button's handler does nothing more.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setCancelable(false);
		dialog.setMessage(msg);

		dialog.setPositiveButton(buttonName, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
			}
		});

		dialog.show();

	}
	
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

	
	// Scales by 10^places, rounds to the nearest long and scales back: 3.14159 with 2 places
	// becomes 314.159, rounds to 314 and returns 3.14. Negative places throw
	// IllegalArgumentException.
	public static double round(double value, int places) {
	    if (places < 0) throw new IllegalArgumentException();

	    long factor = (long) Math.pow(10, places);
	    value = value * factor;
	    long tmp = Math.round(value);
	    return (double) tmp / factor;
	}
	
	// Maps the first letter of a group code to a class name: "CDMR" gives "Compact". Unlisted
	// letters, lower case included, give "Unknown".
	public String getGroup(String PLT){
		String bill_val = "";
		// An empty code makes substring throw StringIndexOutOfBoundsException.
		String cutt = PLT.substring(0, 1);
		
		if(cutt.equals("E")){
			bill_val = "Economy";
		} else if(cutt.equals("C")){
			bill_val = "Compact";
		} else if(cutt.equals("I")){
			bill_val = "Intermediate";
		} else if(cutt.equals("M")){
			bill_val = "Mini";
		} else if(cutt.equals("F")){
			bill_val = "Full size";
		} else if(cutt.equals("P")){
			bill_val = "Premium";
		} else if(cutt.equals("L")){
			bill_val = "Luxury";
		} else if(cutt.equals("X")){
			bill_val = "Special";
		} else if(cutt.equals("S")){
			bill_val = "Standard";
		} else {
			bill_val = "Unknown";
		}
		return bill_val;
	}
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) {
	    switch (keyCode)
	    {
	    // Returning true consumes BACK here, so the default back handling in super.onKeyDown is
	    // skipped.
	    case KeyEvent.KEYCODE_BACK:
	    	back();
	        return true;
	    		    // HOME also runs back() and still reaches super.onKeyDown.
	    		    case KeyEvent.KEYCODE_HOME:
	    	back();
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onBackPressed() {
		back();
	}
	// 0 opens Cars_CateriaView and 1 opens List_Booking. Any other value only finishes,
	// and in the first two cases this activity stays open.
	private void back(){
		if(Cars_FileConfix_GetCarsAvailable.checkcars_intant==0){
			Intent intent = new Intent(this, Cars_CateriaView.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}else if(Cars_FileConfix_GetCarsAvailable.checkcars_intant==1){
			Intent intent = new Intent(this, List_Booking.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}else{

		      this.finish();
		}
	}		
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Unlike the back key, the Up button always finishes as well. For values 0 and 1 this
			// activity closes after starting the next screen; for other values finish runs twice.
			back();
			this.finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    // Each time the activity becomes visible, any HUD left from an earlier request is
	    // dismissed and the reference cleared.
	    if (mProgressHUD != null && mProgressHUD.isShowing()){
            mProgressHUD.dismiss();
        }
        mProgressHUD = null;
	 
	}

	// Builds the intent for a new instance of this activity in onPreExecute and starts it from
	// doInBackground; onPostExecute does nothing.
	private class ToResultViewDetail extends AsyncTask<Void, Void, Void> {
		Intent intent;
		@Override
		protected void onPreExecute() {
			
			intent = new Intent(Cars_Detail_Booking.this, Cars_Detail_Booking.class);
			
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			 
				startActivity(intent);
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
		}
	}

}
