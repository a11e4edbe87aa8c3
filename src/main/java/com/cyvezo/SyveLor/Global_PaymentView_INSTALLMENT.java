/*
 * Shows the three installment payment options and passes the chosen one on to the installment web
 * payment screen. onCreate parses the JSON in the static
 * Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment into a Global_GetPayment. It titles the
 * action bar with the name of the channel at postion_payment. It then labels the KBANK, KTC and
 * 2C2P radio buttons from the INSTALLMENT agent config. When the book button is tapped, the name
 * of the checked option is written to the static title_Installment before
 * Global_PaymentView_INSTALLMENT_WEBPAY starts, so that static field is how the choice reaches the
 * next screen.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;

public class Global_PaymentView_INSTALLMENT extends Activity {

	Global_GetPayment data_GetPaymentChannels;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_installment);
		// The parse must come before any action bar or button setup, because every later label and
		// the click handler dereference this object; databaseGetpayment therefore has to hold JSON
		// matching Global_GetPayment before this Activity is created.
		data_GetPaymentChannels = new Gson().fromJson(
				Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment,
				Global_GetPayment.class);

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		// postion_payment indexes the list of allowed channel details, so it must be a valid index
		// into that list or the title lookup throws.
		getActionBar().setTitle(
				Html.fromHtml("<font style='normal' color='#ffffff'>"
						+ data_GetPaymentChannels.getOutput()
								.getChannelsAllowedDetail()
								.get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getName()
						+ " </font>"));

		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#00BAE2")));

		RadioButton KBANKPayment = (RadioButton) findViewById(R.id.KBANKPayment);
		// Pre-checking KBANK gives the group a selection from the start, so tapping the book
		// button can lead somewhere even if the user never touches the options.
		KBANKPayment.setChecked(true);
		KBANKPayment
				.setText(data_GetPaymentChannels.getOutput()
						.getChannelsAllowedAgentsConfig().getINSTALLMENT()
						.getKBANKPayment().getName());
		RadioButton KTCPayment = (RadioButton) findViewById(R.id.KTCPayment);
		KTCPayment.setText(data_GetPaymentChannels.getOutput()
				.getChannelsAllowedAgentsConfig().getINSTALLMENT()
				.getKTCPayment().getName());
		data_GetPaymentChannels.getOutput()
				.getChannelsAllowedAgentsConfig().getINSTALLMENT()
				.getKTCPayment().getName();
		RadioButton c2p = (RadioButton) findViewById(R.id.c2p);
		c2p.setText(data_GetPaymentChannels.getOutput()
				.getChannelsAllowedAgentsConfig().getINSTALLMENT()
				.get_$2C2PPayment().getName());


		Hotel_Debug.out("KBANKPayment :: "+data_GetPaymentChannels.getOutput()
				.getChannelsAllowedAgentsConfig().getINSTALLMENT()
				.getKBANKPayment().getName());

		Hotel_Debug.out("KTCPayment :: "+data_GetPaymentChannels.getOutput()
				.getChannelsAllowedAgentsConfig().getINSTALLMENT()
				.getKTCPayment().getName());

		Hotel_Debug.out("c2p :: "+data_GetPaymentChannels.getOutput()
				.getChannelsAllowedAgentsConfig().getINSTALLMENT()
				.get_$2C2PPayment().getName());

		Button booknow = (Button) findViewById(R.id.booknowBtn);
		booknow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RadioGroup rengroup = (RadioGroup) findViewById(R.id.osGroup);
				// getCheckedRadioButtonId returns -1 when nothing is checked, and then none of the
				// branches below match and the tap does nothing.
				int selectedRadio = rengroup.getCheckedRadioButtonId();
				if (selectedRadio == R.id.KBANKPayment) {
					// title_Installment is assigned before startActivity so the web payment screen
					// finds the chosen name already in place when it reads it.
					Hotel_FileConfix_GetHotelsAvailable.title_Installment = data_GetPaymentChannels
							.getOutput().getChannelsAllowedAgentsConfig()
							.getINSTALLMENT().getKBANKPayment().getName();
					Intent intent = new Intent(Global_PaymentView_INSTALLMENT.this,
							Global_PaymentView_INSTALLMENT_WEBPAY.class);
					startActivity(intent);
					Hotel_Debug.out("KBANKPayment : " + selectedRadio);
					Hotel_Debug.out("KBANKPayment :: "
							+ Hotel_FileConfix_GetHotelsAvailable.title_Installment);
				} else if (selectedRadio == R.id.KTCPayment) {
					Hotel_FileConfix_GetHotelsAvailable.title_Installment = data_GetPaymentChannels
							.getOutput().getChannelsAllowedAgentsConfig()
							.getINSTALLMENT().getKTCPayment().getName();
					Intent intent = new Intent(Global_PaymentView_INSTALLMENT.this,
							Global_PaymentView_INSTALLMENT_WEBPAY.class);
					startActivity(intent);
					Hotel_Debug.out("KTCPayment : " + selectedRadio);
					Hotel_Debug.out("KTCPayment :: "
							+ Hotel_FileConfix_GetHotelsAvailable.title_Installment);
				} else if (selectedRadio == R.id.c2p) {
					Hotel_FileConfix_GetHotelsAvailable.title_Installment = data_GetPaymentChannels
							.getOutput().getChannelsAllowedAgentsConfig()
							.getINSTALLMENT().get_$2C2PPayment().getName();
					Hotel_Debug.out("c2p : " + selectedRadio);
					Hotel_Debug.out("c2p : "
							+ Hotel_FileConfix_GetHotelsAvailable.title_Installment);
					Intent intent = new Intent(Global_PaymentView_INSTALLMENT.this,
							Global_PaymentView_INSTALLMENT_WEBPAY.class);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar up arrow closes this screen, returning to whatever Activity is below it
		// in the stack.
		case android.R.id.home:
			finish();
			super.onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
