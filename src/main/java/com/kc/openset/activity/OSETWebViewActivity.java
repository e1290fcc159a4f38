/*
 * Shows a WebView created in code as the whole screen and loads the "url" string extra from the
 * launching intent.
 */
package com.kc.openset.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 落地页，打开intent中的url
 */
public class OSETWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
