/*
 * Application-wide startup that installs MultiDex, opens the local language/currency, language-ID
 * and inbox databases, sets up shared preferences and wires OneSignal push handling. When a push
 * arrives, saveData parses its JSON into per-language arrays and sets ViewTypeNotification. The
 * received handler then writes one inbox row per entry of langKey and sends a local broadcast.
 * When a push is opened, the same parsing runs and the handler stores the language and message id
 * in static fields before starting the promotion or inbox screen. State passes between these steps
 * through instance fields, so saveData must run before anything reads the arrays, the id fields or
 * ViewTypeNotification.
 */
package com.cyvezo.SyveLor;

import QualeRex.Notification_APIAvalible_AddToken;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.multidex.MultiDex;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.pixplicity.easyprefs.library.Prefs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CMApplication extends Application {
    /**
     * languge is set by viewAll from the language/currency table and ID by viewID from the
     * language-ID table; both stay null until a table with rows has been read.
     */
    public String languge, ID;
    private static Context context;
    public String Currency;
    public String inboxStatus;
    //  Database to insert/get the languge database.
    private DatabaseSetLanguageCurrencyHelper myDb;
    private DatabaseSetInbox inbox_data;
    private DatabaseSetLanguge ID_data;
    private DateFormat df;
    private String dateS;
    /**
     * subtitle, body and title hold the non-promotion payload, one slot per langKey position, so
     * index 4 holds the "zh-Hans" text.
     */
    public String[] subtitle = new String[5];
    public String[] body = new String[5];
    public String[] title = new String[5];
    public Map<String, Object> lang;
    /**
     * The order fixes which array slot holds which language; its five entries match the five-slot
     * arrays above and below, so adding a key means enlarging every array.
     */
    public String[] langKey = {"en", "ja", "ru", "th", "zh-Hans"};
    /**
     * Set from the payload's "viewId" in saveData for promotions, or to an empty string when that
     * key cannot be read.
     */
    public String getMessage_id;
    /**
     * mMessage and tTitle hold the promotion payload's subtitle and title, indexed the same way as
     * langKey.
     */
    public String[] mMessage = new String[5];
    public String[] tTitle = new String[5];

    /**
     * Last viewType parsed by saveData; a failed parse before that key is read leaves the previous
     * value in place, which the handlers then branch on.
     */
    String ViewTypeNotification = "";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so classes from secondary dex files can be loaded during startup.
        MultiDex.install(this);
    }

    // get context all in application.
    public static Context getContext() {
        // Holds the value stored in onCreate, so it is null if called before the application has
        // been created.
        return CMApplication.context;
    }

    /**
     * Hashes each signing certificate of the package with the "SHA" digest and logs the Base64
     * form; a missing package or algorithm is caught and nothing is logged.
     */
    public void printHashKey() {
        try {
            PackageInfo info = this.getPackageManager().getPackageInfo("com.cyvezo.SyveLor", PackageManager.GET_SIGNATURES);

            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Hotel_Debug.out("MessageDigest" + " :: " + Base64.encodeToString(md.digest(), Base64.DEFAULT));

                Hotel_Debug.out(Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if(isOnline()){
            // Only logs the connection type and, on Wi-Fi, the link speed; its result is not used
            // here.
            checkInternetSignal();
        }
        Hotel_Debug.out("CMAPPLICATIONSSS");
        // Stored before the database helpers are built because myDb is given getContext(), which
        // reads this field.
        CMApplication.context = getApplicationContext();

        myDb = new DatabaseSetLanguageCurrencyHelper(getContext());
        inbox_data = new DatabaseSetInbox(getApplicationContext());
        ID_data = new DatabaseSetLanguge(getApplicationContext());
        OneSignal.sendTag("lang", languge);
        Hotel_Debug.out("TAGGG1");
        // The format is created once per process; the timestamp is taken again for each received
        // notification.
        df = new SimpleDateFormat("EEE  d MMM yyyy" + "   " + "HH:mm");
        dateS = df.format(Calendar.getInstance().getTime());

        // Initialize the Prefs class
        new Prefs.Builder()
                .setContext(this)
                .setMode(Context.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();

        // The first level applies to logcat output and the second to on-screen alerts, so verbose
        // logging happens with no visual dialogs.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new OneSignal.NotificationReceivedHandler() {
                    @Override
                    public void notificationReceived(OSNotification notification) {
                        JSONObject response = notification.payload.additionalData;

                        Hotel_Debug.out("Send OneSignal:"+response);
                        String updateType="";
                        // Refreshes the timestamp so each inbox row carries the time this push was
                        // received rather than the process start time.
                        dateS = df.format(Calendar.getInstance().getTime());
                        if (response != null) {
                            // Must run before the branch below: it fills the text arrays,
                            // ViewTypeNotification and getMessage_id, and through viewAll it
                            // refreshes languge for the tag sent next.
                            saveData(response.toString());
                        }

                        OneSignal.sendTag("lang", languge);

                        Hotel_Debug.out("TAGGG2");
                        if (response != null) {
                            if (ViewTypeNotification.equals("promotion")) {
                                // Records the current language in the language-ID table, then
                                // viewID reads back column 0 of the last row into ID, which goes
                                // into each promotion inbox row.
                                ID_data.insertData(languge);
                                viewID();
                                Global_Notification.viewPromotionId = getMessage_id;
                                // Writes five rows, one per language, all sharing getMessage_id,
                                // the status "1", the same timestamp and the flag "true";
                                // updateType stays empty here.
                                for (int i = 0; i <= langKey.length - 1; i++) {
                                    inboxStatus = "1";
                                    Hotel_Debug.out("langKey[i]:"+langKey[i]);

                                    // The inbox stores Chinese under "zh"; langKey keeps the payload key.
                                    String insertLang = langKey[i];
                                    if(insertLang.equals("zh-Hans")){
                                        insertLang = "zh";
                                    }

                                    String strID = String.valueOf(Hotel_FileConfix_GetHotelsAvailable.NotificationId);
                                    inbox_data.InsertData(getMessage_id, mMessage[i], tTitle[i], inboxStatus, ViewTypeNotification, "", dateS, insertLang, "true", updateType, ID);
                                    Hotel_FileConfix_GetHotelsAvailable.NotificationId = getMessage_id;
                                }
                            } else {
                                Gson gson = new Gson();
                                // The payload is parsed a second time with Gson only to read the
                                // message id nested under output.
                                Notification_GetTypeAlert News = gson.fromJson(response.toString(), Notification_GetTypeAlert.class);
                                Hotel_FileConfix_GetHotelsAvailable.check_pang = false;
                                String viewType = ViewTypeNotification;

                                ID_data.insertData(languge);
                                Global_Notification.viewMessageId = News.getOutput().getmessage_id();
                                viewID();

                                for (int i = 0; i <= langKey.length - 1; i++) {
                                    inboxStatus = "1";
                                    Hotel_Debug.out("langKey[i]2:"+langKey[i]);

                                    // The inbox stores Chinese under "zh"; langKey keeps the payload key.
                                    String insertLang = langKey[i];
                                    if(insertLang.equals("zh-Hans")){
                                        insertLang = "zh";
                                    }

                                    Hotel_Debug.out("subtitle[i]:"+subtitle[i]);

                                    // Unlike the promotion rows, these carry the body text and a
                                    // fixed "1" as the last argument instead of ID.
                                    inbox_data.InsertData(Global_Notification.viewMessageId, subtitle[i], title[i], inboxStatus, viewType, body[i], dateS, insertLang, "true", updateType, "1");

                                    Hotel_FileConfix_GetHotelsAvailable.NotificationId = Global_Notification.viewMessageId;
                                }
                            }
                        }
                        // Sent for every received push, including one without additional data, so
                        // local listeners can react with the notification body.
                        final Intent intent = new Intent(CMPrefKeys.RECEIVED_NEW_MESSAGE);
                        intent.putExtra(CMPrefKeys.RECEIVED_MESSAGE, notification.payload.body);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    }
                })
                .setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
                    @Override
                    public void notificationOpened(OSNotificationOpenResult result) {
                        String launchUrl = result.notification.payload.launchURL;
                        OSNotificationAction.ActionType actionType = result.action.type;

                        JSONObject data = result.notification.payload.additionalData;

                        Hotel_Debug.out("ViewTypeNotification:"+ViewTypeNotification);
                        // A push without additional data is opened without starting any screen.
                        if(data!=null) {
                            saveData(data.toString());
                            if (ViewTypeNotification.equals("promotion")) {
                                Gson gson = new Gson();
                                Notication_GetDataJson News = gson.fromJson(data.toString(), Notication_GetDataJson.class);
                                Hotel_FileConfix_GetHotelsAvailable.check_pang = false;
                                Global_Notification.viewPromotionId = getMessage_id;

                                // These static fields tell the opened screen which language to
                                // show and whether it came from a promotion or an alert popup.
                                Hotel_FileConfix_GetHotelsAvailable.Lang = languge;
                                Hotel_FileConfix_GetHotelsAvailable.SelectedLocale = languge;
                                Hotel_FileConfix_GetHotelsAvailable.Statuslang = "popuppromotion";

                                Intent recto = new Intent(getApplicationContext(), News_Promotion.class);
                                // A new task flag is needed because startActivity is called from
                                // the application context rather than an Activity.
                                recto.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(recto);
                            } else {
                                Gson gson = new Gson();
                                Notification_GetTypeAlert News = gson.fromJson(data.toString(), Notification_GetTypeAlert.class);
                                Hotel_FileConfix_GetHotelsAvailable.check_pang = false;

                                Global_Notification.viewMessageId = News.getOutput().getmessage_id();

                                Hotel_FileConfix_GetHotelsAvailable.Lang = languge;
                                Hotel_FileConfix_GetHotelsAvailable.SelectedLocale = languge;
                                Hotel_FileConfix_GetHotelsAvailable.IDlang = Global_Notification.viewMessageId;
                                Hotel_FileConfix_GetHotelsAvailable.Statuslang = "popupalert";

                                Intent recto = new Intent(getApplicationContext(), News_Inbox.class);
                                recto.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(recto);
                            }
                        }
                    }
                })
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.None)
                .init();

        // The device's push token is registered with the notification service once OneSignal has it.
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                // The registration id can be null before push registration finishes, so the token
                // is only sent once one is available.
                if (registrationId != null) {
                    new Notification_APIAvalible_AddToken(null).Notificatio_Avalible_Add_Token(getApplicationContext(), registrationId);
                }
            }
        });
    }

    /**
     * Expects output.viewType, output.content with one object per langKey entry holding "subtitle"
     * and "title" (plus "body" for non-promotions), and output.viewId for promotions. A missing
     * key ends parsing with a printed JSONException, leaving earlier slots filled and later ones
     * unchanged; the casts require each value to be a JSON string.
     */
    private void saveData(String value) {
        // Reloads languge from the database first so both handlers use the current language after
        // parsing.
        viewAll();
        try {
            JSONObject jsonNoti = (JSONObject) new JSONTokener(value).nextValue();

            Hotel_Debug.out("jsonNoti :: "+jsonNoti);
            JSONObject jsonL2 = jsonNoti.getJSONObject("output");
            ViewTypeNotification = (String) jsonL2.get("viewType");
            JSONObject jsonL = jsonL2.getJSONObject("content");
            Hotel_Debug.out("Debug_json2:"+jsonL2);

            JSONObject object3;

            if (ViewTypeNotification.equals("promotion")) {

                for (int i = 0; i < langKey.length; i++) {

                    object3 = jsonL.getJSONObject(langKey[i]);
                    mMessage[i] = (String) object3.get("subtitle");
                    tTitle[i] = (String) object3.get("title");

                    try {
                        // Read on every loop pass; any failure, such as a missing "viewId", yields
                        // an empty id rather than ending the parse.
                        getMessage_id = (String) jsonL2.get("viewId");
                    } catch (Exception e) {
                        getMessage_id = "";
                    }
                }
            } else {
                for (int i = 0; i < langKey.length; i++) {
                    object3 = jsonL.getJSONObject(langKey[i]);
                    subtitle[i] = (String) object3.get("subtitle");
                    body[i] = (String) object3.get("body");
                    title[i] = (String) object3.get("title");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception, including a missing connectivity service, is reported as offline.
     */
    public boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo()
                    .isConnectedOrConnecting());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Walks every row of the language/currency table; languge ends up as column 1 of the last row,
     * and an empty table leaves it unchanged.
     */
    public void viewAll() {
        Cursor res = myDb.getAllData();
        if (res.getCount() == 0) {
            return;
        }
        StringBuffer buffer = new StringBuffer();
        while (res.moveToNext()) {
            buffer.append("Id :" + res.getString(0) + "\n");
            buffer.append("lang :" + res.getString(1) + "\n");
            buffer.append("CurrencyID :" + res.getString(2) + "\n");
            buffer.append("Currency :" + res.getString(3) + "\n");
            buffer.append("CurrencyName :" + res.getString(4) + "\n");
            buffer.append("CurrencySign :" + res.getString(5) + "\n");
            buffer.append("LangID :" + res.getString(6) + "\n");
            buffer.append("LangName :" + res.getString(7) + "\n");
            buffer.append("LangKey :" + res.getString(8) + "\n");
            languge = res.getString(1);
            Hotel_FileConfix_GetHotelsAvailable.Lang = languge;
        }
    }

    /**
     * ID ends up as column 0 of the last row in the language-ID table; an empty table leaves ID
     * unchanged.
     */
    public void viewID() {
        Cursor res = ID_data.getAllData();
        if (res.getCount() == 0) {
            return;
        }
        StringBuffer buffer = new StringBuffer();
        while (res.moveToNext()) {
            buffer.append("ID :" + res.getString(0) + "\n");
            buffer.append("Lang :" + res.getString(1) + "\n");
            ID = res.getString(0);
            Hotel_FileConfix_GetHotelsAvailable.Lang = languge;
        }
    }

    /**
     * Logs the network type and returns true on every path, whatever the connection state.
     */
    public Boolean checkInternetSignal() {

        ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMan.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            int netType = netInfo.getType();
            int netSubtype = netInfo.getSubtype();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                Log.i("InternetSetting :: ", "Wifi connection");
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                List<ScanResult> wifiScanList = wifiManager.getScanResults();
                int speed = wifiManager.getConnectionInfo().getLinkSpeed();
                // Logs the same link speed once for each entry in the Wi-Fi scan list, so an empty
                // scan list logs nothing here.
                for(int i = 0; i < wifiScanList.size(); i++){
                    Log.d("scanResult","Speed of wifi" + speed);
                }
                Hotel_Debug.out("Speed of wifi :: "+speed);
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                Log.i("InternetSetting :: ", "GPRS/3G connection");
            }
        } else {
            // disconnected to the internet
            Log.i("InternetSetting :: ", "No connection");
        }
        return true;
    }
}
