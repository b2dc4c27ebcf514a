/*
 * Opens the second screen the way a user would, from a real tap on the main list, and checks both
 * of its branches: a list entry's rows and an html entry's page.
 */
package com.solvilin.english.english_grammar_in_use;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SecondListViewActivityTest {

    /** Taps a row of the main list and opens the second screen with the intent that it sent. */
    private static SecondListViewActivity open(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.listView)).getChildAt(row).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The tapped row's intent carries TYPE and FILE, so the new activity sees the same extras
        // a device would pass.
        return Robolectric.buildActivity(SecondListViewActivity.class, intent).setup().get();
    }

    @Test
    public void aListEntryShowsItsOwnRows() {
        assertEquals(Arrays.asList("A and an", "The"), MainActivityTest.rowTitles(open(2)));
    }

    @Test
    public void anHtmlEntryLoadsItsPage() {
        ViewGroup content = open(1).findViewById(android.R.id.content);
        // The WebView is the only child of the content frame, since setContentView replaced the
        // earlier content.
        WebView webView = (WebView) content.getChildAt(0);
        assertEquals("file:///android_asset/past_simple.html", shadowOf(webView).getLastLoadedUrl());
    }
}
