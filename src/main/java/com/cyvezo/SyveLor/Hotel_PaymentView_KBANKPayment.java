/*
 * Loads a card-payment page in a WebView by POSTing hidden form fields read from a stored
 * payment-channel config. The page reports its outcome through JavaScript alerts: "false" ends in
 * a failure dialog, and "true" starts a polling loop that checks the reservation status. The loop
 * runs under a 45-second master timer, with a 5-second retry timer between checks, and the shared
 * timeout flag stops new checks once the deadline passes. When the status shows paid, a success
 * dialog sends the device's messaging token, imports the booking by booking number and PIN, and
 * then opens the booking-details screen.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the status-check, booking-history and notification delegate interfaces so the API
 * helper objects created here report their results back to this activity.
 */
public class Hotel_PaymentView_KBANKPayment extends Activity implements DialogInterface.OnCancelListener, DelegateCheckStatusPayment_Hotel, DelegateHistoryBooking_Hotel, Notification_DelegateAvalible{

	/**
	 * Parsed in onCreate from a static JSON string; requestPayment reads the action URL and the
	 * hidden fields from its CREDITCARD entry.
	 */
	GetPaymentChannels data_GetPaymentChannels;
	private WebView webviewpayment;
	private ProgressBar progress;
	/**
	 * Holds 0, so a popupTwoButton call with tag 0 is the leave-page confirmation, while tag 900
	 * is the status-retry dialog.
	 */
	private int TAGEXIT = 0;
	/**
	 * Holds the URL2 hidden field so the WebViewClient callback can compare each finished page URL
	 * against it after requestPayment has returned.
	 */
	private String URL2_final = "";
	private int TAG_FEILD = 50;
	private APICheckStatusPayment_Hotel apicheckstatus;
	/**
	 * timeMain limits the whole polling phase to 45 seconds; timeRefresh spaces status checks 5
	 * seconds apart and is null until the first retry is scheduled.
	 */
	private CountDownTimer timeMain,timeRefresh; 
	/**
	 * Becomes true only when timeMain finishes; request and the retry paths read it so that no
	 * status call starts after the deadline.
	 */
	private Boolean timeout = false;
	/**
	 * Replaced on each hudLoad call and null before the first one, which is why several dismiss
	 * calls sit inside try blocks.
	 */
	private ProgressHUD mProgressHUD;
	private Hotel_Global globalvariable;
	
