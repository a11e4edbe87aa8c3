/*
 * Shows the last confirmation step of a hotel booking and sends the user on to payment. onCreate
 * parses the reservation JSON from the "Data" extra, then fills five containers in turn: the price
 * summary card, the coupon box, the cancellation text, the guest contacts with an alert web view,
 * and the terms checkboxes. Applying a coupon calls the redeem endpoint and swaps the summary card
 * for a discounted one; removing it calls the remove endpoint and rebuilds the normal card. Both
 * paths set the shared fields pay_type, IsCoupon, check_Coupon_Code, couponType and payType, which
 * Submit and GetPaymentChannelsAllowedMethod read later. Hotel, date, currency and cancellation
 * data come from the Hotel_Global singleton and from static fields of
 * Hotel_FileConfix_GetHotelsAvailable, and the channel response is saved to SharedPreferences
 * before the next payment screen starts.
 */
package com.cyvezo.SyveLor;

import EldaVel.DelegatePaymentParameter_Hotel;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity passes itself to ProgressHUD as the cancel listener, which is why it implements
 * OnCancelListener. The DelegatePaymentParameter_Hotel interface brings in
 * GetParametersPaymentFinish, the callback that reports a payment-parameter result back to this
 * screen.
 */
public class Hotel_ConfirmBookingRoom2 extends Activity implements DialogInterface.OnCancelListener, DelegatePaymentParameter_Hotel {

    private Hotel_Preference pref;
    private Hotel_Global global;

    private Hotel_ModelHotel2 modelHotel;

    /**
     * Reservation JSON parsed from the launching intent. Submit and the coupon button read
     * "rsvnId" or "hotelReservationId" from it. It stays null when the extra is missing or is not
     * valid JSON.
     */
    private JSONObject dataRsvn;
    private LayoutInflater factory = null;
    private ProgressHUD progressDialog;
    private LinearLayout detailsview;
    private LinearLayout voucher;
    private LinearLayout detaildata;
    private LinearLayout detailscontact;
    private LinearLayout detailsCondition;
    /**
     * Set only by the main terms checkbox listener. The payment button does nothing but show the
     * "accept terms" popup while this is false.
     */
    private Boolean accect = false;
    /**
     * Set by the pay-at-hotel checkbox. The payment button checks it only when global.PayAtHotel
     * is true.
     */
    private Boolean accectPayAtHotel = false;
    private ScrollView scrollViewMain;
    private ProgressBar progress;

    /**
     * Keys used to read fields from each guest HashMap in global.BookingPackContact. TAG_SMKOING
     * holds a Boolean, and the others are read as Strings.
     */
    private String TAG_TITLE_NAME = "Title_Name";
    private String TAG_NAME = "Name";
    private String TAG_LASTNAME = "LastName";
    private String TAG_EMAIL = "Email";
    private String TAG_PHONE = "Phone";
    private String TAG_COT = "Country_of_passport";
    private String TAG_SMKOING = "Smoking_Preference";
    /**
     * Reservation id sent to the most recent server call. Depending on pay_type and the coupon
     * path, it holds either the "rsvnId" or the "hotelReservationId" value from dataRsvn.
     */
    private String mainIdRSVN = "";
    /**
     * The literal "pay_type" means no coupon has been redeemed. A successful redeem replaces it
     * with the server's "payType", and a successful coupon removal resets it to the literal.
     * Submit branches on this value.
     */
    private String pay_type = "pay_type";
    /**
     * 1 while a redeemed coupon is active, otherwise 0. It is sent as "IsCoupon" in the channel
     * request and makes GetPaymentChannelsAllowedMethod read the coupon fields from
     * PaymentParameter.
     */
    private int IsCoupon = 0;
    /**
     * True while a coupon is applied. The Apply button uses it to choose between redeeming a code
     * and asking to remove the current one.
     */
    private Boolean check_Coupon_Code = false;


    /**
     * html holds the alert markup that is loaded into the web view with the mime type and encoding
     * below. couponType and payType are filled from the coupon payment parameters and cleared when
     * the coupon is removed.
     */
    private String html = "",
            mime = "text/html",
            encoding = "utf-8",
            couponType = "",
            payType = "";
    private JSONObject currentHotel;
    private LinearLayout covidLayout;
    private TextView covidText;
    private TextView readMoreText;
    /**
     * Formatted room price ("<Sign> <rounded-up amount>") built by iniDetailHotel. It is reused as
     * the struck-through old price when the price has changed.
     */
    private String ceilShowPrice = "";
    /**
     * True while the important-note text is expanded to full length, false while it is clipped to
     * three lines.
     */
    private Boolean readMoreStatue = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context passes through LocaleHelper.onAttach with "en" before the activity uses
        // it, so every resource lookup in this class goes through that wrapped context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new Hotel_Preference();
        global = Hotel_Global.getInstance();
        Bundle intent = this.getIntent().getExtras();
        // Without extras, the empty string makes the JSONObject constructor throw. The exception
        // is only printed, so dataRsvn stays null, and the later getString calls on it need a
        // valid "Data" extra.
        String intetenData = (intent != null) ? (String) intent.get("Data") : "";
        try {
            dataRsvn = new JSONObject(intetenData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Hotel_Debug.out("intetenData2 :: " + dataRsvn);
        setContentView(R.layout.hotel_confirmhotel);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + "" + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));


        factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        detailsview = (LinearLayout) findViewById(R.id.detailsview);
        voucher = (LinearLayout) findViewById(R.id.voucher);
        detaildata = (LinearLayout) findViewById(R.id.detaildata);
        detailscontact = (LinearLayout) findViewById(R.id.detailscontact);
        detailsCondition = (LinearLayout) findViewById(R.id.detailsCondition);
        scrollViewMain = (ScrollView) findViewById(R.id.scrollViewMain);
        // Both the model and currentHotel wrap the same global.SelectedHotel object.
        // iniDetailHotel and iniAlert read from them, so they must be set before the ini calls at
        // the end of onCreate.
        modelHotel = new Hotel_ModelHotel2(global.SelectedHotel);
        currentHotel = global.SelectedHotel;
        try {
            // This read of "payAtHotel" only logs the value. A missing key throws and is printed,
            // and nothing else depends on it.
            Hotel_Debug.out("SelectedHotelCoupon2 :: " + global.SelectedHotel.getBoolean("payAtHotel"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Button buyButton = (Button) findViewById(R.id.paymenyprocess);
        buyButton.setText(R.string.Payment);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decision order: the main terms box must be ticked. In pay-at-hotel mode the
                // second box must also be ticked. Then a non-empty PaymentDetailsAtHotelArray
                // opens Hotel_PaymentAtHotel, and otherwise Submit starts the payment-channel
                // request. Every refusal shows popup tag 10, which scrolls to the bottom of the
                // page.
                if (accect) {
                    Hotel_Debug.out("OK");
                    if (!global.PayAtHotel) {
                        if (global.PaymentDetailsAtHotelArray != null && global.PaymentDetailsAtHotelArray.length() > 0) {
                            Intent intent = new Intent(Hotel_ConfirmBookingRoom2.this, Hotel_PaymentAtHotel.class);
                            startActivity(intent);
                        } else {
                            Submit();
                        }

                    } else {
                        if (accectPayAtHotel) {
                            if (global.PaymentDetailsAtHotelArray != null && global.PaymentDetailsAtHotelArray.length() > 0) {
                                Intent intent = new Intent(Hotel_ConfirmBookingRoom2.this, Hotel_PaymentAtHotel.class);
                                startActivity(intent);
                            } else {
                                Submit();
                            }
                        } else {
                            popup(null, getString(R.string.Please_accept_terms_and_conditions), 10, getString(R.string.Done));
                        }
                    }
                } else {
                    popup(null, getString(R.string.Please_accept_terms_and_conditions), 10, getString(R.string.Done));
                }
            }
        });

