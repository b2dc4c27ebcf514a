/*
 * Shows a rate prompt whose positive button stores the rated flag and opens the store page for
 * this package; the flag is read first on every call and stops later prompts.
 */
package com.solvilin.english.english_grammar_in_use;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * Asks the user to rate the app in the store, until the user has chosen to rate it.
 */
public class RateDialog {

    private static final String KEY_RATED = "rated";

    public void showRateAppDialogIfNeeded(final Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Only the positive button sets the flag, so after the later button or a dismissed dialog
        // the prompt comes back on the next call.
        if (prefs.getBoolean(KEY_RATED, false)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // commit writes synchronously, so the flag is stored before the store
                        // activity starts.
                        prefs.edit().putBoolean(KEY_RATED, true).commit();
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }
}
