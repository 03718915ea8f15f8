// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served by any registry):
// the SDK's default channel and notification builder; the analytics redirect hands back the app's intent.
package com.salesforce.marketingcloud.notifications;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class NotificationManager {
    public static final String DEFAULT_CHANNEL_ID = "com.salesforce.marketingcloud.DEFAULT_CHANNEL";

    private NotificationManager() {
    }

    public static String createDefaultNotificationChannel(Context context) {
        android.app.NotificationManager manager = context.getSystemService(android.app.NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL_ID, "Marketing",
                android.app.NotificationManager.IMPORTANCE_DEFAULT));
        return DEFAULT_CHANNEL_ID;
    }

    public static NotificationCompat.Builder getDefaultNotificationBuilder(Context context, NotificationMessage message,
                                                                           String channelId, int smallIconResId) {
        return new NotificationCompat.Builder(context, channelId).setSmallIcon(smallIconResId).setAutoCancel(true);
    }

    public static PendingIntent redirectIntentForAnalytics(Context context, PendingIntent intent,
                                                           NotificationMessage message, boolean autoCancel) {
        return intent;
    }
}
