/*
 * Drives MainActivity under Robolectric with the app's real assets: a fresh activity shows the
 * three rows of the main list file and stores first-run values, typed search text filters them,
 * taps start SecondListViewActivity, an unreadable list file leaves the rows alone, and the rate
 * button's dialog stops once the user rates. rowTitles is shared with the other test classes.
 */
package com.solvilin.english.english_grammar_in_use;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The titles of the rows that the list shows on screen. */
    static List<String> rowTitles(Activity activity) {
        // Runs posted work, such as a filter's redraw, before the children are read; only rows
        // laid out on screen are listed.
        shadowOf(Looper.getMainLooper()).idle();
        ListView listView = activity.findViewById(R.id.listView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < listView.getChildCount(); i++) {
            titles.add(((TextView) listView.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static final List<String> ALL_ROWS = Arrays.asList("Present simple", "Past simple", "Articles");

    private static MainActivity start() {
        // setup creates, starts, resumes and shows the activity, so its views and list exist on
        // return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsTheListAndStoresTheFirstRunValues() {
        MainActivity activity = start();

        assertEquals(ALL_ROWS, rowTitles(activity));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Both keys are read with a -1 default, so a missing key fails the check instead of
        // passing.
        assertEquals(190020207, prefs.getInt("lastVersion", -1));
        assertEquals(0, prefs.getInt("num_click_lv", -1));
    }

    @Test
    public void searchFiltersByTheLowercasedTextAndClearingShowsAll() {
        MainActivity activity = start();
        EditText search = activity.findViewById(R.id.search);

        // Upper-case input still finds the row, so the text reaches the adapter lowercased.
        search.setText("PAST");
        assertEquals(Arrays.asList("Past simple"), rowTitles(activity));
        search.setText("");
        assertEquals(ALL_ROWS, rowTitles(activity));
    }

    @Test
    public void tappingARowOpensTheSecondScreenAndOnlyHtmlCountsAClick() {
        MainActivity activity = start();
        ListView listView = activity.findViewById(R.id.listView);

        // Row 0 is an html entry; its tap raises the click count from 0 to 1.
        listView.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondListViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("html", started.getStringExtra("TYPE"));
        assertEquals(1, activity.getNumClickLV());

        // Row 2, Articles, is a list entry; its tap leaves the count at 1.
        listView.getChildAt(2).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondListViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("list", started.getStringExtra("TYPE"));
        assertEquals(1, activity.getNumClickLV());
    }

    @Test
    public void aListFileThatDoesNotParseIsSwallowedAndTheRowsStay() {
        MainActivity activity = start();

        // A font file is not XML, so parsing throws and the activity must swallow it without
        // clearing the list.
        activity.loadListViewFromXml("fonts/BuxtonSketch.ttf", SecondListViewActivity.class);

        assertEquals(ALL_ROWS, rowTitles(activity));
    }

    @Test
    public void rateButtonShowsTheDialogUntilTheUserRates() {
        MainActivity activity = start();
        // Only a touch-down event is dispatched, which is enough for the button to show the
        // dialog.
        MotionEvent press = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);

        activity.findViewById(R.id.header_right_btn).dispatchTouchEvent(press);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by the click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        activity.findViewById(R.id.header_right_btn).dispatchTouchEvent(press);
        // With the flag stored, no new dialog is built, so the latest one is still the first.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
