/*
 * Decides when an analytics session has changed and keeps per-screen view counters in shared
 * preferences for New Relic. A session change is found either by a 30-minute gap since the last
 * saved event time (GA type) or by a change of ATAnalytics' current session id (NewRelic type, the
 * default). On a new session the caller submits one Session custom event per tracked view through
 * submitSessionEvents and then clears those counters with resetCounters; otherwise
 * incrementCounter adds one for the viewed screen. A separate preferences file holds a flag
 * marking that a session has been recorded.
 */
package ca.zalbezo.analytics.NewRelicHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import ca.zalbezo.analytics.ATAnalytics;
import ca.zalbezo.analytics.ATAnalyticsHelper;
import ca.zalbezo.shared_pref.SharedPrefHelper;
import ca.zalbezo.utils.ATLog;

import com.newrelic.agent.android.NewRelic;

import java.util.HashMap;
import java.util.Map;

public class NRSessionTracker implements ATAnalytics.ISessionTracker
{
    private Context context;
    private boolean submitEnabled;
    /**
     * Last session id seen; isNewSessionById replaces it when the current id differs.
     */
    private String sessionId;
    private SessionType sessionType;

    /**
     * Screens whose counters are submitted and cleared per session, set with
     * setTrackedViewsPerSession.
     */
    private ATAnalytics.IViewTracker.ScreenName[] trackedViews;

    private static final String PREFS_NAME = "local_session_prefs";
    private static final String FIRST_SESSION_KEY = "firstSession";

    private static final long SESSION_TIMEOUT_MS = (30 * 60 * 1000); /* 30 minutes */

    public enum SessionType
    {
        GA,
        NewRelic
    }

    public enum SessionAttribute
    {
        id,
        count
    }

    private NRSessionTracker() {
        submitEnabled = true;
        sessionType = SessionType.NewRelic;
        // Capturing the id here means the first isNewSession call reports a new session only if
        // the id changed after construction.
        sessionId = ATAnalytics.getCurrentSessionId();
    }

    public NRSessionTracker(@NonNull Context context) {
        this();
        this.context = context.getApplicationContext();
    }

    public ATAnalytics.IViewTracker.ScreenName[] getTrackedViewsPerSession() {
        return trackedViews;
    }

    public void incrementCounter(@NonNull ATAnalytics.IViewTracker.ScreenName key) {
        String counterKey = getCounterKey(key);
        int counter = ATAnalyticsHelper.getSharedPreferences(context).getInt(counterKey, 0);
        // Read-then-write of the stored count; a missing key starts from 0, so the first call
        // stores 1.
        ATAnalyticsHelper.getSharedPreferences(context).edit().putInt(counterKey, ++counter).apply();
    }

    public boolean isFirstSession() {
        // Tests only that the key exists, not the value stored under it.
        return !SharedPrefHelper.containsPreference(context, PREFS_NAME, FIRST_SESSION_KEY);
    }

    private boolean isNewSessionByTimeout() {
        boolean isNewSessionGA;
        long currentTs = SystemClock.elapsedRealtime();
        long lastTs = ATAnalyticsHelper.getLastEventTimeStamp(context);

        // No new session while no positive timestamp is stored. A current time below the stored
        // one, as when elapsedRealtime restarts after a reboot, counts as new. Example: lastTs
        // 1,000,000 and currentTs 2,800,000 differ by exactly 1,800,000 ms, which meets the
        // timeout.
        isNewSessionGA = (lastTs > 0L && (currentTs < lastTs || (currentTs - lastTs) >= SESSION_TIMEOUT_MS));
        ATLog.v(this.getClass().getSimpleName(), "isNewSessionGA: " + ( isNewSessionGA ? "true" : "false"));
        return isNewSessionGA;
    }

    private boolean isNewSessionById() {
        boolean isNewSessionNewRelic;

        String newSessionId = ATAnalytics.getCurrentSessionId();
        // Updating sessionId here makes only the first call after an id change return true.
        isNewSessionNewRelic = !newSessionId.contentEquals(sessionId);
        if (isNewSessionNewRelic) {
            sessionId = newSessionId;
        }
        ATLog.v(this.getClass().getSimpleName(), "isNewSessionNewRelic: " + ( isNewSessionNewRelic ? "true" : "false"));
        return isNewSessionNewRelic;
    }

    public boolean isNewSession() {
        boolean isNewSession;

        switch (sessionType) {
            case GA:
                isNewSession = isNewSessionByTimeout();
                break;
            // Any type other than GA, including NewRelic, uses the id check.
            default:
                isNewSession = isNewSessionById();
                break;
        }

        return isNewSession;
    }

    private String getCounterKey(@NonNull ATAnalytics.IViewTracker.ScreenName key) {
        return key.toString() + "_Counter";
    }

    public void resetCounters() {
        SharedPreferences.Editor editor = ATAnalyticsHelper.getSharedPreferences(context).edit();
        // Only counters of the tracked views are removed; counters of other screens stay.
        for (ATAnalytics.IViewTracker.ScreenName key : trackedViews) {
            editor.remove(getCounterKey(key));
        }
        editor.apply();
    }

    public void setFirstSession()
    {
        // Writes the flag once; later calls find the key and skip.
        if (isFirstSession()) {
            SharedPrefHelper.storePreference(context, PREFS_NAME, FIRST_SESSION_KEY, true);
        }
    }

    public void setSessionType(SessionType sessionTypeId) {
        sessionType = sessionTypeId;
    }

    @Override
    public void setSubmitEnabled(boolean enabled)
    {
        ATLog.v(NRSessionTracker.class.getSimpleName(), "submitToNewRelicEnabled = " + (enabled ? "true" : "false"));

        submitEnabled = enabled;
    }

    public void setTrackedViewsPerSession(ATAnalytics.IViewTracker.ScreenName ... views) {
        trackedViews = views;
    }

    public void submitSessionEvents(String id, ATAnalytics.IViewTracker.ScreenName ... views) {
        for (ATAnalytics.IViewTracker.ScreenName key : views) {
            String counterKey = getCounterKey(key);
            // Counts are read and logged even when submission is disabled; a screen never counted
            // reports 0.
            int counter = ATAnalyticsHelper.getSharedPreferences(context).getInt(counterKey, 0);

            Map<String, Object> eventAttributes = new HashMap<>();
            eventAttributes.put(SessionAttribute.id.name(), id);
            eventAttributes.put(SessionAttribute.count.name(), counter);

            ATLog.v(NRViewTracker.class.getSimpleName(), "submitSessionEvents: name=" + key.toString() + " id=" + id + " count=" + counter);

            if (submitEnabled) {
                if (!NewRelic.recordCustomEvent("Session", key.toString(), eventAttributes)) {
                    ATLog.e(NRViewTracker.class.getSimpleName(), "submitSessionEvents: failed to submit session event: " + key.toString());
                }
            }
        }
    }
}
