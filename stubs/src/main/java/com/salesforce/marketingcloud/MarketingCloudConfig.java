// Stand-in for Salesforce Marketing Cloud's push config (com.salesforce.marketingcloud, not served by any
// registry): holds the settings the app gives; the stand-in reads only the notification customization.
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

public final class MarketingCloudConfig {
    final Context context;
    final NotificationCustomizationOptions notificationOptions;

    private MarketingCloudConfig(Context context, Builder b) {
        this.context = context.getApplicationContext();
        this.notificationOptions = b.notificationOptions;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private NotificationCustomizationOptions notificationOptions;

        /**
         * These setters drop their argument, unlike the Marketing Cloud SDK, whose built config
         * keeps each value set here.
         */
        public Builder setApplicationId(String id) { return this; }
        public Builder setAccessToken(String token) { return this; }
        public Builder setSenderId(String id) { return this; }
        public Builder setMarketingCloudServerUrl(String url) { return this; }
        public Builder setMid(String mid) { return this; }
        public Builder setAnalyticsEnabled(boolean enabled) { return this; }

        public Builder setDelayRegistrationUntilContactKeyIsSet(boolean delay) { return this; }

        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions options) {
            notificationOptions = options;
            return this;
        }

        public MarketingCloudConfig build(Context context) {
            return new MarketingCloudConfig(context, this);
        }
    }
}
