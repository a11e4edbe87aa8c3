/*
 * Shows the payment channels allowed for the current booking and opens the screen for the channel
 * the user taps. onCreate parses a JSON string held in the static
 * Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment into a GetPaymentChannels object. The
 * inner adapter reads that object for the row count and for each row's name, remark and code. A
 * tap reads the row's channel code from a view tag and writes the channel's index and code back
 * into Hotel_FileConfix_GetHotelsAvailable statics. It then picks the next activity from the code
 * and, for CREDITCARD and PAYATALL, from the channel's agent config and the booking price taken
 * from the Hotel_Global or Cars_Global singleton.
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

import org.json.JSONException;

public class Global_ListPayment extends Activity {
    private ProgressHUD mProgressHUD;


    ListView listListView;
    private Hotel_Global globalvariable;
    private Cars_Global globalvariableCar;
    GetPaymentChannels data_GetPaymentChannels;
    private String productNamePayment;
    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity is built on whatever context LocaleHelper.onAttach returns for the fixed
        // tag "en", not on the context passed in.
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
        globalvariable = Hotel_Global.getInstance();
        globalvariableCar = Cars_Global.getInstance();
        // This must run before setAdapter below, because getCount and getView read
        // data_GetPaymentChannels with no null check; a missing or malformed payment JSON shows up
        // as soon as the list first lays out.
        data_GetPaymentChannels= new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, GetPaymentChannels.class);
        Hotel_Debug.out("data_GetPaymentChannelsHotel :: "+ Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment);

        listListView = (ListView) findViewById(R.id.listview);
        listListView.setAdapter(new CustomListViewAdapter());
        // Only the click handler reads this field, so setting it after the adapter is enough. The
        // value "Car" makes the PAYATALL limit use the selected car's base price instead of the
        // room price.
        productNamePayment = Hotel_FileConfix_GetHotelsAvailable.ProductName;


    }
    public class CustomListViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {

            // The rows follow the ChannelsAllowedDetail list one to one, so the row position is
            // also the index into that list.
            return data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().size();
        }

        @Override
        public Object getItem(int position) {
            // This returns the position itself, not the channel object. Code that needs channel
            // data indexes getChannelsAllowedDetail directly.
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // A view is inflated and its holder built only when no recycled view is offered.
            // Otherwise the holder stored in the view's tag is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.listview_item_playment, null);
                holder.titleTextView = (TextView) convertView.findViewById(R.id.setext_id);
                holder.number_text = (TextView) convertView.findViewById(R.id.number_text);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.linearLayout_id = (LinearLayout) convertView.findViewById(R.id.linearLayout_id);

                holder.linearLayout_id.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = v.getTag(R.id.relativeLayoutthumbnail).toString();
                        // This scans the whole list and keeps the last index whose code matches.
                        // With duplicate codes the later entry wins, and with no match
                        // postion_payment keeps its previous value.
                        for(int i=0;i<data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().size();i++){
                            if(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(i).getCode().equals(title)){
                                Hotel_FileConfix_GetHotelsAvailable.postion_payment=i;
                            }
                        }

                        // Each branch first stores the tapped code in title_payment and then
                        // starts one activity. A code not listed here still updates
                        // postion_payment but opens nothing.
                        if (title.equals("CREDITCARD")) {
                            Hotel_Debug.out("PaymentType:: " + data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType());
                            Hotel_FileConfix_GetHotelsAvailable.title_payment=title;
                            Hotel_Debug.out("getPaymentType::" +data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType());
                            // KBANKPayment, KBANKSpecificPayment and BBLPayment all share the
                            // detail screen. Any payment type not named in these branches falls
                            // through to Hotel_PaymentView_3, the same screen as BBLDirectPayment.
                            if (data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("KBANKPayment") ||
                                    data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("KBANKSpecificPayment") ||
                                    data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("BBLPayment")) {

                                Intent intent = new Intent(Global_ListPayment.this, Global_PaymentView_Show_Detail.class);
                                startActivity(intent);
                            }
                            else if(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("BBLDirectPayment")){

                                Intent intent = new Intent(Global_ListPayment.this, Hotel_PaymentView_3.class);
                                startActivity(intent);
                            }
                            else if(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("KTCPayment")){

                                Intent intent = new Intent(Global_ListPayment.this, Global_PaymentView_KTC.class);
                                startActivity(intent);
                            }
                            else if(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("2C2PPayment")){

                                Intent intent = new Intent(Global_ListPayment.this, Global_PaymentView_2C2PPayment.class);
                                startActivity(intent);
                            }
                            else {
                                Intent intent = new Intent(Global_ListPayment.this, Hotel_PaymentView_3.class);
                                startActivity(intent);
                            }
                        }
                        else if(title.equals("WEBPAY")){
                            Hotel_FileConfix_GetHotelsAvailable.title_payment=title;

                            Intent intent = new Intent(Global_ListPayment.this, Hotel_PaymentView_1.class);
                            startActivity(intent);
                        }
                        else if (title.equals("PAYATALL")) {
                            Hotel_FileConfix_GetHotelsAvailable.title_payment=title;
                            // An empty actionUrl sends the user to Ticket_seven_timeout without
                            // any price check.
                            if(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getActionUrl().equals("")){
                                Intent intent = new Intent(Global_ListPayment.this, Ticket_seven_timeout.class);
                                startActivity(intent);
                            }
                            else {
                                Double price  = 0.000;
                                // The selected currency's ID is stored as a string.
                                // Integer.parseInt throws NumberFormatException if it is not
                                // numeric, before any screen opens.
                                int currencyId = Integer.parseInt((String) globalvariable.myCurrency.get("ID"));
                                Hotel_Debug.out("productNamePaymentCar :: "+productNamePayment);
                                if(productNamePayment.equals("Car")){
                                    // If the car JSON lacks price or basePrice, the exception is
                                    // only printed. price then stays 0.0, which is below the limit
                                    // unless hideSeven is set.
                                    try {
                                        price = globalvariableCar.SelectedCars.getJSONObject("price").getDouble("basePrice");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                                else {
                                    // Any product name other than "Car" prices from the selected
                                    // room type.
                                    price = globalvariable.SelectRoomTypeForBook.getPrice();
                                }

                                // Both sides are scaled by the same showPricegetRateCurency
                                // factor. In effect this compares price divided by the rate for
                                // currency 147 against 4000 divided by the rate for the selected
                                // currency. The timeout screen opens when the price reaches that
                                // limit, or whenever hideSeven is true (no counter form values).
                                if ( RateCurency2(price)>=  RateCurency(4000,currencyId) || globalvariable.hideSeven)
                                {
                                    Intent intent = new Intent(Global_ListPayment.this, Ticket_seven_timeout.class);
                                    startActivity(intent);
                                }
                                else {
                                    Intent intent = new Intent(Global_ListPayment.this, Hotel_PaymentView_PayatAll.class);
                                    startActivity(intent);
                                }
                            }
                        }
                        else if(title.equals("IBANKING")){
                            Hotel_FileConfix_GetHotelsAvailable.title_payment=title;

                            Hotel_Debug.out("IBANKING CLICK::");
                            Intent intent = new Intent(Global_ListPayment.this, Global_PaymentView_IBANKING.class);
                            startActivity(intent);

                        }
                        else if(title.equals("ATM")){
                            Hotel_FileConfix_GetHotelsAvailable.title_payment=title;

                            Hotel_Debug.out("ATM CLICK::");
                            Intent intent = new Intent(Global_ListPayment.this, Global_PaymentView_IBANKING.class);
                            startActivity(intent);

                        }
                        else if(title.equals("OVERTHECOUNTER")){
                            Hotel_FileConfix_GetHotelsAvailable.title_payment=title;

                            Hotel_Debug.out("OVERTHECOUNTER CLICK::");
                            Intent intent = new Intent(Global_ListPayment.this, Global_PaymentView_IBANKING.class);
                            startActivity(intent);

                        }
                        else if(title.equals("INSTALLMENT")){
                            Hotel_FileConfix_GetHotelsAvailable.title_payment=title;

                            Hotel_Debug.out("INSTALLMENT CLICK::");
                            Intent intent = new Intent(Global_ListPayment.this, Global_PaymentView_INSTALLMENT.class);
                            startActivity(intent);

                        }
                    }
                });

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.titleTextView.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(position).getName());
            holder.title.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(position).getRemark());
            holder.number_text.setText(""+(position+1)+".");
            holder.linearLayout_id.setTag(R.id.relativeLayoutthumbnail, data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(position).getCode());

            return convertView;
        }

        public class ViewHolder {
            TextView titleTextView,number_text,title;
            LinearLayout linearLayout_id;
        }

    }
    /**
     * This converts an amount in the given currency onto the shared scale. For example, if
     * showPricegetRateCurency returns 2 and the rate for currencyId is 40, the factor is 2 / 40 =
     * 0.05 and 4000 becomes 200.0. A rate of 0 makes the factor Infinity under double division.
     */
    private Double RateCurency(int price, int currencyId){
        Double rate =  Hotel_UtiltiesCurrency.getRateCurency(getBaseContext(),globalvariable,currencyId);
        Double showPrice = RateCurency.showPricegetRateCurency() / rate;
        return ((double) price * showPrice);
    }
    private Double RateCurency2(double price){
        // This is the same conversion as RateCurency, but with currency ID 147 fixed and a double
        // amount. For example, with the same numerator 2, a rate of 1 for currency 147 turns a
        // price of 150 into 300.0.
        Double rate =  Hotel_UtiltiesCurrency.getRateCurency(getBaseContext(),globalvariable,147);
        Double showPrice = RateCurency.showPricegetRateCurency() / rate;
        return (price * showPrice);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Any progress HUD still showing is dismissed and the reference cleared, so each start
        // begins with no HUD.
        if (mProgressHUD != null){

            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }

        }

        mProgressHUD = null;
    }
    @Override
    public void onBackPressed() {
        // Back only finishes this activity and does not call super, so no other default back
        // handling runs.
        Hotel_Debug.out("BACKBACKBACKBACK::");
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Respond to the action bar's Up/Home button

            case android.R.id.home:
                // Up/Home closes this screen the same way Back does. Returning true marks the item
                // as handled; all other items go to the superclass.
                finish();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
