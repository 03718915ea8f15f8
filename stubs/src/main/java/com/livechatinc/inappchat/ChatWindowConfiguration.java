// Stand-in for LiveChat's ChatWindowConfiguration (com.livechatinc.inappchat, not served by any registry).
package com.livechatinc.inappchat;

import java.util.Map;

public class ChatWindowConfiguration {
    public final String licenceNumber, groupId, visitorName, visitorEmail;
    public final Map<String, String> customParams;

    public ChatWindowConfiguration(String licenceNumber, String groupId, String visitorName, String visitorEmail,
                                   Map<String, String> customParams) {
        this.licenceNumber = licenceNumber;
        this.groupId = groupId;
        this.visitorName = visitorName;
        this.visitorEmail = visitorEmail;
        this.customParams = customParams;
    }
}
