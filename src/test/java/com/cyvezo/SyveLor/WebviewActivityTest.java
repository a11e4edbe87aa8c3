/*
 * Checks under Robolectric that WebviewActivity loads the page address it was given in the KEY_URL
 * extra into its web_view WebView, once the activity has been created and shown.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void loadsThePageNamedInTheIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("KEY_URL", "https://www.booking-portal.example/terms");
        // setup() takes the activity from creation through to a resumed, visible state, so any
        // load started in those callbacks has already run before the check.
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.web_view);
        // The shadow records the last URL passed to loadUrl; it must equal the extra exactly, so
        // any rewriting of the address fails this test.
        assertEquals("https://www.booking-portal.example/terms", shadowOf(web).getLastLoadedUrl());
    }
}
