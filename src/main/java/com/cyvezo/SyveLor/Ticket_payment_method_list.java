/*
 * Shows the payment step of a ticket booking: a summary of the chosen product, the selected
 * payment channel's title and instructions, and a channel-specific input area, then hands off to
 * the matching payment screen. onCreate reads booking state from static fields of
 * Hotel_FileConfix_GetHotelsAvailable and Flights_FileConfix, the parsed channel list and
 * SharedPreferences, and picks the layout from TicketPaymentType. For WEBPAY the Next button runs
 * a chain of calls: Get123XmlEncrypt posts the reservation and stores the reply in
 * SharedPreferences, Load_webview_payment reads that reply back and posts its paymentRequest to
 * the returned action URL, and ToNextView opens the web payment screen. For BBLPayment the card
 * form is checked, its values are copied into static fields and ToNextViewBBLPayment opens the
 * card payment screen; the other channels open their screens directly.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import morxander.editcard.EditCard;

import org.json.JSONException;
import org.json.JSONObject;

public class Ticket_payment_method_list extends FragmentActivity implements ActionBar.TabListener {

 /**
  * Parsed payment channels for every product type; onCreate, the Next handler and
  * Add_View_FromPayment all read titles, descriptions and WEBPAY agents from it.
  */
 private Ticket_GetPaymentChannels Football_GetPaymentChannel;
 private Ticket_GetPaymentChannels Ticket_GetPaymentChannels;

 /**
  * Set only in the "Ticket" branch of onCreate, from JSON kept in SharedPreferences.
  */
 private TicketdetailAvailable Detail;

 private TicketAvailable Ticketdata;
 private Toolbar toolbar;
 private LinearLayout titleLayout;
 private RelativeLayout TitleDescription;
 private LayoutInflater factory;
 private LinearLayout listListView;
 private LinearLayout fillview;
 private RelativeLayout timeLeft;
 private RelativeLayout layoutDescription;
 private TextView name,date,Total_price,title,Description;
 private LinearLayout position1 , position2 , position3;
 private LinearLayout ViewStepBooking;
 private TextView tv1;
 private TextView tv2;
 private ImageView IMstep1,IMstep2,IMstep3;
 private TextView tv3;
 private TextView country;
 private ImageView Image;
 private Button Next;
 private Ticket_Global global_Ticket;
 private Hotel_Global globalvariableTicket;
 private EditCard number_but;
 private EditText cvv2_text,mm_text,yy_text,name_number;
 /**
  * Card type code sent to the BBL payment ("VISA", "Master" or "CUP"). It stays empty until the
  * spinner listener in Addform fires.
  */
 private String mselection="";
 private Spinner spinner;
 /**
  * Index of the WEBPAY agent whose radio button is checked. Next uses it to pick the agent code,
  * so it must stay within the WEBPAY list's bounds.
  */
 private int postion_num = 0; // select number of payment

 @Override
 protected void attachBaseContext(Context newBase) {
  // Wraps the base context with LocaleHelper.onAttach and "en" before the activity builds any
  // views, so resources are resolved through that wrapped context.
  super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
 }

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  setTheme(R.style.MyNoActionBarShadowTheme);
  super.onCreate(savedInstanceState);
  setContentView(R.layout.ticket_payment_method_list);
  ActionBar actionBar = getActionBar();
  global_Ticket = Ticket_Global.getInstance();
  // Set up the action bar.
  actionBar = getActionBar();
  actionBar.setDisplayHomeAsUpEnabled(true);
  actionBar.setHomeButtonEnabled(true);
  actionBar.setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
  ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
  getActionBar().setIcon(colorDrawable);
  getActionBar().setTitle( Html.fromHtml("<font style='normal' color='#ffffff'>"+getString(R.string.Payment)+"</font>"));
  actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
  toolbar = (Toolbar) findViewById(R.id.toolbar);
  setSupportActionBar(toolbar);
  factory = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  globalvariableTicket = Hotel_Global.getInstance();

  Gson gson = new Gson();
  Image = (ImageView) findViewById(R.id.Image);
  name = (TextView) findViewById(R.id.name);
  date = (TextView) findViewById(R.id.date);
  Total_price = (TextView) findViewById(R.id.Total_price);
  Description = (TextView) findViewById(R.id.Description);
  title = (TextView) findViewById(R.id.title);
  listListView = (LinearLayout) findViewById(R.id.listview_product);
  //  for ticket
  if (Hotel_FileConfix_GetHotelsAvailable.TicketProductName.equals("Ticket")) {

    Football_GetPaymentChannel = gson.fromJson(Hotel_FileConfix_GetHotelsAvailable.TicketdatabaseGetpayment, Ticket_GetPaymentChannels.class);

    SharedPreferences mPref = getSharedPreferences("TicketdetailAvailable", MODE_PRIVATE);
    String database_listAvailable  = mPref.getString("databaseTicketdetailAvailable", "");
    Detail   = gson.fromJson(database_listAvailable,  TicketdetailAvailable.class);

    mPref = getSharedPreferences("TicketAvailable", MODE_PRIVATE);
    String TicketAvailable  = mPref.getString("databaseTicketAvailable", "");
    Ticketdata   = gson.fromJson(TicketAvailable,  TicketAvailable.class);

    name.setText(Detail.getAttraction().getTitle());
    date.setText(Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDate);
    // The "Ticket" branch converts TicketTotalPrice with RateCurency.change and shows the raw
    // number. The other branches use this class's RateCurency, formatterbuble and a currency unit
    // prefix.
    Total_price.setText(String.valueOf(RateCurency.change(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.TicketTotalPrice), global_Ticket.Currency)));

  } else if (Hotel_FileConfix_GetHotelsAvailable.TicketProductName.equals("football")) {

    Football_GetPaymentChannel = gson.fromJson(Hotel_FileConfix_GetHotelsAvailable.TicketdatabaseGetpayment, Ticket_GetPaymentChannels.class);

    name.setText("Football Ticket " +  Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(Flights_FileConfix.FootballPositionMatchSelectID).getEventName() +" - " +  Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(Flights_FileConfix.FootballPositionMatchSelectID).getEventGuest());
    date.setText( Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(Flights_FileConfix.FootballPositionMatchSelectID).getLocation() + "," + Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(Flights_FileConfix.FootballPositionMatchSelectID).getCity() + "," +  Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(Flights_FileConfix.FootballPositionMatchSelectID).getCountry());
    Total_price.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.FootballTotalPrice))));
  } else {
    Football_GetPaymentChannel = gson.fromJson(Hotel_FileConfix_GetHotelsAvailable.TicketdatabaseGetpayment, Ticket_GetPaymentChannels.class);

    name.setText(getString(R.string.Tickets) + " " + Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID).getEventName());
    String Country = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID).getCountry()+ "," +      Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID).getLocation();
    date.setText(Country);
    Total_price.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.FootballTotalPrice))));
  }



  TextView cur = (TextView) findViewById(R.id.cur);
  cur.setText(UnitCurrency());
  // TicketPaymentIndex selects the channel entry whose title and description lines fill the
  // header; an index outside the list throws here.
  title.setText(Football_GetPaymentChannel.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.TicketPaymentIndex).getTitle());
  // TicketDescriptionPayment is static and the loops below append to it, so it is reset first;
  // otherwise each visit would repeat the previous text.
  Hotel_FileConfix_GetHotelsAvailable.TicketDescriptionPayment = "";

  titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
  TitleDescription = (RelativeLayout) findViewById(R.id.TitleDescription);
  TitleDescription.setVisibility(View.VISIBLE);
  Next = (Button) findViewById(R.id.Next);
  Next.setVisibility(View.VISIBLE);
  // Every channel joins its description lines with a leading space, for example ["A","B"] gives "
  // A B". Only WEBPAY and BBLPayment add an input area below.
  if (Hotel_FileConfix_GetHotelsAvailable.TicketPaymentType.equals("WEBPAY")) {
   for (int i = 0; i < Football_GetPaymentChannel.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.TicketPaymentIndex).getDescription().size(); i++) {
    Hotel_FileConfix_GetHotelsAvailable.TicketDescriptionPayment = Hotel_FileConfix_GetHotelsAvailable.TicketDescriptionPayment + " "
      + Football_GetPaymentChannel.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.TicketPaymentIndex).getDescription().get(i);
   }
