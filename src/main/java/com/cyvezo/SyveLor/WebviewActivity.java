/*
 * Shows the page whose address arrives in the KEY_URL intent extra inside a WebView, with
 * JavaScript turned on.
 */
package com.cyvezo.SyveLor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebviewActivity extends AppCompatActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // Load the page passed in the intent
        mWebView = (WebView) findViewById(R.id.web_view);

        String KEY_URL = getIntent().getStringExtra("KEY_URL");

        // With a WebViewClient set, links the page follows load in this WebView rather than being
        // handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.loadUrl(KEY_URL);

    }
}
