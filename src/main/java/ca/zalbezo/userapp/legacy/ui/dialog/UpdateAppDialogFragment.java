package ca.zalbezo.userapp.legacy.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.android.BaseDialogFragment;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref;
import ca.zalbezo.userapp.legacy.util.AppVersionHelper;
import ca.zalbezo.userapp.legacy.util.TimeHelper;
import ca.zalbezo.userapp.model.MobileClientSettings;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

/**
 * This class wraps up the logic of the Update App Dialog.
 */
public class UpdateAppDialogFragment extends BaseDialogFragment {

	/**
	 * Argument key read by onCreateDialog, show and dismissUpdateDialog; a missing key reads as
	 * false, so the dialog is treated as optional.
	 */
	private static final String KEY_IS_UPDATE_MANDATORY = "isUpdateMandatory";
	//hour of day (24 hour format) to reset number of times to remind to update app
	public static final int UPDATE_APP_REMINDER_HOUR_OF_DAY = 4;
	/**
	 * Upper bound on optional reminders between resets; isReminderCountWithinMaximum allows counts
	 * 0..5, and show refuses to display once the stored count exceeds 6.
	 */
	public static final int MAX_NUMBER_OF_UPDATE_APP_REMINDER = 6;
	public static final int UPDATE_APP_REMINDER_INTERVAL_DAYS = 1;
	public static final String VERSION_DELIMITER = ",";

	/**
	 * Read once when the class loads, so every version comparison in this class uses that one
	 * name.
	 */
	private static String sCurrentVersionName = AppVersionHelper.getAppVersionName(ATApp.getPackageInfo());

	/**
	 * Determines to display an upgrade dialog
	 *
	 * @param activity
	 * @return the boolean whether an upgrade dialog is being displayed.
	 */
	public static boolean checkForLatestUpdate(FragmentActivity activity) {
		// Check for update here and prompt dialog if required
		if (UpdateAppDialogFragment.shouldShowUpdateAppDialog(activity)) {
			//display dialog
			UpdateAppDialogFragment.displayDialog(activity);
			return true;
		}

		return false;
	}

	/**
	 * Determines to display the mandatory upgrade dialog.
	 *
	 * @return the boolean whether a notification is being displayed to mandate an upgrade to the latest version.
	 */
	public static boolean checkForMandatoryUpdate() {
		// Only broadcasts; the receiver of "IntentForceUpdateApp" decides how the mandatory dialog
		// is shown.
		if (UpdateAppDialogFragment.shouldShowMandatoryUpdateDialog()) {
			// Notify the activity that needs to display the mandatory update dialog
			Intent intent = new Intent("IntentForceUpdateApp");
			intent.putExtra("ForceUpdate", true);
			LocalBroadcastManager.getInstance(ATApp.getApp()).sendBroadcast(intent);
			return true;
		}

		return false;
	}

	private void dismissUpdateDialog(FragmentManager manager) {
		// Looks up whichever update dialog is already attached under the shared TAG, so one
		// replaces the other.
		Fragment fragmentByTag = manager.findFragmentByTag(TAG);
		if (fragmentByTag != null && fragmentByTag instanceof UpdateAppDialogFragment) {
			// A mandatory dialog replaces any existing one, but an optional dialog never replaces
			// a mandatory one.
			boolean isNewUdpateDialogMandatory = getArguments().getBoolean(KEY_IS_UPDATE_MANDATORY);

			if (isNewUdpateDialogMandatory ||
					!fragmentByTag.getArguments().getBoolean(KEY_IS_UPDATE_MANDATORY)) {
				((UpdateAppDialogFragment) fragmentByTag).dismiss();
			}
		}
	}

	/**
	 * Always shows the optional variant; show records the reminder time and count for it.
	 */
	public static void displayDialog(final FragmentActivity activity) {
		//show dialog
		newInstance(false).show(activity.getSupportFragmentManager(), TAG);
	}

