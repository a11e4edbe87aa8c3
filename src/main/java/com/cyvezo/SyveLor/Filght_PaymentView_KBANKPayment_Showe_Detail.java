/*
 * Shows the details of one payment channel and then opens a checkout screen. onCreate parses a
 * JSON string held in a static field of Hotel_FileConfix_GetHotelsAvailable into
 * GetPaymentChannels. It picks the channel at the static index postion_payment and fills the
 * action bar title, a heading, subtitle lines and a numbered description from it. The payment
 * button reads the credit card payment type from the agents config and starts one of three
 * activities. Both static values are read without checks, so they must hold parseable JSON and a
 * valid list index before this activity is created.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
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

public class Filght_PaymentView_KBANKPayment_Showe_Detail extends Activity {
	/**
	 * Set once in onCreate and read again by the click listener, so the button decides from the
	 * same data the screen shows.
	 */
	private GetPaymentChannels data_GetPaymentChannels;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_payment_kbankpayment);
		Gson gson = new Gson();
		//////////////////////////////////////////////////////// get Payment Channels/////////////////////////////
		data_GetPaymentChannels =gson.fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment,GetPaymentChannels.class);
		////////////////////////////////////////////////Action Bar/////////////////////////////////////////
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
		final ActionBar ab = this.getActionBar();
	    ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	    ab.setDisplayShowTitleEnabled(true); 

	    //////////////////////////////////////////////////////////// show Icon//////////////////////////////////////////////////////////////
	    ab.setIcon(new ColorDrawable(this.getResources().getColor(android.R.color.transparent)));
	    // The channel name is wrapped in an HTML font tag so the title renders white; an index
	    // outside the channel list throws here before any view is filled.
	    ab.setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getName() + " </font>"));
	    ///////////////////////////////////////custom background//////////////////////////////////////////////////////////////
	    ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00BAE2"));
	    getActionBar().setBackgroundDrawable(colorDrawable);
	    ////////////////////////////////////////////end Action Bar/////////////////////////////////////////////////////////////////////
	    
	    
		TextView settitel_id = (TextView)findViewById(R.id.settitel_id);
		TextView title_detail_app = (TextView)findViewById(R.id.title_detail_app1);
		TextView title_detail_app2 = (TextView)findViewById(R.id.title_detail_app2);
		//payment channel title
		settitel_id.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getTitle());
		//Subtitles
		String insurance_description = "";
		// The subtitle count sets how many lines go into title_detail_app1, and the description
		// count sets how many numbered items go into title_detail_app2; an empty list leaves its
		// view unchanged.
		int insurance_size = data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getSubtitle().size();
		int insurance_size2 = data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getDescription().size();
		// append adds to whatever the view already holds, and each subtitle ends with a newline so
		// each one gets its own line.
		for(int i = 0; i < insurance_size; i++){
			title_detail_app.append(
				data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getSubtitle().get(i)
			+ "\n");
		}
		//Description, numbered from 1
		for(int i = 0; i < insurance_size2; i++){
			// Builds the text cumulatively, e.g. descriptions "A" and "B" give "1.  A\n" then "1.
			// A\n2.  B\n"; setText replaces the view each pass, so after the last pass it shows
			// the whole list.
			insurance_description = 
					 insurance_description
			+ (i+1) + ".  "
				+data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getDescription().get(i)
			+ "\n";
			title_detail_app2.setText(insurance_description);
		}
		
		
		//////////////////////Button Check Out/////////////////////////////////////////////////////////////////////////////////
		final String Payment = getString(R.string.Payment);
		Button ktc_Forever = (Button) findViewById(R.id.ktc_Forever);
		ktc_Forever.setText(Payment);
		
		// The payment type is compared with equals, so matching is case-sensitive and a null
		// payment type throws when the button is pressed.
		ktc_Forever.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	//Show check out page 		
				if ( data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("BBLPayment")
						|| data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("BBLDirectPayment") ){
					// BBLPayment and BBLDirectPayment both open the same BBL screen.
					Hotel_Debug.out("True BBLPayment & BBLDirectPayment");		
					Intent intent = new Intent(Filght_PaymentView_KBANKPayment_Showe_Detail .this,Global_PaymentView_BBLPayment.class);
			    	startActivity(intent);
				}
				else if ( data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getPaymentType().equals("2C2PPayment") ){
					Hotel_Debug.out("2C2PPayment");
					Intent intent = new Intent(Filght_PaymentView_KBANKPayment_Showe_Detail .this,Global_PaymentView_2C2PPayment.class);
			    	startActivity(intent);
				}
				else
				{
					// Any other payment type, including an unknown value, falls back to the KBANK
					// payment screen.
					Hotel_Debug.out("False BBLPayment & BBLDirectPayment");		
					Intent intent = new Intent(Filght_PaymentView_KBANKPayment_Showe_Detail .this,Filght_PaymentView_KBANKPayment.class);
			    	startActivity(intent);
				}
		    	
		    }
		});
		// Runs last, once the action bar has its title, and passes the container found by
		// getActionBarView to the font helper.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}
	public View getActionBarView() { //set font in action bar
	    Window window = getWindow();
	    View v = window.getDecorView();
	    // Finds the platform's action_bar_container id by name at run time; getIdentifier returns
	    // 0 when no such id exists.
	    int resId = getResources().getIdentifier("action_bar_container", "id", "android");
	    return v.findViewById(resId);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	///////////////////////////////////////back home//////////////////////////////
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The action bar's up arrow is handled like back; returning true tells the framework
			// this item was consumed.
			finish();
			super.onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
}
