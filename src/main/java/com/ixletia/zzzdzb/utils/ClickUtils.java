package com.ixletia.zzzdzb.utils;

import android.os.SystemClock;

/**
 * Guards against repeated taps: noDoubleClick is true for the first tap and false for any tap
 * that follows the last accepted one within MIN_CLICK_DELAY_TIME.
 */
public class ClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public static boolean noDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
