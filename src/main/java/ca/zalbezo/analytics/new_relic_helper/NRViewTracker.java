/*
 * Records an OpenScreen event for each tracked view and feeds the per-session view counters held
 * by the given NRSessionTracker. When that tracker reports a new session, the first-session flag
 * is set, and the counters of the configured views are submitted and then cleared. Otherwise the
 * counter of the viewed screen goes up by one.
 */
package ca.zalbezo.analytics.new_relic_helper;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import ca.zalbezo.analytics.ATAnalytics;
import ca.zalbezo.analytics.ATAnalyticsHelper;
import ca.zalbezo.monitoring.Monitoring;
import ca.zalbezo.utils.ATLog;

import java.util.HashMap;
import java.util.Map;

/**
 * New Relic implementation for view tracking.
 *
 */
public class NRViewTracker implements ATAnalytics.IViewTracker {

    // --- Instance variables ---
    private Context context;
    private NRSessionTracker sessionTracker;
    private boolean submitEnabled = true; //enables/disables submitting events; on by default


    // --- Construction ---

    private NRViewTracker() { }

    public NRViewTracker(@NonNull Context context, @NonNull NRSessionTracker sessionTracker) {
        this.context = context.getApplicationContext();
        this.sessionTracker = sessionTracker;
    }


    // --- ViewTracker ---

    @Override
    public void setSubmitEnabled(boolean enabled) {
        ATLog.v(NRViewTracker.class.getSimpleName(), "submitToNewRelicEnabled = " + (enabled? "true": "false"));
        submitEnabled = enabled;
    }

    @Override
    public void trackView(@NonNull ATAnalytics.IViewTracker.ScreenName view) {
        long eventTimeStamp = SystemClock.elapsedRealtime();

        // Called once per view because the New Relic check also stores the new session id, so a
        // second call would report false.
        if (sessionTracker.isNewSession()) {
            sessionTracker.setFirstSession();
            sessionTracker.submitSessionEvents(ATAnalytics.getCurrentSessionId(), sessionTracker.getTrackedViewsPerSession());
            sessionTracker.resetCounters();
        } else {
            // The view that opens a new session is not counted in the fresh counters.
            sessionTracker.incrementCounter(view);
        }
        // Saved after the check, so the GA check compares against the previous view's time.
        ATAnalyticsHelper.saveLastEventTimeStamp(context, eventTimeStamp);

        Map<String, Object> attributes = new HashMap<>();
        String source = Thread.currentThread().getStackTrace()[4].getFileName();
        attributes.put(Attribute.source.name(), source);

        ATLog.v(NRViewTracker.class.getSimpleName(), "trackView: view event: " + view.toString() + " source:" + source);
        if (submitEnabled) {
            Monitoring.recordLegacyEvent("OpenScreen", view.toString(), attributes);
        }
    }
}
