// Stand-in for Salesforce Marketing Cloud's notifications.NotificationManager helpers (not served by any
// registry): the SDK's default channel and builder; the open is not reported anywhere.
package com.salesforce.marketingcloud.notifications;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public final class NotificationManager {
    public static final String DEFAULT_CHANNEL_ID = "com.salesforce.marketingcloud.DEFAULT_CHANNEL";

    private NotificationManager() {}

    public static String createDefaultNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(android.app.NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(DEFAULT_CHANNEL_ID, "Marketing", android.app.NotificationManager.IMPORTANCE_DEFAULT));
        }
        return DEFAULT_CHANNEL_ID;
    }

    public static NotificationCompat.Builder getDefaultNotificationBuilder(Context context, NotificationMessage message,
                                                                           String channelId, int smallIcon) {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(message.title())
                .setContentText(message.alert())
                .setAutoCancel(true);
    }

    public static PendingIntent redirectIntentForAnalytics(Context context, PendingIntent intent,
                                                           NotificationMessage message, boolean autoCancel) {
        // Returns the intent as given, where the SDK returns one that records the open before it
        // launches the intent.
        return intent;
    }
}
