/*
 * Lifecycle logic that an activity forwards its callbacks to; subclasses supply force-update
 * handling, the no-argument dialog and the reaction to a resumed app. onStart and onStop report to
 * SessionTracker, and when a stop ends the session the delegate prunes the image cache at most
 * once a day and stores the next view id. onResume ends the cold or warm launch timer outside the
 * splash screen, listens for the force-update broadcast, and reopens the update dialog while the
 * shared flag is set; onPause stops listening. onCreate must run first, since it builds the
 * receiver and fetches the broadcast manager those steps use.
 */
package ca.zalbezo.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.zalbezo.analytics.ATAnalytics;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.imagecache.ImageCache;
import ca.zalbezo.userapp.legacy.imagecache.ImageDiskLruCache;
import ca.zalbezo.userapp.legacy.sharedpref.CommonSharedPref;
import ca.zalbezo.userapp.legacy.ui.ViewIdManager;
import ca.zalbezo.userapp.legacy.ui.phone.SplashActivity;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.android.R;

/**
 * Base delegate shared by AT app activities
 *
 */
public abstract class BaseATActivityDelegate {
    /**
     * Shared by all delegates; the first onStop of any of them sets it false for the rest of the
     * process.
     */
    protected static boolean sColdStart = true;
    /**
     * Set by the force-update broadcast and never cleared in this class, so every later resume of
     * any delegate reopens the dialog.
     */
    protected static boolean sForceUpdateApp = false;

    protected BroadcastReceiver mGeneralBroadcastReceiver;
    protected LocalBroadcastManager mLocalBroadcastManager;
    protected FragmentActivity mHostActivity;

    private boolean activityDestroyed = false;
    private boolean activityResumed = false;

    private AlertDialog forceUpdateDialog = null;

    public BaseATActivityDelegate(FragmentActivity activity) {
        mHostActivity = activity;
    }

    private static void clearStaleImageCache() {
        ATApp app = ATApp.getApp();

        long lastCachedImgCleanUp = CommonSharedPref.getCachedImgRemovedTime(app, 0L);
        long timeNow = System.currentTimeMillis();
        // The last clean-up time defaults to 0 when none was stored, and the new time is stored
        // only after a clear.
        boolean clearImgCache = AndroidUtils.isDifferentDay(lastCachedImgCleanUp, timeNow);
        if (clearImgCache) {
            ATApp.clearCacheFiles();
            CommonSharedPref.storeCachedImgRemovedTime(app, System.currentTimeMillis());
            ATLog.i(ATLog.TAG, ">>>>>>>> clear all cached image files >>>>>>>>>>>");
        } else {
            ATLog.i(ATLog.TAG, ">>>>>>>> cached images are not too old >>>>>>>>>>>");
            ImageDiskLruCache.getInstance();
        }
    }

    public abstract void handleForceUpdateApp(Intent intent);

    public static boolean isColdStart() {
        return sColdStart;
    }

    public LocalBroadcastManager getLocalBroadcastManager() {
        return mLocalBroadcastManager;
    }

    public void handleBroadcast(Context context, Intent intent) {
        if ("IntentForceUpdateApp".equals(intent.getAction())) {
            // The flag is set before the subclass handles the intent, so later resumes also show
            // the dialog.
            sForceUpdateApp = true;
            handleForceUpdateApp(intent);
        }
    }

    public void handleOnStopSessionEnded(boolean appInBackground) {
        if (appInBackground) {
            clearStaleImageCache();
            ViewIdManager.storeNextViewId(mHostActivity);
        }
    }

    public boolean isActivityDestroyed() {
        return activityDestroyed;
    }

    public boolean isActivityResumed() {
        return activityResumed;
    }

    public void onCreate() {
        ImageCache.getInstance(null).clearMemCaches();

        mGeneralBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleBroadcast(context, intent);
            }
        };

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mHostActivity);
    }

    public void onDestroy() {
        activityDestroyed = true;
        //analytics
        ATAnalytics.getLoadingTimeMetricsInstance().abort(ATAnalytics.ILoadingTimeTracker.Event.ColdLaunch.hashCode());
        ATAnalytics.getLoadingTimeMetricsInstance().abort(ATAnalytics.ILoadingTimeTracker.Event.WarmLaunch.hashCode());
    }

    public void onPause() {
        // Pairs with the registration in onResume, so the receiver only hears broadcasts while the
        // activity is resumed.
        mLocalBroadcastManager.unregisterReceiver(mGeneralBroadcastReceiver);
        activityResumed = false;
    }

    public void onResume() {
        // The splash screen ends no timer, so launch time is measured up to the first resumed
        // screen after it.
        if (mHostActivity instanceof SplashActivity) {
            //Splash is shown
        } else if (TraderApplication.isColdStart()) {
            ATAnalytics.getLoadingTimeMetricsInstance().end(ATAnalytics.ILoadingTimeTracker.Event.ColdLaunch, ATAnalytics.ILoadingTimeTracker.Event.ColdLaunch.hashCode());
        } else {
            ATAnalytics.getLoadingTimeMetricsInstance().end(ATAnalytics.ILoadingTimeTracker.Event.WarmLaunch, ATAnalytics.ILoadingTimeTracker.Event.WarmLaunch.hashCode());
        }

        activityResumed = true;

        IntentFilter filter;

        // Must match the action checked in handleBroadcast.
        filter = new IntentFilter("IntentForceUpdateApp");

        mLocalBroadcastManager.registerReceiver(mGeneralBroadcastReceiver, filter);

        if (sForceUpdateApp) {
            openForceUpdateDialog();
        }
    }

    public void onStart() {

        final SessionTracker.AppResumeStatus status = SessionTracker.trackActivityStart(mHostActivity);

        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_tracking", "spp Session tracker activity start" + " startASession=" + status.isResumedFromPause
                    + " didOpenOtherApp=" + status.didOpenOtherApp + " activity: " + mHostActivity.getClass().getSimpleName());
        }

        handleAppResumeStatusOnStart(status);

    }

    public abstract void handleAppResumeStatusOnStart(SessionTracker.AppResumeStatus status);

    public void onStop() {

        final boolean sessionEnded = SessionTracker.trackActivityStop(mHostActivity);
        handleOnStopSessionEnded(sessionEnded);
        // Cleared after the stop is handled, so any later start and resume count as warm.
        sColdStart = false;
        TraderApplication.setColdStart(false);
    }

    //start web browser app when force update pressed
    protected void openForceUpdateDialog(final String message, final String url) {
        //doesn't open multiple dialogs
        if (forceUpdateDialog != null && forceUpdateDialog.isShowing()) {
            // Returns if an update dialog from this delegate is already on screen, so repeated
            // resumes don't stack dialogs.
            return;
        }

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mHostActivity);
        alertBuilder.setTitle(R.string.warning);
        // No listener is set here; the real one is put on the button in onShow, so pressing it
        // opens the link without the default dismiss. With setCancelable(false), back and outside
        // taps cannot close the dialog either.
        alertBuilder.setPositiveButton(R.string.ok, null);

        alertBuilder.setMessage(message);
        alertBuilder.setCancelable(false);

        forceUpdateDialog = alertBuilder.create();
        // The positive button exists only once the dialog is shown, which is why its listener is
        // attached in onShow.
        forceUpdateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog aDialog = (AlertDialog) dialogInterface;
                Button button = aDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        SessionTracker.startActivity(mHostActivity, i);
                    }
                });
            }
        });

        forceUpdateDialog.show();
    }

    /**
     * This is the overload onResume calls; subclasses choose the message and link.
     */
    public abstract void openForceUpdateDialog();
}
