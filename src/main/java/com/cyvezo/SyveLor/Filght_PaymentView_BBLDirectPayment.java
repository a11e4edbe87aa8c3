/*
 * Runs a card payment through a bank page in a WebView, then asks for the booking's payment status
 * until it settles or a 45 s window ends. onCreate parses the stored payment-channel JSON, and
 * requestPayment posts the merchant's hidden fields plus the card fields held in
 * Hotel_FileConfix_GetHotelsAvailable to the channel's action URL. When a page loads whose address
 * before the query equals the channel's app response URL, the activity calls the page's
 * checkPayment_android script. The text of the alert that script raises picks the next step in
 * onJsAlert: either a failure dialog or checkPaymentBackground. That starts timeMain and the
 * OkHttp status request, whose callback retries, toasts or returns to the flight search screen,
 * with mProgressHUD and timeout shared across these steps.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import NorlaVex.DelegateHistoryBooking_Filght;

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
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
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
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DelegateHistoryBooking_Filght with callbacks that only log or do nothing, and acts as
 * its own OnCancelListener for the progress HUD.
 */
public class Filght_PaymentView_BBLDirectPayment extends Activity implements DialogInterface.OnCancelListener, DelegateHistoryBooking_Filght{
	
	/**
	 * Set by hudLoad; the status callbacks dismiss it when a check ends, and popup tag 10
	 * dismisses it before going home.
	 */
	private ProgressHUD mProgressHUD;
	private Flights_Global globalvariable ;
	private ProgressBar progress; 
	private GoogleCloudMessaging gcm;
	/**
	 * Payment-channel config parsed in onCreate; requestPayment reads the CREDITCARD channel's
	 * URLs and hidden fields from it, so it must be set before that call.
	 */
	BBLDirectPayment data_GetPaymentChannels;
	/**
	 * timeMain bounds the status polling to 45 s; reset cancels it, and cancels timeRefresh inside
	 * a try so that a null timeRefresh does not stop it.
	 */
	private CountDownTimer timeMain, timeRefresh;
	private WebView webviewpayment;
	/**
	 * Tag 0 marks the leave-page dialog in popupTwoButton.
	 */
	private int TAGEXIT = 0;
    /**
     * App response URL of the card channel, set in requestPayment; onPageFinished compares each
     * loaded page's address, cut before its query, with it.
     */
    private String URL2_final = "";
	private int TAG_FEILD = 50;
	/**
	 * Becomes true when timeMain finishes or the user stops the check; while it is true, request
	 * sends nothing and a pending status is not asked again.
	 */
	private Boolean timeout = false;
	private String PROJECT_NUMBER = "YOUR_GCM_PROJECT_NUMBER";
	private String tokenid = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  
	  globalvariable = Flights_Global.getInstance();
	  
	  setContentView(R.layout.hotel_paymentview);
	  progress = (ProgressBar) findViewById(R.id.progressBar);
	  progress.setMax(100);
	  progress.setVisibility(View.GONE);
	  
	  webviewpayment = (WebView) findViewById(R.id.webviewpayment);
	  // MyWebViewClient is a WebChromeClient; it drives the progress bar and receives the page's
	  // JS alerts, which is why JavaScript is enabled next.
	  webviewpayment.setWebChromeClient(new MyWebViewClient());
	  webviewpayment.getSettings().setJavaScriptEnabled(true);
	  
