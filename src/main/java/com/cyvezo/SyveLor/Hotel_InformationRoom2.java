/*
 * Collects the booking contact's and the guests' details for the room chosen in the shared
 * Hotel_Global state. It also shows the hotel summary, a rounded-up price and the cancellation
 * policy, then submits an allocation request. The form is built from ListDataAllContact, a list of
 * row maps whose index doubles as the tagID each input listener passes to updateData, so editing a
 * field writes straight into the model. Every rebuild calls removeContact and then iniContactBook,
 * which also resets the FormEditText list that Submit validates. Submit packs the rows and calls
 * hotelAllocate. The result comes back through hotelAllocateFinish or AllocateFinish, which either
 * start the confirmation screen through ToNextView or show a dialog.
 */
package com.cyvezo.SyveLor;

import EldaVel.APISearchHotelAvalible_HotelGOAPi;
import EldaVel.DelegateBooking_Hotel;
import EldaVel.DelegateSearchHotelAvalibleGOAPI_Hotel;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.andreabaccega.formedittextvalidator.EmailValidator;
import com.andreabaccega.formedittextvalidator.OrValidator;
import com.andreabaccega.formedittextvalidator.PersonNameValidator;
import com.andreabaccega.formedittextvalidator.PhoneValidator;
import com.andreabaccega.widget.FormEditText;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works as the progress HUD's cancel listener and as the callback target for the booking and
 * search delegates; of those callbacks, only the allocation ones have bodies here.
 */
public class Hotel_InformationRoom2 extends FragmentActivity implements DialogInterface.OnCancelListener, DelegateBooking_Hotel, DelegateSearchHotelAvalibleGOAPI_Hotel {

    /**
     * Request code for the passport-country picker; onActivityResult ignores results that carry
     * any other code.
     */
    private static final int REQUEST_CODE = 90;
    /**
     * Tag passed to popupTwoButton by alertExit; the positive button finishes the activity only
     * when the tag equals this value.
     */
    private int TAGEXIT = 0;
    private LayoutInflater factory = null;
    private LinearLayout detailsview, detaildata, detailscontact, detailscontactdetail;
    private ScrollView scrollViewMain;
    private Hotel_Global globalvariable;
    private JSONObject currentHotel;
    private Hotel_ModelHotel2 modelHotel;
    private String TAGMR = "Mr", TAGMRS = "Ms";
    private String idlang;
    private int tagSelect = 0;
    private ProgressHUD mProgressHUD;
    /**
     * One map per form section, holding "name" (header text), "guest" (field values) and, when
     * there are several rooms, "type". Index 0 is the booking contact and later indexes are
     * guests; the index is the tagID used by updateData and getdataContact.
     */
    private ArrayList<Object> ListDataAllContact = new ArrayList<>();

    private HashMap<String, Object> listContactForGernal = new HashMap<>();

    /**
     * Keys of each "guest" map; the same strings pick the validator in createInputTextView and the
     * branch in updateData.
     */
    private String TAG_TITLE_NAME = "Title_Name", TAG_NAME = "Name", TAG_LASTNAME = "LastName", TAG_EMAIL = "Email", TAG_PHONE = "Phone", TAG_COT = "Country_of_passport", TAG_COT_2A = "Country_of_passport2A";
    private String TAG_SMKOING = "Smoking_Preference", TAG_TICK = "Tick";
    /**
     * Static, so code outside this activity can read the special-request key without an instance.
     */
    static String TAG_SpecialRequest = "Special_Request";
    /**
     * Currency code, a space and the rounded-up price from getPriceCeil, shown as both the unit
     * price and the total.
     */
    private String ceilShowPrice = "", ceilShowPriceTotal = "";
    /**
     * Profile names are copied here only when checkLanaguage accepts them; resultCode2A holds the
     * last two-letter code returned by the country picker.
     */
    private String Firstname = "", Lastname = "", resultCode2A = "";

    private TextView covidText, readMoreText;
    private LinearLayout covidLayout;

    private Hotel_Preference prefs;
    private HotelBooknum_Preference prefsBookingNum;

    private Hotel_ModelProfiles profilesModel;
    /**
     * Recent booking numbers loaded in onCreate; hotelAllocateFinish passes this list to
     * saveRecentData together with a new booking number.
     */
    private JSONArray recentList;
    /**
     * Set in Submit only when logged in; true when the contact email matches the profile email,
     * which makes hotelAllocateFinish skip saving the booking as recent.
     */
    private Boolean equalEmail;
    private String emailProfile = "";
    /**
     * True while the important-note text is expanded; the read-more click listener flips it.
     */
    private Boolean readMoreStatue = false;

    /**
     * Wraps the base context with LocaleHelper using "en" before any resources are loaded, so the
     * screen's strings come from that locale regardless of the device setting.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
    }

    /**
     * Reads the selected hotel and room from Hotel_Global, builds the row list, fills the hotel
     * summary and the policy section, and then builds the contact form, filling it from the saved
     * profile first when logged in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        prefs = new Hotel_Preference();

        globalvariable = Hotel_Global.getInstance();
        idlang = (String) globalvariable.myLnag.get("ID");

        setContentView(R.layout.hotel_information);

        factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        detailsview = (LinearLayout) findViewById(R.id.detailsview);
        detaildata = (LinearLayout) findViewById(R.id.detaildata);
        detailscontact = (LinearLayout) findViewById(R.id.detailscontact);
        detailscontactdetail = (LinearLayout) findViewById(R.id.detailscontactdetail);
        scrollViewMain = (ScrollView) findViewById(R.id.scrollViewMain);
        TypefaceUtil.overrideFonts(this, detailscontact);

        currentHotel = globalvariable.SelectedHotel;
        Hotel_Debug.out("currentHotelInformation :: " + currentHotel);
        modelHotel = new Hotel_ModelHotel2(currentHotel);

        // Fires when an "UpdateLogin" broadcast arrives and refills the form from the saved
        // profile; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("UpdateLogin"));

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        prefsBookingNum = new HotelBooknum_Preference();
        // Stored recent booking numbers, kept so a successful allocation can append to them.
        recentList = prefsBookingNum.loadDataJSONArrayList(getApplicationContext(), "RECENT_BOOKING_HOTEL");

        Hotel_Debug.out("recentListInformation :: " + recentList);

        // A blank white-font title, so the action bar shows no visible text.
        String title = "<font style='normal'  color='#ffffff'>" + "" + " </font>";
        getActionBar().setTitle(Html.fromHtml(title));

        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        Button nextprocess = (Button) findViewById(R.id.nextprocess);
        nextprocess.setText(getResources().getString(R.string.Process));
        nextprocess.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Submit();
            }
        });

        // Template for row 0. Unlike createDataGuest, it also carries email, phone, special
        // request and the tick flag, because only the contact row renders those fields.
        HashMap<String, Object> newGuest = new HashMap<>();
        newGuest.put(TAG_TITLE_NAME, "Mr");
        newGuest.put(TAG_NAME, "");
        newGuest.put(TAG_LASTNAME, "");
        newGuest.put(TAG_EMAIL, "");
        newGuest.put(TAG_PHONE, "");
        newGuest.put(TAG_COT, "");
        newGuest.put(TAG_COT_2A, "");
        newGuest.put(TAG_SMKOING, false);
        newGuest.put(TAG_TICK, false);
        newGuest.put(TAG_SpecialRequest, "");

        ArrayList<Object> newListAll = new ArrayList<>();
        // With several rooms, the list gets AmountRooms + 1 rows, e.g. 3 rooms give the contact at
        // index 0 and "Guest Information 1" to "3" at indexes 1 to 3. With one room, only the
        // contact row exists, and the checkbox adds a guest row on demand.
        if (globalvariable.AmountRooms > 1) {
            for (int i = 0; i < globalvariable.AmountRooms + 1; i++) {
                if (i == 0) {
                    HashMap<String, Object> header = new HashMap<>();
                    header.put("name", getString(R.string.Booking_Contact_Information));
                    header.put("guest", newGuest);
                    header.put("type", "ข้อมูลผู้ติดต่อ");
                    newListAll.add(header);

                } else {

                    HashMap<String, Object> newGuest2 = createDataGuest();
                    HashMap<String, Object> row = new HashMap<>();
                    row.put("name", getString(R.string.Guest_Information) + " " + i);
                    row.put("guest", newGuest2);
                    row.put("type", "ข้อมูลผู้เข้าพัก");
                    newListAll.add(row);
                }
            }
        } else {

            HashMap<String, Object> header = new HashMap<>();
            header.put("name", getString(R.string.Booking_Contact_Information));
            header.put("guest", newGuest);
            newListAll.add(header);
        }

        ListDataAllContact.addAll(newListAll);
        Hotel_Debug.out("ListDataAllContactContaint :: " + ListDataAllContact);

        // The summary and policy sections do not depend on the contact rows; the contact form is
        // built last, and CheckProfiles builds it only after writing the profile values into row
        // 0.
        iniDetailHotel();
        iniDataInformation();

        Hotel_Debug.out("ChackStatussHotel :: " + globalvariable.StatusLogin);
        if (globalvariable.StatusLogin) {
            CheckProfiles();
        } else {
            iniContactBook();
        }

        // Asks for the options menu to be rebuilt so it reflects the login state read above.
        supportInvalidateOptionsMenu();
    }

    /**
     * Guest rows hold only title, names, passport codes and smoking. getdataContact on a guest row
     * returns null for email, phone, special request or tick.
     */
    private HashMap<String, Object> createDataGuest() {
        HashMap<String, Object> newGuest = new HashMap<>();
        newGuest.put(TAG_TITLE_NAME, "Mr");
        newGuest.put(TAG_NAME, "");
        newGuest.put(TAG_LASTNAME, "");
        newGuest.put(TAG_COT, "");
        newGuest.put(TAG_COT_2A, "");
        newGuest.put(TAG_SMKOING, false);
        return newGuest;
    }

