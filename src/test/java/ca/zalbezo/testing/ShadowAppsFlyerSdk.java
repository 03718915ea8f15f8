/*
 * Shadows the AppsFlyer SDK class: init records its key and listener in static fields, logEvent
 * records event names, and start and uninstall-token updates do nothing.
 */
package ca.zalbezo.testing;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Map;

/**
 * The AppsFlyer SDK under the JVM: its init names optional companion libraries (licence verification,
 * store referrers) that ART loads lazily but the JVM cannot load, and its start would call AppsFlyer's
 * servers. Under Robolectric it keeps the app's key, listener and logged event names, and sends nothing.
 */
@Implements(className = "com.appsflyer.internal.AFb1vSDK", isInAndroidSdk = false)
public class ShadowAppsFlyerSdk {
    /**
     * Robolectric fills this with the instance being shadowed, which init hands back as the SDK's
     * own result.
     */
    @RealObject
    private Object realSdk;
    /**
     * Static, so these values outlive a single test, and each later init overwrites them.
     */
    public static String devKey;
    public static AppsFlyerConversionListener listener;
    public static final java.util.List<String> events = new java.util.ArrayList<>();

    @Implementation
    protected AppsFlyerLib init(String key, AppsFlyerConversionListener conversionListener, Context context) {
        devKey = key;
        listener = conversionListener;
        // The cast holds only if the shadowed class is an AppsFlyerLib.
        return (AppsFlyerLib) realSdk;
    }

    @Implementation
    protected void start(Context context) {
    }

    @Implementation
    protected void logEvent(Context context, String eventName, Map<String, Object> values) {
        // Only the name is kept and the values map is dropped, so tests can check which events
        // fired but not their details.
        events.add(eventName);
    }

    @Implementation
    protected void updateServerUninstallToken(Context context, String token) {
    }
}
