/*
 * Wraps the default SharedPreferences in an enum singleton; init must run before the time getter
 * and setter, or prefs is null and they throw.
 */
package com.solvilin.english.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values kept between activities and runs. MainApplication calls init when the app starts.
 */
public enum Preferences {
    INSTANCE;

    private static final String KEY_TIME_IN_APP = "time_in_app";
    private SharedPreferences prefs;

    public void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public long getTimeInApp() {
        return prefs.getLong(KEY_TIME_IN_APP, 0);
    }

    public void setTimeInApp(long time) {
        // apply writes in the background, while a read right after it already sees the new value.
        prefs.edit().putLong(KEY_TIME_IN_APP, time).apply();
    }
}
