/*
 * Runs real MainActivity timers in real time and checks the time-in-app total kept in Preferences:
 * it grows while an activity is resumed, is stored when it pauses, carries into the next activity,
 * is reset by restartAdsTimer, and makes ads be asked for once past a threshold.
 */
package com.solvilin.english.english_grammar_in_use;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solvilin.english.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TimeInAppTest {

    /** MainActivity with a count of the calls to showAdsIfAvailable. */
    public static class AdsCountingActivity extends MainActivity {
        /**
         * Counts calls, so ads never really load and the test can see whether they were asked for.
         */
        int adsShown;

        @Override
        public void showAdsIfAvailable() {
            adsShown++;
        }
    }

    /** Lets the Timer tick at least once and runs what it posted to the main thread. */
    private static void tick() throws InterruptedException {
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void timeCarriesOnToTheNextResumedActivityAndRestartsFromZero() throws InterruptedException {
        ActivityController<AdsCountingActivity> first = Robolectric.buildActivity(AdsCountingActivity.class).setup();
        tick();
        // The total is read after pause, when the activity has stored it.
        first.pause();
        long afterFirst = Preferences.INSTANCE.getTimeInApp();
        assertTrue(afterFirst >= 1000);
        assertEquals(0, first.get().adsShown);

        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        tick();
        second.pause();
        assertTrue(Preferences.INSTANCE.getTimeInApp() >= afterFirst + 1000);

        second.resume();
        second.get().restartAdsTimer();
        // restartAdsTimer sets the stored total back to zero.
        assertEquals(0, Preferences.INSTANCE.getTimeInApp());
    }

    @Test
    public void adsAreAskedForPastTheThreshold() throws InterruptedException {
        // Starts from 209000 ms, so one tick of over a second is enough to reach the ads check.
        Preferences.INSTANCE.setTimeInApp(209_000);
        AdsCountingActivity activity = Robolectric.buildActivity(AdsCountingActivity.class).setup().get();
        tick();
        assertTrue(activity.adsShown > 0);
    }
}
