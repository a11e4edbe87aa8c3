package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andreabaccega.formedittextvalidator.EmailValidator;
import com.andreabaccega.formedittextvalidator.OrValidator;
import com.andreabaccega.formedittextvalidator.PersonNameValidator;
import com.andreabaccega.formedittextvalidator.PhoneValidator;
import com.andreabaccega.widget.FormEditText;
import com.bumptech.glide.Glide;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Row layouts are inflated with a null parent and added to their containers later, which is what
 * the InflateParams suppression covers.
 */
@SuppressLint({ "InflateParams", "ResourceAsColor" })
public class Filght_Information_Booking_step1 extends FragmentActivity implements DialogInterface.OnCancelListener {

    // Must be set before any createInputTextView or View_From call, since each of them inflates
    // through it.
    private LayoutInflater factory;

    // Indexed [tagType][tagID], the same way as inputTextEdit, so both arrays must already be
    // sized for every pair passed to createInputTextView.
    private TextView titleLabel[][];
    private FormEditText inputTextEdit[][];
    private ArrayList<FormEditText> allTxtValid = new ArrayList<FormEditText>();

    private String dtStartDepartureDateTimefrom, dtStartArrivalDateTimefrom;

    private String dateCheckInFomat;

    // Each entry is a map whose "guest" key holds another map of field tag to value. The tagID of
    // an input row is its index in this list.
    private ArrayList<Object> ListDataAllContact = new ArrayList<Object>();
    private String TAG_NAME = "Name";
    private String TAG_LASTNAME = "LastName";
    private String TAG_EMAIL = "Email";
    private String TAG_CONFRIMEMAIL = "Emailconfrim";
    private String TAG_PHONE = "Phone";
    private String TAG_COT = "Country_of_passport";
    private String TAG_TICK = "Tick";

    private String code_tell = "";

    private TextView txtinput;

    private LinearLayout layout_descriptionView_From;

    private String descriptor_in = "";
    private String descriptor_out = "";

    private String[] items;