	  String paymentText = getResources().getString(R.string.Payment);
	  getActionBar().setHomeButtonEnabled(true); 
	  getActionBar().setDisplayHomeAsUpEnabled(true);
	  getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	  getActionBar().setDisplayShowTitleEnabled(true);
	  getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
	  getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+paymentText+" </font>"));  
	  getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
	  
	  // databaseGetpayment is a JSON string stored earlier; Gson turns it into the channel tree
	  // read by requestPayment, which runs right after.
	  data_GetPaymentChannels = new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, BBLDirectPayment.class);
	  requestPayment();    
	  // Applies the app's fonts to the action-bar container found by getActionBarView.
	  TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView()); 
	}
	
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // The container has no public id, so it is looked up by name in the android package;
        // getIdentifier returns 0 when no such id exists.
        int resId = getResources().getIdentifier("action_bar_container","id", "android");
        return v.findViewById(resId);
    }
	
	/**
	 * Called from onProgressChanged with values from 0 to 100, matching the max set in onCreate.
	 */
	public void setValue(int i) {
		progress.setProgress(i);
	}
	
	
	private void requestPayment() {
		URL2_final = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getAppResponseUrl();
		// The client is installed before postUrl, so the first page load already goes through
		// these callbacks.
		webviewpayment.setWebViewClient(new WebViewClient() {
		      @Override
		      public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError e) {
		    	  // The load with the bad certificate is cancelled before the dialog appears; the
		    	  // dialog's button only dismisses it, so that page stays unloaded.
		    	  handler.cancel();
		    	  String message = getString(R.string.notification_error_ssl_cert_invalid);
		    	  AlertDialog.Builder builder = new AlertDialog.Builder(Filght_PaymentView_BBLDirectPayment.this);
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
		      public void onPageFinished(WebView view, String url){
		          Hotel_Debug.out("URL >>>>>>    " + url);
		          // Turning each ? into ; and splitting keeps the part before the first ? or ;, so
		          // base?ref=1 gives base, and a URL with neither mark is kept whole.
		          String[] result = url.replaceAll("[?]",";").split(";");
		          Hotel_Debug.out("URL >>>>>> 0    " + result[0]);
		          if (result[0].equals(URL2_final)) {
		        	  Hotel_Debug.out("URL >>>>>> 1    " + URL2_final);
		        	  // Runs the bank page's checkPayment_android function; its answer comes back
		        	  // as an alert handled by onJsAlert.
		        	  webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
		          }
		         super.onPageFinished(view, url);
		      } 
		    });
			// Parameter set for "Direct Payment APIs"
	        String postStr = "merchantId="+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getMerchantId())+
	            "&amount="+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getAmount())+
	            "&orderRef="+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getOrderRef())+
	            "&currCode="+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCurrCode())+
	            "&successUrl="+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getSuccessUrl())+
	            "&failUrl="+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getFailUrl())+
	            "&errorUrl="+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getErrorUrl())+
	            "&payType="+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getPayType())+
	            "&lang="+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getLang())+
	            "&remark="+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRemark())+
	            "&redirect="+ formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRedirect())+
	            "&pMethod="+ formValue(Hotel_FileConfix_GetHotelsAvailable.pMethod)+
	            "&cardNo="+ formValue(Hotel_FileConfix_GetHotelsAvailable.cardNo)+
	            "&cardHolder="+ formValue(Hotel_FileConfix_GetHotelsAvailable.cardHolder)+
	            "&epMonth="+ formValue(Hotel_FileConfix_GetHotelsAvailable.epMonth)+
	            "&epYear="+ formValue(Hotel_FileConfix_GetHotelsAvailable.epYear)+
	            "&securityCode="+ formValue(Hotel_FileConfix_GetHotelsAvailable.securityCode);

	        byte[] postData = EncodingUtils.getBytes(postStr, "BASE64");
	        // postUrl sends the body bytes as a POST to the channel's action URL; the result pages
	        // then pass through onPageFinished above.
	        webviewpayment.postUrl(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getActionUrl(), postData);
	}

    /**
     * Shown for a false answer from the page; the dialog cannot be cancelled, so Done, which
     * returns to flight search, is the only way out.
     */
    public void failedPayment() {
    	SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
		pDialog.setCancelable(false);
		pDialog.setTitleText(getString(R.string.Payment_failed));
		pDialog.setConfirmText(getString(R.string.Done));
		pDialog.show();
		pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				closetohome();
			}
		});
	}

    /**
     * Shown for a true or pending answer. The 45 s timer bounds how long pending statuses are
     * asked again, and request sends the first status call at once.
     */
    public void checkPaymentBackground() {
    	hudLoad();
        timeMain = new CountDownTimer(45000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Each tick keeps timeout false while the timer runs; only stopTimeAndReset sets
				// it true.
				timeout = false;
			}
			@Override
			public void onFinish() {
				stopTimeAndReset();
			}
		}.start();
		request();
    }
    
    /**
     * Ends the window, either at 45 s or from the tag 900 dialog; after that, a pending answer
     * falls through to the search screen.
     */
    private void stopTimeAndReset() {
		timeout = true;
		reset();
	}
    
    private void reset() {
		try{timeRefresh.cancel();}catch(Exception e){}
		timeMain.cancel();
	}
    
	private void request() {
		Hotel_Debug.out("REQUEST apicheckstatus");
		if(!timeout){
			 SeachFlight(Flights_FileConfix.getTokenAuthorization);
		}
	}


	/**
	 * Shows the HUD, then sends the status request; an IOException from run is only printed.
	 */
	public void SeachFlight(String getTokenAuthorization) {
		hudLoad();
		
	  try {
	     run(getTokenAuthorization);
	    } catch (IOException e) {
	      e.printStackTrace();
	    }

	  }
	
	/**
	 * Builds a new OkHttp client for each call, with 10 s connect and write timeouts and a 60 s
	 * read timeout. The booking-status GET is enqueued, so the callbacks below run off the main
	 * thread.
	 */
	void run(String getTokenAuthorization) throws IOException {
    String url = "https://api.flightdesk.example/api/flight/bookingStatus?bookingInternalNo="+Flights_FileConfix.allocate_forData.getBookingInternalNo();
    final OkHttpClient client = new OkHttpClient.Builder()
    		.connectTimeout(10, TimeUnit.SECONDS)
    	    .writeTimeout(10, TimeUnit.SECONDS)
    	    .readTimeout(60, TimeUnit.SECONDS)
    	    .build();

    final Request request = new Request.Builder()
      .url(url)
      .get()
      .addHeader("Authorization", "Bearer  "+getTokenAuthorization)
      .addHeader("Accept-Language", "TH")
      .addHeader("Cache-Control", "no-cache")
      .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
      .build();

    Hotel_Debug.out(""+request);
    client.newCall(request).enqueue(new Callback() {
      // A network failure ends this check with no retry, and timeMain keeps running until it
      // finishes or is reset.
      @Override public void onFailure(Call call, IOException e) {
        Hotel_Debug.out(e.getMessage());
        // checkPaymentBackground and SeachFlight each call hudLoad, which dismisses the HUD shown
        // before, so this field holds the only HUD on screen.
        mProgressHUD.dismiss();
        call.cancel();
      }

      @Override public void onResponse(Call call, Response response) throws IOException {
		    // The body can be read only once; the same string feeds both the JSONObject and the
		    // Gson parse below.
		    String resultData = response.body().string();
			Hotel_Debug.out(resultData);
      	  	Gson gson = new Gson();
	        try {
	  	    	// A body that is not a JSON object, or that lacks status or message, throws
	  	    	// JSONException and goes to the payment-status path below.
	  	    	JSONObject jsonRootObject = new JSONObject(resultData.toString());
		      	Boolean status = (Boolean) jsonRootObject.get("status");
          	    Hotel_Debug.out("allocate 2 "+jsonRootObject.getString("message"));
          	    // With both keys present, true and false are handled alike: the message is
          	    // toasted, the page stays and the timers keep running.
          	    mProgressHUD.dismiss();
          	    if (status) {
          	    	showToast(""+jsonRootObject.getString("message"));
				    
				} else {
					showToast(""+jsonRootObject.getString("message"));
				}
	        }catch(JSONException e) {
	   		 e.printStackTrace();
   		     Hotel_Debug.out("JSONException");
   		     // This is the path for responses without a "status" key. A body that Gson cannot
   		     // read, or one without a payment status, is a failure: it is not asked again.
   		     try {
   		     	Flights_FileConfix.filghtReturnDataDetail = gson.fromJson(resultData, FilghtListPaymentDetailStatusData.class);
   		     } catch (JsonParseException ex) {
   		     	Flights_FileConfix.filghtReturnDataDetail = null;
   		     }
   		     // PAID also cancels the timers. A status still pending (neither PAID nor UNPAID) is
   		     // asked again 5 s later while the 45 s window is open. UNPAID and any other answer, or a
   		     // pending one after the window, go to the same search screen, and only the other
   		     // statuses toast a failure first.
   		     if (Flights_FileConfix.filghtReturnDataDetail != null && "PAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus())) {
   		    	 // Cancels timeMain before leaving, so the finished check leaves no timer behind.
   		    	 reset();
   		    	 Hotel_Debug.out("Flight_rsvn_status_id");
   		    	 mProgressHUD.dismiss();
   		    	 Intent i = new Intent(Filght_PaymentView_BBLDirectPayment.this, Flights_CateriaView_Search.class);
   		    	 // CLEAR_TOP with NEW_TASK removes activities above an existing search screen, and
   		    	 // finish closes this one as well; the other exits below do the same.
   		    	 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 startActivity(i);
				 finish();
   		     }else if (Flights_FileConfix.filghtReturnDataDetail != null && Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus() != null
   		    		 && !"UNPAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus()) && !timeout) {
   		    	 // Posted to the main thread; SeachFlight is called directly, so the answer to a
   		    	 // retry that falls after the window still ends the wait.
   		    	 new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
   		    		 @Override
   		    		 public void run() {
   		    			 SeachFlight(Flights_FileConfix.getTokenAuthorization);
   		    		 }
   		    	 }, 5000);
   		     }else {
   		    	 mProgressHUD.dismiss();
   		    	 Hotel_Debug.out("else");
   		    	 if (Flights_FileConfix.filghtReturnDataDetail != null && "UNPAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus())) {
   		    		Intent i = new Intent(Filght_PaymentView_BBLDirectPayment.this, Flights_CateriaView_Search.class);
   		    		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
   		    		startActivity(i);
   		    		finish();
				 }else {
					 showToast(""+getString(R.string.Payment_failed));
					 Intent i = new Intent(Filght_PaymentView_BBLDirectPayment.this, Flights_CateriaView_Search.class);
					 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					 startActivity(i);
					 finish();
				}
   			}
	        }
      }});
  }

	// Toasts need the main thread; the OkHttp callbacks run on a worker thread.
	private void showToast(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Uses the application context, so the toast outlives this activity after finish.
				Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
			}
		});
	}

    /**
     * Same navigation as the status paths: back to the flight search screen with everything above
     * it cleared.
     */
    public void closetohome() {
    	Intent i = new Intent(this, Flights_CateriaView_Search.class);
    	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}
    
    /**
     * Tag 10 dismisses the HUD before going home and tag 100 only goes home; any other tag just
     * closes the dialog.
     */
    public void popup(String msg, String msg2, final int tag, String bt) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle(msg);
		builder.setMessage(msg2);
		builder.setPositiveButton(bt,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {	
				if(tag == 10){
					try{mProgressHUD.dismiss();}catch(Exception e){}
					closetohome();
				}else if(tag == 100){ 
					closetohome();
				}
			}
		});
		builder.show();
	}
    
    /**
     * Tag 0 (TAGEXIT) is the leave-page prompt. For tag 900 the negative button ends the window,
     * and the positive one shows the HUD and calls request, which sends only while timeout is
     * false.
     */
    private void popupTwoButton(final int tags, String title, String messeger, String bt1, String bt2) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(messeger);
		builder.setNegativeButton(bt1,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(tags == 900){
					stopTimeAndReset();
				}
			}
		});
		
		builder.setPositiveButton(bt2, new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// OK on the leave prompt opens Hotel_DetailDescription and closes this screen; for
				// tag 0, Cancel does nothing.
				if(tags == TAGEXIT){
					Intent i = new Intent(Filght_PaymentView_BBLDirectPayment.this, Hotel_DetailDescription.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
				}else if(tags == 900){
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
		// The action-bar up button asks before leaving, just like the back key.
		case android.R.id.home:
			alertExit();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and sent to the leave prompt instead of closing the activity;
		// other keys keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			alertExit();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onBackPressed() {
		alertExit();
	}
	
	private void alertExit() {
		// The title is null, so the dialog shows only the question with Cancel and OK.
		popupTwoButton(TAGEXIT, null, getString(R.string.You_d_like_to_leave_this_page), getString(R.string.Cancel), getString(R.string.OK));
	}

	
	public void hudLoad(){
		// The null check covers the first call; later calls close the old HUD before showing a new
		// one, with this activity as its cancel listener.
		if (mProgressHUD != null) {
			mProgressHUD.dismiss();
		}
		mProgressHUD = ProgressHUD.show(this,getString(R.string.Please_Wait), true, false, this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		
	}

	@Override
	public void ResultListHistoryBooking(HashMap<String, Object> resultData) {
		
	}
	

	@Override
	public void ResultHistoryBookingDetails(HashMap<String, Object> resultData) {
		// Only logs the map; no other step here uses it.
		Hotel_Debug.out("resultData "+resultData);
	}
	
	
	private class MyWebViewClient extends WebChromeClient {
	    @Override
	    public void onProgressChanged(WebView view, int progressMine) {      
	        setValue(progressMine);
	        // The bar is visible while a page loads and hidden once progress reaches 100.
	        if(progressMine >= 100)
	            progress.setVisibility(View.GONE);
	        else
	            progress.setVisibility(View.VISIBLE);
	        super.onProgressChanged(view, progressMine);
	    }
	    @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
        {
            Hotel_Debug.out(message + "  >>>>>>>>> RETURN");

            // Confirming closes the page's alert at once so its script continues; returning true
            // stops the WebView from showing its own dialog.
            result.confirm();
            // The texts true and pending both start status polling, false shows the failure
            // dialog, and any other text is ignored.
            if(message.equals("true") || message.equals("pending")){
                checkPaymentBackground();
            }else if(message.equals("false")){
                failedPayment();
            }
            return true;
        }
	}

}
