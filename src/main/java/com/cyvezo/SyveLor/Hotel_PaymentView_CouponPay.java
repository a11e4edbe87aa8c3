/*
 * Polls a hotel payment's status for the reservation passed in as the RSVN extra and, once it is
 * confirmed, shows a success dialog, uploads the push token and opens the booking details.
 * onCreate starts a GCM registration in the background, then calls checkPaymentBackground, which
 * arms a 35-second deadline timer and sends the first status request. Each
 * CheckStatusPaymentFinish callback either finishes, schedules another request 5 seconds later, or
 * shows an error dialog. The shared timeout flag and reset() stop polling once the deadline
 * passes, the user leaves or a terminal result arrives.
 */
package com.cyvezo.SyveLor;

import EldaVel.APIBookingHistory_Hotel;
import EldaVel.APICheckStatusPayment_Hotel;
import EldaVel.DelegateCheckStatusPayment_Hotel;
import EldaVel.DelegateHistoryBooking_Hotel;

import QualeRex.Notification_APIAvalible_AddToken;
import QualeRex.Notification_DelegateAvalible;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_PaymentView_CouponPay extends Activity implements DialogInterface.OnCancelListener, DelegateCheckStatusPayment_Hotel, DelegateHistoryBooking_Hotel, Notification_DelegateAvalible{

	private ProgressHUD mProgressHUD;
	private APICheckStatusPayment_Hotel apicheckstatus;
	/**
	 * Dialog tag for the leave-page prompt; its value 0 is kept apart from the 900, 10 and 100
	 * codes that popupTwoButton and popup also switch on.
	 */
	private int TAGEXIT=0;
	private CountDownTimer timeMain,timeRefresh;
	/**
	 * Set true when the deadline ends or the user leaves; request() and the refresh scheduling
	 * both check it, so no new poll starts afterwards.
	 */
	private Boolean timeout=false;
	/**
	 * False until the first onStart, so the HUD shown during onCreate is only cleared when the
	 * activity returns to the foreground.
	 */
	private boolean started=false;
	/**
	 * Stays empty if no extras were passed; it is sent with every status request, the token upload
	 * and the booking import.
	 */
	private String RSNVID="";

	/**
	 * Filled by the background registration; if Done is pressed on the success dialog before
	 * registration finishes, the upload sends the empty string.
	 */
	private String tokenid="";
	private GoogleCloudMessaging gcm;
	private String PROJECT_NUMBER="YOUR_GCM_SENDER_ID";

	private Hotel_Global globalvariable;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		globalvariable = Hotel_Global.getInstance();

		// Registration runs alongside the payment polling; its token is only read when the success
		// dialog is confirmed.
		getRegId();
		
		// รับค่าจากหน้าจอ
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			RSNVID       = (String) extras.get("RSVN");
		}
		
		setContentView(R.layout.hotel_paymentview_copong);
		
		apicheckstatus = new APICheckStatusPayment_Hotel(this);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(false);
		getActionBar().setIcon(R.drawable.hotels_icon_app_512);
		getActionBar().setTitle(Html.fromHtml("<font  color='#808080'>" + getString(R.string.Payment)+" </font>"));
		checkPaymentBackground();
	}
	
	/**
	 * Non-cancellable warning whose only way out is Done, which opens the home screen.
	 */
	public void failedPayment(){
		final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
    	pDialog.setCancelable(false);
    	pDialog.setTitleText(""+getString(R.string.Payment_failed)+"");
    	pDialog.setConfirmText(""+getString(R.string.Done)+"");
    	pDialog.show();
    	pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
    	    @Override
    	    public void onClick(SweetAlertDialog sDialog) {
    	    	closetohome();
    	    }
    	
    	});
	}
	
	/**
	 * onTick resets timeout to false every second, and onFinish after 35000 ms calls
	 * stopTimeAndReset. With 5-second gaps between polls, that allows roughly seven polls if
	 * responses return instantly.
	 */
	public void checkPaymentBackground(){
		hudLoad();
		timeMain = new CountDownTimer(35000, 1000) {

			public void onTick(long millisUntilFinished) {
				timeout=false;
		     }
		     public void onFinish() {
		    	 stopTimeAndReset();

		     }
		  }.start();
		request();
	}
	/**
	 * Common end for the deadline and for Cancel on the retry prompt: block further polls, stop
	 * both timers and open the information alert screen.
	 */
	private void stopTimeAndReset(){
		timeout=true;
		reset();
		showWarning();
	}
	/**
	 * The try covers timeRefresh being null until the first not-yet-paid status schedules it;
	 * timeMain is cancelled outside the try.
	 */
	private void reset(){
		try {
			apicheckstatus.cancelRequestCheck(this);
			timeRefresh.cancel();
		} catch (Exception e) {}
		timeMain.cancel();
	}
	private void showWarning(){
		Hotel_Debug.out("WARNING");
		Intent intent = new Intent(this, Hotel_Infomationalert.class);
		startActivity(intent);
	}
	/**
	 * Nothing further happens until Done is pressed: then the token is uploaded for this
	 * reservation and the booking is imported with its number and pin, whose result returns
	 * through ResultHistoryBookingDetails.
	 */
	private void bookingCompleate(final String BookingNo,final String PinCode){
		
		final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
    	pDialog.setCancelable(false);
    	pDialog.setTitleText(""+getString(R.string.Booking_complete)+"");
		pDialog.setContentText(""+getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021)+"");
    	pDialog.setConfirmText(""+getString(R.string.Done)+"");
    	pDialog.show();
    	pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
    	    @Override
    	    public void onClick(SweetAlertDialog sDialogd) {
    	    	
    	    	/// ส่ง token_id
    	    	
    	    	new Notification_APIAvalible_AddToken(Hotel_PaymentView_CouponPay.this).Notificatio_Avalible_Add_Token_Auto(Hotel_PaymentView_CouponPay.this,tokenid,"Hotel",RSNVID);
    	    	
    	    	/// ดึงข้อมูลจาก booking ออกมา
    	    	
    			hudLoad();
    	    	new APIBookingHistory_Hotel(Hotel_PaymentView_CouponPay.this).ImportBookingWithPinID(Hotel_PaymentView_CouponPay.this,globalvariable,RSNVID, BookingNo, PinCode);
    	    	
    	    	Hotel_Debug.out("LANDING PAGE");
    	    }
    	});
	}
	
	/**
	 * A refresh timer that fires after timeout is set sends nothing.
	 */
	private void request(){
		Hotel_Debug.out("REQUEST");
		if (!timeout) {
			apicheckstatus.GetStatusPaymeny(this,RSNVID);
		}
	}
	/**
	 * Opens the home screen as a new task without finishing this activity.
	 */
	public void closetohome(){
		Intent mainFor = new Intent(this, MainActivityManuHome.class);
		mainFor.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(mainFor);
	}
	/**
	 * Tag 10 (terminal payment error) also dismisses the HUD before going home, tag 100 (booking
	 * import error) just goes home, and any other tag only closes the dialog.
	 */
	public void popup(String title , String text,int tag,String button ){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(text);
		builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				if(tag==10) {
					try {
						mProgressHUD.dismiss();
					} catch (Exception e) {}
					closetohome();
					
					
				}else if(tag==100) {
					closetohome();
				}
			}
		});
		
		builder.show();
		
	}
	/**
	 * Shared by the leave prompt (tag 0) and the retry prompt (tag 900). For 900, Cancel ends the
	 * wait the way the deadline does, while Try again sends one more poll only if the deadline has
	 * not passed.
	 */
	private void popupTwoButton( final int tags , String title , String text , String NO ,String YES ) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(text);
		builder.setNegativeButton(NO, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	if (tags==900) {
            		stopTimeAndReset();
				}
            }
        });
		
		builder.setPositiveButton(YES, new DialogInterface.OnClickListener() {
            
            public void onClick(DialogInterface dialog, int whichButton) {

            	// timeout is set before reset so that an in-flight response cannot schedule
            	// another refresh after finish().
            	if (tags==TAGEXIT) {
            		timeout=true;
            		reset();
            		finish();
				}else if (tags==900) {
					if (!timeout) {
						hudLoad();
						request();
					}
				}
            	
            }
        });
		
		builder.show();
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			alertExit();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		              alertExit();
		      return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	public void onBackPressed() {
		alertExit();
		return;
	}
	private void alertExit(){
		
		String header =null;
		String body = getString(R.string.You_d_like_to_leave_this_page);
		popupTwoButton(TAGEXIT,header,body,getString(R.string.Cancel),getString(R.string.OK));
	}
	@Override
	public void onCancel(DialogInterface dialog) {
	}
	/**
	 * Each call shows a new HUD and overwrites mProgressHUD, so later dismissals reach only the
	 * latest one.
	 */
	public void hudLoad(){
		mProgressHUD = ProgressHUD.show(this,getString(R.string.Please_Wait), true,false,this);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// On a return from another screen, such as the warning or booking details, the old HUD is
		// dismissed and dropped.
		if (started && mProgressHUD != null) {
			if(mProgressHUD.isShowing()){
				mProgressHUD.dismiss();
			}
			mProgressHUD=null;
		}
		started=true;
	}
	
	@Override
	public void CheckStatusPaymentFinish(HashMap<String, Object> hash) {
		Hotel_Debug.out(hash.get("Data"));
		// Status true means the request itself succeeded; the payment counts as complete only when
		// HotelReservationStatusNo is "1". If parsing throws, statusNo stays empty and is treated
		// as not yet paid, so polling continues.
		if ((Boolean)hash.get("Status")) {
			
			String statusNo="";
			String BookingNo="";
			String PinCode="";
			JSONObject jsonobj = (JSONObject)hash.get("Data");
			
			try {
				statusNo=jsonobj.getString("HotelReservationStatusNo");
				BookingNo=jsonobj.getString("BookingNo");
				PinCode=jsonobj.getString("PinCode");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if (statusNo.equals("1")) {
				reset();
				bookingCompleate(BookingNo,PinCode);
				try {
					mProgressHUD.dismiss();
				} catch (Exception e) {}
			}else{

				// Each response schedules one follow-up, so this path keeps a single poll pending
				// at a time; after the deadline, none is created.
				if(!timeout){
					// poll the payment status again in 5 seconds
					timeRefresh = new CountDownTimer(5000, 1000) {
	
						public void onTick(long millisUntilFinished) {}
					     public void onFinish() {
					    	request();
					     }
					}.start();
				}
			}
		}else{
			
			// Code 900 is offered as retryable and keeps the deadline running, while 10 stops
			// everything and offers a route home. Any other code leaves the HUD and deadline timer
			// as they are, so the 35-second limit ends the wait.
			int tag=(Integer)hash.get("Code");
			String err=(String)hash.get("Error");
			if (tag==900) {
				try {
					mProgressHUD.dismiss();
				} catch (Exception e) {}
				popupTwoButton(tag,null,err,getString(R.string.Cancel),getString(R.string.Try_again));
			}else if (tag==10) {
				reset();
				popup(null,err,tag,getString(R.string.Done));
				try {
					mProgressHUD.dismiss();
				} catch (Exception e) {}
			}
		}
	}

	@Override
	public void ResultHistoryBookingDetails(HashMap<String, Object> hash) {
		// Only the first booking in the returned array is used; it reaches the details screen
		// through a static field on Hotel_FileConfix_GetHotelsAvailable, and the Payment extra
		// marks that the screen was opened after paying.
		if (((Boolean)hash.get("Status"))) {
			JSONArray jsonbook = (JSONArray)hash.get("Data");
			JSONObject jsonOj=null;
			try {
				jsonOj = jsonbook.getJSONObject(0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Hotel_FileConfix_GetHotelsAvailable.dataresultResultHistoryBookingDetails = jsonOj;
			Intent intent = new Intent(this, Hotel_DetailsBookingHistory.class);
			intent.putExtra("Payment", true);
			startActivity(intent);
			mProgressHUD.dismiss();
		}else{
			mProgressHUD.dismiss();
			popup(null, (String)hash.get("Error"), 100, getString(R.string.Done));
		}
	}
	@Override
	public void ResultListHistoryBooking(HashMap<String, Object> hash) {
			////////////////// CLASS ไม่ได้ใช้
	}
	
	
	
	/// =======  PUSH NOFI
	
	public void getRegId(){
		// gcm is created once and reused; on IOException the result carries an "Error :" prefix,
		// so onPostExecute logs that message, and otherwise it logs only "received" instead of the
		// token.
		class RegisterInBackground extends AsyncTask<Void, Void, String>{
			
			protected String doInBackground(Void... arg0) {
				String msg="";
				
				try {
					if (gcm==null) {
						gcm =GoogleCloudMessaging.getInstance(getApplicationContext());
					}
					
					tokenid = gcm.register(PROJECT_NUMBER);
					msg = tokenid;
					Log.i("GCM", "Registration succeeded");
				} catch (IOException ex) {

					msg = "Error :"+ex.getMessage();
				}
				
				
				return msg;
			}
			
			protected void onPostExecute(String msg){

				Log.d("token",msg.startsWith("Error :") ? msg : "received");
				// The toast appears only when registration returned an empty string without an
				// error.
				if (msg.equals("")){
					Toast.makeText(getApplicationContext()," "+msg, Toast.LENGTH_LONG).show();
				}
			}
		}
		
		new RegisterInBackground().execute(null , null, null);
	}
	/**
	 * Callbacks from the notification delegate interface that this screen leaves empty.
	 */
	@Override
	public void dataSearchCarsAvalibleByLatLngFinish(
			HashMap<String, Object> hash) {
		
	}
	@Override
	public void dataSearchCarsAvalibleFinish(HashMap<String, Object> hash) {
		
	}
}