    private View createInputTextView(String titleTxtHit, String knowtxtInput,
                                     String hint, int inputType, String textValid, final String tagname,
                                     final int tagID, final int tagType) {
        final View mView = factory.inflate(R.layout.flight_row_text_input_data,
                null);
        // tagType picks the row group and tagID the slot. tagID is also the contact index that
        // updateData writes to.
        titleLabel[tagType][tagID] = (TextView) mView
                .findViewById(R.id.titleTxtHit);
        inputTextEdit[tagType][tagID] = (FormEditText) mView
                .findViewById(R.id.txtinput);

        inputTextEdit[tagType][tagID].setText(knowtxtInput);
        inputTextEdit[tagType][tagID].setHint(hint);
        Hotel_Debug.out("knowtxtInput :: " + knowtxtInput);

        inputTextEdit[tagType][tagID].setInputType(inputType);

        // The floating title is shown only when the field starts prefilled. Otherwise the hint
        // stands in for it until the user types.
        if (tagname.equals(TAG_EMAIL) || tagname.equals(TAG_CONFRIMEMAIL)) {

            if (tagname.equals(TAG_EMAIL)) {
                if (!knowtxtInput.equals("")) {
                    titleLabel[tagType][tagID].setText(getResources().getString(
                            R.string.Email));
                } else {
                    titleLabel[tagType][tagID].setText("");
                }

            } else if (tagname.equals(TAG_CONFRIMEMAIL)) {
                if (!knowtxtInput.equals("")) {
                    titleLabel[tagType][tagID].setText(getResources().getString(
                            R.string.flight_email_confrim));
                } else {
                    titleLabel[tagType][tagID].setText("");
                }
            }

            // textValid is the error message. The field passes only when the wrapped validator
            // accepts its text.
            inputTextEdit[tagType][tagID].addValidator(new OrValidator(
                    textValid, new EmailValidator(null)));


        } else if (tagname.equals(TAG_PHONE)) {
            inputTextEdit[tagType][tagID].addValidator(new OrValidator(
                    textValid, new PhoneValidator(null)));

        } else if (tagname.equals(TAG_NAME) || tagname.equals(TAG_LASTNAME)) {

            if (tagname.equals(TAG_NAME)) {
                if (!knowtxtInput.equals("")) {
                    titleLabel[tagType][tagID].setText(getResources().getString(
                            R.string.Name));
                } else {
                    titleLabel[tagType][tagID].setText("");
                }

            } else if (tagname.equals(TAG_LASTNAME)) {
                if (!knowtxtInput.equals("")) {
                    titleLabel[tagType][tagID].setText(getResources().getString(
                            R.string.LastName));
                } else {
                    titleLabel[tagType][tagID].setText("");
                }
            }
            final InputMethodManager imm = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputTextEdit[tagType][tagID],
                    InputMethodManager.SHOW_IMPLICIT);
            inputTextEdit[tagType][tagID]
                    .setFilters(new InputFilter[]{new InputFilter.AllCaps()});

            inputTextEdit[tagType][tagID].addValidator(new OrValidator(
                    textValid, new PersonNameValidator(null)));

            // Only letters are accepted; they are upper-cased, anything else is rejected with a toast
            inputTextEdit[tagType][tagID].setFilters(new InputFilter[]{new InputFilter() {
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                           int dend) {

                    // An empty source means a deletion, so it is returned unchanged to let
                    // backspace work.
                    if (source.equals("")) {

                        return source;

                    } else if (source.toString().matches("[a-zA-Z]+")) {

                        // A chunk passes only if every character is an ASCII letter. A paste such
                        // as "ANN MARIE" or "O'NEIL" is dropped whole, not just the offending
                        // character.
                        return source.toString().toUpperCase();

                    } else {

                        // The toast is skipped for zero-length input, so only a rejected character
                        // raises it.
                        if (source.length() > 0) {
                            String s = getString(R.string.alert_ontification);
                            Toast.makeText(Filght_Information_Booking_step1.this, s, Toast.LENGTH_SHORT).show();
                        }
                        return "";
                    }


                }
            }

            });

        }

        // Keeps the floating title in step with the text: non-empty shows the label, empty clears
        // it and restores the hint. Every change, including clearing, is written to the contact at
        // tagID.
        inputTextEdit[tagType][tagID].addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Hotel_Debug.out("Herechange");

                if (tagname.equals(TAG_NAME)) {

                    if (s.toString().length() > 0) {
                        titleLabel[tagType][tagID].setText(getResources()
                                .getString(R.string.Name));
                        updateData(tagname, tagID, s.toString());
                    } else if (s.length() == 0) {
                        inputTextEdit[tagType][tagID].setHint(getResources()
                                .getString(R.string.Name));
                        titleLabel[tagType][tagID].setText("");
                        updateData(tagname, tagID, s.toString());
                    }
                } else if (tagname.equals(TAG_LASTNAME)) {
                    if (s.toString().length() > 0) {
                        titleLabel[tagType][tagID].setText(getResources()
                                .getString(R.string.LastName));
                        updateData(tagname, tagID, s.toString());
                    } else if (s.length() == 0) {
                        inputTextEdit[tagType][tagID].setHint(getResources()
                                .getString(R.string.LastName));
                        titleLabel[tagType][tagID].setText("");
                        updateData(tagname, tagID, s.toString());
                    }
                } else if (tagname.equals(TAG_EMAIL)) {

                    if (s.toString().length() > 0) {
                        titleLabel[tagType][tagID].setText(getResources()
                                .getString(R.string.Email));
                        updateData(tagname, tagID, s.toString());
                    } else if (s.length() == 0) {
                        inputTextEdit[tagType][tagID].setHint(getResources()
                                .getString(R.string.Email));
                        titleLabel[tagType][tagID].setText("");
                        updateData(tagname, tagID, s.toString());
                    }
                } else if (tagname.equals(TAG_CONFRIMEMAIL)) {

                    if (s.toString().length() > 0) {
                        titleLabel[tagType][tagID].setText(getResources()
                                .getString(R.string.flight_email_confrim));
                        updateData(tagname, tagID, s.toString());
                    } else if (s.length() == 0) {
                        inputTextEdit[tagType][tagID]
                                .setHint(getResources().getString(
                                        R.string.flight_email_confrim));
                        titleLabel[tagType][tagID].setText("");
                        updateData(tagname, tagID, s.toString());
                    }
                } else {

                    updateData(tagname, tagID, s.toString());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Every field built here joins allTxtValid, so it is checked along with the rest of the
        // form.
        allTxtValid.add(inputTextEdit[tagType][tagID]);

        return mView;
    }

    // create a View_Phone
    private View createInputTextView_Phone(String titleTxtHit,
                                           String knowtxtInput, final String hint, int inputType,
                                           String textValid, final String tagname, final int tagID) {

        // ISO country of the SIM, upper-cased so it can be compared with the CountryCodes entries.
        String simCountry = "";

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        simCountry = tm.getSimCountryIso().toUpperCase();


        View mView = factory
                .inflate(R.layout.flight_row_text_input_data_phone, null);
        TextView titleLabel = (TextView) mView.findViewById(R.id.titleTxtHit);

        // With no country picked yet, the dial code comes from the SIM. If the SIM country has no
        // entry, the label and code_county_tel fall back to "THA (+66)" and "66".
        if (Flights_FileConfix.code_county.equals("")) {
            code_tell = GetCountryZipCode();
            if (GetCountryZipCode().equals("") == true) {
                titleLabel.setText("THA (+66)");
                Flights_FileConfix.code_county_tel = "66";
            } else {
                titleLabel.setText(simCountry + " +" + code_tell);
                Flights_FileConfix.code_county_tel = code_tell;
            }

        } else {
            // Once a country has been picked, its stored label is shown as it is, and code_tell
            // stays untouched.
            titleLabel.setText(Flights_FileConfix.code_county.toUpperCase());
        }

        titleLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Filght_Information_Booking_step1.this, Search_Code_Phone.class);
                // Request code 90 marks this pick when the chosen dial code comes back as an
                // activity result.
                startActivityForResult(i, 90);
                Hotel_Debug.out("REQUEST_CODE:90");
            }
        });

        final FormEditText inputText = (FormEditText) mView
                .findViewById(R.id.txtinput);

        inputText.setText(knowtxtInput);
        inputText.setHint(hint);

        inputText.setInputType(inputType);

        inputText.addValidator(new OrValidator(textValid, new PhoneValidator(
                null)));

        // Digits only, so "+", spaces and dashes are rejected. The dial code lives in the title
        // label, not in this field.
        inputText.setFilters(new InputFilter[]{new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                       int dend) {

                // Empty source is a deletion and must pass, or backspace would be blocked.
                if (source.equals("")) { // for backspace
                    return source;
                }
                if (source.toString().matches("[0-9]+")) {
                    return source;
                }
                String s = getResources().getString(R.string.alert_putInt);
                Toast.makeText(Filght_Information_Booking_step1.this, s, Toast.LENGTH_SHORT).show();
                return "";
            }
        }

        });

        inputText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Only text that Patterns.PHONE fully accepts is stored. Partial input, and a
                // cleared field, leave the last valid number in the contact.
                if (isValidPhone(s.toString())) {

                    updateData(tagname, tagID, s.toString());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The hint is hidden while the field has focus and comes back when focus leaves.
        inputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputText.setHint("");
                } else {
                    inputText.setHint(hint);
                }
            }
        });
        allTxtValid.add(inputText);

        return mView;
    }

    // Null or empty gives false. Anything else must match the whole Android phone pattern, not
    // just part of it.
    public boolean isValidPhone(CharSequence phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            return Patterns.PHONE.matcher(phone).matches();
        }
    }

    // Each CountryCodes entry is read as "<dial code>,<ISO>", for example "66,TH" gives "66". The
    // first match wins, and "" is returned when none matches. An entry without a comma throws.
    public String GetCountryZipCode() {
        String CountryID = "";
        String CountryZipCode = "";

        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        CountryID = manager.getSimCountryIso().toUpperCase();
        String[] rl = this.getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < rl.length; i++) {
            String[] g = rl[i].split(",");
            if (g[1].trim().equals(CountryID.trim())) {
                CountryZipCode = g[0];
                break;
            }
        }
        return CountryZipCode;
    }


    // position indexes ListDataAllContact, and the value is stored under the field tag in that
    // entry's "guest" map. Every tag, including Tick and Country_of_passport, takes the same put.
    private void updateData(String typeData, int position, Object newStr) {
        HashMap<String, Object> tmpData = (HashMap<String, Object>) ListDataAllContact
                .get(position);
        HashMap<String, Object> tmpContact = (HashMap<String, Object>) tmpData
                .get("guest");
        if (typeData.equals(TAG_TICK)) {
            tmpContact.put(typeData, newStr);

        } else if (typeData.equals(TAG_COT)) {
            tmpContact.put(typeData, newStr);
        } else {

            tmpContact.put(typeData, newStr);
        }

        // Puts the same map back at its index; the change is already visible through tmpContact.
        ListDataAllContact.set(position, tmpData);
        Hotel_Debug.out("FlighttmpData:: " + tmpData);
        Hotel_Debug.out("FlighttmptmpContact:: " + tmpContact);
        Hotel_Debug.out("FlighttmptmpListDataAllContact:: " + ListDataAllContact);

    }

    // Fills the summary card from the package at postion_data_select. Departure comes from the
    // first segment and arrival from the last, so a connecting trip shows its end-to-end times.
    private void View_From() {
        LinearLayout v1 = (LinearLayout) factory.inflate(R.layout.flight_detail_inputdata, null);

        ImageView Flight_image = (ImageView) v1.findViewById(R.id.thumphotel);
        TextView Flight_to_1 = (TextView) v1.findViewById(R.id.to_1);
        TextView Flight_to_2 = (TextView) v1.findViewById(R.id.to_2);
        TextView Flight_to_3 = (TextView) v1.findViewById(R.id.to_3);
        TextView Flight_to_4 = (TextView) v1.findViewById(R.id.to_4);
        TextView Flight_to_5 = (TextView) v1.findViewById(R.id.to_5);
        TextView Flight_to_6 = (TextView) v1.findViewById(R.id.to_6);
        TextView Flight_to_7 = (TextView) v1.findViewById(R.id.to_7);
        TextView Flight_to_8 = (TextView) v1.findViewById(R.id.to_8);

        Flight_to_1.setText(getString(R.string.flight_Depart) + " " + dateCheckInFomat);
        Flight_to_2.setText(descriptor_in);
        Flight_to_3.setText(descriptor_out);

        Flight_to_4.setText(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getCarrierName() + "  "
                + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getFlightNumber());

        // Draw time To

        dtStartDepartureDateTimefrom = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getDepartureDateTime();

        dtStartArrivalDateTimefrom = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().size() - 1).getArrivalDateTime();


        // Takes the five characters after 'T' as HH:mm, e.g. "...T08:30:00" gives "08:30". Fewer
        // than five characters after 'T' throws. With no 'T', indexOf is -1 and the first five
        // characters are taken.
        String from = dtStartDepartureDateTimefrom.substring(dtStartDepartureDateTimefrom.indexOf('T') + 1,
                dtStartDepartureDateTimefrom.indexOf('T') + 6);
        String back = dtStartArrivalDateTimefrom.substring(dtStartArrivalDateTimefrom.indexOf('T') + 1,
                dtStartArrivalDateTimefrom.indexOf('T') + 6);

        Flight_to_5.setText(from);
        Flight_to_6.setText(back);

        // Draw Stop

        String techStop = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getTechStop();

        // The stop count arrives as text, and a non-numeric value throws NumberFormatException.
        int numberOfStops = Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getNumberOfStops());


        // A technical stop on the first segment is added on top of the listed stops, e.g. 0 listed
        // plus "True" shows 1 stop.
        if (techStop.equals("True")) {
            numberOfStops = numberOfStops + 1;
        }

        // With stops, the total DurationFlight is shown. A non-stop trip shows the first segment's
        // travel time instead.
        if (numberOfStops >= 1) {

            Flight_to_8.setText(Flights_FileConfix.DurationFlight +
                    getString(R.string.flight_Stop) + " " + numberOfStops + " " + getString(R.string.stop));
        } else {
            Flight_to_8.setText(Checktime_data(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getTravelTime()) + " " + getString(R.string.flight_Non_Stop));
        }


        // Draw Class

        if (Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select)
                .getEquivalentBookingClass().equals("Y")) { //Y

            // Booking class maps to items by index: Y→0, W→1, J→2, F→3, so items needs at least
            // four entries. Any other class hides the label.
            Flight_to_7.setText(items[0]);
        } else if (Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select)
                .getEquivalentBookingClass().equals("W")) { // W

            Flight_to_7.setText(items[1]);
        } else if (Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select)
                .getEquivalentBookingClass().equals("J")) { // J

            Flight_to_7.setText(items[2]);
        } else if (Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select)
                .getEquivalentBookingClass().equals("F")) { // F

            Flight_to_7.setText(items[3]);
        } else {
            Flight_to_7.setVisibility(View.GONE);
        }

        // Draw Picture

        Glide.with(getApplicationContext()).load(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getThumbnail()).placeholder(R.mipmap.ic_launcher).into(Flight_image);

        // The card is appended, so each call adds another one to the container.
        layout_descriptionView_From.addView(v1);
    }

}
