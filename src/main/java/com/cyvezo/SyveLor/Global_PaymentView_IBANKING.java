/*
 * Shows the payment agents of one channel as a list of radio rows and runs a two-step payment
 * request for the checked agent. onCreate parses the stored channel JSON into
 * data_GetPaymentChannels, fills the title and text from the chosen channel, and builds the rows;
 * agents() is read again on every rebuild and every tap of the button. The button starts
 * Get123XmlEncrypt, whose answer is saved to preferences and passed to Load_webview_payment. That
 * method posts the encrypted request to the gateway, stores the returned page in a static field
 * and opens the next screen. One progress dialog covers both requests and is closed on every exit
 * path.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the agents of the channel the payment list stored in
 * Hotel_FileConfix_GetHotelsAvailable.title_payment (IBANKING, ATM or OVERTHECOUNTER). For the
 * chosen agent it asks /v2/Payment/Get123XmlEncrypt for the encrypted payment request, posts it to
 * the gateway and opens the gateway's answer in Hotel_PaymentView_Get123, as Hotel_PaymentView_1
 * does for WEBPAY.
 */
public class Global_PaymentView_IBANKING extends Activity {

    /**
     * Container of the agent rows; Add_View_FromPayment empties and refills it on every choice.
     */
    LinearLayout add_view_play_ment_playpay;
    private LayoutInflater factory = null;

    /**
     * Opened by Loading; the first request's success leaves it open, so it stays up through the
     * gateway post until that post ends.
     */
    ProgressDialog dialog;
    /** Index of the checked agent in the channel's list. */
    int postion_num = 0;
    /**
     * Parsed once in onCreate; agents() reads its config each time it is called.
     */
    GetPaymentChannels data_GetPaymentChannels;

