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
import ca.zalbezo.userapp.modules.build_config.ConfigProvider;
import ca.zalbezo.userapp.notifications.NotificationChannelType;
import ca.zalbezo.userapp.notifications.NotificationUtils;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.constants.UserAppConstants;

/**
 * Fires when the local reminder alarm set by LocalNotificationHelper goes off: shows the reminder,
 * which opens the app through its launcher activity, and sets the alarm for the next day count of
 * UserAppConstants.NOTIFICATION_DAYS_LIST.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int idleDays = SharedPrefHelper.getPreferenceInt(context, UserAppConstants.PREF_LOCAL_NOTIFICATION, "idleTimeInDays", -1);
        if (idleDays <= 0) {
            return;
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        open.putExtra(UserAppConstants.EXTRA_LOCAL_NOTIFICATION, ConfigProvider.NOTIFICATION_LOCAL_ID);
        open.putExtra(UserAppConstants.EXTRA_LOCAL_NOTIFICATION_DAYS, idleDays);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent content = PendingIntent.getActivity(context, ConfigProvider.NOTIFICATION_LOCAL_ID, open, AndroidUtils.getPendingIntentFlag());

        NotificationUtils.createNotificationChannel(context, NotificationChannelType.Generic);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannelType.Generic.getChannelId())
                .setSmallIcon(ca.zalbezo.utils.android.R.drawable.at_logo)
                .setContentTitle(context.getString(R.string.local_notification_title))
                .setContentText(context.getString(R.string.local_notification_message))
                .setContentIntent(content)
                .setAutoCancel(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(ConfigProvider.NOTIFICATION_LOCAL_ID, builder.build());

        int[] days = UserAppConstants.NOTIFICATION_DAYS_LIST;
        for (int i = 0; i < days.length - 1; i++) {
            if (days[i] == idleDays) {
                LocalNotificationHelper.setUpLocalNotificationAlarm(context, days[i + 1] - idleDays, days[i + 1]);
                return;
            }
        }
    }
}
