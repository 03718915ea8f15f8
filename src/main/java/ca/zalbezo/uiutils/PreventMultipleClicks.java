/*
 * Debounces clicks: isLastClickLessThanOneSec returns true within 1000 ms of the last accepted
 * call, and otherwise records the time and returns false, so after a call accepted at 5000 ms, a
 * call at 5600 returns true and one at 6000 returns false.
 */
package ca.zalbezo.uiutils;

public class PreventMultipleClicks {
    private long lastClickTime;
    private static long minClickIntervalMs = 1000;

    public boolean isLastClickLessThanOneSec() {
        long currentTimeMs = System.currentTimeMillis();
        if (currentTimeMs - lastClickTime < minClickIntervalMs) {
            return true;
        } else {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
    }
}
