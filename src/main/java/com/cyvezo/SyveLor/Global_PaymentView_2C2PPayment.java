/*
 * Runs one payment attempt in a WebView. onCreate parses the stored config text into
 * Get_2C2PPayment and sets up the view. requestPayment builds a key=value&... body from the
 * CREDITCARD hidden values, each passed through formValue. postToGateway records the return URL in
 * URL2_final and posts the body, onPageFinished injects the verdict call when that URL loads, and
 * onJsAlert turns the answer into the success or failure dialog. URL2_final is the state these
 * callbacks share, and it matches nothing until postToGateway has set it.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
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

import com.google.gson.Gson;

import cz.msebera.android.httpclient.util.EncodingUtils;


/**
 * 2C2P card payment for any product: posts CREDITCARD's hidden form values (Get_2C2PPayment) to
 * the 2C2P page in a WebView. When the page comes back to the app response URL it is asked for
 * its verdict (checkPayment_android), which it gives through alert(): "true" ends on the
 * product's booking details, "false" on a failure dialog that leads home. The flight, insurance
 * and ticket screens of the same name do this for their product alone.
 */
public class Global_PaymentView_2C2PPayment extends Activity {
    /**
     * Parsed once in onCreate and read only by requestPayment.
     */
    Get_2C2PPayment data_GetPaymentChannels;
    private WebView webviewpayment;
    private ProgressBar progress;
    /**
     * Empty until postToGateway sets it, so no page counts as the return page before the form is
     * posted.
     */
    private String URL2_final = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper.onAttach with "en" before the activity uses
        // it, so string lookups here go through the wrapped context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed before the layout is set; requestPayment at the end of onCreate depends on it.
        data_GetPaymentChannels = new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, Get_2C2PPayment.class);
        setContentView(R.layout.hotel_paymentview);

        progress = (ProgressBar) findViewById(R.id.progressBar);
        // WebChromeClient reports progress from 0 to 100, hence this maximum.
        progress.setMax(100);
        progress.setVisibility(View.GONE);

        webviewpayment = (WebView) findViewById(R.id.webviewpayment);
        // MyWebViewClient is a WebChromeClient despite its name: it handles progress and
        // JavaScript alerts, while the WebViewClient for page loads is set later in postToGateway.
        webviewpayment.setWebChromeClient(new MyWebViewClient());
        // JavaScript is needed for the injected checkPayment_android call and for the alert that
        // carries its answer.
        webviewpayment.getSettings().setJavaScriptEnabled(true);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Payment) + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        // Runs only after the WebView and its chrome client exist, since postToGateway loads into
        // them.
        requestPayment();

        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // Looks up the framework's action_bar_container id by name at run time, as it is not a
        // public android.R constant.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    /** Reads the gateway's form from the payment config and posts it; Hotel_PaymentView_KTCPayment_Pay posts KTC's. */
    protected void requestPayment() {
        Get_2C2PPayment.OutputBean.ChannelsAllowedAgentsConfigBean.CREDITCARDBean card =
                data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD();

        // The defaults are empty strings and currency 0; a getter that returns null replaces its
        // default with null.
        String version = "", merchant_id = "", amount = "", result_url_1 = "", enable_store_card = "", request_3ds = "",
                payment_option = "", hash_value = "", payment_description = "", order_id = "";
        int currency = 0;
        // Fields not read before a failure keep their defaults and the post still goes out.
        try {
            // A null hiddenParam makes this first read throw, which leaves all eleven values at
            // their defaults.
            Get_2C2PPayment.OutputBean.ChannelsAllowedAgentsConfigBean.CREDITCARDBean.HiddenParamBean hidden = card.getHiddenParam();
            version = hidden.getVersion();
            merchant_id = hidden.getMerchant_id();
            amount = hidden.getAmount();
            // An int in the model, so a missing key arrives here as 0 rather than null.
            currency = hidden.getCurrency();
            result_url_1 = hidden.getResult_url_1();
            enable_store_card = hidden.getEnable_store_card();
            request_3ds = hidden.getRequest_3ds();
            payment_option = hidden.getPayment_option();
            hash_value = hidden.getHash_value();
            payment_description = hidden.getPayment_description();
            order_id = hidden.getOrder_id();
        } catch (Exception e) {
        }

        // The keys are literal text, separate from the model's field names, and ipp_interest_type
        // is not sent; every value goes through formValue before it is joined.
        String postData = "version=" + formValue(version) + "&merchant_id=" + formValue(merchant_id) + "&currency=" + formValue(currency)
                + "&result_url_1=" + formValue(result_url_1) + "&enable_store_card=" + formValue(enable_store_card) + "&request_3ds=" + formValue(request_3ds)
                + "&payment_option=" + formValue(payment_option) + "&hash_value=" + formValue(hash_value) + "&payment_description=" + formValue(payment_description)
                + "&order_id=" + formValue(order_id) + "&amount=" + formValue(amount);
        postToGateway(card.getActionUrl(), card.getAppResponseUrl(), postData);
    }

    /**
     * Posts the form to actionUrl. The gateway returns to appResponseUrl, where the page is asked
     * for its verdict.
     */
    protected void postToGateway(String actionUrl, String appResponseUrl, String postData) {
        // Stored before the load starts, so onPageFinished and onJsAlert can compare every page
        // against it.
        URL2_final = appResponseUrl;
        Hotel_Debug.out(actionUrl);

        WebSettings settings = webviewpayment.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setBuiltInZoomControls(true);
        // Lets the gateway's script open windows without a tap from the user.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // A new WebViewClient for each post; it replaces any earlier one.
        webviewpayment.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Cancelling stops loading the page with the bad certificate; the dialog only
                // informs the user and offers no way to go on.
                handler.cancel();
                AlertDialog.Builder builder = new AlertDialog.Builder(Global_PaymentView_2C2PPayment.this);
                builder.setMessage(getString(R.string.notification_error_ssl_cert_invalid));
                builder.setNegativeButton(getString(R.string.Cancel), null);
                builder.create().show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Hotel_Debug.out("URL >>>>>>    " + url);
                if (isAppResponsePage(url)) {
                    // Runs every time the return page finishes loading; the verdict comes back
                    // through onJsAlert, not as a return value.
                    webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
                }
                super.onPageFinished(view, url);
            }
        });

        Hotel_Debug.out("Check_body ::" + postData);

        // Sent as a POST body to actionUrl; the response and any redirects then load in the same
        // WebView.
        webviewpayment.postUrl(actionUrl, EncodingUtils.getBytes(postData, "BASE64"));
    }

    /** True for the gateway's return to the app response URL, whatever its query. */
    private boolean isAppResponsePage(String url) {
        // An empty URL2_final means no post has been made yet, so nothing matches.
        if (url == null || URL2_final == null || URL2_final.length() == 0) {
            return false;
        }
        // Cuts the url at its first ? or ; and compares what is left exactly: for a return URL R,
        // both R and R?res=1 match, but R/ or R under another scheme does not.
        return url.replaceAll("[?]", ";").split(";")[0].equals(URL2_final);
    }

    /**
     * Shown for a false verdict; the dialog cannot be cancelled, so Done is the only way on, and
     * it leads to closetohome.
     */
    public void failedPayment() {
        SweetAlertDialog failDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        failDialog.setCancelable(false);
        failDialog.setTitleText(getString(R.string.Payment_failed));
        failDialog.setConfirmText(getString(R.string.Done));
        failDialog.show();
        failDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                closetohome();
            }
        });
    }

    /**
     * Shown for a true verdict; Done picks the booking details screen from ProductName.
     */
    private void bookingCompleate() {
        SweetAlertDialog successDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        successDialog.setCancelable(false);
        successDialog.setTitleText(getString(R.string.Your_payment_is_completed));
        successDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
        successDialog.setConfirmText(getString(R.string.Done));
        successDialog.show();
        successDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // ProductName is read when Done is tapped, not when the payment ended.
                Class<?> details = detailsScreen(Hotel_FileConfix_GetHotelsAvailable.ProductName);
                if (details == null) {
                    // An unknown or null product name has no details screen, so the flow ends on
                    // home instead.
                    closetohome();
                    return;
                }
                Intent intent = new Intent(CMApplication.getContext(), details);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Set only on this path, right before the details screen starts; the failure and
                // unknown-product paths leave it unchanged.
                Flights_FileConfix.comeFromPayment = true;
                startActivity(intent);
                finish();
            }
        });
    }

    /** The booking details screen each product's payment ends on, as the other Global_ payment screens choose it. */
    private static Class<?> detailsScreen(String productName) {
        // Each equals is called on the constant, so a null productName falls through to null
        // without throwing; for example, "Car" gives Car_DetailsBookingNumberHistoryNew.
        if ("Hotel".equals(productName)) {
            return Hotel_DetailsBookingHistory.class;
        } else if ("Ticket".equals(productName)) {
            return Ticket_DetailsBookingHistory.class;
        } else if ("Event".equals(productName)) {
            return HotEvents_DetailsBookingHistory.class;
        } else if ("Flight".equals(productName)) {
            return Flight_DetailsBookingNumberHistoryNew.class;
        } else if ("Insurance".equals(productName)) {
            return Insurance_DetailsBookingHistory.class;
        } else if ("Car".equals(productName)) {
            return Car_DetailsBookingNumberHistoryNew.class;
        }
        return null;
    }

    public void closetohome() {
        Intent intent = new Intent(this, MainActivityManuHome.class);
        // With CLEAR_TOP, activities above an existing home screen in its task are closed, and
        // finish() closes this screen too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void alertExit() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Cannot be dismissed by tapping outside; Cancel stays on the page, and OK finishes back
        // to the previous screen, not home.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(getString(R.string.You_d_like_to_leave_this_page));
        alertDialog.setNegativeButton(getString(R.string.Cancel), null);
        alertDialog.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            alertExit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key, the home arrow and onBackPressed all lead to alertExit, so leaving
        // mid-payment asks first.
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

    private class MyWebViewClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progress.setProgress(newProgress);
            // Hidden at 100 and shown while a page is still loading.
            progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Hotel_Debug.out(message + "  >>>>>>>>> RETURN");
            // Confirming lets the page's script carry on; returning true means the WebView shows
            // no dialog of its own.
            result.confirm();
            // Only the app response page reports the payment's verdict.
            if (!isAppResponsePage(url)) {
                // Alerts from other pages are dismissed silently and never shown.
                return true;
            }
            // Any message other than exactly true or false is ignored, and the screen stays as it
            // is.
            if (message.equals("true")) {
                bookingCompleate();
            } else if (message.equals("false")) {
                failedPayment();
            }
            return true;
        }
    }
}
