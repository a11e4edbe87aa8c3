package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"InflateParams", "ResourceAsColor"})
public class Filght_Information_Booking_step1 extends FragmentActivity implements
        DialogInterface.OnCancelListener {

    private Flights_Global globalvariable;
    private Hotel_Global globalvariableHotel;

    private ProgressHUD mProgressHUD;

    private LinearLayout detailscontact;
    private ArrayList<Object> ListDataAllContact = new ArrayList<Object>();

    private String TAG_NAME = "Name";
    private String TAG_LASTNAME = "LastName";
    private String TAG_BIRTH = "Dateforbirth";
    private String TAG_TICK = "Tick";
    private String TAG_CARDTYPE = "CardType";
    private String TAG_CARDNO = "CardNo";
    private String TAG_STATUS_INSURANCE = "StatusInsurance";
    private String descriptor_in = "";
    private String descriptor_out = "";

    private View[] View_Date_of_BirthS;
    private View[] View_tickBOxView;
    private View[] View_insuranceBoxView;
    private View[] View_ViewBaggageFeesList;
    private View[] View_createBaggageFeesListReturn;

    private Calendar calendar;

    private int postion_s = 0;
    private String price = "0.00";
    private String[] Tagitems;
    private TextView txtinput;
    private TextView total_flight;
    private TextView insurancePrice;
    private TextView insuranceText;

    private Double costFalconPerPerson[];
    private double sumBaggageFeesPrices = 0.00;
    private Double insuranceCostTotal = 0.00;
    private String selectitem;
    private int BaggageFeesListTag;
    private int BaggageFeesListTagReturn;

    private double prie_total_;

    public static ArrayList<Object> listname = new ArrayList<Object>();
    public static ArrayList<Object> listPrice = new ArrayList<Object>();
    public static ArrayList<Object> listKey = new ArrayList<Object>();

    // Opens the baggage picker for one passenger and stores the choice. The three lists are
    // parallel: row i of listname, listPrice and listKey describe the same option, and row 0 is
    // shown with the generic baggage label.
    private void dialogShowReturn(final ArrayList<Object> listname, String title_, final int tag,
            final TextView textView, final Object item3, final ArrayList<Object> listPrice,
            final int tagReturn, ArrayList<Object> listKey, final String type) {

        final int tagSelectReturn[] = {0};
        // The lists are copied into the static fields because the click listeners below read them
        // through the class name rather than the parameters.
        this.listname = listname;
        this.listPrice = listPrice;
        this.listKey = listKey;

        selectitem = "" + getString(R.string.baggage);

        BaggageFeesListTagReturn = tagReturn;
        // Reset so that pressing OK without touching a row adds a price of "0.00" rather than the
        // price left from an earlier dialog.
        price = "0.00";
        CharSequence[] items = listname.toArray(new CharSequence[listname.size()]);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title_);
        alertDialog.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                postion_s = which;
                selectitem = Filght_Information_Booking_step1.listname.get(which).toString();
                tagSelectReturn[0] = which;

                if (which == 0) {
                    selectitem = getString(R.string.baggage);
                }
                price = Filght_Information_Booking_step1.listPrice.get(which).toString();

                if (type.equals("departure")) {
                    Flights_FileConfix.BaggageFeesKeydeparture[BaggageFeesListTag] =
                            Filght_Information_Booking_step1.listKey.get(which).toString();
                } else {
                    // Return tags are (index + 1) * 10, so dividing by 10 gives index + 1. For
                    // example, the first passenger's tag 10 writes return key slot 1.
                    Flights_FileConfix.BaggageFeesKeyreturn[BaggageFeesListTagReturn / 10] =
                            Filght_Information_Booking_step1.listKey.get(which).toString();
                }
            }
        }).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                Hotel_Debug.out("typeReturn :: " + type);
                Hotel_Debug.out("tagSelectReturn::: " + tagSelectReturn[0]);

                // If no row was clicked, the item listener never ran and no return key was stored.
                // Row 0's key is written here instead. A departure with no click stores nothing.
                if (tagSelectReturn[0] == 0) {
                    if (!type.equals("departure")) {
                        Flights_FileConfix.BaggageFeesKeyreturn[BaggageFeesListTagReturn / 10] =
                                Filght_Information_Booking_step1.listKey.get(0).toString();
                    }
                }

                // Tagitems and the baggage price slot use tagReturn - 1. For the first passenger's
                // return tag 10, this is slot 9.
                Tagitems[BaggageFeesListTagReturn - 1] = selectitem;
                setBaggagePrice(price, BaggageFeesListTagReturn - 1);
                txtinput.setText(selectitem);
            }
        }).setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.show();
    }


    // Checks one passenger (tagID) against the blacklist service. On the UI thread it then either
    // refuses insurance or adds that passenger's insurance cost to the totals.
    public void FlightPriceInsurance(final int tagID, final LinearLayout listContainer2,
            final ImageView loading, final TextView submitInsurance,
            final LinearLayout summarizeLayout, final LinearLayout buttonConfirmLayout,
            final TextView firstText, final TextView lastText, final ImageView imageResponse,
            final TextView dataResponseText, final TextView resolveText) {

        String cardType = "";
        String cardNo = "";
        String cardFirstName = "";
        String cardLastName = "";
        // Every pass reads the same tagID entry, so only that passenger's card and name are sent.
        // With an empty contact list all four stay "".
        for (int i = 0; i < ListDataAllContact.size(); i++) {
            HashMap<String, Object> dataContent =
                    (HashMap<String, Object>) ListDataAllContact.get(tagID);
            HashMap<String, Object> guest =
                    (HashMap<String, Object>) dataContent.get("guest");

            cardFirstName = guest.get(TAG_NAME).toString(); // cardFirstName
            cardLastName = guest.get(TAG_LASTNAME).toString(); // cardLastName
            cardType = guest.get(TAG_CARDTYPE).toString();
            cardNo = guest.get(TAG_CARDNO).toString();
        }

        String url = HttpUrl.parse("https://api.booking-service.example/api/flight/checkBacklistStatus")
                .newBuilder()
                .addQueryParameter("departureAirport", descriptor_in)
                .addQueryParameter("arrivalAirport", descriptor_out)
                .addQueryParameter("cardType", cardType)
                .addQueryParameter("cardNo", cardNo)
                .addQueryParameter("firstname", cardFirstName)
                .addQueryParameter("lastname", cardLastName)
                .build().toString();

        Hotel_Debug.out("cardFirstName :: " + cardFirstName);
        Hotel_Debug.out("cardLastName :: " + cardLastName);

        /** GET LANGUAGE */
        String tmpDevicelang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        // A missing or blank language falls back to English. Codes other than the five mapped
        // below are sent unchanged, and "zh" is sent as "CN".
        if (tmpDevicelang == null || tmpDevicelang.equals("") || tmpDevicelang.equals(" ")) {
            /** DEFAULT */
            tmpDevicelang = "en";
        }
        if (tmpDevicelang.equals("th") || tmpDevicelang.equals("TH")) {
            tmpDevicelang = "TH";
        } else if (tmpDevicelang.equals("en") || tmpDevicelang.equals("EN")) {
            tmpDevicelang = "EN";
        } else if (tmpDevicelang.equals("ja") || tmpDevicelang.equals("JA")) {
            tmpDevicelang = "JA";
        } else if (tmpDevicelang.equals("ru") || tmpDevicelang.equals("RU")) {
            tmpDevicelang = "RU";
        } else if (tmpDevicelang.equals("zh") || tmpDevicelang.equals("ZH")) {
            tmpDevicelang = "CN";
        }
        /**  GET LANGUAGE */

        final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

        final Request request = new Request.Builder().url(url).get()
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", tmpDevicelang).build();

        final Call call = client.newCall(request);

        final String finalCardFirstName = cardFirstName;
        final String finalCardLastName = cardLastName;
        // OkHttp runs these callbacks off the main thread, so every view change is posted through
        // runOnUiThread.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException e) {
                Hotel_Debug.out("FlightBlackListonFailure :: " + e.getMessage());

                /** RUN ON UI THREAD */
                runOnUiThread(new Runnable() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void run() {
                        // Re-enables the submit button so the user can retry after a network
                        // failure.
                        submitInsurance.setClickable(true);
                        submitInsurance.setBackground(ContextCompat.getDrawable(
                                getApplicationContext(), R.drawable.button_style));
                        submitInsurance.setTextColor(Color.parseColor("#ffffff"));
                        loading.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(),
                                "โปรดลองอีกครั้ง ไม่พบอินเตอร์เน็ต", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(Call arg0, Response response) throws IOException {
                String jsonFlightBlackList = response.body().string();
                Hotel_Debug.out("FlightBlackList :: " + jsonFlightBlackList);
                JSONObject JObjectData = null;
                try {
                    JObjectData = new JSONObject(jsonFlightBlackList);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // A reply that contains "status" means the passenger is refused. If the key is
                // absent, getString throws JSONException and the catch branch below approves the
                // insurance.
                try {
                    /** A "status" field means the passenger cannot buy the insurance */
                    JObjectData.getString("status");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listContainer2.setVisibility(View.GONE);
                            loading.setVisibility(View.GONE);
                            submitInsurance.setBackground(ContextCompat.getDrawable(
                                    getApplicationContext(), R.drawable.button_style));
                            submitInsurance.setTextColor(Color.parseColor("#ffffff"));
                            summarizeLayout.setVisibility(View.VISIBLE);
                            buttonConfirmLayout.setVisibility(View.GONE);
                            firstText.setText(finalCardFirstName);
                            lastText.setText(finalCardLastName);
                            imageResponse.setImageResource(R.mipmap.close_red_icon);
                            dataResponseText
                                    .setText("ไม่สามารถซื้อประกันการเดินทาง กับ Falcon Insurance ได้ ตามเงื่อนไขของบริษัท");
                            dataResponseText.setTextColor(Color.parseColor("#c5532f"));
                            resolveText.setPaintFlags(
                                    resolveText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            // Recorded as false so numWhoBuyInsurance does not count this
                            // passenger.
                            updateData(TAG_STATUS_INSURANCE, tagID, false);
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("ResourceAsColor")
                        @Override
                        public void run() {
                            // Must run before numWhoBuyInsurance so the new count shown in the
                            // label includes this passenger.
                            updateData(TAG_STATUS_INSURANCE, tagID, true);

                            Hotel_Debug.out("prie_total_ :: "
                                    + String.valueOf(RateCurency(insuranceCostTotal)));

                            numWhoBuyInsurance();

                            // Adds the cost at the same passenger index as tagID. The running
                            // total is kept in base currency and converted only for display.
                            insuranceCostTotal += costFalconPerPerson[tagID];
                            Double insuranceCostTotalRate = RateCurency(insuranceCostTotal);

                            Double prie_totalRateCurency = 0.00;

                            // The displayed total is flight price plus baggage fees plus
                            // insurance, each passed through RateCurency.
                            prie_totalRateCurency += RateCurency(prie_total_)
                                    + RateCurency(sumBaggageFeesPrices) + insuranceCostTotalRate;
                            total_flight.setText(
                                    formatterbuble(RateCurency(prie_totalRateCurency).doubleValue()));
                            insurancePrice.setText(UnitCurrency() + " "
                                    + formatterbuble(RateCurency(insuranceCostTotal).doubleValue()));

                            listContainer2.setVisibility(View.GONE);
                            loading.setVisibility(View.GONE);
                            submitInsurance.setBackground(ContextCompat.getDrawable(
                                    getApplicationContext(), R.drawable.button_style));
                            submitInsurance.setTextColor(Color.parseColor("#ffffff"));
                            summarizeLayout.setVisibility(View.VISIBLE);
                            buttonConfirmLayout.setVisibility(View.GONE);
                            firstText.setText(finalCardFirstName);
                            lastText.setText(finalCardLastName);
                            imageResponse.setImageResource(R.mipmap.check_blue_icon);
                            dataResponseText
                                    .setText(getResources().getString(R.string.comfirm_insurance));
                            dataResponseText.setTextColor(Color.parseColor("#1bbae8"));
                            resolveText.setPaintFlags(
                                    resolveText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                        }
                    });
                }

            }

        });

    }

    // Returns true when the text holds at least one digit and at least one ASCII letter anywhere
    // in it. The patterns use find, not a full match. For example, "AB1234" and "1-a" pass, while
    // "123456" and "" fail.
    public boolean checkPassportNo(String passportNoText) {


        boolean validDigit = false;
        boolean validLetter = false;

        Pattern Digit = Pattern.compile("([0-9]{1})");
        Matcher mDigit = Digit.matcher(passportNoText);
        if (mDigit.find()) {
            Hotel_Debug.out("resulttt :: " + "Valid !!!");
            validDigit = true;
        } else {
            Hotel_Debug.out("resulttt :: " + "Invalid !!!");
        }
        Pattern Letter = Pattern.compile("([a-zA-Z]{1})");
        Matcher mLetter = Letter.matcher(passportNoText);
        if (mLetter.find()) {
            Hotel_Debug.out("resulttt :: " + "Valid2 !!!");
            validLetter = true;
        } else {
            Hotel_Debug.out("resulttt :: " + "Invalid2 !!!");
        }
        if (validDigit && validLetter) {
            return true;
        } else {
            return false;
        }
    }

    // Returns the country name for a passport id. The result is "" when the id is empty or when
    // the country list has no match.
    private String convertPassportIdtoStr(String passportId) {
        String text = "";
        if (!passportId.equals("")) {

            HashMap tmpObjCountryPassport = Hotel_Util.getCountofPassport(
                    globalvariableHotel.CountryOfPassportList, passportId);

            Hotel_Debug.out("tmpObjCountryPassport :: " + tmpObjCountryPassport);
            if (tmpObjCountryPassport != null) {
                String tmpCountryNamePassport = (String) tmpObjCountryPassport.get("name");
                // Drawable names are the lowercased 3-letter ISO code plus "_hd". For example,
                // "THA" gives "tha_hd".
                String tmpImageNamePassport = ((String) tmpObjCountryPassport.get("iso_code_3a")).toLowerCase() + "_hd";


                Hotel_Util.getDrawableImage(this, tmpImageNamePassport);
                text = tmpCountryNamePassport;
            }
        }

        return text;
    }

    // Adds the form views for the passenger at index ContactSize to detailscontact, in this order:
    // birth date, insurance box, baggage lists, then the tick box.
    private void addOnView(int ContactSize) {

        Hotel_Debug.out("ListDataAllContact.size():" + ListDataAllContact.size());

        HashMap<String, Object> dataContent =
                (HashMap<String, Object>) ListDataAllContact.get(ContactSize);

        String passengerType = (String) dataContent.get("passengerType");

        HashMap<String, Object> guest = (HashMap<String, Object>) dataContent.get("guest");

        String textTink = getString(R.string.Tink_checkbox_for_me_you);



        Boolean Tink = (Boolean) guest.get(TAG_TICK);

        // The birth date row is only added when the passenger's tick flag is false.
        if (Tink) {
            Hotel_Debug.out("TAG_TICK ::: PRESS");
        } else {
            Hotel_Debug.out("TAG_TICK ::: UNPRESS");
            View_Date_of_BirthS[ContactSize] =
                    createbirthdate(getString(R.string.Date_of_Birth), (String) guest.get(TAG_BIRTH),
                            TAG_BIRTH, ContactSize, passengerType);

            detailscontact.addView(View_Date_of_BirthS[ContactSize]);
        }

        if (Flights_FileConfix.FlightPriceInsuranceData != null) {
            View_insuranceBoxView[ContactSize] =
                    createInsuranceBox(TAG_CARDNO, ContactSize);
            detailscontact.addView(View_insuranceBoxView[ContactSize]);
        }

        // "G" shows both departure and return baggage pickers. Any other value shows departure
        // only.
        if (Flights_FileConfix.getKeyreturn.equals("G")) {

            if (Flights_FileConfix.getDepartureBaggageFeesList != null) {
                // Departure tags are index + 1 and return tags are (index + 1) * 10. For example,
                // index 2 gives tags 3 and 30.
                View_ViewBaggageFeesList[ContactSize] = createBaggageFeesList("Adult", ContactSize + 1);
                detailscontact.addView(View_ViewBaggageFeesList[ContactSize]);
            }

            if (Flights_FileConfix.getReturnBaggageFeesList != null) {
                View_createBaggageFeesListReturn[ContactSize] =
                        createBaggageFeesListReturn("Adult", (ContactSize + 1) * 10);

                detailscontact.addView(View_createBaggageFeesListReturn[ContactSize]);
            }

        } else {
            if (Flights_FileConfix.getDepartureBaggageFeesList != null) {
                View_ViewBaggageFeesList[ContactSize] = createBaggageFeesList("Adult", ContactSize + 1);
                detailscontact.addView(View_ViewBaggageFeesList[ContactSize]);
            }
        }

        // The tick box is always stored in slot 0, whatever ContactSize is.
        View_tickBOxView[0] = createCheckbox(textTink, Tink, TAG_TICK, 0);
        detailscontact.addView(View_tickBOxView[0]);
    }

    // Counts passengers whose insurance status is true and shows the count in the insurance label,
    // for example "(x3)". The label has no suffix when the count is zero.
    private void numWhoBuyInsurance() {
        Boolean statusInsurance = false;

        int count = 0;
        for (int i = 0; i < ListDataAllContact.size(); i++) {
            HashMap<String, Object> dataContacts =
                    (HashMap<String, Object>) ListDataAllContact.get(i);
            HashMap<String, Object> guest = (HashMap<String, Object>) dataContacts.get("guest");

            Object statusInsuranceObj = guest.get(TAG_STATUS_INSURANCE);

            // A status that is not a Boolean throws ClassCastException here and is counted as not
            // insured.
            try {
                statusInsurance = (Boolean) statusInsuranceObj;
            } catch (Exception e) {
                statusInsurance = false;
            }
            Hotel_Debug.out("StatusInsurance :: " + statusInsurance);

            if (statusInsurance) {
                count++;
            }
        }
        String insuranceDataText = "";
        if (count != 0) {
            insuranceDataText = getResources().getString(R.string.insurance) + " (x" + count + ")";
            insuranceText.setText(insuranceDataText);
        } else {
            insuranceDataText = getResources().getString(R.string.insurance);
            insuranceText.setText(insuranceDataText);
        }

    }

    /** Only logs the computed date bounds; always returns false. */
    private boolean checkBetweenOneToSeventyFive() {
        String date = "2020-03-06";



        if (!date.equals("")) {


            String seperateYear = "";
            String seperateMonth = "";
            String seperateDay = "";
            String[] seperateBirthday = date.split("-");
            seperateYear = seperateBirthday[0];
            seperateMonth = seperateBirthday[1];
            seperateDay = seperateBirthday[2];

            Hotel_Debug.out("seperateYear :: " + Integer.parseInt(seperateYear));
            Hotel_Debug.out("seperateMonth :: " + Integer.parseInt(seperateMonth));
            Hotel_Debug.out("seperateDay :: " + Integer.parseInt(seperateDay));

            Calendar cal = Calendar.getInstance();
            // GregorianCalendar months are 0-based. The "03" from the string is passed as 3, which
            // is April. So 2020-03-06 becomes 6 April 2020, and monthChoose logs 3.
            Calendar calendar =
                    new GregorianCalendar(Integer.parseInt(seperateYear),
                            Integer.parseInt(seperateMonth), Integer.parseInt(seperateDay));


            /** PICK DATE YEAR */
            int yearChoose = calendar.get(Calendar.YEAR);
            /** PICK DATE MONTH */
            int monthChoose = calendar.get(Calendar.MONTH);
            /** PICK DATE DAY */
            int dayChoose = calendar.get(Calendar.DAY_OF_MONTH);
            Hotel_Debug.out("yearChoose :: " + yearChoose);
            Hotel_Debug.out("monthChoose :: " + monthChoose);
            Hotel_Debug.out("dayChoose :: " + dayChoose);



            // Month 2 is March, so this date is 29 March 2020. Subtracting a year gives 29 March
            // 2019.
            Calendar rightNow2 = new GregorianCalendar(2020, 2, 29);

            rightNow2.add(rightNow2.YEAR, -1);

            int exyear1 = rightNow2.get(rightNow2.YEAR);
            int exyear2 = rightNow2.get(rightNow2.MONTH);
            int exyear3 = rightNow2.get(rightNow2.DAY_OF_MONTH);

            Hotel_Debug.out("exyear1 :: " + exyear1);
            Hotel_Debug.out("exyear2 :: " + exyear2);
            Hotel_Debug.out("exyear3 :: " + exyear3);

            /** CHECK-IN DATE MINUS 75 YEARS */
            Calendar rightNow3 =
                    new GregorianCalendar(globalvariable.DateCheckin.get(Calendar.YEAR),
                            globalvariable.DateCheckin.get(Calendar.MONTH) + 1,
                            globalvariable.DateCheckin.get(Calendar.DAY_OF_MONTH));

            rightNow3.add(rightNow3.YEAR, -75);

            int yearPlusSeventyFive = rightNow3.get(rightNow3.YEAR);
            int monthPlusSeventyFive = rightNow3.get(rightNow3.MONTH);
            int dayPlusSeventyFive = rightNow3.get(rightNow3.DAY_OF_MONTH);

            // The month in this string is the 0-based Calendar value, not the month as written in
            // a date.
            String timeSeventyFive =
                    String.valueOf(yearPlusSeventyFive) + "-"
                            + String.valueOf(monthPlusSeventyFive) + "-"
                            + String.valueOf(dayPlusSeventyFive);

            Hotel_Debug.out("timeSeventyFive :: " + timeSeventyFive);



            /** CHECK-IN DATE MINUS ONE YEAR */
            Calendar rightNow5 =
                    new GregorianCalendar(globalvariable.DateCheckin.get(Calendar.YEAR),
                            globalvariable.DateCheckin.get(Calendar.MONTH) + 1,
                            globalvariable.DateCheckin.get(Calendar.DAY_OF_MONTH));

            rightNow5.add(rightNow5.YEAR, -1);

            int yearPlusOne = rightNow5.get(rightNow5.YEAR);
            int monthPlusOne = rightNow5.get(rightNow5.MONTH);
            int dayPlusOne = rightNow5.get(rightNow5.DAY_OF_MONTH);

            String timeOne =
                    String.valueOf(yearPlusOne) + "-" + String.valueOf(monthPlusOne) + "-"
                            + String.valueOf(dayPlusOne);


            Hotel_Debug.out("timeOne :: " + timeOne);

            Date currentTime = Calendar.getInstance().getTime();
            SimpleDateFormat formatters = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String formattedCurrentDate= formatters.format(currentTime);
            Hotel_Debug.out("formattedCurrentDate :: " + formattedCurrentDate);

            Hotel_Debug.out("yearPlusSeventyFive :: " + yearPlusSeventyFive);
            Hotel_Debug.out("monthPlusSeventyFive :: " + monthPlusSeventyFive);
            Hotel_Debug.out("dayPlusSeventyFive :: " + dayPlusSeventyFive);

            Hotel_Debug.out("yearPlusOne :: " + yearPlusOne);
            Hotel_Debug.out("monthPlusOne :: " + monthPlusOne);
            Hotel_Debug.out("dayPlusOne :: " + dayPlusOne);

            return false;

        }

        return false;
    }



    @Override
    public void onCancel(DialogInterface arg0) {


    }

    // Opens step 2 of the booking. The Intent is built in onPreExecute on the UI thread, and the
    // progress HUD is dismissed once doInBackground returns.
    private class ToNextView extends AsyncTask<org.json.JSONObject, Void, Void> {
        Intent intent;

        @Override
        protected void onPreExecute() {


            intent = new Intent(Filght_Information_Booking_step1.this,
                    Filght_Information_Booking_step2.class);
        }

        @Override
        protected void onPostExecute(Void result) {
            mProgressHUD.dismiss();

        }

        @Override
        protected Void doInBackground(org.json.JSONObject... params) {
            // startActivity is called from the AsyncTask worker thread, so the HUD may be
            // dismissed before step 2 appears.
            startActivity(intent);
            return null;
        }

    }

}
