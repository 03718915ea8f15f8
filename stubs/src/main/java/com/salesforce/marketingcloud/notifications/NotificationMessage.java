// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served by any registry):
// a received push message: its payload and media url.
package com.salesforce.marketingcloud.notifications;

import java.util.Map;

public final class NotificationMessage {
    private final Map<String, String> payload;
    private final String mediaUrl;

    public NotificationMessage(Map<String, String> payload, String mediaUrl) {
        this.payload = payload;
        this.mediaUrl = mediaUrl;
    }

    public Map<String, String> payload() {
        return payload;
    }

    public String mediaUrl() {
        return mediaUrl;
    }
}
