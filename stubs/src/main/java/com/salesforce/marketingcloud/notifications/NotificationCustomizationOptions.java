// Stand-in for Salesforce Marketing Cloud's NotificationCustomizationOptions (not served by any registry).
package com.salesforce.marketingcloud.notifications;

import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class NotificationCustomizationOptions {
    public interface NotificationBuilder {
        NotificationCompat.Builder setupNotificationBuilder(Context context, NotificationMessage message);
    }

    private final NotificationBuilder builder;

    private NotificationCustomizationOptions(NotificationBuilder builder) {
        this.builder = builder;
    }

    public static NotificationCustomizationOptions create(NotificationBuilder builder) {
        return new NotificationCustomizationOptions(builder);
    }

    public NotificationBuilder getNotificationBuilder() {
        return builder;
    }
}
