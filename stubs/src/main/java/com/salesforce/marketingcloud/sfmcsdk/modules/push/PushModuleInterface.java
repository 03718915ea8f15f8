// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served by any registry):
// the push module: its identity, device registration and push switch.
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;

import java.util.UUID;

public final class PushModuleInterface {
    public static final class RegistrationManager {
        private final String deviceId = UUID.randomUUID().toString();

        public String getDeviceId() {
            return deviceId;
        }
    }

    public static final class PushMessageManager {
        private boolean enabled;

        public void enablePush() { enabled = true; }
        public void disablePush() { enabled = false; }
        public boolean isPushEnabled() { return enabled; }
    }

    private final SFMCSdk.Identity identity;
    private final RegistrationManager registrationManager = new RegistrationManager();
    private final PushMessageManager pushMessageManager = new PushMessageManager();

    public PushModuleInterface(SFMCSdk.Identity identity) {
        this.identity = identity;
    }

    public SFMCSdk.Identity getModuleIdentity() {
        return identity;
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }
}
