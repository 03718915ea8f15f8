/*
 * A null activity counts as destroyed, so a possibly missing reference can be passed straight in.
 */
package ca.zalbezo.userapp.legacy.ui.helper;

import android.app.Activity;

/**
 * Activity state checks for work that may end after its screen is gone.
 */
public class BaseATActivityHelper {
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }
}
