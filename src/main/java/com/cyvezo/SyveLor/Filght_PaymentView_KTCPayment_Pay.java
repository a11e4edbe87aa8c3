/*
 * An Activity that opens a payment page in a WebView and carries out what the page reports back.
 * It builds a form body from the payment-channel settings, posts it to the channel's action URL,
 * and runs a page JavaScript function once a page loads at the channel's response URL. The page
 * answers through alert() with "true" or "false", which leads to checkPaymentBackground or
 * failedPayment. checkPaymentBackground starts a 45-second window in the shared timeout flag, then
 * request() leaves for another screen. runbookingStatus queries booking status over OkHttp and may
 * schedule request() again through timeRefresh. A single progress HUD is shared throughout and is
 * always replaced through hudLoad.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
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
import com.google.gson.JsonParseException;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Filght_PaymentView_KTCPayment_Pay extends Activity implements DialogInterface.OnCancelListener {
	private WebView webviewpayment;
	private ProgressBar progress;
	/**
	 * Parsed in onCreate; requestPayment reads the action URL, the response URL and every hidden
	 * form parameter from its INSTALLMENT payment entry.
	 */
	Filght_GetPaymentChannels data_GetPaymentChannels;
	/**
	 * Passed as the tag to popupTwoButton. Only tag 900 stops the timers there, so with 0 the exit
	 * dialog's negative button just closes it.
	 */
	private int TAGEXIT = 0;
	/**
	 * Compared in onPageFinished with the loaded URL cut at its first '?'. An exact match triggers
	 * the page's status script.
	 */
	private String appResponseUrl = "";
	private ProgressHUD mProgressHUD;
	private int TAG_FEILD = 50;
	/**
	 * Stays false while the 45-second timer runs and becomes true when it finishes. After that,
	 * request() does nothing and runbookingStatus stops scheduling polls.
	 */
	private Boolean timeout = false;
	private CountDownTimer timeMain, timeRefresh;
	private GoogleCloudMessaging gcm;
	private String tokenid = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 		// Must run before requestPayment, which reads every payment setting from this object.
 		data_GetPaymentChannels = new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, Filght_GetPaymentChannels.class);
		setContentView(R.layout.hotel_paymentview);
		progress = (ProgressBar) findViewById(R.id.progressBar);
		progress.setMax(100);
		progress.setVisibility(View.GONE);
		// The HUD covers the first page load and is dismissed when the chrome client reports
		// progress 100.
		hudLoad();
		webviewpayment = (WebView) findViewById(R.id.webviewpayment);
		// This class is a WebChromeClient, so it receives progress and JavaScript alerts.
		// Page-load and SSL events go to the WebViewClient set in requestPayment.
		webviewpayment.setWebChromeClient(new MyWebViewClient());
		webviewpayment.getSettings().setJavaScriptEnabled(true);
		String statusstr = getResources().getString(R.string.Payment);
