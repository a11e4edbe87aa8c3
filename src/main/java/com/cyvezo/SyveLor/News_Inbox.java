/*
 * Shows one inbox message, or forwards to News_Promotion, after setting the chosen
 * DatabaseSetInbox row and every row sharing its key to "0" and "false". onCreate picks the path
 * from the shared static Hotel_FileConfix_GetHotelsAvailable.Statuslang: "popupalert" matches rows
 * by Global_Notification.viewMessageId and shows them here, "popuppromotion" matches by
 * Global_Notification.viewPromotionId and opens News_Promotion, and any other value picks rows by
 * the static InboxID. In that last path rows are read in blocks of five, InboxID*5 to InboxID*5+4.
 * Back and Up both go through backandroid, which also branches on Statuslang, and a Handler loop
 * started by finishData lasts until onDestroy clears it.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.onesignal.OneSignal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class News_Inbox extends Activity implements DialogInterface.OnCancelListener {
    /**
     * Delay in milliseconds between the re-posts that finishData makes of itself.
     */
    private static final int SPLASH_TIME = 2000;
    private TextView textView1, textView2, textView3;
    private Hotel_Global globalvariable;
    private static Context context;
    /**
     * In the InboxID path, holds the "Code" column of row InboxID+1, whose full record is then
     * loaded into SelectData.
     */
    public String Code = "";
    /**
     * Full record of one row as returned by SelectDataCode; the UpdateData calls read indexes 0 to
     * 10 and the promotion path also reads index 11, so it must have at least twelve entries
     * there.
     */
    String[] SelectData;
    DatabaseSetInbox inbox_data;
    private ProgressBar spinner;
    /**
     * Built with the activity, so it is bound to the looper of the thread that creates it;
     * finishData posts to it and onDestroy empties it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources used later in onCreate are resolved through the context LocaleHelper.onAttach
        // returns for "en", not through newBase directly.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indox_detail);
        inbox_data = new DatabaseSetInbox(News_Inbox.this);
        globalvariable=Hotel_Global.getInstance();
        Hotel_FileConfix_GetHotelsAvailable.check_pang=false;

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        // A transparent drawable as icon leaves the action bar showing only the Up arrow and the
        // title.
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+getResources().getString(R.string.inbox)+" </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        textView1 = (TextView) findViewById(R.id.textView1);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        // All three views stay hidden unless a Setdata_view_promotion method runs; the promotion
        // paths forward and finish without ever showing them.
        textView1.setVisibility(View.GONE);
        textView2.setVisibility(View.GONE);
        textView3.setVisibility(View.GONE);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.Statuslang:" + Hotel_FileConfix_GetHotelsAvailable.Statuslang);

        // Statuslang must be non-null here, since equals is called on it.
        if (Hotel_FileConfix_GetHotelsAvailable.Statuslang.equals("popupalert")) {
            for (int i = 0; i < inbox_data.SelectAllData().size(); i++) {
                String text = inbox_data.SelectAllData().get(i).get("col1");
                String Lang = inbox_data.SelectAllData().get(i).get("col8");

                // A row is chosen only when both its col1 matches the message id and its col8
                // matches the current language, so one row per language version qualifies.
                if (text.equals(Global_Notification.viewMessageId)) {
                    if (Lang.equals(Hotel_FileConfix_GetHotelsAvailable.Lang)) {
                        String pass_id = inbox_data.SelectAllData().get(i).get("Code");
                        SelectData = inbox_data.SelectDataCode(pass_id);
                        // Rewrites the record with index 4 set to "0" and index 9 set to "false",
                        // keeping every other field as read.
                        inbox_data.UpdateData(SelectData[0], SelectData[1], SelectData[2], SelectData[3], "0", SelectData[5], SelectData[6], SelectData[7], SelectData[8], "false", SelectData[10]);
                        String textid = inbox_data.SelectAllData().get(i).get("col1");

                        // Applies the same "0"/"false" marking to every row whose col1 equals the
                        // chosen one, so all copies of the message change together.
                        for (int rowIndex = 0; rowIndex < inbox_data.SelectAllData().size(); rowIndex++) {
                            String id = inbox_data.SelectAllData().get(rowIndex).get("col1");

                            if (id.equals(textid)) {
                                String pass_id2 = inbox_data.SelectAllData().get(rowIndex).get("Code");
                                inbox_data.UpdateAllData(pass_id2, "0", "false");
                            }
                        }
                        Hotel_Debug.out("CASEEEE1 :: " + i);
                        // Each matching row fills the views in turn, so if several match, the last
                        // one's text stays on screen.
                        Setdata_view_promotion2(i);
                    }
                }
            }
        } else if (Hotel_FileConfix_GetHotelsAvailable.Statuslang.equals("popuppromotion")) {
            for (int i = 0; i < inbox_data.SelectAllData().size(); i++) {
                String text = inbox_data.SelectAllData().get(i).get("col1");
                String Lang = inbox_data.SelectAllData().get(i).get("col8");

                Hotel_Debug.out("Global_Notification.viewPromotionId:" + Global_Notification.viewPromotionId);
                Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.Lang:" + Hotel_FileConfix_GetHotelsAvailable.Lang);
                if (text.equals(Global_Notification.viewPromotionId)) {
                    if (Lang.equals(Hotel_FileConfix_GetHotelsAvailable.Lang)) {

                        String pass_id = inbox_data.SelectAllData().get(i).get("Code");
                        SelectData = inbox_data.SelectDataCode(pass_id);
                        inbox_data.UpdateData(SelectData[0], SelectData[1], SelectData[2], SelectData[3], "0", SelectData[5], SelectData[6], SelectData[7], SelectData[8], "false", SelectData[10]);
                        // In the promotion path rows are grouped by index 11 of the record
                        // compared against each row's col11, not by col1 as in the alert path.
                        String textid = SelectData[11];

                        for (int rowIndex = 0; rowIndex < inbox_data.SelectAllData().size(); rowIndex++) {
                            String id = inbox_data.SelectAllData().get(rowIndex).get("col11");

                            if (id.equals(textid)) {
                                String pass_id2 = inbox_data.SelectAllData().get(rowIndex).get("Code");
                                inbox_data.UpdateAllData(pass_id2, "0", "false");
                            }
                        }
                    }
                }
            }
            // Runs after the scan whether or not any row matched, so this path always leaves for
            // News_Promotion and closes this screen.
            Intent goVoucher = new Intent(getApplicationContext(), News_Promotion.class);
            startActivity(goVoucher);
            finish();
        } else {
            Hotel_Debug.out("inbox_data.SelectAllData().size():" + inbox_data.SelectAllData().size());
            Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.InboxID:" + Hotel_FileConfix_GetHotelsAvailable.InboxID);
            Code = inbox_data.SelectAllData().get(Hotel_FileConfix_GetHotelsAvailable.InboxID + 1).get("Code");
            SelectData = inbox_data.SelectDataCode(Code);
            // Row InboxID*5 is the first row of the selected block, e.g. InboxID 2 gives row 10;
            // its col5 decides between the promotion and the plain-message handling.
            if (inbox_data.SelectAllData().get(Hotel_FileConfix_GetHotelsAvailable.InboxID * 5).get("col5").equals("promotion")) {
                // A non-empty col10 is parsed as an int and passed to
                // OneSignal.cancelNotification, removing the matching system notification; a
                // non-numeric value makes Integer.parseInt throw NumberFormatException.
                if ( !inbox_data.SelectAllData().get(Hotel_FileConfix_GetHotelsAvailable.InboxID * 5).get("col10").equals("") && !inbox_data.SelectAllData().get(Hotel_FileConfix_GetHotelsAvailable.InboxID * 5).get("col10").equals(null)) {
                    OneSignal.cancelNotification(Integer.parseInt(inbox_data.SelectAllData().get(Hotel_FileConfix_GetHotelsAvailable.InboxID * 5).get("col10")));
                }
                String textid = inbox_data.SelectAllData().get(Hotel_FileConfix_GetHotelsAvailable.InboxID * 5).get("col11");

                // Marks every row whose col11 equals the first row's col11 with "0" and "false".
                for (int i = 0; i < inbox_data.SelectAllData().size(); i++) {
                    String id = inbox_data.SelectAllData().get(i).get("col11");

                    if (id.equals(textid)) {
                        String pass_id2 = inbox_data.SelectAllData().get(i).get("Code");
                        inbox_data.UpdateAllData(pass_id2, "0", "false");
                    }
                }
                Global_Notification.viewPromotionId = inbox_data.SelectAllData().get(Hotel_FileConfix_GetHotelsAvailable.InboxID * 5).get("col0");
                // InboxIDString must hold a decimal integer, otherwise Integer.valueOf throws
                // NumberFormatException.
                int num=Integer.valueOf(Hotel_FileConfix_GetHotelsAvailable.InboxIDString);
                Hotel_Debug.out("num:num:"+num);
                // Takes col1 from the last row of block num-1, e.g. num 3 gives row 14, and leaves
                // it in the shared promotion id for News_Promotion to read.
                Global_Notification.viewPromotionId=inbox_data.SelectAllData().get((num*5)-1).get("col1");
                Hotel_Debug.out("num:num:"+Global_Notification.viewPromotionId);
                Intent goVoucher = new Intent(getApplicationContext(), News_Promotion.class);
                startActivity(goVoucher);
                finish();
            } else {
                if (!inbox_data.SelectAllData().get(Hotel_FileConfix_GetHotelsAvailable.InboxID * 5).get("col10").equals("") && !inbox_data.SelectAllData().get(Hotel_FileConfix_GetHotelsAvailable.InboxID * 5).get("col10").equals(null)) {
                    OneSignal.cancelNotification(Integer.parseInt(inbox_data.SelectAllData().get(Hotel_FileConfix_GetHotelsAvailable.InboxID * 5).get("col10")));
                }
                // Plain messages are grouped by col1 of the block's first row, and every row with
                // that col1 is marked before the block is shown.
                String textid = inbox_data.SelectAllData().get(Hotel_FileConfix_GetHotelsAvailable.InboxID * 5).get("col1");

                for (int i = 0; i < inbox_data.SelectAllData().size(); i++) {
                    Hotel_Debug.out("News_Inboxtextid :: " + textid);
                    Hotel_Debug.out("News_Inboxinbox_data :: " + inbox_data.SelectAllData());
                    String id = inbox_data.SelectAllData().get(i).get("col1");

                    if (id.equals(textid)) {
                        String pass_id2 = inbox_data.SelectAllData().get(i).get("Code");
                        inbox_data.UpdateAllData(pass_id2, "0", "false");
                    }
                }
                Setdata_view_promotion();


            }
        }
    }

    /**
     * Fills the views from the current InboxID block, using only rows whose col8 equals the "ID"
     * entry of the selected language map; requires rows up to InboxID*5+4 to exist.
     */
    private void Setdata_view_promotion() {
        String idlang = (String) globalvariable.myLnag.get("ID");
        textView1.setVisibility(View.VISIBLE);
        textView2.setVisibility(View.VISIBLE);
        textView3.setVisibility(View.VISIBLE);

        // Five rows per block, e.g. InboxID 1 covers rows 5 to 9; when more than one row has the
        // matching language, the later row's values win.
        for (int i = Hotel_FileConfix_GetHotelsAvailable.InboxID * 5; i <= Hotel_FileConfix_GetHotelsAvailable.InboxID * 5 + 4; i++) {

            Hotel_Debug.out("inbox_data.SelectAllData().get(i).get(col8):" + inbox_data.SelectAllData().get(i).get("col8"));
            Hotel_Debug.out("idlang:" + idlang);
            if (inbox_data.SelectAllData().get(i).get("col8").equals(idlang)) {
                Hotel_Debug.out("Setviewsss");
                getActionBar().setTitle(inbox_data.SelectAllData().get(i).get("col3"));
                textView1.setText(inbox_data.SelectAllData().get(i).get("col2"));
                textView1.setTextSize(16);

                String text = inbox_data.SelectAllData().get(i).get("col6");
                textView2.setText(Html.fromHtml(text));
                textView2.setTextSize(16);
                //Convert String to date
                String storedDateText;
                storedDateText=inbox_data.SelectAllData().get(i).get("col7");

                // Dates are stored in the input pattern parsed with a Thai locale, then shown as
                // day, short month and year in the locale built from the language map's "Locale"
                // and "Key" entries.
                SimpleDateFormat outputFormat = new SimpleDateFormat("d MMM yyyy", new Locale(globalvariable.myLnag.get("Locale").toString(), globalvariable.myLnag.get("Key").toString()));
                SimpleDateFormat inputFormat = new SimpleDateFormat("EEE  d MMM yyyy   HH:mm", new Locale("th", "TH"));

                String outputText;
                // The raw stored text is set first, so it stays visible when parsing fails and the
                // exception is ignored.
                textView3.setText(inbox_data.SelectAllData().get(i).get("col7"));
                try {
                    Date date = inputFormat.parse(storedDateText);
                    outputText = outputFormat.format(date);
                    Hotel_Debug.out("outputText:outputText:"+outputText);
                    textView3.setText(outputText);
                } catch (Exception e) {

                }
                textView3.setTextSize(16);

            }
        }
        finishData();
    }

    /**
     * Shows row i directly, with no language check here since onCreate already matched col8;
     * unlike Setdata_view_promotion it formats the date with Locale.US.
     */
    private void Setdata_view_promotion2(int i) {
        String idlang = (String) globalvariable.myLnag.get("ID");
        textView1.setVisibility(View.VISIBLE);
        textView2.setVisibility(View.VISIBLE);
        textView3.setVisibility(View.VISIBLE);
        Hotel_Debug.out("inbox_data.SelectAllData1234:" + inbox_data.SelectAllData().get(i).get("col8"));
        Hotel_Debug.out("idlang:" + idlang);
        String storedDateText;
        storedDateText=inbox_data.SelectAllData().get(i).get("col7");
        Hotel_Debug.out("testinbox_data:" + storedDateText);


        SimpleDateFormat outputFormat = new SimpleDateFormat("d MMM yyyy", Locale.US);
        SimpleDateFormat inputFormat = new SimpleDateFormat("EEE  d MMM yyyy   HH:mm", new Locale("th", "TH"));

        Hotel_Debug.out("outputFormat :: " + outputFormat);
        Hotel_Debug.out("inputFormat :: " + inputFormat);

        String outputText;
        // Same fallback as in Setdata_view_promotion: the unparsed col7 remains if parse throws.
        textView3.setText(inbox_data.SelectAllData().get(i).get("col7"));

        try {
            //Convert String to date
            Date date = inputFormat.parse(storedDateText);
            outputText = outputFormat .format(date);
            Hotel_Debug.out("outputText:outputText:"+outputText);
            textView3.setText(outputText);
        } catch (Exception e) {

        }

        Hotel_Debug.out("Setviewsss");
        getActionBar().setTitle(inbox_data.SelectAllData().get(i).get("col3"));
        textView1.setText(inbox_data.SelectAllData().get(i).get("col2"));
        textView1.setTextSize(16);

        String text = inbox_data.SelectAllData().get(i).get("col6");
        textView2.setText(Html.fromHtml(text));
        textView2.setTextSize(16);
        textView3.setTextSize(16);

        finishData();
    }

    @Override
    protected void onResume() {
        Hotel_Debug.out("onResume:News_Inbox");
        // When the shared News_Promotion flag is set, this screen closes as soon as it comes back
        // to the foreground.
        if (Hotel_FileConfix_GetHotelsAvailable.News_Promotion == true) {
            finish();
        }
        super.onResume();
    }

    /**
     * Closes this screen before opening the next one; Up in onMenuItemSelected does the same two
     * steps in the other order.
     */
    public void onBackPressed() {
        finish();
        backandroid();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }


    // Re-schedules itself every SPLASH_TIME milliseconds.
    private void finishData() {
        try {
            // The posted Runnable only calls finishData again, so the chain keeps going every
            // SPLASH_TIME milliseconds until onDestroy removes it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishData();
                }
            }, SPLASH_TIME);

        } catch (Exception e) {

        }
    }

    public void hudLoad() {

    }

    /**
     * Returns the MD5 digest of the string's default-charset bytes as lowercase hex, two
     * characters per byte, so 32 in all; returns "" when MD5 is unavailable.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF turns a negative byte into 0 to 255, e.g. -1 becomes 255 and
                // then "ff", instead of a sign-extended "ffffffff".
                String s = Integer.toHexString(bytes[i] & 0xFF);
                // Pads single digits, e.g. byte 10 gives "a" and is appended as "0a", keeping
                // every byte two characters wide.
                while (s.length() < 2) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        // Only the Up button is acted on, but true is returned for every item, so all selections
        // count as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                backandroid();
                finish();

        }
        return true;
    }


    /**
     * After a notification popup the user goes to SplashScreen; otherwise the inbox flag is set
     * and MainActivityManuHome is shown.
     */
    private void backandroid() {
        Hotel_Debug.out("backandroidPopupalert :: " + Hotel_FileConfix_GetHotelsAvailable.Statuslang);
        if (Hotel_FileConfix_GetHotelsAvailable.Statuslang.equals("popupalert")) {
            Intent goNews = new Intent(getApplicationContext(),SplashScreen.class);
            // NEW_TASK is needed because the start uses the application context, and
            // REORDER_TO_FRONT brings an existing instance of the target forward instead of
            // stacking another.
            goNews.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(goNews);
        } else {
            Hotel_FileConfix_GetHotelsAvailable.inbox = true;
            Intent goNews = new Intent(getApplicationContext(), MainActivityManuHome.class);
            goNews.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(goNews);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending post on this handler, ending the finishData chain so
        // it does not outlive the activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Required by DialogInterface.OnCancelListener; cancelling a dialog triggers nothing here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
