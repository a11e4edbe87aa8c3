/*
 * Runs a card payment inside a WebView and turns the page's verdict into a booking confirmation
 * screen. onCreate parses the stored payment-channel JSON into data_GetPaymentChannels, and
 * requestPayment then posts the card form to the channel's action URL. When a page finishes on the
 * configured app response URL, the page is asked through JavaScript for the result, which comes
 * back as a JS alert of "true" or "false". "true" starts a 45-second timer and the completion
 * flow, and "false" shows a failure dialog that returns home. The status-check and booking-history
 * callbacks share the timeout flag, both timers and the progress HUD.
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
import android.webkit.WebSettings;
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

@SuppressWarnings("deprecation")
public class Hotel_PaymentView_BBLDirectPayment extends Activity implements DialogInterface.OnCancelListener, DelegateCheckStatusPayment_Hotel , DelegateHistoryBooking_Hotel,Notification_DelegateAvalible{
	private WebView webviewpayment;
	private ProgressBar progress;
	/**
	 * Tag that popupTwoButton treats as the leave-this-page dialog, kept apart from the codes 900,
	 * 10 and 100 used by the other dialogs.
	 */
	private int TAGEXIT = 0;
	/**
	 * Holds the app response URL; onPageFinished compares each finished page's URL, cut before its
	 * query, against it.
	 */
	private String URL2_final = "";
	private Hotel_Global globalvariable;
	private int TAG_FEILD = 50;
	/**
	 * Payment channel settings parsed in onCreate; requestPayment reads the action URL, the
	 * response URL and the hidden form fields from its CREDITCARD entry.
	 */
	BBLDirectPayment data_GetPaymentChannels ;
	
	 private APICheckStatusPayment_Hotel   apicheckstatus ;
	 /**
	  * Overall 45-second limit started by checkPaymentBackground; when it runs out,
	  * stopTimeAndReset sets timeout and opens the warning screen.
	  */
	 private CountDownTimer timeMain;
	 /**
	  * Five-second delay created in CheckStatusPaymentFinish before the next request(); it stays
	  * null until then, which reset tolerates.
	  */
	 private CountDownTimer timeRefresh;
	 /**
	  * Set true only by stopTimeAndReset and written false on each tick of timeMain; while true,
	  * request() and the retry scheduling in CheckStatusPaymentFinish do nothing.
	  */
	 private Boolean timeout = false;
	 /**
	  * Single loading overlay; hudLoad dismisses the current one before showing a new one.
	  */
	 private ProgressHUD  mProgressHUD ;
	 private GoogleCloudMessaging gcm;
 	 private String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";
 	 /**
 	  * Filled by the background registration in getRegId and empty until that returns; it is sent
 	  * with the notification token call after a completed booking.
 	  */
 	 private String tokenid = "";
 	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		globalvariable = Hotel_Global.getInstance(); 
		// Registration runs on a background thread, so onCreate carries on without waiting for
		// tokenid.
		getRegId();
		setContentView(R.layout.hotel_paymentview); 
		
		// The activity is passed as the delegate that receives CheckStatusPaymentFinish.
		apicheckstatus = new APICheckStatusPayment_Hotel(Hotel_PaymentView_BBLDirectPayment.this);
		
		progress = (ProgressBar) findViewById(R.id.progressBar);
		progress.setMax(100);
		// Hidden until the Chrome client reports progress below 100.
		progress.setVisibility(View.GONE);
		
		
		webviewpayment = (WebView) findViewById(R.id.webviewpayment);
		// The Chrome client drives the progress bar and receives the JS alerts that carry the
		// payment result.
		webviewpayment.setWebChromeClient(new MyWebViewClient());
		WebSettings settings = webviewpayment.getSettings();
		// JavaScript is needed both for the payment pages and for the checkPayment_android call
		// made on the response page.
		settings.setJavaScriptEnabled(true);

		String setTitle = getResources().getString(R.string.Payment);
	
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+ setTitle +" </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2"))); 
		
		// Must be parsed before requestPayment, which reads every URL and form field from it.
		data_GetPaymentChannels = new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment,   BBLDirectPayment.class);
		requestPayment();
		// Applies the app font to the action bar view found by getActionBarView.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView()); 
	}
	
	/**
	 * Looks up the platform action bar container by its resource name in the window's decor view,
	 * so that its text views can take the app font.
	 */
	public View getActionBarView() {
	    Window window = getWindow();
	    View v = window.getDecorView();
	    int resId = getResources().getIdentifier("action_bar_container", "id", "android");
	    return v.findViewById(resId);
	}
	
	
	private class MyWebViewClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			setValue(newProgress);
			if (newProgress >= 100) {
				progress.setVisibility(View.GONE);
			} else {
				progress.setVisibility(View.VISIBLE);
			}
			super.onProgressChanged(view, newProgress);
		}
		
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			Hotel_Debug.out(message + "  >>>>>>>>> RETURN");
			Hotel_Debug.out("messageResponse:: " + message); 
			
			result.confirm();
			if(message.equals("true")){
				checkPaymentBackground(); 
				 
			}else if(message.equals("false")){
			     failedPayment();
			}
			return true;
		}
	}
	
	public void setValue(int progress) {
		Hotel_PaymentView_BBLDirectPayment.this.progress.setProgress(progress);
	}
	
	private void requestPayment() {

		// The response URL is read before the client is installed, so onPageFinished has it from
		// the first page on.
		URL2_final = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getAppResponseUrl();
		// The client is set before postUrl, so the first load caused by the post already goes
		// through it.
		webviewpayment.setWebViewClient(new WebViewClient() {
			 // Shows the certificate error message in a dialog; both of its buttons call
			 // handler.cancel(), so the page with the certificate error is not loaded.
			 public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
				    String message = getString(R.string.notification_error_ssl_cert_invalid);
				    AlertDialog.Builder builder = new AlertDialog.Builder(Hotel_PaymentView_BBLDirectPayment.this);
				    builder.setMessage(message);
				    builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int which) {
				            handler.cancel();
				        }
				    });
				    builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int which) {
				            handler.cancel();
				        }
				    });
				    final AlertDialog dialog = builder.create();
				    dialog.show();
				}
			
			public void onPageFinished(WebView view, String url) {
				Hotel_Debug.out("URL >>>>>>    " + url);
				
				// Replacing '?' with ';' and then splitting on ';' keeps the part before the
				// query. For example, "a/b?x=1" gives "a/b", which is compared exactly with
				// URL2_final.
				String URL = url.replaceAll("[?]", ";");
				String[] afterURL = URL.split(";");
				
				Hotel_Debug.out("URL >>>>>> 0    " + afterURL[0]);
				
				// On the app response page, ask it to report the payment result through a JS alert
				if (afterURL[0].equals(URL2_final) == true) {
					
					Hotel_Debug.out("URL >>>>>> 1    " + URL2_final);
					// The page's checkPayment_android function answers through alert(), which
					// onJsAlert handles.
					webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
				}

				super.onPageFinished(view, url);
			}

		});

		String body;
		// Joins name=value pairs with '&', passing each value through formValue. The merchant and
		// order fields come from the CREDITCARD hidden parameters, and the card fields come from
		// the static values in Hotel_FileConfix_GetHotelsAvailable.
		body = 	"merchantId=" 	+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getMerchantId()) + "&" 
				+ "amount=" 	+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getAmount()) 	 +	"&"
				+ "orderRef=" 	+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getOrderRef()) +  "&"
				+ "currCode=" 	+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCurrCode()) +  "&"
				+ "successUrl=" + formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getSuccessUrl()) +  "&"
				+ "failUrl=" 	+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getFailUrl()) +  "&"
				+ "errorUrl=" 	+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getErrorUrl()) +  "&"
				+ "payType="  	+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getPayType()) +  "&"
				+ "lang=" 		+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getLang()) +  "&"
				+ "remark=" 	+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRemark()) +  "&"
				+ "redirect=" 	+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRedirect()) + "&"	
				+ "pMethod=" 	+ formValue(Hotel_FileConfix_GetHotelsAvailable.pMethod) + "&"	
				+ "cardNo=" 	+ formValue(Hotel_FileConfix_GetHotelsAvailable.cardNo) + "&"  
				+ "cardHolder="	+ formValue(Hotel_FileConfix_GetHotelsAvailable.cardHolder) 	+ "&"			
				+ "epMonth=" 	+ formValue(Hotel_FileConfix_GetHotelsAvailable.epMonth) + "&"	
				+ "epYear=" 	+ formValue(Hotel_FileConfix_GetHotelsAvailable.epYear)	 	+ "&"
				+ "securityCode="+ formValue(Hotel_FileConfix_GetHotelsAvailable.securityCode);	
		
		byte[] postData = EncodingUtils.getBytes(body, "BASE64");
		// postUrl loads the action URL with a POST that carries these bytes as its body.
		webviewpayment.postUrl(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getActionUrl(), postData);
	}
	
	
	/**
	 * Shows a non-cancelable warning; its Done button is the only way out and leads to the home
	 * screen through closetohome.
	 */
	public void failedPayment(){
		final SweetAlertDialog pDialog = new SweetAlertDialog(Hotel_PaymentView_BBLDirectPayment.this, SweetAlertDialog.WARNING_TYPE);
		pDialog.setCancelable(false);
		pDialog.setTitleText(getString(R.string.Payment_failed));
		pDialog.setConfirmText(getString(R.string.Done));
		pDialog.show(); 
		
		pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				closetohome();
			}
		});
	}
	
	/**
	 * Shows the HUD, starts timeMain for 45 seconds with one-second ticks, and then calls
	 * request() straight away.
	 */
	public void checkPaymentBackground() {
		
		Hotel_Debug.out("checkPaymentBackground");
		hudLoad(); 
	
		timeMain = new CountDownTimer(45000, 1000) {
		public void onTick(long millisUntilFinished) { 	timeout = false;}
		public void onFinish() {stopTimeAndReset();}
	      }.start();

	      // While timeout is false, request() resets and shows the completion dialog at once, so
	      // timeMain is cancelled right after it starts.
	      request(); 
	}
	
	/**
	 * Runs when timeMain finishes or when the user cancels a code-900 retry. It sets timeout so
	 * that later request() calls do nothing, cancels the pending check and both timers, and then
	 * opens the warning activity.
	 */
	private void stopTimeAndReset(){
		timeout = true;
		reset(); 
		showWarning();
	}
	
	private void reset(){
		// Exceptions from these two steps are swallowed, for example when timeRefresh is still
		// null because no retry was scheduled, so timeMain.cancel() below still runs.
		try {
			apicheckstatus.cancelRequestCheck(Hotel_PaymentView_BBLDirectPayment.this);
			timeRefresh.cancel();
		} catch (Exception e) {}
		timeMain.cancel();
	}
	
	private void showWarning(){
		Hotel_Debug.out("WARNING");
		Intent gotoWarning = new Intent(Hotel_PaymentView_BBLDirectPayment.this,Hotel_Infomationalert.class);
		startActivity(gotoWarning); 
	}
	
	/**
	 * Completion dialog for a known reservation. On Done it registers tokenid for notifications
	 * under the stored reservation id, shows the HUD and imports the booking by number and pin;
	 * the answer arrives in ResultHistoryBookingDetails.
	 */
	private void bookingCompleate(String HotelReservationNo,String PinCode){
		final SweetAlertDialog pDialog = new SweetAlertDialog(Hotel_PaymentView_BBLDirectPayment.this, SweetAlertDialog.SUCCESS_TYPE);
		pDialog.setCancelable(false);
		pDialog.setTitleText(getString(R.string.Your_payment_is_completed));
		pDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
		pDialog.setConfirmText(getString(R.string.Done));
		pDialog.show();
		pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
		
				new Notification_APIAvalible_AddToken(Hotel_PaymentView_BBLDirectPayment.this).Notificatio_Avalible_Add_Token_Auto(Hotel_PaymentView_BBLDirectPayment.this,
						tokenid, "Hotel", Hotel_FileConfix_GetHotelsAvailable.HotelReservationId );
				
				hudLoad(); 
				new APIBookingHistory_Hotel(Hotel_PaymentView_BBLDirectPayment.this).ImportBookingWithPinID(Hotel_PaymentView_BBLDirectPayment.this, globalvariable,  Hotel_FileConfix_GetHotelsAvailable.HotelReservationId ,HotelReservationNo,PinCode);
		 		Hotel_Debug.out("LANDING PAGE"); 

		}	});
		
	}
	
	
	
	/**
	 * Does nothing once timeout is set, so a retry dialog or refresh timer that fires after the
	 * 45-second limit cannot show a completion.
	 */
	private void request() {

		Hotel_Debug.out("PAYMENT FINISH ");
		if(timeout==false){
				reset();
				bookingCompleate();
		}
	}
	
	/**
	 * Completion dialog without booking data. On Done it picks the booking-history screen from the
	 * product name stored in Hotel_FileConfix_GetHotelsAvailable; for example, "Car" opens the car
	 * booking details.
	 */
	private void bookingCompleate(){
		final SweetAlertDialog pDialog = new SweetAlertDialog(Hotel_PaymentView_BBLDirectPayment.this, SweetAlertDialog.SUCCESS_TYPE);
		pDialog.setCancelable(false);
		pDialog.setTitleText(getString(R.string.Your_payment_is_completed));
		pDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
		pDialog.setConfirmText(getString(R.string.Done));
		pDialog.show();
		pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				
				// Each product branch sets Flights_FileConfix.comeFromPayment, starts its screen
				// with CLEAR_TOP and NEW_TASK, and finishes this activity.
				if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Hotel")){
					Intent gotoPrivateTripBooking = new Intent(CMApplication.getContext(),Hotel_DetailsBookingHistory.class);
					gotoPrivateTripBooking.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					gotoPrivateTripBooking.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
					Flights_FileConfix.comeFromPayment = true;
					startActivity(gotoPrivateTripBooking); 
					finish();
				}else if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Flight")){
					Intent gotoPrivateTripBooking = new Intent(CMApplication.getContext(),Flight_DetailsBookingNumberHistoryNew.class);
					gotoPrivateTripBooking.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					gotoPrivateTripBooking.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
					Flights_FileConfix.comeFromPayment = true;
					startActivity(gotoPrivateTripBooking); 
					finish();	
				}else if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Ticket")){
					Intent gotoPrivateTripBooking = new Intent(CMApplication.getContext(),Ticket_DetailsBookingHistory.class);
					gotoPrivateTripBooking.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					gotoPrivateTripBooking.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
					Flights_FileConfix.comeFromPayment = true;
					startActivity(gotoPrivateTripBooking); 
					finish();
				}else if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Event")){
					Intent gotoPrivateTripBooking = new Intent(CMApplication.getContext(),HotEvents_DetailsBookingHistory.class);
					gotoPrivateTripBooking.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					gotoPrivateTripBooking.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
					Flights_FileConfix.comeFromPayment = true;
					startActivity(gotoPrivateTripBooking); 
					finish();
				}else if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Car")){
					Intent gotoPrivateTripBooking = new Intent(CMApplication.getContext(),Car_DetailsBookingNumberHistoryNew.class);
					gotoPrivateTripBooking.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					gotoPrivateTripBooking.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
					Flights_FileConfix.comeFromPayment = true;
					startActivity(gotoPrivateTripBooking); 
					finish();
				}else if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Insurance")){
					Intent gotoPrivateTripBooking = new Intent(CMApplication.getContext(),Insurance_DetailsBookingHistory.class);
					gotoPrivateTripBooking.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					gotoPrivateTripBooking.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
					Flights_FileConfix.comeFromPayment = true;
					startActivity(gotoPrivateTripBooking); 
					finish();
				}else{
					Intent gotoLogin = new Intent(Hotel_PaymentView_BBLDirectPayment.this,MainActivityManuHome.class);
					gotoLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					gotoLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 		startActivity(gotoLogin);
			 		finish();
			 		hudLoad();
			 		Hotel_Debug.out("LANDING PAGE");
				}
			}	});  
		
	}
	
	
	
	/**
	 * Opens the home screen with CLEAR_TOP and NEW_TASK and finishes this activity; the failure
	 * dialog and the popup tags 10 and 100 all end here.
	 */
	public void closetohome(){
		Intent gotoLogin = new Intent(this,MainActivityManuHome.class);
		gotoLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		gotoLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 		startActivity(gotoLogin);
 		finish();
	}
	
	/**
	 * Single-button, non-cancelable dialog. Tag 10 dismisses the HUD before going home, tag 100
	 * only goes home, and any other tag just closes the dialog.
	 */
	public void popup(String topic , String msg ,final int tags , String sucess) {
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setTitle(topic);
		alertDialogBuilder.setMessage(msg);
		alertDialogBuilder.setPositiveButton(sucess,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						if(tags==10){			
							try{
							// The exception is swallowed so that a HUD which was never shown does
							// not stop closetohome below.
							mProgressHUD.dismiss();
							}catch(Exception e){}
							
							closetohome();
							
						}else if(tags==100){
							
							closetohome();
							
						}
						
					}
				});
		
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	/**
	 * Two-button, non-cancelable dialog. For tag 900 the negative button gives up through
	 * stopTimeAndReset and the positive one retries request() under the HUD. For TAGEXIT the
	 * positive button leaves for the home screen and the negative one just closes the dialog.
	 */
	private void popupTwoButton(final int tags,String topic , String msg ,String Cencel , String ok) {
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setTitle(topic);
		alertDialogBuilder.setMessage(msg);
		
		alertDialogBuilder.setNegativeButton(Cencel,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				if(tags==900){
					stopTimeAndReset();
				}
				
			}
		});
		
		alertDialogBuilder.setPositiveButton(ok,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						if(tags==TAGEXIT){
							Intent gotoLogin = new Intent(Hotel_PaymentView_BBLDirectPayment.this,MainActivityManuHome.class);
							gotoLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							gotoLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					 		startActivity(gotoLogin);
					 		finish();
							
							
						}else if(tags==900){
							hudLoad(); 
					 		request(); 
						}
						
					}
				});
		
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
					alertExit();
				return true;
			default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		        	alertExit();
					return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() { 
		alertExit();
	}
	
	private void alertExit(){
		// TAGEXIT selects the leave branch in popupTwoButton; the title is null, so only the
		// message shows.
		popupTwoButton(TAGEXIT,null, getString(R.string.You_d_like_to_leave_this_page), getString(R.string.Cancel) ,getString(R.string.OK));
	}
	
	/**
	 * Dismissing first keeps only one HUD on screen; the activity is passed as its cancel
	 * listener, and onCancel does nothing.
	 */
	public void hudLoad() {
		if (mProgressHUD != null) mProgressHUD.dismiss();
		mProgressHUD = ProgressHUD.show(Hotel_PaymentView_BBLDirectPayment.this, getString(R.string.Please_Wait), true, false,
				Hotel_PaymentView_BBLDirectPayment.this);
	}
	

	@Override
	public void CheckStatusPaymentFinish(HashMap<String, Object> resultData) {
		
		Hotel_Debug.out("resultData::" + resultData.get("Data"));
		
		
		if((Boolean) resultData.get("Status") == true){
			
			JSONObject dataresultData;
			dataresultData = (JSONObject) resultData.get("Data");
			
			String HotelReservationStatusNo ="";
			String BookingNo = "";
			String PinCode = "";
			
			 try {
				 HotelReservationStatusNo  = dataresultData.getString("HotelReservationStatusNo");
				 BookingNo = dataresultData.getString("BookingNo");
				 PinCode = dataresultData.getString("PinCode");
				
			} catch (JSONException e1) {
				  e1.printStackTrace(); 
			}
			 
			 
			// Status "1" counts as done. Any other status, including an empty one after a parse
			// error, waits five seconds and calls request() again, unless the 45-second limit has
			// already set timeout.
			if(HotelReservationStatusNo.equals("1")){
				
				reset();
				 
				bookingCompleate(BookingNo,PinCode);
				
				// The HUD from the earlier hudLoad is dismissed once bookingCompleate has shown
				// its dialog.
				mProgressHUD.dismiss(); 
				
				
			}else{
				
				if(timeout == false){
					
					timeRefresh = new CountDownTimer(5000, 1000) {
					public void onTick(long millisUntilFinished) {
						
						
					 }

					 public void onFinish() {
						 request();
				   	 }
				     }.start(); 
					
				}	
			}
		
		}else{
     	 	
			// On failure, code 900 offers a retry dialog and code 10 a single-button popup that
			// returns home; any other code changes nothing on screen.
			int Code = (Integer) resultData.get("Code");
		    String eror =  (String) resultData.get("Error");
			
			if(Code==900){
				try{
				mProgressHUD.dismiss(); 
				}catch(Exception e){}
								
				popupTwoButton(Code ,null, eror, getString(R.string.Cancel) ,getString(R.string.Try_again));
					
			}else if(Code == 10){
			
				popup(null, eror, Code, getString(R.string.Done) ); 
			     mProgressHUD.dismiss(); 
			}
	}
 }

	@Override
	public void ResultListHistoryBooking(HashMap<String, Object> resultData) {
	}

	/**
	 * Answer to ImportBookingWithPinID. On success the first entry of the Data array is stored in
	 * a static field for the booking details screen, which opens with the Payment extra set to
	 * true. On failure, the popup with tag 100 returns home after Done.
	 */
	@Override
	public void ResultHistoryBookingDetails(
			HashMap<String, Object> resultData) {
		
		if((Boolean) resultData.get("Status") == true){

			 JSONArray dataresultData = (JSONArray) resultData.get("Data");
			 JSONObject data = null;
			try {
				  // If the array is empty, the exception is printed and null is stored in the
				  // static field.
				  data = dataresultData.getJSONObject(0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Hotel_FileConfix_GetHotelsAvailable.dataresultResultHistoryBookingDetails = data ; 
			
			Intent intent = new Intent(Hotel_PaymentView_BBLDirectPayment.this, Hotel_DetailsBookingHistory.class);
			intent.putExtra("Payment", true);
			startActivity(intent);
			mProgressHUD.dismiss(); 
			
		}else{
			mProgressHUD.dismiss(); 
			popup(null, (String) resultData.get("Error"), 100, getString(R.string.Done) );
		}
	
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		
	}
	
	/**
	 * Registers with Google Cloud Messaging on a background thread using PROJECT_NUMBER. A token
	 * goes into tokenid, and an IOException is turned into an error text that is returned instead.
	 */
	public void getRegId(){
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(Hotel_PaymentView_BBLDirectPayment.this.getApplicationContext());
                    }
                    tokenid = gcm.register(PROJECT_NUMBER);
                    msg = tokenid;
                    Log.i("GCM", msg);
                    
                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
            	 Log.d("token", msg);
                // The toast is shown only when the returned message is empty.
                if (msg.equals("")) {
                    Toast.makeText(getApplicationContext(), " " +  msg, Toast.LENGTH_LONG).show();
                }
            }
        }.execute(null, null, null);
    }
	
	/**
	 * Required by Notification_DelegateAvalible; this screen does nothing in either callback.
	 */
	@Override
	public void dataSearchCarsAvalibleFinish(
			HashMap<String, Object> resultData) {}
	
	@Override
	public void dataSearchCarsAvalibleByLatLngFinish(
			HashMap<String, Object> resultData) {}
}
