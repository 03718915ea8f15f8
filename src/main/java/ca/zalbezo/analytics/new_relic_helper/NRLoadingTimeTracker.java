/*
 * Times loading events with one Stopwatch per integer key, kept in a SparseArray. start creates
 * and starts a stopwatch for a key. end stops it, logs it, records a LoadingTime event with its
 * duration and source when submission is on, and then drops it. abort drops it without recording
 * anything. The key-handling methods are synchronized on the instance; setSubmitEnabled is not.
 */
package ca.zalbezo.analytics.new_relic_helper;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import ca.zalbezo.analytics.ATAnalytics;
import ca.zalbezo.analytics.Stopwatch;
import ca.zalbezo.monitoring.Monitoring;
import ca.zalbezo.utils.ATLog;

import java.util.HashMap;
import java.util.Map;

/**
 * New Relic implementation for loading time tracking.
 *
 */
public class NRLoadingTimeTracker implements ATAnalytics.ILoadingTimeTracker {

    // --- Instance variables ---
    private final SparseArray<Stopwatch> stopwatches = new SparseArray<>();
    private boolean submitEnabled = true; //enables/disables submitting events; on by default


    // --- Public operations ---

    @Override
    public synchronized void abort(int eventHashCode){
        stopwatches.remove(eventHashCode);
    }

    @Override
    public synchronized void end(@NonNull Event event, int eventHashCode) {
        Stopwatch sw = stopwatches.get(eventHashCode);
        // An end with no running stopwatch for the key, such as a second end or one after abort,
        // returns without recording.
        if(sw == null) {
            return;
        }

        sw.stop();

        Map<String, Object> attributes = new HashMap<>(2);
        attributes.put(Attribute.duration.name(), sw.getElapsedTime());
        attributes.put(Attribute.source.name(), sw.getSource());

        ATLog.v(NRLoadingTimeTracker.class.getSimpleName(), "end: LoadingTime " + event.name() + ":" + sw.getElapsedTime());
        if (submitEnabled) {
            Monitoring.recordLegacyEvent("LoadingTime", event.name(), attributes);
        }

        // Removed even when submission is off, so the same key can be started afresh.
        stopwatches.remove(eventHashCode);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        ATLog.v(NRLoadingTimeTracker.class.getSimpleName(), "submitEnabled = " + (enabled? "true": "false"));
        submitEnabled = enabled;
    }

    @Override
    public synchronized void start(@NonNull Event event, int objectHashCode) {
        Stopwatch sw = stopwatches.get(objectHashCode);
        // A repeated start for a key that is still running is ignored, so timing runs from the
        // first start.
        if(sw != null) {
            return;
        }

        // Takes the file name of a frame a fixed depth up the current stack, so the result shifts
        // if calls are added between the caller and this method.
        String source = Thread.currentThread().getStackTrace()[3].getFileName();

        sw = new Stopwatch(event.name() + "@" + objectHashCode);
        sw.setSource(source);
        stopwatches.put(objectHashCode, sw);

        sw.start();

        ATLog.v(NRLoadingTimeTracker.class.getSimpleName(), "start: LoadingTime " + event.name() + " from " + source);
    }
}