	/**
	 * Read-only diagnostic summary; the "should see" lines recompute the checks without changing
	 * stored counts or times.
	 */
	public static String getDebugString(Context context) {

		long lastUpdateAppReminderTime = UserAppSharedPref.getLastUpdateAppReminderTime(context);

		StringBuilder builder = new StringBuilder();
		builder.append("\nCurrent app version: ").append(sCurrentVersionName)
			   .append("\nLatest app version: ").append(MobileClientSettings.getLastestAppVersion())
			   .append("\nReminder count: ").append(UserAppSharedPref.getUpdateAppReminderCount(context)).append("/")
			   .append(MAX_NUMBER_OF_UPDATE_APP_REMINDER)
			   .append("\nReminder reset hour of day (24hr): ").append(UPDATE_APP_REMINDER_HOUR_OF_DAY)
			   .append("\nLast reminder time: ").append(StringHelper.getStringDate(lastUpdateAppReminderTime, "yyyy-MM-dd hh:mm:ss aaa"))
			   .append("\nNext reminder time: ").append(StringHelper.getStringDate(getNextUpdateAppReminderTime(lastUpdateAppReminderTime), "yyyy-MM-dd hh:mm:ss aaa"))
			   .append("\n(Should see another update app dialog: ").append(isCurrentVersionLessThanLatestAppVersion() && isReminderCountWithinMaximum(context))
			   .append(")\nMandatory update versions: ").append(MobileClientSettings.getMandatoryUpdateVersions())
			   .append("\n(Should see mandatory update dialog: ").append(shouldShowMandatoryUpdateDialog())
			   .append(")\nSearch count: ").append(UserAppSharedPref.getSearchCount(context));

		return builder.toString();
	}

	/**
	 * Computes the nextUpdateAppReminderTime from lastReminderTime, using the
	 * UPDATE_APP_REMINDER_HOUR_OF_DAY (24 hours clock) and UPDATE_APP_REMINDER_INTERVAL_DAYS constants.
	 */
	private static long getNextUpdateAppReminderTime(long lastReminderTime) {

		// The next reminder is at UPDATE_APP_REMINDER_HOUR_OF_DAY (4:00) after
		// UPDATE_APP_REMINDER_INTERVAL_DAYS (1) from the last reminder, as computed by TimeHelper.
		return TimeHelper.getResetCalendarDate(
				lastReminderTime,
				UPDATE_APP_REMINDER_HOUR_OF_DAY,
				UPDATE_APP_REMINDER_INTERVAL_DAYS
		).getTimeInMillis();
	}

	public static boolean isCurrentVersionLessThanLatestAppVersion() {
		String latestVersionName = MobileClientSettings.getLastestAppVersion();
		// An empty latest version counts as up to date, so no prompt is shown when the setting is
		// missing.
		return !StringHelper.isEmpty(latestVersionName)
			   && AppVersionHelper.isVersionNameLessThan(sCurrentVersionName, latestVersionName);
	}

	private static boolean isReminderCountWithinMaximum(Context context) {
		int reminderCount = UserAppSharedPref.getUpdateAppReminderCount(context);
		// A negative stored count is treated as out of range rather than as zero reminders.
		return reminderCount >= 0 && reminderCount < MAX_NUMBER_OF_UPDATE_APP_REMINDER;
	}

	private static boolean isTimeToRemindUpdateAppDialog(Context context) {

		long lastReminderTime = UserAppSharedPref.getLastUpdateAppReminderTime(context);

		// A negative stored time means no reminder has been recorded yet, so the first check
		// always passes.
		if (lastReminderTime < 0) {
			return true;
		} else {
			long nextReminderTime = getNextUpdateAppReminderTime(lastReminderTime);
			// Due once the current time reaches the computed reset time; an equal value counts as
			// due.
			return System.currentTimeMillis() >= nextReminderTime;
		}
	}

	/**
	 * new instance creation
	 *
	 * @param isUpdateMandatory
	 * @return UpdateAppDialogFragment object
	 */
	public static UpdateAppDialogFragment newInstance(boolean isUpdateMandatory) {
		UpdateAppDialogFragment updateAppDialogFrag = new UpdateAppDialogFragment();
		Bundle dialogArgs = new Bundle();
		dialogArgs.putBoolean(KEY_IS_UPDATE_MANDATORY, isUpdateMandatory);
		// The same flag is also stored under "ArgumentOverride", which this class does not read.
		dialogArgs.putBoolean("ArgumentOverride", isUpdateMandatory);

		updateAppDialogFrag.setArguments(dialogArgs);

		return updateAppDialogFrag;
	}

