// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served by any registry):
// configure succeeds at once and keeps one SDK in memory; requests made before configure wait for it.
// Nothing is registered with any server.
package com.salesforce.marketingcloud.sfmcsdk;

import android.content.Context;

import com.salesforce.marketingcloud.InitializationStatus;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;

import java.util.ArrayList;
import java.util.List;

public final class SFMCSdk {
    public interface InitializationListener { void onInitialized(InitializationStatus status); }
    public interface SFMCSdkReadyListener { void ready(SFMCSdk sdk); }
    public interface PushModuleReadyListener { void ready(PushModuleInterface module); }

    /** The SDK's identity: the contact key (profile id) it registers under. */
    public static final class Identity {
        private String profileId;

        public void setProfileId(String profileId) {
            this.profileId = profileId;
        }

        public String getProfileId() {
            return profileId;
        }
    }

    private static SFMCSdk instance;
    private static final List<SFMCSdkReadyListener> waiting = new ArrayList<>();

    public final SFMCSdkModuleConfig config;
    private final Identity identity = new Identity();
    private final PushModuleInterface push = new PushModuleInterface(identity);

    private SFMCSdk(SFMCSdkModuleConfig config) {
        this.config = config;
    }

    public static void configure(Context context, SFMCSdkModuleConfig config, InitializationListener listener) {
        List<SFMCSdkReadyListener> pending;
        synchronized (SFMCSdk.class) {
            instance = new SFMCSdk(config);
            pending = new ArrayList<>(waiting);
            waiting.clear();
        }
        listener.onInitialized(new InitializationStatus(InitializationStatus.Status.SUCCESS));
        for (SFMCSdkReadyListener l : pending) l.ready(instance);
    }

    public static void requestSdk(SFMCSdkReadyListener listener) {
        SFMCSdk sdk;
        synchronized (SFMCSdk.class) {
            sdk = instance;
            if (sdk == null) waiting.add(listener);
        }
        if (sdk != null) listener.ready(sdk);
    }

    public void mp(PushModuleReadyListener listener) {
        listener.ready(push);
    }

    public Identity getIdentity() {
        return identity;
    }
}
