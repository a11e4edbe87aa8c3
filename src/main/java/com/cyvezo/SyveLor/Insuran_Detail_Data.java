/*
 * Shows the details of one insurance plan chosen from a list held in the Insuran_Global singleton,
 * using the singleton's JSONArray and its selected index. onCreate fills a header with that plan's
 * price, currency, company name, plan name and logo. It then inflates one row per entry of the
 * plan's "benefit" array, and inside each row one sub-row per entry of that benefit's "detail"
 * array. The submit button sets a flag in the singleton and opens Insuran_InformationData2. Back
 * and the action bar home arrow both close the screen. getInsurancePlan and position must be set
 * before this activity starts.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Insuran_Detail_Data extends FragmentActivity {

	private Insuran_Global globalvariable;
	/**
	 * The same array object the singleton holds, read once in onCreate; every lookup below indexes
	 * it with globalvariable.position.
	 */
	private JSONArray insurancePlan = null;
	private JSONObject jsonObj = null;
	/**
	 * Layout inflater taken from the system service in onCreate and used to build benefit rows and
	 * detail sub-rows.
	 */
	private LayoutInflater factory = null;

	@Override
	protected void attachBaseContext(Context newBase) {
		// A fixed language code, so LocaleHelper.onAttach gets the same argument every time,
		// whatever the device settings.
		String lang = "en";

		super.attachBaseContext(LocaleHelper.onAttach(newBase, lang));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insuran_custom_item_post_new);
		getActionBar().setDisplayHomeAsUpEnabled(true); // Show Back
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD); // Hide
																				// ActionBar
																				// Tabs
		getActionBar().setDisplayShowTitleEnabled(true); // ActionBar Show Title
		// The title is wrapped in an HTML font tag so Html.fromHtml yields white styled text; the
		// trailing space sits inside the tag.
		getActionBar().setTitle(Html.fromHtml("<font style='normal'  color='#ffffff'>"
      +getResources().getString(R.string.insurance_details)+" </font>"));
		// A transparent drawable as the icon keeps the action bar icon slot empty of any visible
		// image.
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		// set background ActionBar
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
		globalvariable = Insuran_Global.getInstance();
		factory = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		insurancePlan = globalvariable.getInsurancePlan;

		Button submit_data = (Button) this.findViewById(R.id.submit_data);
		submit_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Set before startActivity, so it is already true when Insuran_InformationData2
				// starts.
				globalvariable.comeFromListPlan = true;
				Intent i = new Intent(Insuran_Detail_Data.this,
						Insuran_InformationData2.class);
				startActivity(i);

			}
		});

		TextView txtTitle = (TextView) this.findViewById(R.id.txtTitle);
		TextView txtSubTitle = (TextView) this.findViewById(R.id.txtSubTitle);
		ImageView imagetumnal = (ImageView) this.findViewById(R.id.imagetumnal);
		TextView priceTextView = (TextView) this.findViewById(R.id.txtSubTitle6);
		TextView Currency = (TextView) this.findViewById(R.id.Currency);
		// Every lookup here can throw JSONException on a missing key, and the catch skips the rest
		// of the block. For example, a plan without "currencyISO" shows its price but leaves
		// currency, title, subtitle and logo unset.
		try {
			
			String price=insurancePlan.getJSONObject(globalvariable.position)
					.getString("price");
			
			// The price must parse as a double; a NumberFormatException is not caught by this try.
			// A value of "1500" is shown as "1,500.00".
			priceTextView.setText(formatterbuble(Double.parseDouble(price)));
			// The trailing space separates the currency code from the amount shown next to it.
			Currency.setText(insurancePlan.getJSONObject(globalvariable.position)
					.getString("currencyISO")+" ");
			txtTitle.setText(""
					+ insurancePlan.getJSONObject(globalvariable.position)
							.getString("companyName"));
			txtSubTitle.setText(""
					+ insurancePlan.getJSONObject(globalvariable.position)
							.getString("planName"));
			// Loads the logo from the plan's "companyLogo" value, showing the launcher icon until
			// the image arrives.
			Glide.with(getApplicationContext())
			.load(insurancePlan.getJSONObject(globalvariable.position)
			.getString("companyLogo"))
			.placeholder(R.mipmap.ic_launcher).into(imagetumnal);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		LinearLayout ListLinearLayout = (LinearLayout) this
				.findViewById(R.id.layout_list);
		LinearLayout layoutroomamenities = (LinearLayout) this
				.findViewById(R.id.layout_roomamenities);


		try {
			
			// An empty benefit array hides the whole benefit section, and the loop below then runs
			// zero times. A missing "benefit" key throws instead and skips this section.
			if(insurancePlan.getJSONObject(
                    globalvariable.position).getJSONArray(
                    "benefit").length()<=0){
				ListLinearLayout.setVisibility(View.GONE);
			}
			

			for (int i = 0; i < insurancePlan.getJSONObject(
					globalvariable.position).getJSONArray(
					"benefit").length(); i++) {

				// Inflated with a null parent, so the row's root layout_* attributes are not
				// applied until the row is added to its container.
				LinearLayout listItems = (LinearLayout) factory
						.inflate(
								R.layout.insuran_custom_item_post_list_dialog_new,
								null);
				TextView set_no = (TextView) listItems
						.findViewById(R.id.set_number);
				// Numbers rows from one: i = 0 shows "1".
				set_no.setText("" + (i + 1));

				TextView tv = (TextView) listItems
						.findViewById(R.id.descriptionTitle);
				// Leading spaces indent the benefit name inside its row.
				tv.setText("      "
						+ insurancePlan
								.getJSONObject(
										globalvariable.position)
								.getJSONArray("benefit")
								.getJSONObject(i).getString("name"));

				TextView set_prie1 = (TextView) listItems
						.findViewById(R.id.set_prie1);
				TextView set_currency = (TextView) listItems
						.findViewById(R.id.set_currency);
				LinearLayout relativeLayoutthumbnail = (LinearLayout) listItems
						.findViewById(R.id.relativeLayoutthumbnail);
				// Alternating stripes: rows with i = 0, 2, 4 get light grey and rows with i = 1, 3
				// get white.
				if (i % 2 == 0) {
					relativeLayoutthumbnail
							.setBackgroundColor(android.graphics.Color
									.parseColor("#f2f2f2")); // even
				} else {
					relativeLayoutthumbnail
							.setBackgroundColor(android.graphics.Color
									.parseColor("#FFFFFF")); // odd
				}

				set_prie1
				.setText(insurancePlan
						.getJSONObject(
								globalvariable.position)
						.getJSONArray("benefit")
						.getJSONObject(i)
						.getString("sumInsurance"));
				// A sum of exactly "-" hides the currency label and turns the value black. Any
				// other value keeps the layout's own currency visibility and text colour.
				if(insurancePlan
						.getJSONObject(
								globalvariable.position)
						.getJSONArray("benefit")
						.getJSONObject(i)
						.getString("sumInsurance").equals("-")){				
					set_currency.setVisibility(View.GONE);
					set_prie1.setTextColor(Color.parseColor("#000000"));
				}

				LinearLayout layoutslipt = (LinearLayout) listItems
						.findViewById(R.id.layout_detail);
				// Each benefit must contain a "detail" array. If it is missing, JSONException ends
				// the whole loop, and this benefit's row is never added because addView comes
				// after the inner loop.
				for (int j = 0; j < insurancePlan
						.getJSONObject(
								globalvariable.position)
						.getJSONArray("benefit")
						.getJSONObject(i)
						.getJSONArray("detail").length(); j++) {
					LinearLayout listItems2 = (LinearLayout) factory
							.inflate(
									R.layout.insuran_custom_item_post_list_dialog_detail,
									null);
					TextView tv2 = (TextView) listItems2
							.findViewById(R.id.sub_title1);
					TextView set_prie11 = (TextView) listItems2
							.findViewById(R.id.set_prie11);

					tv2.setText(insurancePlan
							.getJSONObject(
									globalvariable.position)
							.getJSONArray("benefit")
							.getJSONObject(i)
							.getJSONArray("detail")
							.getJSONObject(j).getString("title"));
					set_prie11
							.setText(insurancePlan
									.getJSONObject(
											globalvariable.position)
									.getJSONArray("benefit")
									.getJSONObject(i)
									.getJSONArray("detail")
									.getJSONObject(j)
									.getString("maxPrice"));

					// Sub-rows are attached in the same order as the "detail" array.
					layoutslipt.addView(listItems2);
				}

				// Rows completed before any exception stay on screen.
				layoutroomamenities.addView(listItems);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Runs outside both try blocks, so fonts are applied even when the plan data failed to
		// load.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView()); 
	

	}

	/**
	 * Formats with Locale.US symbols, comma grouping every three digits and exactly two decimals.
	 * For example, 1234567.891 becomes "1,234,567.89" and 5 becomes "5.00".
	 */
	public String formatterbuble(double sum) {

		DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
		df.applyPattern("###,###,##0.00");
		return df.format(sum);
	}

	/**
	 * Looks up the platform id "action_bar_container" by name. getIdentifier returns 0 when no
	 * such id exists, and findViewById then returns null.
	 */
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return v.findViewById(resId);
	}

	@Override
	public void onBackPressed() {
		// Finishing directly means the screen that launched this one is shown next.
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The home arrow enabled in onCreate closes this screen instead of navigating to a
		// declared parent; any other item goes to the default handling.
		if (id == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
