/*
 * Gives a quick look at the start screen without a device, reusing MainActivityTest.rowTitles for
 * the rows.
 */
package com.solvilin.english.english_grammar_in_use;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: Robolectric creates, starts and resumes MainActivity, and this
 * prints the heading and the rows on screen. Left out of the default test run by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // setup runs the full launch, so the header and rows are in place when printed.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(((TextView) activity.findViewById(R.id.header_text)).getText());
        // Only rows laid out on screen are printed.
        for (String title : MainActivityTest.rowTitles(activity)) {
            System.out.println("  " + title);
        }
    }
}
