// Stand-in for Google Analytics for Android (com.google.android.gms.analytics, not served by any registry):
// hands out trackers that carry a client id ("&cid") kept in the app's preferences; sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics(context);
        return instance;
    }

    /** The tracker's configuration resource is not read: the stand-in keeps no settings. */
    public Tracker newTracker(int configResId) {
        SharedPreferences prefs = context.getSharedPreferences("gaClientId", Context.MODE_PRIVATE);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString();
            prefs.edit().putString("cid", cid).apply();
        }
        Tracker tracker = new Tracker();
        tracker.set("&cid", cid);
        return tracker;
    }
}