        // On a fresh instance the flag still has its initial false value, so the normal summary
        // card is always built here and pay_type starts as the no-coupon sentinel.
        if (check_Coupon_Code == false) {
            iniDetailHotel();
            pay_type = "pay_type";
        }
        // Each ini call appends to its own container, and all of them use factory, which must
        // already be set. iniContactBook also appends the alert web view after the guest rows.
        iniVoucherHotel();
        iniDataInformation();
        iniContactBook();
        initCondition();

    }

    public void Submit() {
        // The HUD shown here is dismissed by the branch that fails, by GetParametersPaymentFinish,
        // or by onStart when the user returns to this screen.
        hudLoad();
        Hotel_Debug.out(pay_type);
        // The no-coupon sentinel and "KTCPayment" use dataRsvn "rsvnId". Every other type,
        // including unknown ones in the final else, uses "hotelReservationId". The id goes into
        // mainIdRSVN, which GetPaymentChannelsAllowedMethod sends as RsvnId.
        if (pay_type.equals("pay_type")) {
            String RsvnidProduct = "";
            try {
                RsvnidProduct = dataRsvn.getString("rsvnId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mainIdRSVN = RsvnidProduct;
            GetPaymentChannelsAllowedMethod();
        } else if (pay_type.equals("KTCPayment")) {
            String RsvnidProduct = "";
            try {
                RsvnidProduct = dataRsvn.getString("rsvnId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mainIdRSVN = RsvnidProduct;
            GetPaymentChannelsAllowedMethod();

        } else if (pay_type.equals("LinePay")) {

            // "LinePay" is the only branch that dismisses the HUD itself and stops. It shows a
            // tag-3 popup, which has no action beyond closing the dialog.
            progressDialog.dismiss();
            popup("Line Pay", "No support Line Pay ", 3, getResources().getString(R.string.OK));

        } else if (pay_type.equals("CouponPay")) {
            String HotelReservationIdProduct = "";
            try {
                HotelReservationIdProduct = dataRsvn.getString("hotelReservationId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mainIdRSVN = HotelReservationIdProduct;
            // A "CouponPay" type skips the channel request and opens the coupon payment screen
            // directly, passing the hotel reservation id as the "RSVN" extra.
            new ToNextViewCouponPay().execute();

        } else if (pay_type.equals("KBANKSpecificPayment")) {
            String HotelReservationIdProduct = "";
            try {
                HotelReservationIdProduct = dataRsvn.getString("hotelReservationId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mainIdRSVN = HotelReservationIdProduct;
            GetPaymentChannelsAllowedMethod();

        } else if (pay_type.equals("BBLPayment")) {
            String HotelReservationIdProduct = "";
            try {
                HotelReservationIdProduct = dataRsvn.getString("hotelReservationId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mainIdRSVN = HotelReservationIdProduct;
            GetPaymentChannelsAllowedMethod();

        } else if (pay_type.equals("BBLDirectPayment")) {
            String HotelReservationIdProduct = "";
            try {
                HotelReservationIdProduct = dataRsvn.getString("hotelReservationId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mainIdRSVN = HotelReservationIdProduct;
            GetPaymentChannelsAllowedMethod();

        } else if (pay_type.equals("KBANKPayment")) {
            Hotel_Debug.out(pay_type);
            String HotelReservationIdProduct = "";
            try {
                HotelReservationIdProduct = dataRsvn.getString("hotelReservationId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mainIdRSVN = HotelReservationIdProduct;
            GetPaymentChannelsAllowedMethod();

        } else {
            // Fallback for any pay_type not named above. It behaves like the bank branches: it
            // takes the hotel reservation id and requests payment channels.
            String RsvnidProduct = "";
            try {
                RsvnidProduct = dataRsvn.getString("hotelReservationId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mainIdRSVN = RsvnidProduct;
            GetPaymentChannelsAllowedMethod();
        }

    }

    /**
     * Builds a dialog that cannot be cancelled, with one button whose action depends on tag. Tag
     * 10 scrolls to the bottom. Tag 1 finishes this screen, broadcasts "UPDATECATERIA" locally and
     * reopens Hotel_DetailDescription2 with REFRESHCHANGE=true. Any other tag (0, 2, 3) only
     * closes the dialog. A null title leaves the dialog untitled.
     */
    public void popup(String title, String message, final int tag, String NameButton) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(NameButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (tag == 10) {
                    // The scroll is posted to the view's queue so that it runs after the dialog
                    // closes and layout settles, and fullScroll then reaches the real bottom.
                    scrollViewMain.post(new Runnable() {
                        @Override
                        public void run() {

                            scrollViewMain.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                } else if (tag == 1) {
                    finish();
                    Intent refreshCatetoria = new Intent("UPDATECATERIA");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(refreshCatetoria);
                    Intent intent = new Intent(Hotel_ConfirmBookingRoom2.this, Hotel_DetailDescription2.class);
                    // CLEAR_TOP brings an existing detail screen to the front and closes the
                    // activities above it, instead of stacking a second copy. This screen has
                    // already called finish.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("REFRESHCHANGE", true);
                    startActivity(intent);
                }
            }
        });
        builder.show();
    }

    public void hudLoad() {
        // Replaces the progressDialog reference each time. Callers that later call dismiss()
        // depend on this running first, because onStart sets the field to null.
        progressDialog = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);
    }

    private void iniVoucherHotel() {
        // The three coupon status views start hidden. They become visible only after a successful
        // redeem, or again when a removal request fails.
        View view = factory.inflate(R.layout.hotel_row_hotel_voucher, null);
        voucher.addView(view);
        TextView PleaseVoucherDiscount = (TextView) view.findViewById(R.id.PleaseVoucherDiscount);
        TextView CodeApplied = (TextView) view.findViewById(R.id.CodeApplied);
        TextView pass = (TextView) view.findViewById(R.id.pass);
        PleaseVoucherDiscount.setVisibility(View.GONE);
        CodeApplied.setVisibility(View.GONE);
        pass.setVisibility(View.GONE);
        final EditText EditTextApply = (EditText) view.findViewById(R.id.EditTextApply);
        final Button ButtonApply = (Button) view.findViewById(R.id.ButtonApply);
        ButtonApply.setBackgroundResource(R.drawable.custom_button_white_green);
        ButtonApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With a coupon applied, the button acts as "Remove". Confirming clears the input
                // and restores the green "Apply" look before the server call, and the removal's
                // failure handler puts the coupon views back if the server call fails.
                if (check_Coupon_Code) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Hotel_ConfirmBookingRoom2.this);
                    builder.setMessage("Are you sure you want to leave this page?. If you leave this page, coupon code will be cancel").setCancelable(false).setPositiveButton("Leave this page", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Reset the coupon views and ask the server to remove the coupon.
                            EditTextApply.setText("");
                            ButtonApply.setBackgroundResource(R.drawable.custom_button_white_green);
                            ButtonApply.setText("Apply");
                            PleaseVoucherDiscount.setVisibility(View.GONE);
                            CodeApplied.setVisibility(View.GONE);
                            pass.setVisibility(View.GONE);
                            hudLoad();
                            // mainIdRSVN still holds the reservation id from the earlier redeem,
                            // so the removal targets that same reservation.
                            GetHotelsAvailableByHotelHotelRemoveCoupon(getApplication(), mainIdRSVN);
                        }

                    }).setNegativeButton("Stay on this page", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                } else {
                    boolean cancel = false;
                    String EditTextApplyStg = "";
                    // An empty code only sets an error on the field, and no request or HUD is
                    // started. Whitespace is not trimmed, so a code of spaces is sent as typed.
                    if (EditTextApply.getText().toString().length() == 0) {
                        // Display error message on the coupon code box.
                        EditTextApply.setError("Code Coupon");
                        // Cancel the redeem request.
                        cancel = true;

                    } else {
                        EditTextApplyStg = EditTextApply.getText().toString();
                    }

                    if (!cancel) {
                        hudLoad();
                        String RsvnidProduct = "";
                        try {
                            RsvnidProduct = dataRsvn.getString("rsvnId");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Redeem uses dataRsvn "rsvnId" and stores it in mainIdRSVN, and a later
                        // removal reuses that value. The views are passed in so the response
                        // handler can switch them to the applied state.
                        mainIdRSVN = RsvnidProduct;
                        GetHotelsAvailableByHotelId(Hotel_ConfirmBookingRoom2.this, mainIdRSVN, EditTextApplyStg, ButtonApply
                                , PleaseVoucherDiscount
                                , CodeApplied
                                , pass);

                    }

                }

            }
        });
    }

    /**
     * Builds the cancellation-policy section in detaildata. One of two layouts is chosen from
     * AllocateResponse, and SetBodyDescription then fills the policy and remark text from the
     * global JSON strings.
     */
    private void iniDataInformation() {
        View view = factory.inflate(R.layout.hotel_row_show_canfree, null);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        TextView headerTxt2 = (TextView) view.findViewById(R.id.headerTxt2);
        TextView headerTxt = (TextView) view.findViewById(R.id.headerTxt);
        LinearLayout changeCondition = (LinearLayout) view.findViewById(R.id.changeCondition);
        headerTxt.setText(R.string.Cancellation_policy);
        TextView textView2 = (TextView) view.findViewById(R.id.textView2);
        LinearLayout remarkHearder = (LinearLayout) view.findViewById(R.id.remarkHearder);
        LinearLayout remarkTextview = (LinearLayout) view.findViewById(R.id.remarkTextview);

        LinearLayout normalCondition = (LinearLayout) view.findViewById(R.id.normalCondition);
        Boolean isChangeCancel = false;
        try {
            // If AllocateResponse lacks "cancellationPolicyChanged" or "isChange", the exception
            // is printed and the flag stays false, so the normal condition layout is shown.
            isChangeCancel = global.AllocateResponse.getJSONObject("cancellationPolicyChanged").getBoolean("isChange");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        if (isChangeCancel) {
            changeCondition.setVisibility(View.VISIBLE);
            normalCondition.setVisibility(View.GONE);
        } else {
            changeCondition.setVisibility(View.GONE);
            normalCondition.setVisibility(View.VISIBLE);
        }

        SetBodyDescription(textView, textView2
                , headerTxt, headerTxt2, remarkHearder
                , remarkTextview, global.Cancellation, global.remark);
        Hotel_Debug.out("modelHotelGetID :: " + global.SelectRoomTypeForBookV2.getIdRoomAvalible());
        detaildata.addView(view);
    }

    private View createTextViewDetails(String name, String detail, String Tag) {
        View view = factory.inflate(R.layout.hotel_row_show_detail, null);
        TextView txtvName = (TextView) view.findViewById(R.id.txtLabel);
        txtvName.setText(name);
        TextView showTxt = (TextView) view.findViewById(R.id.showTxt);
        showTxt.setText(detail);
        return view;
    }

    private View createDetailsCountry(String name, String detail, int image, String Tag) {
        View view = factory.inflate(R.layout.hotel_row_show_details_withimage, null);
        TextView txtvName = (TextView) view.findViewById(R.id.txtLabel);
        txtvName.setText(name);
        TextView showTxt = (TextView) view.findViewById(R.id.showTxt);
        showTxt.setText(detail);
        ImageView iconImage = (ImageView) view.findViewById(R.id.iconImage);
        iconImage.setImageResource(image);
        return view;

    }

    /**
     * detail must be a non-null String, because the equals call runs on it. An empty value keeps
     * the generic passport icon and a blank country name. Otherwise the country is looked up in
     * global.CountryOfPassportList, and a null result also leaves the defaults.
     */
    private void createCotView(String name, Object detail, String Tag, int roomno) {
        String country = "";
        View view;
        String valueCOT = (String) detail;
        int flagDefult = R.drawable.passport_icon_hd;
        if (!valueCOT.equals("")) {
            Hotel_Debug.out("COULNTRY LIST" + global.CountryOfPassportList);
            HashMap listgetCOT1 = Hotel_Util.getCountofPassport(global.CountryOfPassportList, valueCOT);
            if (listgetCOT1 != null) {
                country = (String) listgetCOT1.get("name");
                // The flag drawable name is the lowercased three-letter ISO code plus "_hd", so an
                // iso_code_3a of "ABC" looks up "abc_hd" through Hotel_Util.getDrawableImage.
                flagDefult = Hotel_Util.getDrawableImage(this, ((String) listgetCOT1.get("iso_code_3a")).toLowerCase() + "_hd");
            }
        }
        view = createDetailsCountry(name, country, flagDefult, Tag);
        detailscontact.addView(view);

    }

    /**
     * Builds the terms section. The main checkbox text gets two fixed-range links, and the
     * pay-at-hotel row is shown only in pay-at-hotel mode for the "Hotel" product, with
     * bracket-marked links. Each checkbox starts from its field's current value and writes every
     * change back to that field.
     */
    private View createCheckbox(String name) {
        View view = factory.inflate(R.layout.checkbox_coditional, null);

        TextView htmlText = (TextView) view.findViewById(R.id.html_text);
        TextView txtvName = (TextView) view.findViewById(R.id.txtLabel);

        CheckBox checkBoxAtHotel = (CheckBox) view.findViewById(R.id.ckboxAtH);
        TextView textCheckBoxPayAtHotel = (TextView) view.findViewById(R.id.textCheckBoxPayAtHotel);
        LinearLayout ckboxLayout = (LinearLayout) view.findViewById(R.id.ckboxLayout);

        LinearLayout conditionIntent = (LinearLayout) view.findViewById(R.id.conditionIntent);

        String languageNote = Hotel_FileConfix_GetHotelsAvailable.Lang;

        TextView textCheckBox = (TextView) view.findViewById(R.id.textCheckBox);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.ckbox);
        htmlText.setText(getResources().getString(R.string.pre_term_condition));
        txtvName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Hotel_ConfirmBookingRoom2.this, ConditionalTermActivity.class);
                startActivity(intent);
            }
        });

        String traveTextConditional = "";
        // Both "th" and "TH" select the Thai text, and any other language gets English. The exact
        // wording matters because addClickablePartSyvelorCondition links fixed character ranges
        // in it.
        if (!languageNote.equals("th") && !languageNote.equals("TH")) {
            traveTextConditional = "I acknowledge that I have read and agree to the Terms & Conditions and Privacy Policy of SyveLor.";
        } else {
            traveTextConditional = "ข้าพเจ้าขอยืนยันว่าได้อ่านและยอมรับ ข้อกำหนดและเงื่อนไข และ นโยบายความเป็นส่วนตัว ของ SyveLor ทุกประการ";
        }

        textCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        textCheckBox.setText(addClickablePartSyvelorCondition(traveTextConditional), TextView.BufferType.SPANNABLE);
        // Setting the checked state before attaching the listener avoids a callback for this
        // initial value.
        checkBox.setChecked(accect);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                accect = isChecked;
            }
        });

        try {

            // This log line runs first inside the try. A hotel without "important_note" throws
            // here, so the visibility branch below is skipped and the pay-at-hotel row keeps
            // whatever visibility its layout gives it.
            Hotel_Debug.out("important_noteTesttt :: " + currentHotel.getString("important_note"));

            if (global.PayAtHotel) {
                if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Hotel")) {
                    ckboxLayout.setVisibility(View.VISIBLE);
                    String text = "";
                    String hotelName = "";

                    if (!languageNote.equals("th") && !languageNote.equals("TH")) {
                        try {
                            hotelName = currentHotel.getString("name");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The brackets mark the link phrases. addClickablePart finds them by the
                        // "[" and "]" characters and keeps the brackets in the displayed text.
                        text = "       Your booking is with " + hotelName + " directly " +
                                "and by completing this booking you agree to the " +
                                "[general term] and [privacy policy].";
                    } else {

                        try {
                            hotelName = currentHotel.getString("name");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        text = "       การจองนี้ของท่านเป็นการจองที่ดำเนินการโดยตรงกับ" + hotelName
                                + "และด้วยการจองนี้ ท่านยอมรับ [ข้อกำหนดทั่วไป] และ [นโยบายความเป็นส่วนตัว]";
                    }

                    textCheckBoxPayAtHotel.setMovementMethod(LinkMovementMethod.getInstance());
                    textCheckBoxPayAtHotel.setText(addClickablePart(text), TextView.BufferType.SPANNABLE);
                } else {
                    ckboxLayout.setVisibility(View.GONE);
                }
            } else {
                ckboxLayout.setVisibility(View.GONE);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        checkBoxAtHotel.setChecked(accectPayAtHotel);

        checkBoxAtHotel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                accectPayAtHotel = isChecked;
            }
        });

        return view;
    }

    /**
     * Scans str for each "[" and the next "]" after it, and attaches a clickable span from the "["
     * to just past the "]". For "agree to the [general term] and [privacy policy]." this gives two
     * spans. Each "[" must have a matching "]", because a missing one makes idx2 zero and the
     * substring call throws.
     */
    private SpannableStringBuilder addClickablePart(String str) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);

        int idx1 = str.indexOf("[");
        while (idx1 != -1) {
            int idx2 = str.indexOf("]", idx1) + 1;
            final String clickString = str.substring(idx1, idx2);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    // The bracketed general-term phrase in either language sets termType to
                    // "GENERAL", and any other bracket sets "POLICY". ConditionalTermPayAtHotel is
                    // then opened and reads global.termType.
                    if (clickString.equals("[ข้อกำหนดทั่วไป]") || clickString.equals("[general term]")) {
                        global.termType = "GENERAL";
                    } else {
                        global.termType = "POLICY";
                    }

                    Hotel_Debug.out("termType :: " + clickString);
                    Intent intent = new Intent(Hotel_ConfirmBookingRoom2.this, ConditionalTermPayAtHotel.class);
                    startActivity(intent);
                }
            }, idx1, idx2, 0);
            // The search resumes after the closing bracket, so brackets nested inside an earlier
            // pair are never matched separately.
            idx1 = str.indexOf("[", idx2);
        }

        Hotel_Debug.out("ssb :: " + ssb);

        return ssb;
    }

    private SpannableStringBuilder addClickablePartSyvelorCondition(String str) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);

        // Fixed character ranges of the two link phrases in the acknowledgement text
        String languageNote = Hotel_FileConfix_GetHotelsAvailable.Lang;
        int mStart1 = 0;
        int mEnd1 = 0;
        int mStart2 = 0;
        int mEnd2 = 0;
        if (languageNote.equals("th") || languageNote.equals("TH")) {
            mStart1 = 36;
            mEnd1 = 55;
            mStart2 = 60;
            mEnd2 = 81;
        } else {
            mStart1 = 48;
            mEnd1 = 66;
            mStart2 = 71;
            mEnd2 = 85;
        }
        // Because the ranges are fixed, the equality checks in the click handlers fail if the text
        // shifts. termType then keeps its previous value, but ConditionalTermSyvelor still opens.
        final String clickString1 = str.substring(mStart1, mEnd1);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                if (clickString1.equals("ข้อกำหนดและเงื่อนไข") || clickString1.equals("Terms & Conditions")) {
                    global.termType = "GENERAL";
                }
                Intent intent = new Intent(Hotel_ConfirmBookingRoom2.this, ConditionalTermSyvelor.class);
                startActivity(intent);
            }
        }, mStart1, mEnd1, 0);

        final String clickString2 = str.substring(mStart2, mEnd2);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                if (clickString2.equals("นโยบายความเป็นส่วนตัว") || clickString2.equals("Privacy Policy")) {
                    global.termType = "POLICY";
                }
                Intent intent = new Intent(Hotel_ConfirmBookingRoom2.this, ConditionalTermSyvelor.class);
                startActivity(intent);
            }
        }, mStart2, mEnd2, 0);

        return ssb;
    }

    /**
     * Each entry in BookingPackContact is a HashMap with a "name" header and a "guest" map of
     * field values. The first entry also shows email and phone, and later entries show only title,
     * names, passport country and smoking preference.
     */
    private void iniContactBook() {
        int j = global.BookingPackContact.size();
        for (int i = 0; i < j; i++) {
            HashMap contactSelectBook = (HashMap) global.BookingPackContact.get(i);
            String personal = (String) contactSelectBook.get("name");
            View viewHeader = factory.inflate(R.layout.hotel_row_header, null);
            TextView textViewHeader = (TextView) viewHeader.findViewById(R.id.headerTxt);
            textViewHeader.setText(personal);
            detailscontact.addView(viewHeader);
            HashMap data = (HashMap) contactSelectBook.get("guest");

            if (i == 0) {
                View viewTitleName = createTextViewDetails(getString(R.string.Title_Name), (String) data.get(TAG_TITLE_NAME), TAG_TITLE_NAME);
                detailscontact.addView(viewTitleName);
                View viewName = createTextViewDetails(getString(R.string.Name), (String) data.get(TAG_NAME), TAG_NAME);
                detailscontact.addView(viewName);
                View viewLastname = createTextViewDetails(getString(R.string.LastName), (String) data.get(TAG_LASTNAME), TAG_LASTNAME);
                detailscontact.addView(viewLastname);
                View viewEmail = createTextViewDetails(getString(R.string.Email), (String) data.get(TAG_EMAIL), TAG_EMAIL);
                detailscontact.addView(viewEmail);
                View viewPhone = createTextViewDetails(getString(R.string.Phone), (String) data.get(TAG_PHONE), TAG_PHONE);
                detailscontact.addView(viewPhone);
                createCotView(getString(R.string.Country_of_passport), data.get(TAG_COT), TAG_COT, i);
                // The smoking value is cast to Boolean and turned into display text by
                // Hotel_Util.ConvertBoolean.
                View viewSmoking = createTextViewDetails(getString(R.string.Smoking_Preference), Hotel_Util.ConvertBoolean(this, (Boolean) data.get(TAG_SMKOING)), TAG_SMKOING);
                detailscontact.addView(viewSmoking);
            } else {
                View viewTitleName = createTextViewDetails(getString(R.string.Title_Name), (String) data.get(TAG_TITLE_NAME), TAG_TITLE_NAME);
                detailscontact.addView(viewTitleName);
                View viewName = createTextViewDetails(getString(R.string.Name), (String) data.get(TAG_NAME), TAG_NAME);
                detailscontact.addView(viewName);
                View viewLastname = createTextViewDetails(getString(R.string.LastName), (String) data.get(TAG_LASTNAME), TAG_LASTNAME);
                detailscontact.addView(viewLastname);
                createCotView(getString(R.string.Country_of_passport), data.get(TAG_COT), TAG_COT, i);
                View viewSmoking = createTextViewDetails(getString(R.string.Smoking_Preference), Hotel_Util.ConvertBoolean(this, (Boolean) data.get(TAG_SMKOING)), TAG_SMKOING);
                detailscontact.addView(viewSmoking);
            }
        }
        // The alert view is appended last, after every contact row, so it appears at the bottom of
        // the contacts container.
        iniAlert();

    }

    private void initCondition() {

        View viewTitleName = createCheckbox(getString(R.string.accept_conditions));
        detailsCondition.addView(viewTitleName);

    }

    /**
     * global.Cancellation holding exactly "1" triggers a network fetch that fills the web view
     * later. Any other value is parsed locally as an object with output.alert. A JSON array or
     * other unparsable value throws, which leaves TAG_ALERT empty and hides both the web view and
     * the progress bar.
     */
    private void iniAlert() {

        View view = factory.inflate(R.layout.hotel_descrption_view_alert, null);
        detailscontact.addView(view);
        progress = (ProgressBar) view.findViewById(R.id.progressBar);
        progress.setMax(100);
        final WebView myWebView = (WebView) view.findViewById(R.id.webview);
        myWebView.setWebChromeClient(new MyWebViewClient());
        myWebView.getSettings().setJavaScriptEnabled(true);
        if (global.Cancellation.equals("1")) {
            GetCancellationPolicy_alert(this, modelHotel.getId(), myWebView);
        } else {
            String TAG_ALERT = "";
            try {
                JSONObject jsonObject = new JSONObject(global.Cancellation).getJSONObject("output");
                JSONArray jsonArrayAlert = jsonObject.getJSONArray("alert");

                for (int i = 0; i < jsonArrayAlert.length(); i++) {
                    // Example: alert ["A","B"] builds "</br>- A</br>- B", and the "Alert" header
                    // below is placed in front of it.
                    TAG_ALERT += "</br>- " + jsonArrayAlert.get(i).toString();

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (TAG_ALERT.equals("")) {
                myWebView.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
            } else {
                html = "<font color='#00BAE2'><b>Alert</b></font></br>" + TAG_ALERT;
                // The markup is loaded with a null base URL, using the mime and encoding fields,
                // so it renders as a local HTML fragment.
                myWebView.loadDataWithBaseURL(null, html, mime, encoding, null);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // Home, the back key and onBackPressed all go through exit, so every way out only
            // finishes this activity with no extra result.
            case android.R.id.home:
                exit();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handling KEYCODE_BACK here consumes the key event and returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        finish();
    }

    @Override
    public void GetParametersPaymentFinish(HashMap<String, Object> data) {

        // A true "Status" leaves the HUD showing. On false, the HUD is dismissed and the server's
        // "Error" text is shown. "Code" "1" uses popup tag 1, which leaves and refreshes the
        // detail screen, and any other code uses tag 0, which only closes the dialog.
        if ((Boolean) data.get("Status")) {
            JSONObject respondData = (JSONObject) data.get("Data");

        } else {

            progressDialog.dismiss();
            String Code = (String) data.get("Code");
            String ErrorCode = (String) data.get("Error");
            if (Code.equals("1")) {
                popup(null, ErrorCode, 1, getString(R.string.Done));
            } else {
                popup(null, ErrorCode, 0, getString(R.string.Done));
            }
        }

    }

    /**
     * Opens the payment-channel list. doInBackground first copies the saved channel response from
     * SharedPreferences into the static databaseGetpayment, so the next screen can read it from
     * there.
     */
    private class ToNextView extends AsyncTask<JSONObject, Void, Void> {

        Intent intent;

        @Override
        protected void onPreExecute() {
            intent = new Intent(Hotel_ConfirmBookingRoom2.this, Hotel_ListPlayMent.class);
        }

        @Override
        protected Void doInBackground(JSONObject... params) {

            SharedPreferences prefs = getSharedPreferences("GetPaymentChannel", Context.MODE_PRIVATE);
            // The "GetPaymentChannel" preference was committed synchronously in the channel
            // request's onSuccess before this task started, so this read sees that latest
            // response.
            Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment = prefs.getString("databaseGetpayment", "");

            startActivity(intent);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }
    }

    /**
     * Same hand-off as ToNextView, but it opens the KTC payment view. It is used only for an
     * active coupon whose payType is "KTCPayment".
     */
    private class KTCPayment extends AsyncTask<JSONObject, Void, Void> {

        Intent intent;

        @Override
        protected void onPreExecute() {
            intent = new Intent(Hotel_ConfirmBookingRoom2.this, Hotel_PaymentView_KTCPayment.class);
        }

        @Override
        protected Void doInBackground(JSONObject... params) {
            SharedPreferences prefs = getSharedPreferences("GetPaymentChannel", Context.MODE_PRIVATE);
            Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment = prefs.getString("databaseGetpayment", "");
            startActivity(intent);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {


        }
    }

    private class ToNextViewCouponPay extends AsyncTask<JSONObject, Void, Void> {

        Intent intent;

        @Override
        protected void onPreExecute() {
            intent = new Intent(Hotel_ConfirmBookingRoom2.this, Hotel_PaymentView_CouponPay.class);
        }

        @Override
        protected Void doInBackground(JSONObject... params) {
            // mainIdRSVN holds the "hotelReservationId" value here, because Submit's CouponPay
            // branch set it just before starting this task.
            intent.putExtra("RSVN", mainIdRSVN);
            startActivity(intent);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }
    }

    /**
     * Posts the reservation to GetPaymentChannelsAllowed, saves the raw response, updates
     * global.hideSeven from the PAYATALL config, and then starts the matching payment screen.
     * Currency, coupon type and card type are sent as empty strings unless a coupon is active.
     */
    private void GetPaymentChannelsAllowedMethod() {
        String currency = "";
        String balance = "";
        String couponCreditCardType = "";

        // With a coupon active, the fields come from the output object that the redeem response
        // stored in PaymentParameter. If any key is missing, the keys read before it keep their
        // new values and the rest stay empty.
        if (IsCoupon == 1) {
            Hotel_FileConfix_GetHotelsAvailable.check_IsCoupon = 1;
            try {
                JSONObject PaymentParameter = Hotel_FileConfix_GetHotelsAvailable.PaymentParameter;
                Hotel_Debug.out(PaymentParameter);
                payType = PaymentParameter.getString("payType");
                currency = PaymentParameter.getString("currency");
                balance = PaymentParameter.getString("balance");
                couponType = PaymentParameter.getString("couponType");
                couponCreditCardType = PaymentParameter.getString("couponCreditCardType");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The static HotelReservationId is set before the request, so later screens see the id
        // even if the request fails.
        Hotel_FileConfix_GetHotelsAvailable.HotelReservationId = mainIdRSVN;

        String username = "YOUR_API_USERNAME";
        String password = md5("YOUR_API_PASSWORD");
        // The Hash field is the MD5 hex of the username, followed by the MD5 hex of the password
        // and a fixed suffix. The request repeats the same construction in every endpoint method
        // of this class.
        String hash = md5(username + password + "TA_ANDROID");

        Map<String, String> auth = new HashMap<String, String>();
        auth.put("Username", username);
        auth.put("Password", "YOUR_API_PASSWORD");
        auth.put("Hash", hash);

        Map<String, Object> request = new HashMap<String, Object>();
        request.put("Authentication", auth);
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
        String url = "https://api.hotel-partner.example/v2/Payment/GetPaymentChannelsAllowed";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        // This call uses a 12-second timeout. The coupon and cancellation-policy calls below use
        // 120 seconds.
        client.setTimeout(12000);

        client.post(getApplicationContext(), url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                String data = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("GetPaymentChannel::" + data);

                // commit() writes synchronously, which guarantees the value is stored before
                // ToNextView or KTCPayment reads it back.
                SharedPreferences prefs = getSharedPreferences("GetPaymentChannel", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();

                editor.putString("databaseGetpayment", data);
                editor.commit();


                Hotel_Debug.out(payType);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject output = jsonObject.getJSONObject("output");
                    JSONObject channelsAllowedAgentsConfig = output.getJSONObject("channelsAllowedAgentsConfig");
                    // hiddenParam as an empty array sets hideSeven to true, and a non-empty array
                    // leaves it unchanged. If hiddenParam is an object, the array read throws, the
                    // catch re-parses it as an object, and hideSeven becomes false. If any outer
                    // key is missing, both reads throw and hideSeven is unchanged.
                    JSONObject PAYATALL = channelsAllowedAgentsConfig.getJSONObject("PAYATALL");
                    Hotel_Debug.out("output3:output3:" + PAYATALL.getJSONArray("hiddenParam"));
                    JSONArray hiddenParamData = PAYATALL.getJSONArray("hiddenParam");
                    if (hiddenParamData.length() == 0) {
                        global.hideSeven = true;
                    }
                } catch (JSONException e) {

                    try {

                        JSONObject jsonObject = new JSONObject(data);
                        JSONObject output = jsonObject.getJSONObject("output");
                        JSONObject channelsAllowedAgentsConfig = output.getJSONObject("channelsAllowedAgentsConfig");
                        JSONObject PAYATALL = channelsAllowedAgentsConfig.getJSONObject("PAYATALL");
                        JSONObject hiddenParamData = PAYATALL.getJSONObject("hiddenParam");

                        Hotel_Debug.out("output4:output4:" + hiddenParamData);


                        global.hideSeven = false;
                    } catch (JSONException e1) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                }
                // Navigation runs in every successful case, even when the JSON checks above
                // failed.
                if (IsCoupon == 1 && payType.equals("KTCPayment")) {
                    new KTCPayment().execute();
                } else {
                    new ToNextView().execute();
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable eV) {

                // A failure shows the error with popup tag 1, so pressing the button leaves this
                // screen and reopens the hotel detail screen.
                String errorMessage = "onFailure :: " + eV.getMessage();
                popup(null, errorMessage, 1, getString(R.string.Done));

            }

            @Override
            public void onStart() {
                // called before request is started
            }
        });
    }

    /**
     * Asks the server to drop the coupon from the given reservation. A successful response resets
     * all coupon state and rebuilds the plain summary card, whatever the response body says.
     */
    public void GetHotelsAvailableByHotelHotelRemoveCoupon(final Context context, final String HotelReservationId) {

        String username = "YOUR_API_USERNAME";
        String password = md5("YOUR_API_PASSWORD");
        String hash = md5(username + password + "TA_ANDROID");

        Map<String, String> auth = new HashMap<String, String>();
        auth.put("Username", username);
        auth.put("Password", "YOUR_API_PASSWORD");
        auth.put("Hash", hash);

        Map<String, Object> request = new HashMap<String, Object>();
        request.put("Authentication", auth);
        request.put("HotelReservationId", HotelReservationId);
        request.put("IsMobile", true);

        RequestParams params = new RequestParams();
        params.put("request", request);


        String url = "https://api.hotel-partner.example/v2/Hotel/HotelRemoveCoupon";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(120000);
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                String responsecon = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("CouponPay >>> " + responsecon);


                check_Coupon_Code = false;
                IsCoupon = 0;
                couponType = "";
                payType = "";
                // The promo-code card is removed before the plain card is rebuilt, so detailsview
                // holds one card at a time.
                detailsview.removeAllViews();
                iniDetailHotel();
                pay_type = "pay_type";
                progressDialog.dismiss();
            }

            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
                // The coupon is still applied, so the coupon views are shown again.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The views are found through the voucher container, because this method does not
                // receive them. The input field gets back the code kept in "pass" by the last
                // successful redeem.
                Button ButtonApply = (Button) voucher.findViewById(R.id.ButtonApply);
                ButtonApply.setBackgroundResource(R.drawable.custom_button_white_red);
                ButtonApply.setText(getString(R.string.Remove));
                TextView pass = (TextView) voucher.findViewById(R.id.pass);
                ((EditText) voucher.findViewById(R.id.EditTextApply)).setText(pass.getText());
                voucher.findViewById(R.id.PleaseVoucherDiscount).setVisibility(View.VISIBLE);
                voucher.findViewById(R.id.CodeApplied).setVisibility(View.VISIBLE);
                pass.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends the typed code to RedeemCoupon. An "output.error.message" in the response counts as a
     * rejection and shows that message. Otherwise "output" is kept as the payment parameters and
     * its "payType" becomes pay_type.
     */
    public void GetHotelsAvailableByHotelId(final Context context, final String HotelReservationId
            , final String CouponCode
            , final Button ButtonApply
            , final TextView PleaseVoucherDiscount
            , final TextView CodeApplied
            , final TextView pass) {

        String username = "YOUR_API_USERNAME";
        String password = md5("YOUR_API_PASSWORD");
        String hash = md5(username + password + "TA_ANDROID");

        Map<String, String> auth = new HashMap<String, String>();
        auth.put("Username", username);
        auth.put("Password", "YOUR_API_PASSWORD");
        auth.put("Hash", hash);

        Map<String, Object> request = new HashMap<String, Object>();
        request.put("Authentication", auth);
        request.put("HotelReservationId", HotelReservationId);
        request.put("CouponCode", CouponCode);
        request.put("IsMobile", true);

        RequestParams params = new RequestParams();
        params.put("request", request);


        String url = "https://api.hotel-partner.example/v2/Hotel/RedeemCoupon";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(120000);
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                JSONObject obj = null, output = null;

                String responsecon = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("CouponPay >>> " + responsecon);


                try {
                    obj = new JSONObject(responsecon);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparsable body becomes an empty object, so both lookups below fail and
                    // check_Coupon_Code keeps the false value it had when Apply was pressed.
                    obj = new JSONObject();
                }


                progressDialog.dismiss();
                try {
                    // The order of the two tries decides the outcome. Success is detected only by
                    // the error lookup throwing, and it is accepted only if "output" and its
                    // "payType" can then be read.
                    output = obj.getJSONObject("output");
                    String messageError = output.getJSONObject("error").getString("message");
                    Log.d("error message", "" + output.getJSONObject("error").getString("message"));
                    messageError = output.getJSONObject("error").getString("message");
                    check_Coupon_Code = false;
                    // Tag 2 has no action in popup, so this dialog only shows the server message
                    // and closes.
                    popup(null, messageError, 2, getString(R.string.Done));


                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        output = obj.getJSONObject("output");
                        // This output object is later read by GetPaymentChannelsAllowedMethod for
                        // payType, currency, balance and coupon types, so those keys have to be
                        // present for a coupon payment.
                        Hotel_FileConfix_GetHotelsAvailable.PaymentParameter = output;
                        pay_type = output.getString("payType");
                        check_Coupon_Code = true;
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                if (check_Coupon_Code) {
                    IsCoupon = 1;
                    detailsview.removeAllViews();
                    ButtonApply.setBackgroundResource(R.drawable.custom_button_white_red);
                    ButtonApply.setText(getString(R.string.Remove));
                    PleaseVoucherDiscount.setVisibility(View.VISIBLE);
                    CodeApplied.setVisibility(View.VISIBLE);
                    pass.setText(CouponCode);
                    pass.setVisibility(View.VISIBLE);
                    Hotel_Debug.out("CouponPay  review >>> " + responsecon);
                    // The promo card is built from the same output object, so the amounts shown
                    // match the payment parameters saved above.
                    iniDetailHotel_Promocode(output);
                } else {
                    detailsview.removeAllViews();
                    iniDetailHotel();

                }
            }

            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A network failure forces the no-coupon state and rebuilds the plain summary
                // card, but it leaves pay_type and IsCoupon as they were.
                check_Coupon_Code = false;
                if (!check_Coupon_Code) {
                    detailsview.removeAllViews();
                    iniDetailHotel();
                }
            }
        });
    }

    /**
     * Builds the plain summary card in detailsview and stores the note views in fields for the
     * read-more toggle. global.SelectRoomTypeForBookV2, myCurrency and the check-in and check-out
     * dates must already be set.
     */
    private void iniDetailHotel() {

        View view = factory.inflate(R.layout.hotel_row_hotel_descriptions_information, null);
        detailsview.addView(view);
        TextView namehotelTxt = (TextView) view.findViewById(R.id.namehotelTxt);
        TextView addresstxt = (TextView) view.findViewById(R.id.addresstxt);
        ImageView thumImg = (ImageView) view.findViewById(R.id.thumImg);
        ImageView starrateImg = (ImageView) view.findViewById(R.id.starrateImg);
        TextView checkinTxt = (TextView) view.findViewById(R.id.checkinTxt);
        TextView checkoutTxt = (TextView) view.findViewById(R.id.checkoutTxt);
        TextView showDateCheckinTxt = (TextView) view.findViewById(R.id.showDateCheckinTxt);
        TextView showDateCheckoutTxt = (TextView) view.findViewById(R.id.showDateCheckoutTxt);
        TextView roomtypeTxt = (TextView) view.findViewById(R.id.roomtypeTxt);
        TextView addonTxt = (TextView) view.findViewById(R.id.addonTxt);
        TextView vatTxt = (TextView) view.findViewById(R.id.vatTxt);
        TextView priceTxt = (TextView) view.findViewById(R.id.priceTxt);
        TextView totlalTxt = (TextView) view.findViewById(R.id.totlalTxt);

        LinearLayout priceChangeLayout = (LinearLayout) view.findViewById(R.id.priceChangeLayout);
        TextView pricetxt = (TextView) view.findViewById(R.id.pricetxt);
        TextView priceChage = (TextView) view.findViewById(R.id.priceChage);
        TextView priceChangeValue = (TextView) view.findViewById(R.id.priceChangeValue);
        LinearLayout cancelCondition = (LinearLayout) view.findViewById(R.id.cancelCondition);

        covidLayout = (LinearLayout) view.findViewById(R.id.covidLayout);
        covidText = (TextView) view.findViewById(R.id.covidText);
        readMoreText = (TextView) view.findViewById(R.id.readMoreText);


        namehotelTxt.setText(modelHotel.getNameHotel());
        namehotelTxt.setSelected(true);
        namehotelTxt.setSingleLine();
        namehotelTxt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        namehotelTxt.setHorizontallyScrolling(true);
        addresstxt.setText(modelHotel.getAddressfull());


        String _path_Image = modelHotel.getPathThumpImage();
        Glide.with( getApplicationContext() )
            .load( _path_Image )
             .centerCrop()
             .placeholder( R.mipmap.ic_launcher )
             .into( thumImg );
        starrateImg.setImageResource(Hotel_Util.ImageStart(modelHotel.getStarRate()));
        checkinTxt.setText(R.string.Check_in);
        checkoutTxt.setText(R.string.Check_out);

        showDateCheckinTxt.setText(Hotel_DateUtilities.formatDateDisplay("dd/MM/yyyy", global.DateCheckin));
        showDateCheckoutTxt.setText(Hotel_DateUtilities.formatDateDisplay("dd/MM/yyyy", global.DateCheckOut));
        // Example: AmountRooms 2 and room name "Deluxe" show "2 x Deluxe".
        roomtypeTxt.setText(global.AmountRooms + " x " + global.SelectRoomTypeForBookV2.getRoomName());
        addonTxt.setText(global.SelectRoomTypeForBookV2.getRoomType());
        vatTxt.setText(R.string.Price_Incuded_VAT_Service_Charge);

        // This is the room price as stored on the selected room type. Only MySign from myCurrency
        // is placed in front of it here, and getPriceCeil does the rounding.
        Double priceRoom = global.SelectRoomTypeForBookV2.getPrice();

        Hotel_Debug.out(global.myCurrency);
        Map currency = global.myCurrency;

        String myId = (String) currency.get("ID");
        String MySign = (String) currency.get("Sign");

        int id = (Integer.parseInt(myId));
        String convertPrice = RateCurency.change(priceRoom, "USD");
        String newPrice = MySign + " " + convertPrice;

        // Example: a price of 1234.2 gives "<Sign> 1,235", because getPriceCeil rounds up to a
        // whole number and adds grouping commas.
        ceilShowPrice = MySign + " " + getPriceCeil(priceRoom.toString());
        priceTxt.setText(ceilShowPrice);
        totlalTxt.setText(R.string.Total_Price);

        Double newPriceChange = 0.0;
        Boolean isPriceChange = false;
        if (global.AllocateResponse != null) {
            Hotel_Debug.out("AllocateResponse :: " + global.AllocateResponse);
            try {
                // A price change counts only when "pricechanged.newPrice" can be read. A missing
                // object or key makes isPriceChange false, as does a null AllocateResponse.
                newPriceChange = global.AllocateResponse.getJSONObject("pricechanged").getDouble("newPrice");
                isPriceChange = true;
                Hotel_Debug.out("newPrice :: " + newPriceChange);
            } catch (JSONException e) {
                isPriceChange = false;
                e.printStackTrace();
            }
        }

        // With a price change, the new price takes the main slot, the original ceilShowPrice is
        // shown struck through, and the extra cancellation notice appears. Without one, both extra
        // rows are hidden.
        if (isPriceChange) {
            priceChangeLayout.setVisibility(View.VISIBLE);
            pricetxt.setText(MySign + " " + getPriceCeil(newPriceChange.toString()));
            Paint paintGreen = new Paint();
            paintGreen.setColor(ContextCompat.getColor(this, android.R.color.holo_red_light));
            // Only the paint flags are copied to priceChangeValue, so the strike-through comes
            // from STRIKE_THRU_TEXT_FLAG combined with pricetxt's existing flags.
            paintGreen.setFlags(pricetxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceChangeValue.setPaintFlags(paintGreen.getFlags());
            priceChangeValue.setText(ceilShowPrice);
            cancelCondition.setVisibility(View.VISIBLE);
        } else {
            pricetxt.setText(ceilShowPrice);
            priceChangeLayout.setVisibility(View.GONE);
            cancelCondition.setVisibility(View.GONE);
        }

        try {
            // An empty string or the literal text "null" hides the note. A missing key throws, and
            // the catch below hides it as well.
            if (currentHotel.getString("important_note").equals("") || currentHotel.getString("important_note") == null || currentHotel.getString("important_note").equals("null")) {
                covidLayout.setVisibility(View.GONE);
            } else {

                covidLayout.setVisibility(View.VISIBLE);
                // The four leading spaces indent the first line, and removeHtml strips the note's
                // markup before display.
                String importantNote = "    " + removeHtml(currentHotel.getString("important_note"));
                Hotel_Debug.out("covidNote :: " + currentHotel.getString("important_note"));

                covidText.setText(importantNote);

            }

        } catch (JSONException e) {
            e.printStackTrace();
            covidLayout.setVisibility(View.GONE);
        }

        readMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap flips between three lines ending with an ellipsis and unlimited lines
                // with no ellipsis, and readMoreStatue records which state is showing.
                if (readMoreStatue) {
                    Hotel_Debug.out("Clickkkkkk");
                    covidText.setMaxLines(3);
                    covidText.setEllipsize(TextUtils.TruncateAt.END);
                    readMoreStatue = false;
                } else {
                    // this will make all of the text visible.
                    covidText.setMaxLines(Integer.MAX_VALUE);
                    covidText.setEllipsize(null);
                    readMoreStatue = true;
                }
            }
        });

    }

    /**
     * Builds the discounted summary card from the redeem "output" object. Each try block stops at
     * its first missing key, so a missing currency, for example, leaves the following rows in that
     * block unset.
     */
    private void iniDetailHotel_Promocode(JSONObject obj) {

        View view = factory.inflate(R.layout.hotel_row_hotel_descriptions_information_promocode, null);
        detailsview.addView(view);
        TextView namehotelTxt = (TextView) view.findViewById(R.id.namehotelTxt);
        TextView addresstxt = (TextView) view.findViewById(R.id.addresstxt);
        ImageView thumImg = (ImageView) view.findViewById(R.id.thumImg);
        ImageView starrateImg = (ImageView) view.findViewById(R.id.starrateImg);
        TextView checkinTxt = (TextView) view.findViewById(R.id.checkinTxt);
        TextView checkoutTxt = (TextView) view.findViewById(R.id.checkoutTxt);
        TextView showDateCheckinTxt = (TextView) view.findViewById(R.id.showDateCheckinTxt);
        TextView showDateCheckoutTxt = (TextView) view.findViewById(R.id.showDateCheckoutTxt);
        TextView roomtypeTxt = (TextView) view.findViewById(R.id.roomtypeTxt);
        TextView addonTxt = (TextView) view.findViewById(R.id.addonTxt);
        TextView vatTxt = (TextView) view.findViewById(R.id.vatTxt);
        TextView priceTxt = (TextView) view.findViewById(R.id.priceTxt);
        TextView totlalTxt = (TextView) view.findViewById(R.id.totlalTxt);

        TextView pricetxtS = (TextView) view.findViewById(R.id.pricetxtS);
        TextView price_code = (TextView) view.findViewById(R.id.price_code);
        TextView price_all = (TextView) view.findViewById(R.id.price_all);
        TextView Fees_Taxes = (TextView) view.findViewById(R.id.Fees_Taxes);
        TextView Fees_TaxesS = (TextView) view.findViewById(R.id.Fees_TaxesS);

        namehotelTxt.setText(modelHotel.getNameHotel());
        namehotelTxt.setSelected(true);
        namehotelTxt.setSingleLine();
        namehotelTxt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        namehotelTxt.setHorizontallyScrolling(true);
        addresstxt.setText(modelHotel.getAddressfull());
        String _path_Image = modelHotel.getPathThumpImage();
        Glide.with( getApplicationContext() )
                .load( _path_Image )
                .centerCrop()
                .placeholder( R.mipmap.ic_launcher )
                .into( thumImg );

        starrateImg.setImageResource(Hotel_Util.ImageStart(modelHotel.getStarRate()));
        checkinTxt.setText(R.string.Check_in);
        checkoutTxt.setText(R.string.Check_out);
        showDateCheckinTxt.setText(Hotel_DateUtilities.formatDateDisplay("dd/MM/yyyy", global.DateCheckin));
        showDateCheckoutTxt.setText(Hotel_DateUtilities.formatDateDisplay("dd/MM/yyyy", global.DateCheckOut));
        roomtypeTxt.setText(global.AmountRooms + " x " + global.SelectRoomTypeForBookV2.getRoomName());
        addonTxt.setText(global.SelectRoomTypeForBookV2.getRoomType());
        vatTxt.setText(R.string.Price_Incuded_VAT_Service_Charge);
        String convertPrice = null;
        try {
            convertPrice = obj.getString("priceNoTaxesAndFees") + " " + obj.getString("currency");
            priceTxt.setText(convertPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        totlalTxt.setText(R.string.Total_Price);
        Double taxesAndFees = 0.0;
        try {
            // Commas are removed before parsing, so "1,070.00" becomes 1070.0. A missing key
            // leaves 0.0, which hides the fees rows below.
            taxesAndFees = Double.parseDouble(obj.getString("taxesAndFees").replace(",",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The redeemed amount is shown with a leading "- ", for example "- 100 <currency>", as
            // a deduction.
            price_code.setText("- " + obj.getString("redeemAmount") + " " + obj.getString("currency"));
            // Fees and taxes appear only when the parsed amount is above zero, so "0.00" hides
            // both the label and the value.
            if (taxesAndFees > 0.0) {
                Fees_TaxesS.setText("Fees & Taxes");
                Fees_Taxes.setText(obj.getString("taxesAndFees") + " " + obj.getString("currency"));
            } else {
                Fees_TaxesS.setVisibility(View.GONE);
                Fees_Taxes.setVisibility(View.GONE);
            }

            price_all.setText(obj.getString("subTotalAmount") + " " + obj.getString("currency"));
            // pricetxtS shows the "balance" field. subTotalAmount goes into price_all above.
            pricetxtS.setText(obj.getString("balance") + " " + obj.getString("currency"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the cancellation policy for roomId in the language stored under myLnag "Key", saves
     * the raw response to global.Cancellation, and writes combined policy, remark and alert markup
     * into the given TextView. Nothing happens on failure.
     */
    public void GetCancellationPolicy(final Context context, final String roomId, final TextView myWebView) {
        Hotel_Debug.out("globalvariable.myLnag.get(Key)2:" + global.myLnag.get("Key"));
        String username = "YOUR_API_USERNAME";
        String password = md5("YOUR_API_PASSWORD");
        String hash = md5(username + password + "TA_ANDROID");

        Map<String, String> auth = new HashMap<String, String>();
        auth.put("Username", username);
        auth.put("Password", "YOUR_API_PASSWORD");
        auth.put("Hash", hash);

        String language = "TH";
        language = (String) global.myLnag.get("Key");

        Map<String, Object> request = new HashMap<String, Object>();
        request.put("Authentication", auth);
        request.put("Language", language);
        request.put("RoomId", roomId);

        RequestParams params = new RequestParams();
        params.put("request", request);
        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        String url = "https://api.hotel-partner.example/v2/Hotel/GetCancellationPolicy";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(120000);
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String data = new String(response, StandardCharsets.UTF_8);

                // Overwriting global.Cancellation affects later readers such as iniAlert, which
                // checks whether it equals "1".
                global.Cancellation = data;

                // dismiss() is called on the field directly, so a HUD must have been shown through
                // hudLoad before this request.
                progressDialog.dismiss();
                String TAG_CANCEL = "";
                String TAG_REMARK = "";
                String TAG_ALERT = "";
                String html = "";
                try {
                    JSONObject jsonObject = new JSONObject(global.Cancellation).getJSONObject("output");

                    // The loop count comes from the "cancellationPolicy" array, but the text comes
                    // from "cancellationPolicyTextShow", keyed by the index as a string: "0", "1"
                    // and so on. A missing key ends parsing, and the remark and alert loops are
                    // skipped.
                    for (int i = 0; i < jsonObject.getJSONArray("cancellationPolicy").length(); i++) {

                        TAG_CANCEL += "</br>- " + jsonObject.getJSONObject("cancellationPolicyTextShow").getString(Integer.toString(i));

                    }

                    JSONArray jsonArrayRemark = jsonObject.getJSONArray("remark");

                    for (int i = 0; i < jsonArrayRemark.length(); i++) {

                        TAG_REMARK += "</br>- " + jsonArrayRemark.get(i).toString();
                    }

                    JSONArray jsonArrayAlert = jsonObject.getJSONArray("alert");

                    for (int i = 0; i < jsonArrayAlert.length(); i++) {

                        TAG_ALERT += "</br>- " + jsonArrayAlert.get(i).toString();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A non-empty section gets a colored separator header in front and, except for
                // alerts, a trailing break. Example: TAG_CANCEL "</br>- A" becomes the header,
                // then "</br>- A</br>".
                TAG_CANCEL = (TAG_CANCEL.equals("") ? "" : "<font color='#00BAE2'><b> , </b></font></br>") + TAG_CANCEL + "</br>";
                TAG_REMARK = (TAG_REMARK.equals("") ? "" : "<font color='#00BAE2'><b> , </b></font></br>") + TAG_REMARK + "</br>";
                TAG_ALERT = (TAG_ALERT.equals("") ? "" : "<font color='#00BAE2'><b> , </b></font></br>") + TAG_ALERT;

                html = TAG_CANCEL + TAG_REMARK + TAG_ALERT;

                String page = "<html><body>" + html + "</body></html>";
                if (html != "" && !html.equals("")) {
                    myWebView.setText(html);
                } else {
                    myWebView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
            }
        });
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset. If MD5
     * is unavailable, it returns an empty string.
     */
    public static final String md5(final String s) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();
            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // The mask turns the signed byte into 0 to 255, and single hex digits get a
                // leading zero. For example, byte 0x0A becomes "0a", which keeps the result at 32
                // characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2) h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same request as GetCancellationPolicy, used by iniAlert when global.Cancellation is "1". It
     * renders only the "alert" items into the web view and hides the view and progress bar when
     * there are none.
     */
    public void GetCancellationPolicy_alert(final Context context, final String roomId, final WebView myWebView) {
        Hotel_Debug.out("globalvariable.myLnag.get(Key)3:" + global.myLnag.get("Key"));
        String username = "YOUR_API_USERNAME";
        String password = md5("YOUR_API_PASSWORD");
        String hash = md5(username + password + "TA_ANDROID");

        Map<String, String> auth = new HashMap<String, String>();
        auth.put("Username", username);
        auth.put("Password", "YOUR_API_PASSWORD");
        auth.put("Hash", hash);

        String language = "TH";
        language = (String) global.myLnag.get("Key");

        Map<String, Object> request = new HashMap<String, Object>();
        request.put("Authentication", auth);
        request.put("Language", language);
        request.put("RoomId", roomId);

        RequestParams params = new RequestParams();
        params.put("request", request);
        String url = "https://api.hotel-partner.example/v2/Hotel/GetCancellationPolicy";
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(120000);
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String data = new String(response, StandardCharsets.UTF_8);

                // Storing the response here replaces the "1" marker, so a later iniAlert call
                // parses the stored JSON locally instead of fetching it again.
                global.Cancellation = data;

                String TAG_ALERT = "";
                try {
                    JSONObject jsonObject = new JSONObject(global.Cancellation).getJSONObject("output");
                    JSONArray jsonArrayAlert = jsonObject.getJSONArray("alert");

                    for (int i = 0; i < jsonArrayAlert.length(); i++) {

                        TAG_ALERT += "</br>- " + jsonArrayAlert.get(i).toString();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (TAG_ALERT.equals("")) {
                    progress.setVisibility(View.GONE);
                    myWebView.setVisibility(View.GONE);
                } else {
                    html = "<font color='#00BAE2'><b>Alert</b></font>" + TAG_ALERT;
                    myWebView.loadDataWithBaseURL(null, html, mime, encoding, null);
                }


            }

            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
            }
        });
    }

    /**
     * Despite its name, this is a WebChromeClient. It ties the shared progress bar's visibility to
     * the web view's load progress.
     */
    private class MyWebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // The bar is hidden once progress reaches 50 and shown again below that.
            if (progress >= 50) {
                Hotel_ConfirmBookingRoom2.this.progress.setVisibility(View.GONE);
            } else {
                Hotel_ConfirmBookingRoom2.this.progress.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, progress);
        }
    }

    /**
     * Parses Price as a US-format number, rounds it up to a whole number, and formats that with US
     * grouping. For example, "1234.2" becomes "1,235" and "999" stays "999". Unparsable input
     * leaves 0.0 and returns "0".
     */
    public String getPriceCeil(String Price) {
        Hotel_Debug.out("getPriceCeilRussia :: " + Price);
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        format.applyPattern("###,###,##0.00");
        Number num = null;
        Double priceCeil = 0.0;
        try {
            // parse reads as much as it can from the start of the string, so "1234.5" gives 1234.5
            // and trailing characters are ignored.
            num = format.parse(Price);
            Hotel_Debug.out("numCeil::" + num);
            priceCeil = num.doubleValue();
            Hotel_Debug.out("resultPriceCeil::" + priceCeil);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }


        String formattedNumber = "";
        try {
            // The double is rounded up and then narrowed to int, so the result holds only whole
            // units.
            String b = String.valueOf((int) Math.ceil(priceCeil));
            int myNum = Integer.parseInt(b);
            DecimalFormat formatShow = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
            format.applyPattern("#,###");

            // formatShow is a fresh US number instance with default grouping, so 1235 formats as
            // "1,235".
            formattedNumber = formatShow.format(myNum);

            Hotel_Debug.out("showPriceshowPrice:: b:" + b);
            Hotel_Debug.out("showPricemyNum::" + myNum);
            Hotel_Debug.out("formattedNumber::" + formattedNumber);

        } catch (NumberFormatException h) {
            Hotel_Debug.out("showPriceshowPrice:: catch");
        }

        return formattedNumber;
    }

    /**
     * Fills the cancellation text from the JSON array string detail, then fills the remark area
     * from global.remark. The remark argument is used only in the log. An empty remark array hides
     * the remark header and body, and a parse failure leaves that part unchanged.
     */
    private void SetBodyDescription(final TextView title, final TextView titleHearder
            , final TextView headerTxt
            , final TextView headerTxt2
            , final LinearLayout remarkHearder
            , final LinearLayout remarkTextview
            , String detail
            , String remark) {

        String text_can = "";
        String text_can_remark = "";
        try {
            JSONArray jsonCan = new JSONArray(detail);
            int size = jsonCan.length();
            for (int i = 0; i < size; i++) {
                jsonCan.getString(i);
                Hotel_Debug.out("respondCancelPolicy :: " + jsonCan.getString(i));
                // Items are joined with a "- " prefix and "<br>" between them, so ["A","B"]
                // becomes "- A<br>- B". Html.fromHtml then renders it in black.
                if (i == 0) {
                    text_can += "- " + jsonCan.getString(i);
                } else {
                    text_can += "<br>- " + jsonCan.getString(i);
                }

            }
            final String cancelText = text_can;
            // When called from onCreate, this already runs on the UI thread, and runOnUiThread
            // then runs the Runnable immediately.
            runOnUiThread(new Runnable() {
                public void run() {
                    title.setText(Html.fromHtml("<font style='bold' color='#000000'>" + cancelText + " </font>"));
                }
            });

        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {

            Hotel_Debug.out("REMARKKKK :: " + remark.length());
            // The array is parsed from global.remark. A non-array value throws to the catch,
            // leaving the remark views as they are instead of hidden.
            if (new JSONArray(global.remark).length() != 0) {

                JSONArray jsonCan = new JSONArray(global.remark);
                int size = jsonCan.length();
                for (int i = 0; i < size; i++) {
                    jsonCan.getString(i);
                    if (i == 0) {
                        text_can_remark += "- " + jsonCan.getString(i);
                    } else {
                        text_can_remark += "<br>- " + jsonCan.getString(i);
                    }
                    Hotel_Debug.out("respondCancelPolicyRemark :: " + text_can_remark);
                }
                final String remarkText = text_can_remark;
                runOnUiThread(new Runnable() {
                    public void run() {
                        // When remarks exist, the second header shows the "alert" string resource
                        // above the remark list.
                        headerTxt2.setText(getResources().getString(R.string.alert));
                        titleHearder.setText(Html.fromHtml("<font style='bold' color='#000000'>" + remarkText + " </font>"));
                    }
                });


            } else {
                runOnUiThread(new Runnable() {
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
     * Strips tags and removes "&nbsp;" and "&amp;" without replacing them, e.g. "<p>A&amp;B</p>"
     * gives "AB". The third step drops text up to the first ">" left over from a tag cut off at
     * the start.
     */
    private String removeHtml(String html) {
        String var = html.replaceAll("<(.*?)\\>", "");//Removes all items in brackets
        // In this pattern, a backslash before a real newline matches that newline, so an unclosed
        // "<" is dropped together with the rest of its line.
        var = var.replaceAll("<(.*?)\\\n", "");
        var = var.replaceFirst("(.*?)\\>", "");//Removes any connected item to the last bracket
        var = var.replaceAll("&nbsp;", "");
        var = var.replaceAll("&amp;", "");
        return var;
    }

    @Override
    protected void onStart() {

        super.onStart();
        // Returning from a payment or terms screen closes any HUD left open by the call that
        // started it. The field is then nulled, so every later dismiss needs a new hudLoad first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;

    }

    @Override
    public void onCancel(DialogInterface arg0) {

    }


}
