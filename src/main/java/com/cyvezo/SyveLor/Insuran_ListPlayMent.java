/*
 * Shows the payment channels held as JSON in
 * Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment as a numbered list, and opens a payment
 * screen when a row is tapped. onCreate parses that JSON once into data_GetPaymentChannels, which
 * the inner adapter reads for the row count, the row text and the click routing. Tapping a row
 * reads the channel code stored on the row, records the channel's list index in
 * Insuran_FileConfix.postion_payment and the code in
 * Hotel_FileConfix_GetHotelsAvailable.title_payment, then starts the activity chosen for that
 * code. Those static fields are how the chosen channel reaches the next screen, because no extras
 * are put on the Intent.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

public class Insuran_ListPlayMent extends Activity {
    /**
     * Set once in onCreate and only read after that, by getCount, getView and every row's click
     * listener.
     */
    GetPaymentChannels data_GetPaymentChannels;
    ListView listListView;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the getString and resource calls below use the context returned
        // by LocaleHelper.onAttach for "en".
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
        // The title is built as an HTML font tag so the text shows in #ffffff on the colored bar
        // set on the next line.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" +  getString(R.string.Payment) +" </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        // Must run before setAdapter, because the ListView calls getCount and getView on this
        // object and both read it.
        data_GetPaymentChannels = new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, GetPaymentChannels.class);

        listListView = (ListView) findViewById(R.id.listview);
        CustomListViewAdapter adapter = new CustomListViewAdapter();
        listListView.setAdapter(adapter);

    }

    public class CustomListViewAdapter extends BaseAdapter {

        public CustomListViewAdapter() {
        }

        /**
         * One row per entry of ChannelsAllowedDetail; an empty list gives an empty screen.
         */
        public int getCount() {

            return data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().size();
        }

        @Override
        public Object getItem(int arg0) {
            // The position itself stands in for the item; rows read their data straight from
            // data_GetPaymentChannels.
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        /**
         * Caches the row's four views so recycled rows skip findViewById; stored on the row with
         * setTag at 171.
         */
        public class ViewHolder {
            TextView number_text, title;
            TextView titleTextView;
            LinearLayout linearLayout_id;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            ViewHolder holder = null;

            // A listener is attached only when a row is first inflated. It reads the channel code
            // from the view's tag at click time, so a recycled row always acts on the channel it
            // currently shows.
            if (convertView == null) {
                LayoutInflater mInflater = LayoutInflater.from(getApplicationContext());
                convertView = mInflater.inflate(R.layout.listview_item_playment, null);

                holder = new ViewHolder();
                holder.titleTextView = (TextView) convertView.findViewById(R.id.setext_id);
                holder.number_text = (TextView) convertView.findViewById(R.id.number_text);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.linearLayout_id = (LinearLayout) convertView.findViewById(R.id.linearLayout_id);

                holder.linearLayout_id.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This tag key holds the channel code set during binding at 182, not a
                        // view.
                        String code = view.getTag(R.id.relativeLayoutthumbnail).toString();// payment channel code
                        // Linear search by code. If two entries share a code the last one wins; if
                        // none match, postion_payment keeps its earlier value.
                        for(int i =0; i!=data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().size(); i++){
                            if( data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(i).getCode().equals(code) )
                            {
                                Insuran_FileConfix.postion_payment = i;
                            }
                        }

                        Hotel_Debug.out(code);
                        Hotel_Debug.out(Insuran_FileConfix.postion_payment);

                        // Dispatch is by channel code. For CREDITCARD a second choice is made on
                        // the payment type in the agents config. A code not listed here is only
                        // logged and opens nothing.
                        if(code.equals("CREDITCARD")){
                            Hotel_Debug.out("PaymentType:: "+data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType());
                            Hotel_FileConfix_GetHotelsAvailable.title_payment = code;
                            Hotel_Debug.out("getPaymentType::"+data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType());
                            // Any of these three payment types opens
                            // Global_PaymentView_Show_Detail. For example, "BBLPayment" goes here,
                            // while "BBLDirectPayment" falls to the next branch.
                            if(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("KBANKPayment")
                                    || data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("KBANKSpecificPayment")
                                    || data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("BBLPayment")){
                                Hotel_Debug.out("CREDITCARDKBANK CLICK::");
                                Intent intent = new Intent(Insuran_ListPlayMent.this, Global_PaymentView_Show_Detail.class);
                                startActivity(intent);
                            }
                            else if(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("BBLDirectPayment")){
                                Hotel_Debug.out("CREDITCARDKBANK BBL::");
                                Intent intent = new Intent(Insuran_ListPlayMent.this, Hotel_PaymentView_3.class);
                                startActivity(intent);
                            }
                            else if(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("KTCPayment")){
                                Hotel_Debug.out("CREDITCARDKBANK KTC::");
                                Intent intent = new Intent(Insuran_ListPlayMent.this, Global_PaymentView_KTC.class);
                                startActivity(intent);
                            }
                            else if(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("2C2PPayment")){
                                Hotel_Debug.out("CREDITCARDKBANK 2c2p::");
                                Intent intent = new Intent(Insuran_ListPlayMent.this, Global_PaymentView_2C2PPayment.class);
                                startActivity(intent);
                            }
                            else{
                                Hotel_Debug.out("CREDITCARDKBANK Other::");
                                Intent intent = new Intent(Insuran_ListPlayMent.this, Hotel_PaymentView_3.class);
                                startActivity(intent);
                            }

                        }
                        else if(code.equals("WEBPAY")){
                            Hotel_Debug.out("WEBPAY CLICK::");
                            Hotel_FileConfix_GetHotelsAvailable.title_payment = code;
                            Intent intent = new Intent(Insuran_ListPlayMent.this, Hotel_PaymentView_1.class);
                            startActivity(intent);
                        }
                        else if(code.equals("OVERTHECOUNTER")){
                            Hotel_FileConfix_GetHotelsAvailable.title_payment = code;
                            Hotel_Debug.out("OVERTHECOUNTER CLICK::");
                            // OVERTHECOUNTER, ATM and IBANKING all open
                            // Global_PaymentView_IBANKING. Only the code left in title_payment
                            // tells them apart.
                            Intent intent = new Intent(Insuran_ListPlayMent.this, Global_PaymentView_IBANKING.class);
                            startActivity(intent);
                        }else if (code.equals("ATM")) {
                            Hotel_FileConfix_GetHotelsAvailable.title_payment = code;
                            Hotel_Debug.out("ATM CLICK::");
                            Intent intent = new Intent(Insuran_ListPlayMent.this, Global_PaymentView_IBANKING.class);
                            startActivity(intent);
                        }else if (code.equals("IBANKING")) {
                            Hotel_FileConfix_GetHotelsAvailable.title_payment = code;
                            Hotel_Debug.out("IBANKING CLICK::");
                             Intent intent = new Intent(Insuran_ListPlayMent.this, Global_PaymentView_IBANKING.class);
                            startActivity(intent);
                        }else if (code.equals("PAYATALL")) {
                            Hotel_FileConfix_GetHotelsAvailable.title_payment = code;
                            // If PAYATALL's action URL is empty, Ticket_seven_timeout opens; any
                            // other value opens Hotel_PaymentView_PayatAll.
                            if(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getActionUrl().equals("")) {
                                Intent intent = new Intent(Insuran_ListPlayMent.this, Ticket_seven_timeout.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent(Insuran_ListPlayMent.this, Hotel_PaymentView_PayatAll.class);
                                startActivity(intent);
                            }
                        }
                    }
                });

                convertView.setTag(holder);


            } else {
                // A recycled row reuses the holder made when it was inflated, so its views are not
                // looked up again.
                holder = (ViewHolder) convertView.getTag();

            }

            // Binding runs on every call, fresh or recycled, so text left over from a row's
            // previous position is overwritten.
            holder.titleTextView.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(position).getName());
            holder.title.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(position).getTitle());
            // The number shown starts at 1, so position 0 shows "1." and position 2 shows "3.".
            holder.number_text.setText((position+1)+".");
            // The code is re-tagged on each bind so the click listener set at 90 reads the channel
            // of this position, not the one the recycled view first showed.
            holder.linearLayout_id.setTag(R.id.relativeLayoutthumbnail, data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(position).getCode());

            return convertView;
        }
    }


}
