/*
 * Shows a card payment page in a WebView and turns the outcome that page reports into a success or
 * failure dialog followed by navigation. onCreate parses the stored payment-channel JSON into
 * data_GetPaymentChannels, sets up the action bar and progress bar, then calls requestPayment,
 * which reads the credit-card action URL, the app response URL and the hidden form fields and
 * posts them as a form. When a page whose address before "?" equals the response URL finishes
 * loading, the activity calls a script function on it, and the alert text caught in onJsAlert
 * leads either through checkPaymentBackground and request to bookingCompleate ("true") or to
 * failedPayment ("false"). StatusPayment, URL2_final and timeout are the state these steps share,
 * and every back or home action passes through an exit confirmation.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import EldaVel.APICheckStatusPayment_Hotel;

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


/**
 * Implements OnCancelListener so the activity itself can be handed to ProgressHUD.show in hudLoad;
 * onCancel is empty, so cancelling the HUD changes nothing here.
 */
public class Global_PaymentView_KTC extends Activity implements DialogInterface.OnCancelListener {
    /**
     * Parsed in onCreate from Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment;
     * requestPayment walks it down to the CREDITCARD config, so it must be set before that call.
     */
    KTCPayment2 data_GetPaymentChannels;
    private WebView webviewpayment;
    /**
     * Read only in reset, inside a try block that swallows any exception it raises.
     */
    private APICheckStatusPayment_Hotel apicheckstatus;
    /**
     * timeMain is the 45-second window started by checkPaymentBackground; timeRefresh is only ever
     * cancelled, in reset.
     */
    private CountDownTimer timeMain, timeRefresh;
    /**
     * TAGEXIT (0) marks the exit-confirmation dialog, so popupTwoButton knows to finish the
     * activity on its positive button.
     */
    private int TAGEXIT = 0, TAG_FEILD = 0 + 50;
    private Hotel_Global globalvariable;
    /**
     * Stays false while timeMain ticks and becomes true in stopTimeAndReset; request does nothing
     * once it is true.
     */
    private Boolean timeout = false;
    /**
     * Overwritten by each hudLoad call, so only the most recent HUD can be dismissed through this
     * field.
     */
    private com.cyvezo.SyveLor.ProgressHUD mProgressHUD;
    private GoogleCloudMessaging gcm;
    private String PROJECT_NUMBER = "YOUR_GCM_PROJECT_NUMBER";
    private String tokenid, StatusPayment, URL2_final;
    private ProgressBar progress;

    /**
     * Starting these strings as "" lets request and isAppResponsePage call equals and length on
     * them before any value is assigned, and makes request treat the payment as unpaid until
     * onJsAlert stores "true".
     */
    public Global_PaymentView_KTC() {
        tokenid = "";
        StatusPayment = "";
        URL2_final = "";
    }

    /**
     * Looks up the platform's action_bar_container view by resource name so onCreate can pass it
     * to TypefaceUtil.overrideFonts.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        globalvariable = Hotel_Global.getInstance();
        Gson gson = new Gson();
        // Must run before requestPayment, which dereferences this object at every step of its
        // field reads.
        data_GetPaymentChannels = gson.fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, KTCPayment2.class);
        setContentView(R.layout.hotel_paymentview);

        progress = (ProgressBar) findViewById(R.id.progressBar);
        // A maximum of 100 matches the 0–100 range that onProgressChanged in the chrome client
        // passes to setValue.
        progress.setMax(100);
        progress.setVisibility(ProgressBar.GONE);

        webviewpayment = (WebView) findViewById(R.id.webviewpayment);
        // The chrome client drives the progress bar and receives page alerts; JavaScript is
        // enabled so the call made in onPageFinished can run on the response page.
        webviewpayment.setWebChromeClient(new MyWebViewClient());
        webviewpayment.getSettings().setJavaScriptEnabled(true);
        String Payment = getResources().getString(R.string.Payment);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title goes through Html.fromHtml so the font tag turns the text white.
        getActionBar().setTitle((Html.fromHtml("<font style='normal' color='#ffffff'>" + Payment + " </font>")));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        // Runs after the WebView and its chrome client are configured, because it installs the
        // WebViewClient and starts the POST on that view.
        requestPayment();

        // Comes after the action bar setup so the fonts are applied to views that already hold the
        // final title.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    /**
     * Called by the chrome client on each progress change with a value from 0 to 100.
     */
    public void setValue(int progress) {
        this.progress.setProgress(progress);
    }


