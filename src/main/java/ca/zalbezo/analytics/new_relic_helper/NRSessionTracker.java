package ca.zalbezo.analytics.new_relic_helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import ca.zalbezo.analytics.ATAnalytics;
import ca.zalbezo.analytics.ATAnalyticsHelper;
import ca.zalbezo.monitoring.Monitoring;
import ca.zalbezo.shared_pref.SharedPrefHelper;
import ca.zalbezo.utils.ATLog;

import java.util.HashMap;
import java.util.Map;

/**
 * New Relic implementation for session tracking
 */
public class NRSessionTracker implements ATAnalytics.ISessionTracker {
    /**
     * 30 minutes in milliseconds: 30 * 60 * 1000 = 1800000.
     */
    private static final long sessionTimeoutMillis = 1800000; // 30 minutes
    private static final String firstSessionPrefsName = "local_session_prefs";
    private static final String firstSessionKey = "firstSession";

    public enum SessionType{
        GA, NewRelic
    }

    public enum SessionAttribute{
        id, count
    }
    // --- Instance variables ---
    private Context context;
    private ATAnalytics.IViewTracker.ScreenName[] trackedViewsPerSession; //views whose counters are reported and reset per session
    private boolean submitEnabled = true; //enables/disables submitting events; on by default
    private SessionType sessionType = SessionType.NewRelic;
    /**
     * Captured at construction so the first isNewSessionNewRelic call reports a new session only
     * after the shared id has changed.
     */
    private String currentSessionId = ATAnalytics.getCurrentSessionId();

    // --- Construction ---

    private NRSessionTracker() { }

    public NRSessionTracker(Context context) {
        this.context = context.getApplicationContext();
    }



    private boolean isNewSessionGA() {
        long now = SystemClock.elapsedRealtime();
        long latest = ATAnalyticsHelper.getLastEventTimeStamp(context);
        // A stored timestamp of 0 or less counts as no earlier event, so the very first tracked
        // view never starts a new session. Both values come from elapsedRealtime, which resets on
        // reboot, so a negative gap (a reboot since the last event) also counts as new.
        boolean result = (latest > 0) && (now < latest || now - latest >= sessionTimeoutMillis);
        ATLog.v(this.getClass().getSimpleName(), "isNewSessionGA: " + (result? "true" : "false"));
        return result;
    }

    private boolean isNewSessionNewRelic(){
        boolean result = false;
        final String sessionId = ATAnalytics.getCurrentSessionId();
        // Updating currentSessionId here makes the check report true only once per id change;
        // later calls return false until the id changes again.
        if (!sessionId.contentEquals(currentSessionId)) {
            result = true;
            currentSessionId = sessionId;
        }
        ATLog.v(this.getClass().getSimpleName(), "isNewSessionNewRelic: " + (result? "true" : "false"));
        return result;
    }

    //returns a key used to store counts per session
    private String counterKey(ATAnalytics.IViewTracker.ScreenName view) {
        return view.toString() + "_Counter";
    }

    // --- ISessionTracker ---

    @Override
    public ATAnalytics.IViewTracker.ScreenName[] getTrackedViewsPerSession() {
        return trackedViewsPerSession;
    }

    @Override
    public void incrementCounter(@NonNull ATAnalytics.IViewTracker.ScreenName view) {
        String key = counterKey(view);
        // Read and write are separate, unsynchronized steps, so concurrent increments for the same
        // view can lose a count.
        int counterValue = ATAnalyticsHelper.getSharedPreferences(context).getInt(key,0);
        counterValue ++;
        ATAnalyticsHelper.getSharedPreferences(context).edit().putInt(key, counterValue).apply();
    }

    /**
     * isFirstSession returns true if the user is in the first session even if the app is running on second launch or greater
     */
    @Override
    public boolean isFirstSession() {
        // If we have the "first launch" preference set then it is not the first launch.
        return !SharedPrefHelper.containsPreference(context, firstSessionPrefsName, firstSessionKey);
    }

    /**
     * Any session type other than GA falls back to the New Relic id comparison.
     */
    public boolean isNewSession(){
        boolean newSession;
        switch (sessionType) {
            case GA:
                newSession = isNewSessionGA();
                break;
            default:
                newSession = isNewSessionNewRelic();
                break;
        }
        return newSession;
    }

    @Override
    public void resetCounters() {
        SharedPreferences.Editor prefEditor = ATAnalyticsHelper.getSharedPreferences(context).edit();
        // Throws if setTrackedViewsPerSession was never called, since the array is then null.
        for (ATAnalytics.IViewTracker.ScreenName view : trackedViewsPerSession) {
            String key = counterKey(view);
            prefEditor.remove(key);
        }
        prefEditor.apply();
    }

    /**
     * setFirstSession sets the first launch of the application flag to indicate that this is no
     * longer the first user session (even if it goes across app launches).
     */
    public void setFirstSession(){
        // Checked first so the flag is written once; later sessions leave the preference
        // untouched.
        if (isFirstSession()) {
            SharedPrefHelper.storePreference(context, firstSessionPrefsName, firstSessionKey, true);
        }
    }

    public void setSessionType(SessionType type){
        sessionType = type;
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        ATLog.v(NRSessionTracker.class.getSimpleName(), "submitToNewRelicEnabled = " + (enabled? "true": "false"));
        submitEnabled = enabled;
    }

    @Override
    public void setTrackedViewsPerSession(ATAnalytics.IViewTracker.ScreenName... trackedViewsPerSession) {
        this.trackedViewsPerSession = trackedViewsPerSession;
    }

    @Override
    public void submitSessionEvents(String sessionId, ATAnalytics.IViewTracker.ScreenName... viewsPerSession) {

        // Counters are read even when submitting is disabled; a view with no stored counter
        // reports 0.
        for (ATAnalytics.IViewTracker.ScreenName view : viewsPerSession) {
            String key = counterKey(view);
            int counter = ATAnalyticsHelper.getSharedPreferences(context).getInt(key,0);
            Map<String, Object> attributes = new HashMap<>();
            attributes.put(SessionAttribute.id.name(), sessionId);
            attributes.put(SessionAttribute.count.name(), counter);

            ATLog.v(NRViewTracker.class.getSimpleName(), "submitSessionEvents: " +
                    "name=" + view.toString()
                    +" id=" + sessionId
                    +" count=" + counter);
            if(submitEnabled){
                Monitoring.recordLegacyEvent("Session", view.toString(), attributes);
            }
        }
    }
}
