/*
 * Runs a card payment in a WebView. It reads a stored JSON payment configuration, builds a form
 * body from its merchant fields and from card fields held in static fields of
 * Hotel_FileConfix_GetHotelsAvailable, and posts that body to the configured action URL. When a
 * page finishes loading whose address before the query matches the configured response URL, it
 * calls a page script, and the script's alert text drives the outcome through the chrome client.
 * "true" starts a 45-second timer and calls request(), which shows a success dialog that routes by
 * product name. "false" shows a failure dialog that leads home.
 */
package com.cyvezo.SyveLor;

import EldaVel.APICheckStatusPayment_Hotel;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.util.EncodingUtils;

public class Ticket_PaymentView_BBLDirectPayment extends Activity implements
		OnCancelListener {
	/**
	 * Holds the HUD most recently created by hudLoad; the tag-10 path of popup dismisses it.
	 */
	private ProgressHUD mProgressHUD;
	private CountDownTimer timeMain, timeRefresh;
	private Hotel_Global globalvariable;
	private ProgressBar progress;
	private WebView webviewpayment;
	/**
	 * Tag that alertExit passes to popupTwoButton; with this tag the positive button finishes the
	 * activity.
	 */
	private int TAGEXIT = 0;
	/**
	 * Response URL from the configuration, set in requestPayment before the POST so that page-load
	 * checks compare against it.
	 */
	private String URL2_final = "";
	private int TAG_FEILD = 50;
	/**
	 * Set to true only when the 45-second timer runs out; once it is true, request() does nothing.
	 */
	private Boolean timeout = false;
	private GoogleCloudMessaging gcm;
	private String PROJECT_NUMBER = "YOUR_GCM_PROJECT_NUMBER";
	private String tokenid = "";
	/**
	 * Becomes "true" only when a "true" alert comes from the response page; request() shows
	 * success only for that exact value.
	 */
	private String StatusPayment = "";
	
	/**
	 * Parsed payment configuration; requestPayment reads a long getter chain from it, so it must
	 * be set first.
	 */
	BBLDirectPayment data_GetPaymentChannels;
	private APICheckStatusPayment_Hotel apicheckstatus;

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		globalvariable = Hotel_Global.getInstance();
		setContentView(R.layout.hotel_paymentview);
		
		progress = (ProgressBar) findViewById(R.id.progressBar);
		progress.setMax(100);
		progress.setVisibility(View.GONE);
		webviewpayment = (WebView) findViewById(R.id.webviewpayment);
		// The chrome client moves the progress bar and receives the page alerts that carry the
		// payment result.
		webviewpayment.setWebChromeClient(new MyWebViewClient());
		// JavaScript is needed so the page can raise alerts and so the javascript: URL in
		// onPageFinished can run.
		webviewpayment.getSettings().setJavaScriptEnabled(true);
		String Payment = getResources().getString(R.string.Payment);
		//Actionbar
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		getActionBar().setTitle(
				Html.fromHtml("<font style='normal' color='#ffffff'>" + Payment + " </font>"));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#00BAE2")));
		Gson gson = new Gson();
		Hotel_Debug.out("databasePlayment :: " + Hotel_FileConfix_GetHotelsAvailable.databaseGetpaymentTicket + "");
		// Parses the JSON string held in the static field into the configuration object that
		// requestPayment reads next.
		data_GetPaymentChannels = gson.fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpaymentTicket, BBLDirectPayment.class);
		requestPayment();
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView()); 
	}
	
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		// Finds the platform's action bar container by resource name so its views can be given the
		// app font.
		int resId = getResources().getIdentifier("action_bar_container", "id","android");
		return v.findViewById(resId);
	}
	
	public void setValue(int progress) {
		// Values run from 0 to 100, matching the setMax(100) in onCreate.
		this.progress.setProgress(progress);
	}

	private void requestPayment() {
		
		// Must be assigned before postUrl below, because the client's page-load checks compare
		// against it.
		URL2_final = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getAppResponseUrl();
		
		webviewpayment.setWebViewClient(new WebViewClient() {
			@SuppressLint("NewApi")
			@Override
			public void onReceivedSslError(WebView view,
					final SslErrorHandler handler, SslError error) {
				final String message = getString(R.string.notification_error_ssl_cert_invalid);
				AlertDialog.Builder builder = new AlertDialog.Builder(Ticket_PaymentView_BBLDirectPayment.this);
				builder.setMessage(message);

				builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						handler.cancel();
					}
				});
				final AlertDialog dialog = builder.create();
				dialog.show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Hotel_Debug.out("URL >>>>>>    " + url);
				// Turns "?" into ";" and splits on ";", so ".../resp?x=1" gives dd[0] =
				// ".../resp", and any ";" already in the path also ends dd[0].
				String a = url.replaceAll("[?]", ";");
				String dd[] = a.split(";");
				Hotel_Debug.out("URL >>>>>> 0    " + dd[0]);

				if (dd[0].equals(URL2_final)) {
					Hotel_Debug.out("URL >>>>>> 1    " + URL2_final);
					// Calls the page's script function; the result comes back as an alert handled
					// in onJsAlert.
					webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
					Hotel_Debug.out("URLL :: " + url);
				}
				super.onPageFinished(view, url);
			}

		});

		// Builds key=value pairs joined by "&", passing every value through encodeParam so that a
		// space or "&" inside a value cannot break the body. The merchant fields come first, then
		// the card fields from static state.
		String Check_body = "merchantId="
				+ encodeParam(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getMerchantId())
				+ "&"
				+ "amount="
				+ encodeParam(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getAmount())
				+ "&"
				+ "orderRef="
				+ encodeParam(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getOrderRef())
				+ "&"
				+ "currCode="
				+ encodeParam(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCurrCode())
				+ "&"
				+ "successUrl="
				+ encodeParam(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getSuccessUrl())
				+ "&"
				+ "failUrl="
				+ encodeParam(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getFailUrl())
				+ "&"
				+ "errorUrl="
				+ encodeParam(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getErrorUrl())
				+ "&"
				+ "payType="
				+ encodeParam(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getPayType())
				+ "&"
				+ "lang="
				+ encodeParam(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getLang())
				+ "&" 
				+ "remark="
				+ encodeParam(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRemark())
				+ "&" 
				+ "redirect="
				+ encodeParam(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRedirect())
				+ "&" 
				+ "pMethod=" + encodeParam(Hotel_FileConfix_GetHotelsAvailable.pMethod)
				+ "&"
				+ "cardNo=" + encodeParam(Hotel_FileConfix_GetHotelsAvailable.cardNo)
				+ "&"
				
				+ "cardHolder="
				+ encodeParam(Hotel_FileConfix_GetHotelsAvailable.cardHolder) 
				+ "&" 
				+ "epMonth="
				+ encodeParam(Hotel_FileConfix_GetHotelsAvailable.epMonth) 
				+ "&" 
				+ "epYear="
				+ encodeParam(Hotel_FileConfix_GetHotelsAvailable.epYear)  
				+ "&"
				+ "securityCode=" 
				+ encodeParam(Hotel_FileConfix_GetHotelsAvailable.securityCode);

		byte[] post = EncodingUtils.getBytes(Check_body, "BASE64");
		// Posts the body to the configured action URL; the pages that load from it are checked in
		// onPageFinished.
		webviewpayment.postUrl(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getActionUrl(), post);
	}

	/**
	 * String.valueOf turns null into the text "null". Example: "A B&C" is encoded as "A+B%26C".
	 * UTF-8 is always supported, so the raw-text fallback is not reached in practice.
	 */
	private static String encodeParam(Object value) {
		String text = String.valueOf(value);
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	private boolean isResponsePage(String url) {
		// Same path test as onPageFinished. Example: ".../resp?ok=1" splits to ".../resp"; a null
		// URL gives false.
		return url != null && url.split("[?;]")[0].equals(URL2_final);
	}

	@SuppressLint("NewApi")
	public void failedPayment() {
		// The dialog cannot be cancelled, so the user has to press Done, which goes home.
		SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
		pDialog.setCancelable(false);
		pDialog.setTitleText(getString(R.string.Payment_failed));
		pDialog.setConfirmText(getString(R.string.Done));
		pDialog.show();
		pDialog.setConfirmClickListener(new OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				closetohome();
			}
		});
	}

	public void checkPaymentBackground() {
		Hotel_Debug.out("checkPaymentBackground");
		hudLoad();
		// This gives a 45-second window with 1-second ticks. If it runs out, stopTimeAndReset
		// marks the timeout and sends the user home. request() below runs at once, inside that
		// window, and cancels the timer.
		timeMain = new CountDownTimer(45000, 1000) {
			public void onTick(long millisUntilFinished) {
				// Runs every second, keeping timeout false until onFinish sets it.
				timeout = false;
			}

			public void onFinish() {
				stopTimeAndReset();
			}
		}.start();
		request();
	}

	/**
	 * Sets timeout before resetting so that any later request() call is ignored, then sends the
	 * user home.
	 */
	private void stopTimeAndReset() {
		timeout = true;
		reset();
		showWarning();
	}

	private void reset() {
		// Any exception from these two calls is swallowed, so timeMain.cancel() below still runs.
		try {
			apicheckstatus.cancelRequestCheck(this);
			timeRefresh.cancel();
		} catch (Exception e) {
		}
		timeMain.cancel();
	}

	private void showWarning() {
		Hotel_Debug.out("WARNING");
		// CLEAR_TOP brings home to the front; this activity itself is not finished here.
		Intent intent = new Intent(this, MainActivityManuHome.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(intent);
	}
	
	@SuppressLint("NewApi")
	private void bookingCompleate() {
		// Success dialog that cannot be cancelled. Done routes by ProductName: "Ticket" goes to
		// ticket history, "Event" goes to event history, and any other value goes home. The two
		// history paths set comeFromPayment before starting the next screen.
		SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
		pDialog.setCancelable(false);
		pDialog.setTitleText(getString(R.string.Your_payment_is_completed));
		pDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
		pDialog.setConfirmText(getString(R.string.Done));
		pDialog.show();
		pDialog.setConfirmClickListener(new OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Ticket")) {
					// Go to Booking Ticket
					Intent intent = new Intent(CMApplication.getContext(), Ticket_DetailsBookingHistory.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Flights_FileConfix.comeFromPayment = true;
					startActivity(intent);
					finish();
				}else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Event")) {
					// Go to Booking Event
					Intent intent = new Intent(CMApplication.getContext(), HotEvents_DetailsBookingHistory.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Flights_FileConfix.comeFromPayment = true;
					startActivity(intent);
					finish();
				}else {
					// Go to Landing page
					Intent intent = new Intent(Ticket_PaymentView_BBLDirectPayment.this, MainActivityManuHome.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				    finish();
				    hudLoad();
				    Hotel_Debug.out("LANDING PAGE");
				}
			}
		});
	}

	private void request() {
		Hotel_Debug.out("REQUEST PAYMENT FINISH");
		// After a timeout the timer path has already sent the user home, so nothing more happens
		// here.
		if (!timeout) {
			// Cancelling stops onFinish from firing after the result has been handled; the null
			// check covers a call made before any timer exists.
			if (timeMain != null) {
				timeMain.cancel();
			}
			if (StatusPayment.equals("true")) {
				bookingCompleate();
			} else {
				// Any StatusPayment other than "true" leads straight home with no message.
				Intent intent = new Intent(this, MainActivityManuHome.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		}
	}

	public void closetohome() {
		Intent intent = new Intent(this, MainActivityManuHome.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	// /////// Alert popup//////////////////
	public void popup(String header, String msg, final int tag, final String Donebutton) {
		Hotel_Debug.out("PopupDone");
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setCancelable(false);

		builder1.setTitle(header);
		builder1.setMessage(msg);
		builder1.setPositiveButton(Donebutton, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if (tag == 10) {
					try {
						mProgressHUD.dismiss();
					} catch (Exception e) {
					}
					closetohome();
				} else if (tag == 100) {
					closetohome();
				}
			}
		});

		AlertDialog alert11 = builder1.create();
		alert11.show();
	}

	/**
	 * For tag 900, the negative button gives up through stopTimeAndReset and the positive button
	 * shows the HUD and calls request() again. For TAGEXIT, the positive button finishes the
	 * activity and the negative button only closes the dialog.
	 */
	private void popupTwoButton(final int tags, String header, String msg, String cancelText, String actionText) {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setCancelable(false);

		builder1.setTitle(header);
		builder1.setMessage(msg);
		builder1.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if (tags == 900) {
					stopTimeAndReset();
				}
			}
		});

		builder1.setPositiveButton(actionText, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// For TAGEXIT the positive button leaves the page.
				if (tags != TAGEXIT) {
					if (tags == 900) {
						hudLoad();
						request();
					}
				} else {
					finish();
				}
			}
		});
		AlertDialog alert11 = builder1.create();
		alert11.show();
	}

	/**
	 * Despite its name this is a WebChromeClient. It keeps the progress bar shown while loading is
	 * below 100 and takes the payment result from JavaScript alerts.
	 */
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
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			Hotel_Debug.out("JsAlert : " + message);
			Hotel_Debug.out("1234>>>>>>>>> RETURN");
			// Confirming lets the page's alert call return; returning true below means the WebView
			// shows no dialog of its own.
			result.confirm();
			// "true" counts only when it comes from the response page, while "false" counts from
			// any page; other messages are ignored.
			if (message.equals("true") && isResponsePage(url)) {
				StatusPayment = message;
				checkPaymentBackground();
			} else if (message.equals("false")) {
				failedPayment();
			}

			return true;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The action-bar home button asks before leaving, like Back.
			alertExit();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key is consumed here so that alertExit runs on key down.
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

	private void alertExit() {
		// A null header gives a dialog with no title.
		String header = null;
		String msg = getString(R.string.You_d_like_to_leave_this_page);
		String cancelText = getString(R.string.Cancel);
		String actionText = getString(R.string.OK);
		popupTwoButton(TAGEXIT, header, msg, cancelText, actionText);
	}

	@Override
	public void onCancel(DialogInterface arg0) {

	}
	
	public void hudLoad() {
		// Each call creates a new HUD and overwrites mProgressHUD, so only the latest one can be
		// dismissed through the field.
		mProgressHUD = ProgressHUD.show(this,
				getString(R.string.Please_Wait), true, false, this);
	}
}