    /**
     * Builds the form body from the CREDITCARD hidden parameters, installs the WebViewClient that
     * watches for the response page, then posts the form to the action URL.
     */
    private void requestPayment() {

        String URL, merchantId, orderRef, currCode, successUrl, failUrl, cancelUrl, payType, lang, TxType, Term, promotionType, supplierId, productId, serialNo, model, itemTotal, remark;
        URL = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getActionUrl();
        // Kept in a field rather than a local because onPageFinished and isAppResponsePage compare
        // loaded URLs against it long after this method returns.
        URL2_final = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getAppResponseUrl();
        Hotel_Debug.out("AppResponseUrl :: " + URL2_final);
        Hotel_Debug.out(URL);

        String amount = "";


        // Every value starts as "" so each name still appears in the body, as "name=", when its
        // lookup fails.
        merchantId = "";
        amount = "";
        currCode = "";
        orderRef = "";
        successUrl = "";
        failUrl = "";
        cancelUrl = "";
        payType = "";
        lang = "";
        TxType = "";
        Term = "";
        promotionType = "";
        supplierId = "";
        productId = "";
        serialNo = "";
        model = "";
        itemTotal = "";
        remark = "";

        // Fields not read before a failure stay empty
        try {
            // Each line walks the whole chain again; for example, if getTerm throws, merchantId
            // through TxType keep their values and Term through remark stay "".
            merchantId = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getMerchantId();
            amount = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getAmount();
            orderRef = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getOrderRef();
            currCode = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCurrCode();
            successUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getSuccessUrl();
            failUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getFailUrl();
            cancelUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCancelUrl();
            payType = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getPayType();
            lang = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getLang();
            TxType = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getTxType();
            Term = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getTerm();
            promotionType = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getPromotionType();
            supplierId = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getSupplierId();
            productId = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getProductId();
            serialNo = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getSerialNo();
            model = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getModel();
            itemTotal = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getItemTotal();
            remark = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRemark();
        } catch (Exception e) {
        }

        webviewpayment.setWebViewClient(new WebViewClient() {
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                String message;
                message = getString(R.string.notification_error_ssl_cert_invalid);

                AlertDialog.Builder builder = new AlertDialog.Builder(Global_PaymentView_KTC.this);
                builder.setMessage(message);
                builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();

            }

            // Runs for every page the WebView finishes, including the pages reached after the
            // POST.
            public void onPageFinished(WebView view, String url) {

                Hotel_Debug.out("URL >>>>>>    " + url);
                // On the app response page, ask the page to report the payment status through an alert
                String[] SplitURL = url.replaceAll("[?]", ";").split(";");
                // For example "base/resp?id=7" becomes "base/resp;id=7", and splitting on ";"
                // leaves "base/resp", which must equal URL2_final exactly; an address without "?"
                // is compared whole.
                if (SplitURL[0].equals(URL2_final)) {
                    Hotel_Debug.out("URL >>>>>> 1    " + URL2_final);
                    // Any alert the page raises in reply reaches onJsAlert, which acts only on the
                    // texts "true" and "false".
                    webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
                }
                super.onPageFinished(view, url);

            }
        });

        // Fields go out in this fixed order, each value passed through formValue and joined by
        // "&".
        String postData = "merchantId=" + formValue(merchantId) + "&amount=" + formValue(amount) + "&orderRef=" + formValue(orderRef) + "&currCode=" + formValue(currCode) + "&successUrl=" + formValue(successUrl) + "&failUrl=" + formValue(failUrl) + "&cancelUrl=" + formValue(cancelUrl) + "&payType=" + formValue(payType) + "&lang=" + formValue(lang) + "&TxType=" + formValue(TxType) + "&Term=" + formValue(Term) + "&promotionType=" + formValue(promotionType) + "&supplierId=" + formValue(supplierId) + "&productId=" + formValue(productId) + "&serialNo=" + formValue(serialNo) + "&model=" + formValue(model) + "&itemTotal=" + formValue(itemTotal) + "&remark=" + formValue(remark);

        Hotel_Debug.out("Check_body ::" + postData);

        byte[] post = EncodingUtils.getBytes(postData, "BASE64");

