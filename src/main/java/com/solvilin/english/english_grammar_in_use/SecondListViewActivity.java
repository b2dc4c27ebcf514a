/*
 * Reuses MainActivity's setup, then picks by the TYPE extra: html swaps the content for a WebView
 * on the asset named in FILE, and any other or missing type loads FILE as a list whose rows open
 * this same screen.
 */
package com.solvilin.english.english_grammar_in_use;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Opens the entry that a row sent: an html entry's page from the assets, or a list entry's own
 * list, whose rows search and open as on the main screen.
 */
public class SecondListViewActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String file = getIntent().getStringExtra("FILE");
        if ("html".equals(getIntent().getStringExtra("TYPE"))) {
            WebView webView = new WebView(this);
            setContentView(webView);
            webView.loadUrl("file:///android_asset/" + file);
        } else {
            loadListViewFromXml(file, SecondListViewActivity.class);
        }
    }
}
