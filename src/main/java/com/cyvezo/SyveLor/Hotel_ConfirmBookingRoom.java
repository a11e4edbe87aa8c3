/*
 * Shows the booking confirmation screen for a reserved hotel room and starts its payment. onCreate
 * reads the reservation JSON from the intent extra "Data" and fills four containers: a price
 * summary built from the shared Hotel_Global singleton, a coupon box, the cancellation policy
 * text, and the guest list that ends with an alert web view and a terms checkbox. Coupon redeem
 * and remove calls to the remote API rewrite pay_type, IsCoupon and check_Coupon_Code, and they
 * rebuild the summary. Once the checkbox is ticked, the payment button calls Submit. Submit
 * fetches the allowed payment channels and opens the next payment screen, or it opens the coupon
 * pay screen directly.
 */
package com.cyvezo.SyveLor;

import EldaVel.DelegatePaymentParameter_Hotel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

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
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//booking confirmation
public class Hotel_ConfirmBookingRoom extends Activity implements DialogInterface.OnCancelListener , DelegatePaymentParameter_Hotel {

    //setVievdetail
    private LayoutInflater factory = null ;
    /**
     * detailsview holds only the price summary. Each coupon apply or remove clears it with
     * removeAllViews and inflates a fresh summary, so it never holds two summaries at once.
     */
    private LinearLayout detailsview;
    /**
     * voucher holds the single coupon row. The remove-failure callback finds the button, code
     * field and labels inside it by id, so the row must stay inflated here.
     */
    private LinearLayout voucher;
    /**
     * detaildata holds the cancellation policy row. detailscontact receives the guest rows, then
     * the alert web view, then the checkbox, in that order.
     */
    private LinearLayout detaildata;
    private LinearLayout detailscontact;
    /**
     * scrollViewMain is scrolled to the bottom when popup is closed with tag 10, so the user lands
     * on the terms checkbox.
     */
    private ScrollView  scrollViewMain;
    /**
     * accect mirrors the terms checkbox. The payment button calls Submit only while this is true.
     */
    private Boolean accect = false;
    //Object
    private JSONObject dataRsvn;

    /**
     * modelHotel wraps globalvariable.SelectedHotel. It supplies the name, address, thumbnail and
     * star rate for both summaries, and the id sent as RoomId when asking for the cancellation
     * policy.
     */
    private Hotel_ModelHotel modelHotel;

    //Globle DataBoking
    private Hotel_Global globalvariable;

    //KEY
    private String TAG_TITLE_NAME = "Title_Name";
    /**
     * These are the keys into each guest map in BookingPackContact. The value under the smoking
     * key is read as a Boolean; all the other keys are read as Strings.
     */
    private String TAG_NAME = "Name";
    private String TAG_LASTNAME = "LastName";
    private String TAG_EMAIL = "Email";
    private String TAG_PHONE = "Phone";
    private String TAG_COT = "Country_of_passport";
    private String TAG_SMKOING = "Smoking_Preference";

    //Preferenc
    private Hotel_Preference prefs ;
    /**
     * mainIdRSVN holds the reservation id, copied from dataRsvn's "hotelReservationId" before each
     * payment or coupon call. It is sent as RsvnId or HotelReservationId and passed to the coupon
     * pay screen as the "RSVN" extra.
     */
    private String mainIdRSVN = "";
    /**
     * pay_type is "pay_type" while no coupon is applied. After a successful redeem it holds the
     * response's payType, and Submit branches on it.
     */
    private String pay_type = "pay_type";
    /**
     * IsCoupon becomes 1 after a successful redeem and 0 after a successful removal. It is sent in
     * the channels request, and it decides whether the coupon payment parameters are read.
     */
    private int IsCoupon =0;
    /**
     * check_Coupon_Code is true while a coupon is applied. In that state the Apply button acts as
     * a Remove button.
     */
    private Boolean check_Coupon_Code = false;
    /**
     * couponType and payType are filled only from the stored coupon payment parameters. couponType
     * keeps its last value after a coupon is removed.
     */
    private String couponType = "";
    private String payType ="";
    /**
     * ceilShowPrice is the currency sign plus the price rounded up, shown in both price fields of
     * the plain summary.
     */
    private String ceilShowPrice = "";
    //html
    private String html = "";
    /**
     * progress is the loading bar of the alert web view. MyWebViewClient hides it once loading
     * reaches 50 percent, and it is also hidden when there are no alerts.
     */
    private ProgressBar progress;
    /**
     * These are the MIME type and charset passed to loadDataWithBaseURL when the alert HTML is
     * loaded.
     */
    private String mime = "text/html";
    private String encoding = "utf-8";

    /**
     * mProgressHUD holds the most recently shown progress dialog. hudLoad replaces it, the network
     * callbacks dismiss it, and onStart dismisses and clears it.
     */
    private ProgressHUD mProgressHUD;

    //attachBaseContext
    @Override
    protected void attachBaseContext(Context base) {

        // The context returned by LocaleHelper.onAttach for "en" is the one handed to the
        // framework, so this activity's resources are resolved through it.
        base = LocaleHelper.onAttach(base, "en");

        super.attachBaseContext(base);
    }

    ///onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new Hotel_Preference();
        //Glabl
        globalvariable = Hotel_Global.getInstance();

