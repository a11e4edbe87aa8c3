/*
 * Shows the allowed payment channels as a tappable list and opens the payment screen that matches
 * the channel the user taps. onCreate parses the channel JSON, which is kept as a string in the
 * static Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, into a Filght_GetPaymentChannels
 * object. The inner adapter draws one row per entry of getChannelsAllowedDetail(). A tap writes
 * the channel's index and code back into static fields of the same class, where the next screen
 * can read them. That static string must be set before this activity is created.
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
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

public class Filght_ListPlayMent extends Activity {
    /**
     * Parsed channel data. It is null until onCreate assigns it, and every adapter method reads
     * through it, so the adapter must not be attached before parsing.
     */
    Filght_GetPaymentChannels data_GetPaymentChannels;
    ListView listListView;
    /**
     * Only ever cleared in onStart; nothing in this class creates or shows it.
     */
    private ProgressHUD mProgressHUD;

    /**
     * Passes the base context through LocaleHelper.onAttach with the "en" tag before the framework
     * attaches it, so it takes effect ahead of any resource lookup in onCreate.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }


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
        Gson gson = new Gson();
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment::" + Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment);
        // Gson returns null for a null input string, so the static JSON must already be filled in;
        // otherwise the first getCount call fails when the list lays out.
        this.data_GetPaymentChannels = gson.fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, Filght_GetPaymentChannels.class);
        this.listListView = (ListView) findViewById(R.id.listview);
        // The adapter takes both its row count and its row contents from data_GetPaymentChannels,
        // which is why the parse comes first.
        this.listListView.setAdapter(new CustomListViewAdapter());
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    /**
     * Finds the platform's action bar container by resource name at runtime, because the id lives
     * in the "android" package and not in R.
     */
    public View getActionBarView() {
        return getWindow().getDecorView().findViewById(getResources().getIdentifier("action_bar_container", "id", "android"));
    }

    /**
     * Only the home/Up item is handled here, and it just closes this screen; every other item goes
     * to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    /**
     * Each time the activity becomes visible, a progress dialog that is still showing is dismissed
     * and its reference dropped. This covers, for example, coming back from one of the payment
     * screens.
     */
    protected void onStart() {
        super.onStart();
        if (this.mProgressHUD != null && this.mProgressHUD.isShowing()) {
            this.mProgressHUD.dismiss();
        }
        this.mProgressHUD = null;
    }

    /**
     * Posts the raw payment JSON as a comment with a fixed travel_id of "123"; both callbacks only
     * log the response body.
     */
    private void Addcomment_Post() {
        RequestParams params = new RequestParams();
        params.put("travel_id", "123");
        params.put("user_comment", "databaseGetpayment");
        params.put("comment_detail", Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment);
        params.setContentEncoding("utf8");
        // The false flag leaves the no-response workaround off; ports 80 and 443 are the plain and
        // TLS ports.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setURLEncodingEnabled(true);
        // 120000 ms, which is a two-minute timeout for each request.
        client.setTimeout(120000);
        client.post(getApplicationContext(), "http://travel-api.example/HolidayTrain/index.php/APITravel/AddCommenttravel", params, new AsyncHttpResponseHandler() {
            public void onStart() {
            }

            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Hotel_Debug.out("databaseGetpayment " + new String(responseBody, StandardCharsets.UTF_8));
            }

            public void onFailure(int statusCode, Header[] error, byte[] responseBody, Throwable e) {
                Hotel_Debug.out("databaseGetpayment " + new String(responseBody, StandardCharsets.UTF_8));
            }

            public void onRetry(int retryNo) {
            }
        });
    }

    public class CustomListViewAdapter extends BaseAdapter {
        /**
         * Row positions index straight into this same detail list, so the count and getView must
         * stay in step with it.
         */
        public int getCount() {
            return Filght_ListPlayMent.this.data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().size();
        }

        /**
         * Returns the position itself rather than the channel object; the rows look channels up by
         * position directly.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View view, ViewGroup parent) {
            View convertView;
            ViewHolder viewHolder;
            // The click listener is attached only when a row is first inflated. It reads the
            // channel code from the view's tag at click time, so a recycled row still routes to
            // the channel it currently shows.
            if (view == null) {
                convertView = LayoutInflater.from(Filght_ListPlayMent.this.getApplicationContext()).inflate(R.layout.listview_item_playment, null);
                viewHolder = new ViewHolder();
                viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.setext_id);
                viewHolder.number_text = (TextView) convertView.findViewById(R.id.number_text);
                viewHolder.title = (TextView) convertView.findViewById(R.id.title);
                viewHolder.linearLayout_id = (LinearLayout) convertView.findViewById(R.id.linearLayout_id);
                viewHolder.linearLayout_id.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Reads the code stored under this key by the binding step below; the same
                        // key must be used in both places.
                        String ID_button = v.getTag(R.id.relativeLayoutthumbnail).toString();
                        // The loop never breaks, so when codes repeat the last match wins. For
                        // example, with codes [ATM, CREDITCARD, ATM], tapping ATM sets
                        // postion_payment to 2.
                        for (int i = 0; i < Filght_ListPlayMent.this.data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().size(); i++) {
                            if (Filght_ListPlayMent.this.data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(i).getCode().equals(ID_button)) {
                                Hotel_Debug.out("catID:: " + ID_button);
                                Hotel_FileConfix_GetHotelsAvailable.postion_payment = i;
                            }
                        }
                        // Each recognised code stores itself in title_payment and then starts its
                        // own screen.
                        if (ID_button.equals("IBANKING")) {
                            Hotel_Debug.out("Online Banking");
                            Hotel_FileConfix_GetHotelsAvailable.title_payment = ID_button;
                            startActivity(new Intent(Filght_ListPlayMent.this, Filght_ListPayMent_123_IBANKING.class));
                            return;
                        } else if (ID_button.equals("ATM")) {
                            Hotel_Debug.out("ATM");
                            Hotel_FileConfix_GetHotelsAvailable.title_payment = ID_button;
                            startActivity(new Intent(Filght_ListPlayMent.this, Filght_ListPayMent_123_ATM.class));
                            return;
                        } else if (ID_button.equals("OVERTHECOUNTER")) {
                            Hotel_FileConfix_GetHotelsAvailable.title_payment = ID_button;
                            startActivity(new Intent(Filght_ListPlayMent.this, Filght_ListPayMent_123_OVERTHECOUNTER.class));
                            return;
                        } else if (ID_button.equals("WEBPAY")) {
                            Hotel_FileConfix_GetHotelsAvailable.title_payment = ID_button;
                            startActivity(new Intent(Filght_ListPlayMent.this, Filght_ListPayMent_123_WEBPAY.class));
                            return;
                        } else if (ID_button.equals("CREDITCARD")) {
                            Hotel_FileConfix_GetHotelsAvailable.title_payment = ID_button;
                            // For the card channel, the payment type from the agents' card config
                            // chooses the screen. Three types share one detail screen, and two
                            // others each have their own.
                            if (Filght_ListPlayMent.this.data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("KBANKPayment") || Filght_ListPlayMent.this.data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("KBANKSpecificPayment") || Filght_ListPlayMent.this.data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("BBLPayment")) {
                                startActivity(new Intent(Filght_ListPlayMent.this, Global_PaymentView_Show_Detail.class));
                                return;
                            } else if (Filght_ListPlayMent.this.data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("2C2PPayment")) {
                                startActivity(new Intent(Filght_ListPlayMent.this, Global_PaymentView_2C2PPayment.class));
                                return;
                            } else if (Filght_ListPlayMent.this.data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("BBLDirectPayment")) {
                                startActivity(new Intent(Filght_ListPlayMent.this, Filght_PaymentView_3.class));
                                return;
                            } else if (Filght_ListPlayMent.this.data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("KTCPayment")) {
                                startActivity(new Intent(Filght_ListPlayMent.this, Global_PaymentView_KTC.class));
                                return;
                            } else {
                                Hotel_Debug.out("NO BBLDirectPayment ");
                                startActivity(new Intent(Filght_ListPlayMent.this, Filght_PaymentView_3.class));
                                return;
                            }
                        } else if (ID_button.equals("PAYATALL")) {
                            Hotel_FileConfix_GetHotelsAvailable.title_payment = ID_button;
                            startActivity(new Intent(Filght_ListPlayMent.this, Flight_PaymentView_PayatAll.class));
                            return;
                        } else if (ID_button.equals("INSTALLMENT")) {
                            Hotel_Debug.out("INSTALLMENT");
                            Hotel_FileConfix_GetHotelsAvailable.title_payment = ID_button;
                            startActivity(new Intent(Filght_ListPlayMent.this, Filght_ListPayMent_123_INSTALLMENT.class));
                            return;
                        } else {
                            return;
                        }
                    }
                });
                // The holder is kept on the row view, so recycled rows skip the findViewById
                // lookups in the else branch.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
                convertView = view;
            }
            viewHolder.titleTextView.setText(Filght_ListPlayMent.this.data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(position).getName());
            viewHolder.title.setText(Filght_ListPlayMent.this.data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(position).getRemark());
            // Numbering is 1-based: position 0 shows "1." and position 4 shows "5.".
            viewHolder.number_text.setText((position + 1) + ".");
            // Re-tagging on every bind keeps the click handler in step with whichever channel this
            // recycled row now displays.
            viewHolder.linearLayout_id.setTag(R.id.relativeLayoutthumbnail, Filght_ListPlayMent.this.data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(position).getCode());
            return convertView;
        }

        /**
         * Caches the row's clickable container and its three text views so that binding a recycled
         * row needs no view lookups.
         */
        public class ViewHolder {
            LinearLayout linearLayout_id;
            TextView number_text;
            TextView title;
            TextView titleTextView;

            public ViewHolder() {
            }
        }
    }
}