	/**
	 * Displays the mandatory update secondary message fragement if the current version matches mandatory are listed.
	 *
	 * @return the boolean whether this screen is visible or not
	 */
	public static boolean shouldShowMandatoryUpdateDialog() {
		boolean isVisible = false;
		String mandatoryUpdateVersions = MobileClientSettings.getMandatoryUpdateVersions();

		if (!StringHelper.isEmpty(mandatoryUpdateVersions)) {
			String[] versions = mandatoryUpdateVersions.split(VERSION_DELIMITER);
			// The current version must match one entry of the comma-separated list; entries are
			// passed as split, without trimming.
			isVisible = AppVersionHelper.checkVersionNamesMatch(sCurrentVersionName, versions);
		}

		return isVisible;
	}

	public static boolean shouldShowUpdateAppDialog(Context context) {
		// The version comparison, the reminder count and the reminder time all have to allow it.
		return isCurrentVersionLessThanLatestAppVersion()
			   && isReminderCountWithinMaximum(context)
			   && isTimeToRemindUpdateAppDialog(context);
	}

	/**
	 * Calls newInstnace to show the mandatory update screen if the current version matches the mandatory list..
	 *
	 * @param activity
	 */
	public static void showMandatoryUpdateDialog(FragmentActivity activity) {
		//show dialog
		newInstance(true).show(activity.getSupportFragmentManager(), TAG);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The mandatory dialog must not be dismissed by back press or an outside touch; the
		// builder also sets this.
		setCancelable(false);
		boolean isUpdateMandatory = getArguments().getBoolean(KEY_IS_UPDATE_MANDATORY);

		// The mandatory variant has no title and no negative button, leaving "Update now" as the
		// only action.
		final String alertTitle = isUpdateMandatory? "" : getString(R.string.update_available);
		final String alertMessage = isUpdateMandatory? getString(R.string.update_mandatory_message) : MobileClientSettings.getUpdateAppMessage();
		final String positiveDialogText = getString(R.string.update_now);
		DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Update App: Launch Play Store with atuserapp package
				final String appPackageName = getActivity().getPackageName();
				// The positive button only opens the Play Store listing for this package; it
				// records nothing.
				AppHelper.startActivityToPlayStore(getActivity(), appPackageName);
			}
		};

		final String negativeDialogText = isUpdateMandatory? "" : getString(R.string.remind_me_later);
		DialogInterface.OnClickListener negativeClickListener = isUpdateMandatory? null : new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		alertDialogBuilder.setTitle(alertTitle);
		alertDialogBuilder.setMessage(alertMessage);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton(positiveDialogText, positiveClickListener);
		alertDialogBuilder.setNegativeButton(negativeDialogText, negativeClickListener);

		return alertDialogBuilder.create();
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// Only optional dialogs use up reminders; mandatory ones are shown without limit.
		if (getArguments() != null && !getArguments().getBoolean(KEY_IS_UPDATE_MANDATORY)) {
			// If update version is not mandatory, record the reminder time and count for this display.
			if (UserAppSharedPref.getUpdateAppReminderCount(ATApp.getApp()) > MAX_NUMBER_OF_UPDATE_APP_REMINDER) {
				// A count above the maximum reports an error and skips the dialog; a count equal
				// to the maximum is still shown and incremented.
				TMGLog.eLogErrorAndCrashInDev("at_data", "Update app count is greater than max.", true);
				return;
			}
			// The time and count are stored before the showing check, so a call that is skipped
			// because a dialog is already up still counts as a reminder.
			UserAppSharedPref.storeLastUpdateAppReminderTime(ATApp.getApp(), System.currentTimeMillis());
			UserAppSharedPref.incrementUpdateAppReminderCountByOne(ATApp.getApp());
		}
		// Shows nothing if a dialog from this manager is already showing; otherwise clears a stale
		// update dialog first, then shows this one.
		if (!isDialogFragmentShowing(manager)) {
			dismissUpdateDialog(manager);
			super.show(manager, tag);
		}
	}
}