        //Data
        String data = "";
        // When the "Data" extra is absent, data stays empty. new JSONObject("") then throws, the
        // exception is printed, and dataRsvn stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            data = (String) extras.get("Data");
        }

        try {
            dataRsvn = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Hotel_Debug.out("intetenData :: " + dataRsvn);

        //setVew
        setContentView(R.layout.hotel_confirmhotel);
        // Home-as-up is enabled, so the toolbar arrow reaches onOptionsItemSelected and simply
        // finishes the activity.
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(android.app.ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);

        // A transparent drawable replaces the icon, and the title is set to a blank white-font
        // HTML string. The bar then shows only its colored background and the up arrow.
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        android.app.ActionBar actionBar = getActionBar();

        actionBar.setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + "" + " </font>"));
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        //LinearLayout
        factory =(LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // factory inflates every row layout used below. All rows are inflated with a null parent
        // and then added to one of these containers.
        detailsview       = (LinearLayout)findViewById(R.id.detailsview); //viewdetail
        voucher           = (LinearLayout)findViewById(R.id.voucher);
        detaildata        = (LinearLayout)findViewById(R.id.detaildata);
        detailscontact    = (LinearLayout)findViewById(R.id.detailscontact); //contectbook
        scrollViewMain    = (ScrollView)  findViewById(R.id.scrollViewMain);


        //inSelect
        Hotel_Debug.out("SelectedHotelCoupon :: " + globalvariable.SelectedHotel);
        // The model must exist before iniDetailHotel and iniDataInformation run, because both read
        // from it.
        modelHotel = new Hotel_ModelHotel(globalvariable.SelectedHotel);

        Button book = (Button) findViewById(R.id.paymenyprocess);

        book.setText(R.string.Payment);
        // Without acceptance, the popup uses tag 10. Closing it scrolls to the bottom where the
        // checkbox sits, instead of starting payment.
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accect)
                {
                    Hotel_Debug.out("OK");
                    Submit();
                }
                else {
                    popup(null, getString(R.string.Please_accept_terms_and_conditions), 10, getString(R.string.Done));
                }
            }
        });

        // In onCreate this flag still holds its initial false, so the plain summary is always
        // built here and pay_type starts as the no-coupon value.
        if(check_Coupon_Code == false) {
            iniDetailHotel();
            pay_type ="pay_type";
        }
        // The call order fixes the vertical order: the coupon box, then the policy, then the
        // guests. iniContactBook appends the alert view and checkbox last.
        iniVoucherHotel();
        iniDataInformation();
        iniContactBook();




    }

    /**
     * Submit shows the HUD first, because every branch either makes a network call or dismisses
     * it. Apart from the two special cases, every branch, including the final else, copies the
     * reservation id and asks for payment channels, so all of them behave the same.
     */
    public void Submit() {
        hudLoad();

        Hotel_Debug.out(pay_type);

        // "pay_type" is the default value meaning no coupon. Here the channel request goes out
        // with IsCoupon 0 and empty currency and card type.
        if(pay_type.equals("pay_type")) //HotelPayment
        {
            String hotelReservationId="";
            try {
                // If the key is missing, getString throws. The id then stays an empty string, and
                // that empty id is still sent.
                hotelReservationId = dataRsvn.getString("hotelReservationId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mainIdRSVN = hotelReservationId;
            GetPaymentChannelsAllowedMethod();
        }
        else if(pay_type.equals("KTCPayment")) //KTC
        {
            String hotelReservationId="";
            try {
                hotelReservationId = dataRsvn.getString("hotelReservationId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mainIdRSVN = hotelReservationId;
            GetPaymentChannelsAllowedMethod();
        }

        else if(pay_type.equals("LinePay"))//Line Pay
        {
            // This closes the HUD and only shows a message; tag 3 just closes it.
            mProgressHUD.dismiss();
            popup("Line Pay","No support Line Pay ",3,getResources().getString(R.string.OK));



        }
        else if(pay_type.equals("CouponPay")) //CouponPay
        {

            String hotelReservationId="";
            try {
                hotelReservationId = dataRsvn.getString("hotelReservationId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The coupon pays the booking: the coupon pay screen waits for its status.
            mainIdRSVN = hotelReservationId;
            new ToNextViewCouponPay().execute();
        }
        else if(pay_type.equals("KBANKSpecificPayment")) //KBANK specific
        {
            String hotelReservationId="";
            try {
                hotelReservationId = dataRsvn.getString("hotelReservationId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mainIdRSVN = hotelReservationId;
            GetPaymentChannelsAllowedMethod();
        }
        else if(pay_type.equals("BBLPayment")) //BBL
        {
            String hotelReservationId="";
            try {
                hotelReservationId = dataRsvn.getString("hotelReservationId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mainIdRSVN = hotelReservationId;
            GetPaymentChannelsAllowedMethod();
        }
        else if(pay_type.equals("BBLDirectPayment")) //BBL direct
        {
            String hotelReservationId="";
            try {
                hotelReservationId = dataRsvn.getString("hotelReservationId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mainIdRSVN = hotelReservationId;
            GetPaymentChannelsAllowedMethod();
        }

        else if(pay_type.equals("KBANKPayment")) //KBANK
        {
            Hotel_Debug.out(pay_type);
            String hotelReservationId="";
            try {
                hotelReservationId = dataRsvn.getString("hotelReservationId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mainIdRSVN = hotelReservationId;
            GetPaymentChannelsAllowedMethod();
        }
        else
        {
            String hotelReservationId="";
            try {
                hotelReservationId = dataRsvn.getString("hotelReservationId");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mainIdRSVN = hotelReservationId;
            GetPaymentChannelsAllowedMethod();
        }


    }

    /**
     * popup shows a non-cancelable dialog with one button, and tag chooses what that button does.
     * Tag 10 scrolls down, tag 1 leaves this screen, and any other tag (0, 2 and 3 are used) only
     * closes the dialog. A null title gives a dialog without a title.
     */
    public  void popup(String title, String msg, final int tag, String done) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Hotel_ConfirmBookingRoom.this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(done, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                if(tag == 10){
                    // The scroll is posted so it runs on a later pass of the UI queue, after the
                    // dialog has been dismissed.
                    scrollViewMain.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollViewMain.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
                else if(tag == 1){


                    // finish only schedules the close, so this activity can still send the local
                    // "UPDATECATERIA" broadcast and start the detail screen. CLEAR_TOP returns to
                    // an existing detail screen with REFRESHCHANGE set to true.
                    finish();
                    Intent intent = new Intent("UPDATECATERIA");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    Intent intent1 = new Intent(Hotel_ConfirmBookingRoom.this, Hotel_DetailDescription2.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("REFRESHCHANGE",true);

                    Hotel_ConfirmBookingRoom.this.startActivity(intent1);
                }
            }
        });
        builder.show();
    }

    public void hudLoad()
    {
        // The activity is passed as the cancel listener, so a cancelled HUD reaches onCancel,
        // which does nothing.
        mProgressHUD = ProgressHUD.show(Hotel_ConfirmBookingRoom.this, getString(R.string.Please_Wait), true, false, this);
    }

    /**
     * iniVoucherHotel builds the coupon row. The discount label, the applied label and pass, which
     * later shows the accepted code, start hidden. The same button applies a code or, when
     * check_Coupon_Code is true, asks before removing the applied coupon.
     */
    private void  iniVoucherHotel()
    {
        final View voucher_room = factory.inflate(R.layout.hotel_row_hotel_voucher, null);
        voucher.addView(voucher_room);

        final TextView PleaseVoucherDiscount =(TextView)voucher_room.findViewById(R.id.PleaseVoucherDiscount);
        final TextView CodeApplied =(TextView)voucher_room.findViewById(R.id.CodeApplied);
        final  TextView pass          = (TextView) voucher_room.findViewById(R.id.pass);

        PleaseVoucherDiscount.setVisibility(View.GONE);
        CodeApplied.setVisibility(View.GONE);
        pass.setVisibility(View.GONE);

        final EditText EditTextApply = (EditText)voucher_room.findViewById(R.id.EditTextApply);
        final Button ButtonApply = (Button)voucher_room.findViewById(R.id.ButtonApply);
        ButtonApply.setBackgroundResource(R.drawable.custom_button_white_green);

        ButtonApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On "Leave this page" the views are reset to the Apply state before the server
                // answers. If the removal request fails, its callback restores them from the text
                // kept in pass.
                if (check_Coupon_Code == true){

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(Hotel_ConfirmBookingRoom.this);
                    builder1.setMessage("Are you sure you want to leave this page?. If you leave this page, coupon code will be cancel")
                            .setCancelable(false)
                            .setPositiveButton("Leave this page", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    EditTextApply.setText("");
                                    ButtonApply.setBackgroundResource(R.drawable.custom_button_white_green);
                                    ButtonApply.setText("Apply");
                                    PleaseVoucherDiscount.setVisibility(View.GONE);
                                    CodeApplied.setVisibility(View.GONE);
                                    pass.setVisibility(View.GONE);

                                    hudLoad();
                                    GetHotelsAvailableByHotelHotelRemoveCoupon(getApplication(), mainIdRSVN);
                                }
                            })
                            .setNegativeButton("Stay on this page", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                }
                else {
                    // An empty code only sets an error on the field and sends nothing. For
                    // example, "" gives status 0 and no HUD.
                    int status = 1;
                    String validateName = "";

                    if (EditTextApply.getText().toString().length() == 0) {
                        status = 0;
                        EditTextApply.setError("Code Coupon");
                    } else {
                        validateName = EditTextApply.getText().toString();
                    }
                    if (status != 0) {

                        hudLoad();

                        // The reservation id is re-read on each apply, so mainIdRSVN is set even
                        // if Submit has not yet run.
                        String hotelReservationId = "";
                        try {
                            hotelReservationId = dataRsvn.getString("hotelReservationId");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mainIdRSVN = hotelReservationId;
                        // The button and the three labels are passed in so that the redeem
                        // callback can switch them to the applied state without looking them up.
                        GetHotelsAvailableByHotelId(Hotel_ConfirmBookingRoom.this, mainIdRSVN, validateName, ButtonApply, PleaseVoucherDiscount, CodeApplied, pass);
                    }
                }
            }

        }

        );

    }

    /**
     * iniDataInformation adds the cancellation policy row. The policy is requested in both
     * branches; only a Cancellation value of "1" also shows a HUD. The row is added right away,
     * and the callback fills textView later.
     */
    private void iniDataInformation()
    {
        //showCancellationFree
        final View cancellationPolicy = factory.inflate(R.layout.hotel_row_show_canfree, null);
        final TextView textView = (TextView) cancellationPolicy.findViewById(R.id.textView);
        final TextView headerTxt =(TextView)cancellationPolicy.findViewById(R.id.headerTxt);
        headerTxt.setText(R.string.Cancellation_policy);


        if(globalvariable.Cancellation.equals("1")) {
            hudLoad();
            GetCancellationPolicy(this, modelHotel.getId(), textView);

        }
        else {
            GetCancellationPolicy(this, modelHotel.getId(), textView);
        }
        detaildata.addView(cancellationPolicy);
    }

    /**
     * createTextViewDetails returns a detached label/value row. The caller adds it to a container.
     */
    private View createTextViewDetails(String text , String data,String Key)
    {

        final View showDetails = factory.inflate(R.layout.hotel_row_show_detail, null);
        final TextView txtLable = (TextView) showDetails.findViewById(R.id.txtLabel);
        txtLable.setText(text);
        final TextView txtshow = (TextView) showDetails.findViewById(R.id.showTxt);
        txtshow.setText(data);
        return showDetails;

    }

    /**
     * This works like createTextViewDetails, with an image resource set on the row's icon.
     */
    private  View createDetailsCountry(String text , String textshow,int newicon,String key)
    {
        final View showDetails = factory.inflate(R.layout.hotel_row_show_details_withimage, null);
        final TextView txtLable = (TextView) showDetails.findViewById(R.id.txtLabel);
        txtLable.setText(text);
        final TextView txtshow = (TextView) showDetails.findViewById(R.id.showTxt);
        txtshow.setText(textshow);
        final ImageView iconImage = (ImageView) showDetails.findViewById(R.id.iconImage);
        iconImage.setImageResource(newicon);
        return showDetails;
    }

    /**
     * createCotView adds a passport country row to detailscontact. An empty code, or one not found
     * in CountryOfPassportList, shows the passport icon with an empty name. A found code shows the
     * map's "name" and the drawable named by the lower-cased "iso_code_3a" plus "_hd"; for example
     * "ABC" looks up "abc_hd".
     */
    private  void  createCotView(String title,Object cot,String Key,int index) {


        int newicon ;
        String name = "";

        // cot must be a non-null String. A value of another type fails the cast, and null fails
        // the equals call.
        String key = (String) cot;
        if (!key.equals("")) {

            Hotel_Debug.out("COULNTRY LIST" + globalvariable.CountryOfPassportList);
            HashMap map = Hotel_Util.getCountofPassport(globalvariable.CountryOfPassportList,key);

            if (map!= null) {
                name =(String)map.get("name");
                String iso_code =(String)map.get("iso_code_3a");
                newicon = Hotel_Util.getDrawableImage(this , iso_code.toLowerCase()+"_hd");
            }
            else{
                newicon=R.drawable.passport_icon_hd;
            }

        }
        else {
            newicon=R.drawable.passport_icon_hd;
        }

        View view = createDetailsCountry(title,name,newicon,Key);
        detailscontact.addView(view);
    }

    /**
     * createCheckbox starts the box in the current accept state. Every toggle writes straight back
     * into accect, which the payment button reads.
     */
    private View createCheckbox(String text)
    {
        final View checkbox = factory.inflate(R.layout.hotel_row_checkbox, null);
        CheckBox check =(CheckBox)checkbox.findViewById(R.id.ckbox);
        check.setText(text);
        check.setChecked(accect);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                accect = isChecked;
            }
        });
        return  checkbox;
    }

    /**
     * iniContactBook writes one header plus field rows for each entry in BookingPackContact, in
     * list order. Only the first guest (index 0) also shows Email and Phone. The smoking Boolean
     * goes through Hotel_Util.ConvertBoolean to become display text.
     */
    private void iniContactBook()
    {
        int num = globalvariable.BookingPackContact.size();

        for (int i=0; i<num;i++){

            HashMap hash = (HashMap) globalvariable.BookingPackContact.get(i);
            // Each entry must hold a "name" String for the header and a "guest" map holding the
            // TAG_ keys.
            String name =(String) hash.get("name");

            //header
            final View headerView = factory.inflate(R.layout.hotel_row_header, null);
            TextView headerTxt      = (TextView) headerView.findViewById(R.id.headerTxt);
            headerTxt.setText(name);
            detailscontact.addView(headerView);

            //KeyName
            HashMap guest =(HashMap) hash.get("guest");

            if (i == 0)
            {
                //TitleName

                View viewTitle_Name = createTextViewDetails(getString(R.string.Title_Name),(String) guest.get(TAG_TITLE_NAME),TAG_TITLE_NAME);
                detailscontact.addView(viewTitle_Name);


                //Name
                View viewName = createTextViewDetails(getString(R.string.Name),(String) guest.get(TAG_NAME),TAG_NAME);
                detailscontact.addView(viewName);


                //LastName
                View viewLastName = createTextViewDetails(getString(R.string.LastName),(String) guest.get(TAG_LASTNAME),TAG_LASTNAME);
                detailscontact.addView(viewLastName);


                //Email
                View viewEmail = createTextViewDetails(getString(R.string.Email),(String) guest.get(TAG_EMAIL),TAG_EMAIL);
                detailscontact.addView(viewEmail);

                //Phone
                View viewPhone = createTextViewDetails(getString(R.string.Phone),(String) guest.get(TAG_PHONE),TAG_PHONE);
                detailscontact.addView(viewPhone);


                //Country_of_passport
                createCotView(getString(R.string.Country_of_passport),guest.get(TAG_COT),TAG_COT,i);

                //Smoking_Preference
                //convertStr
                Boolean smoking = (Boolean)guest.get(TAG_SMKOING);
                String strBool = Hotel_Util.ConvertBoolean(this,smoking);

                View viewSmoking_Preference = createTextViewDetails(getString(R.string.Smoking_Preference),strBool,TAG_SMKOING);
                detailscontact.addView(viewSmoking_Preference);

            }
            else
            {

                //Title_Name
                View viewTitle_Name = createTextViewDetails(getString(R.string.Title_Name),(String) guest.get(TAG_TITLE_NAME),TAG_TITLE_NAME);
                detailscontact.addView(viewTitle_Name);


                //Name
                View viewName = createTextViewDetails(getString(R.string.Name),(String) guest.get(TAG_NAME),TAG_NAME);
                detailscontact.addView(viewName);

                //LastName
                View viewLastName = createTextViewDetails(getString(R.string.LastName),(String) guest.get(TAG_LASTNAME),TAG_LASTNAME);
                detailscontact.addView(viewLastName);

                //Country_of_passport
                createCotView(getString(R.string.Country_of_passport),guest.get(TAG_COT),TAG_COT,i);

                //Smoking_Preference
                //convertStr
                Boolean smoking = (Boolean)guest.get(TAG_SMKOING);
                String strBool = Hotel_Util.ConvertBoolean(this,smoking);


                View viewSmoking_Preference = createTextViewDetails(getString(R.string.Smoking_Preference),strBool,TAG_SMKOING);
                detailscontact.addView(viewSmoking_Preference);

            }
        }

        //layout Alert
        iniAlert();

        //LayoutCheckBox
        View ckbox = createCheckbox(getString(R.string.Accept_Term_and_condition));
        // The checkbox is added after the alert view, making it the last row. This is why popup
        // tag 10 scrolls to the bottom.
        detailscontact.addView(ckbox);

    }

    /**
     * iniAlert adds a JavaScript-enabled web view that shows only the "alert" list of the
     * cancellation policy. When no cached policy exists, it requests one. Otherwise it parses
     * globalvariable.Cancellation straight away.
     */
    private void iniAlert()
    {

        //iniDesriptionWebView
        final View  webviewDesriptionView = factory.inflate(R.layout.hotel_descrption_view_alert, null);
        detailscontact.addView(webviewDesriptionView);

        //FindById
        progress = (ProgressBar)webviewDesriptionView.findViewById(R.id.progressBar);
        progress.setMax(100);
        WebView myWebView = (WebView)webviewDesriptionView.findViewById(R.id.webview);
        myWebView.setWebChromeClient(new MyWebViewClient());
        myWebView.getSettings().setJavaScriptEnabled(true);

        Hotel_Debug.out("globalvariableCancellation :: " + globalvariable.Cancellation);
        // "1" means the cancellation policy has not been loaded yet
        if (globalvariable.Cancellation.equals("1")) {

            GetCancellationPolicy_alert(this, modelHotel.getId(), myWebView);

        } else {


            // Each alert becomes "</br>- " plus its text; for example, alerts A and B give "</br>-
            // A</br>- B". A parse failure leaves alert empty, and the web view and bar are then
            // hidden.
            String alert = "";
            try {
                JSONObject objMain = new JSONObject(globalvariable.Cancellation);
                JSONObject output = objMain.getJSONObject("output");
                JSONArray alerts = output.getJSONArray("alert");

                for (int a = 0; a < alerts.length(); a++) {
                    alert += "</br>- " + alerts.get(a).toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            if (alert.equals("")) {
                myWebView.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
            } else {
                String head_alert = "<font color='#00BAE2'><b>" + "Alert" + "</b></font>" ;
                // Here a line break separates the heading from the list. The request path in
                // GetCancellationPolicy_alert joins them with no break.
                html = head_alert + "</br>" + alert ;
                myWebView.loadDataWithBaseURL(null, html, mime, encoding, null);
            }
        }
    }

    /**
     * The toolbar up arrow closes this screen through exit. Any other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {
            case android.R.id.home:
                exit();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The back key is consumed here, so it reaches exit and never the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // overrideBackButton
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exit();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * exit only finishes this activity. It sends no request and does not touch the shared globals.
     */
    private void exit()
    {
        finish();

    }

    ///HOTEL
    // delegatePaymentparamiment
    @Override

    public void GetParametersPaymentFinish(HashMap<String, Object> res) {
        // GetParametersPaymentFinish is the payment-parameter delegate callback. On failure it
        // dismisses the HUD. An error Code of "1" uses popup tag 1, which sends the user back to
        // the detail screen; any other code only shows the message.
        boolean status = (boolean) res.get("Status");
        if (status) {
            JSONObject jsonObject = (JSONObject) res.get("Data");


        } else {
            mProgressHUD.dismiss();
            String code = (String) res.get("Code");
            String mess = (String) res.get("Error");
            if (code.equals("1")) {
                popup(null, mess, 1, getString(R.string.Done));
            }
            else {
                popup(null, mess, 0, getString(R.string.Done));
            }
        }
    }

    /**
     * GetPaymentChannelsAllowedMethod takes the coupon values from the redeem response stored in
     * PaymentParameter when a coupon is applied. Without a coupon, currency and the card type stay
     * empty strings. It then posts the channel request.
     */
    private void GetPaymentChannelsAllowedMethod()
    {
        String couponCreditCardType = "";
        String currency ="";
        if (IsCoupon == 1)
        {
            // These static fields are how later payment screens learn that a coupon is in use and
            // which reservation is being paid.
            Hotel_FileConfix_GetHotelsAvailable.check_IsCoupon = 1 ;
            try {
                JSONObject jsonObject = Hotel_FileConfix_GetHotelsAvailable.PaymentParameter;
                Hotel_Debug.out(jsonObject);
                payType = jsonObject.getString("payType");
                currency = jsonObject.getString("currency");
                String balance = jsonObject.getString("balance");
                couponType = jsonObject.getString("couponType");
                couponCreditCardType = jsonObject.getString("couponCreditCardType");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }



        Hotel_FileConfix_GetHotelsAvailable.HotelReservationId = mainIdRSVN ;



        String username = "YOUR_USERNAME";
        String password = "YOUR_PASSWORD";
        String appver = "TA_ANDROID";

        // hash is md5(username + md5(password) + appver), in lower-case hex. For example, with
        // username "u" the outer input is "u", then 32 hex digits, then "TA_ANDROID".
        String hash = username + md5(password) + appver;
        hash = md5(hash);

        HashMap Authen = new HashMap<String, String>();
        Authen.put("Username", username);
        Authen.put("Password", password);
        Authen.put("Hash", hash);

        // The whole nested map is posted as the single form parameter "request". IsMobile is sent
        // as the int 1 here.
        HashMap request = new HashMap<String, Object>();
        request.put("Authentication", Authen);
        request.put("ProductName", "Hotel");
        request.put("RsvnId", mainIdRSVN);
        request.put("Currency", currency);
        request.put("IsMobile", 1);
        request.put("IsCoupon", IsCoupon);
        request.put("CouponType", couponType);
        request.put("CouponCreditCardType", couponCreditCardType);
        request.put("RequestType", "RT");


        RequestParams params = new RequestParams();

        params.put("request", request);

        // Ports 80 and 443 are given explicitly. The 12000 ms timeout (12 s) is ten times shorter
        // than the 120000 ms used by the other calls.
        AsyncHttpClient requester = new AsyncHttpClient(false, 80, 443);
        requester.setTimeout(12000);


        String url = "https://affiliate-api.booking.example/v2/Payment/GetPaymentChannelsAllowed";
        requester.post(getApplicationContext(), url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {

                // commit writes synchronously, so the background task that later reads
                // "databaseGetpayment" from this preference file sees this response.
                String resp = new String(binaryData, StandardCharsets.UTF_8);
                Hotel_Debug.out("GetPaymentChannel::" + resp);

                SharedPreferences sp_shared = getSharedPreferences("GetPaymentChannel", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp_shared.edit();
                editor.putString("databaseGetpayment", resp);
                editor.commit();

                Hotel_Debug.out(payType);

                try {

                    // hideSeven is set to true only when PAYATALL.hiddenParam is an empty array. A
                    // non-empty array leaves it unchanged, and the object form handled below sets
                    // it to false. If the path is missing entirely, the flag keeps its old value.
                    JSONObject objOuter = new JSONObject(resp);
                    JSONObject channelsAllowedAgentsConfig = objOuter.getJSONObject("output").getJSONObject("channelsAllowedAgentsConfig");
                    JSONObject PAYATALL = channelsAllowedAgentsConfig.getJSONObject("PAYATALL");
                    JSONArray hiddenParam = PAYATALL.getJSONArray("hiddenParam");
                   Hotel_Debug.out("output3:output3:"+hiddenParam);

                    if(hiddenParam.length() == 0) {
                        globalvariable.hideSeven = true;
                    }

                } catch (JSONException e1) {
                    // hiddenParam may come as an object instead of an array
                    try {
                        JSONObject objOuter = new JSONObject(resp);
                        JSONObject channelsAllowedAgentsConfig = objOuter.getJSONObject("output").getJSONObject("channelsAllowedAgentsConfig");
                        JSONObject PAYATALL = channelsAllowedAgentsConfig.getJSONObject("PAYATALL");
                        JSONObject hiddenParam = PAYATALL.getJSONObject("hiddenParam");

                        Hotel_Debug.out("output4:output4:"+hiddenParam);
                        globalvariable.hideSeven = false;

                    } catch (JSONException e2) {
                        e1.printStackTrace();
                    }
                    e1.printStackTrace();
                }

                // Only an applied coupon whose payType is "KTCPayment" opens the dedicated screen;
                // every other case opens the payment list. Either way, the HUD is left for onStart
                // to clear when the user returns.
                if(IsCoupon == 1 && payType.equals("KTCPayment") )
                {
                    new KTCPayment().execute();
                }
                else {
                    new ToNextView().execute();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                // Any HTTP failure uses popup tag 1, so closing the dialog leaves this screen for
                // the detail screen.
                popup(null, "onFailure", 1, getString(R.string.Done));
            }
        });
    }

    //HotelRemoveCoupon;

    public void GetHotelsAvailableByHotelHotelRemoveCoupon(Context context, String HotelReservationId) {

        // This method asks the server to drop the coupon from the reservation, using the same
        // hashed credentials as the other calls. Here IsMobile is sent as the boolean true.
        String username = "YOUR_USERNAME";
        String password = "YOUR_PASSWORD";
        String appver = "TA_ANDROID";

        String hash = username + md5(password) + appver;
        hash = md5(hash);

        HashMap Authen = new HashMap<String, String>();
        Authen.put("Username", username);
        Authen.put("Password", password);
        Authen.put("Hash", hash);


        HashMap request = new HashMap<String, Object>();
        request.put("Authentication", Authen);
        request.put("HotelReservationId", HotelReservationId);
        request.put("IsMobile", true);

        RequestParams params = new RequestParams();

        params.put("request", request);


        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(120000);
        String url_api    = "https://affiliate-api.booking.example/v2/Hotel/HotelRemoveCoupon";
        client.post(context, url_api, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // called when response HTTP status is "200 OK"
                String responseText = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("CouponPay >>> " + responseText);
                // Any 2xx response counts as a removal; the body is only logged. The flags, the
                // summary and pay_type then return to their no-coupon state.
                check_Coupon_Code = false ;
                IsCoupon = 0;

                detailsview.removeAllViews();
                iniDetailHotel();
                pay_type = "pay_type";

                mProgressHUD.dismiss();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // The coupon is still applied, so the coupon views are shown again.
                mProgressHUD.dismiss();
                Button ButtonApply = (Button) voucher.findViewById(R.id.ButtonApply);
                ButtonApply.setBackgroundResource(R.drawable.custom_button_white_red);
                ButtonApply.setText(getString(R.string.Remove));
                TextView pass = (TextView) voucher.findViewById(R.id.pass);
                ((EditText) voucher.findViewById(R.id.EditTextApply)).setText(pass.getText());
                voucher.findViewById(R.id.PleaseVoucherDiscount).setVisibility(View.VISIBLE);
                voucher.findViewById(R.id.CodeApplied).setVisibility(View.VISIBLE);
                pass.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStart() {
                // called before request is started
            }
        });


    }




    //HotelByHotelId
    public void GetHotelsAvailableByHotelId(Context context, String HotelReservationId,final String CouponCode ,Button ButtonApply,TextView PleaseVoucher ,TextView CodeApplied, final  TextView pass) {

        // This method redeems CouponCode against the reservation. The callback reads the response
        // to decide between showing the server's error and switching the screen to the coupon
        // summary.
        String username = "YOUR_USERNAME";
        String password = "YOUR_PASSWORD";
        String appver = "TA_ANDROID";

        String hash = username + md5(password) + appver;
        hash = md5(hash);

        HashMap Authen = new HashMap<String, String>();
        Authen.put("Username", username);
        Authen.put("Password", password);
        Authen.put("Hash", hash);


        HashMap request = new HashMap<String, Object>();
        request.put("Authentication", Authen);
        request.put("HotelReservationId", HotelReservationId);
        request.put("CouponCode", CouponCode);
        request.put("IsMobile", true);

        RequestParams params = new RequestParams();

        params.put("request", request);


        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(120000);
        String url_api    = "https://affiliate-api.booking.example/v2/Hotel/RedeemCoupon";
        client.post(context, url_api, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // called when response HTTP status is "200 OK"
                String responseText = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("CouponPay >>> " + responseText);

                JSONObject jObjMain = null;
                try {
                    jObjMain = new JSONObject(responseText);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mProgressHUD.dismiss();

                JSONObject output = null;
                // A present output.error means the code was rejected: its message is shown with
                // tag 2 and the flag is cleared. When no error object exists, getJSONObject
                // throws, and the catch below treats that as acceptance.
                try {

                    output = jObjMain.getJSONObject("output");
                    JSONObject errorObj = output.getJSONObject("error");
                    String errorMsg = errorObj.getString("message");
                    Log.d("error message",""+ errorObj.getString("message"));
                    String mess = errorObj.getString("message");
                    check_Coupon_Code = false;
                    popup(null, mess, 2, getString(R.string.Done));

                } catch (JSONException e) {
                    // no error object: the coupon was accepted
                    e.printStackTrace();

                    try {
                        output = jObjMain.getJSONObject("output");
                        // The accepted output is kept as the static PaymentParameter.
                        // GetPaymentChannelsAllowedMethod reads payType, currency, couponType and
                        // couponCreditCardType back from it.
                        Hotel_FileConfix_GetHotelsAvailable.PaymentParameter = output ;
                        pay_type = output.getString("payType");
                        check_Coupon_Code = true;


                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }



                }

                // When accepted, the button turns red and reads Remove, the labels appear, pass
                // shows the code, and the summary is rebuilt from the response. When rejected, the
                // plain summary is rebuilt.
                if (check_Coupon_Code) {

                    IsCoupon = 1;
                    detailsview.removeAllViews();
                    ButtonApply.setBackgroundResource(R.drawable.custom_button_white_red);
                    ButtonApply.setText(getString(R.string.Remove));
                    PleaseVoucher.setVisibility(View.VISIBLE);
                    CodeApplied.setVisibility(View.VISIBLE);
                    pass.setText(CouponCode);
                    pass.setVisibility(View.VISIBLE);

                    Hotel_Debug.out("CouponPay  review >>> " + responseText);
                    iniDetailHotel_Promocode(output);
                }

                else {
                    detailsview.removeAllViews();
                    iniDetailHotel();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // A network failure shows no message. It clears the flag and rebuilds the plain
                // summary, so the screen stays in the no-coupon state.
                check_Coupon_Code = false ;
                mProgressHUD.dismiss();
                if (!check_Coupon_Code){
                    detailsview.removeAllViews();
                    iniDetailHotel();
                }
            }

            @Override
            public void onStart() {
                // called before request is started
            }
        });


    }


    //////LayoutViewDetailHotel
    private void iniDetailHotel()
    {
        // iniDetailHotel appends the plain summary to detailsview. Callers that rebuild it call
        // removeAllViews first, so only one summary is shown.
        final View hotelDetails = factory.inflate(R.layout.hotel_row_hotel_descriptions_information, null);
        detailsview.addView(hotelDetails);

        //////DetailshotelName///
        final TextView namehotelTxt      = (TextView) hotelDetails.findViewById(R.id.namehotelTxt);
        final TextView addresstxt        = (TextView) hotelDetails.findViewById(R.id.addresstxt);
        final ImageView thumImg          = (ImageView) hotelDetails.findViewById(R.id.thumImg);
        final ImageView starrateImg      = (ImageView) hotelDetails.findViewById(R.id.starrateImg);
        final TextView checkinTxt        = (TextView) hotelDetails.findViewById(R.id.checkinTxt);
        final TextView checkoutTxt       = (TextView) hotelDetails.findViewById(R.id.checkoutTxt);
        final TextView showDateCheckinTxt   = (TextView) hotelDetails.findViewById(R.id.showDateCheckinTxt);
        final TextView showDateCheckoutTxt  = (TextView) hotelDetails.findViewById(R.id.showDateCheckoutTxt);
        final TextView roomtypeTxt       = (TextView) hotelDetails.findViewById(R.id.roomtypeTxt);
        final TextView addonTxt          = (TextView) hotelDetails.findViewById(R.id.addonTxt);
        final TextView vatTxt            = (TextView) hotelDetails.findViewById(R.id.vatTxt);
        final TextView priceTxt          = (TextView) hotelDetails.findViewById(R.id.priceTxt);
        final TextView totlalTxt         = (TextView) hotelDetails.findViewById(R.id.totlalTxt);
        final TextView pricetxt          = (TextView) hotelDetails.findViewById(R.id.pricetxt);

        namehotelTxt.setText(modelHotel.getNameHotel());
        namehotelTxt.setSelected(true);
        namehotelTxt.setSingleLine();
        namehotelTxt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        namehotelTxt.setHorizontallyScrolling(true);

        addresstxt.setText(modelHotel.getAddressfull());

        //loadImage
        String url = modelHotel.getPathThumpImage();

        Glide.with(getApplicationContext()).load(url)
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(thumImg);

        //StartIMG
        starrateImg.setImageResource(Hotel_Util.ImageStart(modelHotel.getStarRate()));

        checkinTxt.setText(R.string.Check_in);

        checkoutTxt.setText(R.string.Check_out);

        showDateCheckinTxt.setText(Hotel_DateUtilities.formatDateDisplay("dd/MM/yyyy",globalvariable.DateCheckin));

        showDateCheckoutTxt.setText(Hotel_DateUtilities.formatDateDisplay("dd/MM/yyyy",globalvariable.DateCheckOut));

        // The room line joins the room count and room name; for example, 2 rooms of "Deluxe" gives
        // "2 x Deluxe".
        roomtypeTxt.setText(globalvariable.AmountRooms + " x " + globalvariable.SelectRoomTypeForBook.getRoomName());

        String range   = globalvariable.SelectRoomTypeForBook.getRoomType();
        addonTxt.setText(range);


        String vat = getString(R.string.Price_Incuded_VAT_Service_Charge);
        vatTxt.setText(vat);

        Double pricenette = globalvariable.SelectRoomTypeForBook.getPrice();

        Hotel_Debug.out( globalvariable.myCurrency );
        String ID = (String) globalvariable.myCurrency.get("ID");
        String Sign = (String) globalvariable.myCurrency.get("Sign");

        // The currency "ID" must be a numeric string, because Integer.parseInt throws
        // NumberFormatException otherwise.
        Integer codecurency = Integer.parseInt(ID);


        String showPrice = Sign + " " + RateCurency.change(pricenette, "USD");
        // The price goes through RateCurency.change with "USD" and is then rounded up by
        // getPriceCeil. For example, a converted "1,234.01" becomes "1,235", shown after the sign
        // and a space.
        ceilShowPrice = Sign + " " + getPriceCeil(RateCurency.change(pricenette, "USD"));

        priceTxt.setText(ceilShowPrice);

        totlalTxt.setText(R.string.Total_Price);

        pricetxt.setText(ceilShowPrice);




    }

    //////LayoutViewDetailHotel_AfterCoupon

    private void iniDetailHotel_Promocode(JSONObject jsonObject)
    {
        // iniDetailHotel_Promocode builds the coupon summary from the redeem output. Each amount
        // string is shown as sent, followed by the response currency: the price before taxes, "- "
        // plus the redeem amount, the subtotal and the balance.
        final View hotelDetails = factory.inflate(R.layout.hotel_row_hotel_descriptions_information_promocode, null);
        detailsview.addView(hotelDetails);



        //////DetailshotelName///
        final TextView namehotelTxt      = (TextView) hotelDetails.findViewById(R.id.namehotelTxt);
        final TextView addresstxt        = (TextView) hotelDetails.findViewById(R.id.addresstxt);
        final ImageView thumImg          = (ImageView) hotelDetails.findViewById(R.id.thumImg);
        final ImageView starrateImg      = (ImageView) hotelDetails.findViewById(R.id.starrateImg);
        final TextView checkinTxt        = (TextView) hotelDetails.findViewById(R.id.checkinTxt);
        final TextView checkoutTxt       = (TextView) hotelDetails.findViewById(R.id.checkoutTxt);
        final TextView showDateCheckinTxt   = (TextView) hotelDetails.findViewById(R.id.showDateCheckinTxt);
        final TextView showDateCheckoutTxt  = (TextView) hotelDetails.findViewById(R.id.showDateCheckoutTxt);
        final TextView roomtypeTxt       = (TextView) hotelDetails.findViewById(R.id.roomtypeTxt);
        final TextView addonTxt          = (TextView) hotelDetails.findViewById(R.id.addonTxt);
        final TextView vatTxt            = (TextView) hotelDetails.findViewById(R.id.vatTxt);
        final TextView priceTxt          = (TextView) hotelDetails.findViewById(R.id.priceTxt);
        final TextView totlalTxt         = (TextView) hotelDetails.findViewById(R.id.totlalTxt);
                TextView balance_code        = (TextView) hotelDetails.findViewById(R.id.pricetxtS);
                TextView price_code          = (TextView) hotelDetails.findViewById(R.id.price_code);
                TextView price_all           = (TextView) hotelDetails.findViewById(R.id.price_all);
                TextView price_tax           = (TextView) hotelDetails.findViewById(R.id.Fees_Taxes);
                TextView Fees_TaxesS           = (TextView) hotelDetails.findViewById(R.id.Fees_TaxesS);





        namehotelTxt.setText(modelHotel.getNameHotel());
        namehotelTxt.setSelected(true);
        namehotelTxt.setSingleLine();
        namehotelTxt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        namehotelTxt.setHorizontallyScrolling(true);

        addresstxt.setText(modelHotel.getAddressfull());

        //loadImage
        String url = modelHotel.getPathThumpImage();
        Glide.with(getApplicationContext()).load(url)
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(thumImg);

        //StartIMG
        starrateImg.setImageResource(Hotel_Util.ImageStart(modelHotel.getStarRate()));

        checkinTxt.setText(R.string.Check_in);

        checkoutTxt.setText(R.string.Check_out);

        showDateCheckinTxt.setText(Hotel_DateUtilities.formatDateDisplay("dd/MM/yyyy",globalvariable.DateCheckin));
        showDateCheckoutTxt.setText(Hotel_DateUtilities.formatDateDisplay("dd/MM/yyyy",globalvariable.DateCheckOut));

        roomtypeTxt.setText(globalvariable.AmountRooms + " x " + globalvariable.SelectRoomTypeForBook.getRoomName());

        String range   = globalvariable.SelectRoomTypeForBook.getRoomType();
        addonTxt.setText(range);


        String vat = getString(R.string.Price_Incuded_VAT_Service_Charge);
        vatTxt.setText(vat);

        try {
            priceTxt.setText(jsonObject.getString("priceNoTaxesAndFees") + " " + jsonObject.getString("currency"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String text = getString(R.string.Total_Price);
        totlalTxt.setText(text);

        Double tax  = 0.00;

        try {
            // Commas are stripped so the tax string parses. For example, "1,200.50" becomes
            // 1200.5, which is greater than 0, so the fees row is shown; "0.00" hides both fee
            // views.
            String tax_String = jsonObject.getString("taxesAndFees").replace(",","");
            tax = Double.parseDouble(tax_String);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            price_code.setText("- " + jsonObject.getString("redeemAmount") + " " + jsonObject.getString("currency"));

            if (tax > 0){
                Fees_TaxesS.setText("Fees & Taxes");
                price_tax.setText(jsonObject.getString("taxesAndFees") + " " + jsonObject.getString("currency"));
            } else {
                Fees_TaxesS.setVisibility(View.GONE);
                price_tax.setVisibility(View.GONE);
            }

            price_all.setText(jsonObject.getString("subTotalAmount") + " " + jsonObject.getString("currency"));
            balance_code.setText(jsonObject.getString("balance") + " " + jsonObject.getString("currency"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //CalcelPolicy

    public void GetCancellationPolicy(Context context, String roomid, final TextView textView)
    {
        // GetCancellationPolicy requests the policy in the language stored under myLnag "Key". It
        // puts the policy, remark and alert lists into textView as HTML and dismisses any HUD that
        // is showing.
        String lang = (String) globalvariable.myLnag.get("Key");
        Hotel_Debug.out("globalvariable.myLnag.get(Key)2:"+lang );
        String username = "YOUR_USERNAME";
        String password = "YOUR_PASSWORD";
        String appver = "TA_ANDROID";

        String hash = username + md5(password) + appver;
        hash = md5(hash);

        HashMap  Authen = new HashMap<String,String>();
        Authen.put("Username",username);
        Authen.put("Password",password);
        Authen.put("Hash",hash);

        HashMap  request = new HashMap<String,Object>();
        request.put("Authentication",Authen);
        request.put("Language",lang);
        request.put("RoomId",roomid);


        RequestParams params = new RequestParams();

        params.put("request",request);
        new HashMap<String, Object>();

        AsyncHttpClient requester = new AsyncHttpClient(false, 80, 443);
        requester.setTimeout(120000);
        String url_api    = "https://affiliate-api.booking.example/v2/Hotel/GetCancellationPolicy";
        requester.post(context, url_api, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // called when response HTTP status is "200 OK"
                String responseText = new String(response, StandardCharsets.UTF_8);
                // The raw body is cached globally even when it is not valid JSON. Cancellation
                // then no longer equals "1", so iniAlert parses this text instead of requesting
                // again; iniDataInformation requests the policy either way.
                globalvariable.Cancellation = responseText;

                if (mProgressHUD != null) {
                    mProgressHUD.dismiss();
                }

                String cancellationPolicy = "";
                String mFreeCancellationWithin = "";
                String alert = "";
                String remark = "";

                JSONObject objMain = null;
                try {
                    objMain = new JSONObject(globalvariable.Cancellation);
                    JSONObject output = objMain.getJSONObject("output");

                    //CancellationPolicy
                    int freeCancel = output.getJSONArray("cancellationPolicy").length();

                    for (int a= 0; a<freeCancel ; a++) {

                        mFreeCancellationWithin += "</br>- "+ output.getJSONObject("cancellationPolicyTextShow").getString(Integer.toString(a));

                    }

                    JSONArray remarks = output.getJSONArray("remark");

                    for(int b = 0; b< remarks.length() ; b++) {
                        remark +=  "</br>- " +remarks.get(b).toString();
                    }


                    //Alert
                    JSONArray alerts = output.getJSONArray("alert");

                    for (int a= 0; a<alerts.length() ; a++) {

                        alert += "</br>- "+ alerts.get(a).toString();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String txtCancel = "";

                // Each non-empty section gets a colored bold heading line. The policy and remark
                // sections always end with "</br>", even when they are empty.
                cancellationPolicy = mFreeCancellationWithin.equals("") ? "" : "<font color='#00BAE2'><b>"+ " , " + "</b></font></br>" ;
                cancellationPolicy = cancellationPolicy + mFreeCancellationWithin + "</br>" ;
                String remarkTitle = remark.equals("") ? "" : "<font color='#00BAE2'><b>"+ " , " + "</b></font></br>" ;
                remark             = remarkTitle + remark + "</br>" ;
                String alertTitle  = alert.equals("") ? "" : "<font color='#00BAE2'><b>"+ " , " + "</b></font></br>" ;
                alert              = alertTitle + alert;


                txtCancel += cancellationPolicy;
                txtCancel += remark;
                txtCancel += alert;


                String summary = "<html><body>"+txtCancel + "</body></html>";

                // When all sections are empty, txtCancel is "</br></br>". Html.fromHtml turns that
                // into text that trims to empty, so textView is hidden.
                if (txtCancel == "" || Html.fromHtml(txtCancel).toString().trim().equals("") ) {
                    textView.setVisibility(View.GONE);
                }
                else {
                    textView.setText(Html.fromHtml(txtCancel));
                }


            }

            // A failed request is ignored: nothing is shown and the cached Cancellation keeps its
            // old value.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

            }

            @Override
            public void onStart() {
                // called before request is started
            }
        });



    }


    //md5
    public final static String md5(final String s) {
        // md5 hashes the string's bytes in the platform default charset and returns 32 lower-case
        // hex digits. It returns an empty string if MD5 is unavailable.
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest
                    = MessageDigest.getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[]
                    = digest.digest();

            // Create Hex String
            StringBuilder hexString
                    = new StringBuilder();

            for (byte aMessageDigest : messageDigest) {
                // The 0xFF mask maps a signed byte to 0-255, and the loop pads to two digits. For
                // example, byte -1 gives "ff" and byte 10 gives "a", padded to "0a".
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

    //CalcelPolicyalert
    public void GetCancellationPolicy_alert(Context context, String roomid, final WebView myWebView)
    {
        // This alert-only variant of GetCancellationPolicy also overwrites the global cache with
        // the raw response. It fills the web view with just the alerts and never touches the HUD.
        String lang = (String) globalvariable.myLnag.get("Key");
        Hotel_Debug.out("globalvariable.myLnag.get(Key)3:"+lang );
        String username = "YOUR_USERNAME";
        String password = "YOUR_PASSWORD";
        String appver = "TA_ANDROID";


        String hash = username + md5(password) + appver;
        hash = md5(hash);

        HashMap  Authen = new HashMap<String,String>();
        Authen.put("Username",username);
        Authen.put("Password",password);
        Authen.put("Hash",hash);

        HashMap  request = new HashMap<String,Object>();
        request.put("Authentication",Authen);
        request.put("Language",lang);
        request.put("RoomId",roomid);


        RequestParams params = new RequestParams();

        params.put("request",request);

        AsyncHttpClient requester = new AsyncHttpClient(false, 80, 443);
        requester.setTimeout(120000);
        String url_api    = "https://affiliate-api.booking.example/v2/Hotel/GetCancellationPolicy";
        requester.post(context, url_api, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // called when response HTTP status is "200 OK"
                String responseText = new String(response, StandardCharsets.UTF_8);
                globalvariable.Cancellation = responseText;

                String alert = "";
                JSONObject objMain = null;
                try {
                    objMain = new JSONObject(globalvariable.Cancellation);
                    JSONObject output = objMain.getJSONObject("output");
                    JSONArray alerts = output.getJSONArray("alert");

                    for (int a= 0; a<alerts.length() ; a++) {

                        alert += "</br>- " + alerts.get(a).toString();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // With no alerts, or an unparsable body, the web view and its bar are hidden
                // rather than left empty.
                if (alert.equals("")) {
                    myWebView.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);
                }
                else {
                    html = "<font color='#00BAE2'><b>"+ "Alert" + "</b></font>" + alert ;
                    myWebView.loadDataWithBaseURL(null, html, mime, encoding, null);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

            }

            @Override
            public void onStart() {
                // called before request is started
            }
        });



    }

    // rounds the price up to a whole number with thousands separators
    public String getPriceCeil(String price) {

        // DecimalFormat parses a grouped number and the value is rounded up to a whole number,
        // then regrouped. For example, "1,234.01" gives 1234.01, then 1235, then "1,235".
        // Unparsable input leaves result at 0.0, which yields "0".
        String showPrice = "";

        String str = price;
        DecimalFormat nft = new DecimalFormat("###,###,##0.00");
        Double result = 0.00;
        try {
            result = nft.parse(str).doubleValue();
            Hotel_Debug.out("result::"+result);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            String a = String.valueOf((int)Math.ceil(result));
            int myNum = Integer.parseInt(a);

            DecimalFormat formatter = new DecimalFormat("#,###");
            showPrice = formatter.format(myNum);

            Hotel_Debug.out("showPriceshowPrice:: b:"+a);
            Hotel_Debug.out("showPricemyNum::" + myNum);
            Hotel_Debug.out("formattedNumber::" + showPrice);
        }
        catch (NumberFormatException nfe){
            Hotel_Debug.out("showPriceshowPrice:: catch");
        }

        return showPrice;
    }

    //////

    //inishow layout description
    private  void SetBodyDescription(WebView myWebView)
    {

        // SetBodyDescription renders the cached policy into a web view as full HTML, with grey
        // "Remark" and "Alert" headings. Its parsing rules match GetCancellationPolicy, so a
        // failure stops at the first missing key.
        String cancellationPolicy = "";
        String mFreeCancellationWithin = "";
        String alert = "";
        String remark = "";

        JSONObject objMain = null;
        try {
            objMain = new JSONObject(globalvariable.Cancellation);
            JSONObject output = objMain.getJSONObject("output");

            //CancellationPolicy
            int freeCancel = output.getJSONArray("cancellationPolicy").length();

            for (int a= 0; a<freeCancel ; a++) {

                mFreeCancellationWithin += "</br> - "+ output.getJSONObject("cancellationPolicyTextShow").getString(Integer.toString(a));

            }

            JSONArray remarks = output.getJSONArray("remark");

            for(int b = 0; b< remarks.length() ; b++) {
                remark +=  "</br>- " +remarks.get(b).toString();
            }


            //Alert
            JSONArray alerts = output.getJSONArray("alert");

            for (int a= 0; a<alerts.length() ; a++) {

                alert += "</br>- "+ alerts.get(a).toString();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String txtCancel = "";

        cancellationPolicy = mFreeCancellationWithin.equals("") ? "" : "<font color='#464646'><b>"+ " " + "</b></font>" ;
        cancellationPolicy = cancellationPolicy + mFreeCancellationWithin + "</br>" ;
        String remarkTitle = remark.equals("") ? "" : "</br><font color='#464646'><b>"+ "Remark " + "</b></font></br>" ;
        remark             = remarkTitle + remark + "</br>" ;
        String alertTitle  = alert.equals("") ? "" : "</br><font color='#464646'><b>"+ "Alert" + "</b></font></br>" ;
        alert              = alertTitle + alert;


        txtCancel += cancellationPolicy;
        txtCancel += remark;
        txtCancel += alert;



        String summary = "<html><body>"+txtCancel + "</body></html>";

        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);
    }




    /**
     * Submit leaves its HUD up when it opens the next screen. Coming back re-runs onStart, which
     * dismisses any HUD still showing and clears the field.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = null;
    }


    /**
     * This listener is given to every HUD, and cancelling one triggers no further action.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * Progress values of 50 or more hide the alert loading bar, and lower values show it. For
     * example, 30 shows the bar and 60 hides it.
     */
    private class MyWebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {

            if (progress >= 50) {
                Hotel_ConfirmBookingRoom.this.progress.setVisibility(View.GONE);
            } else {
                Hotel_ConfirmBookingRoom.this.progress.setVisibility(View.VISIBLE);
            }

            super.onProgressChanged(view, progress);
        }
    }

    /**
     * ToNextView copies the cached channels response from preferences into the static
     * databaseGetpayment, then opens the payment list. The intent is built in onPreExecute, which
     * runs on the UI thread, before doInBackground.
     */
    private class ToNextView extends AsyncTask<JSONObject, Void, Void> {
        Intent intent;

        @Override
        protected void onPreExecute() {
            intent = new Intent(Hotel_ConfirmBookingRoom.this, Hotel_ListPlayMent.class);
        }

        @Override
        protected Void doInBackground(JSONObject... jsonObjects) {

            SharedPreferences sp_shared = getSharedPreferences("GetPaymentChannel", MODE_PRIVATE);
            String hotel_amount = sp_shared.getString("databaseGetpayment", "");
            Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment = hotel_amount;

            Hotel_ConfirmBookingRoom.this.startActivity(intent);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    /**
     * KTCPayment works like ToNextView, but opens the dedicated payment screen used for a coupon
     * whose payType is "KTCPayment".
     */
    private class KTCPayment extends AsyncTask<JSONObject, Void, Void> {
        Intent intent;

        @Override
        protected void onPreExecute() {
            intent = new Intent(Hotel_ConfirmBookingRoom.this, Hotel_PaymentView_KTCPayment.class);
        }

        @Override
        protected Void doInBackground(JSONObject... jsonObjects) {

            SharedPreferences sp_shared = getSharedPreferences("GetPaymentChannel", MODE_PRIVATE);
            String hotel_amount = sp_shared.getString("databaseGetpayment", "");
            Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment = hotel_amount;

            Hotel_ConfirmBookingRoom.this.startActivity(intent);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    /**
     * ToNextViewCouponPay passes the reservation id as the "RSVN" extra and does not read the
     * cached channels response. The coupon pay screen needs only that id.
     */
    private class ToNextViewCouponPay extends AsyncTask<JSONObject, Void, Void> {
        Intent intent;

        @Override
        protected void onPreExecute() {
            intent = new Intent(Hotel_ConfirmBookingRoom.this, Hotel_PaymentView_CouponPay.class);
        }

        @Override
        protected Void doInBackground(JSONObject... jsonObjects) {

            intent.putExtra("RSVN", mainIdRSVN);
            Hotel_ConfirmBookingRoom.this.startActivity(intent);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }


}
