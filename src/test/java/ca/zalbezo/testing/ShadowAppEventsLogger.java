/*
 * A Robolectric shadow that replaces AppEventsLogger's activateApp with a method that does
 * nothing, so app startup can call it.
 */
package ca.zalbezo.testing;

import android.app.Application;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Facebook app events under Robolectric: no Facebook app exists here (its SDK is started by the
 * provider of its own manifest, with an app id this tree does not hold), so activating app events
 * sends nothing.
 */
@Implements(className = "com.facebook.appevents.AppEventsLogger", isInAndroidSdk = false)
public class ShadowAppEventsLogger {
    /**
     * The Application passed in is ignored.
     */
    @Implementation
    protected static void activateApp(Application application) {
    }
}
