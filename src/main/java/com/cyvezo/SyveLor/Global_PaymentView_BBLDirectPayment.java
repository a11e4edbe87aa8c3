/*
 * Runs a card payment inside a WebView and routes the user home afterwards. onCreate parses the
 * stored payment configuration, then requestPayment posts merchant and card fields to the
 * gateway's action URL and installs a WebViewClient that watches for the configured response URL.
 * When that page finishes loading, it is asked through JavaScript to report its result, and
 * MyWebViewClient catches the reply as an alert. "true" starts a 45-second timer and request(),
 * which shows the completion dialog, while "false" shows a failure dialog. URL2_final,
 * StatusPayment, timeout and the timers are shared across these callbacks, and the back key, the
 * Back action and the home button all open the same leave-confirmation dialog.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import EldaVel.APICheckStatusPayment_Hotel;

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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.util.EncodingUtils;


public class Global_PaymentView_BBLDirectPayment extends Activity
		implements DialogInterface.OnCancelListener {


	private int TAGEXIT = 0;
	private GoogleCloudMessaging gcm;
	private Hotel_Global globalvariable;

	private ProgressHUD mProgressHUD;
	private WebView webviewpayment;
	/**
	 * Response URL without its query, compared exactly with page URLs; while it is empty or null,
	 * isResponsePage returns false for every URL.
	 */
	private String URL2_final = "";
	private int TAG_FEILD = 50;
	private APICheckStatusPayment_Hotel apicheckstatus;
	/**
	 * Becomes true only when timeMain finishes; once true, request() does nothing.
	 */
	private Boolean timeout = false;
	private ProgressBar progress;
	/**
	 * Set to "true" only by a "true" alert from the response page; request() branches on it.
	 */
	private String StatusPayment = "";
	private String PROJECT_NUMBER = "YOUR_GCM_PROJECT_NUMBER";
	/**
	 * Created in checkPaymentBackground; reset() cancels it outside its try block, so reset()
	 * expects that method to have run first.
	 */
	private CountDownTimer timeMain;
	private CountDownTimer timeRefresh;
	private String tokenid = "";

	/**
	 * Filled in onCreate; requestPayment reads the CREDITCARD channel settings, URLs and hidden
	 * parameters from it.
	 */
	BBLDirectPayment data_GetPaymentChannels;

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		globalvariable = Hotel_Global.getInstance();
		setContentView(R.layout.hotel_paymentview);

		progress = (ProgressBar) findViewById(R.id.progressBar);
		progress.setMax(100);
		progress.setVisibility(View.GONE);
		webviewpayment = (WebView) findViewById(R.id.webviewpayment);
		// The chrome client drives the progress bar and receives the response page's alerts.
		webviewpayment.setWebChromeClient(new MyWebViewClient());
		webviewpayment.getSettings().setJavaScriptEnabled(true);
		String title = getResources().getString(
				R.string.Payment);
		/** Set Actionbar **/
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		getActionBar().setTitle(
				Html.fromHtml("<font style='normal' color='#ffffff'>" + title
						+ " </font>"));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#00BAE2")));

		/** Get Data **/
		data_GetPaymentChannels = new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, BBLDirectPayment.class);

		requestPayment();

		/** Set Font **/
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}

	/**
	 * Finds the platform's action bar container by its resource name so that onCreate can apply
	 * fonts to it.
	 */
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id",
				"android");
		return v.findViewById(resId);
	}

	public void setValue(int progress) {
		this.progress.setProgress(progress);
	}

	/**
	 * Example: "pay/resp?a=1" becomes "pay/resp;a=1", so parts[0] is "pay/resp" and is matched
	 * against URL2_final; a ';' in the path cuts the URL there too.
	 */
	private boolean isResponsePage(String url) {
		if (url == null || URL2_final == null || URL2_final.length() == 0) {
			return false;
		}
		String parts[] = url.replaceAll("[?]", ";").split(";");
		return parts.length > 0 && parts[0].equals(URL2_final);
	}

	private void requestPayment() {

		// Must be set before any page loads, because onPageFinished and onJsAlert compare against
		// it.
		URL2_final = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getAppResponseUrl();

		webviewpayment.setWebViewClient(new WebViewClient() {

			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				final String message = getString(R.string.notification_error_ssl_cert_invalid);
				AlertDialog.Builder builder = new AlertDialog.Builder(Global_PaymentView_BBLDirectPayment.this);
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

			@Override
			public void onPageFinished(WebView view, String url) {
				Hotel_Debug.out("URL >>>>>>    " + url);

				// Same prefix rule as isResponsePage; split always returns at least one element,
				// so index 0 exists for any non-null url.
				String Msgreturn[] = url.replaceAll("[?]", ";").split(";");

				Hotel_Debug.out("URL >>>>>> 0    " + Msgreturn[0]);

				// On the response page, ask it to report the result through an alert
				if (Msgreturn[0].equals(URL2_final)) {

					Hotel_Debug.out("URL >>>>>> 1    " + URL2_final);

					// Loading a javascript: URL runs checkPayment_android in the loaded page; its
					// answer comes back through onJsAlert.
					webviewpayment
							.loadUrl("javascript:checkPayment_android"
									+ "('"
									+ "mobiles"
									+ "')");
				}

				super.onPageFinished(view, url);
			}

		});


		// Each value goes through formValue before being joined as name=value pairs with '&';
		// gateway fields come from hiddenParam and card fields from static fields of
		// Hotel_FileConfix_GetHotelsAvailable.
		String Check_body = "merchantId=" + formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getMerchantId())
				+ "&amount=" + formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getAmount())
				+ "&orderRef=" + formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getOrderRef())
				+ "&currCode=" + formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCurrCode())
				+ "&successUrl=" + formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getSuccessUrl())
				+ "&failUrl=" + formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getFailUrl())
				+ "&errorUrl=" + formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getErrorUrl())
				+ "&payType=" + formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getPayType())
				+ "&lang=" + formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getLang())
				+ "&remark=" + formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRemark())
				+ "&redirect=" + formValue(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRedirect())
				+ "&pMethod=" + formValue(Hotel_FileConfix_GetHotelsAvailable.pMethod)
				+ "&cardNo=" + formValue(Hotel_FileConfix_GetHotelsAvailable.cardNo)
				+ "&cardHolder=" + formValue(Hotel_FileConfix_GetHotelsAvailable.cardHolder)
				+ "&epMonth=" + formValue(Hotel_FileConfix_GetHotelsAvailable.epMonth)
				+ "&epYear=" + formValue(Hotel_FileConfix_GetHotelsAvailable.epYear)
				+ "&securityCode=" + formValue(Hotel_FileConfix_GetHotelsAvailable.securityCode) ;

		// The body string becomes the POST payload sent to the channel's action URL, which starts
		// the page flow that onPageFinished watches.
		byte[] postData = EncodingUtils.getBytes(Check_body, "BASE64");
		webviewpayment.postUrl(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getActionUrl(), postData);
	}

	private class MyWebViewClient extends WebChromeClient {


		/**
		 * Example: 60 sets the bar to 60 and shows it; 100 or more hides it.
		 */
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


		// The response page reports its result as an alert of "true" or "false"
		@Override
		public boolean onJsAlert(WebView view, String url, final String messageResponse, JsResult result) {


			Hotel_Debug.out(messageResponse + "  >>>>>>>>> RETURN");

			Hotel_Debug.out("messageResponse:: "+messageResponse);
			// Confirming releases the page's blocked alert() call, and returning true stops
			// WebView from showing its own dialog, so alerts from every page are silently handled.
			result.confirm();

			if (!isResponsePage(url)) {
				return true;
			}

			// Any message other than "true" or "false" is ignored and the page stays open.
			if (messageResponse.equals("true")){
				StatusPayment = messageResponse;
				checkPaymentBackground();
			}
			else if (messageResponse.equals("false"))
			{
				failedPayment();
			}

			return true;
		}
	}

	/**
	 * Non-cancelable warning whose confirm button sends the user home through closetohome, leaving
	 * this activity unfinished.
	 */
	public void failedPayment() {
		SweetAlertDialog pDialog = new SweetAlertDialog(Global_PaymentView_BBLDirectPayment.this, SweetAlertDialog.WARNING_TYPE);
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

	/*** Background ***/
	public void checkPaymentBackground() {
		Hotel_Debug.out("checkPaymentBackground");
		hudLoad();
		// 45000 ms total with a 1000 ms tick; each tick keeps timeout false, and onFinish sets it
		// true and cancels pending work.
		timeMain = new CountDownTimer(45000, 1000) {
			public void onTick(long millisUntilFinished) {
				timeout = false;
			}

			public void onFinish() {
				stopTimeAndReset();
			}
		};
		timeMain.start();
		// Runs right after the timer starts, while timeout is still false, so the result is
		// handled at once.
		request();
	}

	private void stopTimeAndReset() {
		timeout = true;
		reset();
	}

	private void reset() {
		// The try block absorbs failures from cancelling the status request or timeRefresh, so
		// timeMain is still cancelled afterwards.
		try {
			apicheckstatus.cancelRequestCheck(Global_PaymentView_BBLDirectPayment.this);
			timeRefresh.cancel();
		} catch (Exception e) {
		}
		timeMain.cancel();
	}

	/** bookingCompleate **/
	private void bookingCompleate() {

		// Non-cancelable success dialog; only its confirm button leaves the page.
		SweetAlertDialog loadingDialog = new SweetAlertDialog(Global_PaymentView_BBLDirectPayment.this,
				SweetAlertDialog.SUCCESS_TYPE);
		loadingDialog.setCancelable(false);
		loadingDialog.setTitleText(getString(R.string.Your_payment_is_completed));
		loadingDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
		loadingDialog.setConfirmText(getString(R.string.Done));
		loadingDialog.show();
		loadingDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				Intent mainIntent = new Intent(Global_PaymentView_BBLDirectPayment.this,
						MainActivityManuHome.class);
				// CLEAR_TOP closes activities above an existing home screen instead of stacking
				// another one.
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mainIntent);
				finish();
				hudLoad();
				Hotel_Debug.out("LANDING PAGE");
			}
		});
	}


	/*** Request ***/


	private void request() {
		Hotel_Debug.out("REQUEST");

		Hotel_Debug.out("BOOKCOMplease000::" + StatusPayment);
		// When StatusPayment is anything other than "true", the user goes straight home and this
		// activity finishes without a dialog.
		if (!timeout) {

			if (StatusPayment.equals("true")) {
				Hotel_Debug.out("BOOKCOMplease::" + StatusPayment);
				bookingCompleate();
			} else {
				Intent mainIntent = new Intent(Global_PaymentView_BBLDirectPayment.this,
						MainActivityManuHome.class);
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mainIntent);
				finish();
			}
		}
	}

	public void closetohome() {
		// Unlike request(), this does not finish the activity, so it stays in the back stack
		// unless the flags clear it.
		Intent mainIntent = new Intent(Global_PaymentView_BBLDirectPayment.this, MainActivityManuHome.class);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mainIntent);
	}

	/**
	 * Single-button dialog: tag 10 dismisses the progress HUD, with errors ignored if none was
	 * shown, then goes home; tag 100 goes home; other tags just close the dialog.
	 */
	public void popup(String title, String msg, final int tag, String Namebutton) {
		AlertDialog.Builder builder = new AlertDialog.Builder(Global_PaymentView_BBLDirectPayment.this);
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(msg);

		builder.setPositiveButton(Namebutton, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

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

		builder.show();
	}

	/**
	 * button1 is the negative action and button2 the positive one; tag 900 cancels the timers on
	 * the negative button and retries request() behind a new HUD on the positive one.
	 */
	private void popupTwoButton(final int tags, String title, String msg, String button1, String button2) {
		AlertDialog.Builder builder = new AlertDialog.Builder(Global_PaymentView_BBLDirectPayment.this);
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setNegativeButton(button1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (tags == 900) {
					stopTimeAndReset();
				}
			}
		});

		builder.setPositiveButton(button2, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// TAGEXIT is 0, so alertExit's dialog finishes the activity on OK, while Cancel
				// leaves it open.
				if (tags == TAGEXIT) {
					finish();
				} else if (tags == 900) {
					hudLoad();
					request();
				}

			}
		});
		builder.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar home item asks for confirmation instead of navigating up directly.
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
		// Consuming the back key here means the default key handling, which would normally call
		// onBackPressed, is skipped for this key.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			alertExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// Also routed to alertExit for back events that do not arrive through onKeyDown.
		alertExit();
	}

	private void alertExit() {

		popupTwoButton(TAGEXIT,
				null,
				getString(R.string.You_d_like_to_leave_this_page), getString(R.string.Cancel), getString(R.string.OK));
	}

	/*** Waiting View ***/

	public void hudLoad() {
		// Each call stores a new HUD in mProgressHUD and passes this activity as the cancel
		// listener.
		mProgressHUD = ProgressHUD.show(Global_PaymentView_BBLDirectPayment.this, getString(R.string.Please_Wait), true,
				false, this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}
}
