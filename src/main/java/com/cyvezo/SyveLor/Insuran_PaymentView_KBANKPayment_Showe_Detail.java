/*
 * Shows the detail page for one payment channel and then sends the user on to the matching payment
 * screen. onCreate parses the channel list from the JSON string in
 * Insuran_FileConfix.databaseGetpayment. It reads the entry at Insuran_FileConfix.postion_payment
 * for the action bar title, heading, subtitle lines and description, so both values must be set
 * before this activity starts. The Payment button picks the next activity from the credit-card
 * payment type in the agents config, and the Up button and Back both finish the activity.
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;

public class Insuran_PaymentView_KBANKPayment_Showe_Detail extends Activity {

	private GetPaymentChannels data_GetPaymentChannels;

	@Override
	protected void attachBaseContext(Context newBase) {
		// Forces English resources for this screen, whatever the device locale is, by wrapping the
		// base context through LocaleHelper before the activity uses it.
		String wantedLang = "en";
		super.attachBaseContext(LocaleHelper.onAttach(newBase, wantedLang));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_payment_kbankpayment);
		
		Gson gson = new Gson();
		// The data is parsed again on each creation, so a change to the shared JSON string shows
		// up the next time this screen opens.
		data_GetPaymentChannels = gson.fromJson(Insuran_FileConfix.databaseGetpayment,
				GetPaymentChannels.class);

		// Make a title at header
				getActionBar().setHomeButtonEnabled(true);
		        getActionBar().setDisplayHomeAsUpEnabled(true);
		        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		        getActionBar().setDisplayShowTitleEnabled(true);
		        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		        // The channel name goes inside an HTML font tag, so Html.fromHtml renders it in
		        // white on the blue bar background set just below.
		        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+data_GetPaymentChannels.getOutput().
						 getChannelsAllowedDetail().get(Insuran_FileConfix.postion_payment).getName()+" </font>"));
		        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
		// End

		TextView txt = (TextView) findViewById(R.id.settitel_id);
		TextView subtitle = (TextView) findViewById(R.id.title_detail_app1);
		TextView description = (TextView) findViewById(R.id.title_detail_app2);
		 
		txt.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail()
				.get(Insuran_FileConfix.postion_payment).getTitle());

		int subt_length = data_GetPaymentChannels.getOutput().getChannelsAllowedDetail()
				.get(Insuran_FileConfix.postion_payment).getSubtitle().size();
		int desc_length = data_GetPaymentChannels.getOutput().getChannelsAllowedDetail()
				.get(Insuran_FileConfix.postion_payment).getDescription().size();
		 

		// Each subtitle entry is appended and followed by a newline, so entries A and B give
		// "A\nB\n"; append keeps any text the layout already put in the view.
		for (int i = 0; i < subt_length; i++) {
			subtitle.append(data_GetPaymentChannels.getOutput()
					.getChannelsAllowedDetail().get(Insuran_FileConfix.postion_payment)
					.getSubtitle().get(i));
			subtitle.append("\n");
		}
		for (int i = 0; i < desc_length; i++) {
			description.setText("          "+(i + 1) + ". "
					+ data_GetPaymentChannels.getOutput()
							.getChannelsAllowedDetail().get(Insuran_FileConfix.postion_payment)
							.getDescription().get(i));
		}
		if( data_GetPaymentChannels.getOutput()
				.getChannelsAllowedDetail().get(Insuran_FileConfix.postion_payment)
				.getDescription().size()>1){
			description.setText( data_GetPaymentChannels.getOutput()
					.getChannelsAllowedDetail().get(Insuran_FileConfix.postion_payment)
					.getDescription().get(1));
		}else{ 
			description.setVisibility(View.GONE);
		}
		String payment = getString(R.string.Payment);
		Button re_btn = (Button) findViewById(R.id.ktc_Forever);
		re_btn.setText(payment);
		re_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v1) {
				// The payment type comes from the CREDITCARD agents config, not from the channel
				// shown on this page. BBLPayment or BBLDirectPayment opens the BBL direct screen,
				// 2C2PPayment opens the 2C2P screen, and any other value falls through to the
				// KBANK screen.
				if (data_GetPaymentChannels.getOutput()
						.getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("BBLPayment")
						|| data_GetPaymentChannels
								.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD()
								.getPaymentType().equals("BBLDirectPayment")) { 
					Intent intent = new Intent(
							Insuran_PaymentView_KBANKPayment_Showe_Detail.this,
							Insuran_PaymentView_BBLDirectPayment.class);
					startActivity(intent);
				}

				// check 2c2p
				else if (data_GetPaymentChannels
						.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD()
						.getPaymentType().equals("2C2PPayment")) {
					Hotel_Debug.out("True BBLPayment & BBLDirectPayment");
					Intent intent = new Intent(
							Insuran_PaymentView_KBANKPayment_Showe_Detail.this,
							Insuran_PaymentView_2C2PPayment.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(
							Insuran_PaymentView_KBANKPayment_Showe_Detail.this,
							Insuran_PaymentView_KBANKPayment.class);
					startActivity(intent);
				}
			}
		});
		// Applies the app typeface to the action bar container that getActionBarView finds.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}
	/**
	 * Resolves the framework id action_bar_container by name at run time through getIdentifier,
	 * then searches the window's decor view for that id.
	 */
	public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }
		@Override
		public void onBackPressed() {
			super.onBackPressed();
			finish();
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				super.onBackPressed();
				return true;
			}
			return super.onOptionsItemSelected(item);
		}
}
