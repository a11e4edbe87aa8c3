/*
 * Replaces the WebView in tests. postUrl only records the request. open() then replays the
 * screen's page over real HTTP POSTs and calls the screen's WebViewClient and WebChromeClient the
 * way a browser would. A screen must have posted or loaded its page before open() runs. post() is
 * also called on its own by other tests to reach the server directly.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.JsResult;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the WebView's part for the payment screens (Robolectric's WebView loads nothing): it keeps
 * what a screen posts, and open() loads it from the stand-in, follows the gateway page back to the
 * app's return URL, hands that to the screen's WebViewClient, and runs the return page's
 * checkPayment_android() when the screen asks for it, giving its alert to the screen's
 * WebChromeClient. Used with @Config(shadows = GatewayWebView.class).
 */
@Implements(WebView.class)
public class GatewayWebView extends ShadowWebView {

    /**
     * Set only by postUrl. Null means the screen used loadDataWithBaseURL, whose data open() reads
     * instead.
     */
    String postedUrl;
    byte[] postedData;

    @Implementation
    protected void postUrl(String url, byte[] data) {
        postedUrl = url;
        postedData = data;
    }

    /** The gateway page that the screen's WebView shows; the screen is then given the page's way back. */
    static String open(Activity screen) throws IOException {
        WebView web = screen.findViewById(R.id.webviewpayment);
        GatewayWebView shadow = Shadow.extract(web);
        String page = shadow.postedUrl != null ? post(shadow.postedUrl, shadow.postedData)
                : shadow.getLastLoadDataWithBaseURL().data;
        // The first action attribute in the page is taken as the return URL. The pattern stops at
        // the first double quote.
        Matcher back = Pattern.compile("action=\"([^\"]+)\"").matcher(page);
        assertTrue(page, back.find());
        String returnUrl = back.group(1);
        // The return URL is posted with an empty body. Its response must hold the alert whose text
        // is the payment verdict.
        String returnPage = post(returnUrl, new byte[0]);
        shadow.getWebViewClient().onPageFinished(web, returnUrl);
        // onPageFinished must make the screen load javascript:checkPayment_android('mobiles').
        // This is checked before the alert is replayed.
        assertEquals("javascript:checkPayment_android('mobiles')", shadow.getLastLoadedUrl());
        // Only word characters are captured, so an alert message is cut at its first space or
        // punctuation mark.
        Matcher verdict = Pattern.compile("alert\\('(\\w+)'\\)").matcher(returnPage);
        assertTrue(returnPage, verdict.find());
        // The JsResult's receiver does nothing, so a confirm or cancel from the screen has no
        // further effect.
        shadow.getWebChromeClient().onJsAlert(web, returnUrl, verdict.group(1), new JsResult(result -> { }));
        return page;
    }

    static String post(String url, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        // For codes of 400 and above the error stream is read, so the caller gets the error page's
        // text instead of an IOException from getInputStream.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
