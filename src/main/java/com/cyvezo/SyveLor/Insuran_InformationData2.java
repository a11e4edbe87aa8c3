/*
 * Collects the insured travellers and the receipt details for one insurance plan and turns them
 * into an allocation request. onCreate reads the plan at Insuran_Global.position, fills the
 * summary, inflates one PersonForm per traveller into persons, builds the receipt form and then
 * asks for the provinces. Each address answer is moved onto the UI thread, refills its spinner,
 * and each choice clears the levels below it and asks for the next. Submit checks everything with
 * isFormValid, builds a review map and a send map per traveller plus one receipt map, and stores
 * the review maps in Insuran_FileConfix before calling the allocator. insuraceAllocate stores the
 * reservation ids, saves the booking number and opens the review screen.
 */
package com.cyvezo.SyveLor;

import PrineVik.APIAddress_Insurance;
import PrineVik.APIAllocate_Insurance;
import PrineVik.DelegateAPIAllocate_Insurance;
import PrineVik.DelegateAddress_Insurance;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.andreabaccega.formedittextvalidator.EmailValidator;
import com.andreabaccega.formedittextvalidator.PhoneValidator;
import com.andreabaccega.widget.FormEditText;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The insured persons and the receipt address of the chosen plan (Insuran_Global.getInsurancePlan
 * at position), opened from the plans list and from a plan's details. Each of the
 * Insuran_Global.AmountActorAll travellers gets a form; the receipt is made out to a person or a
 * company, at an address whose province, amphur and district are chosen in turn from the
 * insurer's lists (APIAddress_Insurance), the zip code coming with the district. Book checks
 * every field, allocates the policy (APIAllocate_Insurance) and opens Insuran_InformationDataDetail
 * to review and pay, with the forms left in Insuran_FileConfix the way that screen reads them.
 */
