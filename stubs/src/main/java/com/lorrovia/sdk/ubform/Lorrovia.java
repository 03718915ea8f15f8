// Stand-in for the Lorrovia in-app feedback SDK (com.lorrovia.sdk, not served by any registry):
// no feedback server: a loaded form is a local screen with a rating and a comment whose Send hands
// them back through the form callback; events are kept (no campaign is set up, so none shows a form).
package com.lorrovia.sdk.ubform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Lorrovia {
    private static String appId;
    private static FragmentManager fragmentManager;
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private Lorrovia() {}

    public static void initialize(Context context, String id, Object httpClient, LorroviaReadyCallback callback) {
        appId = id;
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onLorroviaInitialized);
    }

    public static void loadFeedbackForm(String formId, Object screenshot, Object theme, LorroviaFormCallback callback) {
        if (callback == null) return;
        if (formId == null || formId.isEmpty()) callback.formLoadFail();
        else callback.formLoadSuccess(FeedbackFormFragment.newInstance(formId, callback));
    }

    public static void updateFragmentManager(FragmentManager manager) { fragmentManager = manager; }

    public static void sendEvent(Context context, String event) { events.add(event); }

    /** The events sent so far, oldest first. */
    public static List<String> getSentEvents() { return new ArrayList<>(events); }
}
