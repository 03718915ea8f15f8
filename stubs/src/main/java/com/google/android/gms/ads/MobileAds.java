// Stand-in for Google Mobile Ads / Ad Manager (com.google.android.gms.ads, not served by any registry):
// there is no ad server: every load gives a plain placeholder ad of the asked size, unless a test has
// called failLoadsWith, which makes loads fail with that error code.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    /** The colour of the placeholder ads. */
    public static final int PLACEHOLDER_COLOR = Color.rgb(0xB0, 0xBE, 0xC5);
    private static volatile Integer loadErrorCode;

    private MobileAds() {}

    /**
     * Does nothing here; the real SDK starts its mediation adapters.
     */
    public static void initialize(Context context) {}

    /**
     * A fixed version here; the real SDK reports its own build's version.
     */
    public static VersionInfo getVersion() { return new VersionInfo(23, 0, 0); }

    /** Test hook: loads fail with this code from now on (null: loads succeed again). */
    public static void failLoadsWith(Integer errorCode) { loadErrorCode = errorCode; }

    /** The error the next load ends with, or null when it gives an ad. */
    public static LoadAdError nextLoadError() {
        Integer code = loadErrorCode;
        return code == null ? null : new LoadAdError(code, "Load failed (stand-in)", "com.google.android.gms.ads");
    }

    /** Callbacks come on the main thread after the call returns, as the SDK's do. */
    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
