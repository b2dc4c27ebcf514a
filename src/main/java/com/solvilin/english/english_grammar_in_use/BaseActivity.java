package com.solvilin.english.english_grammar_in_use;

import android.app.Activity;
import android.os.Handler;

import com.solvilin.english.utils.Preferences;

import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

/**
 * Base activity that counts the time spent in the app while an activity is
 * resumed and calls showAdsIfAvailable() once that time passes a threshold.
 *
 * Method should be override:
 * - showAdsIfAvailable()
 */

public abstract class BaseActivity extends Activity {

    private static final long NOTIFY_INTERVAL = 1000; // milliseconds
    // timer handling
    Timer timer = null;
    private Handler handler = new Handler();
    private long totalTime;

    @Override
    protected void onResume() {
        super.onResume();
        startAdsTimer();
    }

    @Override
    protected void onPause() {
        stopAdsTimer(false);
        super.onPause();
    }

    /**
     * Called every tick once the time in app has reached the threshold
     */
    public void showAdsIfAvailable() {
        //Override this method to show ads
    }

    public void startAdsTimer() {
        if (timer==null) {
            totalTime = Preferences.INSTANCE.getTimeInApp();
            Timber.i("Start timer in [" + this.getClass().getSimpleName() + "] with time: " + totalTime);
            timer = new Timer();
            // The null check keeps one activity from running two timers. The first tick comes
            // after 5 ms, then one every second.
            timer.scheduleAtFixedRate(new AdsTimerTask(), 5, NOTIFY_INTERVAL);
        }
    }

    public void stopAdsTimer(boolean resetTime) {
        Timber.i("Stop timer in [" + this.getClass().getSimpleName() + "] with time: " + totalTime);
        // The saved time lets the count carry on in the next resumed activity; passing true resets
        // it to zero.
        Preferences.INSTANCE.setTimeInApp(resetTime ? 0 : totalTime);
        timer.cancel();
        timer = null;
    }

    public void restartAdsTimer() {
        stopAdsTimer(true);
        startAdsTimer();
    }

    /**
     * Class for Ads Timer
     */
    class AdsTimerTask extends TimerTask {

        @Override
        public void run() {

            // Posting keeps totalTime updated only on the thread that created the handler, the
            // main thread for an activity.
            handler.post(new Runnable() {

                public void run() {
                    totalTime += NOTIFY_INTERVAL;
                    // The threshold is 210,000 ms (3.5 minutes). Once past it, showAdsIfAvailable
                    // runs on every tick, because totalTime keeps growing.
                    if (totalTime >= 70 * NOTIFY_INTERVAL * 3) {
                        showAdsIfAvailable();
                    }
                    Timber.i("Total time in [" + BaseActivity.this.getClass().getSimpleName()+"]: " + totalTime);
                }

            });
        }

    }

}
