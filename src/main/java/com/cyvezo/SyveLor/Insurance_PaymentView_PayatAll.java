/*
 * Shows a WebView that submits a PAYATALL payment form and sends the user on according to what the
 * page reports. onCreate parses the stored payment-channel JSON. requestPayment then builds a form
 * body from that JSON's hidden parameters and POSTs it to the channel's action URL. When a page
 * finishes at the app response URL, the page's checkPayment_android script is run, and the text of
 * its JavaScript alert, caught in MyWebViewClient, selects checkPaymentBackground or
 * failedPayment. Any URL containing "pending" opens pending_seven instead. Back, the home button
 * and the dialogs rely on integer tags to pick an action, and the timer and HUD fields are shared
 * across these handlers.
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
import android.net.Uri;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.util.EncodingUtils;


public class Insurance_PaymentView_PayatAll extends Activity implements DialogInterface.OnCancelListener{

	
	private Hotel_Global globalvariable;
	/**
	 * Parsed payment-channel response; it must be set in onCreate before requestPayment reads it.
	 */
	Get_PayatAllPayment data_GetPaymentChannels;
	private WebView webviewpayment;
	private ProgressHUD mProgressHUD;
	private ProgressBar progress;
	/**
	 * timeMain is created by checkPaymentBackground; reset and the pending branch cancel
	 * timeRefresh.
	 */
	private CountDownTimer timeRefresh,timeMain;
	/**
	 * TAGEXIT (0) is the tag alertExit passes to popupTwoButton, so OK on the exit dialog returns
	 * to the payment list.
	 */
	private int TAGEXIT = 0,TAG_FEILD=50;
	/**
	 * App response URL; onPageFinished compares a finished URL to it with the query part removed.
	 */
	private String URL2_final="";
	private Boolean timeout = false;
	private GoogleCloudMessaging gcm;
	private String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID",tokenid="";
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		globalvariable = Hotel_Global.getInstance();
		Gson gson = new Gson();
		// Parsing happens before any view setup because requestPayment, called at the end of
		// onCreate, dereferences this object's output and PAYATALL config.
		data_GetPaymentChannels = gson.fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, Get_PayatAllPayment.class);		
		setContentView(R.layout.hotel_paymentview);
		webviewpayment = (WebView)findViewById(R.id.webviewpayment);
		MyWebViewClient myWebChromeClient = new MyWebViewClient();
		// The chrome client is attached before any load so that alerts raised by the payment page
		// reach onJsAlert.
		webviewpayment.setWebChromeClient(myWebChromeClient);
		webviewpayment.getSettings().setJavaScriptEnabled(true);
		String paymentTitle = getResources().getString(R.string.Payment);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+paymentTitle+" </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
		requestPayment();
		// Fonts are overridden only after the action bar title and colours are set, and this
		// applies to the view returned by getActionBarView.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}

	public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // The container is looked up by its platform resource name, since its id is not part of
        // the app's R class.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

	@SuppressLint("SetJavaScriptEnabled")
	private void requestPayment(){

		// actionUrl is where the form is POSTed; the app response URL read next is the page that
		// triggers the result check.
		String actionUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getActionUrl();
		Hotel_Debug.out("BaseURL:"+actionUrl);
		URL2_final = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getAppResponseUrl();

		String mid = "",serviceid = "",inv = "",desp = "",customer_name = "",customer_email = "",customer_phone = ""
				,amt = "",curr_type = "",resp_url_back = "",resp_url_cancel = "",resp_url_confirm = "",language = ""
				,message_slip1 = "",message_slip2 = "",expired_date = "",channel = "",checkdata = "";
		// Fields are read in order, so if one lookup throws, the values read before it are kept
		// and the rest stay empty strings; the form is still posted.
		try{
			mid			=	data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getMid();
			serviceid	=	data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getServiceid();
			inv			=	data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getInv();
			desp		=	data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getDesp();
			customer_name	=	data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCustomer_name();
			customer_email	=	data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCustomer_email();
			customer_phone	=	data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCustomer_phone();
			amt			=	data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getAmt();
			curr_type	=	data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCurr_type();
			resp_url_back	=	data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getResp_url_back();
			resp_url_cancel	=	data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getResp_url_cancel();
			resp_url_confirm=	data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getResp_url_confirm();
			language	=	data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getLanguage();
			message_slip1	=	data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getMessage_slip1();
			message_slip2	=	data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getMessage_slip2();
			expired_date	=	data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getExpired_date();
			channel		=	data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getChannel();
			checkdata	=	data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCheckdata();

		}catch (Exception e) {}


		webviewpayment.getSettings().setJavaScriptEnabled(true);
		webviewpayment.getSettings().setSupportZoom(true);
	    webviewpayment.getSettings().setAllowFileAccess(true);
	    webviewpayment.getSettings().setUseWideViewPort(true);
	    webviewpayment.getSettings().setLoadWithOverviewMode(true);
	    webviewpayment.getSettings().setLoadsImagesAutomatically(true);
		webviewpayment.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSettings = webviewpayment.getSettings();
	    webSettings.setTextZoom(100);
	    webSettings.setDefaultFontSize(29);
	    webSettings.setBuiltInZoomControls(true);
        webSettings.setSaveFormData(true);
		webSettings.setSupportMultipleWindows(true);
	    webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webviewpayment.setWebViewClient(new WebViewClient() {
			@SuppressLint("NewApi")
			@Override
			public void onReceivedSslError(final WebView view, final SslErrorHandler handler,
					final SslError error) {
					super.onReceivedSslError(view, handler, error);
				}
			@Override
			public void onPageFinished(WebView view, String url) {
				Hotel_Debug.out("URL >>>>>>    "+url);
				String[] Url2 = url.replaceAll("[?]", ";").split(";");
				if (Url2[0].equals(URL2_final)) {
					Hotel_Debug.out("URL >>>>>> true   "+Url2[0]);
					// Runs the page's checkPayment_android script; that script reports its result
					// through alert(), which onJsAlert handles.
					webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
				}
				// Any occurrence of "pending" counts, including in the query string or the host,
				// and this check runs even after the response-URL branch above.
				if(isPending(url)){
					try{
						timeRefresh.cancel();
						finish();
						Intent main = new Intent(Insurance_PaymentView_PayatAll.this,pending_seven.class);
						startActivity(main);
					}catch (Exception e){
						finish();
						Intent main = new Intent(Insurance_PaymentView_PayatAll.this,pending_seven.class);
						startActivity(main);
					}
				}
				super.onPageFinished(view, url);
			}

		});

		// Every value is passed through formValue except checkdata, which is encoded with
		// Uri.encode instead.
		String postData = "mid="+formValue(mid)+"&serviceid="+formValue(serviceid)+"&inv="+formValue(inv)+"&desp="+formValue(desp)+"&customer_name="+formValue(customer_name)
				+"&customer_email="+formValue(customer_email)+"&customer_phone="+formValue(customer_phone)+"&amt="+formValue(amt)+"&curr_type="+formValue(curr_type)
				+"&resp_url_back="+formValue(resp_url_back)+"&resp_url_cancel="+formValue(resp_url_cancel)+"&resp_url_confirm="+formValue(resp_url_confirm)+"&language="+formValue(language)
				+"&message_slip1="+formValue(message_slip1)+"&message_slip2="+formValue(message_slip2)+"&expired_date="+formValue(expired_date)+"&channel="+formValue(channel)+"&checkdata="+ Uri.encode(checkdata);

		Log.d("Check_body", postData );
		byte[] postDataBytes = EncodingUtils.getBytes(postData, "BASE64");
		// The body is sent as a POST, so the first page shown is the payment provider's answer to
		// this form.
		webviewpayment.postUrl(actionUrl, postDataBytes);

	}

	public boolean isPending(String url) {
		Hotel_Debug.out("txt:txt:txt:"+url);
        int urlmatch =  url.indexOf("pending");
        if(urlmatch!=-1){
        	return true;
        }       
        return false;
    }
	
	/**
	 * Handles alerts raised by the payment page. It is attached as the WebView's chrome client
	 * despite its name.
	 */
	private class MyWebViewClient extends WebChromeClient { 
        @Override
        public boolean onJsAlert(WebView webview, String url, String message, JsResult result) 
        {
    		Hotel_Debug.out(message+"  >>>>>>>>> RETURN");
    		// Confirming closes the JavaScript alert so the page script can continue, whatever the
    		// message turns out to be.
    		result.confirm();

    		// "true" and "pending" take the same path, "false" shows the failure dialog, and any
    		// other text is confirmed and otherwise ignored.
    		if(message.equals("true")){
    			checkPaymentBackground();
    		}else if(message.equals("pending")){
    			checkPaymentBackground();
    		}else if(message.equals("false")){
    			failedPayment();
    		}
    		// Returning true marks the alert as handled, so the WebView shows no dialog of its
    		// own.
    		return true;
        }     
    } 
	
	public void failedPayment() {
		SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
    	// The dialog cannot be cancelled, so the confirm button, which leads to closetohome, is
    	// the only way out.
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
	
public void checkPaymentBackground() {
	 hudLoad();
	 // The 45-second timer ticks each second; each tick keeps timeout false, and when it finishes
	 // it sets timeout true and calls reset.
	 timeMain = new CountDownTimer(45000, 1000) {
 		public void onTick(long millisUntilFinished) {                	        			
 			timeout = false;
 		}
 		public void onFinish() {
 			stopTimeAndReset();
 		}
 	}.start();
	// closetohome runs right after the HUD and timer start, so the activity finishes without
	// waiting for the timer.
	closetohome();
}	
	
private void reset(){
	try{
		// Cancelling timeRefresh can throw; the catch makes sure finish() still runs.
		timeRefresh.cancel();
		finish();			
	}catch (Exception e){
		finish();
	}
}
 
public void closetohome(){

	Intent main = new Intent(this, MainActivityManuHome.class);
	// CLEAR_TOP removes the activities above MainActivityManuHome if it is already in the task, so
	// the user lands on the home menu.
	main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivity(main);
	finish();
}
 
 public void popup(String title,String message,final int tag,String button){
	 AlertDialog.Builder alertDialog = new AlertDialog.Builder(Insurance_PaymentView_PayatAll.this);
	 	alertDialog.setCancelable(false);
        // Setting Dialog Title
        alertDialog.setTitle(title);
        // Setting Dialog Message
        alertDialog.setMessage(message);    
        alertDialog.setPositiveButton(button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	// Tag 10 also dismisses the progress HUD, ignoring any failure when no HUD was
            	// shown; tag 100 only goes home, and any other tag just closes the dialog.
            	if(tag==10){
            		try{
        				mProgressHUD.dismiss();
        			}catch (Exception e){}
                	closetohome();
                }else if(tag == 100){
                	closetohome();
                }
            }
        });
        // Showing Alert Message
        alertDialog.show();
 }

	private void popupTwoButton(final int tags, String title, String message, String negativebtn, String positivebtn) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setCancelable(false);
		// Setting Dialog Title
		alertDialog.setTitle(title);
		// Setting Dialog Message
		alertDialog.setMessage(message);
		alertDialog.setNegativeButton(negativebtn, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				// The negative button acts only for tag 900; for any other tag, including TAGEXIT,
				// it only closes the dialog and the user stays on the page.
				if (tags == 900) {
					stopTimeAndReset();
					finish();
				}
			}
		});

		alertDialog.setPositiveButton(positivebtn, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// finish() runs before the tag is checked, so the positive button closes this
				// activity for every tag.
				finish();
				if (tags == TAGEXIT) {

					Intent i = new Intent(Insurance_PaymentView_PayatAll.this, Insuran_ListPlayMent.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();

				}else if (tags == 900) {
					hudLoad();
					stopTimeAndReset();
				}
			}
		});
		// Showing Alert Message
		alertDialog.show();
	}

private void stopTimeAndReset(){
	timeout = true;
	reset();
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar's up button opens the same exit confirmation as the back key.
    if (item.getItemId() == android.R.id.home) {    	
       alertExit(); 
       return true;
    }
    return super.onOptionsItemSelected(item);
}	

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Back key presses are consumed here and answered with the exit dialog.
	if ((keyCode == KeyEvent.KEYCODE_BACK)) {
		alertExit(); 
		return true;
	}
	return super.onKeyDown(keyCode, event);	}

	public void onBackPressed() {
		alertExit();
		// finish() runs straight after the dialog is shown, without waiting for either button.
		finish();
	}

	private void  alertExit(){
		popupTwoButton(TAGEXIT, null, getString(R.string.You_d_like_to_leave_this_page),
				getString(R.string.Cancel),getString(R.string.OK));
}
	public void hudLoad(){
    	// Passes this activity as the cancel listener; onCancel is empty, so cancelling the HUD
    	// triggers no further action.
    	mProgressHUD = ProgressHUD.show(this,getString(R.string.Please_Wait), true,false,this);
    }

	@Override
	public void onCancel(DialogInterface dialog) {

	}

}