//*************** SET Action bar*********************
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+statusstr+" </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
//*************** SET Action bar*********************
		requestPayment();
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}
	 
	@SuppressLint("NewApi") public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		// The framework's action bar container is looked up by name at run time because it is not
		// in the app's R class. getIdentifier returns 0 when no such id exists.
		int resId = getResources().getIdentifier("action_bar_container",
				"id", "android");
		return v.findViewById(resId);
	}

	private class MyWebViewClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
				setValue(newProgress);
				// Loads can report 100 more than once, and dismiss is then called on the same HUD
				// each time.
				if (newProgress >= 100) {
					progress.setVisibility(View.GONE);
					mProgressHUD.dismiss();
				}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			Hotel_Debug.out(message + "  >>>>>>>>> RETURN");
			// Confirming lets the page's alert() return, and returning true stops the WebView from
			// showing its own dialog. Only the exact texts "true" and "false" are acted on; any
			// other message is ignored.
			result.confirm();
			if(message.equals("true")){
				checkPaymentBackground();
			}else if(message.equals("false")){
				failedPayment();
			}
			return true;
		};
	}

	public void setValue(int progress) {
		this.progress.setProgress(progress);
	}

	private void requestPayment() {
		String action_url = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getActionUrl();
		appResponseUrl =  data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getAppResponseUrl();
		Hotel_Debug.out(action_url);
		String post_body = "";
		try{
			// The body is a URL-encoded form of fixed key order, with each value passed through
			// formValue, e.g. merchantId=…&amount=…&orderRef=…. Every value comes from the same
			// hidden-parameter object.
			post_body = "merchantId=" +
			formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getMerchantId()) +
			"&amount=" + 
			formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getAmount()) +
			"&orderRef=" + 
			formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getOrderRef()) +
			"&currCode=" + 
			formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getCurrCode()) +
			"&successUrl=" + 
			formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getSuccessUrl()) +
			"&failUrl=" + 
			formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getFailUrl()) +
			"&cancelUrl=" + 
			formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getCancelUrl()) +
			"&payType=" + 
			formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getPayType()) +
			"&lang=" + 
			formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getLang()) +
			"&TxType=" + 
			formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getTxType()) +
			"&Term=" + 
			formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getTerm()) +
			"&promotionType=" + 
			formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getPromotionType()) +
			"&supplierId=" + 
			formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getSupplierId()) +
			"&productId=" + 
			formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getProductId()) +
			"&serialNo=" + 
			formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getSerialNo()) +
			"&model=" + 
			formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getModel()) +
			"&itemTotal=" + 
			formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getItemTotal()) +
			"&remark=" + 
			formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getHiddenParam().getRemark()) +
		  "";
		}catch(Exception e){
			// If any link in the settings chain throws, the page is still posted, but with an
			// empty body.
			post_body = "";
		}
		webviewpayment.getSettings().setJavaScriptEnabled(true);
		webviewpayment.getSettings().setSupportZoom(true);
		webviewpayment.getSettings().setAllowFileAccess(true);
		webviewpayment.getSettings().setUseWideViewPort(true);
		webviewpayment.getSettings().setLoadWithOverviewMode(true);
		webviewpayment.getSettings().setLoadsImagesAutomatically(true);
		webviewpayment.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webviewpayment.getSettings();
			webviewpayment.setWebViewClient(new WebViewClient() {
			public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
				// The default WebViewClient handling cancels the load. The dialog that follows
				// only informs, and its Cancel button just closes it.
				super.onReceivedSslError(view, handler, error);
				String message = getString (R.string.notification_error_ssl_cert_invalid);
				AlertDialog.Builder builder = new AlertDialog.Builder(Filght_PaymentView_KTCPayment_Pay.this);
				builder.setMessage(message);
				builder.setNegativeButton (getString (R.string.Cancel), new DialogInterface.OnClickListener() {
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
				// Every '?' becomes ';' before splitting, so temp[0] is the URL up to its first
				// '?' or ';'. For example, base?ref=1 gives base.
				String temp[] = url.replaceAll("[?]", ";").split(";");
				if(temp[0].equals(appResponseUrl)){
					Hotel_Debug.out("URL >>>>>> true   "+temp[0]);
					// The page function's result comes back as an alert() and is handled in
					// onJsAlert.
					webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
				}
				super.onPageFinished(view, url);
			}
			 
		});
		Log.d("Check_body", post_body);
		byte[] post = EncodingUtils.getBytes(post_body, "BASE64"); 
		webviewpayment.postUrl(action_url, post); 
	}
	//==ค่าตอบรับการชำระ
	public void failedPayment(){
		// The dialog cannot be cancelled, so the only way on is the confirm button, which goes to
		// the search screen.
		SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
		dialog.setCancelable(false);
		dialog.setTitleText(getString(R.string.Payment_failed));
		dialog.setConfirmText(getString(R.string.Done));
		dialog.show();
    	dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
    		@Override
    		public void onClick(SweetAlertDialog sweetAlertDialog) {
    			closetohome();
    		}
    	});
	}
	public void checkPaymentBackground() {
		hudLoad();
		// Runs 45 s, ticking each second. Every tick rewrites timeout as false, and onFinish sets
		// it true.
		timeMain = new CountDownTimer(45000, 1000) {
 			@Override
			public void onTick(long millisUntilFinished) {
 				timeout = false;
 			}
 			
			@Override
			public void onFinish() {
				stopTimeAndReset();
 			}
		}.start();
		// Called right after start(), while timeout is still false, so request() navigates at
		// once.
		request();
	}
	private void stopTimeAndReset() {
		timeout = true;
		reset();
	}
	private void reset() {
		try {
			// timeRefresh stays null until runbookingStatus schedules a poll, and the catch
			// absorbs the resulting exception when none exists.
			timeRefresh.cancel();
		} catch (Exception e) {
 		}
	}
	//==ขอบคุณที่ใช้บริการ
	private void bookingCompleate() {
		Hotel_Debug.out("bookingCompleate");
		SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
		dialog.setCancelable(false);
		dialog.setTitleText(getString(R.string.Your_payment_is_completed));
		dialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
		dialog.setConfirmText(getString(R.string.Done));
		dialog.show();
    	dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
    		@Override
    		public void onClick(SweetAlertDialog sweetAlertDialog) {
    			hudLoad();
    		}
    	});
	}

	private void request() {
		Hotel_Debug.out("REQUEST apicheckstatus");
		if(timeout==false){
			// For the "Flight" product the booking history screen opens, with comeFromPayment set
			// first so that screen can read it. Any other product returns to the main menu.
			if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Flight")){
				Intent i = new Intent(CMApplication.getContext(),Flight_DetailsBookingNumberHistoryNew.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				Flights_FileConfix.comeFromPayment = true;
				startActivity(i);
				finish();
			}else{
			Intent i = new Intent(Filght_PaymentView_KTCPayment_Pay.this,MainActivityManuHome.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			hudLoad();
			Hotel_Debug.out("LANDING PAGE");
			}
		}
	}
	/**
	 * Called from the positive button of popupTwoButton with the stored authorization token.
	 * IOException is only printed.
	 */
	public void bookingStatusSeachFlight(String tokenAuth){
		hudLoad();
		try {
		runbookingStatus(tokenAuth);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	void runbookingStatus(final String tokenAuth) throws IOException{
		String url = "";
		// The status URL carries the booking internal number from allocate_forData.
		if( Flights_FileConfix.getKeyreturn.equals("G")){
			url= "https://goapi.booking.example/api/flight/bookingStatus?bookingInternalNo="+Flights_FileConfix.allocate_forData.getBookingInternalNo();
		}else{
			url= "https://goapi.booking.example/api/flight/bookingStatus?bookingInternalNo="+Flights_FileConfix.allocate_forData.getBookingInternalNo();
		}
// A 10 s limit applies to connecting and writing and 60 s to reading. A call that exceeds them
// reaches onFailure, which only dismisses the HUD.
OkHttpClient client = new OkHttpClient.Builder()
			    .connectTimeout(10, TimeUnit.SECONDS)
			    .writeTimeout(10, TimeUnit.SECONDS)
			    .readTimeout(60, TimeUnit.SECONDS)
			    .build();
Request request = new Request.Builder()
                							.url(url)
                							.get()
                							.addHeader("Authorization", "Bearer  "+tokenAuth)
                							.addHeader("Accept-Language", "TH")
                							.addHeader("Cache-Control", "no-cache")
                							.addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                							.build();
Hotel_Debug.out(""+request);
// enqueue returns at once, and both callbacks run on OkHttp's thread, not the main thread.
client.newCall(request).enqueue(new Callback() {
@Override
public void onFailure(Call call, IOException e) {
	Hotel_Debug.out(e.getMessage());
	mProgressHUD.dismiss();
			    call.cancel();	}
@Override
public void onResponse(Call call, Response response) throws IOException {
 			    // The body can be read only once, so it is kept as a string for both the JSON and
 			    // the Gson attempts.
 			    final String myResponse = response.body().string();
			    Hotel_Debug.out(myResponse + "");
			    Gson gson = new Gson();
			    try {
			    	JSONObject jsonObj;
			    	jsonObj = new JSONObject(myResponse);
			    	// A reply that is a JSON object with "status" and "message" only shows the
			    	// message as a toast, whether the status is true or false. It does not
			    	// navigate.
			    	Boolean flag = (Boolean) jsonObj.get("status");
					Hotel_Debug.out("allocate 2 "+jsonObj.getString("message"));
 					mProgressHUD.dismiss();
					final String message = jsonObj.getString("message");
			    	// Toasts must be shown on the UI thread, not on OkHttp's callback thread
			    	if (flag == true) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(), message + "", Toast.LENGTH_LONG).show();
							}
						});
			    	} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(), message + "", Toast.LENGTH_LONG).show();
							}
						});
			    	}
			    } catch (JSONException e) {
			    	e.printStackTrace();
			    	Hotel_Debug.out("JSONException");
			    	try {
			    		Flights_FileConfix.filghtReturnDataDetail = gson.fromJson(myResponse, FilghtListPaymentDetailStatusData.class);
			    	} catch (JsonParseException ex) {
			    		Flights_FileConfix.filghtReturnDataDetail = null;
			    	}
 					// PAID leaves for search; a status still pending (neither PAID nor UNPAID) goes on to request() 5 s later.
 					if(Flights_FileConfix.filghtReturnDataDetail != null && !"UNPAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus()) ){
	 					if("PAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus())){
	                        // Cancels any pending 5-second poll so that request() cannot fire
	                        // after this screen has finished.
	                        reset();
	        			    Hotel_Debug.out("Flight_rsvn_status_id");
	            			mProgressHUD.dismiss();
		           		    Intent i = new Intent(Filght_PaymentView_KTCPayment_Pay.this,Flights_CateriaView_Search.class);
		           		    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		           		    startActivity(i);
		           		    finish();
		           		    
	 					}else{
	 						if(timeout == false){
	 							// The timer needs the main thread's looper; this callback runs on OkHttp's thread.
	 							runOnUiThread(new Runnable() {
	 								@Override
	 								public void run() {
	 									// Each poll replaces timeRefresh, so reset() cancels only
	 									// the most recent timer.
	 									timeRefresh = new CountDownTimer(5000, 1000) {
	 										@Override
	 										public void onTick(long millisUntilFinished) {
	 										}
	 										@Override
	 										public void onFinish() {
	 											request();
	 										}
	 									}.start();
	 								}
	 							});
	 							
	 						}
	 					}
 					}else{
 		 				mProgressHUD.dismiss();
			    		Hotel_Debug.out("else");
	 					// UNPAID returns to search silently. A reply that cannot be read shows
	 					// "Payment failed" first.
	 					if(Flights_FileConfix.filghtReturnDataDetail != null && "UNPAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus())){
        				    Intent i = new Intent(Filght_PaymentView_KTCPayment_Pay.this, Flights_CateriaView_Search.class);
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    				startActivity(i);
		    				Filght_PaymentView_KTCPayment_Pay.this.finish();
 	    				}else{
 	 						// The toast is only queued to the UI thread; the navigation below
 	 						// proceeds immediately.
 	 						runOnUiThread(new Runnable() {
 	 							@Override
 	 							public void run() {
 	 								Toast.makeText(getApplicationContext(),""+getString(R.string.Payment_failed), Toast.LENGTH_LONG).show();
 	 							}
 	 						});
        				    Intent i = new Intent(Filght_PaymentView_KTCPayment_Pay.this, Flights_CateriaView_Search.class);
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    				startActivity(i);
		    				Filght_PaymentView_KTCPayment_Pay.this.finish();
 	    				}
 					}
			    }
			}
			});
	}
	
	/**
	 * CLEAR_TOP removes activities above the search screen if one is already in the task, and
	 * finish() closes this page.
	 */
	public void closetohome(){
	    Intent i = new Intent(this, Flights_CateriaView_Search.class);
	    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(i);
	    finish();
	}
	/**
	 * Tag 10 dismisses the HUD before going to the search screen and tag 100 goes there directly.
	 * Any other tag just closes the dialog.
	 */
	public void popup(String title , String msg ,final int tag ,String txt){
			AlertDialog.Builder adb = new AlertDialog.Builder(Filght_PaymentView_KTCPayment_Pay.this);
			adb.setCancelable(false);
			adb.setTitle(title);
			adb.setMessage(msg);
			adb.setPositiveButton(txt, new DialogInterface.OnClickListener() {
		
				@Override
			public void onClick(DialogInterface dialog, int which) {
		if(tag == 10){
			try{mProgressHUD.dismiss();}catch(Exception e){}
			closetohome();
		}else if(tag == 100){
			closetohome();
		}
			}
			});
			adb.show();
	}
	/**
	 * Only tags == 900 makes the negative button stop the timers. The positive button always runs
	 * the booking-status query, whatever the tag.
	 */
	private void popupTwoButton(final int tags,String Title, String Detail, String No, String Yes){
		AlertDialog.Builder adb = new AlertDialog.Builder(Filght_PaymentView_KTCPayment_Pay.this);
		adb.setCancelable(false);
		adb.setTitle(Title);
		adb.setMessage(Detail);
		adb.setNegativeButton(No, new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
		    if(tags == 900){
				stopTimeAndReset();
		    }
		}
		});
		adb.setPositiveButton(Yes, new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			bookingStatusSeachFlight(Flights_FileConfix.getTokenAuthorization);
		}
		});
		adb.show();
	}
	

	
	/**
	 * The action bar's Up button opens the same exit dialog as Back.
	 */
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
			// Consuming Back here, and in onBackPressed below, routes both paths to the exit
			// dialog instead of closing the page.
			if ((keyCode == KeyEvent.KEYCODE_BACK)) {
				alertExit();
				return true;
			}
		return super.onKeyDown(keyCode, event);
	}
		public void onBackPressed() {
			alertExit();
			 return;
		}

		 @Override
		public void onCancel(final DialogInterface arg0) {
		}	
	/**
	 * Each call dismisses the HUD shown before and keeps the new one in mProgressHUD, so dismiss()
	 * reaches the only HUD on screen.
	 */
	public void hudLoad(){
		if (mProgressHUD != null) mProgressHUD.dismiss();
        String hudText = getString(R.string.Please_Wait); 
        mProgressHUD = ProgressHUD.show(Filght_PaymentView_KTCPayment_Pay.this, hudText, true, false, this);
	}
	private void 	alertExit(){
		// The title is null, so the dialog shows only the question. Its OK button runs the status
		// query through popupTwoButton.
		popupTwoButton(TAGEXIT,null,getString(R.string.You_d_like_to_leave_this_page), getString(R.string.Cancel),getString(R.string.OK));
	}
}
