/*
 * Treats a click as rapid when it comes less than 800 ms after the last accepted click. Rapid
 * clicks leave the shared static timestamp unchanged.
 */
package com.bradeno.tradeowner.common.util;

public class ClickThrottle {

    private static long lastClickTime;

    public static boolean isRapidClick() {
        long now = System.currentTimeMillis();
        long diff = now - lastClickTime;
        // With a last accepted click at 1000, a click at 1500 is rapid and one at 1800 is
        // accepted; a zero or negative diff is also accepted.
        if (0 < diff && diff < 800) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

}
