// Stand-in for Salesforce Marketing Cloud's NotificationMessage (not served by any registry): the pushed
// message as the SDK reads it from the FCM data ("_m" id, "title", "alert", "_mediaUrl", "_od" link).
package com.salesforce.marketingcloud.notifications;

import java.util.HashMap;
import java.util.Map;

public final class NotificationMessage {
    private final Map<String, String> data;

    public NotificationMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public String id() { return data.containsKey("_m") ? data.get("_m") : String.valueOf(data.hashCode()); }
    public String title() { return data.get("title"); }
    public String alert() { return data.get("alert"); }
    public String mediaUrl() { return data.get("_mediaUrl"); }
    public String url() { return data.get("_od"); }
    public Map<String, String> payload() { return data; }
}
