/*
 * Shows a full-screen WebView built in code, with no layout resource, and loads the URL passed in
 * the launching intent.
 */
package com.ge81.openfoundation.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

/**
 * The web screen: loads the intent's "acURL"; BaseActivity titles it from "acTitle".
 */
public final class WebActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("acURL"));
    }
}
