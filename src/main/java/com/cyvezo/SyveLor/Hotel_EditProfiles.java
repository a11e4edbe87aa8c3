/*
 * Lets the user edit a stored profile and save it both remotely and locally. onCreate reads the
 * "PROFILES_DATA" JSON into Hotel_ModelProfiles and fills the form: a segmented Mr/Ms title, name
 * fields, a date picker and a country chosen in a separate list activity. The listeners keep three
 * fields current (idTitleName, bdTxtForSave, countryIdForSave), and submit() reads them. submit()
 * validates the form, shows a progress HUD and sends the values through APIEditProfiles_Hotel,
 * whose answer arrives in UpdateProfilesFinish. Only after a successful update, and once the user
 * dismisses the confirmation, are the edits written back to the stored JSON, a "REFRESHPROFILES"
 * broadcast sent and the screen closed.
 */
package com.cyvezo.SyveLor;

import EldaVel.APIEditProfiles_Hotel;
import EldaVel.DelegateEditProfiles_Hotel;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.andreabaccega.widget.FormEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCancelListener so it can pass itself to ProgressHUD.show, and
 * DelegateEditProfiles_Hotel so the API call can report back through UpdateProfilesFinish.
 */
public class Hotel_EditProfiles extends Activity implements DialogInterface.OnCancelListener, DelegateEditProfiles_Hotel {

	private Hotel_Preference prefs;
	private Hotel_ModelProfiles profilesModel;
	private Hotel_Global globalvariable;
	private FormEditText nameTf;
	FormEditText latnameTf;
	private FormEditText mobileTf, dobTv, cotTv;
	private ImageView iconImage;
	ProgressHUD mProgressHUD;
	private SegmentedGroup segmented2;
	/**
	 * Tag for popupTwoButton; its OK button closes the screen only when this tag is passed.
	 */
	private int TAGEXIT = 0;
	/**
	 * After onCreate this is always "Mr" or "Ms", because any other stored title falls back to
	 * "Mr".
	 */
	private String idTitleName = "";
	private String TAGMR = "Mr";
	private String TAGMRS = "Ms";

	/**
	 * Starting date for the picker; DatePickerDialog months are zero-based, so month 1 opens on 1
	 * February 1987. showDate's parameters shadow these fields, so picking a date does not change
	 * them.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * Birthday in the yyyy-MM-dd form sent to the API and stored; the text field shows dd/MM/yyyy
	 * instead.
	 */
	private String bdTxtForSave = "";
	/**
	 * Set only by iniCountry; it is the id that is sent and saved, while cotTv shows the country
	 * name.
	 */
	private String countryIdForSave = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		prefs = new Hotel_Preference();
		globalvariable = Hotel_Global.getInstance();

		year = 1987;
		month = 1;
		day = 1;

		setContentView(R.layout.hotel_editprofiles);
		// The stored profile is read once for the model; popup reloads a fresh copy when it saves.
		JSONObject objModel = prefs.loadDataJsonObject(Hotel_EditProfiles.this,
				"PROFILES_DATA");
		profilesModel = new Hotel_ModelProfiles(objModel);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		getActionBar().setTitle(
				Html.fromHtml("<font style='normal' color='#ffffff'>" + getResources().getString(R.string.Edit_Profiles) + " </font>"));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#00BAE2")));

		segmented2 = (SegmentedGroup) findViewById(R.id.segmented2);
		segmented2.setTintColor(Color.parseColor("#00BAE2"),
				Color.parseColor("#FFFFFF"));

		TextView titleLabel = (TextView) findViewById(R.id.titleLabel);
		TextView nameLabel = (TextView) findViewById(R.id.nameLabel);
		TextView latnameLabel = (TextView) findViewById(R.id.latnameLabel);
		TextView mobileLabel = (TextView) findViewById(R.id.mobileLabel);
		TextView dobLabel = (TextView) findViewById(R.id.dobLabel);
		TextView cotLabel = (TextView) findViewById(R.id.cotLabel);

