/*
 * Activity that shows one page in a WebView, with a progress bar and a titled action bar. The
 * intent's "tag" extra picks the content: "policy" or "term" loads a remote page chosen by the
 * language code in Hotel_FileConfix_GetHotelsAvailable.Lang, with unknown codes getting the
 * English page. Any other tag renders the "html" extra as markup, or a bundled raw term page when
 * that extra is "t". MyWebViewClient passes loading progress to the bar and hides the bar at 100,
 * and the home button closes the screen and reapplies the saved locale.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class Hotel_Description_View extends Activity {
	WebView myWebView;
	public String LangName;
	private ProgressBar progress;
	public String Currency;
	public String CurrencySign;
	public String CurrencyID;
	public String LangID;

	public String CurrencyName;
	public String LangKey;

	private Hotel_Global globalvariable_Hotel;


	// ++ Variable for multi Language & Currency ++//
	DatabaseSetLanguageCurrencyHelper myDb;
	public Map<String, Object> lang;
	public Map<String, Object> cur;



	private Hotel_Preference prefs;
	public String languge;

	@Override
	protected void attachBaseContext(Context context) {
		super.attachBaseContext(LocaleHelper.onAttach(context, "en"));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hotel_descrption_view);


		// ++ Language & Currencyl ++//
		myDb = new DatabaseSetLanguageCurrencyHelper(CMApplication.getContext());


		progress = (ProgressBar) findViewById(R.id.progressBar);
		progress.setMax(100);



		Intent i = getIntent();
		i.getStringExtra("key");
		String html = i.getStringExtra("html");
		Hotel_Debug.out("HTMLIMDEBUGER:" + html);

		String title = i.getStringExtra("title");
		Hotel_Debug.out("TITLEIMDEBUGER:" + title);

		String tag = i.getStringExtra("tag");

		myWebView = (WebView) findViewById(R.id.webview);
		myWebView.setWebChromeClient(new MyWebViewClient());

		// tag and Language have equals called on them directly, so both must be non-null; an
		// intent without a "tag" extra throws NullPointerException here.
		String Language = Hotel_FileConfix_GetHotelsAvailable.Lang;
		if (tag.equals("policy")) {
			if (Language.equals("th")) {
				myWebView.loadUrl("https://th.hotelsite.example/privacy-policy");
			} else if (Language.equals("en")) {
				myWebView.loadUrl("https://www.hotelsite.example/privacy-policy");
			} else if (Language.equals("ja")) {
				myWebView.loadUrl("https://jp.hotelsite.example/privacy-policy");
			} else if (Language.equals("ru")) {
				myWebView.loadUrl("https://ru.hotelsite.example/privacy-policy");
			} else if (Language.equals("zh")) {
				myWebView.loadUrl("https://cn.hotelsite.example/privacy-policy");
			}else{
				myWebView.loadUrl("https://www.hotelsite.example/privacy-policy");
			}
		} else if (tag.equals("term")) {
			if (Language.equals("th")) {
				myWebView.loadUrl("https://th.hotelsite.example/terms-and-conditions");
			} else if (Language.equals("en")) {
				myWebView.loadUrl("https://www.hotelsite.example/terms-and-conditions");
			} else if (Language.equals("ja")) {
				myWebView.loadUrl("https://jp.hotelsite.example/terms-and-conditions");
			} else if (Language.equals("ru")) {
				myWebView.loadUrl("https://ru.hotelsite.example/terms-and-conditions");
			} else if (Language.equals("zh")) {
				myWebView.loadUrl("https://cn.hotelsite.example/terms-and-conditions");
			}else{
				myWebView.loadUrl("https://www.hotelsite.example/terms-and-conditions");
			}
		} else {
			// Any html value other than "t" is rendered with a null base URL, so relative links
			// inside it have nothing to resolve against; html must not be null on this path.
			if (html != "t"&&!html.equals("t")) {
				myWebView.loadDataWithBaseURL(null, html,"text/html", "utf-8", null);

			}else {

				myWebView.loadUrl("file:///android_res/raw/term.html");

			}
		}


		// Fonts & Title
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
        // Wraps the title extra in font markup so the action bar draws it in white.
        getActionBar().setTitle(Html.fromHtml("<font   style='normal' color='#ffffff'>" + title + " </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

	}



	/**
	 * MyWebViewClient calls this on every progress update; WebChromeClient reports 0 to 100, which
	 * matches the maximum set in onCreate.
	 */
	public void setValue(int progress) {
		this.progress.setProgress(progress);
	}

	/**
	 * Despite its name this is a WebChromeClient, installed with setWebChromeClient, and it only
	 * tracks page-load progress.
	 */
	private class MyWebViewClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int progress) {

			setValue(progress);
			// The bar hides once loading reaches 100 and shows again whenever a new load reports
			// less, for example after a link is followed.
			if (progress >= 100) {
				Hotel_Description_View.this.progress.setVisibility(View.GONE);
			} else {
				Hotel_Description_View.this.progress.setVisibility(View.VISIBLE);
			}
			super.onProgressChanged(view, progress);
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			// finish only schedules the close, so this still runs. It switches the app locale to
			// the value in SelectedLocale.
			checkLanguge();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sets the locale on the application context, so screens created later pick it up rather than
	 * this one.
	 */
	private void checkLanguge(){
		LocaleHelper.setLocale(getApplicationContext(), Hotel_FileConfix_GetHotelsAvailable.SelectedLocale);
	}

}
