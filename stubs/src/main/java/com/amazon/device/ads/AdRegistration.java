// Stand-in for Amazon Publisher Services (com.amazon.device.ads, not served by any registry):
// keeps the app key and settings; there is no bid server.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
    private static String appKey;
    private static MRAIDPolicy mraidPolicy;

    private AdRegistration() {}

    public static void getInstance(String key, Context context) { appKey = key; }

    /**
     * Ignored in this stub; in the real SDK this turns on its logging.
     */
    public static void enableLogging(boolean enable) {}

    public static void enableTesting(boolean enable) {}

    public static void useGeoLocation(boolean enable) {}

    public static void setMRAIDPolicy(MRAIDPolicy policy) { mraidPolicy = policy; }

    public static void setMRAIDSupportedVersions(String[] versions) {}
}
