/*
 * Measures how long a screen or view is on display and sends that time as a Firebase event.
 * onResume opens a timing segment and stamps the first start time; onPause closes the segment,
 * adds its length to the running duration and calls the subclass's onPauseAction. trackView adds
 * the start time and duration to the bundle, logs it under getEventName through
 * FirebaseAnalyticsHelper, and then zeroes the times. Subclasses supply the event name and the
 * abstract actions.
 */
package ca.zalbezo.userapp.legacy.analytic.firebase;

import android.os.Bundle;

import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.TMGLog;

/**
 * Common timing and bundle handling shared by the Firebase trackers
 */

public abstract class FirebaseAnalyticsBaseTracker {

    /**
     * Stored as given by the constructor, not copied; addItemToBundle and trackView write into it,
     * and FirebaseAnalyticsHelper.logEvent may overwrite long values in it.
     */
    protected Bundle mBundle;
    protected long mScreenViewStartTimeMillis;
    /**
     * Start of the current resume segment, which differs from the screen start after a pause and a
     * resume.
     */
    protected long mScreenViewTrackedTimeMillis;
    protected long mScreenViewDurationMillis;
    protected boolean mIsActive;

    public FirebaseAnalyticsBaseTracker(Bundle basePropertiesBundle) {
        mScreenViewStartTimeMillis = 0L;
        mScreenViewTrackedTimeMillis = 0L;
        mScreenViewDurationMillis = 0L;
        mIsActive = false;
        mBundle = basePropertiesBundle;
    }

    public abstract String getEventName();

    /**
     * Keys are the enum constant's name(), so TrackingKey.guid writes "guid".
     */
    public void addItemToBundle(Enum key, String value) {
        mBundle.putString(key.name(), value);
    }

    public void addItemToBundle(Enum key, long value) {
        mBundle.putLong(key.name(), value);
    }

    public long getScreenViewStartTimeMillis() {
        return mScreenViewStartTimeMillis;
    }

    public boolean isValid() {
        return (FirebaseAnalyticsHelper.getSessionStartTimeMillis() > 0L && mScreenViewStartTimeMillis > 0L);
    }

    public void onPause() {
        if (mIsActive) {
            mIsActive = false;
            if (mScreenViewStartTimeMillis > 0L) {
                // Example: resumed at 1,000 and paused at 4,000, then resumed at 10,000 and paused
                // at 12,000, gives 5,000 ms; the time between segments is not counted.
                mScreenViewDurationMillis += System.currentTimeMillis() - mScreenViewTrackedTimeMillis;
                if (ATLog.DEBUG_D_ON) {
                    ATLog.d("firebase", getEventName() + " onPause" + "-forStartTime: " + mScreenViewStartTimeMillis + " duration: " + (mScreenViewDurationMillis / 1000) + " sec");
                }
                onPauseAction();
            }
        }
    }

    protected abstract void onPauseAction();

    public void onResume() {
        if (!mIsActive) {
            mIsActive = true;
            mScreenViewTrackedTimeMillis = System.currentTimeMillis();
            // The start is set only on the first resume after construction or resetTimes, so later
            // resumes keep it. It is also the tracker's key in
            // FirebaseAnalyticsHelper.storeScreenViewTracker.
            if (mScreenViewStartTimeMillis == 0L) {
                mScreenViewStartTimeMillis = mScreenViewTrackedTimeMillis;
            }
            if (ATLog.DEBUG_D_ON) {
                ATLog.d("firebase", getEventName() + " onResume" + "-forStartTime: " + mScreenViewStartTimeMillis + " duration: " + (mScreenViewDurationMillis / 1000) + " sec");
            }
        }
    }

    protected abstract void onResumeAction();

    protected void resetTimes() {
        mScreenViewStartTimeMillis = 0L;
        mScreenViewTrackedTimeMillis = 0L;
        mScreenViewDurationMillis = 0L;
    }

    public void trackView() {
        // Nothing is logged before a session start exists or before the first onResume, and the
        // times are kept as they are in that case.
        if (!isValid()) {
            ATLog.e("firebase",
                    "FirebaseAnalyticsHelper StartTimeMillis not set"
                            + " sSessionStartTimeMillis: " + FirebaseAnalyticsHelper.getSessionStartTimeMillis()
                            + " mScreenViewStartTimeMillis: " + mScreenViewStartTimeMillis);
            return;
        }
        if (mBundle == null) {
            TMGLog.eLogErrorAndCrashInDev("firebase", "trackScreenView null bundle", true);
        } else {
            // A segment still open is not included; only time closed by onPause is reported.
            mBundle.putLong(FirebaseAnalyticsConst.TrackingKey.event_start.name(), mScreenViewStartTimeMillis);
            mBundle.putLong(FirebaseAnalyticsConst.TrackingKey.duration.name(), mScreenViewDurationMillis);

            // value is the duration in seconds
            mBundle.putLong("value", mScreenViewDurationMillis/1000);

            FirebaseAnalyticsHelper.logEvent(getEventName(), mBundle);
        }
        // Times are cleared even when the bundle was null, so the next onResume begins a new start
        // time.
        resetTimes();
    }
}
