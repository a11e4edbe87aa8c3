/*
 * Shows a booking form for one selected hotel room. It displays the hotel, the stay dates, the
 * room and a rounded-up price, plus cancellation policy text taken from a stored JSON string or
 * fetched by a POST request. Below that it draws editable contact and guest sections from the
 * in-memory list ListDataAllContact. Every input writes back into that list through updateData,
 * keyed by field tag and section index, and the form is redrawn by removeContact followed by
 * iniContactBook whenever the list or the profile changes. Submit validates the fields and passes
 * the packed list to the booking API, whose callback AllocateFinish either opens the confirmation
 * screen or shows an error dialog.
 */
package com.cyvezo.SyveLor;

import EldaVel.APIBooking_Hotel;
import EldaVel.DelegateBooking_Hotel;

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
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCancelListener so it can be passed to the progress dialog, and
 * DelegateBooking_Hotel so the booking API can report its result back through AllocateFinish.
 */
public class Hotel_InformationRoom extends FragmentActivity implements DialogInterface.OnCancelListener,DelegateBooking_Hotel {

    private Hotel_Global globalvariable;
    private ScrollView scrollViewMain;
    private ProgressHUD mProgressHUD;
    private String idlang;
    /**
     * Tag passed to popupTwoButton; when the tag equals this value, pressing OK finishes the
     * activity.
     */
    private int TAGEXIT = 0;
    /**
     * detailsview holds the hotel summary and detaildata the cancellation block. detailscontact
     * holds only the first section's header. detailscontactdetail holds every field row and the
     * headers of the later sections.
     */
    private LinearLayout detailsview,detaildata,detailscontact,detailscontactdetail;
    private LayoutInflater factory = null;
    private JSONObject currentHotel;
    private Hotel_ModelHotel modelHotel;
    /**
     * Request code for the country picker; onActivityResult ignores results with any other code.
     */
    private static final int REQUEST_CODE = 90;
    /**
     * The values stored under TAG_TITLE_NAME: createTitleView maps segment 0 to TAGMR and segment
     * 1 to TAGMRS.
     */
    private String TAGMR = "Mr";
    private String TAGMRS = "Ms";
    /**
     * Index of the section whose country row was tapped last. It is set in the click handler and
     * read in onActivityResult, so the picked country lands in the right section.
     */
    private int tagSelect = 0;
    /**
     * Ordered sections of the form. Each entry is a map with "name" (the header text), "guest"
     * (the field map) and, in the multi-room case, "type". Index 0 holds the booking contact and
     * later entries hold guests; the index is the position every updateData call uses.
     */
    private ArrayList<Object> ListDataAllContact = new ArrayList<>();
    /**
     * Every FormEditText built by createInputTextView and createInputContryOfPassport. It is
     * cleared in removeContact so that a rebuild does not keep validating widgets that are no
     * longer shown.
     */
    private ArrayList<FormEditText> allTxtValid = new ArrayList<>();
    private HashMap<String,Object> listContactForGernal = new HashMap<>();
    /**
     * Keys of the per-section field maps. The contact map uses all of them, while guest maps from
     * createDataGuest hold only title, name, last name, country and smoking.
     */
    private String TAG_TITLE_NAME       = "Title_Name";
    private String TAG_NAME             = "Name";
    private String TAG_LASTNAME         = "LastName";
    private String TAG_EMAIL            = "Email";
    private String TAG_PHONE            = "Phone";
    private String TAG_COT              = "Country_of_passport";
    private String TAG_SMKOING          = "Smoking_Preference";
    private String TAG_TICK             = "Tick";
    static String TAG_SpecialRequest    = "Special_Request";
    private Hotel_Preference prefs;
    private Hotel_ModelProfiles profilesModel;
    /**
     * Set in iniDetailHotel to the currency label, a space and the price rounded up by
     * getPriceCeil.
     */
    private String ceilShowPrice = "";
    private String ceilShowPriceTotal = "";
    /**
     * Profile names are copied here only if checkLanaguage accepts them; otherwise they are
     * emptied before being written to section 0.
     */
    private String Firstname = "";
    private String Lastname = "";
    /**
     * Wraps the base context through LocaleHelper with "en" before the activity inflates any
     * resources.
     */
    @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
    }
    /**
     * Fires on the local "UpdateLogin" broadcast: it refills section 0 from the saved profile,
     * redraws the form and refreshes the menu.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CheckProfiles();
            supportInvalidateOptionsMenu();
        }
    };


    /**
     * The order matters here: the singleton values and views are read first, and
     * ListDataAllContact must be filled before CheckProfiles or iniContactBook runs, since both
     * read and write index 0.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        prefs = new Hotel_Preference();
        globalvariable = Hotel_Global.getInstance();
        // Reads the "ID" entry of the global language map.
        idlang = (String) globalvariable.myLnag.get("ID");
        setContentView(R.layout.hotel_information);

        //initial static
        factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        detailsview = (LinearLayout)findViewById(R.id.detailsview);
        detaildata = (LinearLayout)findViewById(R.id.detaildata);
        detailscontact = (LinearLayout)findViewById(R.id.detailscontact);
        detailscontactdetail = (LinearLayout)findViewById(R.id.detailscontactdetail);
        scrollViewMain = (ScrollView)findViewById(R.id.scrollViewMain);
        TypefaceUtil.overrideFonts(Hotel_InformationRoom.this,this.detailscontact);

        // The hotel chosen on the previous screen comes from the shared singleton;
        // Hotel_ModelHotel wraps that JSON for the getters used below.
        currentHotel = globalvariable.SelectedHotel;
        modelHotel = new Hotel_ModelHotel(currentHotel);

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        LocalBroadcastManager.getInstance(Hotel_InformationRoom.this).registerReceiver(mMessageReceiver,new IntentFilter("UpdateLogin"));

        //show header bar
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(this.getResources().getColor(android.R.color.transparent)));
        // The title is an HTML font tag around empty text, so the bar shows no visible title on
        // its colored background.
        String names = "<font style='normal'  color='#ffffff'>" +"" + " </font>";
        getActionBar().setTitle(Html.fromHtml(names));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        Button btnProcess = (Button)findViewById(R.id.nextprocess);
        btnProcess.setText(this.getResources().getString(R.string.Process));
        btnProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Submit();
            }
        });

        // Default contact entry. Unlike the guest maps it also carries email, phone, the tick flag
        // and the special request, which iniContactBook reads only for section 0.
        HashMap<String, Object> mCheckIn = new HashMap<>();
        mCheckIn.put(TAG_TITLE_NAME     ,"Mr");
        mCheckIn.put(TAG_NAME           ,"");
        mCheckIn.put(TAG_LASTNAME       ,"");
        mCheckIn.put(TAG_EMAIL          ,"");
        mCheckIn.put(TAG_PHONE          ,"");
        mCheckIn.put(TAG_COT            ,"");
        mCheckIn.put(TAG_SMKOING        ,false);
        mCheckIn.put(TAG_TICK           ,false);
        mCheckIn.put(TAG_SpecialRequest ,"");

        HashMap<String, Object> newGuest;
        ArrayList<HashMap<String, Object>> dataSetContainForList = new ArrayList<>();
        // With several rooms the loop runs AmountRooms + 1 times. For AmountRooms 3, i runs 0..3
        // and gives the contact plus "Guest Information 1" to "3". With one room only the contact
        // is created, and the guest section is added later by the checkbox.
        if (globalvariable.AmountRooms > 1) {
            for (int i = 0; i < globalvariable.AmountRooms + 1; i++) {
                if (i == 0) {
                    //Firstime item is input for this case
                    HashMap<String, Object> mainContain = new HashMap<>();
                    mainContain.put("name", this.getString(R.string.Booking_Contact_Information));
                    mainContain.put("guest", mCheckIn);
                    // A fixed label string stored under "type"; nothing in this class reads it
                    // back.
                    mainContain.put("type", "ข้อมูลผู้ติดต่อ");
                    dataSetContainForList.add(mainContain);
                } else {
                    newGuest = createDataGuest();
                    HashMap<String, Object> mainContain2 = new HashMap<>();
                    mainContain2.put("name", this.getString(R.string.Guest_Information) + " " + i);
                    mainContain2.put("guest", newGuest);
                    mainContain2.put("type", "ข้อมูลผู้เข้าพัก");
                    dataSetContainForList.add(mainContain2);
                }
            }
        } else {

            HashMap<String, Object> mainContain = new HashMap<>();
            mainContain.put("name", this.getString(R.string.Booking_Contact_Information));
            mainContain.put("guest", mCheckIn);
            dataSetContainForList.add(mainContain);
        }

        ListDataAllContact.addAll(dataSetContainForList);
        Hotel_Debug.out("ListDataAllContactContaint :: " + ListDataAllContact);
        //show data from hotel detail from before view
        Hotel_Debug.out("DataInthisCase :: ");
        iniDetailHotel();
        iniDataInformation();

        //show contact
        Hotel_Debug.out("ChackStatussHotel :: " + globalvariable.StatusLogin);
        // Either branch draws the contact form once: CheckProfiles fills section 0 from the saved
        // profile and then calls iniContactBook itself.
        if (globalvariable.StatusLogin) {
            CheckProfiles();
        } else {
            iniContactBook();
        }
        supportInvalidateOptionsMenu();
    }

    /**
     * Returns a fresh map on each call, so guest sections never share one map and edits to one
     * guest do not leak into another.
     */
    private HashMap<String,Object> createDataGuest() {

        HashMap<String, Object> newGuest = new HashMap<>();
        newGuest.put(TAG_TITLE_NAME, "Mr");
        newGuest.put(TAG_NAME, "");
        newGuest.put(TAG_LASTNAME, "");
        newGuest.put(TAG_COT, "");
        newGuest.put(TAG_SMKOING, false);
        return newGuest;
    }

    @Override protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Clears the drawn rows first so that the iniContactBook call at the end does not duplicate
     * them. It writes the profile into section 0 only, resets smoking to false and empties the
     * special request. The tick flag and the guest sections are left as they were.
     */
    private void CheckProfiles() {

        removeContact();
        JSONObject profiles = prefs.loadDataJsonObject(this,"PROFILES_DATA");
        profilesModel  = new  Hotel_ModelProfiles(profiles);

        // A name containing anything other than ASCII letters is dropped. For example, "Mary Ann"
        // has length 8 but only 7 letter matches, so Firstname becomes "".
        if (checkLanaguage(profilesModel.getFirstname()) == true) {
            Firstname = profilesModel.getFirstname();
        } else {
            Firstname = "";
        }

        if (checkLanaguage(profilesModel.getLastname()) == true) {
            Lastname = profilesModel.getLastname();
        } else {
            Lastname = "";
        }

        updateData(TAG_TITLE_NAME,0, profilesModel.getTitlename());
        updateData(TAG_NAME      ,0, Firstname);
        updateData(TAG_LASTNAME  ,0, Lastname);
        updateData(TAG_COT       ,0, profilesModel.getCountryId());
        updateData(TAG_SMKOING   ,0 , false);
        updateData(TAG_EMAIL     ,0 , profilesModel.getEmail());
        updateData(TAG_PHONE     ,0 , profilesModel.getMobileNumber());
        updateData(TAG_SpecialRequest,0 , "");

        iniContactBook();
    }

    /**
     * Counts the ASCII letters matched one by one and returns true when that count equals the
     * string length, that is, when every character is a letter. An empty string gives 0 == 0 and
     * so returns true.
     */
    private Boolean checkLanaguage(String firstname) {

        Pattern p = Pattern.compile("[a-zA-Z]");
        Matcher m = p.matcher(firstname);
        int count = 0;
        Hotel_Debug.out("INPUT :: " + firstname.length());
        while (m.find()) {
            count++;
        }

        if (firstname.length() == count) {
            Hotel_Debug.out("VALUE IS TRUE " + count + " : " + firstname.length());
            return  true;
        } else {
             Hotel_Debug.out("VALUE IS FALSE " + count + " : " + firstname.length());
            return  false;
        }
    }

    private void Submit() {

        hideKeyboard();
        boolean isAllFormValid = true;
        for (FormEditText editText : allTxtValid) {
            // testValidity is called before the && so that every field runs its check and shows
            // its own error, instead of stopping at the first failure.
            isAllFormValid = editText.testValidity() && isAllFormValid;
        }

        boolean allowNext = isAllFormValid;
        //check data if null not allow to process
        for (int i = 1; i <= ListDataAllContact.size(); i++) {
            HashMap<String,Object> contactData = ((HashMap)((HashMap) ListDataAllContact.get(i - 1)).get("guest"));

            if (contactData.get(TAG_NAME).toString() != "" && contactData.get(TAG_NAME).equals(null) != true && contactData.get(TAG_NAME).toString().length() > 1) {
                if (contactData.get(TAG_LASTNAME).toString() != "" && contactData.get(TAG_LASTNAME).equals(null) != true && contactData.get(TAG_LASTNAME).toString().length() > 1) {
                } else {
                    allowNext = false;
                    Toast.makeText(getApplicationContext(), getString(R.string.Lastname_is_invalid), Toast.LENGTH_LONG).show();
                    break;
                }
            } else {
                allowNext = false;
                Toast.makeText(getApplicationContext(), getString(R.string.Name_is_invalid), Toast.LENGTH_LONG).show();
                break;
            }
        }

        // The progress dialog shown here is dismissed in the failure branch of AllocateFinish, or
        // by onStart when the user comes back to this screen.
        if (allowNext==true) {
            hudLoad();

            final APIBooking_Hotel api = new APIBooking_Hotel(Hotel_InformationRoom.this);

            final String idAccount;

            // A user who is not logged in is sent as account id "0"; a logged-in user gets the id
            // from the profile loaded by CheckProfiles.
            if (globalvariable.StatusLogin == true) {
                idAccount = profilesModel.getIdAccount();
            } else {
                idAccount = "0";
            }

            // The room-availability id and the lifetime come from the room type chosen on an
            // earlier screen; the hotel id comes from modelHotel.
            final String idRoomAvalible  =  globalvariable.SelectRoomTypeForBook.getIdRoomAvalible();
            final String HotelReservationId = modelHotel.getId();
            final String LifeTime        = globalvariable.SelectRoomTypeForBook.getLifeTime();
            // Hotel_UtilPackingInformation turns the same section list into two request shapes: a
            // list for the guests and a single map for the contact.
            final ArrayList packGuestContact = Hotel_UtilPackingInformation.packBookingInformationForGuest(ListDataAllContact); //guest
            final HashMap contactData = Hotel_UtilPackingInformation.packBookingInformationForContact(ListDataAllContact); //contact

            Hotel_Debug.out("ListDataAllContact :: " + ListDataAllContact);
            Hotel_Debug.out("contactData :: " + contactData);
            Hotel_Debug.out("packGuestContact :: " + packGuestContact);
            Hotel_Debug.out("databeforeAllocate globalvariable     :: " + globalvariable);
            Hotel_Debug.out("databeforeAllocate idAccount          :: " + idAccount);
            Hotel_Debug.out("databeforeAllocate idRoomAvalible     :: " + idRoomAvalible );
            Hotel_Debug.out("databeforeAllocate packGuestContact   :: " + packGuestContact);
            Hotel_Debug.out("databeforeAllocate contactData        :: " + contactData);
            Hotel_Debug.out("databeforeAllocate LifeTime           :: " + LifeTime);
            Hotel_Debug.out("databeforeAllocate HotelReservationId :: " + HotelReservationId);

            Hotel_Debug.out("contactDataGetTitle :: " + contactData.get("Title"));
            Hotel_Debug.out("packetListDataGetsize :: " + packGuestContact.size());
            Hotel_Debug.out("packetListDataGetsize :: " + ((HashMap)packGuestContact.get(0)).get("SmokingPreference"));
            // The result arrives later through AllocateFinish, because this activity is passed as
            // the delegate.
            api.AllocateRoom(Hotel_InformationRoom.this,globalvariable,idAccount,idRoomAvalible,packGuestContact,contactData,LifeTime,HotelReservationId);
        }
    }

    /**
     * getCurrentFocus returns null when no view has focus, and then there is no window token to
     * hide the keyboard from.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //load diaload
    public void hudLoad() {
        // Keeps the dialog in mProgressHUD so that AllocateFinish, the cancellation callback and
        // onStart can dismiss it; this activity is passed as its cancel listener.
        mProgressHUD = ProgressHUD.show(this, this.getString(R.string.Please_Wait), true, false, this);
    }

    private void iniDetailHotel() {

        View ViewList = factory.inflate(R.layout.hotel_row_hotel_descriptions_information, null);
        detailsview.addView(ViewList);
        TextView    nameHotel        = (TextView)  ViewList.findViewById(R.id.namehotelTxt);
        TextView    addressHotel     = (TextView)  ViewList.findViewById(R.id.addresstxt);
        ImageView   imageHotel       = (ImageView) ViewList.findViewById(R.id.thumImg);
        ImageView   imagestar        = (ImageView) ViewList.findViewById(R.id.starrateImg);
        TextView    checkin         = (TextView)  ViewList.findViewById(R.id.checkinTxt);
        TextView    checkout        = (TextView)  ViewList.findViewById(R.id.checkoutTxt);
        TextView    datecheckin     = (TextView)  ViewList.findViewById(R.id.showDateCheckinTxt);
        TextView    datecheckout    = (TextView)  ViewList.findViewById(R.id.showDateCheckoutTxt);
        TextView    roomname        = (TextView)  ViewList.findViewById(R.id.roomtypeTxt);
        TextView    addonroom       = (TextView)  ViewList.findViewById(R.id.addonTxt);
        TextView    vattxt          = (TextView)  ViewList.findViewById(R.id.vatTxt);
        TextView    price           = (TextView)  ViewList.findViewById(R.id.priceTxt);
        TextView    totalPriceTitle = (TextView)  ViewList.findViewById(R.id.totlalTxt);
        TextView    totalPrice      = (TextView)  ViewList.findViewById(R.id.pricetxt);

        //HotelName
        nameHotel.setText(modelHotel.getNameHotel());
        // A marquee only scrolls while the TextView is selected and single-line, so these calls
        // make a long hotel name scroll instead of being cut off.
        nameHotel.setSelected(true);
        nameHotel.setSingleLine(true);
        nameHotel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        nameHotel.setHorizontallyScrolling(true);
        //AddressHotel
        addressHotel.setText(modelHotel.getAddressfull());
        //ImageThumHotel
        String StringImage = modelHotel.getPathThumpImage();
        Glide.with(getApplication())
                .load(StringImage)
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(imageHotel);

        //Starimage
        int intstar =  Hotel_Util.ImageStart(modelHotel.getStarRate());
        imagestar.setImageResource(intstar);
        checkin.setText(this.getResources().getString(R.string.Check_in));
        checkout.setText(this.getResources().getString(R.string.Check_out));
        datecheckin.setText(Hotel_DateUtilities.formatDateDisplay("dd/MM/yyyy", globalvariable.DateCheckin));
        datecheckout.setText(Hotel_DateUtilities.formatDateDisplay("dd/MM/yyyy", globalvariable.DateCheckOut));
        // Shows the room count and the room name, for example "2 x Deluxe".
        roomname.setText(globalvariable.AmountRooms + " x " + globalvariable.SelectRoomTypeForBook.getRoomName());
        addonroom.setText(globalvariable.SelectRoomTypeForBook.getRoomType());
        vattxt.setText(R.string.Price_Incuded_VAT_Service_Charge);

        //Price
        Double priceShow = globalvariable.SelectRoomTypeForBook.getPrice();
        Hotel_Debug.out(globalvariable.myCurrency);
        String idCurrency = (String) globalvariable.myCurrency.get("ID");
        String currencyMy = (String) globalvariable.myCurrency.get("Currency");
        Integer.parseInt(idCurrency);
        String ShowPrice = (currencyMy + " " + RateCurency.change(priceShow,"USD"));
        ceilShowPrice = currencyMy + " " + getPriceCeil(RateCurency.change(priceShow,"USD"));
        Hotel_Debug.out("ceilShowPrice:: " + ceilShowPrice);
        // The same rounded string is used as both the per-room price and the total.
        price.setText(ceilShowPrice);
        totalPriceTitle.setText(this.getResources().getString(R.string.Total_Price));
        totalPrice.setText(ceilShowPrice);
    }

    /**
     * Builds the cancellation block and adds it to detaildata straight away, so the network
     * callback can fill views that are already on screen.
     */
    private void iniDataInformation() {
        View ViewList = factory.inflate(R.layout.hotel_row_show_canfree, null);
        TextView allText = (TextView) ViewList.findViewById(R.id.textView);
        TextView lastText = (TextView) ViewList.findViewById(R.id.headerTxt2);
        TextView header1 = (TextView) ViewList.findViewById(R.id.headerTxt);
        TextView lastText2 = (TextView) ViewList.findViewById(R.id.textView2);
        // headerTxt is looked up twice, so header1 and headernamecan are the same TextView, and it
        // gets the cancellation heading.
        TextView headernamecan = (TextView) ViewList.findViewById(R.id.headerTxt);

        headernamecan.setText(this.getResources().getString(R.string.Cancellation_policy));

        Hotel_Debug.out("Cancellation ::: " + globalvariable.Cancellation);
        // The value "1" means no policy has been loaded yet, so it is fetched over the network.
        // Any other value is parsed as the JSON that GetCancellationPolicy stores in this same
        // field.
        if (globalvariable.Cancellation.equals("1")) {
            hudLoad();
            GetCancellationPolicy(this, modelHotel.getId(), allText, lastText2, header1, lastText);
        } else {
            SetBodyDescription(allText, lastText2, header1, lastText);
        }
        detaildata.addView(ViewList);
    }

    /**
     * Parses output.cancellationPolicy only for its length and reads each text from
     * cancellationPolicyTextShow under the keys "0", "1" and so on. The remark and alert arrays
     * are each prefixed with "- ". On a JSON error the parts collected so far are kept and the
     * rest stay empty.
     */
    private void SetBodyDescription(TextView allText, TextView lastText2, TextView header1, TextView lastText) {
        JSONObject jsonObj;
        String txtCancellationPolicy = "";
        String txtremark = "";
        String txtalert = "";

        try {
            jsonObj = new JSONObject(globalvariable.Cancellation);
            JSONObject txt = jsonObj.getJSONObject("output");
            // If cancellationPolicy has two entries, the texts under keys "0" and "1" are joined
            // as " - A - B".
            for (int i = 0; i < txt.getJSONArray("cancellationPolicy").length(); i++) {
                txtCancellationPolicy += " - " + txt.
                        getJSONObject("cancellationPolicyTextShow").getString(Integer.toString(i));
            }

            Hotel_Debug.out("RoomGetCancellationPolicy_:RoomGetCancellationPolicy_:" + txtCancellationPolicy);

            JSONArray remarkArr = txt.getJSONArray("remark");
            for (int i = 0; i < remarkArr.length(); i++) {
                txtremark += "- " + remarkArr.get(i).toString();
            }

            Hotel_Debug.out(":remark_:remark_:" + txtremark);

            JSONArray alertArr = txt.getJSONArray("alert");
            for (int i = 0; i < alertArr.length(); i++) {
                txtalert += "- " + alertArr.get(i).toString();
            }

            Hotel_Debug.out(":alert:alert:" + txtalert);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A policy section gets only a single space as its heading, while the remark and alert
        // sections get their string resources when they are non-empty.
        String styledTextCancellationPolicy = "";
        if (txtCancellationPolicy.equals("")) {
            styledTextCancellationPolicy = "";
        } else {
            styledTextCancellationPolicy = " ";
        }

        String styledTextremark = "";
        if (txtremark.equals("")) {
            styledTextremark = "";
        } else {
            styledTextremark = this.getResources().getString(R.string.remark);
        }

        String styledTextalert = "";
        if (txtalert.equals("")) {
            styledTextalert = "";
        } else {
            styledTextalert = this.getResources().getString(R.string.alert);
        }
        String fullText = styledTextCancellationPolicy + txtCancellationPolicy + " " + styledTextremark + txtremark + " " + styledTextalert + txtalert;
        String html = "<html><body>" + fullText + "</body></html>";
        // lastText shows the alert heading and lastText2 the alert lines; allText shows the policy
        // followed by the remark heading and remarks.
        lastText.setText(styledTextalert);
        allText.setText(styledTextCancellationPolicy + txtCancellationPolicy + styledTextremark + txtremark );
        lastText2.setText(txtalert);
    }

    /**
     * Builds a floating-label input. The hint sits inside the field, and the title label shows
     * only while the field has focus or holds text. The validator and input filter are chosen by
     * tag (email, phone, anything else treated as a name), and each edit writes the whole text
     * into section position under tagname.
     */
    private View createInputTextView(String hint, String text, final String Tittle, final int inputType, String strError, final String tagname, final int position) {

        View view = factory.inflate(R.layout.hotel_row_text_input_data, null);
        final TextView txtTitle     = (TextView) view.findViewById(R.id.titleTxtHit);
        txtTitle.setText(hint);
        TypefaceUtil.overrideFonts(Hotel_InformationRoom.this,view);
        final FormEditText inputText      = (FormEditText) view.findViewById(R.id.txtinput);
        // The text is set before the filters and the TextWatcher are attached, so the stored value
        // is shown unfiltered and filling it does not call updateData.
        inputText.setText(text);
        inputText.setHint(Tittle);
        txtTitle.setVisibility(View.INVISIBLE);
        inputText.setInputType(inputType);

        if (tagname.equals(TAG_EMAIL) == true) {

            inputText.addValidator(new OrValidator( strError,new EmailValidator(null)));
        } else if (tagname.equals(TAG_PHONE) == true) {

            inputText.addValidator(new OrValidator( strError,  new PhoneValidator(null)));
            // Accepts inserted text only if it is all digits; otherwise the whole insertion is
            // dropped and a toast is shown. For example, pasting "+66 12" inserts nothing.
            InputFilter filter = new InputFilter() {
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Empty source text, as on a deletion, is passed through.
                    if (source.equals("")){ // for backspace
                        return source;
                    }
                    if (source.toString().matches("[0-9]+")){
                        return source;
                    }
                    String strMessageAlert = getResources().getString(R.string.alert_putInt);
                    Toast.makeText(Hotel_InformationRoom.this, strMessageAlert, Toast.LENGTH_SHORT).show();
                    return "";
                }
            };
            inputText.setFilters(new InputFilter[]{filter});
        } else {
            inputText.addValidator(new OrValidator(strError,new PersonNameValidator(null)));
            // Accepts inserted text only if it is all ASCII letters, so spaces, hyphens and digits
            // are dropped. The toast is shown only when the rejected text is non-empty.
            InputFilter filter = new InputFilter() {
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if(source.equals("")){ // for backspace
                        return source;
                    }
                    if(source.toString().matches("[a-zA-Z]+")){
                        return source;
                    }else{
                        if (source.length() > 0) {

                            String strMessageAlert = getResources().getString(R.string.alert_ontification);
                            Toast.makeText(Hotel_InformationRoom.this, strMessageAlert, Toast.LENGTH_SHORT).show();
                        }
                    }
                    return "";
                }
            };
            inputText.setFilters(new InputFilter[]{ filter });
        }

        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writes the full current text on every change, so the section map always mirrors
                // the field and a rebuild can restore it.
                updateData(tagname, position, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        inputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                Hotel_Debug.out("txtInput:::" + inputText.getText());

                // With focus, the floating title replaces the hint. Without focus, the title stays
                // only if there is text, and the hint comes back.
                if (hasFocus == true ) {
                    txtTitle.setVisibility(View.VISIBLE);
                    inputText.setHint("");
                } else {
                    Hotel_Debug.out("inputText.getText().length():" + inputText.getText().length());
                    if (inputText.getText().length() > 0) {
                        txtTitle.setVisibility(View.VISIBLE);
                    } else {
                        txtTitle.setVisibility(View.INVISIBLE);
                    }
                    inputText.setHint(Tittle);
                }
            }
        });

        // Registered so that Submit validates this field; removeContact clears the list before the
        // next rebuild.
        allTxtValid.add(inputText);
        return view;
    }

    /**
     * Two-segment title picker. An empty or unknown stored value shows segment 0 pressed but
     * writes nothing to the map until the user taps.
     */
    private View createTitleView(String name,final String idselected,final String tagname,
                                 final int position) {

        View view = factory.inflate(R.layout.hotel_row_titlename,null);
        TextView tagtitle = (TextView)view.findViewById(R.id.titleLabel);
        tagtitle.setText(name);

        SegmentedButton sb = (SegmentedButton)view.findViewById(R.id.segmentedtitlename);
        sb.addButtons(this.getResources().getString(R.string.Mr),
                this.getResources().getString(R.string.Ms));
        if (idselected.equals(TAGMR) == true) {
            sb.setPushedButtonIndex(0);
        } else if (idselected.equals(TAGMRS) == true) {
            sb.setPushedButtonIndex(1);
        } else {
            sb.setPushedButtonIndex(0);
        }

        sb.setOnClickListener(new SegmentedButton.OnClickListenerSegmentedButton() {
            // Lives on the listener instance, so an index other than 0 or 1 resends the last
            // chosen value, which starts as "".
            String mainidTitleName = "";
            @Override
            public void onClick(int index) {
                if (index == 0) {
                    mainidTitleName = TAGMR;
                } else if (index == 1) {
                    mainidTitleName = TAGMRS;
                }
                updateData(tagname,position,mainidTitleName);
            }
        });

        return view;
    }

    /**
     * Looks the stored id up in CountryOfPassportList. If it is found, the name is shown and the
     * flag drawable is taken from the lowercased "iso_code_3a" plus "_hd". An empty or unknown id
     * keeps the generic passport icon and an empty name. The row is added to detailscontactdetail
     * here rather than returned.
     */
    private void createCotView(String Tittle,Object objCountry,String tagname,int position) {

        Hotel_Debug.out("objCountry :: " + objCountry);
        // The stored value must be a String id; both default maps hold "".
        String idCountry = (String)objCountry;
        String nameCountry = "";
        int flag = R.drawable.passport_icon_hd;
        if (idCountry.equals("") != true) {
            Hotel_Debug.out("COULNTRY LIST" + globalvariable.CountryOfPassportList);
            HashMap flagDetailCountry = Hotel_Util.getCountofPassport(globalvariable.CountryOfPassportList,idCountry);
            if (flagDetailCountry != null) {
                nameCountry = (String)flagDetailCountry.get("name");
                String flagIcon=((String) flagDetailCountry.get("iso_code_3a")).toLowerCase();
                flag  = Hotel_Util.getDrawableImage(this,flagIcon + "_hd");
            }
        }
        View ViewList = createInputContryOfPassport(Tittle,nameCountry,Tittle,flag,idCountry,tagname,position);
        detailscontactdetail.addView(ViewList);
    }

    /**
     * The country field is read-only in effect here: it is filled from the lookup and registered
     * for validation, and tapping the row opens the country list with the current code.
     */
    private View createInputContryOfPassport(String Tittle, String Txt,String Hint, int id,final String idCOuntry,String tagname,final int position) {

        View view = factory.inflate(R.layout.hotel_row_selectcot,null);
        TextView titleLabel = (TextView)view.findViewById(R.id.titleLabel);
        titleLabel.setText(Tittle);
        TypefaceUtil.overrideFonts(Hotel_InformationRoom.this,view);
        FormEditText nameCot = (FormEditText)view.findViewById(R.id.cotname);
        nameCot.setText(Txt);
        nameCot.setHint(Hint);
        allTxtValid.add(nameCot);

        ImageView flagscot = (ImageView)view.findViewById(R.id.flagicon);
        flagscot.setImageResource(id);
        RelativeLayout seeMore =(RelativeLayout)view.findViewById(R.id.seecectcot);
        seeMore.setTag(position);
        seeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remembers the section before leaving, because the picker's result carries only
                // the country code.
                tagSelect = position;
                Hotel_Debug.out("Stage se;ect " + tagSelect + "   " + position + " BUTTON TAH " + view.getTag());
                Hotel_Debug.out("CodeCountry ::: " + idCOuntry);
                Intent in = new Intent(Hotel_InformationRoom.this,Hotel_ListViewCountryPaasport.class);
                in.putExtra("CodeCountry",idCOuntry);
                startActivityForResult(in, REQUEST_CODE);
            }
        });
        return view;
    }

    /**
     * Acts only on RESULT_OK with REQUEST_CODE and a non-empty "updatecountry" code. It writes the
     * code into section tagSelect and redraws the form so the new name and flag appear; a
     * cancelled pick changes nothing.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            if (data.hasExtra("updatecountry")) {
                String code = data.getExtras().getString("updatecountry");
                if (code != null && code.length() > 0) {
                    Hotel_Debug.out("TAG =" + tagSelect + "  CODE COUNTRY " + code);
                    updateData(TAG_COT,tagSelect,code);
                    // Redrawing loses no typing, because every field has already copied its text
                    // into ListDataAllContact through its TextWatcher.
                    removeContact();
                    iniContactBook();
                }
            }
        }
    }

    /**
     * The stored value must be a Boolean; each toggle writes the new state into section position.
     */
    private View createToggle(String title, Boolean returnvalue,final String tagname,final int position) {

        View view = factory.inflate(R.layout.hotel_row_switch,null);
        TextView labelSwitch = (TextView)view.findViewById(R.id.titleLabel);
        labelSwitch.setText(title);
        Switch switchsmocking = (Switch)view.findViewById(R.id.switchToggle);
        switchsmocking.setChecked(returnvalue);

        switchsmocking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //onclick
                updateData(tagname,position, isChecked);
                Hotel_Debug.out(isChecked);
            }
        });

        return view;
    }

    /**
     * Special-request box. The title label is removed from layout (GONE), and the "labelReq" view
     * is shown instead while the box has focus or holds text.
     */
    private View createSpecialRequest(String hint,String referrence,final String tag,final int position) {

        View view = factory.inflate(R.layout.hotel_row_specialrequest,null);
        final TextView txtTitle     = (TextView) view.findViewById(R.id.titleLabel);
        final TextView txtRequire   = (TextView) view.findViewById(R.id.labelReq);
        txtRequire.setVisibility(View.INVISIBLE);
        TypefaceUtil.overrideFonts(Hotel_InformationRoom.this,view);
        txtTitle.setText(hint);
        txtTitle.setVisibility(View.GONE);
        final EditText txtInput = (EditText) view.findViewById(R.id.special);
        txtInput.setHint(hint);
        txtInput.setText(referrence);
        updateData(referrence,position,txtInput.getText().toString());
        txtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("CharSequence  tagname " + tag, s.toString());
                // Every change writes the full text under the given tag for this section.
                updateData(tag, position, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                Hotel_Debug.out("txtInput:::" + txtInput.getText());

                if (hasFocus == true ) {
                    txtRequire.setVisibility(View.VISIBLE);
                    txtInput.setHint("");
                } else {
                    Hotel_Debug.out("inputText.getText().length():" + txtInput.getText().length());
                    if (txtInput.getText().length() > 0) {
                        txtRequire.setVisibility(View.VISIBLE);
                    } else {
                        txtRequire.setVisibility(View.INVISIBLE);
                    }
                    // On blur the hint is restored from the string resource rather than from the
                    // hint argument.
                    txtInput.setHint(getString(R.string.Special_Request));
                }
            }
        });
        return view;
    }

    /**
     * The tick box in section 0. With one room, checking appends a "Guest Information 1" section
     * and unchecking removes the last section. With more rooms, checking copies the contact's
     * title, names, country and smoking choice into section 1, and unchecking leaves section 1 as
     * it is.
     */
    private View createCheckbox(final String label, Boolean value, final String tagname,final int position) {

        View view = factory.inflate(R.layout.hotel_row_checkbox,null);
        TypefaceUtil.overrideFonts(Hotel_InformationRoom.this,view);
        CheckBox cb = (CheckBox)view.findViewById(R.id.ckbox);
        cb.setText(label);
        cb.setChecked(value);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is written before the rebuild, so the recreated checkbox comes back
                // checked and the branch does not run again.
                updateData(tagname, position,isChecked);
                if(isChecked) {

                    if (globalvariable.AmountRooms == 1) {
                        HashMap<String, Object> newGuest = createDataGuest();

                        HashMap<String, Object> mainContain2 = new HashMap<>();
                        mainContain2.put("name", getResources().getString(R.string.Guest_Information) + " 1");
                        mainContain2.put("guest", newGuest);
                        ListDataAllContact .add(mainContain2);

                        removeContact();
                        iniContactBook();
                        // Posted so the scroll runs after the new rows are laid out; scrolling
                        // straight away would use the old content height.
                        scrollViewMain.post(new Runnable() {
                            @Override public void run() {
                                scrollViewMain.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                    } else {
                        //clone CONTACT
                        updateData(TAG_TITLE_NAME       ,1, getdataContact(TAG_TITLE_NAME   , 0));
                        updateData(TAG_NAME             ,1, getdataContact(TAG_NAME         , 0));
                        updateData(TAG_LASTNAME         ,1, getdataContact(TAG_LASTNAME     , 0));
                        updateData(TAG_COT              ,1, getdataContact(TAG_COT          , 0));
                        updateData(TAG_SMKOING          ,1, getdataContact(TAG_SMKOING      , 0));

                        removeContact();
                        iniContactBook();
                    }
                } else {
                    if (globalvariable.AmountRooms == 1) {
                        //remove for Guest 1
                        int delete = ListDataAllContact.size() - 1;
                        ListDataAllContact.remove(delete);
                        removeContact();
                        iniContactBook();
                    }
                }
            }
        });
        return view;
    }

    /**
     * Must run before every iniContactBook call; otherwise new rows would be appended below the
     * old ones and allTxtValid would keep the old fields.
     */
    private void removeContact() {

        allTxtValid.clear();
        detailscontactdetail.removeAllViewsInLayout();
        detailscontact.removeAllViewsInLayout();
    }

    /**
     * Returns the raw value for a key in one section's field map, or null if the key is absent.
     */
    private Object getdataContact(String TAG,int position) {

        HashMap<String,Object> allGuest = ((HashMap<String,Object>) ((HashMap<String,Object>) ListDataAllContact.get(position)).get("guest"));
        return allGuest.get(TAG);
    }

    /**
     * Draws every section from ListDataAllContact. Section 0 gets its header in detailscontact
     * plus title, names, email, phone, country, smoking, special request and the tick box. Every
     * other section gets a header and title, names, country and smoking in detailscontactdetail.
     * Values come from the maps, so repeated rebuilds restore what was typed.
     */
    private void iniContactBook() {
        for (int i=0;i<ListDataAllContact.size();i++) {

            HashMap<String,Object> listContact = (HashMap<String,Object>) ListDataAllContact.get(i);
            String headerNameContact = (String) listContact.get("name");
            View viewListheader = factory.inflate(R.layout.hotel_row_header, null);
            // Both header layouts are inflated on each pass, but only one is attached, depending
            // on whether this is section 0.
            View viewListheader2 = factory.inflate(R.layout.hotel_row_header_contact, null);
            TextView headername = (TextView) viewListheader.findViewById(R.id.headerTxt);
            TextView headername2 = (TextView) viewListheader2.findViewById(R.id.headerTxt);

            headername.setText(headerNameContact);
            headername2.setText(headerNameContact);

            HashMap<String,Object>  allGuest = (HashMap<String,Object>) listContact.get("guest");
            if (i == 0) {
                detailscontact.addView(viewListheader2);
                String Title_Name   = this.getResources().getString(R.string.Title_Name);
                View hitTitleName = createTitleView(Title_Name, (String) allGuest.get(TAG_TITLE_NAME), TAG_TITLE_NAME , i);
                detailscontactdetail.addView(hitTitleName);
                String Name         = this.getResources().getString(R.string.Name);
                // The validation error texts are literal English strings rather than resources.
                View hitName = createInputTextView(Name, (String) allGuest.get(TAG_NAME), getString(R.string.Name),InputType.TYPE_CLASS_TEXT, "Please input alphabet characters only.", TAG_NAME , i);
                detailscontactdetail.addView(hitName);

                String LastName     = this.getResources().getString(R.string.LastName);
                View hitLastname = createInputTextView(LastName,(String) allGuest.get(TAG_LASTNAME), getString(R.string.LastName), InputType.TYPE_CLASS_TEXT , "Please input alphabet characters only.", TAG_LASTNAME ,i);
                detailscontactdetail.addView(hitLastname);

                String Email        = this.getResources().getString(R.string.Email);
                View hitEmail = createInputTextView(Email,(String) allGuest.get(TAG_EMAIL), getString(R.string.Email),InputType.TYPE_CLASS_TEXT , "Please enter a valid email address.",TAG_EMAIL ,i);
                detailscontactdetail.addView(hitEmail);

                String Phone        = this.getResources().getString(R.string.Phone);
                View hitPhone = createInputTextView(Phone,(String) allGuest.get(TAG_PHONE), getString(R.string.Phone),InputType.TYPE_CLASS_PHONE , "Please input numeric characters only.", TAG_PHONE ,i);
                detailscontactdetail.addView(hitPhone);

                String COT          = this.getResources().getString(R.string.Country_of_passport);

                createCotView(COT, allGuest.get(TAG_COT), TAG_COT ,i);

                String Smocking     = this.getResources().getString(R.string.Smoking_Preference);
                View smockingin = createToggle(Smocking, (Boolean) allGuest.get(TAG_SMKOING),TAG_SMKOING ,i);
                detailscontactdetail.addView(smockingin);
                String strCheckboxTxt = "";

                // The same tick box is labelled for special requests when there are several rooms
                // and for booking for someone else with one room, matching its two behaviours in
                // createCheckbox.
                if (globalvariable.AmountRooms > 1) {
                    strCheckboxTxt = this.getResources().getString(R.string.Specia_requests);
                } else {
                    strCheckboxTxt = this.getResources().getString(R.string.hotel_for_someone_else);
                }
                View specialrequest = createSpecialRequest(getString(R.string.Special_Request), (String) allGuest.get(TAG_SpecialRequest), TAG_SpecialRequest ,i);
                detailscontactdetail.addView(specialrequest);

                View hitforsomeoneview = createCheckbox(strCheckboxTxt,(Boolean) allGuest.get(TAG_TICK),TAG_TICK ,i);
                detailscontactdetail.addView(hitforsomeoneview);
            } else {
                detailscontactdetail.addView(viewListheader);

                String Title_Name   = this.getString(R.string.Title_Name);
                View hitTitleName = createTitleView(Title_Name,(String) allGuest.get(TAG_TITLE_NAME),TAG_TITLE_NAME ,  i);
                detailscontactdetail.addView(hitTitleName);

                String Name         = getString(R.string.Name);
                View hitName = createInputTextView(Name,(String) allGuest.get(TAG_NAME),getString(R.string.Name), InputType.TYPE_CLASS_TEXT, "Please input alphabet characters only.", TAG_NAME ,  i);
                detailscontactdetail.addView(hitName);

                String LastName     = getString(R.string.LastName);
                View hitLastName = createInputTextView(LastName,(String) allGuest.get(TAG_LASTNAME),getString(R.string.LastName), InputType.TYPE_CLASS_TEXT, "Please input alphabet characters only.", TAG_LASTNAME,  i);
                detailscontactdetail.addView(hitLastName);

                String COT          = getString(R.string.Country_of_passport);
                createCotView(COT, allGuest.get(TAG_COT), TAG_COT,  i);

                String Smocking     = this.getResources().getString(R.string.Smoking_Preference);
                View smockingin = createToggle(Smocking,(Boolean) allGuest.get(TAG_SMKOING), TAG_SMKOING,  i);
                detailscontactdetail.addView(smockingin);
            }
        }
    }

    /**
     * Stores value under tag in the field map of section index; all three branches do the same
     * put. The index must be below the list size. For example, updateData(TAG_NAME, 1, "Lee") sets
     * the first guest's name to "Lee".
     */
    private void updateData(final String tag,final int index, Object value) {
        Hotel_Debug.out(tag + "  " + index + " " + value);
        HashMap<String,Object> dataObject = (HashMap) ListDataAllContact.get(index);
        Hotel_Debug.out(dataObject);
        HashMap<String,Object> guestInnerData = (HashMap) dataObject.get("guest");
        Hotel_Debug.out(guestInnerData);
        if (tag.equals(TAG_SMKOING) || tag.equals(TAG_TICK)) {
            guestInnerData.put(tag,value);
        } else if (tag.equals(TAG_COT)) {
            guestInnerData.put(tag,value);
        } else {
            guestInnerData.put(tag,value);
        }
        // The map and the list entry are the same objects that were just read, so these two calls
        // re-store the same references.
        dataObject.put("guest",guestInnerData);
        ListDataAllContact.set(index,dataObject);
        Hotel_Debug.out("ListDataAllContact:: " + ListDataAllContact);
        Hotel_Debug.out(ListDataAllContact);
    }

    @Override public void onCancel(DialogInterface dialog) {

    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    /**
     * Home asks before leaving. The action item logs out when the user is logged in and opens the
     * login screen otherwise.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {

        // Handle presses on the action bar items
        switch (item.getItemId()) {

            case android.R.id.home:
                this.alertExit();
                return true;

            case R.id.actionmenu:
                //if false is login true is logout
                    if (globalvariable.StatusLogin) {
                        logout();
                    } else {
                        login();
                    }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Consuming the back key here shows the leave dialog instead of finishing the activity
     * directly.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            alertExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override public void onBackPressed() {

        alertExit();
    }

    //open login screen
    private void login() {
        // After login, a broadcast of "UpdateLogin" reaches mMessageReceiver, which refills the
        // contact section from the profile.
        startActivity(new Intent(Hotel_InformationRoom.this,LoginViewActivity.class));
    }

    /**
     * Asks before logging out. Confirming clears the static flight history, the login flag in the
     * singleton and in preferences, and the stored profile, then broadcasts "updateLnag" and
     * refreshes the menu. Anything already typed into the form stays.
     */
    private void logout() {

        AlertDialog.Builder logoutRequest = new AlertDialog.Builder(this);
        logoutRequest.setCancelable(false);
        logoutRequest.setTitle(null);
        logoutRequest.setMessage(this.getString(R.string.Logout)+" ?");
        //cancel button
        logoutRequest.setNegativeButton(this.getString(R.string.Cancel),
                new DialogInterface.OnClickListener() {
                    //if cancel logout
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }
        );
        //logout button
        logoutRequest.setPositiveButton(this.getString(R.string.Logout),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        Flights_FileConfix.flight_history_data = null;
                        globalvariable.StatusLogin = false;
                        prefs.saveDataBoolean(Hotel_InformationRoom.this, false, "StatusLogin");
                        prefs.saveDataObject(Hotel_InformationRoom.this, null, "PROFILES_DATA");
                        Intent updateLogout = new Intent("updateLnag");
                        LocalBroadcastManager.getInstance(Hotel_InformationRoom.this).sendBroadcast(updateLogout);
                        invalidateOptionsMenu();
                    }
                }
        );
        logoutRequest.show();
    }

    /**
     * Hides the keyboard after the dialog is built so it does not cover the dialog.
     */
    private void alertExit() {
        this.popupTwoButton(TAGEXIT, null, this.getString(R.string.You_d_like_to_leave_this_page),
                this.getString(R.string.Cancel),
                this.getString(R.string.OK));
        this.hideKeyboard();
    }

    //popup two button
        private void popupTwoButton (final int tag, String welcomeMessage, String Message, String Button1, String Button2) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        alert.setTitle(welcomeMessage);
        alert.setMessage(Message);

        alert.setNegativeButton(Button1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                //set what should happen when negative button is clicked
            }
        });

        alert.setPositiveButton(Button2, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                //set what should happen when positive button is clicked
                if (tag == TAGEXIT) {
                    Hotel_InformationRoom.this.finish();
                }
            }
        });
        alert.show();
    }

    //alert
    public void popup(String header, String txt,final int tag,String Label){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        alert.setTitle(header);
        alert.setMessage(txt);
        alert.setPositiveButton(Label, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (tag == 1) {
                    //update catereagory
                    Intent UPDATECATERIA = new Intent("UPDATECATERIA");
                    LocalBroadcastManager.getInstance(Hotel_InformationRoom.this.getApplicationContext()).sendBroadcast(UPDATECATERIA);
                    Hotel_InformationRoom.this.finish();
                }
            }
        });

        alert.show();
    }

    //result
    @Override public void AllocateFinish(HashMap<String, Object> result) {

        Boolean Status = (Boolean) result.get("Status");
        // The section list is published to the singleton before the status is checked, so later
        // screens see the entered data.
        globalvariable.BookingPackContact = ListDataAllContact;
        Hotel_Debug.out("BookingPackContact :: " + globalvariable.BookingPackContact);
        // On success the progress dialog is left open, and onStart dismisses it when the user
        // returns here. On failure it is dismissed first, and code "1" leads to a popup that
        // closes the screen while other codes keep the form open.
        if (Status) {
            /*Pass Data TO Next*/
            JSONObject  data = (JSONObject) result.get("Data");
            ToNextView toNextView = new ToNextView();
            toNextView.execute(data);

        } else {
            mProgressHUD.dismiss();
            String code = (String) result.get("Code");
            String Messaga = this.getString(R.string.Allocate_Booking);
            if (code.equals("1")) {
                popup(null, Messaga, 1, this.getString(R.string.Done));
            } else {
                popup(null, Messaga, 0, this.getString(R.string.Done));
            }
        }
    }

    /**
     * Builds the confirmation intent in onPreExecute on the main thread, then adds the booking
     * JSON as a string extra and starts the activity from doInBackground.
     */
    private class ToNextView extends AsyncTask<JSONObject,Void,Void> {
        Intent in;
        @Override protected void onPreExecute() {
            in = new Intent(Hotel_InformationRoom.this,Hotel_ConfirmBookingRoom.class);
        }

        @Override protected Void doInBackground(JSONObject... jsonObjects) {

            JSONObject data = jsonObjects[0];
            in.putExtra("Data",data.toString());
            startActivity(in);
            return null;
        }

        @Override protected void onPostExecute(Void aVoid) {

        }
    }

    //get cancellation Policy
    public void GetCancellationPolicy(Context mContext, String RoomId, final TextView allText, final TextView lastText2, final TextView header1, final TextView lastText) {

        Hotel_Debug.out("globalvariable.myLnag.get(Key)1:" + globalvariable.myLnag.get("Key"));
        Log.d("RoomId", RoomId);
        // The hash is md5 of username + md5(password) + key, each digest as lowercase hex from the
        // md5 helper below.
        final String hash = md5("YOUR_API_USERNAME" + md5("YOUR_API_PASSWORD") + "YOUR_API_KEY");

        HashMap<String, String> Authentication = new HashMap<>();
        Authentication.put("Username", "YOUR_API_USERNAME");
        Authentication.put("Password", "YOUR_API_PASSWORD");
        Authentication.put("Hash", hash);
        HashMap<String, String> Tracking = new HashMap<>();
        Tracking.put("OS", "android");
        Tracking.put("OSVersion", "4.0.52");
        Tracking.put("Device", "iPhone");
        String Language = (String) globalvariable.myLnag.get("Key");
        HashMap<String, Object> MainRating = new HashMap<>();
        MainRating.put("Authentication", Authentication);
        MainRating.put("Language", Language);
        MainRating.put("RoomId", RoomId);
        MainRating.put("Tracking", Tracking);
        RequestParams params = new RequestParams();
        // The loopj RequestParams sends nested maps as nested form fields under the "request"
        // name.
        params.put("request", MainRating);
        HashMap<String, Object> returnvalue = new HashMap<>();
        // The loopj constructor arguments are: no workaround for missing-response errors, HTTP on
        // port 80 and HTTPS on port 443.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        // A timeout of 120000 ms, that is two minutes.
        client.setTimeout(120000);
        String url = "https://affiliate-api.tripleasia.com/v2/Hotel/GetCancellationPolicy";
        client.post(mContext, url, params, new AsyncHttpResponseHandler() {

            @Override public void onStart() {

            }

            @Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String str = new String(responseBody, StandardCharsets.UTF_8);
                Hotel_Debug.out("str:str:str:" + str);
                globalvariable.Cancellation = str;
                        Hotel_Debug.out("globalvariable.Cancellation:globalvariable.Cancellation:" + globalvariable.Cancellation);
                        // the dialog may already be gone after onStart
                        if (mProgressHUD != null) {
                            mProgressHUD.dismiss();
                        }
                JSONObject jsonObj;
                String txtCancellationPolicy = "";
                String txtremark = "";
                String txtalert = "";

                try {
                    jsonObj = new JSONObject(globalvariable.Cancellation);
                    JSONObject txt = jsonObj.getJSONObject("output");
                    Hotel_Debug.out("txt::" + txt);
                    // Policy items here are prefixed with two spaces and a dash, while
                    // SetBodyDescription uses one space.
                    for (int i = 0; i < txt.getJSONArray("cancellationPolicy").length(); i++) {
                        txtCancellationPolicy += "  - " + txt.
                                getJSONObject("cancellationPolicyTextShow").getString(Integer.toString(i));
                    }
                    Hotel_Debug.out("RoomGetCancellationPolicy_:" + txtCancellationPolicy);

                    JSONArray remarkArr = txt.getJSONArray("remark");
                    for(int i = 0; i < remarkArr.length(); i++) {
                        txtremark += "- " + remarkArr.get(i).toString();
                    }
                    Hotel_Debug.out("remark_:remark_:" + txtremark);
                    JSONArray alertArr = txt.getJSONArray("alert");

                    for(int i = 0; i < alertArr.length(); i++) {
                        txtalert += "- " + alertArr.get(i).toString();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String styledTextCancellationPolicy = "";
                    if (txtCancellationPolicy.equals("")) {
                        styledTextCancellationPolicy = "";
                    } else {
                        styledTextCancellationPolicy = " ";
                    }

                String styledTextremark = "";
                    if (txtremark.equals("")) {
                        styledTextremark = "";
                    } else {
                        styledTextremark = Hotel_InformationRoom.this.getResources().getString(R.string.remark);
                    }

                String styledTextalert = "";
                    if (txtalert.equals("")) {
                        styledTextalert = "";
                    } else {
                        styledTextalert = Hotel_InformationRoom.this.getResources().getString(R.string.alert);
                    }

                String fullText = styledTextCancellationPolicy + txtCancellationPolicy + " " + styledTextremark + txtremark + " " + styledTextalert + txtalert;

                        Hotel_Debug.out("styledTextCancellationPolicy:" + styledTextCancellationPolicy);
                        Hotel_Debug.out("RoomGetCancellationPolicy_:" + txtCancellationPolicy);
                        Hotel_Debug.out("styledTextremark:" + styledTextremark);
                        Hotel_Debug.out("remark_:" + txtremark);
                String html = "<html><body>" + fullText + "</body></html>";
                lastText.setText(styledTextalert);
                // Unlike SetBodyDescription, the policy text gets no leading heading, and a space
                // separates it from the remark heading; trim drops the outer spaces.
                String RoomGetCancellationPolicy = txtCancellationPolicy + " " + styledTextremark + txtremark;
                        allText.setText(RoomGetCancellationPolicy.trim());
                lastText2.setText(txtalert);

            }

            @Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }
    /**
     * Parses the formatted price with grouping, rounds it up to a whole number and formats it with
     * thousands separators and no decimals. For example, "1,234.20" gives 1234.2, then 1235, then
     * "1,235". If parsing fails, result stays 0.0 and "0" is returned; the int cast clamps doubles
     * above Integer.MAX_VALUE.
     */
    public String getPriceCeil(String showPrice) {
        DecimalFormat format = new DecimalFormat("###,###,##0.00");
        Double result = 0.0;
        try {
            result = format.parse(showPrice).doubleValue();
            Hotel_Debug.out("result::" + result);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String formattedNumber = "";

        try {
            String b = String.valueOf((int)Math.ceil(result.doubleValue()));
            int myNum = Integer.parseInt(b);
            formattedNumber =  new DecimalFormat("#,###").format(myNum);
            Hotel_Debug.out("showPriceshowPrice:: b:" + b);
            Hotel_Debug.out("showPricemyNum::" + myNum);
            Hotel_Debug.out("formattedNumber::" + formattedNumber);

        } catch(NumberFormatException nfe) {
            Hotel_Debug.out("showPriceshowPrice:: catch");
        }
        return formattedNumber;
    }
    /**
     * Hex MD5 of the string's bytes in the platform default charset. Each byte becomes two
     * lowercase digits, zero-padded, so 0x0A gives "0a" and the result has 32 characters. It
     * returns "" only if the MD5 algorithm is unavailable.
     */
    public final static String md5(final String s) {
        try {
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (final byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Runs on the first start and whenever the user returns from the confirmation, login or
     * country screens. On the first start it closes the dialog that iniDataInformation opened
     * during onCreate, and nulling the field marks that the dialog is gone.
     */
    @Override protected void onStart() {
        super.onStart();
        if (mProgressHUD != null) {
            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
        }
        mProgressHUD = null;
    }
}
