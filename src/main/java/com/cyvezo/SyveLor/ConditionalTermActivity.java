/*
 * Shows fixed booking terms. It sets the locale, fills a title and a body from string resources,
 * and styles the action bar when there is one. It then applies the app font to both the content
 * and the action bar. It shares nothing with other screens and returns nothing; the up arrow
 * finishes it.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

/**
 * The booking terms that the flight, hotel, insurance, ticket and tour booking steps open from
 * the line above their "I accept" box. The callers pass no extras and expect no result: the
 * screen only shows the text, and Back or the up arrow closes it. The text is a string resource,
 * so it follows the app language and shows without a connection.
 */
public class ConditionalTermActivity extends Activity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so the getString calls below read from the wrapped context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conditional_term);

        String title = getString(R.string.Terms_and_Conditions);

        TextView titleView = (TextView) findViewById(R.id.termtitle);
        TextView termView = (TextView) findViewById(R.id.term);
        titleView.setText(title);
        // getString returns a plain String, so styling spans in the resource are not kept.
        termView.setText(getString(R.string.conditional_term_text));

        // Same action bar as the other terms screens. A theme without an action bar gives null,
        // and the text is still shown.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            // A transparent icon keeps the up arrow without showing the app icon.
            actionBar.setIcon(new ColorDrawable(Color.TRANSPARENT));
            actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>" + Html.escapeHtml(title) + "</font>"));
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        }

        TypefaceUtil.overrideFonts(this, findViewById(android.R.id.content));
        // The action bar sits outside the content view, so it needs its own pass. getActionBarView
        // may return null, and that null is passed on as it is.
        TypefaceUtil.overrideFonts(this, getActionBarView());
    }

    /**
     * The framework's action bar container, looked up by name because its id is not public; null
     * when there is none.
     */
    private View getActionBarView() {
        // getIdentifier returns 0 when no such id exists, which is the case tested on the next
        // line.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return resId == 0 ? null : getWindow().getDecorView().findViewById(resId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // No result is set before finishing. Returning true marks the up press as handled.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
