/*
 * Central static gateway to Firebase Analytics. init stores the FirebaseAnalytics instance.
 * trackSessionStartTime stamps the session start, empties the screen-view tracker map and enables
 * collection; trackSession later logs one session event, then each stored tracker's view, and
 * disables collection. The event, interaction and popup methods refuse to log while no session
 * start is set, and every event passes through logEvent, which truncates long values and writes
 * debug output before sending. All state is static, so init must run before anything logs, and
 * trackSessionStartTime must run before trackers are stored.
 */
package ca.zalbezo.userapp.legacy.analytic.firebase;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Bundle;

import androidx.collection.LongSparseArray;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.location.LocationServiceProvider;
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsConst.TrackingKey;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsConst.TrackingType;
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsHelper {
    /**
     * Null until init runs; until then logEvent only reports an error instead of sending.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    /**
     * Zero means no session has started; only trackSessionStartTime sets it, and nothing here
     * clears it.
     */
    private static long sessionStartTimeMillis;
    /**
     * Latest interaction time from trackInteraction calls that ask to update it;
     * resetInteractionTimeMillis sets it back to zero.
     */
    private static long interactionTimeMillis;
    /**
     * Trackers keyed by their screen-view start time. The map is created by
     * resetScreenViewTrackers, so storeScreenViewTracker rejects calls before the first
     * trackSessionStartTime.
     */
    private static LongSparseArray<FirebaseAnalyticsScreenViewTracker> screenViewTrackers;

    private FirebaseAnalyticsHelper() {}

    /**
     * Builds "key:value" pairs joined by ", " only when debug logging is on. Values are read with
     * getString, so long and int entries print as null.
     */
    private static void logEventParams(String name, Bundle params) {
        if (ATLog.DEBUG_D_ON) {
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (String key : params.keySet()) {
                if (first) {
                    first = false;
                } else {
                    sb.append(", ");
                }
                sb.append(key);
                sb.append(":");
                sb.append(params.getString(key));
            }
            ATLog.d("firebase", "logEvent name=" + name + " params={" + sb + "}");
        }
    }

    /**
     * Returns the bytes this app's UID has received since the total stored in shared preferences,
     * then stores the new total: a stored 5,000 and a current 12,000 give 7,000 and store 12,000.
     * Each call uses up the delta, so an immediate second call reports about zero.
     */
    private static long readDataUsageDelta() {
        long readTotal = TrafficStats.getUidRxBytes(android.os.Process.myUid());
        ATApp atApp = ATApp.getApp();
        long readDelta = readTotal - UserAppSharedPref.getDataUsageRead(atApp);
        UserAppSharedPref.storeDataUsageRead(atApp, readTotal);
        if (ATLog.DEBUG_D_ON) {
            ATLog.d("firebase", "DataUsage:" + " Read:" + readDelta);
        }
        return readDelta;
    }

    /**
     * Same as the read delta, but for the bytes this UID has sent.
     */
    private static long writeDataUsageDelta() {
        long writeTotal = TrafficStats.getUidTxBytes(android.os.Process.myUid());
        ATApp atApp = ATApp.getApp();
        long writeDelta = writeTotal - UserAppSharedPref.getDataUsageWrite(atApp);
        UserAppSharedPref.storeDataUsageWrite(atApp, writeTotal);
        if (ATLog.DEBUG_D_ON) {
            ATLog.d("firebase", "DataUsage: " + " Write:" + writeDelta);
        }
        return writeDelta;
    }

    /**
     * Reuses one map for the whole process, clearing any trackers left from the previous session.
     */
    private static void resetScreenViewTrackers() {
        if (screenViewTrackers == null) {
            screenViewTrackers = new LongSparseArray<>();
        }
        screenViewTrackers.clear();
    }

    private static void trackScreenViews() {
        if (screenViewTrackers == null) {
            TMGLog.eLogErrorAndCrashInDev("firebase", "FirebaseAnalyticsHelper trackScreenViews mScreenViewTrackers is null.", true);
            return;
        }
        // Each trackView logs its own event and zeroes that tracker's times; the trackers stay in
        // the map until the next reset.
        for (int i = 0; i < screenViewTrackers.size(); i++) {
            long key = screenViewTrackers.keyAt(i);
            FirebaseAnalyticsScreenViewTracker screenViewTracker = screenViewTrackers.get(key);
            screenViewTracker.trackView();
        }
    }

    /**
     * A 150-character value becomes its first 99 characters, while values of 100 characters or
     * fewer are left alone. A truncated value is stored back as a String whatever its original
     * type.
     */
    private static void truncateLongValues(Bundle params) {
        // truncate parameter values that are too long
        for (String key: params.keySet()) {
            Object value = params.get(key);
            if ((value != null) && (value.toString().length() > 100)) {
                params.putString(key, value.toString().substring(0, 99));
            }
        }
    }

    /**
     * session_start is copied at call time, so a bundle built before trackSessionStartTime holds
     * 0.
     */
    public static Bundle getBaseScreenViewBundle(String screenName) {
        Bundle screenViewBaseProperties = new Bundle();
        screenViewBaseProperties.putString(FirebaseAnalyticsConst.TrackingKey.guid.name(), FirebaseAnalyticsHelper.getGUID());
        screenViewBaseProperties.putLong(FirebaseAnalyticsConst.TrackingKey.session_start.name(), sessionStartTimeMillis);
        screenViewBaseProperties.putString(FirebaseAnalyticsConst.TrackingKey.event_name.name(), screenName);
        screenViewBaseProperties.putString(FirebaseAnalyticsConst.TrackingKey.tracking_type.name(), FirebaseAnalyticsConst.TrackingType.screen_view.name());
        return screenViewBaseProperties;
    }

    /**
     * Like the screen-view bundle, but typed as view and tagged with the hosting screen instead of
     * an event name.
     */
    public static Bundle getBaseViewBundle(String inScreen) {
        Bundle viewBaseProperties = new Bundle();
        viewBaseProperties.putString(FirebaseAnalyticsConst.TrackingKey.guid.name(), FirebaseAnalyticsHelper.getGUID());
        viewBaseProperties.putString(FirebaseAnalyticsConst.TrackingKey.tracking_type.name(), FirebaseAnalyticsConst.TrackingType.view.name());
        viewBaseProperties.putLong(FirebaseAnalyticsConst.TrackingKey.session_start.name(), sessionStartTimeMillis);
        viewBaseProperties.putString(FirebaseAnalyticsConst.TrackingKey.in_screen.name(), inScreen);
        return viewBaseProperties;
    }

    public static String getGUID() {
        return AnalyticsIdentifiersService.INSTANCE.getAndroidAdvertisingId();
    }

    public static long getInteractionTimeMillis() {
        return interactionTimeMillis;
    }

    public static long getSessionStartTimeMillis() {
        return sessionStartTimeMillis;
    }

    /**
     * Adds vehicle identifiers to a screen-view bundle, storing the numeric source id as its
     * decimal string.
     */
    public static Bundle getVdpScreenViewBundle(String screenName, int vehicleSourceId, String vehicleForeignId, String vehicleCompanyId) {
        Bundle vdpProperties = getBaseScreenViewBundle(screenName);
        vdpProperties.putString(TrackingKey.vehicle_source_id.name(), String.valueOf(vehicleSourceId));
        vdpProperties.putString(TrackingKey.vehicle_foreign_id.name(), vehicleForeignId);
        vdpProperties.putString(TrackingKey.company_id.name(), vehicleCompanyId);
        return vdpProperties;
    }

    public static void init(Context context) {
        firebaseAnalytics =  FirebaseAnalytics.getInstance(context);
    }

    /**
     * Logging changes the caller's bundle, because truncation writes back into it.
     */
    public static void logEvent(String name, Bundle bundle) {
        if (firebaseAnalytics != null) {
            truncateLongValues(bundle);
            logEventParams(name, bundle);
            firebaseAnalytics.logEvent(name, bundle);
        } else {
            TMGLog.eLogErrorAndCrashInDev("firebase", "FirebaseAnalyticsHelper logEvent mFirebaseAnalytics is null.", true);
        }
    }

    public static void resetInteractionTimeMillis() {
        interactionTimeMillis = 0L;
    }

    public static void storeScreenViewTracker(FirebaseAnalyticsScreenViewTracker screenViewTracker) {
        if ((screenViewTrackers == null) || (screenViewTracker == null)) {
            TMGLog.eLogErrorAndCrashInDev("firebase", "FirebaseAnalyticsHelper trackScreenViews storeScreenViewTracker or FirebaseAnalyticsScreenViewTracker is null.", true);
            return;
        }
        screenViewTrackers.put(screenViewTracker.getScreenViewStartTimeMillis(), screenViewTracker);
    }

    // sets event_start to the current time and sends the bundle to logEvent
    public static void trackEvent(String inScreen, String methodName, String actionName) {
        if (sessionStartTimeMillis == 0L) {
            TMGLog.eLogErrorAndCrashInDev("firebase",
                    "FirebaseAnalyticsHelper trackEvent StartTimeMillis not set"
                            + " sSessionStartTimeMillis: " + sessionStartTimeMillis
                    , true);
            return;
        }
        long eventStartTimeMillis = System.currentTimeMillis();
        Bundle eventProperties = new Bundle();
        eventProperties.putString(TrackingKey.guid.name(), FirebaseAnalyticsHelper.getGUID());
        eventProperties.putLong(TrackingKey.session_start.name(), sessionStartTimeMillis);
        eventProperties.putLong(TrackingKey.event_start.name(), eventStartTimeMillis);
        eventProperties.putString(TrackingKey.tracking_type.name(), TrackingType.event.name());
        eventProperties.putString(TrackingKey.in_screen.name(), inScreen);
        eventProperties.putString(TrackingKey.method.name(), methodName);
        // An empty actionName leaves the action key out entirely.
        if (StringHelper.isNotEmpty(actionName)) {
            eventProperties.putString(TrackingKey.action.name(), actionName);
        }
        // Sent under the Firebase event name "event".
        logEvent(TrackingType.event.name(), eventProperties);
    }

    public static void trackInteraction(long screenViewStartTimeMillis, String inScreen, String actionName, String methodName, boolean updateInteractionTime) {
        // Both the session start and the given screen start must be non-zero.
        if ((sessionStartTimeMillis == 0L) || (screenViewStartTimeMillis == 0L)) {
            TMGLog.eLogErrorAndCrashInDev("firebase",
                    "FirebaseAnalyticsHelper trackInteraction StartTimeMillis not set"
                            + " sSessionStartTimeMillis: " + sessionStartTimeMillis
                            + " mScreenViewStartTimeMillis: " + screenViewStartTimeMillis
                    , true);
            return;
        }
        long interactionTime = System.currentTimeMillis();

        // The shared interaction time moves only when asked; otherwise the interaction is logged
        // without touching it.
        if(updateInteractionTime) {
            interactionTimeMillis = interactionTime;
        }

        Bundle interactionProperties = new Bundle();
        interactionProperties.putString(TrackingKey.guid.name(), FirebaseAnalyticsHelper.getGUID());
        interactionProperties.putLong(TrackingKey.session_start.name(), sessionStartTimeMillis);
        // event_name and tracking_type both carry "interaction", which is also the Firebase event
        // name.
        interactionProperties.putString(TrackingKey.event_name.name(), TrackingType.interaction.name());
        interactionProperties.putLong(TrackingKey.screen_start.name(), screenViewStartTimeMillis);
        interactionProperties.putLong(TrackingKey.event_start.name(), interactionTime);
        interactionProperties.putString(TrackingKey.tracking_type.name(), TrackingType.interaction.name());
        interactionProperties.putString(TrackingKey.in_screen.name(), inScreen);
        interactionProperties.putString(TrackingKey.action.name(), actionName);
        interactionProperties.putString(TrackingKey.method.name(), methodName);
        logEvent(TrackingType.interaction.name(), interactionProperties);
    }

    /**
     * Logs a popup under the tracking type and event name "view", with an int error code and the
     * current time as event_start.
     */
    public static void trackPopupView(String popup, int errorCode) {
        if (sessionStartTimeMillis == 0L) {
            TMGLog.eLogErrorAndCrashInDev("firebase",
                    "FirebaseAnalyticsHelper trackPopupView StartTimeMillis not set"
                            + " sSessionStartTimeMillis: " + sessionStartTimeMillis
                    , true);
            return;
        }
        long eventStartTimeMillis = System.currentTimeMillis();
        Bundle eventProperties = new Bundle();
        eventProperties.putString(TrackingKey.guid.name(), FirebaseAnalyticsHelper.getGUID());
        eventProperties.putLong(TrackingKey.session_start.name(), sessionStartTimeMillis);
        eventProperties.putLong(TrackingKey.event_start.name(), eventStartTimeMillis);
        eventProperties.putString(TrackingKey.tracking_type.name(), TrackingType.view.name());
        eventProperties.putString(TrackingKey.popup.name(), popup);
        eventProperties.putInt(TrackingKey.error_code.name(), errorCode);

        logEvent(TrackingType.view.name(), eventProperties);
    }

    /**
     * Synchronized on the class, as trackSessionStartTime is, so ending and starting a session do
     * not interleave.
     */
    public synchronized static void trackSession() {

        if (sessionStartTimeMillis == 0L) {
            TMGLog.eLogErrorAndCrashInDev("firebase", "FirebaseAnalyticsHelper sSessionStartTimeMillis not set.", true);
            return;
        }

        // Only log the session and its screen views when screen views were tracked
        if ((screenViewTrackers != null) && (screenViewTrackers.size() > 0)) {
            // Duration runs from the session start to now: a start at 100,000 and a call at
            // 160,000 give 60,000 ms and a value of 60 seconds.
            long sessionDuration = System.currentTimeMillis() - sessionStartTimeMillis;
            ATApp atApp = ATApp.getApp();
            Bundle sessionProperties = new Bundle();
            sessionProperties.putString(TrackingKey.guid.name(), getGUID());
            sessionProperties.putLong(TrackingKey.session_start.name(), sessionStartTimeMillis);
            sessionProperties.putLong(TrackingKey.duration.name(), sessionDuration);
            sessionProperties.putLong("value", sessionDuration/1000);
            sessionProperties.putString(TrackingKey.connection_type.name(), AndroidUtils.getConnectionType(atApp).toLowerCase());
            sessionProperties.putString(TrackingKey.location_setting.name(), LocationServiceProvider.isLocationPermissionEnable(atApp) ? "Always" : "Denied");
            sessionProperties.putString(TrackingKey.tracking_type.name(), TrackingType.session.name());
            // These calls move the stored byte totals forward, so each session reports only the
            // traffic since the previous report.
            sessionProperties.putLong(TrackingKey.data_usage_down.name(), readDataUsageDelta());
            sessionProperties.putLong(TrackingKey.data_usage_up.name(), writeDataUsageDelta());

            logEvent(TrackingType.session.name(), sessionProperties);
            // Screen views are sent after the session event, and each one resets its own times.
            trackScreenViews();
        }
        // Collection is turned off whether or not anything was logged, but not when the method
        // returned early above.
        firebaseAnalytics.setAnalyticsCollectionEnabled(false);
    }

    public synchronized static void trackSessionStartTime() {

        sessionStartTimeMillis = System.currentTimeMillis();
        if (ATLog.DEBUG_D_ON) {
            ATLog.d("firebase", "trackSessionStartTime: " + sessionStartTimeMillis);
        }
        // New session, so reset the view trackers.
        resetScreenViewTrackers();
        // Collection resumes here, paired with the shutdown in trackSession.
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
    }
    /** Records the signed-in SSO user's account type (NONE_SSO when signed out) as a user property. */
    public static void trackLoginType() {
        // Before init, the user property is skipped without any error.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserProperty("login_type", ca.zalbezo.userapp.legacy.SSODataManager.getSSOUser().accountType.name());
        }
    }
}