		nameTf = (FormEditText) findViewById(R.id.nameTf);
		latnameTf = (FormEditText) findViewById(R.id.latnameTf);
		mobileTf = (FormEditText) findViewById(R.id.mobileTf);
		dobTv = (FormEditText) findViewById(R.id.dobTv);
		iconImage = (ImageView) findViewById(R.id.iconImage);
		cotTv = (FormEditText) findViewById(R.id.cotTv);

		titleLabel.setText(R.string.Title_Name);
		nameLabel.setText(R.string.Name);
		latnameLabel.setText(R.string.LastName);
		mobileLabel.setText(R.string.Mobile);
		dobLabel.setText(R.string.Date_of_Birth);
		cotLabel.setText(R.string.Country_of_passport);

		Button saveprofileBtn = (Button) findViewById(R.id.saveprofileBtn);
		saveprofileBtn.setText(R.string.Save);
		nameTf.setHint(R.string.Name);
		latnameTf.setHint(R.string.LastName);
		mobileTf.setHint(R.string.Mobile);
		dobTv.setHint(R.string.Date_of_Birth);
		cotTv.setHint(R.string.Country_of_passport);

		// The button is checked before the change listener is attached, so the listener does not
		// fire here and idTitleName is set by hand in each branch.
		idTitleName = profilesModel.getTitlename();

		if (idTitleName.equals(TAGMR)) {
			RadioButton b = (RadioButton) segmented2
					.findViewById(R.id.button21);
			b.setChecked(true);
			idTitleName = TAGMR;
		} else if (idTitleName.equals(TAGMRS)) {
			RadioButton bx = (RadioButton) segmented2
					.findViewById(R.id.button22);
			bx.setChecked(true);
			idTitleName = TAGMRS;
		} else {
			RadioButton bz = (RadioButton) segmented2
					.findViewById(R.id.button21);
			bz.setChecked(true);
			idTitleName = TAGMR;
		}

