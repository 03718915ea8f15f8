/*
 * Records each logEvent call as a Bundle in a static list instead of sending it.
 */
package ca.zalbezo.testing;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Keeps the events the app logs to Firebase Analytics, for tests to read (the tree has no Firebase app id: nothing is sent). */
@Implements(value = FirebaseAnalytics.class, isInAndroidSdk = false)
public class ShadowFirebaseAnalytics {
    public static final List<Bundle> events = new ArrayList<>();

    @Implementation
    protected void logEvent(String name, Bundle params) {
        // Copied so that later changes to the caller's bundle leave the record as it was logged;
        // null params become an empty bundle.
        Bundle event = new Bundle(params == null ? new Bundle() : params);
        // Stored under the key event, replacing any parameter of that name.
        event.putString("event", name);
        events.add(event);
    }
}
