/*
 * Opens the site's own terms-and-conditions or privacy-policy page in a WebView. It chooses
 * between them with the shared Hotel_Global.termType and uses the static
 * Hotel_FileConfix_GetHotelsAvailable.Lang to decide between the Thai subdomain and the main site.
 * onCreate first sets the action-bar title from termType and then loads the matching page. Both
 * the back key and the home arrow finish the activity.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ConditionalTermSyvelor extends Activity implements DialogInterface.OnCancelListener{

    /**
     * Holds the title chosen in onCreate; stays empty until then.
     */
    private String Title="";
    private Hotel_Global globalvariable;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources for this activity come through the context returned by LocaleHelper.onAttach
        // with "en".
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));

    }

    @Override
    protected void onCreate(@Nullable Bundle b) {
        super.onCreate(b);

        setContentView(R.layout.condtition_webview);
        globalvariable=Hotel_Global.getInstance();

        // Anything other than exactly "GENERAL" shows the privacy-policy title, and a null
        // termType throws NullPointerException.
        if(globalvariable.termType.equals("GENERAL"))
            Title=getResources().getString(R.string.terms_and_con);
        else
            Title=getResources().getString(R.string.privacy_policy);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        Drawable colorDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        getActionBar().setIcon(colorDrawable);
        getResources().getString(R.string.term_condition);

        // The font tag is turned into spans, so the title is drawn in white with a trailing space.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+Title+" </font>"));

        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        WebView webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for whichever page is loaded below.
        settings.setJavaScriptEnabled(true);
        // Static language code shared with other screens; a null value makes the comparisons below
        // throw.
        String Language=Hotel_FileConfix_GetHotelsAvailable.Lang;
        if(globalvariable.termType.equals("GENERAL")){
            // A "th" language loads the page on the Thai subdomain; "en" and any other code, for
            // example "fr", load the main-site page.
            if(Language.equals("th")) {
                String html = "https://th.hotelportal.example/terms-and-conditions";
                webView.loadUrl(html);
            } else if(Language.equals("en")){
                String html = "https://www.hotelportal.example/terms-and-conditions";
                webView.loadUrl(html);
            }else{
                String html = "https://www.hotelportal.example/terms-and-conditions";
                webView.loadUrl(html);
            }
        }else{
            // The privacy branch follows the same rule: Thai subdomain for "th", main site
            // otherwise.
            if(Language.equals("th")) {
                String html = "https://th.hotelportal.example/privacy-policy";
                webView.loadUrl(html);
            } else if(Language.equals("en")){
                String html = "https://www.hotelportal.example/privacy-policy";
                webView.loadUrl(html);
            }else{
                String html = "https://www.hotelportal.example/privacy-policy";
                webView.loadUrl(html);
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes the activity once the default back behaviour has run.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow, enabled in onCreate, simply closes this screen.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Empty handler needed only to satisfy DialogInterface.OnCancelListener.
     */
    @Override
    public void onCancel(DialogInterface arg0) {

    }

}
