/*
 * Builds the terms screen when it opens. It sets the locale, styles the action bar and puts the
 * car name in the heading. It then adds one caption view and one body view per term into a
 * vertical list. The name and the terms come from static state that earlier screens filled, so
 * this screen must open after they are stored; nothing is fetched here. The up arrow closes the
 * screen.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The rental terms of the chosen car, under its name. The details, contact and summary screens
 * fetch them (the rentalTerms "term" array) into Cars_Global.ListCarslistCarsTerms and open this
 * screen only when at least one came back. Each term is a caption with its body text; a term that is a plain
 * string is shown as a body alone.
 */
public class Cars_Terms_and_Conditions extends Activity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped here, before onCreate, so the strings and the layout loaded below
        // come from the context that LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cars_terms_and_conditions);

        String title = getString(R.string.Terms_and_Conditions);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setIcon(new ColorDrawable(Color.TRANSPARENT));
            // Escaping the title keeps any markup characters in the string resource as literal
            // text inside the font tag.
            actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>" + Html.escapeHtml(title) + "</font>"));
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        }

        // The details and contact screens leave the car's name here for this heading.
        TextView carName = (TextView) findViewById(R.id.carName);
        carName.setText(Cars_FileConfix_GetCarsAvailable.Name_TermsandConditions);

        LinearLayout termsList = (LinearLayout) findViewById(R.id.termsList);

        JSONArray terms = Cars_Global.getInstance().ListCarslistCarsTerms;
        // A missing array counts as zero terms, so the list stays empty instead of failing on
        // terms.length().
        int count = terms == null ? 0 : terms.length();
        for (int i = 0; i < count; i++) {
            JSONObject term = terms.optJSONObject(i);
            String caption = term == null ? "" : term.optString("caption");
            // For an entry that is not an object, optString(i) gives its text, so a bare string
            // becomes a body with no caption. An object without a "body" key gives "", which still
            // adds an empty body view.
            String body = term == null ? terms.optString(i) : term.optString("body");
            // Example: {"caption":"Fuel","body":"Full to full"} adds a bold "Fuel" and then the
            // body, while {"body":"..."} adds the body alone.
            if (!caption.equals("")) {
                TextView captionView = new TextView(this);
                captionView.setTypeface(null, Typeface.BOLD);
                captionView.setPadding(0, 24, 0, 8);
                captionView.setText(caption);
                termsList.addView(captionView);
            }
            TextView bodyView = new TextView(this);
            // Bodies may carry simple HTML such as line breaks and lists.
            bodyView.setText(Html.fromHtml(body));
            termsList.addView(bodyView);
        }

        // Runs after all term views are added, so the app font also reaches the views created in
        // the loop.
        TypefaceUtil.overrideFonts(this, findViewById(android.R.id.content));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
