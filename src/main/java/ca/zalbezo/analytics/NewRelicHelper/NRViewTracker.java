/*
 * Reports each screen view to New Relic as an OpenScreen event and feeds the shared
 * NRSessionTracker. Each trackView first asks the session tracker whether the session changed; if
 * so it flushes and clears the per-screen counters, otherwise it counts this screen, and then it
 * saves the current time as the last event time.
 */
package ca.zalbezo.analytics.NewRelicHelper;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import ca.zalbezo.analytics.ATAnalytics;
import ca.zalbezo.analytics.ATAnalyticsHelper;
import ca.zalbezo.utils.ATLog;

import com.newrelic.agent.android.NewRelic;

import java.util.HashMap;
import java.util.Map;

public class NRViewTracker implements ATAnalytics.IViewTracker
{
    private NRSessionTracker sessionTracker;
    private Context context;
    private boolean submitEnabled;

    private NRViewTracker() {
        submitEnabled = true;
    }

    public NRViewTracker(@NonNull Context context,
                         @NonNull NRSessionTracker sessionTracker) {
        this();
        this.context = context.getApplicationContext();
        this.sessionTracker = sessionTracker;
    }

    @Override
    public void setSubmitEnabled(boolean enabled)
    {
        ATLog.v(NRViewTracker.class.getSimpleName(), "submitToNewRelicEnabled = " + (enabled ? "true" : "false"));

        submitEnabled = enabled;
    }

    @Override
    public void trackView(@NonNull ScreenName screenName)
    {
        long currentTs = SystemClock.elapsedRealtime();
        // The screen that starts a new session is not counted; counting resumes with the next
        // view.
        if (sessionTracker.isNewSession()) {
            sessionTracker.setFirstSession();
            // The id passed is the one current now, that is the new session's, while the counts
            // were gathered during the session that just ended.
            sessionTracker.submitSessionEvents(
                    ATAnalytics.getCurrentSessionId(),
                    sessionTracker.getTrackedViewsPerSession()
            );
            sessionTracker.resetCounters();
        } else {
            sessionTracker.incrementCounter(screenName);
        }
        // Saved after the session check, so the timeout test compares against the previous view's
        // time.
        ATAnalyticsHelper.saveLastEventTimeStamp(context, currentTs);

        Map<String, Object> eventAttributes = new HashMap<>();
        // Stack index 4, one deeper than in the loading tracker, assumes a fixed caller depth;
        // another wrapper layer would report a different file.
        String source = Thread.currentThread().getStackTrace()[4].getFileName();
        eventAttributes.put(Attribute.source.name(), source);

        ATLog.v(NRViewTracker.class.getSimpleName(), "trackView: view event: " + screenName.toString() + " source:" + source);

        if (submitEnabled)
        {
            if (!NewRelic.recordCustomEvent("OpenScreen", screenName.toString(), eventAttributes))
            {
                ATLog.e(NRViewTracker.class.getSimpleName(), "trackView: failed to submit view event: " + screenName.toString());
            }
        }
    }

}
