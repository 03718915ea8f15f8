/*
 * Tracks when the app is entered and left by keeping a static count of started activities. When
 * the count drops to zero, the stop time is saved to shared preferences. When the next activity
 * starts from zero, that time is read to decide whether the app stayed away for more than 30
 * seconds. The launch wrappers save a flag saying whether an intent leaves the app, and
 * trackActivityStart reads, returns and clears that flag together with the in-memory sessionNeeded
 * state.
 */
package ca.zalbezo.android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import ca.zalbezo.shared_pref.SharedPrefHelper;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;

/**
 * This class provides an easy way to know when a user has
 * entered into or come out of the app.
 * <p/>
 * == How to use
 * <ul>
 * <li> In onStart: just add "SessionTracker.trackActivityStart(this)"
 * <li> In onStop: just add "SessionTracker.trackActivityStop(this)"
 * <li> instead of startActivity(intent) and startActivityForResult(intent, code) be sure to use
 * <li> "SessionTracker.startActivity(activity, intent)" and ..."SessionTracker.startActivityForResult(activity, intent, code)" to forward intent,
 * so that opening another app is recorded.
 * </ul>
 */

public class SessionTracker {

    /**
     * Set only when trackActivityStart starts the first activity and a stop time is saved;
     * otherwise it keeps its previous value through later starts.
     */
    public static boolean wasAppInBackgroundForMoreThan30Seconds = false;

    private static final int millisPerSecond = 1000;

    private static final int backgroundTimeoutMillis = 30 * millisPerSecond; // 30 seconds

    private static final String sessionPrefsName = "pref_name_session_tracker";

    private static final String lastEndPrefKey = "prefs_last_end";

    private static final String sessionPrefsFile = "ATSessionPrefsFile";

    /**
     * Key of the flag that the launch wrappers set and trackActivityStart reads and then clears;
     * it lives in sessionPrefsFile, not sessionPrefsName.
     */
    private static String didOpenOtherAppKey = "didOpenOtherApp";

    /**
     * Number of activities between trackActivityStart and trackActivityStop, where zero means none
     * is started; each start must be paired with exactly one stop for the count to stay correct.
     */
    private static int activeActivityCount = 0;

    /**
     * True when the class loads and after a stop that leaves no started activity; the next start
     * reports it and then clears it.
     */
    private static boolean sessionNeeded = true;

    private static boolean appWasInBackgroundOrShutDown = false;

    public static boolean appWasInBackgroundOrShutDown() {
        return appWasInBackgroundOrShutDown;
    }