    /**
     * Unregisters the receiver registered in onCreate, so a later "UpdateLogin" broadcast cannot
     * reach a finished activity.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Clears the current form first, because the login receiver can call this method after the
     * form already exists. It then writes the saved profile into row 0 and rebuilds.
     */
    private void CheckProfiles() {
        JSONObject objProfilesDATAA = null;
        removeContact();

        objProfilesDATAA = prefs.loadDataJsonObject(this, "PROFILES_DATA");
        Hotel_Debug.out("objProfilesDATAA :: " + objProfilesDATAA);
        profilesModel = new Hotel_ModelProfiles(objProfilesDATAA);
        // A profile name containing anything other than ASCII letters is blanked; such a name
        // could not be typed into the letter-only name fields either.
        if (checkLanaguage(profilesModel.getFirstname())) {
            Firstname = profilesModel.getFirstname();
        } else {
            Firstname = "";
        }
        if (checkLanaguage(profilesModel.getLastname())) {
            Lastname = profilesModel.getLastname();
        } else {
            Lastname = "";
        }
        emailProfile = profilesModel.getEmail();
        // Writes title, names, country, smoking, email, phone and an empty special request into
        // row 0 before iniContactBook reads them back into the views.
        updateData(TAG_TITLE_NAME, 0, profilesModel.getTitlename());
        updateData(TAG_NAME, 0, Firstname);
        updateData(TAG_LASTNAME, 0, Lastname);
        updateData(TAG_COT, 0, profilesModel.getCountryId());
        updateData(TAG_SMKOING, 0, false);
        updateData(TAG_EMAIL, 0, profilesModel.getEmail());
        updateData(TAG_PHONE, 0, profilesModel.getMobileNumber());
        updateData(TAG_SpecialRequest, 0, "");
        iniContactBook();
    }

    /**
     * Counts the regex matches of single ASCII letters and compares the count with the input
     * length. For example, "John" has 4 of 4 and returns true, "Jo-hn" has 4 of 5 and returns
     * false, and "" has 0 of 0 and returns true.
     */
    private Boolean checkLanaguage(String _input) {
        Pattern p = Pattern.compile("[a-zA-Z]");
        Matcher m = p.matcher(_input);
        Hotel_Debug.out("INPUT :: " + _input.length());
        int i = 0;
        while (m.find()) {
            i++;
        }

        if (_input.length() == i) {
            Hotel_Debug.out("VALUE IS TRUE " + i + " : " + _input.length());
            return true;
        } else {
            Hotel_Debug.out("VALUE IS FALSE " + i + " : " + _input.length());
            return false;
        }
    }

    /**
     * Runs only when the Process button is tapped. It validates the fields and the names, and only
     * when both checks pass does it show the HUD and send the allocation request.
     */
    private void Submit() {
        hideKeyboard();
        Boolean checkAllText = true;
        // testValidity is called before the && check, so every field is tested and shows its own
        // error even after an earlier one has failed.
        for (FormEditText text : allTxtValid) {
            checkAllText = text.testValidity() && checkAllText;
        }
        Boolean checkName = true;
        // Walks the rows in order and stops at the first row whose first or last name is shorter
        // than two characters. For example, "A" fails with the name toast, and the last name of
        // later rows is not checked.
        for (int i = 1; i <= ListDataAllContact.size(); i++) {

            HashMap<String, Object> SUBlistDataAllContact = (HashMap<String, Object>) ListDataAllContact.get(i - 1);
            HashMap<String, Object> guest = (HashMap<String, Object>) SUBlistDataAllContact.get("guest");
            if (guest.get(TAG_NAME).toString() == "" || guest.get(TAG_NAME).equals(null) || (guest.get(TAG_NAME).toString().length() <= 1)) {
                String text = getString(R.string.Name_is_invalid);
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
                checkName = false;
                break;
            } else if (guest.get(TAG_LASTNAME).toString() == "" || guest.get(TAG_LASTNAME).equals(null) || (guest.get(TAG_LASTNAME).toString().length() <= 1)) {
                String text = getString(R.string.Lastname_is_invalid);
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
                checkName = false;
                break;
            }
        }

        if (checkAllText && checkName) {


            // The HUD stays up until an allocation callback or onStart dismisses it.
            hudLoad();
            APISearchHotelAvalible_HotelGOAPi hotelgoapi = new APISearchHotelAvalible_HotelGOAPi(Hotel_InformationRoom2.this);
            String roomid = globalvariable.SelectRoomTypeForBookV2.getIdRoomAvalible();
            String hoid = modelHotel.getId();

            // Both helpers read the same row list; the contact map provides the "Email" used in
            // the comparison below.
            ArrayList<HashMap<String, Object>> packGuestContact = Hotel_UtilPackingInformation.packBookingInformationForGuest(ListDataAllContact);
            HashMap<String, Object> contactDataEmail = Hotel_UtilPackingInformation.packBookingInformationForContact(ListDataAllContact);
            Hotel_Debug.out("ListDataAllContact :: " + ListDataAllContact);
            Hotel_Debug.out("contactDataEmail :: " + contactDataEmail.get("Email"));
            Hotel_Debug.out("packGuestContact :: " + packGuestContact);
            // Compares the profile email with the email entered for the contact, so a booking made
            // for a different email can still be stored as recent.
            if (globalvariable.StatusLogin) {
                String emailPro = profilesModel.getIdAccount();
                equalEmail = emailProfile.equals(contactDataEmail.get("Email"));

            }
            // Asynchronous; the result arrives in hotelAllocateFinish through the delegate passed
            // as this.
            hotelgoapi.hotelAllocate(this, globalvariable, roomid, packGuestContact, contactDataEmail);

        }


    }