// Load view form web
    Add_View_FromPayment();
  } else if (Hotel_FileConfix_GetHotelsAvailable.TicketPaymentType.equals("2C2PPayment")) {
   for (int i = 0; i < Football_GetPaymentChannel.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.TicketPaymentIndex).getDescription().size(); i++) {
    Hotel_FileConfix_GetHotelsAvailable.TicketDescriptionPayment = Hotel_FileConfix_GetHotelsAvailable.TicketDescriptionPayment + " "
      + Football_GetPaymentChannel.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.TicketPaymentIndex).getDescription().get(i);
   }
  } else if (Hotel_FileConfix_GetHotelsAvailable.TicketPaymentType.equals("KBANKPayment")) {
   for (int i = 0; i < Football_GetPaymentChannel.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.TicketPaymentIndex).getDescription().size(); i++) {
    Hotel_FileConfix_GetHotelsAvailable.TicketDescriptionPayment = Hotel_FileConfix_GetHotelsAvailable.TicketDescriptionPayment + " "
      + Football_GetPaymentChannel.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.TicketPaymentIndex).getDescription().get(i);
   }
  } else if (Hotel_FileConfix_GetHotelsAvailable.TicketPaymentType.equals("BBLPayment")) {
   for (int i = 0; i < Football_GetPaymentChannel.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.TicketPaymentIndex).getDescription().size(); i++) {
    Hotel_FileConfix_GetHotelsAvailable.TicketDescriptionPayment = Hotel_FileConfix_GetHotelsAvailable.TicketDescriptionPayment + " "
      + Football_GetPaymentChannel.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.TicketPaymentIndex).getDescription().get(i);
   }
   Addform();

  } else if (Hotel_FileConfix_GetHotelsAvailable.TicketPaymentType.equals("PAYATALL")) {
   Hotel_Debug.out("RateCurencyForTHB(Hotel_FileConfix_GetHotelsAvailable.TicketTotalPrice):"+RateCurencyForTHB( Hotel_FileConfix_GetHotelsAvailable.TicketTotalPrice));
   // Hides Next and the description header and shows the ticket_seven_timeout layout when the
   // converted total is at least 4000, or when hideseven is set. For example, a converted total of
   // 4000.00 already triggers it.
   if (RateCurencyForTHB( Hotel_FileConfix_GetHotelsAvailable.TicketTotalPrice)>=4000 || global_Ticket.hideseven) {
    TitleDescription.setVisibility(View.INVISIBLE);
    Next.setVisibility(View.INVISIBLE);
    LayoutInflater inflater = getLayoutInflater() ;
    View viewItem = inflater.inflate(R.layout.ticket_seven_timeout, null);
    titleLayout.removeAllViews();
    titleLayout.addView(viewItem);
   }
   // PAYATALL numbers its lines instead, so ["A","B"] becomes "1.A\n2.B\n".
   for (int i = 0; i < Football_GetPaymentChannel.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.TicketPaymentIndex).getDescription().size(); i++) {
    Hotel_FileConfix_GetHotelsAvailable.TicketDescriptionPayment = Hotel_FileConfix_GetHotelsAvailable.TicketDescriptionPayment + (i+1)+ "." +
      Football_GetPaymentChannel.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.TicketPaymentIndex).getDescription().get(i)+"\n";
   }
  }
   /*Show description*/
  Description.setText(Hotel_FileConfix_GetHotelsAvailable.TicketDescriptionPayment);
   /*View Step Process */
  position1 = (LinearLayout) findViewById(R.id.position1);
  position2 = (LinearLayout) findViewById(R.id.position2);
  position3 = (LinearLayout) findViewById(R.id.position3);
  tv3 = (TextView) findViewById(R.id.step3);
  tv2 = (TextView) findViewById(R.id.step2);
  tv1 = (TextView) findViewById(R.id.step1);
  IMstep1 = (ImageView) findViewById(R.id.IMStep1);
  // Progress header: step one shows a check mark and is dimmed to half opacity. Steps two and
  // three show their own step icons.
  IMstep1.setImageResource(R.drawable.checked);
  tv1.setText("Payment");
  position1.setAlpha(0.5f);

  IMstep2 = (ImageView) findViewById(R.id.IMStep2);
  IMstep2.setImageResource(R.drawable.ticket_step4);
  tv2.setText("Payment Details");
  IMstep3 = (ImageView) findViewById(R.id.IMStep3);
  IMstep3.setImageResource(R.drawable.ticket_step5);
  tv3.setText("Summary");
  position1.setAlpha(0.5f);


  Next.setOnClickListener(new View.OnClickListener() {
   public void onClick(View v) {

    Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TicketPaymentType:"+Hotel_FileConfix_GetHotelsAvailable.TicketPaymentType);

    // Next branches on the same TicketPaymentType string as the layout choice above, so each
    // channel's screen matches the form it showed.
    if (Hotel_FileConfix_GetHotelsAvailable.TicketPaymentType.equals("WEBPAY")) {
     // Load form web
     String code = Football_GetPaymentChannel.getOutput().getChannelsAllowedAgentsConfig().getWEBPAY().get(postion_num).getCode();
     Get123XmlEncrypt(code);
    } else if (Hotel_FileConfix_GetHotelsAvailable.TicketPaymentType.equals("2C2PPayment")) {

     Intent intent = new Intent(Ticket_payment_method_list.this, Ticket_PaymentView_2C2PPayment.class);
     startActivity(intent);

    }  else if (Hotel_FileConfix_GetHotelsAvailable.TicketPaymentType.equals("KBANKPayment")) {

     Intent intent = new Intent(Ticket_payment_method_list.this, Ticket_PaymentView_KBANKPayment.class);
     startActivity(intent);

    }   else if (Hotel_FileConfix_GetHotelsAvailable.TicketPaymentType.equals("PAYATALL")) {

     Intent intent = new Intent(Ticket_payment_method_list.this, Ticket_PaymentView_PayatAll.class);
     startActivity(intent);

    }   else if (Hotel_FileConfix_GetHotelsAvailable.TicketPaymentType.equals("BBLPayment")) {

     Hotel_Debug.out("here::" + mselection);
     Hotel_Debug.out("Gettext:name_number:" + name_number.getText().toString());
     // The fields are checked in form order: card number, holder, month, year, CVV. Only the first
     // empty one gets an error mark, and cardFormComplete becomes 1 only when all five are filled.
     int cardFormComplete=0;
     if (!number_but.getText().toString().equals("") && number_but.getText().toString() != null ){
      if (!name_number.getText().toString().equals("") && name_number.getText().toString() != null ){
       if (!mm_text.getText().toString().equals("")   && mm_text.getText().toString() != null){
        if (!yy_text.getText().toString().equals("")  && yy_text.getText().toString() != null){
         if (!cvv2_text.getText().toString().equals("") && cvv2_text.getText().toString() != null) {
          cardFormComplete=1;
         }else{
          cvv2_text.setError("CVV");
         }
        }else{
         yy_text.setError("YY");
        }
       }else{
        mm_text.setError("MM");
       }
      }else{
       name_number.setError("Name");
      }
     }else{
      number_but.setError("Number cas");
     }
     if (cardFormComplete!=0){
      // Even with every field filled, the card number must pass EditCard's isValid before the
      // payment screen opens; otherwise a toast is shown.
      if(number_but.isValid()) {
       Load_webview_payment(mselection, number_but.getText().toString(), name_number.getText().toString(), mm_text.getText().toString(), yy_text.getText().toString(), cvv2_text.getText().toString());
      } else Toast.makeText(Ticket_payment_method_list.this, "Valid Flase Numberv", Toast.LENGTH_LONG).show();
     }

    }
   }
  });
  // Applies TypefaceUtil's fonts to the platform action bar container found by getActionBarView.
  TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
 }
 /**
  * Stores the card details in static fields, which the BBL payment screen started next reads.
  */
 private void Load_webview_payment(String pMethod, String cardNo, String cardHolder, String epMonth, String epYear, final String securityCode) {
  Hotel_FileConfix_GetHotelsAvailable.pMethod = pMethod;
  Hotel_FileConfix_GetHotelsAvailable.cardNo = cardNo;
  Hotel_FileConfix_GetHotelsAvailable.cardHolder = cardHolder;
  Hotel_FileConfix_GetHotelsAvailable.epMonth = epMonth;
  // The two-digit year from the form gets the prefix "20" to make four digits. The input is not
  // checked, so a four-digit entry would end up with six.
  Hotel_FileConfix_GetHotelsAvailable.epYear = "20" + epYear;
  Hotel_FileConfix_GetHotelsAvailable.securityCode = securityCode;

  new ToNextViewBBLPayment().execute();
 }


 /**
  * Finds the platform's action bar container by its resource name. getIdentifier yields 0 when the
  * name is absent, so the result may be null.
  */
 public View getActionBarView() {
  Window window = Ticket_payment_method_list.this.getWindow();
  View v = window.getDecorView();
  int resId = getResources().getIdentifier("action_bar_container", "id", "android");
  return v.findViewById(resId);
 }
 /*Check do Curency*/
 private Double RateCurencyForTHB(Double totalrreeerror) {
  // The Ticket_Global currency code selects the ID passed to getRateCurency for the target rate:
  // USD gives 147, EUR gives 45, and THB or any other code keeps 136.
  int myPosID = 136;
  if (global_Ticket.Currency.equals("USD")) {
   myPosID = 147;
  } else if (global_Ticket.Currency.equals("THB")) {
   // THB keeps the default
  }else if (global_Ticket.Currency.equals("EUR")) {
   myPosID = 45;
  }
  Double myRateTarge = Hotel_UtiltiesCurrency.getRateCurency(Ticket_payment_method_list.this, globalvariableTicket, myPosID);
  Double myRateSource = showPricegetRateCurencyForTHB();
  Double rate = myRateSource / myRateTarge;
  Double tatol_all = totalrreeerror * rate;
  return getDecimalFormat(tatol_all);
 }
 /*Check do Curency*/
 private Double RateCurency(Double totalrreeerror) {
  int myPosID = 136;
  if (global_Ticket.Currency.equals("USD")) {
   myPosID = 147;
  } else if (global_Ticket.Currency.equals("THB")) {
   // THB keeps the default
  }else if (global_Ticket.Currency.equals("EUR")) {
   myPosID = 45;
  }
  Double myRateTarge = Hotel_UtiltiesCurrency.getRateCurency(Ticket_payment_method_list.this, globalvariableTicket, myPosID);
  Double myRateSource = showPricegetRateCurency();
  Double rate = myRateSource / myRateTarge;
  Double tatol_all = totalrreeerror * rate;
  return getDecimalFormat(tatol_all);
 }

 private Double showPricegetRateCurencyForTHB() {
  int myPosID = Integer.parseInt("136");   //136
  return Hotel_UtiltiesCurrency.getRateCurency(this, globalvariableTicket, myPosID);
 }
 /* Check Curency*/
 private Double showPricegetRateCurency() {
  // The source rate ID is the "ID" entry of the user's chosen currency map in Hotel_Global, parsed
  // from a String; a non-numeric value throws NumberFormatException.
  int myPosID = Integer.parseInt((String) globalvariableTicket.myCurrency.get("ID"));
  return Hotel_UtiltiesCurrency.getRateCurency(this, globalvariableTicket, myPosID);
 }

 /**
  * Rounds half up to two decimals through BigDecimal, for example 10.126 becomes 10.13. The
  * BigDecimal is built from the exact binary double, so a value that looks like a tie may round
  * down.
  */
 public Double getDecimalFormat(Double input) {
  BigDecimal a = new BigDecimal(input);
  BigDecimal roundOff = a.setScale(2, BigDecimal.ROUND_HALF_UP);
  return roundOff.doubleValue();
 }

 private String UnitCurrency() {
  // Unit label taken from the "Currency" entry of the same Hotel_Global map that
  // showPricegetRateCurency reads its ID from.
  return (String) globalvariableTicket.myCurrency.get("Currency");
 }

 /**
  * Shows a dialog that cannot be cancelled; only its single button closes it.
  */
 public void popup(String title, String Message, int size_sp, String text_button) {
  AlertDialog.Builder alertDialog = new AlertDialog.Builder(Ticket_payment_method_list.this);
  alertDialog.setCancelable(false);

  alertDialog.setTitle(title); // Set Title
  alertDialog.setMessage(Message); // Set Message
  alertDialog.setPositiveButton(text_button,
    new DialogInterface.OnClickListener() {
     public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
     }
    });
  alertDialog.show();
 }

  /* Load_webview_payment  */

 private void Load_webview_payment() {

  // Second step of the WEBPAY chain: reads the reply that Get123XmlEncrypt committed just before
  // calling this method. An empty entry makes gson return null, so pie must come from a successful
  // first step.
  SharedPreferences mPref = getSharedPreferences( "Get123XmlEncrypt", MODE_PRIVATE);
  String database_listEvent = mPref.getString("databaseGet123XmlEncrypt", "");
  Hotel_Debug.out("database_listEvent:: " + database_listEvent);

  Gson gson = new Gson();
  PayMent_Get123XmlEncrypt pie = gson.fromJson(database_listEvent, PayMent_Get123XmlEncrypt.class);
  String paymentRequest = pie.getOutput().getPaymentRequest();
  String posturl = pie.getOutput().getActionUrl();

  RequestParams params = new RequestParams("paymentRequest", paymentRequest);

  // Posts the paymentRequest form field to the action URL, with a 12-second timeout.
  AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
  client.setTimeout(12000);
  client.post(getApplicationContext(), posturl, params,
    new AsyncHttpResponseHandler() {
     @Override
     public void onStart() {
     }

     @Override
     public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
      String strencrypt = new String(responseBody, StandardCharsets.UTF_8);
      Hotel_Debug.out("Ticket_Payment:" + strencrypt);
      // The raw response body is kept in a static field for the web payment screen, and then that
      // screen is started.
      Hotel_FileConfix_GetHotelsAvailable.paymentRequest = strencrypt;
      new ToNextView().execute();
     }

     @Override
     public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
      popup(null, new String("onFailure"), 1, getString(R.string.Done));
     }
    });
 }
 /**
  * Returns the lowercase hex MD5 of the string's bytes in the platform default charset: 32
  * characters for the 16 digest bytes. It returns "" if MD5 is unavailable.
  */
 public final static String md5(final String s) {
  try {
   // Create MD5 Hash
   MessageDigest digest = MessageDigest
     .getInstance("MD5");
   digest.update(s.getBytes());
   byte messageDigest[] = digest.digest();

   // Create Hex String
   StringBuilder hexString = new StringBuilder();
   for (byte aMessageDigest : messageDigest) {
    // Masks the byte to 0–255 and pads to two digits, so byte 0x0A gives "0a" and not "a".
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
 // formatterbuble return String
 public String formatterbuble (double fString1){
  // US locale grouping with exactly two decimals, for example 1234567.5 gives "1,234,567.50" and
  // 0.5 gives "0.50".
  DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
  formatter.applyPattern("###,###,##0.00");
  String fString2 = formatter.format(fString1);
  Hotel_Debug.out("fString2:" + fString2);
  return fString2;
 }
 /**
  * Rebuilds the WEBPAY agent list from scratch on every call, with one row per agent and only the
  * row at postion_num checked. Rebuilding is how the other radio buttons get unchecked.
  */
 private void Add_View_FromPayment() {
  listListView.removeAllViews();
  for (int i = 0; i < Football_GetPaymentChannel.getOutput().getChannelsAllowedAgentsConfig().getWEBPAY().size(); i++) {
   View payment_mothod_item = factory.inflate(R.layout.hotel_payment_list_playment, null);
   final RadioButton bank_kusri = (RadioButton) payment_mothod_item.findViewById(R.id.bank_kusri);
   // Sets the channel name that Get123XmlEncrypt later sends as "Channel".
   Hotel_FileConfix_GetHotelsAvailable.title_payment="WEBPAY";
   if (postion_num == i) {
    bank_kusri.setChecked(true);
   } else {
    bank_kusri.setChecked(false);
   }
   // The view id is replaced with the row index, so the click handler can read the index back with
   // getId.
   bank_kusri.setId(i);
   bank_kusri.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
             /*เมื่อเลือกใหมจะบอกตำแหน่ง(int)*/
     postion_num = bank_kusri.getId();
     // Records the clicked index, then redraws the list so exactly one radio button shows as
     // selected.
     Add_View_FromPayment();
    }
   });


   ImageView image_back = (ImageView) payment_mothod_item.findViewById(R.id.image_back);
   TextView text_back = (TextView) payment_mothod_item.findViewById(R.id.text_back);

   // Loads the agent logo from its URL, centre-cropped, with the launcher icon shown until it
   // loads or if it fails.
   Glide.with(getApplicationContext()).load(Football_GetPaymentChannel.getOutput().getChannelsAllowedAgentsConfig().getWEBPAY().get(i).getImageUrl())
     .centerCrop()
     .placeholder(R.mipmap.ic_launcher)
     .into(image_back);
   text_back.setText(Football_GetPaymentChannel.getOutput().getChannelsAllowedAgentsConfig().getWEBPAY().get(i).getName());

   listListView.addView(payment_mothod_item);
  }
 }
 /**
  * Inflates the card form for BBLPayment and keeps its fields in members, which the Next handler
  * validates. Those members stay null for other channels, so only the BBLPayment branch may touch
  * them.
  */
 public void Addform() {
  View payment_mothod_item = factory.inflate(R.layout.form_payment, null);
  spinner = (Spinner) payment_mothod_item.findViewById(R.id.spinnerType);
  number_but= (EditCard) payment_mothod_item.findViewById(R.id.cardNo);
  name_number = (EditText) payment_mothod_item.findViewById(R.id.cardHolder);
  mm_text = (EditText) payment_mothod_item.findViewById(R.id.epMonth);
  yy_text = (EditText) payment_mothod_item.findViewById(R.id.epYear);
  cvv2_text = (EditText) payment_mothod_item.findViewById(R.id.securityCode);

  number_but.setMaxWidth(16);
  // The spinner labels are mapped to the codes in mselection below; a label added here also needs
  // a matching branch there.
  List list = new ArrayList();
  list.add("VISA");
  list.add("Master Card");
  list.add("China Union Pay");
  ArrayAdapter adapter = new ArrayAdapter (this,android.R.layout.simple_spinner_item,list);
  adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  spinner.setAdapter(adapter);
  spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
   @Override
   public void onItemSelected(AdapterView<?> parent, View view,
          int pos, long id) {
     spinner.getSelectedItem().toString();
     ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.bbbb));
     if (spinner.getSelectedItem().toString().equals("VISA"))
      mselection = "VISA";
     else if (spinner.getSelectedItem().toString().equals("Master Card"))
      mselection = "Master";
     else if (spinner.getSelectedItem().toString().equals("China Union Pay"))
      mselection = "CUP";

    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
   });


   listListView.addView(payment_mothod_item);
  }
 @Override
 public void onBackPressed() {
  // Back and the home button both just finish this activity without saving anything.
  finish();
 }

 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
  switch (item.getItemId()) {
   case android.R.id.home:
    this.finish();
    return true;
   default:
    return super.onOptionsItemSelected(item);
  }
 }

 private class ToNextView extends AsyncTask<JSONObject, Void, Void> {
  Intent intent;
  @Override
  protected void onPreExecute() {
   // The intent is built in onPreExecute, and doInBackground only starts it.
   intent = new Intent(Ticket_payment_method_list.this, Ticket_PaymentView_Get123_WEBPAY.class);
  }

  @Override
  protected Void doInBackground(JSONObject... params) {
   startActivity(intent);
   return null;
  }

  @Override
  protected void onPostExecute(Void result) {
  }
 }

 private class ToNextViewBBLPayment extends AsyncTask<JSONObject, Void, Void> {
  Intent intent;
  @Override
  protected void onPreExecute() {
   // Same pattern as ToNextView, but it opens the BBL direct payment screen, which reads the card
   // fields stored by Load_webview_payment.
   intent = new Intent(Ticket_payment_method_list.this, Ticket_PaymentView_BBLDirectPayment.class);
  }

  @Override
  protected Void doInBackground(JSONObject... params) {
   startActivity(intent);

   return null;
  }

  @Override
  protected void onPostExecute(Void result) {
  }
 }
 /**
  * First step of the WEBPAY chain: sends the reservation, product, channel and chosen agent code,
  * with an authentication block whose Hash is md5(username + md5(password) + app name).
  */
 private void Get123XmlEncrypt(String selectagent) {
  //Get123XmlEncrypt
  String authenPassword = md5("YOUR_PASSWORD");
  String HashKey = md5("YOUR_USERNAME" + authenPassword + "YOUR_APP_NAME");
  /*Parameter*/
  Map<String, Object> authen1 = new HashMap<String, Object>();
  authen1.put("Username", "YOUR_USERNAME");
  authen1.put("Password", "YOUR_PASSWORD");
  authen1.put("Hash", HashKey);

  Map<String, Object> arrRequest = new HashMap<String, Object>();
  arrRequest.put("Authentication", authen1);

  arrRequest.put("RsvnId", Hotel_FileConfix_GetHotelsAvailable.TicketRSVN);
  arrRequest.put("ProductName", Hotel_FileConfix_GetHotelsAvailable.TicketProduct);
  // The request also carries IsMobile 1, RequestType "RT" and an empty card type.
  arrRequest.put("IsMobile",1);
  arrRequest.put("CouponCreditCardType","");
  arrRequest.put("RequestType", "RT");


  arrRequest.put("Channel",Hotel_FileConfix_GetHotelsAvailable.title_payment);
  arrRequest.put("Agent",selectagent);
  RequestParams params = new RequestParams();
  params.put("request", arrRequest);

  /*Parameter*/
  AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
  client.setTimeout(12000);
  client.post(getApplicationContext(), "https://api.example/v2/Payment/Get123XmlEncrypt", params,
    new AsyncHttpResponseHandler() {
     @Override
     public void onStart() {
     }

     @Override
     public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
      String strencrypt = new String(responseBody, StandardCharsets.UTF_8);
       Hotel_Debug.out(strencrypt);
      Hotel_Debug.out("strencrypt:: " + strencrypt);
      new Gson();

      JSONObject json = null;
      try {
       json = new JSONObject(strencrypt);
         /*Error*/
       Hotel_Debug.out("JSONException::" + json);
       // A reply without an "output" object throws JSONException and shows the failure popup. An
       // "output" without "error" counts as success.
       JSONObject error = json.getJSONObject("output").optJSONObject("error");
       if (error == null) {
        /*Success */
        SharedPreferences mPref = getSharedPreferences( "Get123XmlEncrypt", MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPref.edit();
        mEditor.putString("databaseGet123XmlEncrypt", strencrypt);
        // commit writes synchronously, so Load_webview_payment, called next, reads this reply and
        // not an older one.
        mEditor.commit();
        Load_webview_payment();
        return;
       }
       String mesError = error.getString("message");
       // Server-side errors show only the server's message as a toast, and the chain stops here.
       Toast.makeText(getApplicationContext(), "" + mesError, Toast.LENGTH_LONG).show();

      } catch (JSONException e) {

       e.printStackTrace();
       Hotel_Debug.out("JSONException::" + json);
       popup(null, new String("onFailure"), 1, getString(R.string.Done));
      }
     }

     @Override
     public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
      popup(null, new String("onFailure"), 1, getString(R.string.Done));
     }
    });
 }

 private void setSupportActionBar(Toolbar toolbar) {
 }

 @Override
 public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

 }

 @Override
 public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

 }

 @Override
 public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

 }

}
