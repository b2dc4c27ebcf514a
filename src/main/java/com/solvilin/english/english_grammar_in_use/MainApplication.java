/*
 * Sets up the Preferences singleton as the app starts, so its getters and setters work in every
 * activity and test.
 */
package com.solvilin.english.english_grammar_in_use;

import android.app.Application;

import com.solvilin.english.utils.Preferences;

/**
 * Hands Preferences the application context before any activity starts.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Preferences.INSTANCE.init(this);
    }
}