    /**
     * Hides the soft keyboard only when some view has focus, since the window token comes from
     * that view.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Replaces mProgressHUD with a new HUD that uses this activity as its cancel listener.
     */
    public void hudLoad() {
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);
    }

    /**
     * Inflates the hotel summary card and fills in name, address, thumbnail, star image, dates,
     * room line, price and the optional important note.
     */
    private void iniDetailHotel() {
        View detail = factory.inflate(R.layout.hotel_row_hotel_descriptions_information, null);
        detailsview.addView(detail);

        TextView namehotel = (TextView) detail.findViewById(R.id.namehotelTxt);
        TextView address = (TextView) detail.findViewById(R.id.addresstxt);
        ImageView pathImg = (ImageView) detail.findViewById(R.id.thumImg);
        ImageView starrate = (ImageView) detail.findViewById(R.id.starrateImg);
        TextView checkinTxt = (TextView) detail.findViewById(R.id.checkinTxt);
        TextView checkoutTxt = (TextView) detail.findViewById(R.id.checkoutTxt);

        TextView datacheckin = (TextView) detail.findViewById(R.id.showDateCheckinTxt);
        TextView datacheckout = (TextView) detail.findViewById(R.id.showDateCheckoutTxt);
        TextView roomtype = (TextView) detail.findViewById(R.id.roomtypeTxt);
        TextView addon = (TextView) detail.findViewById(R.id.addonTxt);
        TextView vat = (TextView) detail.findViewById(R.id.vatTxt);
        TextView showprice = (TextView) detail.findViewById(R.id.priceTxt);
        TextView totaltxt = (TextView) detail.findViewById(R.id.totlalTxt);
        TextView showTotal = (TextView) detail.findViewById(R.id.pricetxt);

        covidLayout = (LinearLayout) detail.findViewById(R.id.covidLayout);
        covidText = (TextView) detail.findViewById(R.id.covidText);
        readMoreText = (TextView) detail.findViewById(R.id.readMoreText);

        namehotel.setText(modelHotel.getNameHotel());

        // The marquee only scrolls while the view is selected, single-line and horizontally
        // scrolling.
        namehotel.setSelected(true);
        namehotel.setSingleLine();
        namehotel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        namehotel.setHorizontallyScrolling(true);

        address.setText(modelHotel.getAddressfull());

        String urlimage = modelHotel.getPathThumpImage();
        // Shows the launcher icon until the thumbnail loads.
        Glide.with(getApplication()).load(urlimage).centerCrop().placeholder(R.mipmap.ic_launcher).into(pathImg);

        starrate.setImageResource(Hotel_Util.ImageStart(modelHotel.getStarRate()));

        checkinTxt.setText(getResources().getString(R.string.Check_in));
        checkoutTxt.setText(getResources().getString(R.string.Check_out));
        datacheckin.setText(Hotel_DateUtilities.formatDateDisplay("dd/MM/yyyy", globalvariable.DateCheckin));
        datacheckout.setText(Hotel_DateUtilities.formatDateDisplay("dd/MM/yyyy", (globalvariable.DateCheckOut)));

        // E.g. 2 rooms of a room named "Deluxe" show "2 x Deluxe".
        roomtype.setText(globalvariable.AmountRooms + " x " + globalvariable.SelectRoomTypeForBookV2.getRoomName());
        addon.setText(globalvariable.SelectRoomTypeForBookV2.getRoomType());

        vat.setText(R.string.Price_Incuded_VAT_Service_Charge);

        Double price = globalvariable.SelectRoomTypeForBookV2.getPrice();
        Hotel_Debug.out(globalvariable.myCurrency);
        String idCurrency = (String) globalvariable.myCurrency.get("ID");
        String code = (String) globalvariable.myCurrency.get("Currency");


        Integer.parseInt(idCurrency);
        String USDprice = RateCurency.change(price, "USD");
        String showPricechange = code + " " + USDprice;

        // getPriceCeil rounds up and groups digits, so a price of 1234.01 is shown as the code
        // followed by " 1,235"; the total shows the same string.
        ceilShowPrice = code + " " + getPriceCeil(price.toString());
        Hotel_Debug.out("ceilShowPrice:: " + ceilShowPrice);
        showprice.setText(ceilShowPrice);
        totaltxt.setText(getResources().getString(R.string.Total_Price));
        showTotal.setText(ceilShowPrice);

        // The note card is hidden when the note is empty, is the text "null", or the key is
        // missing, since getString then throws and the catch hides it.
        try {
            if (currentHotel.getString("important_note").equals("") || currentHotel.getString("important_note") == null || currentHotel.getString("important_note").equals("null")) {
                covidLayout.setVisibility(View.GONE);
            } else {
                covidLayout.setVisibility(View.VISIBLE);
                // Tags are stripped with removeHtml and four spaces are added in front as a
                // first-line indent.
                String indentedNote = "    " + removeHtml(currentHotel.getString("important_note"));
                Hotel_Debug.out("covidNote :: " + currentHotel.getString("important_note"));
                covidText.setText(indentedNote);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            covidLayout.setVisibility(View.GONE);
        }

        // Toggles the note between three lines ending with an ellipsis and unlimited lines.
        readMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readMoreStatue) {
                    Hotel_Debug.out("Clickkkkkk");
                    covidText.setMaxLines(3);
                    covidText.setEllipsize(TextUtils.TruncateAt.END);
                    readMoreStatue = false;
                } else {
                    covidText.setMaxLines(Integer.MAX_VALUE);
                    covidText.setEllipsize(null);
                    readMoreStatue = true;
                }
            }
        });
    }

    /**
     * Inflates the cancellation-policy card. When Hotel_Global already holds a policy from an
     * earlier screen it renders that; otherwise it fetches one.
     */
    private void iniDataInformation() {

        View detail = factory.inflate(R.layout.hotel_row_show_canfree, null);
        TextView titleTxt = (TextView) detail.findViewById(R.id.textView);
        TextView titleRemark = (TextView) detail.findViewById(R.id.headerTxt2);
        TextView canceTxt = (TextView) detail.findViewById(R.id.headerTxt);
        TextView conText = (TextView) detail.findViewById(R.id.textView2);
        LinearLayout remarkHearder = (LinearLayout) detail.findViewById(R.id.remarkHearder);
        LinearLayout remarkTextview = (LinearLayout) detail.findViewById(R.id.remarkTextview);

        TextView tv = (TextView) detail.findViewById(R.id.headerTxt);
        tv.setText(getResources().getString(R.string.Cancellation_policy));

        Hotel_Debug.out("ThisCaseeCancellation :: " + globalvariable.Cancellation);
        Hotel_Debug.out("ThisCaseeRemark :: " + globalvariable.remark);
        Hotel_Debug.out("RoomId Aetas :: " + globalvariable.SelectRoomTypeForBookV2.getIdRoomAvalible());
        // An empty cached policy means none has been fetched yet, or the last response had no
        // "cancellationPolicyDetail".
        if (globalvariable.Cancellation.equals("")) {
            Hotel_Debug.out("CASEEEEE1");
            // Note that onStart, which runs after onCreate, dismisses any HUD showing at that
            // point.
            hudLoad();
            // Argument order matters: titleTxt receives the cancellation lines and conText
            // receives the remark lines.
            GetCancellationPolicy(Hotel_InformationRoom2.this, globalvariable.SelectRoomTypeForBookV2.getRoomKeyAvalible(), titleTxt, conText, canceTxt, titleRemark, remarkHearder, remarkTextview);
        } else {
            Hotel_Debug.out("CASEEEEE2");
            SetBodyDescription(titleTxt, conText, canceTxt, titleRemark, remarkHearder, remarkTextview, globalvariable.Cancellation, globalvariable.remark);
        }

        // The card is added at once; on the fetch path, its text views are filled later when the
        // response arrives.
        detaildata.addView(detail);
    }

    /**
     * Fetches the policy for the room key in the user's currency and stores the cancellation and
     * remark arrays in Hotel_Global as JSON strings before rendering them.
     */
    public void GetCancellationPolicy(Context context, String roomid, TextView howMuch, TextView titleText, TextView canceTxt, TextView titleRemark, LinearLayout remarkHearder, LinearLayout remarkTextview) {
        String linkCancel = "https://api.travel-booking.example/api/hotel/roomsAvailable/cancellationPolicy?roomKey=" + roomid + "&preferredCurrency=" + globalvariable.myCurrency.get("Currency").toString();
        String strlang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        // Null, empty or single-space language settings fall back to English.
        if (strlang == null || strlang.equals("") || strlang.equals(" ")) {
            strlang = "en";
        }
        // Maps lower- or upper-case th, en, ja and ru to upper case and zh to "CN". Any other
        // value is sent unchanged, e.g. "ko" stays "ko".
        if (!strlang.equals("th") && !strlang.equals("TH")) {
            if (!strlang.equals("en") && !strlang.equals("EN")) {

                if (!strlang.equals("ja") && !strlang.equals("JA")) {
                    if (!strlang.equals("ru") && !strlang.equals("RU")) {
                        if (!strlang.equals("zh") && !strlang.equals("ZH")) {
                        } else
                            strlang = "CN";
                    } else
                        strlang = "RU";
                } else
                    strlang = "JA";

            } else
                strlang = "EN";
        } else
            strlang = "TH";

        // Connect and write time out after 10 seconds, and the read after 60.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
        Request request = new Request.Builder()
                .url(linkCancel)
                .get()
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", strlang)
                .build();

        // enqueue runs the callbacks on an OkHttp worker thread, which is why SetBodyDescription
        // posts its view changes with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            // A network failure leaves the card as inflated and the cache empty, so the next visit
            // fetches again.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                JSONObject respondresult = null;
                String myResponse = response.body().string();

                try {
                    respondresult = new JSONObject(myResponse);
                    Hotel_Debug.out("responseSearchFromGOAPICacel :: " + respondresult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A body that is not a JSON object stops here without touching the cache or the
                // views.
                if (respondresult == null) {
                    return;
                }

                JSONArray remarkList = null;
                try {
                    remarkList = respondresult.getJSONArray("remark");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A missing "remark" array is stored as "[]", which makes SetBodyDescription hide
                // the remark header and text.
                globalvariable.remark = remarkList != null ? remarkList.toString() : "[]";
                Hotel_Debug.out("remarkList :: " + globalvariable.remark);
                JSONArray cancelList = null;
                try {
                    // The cache is written only when "cancellationPolicyDetail" is present;
                    // otherwise the previous value stays, and the call below renders it.
                    cancelList = respondresult.getJSONArray("cancellationPolicyDetail");
                    globalvariable.Cancellation = cancelList.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Hotel_Debug.out("cancelList :: " + globalvariable.Cancellation);
                SetBodyDescription(howMuch, titleText, canceTxt, titleRemark, remarkHearder, remarkTextview, globalvariable.Cancellation, globalvariable.remark);


            }
        });

    }

    /**
     * cancellationJson is a JSON array of strings, joined as a dash list; for example, ["A","B"] becomes "-
     * A<br>- B". A JSONException in either block leaves that block's views as they were.
     */
    private void SetBodyDescription(TextView howMuch, TextView titleText, TextView canceTxt, TextView titleRemark, LinearLayout remarkHearder, LinearLayout remarkTextview, String cancellationJson, String remarkJson) {
        // text collects the cancellation lines and textRemark the remark lines, each starting with
        // "- ".
        String text = "";
        String textRemark = "";
        try {
            JSONArray respondCancelPolicy = new JSONArray(cancellationJson);

            for (int i = 0; i < respondCancelPolicy.length(); i++) {

                String cancelStr = respondCancelPolicy.getString(i);
                Hotel_Debug.out("respondCancelPolicy :: " + cancelStr);
                if (i == 0) {
                    text += "- " + respondCancelPolicy.getString(i);
                } else {
                    text += "<br>- " + respondCancelPolicy.getString(i);
                }


            }
            final String text_can = text;
            // Needed because this method also runs from the OkHttp callback thread, and views may
            // only be changed on the UI thread.
            Hotel_InformationRoom2.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    String text = "<font style='bold' color='#000000'>" + text_can + " </font>";
                    howMuch.setText(Html.fromHtml(text));

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // remarkJson is only logged; the remark list is read from globalvariable.remark, which both
        // callers pass as remarkJson. An empty remark array hides the remark header and body.
        try {

            Hotel_Debug.out("REMARKKKK :: " + remarkJson.length());
            if ((new JSONArray(globalvariable.remark)).length() != 0) {

                JSONArray respondCancelPolicyRemark = new JSONArray(globalvariable.remark);
                int remarkCount = respondCancelPolicyRemark.length();

                for (int i = 0; i < respondCancelPolicyRemark.length(); i++) {

                    String remarkStr = respondCancelPolicyRemark.getString(i);

                    if (i == 0) {
                        textRemark += "- " + respondCancelPolicyRemark.getString(i);
                    } else {
                        textRemark += "</br>- " + respondCancelPolicyRemark.getString(i);
                    }

                    Hotel_Debug.out("respondCancelPolicyRemark :: " + textRemark);

                }

                final String text_can_remark = textRemark;
                Hotel_InformationRoom2.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The remark header text is set only when there is at least one remark.
                        titleRemark.setText(getResources().getString(R.string.alert));
                        titleText.setText(Html.fromHtml("<font style='bold' color='#000000'>" + text_can_remark + " </font>"));


                    }
                });

            } else {
                // With no remarks, both the remark header and the remark text container are
                // hidden.
                Hotel_InformationRoom2.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        remarkHearder.setVisibility(View.GONE);
                        remarkTextview.setVisibility(View.GONE);


                    }

                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one floating-label text field. The label is hidden until focus or text; the validator
     * and input filter depend on tagname; each edit is written into row tagID.
     */
    private View createInputTextView(String labelTxt, String valueTxt, String hintTxt, int intType, String errMsg, String tagname, int tagID) {
        String label = labelTxt;
        View inputtext = factory.inflate(R.layout.hotel_row_text_input_data, null);
        final TextView name = (TextView) inputtext.findViewById(R.id.titleTxtHit);
        name.setText(label);

        TypefaceUtil.overrideFonts(this, inputtext);

        final FormEditText txtInput = (FormEditText) inputtext.findViewById(R.id.txtinput);
        // The initial text is set before the TextWatcher is attached, so filling in a stored value
        // does not call updateData.
        txtInput.setText(valueTxt);
        txtInput.setHint(hintTxt);
        name.setVisibility(View.INVISIBLE);
        txtInput.setInputType(intType);

        // Email gets an email validator; phone gets a phone validator plus a digits-only filter;
        // every other tag (name and last name) gets a person-name validator plus an
        // ASCII-letters-only filter.
        if (tagname.equals(TAG_EMAIL)) {
            txtInput.addValidator(new OrValidator(errMsg, new EmailValidator(null)));
        } else if (tagname.equals(TAG_PHONE)) {
            txtInput.addValidator(new OrValidator(errMsg, new PhoneValidator(null)));
            txtInput.setFilters(new InputFilter[]{new InputFilter() {
                public CharSequence filter(CharSequence src, int start, int end,
                                           Spanned dst, int dstart, int dend) {
                    // An empty source is what a deletion produces, so it is passed through and
                    // backspace keeps working.
                    if (src.equals("")) { // for backspace
                        return src;
                    }
                    // The whole inserted chunk must be digits. A pasted "12 34" is rejected as a
                    // unit, a toast is shown and "" is returned, so nothing is inserted.
                    if (src.toString().matches("[0-9]+")) {
                        return src;
                    }
                    String message = getResources().getString(R.string.alert_putInt);
                    Toast.makeText(Hotel_InformationRoom2.this, message, Toast.LENGTH_SHORT).show();
                    return "";
                }
            }
            });
        } else {
            txtInput.addValidator(new OrValidator(errMsg, new PersonNameValidator(null)));
            txtInput.setFilters(new InputFilter[]{new InputFilter() {
                public CharSequence filter(CharSequence src, int start, int end,
                                           Spanned dst, int dstart, int dend) {
                    if (src.equals("")) { // for backspace
                        return src;
                    }
                    // Spaces, hyphens and accented letters fail this pattern, so names like "Ann
                    // Lee" cannot be typed or pasted into these fields.
                    if (src.toString().matches("[a-zA-Z]+")) {
                        return src;
                    }

                    if (src.length() > 0) {
                        String message = getResources().getString(R.string.alert_ontification);
                        Toast.makeText(Hotel_InformationRoom2.this, message, Toast.LENGTH_SHORT).show();
                    }
                    return "";
                }
            }
            });
        }
        // Keeps the model in step with each keystroke, so rebuilding the form shows the typed text
        // again.
        txtInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                updateData(tagname, tagID, s.toString());
            }
        });

        // On focus, the label shows and the hint clears. On blur, the label stays only if text was
        // entered, and the hint is restored.
        txtInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                Hotel_Debug.out("txtInput:::" + txtInput.getText());
                if (hasFocus) {
                    name.setVisibility(View.VISIBLE);
                    txtInput.setHint("");

                } else {
                    Hotel_Debug.out("inputText.getText().length():" + txtInput.getText().length());
                    if (txtInput.getText().length() > 0) {
                        name.setVisibility(View.VISIBLE);

                    } else {
                        name.setVisibility(View.INVISIBLE);
                    }
                    txtInput.setHint(hintTxt);


                }
            }
        });

        // Registers the field for Submit's validity pass; removeContact empties the list before
        // each rebuild.
        allTxtValid.add(txtInput);
        return inputtext;
    }

    /**
     * FormEditTexts of the form as currently built; a rebuild clears it and adds the new fields,
     * so stale fields are not validated.
     */
    private ArrayList<FormEditText> allTxtValid = new ArrayList<>();

    /**
     * Two-button Mr/Ms selector. Index 0 writes "Mr" and index 1 writes "Ms" into row tagID.
     */
    private View createTitleView(String labelTxt, String valueTxt, String tagname, int tagID) {
        View TitleView = factory.inflate(R.layout.hotel_row_titlename, null);
        TextView titleLabel = (TextView) TitleView.findViewById(R.id.titleLabel);
        titleLabel.setText(labelTxt);

        SegmentedButton staRate = (SegmentedButton) TitleView.findViewById(R.id.segmentedtitlename);
        staRate.addButtons(getResources().getString(R.string.Mr), getResources().getString(R.string.Ms));
        // Any stored value other than "Ms" shows Mr as pushed, but the model keeps its value until
        // a button is tapped.
        if (valueTxt.equals(TAGMR)) {
            staRate.setPushedButtonIndex(0);
        } else if (valueTxt.equals(TAGMRS)) {
            staRate.setPushedButtonIndex(1);
        } else {
            staRate.setPushedButtonIndex(0);
        }
        staRate.setOnClickListener(new SegmentedButton.OnClickListenerSegmentedButton() {
            String mainidTitleName = "";

            @Override
            public void onClick(int index) {

                if (index == 0) {
                    mainidTitleName = TAGMR;
                } else if (index == 1) {
                    mainidTitleName = TAGMRS;
                }
                updateData(tagname, tagID, mainidTitleName);
            }
        });
        return TitleView;
    }

    /**
     * Resolves the stored country code to a display name and flag, then appends the country row
     * directly to detailscontactdetail rather than returning it.
     */
    private void createCotView(String valueTxt, Object objCountry, String tagname, int tagID) {
        String label = valueTxt;
        Hotel_Debug.out("objCountry :: " + objCountry);
        String countryCode = (String) objCountry;
        String countryname = "";
        int flag = R.drawable.passport_icon_hd;
        // An empty code, or one not found in CountryOfPassportList, keeps the generic passport
        // icon and an empty name.
        if (!countryCode.equals("")) {
            Hotel_Debug.out("COULNTRY LIST" + globalvariable.CountryOfPassportList);
            HashMap<String, Object> cot = Hotel_Util.getCountofPassport(globalvariable.CountryOfPassportList, countryCode);
            if (cot != null) {
                countryname = (String) cot.get("name");
                String code2A = (String) cot.get("iso_code_3a");
                String lowerCode = code2A.toLowerCase();
                // The flag drawable name is the lower-cased "iso_code_3a" value plus "_hd", e.g.
                // "XYZ" gives "xyz_hd".
                flag = Hotel_Util.getDrawableImage(this, lowerCode + "_hd");
            }

        }

        // The label doubles as the hint, so an empty country shows the label text in the field.
        View cot = createInputContryOfPassport(label, countryname, label, flag, countryCode, tagname, tagID);
        detailscontactdetail.addView(cot);
    }

    /**
     * Builds the country row. Its FormEditText only displays the name, while the value stored in
     * the model is the code that comes back from the picker.
     */
    private View createInputContryOfPassport(String labelTxt, String valueTxt, String hintTxt, int imgFlag, String idCOuntry, String tagname, int tagID) {
        String label = labelTxt;
        View cot = factory.inflate(R.layout.hotel_row_selectcot, null);
        TextView name = (TextView) cot.findViewById(R.id.titleLabel);
        name.setText(label);
        TypefaceUtil.overrideFonts(this, cot);

        FormEditText countryIn = (FormEditText) cot.findViewById(R.id.cotname);
        countryIn.setText(valueTxt);
        countryIn.setHint(hintTxt);
        // Included in the Submit validity pass like the typed fields.
        allTxtValid.add(countryIn);

        ImageView flag = (ImageView) cot.findViewById(R.id.flagicon);
        flag.setImageResource(imgFlag);

        RelativeLayout selectcot = (RelativeLayout) cot.findViewById(R.id.seecectcot);
        selectcot.setTag(tagID);
        // Records which row opened the picker in tagSelect, because onActivityResult only receives
        // the chosen codes, not the row.
        selectcot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                tagSelect = tagID;
                Hotel_Debug.out("Stage se;ect " + tagSelect + "   " + tagID + " BUTTON TAH " + v.getTag());
                Hotel_Debug.out("CodeCountry ::: " + idCOuntry);
                Intent i = new Intent(Hotel_InformationRoom2.this, Hotel_ListViewCountryPaasport.class);
                i.putExtra("CodeCountry", idCOuntry);
                startActivityForResult(i, REQUEST_CODE);
            }
        });
        return cot;
    }

    /**
     * Applies a country chosen in the picker to the row saved in tagSelect.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a RESULT_OK reply to REQUEST_CODE with a non-empty "updatecountry" is applied;
        // cancelling the picker changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                if (data.hasExtra("updatecountry")) {
                    String result = data.getExtras().getString("updatecountry");
                    resultCode2A = data.getExtras().getString("updatecountryCode2A");
                    Hotel_Debug.out("resultCode2A :: " + resultCode2A);
                    if (result != null) {
                        if (result.length() > 0) {
                            Hotel_Debug.out("TAG =" + tagSelect + "  CODE COUNTRY " + result + "  CODE COUNTRY2A " + resultCode2A);

                            // Stores both the code and its two-letter form in the same row.
                            updateData(TAG_COT, tagSelect, result);
                            updateData(TAG_COT_2A, tagSelect, resultCode2A);
                            // A full rebuild refreshes the flag and name; the other fields keep
                            // their text because iniContactBook reads them back from the model.
                            removeContact();
                            iniContactBook();
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds a switch whose state is written into row tagID as a Boolean on each change.
     */
    private View createToggle(String labelTxt, Boolean checked, String tagname, int tagID) {
        String label = labelTxt;
        View detail = factory.inflate(R.layout.hotel_row_switch, null);
        TextView name = (TextView) detail.findViewById(R.id.titleLabel);
        name.setText(label);

        Switch toggle = (Switch) detail.findViewById(R.id.switchToggle);
        toggle.setChecked(checked);

        toggle.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isOn) {
                updateData(tagname, tagID, isOn);
                Hotel_Debug.out(isOn);
            }
        });

        return detail;
    }

    /**
     * Builds the special-request field. It is not added to allTxtValid, so Submit never validates
     * it.
     */
    private View createSpecialRequest(String labelTxt, String valueTxt, String tagname, int tagID) {
        Hotel_Debug.out("createSpecialRequest :");
        View SPview = factory.inflate(R.layout.hotel_row_specialrequest, null);

        final TextView titleLabel = (TextView) SPview.findViewById(R.id.titleLabel);
        final TextView labelReq = (TextView) SPview.findViewById(R.id.labelReq);
        labelReq.setVisibility(View.INVISIBLE);
        TypefaceUtil.overrideFonts(this, SPview);
        titleLabel.setText(labelTxt);
        titleLabel.setVisibility(View.GONE);

        final EditText special = (EditText) SPview.findViewById(R.id.special);
        special.setHint(labelTxt);
        special.setText(valueTxt);
        String strSpecialRequests = special.getText().toString();
        // Writes the initial text into the model at once, so the key holds a string even if the
        // field is never edited.
        updateData(tagname, tagID, strSpecialRequests);

        special.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                Log.d("CharSequence  tagname " + tagname, s.toString());
                Hotel_Debug.out("SpecialRequesttag :: " + tagname);
                Hotel_Debug.out("SpecialRequesttagID :: " + tagID);
                Hotel_Debug.out("SpecialRequests.toString :: " + s.toString());
                updateData(tagname, tagID, s.toString());
            }
        });

        // Same floating-label behaviour as createInputTextView, except that the hint restored on
        // blur is the Special_Request string.
        special.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                Hotel_Debug.out("txtInput:::" + special.getText());
                if (hasFocus) {
                    labelReq.setVisibility(View.VISIBLE);
                    special.setHint("");

                } else {
                    Hotel_Debug.out("inputText.getText().length():" + special.getText().length());
                    if (special.getText().length() > 0) {
                        labelReq.setVisibility(View.VISIBLE);

                    } else {
                        labelReq.setVisibility(View.INVISIBLE);
                    }
                    special.setHint(getString(R.string.Special_Request));


                }
            }
        });

        return SPview;
    }

    /**
     * Builds the tick box on row 0. With one room, it adds or removes a guest section; with
     * several rooms, it copies the contact's details into the first guest.
     */
    private View createCheckbox(String labelTxt, Boolean checked, String tagname, int tagID) {
        String label = labelTxt;
        View ckboxView = factory.inflate(R.layout.hotel_row_checkbox, null);
        TypefaceUtil.overrideFonts(this, ckboxView);
        CheckBox ckbox = (CheckBox) ckboxView.findViewById(R.id.ckbox);

        ckbox.setText(label);
        // setChecked runs before the listener is attached, so restoring the stored state during a
        // rebuild does not add or remove rows again.
        ckbox.setChecked(checked);
        ckbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateData(tagname, tagID, isChecked);
                if (isChecked) {
                    // With one room, ticking appends a blank "Guest Information 1" row at index 1
                    // and rebuilds. The scroll is posted so it runs after the new views are laid
                    // out.
                    if (globalvariable.AmountRooms == 1) {

                        HashMap<String, Object> newGuest = createDataGuest();
                        HashMap<String, Object> row = new HashMap<>();
                        row.put("name", getResources().getString(R.string.Guest_Information) + " 1");
                        row.put("guest", newGuest);
                        ListDataAllContact.add(row);
                        removeContact();
                        iniContactBook();
                        scrollViewMain.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollViewMain.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                    } else {
                        // With several rooms, ticking copies title, names, both country codes and
                        // smoking from row 0 into row 1 and rebuilds, overwriting what was typed
                        // for that guest.
                        updateData(TAG_TITLE_NAME, 1, getdataContact(TAG_TITLE_NAME, 0));
                        updateData(TAG_NAME, 1, getdataContact(TAG_NAME, 0));
                        updateData(TAG_LASTNAME, 1, getdataContact(TAG_LASTNAME, 0));
                        updateData(TAG_COT, 1, getdataContact(TAG_COT, 0));
                        updateData(TAG_COT_2A, 1, getdataContact(TAG_COT_2A, 0));
                        updateData(TAG_SMKOING, 1, getdataContact(TAG_SMKOING, 0));
                        removeContact();
                        iniContactBook();
                    }
                } else {
                    // Remove Value

                    if (globalvariable.AmountRooms == 1) {
                        // With one room, unticking drops the last row, which is the guest row
                        // added on ticking; with several rooms, unticking leaves row 1 as it is.
                        int lastPosition = ListDataAllContact.size() - 1;
                        ListDataAllContact.remove(lastPosition);
                        removeContact();
                        iniContactBook();
                    }

                }
            }
        });


        return ckboxView;
    }

    /**
     * Must run before iniContactBook; otherwise the form's views and its FormEditText list would
     * be doubled.
     */
    private void removeContact() {
        allTxtValid.clear();
        detailscontactdetail.removeAllViewsInLayout();
        detailscontact.removeAllViewsInLayout();
    }

    /**
     * Returns the raw stored value, or null when the key is absent; callers cast it themselves.
     */
    private Object getdataContact(String tagname, int tagID) {
        HashMap<String, Object> SUBlistDataAllContact = (HashMap<String, Object>) ListDataAllContact.get(tagID);
        HashMap<String, Object> guest = (HashMap<String, Object>) SUBlistDataAllContact.get("guest");
        return guest.get(tagname);
    }

    /**
     * Rebuilds the whole form from ListDataAllContact, one section per row, passing each row's
     * index as the tagID its listeners will write to.
     */
    private void iniContactBook() {

        for (int i = 0; i < ListDataAllContact.size(); i++) {

            HashMap<String, Object> SUBlistDataAllContact = (HashMap<String, Object>) ListDataAllContact.get(i);
            String headerTxt = (String) SUBlistDataAllContact.get("name");

            // Both header layouts are inflated on each pass, but only one is added: the contact
            // header for row 0 and the plain header for guests.
            View name = factory.inflate(R.layout.hotel_row_header, null);
            View lname = factory.inflate(R.layout.hotel_row_header_contact, null);
            TextView tv = (TextView) name.findViewById(R.id.headerTxt);
            tv.setText(headerTxt);

            TextView tvl = (TextView) lname.findViewById(R.id.headerTxt);
            tvl.setText(headerTxt);
            HashMap<String, Object> guest = (HashMap<String, Object>) SUBlistDataAllContact.get("guest");
            // Row 0 gets the full contact set; guest rows get only title, names, country and
            // smoking.
            if (i == 0) {
                detailscontact.addView(lname);
                View titleName = createTitleView(getResources().getString(R.string.Title_Name), (String) guest.get(TAG_TITLE_NAME), TAG_TITLE_NAME, i);
                detailscontactdetail.addView(titleName);
                View Name = createInputTextView(getResources().getString(R.string.Name), (String) guest.get(TAG_NAME), getString(R.string.Name), InputType.TYPE_CLASS_TEXT, "Please input alphabet characters only.", TAG_NAME, i);
                detailscontactdetail.addView(Name);
                View LastName = createInputTextView(getResources().getString(R.string.LastName), (String) guest.get(TAG_LASTNAME), getString(R.string.LastName), InputType.TYPE_CLASS_TEXT, "Please input alphabet characters only.", TAG_LASTNAME, i);
                detailscontactdetail.addView(LastName);
                View Email = createInputTextView(getResources().getString(R.string.Email), (String) guest.get(TAG_EMAIL), getString(R.string.Email), InputType.TYPE_CLASS_TEXT, "Please enter a valid email address.", TAG_EMAIL, i);
                detailscontactdetail.addView(Email);
                View Phone = createInputTextView(getResources().getString(R.string.Phone), (String) guest.get(TAG_PHONE), getString(R.string.Phone), InputType.TYPE_CLASS_PHONE, "Please input numeric characters only.", TAG_PHONE, i);
                detailscontactdetail.addView(Phone);
                createCotView(getResources().getString(R.string.Country_of_passport), guest.get(TAG_COT), TAG_COT, i);
                View smoking = createToggle(getResources().getString(R.string.Smoking_Preference), (Boolean) guest.get(TAG_SMKOING), TAG_SMKOING, i);
                detailscontactdetail.addView(smoking);
                String tickname = "";
                // With several rooms, the tick box is labelled with the Specia_requests string;
                // with one room, with the hotel_for_someone_else string.
                if (globalvariable.AmountRooms > 1) {
                    tickname = getResources().getString(R.string.Specia_requests);
                } else {
                    tickname = getResources().getString(R.string.hotel_for_someone_else);
                }

                View specialRequest = createSpecialRequest(getString(R.string.Special_Request), (String) guest.get(TAG_SpecialRequest), TAG_SpecialRequest, i);
                detailscontactdetail.addView(specialRequest);
                View checkboxsomeone = createCheckbox(tickname, (Boolean) guest.get(TAG_TICK), TAG_TICK, i);
                detailscontactdetail.addView(checkboxsomeone);


            } else {
                detailscontactdetail.addView(name);
                View titleName = createTitleView(getString(R.string.Title_Name), (String) guest.get(TAG_TITLE_NAME), TAG_TITLE_NAME, i);
                detailscontactdetail.addView(titleName);
                View Name = createInputTextView(getString(R.string.Name), (String) guest.get(TAG_NAME), getString(R.string.Name), InputType.TYPE_CLASS_TEXT, "Please input alphabet characters only.", TAG_NAME, i);
                detailscontactdetail.addView(Name);
                View LastName = createInputTextView(getString(R.string.LastName), (String) guest.get(TAG_LASTNAME), getString(R.string.LastName), InputType.TYPE_CLASS_TEXT, "Please input alphabet characters only.", TAG_LASTNAME, i);
                detailscontactdetail.addView(LastName);
                createCotView(getString(R.string.Country_of_passport), guest.get(TAG_COT), TAG_COT, i);
                View smoking = createToggle(getResources().getString(R.string.Smoking_Preference), (Boolean) guest.get(TAG_SMKOING), TAG_SMKOING, i);
                detailscontactdetail.addView(smoking);
            }

        }
    }

    /**
     * Stores valueUpdate under tagname in row tagID's guest map. A tagID outside the list throws
     * IndexOutOfBoundsException.
     */
    private void updateData(String tagname, int tagID, Object valueUpdate) {

        Hotel_Debug.out(tagname + "  " + tagID + " " + valueUpdate);
        HashMap<String, Object> SUBlistDataAllContact = (HashMap<String, Object>) ListDataAllContact.get(tagID);
        Hotel_Debug.out(SUBlistDataAllContact);
        HashMap<String, Object> guest = (HashMap<String, Object>) SUBlistDataAllContact.get("guest");
        Hotel_Debug.out(guest);
        // Each branch does the same put, so every tag is stored as given, Boolean or String.
        if (tagname.equals(TAG_SMKOING) || tagname.equals(TAG_TICK)) {
            guest.put(tagname, valueUpdate);

        } else if (tagname.equals(TAG_COT)) {
            guest.put(tagname, valueUpdate);

        } else {
            guest.put(tagname, valueUpdate);
        }
        // The guest map is already held by the row, and the row by the list, so these two writes
        // put back the same objects.
        SUBlistDataAllContact.put("guest", guest);
        ListDataAllContact.set(tagID, SUBlistDataAllContact);
        Hotel_Debug.out(ListDataAllContact);

    }

    /**
     * Returns true without adding any items here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Home shows the leave dialog; the action item logs out when logged in and otherwise opens the
     * login screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                alertExit();
                return true;
            case R.id.actionmenu:
                if (globalvariable.StatusLogin) {
                    logout();
                } else {
                    login();
                }

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes to the leave-confirmation dialog here and in onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            alertExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        alertExit();
    }

    /**
     * Only starts the login screen; the form is refilled later, when the "UpdateLogin" receiver
     * runs CheckProfiles.
     */
    private void login() {
        Intent i = new Intent(Hotel_InformationRoom2.this, LoginViewActivity.class);
        startActivity(i);

    }

    /**
     * Asks for confirmation before clearing the login state. Cancel does nothing.
     */
    private void logout() {
        AlertDialog.Builder alertUser = new AlertDialog.Builder(Hotel_InformationRoom2.this);
        alertUser.setCancelable(false);
        alertUser.setTitle(null);
        alertUser.setMessage(getString(R.string.Logout) + " ?");
        alertUser.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertUser.setPositiveButton(getString(R.string.Logout), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the flight history, the login flag (in memory and saved), and the saved
                // profile; the values already in the form stay as filled.
                Flights_FileConfix.flight_history_data = null;
                globalvariable.StatusLogin = false;
                prefs.saveDataBoolean(Hotel_InformationRoom2.this, false, "StatusLogin");
                prefs.saveDataObject(Hotel_InformationRoom2.this, null, "PROFILES_DATA");

                // Tells other screens through an "updateLnag" broadcast, then refreshes this menu.
                Intent intent = new Intent("updateLnag");
                LocalBroadcastManager.getInstance(Hotel_InformationRoom2.this).sendBroadcast(intent);
                invalidateOptionsMenu();
            }
        });

        alertUser.show();
    }


    /**
     * Shows the leave confirmation with TAGEXIT as its tag and hides the keyboard.
     */
    private void alertExit() {
        String title = null, mess = getString(R.string.You_d_like_to_leave_this_page), left = getString(R.string.Cancel), right = getString(R.string.OK);
        popupTwoButton(TAGEXIT, title, mess, left, right);
        hideKeyboard();

    }

    /**
     * Two-button dialog that touching outside cannot dismiss. The left button only closes it.
     */
    private void popupTwoButton(final int tags, String title, String mess, String left, String right) {
        final AlertDialog.Builder alertbox = new AlertDialog.Builder(Hotel_InformationRoom2.this);
        alertbox.setCancelable(false); // ไมให้กดข้างนอกแล้วหาย
        alertbox.setTitle(title);
        alertbox.setMessage(mess);
        alertbox.setNegativeButton(left, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        alertbox.setPositiveButton(right, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only the exit tag finishes the activity; other tags just close the dialog.
                if (tags == TAGEXIT) {
                    finish();
                }
            }
        });

        alertbox.show();
    }

    /**
     * One-button dialog. With tag 1, pressing the button sends an "UPDATECATERIA" broadcast and
     * finishes; with other tags, it only closes the dialog.
     */
    public void popup(String titles, String mess, final int tags, String title) {
        final AlertDialog.Builder alertbox = new AlertDialog.Builder(Hotel_InformationRoom2.this);
        alertbox.setCancelable(false); // ไมให้กดข้างนอกแล้วหาย
        alertbox.setTitle(titles);
        alertbox.setMessage(mess);
        alertbox.setPositiveButton(title, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (tags == 1) {
                    Intent intent = new Intent("UPDATECATERIA");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    finish();
                }

            }
        });
        alertbox.show();
    }

    /**
     * Refills the form from the saved profile and refreshes the menu when "UpdateLogin" is
     * broadcast.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CheckProfiles();
            supportInvalidateOptionsMenu();
        }
    };

    /**
     * Cancelling the progress HUD has no effect of its own.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }


    /**
     * Booking-delegate result. "Status" must be a Boolean and, on success, "Data" a JSONObject;
     * the row list is stored globally before either branch.
     */
    @Override
    public void AllocateFinish(HashMap<String, Object> resultDataAllocateFinish) {
        Boolean thisstatus = (Boolean) resultDataAllocateFinish.get("Status");
        globalvariable.BookingPackContact = ListDataAllContact;
        Hotel_Debug.out("BookingPackContact2 :: " + globalvariable.BookingPackContact);
        if (thisstatus) {
            mProgressHUD.dismiss();

            JSONObject jsAlloResponse = (JSONObject) resultDataAllocateFinish.get("Data");
            new ToNextView().execute(jsAlloResponse);

        } else {
            mProgressHUD.dismiss();
            String messageErro = (String) resultDataAllocateFinish.get("Code");
            String txtStatus = getString(R.string.Allocate_Booking);
            // Code "1" uses popup tag 1, which sends "UPDATECATERIA" and closes this screen; any
            // other code leaves the user on the form.
            if (messageErro.equals("1")) {
                popup(null, txtStatus, 1, getString(R.string.Done));
            } else {
                popup(null, txtStatus, 0, getString(R.string.Done));
            }
        }
    }

    /**
     * Allocation result from hotelAllocate. On success it saves the booking number and opens the
     * confirmation screen; otherwise it shows a dialog or opens the no-internet screen.
     */
    @Override
    public void hotelAllocateFinish(final HashMap<String, Object> resultDataAllocateFinish) {

        globalvariable.BookingPackContact = ListDataAllContact;
        Hotel_Debug.out("resultDataAllocateFinish :: " + resultDataAllocateFinish);
        // Compared as text, so a Boolean true or the string "true" both count as success.
        if (resultDataAllocateFinish.get("Status").toString().equals("true")) {

            JSONObject jsAlloResponse = null;
            String dataBook = null;
            String bokid = null;

            // "Data" is parsed from its string form here, and the same value is cast to JSONObject
            // below.
            dataBook = resultDataAllocateFinish.get("Data").toString();
            try {
                jsAlloResponse = new JSONObject(dataBook);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // A booking number of "0" is treated as a failed allocation, and the server's
                // "message" is shown in a dialog.
                if (jsAlloResponse.getString("bookingInternalNo").equals("0")) {
                    mProgressHUD.dismiss();
                    final String errorMsg = jsAlloResponse.getString("message");
                    Hotel_InformationRoom2.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            popup(null, errorMsg, 0, getString(R.string.Done));
                        }

                    });
                } else {
                    // The else branch reads "Data" as a JSONObject directly, so it must be a
                    // JSONObject here.
                    JSONObject jsAlloResponse2 = (JSONObject) resultDataAllocateFinish.get("Data");
                    Hotel_Debug.out("jsAlloResponse :: " + jsAlloResponse2);
                    Hotel_Debug.out("jsAlloResponseBookingNum :: " + jsAlloResponse2.getString("bookingInternalNo"));
                    bokid = jsAlloResponse2.getString("bookingInternalNo");

                    // The number is saved as recent for guests, and for logged-in users only when
                    // the contact email differs from the profile email.
                    if (!globalvariable.StatusLogin) {
                        prefsBookingNum.saveRecentData(getApplicationContext(), recentList, bokid, "RECENT_BOOKING_HOTEL");
                        Hotel_Debug.out("prefsprefsprefs:" + prefs);
                    } else {
                        if (!equalEmail) {
                            prefsBookingNum.saveRecentData(getApplicationContext(), recentList, bokid, "RECENT_BOOKING_HOTEL");
                            Hotel_Debug.out("prefsprefsprefs: b:" + prefs);
                        }
                    }
                    Hotel_Debug.out("recentListHotel :: " + recentList);

                    // Global_HistoryConfix.BookingNum is set to "" when there is no number, so it
                    // is never null.
                    if (bokid == null) {
                        Global_HistoryConfix.BookingNum = "";
                    } else {
                        Global_HistoryConfix.BookingNum = bokid;
                    }
                    Hotel_Debug.out("BookingNumHotel :: " + Global_HistoryConfix.BookingNum);

                    // Opens the confirmation screen with the allocation response as a JSON string
                    // extra.
                    new ToNextView().execute(jsAlloResponse2);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            mProgressHUD.dismiss();
            String messageErro = (String) resultDataAllocateFinish.get("Code");
            final String txtStatus = getString(R.string.Allocate_Booking);
            Hotel_Debug.out("errorMsgAllo :: " + txtStatus);
            // Code "0" shows the Allocate_Booking message with tag 0. Code "2" opens the
            // no-internet screen. Other codes only dismiss the HUD.
            if (messageErro.equals("0")) {
                Hotel_InformationRoom2.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        popup(null, txtStatus, 0, getString(R.string.Done));
                    }

                });
            } else if (messageErro.equals("2")) {
                // The HUD is dismissed again here and the field cleared, after the dismiss at the
                // top of this branch.
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                    mProgressHUD = null;
                }
                startActivity(new Intent(getApplicationContext(), No_internet.class));
            }
        }
    }

    /**
     * These search-delegate callbacks have no effect on this screen.
     */
    @Override
    public void hotelRoomsAvailableFinish(HashMap<String, Object> resultDataRoomsAvailableFinish) {

    }

    @Override
    public void hotelSearchFromLatLongFinish(HashMap<String, Object> resultDataSearchFromLatLongFinish) {

    }

    @Override
    public void hotelbookingPayAtHotelFinish(HashMap<String, Object> responseBookingHotel) {

    }

    /**
     * Parses a number string with US separators, rounds it up to a whole number and formats it
     * with thousands grouping, e.g. "1234.01" gives "1,235". An unparsable string leaves 0 and
     * gives "0".
     */
    public String getPriceCeil(String showPrice) {
        Hotel_Debug.out("getPriceCeilRussia :: " + showPrice);
        final DecimalFormat df2 = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        df2.applyPattern("###,###,##0.00");

        Double myNum = 0.0;
        try {

            // parse reads as far as it can, so "12.5abc" yields 12.5; a ParseException only occurs
            // when nothing at the start is a number.
            Number num = df2.parse(showPrice);
            Hotel_Debug.out("numCeil::" + num);
            myNum = num.doubleValue();
            Hotel_Debug.out("resultPriceCeil::" + myNum);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String formattedNumber = "";
        String showPrices = "";
        int wholePrice = 0;
        try {
            // Math.ceil rounds up, so 99.01 becomes 100; casting a double above Integer.MAX_VALUE
            // to int gives Integer.MAX_VALUE.
            int toInt = (int) Math.ceil(myNum);
            showPrices = String.valueOf(toInt);
            wholePrice = Integer.parseInt(showPrices);

            // decim uses the US default number format, which groups digits with commas, so 1234567
            // formats as "1,234,567".
            DecimalFormat decim = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
            df2.applyPattern("#,###");
            formattedNumber = decim.format(wholePrice);

            Hotel_Debug.out("showPriceshowPrice:: b:" + showPrices);
            Hotel_Debug.out("showPricemyNum::" + wholePrice);
            Hotel_Debug.out("formattedNumber::" + formattedNumber);

            return formattedNumber;

        } catch (NumberFormatException e) {
            Hotel_Debug.out("showPriceshowPrice:: catch");
        }


        return formattedNumber;
    }


    /**
     * Returns the MD5 digest of s's bytes in the platform default charset as 32 lowercase hex
     * characters, or "" if MD5 is unavailable.
     */
    public static final String md5(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuilder bstringBuffer = new StringBuilder();
            for (byte b : messageDigest) {
                // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"), and the loop
                // pads single digits, e.g. 10 becomes "0a".
                String h = Integer.toHexString(0xFF & b);
                while (h.length() < 2)
                    h = "0" + h;
                bstringBuffer.append(h);
            }
            return bstringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Dismisses any showing HUD and clears the field on each start, including the first start
     * right after onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if ((mProgressHUD != null) && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = null;

    }

    /**
     * Starts the confirmation screen with the allocation response; nothing is done after the task
     * finishes.
     */
    private class ToNextView extends AsyncTask<JSONObject, Void, Void> {

        Intent i;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The intent is created in onPreExecute on the calling thread, and doInBackground only
            // adds the extra and starts it.
            i = new Intent(Hotel_InformationRoom2.this, Hotel_ConfirmBookingRoom2.class);
        }

        @Override
        protected Void doInBackground(JSONObject... params) {

            Hotel_Debug.out("paramsBackGround :: " + params[0]);
            JSONObject jsAlloResponse = params[0];
            Hotel_Debug.out("paramsBackGroundyy :: " + jsAlloResponse.toString());
            // The response is passed as a JSON string under "Data" for Hotel_ConfirmBookingRoom2
            // to parse.
            i.putExtra("Data", jsAlloResponse.toString());
            startActivity(i);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /**
     * Strips tags such as "<b>Note</b>" to "Note". A tag left open at a line end is removed up to
     * that newline. The text up to and including the first leftover '>' is removed once. "&nbsp;"
     * and "&amp;" are deleted, not replaced, so "A &amp; B" becomes "A  B".
     */
    private String removeHtml(String decrip) {
        String remove_html = decrip.replaceAll("<(.*?)\\>", "");
        remove_html = remove_html.replaceAll("<(.*?)\\\n", "");
        remove_html = remove_html.replaceFirst("(.*?)\\>", "");
        remove_html = remove_html.replaceAll("&nbsp;", "");
        remove_html = remove_html.replaceAll("&amp;", "");
        return remove_html;
    }
}