public class Insuran_InformationData2 extends FragmentActivity implements DelegateAddress_Insurance,
        DelegateAPIAllocate_Insurance, DialogInterface.OnCancelListener {

    // Keys of the maps that Insuran_InformationDataDetail shows and APIAllocate_Insurance sends.
    private static final String TAG_TITLE_NAME = "Title_Name";
    private static final String TAG_NAME = "Name";
    private static final String TAG_LASTNAME = "LastName";
    private static final String TAG_EMAIL = "Email";
    private static final String TAG_PHONE = "Phone";
    private static final String TAG_ARADRESS = "Address";
    private static final String TAG_GetProvince = "GetProvince";
    private static final String TAG_GetAmphur = "GetAmphur";
    private static final String TAG_GetDistrict = "District";
    private static final String TAG_GetZipcode = "GetZipcode";
    private static final String TAG_NAME_Company = "CompanyName";
    private static final String TAG_ID_card_number_name = "CardId";
    private static final String TAG_Type = "Type";
    private static final String TAG_Type_Cads = "TypeCad";
    private static final String TAG_birthday = "Birthday1";
    private static final String TAG_TITLE_NAME1 = "BenefitTitle";
    private static final String TAG_NAME_Relationship = "BenefitLastname";
    private static final String TAG_LASTNAME_Relationship = "BenefitRelation";
    private static final String TAG_Relationship = "Relationship";

    // The card kind as Insuran_InformationDataDetail compares it.
    private static final String CARD_ID = "\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e1b\u0e23\u0e30\u0e08\u0e33\u0e15\u0e31\u0e27\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19";
    private static final String CARD_PASSPORT = "\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e14\u0e34\u0e19\u0e17\u0e32\u0e07";

    /**
     * A spinner position is used directly as an index here, so the order of this array decides
     * which title is sent; the traveller and receipt spinners both use it.
     */
    private static final String[] TITLES = {"Mr", "Mrs", "Miss", "Master"};
    // Relation codes that APIAllocate_Insurance turns into P, S, R and O.
    private static final String[] RELATION_CODES = {"", "parent", "sibling", "relative", "other"};

    private Insuran_Global globalvariable;
    private Hotel_Global globalvariableHotel;
    /**
     * The whole plan list, not only the chosen plan, is what Submit passes to the allocator.
     */
    private JSONArray insurancePlan;
    /**
     * Stays "" when no plan is found, and is sent with every address request.
     */
    private String companyName = "";
    private LayoutInflater factory;
    /**
     * Null until the first Submit; dismissHud checks for that.
     */
    private ProgressHUD mProgressHUD;

    /**
     * One entry per traveller, in the order the forms were added, so entry i is traveller i + 1.
     */
    private final List<PersonForm> persons = new ArrayList<PersonForm>();

    // Receipt
    private RadioButton receiptPersonal;
    private LinearLayout receiptPersonLayout, receiptCompanyLayout;
    private Spinner receiptTitle;
    private FormEditText receiptName, receiptLastName, receiptCardId, receiptCompanyName, receiptTaxId,
            receiptEmail, receiptPhone, receiptAddress, receiptZipcode;
    private Spinner provinceSpinner, amphurSpinner, districtSpinner;
    private EditText airline;
    private CheckBox printHardCopy;

    // The lists behind the address spinners, and the ids and names chosen from them.
    private JSONArray provinces = new JSONArray(), amphurs = new JSONArray(), districts = new JSONArray();
    /**
     * An empty id means that level has not been chosen; isFormValid fails while any of the three
     * ids is empty.
     */
    private String provinceId = "", provinceName = "", amphurId = "", amphurName = "", districtId = "", districtName = "";

    /** The views of one insured traveller. */
    private static class PersonForm {
        Spinner title;
        FormEditText firstName, lastName, cardNo, email, phone;
        RadioButton thai;
        TextView birthday;
        /**
         * Empty until a date is picked; it holds the yyyy-MM-dd text that is sent, while the
         * birthday view shows another format.
         */
        String birthdayValue = "";
        EditText benefitFirstName, benefitLastName;
        Spinner relation;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context passes through LocaleHelper.onAttach with "en" before the activity
        // reads any resources, so every getString below uses what it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insuran_information_data2);
        globalvariable = Insuran_Global.getInstance();
        globalvariableHotel = Hotel_Global.getInstance();
        factory = LayoutInflater.from(this);
        insurancePlan = globalvariable.getInsurancePlan;
        // If the plan list is null or position is out of range, plan is null, companyName stays ""
        // and the summary keeps its layout text.
        JSONObject plan = insurancePlan == null ? null : insurancePlan.optJSONObject(globalvariable.position);
        if (plan != null) {
            companyName = plan.optString("companyName");
        }

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            // The title is given as HTML so that it shows in white on the blue bar set below.
            actionBar.setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Information) + " </font>"));
            actionBar.setIcon(new ColorDrawable(Color.TRANSPARENT));
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        }

        setPlanSummary(plan);

        LinearLayout personsLayout = (LinearLayout) findViewById(R.id.personsLayout);
        // One form per traveller; an AmountActorAll of 0 adds none, and Submit then sends only the
        // receipt.
        for (int i = 0; i < globalvariable.AmountActorAll; i++) {
            personsLayout.addView(createPersonForm(i));
        }
        setReceiptForm();

        Button submitData = (Button) findViewById(R.id.submitData);
        submitData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Submit();
            }
        });

        // The provinces come first; each choice asks for the level below it.
        new APIAddress_Insurance(this).getThailandProvince(companyName);
        // Runs last so the fonts also reach the traveller forms inflated above.
        TypefaceUtil.overrideFonts(this, findViewById(android.R.id.content));
    }

    private void setPlanSummary(JSONObject plan) {
        TextView txtTitlePlanName = (TextView) findViewById(R.id.txtTitlePlanName);
        TextView txtSubTitle = (TextView) findViewById(R.id.txtSubTitle);
        TextView txtDates = (TextView) findViewById(R.id.txtDates);
        TextView txtTotal = (TextView) findViewById(R.id.txtTotal);
        // The views are looked up first, but with no plan nothing is written to them.
        if (plan == null) {
            return;
        }
        txtTitlePlanName.setText(plan.optString("companyName") + " " + plan.optString("planName"));
        String destination = "Worldwide";
        // Shows "Worldwide" unless the travel type flag is false and a location was chosen, in
        // which case that location's countryName is shown.
        if (!Hotel_FileConfix_GetHotelsAvailable.InsurancetypeTravel && globalvariable.SelectedLocation_In != null) {
            destination = globalvariable.SelectedLocation_In.optString("countryName");
        }
        txtSubTitle.setText(destination);
        if (globalvariable.DateCheckin != null && globalvariable.DateCheckOut != null) {
            txtDates.setText(Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy", globalvariable.DateCheckin) + " - "
                    + Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy", globalvariable.DateCheckOut)
                    + " (" + globalvariable.AmountDateAll + " " + getString(R.string.Days) + ")");
        }
        double price = 0;
        try {
            // Grouping commas are removed first, so "1,250.00" reads as 1250.0; text that does not
            // parse leaves the price at 0.
            price = Double.parseDouble(Hotel_Util.stringByReplacingOccurrencesOfString(plan.optString("price"), ",", ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The total is the price per person times the travellers, e.g. 1250 × 3 prints 3,750.00
        // after the plan's currency code.
        txtTotal.setText(globalvariable.AmountActorAll + " " + getString(R.string.sir) + " : " + plan.optString("currencyISO")
                + " " + new DecimalFormat("#,##0.00").format(price * globalvariable.AmountActorAll));
    }

    private View createPersonForm(int index) {
        // Inflated without a parent; the caller adds the returned view to personsLayout.
        View v = factory.inflate(R.layout.insuran_information_data2_person, null);
        final PersonForm form = new PersonForm();
        ((TextView) v.findViewById(R.id.personHeader)).setText(getString(R.string.insurance_insured_person) + " " + (index + 1));
        form.title = (Spinner) v.findViewById(R.id.personTitle);
        form.title.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, TITLES));
        form.firstName = (FormEditText) v.findViewById(R.id.personFirstName);
        form.lastName = (FormEditText) v.findViewById(R.id.personLastName);
        form.cardNo = (FormEditText) v.findViewById(R.id.personCardNo);
        form.email = (FormEditText) v.findViewById(R.id.personEmail);
        // testValidity in isFormValid runs these validators along with the field's own checks.
        form.email.addValidator(new EmailValidator(getString(R.string.Email_is_invalid)));
        form.phone = (FormEditText) v.findViewById(R.id.personPhone);
        form.phone.addValidator(new PhoneValidator(getString(R.string.Phone_is_invalid)));
        form.thai = (RadioButton) v.findViewById(R.id.personThai);
        RadioGroup nationality = (RadioGroup) v.findViewById(R.id.personNationality);
        nationality.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The hint follows the nationality choice: ID number when the Thai button is
                // checked, passport number otherwise.
                form.cardNo.setHint(form.thai.isChecked() ? R.string.id_num : R.string.passport_num);
            }
        });
        // Set here so the card field has a hint before the nationality listener first runs.
        form.cardNo.setHint(R.string.id_num);
        form.birthday = (TextView) v.findViewById(R.id.personBirthday);
        form.birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickBirthday(form);
            }
        });
        form.benefitFirstName = (EditText) v.findViewById(R.id.benefitFirstName);
        form.benefitLastName = (EditText) v.findViewById(R.id.benefitLastName);
        form.relation = (Spinner) v.findViewById(R.id.benefitRelation);
        form.relation.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, relationLabels()));
        // Added in creation order, which is the order Submit reads the forms back.
        persons.add(form);
        return v;
    }

    private String[] relationLabels() {
        // The label order must match RELATION_CODES: position 2 shows the sibling label in the
        // spinner and sends "sibling" in Submit.
        return new String[]{getString(R.string.insurance_relation_none), getString(R.string.insurance_relation_parent),
                getString(R.string.insurance_relation_sibling), getString(R.string.insurance_relation_relative),
                getString(R.string.insurance_relation_other)};
    }

    private void pickBirthday(final PersonForm form) {
        // The picker opens on today's day and month, 30 years back.
        Calendar now = Calendar.getInstance();
        DatePickerDialog datepicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker's month is 0-based, as GregorianCalendar's is, so it is passed on
                // unchanged.
                GregorianCalendar date = new GregorianCalendar(year, month, dayOfMonth);
                // For 5 March 1990 the stored value is "1990-03-05", while the view shows "05 Mar
                // 1990" in an English locale.
                form.birthdayValue = new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
                form.birthday.setText(new SimpleDateFormat("dd MMM yyyy").format(date.getTime()));
                // Clears the error that isFormValid set while no date had been picked.
                form.birthday.setError(null);
            }
        }, now.get(Calendar.YEAR) - 30, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // A traveller is born today at the latest and at most 100 years ago.
        datepicker.getDatePicker().setMaxDate(now.getTimeInMillis());
        // now is reused: the max date is read before this line moves it back 100 years for the min
        // date, so swapping the two steps would give both limits the same old date.
        now.add(Calendar.YEAR, -100);
        datepicker.getDatePicker().setMinDate(now.getTimeInMillis());
        datepicker.show();
    }

    private void setReceiptForm() {
        receiptPersonal = (RadioButton) findViewById(R.id.receiptPersonal);
        receiptPersonLayout = (LinearLayout) findViewById(R.id.receiptPersonLayout);
        receiptCompanyLayout = (LinearLayout) findViewById(R.id.receiptCompanyLayout);
        RadioGroup receiptType = (RadioGroup) findViewById(R.id.receiptType);
        receiptType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only one receipt layout shows at a time, and isFormValid checks only the fields
                // of the one that is showing.
                receiptPersonLayout.setVisibility(receiptPersonal.isChecked() ? View.VISIBLE : View.GONE);
                receiptCompanyLayout.setVisibility(receiptPersonal.isChecked() ? View.GONE : View.VISIBLE);
            }
        });
        // Hidden at the start to match the personal receipt type.
        receiptCompanyLayout.setVisibility(View.GONE);
        receiptTitle = (Spinner) findViewById(R.id.receiptTitle);
        receiptTitle.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, TITLES));
        receiptName = (FormEditText) findViewById(R.id.receiptName);
        receiptLastName = (FormEditText) findViewById(R.id.receiptLastName);
        receiptCardId = (FormEditText) findViewById(R.id.receiptCardId);
        receiptCompanyName = (FormEditText) findViewById(R.id.receiptCompanyName);
        receiptTaxId = (FormEditText) findViewById(R.id.receiptTaxId);
        receiptEmail = (FormEditText) findViewById(R.id.receiptEmail);
        receiptEmail.addValidator(new EmailValidator(getString(R.string.Email_is_invalid)));
        receiptPhone = (FormEditText) findViewById(R.id.receiptPhone);
        receiptPhone.addValidator(new PhoneValidator(getString(R.string.Phone_is_invalid)));
        receiptAddress = (FormEditText) findViewById(R.id.receiptAddress);
        receiptZipcode = (FormEditText) findViewById(R.id.receiptZipcode);
        airline = (EditText) findViewById(R.id.airline);
        printHardCopy = (CheckBox) findViewById(R.id.printHardCopy);

        provinceSpinner = (Spinner) findViewById(R.id.provinceSpinner);
        amphurSpinner = (Spinner) findViewById(R.id.amphurSpinner);
        districtSpinner = (Spinner) findViewById(R.id.districtSpinner);
        // Each spinner starts with only its asking row; setAddressSpinner also stores the empty
        // list as the spinner's tag for AddressListener.
        setAddressSpinner(provinceSpinner, provinces, R.string.province);
        setAddressSpinner(amphurSpinner, amphurs, R.string.district);
        setAddressSpinner(districtSpinner, districts, R.string.subdistrict);
        provinceSpinner.setOnItemSelectedListener(new AddressListener() {
            @Override
            void onChosen(JSONObject item) {
                // A null item (the asking row) clears this level's id and name.
                provinceId = item == null ? "" : item.optString("id");
                provinceName = item == null ? "" : item.optString("name");
                // The amphur and district spinners are emptied, so choices from the previous
                // province cannot stay on screen.
                amphurs = new JSONArray();
                setAddressSpinner(amphurSpinner, amphurs, R.string.district);
                districts = new JSONArray();
                setAddressSpinner(districtSpinner, districts, R.string.subdistrict);
                // The zip code belonged to the old district, so it is cleared until a new one
                // arrives.
                receiptZipcode.setText("");
                // Only a real choice asks for the next level; the asking row only clears.
                if (item != null) {
                    new APIAddress_Insurance(Insuran_InformationData2.this).getThailandAmphur(companyName, provinceId);
                }
            }
        });
        amphurSpinner.setOnItemSelectedListener(new AddressListener() {
            @Override
            void onChosen(JSONObject item) {
                amphurId = item == null ? "" : item.optString("id");
                amphurName = item == null ? "" : item.optString("name");
                districts = new JSONArray();
                setAddressSpinner(districtSpinner, districts, R.string.subdistrict);
                receiptZipcode.setText("");
                if (item != null) {
                    new APIAddress_Insurance(Insuran_InformationData2.this).GetThailandDistrict(companyName, amphurId);
                }
            }
        });
        districtSpinner.setOnItemSelectedListener(new AddressListener() {
            @Override
            void onChosen(JSONObject item) {
                districtId = item == null ? "" : item.optString("id");
                districtName = item == null ? "" : item.optString("name");
                receiptZipcode.setText("");
                if (item != null) {
                    new APIAddress_Insurance(Insuran_InformationData2.this).GetThailandZipcode(companyName, districtId);
                }
            }
        });

        // A member's profile fills the receipt contact.
        if (globalvariableHotel.StatusLogin) {
            Hotel_ModelProfiles profiles = new Hotel_ModelProfiles(new Hotel_Preference().loadDataJsonObject(this, "PROFILES_DATA"));
            receiptName.setText(profiles.getFirstname());
            receiptLastName.setText(profiles.getLastname());
            receiptEmail.setText(profiles.getEmail());
            receiptPhone.setText(profiles.getMobileNumber());
        }
    }

    /** A spinner whose first row asks for a choice, followed by the names of the list. */
    private void setAddressSpinner(Spinner spinner, JSONArray list, int hint) {
        String[] names = new String[list.length() + 1];
        names[0] = getString(hint);
        for (int i = 0; i < list.length(); i++) {
            // A non-object entry still takes a row with an empty name, so row p + 1 always matches
            // list entry p.
            names[i + 1] = list.optJSONObject(i) == null ? "" : list.optJSONObject(i).optString("name");
        }
        spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names));
        // The tag ties the spinner to the exact list it shows, so AddressListener reads the right
        // entries even after a field is replaced by a new list.
        spinner.setTag(list);
    }

    /** Hands the chosen entry of the spinner's list on, or null for its first, asking row. */
    private abstract static class AddressListener implements AdapterView.OnItemSelectedListener {
        abstract void onChosen(JSONObject item);

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            JSONArray list = (JSONArray) parent.getTag();
            // Row 0 is the asking row, so each row is one past its list index: position 3 gives
            // list entry 2.
            onChosen(position == 0 || list == null ? null : list.optJSONObject(position - 1));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    @Override
    public void insuraceGetThailandProvince(final HashMap<String, Object> response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed answer gives an empty list, which leaves only the asking row; the list
                // is also kept in Insuran_Global.
                provinces = (Boolean) response.get("status") ? (JSONArray) response.get("Data") : new JSONArray();
                globalvariable.GetThailandProvinceInsurance = provinces;
                setAddressSpinner(provinceSpinner, provinces, R.string.province);
            }
        });
    }

    @Override
    public void insuraceGetThailandAmphur(final HashMap<String, Object> response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replaces the list that the province choice had emptied; a failure again leaves
                // only the asking row.
                amphurs = (Boolean) response.get("status") ? (JSONArray) response.get("Data") : new JSONArray();
                globalvariable.GetThailandAmphurInsurance = amphurs;
                setAddressSpinner(amphurSpinner, amphurs, R.string.district);
            }
        });
    }

    @Override
    public void insuraceGetThailandDistrict(final HashMap<String, Object> response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                districts = (Boolean) response.get("status") ? (JSONArray) response.get("Data") : new JSONArray();
                globalvariable.GetThailandDistrictInsurance = districts;
                setAddressSpinner(districtSpinner, districts, R.string.subdistrict);
            }
        });
    }

    @Override
    public void insuraceGetThailandZipcode(final HashMap<String, Object> response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The district's zip code fills the field; without one it is typed in.
                JSONArray zipcodes = (Boolean) response.get("status") ? (JSONArray) response.get("Data") : new JSONArray();
                // Kept in Insuran_Global like the other address lists; only the first zip code is
                // used.
                globalvariable.GetThailandZipcodeInsurance = zipcodes;
                JSONObject first = zipcodes.optJSONObject(0);
                // With no zip code the field is left empty, and it fails the 5-digit check until
                // one is typed.
                receiptZipcode.setText(first == null ? "" : first.optString("zipcode"));
            }
        });
    }

    /**
     * Every field is checked in one pass, so each wrong one shows its error. A Thai ID card
     * number has 13 digits; the birthday, the province, amphur and district must be chosen and
     * the zip code has 5 digits.
     */
    private boolean isFormValid() {
        boolean valid = true;
        for (PersonForm form : persons) {
            // The non-short-circuit & makes every testValidity run and show its own error; &&
            // would stop at the first failure.
            valid = form.firstName.testValidity() & valid;
            valid = form.lastName.testValidity() & valid;
            valid = form.cardNo.testValidity() & valid;
            valid = form.email.testValidity() & valid;
            valid = form.phone.testValidity() & valid;
            // Only Thai card numbers must be exactly 13 digits, so a 12-digit number fails;
            // passport numbers get only the field's own checks.
            if (form.thai.isChecked() && !form.cardNo.getText().toString().matches("\\d{13}")) {
                form.cardNo.setError(getString(R.string.insurance_id_card_invalid));
                valid = false;
            }
            if (form.birthdayValue.equals("")) {
                form.birthday.setError(getString(R.string.Date_of_Birth));
                valid = false;
            }
        }
        // Only the fields of the chosen receipt type are checked.
        if (receiptPersonal.isChecked()) {
            valid = receiptName.testValidity() & valid;
            valid = receiptLastName.testValidity() & valid;
            valid = receiptCardId.testValidity() & valid;
        } else {
            valid = receiptCompanyName.testValidity() & valid;
            valid = receiptTaxId.testValidity() & valid;
        }
        valid = receiptEmail.testValidity() & valid;
        valid = receiptPhone.testValidity() & valid;
        valid = receiptAddress.testValidity() & valid;
        valid = receiptZipcode.testValidity() & valid;
        // "10110" passes and "1011" or "1011a" fails, whatever the field's own validators allowed.
        if (!receiptZipcode.getText().toString().matches("\\d{5}")) {
            receiptZipcode.setError(getString(R.string.Zip_code));
            valid = false;
        }
        // An unchosen address level fails the form without setting an error on any view, so the
        // toast is the only sign of it.
        if (provinceId.equals("") || amphurId.equals("") || districtId.equals("")) {
            valid = false;
        }
        return valid;
    }

    private void Submit() {
        if (!isFormValid()) {
            Toast.makeText(this, getString(R.string.insurance_fill_info), Toast.LENGTH_SHORT).show();
            return;
        }

        // Insured travellers: one map for the review screen, one for the allocation.
        ArrayList<Object> listDataAllContactData = new ArrayList<Object>();
        // Holds the send maps that go to APIAllocate_Insurance, in the same traveller order as the
        // review rows.
        ArrayList<HashMap<String, Object>> packGuestContact = new ArrayList<HashMap<String, Object>>();
        // The display labels are used for the review screen, and RELATION_CODES at the same index
        // are used for sending.
        String[] relations = relationLabels();
        for (int i = 0; i < persons.size(); i++) {
            PersonForm form = persons.get(i);
            // The spinner position indexes TITLES directly, e.g. position 2 gives "Miss".
            String title = TITLES[form.title.getSelectedItemPosition()];
            String cardNo = form.cardNo.getText().toString();
            int relation = form.relation.getSelectedItemPosition();

            HashMap<String, Object> guest = new HashMap<String, Object>();
            guest.put(TAG_TITLE_NAME, title);
            guest.put(TAG_NAME, form.firstName.getText().toString());
            guest.put(TAG_LASTNAME, form.lastName.getText().toString());
            // The review screen tells the card kinds apart by these text constants, not by the
            // nationality flag.
            guest.put(TAG_Type_Cads, form.thai.isChecked() ? CARD_ID : CARD_PASSPORT);
            guest.put(TAG_ID_card_number_name, cardNo);
            guest.put(TAG_birthday, form.birthdayValue);
            guest.put(TAG_PHONE, form.phone.getText().toString());
            guest.put(TAG_EMAIL, form.email.getText().toString());
            // Always empty: the form has no beneficiary title.
            guest.put(TAG_TITLE_NAME1, "");
            // The review screen shows the beneficiary's first name under this key and the last
            // name under the next.
            guest.put(TAG_NAME_Relationship, form.benefitFirstName.getText().toString());
            guest.put(TAG_LASTNAME_Relationship, form.benefitLastName.getText().toString());
            // Position 0 stores "" instead of the "none" label, so the review screen shows no
            // relation.
            guest.put(TAG_Relationship, relation == 0 ? "" : relations[relation]);
            HashMap<String, Object> row = new HashMap<String, Object>();
            // "name" labels the traveller row on the review screen, and "name1" gives the title
            // and full name under it.
            row.put("name", getString(R.string.insurance_insured_person) + " " + (i + 1));
            row.put("name1", title + " " + form.firstName.getText() + " " + form.lastName.getText());
            row.put("guest", guest);
            listDataAllContactData.add(row);

            HashMap<String, Object> contact = new HashMap<String, Object>();
            contact.put("Title", title);
            contact.put("Firstname", form.firstName.getText().toString());
            contact.put("Lastname", form.lastName.getText().toString());
            contact.put("Nationality", form.thai.isChecked() ? "thai" : "other");
            // A Thai traveller's number is sent as CardId and anyone else's as PassportNo, so each
            // map carries only one of the two keys.
            contact.put(form.thai.isChecked() ? "CardId" : "PassportNo", cardNo);
            contact.put("Birthday", form.birthdayValue);
            contact.put("Email", form.email.getText().toString());
            contact.put("Telephone", form.phone.getText().toString());
            contact.put("BenefitFirstname", form.benefitFirstName.getText().toString());
            contact.put("BenefitLastname", form.benefitLastName.getText().toString());
            // Position 0 sends "", and the others send the matching code, e.g. position 4 sends
            // "other".
            contact.put("BenefitRelation", RELATION_CODES[relation]);
            packGuestContact.add(contact);
        }

        // The receipt contact, with the address ids to send and the names to show.
        HashMap<String, Object> receipt = new HashMap<String, Object>();
        boolean personal = receiptPersonal.isChecked();
        receipt.put(TAG_Type, personal ? "personal" : "company");
        // Fields of the type not chosen are sent as "" instead of what was typed in them.
        receipt.put(TAG_TITLE_NAME, personal ? TITLES[receiptTitle.getSelectedItemPosition()] : "");
        receipt.put(TAG_NAME, personal ? receiptName.getText().toString() : "");
        receipt.put(TAG_LASTNAME, personal ? receiptLastName.getText().toString() : "");
        receipt.put(TAG_NAME_Company, personal ? "" : receiptCompanyName.getText().toString());
        // One key carries the personal card id or the company tax id, depending on the receipt
        // type.
        receipt.put(TAG_ID_card_number_name, personal ? receiptCardId.getText().toString() : receiptTaxId.getText().toString());
        receipt.put(TAG_EMAIL, receiptEmail.getText().toString());
        receipt.put(TAG_PHONE, receiptPhone.getText().toString());
        receipt.put(TAG_ARADRESS, receiptAddress.getText().toString());
        // The ids go to the allocator, while the Display keys below carry the names for the review
        // screen.
        receipt.put(TAG_GetProvince, provinceId);
        receipt.put(TAG_GetAmphur, amphurId);
        receipt.put(TAG_GetDistrict, districtId);
        receipt.put(TAG_GetZipcode, receiptZipcode.getText().toString());
        receipt.put("GetProvinceDisplay", provinceName);
        receipt.put("GetAmphurDisplay", amphurName);
        receipt.put("DistrictDisplay", districtName);
        receipt.put("GetZipcodeDisplay", receiptZipcode.getText().toString());
        HashMap<String, Object> receiptRow = new HashMap<String, Object>();
        receiptRow.put("name", getString(R.string.Booking_Contact_Information));
        receiptRow.put("guest", receipt);
        ArrayList<Object> listDataAllContact = new ArrayList<Object>();
        listDataAllContact.add(receiptRow);

        // Stored before the request so that Insuran_InformationDataDetail finds them once it is
        // opened from the callback.
        Insuran_FileConfix.ListDataAllContact = listDataAllContact;
        Insuran_FileConfix.ListDataAllContactData = listDataAllContactData;
        Insuran_FileConfix.airlineOptional = airline.getText().toString();

        // The HUD stays up until insuraceAllocate dismisses it, whether the request succeeds or
        // fails.
        hudLoad();
        new APIAllocate_Insurance(this).insuranceAllocate(listDataAllContact, packGuestContact, insurancePlan,
                printHardCopy.isChecked(), airline.getText().toString());
    }

    @Override
    public void insuraceAllocate(final HashMap<String, Object> response) {
        // Called on OkHttp's worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissHud();
                // On failure the insurer's message is shown and the user stays on the form with
                // the entries intact.
                if (!(Boolean) response.get("status")) {
                    popup(String.valueOf(response.get("message")));
                    return;
                }
                JSONObject results = (JSONObject) response.get("Data");
                // Without a Data object both ids become "", and the empty booking number is then
                // not saved.
                String rsvnId = results == null ? "" : results.optString("rsvnId");
                String bookingInternalNo = results == null ? "" : results.optString("bookingInternalNo");
                // The same reservation id is stored under both names that Insuran_FileConfix
                // offers.
                Insuran_FileConfix.mainIdRSVN = rsvnId;
                Insuran_FileConfix.rsvnId = rsvnId;
                Global_HistoryConfix.BookingNum = bookingInternalNo;
                // Saved before the review screen opens, so the booking is kept even if that screen
                // is left straight away.
                saveRecentBooking(bookingInternalNo);
                startActivity(new Intent(Insuran_InformationData2.this, Insuran_InformationDataDetail.class));
            }
        });
    }

    /**
     * Keeps the booking number on the device for guests, and for a member only when the receipt
     * email is not the profile's, whose bookings the account lists.
     */
    private void saveRecentBooking(String bookingInternalNo) {
        // An empty booking number is never stored.
        if (bookingInternalNo.equals("")) {
            return;
        }
        if (globalvariableHotel.StatusLogin) {
            Hotel_ModelProfiles profiles = new Hotel_ModelProfiles(new Hotel_Preference().loadDataJsonObject(this, "PROFILES_DATA"));
            // Compared exactly, so the same address with different letter case still counts as
            // another email and is saved.
            if (profiles.getEmail().equals(receiptEmail.getText().toString())) {
                return;
            }
        }
        InsuranceForm_Preference prefsBooknum = new InsuranceForm_Preference();
        JSONArray recent = prefsBooknum.loadDataJSONArrayList(this, "RECENT_BOOKING_INSURANCE");
        // The first saved booking starts a new list.
        if (recent == null) {
            recent = new JSONArray();
        }
        // Already stored numbers are skipped, so repeated answers for one booking add it once.
        for (int i = 0; i < recent.length(); i++) {
            if (bookingInternalNo.equals(recent.optString(i))) {
                return;
            }
        }
        // New numbers are appended, so the stored list runs from oldest to newest.
        recent.put(bookingInternalNo);
        prefsBooknum.saveDataJSONArrayList(this, recent, "RECENT_BOOKING_INSURANCE");
    }

    private void popup(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog can only be closed with Done.
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.Done), null);
        builder.show();
    }

    private void hudLoad() {
        // This activity is passed as the HUD's cancel listener.
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);
    }

    private void dismissHud() {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }

    /**
     * Required for the HUD's cancel listener; cancelling takes no further action here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up button closes this screen and returns to the one that opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
