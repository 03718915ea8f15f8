// Stand-in for Salesforce Marketing Cloud's SFMCSdk entry point (not served by any registry): configure
// makes the push module (MarketingCloudSdk stand-in) ready at once; the profile id becomes its contact key.
package com.salesforce.marketingcloud.sfmcsdk;

import android.content.Context;

import com.salesforce.marketingcloud.InitializationStatus;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;

public final class SFMCSdk {
    public interface InitializationListener { void onStatus(InitializationStatus status); }
    public interface SFMCSdkReadyListener { void ready(SFMCSdk sdk); }
    public interface PushModuleReadyListener { void ready(PushModuleInterface module); }

    private static final SFMCSdk sdk = new SFMCSdk();

    private SFMCSdk() {}

    /**
     * The real SDK initializes in the background and can report failure; this stub always reports
     * SUCCESS at once, on the caller's thread.
     */
    public static void configure(Context context, SFMCSdkModuleConfig config, InitializationListener listener) {
        MarketingCloudSdk.init(config.pushModuleConfig);
        listener.onStatus(new InitializationStatus(InitializationStatus.Status.SUCCESS));
    }

    public static void requestSdk(SFMCSdkReadyListener listener) {
        MarketingCloudSdk.requestSdk(push -> listener.ready(sdk));
    }

    public void mp(PushModuleReadyListener listener) {
        MarketingCloudSdk.requestSdk(listener::ready);
    }

    public Identity getIdentity() {
        return new Identity();
    }

    public static final class Identity {
        public void setProfileId(String profileId) {
            MarketingCloudSdk.requestSdk(push -> push.getRegistrationManager().setContactKey(profileId));
        }
    }
}
