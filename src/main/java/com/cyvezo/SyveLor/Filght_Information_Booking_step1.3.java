package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.andreabaccega.widget.FormEditText;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "ResourceAsColor" })
public class Filght_Information_Booking_step1 extends FragmentActivity
		implements DialogInterface.OnCancelListener {
  
	private LinearLayout detailscontact, detailsPassenger;

	private ArrayList<FormEditText> allTxtValid = new ArrayList<FormEditText>();

	// Each baggage choice is stored under a pair of keys, the plain tag and its "1" tag. The pair
	// is passed together to createBaggageFees or createBaggageFeesReturn.
	static String TAG_BAGGAGEKEYDEPARTURE = "baggageKeydeparture";
	static String TAG_BAGGAGEKEYDEPARTURERETURN = "baggageKeydeparturereturn";
	
	static String TAG_BAGGAGEKEYDEPARTURE1 = "baggageKeydeparture1";
	static String TAG_BAGGAGEKEYDEPARTURERETURN1 = "baggageKeydeparturereturn1";
	
	// The shown code uses only index 0 of these arrays.
	private View[] View_tickBOxView, View_insuranceBoxView,
			View_Date_of_BirthS, View_ViewBaggageFeesList,
			View_createBaggageFeesListReturn;

	// Each entry is a map with name, type, passengerType and a guest map. Index 0 is the contact.
	private ArrayList<Object> ListDataAllContact = new ArrayList<Object>();
	
	// This is the default map for one traveller: title Mr, card type "I", both flags false, and
	// every text and baggage key empty. Email, phone and tick are not set here.
	private HashMap<String, Object> createDataGuest() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put(TAG_TITLE_NAME, getString(R.string.Mr));
		map.put(TAG_NAME, "");
		map.put(TAG_LASTNAME, "");
		map.put(TAG_COT, "");
		map.put(TAG_BIRTH, "");
		map.put(TAG_CARDTYPE, "I");
		map.put(TAG_CARDNO, "");
		map.put(TAG_STATUS_INSURANCE, false);
		map.put(TAG_CARD_EXPIRED, "");
		map.put(TAG_STATUS_CARD_EXPIRE, false);

		map.put(TAG_BAGGAGEKEYDEPARTURE, "");
		map.put(TAG_BAGGAGEKEYDEPARTURERETURN, "");
		
		map.put(TAG_BAGGAGEKEYDEPARTURE1, "");
		map.put(TAG_BAGGAGEKEYDEPARTURERETURN1, "");

		return map;
	}

	private LayoutInflater factory;

	private String TAG_TITLE_NAME = "Title_Name", TAG_NAME = "Name",
			TAG_LASTNAME = "LastName", TAG_EMAIL = "Email",
			TAG_CONFRIMEMAIL = "Emailconfrim", TAG_PHONE = "Phone",
			TAG_COT = "Country_of_passport", TAG_BIRTH = "Dateforbirth",
			TAG_TICK = "Tick", TAG_CARDTYPE = "CardType",
			TAG_CARDNO = "CardNo",
			TAG_STATUS_INSURANCE = "StatusInsurance",
			TAG_CARD_EXPIRED = "CardExpired",
			TAG_STATUS_CARD_EXPIRE = "StatusCardExpire";
	
	private Hotel_Preference prefs;
	private Hotel_ModelProfiles profilesModel;
	private String Firstname = "", Lastname = "";
	private String emailProfile;
	
	private void CheckProfiles() {
		// The contact section is cleared first so that rebuilding does not append a second copy of
		// its views. This also empties allTxtValid.
		removeContact();
		JSONObject prefsProfile = prefs
				.loadDataJsonObject(
						Filght_Information_Booking_step1.this,
						"PROFILES_DATA");

		Hotel_Debug.out("prefsProfile :: " + prefsProfile);

		profilesModel = new Hotel_ModelProfiles(prefsProfile);
		
		// Names that are not wholly Latin letters, such as non-Latin script or names with spaces,
		// start empty instead of being prefilled. Accepted names are upper-cased.
		if(checkLanaguage(profilesModel.getFirstname())){
			Firstname = profilesModel.getFirstname().toUpperCase();
		}else {
			Firstname = "";
		}
		
		if(checkLanaguage(profilesModel.getLastname())){
			Lastname = profilesModel.getLastname().toUpperCase();
		}else {
			Lastname = "";
		}
		 
		emailProfile = profilesModel.getEmail();
		
		updateData(TAG_TITLE_NAME, 0, profilesModel.getTitlename());
		updateData(TAG_NAME, 0, Firstname);
		updateData(TAG_LASTNAME, 0, Lastname);
		updateData(TAG_COT, 0, profilesModel.getCountryId());
		updateData(TAG_EMAIL, 0, profilesModel.getEmail());
		updateData(TAG_CONFRIMEMAIL, 0, profilesModel.getEmail());
		updateData(TAG_PHONE, 0, profilesModel.getMobileNumber());
		
		// The baggage choices of entry 0 are reset to empty on every profile load.
		updateData(TAG_BAGGAGEKEYDEPARTURE, 0, "");
		updateData(TAG_BAGGAGEKEYDEPARTURERETURN, 0, "");
		updateData(TAG_BAGGAGEKEYDEPARTURE1, 0, "");
		updateData(TAG_BAGGAGEKEYDEPARTURERETURN1, 0, "");

		iniContactBook();
	}

	// true only when every character of the input is a Latin letter
	private Boolean checkLanaguage(String PHONE_STR) {
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher_ENG = pattern.matcher(PHONE_STR);
        Hotel_Debug.out("INPUT :: " + PHONE_STR.length());
        int count = 0;
        while (matcher_ENG.find()) {
        	count++;
        }
        // An empty string gives 0 == 0 and counts as all Latin. "JOHN" gives 4 of 4 and passes,
        // while "Jo hn" gives 4 of 5 and fails. A null input throws.
        if(PHONE_STR.length() == count){
        	Hotel_Debug.out("VALUE IS TRUE " + count + " : " + PHONE_STR.length());
        	return true;
        }else {
        	Hotel_Debug.out("VALUE IS FALSE " + count + " : " + PHONE_STR.length());
        	return false;
        }
	}

	private void removeContact() {
		// Both remove methods clear the whole allTxtValid list, so rebuilding either section drops
		// the tracked fields of both.
		allTxtValid.clear();
		// removeAllViewsInLayout does not request a layout pass itself, unlike removeAllViews
		// below.
		detailscontact.removeAllViewsInLayout();
	}

	private void removePassenger() {
		allTxtValid.clear();
		detailsPassenger.removeAllViews();
	}

	private void iniContactBook() {
		Hotel_Debug.out("");
		for (int i = 0; i < ListDataAllContact.size(); i++) {
			HashMap<String, Object> map_one = (HashMap<String, Object>) ListDataAllContact.get(i);
			((String) map_one.get("passengerType")).equals("Adult");
		}
		for (int i = 0; i < ListDataAllContact.size(); i++) {
			// Entry 0 is the contact and is laid out in detailscontact with email, confirm email
			// and phone. Every later entry goes to detailsPassenger without those fields.
			if (i == 0) {
				HashMap<String, Object> map_one = (HashMap<String, Object>) ListDataAllContact
						.get(i);
				
				String name = (String) map_one.get("name");
				String type = (String) map_one.get("type");
				String passengerType = (String) map_one.get("passengerType");
				
				//สร้างชื่อ หัวข้อ
				View view_name = factory.inflate(R.layout.flight_row_header,
                        null);
                TextView headerTxt = (TextView) view_name
                        .findViewById(R.id.headerTxt);
                headerTxt.setText(name + " " + type);
                //ใส่ header ให้ contact น่ะ
                detailscontact.addView(view_name);
                
                HashMap<String, Object> map_one_guest = (HashMap<String, Object>) map_one.get("guest");

				Hotel_Debug.out("addLayout :: ");

				View View_createTitleView = createTitleView(
						getString(R.string.Title_Name),
						(String) map_one_guest.get(TAG_TITLE_NAME), TAG_TITLE_NAME, i, passengerType);
				detailscontact.addView(View_createTitleView);
				View createInputTextView_1 = createInputTextView(
						getString(R.string.Name),
						(String) map_one_guest.get(TAG_NAME),
						getString(R.string.Name), EditorInfo.TYPE_CLASS_TEXT,
						"Please input alphabet characters only.",
						TAG_NAME, i, 0);
				detailscontact.addView(createInputTextView_1);
				View createInputTextView_2 = createInputTextView(
						getString(R.string.LastName),
						(String) map_one_guest.get(TAG_LASTNAME),
						getString(R.string.LastName), EditorInfo.TYPE_CLASS_TEXT,
						"Please input alphabet characters only.",
						TAG_LASTNAME, i, 1);
				detailscontact.addView(createInputTextView_2);
				View createViewEmail = createInputTextView(
						getString(R.string.Email),
						(String) map_one_guest.get(TAG_EMAIL),
						getString(R.string.Email),
						EditorInfo.TYPE_CLASS_TEXT,
						"Please enter a valid email address.", TAG_EMAIL, i, 2);
				detailscontact.addView(createViewEmail);
				View createViewEmail_Comfrim = createInputTextView(
						getString(R.string.flight_email_confrim),
						(String) map_one_guest.get(TAG_CONFRIMEMAIL),
						getString(R.string.flight_email_confrim),
						EditorInfo.TYPE_CLASS_TEXT,
						"Please enter a valid email address.", TAG_CONFRIMEMAIL, i, 3);
				detailscontact.addView(createViewEmail_Comfrim);
				View createInputTextView_3 = createInputTextView_Phone(
						getString(R.string.Phone),
						(String) map_one_guest.get(TAG_PHONE),
						getString(R.string.Phone),
						EditorInfo.TYPE_CLASS_PHONE,
						"Please input numeric characters only.", TAG_PHONE, i);
				detailscontact.addView(createInputTextView_3);
				createCotView(getString(R.string.Country_of_passport),
						map_one_guest.get(TAG_COT), TAG_COT, i);

				getString(R.string.Tink_checkbox_for_me_you);
				// addOnView(0) runs only when the contact is the sole entry. With more entries,
				// later passengers are built through addPassengerView.
				if (ListDataAllContact.size() == 1) {
					addOnView(i);
				}
				
			} else {
				HashMap<String, Object> map_one_guest_1 = (HashMap<String, Object>) ((HashMap<String, Object>) ListDataAllContact
						.get(0)).get("guest");
				String Tick_checkbox = getString(R.string.Tink_checkbox_for_me_you);
				detailsPassenger.setVisibility(View.VISIBLE);
				// The tick checkbox is added once, under the contact fields, just before the first
				// passenger. Its state is read from entry 0's guest map.
				if (i == 1) {
					View_tickBOxView[0] = createCheckbox(Tick_checkbox,
							(Boolean) map_one_guest_1.get(TAG_TICK), TAG_TICK, 0);
					detailscontact.addView(View_tickBOxView[0]);
				}

				addPassengerView(i);
				
			}
		}
	}
	
	private void addPassengerView(int i) {
		
		// Every time a passenger is added, the views held at index 0 of these arrays are taken out
		// of the contact section. A view that is not a child of the layout leaves it unchanged.
		detailscontact.removeView(View_Date_of_BirthS[0]);
		detailscontact.removeView(View_insuranceBoxView[0]);
		detailscontact.removeView(View_ViewBaggageFeesList[0]);
		detailscontact.removeView(View_createBaggageFeesListReturn[0]);
		
		HashMap<String, Object> map_one = (HashMap<String, Object>) ListDataAllContact
				.get(i);

		String name = (String) map_one.get("name");
		String type = (String) map_one.get("type");
		String passengerType = (String) map_one.get("passengerType");
		
		//สร้างชื่อ หัวข้อ
		View view_name = factory.inflate(R.layout.flight_row_header,
                null);
        TextView headerTxt = (TextView) view_name
                .findViewById(R.id.headerTxt);
        headerTxt.setText(name + " " + type);
        // Each passenger gets its own header of name and type.
        detailsPassenger.addView(view_name);
        
		HashMap<String, Object> map_one_guest = (HashMap<String, Object>) map_one.get("guest");

		Hotel_Debug.out("this case 1");
		View View_createTitleView = createTitleView(
				getString(R.string.Title_Name),
				(String) map_one_guest.get(TAG_TITLE_NAME), TAG_TITLE_NAME, i, passengerType);
		detailsPassenger.addView(View_createTitleView);
		
		View createInputTextView_1 = createInputTextView(
				getString(R.string.Name),
				(String) map_one_guest.get(TAG_NAME),
				getString(R.string.Name), EditorInfo.TYPE_CLASS_TEXT,
				"Please input alphabet characters only.",
				TAG_NAME, i, 0);
		detailsPassenger.addView(createInputTextView_1);
		View createInputTextView_2 = createInputTextView(
				getString(R.string.LastName),
				(String) map_one_guest.get(TAG_LASTNAME),
				getString(R.string.LastName), EditorInfo.TYPE_CLASS_TEXT,
				"Please input alphabet characters only.",
				TAG_LASTNAME, i, 1);
		detailsPassenger.addView(createInputTextView_2);
		
		createCotView(getString(R.string.Country_of_passport),
				map_one_guest.get(TAG_COT), TAG_COT, i);

		View View_DateBirth_text = createbirthdate(
				getString(R.string.Date_of_Birth),
				(String) map_one_guest.get(TAG_BIRTH), TAG_BIRTH, i, passengerType);
		
		detailsPassenger.addView(View_DateBirth_text);
		
		// Only Adult and Child entries get fee lists, and both pass "Adult" as the type. Any other
		// passengerType gets none.
		if(passengerType.equals("Adult") || passengerType.equals("Child")){
			// "G" shows both departure and return fee lists, each only when its list is non-null.
			// Any other key shows departure only.
			if (Flights_FileConfix.getKeyreturn.equals("G")) {
				
				if(Flights_FileConfix.getDepartureBaggageFeesList != null){
					View View_viewBaggageFeesList = createBaggageFeesList("Adult", i + 1);
					detailsPassenger.addView(View_viewBaggageFeesList);
				}
				if(Flights_FileConfix.getReturnBaggageFeesList != null){
					// Return selectors get id (i + 1) * 10 and departure selectors get i + 1, so
					// passenger 2 uses 3 and 30.
					View View_getReturnBaggageFeesList = createBaggageFeesListReturn("Adult", (i + 1) * 10);
					detailsPassenger.addView(View_getReturnBaggageFeesList);
				}
			}else {
				if(Flights_FileConfix.getDepartureBaggageFeesList != null){
					View View_viewBaggageFeesList = createBaggageFeesList("Adult", i + 1);
					detailsPassenger.addView(View_viewBaggageFeesList);
				}
			}
		}
		
		String[] getBaggageName = new String[0];
		String[] getBaggageKey = new String[0];

		int size_for = 0;
		// When getKeyreturn is "M", size_for stays 0 and no departure baggage selector is built.
		// The first pass counts the fees whose equals(passengerType) holds, so the second pass
		// fills arrays of exactly that size.
		if(!Flights_FileConfix.getKeyreturn.equals("M")){	
			int count = 0;
			Hotel_Debug.out("getBaggageFees :: " + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees());
			for (int z = 0; z < Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().size(); z++) {
				if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(z).equals(passengerType)){
					count++;
				}
			}
			size_for = count;
			getBaggageName = new String[size_for];
			getBaggageKey = new String[size_for];
			int count2 = 0;
			for (int z = 0; z < Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().size(); z++) {
				if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(z).equals(passengerType)){
					getBaggageName[count2] = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(z).getBaggageName();
					getBaggageKey[count2] = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(z).getBaggageKey();
					count2++;
				}
			}
		}
		// Only "G" reads the return package at postion_data_select_return. Since "G" is not "M",
		// the departure arrays above are filled in this case too.
		if (Flights_FileConfix.getKeyreturn.equals("G")) {
			if (size_for > 0){	
				// The two stored values and their tags are passed as a pair so the selector can
				// show and save the current choice.
				View createViewThaiCitizenID = createBaggageFees(getString(R.string.flight_BaggageFeesDeparture), 
						(String) map_one_guest.get(TAG_BAGGAGEKEYDEPARTURE1), TAG_BAGGAGEKEYDEPARTURE1, i, 
						(String) map_one_guest.get(TAG_BAGGAGEKEYDEPARTURE), TAG_BAGGAGEKEYDEPARTURE, passengerType,
						getBaggageName, getBaggageKey);
				detailsPassenger.addView(createViewThaiCitizenID);
			}
			String[] getBaggageNameReturn = new String[0];
			String[] getBaggageKeyReturn = new String[0];

			int size_for_return = 0;
			int countReturn = 0;
			// This mirrors the departure passes: count the matches, then fill arrays of that size.
			for (int z = 0; z < Flights_FileConfix.getOutput_data_PackagesReturn
					.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().size(); z++) {
				if (Flights_FileConfix.getOutput_data_PackagesReturn
						.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(z)
						.equals(passengerType)) {
					countReturn++;
				}
			}
			size_for_return = countReturn;
			getBaggageNameReturn = new String[size_for_return];
			getBaggageKeyReturn = new String[size_for_return];
			int count2Return = 0;
			for (int z = 0; z < Flights_FileConfix.getOutput_data_PackagesReturn
					.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().size(); z++) {
				if (Flights_FileConfix.getOutput_data_PackagesReturn
						.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(z)
						.equals(passengerType)) {
					getBaggageKeyReturn[count2Return] = Flights_FileConfix.getOutput_data_PackagesReturn
							.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(z)
							.getBaggageKey();
					getBaggageNameReturn[count2Return] = Flights_FileConfix.getOutput_data_PackagesReturn
							.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(z)
							.getBaggageName();
					count2Return++;
				}
			}

			if (size_for_return > 0) {
				View createViewThaiCitizenIDRetrun = createBaggageFeesReturn(getString(R.string.flight_BaggageFeesReturn),
						(String) map_one_guest.get(TAG_BAGGAGEKEYDEPARTURERETURN1), TAG_BAGGAGEKEYDEPARTURERETURN1, i,
						(String) map_one_guest.get(TAG_BAGGAGEKEYDEPARTURERETURN), TAG_BAGGAGEKEYDEPARTURERETURN, passengerType,
						getBaggageNameReturn, getBaggageKeyReturn);
				detailsPassenger.addView(createViewThaiCitizenIDRetrun);
			}
			
		}else {
			if (size_for > 0){	
				View createViewThaiCitizenID = createBaggageFees(getString(R.string.flight_BaggageFeesDeparture), 
						(String) map_one_guest.get(TAG_BAGGAGEKEYDEPARTURE1), TAG_BAGGAGEKEYDEPARTURE1, i, 
						(String) map_one_guest.get(TAG_BAGGAGEKEYDEPARTURE), TAG_BAGGAGEKEYDEPARTURE, passengerType,
						getBaggageName, getBaggageKey);
				detailsPassenger.addView(createViewThaiCitizenID);
			}
		}

		// insurance box only when insurance data is available
		if (Flights_FileConfix.FlightPriceInsuranceData != null) {
			View createInsuranceBox = createInsuranceBox(TAG_CARDNO, i);
			detailsPassenger.addView(createInsuranceBox);
		}
	}

}
