/*
 * Shows either the general terms or the privacy policy in a full-screen WebView. The shared
 * termType value in Hotel_Global picks which of the two, and the static Lang field of
 * Hotel_FileConfix_GetHotelsAvailable picks the page language. onCreate reads termType twice, once
 * for the action-bar title and once for the page, so title and page agree as long as termType does
 * not change in between. The back key and the action-bar home arrow both close the screen.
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

public class ConditionalTermPayAtHotel extends Activity implements DialogInterface.OnCancelListener{

    /**
     * Starts empty and is filled in onCreate before it goes into the action-bar title.
     */
    private String Title ="";
    private Hotel_Global globalvariable;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Attaches the context that LocaleHelper.onAttach returns for "en", so resources such as
        // the title strings are read through that context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));

    }

    @Override
    protected void onCreate(@Nullable Bundle b) {
        super.onCreate(b);

        setContentView(R.layout.condtition_webview);
        globalvariable=Hotel_Global.getInstance();

        // Only the exact, case-sensitive string "GENERAL" selects the terms title; any other value
        // gives the privacy title, and a null termType throws here.
        if(globalvariable.termType.equals("GENERAL"))
            Title=getResources().getString(R.string.general_term);
        else
            Title=getResources().getString(R.string.privacy_policy);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        Drawable colorDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        getActionBar().setIcon(colorDrawable);

        getResources().getString(R.string.term_condition);
        // Html.fromHtml turns the font tag into a white text span; the trailing space becomes part
        // of the shown title.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+Title+" </font>"));

        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        WebView webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // The loaded pages may run JavaScript, because it is switched on before any URL is loaded.
        settings.setJavaScriptEnabled(true);
        // Lang is a static value shared across the app; if it is null, the equals calls below
        // throw.
        String Language=Hotel_FileConfix_GetHotelsAvailable.Lang;
        // Only "th" gets the Thai terms page; "en" and every other value, for example "de", fall
        // through to the same English page.
        if(globalvariable.termType.equals("GENERAL")){
            if(Language.equals("th")) {
                String html = "https://www.booking.com/content/terms.th.html";
                webView.loadUrl(html);
            } else if(Language.equals("en")){
                String html = "https://www.booking.com/content/terms.en-gb.html";
                webView.loadUrl(html);
            }else{
                String html = "https://www.booking.com/content/terms.en-gb.html";
                webView.loadUrl(html);
            }
        }else{
            // Same language rule for the privacy page: "th" loads the Thai version and everything
            // else loads English.
            if(Language.equals("th")) {
                String html = "https://www.booking.com/content/privacy.th.html";
                webView.loadUrl(html);
            } else if(Language.equals("en")){
                String html = "https://www.booking.com/content/privacy.en-gb.html";
                webView.loadUrl(html);
            }else{
                String html = "https://www.booking.com/content/privacy.en-gb.html";
                webView.loadUrl(html);
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ends the activity after the default back handling has run.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes this screen rather than going to a parent
            // activity.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Required by OnCancelListener; a cancelled dialog needs no action here.
     */
    @Override
    public void onCancel(DialogInterface arg0) {

    }

}
