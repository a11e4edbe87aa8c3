/*
 * Shows the detail of one promotion, picked by Global_Notification.viewPromotionId, on a screen
 * whose detail views all start hidden. When Statuslang is "popuppromotion", onCreate first
 * rewrites the matching inbox rows and every row of their group in DatabaseSetInbox. It then shows
 * the spinner and either fetches a bearer token with SeachGetToken, which calls promotionDetail on
 * success, or calls promotionDetail directly when Flights_FileConfix.getTokenAuthorization already
 * holds one. promotionDetail runs the request off the UI thread, stores the parsed result in
 * Global_Notification.listview_Promotion_detail, then posts Setdata_view_promotion or the
 * noresults dialog to the UI thread. Back and home navigation both go through backandroid, which
 * picks the next screen from static flags.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import ibs.ctdm.chromecustomtab.customtab.CustomTabActivityHelper;
import ibs.ctdm.chromecustomtab.customtab.WebviewFallback;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class News_Promotion extends Activity implements DialogInterface.OnCancelListener {
    private CustomTabActivityHelper mCustomTabActivityHelper;
    private static final int SPLASH_TIME = 2000;
    private ProgressBar spinner;
    DatabaseSetInbox inbox_data;
    private Hotel_Global globalvariable;
    public Context context;
    /**
     * Row returned by SelectDataCode for one inbox code; indexes 0 to 10 are written back by
     * UpdateData and index 11 is read as the group key.
     */
    String[] SelectData;
    TextView textView1,textView2,textView3;
    ImageView imageviweS;
    Button button;
    /**
     * Read by setupCustomTabHelper and openCustomTab each time the button is tapped, so it must be
     * set before the button can be shown.
     */
    private String URL = " ";
    @Override
    protected void attachBaseContext(Context base) {
        // The base context is always wrapped with "en" here. onCreate then switches the locale to
        // Hotel_FileConfix_GetHotelsAvailable.SelectedLocale.
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(getApplicationContext(), Hotel_FileConfix_GetHotelsAvailable.SelectedLocale);
        Hotel_FileConfix_GetHotelsAvailable.check_pang=false;
        setContentView(R.layout.promotion_listdetail);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getResources().getString(R.string.Promotion);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title is passed as HTML so the font tag can make it white on the coloured bar set
        // next.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+getResources().getString(R.string.Promotion )+" </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        inbox_data=new DatabaseSetInbox(News_Promotion.this);
        Hotel_Debug.out("inbox_dataPopupPromotions :: "+inbox_data.SelectAllData());
        spinner = (ProgressBar) findViewById(R.id.loadingProcess);
        spinner.setVisibility(View.GONE);
        globalvariable = Hotel_Global.getInstance();
        textView1=(TextView) findViewById(R.id.textView1);
        textView2=(TextView) findViewById(R.id.textView2);
        textView3=(TextView) findViewById(R.id.textView3);
        imageviweS=(ImageView) findViewById(R.id.ImageViewtextView01);
        button = (Button) findViewById(R.id.Promotion_code);
        // Every detail view starts hidden; Setdata_view_promotion makes textView1, textView2 and
        // the image visible once data arrives.
        button.setVisibility(View.GONE);
        textView1.setVisibility(View.GONE);
        textView2.setVisibility(View.GONE);
        textView3.setVisibility(View.GONE);
        imageviweS.setVisibility(View.GONE);
        // Rows match only when col1 equals the promotion id and col8 equals the current Lang.
        // SelectAllData is called again on every pass, so each step reads the table as the
        // previous updates left it.
        if  (Hotel_FileConfix_GetHotelsAvailable.Statuslang.equals("popuppromotion")) {
            Hotel_Debug.out("Thisss");
            for (int i = 0; i < inbox_data.SelectAllData().size(); i++) {
                String col1=inbox_data.SelectAllData().get(i).get("col1");
                String col8=inbox_data.SelectAllData().get(i).get("col8");
                Hotel_Debug.out("Global_Notification.viewPromotionId:" + Global_Notification.viewPromotionId);
                Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.Lang:" + Hotel_FileConfix_GetHotelsAvailable.Lang);
                if((col1.equals(Global_Notification.viewPromotionId))&&(col8.equals(Hotel_FileConfix_GetHotelsAvailable.Lang))){
                    String code=inbox_data.SelectAllData().get(i).get("Code");
                    SelectData=inbox_data.SelectDataCode(code);
                    // The row is written back unchanged except index 4, which becomes "0", and
                    // index 9, which becomes "false"; index 11 is not passed here.
                    inbox_data.UpdateData(SelectData[0],SelectData[1],SelectData[2],SelectData[3],"0",SelectData[5],SelectData[6],SelectData[7],SelectData[8],"false",SelectData[10]);
                    String SelectcolumeGroup=SelectData[11];
                    // Every row sharing the matched row's col11 value, the matched row included,
                    // gets UpdateAllData(code, "0", "false"). For example, a match with col11 "g1"
                    // updates each row whose col11 is "g1".
                    for (int j = 0; j < inbox_data.SelectAllData().size(); j++) {
                        String columen_group=inbox_data.SelectAllData().get(j).get("col11");
                        if(columen_group.equals(SelectcolumeGroup)) {
                            String code_Group = inbox_data.SelectAllData().get(j).get("Code");
                            inbox_data.UpdateAllData(code_Group,"0","false");
                        }
                    }
                }
            }
            Hotel_Debug.out("inbox_dataPopupPromotions2 :: "+inbox_data.SelectAllData());
        }

        // The spinner stays visible until Setdata_view_promotion hides it.
        hudLoad();
        // An empty token means none has been fetched yet. On success, SeachGetToken stores one and
        // then calls promotionDetail itself.
        if (Flights_FileConfix.getTokenAuthorization.equals("")) {
            SeachGetToken(getApplicationContext());
        }else{
            promotionDetail();
        }
    }
    /**
     * Must run on the UI thread, after promotionDetail has stored the response. It reads only the
     * first promotion in the list.
     */
    private void Setdata_view_promotion(){
        textView1.setVisibility(View.VISIBLE);
        textView2.setVisibility(View.VISIBLE);
        imageviweS.setVisibility(View.VISIBLE);
        button.setVisibility(View.GONE);
        Hotel_Debug.out("Promotion_detail :: "+ Global_Notification.listview_Promotion_detail.getPromotions());
        textView1.setText(Global_Notification.listview_Promotion_detail.getPromotions().get(0).getTitle());
        textView3.setText(Global_Notification.listview_Promotion_detail.getPromotions().get(0).getDescription());

        String promotionHtml= "";
        // Only the closing body and html tags are appended to the description; no opening tags are
        // added.
        promotionHtml = Global_Notification.listview_Promotion_detail.getPromotions().get(0).getDescription() + "</body></html>";
        WebView webView = (WebView) findViewById(R.id.webView1);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setTextZoom(100);
        WebSettings webSettings2 = webView.getSettings();
        // Text zoom is fixed at 100 percent, so the default font size of 36 is what the page uses
        // unless its own markup sets a size.
        webSettings2.setDefaultFontSize(36);
        webSettings2.setBuiltInZoomControls(true);
        webSettings2.setSaveFormData(true);
        webSettings2.setSupportMultipleWindows(true);
        webSettings2.setAllowFileAccess(true);
        webSettings2.setJavaScriptCanOpenWindowsAutomatically(true);
        // An empty base URL and history URL are given, and the HTML string is loaded as UTF-8.
        webView.loadDataWithBaseURL("", promotionHtml, "text/html", "UTF-8", "");

        String image_url =Global_Notification.listview_Promotion_detail.getPromotions().get(0).getFullImage();
        // Glide loads the full image asynchronously, showing the launcher icon until it arrives.
        Glide.with(getApplicationContext()).load(image_url).placeholder(R.mipmap.ic_launcher).into(imageviweS);

        // The link is adopted only when it is longer than 10 characters. Otherwise URL keeps its
        // initial single space. The button is shown only when a link is adopted.
        if(Global_Notification.listview_Promotion_detail.getPromotions().get(0).getUrl().length()>10){
            URL=Global_Notification.listview_Promotion_detail.getPromotions().get(0).getUrl();
            button.setVisibility(View.VISIBLE);
        }else{
            button.setVisibility(View.GONE);
        }

        // Each tap builds a fresh CustomTabActivityHelper before opening URL in a custom tab.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupCustomTabHelper();
                openCustomTab();
            }
        });
        // Hides the spinner that hudLoad showed in onCreate.
        spinner.setVisibility(View.GONE);
    }
    public void hudLoad(){
        spinner.setVisibility(View.VISIBLE);
    }
    @Override
    public void onBackPressed() {
        // backandroid reads comeFromMainActivity, so the flag is cleared only after it has run.
        // With the flag set and Statuslang not "popuppromotion", backandroid finishes the activity
        // itself.
        if(Global_Notification.comeFromMainActivity) {
            backandroid();
            Global_Notification.comeFromMainActivity=false;
        }else {
            backandroid();
            // The News_Promotion flag is raised before finishing, for whichever screen is returned
            // to.
            Hotel_FileConfix_GetHotelsAvailable.News_Promotion=true;
            finish();
        }
    }
    @Override
    public void onCancel(DialogInterface dialog)
    {
    }
    protected void onStart()
    {
        super.onStart();
    }
    @Override
    protected void onPause()
    {
        super.onPause();
    }
    /**
     * The dialog cannot be dismissed except through OK, and OK only calls hudLoad, so the spinner
     * is visible again afterwards.
     */
    private void noresults(String x) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String str1 = getString(R.string.Connection_not_available);
        String str3 = getString(R.string.Please_try_again);
        builder.setCancelable(false);
        builder.setMessage(str1 + " " + str3);
        builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                hudLoad();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Returns the MD5 digest as lowercase hex, using the platform default charset for the input
     * bytes. Each byte is masked to 0..255 and left-padded to two digits, so 0x0A becomes "0a" and
     * the result is always 32 characters long. Returns an empty string if MD5 is unavailable.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                String s=(Integer.toHexString(bytes[i] & 0xFF));
                while (s.length()<2)
                    s="0"+s;
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Requests the promotion with the current viewPromotionId, using the stored bearer token and a
     * language header. The first promotion in the result drives the screen.
     */
    public void promotionDetail(){
        String Language =  Hotel_FileConfix_GetHotelsAvailable.Lang;
        Hotel_Debug.out("promotionDetail :: "+ Global_Notification.viewPromotionId);
        String postUrl ="https://api.example/api/promotion/promotionLists?limit=50&page=1&id="+ Global_Notification.viewPromotionId;
        // Null, empty or a single space falls back to "en", which the chain below turns into "EN".
        if (Language == null || Language.equals("")||Language.equals(" ")){
            Language="en";
        }
       // Either case maps to upper case, and "zh" or "ZH" maps to "CN". Any other value is sent as
       // it is, for example "fr" stays "fr".
       if(Language.equals("th")||Language.equals("TH")){
            Language="TH";
        }else if(Language.equals("en")||Language.equals("EN")){
            Language="EN";
        }else if(Language.equals("ja")||Language.equals("JA")){
            Language="JA";
        }else if(Language.equals("ru")||Language.equals("RU")){
            Language="RU";
        }else if(Language.equals("zh")||Language.equals("ZH")){
            Language="CN";
        }
        // A new client is built for each call, with 10 second connect and write timeouts and a 60
        // second read timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(postUrl)
                .get()
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", Language)
                .build();
        // enqueue runs the callbacks on an OkHttp background thread, which is why the view updates
        // below go through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string and parsed twice
                // below: once as JSONObject and once with Gson.
                final String myResponse = response.body().string();
                Hotel_Debug.out("myResponsepromotion :: " + myResponse);
                JSONObject obj = null;
                Boolean check_status=false;
                Boolean check_status_temp=false;
                try {
                    obj = new JSONObject(myResponse);
                    Hotel_Debug.out("responddebug::" + obj);
                }catch(JSONException e){
                    // An unparseable body becomes an empty object, so the lookups below throw
                    // JSONException, which is caught, instead of failing on null.
                    obj = new JSONObject();
                    e.printStackTrace();
                }
                try {
                    int total = obj.getInt("total");
                    if(total!=0) {
                        check_status = true;
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }

                // The status comes from the first promotion only. A missing "status" key counts as
                // true, so the detail is still parsed and shown. A missing or empty array counts
                // as false.
                try {
                    JSONArray jsonMainArrpomotions = obj.getJSONArray("promotions");
                    JSONObject jsonObj = jsonMainArrpomotions.getJSONObject(0);
                    check_status_temp= jsonObj.getBoolean("status");
                } catch (JSONException e) {
                    JSONArray promotions = obj.optJSONArray("promotions");
                    check_status_temp = promotions != null && promotions.length() > 0;
                    e.printStackTrace();
                }
                // An explicit "status": false or no promotion leads to the no-results dialog.
                if(check_status_temp) {
                    Gson gson = new Gson();
                    // The stored detail is written before the UI runnable is posted, so
                    // Setdata_view_promotion reads this response.
                    Global_Notification.listview_Promotion_detail = gson.fromJson(myResponse, GetPromotionDetail.class);
                    News_Promotion.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Setdata_view_promotion();
                        }
                    });
                }else{
                    // the dialog has to be shown on the UI thread
                    News_Promotion.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            noresults(getString(R.string.No_results_from_your_search_Please_try_again));
                        }
                    });
                }
            }
        });
    }
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Returns true for every item, so no menu selection is passed on to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Unlike onBackPressed, the flag is cleared before backandroid runs. Outside the
                // pop-up case, backandroid then sees false, sets inbox and starts
                // MainActivityManuHome instead of only finishing.
                if(Global_Notification.comeFromMainActivity) {
                    Global_Notification.comeFromMainActivity=false;
                    backandroid();
                }else {
                    backandroid();
                    Hotel_FileConfix_GetHotelsAvailable.News_Promotion=true;
                    finish();
                }
                break;
            default:
                break;
        }
        return true;
    }
    /**
     * Picks where to go back to. For a pop-up promotion it goes to SplashScreen, for a screen
     * opened from the main activity it finishes, and otherwise it raises the inbox flag and brings
     * MainActivityManuHome forward.
     */
    private void backandroid() {

        Hotel_Debug.out("FromMainActivity :: "+ Global_Notification.comeFromMainActivity);

        if  (Hotel_FileConfix_GetHotelsAvailable.Statuslang.equals("popuppromotion")) {
            // Statuslang is cleared first, so later calls in this or any other screen no longer
            // take the pop-up branch.
            Hotel_FileConfix_GetHotelsAvailable.Statuslang="";
            Intent refresh = new Intent(getApplicationContext(), SplashScreen.class);
            // NEW_TASK is needed because the intent is started with the application context;
            // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
            refresh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(refresh);
        } else if(Global_Notification.comeFromMainActivity) {
            finish();
        }else {
            Hotel_FileConfix_GetHotelsAvailable.inbox=true;
            Intent refresh = new Intent(getApplicationContext(),
                    MainActivityManuHome.class);
            refresh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(refresh);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * Shows a toast when the custom tabs service connects or disconnects; it is registered with
     * each new helper in setupCustomTabHelper.
     */
    private CustomTabActivityHelper.ConnectionCallback mConnectionCallback
            = new CustomTabActivityHelper.ConnectionCallback() {
        @Override
        public void onCustomTabsConnected() {
            Toast.makeText(News_Promotion.this, "Connected to service", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCustomTabsDisconnected() {
            Toast.makeText(News_Promotion.this, "Disconnected from service", Toast.LENGTH_SHORT).show();
        }
    };

    private void setupCustomTabHelper() {
        mCustomTabActivityHelper = new CustomTabActivityHelper();
        mCustomTabActivityHelper.setConnectionCallback(mConnectionCallback);
        // Passes URL to mayLaunchUrl as a hint before openCustomTab opens it.
        mCustomTabActivityHelper.mayLaunchUrl(Uri.parse(URL), null, null);
    }

    private void openCustomTab() {
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        // set toolbar colors
        intentBuilder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        intentBuilder.setShowTitle(true);
        intentBuilder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_back));
        setAnimation(intentBuilder);
        // WebviewFallback is handed over as the fallback used by the helper's openCustomTab.
        CustomTabActivityHelper.openCustomTab(
                this,
                intentBuilder.build(),
                Uri.parse(URL),
                new WebviewFallback());
    }

    /**
     * sets enter and out animations
     *
     * @param intentBuilder intent
     */
    private void setAnimation(final CustomTabsIntent.Builder intentBuilder) {
        intentBuilder.setStartAnimations(this, android.R.anim.slide_out_right,
                android.R.anim.slide_in_left);
        intentBuilder.setExitAnimations(this, android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }
    /**
     * Set_base64_encode must run first, because base64_OK is read right after it as the requestKey
     * form field. The form is posted with a 120 second timeout. On success, the TokenFlight token
     * is stored globally and promotionDetail is called.
     */
    public void SeachGetToken(Context context) {
        hudLoad();
        Set_base64_encode();
        AsyncHttpClient SetTokento_Apl = new AsyncHttpClient(true, 80, 443);
        RequestParams doneBookingParam = new RequestParams();
        doneBookingParam.put("requestKey", base64_OK);

        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        int DEFAULT_TIMEOUT = 120000;
        client.setTimeout(DEFAULT_TIMEOUT);
        client.post(context, "https://api.example/api/auth/token", doneBookingParam, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String ReString = new String(response, StandardCharsets.UTF_8);

                Gson gson = new Gson();
                // A body that does not parse into a TokenFlight leaves token null, and the next
                // line would then throw.
                TokenFlight token = gson.fromJson(ReString, TokenFlight.class);
                Flights_FileConfix.getTokenAuthorization=token.getToken();
                promotionDetail();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            }
        });
    }
    /**
     * Empty until Set_base64_encode fills it; SeachGetToken sends it as requestKey.
     */
    String base64_OK = "";
    /**
     * Each of the three values is Base64-encoded on its own, then the three are joined with commas
     * and the joined string is encoded again. Base64.DEFAULT ends each encoded part with a
     * newline, so those newlines are inside the joined string before the outer encoding.
     */
    private void Set_base64_encode() {
        String x = "YOUR_APP_ID";// AppId
        String encodedAppId = Base64.encodeToString(x.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        String clientNumber = "YOUR_CLIENT_NUMBER";// ClientNumber
        String encodedClientNumber = Base64.encodeToString(clientNumber.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        String passKey = "YOUR_PASS_KEY";// PassKey
        String encodedPassKey = Base64.encodeToString(passKey.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        x = encodedAppId+","+encodedClientNumber+","+encodedPassKey;
        byte[] data = x.getBytes(StandardCharsets.UTF_8);
        base64_OK = Base64.encodeToString(data, Base64.DEFAULT);
    }

}
