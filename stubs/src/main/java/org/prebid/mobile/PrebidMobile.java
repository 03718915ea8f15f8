// Stand-in for Prebid Mobile (org.prebid.mobile, not served by any registry):
// the server account and host the auctions go to.
package org.prebid.mobile;

import android.content.Context;

import org.prebid.mobile.api.data.InitializationStatus;
import org.prebid.mobile.rendering.listeners.SdkInitializationListener;

public final class PrebidMobile {
    public enum LogLevel { DEBUG, INFO, WARN, ERROR }

    static volatile String accountId = "";
    static volatile Host host;
    static volatile boolean pbsDebug;

    private PrebidMobile() {}

    public static void setLogLevel(LogLevel level) {}

    public static void setPbsDebug(boolean debug) { pbsDebug = debug; }

    public static void setPrebidServerAccountId(String id) { accountId = id; }

    public static String getPrebidServerAccountId() { return accountId; }

    public static void setPrebidServerHost(Host serverHost) { host = serverHost; }

    public static Host getPrebidServerHost() { return host; }

    public static void checkGoogleMobileAdsCompatibility(String version) {}

    /**
     * Prebid Mobile checks the server's status endpoint; this stub only tests whether a host is
     * set.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        if (listener != null) listener.onInitializationComplete(host != null ? InitializationStatus.SUCCEEDED : InitializationStatus.FAILED);
    }
}
