package ca.zalbezo.userapp.legacy.ui;

import android.content.Context;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.sharedpref.CommonSharedPref;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CrashlyticsHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out view ids from a counter that wraps within [MIN_FIRST_VIEW_ID, MAX_FIRST_VIEW_ID]; the
 * counter is persisted so a new process starts past ids issued by the last one.
 */
public class ViewIdManager {
    private static final int viewIdOffset = 10000;

    /**
     * MIN_FIRST_VIEW_ID is the first valid (usable) viewId, MAX_FIRST_VIEW_ID the last one.
     */
    public static final int MIN_FIRST_VIEW_ID = 1;
    public static final int MAX_FIRST_VIEW_ID = 16777215;


    // The atomic integer to create viewId, must be threadsafe
    private static final AtomicInteger nextGeneratedId = new AtomicInteger(MIN_FIRST_VIEW_ID);

    /**
     * Loads the next generatedViewId from the stored value plus an offset.
     * Rolls over the value back to the first viewId (MIN_FIRST_VIEW_ID) if it is out of the valid range
     */
    private synchronized static void loadNextViewId(Context context) {
        // Adds 10000 to the stored value, so ids handed out after the last store but before the
        // process ended are not reused; e.g. stored 500 resumes at 10500.
        int next = CommonSharedPref.getInitialNextViewId(context) + viewIdOffset;
        // An overflowed or unset stored value, or a sum above 16777215, falls back to the first
        // valid id.
        if (next < MIN_FIRST_VIEW_ID || next > MAX_FIRST_VIEW_ID) {
            ATLog.i("at_ui", "Loaded next generatedViewId roll over the value from " + next + " to " + MIN_FIRST_VIEW_ID);
            next = MIN_FIRST_VIEW_ID;
        }
        ATLog.i("at_ui", "Loaded next generatedViewId " + next);
        nextGeneratedId.set(next);
    }

    /**
     * Generates and returns the next valid viewId
     */
    public synchronized static int generateViewId() {
        int ret = nextGeneratedId.get();
        if (ret < MIN_FIRST_VIEW_ID) {
            // This edge case should never happen
            CrashlyticsHelper.logError(new Exception("sNextGeneratedId should not get value less than " + MIN_FIRST_VIEW_ID));
            ret = MIN_FIRST_VIEW_ID;
        }

        // The id returned is the current value; only the stored successor wraps, so
        // MAX_FIRST_VIEW_ID itself is still returned once before the counter restarts at 1.
        int nextInt = ret + 1;
        if (nextInt <= MAX_FIRST_VIEW_ID) {
            nextGeneratedId.set(nextInt);
        } else {
            nextGeneratedId.set(MIN_FIRST_VIEW_ID); //roll back the nextInt to "min view Id", don't use this "out of range" nextInt value
        }

        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_ui", "generatedViewId >>> " + ret);
        }

        return ret;
    }

    /**
     * Consumes one id and stores it as the restart point; loadNextViewId later adds the offset to
     * it.
     */
    public static synchronized void storeNextViewId(Context context) {
        int next = generateViewId();
        CommonSharedPref.storeInitialNextViewId(context, next);
        ATLog.i("at_ui", "Stored next generatedViewId " + next);
    }

    /**
     * Generates the initial values for sNextGeneratedId
     */
    static {
        // Runs on first use of the class, so ATApp.getApp() must already return a context by then.
        loadNextViewId(ATApp.getApp());
    }

}
