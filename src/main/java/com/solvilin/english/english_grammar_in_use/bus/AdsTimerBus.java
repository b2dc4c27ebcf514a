/*
 * Carries a show-ads flag and a long time value, set once in the constructor and exposed only
 * through getters.
 */
package com.solvilin.english.english_grammar_in_use.bus;

public class AdsTimerBus {
    private boolean isShowAds;
    private long time;

    public AdsTimerBus(boolean isShowAds, long time) {
        this.isShowAds = isShowAds;
        this.time = time;
    }

    public boolean isShowAds() {
        return isShowAds;
    }

    public long getTime() {
        return time;
    }
}