    /**
     * Product name and reservation id are sent with the request; rsvnIDPayment stays null for a
     * product name not matched below.
     */
    private String productNamePayment;
    private String rsvnIDPayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_payment_1);

        // The JSON string left by the payment list is parsed, and postion_payment picks the
        // channel entry; List.get throws IndexOutOfBoundsException for an index outside the list.
        data_GetPaymentChannels = new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, GetPaymentChannels.class);
        GetPaymentChannels.OutputBean.ChannelsAllowedDetailBean channel =
                data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + channel.getName() + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        add_view_play_ment_playpay = (LinearLayout) findViewById(R.id.add_view_play_ment_playpay);

        TextView subtitle_detail = (TextView) findViewById(R.id.subtitle_detail);
        // Each subtitle line ends with a newline, so two lines give "A\nB\n"; a null list leaves
        // the view empty.
        String subtitle = "";
        if (channel.getSubtitle() != null) {
            for (int i = 0; i < channel.getSubtitle().size(); i++) {
                subtitle = subtitle + channel.getSubtitle().get(i) + "\n";
            }
        }
        subtitle_detail.setText(subtitle);

        TextView text_subtitle = (TextView) findViewById(R.id.text_subtitle);
        String description = "";
        if (channel.getDescription() != null) {
            // Numbered as the other channel screens do: "1.  A\n2.  B\n".
            for (int i = 0; i < channel.getDescription().size(); i++) {
                description = description + (i + 1) + ".  " + channel.getDescription().get(i) + "\n";
            }
        }
        text_subtitle.setText(description);

        // ProductName must be set before this screen opens, because equals is called on it; it
        // chooses which global holds the reservation id.
        productNamePayment = Hotel_FileConfix_GetHotelsAvailable.ProductName;
        if (productNamePayment.equals("Hotel")) {
            rsvnIDPayment = Hotel_FileConfix_GetHotelsAvailable.HotelReservationId;
        } else if (productNamePayment.equals("Tour")) {
            rsvnIDPayment = Tours_Global.getInstance().rsvnId;
        } else if (productNamePayment.equals("Car")) {
            rsvnIDPayment = Cars_Global.getInstance().rsvnId;
        } else if (productNamePayment.equals("Insurance")) {
            rsvnIDPayment = Insuran_FileConfix.mainIdRSVN;
        }

        // postion_num starts at 0, so the first agent is checked when the rows are first built.
        Add_View_FromPayment();

        Button booknowBtn = (Button) findViewById(R.id.booknowBtn);
        booknowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no agents the button does nothing and no dialog opens.
                if (agents() == null || agents().isEmpty()) {
                    return;
                }
                // The dialog goes up before the request so that the failure and success callbacks
                // always have one to dismiss.
                Loading();
                // The code of the checked row's agent is the "Agent" value of the request.
                Get123XmlEncrypt(agents().get(postion_num).getCode());
            }
        });

        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    /** The agents of the channel chosen on the payment list; null when the config has none. */
    private List<GetPaymentChannels.OutputBean.ChannelsAllowedAgentsConfigBean.AgentBean> agents() {
        // Any title_payment other than "ATM" or "OVERTHECOUNTER" falls back to the IBANKING list.
        // A null title_payment throws on equals.
        GetPaymentChannels.OutputBean.ChannelsAllowedAgentsConfigBean config = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig();
        String channel = Hotel_FileConfix_GetHotelsAvailable.title_payment;
        if (channel.equals("ATM")) {
            return config.getATM();
        } else if (channel.equals("OVERTHECOUNTER")) {
            return config.getOVERTHECOUNTER();
        }
        return config.getIBANKING();
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // The action bar container is found by name at run time, because it is not a public
        // resource id.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    private void Loading() {
        dialog = ProgressDialog.show(Global_PaymentView_IBANKING.this, "", getString(R.string.Please_Wait), true);
    }

    private void Add_View_FromPayment() {
        // Clearing first keeps a rebuild from adding a second copy of every row.
        add_view_play_ment_playpay.removeAllViews();
        List<GetPaymentChannels.OutputBean.ChannelsAllowedAgentsConfigBean.AgentBean> list = agents();
        if (list == null) {
            return;
        }
        for (int j = 0; j < list.size(); j++) {
            // Each row is inflated on its own, so its RadioButton is not in a group with the
            // others. The rebuild is what keeps the choice exclusive.
            View view_add_view = factory.inflate(R.layout.hotel_payment_list_playment, null);
            final RadioButton bank_kusri = (RadioButton) view_add_view.findViewById(R.id.bank_kusri);

            // Rows are rebuilt on each choice, so only the chosen row stays checked.
            bank_kusri.setChecked(postion_num == j);
            // The row index is kept as the button's id and read back on click. For example,
            // tapping the third row sets postion_num to 2 and rebuilds the list with only row 2
            // checked.
            bank_kusri.setId(j);
            bank_kusri.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postion_num = bank_kusri.getId();
                    Add_View_FromPayment();
                }
            });

            ImageView image_back = (ImageView) view_add_view.findViewById(R.id.image_back);
            TextView text_back = (TextView) view_add_view.findViewById(R.id.text_back);
            // The image is loaded with the application context, so the load is not bound to this
            // activity's lifecycle. The launcher icon shows until the image arrives.
            Glide.with(getApplicationContext())
                    .load(list.get(j).getImageUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .into(image_back);
            text_back.setText(list.get(j).getName());

            add_view_play_ment_playpay.addView(view_add_view);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen as back does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void Get123XmlEncrypt(String Agent) {
        String Username = "YOUR_USERNAME";
        String Password = "YOUR_PASSWORD";
        String X_TAAgent = "TA_ANDROID";

        Map<String, Object> Authentication = new HashMap<>();
        Authentication.put("Username", Username);
        Authentication.put("Password", Password);
        // The hash is the md5 of Username, then the md5 of Password, then X_TAAgent, joined in
        // that order, using Hotel_PaymentView_1.md5.
        Authentication.put("Hash", Hotel_PaymentView_1.md5(Username + Hotel_PaymentView_1.md5(Password) + X_TAAgent));

        Map<String, Object> request = new HashMap<>();
        request.put("Authentication", Authentication);
        request.put("RsvnId", rsvnIDPayment);
        request.put("ProductName", productNamePayment);
        // IsMobile is 1 for every request from this screen.
        request.put("IsMobile", 1);
        request.put("IsCoupon", Hotel_FileConfix_GetHotelsAvailable.check_IsCoupon);
        request.put("CouponType", "default");
        request.put("CouponCreditCardType", "");
        request.put("RequestType", "RT");
        // Channel and Agent together select the gateway option; Channel is the same title_payment
        // that agents() used to build the list.
        request.put("Channel", Hotel_FileConfix_GetHotelsAvailable.title_payment);
        request.put("Agent", Agent);

        RequestParams params = new RequestParams();
        // RequestParams sends the nested map as form fields keyed request[...], for example
        // request[Authentication][Username].
        params.put("request", request);

        // The arguments are fixNoHttpResponseException false, HTTP port 80 and HTTPS port 443.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        // The timeout is 12 seconds, given in milliseconds.
        client.setTimeout(12 * 1000);
        client.post(getApplicationContext(), "https://api.travel.example/v2/Payment/Get123XmlEncrypt", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded as UTF-8 whatever charset the response declares.
                String response = new String(responseBody, StandardCharsets.UTF_8);
                Hotel_Debug.out("Get123XmlEncrypt " + Hotel_FileConfix_GetHotelsAvailable.title_payment + ":: " + response);
                // Hotel_PaymentView_Get123 reads the answer back from these preferences.
                SharedPreferences.Editor editor = getSharedPreferences("Get123XmlEncrypt", MODE_PRIVATE).edit();
                editor.putString("databaseGet123XmlEncrypt", response);
                // commit writes at once, so the saved answer is there before the next screen can
                // read it.
                editor.commit();
                // The dialog is not dismissed here; Load_webview_payment closes it when the
                // gateway post ends.
                Load_webview_payment(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The popup's message is the literal text "onFailure".
                popup(null, "onFailure", getString(R.string.Done));
            }
        });
    }

    /** Posts the encrypted request to the gateway and hands the gateway's page to Hotel_PaymentView_Get123. */
    private void Load_webview_payment(String database123XmlEncrypt) {
        PayMent_Get123XmlEncrypt data_123XmlEncrypt = new Gson().fromJson(database123XmlEncrypt, PayMent_Get123XmlEncrypt.class);
        // Gson returns null for an empty body, and a reply without output or actionUrl has no
        // gateway to post to; both end with the same failure popup.
        if (data_123XmlEncrypt == null || data_123XmlEncrypt.getOutput() == null || data_123XmlEncrypt.getOutput().getActionUrl() == null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            popup(null, "onFailure", getString(R.string.Done));
            return;
        }

        // Only the paymentRequest field goes to the gateway, posted to the actionUrl that the
        // first answer named.
        RequestParams params = new RequestParams("paymentRequest", data_123XmlEncrypt.getOutput().getPaymentRequest());
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(12 * 1000);
        client.post(getApplicationContext(), data_123XmlEncrypt.getOutput().getActionUrl(), params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The gateway's page is stored before startActivity, so Hotel_PaymentView_Get123
                // finds it when it starts.
                Hotel_FileConfix_GetHotelsAvailable.paymentRequest = new String(responseBody, StandardCharsets.UTF_8);
                if (dialog != null) {
                    dialog.dismiss();
                }
                // This screen is not finished, so back from the next screen returns to the agent
                // list.
                startActivity(new Intent(Global_PaymentView_IBANKING.this, Hotel_PaymentView_Get123.class));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                popup(null, "onFailure", getString(R.string.Done));
            }
        });
    }

    /** A dialog closed only by its button; a null title shows none. */
    public void popup(String title, String msg, String btnYes) {
        AlertDialog.Builder popup = new AlertDialog.Builder(Global_PaymentView_IBANKING.this);
        popup.setCancelable(false);
        popup.setTitle(title);
        popup.setMessage(msg);
        popup.setPositiveButton(btnYes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        popup.show();
    }
}
