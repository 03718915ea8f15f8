/*
 * Builds a dialog that lists every installed activity accepting a plain-text ACTION_SEND intent,
 * and shares a message through whichever one the user picks. showCustomShareDialog queries and
 * sorts those activities, hands them to buildShareDialog, and returns the created dialog without
 * showing it, so the caller must call show(). On a click, the listener rewrites the text for the
 * chosen app with formatShareTextForApp, gives packages matching the Facebook name a separate SDK
 * attempt, and otherwise sends an explicit intent to that exact activity. The context passed in
 * must be an Activity, because it is cast to one for the adapter and for launching.
 */
package ca.zalbezo.userapp.legacy.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import ca.zalbezo.android.SessionTracker;
import ca.zalbezo.userapp.legacy.ui.adapter.ShareIntentArrayAdapter;
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.android.R;

import java.util.Collections;
import java.util.List;

public class ShareHelper {

	/**
	 * Token stripped from every share text whatever the target app; replaceAll reads it as a
	 * regex, but none of its characters are special there.
	 */
	public static final String SHORT_URL_PLACEHOLDER = "%shortUrl";
	public static final String ZALBEZO_CA = "ZalbeZo.ca";
	public static final String AT_ZALBEZO_CA = "@zalbeZo_ca";
	public static final String AUTOHEBDO_NET = "AutoHebdo.net";
	public static final String AT_AUTOHEBDO = "@votreautoHEBDO";
	public static final String SHARED_APP_FACEBOOK = "com.facebook.katana";
	/**
	 * Matched as a substring of the package name, so any package containing this word gets the
	 * Twitter rewriting.
	 */
	public static final String SHARED_APP_TWITTER = "twitter";
	public static final String SHARE_INTENT_TYPE = "text/plain";

	/**
	 * Package-visible entry the click listener uses to reach the private per-app formatter.
	 */
	static String formatShareText(ResolveInfo appInfo, String shareText) {
		return formatShareTextForApp(appInfo, shareText);
	}

	static boolean tryShareWithSdk(Activity activity, String shareText, String url, String imageUrl) {
		return canShareWithSdk(activity, shareText, url, imageUrl);
	}

	/**
	 * Returns the activities resolved for a text/plain send intent with no match flags, sorted by
	 * the label PackageManager shows for each, which fixes the order of the dialog's list.
	 */
	private static List<ResolveInfo> queryShareActivities(Context context) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType(SHARE_INTENT_TYPE);

		PackageManager pm = context.getPackageManager();

		// Fetch the info apps that handle the share intent
		List<ResolveInfo> appInfos = pm.queryIntentActivities(shareIntent, 0);

		// Sort by app name
		Collections.sort(appInfos, new ResolveInfo.DisplayNameComparator(pm));
		return appInfos;
	}

	private static String formatShareTextForApp(ResolveInfo appInfo, String shareText) {
		if (appInfo.activityInfo.packageName.contains(SHARED_APP_TWITTER)) {
			// Clean up text specific to Twitter
			shareText = shareText.replace(ZALBEZO_CA + "'s", ZALBEZO_CA);
			shareText = shareText.replace(ZALBEZO_CA, AT_ZALBEZO_CA);
			shareText = shareText.replace(AUTOHEBDO_NET, AT_AUTOHEBDO);
			// The lazy match removes each $remove$...$\remove$ span on its own, so text between
			// two spans survives; spans crossing a line break are not matched, since . excludes
			// newlines.
			shareText = shareText.replaceAll("\\$remove\\$(.*?)\\$\\\\remove\\$","");
		} else { //sharing everywhere else
			shareText = shareText.replaceAll("\\$remove\\$","");
			shareText = shareText.replaceAll("\\$\\\\remove\\$","");
		}
		shareText = shareText.replaceAll(SHORT_URL_PLACEHOLDER, "");
		return shareText;
	}

	private static AlertDialog.Builder buildShareDialog(List<ResolveInfo> appInfos, final Context context, final String subject, String shareText, final String url, ATVehicle optionalVehicleData, final ATAdTrackingInfo optionalTrackingInfo) {
		// Held in a final local for the anonymous listener; each click formats a fresh copy, so
		// picking apps again never starts from already rewritten text.
		final String text = shareText;

		AlertDialog.Builder shareListDialog = new AlertDialog.Builder(context);
		shareListDialog.setTitle(R.string.action_bar_share_with);
		// The adapter keeps the ResolveInfo objects in sorted order, so the which index in onClick
		// maps back to the tapped app; the cast throws ClassCastException if context is not an
		// Activity.
		final ShareIntentArrayAdapter adapter = new ShareIntentArrayAdapter((Activity) context, ca.zalbezo.userapp.R.layout.view_share_list_item, appInfos.toArray());
		shareListDialog.setAdapter(adapter,
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SessionTracker.setDidOpenOtherApp(context, true);
					ResolveInfo appInfo = (ResolveInfo) adapter.getItem(which);
					boolean didShareWithFaceBookSdk = false;

					String shareText = formatShareText(appInfo, text);

					if (appInfo.activityInfo.packageName.contains(SHARED_APP_FACEBOOK)) {
						// Without vehicle data, the image URL passed on is an empty string rather
						// than null.
						String mainImageUrl = optionalVehicleData!=null?optionalVehicleData.getMainImageUrl(): "";
						boolean didShare = tryShareWithSdk((Activity) context,shareText,url,mainImageUrl);
						if (didShare) {
							didShareWithFaceBookSdk = true;
						} else {
							// When the SDK path reports no share, the URL goes in front of the
							// text so the plain intent still carries the link.
							shareText = url +" "+shareText;
						}

					}

					// For all other apps, use the default implementation
					if (!didShareWithFaceBookSdk) {
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType(SHARE_INTENT_TYPE);
						// An explicit component sends the intent straight to the chosen activity
						// instead of opening the system chooser again.
						shareIntent.setClassName(appInfo.activityInfo.packageName, appInfo.activityInfo.name);
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
						shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
						SessionTracker.startActivity((Activity) context, shareIntent);
					}
				}
			});

		return shareListDialog;
	}

	private static boolean canShareWithSdk(Activity activity, String shareText, String url, String imageUrl) {
		return false;
	}

	/**
	 * Returns the dialog built but not shown; the list reflects the apps installed at the moment
	 * of the call.
	 */
	public static AlertDialog showCustomShareDialog(final Context context, final String subject, final String shareText, final String url, ATVehicle optionalVehicleData, final ATAdTrackingInfo optionalTrackingInfo) {
		return buildShareDialog(ShareHelper.queryShareActivities(context), context, subject, shareText, url, optionalVehicleData,optionalTrackingInfo).create();
	}
}
