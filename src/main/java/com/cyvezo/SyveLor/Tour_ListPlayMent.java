/*
 * Lists the payment channels of the current tour booking, numbered, and sends a tapped channel to
 * its payment screen. onCreate decodes the channel JSON held in
 * Hotel_FileConfix_GetHotelsAvailable into one GetPaymentChannels object that both the adapter and
 * openChannel read. Each row carries its channel code as a keyed tag, and openChannel writes the
 * channel's index and code back into the same static holder before starting the next screen, which
 * reads them from there.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

/**
 * Payment channel list for the tour flow, as Hotel_ListPlayMent and Insuran_ListPlayMent are for
 * theirs. Tour_booking_step2 fills databaseGetpayment with the channels allowed for the tour's
 * rsvnId; tapping a row stores the channel in the shared static fields and opens its screen.
 */
public class Tour_ListPlayMent extends Activity {
    /**
     * Decoded once in onCreate; it must be set before the adapter first asks for a count.
     */
    GetPaymentChannels data_GetPaymentChannels;
    ListView listListView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before the activity reads any resource, so LocaleHelper gets "en" in time for this
        // screen's strings.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playment_listview);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Payment) + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        // The payment screens choose the reservation (Tours_Global.rsvnId) and the status screen
        // by ProductName, which only the deals path sets before this point.
        Hotel_FileConfix_GetHotelsAvailable.ProductName = "Tour";

        // The stored text must hold a decodable answer with an output section; a null text decodes
        // to null, and getCount then throws.
        data_GetPaymentChannels = new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, GetPaymentChannels.class);

        listListView = (ListView) findViewById(R.id.listview);
        listListView.setAdapter(new CustomListViewAdapter());
    }

    /**
     * Opens the screen of the channel with this code. Codes not listed open nothing.
     */
    private void openChannel(String code) {
        // The last matching index wins; the payment screens read the channel's texts there.
        for (int i = 0; i < data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().size(); i++) {
            if (data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(i).getCode().equals(code)) {
                // Example: with codes WEBPAY, ATM, ATM and code ATM, the index ends as 2; when
                // nothing matches, it keeps its earlier value.
                Hotel_FileConfix_GetHotelsAvailable.postion_payment = i;
            }
        }
        Hotel_Debug.out("Tour payment channel:: " + code);

        Class<?> screen = null;
        if (code.equals("CREDITCARD")) {
            // Card payments are split by the paymentType of the CREDITCARD agent config; the texts
            // are compared exactly, so case matters.
            String paymentType = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType();
            Hotel_Debug.out("getPaymentType::" + paymentType);
            // KBANK and BBL card forms share one detail screen.
            if (paymentType.equals("KBANKPayment") || paymentType.equals("KBANKSpecificPayment") || paymentType.equals("BBLPayment")) {
                screen = Global_PaymentView_Show_Detail.class;
            } else if (paymentType.equals("KTCPayment")) {
                screen = Global_PaymentView_KTC.class;
            } else if (paymentType.equals("2C2PPayment")) {
                screen = Global_PaymentView_2C2PPayment.class;
            } else {
                // Any other or unknown paymentType falls to the generic card screen.
                screen = Hotel_PaymentView_3.class;
            }
        } else if (code.equals("WEBPAY")) {
            screen = Hotel_PaymentView_1.class;
        } else if (code.equals("IBANKING") || code.equals("ATM") || code.equals("OVERTHECOUNTER")) {
            // Bank transfer, ATM and counter codes share one screen; only title_payment, set
            // below, differs between them.
            screen = Global_PaymentView_IBANKING.class;
        } else if (code.equals("INSTALLMENT")) {
            screen = Global_PaymentView_INSTALLMENT.class;
        } else if (code.equals("PAYATALL")) {
            // An empty action URL means the counter payment is not offered for this booking.
            if (data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getActionUrl().equals("")) {
                screen = Ticket_seven_timeout.class;
            } else {
                screen = Hotel_PaymentView_PayatAll.class;
            }
        }
        // A code with no branch above leaves screen null, so title_payment keeps its old value
        // even though postion_payment may have changed.
        if (screen != null) {
            Hotel_FileConfix_GetHotelsAvailable.title_payment = code;
            startActivity(new Intent(Tour_ListPlayMent.this, screen));
        }
    }

    public class CustomListViewAdapter extends BaseAdapter {

        public int getCount() {
            // Throws when the output or its detail list is null, at the list's first layout.
            return data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; rows read their data from data_GetPaymentChannels by
            // position, never through getItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder {
            TextView number_text, title;
            TextView titleTextView;
            LinearLayout linearLayout_id;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated with a null parent, so the row's root layout parameters are not
                // resolved against the list.
                convertView = LayoutInflater.from(Tour_ListPlayMent.this).inflate(R.layout.listview_item_playment, null);
                holder = new ViewHolder();
                holder.titleTextView = (TextView) convertView.findViewById(R.id.setext_id);
                holder.number_text = (TextView) convertView.findViewById(R.id.number_text);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.linearLayout_id = (LinearLayout) convertView.findViewById(R.id.linearLayout_id);
                // Recycled rows keep this listener, so it reads the code bound last from the tag.
                holder.linearLayout_id.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openChannel(view.getTag(R.id.relativeLayoutthumbnail).toString());
                    }
                });
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.titleTextView.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(position).getName());
            holder.title.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(position).getTitle());
            // Rows are numbered from 1: position 0 shows "1.".
            holder.number_text.setText((position + 1) + ".");
            // setTag with a key needs a resource id; the listener reads the code back under the
            // same id.
            holder.linearLayout_id.setTag(R.id.relativeLayoutthumbnail, data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(position).getCode());
            return convertView;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up just finishes this list instead of navigating to a declared parent.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
