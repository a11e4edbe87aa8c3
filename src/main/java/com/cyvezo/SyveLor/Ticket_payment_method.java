/*
 * Fetches the reservation's allowed payment channels, filters them to the types the next screen
 * handles, and hands the tapped one on through static fields. onCreate stops early without a
 * reservation id; otherwise it shows a progress dialog and posts the request. The reply is stored
 * raw and parsed with Gson into channels. shown maps list rows to indices in the reply's channel
 * list, which typeOf, showChannels, the adapter and choose all use, and choose writes index, type,
 * title and product name before starting Ticket_payment_method_list.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Payment channels of a ticket, event or football booking (TicketProduct "Ticket" or "Event"):
 * asks which channels the reservation TicketRSVN allows, lists those that
 * Ticket_payment_method_list can take, and opens that screen for the one tapped.
 */
public class Ticket_payment_method extends Activity implements DialogInterface.OnCancelListener {

    /** The channel types that Ticket_payment_method_list has a form or a page for. */
    private static final String[] SUPPORTED = {"WEBPAY", "2C2PPayment", "KBANKPayment", "BBLPayment", "PAYATALL"};

    /**
     * Set from the parsed reply; every method that reads it runs only after showChannels has been
     * reached with a valid reply.
     */
    private Ticket_GetPaymentChannels channels;
    /**
     * Indices into the reply's channel list, in reply order, for the rows shown; row p shows
     * channel shown.get(p).
     */
    private final List<Integer> shown = new ArrayList<Integer>();
    private ListView listView;
    private ProgressHUD mProgressHUD;
    private Ticket_Global global_Ticket;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playment_listview);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Payment) + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        global_Ticket = Ticket_Global.getInstance();

        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the channel index, not the row position, so filtered-out channels don't
                // shift the choice.
                choose(shown.get(position));
            }
        });

        // The booking step posts the allocation without waiting for it; its reply sets
        // TicketRSVN.
        if (Hotel_FileConfix_GetHotelsAvailable.TicketRSVN == null || Hotel_FileConfix_GetHotelsAvailable.TicketRSVN.equals("")) {
            // Without a reservation id, the screen closes before any request or dialog.
            Toast.makeText(this, getString(R.string.Please_try_again), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        hudLoad();
        getPaymentChannelsAllowed();
    }

    private void getPaymentChannelsAllowed() {
        // Hash is the MD5 of the username, the MD5 of the password and a fixed client tag, joined
        // in that order, using the helper on Ticket_payment_method_list.
        String hash = Ticket_payment_method_list.md5("YOUR_API_USERNAME" + Ticket_payment_method_list.md5("YOUR_API_PASSWORD") + "TA_ANDROID");
        HashMap<String, String> authentication = new HashMap<String, String>();
        authentication.put("Username", "YOUR_API_USERNAME");
        authentication.put("Password", "YOUR_API_PASSWORD");
        authentication.put("Hash", hash);

        // The body nests Authentication inside the request map, beside the reservation id, product
        // name and mobile flag.
        HashMap<String, Object> arrRequest = new HashMap<String, Object>();
        arrRequest.put("Authentication", authentication);
        arrRequest.put("RsvnId", Hotel_FileConfix_GetHotelsAvailable.TicketRSVN);
        arrRequest.put("ProductName", Hotel_FileConfix_GetHotelsAvailable.TicketProduct);
        arrRequest.put("IsMobile", 1);
        arrRequest.put("requestType", "RQ");
        RequestParams params = new RequestParams();
        // loopj sends the nested maps as bracketed form fields under the key request.
        params.put("request", arrRequest);
        Hotel_Debug.out("GetPaymentChannelsAllowed RsvnId::" + Hotel_FileConfix_GetHotelsAvailable.TicketRSVN
                + " ProductName::" + Hotel_FileConfix_GetHotelsAvailable.TicketProduct);

        // Arguments: no workaround for missing HTTP responses, port 80 for HTTP and 443 for HTTPS.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(12000);
        client.post(getApplicationContext(), "https://affiliate-api.example/v2/Payment/GetPaymentChannelsAllowed", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                dismissHud();
                String str = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("GetPaymentChannelsAllowed::" + str);
                // The channel screens read the reply from these two fields.
                Hotel_FileConfix_GetHotelsAvailable.TicketdatabaseGetpayment = str;
                // Both names get the same raw text, whether or not it parses.
                Hotel_FileConfix_GetHotelsAvailable.databaseGetpaymentTicket = str;
                try {
                    channels = new Gson().fromJson(str, Ticket_GetPaymentChannels.class);
                } catch (RuntimeException e) {
                    channels = null;
                }
                // If any level is missing, the toast appears and the list stays empty; there is no
                // retry.
                if (channels == null || channels.getOutput() == null || channels.getOutput().getChannelsAllowedDetail() == null) {
                    Toast.makeText(Ticket_payment_method.this, getString(R.string.Please_try_again), Toast.LENGTH_SHORT).show();
                    return;
                }
                showChannels();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
                dismissHud();
                // After a network failure, the screen stays open with an empty list.
                Toast.makeText(Ticket_payment_method.this, getString(R.string.Please_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A card channel's type is the card form it uses; any other channel's type is its code.
     */
    private String typeOf(int index) {
        // Example: a CREDITCARD channel whose agent config names KBANKPayment gets that type and
        // is listed; with no CREDITCARD config it stays CREDITCARD, which SUPPORTED lacks, so it
        // is hidden.
        String code = channels.getOutput().getChannelsAllowedDetail().get(index).getCode();
        if ("CREDITCARD".equals(code) && channels.getOutput().getChannelsAllowedAgentsConfig() != null
                && channels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD() != null) {
            return channels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType();
        }
        return code;
    }

    private void showChannels() {
        shown.clear();
        // Entries of SUPPORTED are distinct, so each channel is added at most once, in reply
        // order: types [KBANKPayment, CASH, PAYATALL] give shown [0, 2].
        for (int i = 0; i < channels.getOutput().getChannelsAllowedDetail().size(); i++) {
            for (String type : SUPPORTED) {
                if (type.equals(typeOf(i))) {
                    shown.add(i);
                }
            }
        }
        // The counter payment (PAYATALL) is hidden when the reply gives it no address.
        Ticket_GetPaymentChannels.OutputBean.ChannelsAllowedAgentsConfigBean config = channels.getOutput().getChannelsAllowedAgentsConfig();
        // True when the config, its PAYATALL entry or that entry's action URL is missing, or when
        // the URL is empty; the flag lives on the shared Ticket_Global instance.
        global_Ticket.hideseven = config == null || config.getPAYATALL() == null
                || config.getPAYATALL().getActionUrl() == null || config.getPAYATALL().getActionUrl().equals("");
        listView.setAdapter(new ChannelAdapter());
    }

    private void choose(int index) {
        // The full-list index, matching positions in the raw reply stored above.
        Hotel_FileConfix_GetHotelsAvailable.TicketPaymentIndex = index;
        Hotel_FileConfix_GetHotelsAvailable.TicketPaymentType = typeOf(index);
        // title_payment gets the raw code, while TicketPaymentType may be the card form's type.
        Hotel_FileConfix_GetHotelsAvailable.title_payment = channels.getOutput().getChannelsAllowedDetail().get(index).getCode();
        // The next screen words the booking by product: an attraction ticket, a football match
        // (hot event category 17) or another event.
        if ("Ticket".equals(Hotel_FileConfix_GetHotelsAvailable.TicketProduct)) {
            Hotel_FileConfix_GetHotelsAvailable.TicketProductName = "Ticket";
        } else if (Hotel_FileConfix_GetHotelsAvailable.HotEventType == 17) {
            // HotEventType is checked only when the product is not "Ticket", so a ticket booking
            // with HotEventType 17 is still named "Ticket".
            Hotel_FileConfix_GetHotelsAvailable.TicketProductName = "football";
        } else {
            Hotel_FileConfix_GetHotelsAvailable.TicketProductName = "Event";
        }
        // All the static fields are written before the next screen is started.
        startActivity(new Intent(this, Ticket_payment_method_list.class));
    }

    private class ChannelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Object getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(Ticket_payment_method.this).inflate(R.layout.listview_item_playment, parent, false);
            }
            // Goes through shown, so row numbers run 1, 2, 3 even when channels between them were
            // filtered out.
            Ticket_GetPaymentChannels.OutputBean.ChannelsAllowedDetailBean channel = channels.getOutput().getChannelsAllowedDetail().get(shown.get(position));
            ((TextView) convertView.findViewById(R.id.setext_id)).setText(channel.getName());
            ((TextView) convertView.findViewById(R.id.title)).setText(channel.getTitle());
            ((TextView) convertView.findViewById(R.id.number_text)).setText((position + 1) + ".");
            return convertView;
        }
    }

    public void hudLoad() {
        // Passes this activity as the cancel listener; onCancel below does nothing, so cancelling
        // the dialog leaves the request running.
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);
    }

    private void dismissHud() {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home-as-up arrow enabled in onCreate just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
