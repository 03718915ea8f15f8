/*
 * Manages one local-notification alarm and the user's consent to it, both kept in the
 * "ATLocalNotification" preferences. idleTimeInDays holds the consent state: absent (-1) means
 * never asked, 0 means declined, and a positive value means accepted. The consent dialog appears
 * only after enough searches and while the remote setting allows notifications. Scheduling first
 * cancels the pending alarm and any posted notification, then sets a wake-up alarm that broadcasts
 * to AlarmReceiver and records its time.
 */
package ca.zalbezo.userapp.legacy.ui.helper;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.shared_pref.SharedPrefHelper;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.AlarmReceiver;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsConst;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsHelper;
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref;
import ca.zalbezo.userapp.model.MobileClientSettings;
import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.constants.UserAppConstants;

import java.util.Calendar;

public class LocalNotificationHelper {

    /**
     * Searches needed before the consent dialog may be offered.
     */
    private static final int MIN_SEARCH_COUNT = 3;

    /**
     * Each call builds the same explicit intent with the same request code, so the PendingIntent
     * matches the one used when the alarm was set; cancel depends on this.
     */
    private static PendingIntent createAlarmIntent(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 500, intent, AndroidUtils.getPendingIntentFlag());
    }

    /**
     * Clears the pending alarm, removes the posted notification with the same id, and resets the
     * stored next time to 0.
     */
    public static void cancelLocalNotificationAlarm(Context context) {
        AlarmManager alarmManager = (android.app.AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmIntent = createAlarmIntent(context);
        alarmManager.cancel(alarmIntent);
        NotificationManager notificationManager = (android.app.NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(500);

        if (ATLog.DEBUG_D_ON) {
            ATLog.d("util", "Cancel Local Notification Alarm Set");
        }
        SharedPrefHelper.storePreference(context, "ATLocalNotification", "nextLocalNotificationTime", 0L);
    }

    private static void onConsentAccepted(DialogInterface dialog, int id) {
        // Accepting stores the first entry of NOTIFICATION_DAYS_LIST as the idle days, which later
        // lets setUpLocalNotificationAlarm schedule.
        SharedPrefHelper.storePreference(ATApp.getApp(), "ATLocalNotification", "idleTimeInDays", UserAppConstants.NOTIFICATION_DAYS_LIST[0]);
        FirebaseAnalyticsHelper.trackEvent(FirebaseAnalyticsConst.ScreenName.push_notiifcation.name(), FirebaseAnalyticsConst.EventMethod.local_notification_provide_consent.name(), FirebaseAnalyticsConst.EventAction.enable.name());
    }

    private static void onConsentDeclined(DialogInterface dialog, int id) {
        //opt out represent as 0
        SharedPrefHelper.storePreference(ATApp.getApp(), "ATLocalNotification", "idleTimeInDays", 0);
        FirebaseAnalyticsHelper.trackEvent(FirebaseAnalyticsConst.ScreenName.push_notiifcation.name(), FirebaseAnalyticsConst.EventMethod.local_notification_provide_consent.name(), FirebaseAnalyticsConst.EventAction.disable.name());
    }

    private static boolean shouldShowConsentDialog() {
        // All three must hold: never asked, at least MIN_SEARCH_COUNT searches, and notifications
        // enabled remotely.
        return SharedPrefHelper.getPreferenceInt(ATApp.getApp(), "ATLocalNotification", "idleTimeInDays", -1) == -1
                && UserAppSharedPref.getSearchCount(ATApp.getApp()) >= MIN_SEARCH_COUNT
                && MobileClientSettings.isLocalNotificationEnabledWithGTMChecking();
    }

    public static void setUpAlarm(Context context, long nextLocalNotificationTime) {
        // With the remote setting off, nothing is scheduled and any existing alarm is left in
        // place.
        if (MobileClientSettings.isLocalNotificationEnabledWithGTMChecking()) {
            AlarmManager alarmManager = (android.app.AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent alarmIntent = LocalNotificationHelper.createAlarmIntent(context);
            // Cancel before set keeps at most one pending alarm. RTC_WAKEUP takes wall-clock
            // millis and wakes the device.
            alarmManager.cancel(alarmIntent);
            alarmManager.set(AlarmManager.RTC_WAKEUP, nextLocalNotificationTime, alarmIntent);
        }
    }

    /**
     * Always cancels first, so an interval of 0, or a user who declined or was never asked, leaves
     * no alarm.
     */
    public static void setUpLocalNotificationAlarm(Context context, int nextNotificationInterval, int idleTimeInDays) {
        // Cancel currently set alarm
        cancelLocalNotificationAlarm(context);

        // Set new alarm if next notification interval is more than 0
        if (SharedPrefHelper.getPreferenceInt(ATApp.getApp(), "ATLocalNotification", "idleTimeInDays", -1) > 0
                && nextNotificationInterval > 0
                && MobileClientSettings.isLocalNotificationEnabledWithGTMChecking()) {
            Calendar calendar = Calendar.getInstance();
            // Minutes ahead are the interval times the configured notification time; interval 3
            // with a factor of 10 fires 30 minutes from now.
            calendar.add(Calendar.MINUTE, nextNotificationInterval * Config.INSTANCE.getNotificationTime());
            // Written only when scheduling. The check above reads the value stored before this
            // write, so passing 0 here blocks later scheduling.
            SharedPrefHelper.storePreference(context, "ATLocalNotification", "idleTimeInDays", idleTimeInDays);
            SharedPrefHelper.storePreference(context, "ATLocalNotification", "nextLocalNotificationTime", calendar.getTimeInMillis());

            // The same absolute time is stored and used for the alarm, so the preference shows
            // when it fires.
            setUpAlarm(context, calendar.getTimeInMillis());

            if (ATLog.DEBUG_D_ON) {
                ATLog.d("util", "Local Notification Alarm Set - Idle in days:" + idleTimeInDays);
            }
            if (ATLog.DEBUG_D_ON) {
                ATLog.d("util", "Local Notification Alarm Set - Next in days:" + nextNotificationInterval);
            }
            if (ATLog.DEBUG_D_ON) {
                ATLog.d("util", "Local Notification Alarm Set - Calendar:" + calendar.getTime().toString());
            }
        }
    }

    /**
     * Does nothing while the given dialog is showing or when consent should not be asked. The
     * buttons only record the answer and do not schedule an alarm.
     */
    public static void showLocalNotificationDialog(Context context, AlertDialog onlineDialog) {

        //if dialog is showing, return directly
        if(onlineDialog != null && onlineDialog.isShowing()){
            return;
        }

        //if the consent dialog should not be shown, return directly
        if(!shouldShowConsentDialog()){
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Add the message and buttons
        builder.setMessage(R.string.local_notification_dialog_message).setTitle(R.string.local_notification_dialog_title);
        builder.setPositiveButton(R.string.yes, (dialog, id) -> onConsentAccepted(dialog, id));
        builder.setNegativeButton(ca.zalbezo.utils.android.R.string.no, (dialog, id) -> onConsentDeclined(dialog, id));

        // Create the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
