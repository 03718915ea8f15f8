/*
 * Runs each time the reminder alarm goes off. It reads the stored idle time, arms the alarm for
 * the following step of NOTIFICATION_DAYS_LIST, then posts a reminder whose tap relaunches the app
 * with that step attached.
 */
package ca.zalbezo.userapp.legacy;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import ca.zalbezo.shared_pref.SharedPrefHelper;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.helper.LocalNotificationHelper;
import ca.zalbezo.userapp.notifications.NotificationChannelType;
import ca.zalbezo.userapp.notifications.NotificationUtils;
import ca.zalbezo.utils.constants.UserAppConstants;

/**
 * Fires the local reminder that LocalNotificationHelper schedules: schedules the next one at the
 * next idle time of NOTIFICATION_DAYS_LIST (2, 7, 16, 30 days; after the last there is none), then
 * shows this one (id 500, the id the helper cancels) opening the app.
 */
public class AlarmReceiver extends BroadcastReceiver {
    private static final int NOTIFICATION_ID = 500;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Generic channel is created first, because from Android 8 a notification posted to a
        // channel that does not exist is not shown.
        NotificationUtils.createNotificationChannel(context, NotificationChannelType.Generic);
        int idleTimeInDays = SharedPrefHelper.getPreferenceInt(context, UserAppConstants.PREF_LOCAL_NOTIFICATION,
                UserAppConstants.KEY_IDLE_TIME_IN_DAYS, UserAppConstants.DEFAULT_IDLE_TIME_IN_DAYS);
        // The next one is set first: setting it cancels notification 500, the one shown below.
        int[] days = UserAppConstants.NOTIFICATION_DAYS_LIST;
        // The loop stops one short of the end, so the last entry has no successor and nothing is
        // rescheduled; an idle time missing from the list also schedules nothing. With 2, 7, 16,
        // 30 and idle time 7, index 1 matches and the call gets 16 − 7 = 9 and 16.
        for (int i = 0; i < days.length - 1; i++) {
            if (days[i] == idleTimeInDays) {
                LocalNotificationHelper.setUpLocalNotificationAlarm(context, days[i + 1] - idleTimeInDays, days[i + 1]);
                break;
            }
        }
        // The start (StartupAnalyticsTracker) reads these to track the reminder's open.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .putExtra(UserAppConstants.EXTRA_LOCAL_NOTIFICATION, NOTIFICATION_ID)
                .putExtra(UserAppConstants.EXTRA_LOCAL_NOTIFICATION_DAYS, idleTimeInDays);
        // Request code 500 with FLAG_UPDATE_CURRENT makes a repeat firing refresh the extras of
        // the same pending intent. From Android 12 one of the mutability flags is required.
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel clears the reminder once tapped, and posting under the same id replaces any
        // earlier reminder still shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannelType.Generic.getChannelId())
                .setSmallIcon(R.drawable.notification_small)
                .setContentTitle(context.getString(R.string.local_notification_title))
                .setContentText(context.getString(R.string.local_notification_message))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
    }
}