        // Sends the bytes as the POST body; the pages loaded from here on pass through the
        // WebViewClient installed above.
        webviewpayment.postUrl(URL, post);


    }


    /**
     * Shows a non-cancelable error dialog, so the only way out is Done, which calls closetohome.
     */
    public void failedPayment() {
        SweetAlertDialog successDialog = new SweetAlertDialog(Global_PaymentView_KTC.this, SweetAlertDialog.ERROR_TYPE);
        successDialog.setCancelable(false);
        successDialog.setTitleText(getString(R.string.Payment_failed));
        successDialog.setConfirmText(getString(R.string.Done));
        successDialog.show();

        successDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                closetohome();
            }
        });


    }

    /**
     * Shows the HUD, starts the 45-second window and calls request at once; request runs before
     * the timer's first tick, so it sees whatever timeout value the previous run left.
     */
    public void checkPaymentBackground() {

        hudLoad();
        // 1 × 45 × 1000 = 45000 ms in total, ticking every 1000 ms.
        timeMain = new CountDownTimer(1 * 45 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {

                // Re-asserts false on every tick while the window is open.
                timeout = false;
            }

            public void onFinish() {


                Hotel_Debug.out("KBANK FINISH::");
                // After 45 s this sets timeout to true, so any later request call does nothing.
                stopTimeAndReset();

            }
        }.start();

        request();

    }

    /**
     * timeout is set before reset so request is already blocked while the pending work is being
     * cancelled.
     */
    private void stopTimeAndReset() {
        timeout = true;
        reset();
    }

    /**
     * If cancelRequestCheck throws, timeRefresh.cancel is skipped; timeMain.cancel sits outside
     * the try, so checkPaymentBackground must have started timeMain before this runs.
     */
    private void reset() {
        try {
            apicheckstatus.cancelRequestCheck(Global_PaymentView_KTC.this);
            timeRefresh.cancel();
        } catch (Exception e) {
        }
        timeMain.cancel();
    }

    /**
     * Opens Hotel_Infomationalert on top of this activity without finishing it.
     */
    private void showWarning() {

        Hotel_Debug.out("WARNING");
        Intent intent = new Intent(this, Hotel_Infomationalert.class);
        startActivity(intent);
    }

    /**
     * Shows a non-cancelable success dialog; on Done it chooses the booking-history screen by
     * Hotel_FileConfix_GetHotelsAvailable.ProductName, which must be non-null because equals is
     * called on it.
     */
    private void bookingCompleate() {

        SweetAlertDialog successDialog = new SweetAlertDialog(Global_PaymentView_KTC.this, SweetAlertDialog.SUCCESS_TYPE);
        successDialog.setCancelable(false);
        successDialog.setTitleText(getString(R.string.Your_payment_is_completed));
        successDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
        successDialog.setConfirmText(getString(R.string.Done));
        successDialog.show();

        successDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                // Each product branch sets Flights_FileConfix.comeFromPayment to true before
                // starting its history screen and then finishes this activity.
                if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Hotel")){

                    Intent intent = new Intent(CMApplication.getContext(), Hotel_DetailsBookingHistory.class);
                    // CLEAR_TOP removes any activities above an existing instance of the target in
                    // its task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Flights_FileConfix.comeFromPayment = true;
                    startActivity(intent);

                    finish();

                }else if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Ticket")
                        ){
                    Intent intent = new Intent(CMApplication.getContext(), Ticket_DetailsBookingHistory.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Flights_FileConfix.comeFromPayment = true;
                    startActivity(intent);

                    finish();

                }else if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Event")
                        ){
                    Intent intent = new Intent(CMApplication.getContext(), HotEvents_DetailsBookingHistory.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Flights_FileConfix.comeFromPayment = true;
                    startActivity(intent);

                    finish();

                }else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Flight")){

                    Intent intent = new Intent(CMApplication.getContext(), Flight_DetailsBookingNumberHistoryNew.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Flights_FileConfix.comeFromPayment = true;
                    startActivity(intent);
                    finish();


                }
                else if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Insurance")){

                    Intent intent = new Intent(CMApplication.getContext(), Insurance_DetailsBookingHistory.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Flights_FileConfix.comeFromPayment = true;
                    startActivity(intent);

                    finish();

                }
                else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Car")) {

                    Intent intent = new Intent(CMApplication.getContext(), Car_DetailsBookingNumberHistoryNew.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Flights_FileConfix.comeFromPayment = true;
                    startActivity(intent);

                    finish();
                }

                else {


                    Intent intent = new Intent(Global_PaymentView_KTC.this,
                            MainActivityManuHome.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    hudLoad();

                    Hotel_Debug.out("LANDING PAGE");

                }

            }
        });


    }


    /**
     * With the window still open, "true" in StatusPayment leads to the success dialog and anything
     * else sends the user home and finishes this activity; once timeout is true, nothing happens.
     */
    private void request() {

        Hotel_Debug.out("REQUEST");
        if (timeout == false) {

            if (StatusPayment.equals("true")) {

                bookingCompleate();

            } else {

                Intent intent = new Intent(Global_PaymentView_KTC.this,
                        MainActivityManuHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            }

        }
    }


    /**
     * Starts the home screen with NEW_TASK and CLEAR_TOP but, unlike request, does not call finish
     * itself.
     */
    public void closetohome() {
        Intent intent = new Intent(Global_PaymentView_KTC.this,
                MainActivityManuHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Tag 10 dismisses the HUD inside a try, because mProgressHUD is null if hudLoad never ran,
     * and then goes home; tag 100 goes home; any other tag only closes the dialog.
     */
    public void popup(String Header, String MessageBody, final int Tag, String buttonName) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(Header);

        alertDialog.setMessage(MessageBody);

        alertDialog.setPositiveButton(buttonName, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (Tag == 10) {
                    try {
                        mProgressHUD.dismiss();
                    } catch (Exception e) {
                    }
                    closetohome();

                } else if (Tag == 100) {

                    closetohome();
                }

            }
        });
        alertDialog.show();
    }


    /**
     * buttonName1 is the negative button and buttonName2 the positive one; tag 900 stops the
     * window on the negative button and shows the HUD and re-runs request on the positive one,
     * while TAGEXIT finishes on positive and does nothing on negative.
     */
    private void popupTwoButton(final int tags, String Header, String MessageBody, String buttonName1, String buttonName2) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(Header);

        alertDialog.setMessage(MessageBody);

        alertDialog.setNegativeButton(buttonName1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (tags == 900) {

                    stopTimeAndReset();
                }

            }
        });


        alertDialog.setPositiveButton(buttonName2, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (tags == TAGEXIT) {

                    finish();
                } else if (tags == 900) {

                    hudLoad();
                    request();

                }


            }
        });
        alertDialog.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {

            // The action bar's home arrow asks for confirmation instead of leaving straight away,
            // and returning true marks the item handled.
            case android.R.id.home:
                alertExit();
                return (true);
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return (super.onOptionsItemSelected(item));

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back key handled here, so leaving depends on the OK button of
        // the confirmation dialog.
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
     * Uses no title, with Cancel as the negative button, which does nothing for TAGEXIT, and OK as
     * the positive one, which finishes the activity.
     */
    private void alertExit() {
        popupTwoButton(TAGEXIT, null, getString(R.string.You_d_like_to_leave_this_page), getString(R.string.Cancel), getString(R.string.OK));
    }

    /**
     * Each call shows a new HUD with this activity as its cancel listener and stores it in
     * mProgressHUD, replacing the previous reference.
     */
    public void hudLoad() {

        mProgressHUD = com.cyvezo.SyveLor.ProgressHUD.show(this,
                getString(R.string.Please_Wait), true, false, this);

    }

    /**
     * Cancelling the HUD leaves the timers, StatusPayment and the WebView as they are.
     */
    @Override
    public void onCancel(DialogInterface arg0) {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is replaced by the one LocaleHelper.onAttach returns for "en", so every
        // later resource lookup, including getString, goes through it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    /**
     * Uses the same split as onPageFinished but returns false for a null URL or an empty response
     * URL, so an unset URL2_final never matches any page.
     */
    private boolean isAppResponsePage(String url) {
        if (url == null || URL2_final == null || URL2_final.length() == 0) {
            return false;
        }
        String[] SplitURL = url.replaceAll("[?]", ";").split(";");
        return SplitURL.length > 0 && SplitURL[0].equals(URL2_final);
    }

    /**
     * Despite its name this is the chrome client, which receives load progress and script alerts
     * rather than page navigation events.
     */
    private class MyWebViewClient extends WebChromeClient {

        public void onProgressChanged(WebView view, int prog) {

            setValue(prog);

            // The bar stays visible while progress is below 100 and hides once loading reaches
            // 100.
            if (prog >= 100) {
                progress.setVisibility(ProgressBar.GONE);

            } else {
                progress.setVisibility(ProgressBar.VISIBLE);
            }

            super.onProgressChanged(view, prog);


        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            Hotel_Debug.out(message + "  >>>>>>>>> RETURN");
            // Confirming at once lets the page's alert call return so its script continues, and
            // returning true keeps the WebView from showing its own dialog.
            result.confirm();

            // Only the app response page reports the payment status
            if (!isAppResponsePage(url)) {
                return true;
            }

            // StatusPayment is set before checkPaymentBackground because request reads it right
            // away; any text other than "true" or "false" is ignored.
            if (message.equals("true")) {
                StatusPayment = message;
                checkPaymentBackground();


            } else if (message.equals("false")) {
                failedPayment();

            }

            return true;
        }


    }

}
