/*
 * onCreate clears the WebView's stored data, then finishes at once if there is no intent or no
 * data URI. Otherwise, it looks up an optional UrlChecker by the long id in the extras, applies
 * restrictive settings and loads the URL. Page events go to WebViewPageListener, which can reach
 * the checker through getUrlChecker.
 */
package com.bramenix.client;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import unnamed.WebViewPageListener;
import unnamed.UrlChecker;
import unnamed.Logger;
import unnamed.ObjectRegistry;

/**
 * Loads the intent's data URI in a WebView that keeps no cache, form data or passwords. An
 * optional UrlChecker can be passed in through ObjectRegistry.
 */
public class WebViewActivity extends Activity {

    public static UrlChecker getUrlChecker(WebViewActivity activity) {
        return activity.urlChecker;
    }

    private void clearWebHistory() {
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(false);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        // JavaScript is enabled, but pop-up windows, multiple windows, file access and plugins all
        // stay off.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setAllowFileAccess(false);
        settings.setPluginsEnabled(false);
        settings.setSupportMultipleWindows(false);

        webView.setWebViewClient(new WebViewPageListener(this));
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_payments);
        webView = (WebView)  findViewById(R.id.web_view);

        // Runs before the intent check, so the WebView is cleared even when the activity finishes
        // immediately.
        clearWebHistory();

        if (getIntent() == null || getIntent().getData() == null) {
            finish();
            return;
        }

        url = getIntent().getData().toString();
        urlChecker = ObjectRegistry.retrieve(
                getIntent().getLongExtra(getString(R.string.extras_url_checker), 0), 
                UrlChecker.class);

        // The registry lookup can yield null, so the checker's class is only logged when one was
        // found.
        if (urlChecker != null) {
            Logger.debug("loaded url checker: " + urlChecker.getClass().getName());
        }
        setupWebView();
    }

    private WebView webView;
    private String url;
    private UrlChecker urlChecker;
}