	// Notification ADD TOKEN
		private GoogleCloudMessaging gcm;
		private String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";
		/**
		 * Filled by the background registration in getRegId; bookingCompleate sends whatever value
		 * it holds when the user confirms, including "" if registration has not finished.
		 */
		private String tokenid = "";
		// END Notification ADD TOKEN
	
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		globalvariable = Hotel_Global.getInstance();
		// Started first so registration runs in the background while the payment page loads; the
		// token is needed only after a successful payment.
		getRegId();
		Gson gson = new Gson(); 
		// Must run before requestPayment, which dereferences this object's nested getters.
		data_GetPaymentChannels  = gson.fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, GetPaymentChannels.class);
		
		setContentView(R.layout.hotel_paymentview);
		apicheckstatus = new APICheckStatusPayment_Hotel(this);
		progress = (ProgressBar) findViewById(R.id.progressBar);
		progress.setMax(100);
		progress.setVisibility(View.GONE);
		webviewpayment = (WebView) findViewById(R.id.webviewpayment);
		// Despite its name, MyWebViewClient is a WebChromeClient: it drives the progress bar and
		// receives the page's alert calls. The WebViewClient is installed separately in
		// requestPayment.
		webviewpayment.setWebChromeClient(new MyWebViewClient());
		// JavaScript must be enabled because the page reports results through alert and the
		// activity calls checkPayment_android through a javascript: URL.
		webviewpayment.getSettings().setJavaScriptEnabled(true);
		String nameload = getResources().getString(R.string.Payment);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+nameload+" </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
		requestPayment();
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}
	
	/**
	 * Finds the platform action bar container by resource name. getIdentifier returns 0 when the
	 * platform defines no such id.
	 */
	public View getActionBarView() {
		Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

	private class MyWebViewClient extends WebChromeClient {
		   

		@Override
		public void onProgressChanged(WebView view, int progres) {
			setValue(progres);
			// A value of 100 hides the bar. Any lower value shows it again, for example when a
			// redirect restarts loading at 10.
			if (progres >= 100){
				progress.setVisibility(View.GONE);
			} else {
				progress.setVisibility(View.VISIBLE);
			}
			super.onProgressChanged(view, progres);
		}
		    
	   @Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			Hotel_Debug.out(message + "  >>>>>>>>> RETURN");
			result.confirm();
			if(message.equals("true")){
				checkPaymentBackground();
			}else if(message.equals("false")){
				failedPayment();
			}
			return true;
		}
	}

	public void setValue(int progres) {
		this.progress.setProgress(progres);
	}
	
	private void requestPayment() {
		// Read outside the try block, so a missing CREDITCARD entry throws here instead of falling
		// back to empty values.
		String ActionUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getActionUrl();
		Hotel_Debug.out(ActionUrl);
		String MERCHANT2 = "", TERM2 = "", AMOUNT2 = "", 
				URL2 = "", RESPURL = "", IPCUST2 = "", DETAIL2 = "", INVMERCHANT = "", SHOPID = "", CHECKSUM = "";
		// Fields are read in order; if one getter throws, that field and every later one keep ""
		// while earlier fields keep the values already read.
		try {
			MERCHANT2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getMERCHANT2();
			TERM2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getTERM2();
			AMOUNT2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getAMOUNT2();
			URL2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getURL2();
			URL2_final = URL2;
			RESPURL = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRESPURL();
			IPCUST2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getIPCUST2();
			DETAIL2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getDETAIL2();
			INVMERCHANT = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getINVMERCHANT();
			SHOPID = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getSHOPID();
			CHECKSUM = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCHECKSUM();
		} catch (Exception e) {
			// values not read stay empty
		}

		webviewpayment.setWebViewClient(new WebViewClient() {
		    @Override
		    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
		        // Any certificate error cancels the load; the dialog only tells the user, and its
		        // button just closes it.
		        handler.cancel();
		        String message = Hotel_PaymentView_KBANKPayment.this.getString(R.string.notification_error_ssl_cert_invalid);
		        AlertDialog.Builder builder = new AlertDialog.Builder(Hotel_PaymentView_KBANKPayment.this);
		        builder.setMessage(message);
		        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		                dialog.dismiss();
		            }
		        });
		        final AlertDialog dialog = builder.create();
		        dialog.show();
		    }

		    @Override
			public void onPageFinished(WebView view, String url) {
				Hotel_Debug.out("URL >>>>>>    "+url);
		    	// Only when the post-back lands exactly on URL2 is the page's checkPayment_android
		    	// function called with 'mobiles'; the page's answer then arrives through
		    	// onJsAlert.
		    	if(url.equals(URL2_final)){
		    		webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
		    	}
		        super.onPageFinished(view, url);
		    }
   
		});
		
		// Always sends all ten keys in a fixed order, each value passed through formValue. For
		// example, MERCHANT2 "123" with an empty TERM2 gives "MERCHANT2=123&TERM2=&AMOUNT2=…".
		String Check_body = "MERCHANT2="+formValue(MERCHANT2)+"&TERM2="+formValue(TERM2)+"&AMOUNT2="+formValue(AMOUNT2)+"&URL2="+formValue(URL2)
				+"&RESPURL="+formValue(RESPURL)+"&IPCUST2="+formValue(IPCUST2)+"&DETAIL2="+formValue(DETAIL2)+"&INVMERCHANT="+formValue(INVMERCHANT)+"&SHOPID="+formValue(SHOPID)+"&CHECKSUM="+formValue(CHECKSUM);
		
		Hotel_Debug.out("Check_body "+Check_body);
		byte[] post = EncodingUtils.getBytes(Check_body, "BASE64");
		// postUrl sends the body as a POST to ActionUrl, so the hidden fields travel in the
		// request body rather than in the URL.
		webviewpayment.postUrl(ActionUrl, post);
	}
	
	/**
	 * The dialog cannot be cancelled, so its Done button, which returns to the home screen, is the
	 * only way out.
	 */
	public void failedPayment() {

		SweetAlertDialog alert = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
		alert.setCancelable(false);
		alert.setTitleText(getString(R.string.Payment_failed));
		alert.setConfirmText(getString(R.string.Done));
		alert.show();
		alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				closetohome();	
			}
		});
	}

	/**
	 * Shows the HUD, starts the 45-second deadline and sends the first status check at once. Each
	 * later check is scheduled from CheckStatusPaymentFinish, and timeMain's onTick keeps timeout
	 * false while the timer runs.
	 */
	public void checkPaymentBackground(){
		hudLoad();
		timeMain = new CountDownTimer(45000, 1000 ){
			@Override
			public void onFinish() {
				Hotel_Debug.out("KBANK FINISH::");
		    	stopTimeAndReset();
			}

			@Override
			public void onTick(long timeIn) {
				timeout = false;
			}            
		}
		.start();
		request();
	}
	/**
	 * Sets timeout before cancelling anything so a retry timer that fires late finds the deadline
	 * passed; then hides the HUD and opens the warning screen.
	 */
	private void stopTimeAndReset(){
		timeout = true;
		reset();
		try {
			mProgressHUD.dismiss();
		}catch(Exception e){}
		showWarning();
	}
	/**
	 * The request cancel and timeRefresh.cancel sit in a try block because timeRefresh is null
	 * before any retry. timeMain.cancel is outside it, so callers must have started polling first,
	 * which is why the exit path checks timeMain for null.
	 */
	private void reset(){
		try{
			apicheckstatus.cancelRequestCheck(this);
			timeRefresh.cancel();
		}catch(Exception e){}	
		timeMain.cancel();
	}
	
	private void showWarning(){
		Hotel_Debug.out("WARNING");
		startActivity(new Intent(Hotel_PaymentView_KBANKPayment.this,Hotel_Infomationalert.class));
	}
	/**
	 * Confirming the dialog registers the token for this reservation, shows the HUD and imports
	 * the booking; the import result arrives in ResultHistoryBookingDetails.
	 */
	private void bookingCompleate(final String bookingNo,final String pinCode){

		SweetAlertDialog alert = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
		alert.setCancelable(false);
		alert.setTitleText(getString(R.string.Your_payment_is_completed));
		alert.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
		alert.setConfirmText(getString(R.string.Done));
		alert.show();
		alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				Notification_APIAvalible_AddToken ListToken = new Notification_APIAvalible_AddToken(Hotel_PaymentView_KBANKPayment.this);
				ListToken.Notificatio_Avalible_Add_Token_Auto(Hotel_PaymentView_KBANKPayment.this, tokenid, "Hotel", Hotel_FileConfix_GetHotelsAvailable.HotelReservationId);

				hudLoad();

				APIBookingHistory_Hotel booking = new APIBookingHistory_Hotel(Hotel_PaymentView_KBANKPayment.this);
				booking.ImportBookingWithPinID(Hotel_PaymentView_KBANKPayment.this, globalvariable, Hotel_FileConfix_GetHotelsAvailable.HotelReservationId, bookingNo, pinCode);

				Hotel_Debug.out("LANDING PAGE");
			}
		});
	}
	private void request(){
		Hotel_Debug.out("REQUEST");
		// Does nothing once the deadline has passed, so a late retry timer sends no further
		// request.
		if(!timeout)
			apicheckstatus.GetStatusPaymeny(this, Hotel_FileConfix_GetHotelsAvailable.HotelReservationId);// ส่งค่าเพื่อที่จะเช็คสถานะ
	}
	
	public void closetohome(){
		Intent intent = new Intent(this, MainActivityManuHome.class);
		// CLEAR_TOP removes any activities that sit above the home screen's activity in the task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(intent);
	}
	
	/**
	 * On OK, tag 10 hides the HUD and returns home, and tag 100 returns home; any other tag only
	 * closes the dialog.
	 */
	public void popup(String title, String message, final int tag, String buttonok) {

		AlertDialog.Builder dialog_show_status = new AlertDialog.Builder(this);
		dialog_show_status.setCancelable(false);
		
		dialog_show_status.setTitle(title);
		dialog_show_status.setMessage(message);
		dialog_show_status.setPositiveButton(
				buttonok,
				new DialogInterface.OnClickListener() { 
					@Override
					public void onClick(DialogInterface dialog, int id) {
						if (tag == 10) {
							try {
								mProgressHUD.dismiss();
							}catch(Exception e){}
							closetohome();
						} else if(tag == 100){//Back page home
							closetohome();
						}
					}
				});

		dialog_show_status.show();

	}
	/**
	 * For tag 900, the negative button ends polling as if the deadline had passed, and the
	 * positive button retries unless timeout is already set. For TAGEXIT, the positive button
	 * stops polling if it started and then closes the activity.
	 */
	private void popupTwoButton(final int tags,String title, String message, String negativemsg, String positivemsg){

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setNegativeButton(negativemsg, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(tags==900){// คำสั่งกรณีตอนดูสถานะการจ่ายเงินไม่สำเร็จ
					stopTimeAndReset();
				}
			}
		});
		builder.setPositiveButton(positivemsg, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(tags==TAGEXIT){// กดยอมรับที่จะออกจากหน้าจ่ายเงินก่อนจะจ่ายเงินออนไลน์
					if(timeMain != null){
						reset();
					}
					finish();
				}else if(tags==900 && !timeout){// คำสั่งกรณีตอนดูสถานะการจ่ายเงินไม่สำเร็จ
					hudLoad();
					request();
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

	@Override
	public void onBackPressed() {
		alertExit();
	}
	/**
	 * The up button, the back key and onBackPressed all route here, so leaving always asks for
	 * confirmation first.
	 */
	private void alertExit(){
		popupTwoButton(TAGEXIT, null,getString(R.string.You_d_like_to_leave_this_page), getString(R.string.Cancel), getString(R.string.OK));
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		
	}
	
	public void hudLoad(){
		mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);
	}
	@Override
	public void CheckStatusPaymentFinish(HashMap<String, Object> data) {
		Hotel_Debug.out(data.get("Data"));
		if ((Boolean) data.get("Status")) {
			JSONObject dataa = (JSONObject) data.get("Data");
			String HotelReservationStatus = "";
			String BookingNo = "";
			String PinCode = "";
			try {
				// If a key is missing, it and every later field stay "", and an empty status is
				// treated as not yet paid.
				HotelReservationStatus = dataa.getString("HotelReservationStatusNo");
				BookingNo = dataa.getString("BookingNo");
				PinCode = dataa.getString("PinCode");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(HotelReservationStatus.equals("1")){
				reset();
				bookingCompleate(BookingNo, PinCode);
				mProgressHUD.dismiss();
			} else{
				if(timeout==false){
					timeRefresh = new CountDownTimer(5000, 1000 ){
						@Override
						public void onFinish() {
							request();
						}

						@Override
						public void onTick(long timeIn) {
							
						}            
					}
					.start();
				}
			}
		} else {
			int codex = (Integer) data.get("Code");
			String errorMessage = (String) data.get("Error");
			if (codex == 900) {
				try {
					mProgressHUD.dismiss();
				}catch(Exception e){}
				
				// The HUD is dismissed before this dialog opens, and retrying shows it again
				// through hudLoad.
				popupTwoButton(codex, null,errorMessage, getString(R.string.Cancel), getString(R.string.Try_again));
			}else if (codex == 10) {// คำสั่งกรณีตอนดูสถานะการจ่ายเงินไม่สำเร็จ
				reset();
				popup(null, errorMessage, codex, getString(R.string.Done));
				mProgressHUD.dismiss();
			}
		}
	}

	@Override
	public void ResultHistoryBookingDetails(HashMap<String, Object> data) {
		// On success, the first booking object is stored in a static field for the details screen,
		// which opens with "Payment" set to true.
		JSONArray jsonData = new JSONArray();
		JSONObject dataResult = null;
		
		if((Boolean) data.get("Status")){
			jsonData = (JSONArray) data.get("Data");
			try {
				// If the array is empty, dataResult stays null, and null is stored before the
				// details screen opens.
				dataResult = jsonData.getJSONObject(0);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			Hotel_FileConfix_GetHotelsAvailable.dataresultResultHistoryBookingDetails = dataResult;
			Intent detailBook = new Intent(Hotel_PaymentView_KBANKPayment.this, Hotel_DetailsBookingHistory.class);
			detailBook.putExtra("Payment", true);
			startActivity(detailBook);
			mProgressHUD.dismiss();
		} else {
			mProgressHUD.dismiss();
			popup(null, (String) data.get("Error"), 100, getString(R.string.Done));
		}

	}
	
	/**
	 * Required by the booking-history delegate; this screen only imports a single booking.
	 */
	@Override
	public void ResultListHistoryBooking(HashMap<String, Object> data) {
		
	}

	/**
	 * Required by the notification delegate interface; nothing here searches for cars.
	 */
	@Override
	public void dataSearchCarsAvalibleFinish(HashMap<String, Object> data) {
		
	}

	@Override
	public void dataSearchCarsAvalibleByLatLngFinish(HashMap<String, Object> data) {
		
	}
	//**********Notification ADD TOKEN**************//
	public void getRegId() { // to get the id from the server
		// register performs network I/O, so it runs on an AsyncTask background thread, and tokenid
		// is written from that thread.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String msg = "";
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging
								.getInstance(getApplicationContext());
					}
					tokenid = gcm
							.register(PROJECT_NUMBER);
					msg = tokenid;

					Log.i("GCM", msg);

				} catch (IOException ex) {
					// On failure, the error text goes to msg only, and tokenid keeps its previous
					// value.
					msg = "Error :" + ex.getMessage();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(String result) {
				Log.d("token", result);
				if (result.equals("")) {
					Toast.makeText(getApplicationContext(),
							" " + result,
							Toast.LENGTH_LONG).show();
				}
			}
		}.execute(null, null, null);
	}
	//************END Notification ADD TOKEN*************//
}
