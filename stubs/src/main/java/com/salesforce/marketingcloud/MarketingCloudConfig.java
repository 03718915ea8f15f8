// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served by any registry):
// the push module's settings, kept as given.
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

public final class MarketingCloudConfig {
    public final String applicationId, accessToken, senderId, serverUrl, mid;
    public final boolean analyticsEnabled, delayRegistrationUntilContactKeyIsSet;
    public final NotificationCustomizationOptions notificationCustomizationOptions;

    private MarketingCloudConfig(Builder b) {
        applicationId = b.applicationId; accessToken = b.accessToken; senderId = b.senderId;
        serverUrl = b.serverUrl; mid = b.mid; analyticsEnabled = b.analyticsEnabled;
        delayRegistrationUntilContactKeyIsSet = b.delay; notificationCustomizationOptions = b.options;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String applicationId, accessToken, senderId, serverUrl, mid;
        private boolean analyticsEnabled, delay;
        private NotificationCustomizationOptions options;

        public Builder setApplicationId(String v) { applicationId = v; return this; }
        public Builder setAccessToken(String v) { accessToken = v; return this; }
        public Builder setSenderId(String v) { senderId = v; return this; }
        public Builder setMarketingCloudServerUrl(String v) { serverUrl = v; return this; }
        public Builder setMid(String v) { mid = v; return this; }
        public Builder setAnalyticsEnabled(boolean v) { analyticsEnabled = v; return this; }
        public Builder setDelayRegistrationUntilContactKeyIsSet(boolean v) { delay = v; return this; }
        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions v) { options = v; return this; }

        public MarketingCloudConfig build(Context context) {
            return new MarketingCloudConfig(this);
        }
    }
}