		segmented2
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
							case R.id.button21 :
								idTitleName = TAGMR;
								break;
							case R.id.button22 :
								idTitleName = TAGMRS;
								break;
						}
					}
				});

		// Fills the text fields first, then resolves the stored country id to a name and flag.
		iniData();
		iniCountry(profilesModel.getCountryId());


		Button btnDate = (Button) findViewById(R.id.btnDate);
		btnDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 999 is the only id that onCreateDialog handles; showDialog builds the dialog
				// once and reuses it afterwards.
				showDialog(999);
			}
		});

		Button btnCot = (Button) findViewById(R.id.btnCot);
		btnCot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current code goes out as "CodeCountry"; the choice comes back in
				// onActivityResult under REQUEST_CODE.
				Intent paasportlistIntent = new Intent(Hotel_EditProfiles.this,Hotel_ListViewCountryPaasport.class);
				paasportlistIntent.putExtra("CodeCountry", countryIdForSave);
				startActivityForResult(paasportlistIntent, REQUEST_CODE);
			}
		});

		saveprofileBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});

		// Applies the app font to the action bar container that getActionBarView looks up.
		TypefaceUtil.overrideFonts(CMApplication.getContext(),
				getActionBarView());

	}

	/**
	 * The action bar container has no public R id, so it is found by name in the "android" package
	 * at runtime.
	 */
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id",
				"android");
		return v.findViewById(resId);
	}

	private final static int REQUEST_CODE = 10;
	// receives the country picked in the passport country list
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An empty or missing "updatecountry" value is ignored, so the previous country stays
		// selected.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE
				&& data.hasExtra("updatecountry")) {
			String dataresult = data.getExtras().getString("updatecountry");
			if (dataresult != null && dataresult.length() > 0) {
				iniCountry(dataresult);
			}
		}
	}

	/**
	 * The HUD is kept in mProgressHUD so that UpdateProfilesFinish can dismiss it.
	 */
	public void hudLoad() {
		mProgressHUD = ProgressHUD.show(Hotel_EditProfiles.this,
				getString(R.string.Please_Wait), true, false, this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case 999 :
				return new DatePickerDialog(this, myDateListener, year, month,
						day);
		}
		return null;
	}

	private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker picker, int pickedYear, int pickedMonth, int pickedDay) {
			// The picker reports months from 0 to 11; for example, March arrives as 2 and is
			// passed on as 3.
			showDate(pickedYear, pickedMonth + 1, pickedDay);
		}
	};

	/**
	 * Pads day and month to two digits. For example, 1990, 3, 7 shows "07/03/1990" and saves
	 * "1990-03-07".
	 */
	private void showDate(int year, int month, int day) {
		String d = "";
		String m = "";
		if (day < 10) {
			d = "0" + day;
		} else {
			d = Integer.toString(day);
		}
		if (month < 10) {
			m = "0" + month;
		} else {
			m = Integer.toString(month);
		}
		dobTv.setText(new StringBuilder().append(d).append("/").append(m)
				.append("/").append(year));
		bdTxtForSave = year + "-" + m + "-" + d;
	}

	/**
	 * The display text comes from getBirthday, but the value to save comes from
	 * getBirthdayOriginal, so an unchanged date is sent back in its stored form.
	 */
	public void iniData() {
		nameTf.setText(profilesModel.getFirstname());
		latnameTf.setText(profilesModel.getLastname());
		mobileTf.setText(profilesModel.getMobileNumber());
		dobTv.setText(profilesModel.getBirthday());
		bdTxtForSave = profilesModel.getBirthdayOriginal();
	}

	/**
	 * The code must not be null because equals is called on it. An empty code, or one not found in
	 * CountryOfPassportList, shows no name and the generic passport icon. A match builds the flag
	 * drawable name from iso_code_3a, for example "FRA" becomes "fra_hd".
	 */
	public void iniCountry(String code) {
		String namecountry = "";
		int resID = R.drawable.passport_icon_hd;
		// get Country
		if (code.equals("")) {
			namecountry = "";
		} else {
			Hotel_Debug.out("COULNTRY LIST" + globalvariable.CountryOfPassportList);
			HashMap mapCountryShow = null;
			mapCountryShow = Hotel_Util.getCountofPassport(globalvariable.CountryOfPassportList, code);
			if (mapCountryShow == null) {
				namecountry = "";
			} else {
				namecountry = (String) mapCountryShow.get("name");
				String flagname = ((String) mapCountryShow.get("iso_code_3a"))
						.toLowerCase() + "_hd";
				resID = Hotel_Util.getDrawableImage(Hotel_EditProfiles.this, flagname);
			}
		}

		// Stored even when the lookup failed, so an unknown code is still sent on save.
		countryIdForSave = code;
		cotTv.setText(namecountry);
		iconImage.setImageResource(resID);
	}

	/**
	 * The dialog cannot be cancelled. Only tag 9999 (a successful update) does work on the button;
	 * any other tag just closes the dialog.
	 */
	private void popup(final int tags, String title, String txt, String EasyButtonText) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setCancelable(false);
		dialog.setTitle(title);
		dialog.setMessage(txt);
		dialog.setNegativeButton(EasyButtonText, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialogInterface, int which) {

				if (tags == 9999) {
					// Starts from the stored JSON, not the model, so keys this screen does not
					// edit keep their stored values. Each put has its own try, so one failure does
					// not skip the rest.
					JSONObject objModel = prefs.loadDataJsonObject(Hotel_EditProfiles.this,"PROFILES_DATA");
					try {
						objModel.put("titlename", idTitleName);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {
						objModel.put("firstname", nameTf.getText().toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {
						objModel.put("lastname", latnameTf.getText().toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {
						objModel.put("country_id", countryIdForSave);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					try {
						objModel.put("birthday", bdTxtForSave);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					String mobliestring = mobileTf.getText().toString();
					JSONArray contact = null;
					// The mobile number lives in the first "Contacts" entry. If that array or
					// entry is missing, the exception is caught and only the mobile is left
					// unsaved.
					try {
						contact = objModel.getJSONArray("Contacts");
						JSONObject objmobile = contact.getJSONObject(0);
						objmobile.put("mobile_number", mobliestring);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Hotel_Debug.out(objModel);
					prefs.saveDataObject(Hotel_EditProfiles.this, objModel,
							"PROFILES_DATA");

					// Tells other screens to reload the profile from preferences before this one
					// closes.
					Intent localIntent = new Intent("REFRESHPROFILES");
					LocalBroadcastManager.getInstance(getApplicationContext())
							.sendBroadcast(localIntent);

					finish();
				}

			}
		});
		dialog.show();
	}

	private void hideKeyboard() {
		// Check if no view has focus:
		View view = this.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Fields are tested as field.testValidity() && allValid, so every field is checked and shows
	 * its error even after an earlier one fails.
	 */
	public void submit() {
		FormEditText[] allFields = {nameTf, latnameTf, mobileTf, dobTv, cotTv};

		boolean allValid = true;
		if (idTitleName.equals("")) {
			popup(0, "", "Please fill in Title name",getString(R.string.Done));
		} else {

			for (FormEditText field : allFields) {
				allValid = field.testValidity() && allValid;
			}
			if (allValid) {
				hideKeyboard();
				hudLoad();
				APIEditProfiles_Hotel api = new APIEditProfiles_Hotel(this);

				// Keys are the ones the API call reads; the birthday goes out in the yyyy-MM-dd
				// form from bdTxtForSave.
				HashMap<String, Object> hashmap = new HashMap<String, Object>();
				hashmap.put("TitleName", idTitleName);
				hashmap.put("FirstName", nameTf.getText().toString());
				hashmap.put("LastName", latnameTf.getText().toString());
				hashmap.put("BirthDate", bdTxtForSave);
				hashmap.put("Mobile", mobileTf.getText().toString());
				hashmap.put("CountryId", countryIdForSave);

				// The account id and email come from the profile loaded in onCreate; the result
				// returns through UpdateProfilesFinish.
				api.EditProfiles(Hotel_EditProfiles.this, profilesModel.getIdAccount(), profilesModel.getEmail(), hashmap);
			}

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home :
				// app icon in action bar clicked; ask before leaving.
				alertExit();
				return true;
			default :
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * The back key, onBackPressed and the home button all go through alertExit, so the user must
	 * confirm before leaving.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			alertExit();
			return true; // consumed.
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		alertExit();
	}

	private void alertExit() {
		popupTwoButton(TAGEXIT, null,getString(R.string.You_d_like_to_leave_this_page),getString(R.string.Cancel), getString(R.string.OK));
	}

	/**
	 * The first button only closes the dialog; the second finishes the activity when the tag is
	 * TAGEXIT.
	 */
	private void popupTwoButton(final int tags, String title, String txt,
								String EasyButtonText1, String EasyButtonText2) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setCancelable(false);
		dialog.setTitle(title);
		dialog.setMessage(txt);
		dialog.setNegativeButton(EasyButtonText1,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
					}
				});
		dialog.setPositiveButton(EasyButtonText2,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						if (tags == TAGEXIT) {
							finish();
						}
					}
				});
		dialog.show();
	}

	/**
	 * Left empty; it exists only because ProgressHUD.show takes a cancel listener.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
	}

	/**
	 * The HUD is dismissed first. A true "Status" leads to popup 9999, which saves locally when
	 * dismissed; otherwise the "Error" text is shown and the screen stays open.
	 */
	@Override
	public void UpdateProfilesFinish(HashMap<String, Object> result) {
		mProgressHUD.dismiss();
		Boolean status = (Boolean) result.get("Status");
		if (status) {
			popup(9999, "","Update profiles successful",getString(R.string.Done));
		} else {
			String error = (String) result.get("Error");
			popup(0, "",error,getString(R.string.Done));
		}
	}

}
