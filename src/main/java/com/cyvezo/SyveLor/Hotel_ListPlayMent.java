/*
 * Lists the payment channels allowed for a hotel booking and opens the payment screen for the one
 * the user taps. onCreate styles the action bar, then uses Gson to parse the JSON held in
 * Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment into GetPaymentChannels.
 * CustomListViewAdapter reads that parsed object for the row count, the row text and each row's
 * code tag. The click handler reads the code back from the tag. It records the channel's index and
 * code in the static fields postion_payment and title_payment, then starts an activity chosen by
 * the code and, for CREDITCARD, by the configured payment type. For PAYATALL, the room price and a
 * 4000 limit go through the currency helpers before the screen is chosen.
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

public class Hotel_ListPlayMent extends Activity {
    /**
     * Singleton taken in onCreate; it supplies the selected currency, the selected room type and
     * the hideSeven flag read by the PAYATALL branch.
     */
    private com.cyvezo.SyveLor.Hotel_Global globalvariable;

    /**
     * Parsed once in onCreate and read by both the adapter and the click handler, so
     * databaseGetpayment must already hold the channel JSON when this activity is created.
     */
    GetPaymentChannels data_GetPaymentChannels;
    ListView listListView;
    /**
     * Never shown by this class; onStart only dismisses and clears whatever instance is held.
     */
    private ProgressHUD mProgressHUD;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper with "en" before the activity uses it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.playment_listview);
        this.getActionBar().setHomeButtonEnabled(true);
        this.getActionBar().setDisplayHomeAsUpEnabled(true);
        this.getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        this.getActionBar().setDisplayShowTitleEnabled(true);
        this.getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title is wrapped in an HTML font tag and passed through Html.fromHtml so it renders
        // white on the colored bar.
        this.getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Payment) + " </font>"));
        this.getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        globalvariable = com.cyvezo.SyveLor.Hotel_Global.getInstance();

        data_GetPaymentChannels = new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, GetPaymentChannels.class);

        Hotel_Debug.out("data_GetPaymentChannelsHotel :: "+ Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment);

        listListView = (ListView) findViewById(R.id.listview);
        listListView.setAdapter(new CustomListViewAdapter());
    }


    /**
     * Looks up the exchange rate for currency currentid, divides
     * RateCurency.showPricegetRateCurency() by it and multiplies amount by the quotient; with 1.0
     * from showPricegetRateCurency and a rate of 2.0, 4000 becomes 4000 × 0.5 = 2000.
     */
    private Double RateCurency(int amount, int currentid) {
        Double exchangerate = Hotel_UtiltiesCurrency.getRateCurency(this.getBaseContext(), globalvariable, currentid);
        Double exchangefinal = RateCurency.showPricegetRateCurency() / exchangerate;
        return amount * exchangefinal;
    }

    /**
     * Same formula as RateCurency, but with the currency id fixed at 147 and a double amount; the
     * PAYATALL check puts the room price through this one and the 4000 limit through RateCurency.
     */
    private Double RateCurency2(double amount) {
        Double exchangerate = Hotel_UtiltiesCurrency.getRateCurency(this.getBaseContext(), globalvariable, 147);
        Double exchangefinal = RateCurency.showPricegetRateCurency().doubleValue() / exchangerate.doubleValue();
        return amount * exchangefinal;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs when the user comes back from a payment screen, so any progress dialog
        // still showing is dismissed and the reference dropped.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = null;

    }

    @Override
    public void onBackPressed() {
        // Back and the action-bar home button both just finish this screen, returning to whatever
        // started it.
        Hotel_Debug.out("BACKBACKBACKBACK::");
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id) {
            // The up arrow enabled in onCreate arrives here as android.R.id.home.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public class CustomListViewAdapter extends BaseAdapter {

        public CustomListViewAdapter() { }

        /**
         * One row per entry in ChannelsAllowedDetail; getItem returns the position itself, not the
         * channel object.
         */
        public int getCount() { return data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().size(); }

        public Object getItem(int position) { return position; }

        public long getItemId(int position) { return position; }

        public View getView(int position, View convertView, ViewGroup parent) {

            View vi = convertView;
            ViewHolder holder = null;

            if (vi == null) {

                // Inflation and the click listener happen once per new row; a recycled row can
                // later show another channel, so the handler reads the code from the tag at click
                // time instead of capturing position.
                vi = LayoutInflater.from(getApplicationContext()).inflate(R.layout.listview_item_playment, null);

                holder = new ViewHolder();

                holder.titleTextView = (TextView) vi.findViewById(R.id.setext_id);
                holder.number_text = (TextView) vi.findViewById(R.id.number_text);
                holder.title = (TextView) vi.findViewById(R.id.title);

                holder.linearLayout_id = (LinearLayout) vi.findViewById(R.id.linearLayout_id);
                holder.linearLayout_id.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The code of the channel currently bound to this row, set in getView
                        // under the key R.id.relativeLayoutthumbnail.
                        String idpayment = v.getTag(R.id.relativeLayoutthumbnail).toString();

                        // The scan keeps the last index whose code matches; if none matches,
                        // postion_payment keeps whatever value it had before.
                        for (int i = 0; i < data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().size(); i++) {

                            if (data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(i).getCode().equals(idpayment)) {
                                Hotel_FileConfix_GetHotelsAvailable.postion_payment = i;
                            }
                        }

                        // Each branch stores the code in title_payment before starting its screen;
                        // a code matched by no branch only updates postion_payment.
                        if (idpayment.equals("CREDITCARD")) {

                            Hotel_Debug.out("PaymentType:: " + data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType());

                            Hotel_FileConfix_GetHotelsAvailable.title_payment = idpayment;
                            String getPaymentType = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType();
                            Hotel_Debug.out("getPaymentType::" + getPaymentType);

                            // These three types share one screen; BBLDirectPayment and any type
                            // not listed open Hotel_PaymentView_3.
                            if (getPaymentType.equals("KBANKPayment") || getPaymentType.equals("KBANKSpecificPayment") || getPaymentType.equals("BBLPayment")) {
                                Intent intent = new Intent(Hotel_ListPlayMent.this, Global_PaymentView_Show_Detail.class);
                                startActivity(intent);
                            } else if (getPaymentType.equals("BBLDirectPayment")) {
                                Intent intent = new Intent(Hotel_ListPlayMent.this, Hotel_PaymentView_3.class);
                                startActivity(intent);
                            } else if (getPaymentType.equals("KTCPayment")) {
                                Intent intent = new Intent(Hotel_ListPlayMent.this, Global_PaymentView_KTC.class);
                                startActivity(intent);
                            } else if (getPaymentType.equals("2C2PPayment")) {
                                Intent intent = new Intent(Hotel_ListPlayMent.this, Global_PaymentView_2C2PPayment.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(Hotel_ListPlayMent.this, Hotel_PaymentView_3.class);
                                startActivity(intent);
                            }

                        } else if (idpayment.equals("WEBPAY")) {

                            Hotel_FileConfix_GetHotelsAvailable.title_payment = idpayment;

                            Intent intent = new Intent(Hotel_ListPlayMent.this, Hotel_PaymentView_1.class);
                            startActivity(intent);

                        } else if (idpayment.equals("PAYATALL")) {

                            Hotel_FileConfix_GetHotelsAvailable.title_payment = idpayment;

                            String ActionUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getActionUrl();
                            // An empty action URL sends the user straight to Ticket_seven_timeout,
                            // without any price check.
                            if (ActionUrl.equals("")) {
                                Intent intent = new Intent(Hotel_ListPlayMent.this, Ticket_seven_timeout.class);
                                startActivity(intent);
                            } else {
                                // The "ID" entry of the selected currency must be a numeric
                                // string, or parseInt throws NumberFormatException.
                                int currentid = Integer.parseInt((String) globalvariable.myCurrency.get("ID"));

                                Double price = globalvariable.SelectRoomTypeForBookV2.getPrice();
                                // Pay-at-counter is offered only below the 4000 limit and when hideSeven is not set
                                // (the confirmation screen sets it when the counter has no form values)
                                if (RateCurency2(price) >= RateCurency(4000, currentid) || globalvariable.hideSeven) {
                                    Intent intent = new Intent(Hotel_ListPlayMent.this, Ticket_seven_timeout.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(Hotel_ListPlayMent.this, Hotel_PaymentView_PayatAll.class);
                                    startActivity(intent);
                                }
                            }

                        } else if (idpayment.equals("IBANKING")) {

                            Hotel_FileConfix_GetHotelsAvailable.title_payment = idpayment;
                            Hotel_Debug.out("IBANKING CLICK::");

                            // IBANKING, ATM and OVERTHECOUNTER all open
                            // Global_PaymentView_IBANKING; here they differ only in the code
                            // stored in title_payment.
                            Intent intent = new Intent(Hotel_ListPlayMent.this, Global_PaymentView_IBANKING.class);
                            startActivity(intent);

                        } else if (idpayment.equals("ATM")) {

                            Hotel_FileConfix_GetHotelsAvailable.title_payment = idpayment;
                            Hotel_Debug.out("ATM CLICK::");

                            Intent intent = new Intent(Hotel_ListPlayMent.this, Global_PaymentView_IBANKING.class);
                            startActivity(intent);

                        } else if (idpayment.equals("OVERTHECOUNTER")) {

                            Hotel_FileConfix_GetHotelsAvailable.title_payment = idpayment;
                            Hotel_Debug.out("OVERTHECOUNTER CLICK::");

                            Intent intent = new Intent(Hotel_ListPlayMent.this, Global_PaymentView_IBANKING.class);
                            startActivity(intent);

                        } else if (idpayment.equals("INSTALLMENT")) {

                            Hotel_FileConfix_GetHotelsAvailable.title_payment = idpayment;
                            Hotel_Debug.out("INSTALLMENT CLICK::");

                            Intent intent = new Intent(Hotel_ListPlayMent.this, Global_PaymentView_INSTALLMENT.class);
                            startActivity(intent);

                        }

                    }


                });

                // The holder is the row's plain tag so recycled rows skip findViewById; the
                // channel code lives in a separate keyed tag on linearLayout_id.
                vi.setTag(holder);

            } else
                holder = (ViewHolder) vi.getTag();

            /*************** Set Strings in View of ListView Items *****************/

            holder.titleTextView.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(position).getName());
            holder.title.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(position).getRemark());

            // Numbering is 1-based: position 0 shows "1.".
            holder.number_text.setText(position + 1 + ".");
            // Rebinding refreshes the code tag, so a click on a recycled row follows the channel
            // now shown.
            holder.linearLayout_id.setTag(R.id.relativeLayoutthumbnail, data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(position).getCode());

            return vi;
        }

        /********* Create a holder Class to contain inflated xml file elements *********/
        public class ViewHolder {

            /**
             * Holds the name, number, remark and clickable container views found once when the row
             * is inflated.
             */
            TextView titleTextView;
            TextView number_text;
            TextView title;
            LinearLayout linearLayout_id;
        }
    }
}