    /**
     * Records whether the intent leaves the app: an intent for a component inside the app's
     * package clears the "did open other app" flag, any other intent sets it.
     *
     * @param context: to put shared preference in current context
     * @param intent:  the intent about to be started
     */
    public static void checkIfATActivity(Context context, Intent intent) {
        ComponentName componentName = intent.getComponent();
        // Only the package-name prefix is checked, so any component in a package beginning with it
        // counts as in-app, and an implicit intent with no component counts as opening another
        // app.
        if (componentName != null && componentName.getPackageName().startsWith("ca.zalbezo")) {
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_tracking", "checkIfOpenOtherApp is AT activities");
            }
            setDidOpenOtherApp(context, false);
        } else {
            if (ATLog.DEBUG_V_ON) {
                if (componentName == null) {
                    ATLog.v("at_tracking", "Open other app: intent " + intent + " componentName is NULL");
                } else {
                    ATLog.v("at_tracking", "Open other app: intent " + intent + " componentName " + componentName.getPackageName());
                }
            }
            setDidOpenOtherApp(context, true);
        }
    }

    public static boolean didOpenOtherApp(Context context) {
        return SharedPrefHelper.getPreferenceBoolean(context, sessionPrefsFile, didOpenOtherAppKey, false);
    }

    public static boolean getSessionNeeded() {
        return sessionNeeded;
    }

    public static boolean isNewSessionAfterAppInBackgroundAfter30Seconds() {
        return wasAppInBackgroundForMoreThan30Seconds;
    }

    public static boolean setDidOpenOtherApp(Context context, boolean fromOtherApp) {
        return SharedPrefHelper.storePreference(context, sessionPrefsFile, didOpenOtherAppKey, fromOtherApp);
    }

    /**
     * Each wrapper reports oversized extras, saves the in-app or other-app flag, then launches, so
     * the flag is stored before the launched activity or app runs.
     */
    public static void startActivity(Activity activity, Intent intent) {
        AndroidUtils.reportLargeBundleIfNeeded(intent.getExtras());
        checkIfATActivity(activity, intent);
        activity.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        AndroidUtils.reportLargeBundleIfNeeded(intent.getExtras());
        checkIfATActivity(activity, intent);
        activity.startActivityForResult(intent, requestCode);

    }

    public static void startActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        AndroidUtils.reportLargeBundleIfNeeded(intent.getExtras());
        checkIfATActivity(fragment.getActivity(), intent);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(android.app.Fragment fragment, Intent intent, int requestCode) {
        AndroidUtils.reportLargeBundleIfNeeded(intent.getExtras());
        checkIfATActivity(fragment.getActivity(), intent);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, Intent intent, ActivityResultLauncher<Intent> resultLauncher) {
        AndroidUtils.reportLargeBundleIfNeeded(intent.getExtras());
        checkIfATActivity(activity, intent);
        resultLauncher.launch(intent);
    }

    /**
     * Clears sessionNeeded so the next start reports false in isResumedFromPause; a later
     * trackActivityStop recomputes it, so this only has that effect when called after the stop.
     */
    public static void trackActivityRetainNonConfigurationInstance() {
        sessionNeeded = false;
    }

    public static boolean trackActivityStop(Activity activity) {
        // Pre-decrement, so only the stop of the last started activity brings the count to 0 and
        // saves the current time; with two started, one stop leaves 1 and saves nothing.
        if (--activeActivityCount == 0) {
            SharedPrefHelper.storePreference(
                    activity,
                    sessionPrefsName,
                    lastEndPrefKey,
                    System.currentTimeMillis());
        }
        sessionNeeded = (activeActivityCount == 0);
        return sessionNeeded;
    }

    public static AppResumeStatus trackActivityStart(Activity activity) {

        // Only the first start after all stops measures the gap, and only when a stop time is
        // saved; with no saved time the flag keeps its old value.
        if (activeActivityCount == 0 && SharedPrefHelper.containsPreference(activity, sessionPrefsName, lastEndPrefKey)) {
            long lastEnd = SharedPrefHelper.getPreferenceLong(activity, sessionPrefsName, lastEndPrefKey, System.currentTimeMillis());
            long diff = (System.currentTimeMillis() - lastEnd);
            // The gap is cut to whole seconds before the comparison with 30: 45,500 ms gives 45
            // and true, while 30,900 ms gives 30 and false.
            diff /= millisPerSecond;
            wasAppInBackgroundForMoreThan30Seconds = (diff > backgroundTimeoutMillis / millisPerSecond);
        }


        // Removed on every start, so a saved end time is measured at most once and a later start
        // in the same run can't reuse it.
        SharedPrefHelper.removePreference(
                activity,
                sessionPrefsName,
                lastEndPrefKey);

        // Read before the increment, so it is true only for the start that takes the count from 0
        // to 1.
        appWasInBackgroundOrShutDown = (activeActivityCount == 0);

        activeActivityCount++;

        // The previous sessionNeeded and the saved flag are captured before both are cleared, so
        // only the first start after leaving sees them as set.
        boolean sessionWasNeeded = sessionNeeded;
        boolean actionOtherApp = didOpenOtherApp(activity);
        sessionNeeded = false;
        setDidOpenOtherApp(activity, false);

        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_tracking", "##### trackActivityStart=> set DidOpenOtherApp as False #####");
        }

        return new AppResumeStatus(sessionWasNeeded, actionOtherApp);
    }

    /**
     * Result of trackActivityStart: isResumedFromPause holds sessionNeeded as it was before that
     * start, and didOpenOtherApp holds the flag saved by the most recent launch wrapper call.
     */
    public static class AppResumeStatus {
        public final boolean isResumedFromPause;
        public final boolean didOpenOtherApp;

        public AppResumeStatus(boolean isResumedFromPause, boolean didOpenOtherApp) {
            this.isResumedFromPause = isResumedFromPause;
            this.didOpenOtherApp = didOpenOtherApp;
        }
    }
}
