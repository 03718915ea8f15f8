/*
 * Builds and launches a plain-text share for an ad, the app or an editorial page. Factory methods
 * compose a subject, a body containing the "%shortUrl" placeholder and a share URL. At share time
 * the placeholder becomes the URL in the sent text and a space in the title. handleSharing shows
 * either a custom dialog or the system chooser. With a vehicle set, the chooser is started for
 * result, and the host must forward onActivityResult, which launches the picked app and sends an
 * analytics event.
 */
package ca.zalbezo.userapp.legacy.ui.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.android.SessionTracker;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper;
import ca.zalbezo.userapp.legacy.util.ShareHelper;
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import java.util.List;

/**
 * A helper class regarding to use social media to share
 */
@Deprecated(since = "2023-11-23")
public class SimpleShareController {

    private String subject;
    private String body;
    private String shareUrl;
    private Activity activity;
    private Fragment fragment;
    private ATVehicle vehicle;
    private ATAdTrackingInfo trackingInfo;
    /**
     * Filled on first lookup with the activities that handle a plain-text send, and reused
     * afterwards.
     */
    private List<ResolveInfo> resolvedApps;
    /**
     * Kept so a repeated share request while the dialog is showing does not open a second one.
     */
    private AlertDialog shareDialog;
    private boolean useCustomDialog = false;

    public SimpleShareController(Activity activity, String subject, String body, String shareUrl) {
        this.activity = activity;
        this.subject = subject;
        this.body = body;
        this.shareUrl = shareUrl;
    }

    public SimpleShareController(@NonNull Fragment fragment, String subject, String body, String shareUrl) {
        this.fragment = fragment;
        // The activity is captured once here, so the fragment must be attached when the controller
        // is built.
        this.activity = fragment.getActivity();
        this.subject = subject;
        this.body = body;
        this.shareUrl = shareUrl;
    }

    private Intent createShareIntent() {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        // With shareUrl "X" and body "See %shortUrl", the title becomes "See  " and the text
        // becomes "See X".
        sharingIntent.putExtra(Intent.EXTRA_TITLE, body.replace("%shortUrl", " "));
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body.replace("%shortUrl", shareUrl));
        sharingIntent.setType("text/plain");

        return Intent.createChooser(sharingIntent, null);
    }

    /**
     * Matches by package name and returns null when no plain-text send target has that package.
     */
    private ResolveInfo findResolvedApp(String packageName) {
        // Fills resolvedApps on first use with the apps that can handle a plain text share.
        if (resolvedApps == null) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            resolvedApps = activity.getPackageManager().queryIntentActivities(sendIntent, 0);
        }
        for(ResolveInfo appInfo: resolvedApps) {
            if(appInfo.activityInfo.packageName.contentEquals(packageName))
                return appInfo;
        }
        return null;
    }

    private void launchShareChooser() {
        if (fragment != null) {
            // The fragment is preferred so the result with code 2031 comes back to it; the
            // activity is used only without a fragment.
            fragment.startActivityForResult(createShareIntent(), 2031);
        } else if (activity != null) {
            activity.startActivityForResult(createShareIntent(), 2031);
        }
    }

    /**
     * Shows the custom share dialog if enabled, otherwise the system share chooser.
     */
    private void showShareOptions() {
        try {
            if(useCustomDialog) {
                // if previous dialog is still displayed, don't display another
                if (shareDialog != null && shareDialog.isShowing()) {
                    return;
                }

                // The dialog receives the body with the placeholder already replaced by the URL.
                shareDialog = ShareHelper.showCustomShareDialog(activity, subject, body.replace("%shortUrl", shareUrl), shareUrl, vehicle, trackingInfo);
                shareDialog.show();
            } else {
                // Without a vehicle, the chooser is started normally, not for result, so
                // onActivityResult and its analytics never run for app or editorial shares.
                if(vehicle == null)
                    SessionTracker.startActivity(activity, createShareIntent());
                else
                    launchShareChooser();
            }
        } catch(ActivityNotFoundException noActivity) {
            // A missing share target is only logged and no share happens.
            ATLog.e("at_ui", noActivity);
        }
    }

    /**
     * factory methods for ad detail and editorial controllers
     */
    public static SimpleShareController getShareAdDetailController(Activity activity, ATVehicle vehicle) {
        // The literal "%shortUrl" is formatted into the body so the placeholder survives until
        // share time. The URL is built from the vehicle's source and foreign IDs.
        String body = activity.getString(R.string.share_ad_body,
                vehicle.toYMMString(),
                "%shortUrl");
        String shareUrl = Config.WebViews.buildShareAdUrl(vehicle.getSourceID(), vehicle.getForeignID());
        return new SimpleShareController(activity,
                activity.getString(R.string.share_ad_title),
                body,
                shareUrl);
    }

    public static SimpleShareController getShareAdDetailController(@NonNull Fragment fragment, ATVehicle vehicle) {
        // Same as the activity variant, but strings come from the fragment's activity and results
        // go to the fragment.
        String body = fragment.getActivity().getString(R.string.share_ad_body,
                vehicle.toYMMString(),
                "%shortUrl");
        String shareUrl = Config.WebViews.buildShareAdUrl(vehicle.getSourceID(), vehicle.getForeignID());
        return new SimpleShareController(fragment,
                fragment.getActivity().getString(R.string.share_ad_title),
                body,
                shareUrl);
    }

    public static SimpleShareController getShareAppController(Activity activity) {
        // The app share URL comes from a string resource.
        return new SimpleShareController(activity,
                activity.getString(R.string.share_app_title),
                activity.getString(R.string.share_app_body, "%shortUrl"),
                activity.getString(R.string.share_app_address));
    }

    public static SimpleShareController getShareAppController(Activity activity, WebView editorialView) {
        // Uses the web view's title and URL at the moment the controller is created.
        return new SimpleShareController(activity, editorialView.getTitle(),
                activity.getString(R.string.editorial_share_body, "%shortUrl"),
                editorialView.getUrl());
    }

    public void handleSharing(ATVehicle vehicle, ATAdTrackingInfo trackingInfo) {
        // Stored for the custom dialog and for the analytics event sent after the user picks an
        // app.
        this.vehicle = vehicle;
        this.trackingInfo = trackingInfo;
        handleSharing();
    }

    public void handleSharing() {
        showShareOptions();
    }

    /**
     * Handle callbacks from share window
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the chooser's request code with a returned intent that names a component
        // with a package; anything else is ignored.
        if(requestCode == 2031 && data != null && data.getComponent() != null &&
                StringHelper.isNotEmpty(data.getComponent().getPackageName()))
        {
            String packageName = data.getComponent().getPackageName();
            ATLog.v("at_ui", "onActivityResult: user selected app: " + packageName);
            // The picked app is launched and tracked only if its package is among the resolved
            // plain-text send targets.
            ResolveInfo appInfo = findResolvedApp(packageName);
            if(appInfo != null) {
                SessionTracker.setDidOpenOtherApp(activity, true);
                activity.startActivity(data);

                AnalyticsEvent shareAdVdpEvent = new AnalyticsEvent.ShareAdVdp(
                        AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(vehicle),
                        AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(vehicle.getAdLocation())
                );

                AnalyticsCore.INSTANCE.sendEvent(shareAdVdpEvent);
            }
        }
    }
}
