/*
 * Times loading phases with one stopwatch per caller-supplied integer key and reports each
 * finished one to New Relic as a LoadingTime custom event. start creates and starts a stopwatch
 * for a key, end stops it, submits its duration and source, and drops it, and abort drops it
 * without reporting. start, end and abort synchronize on the instance around the shared
 * SparseArray.
 */
package ca.zalbezo.analytics.NewRelicHelper;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import ca.zalbezo.analytics.ATAnalytics;
import ca.zalbezo.analytics.Stopwatch;
import ca.zalbezo.utils.ATLog;

import com.newrelic.agent.android.NewRelic;

import java.util.HashMap;
import java.util.Map;

public class NRLoadingTimeTracker implements ATAnalytics.ILoadingTimeTracker
{
    /**
     * Running stopwatches keyed by the hashCode passed to start; an entry exists only between
     * start and end or abort.
     */
    private final SparseArray<Stopwatch> stopwatches;
    private boolean submitEnabled;

    public NRLoadingTimeTracker()
    {
        stopwatches = new SparseArray<>();
        submitEnabled = true;
    }

    @Override
    public synchronized void abort(int hashCode)
    {
        stopwatches.remove(hashCode);
    }

    @Override
    public synchronized void end(@NonNull Event event, int hashCode)
    {
        Stopwatch stopwatch = stopwatches.get(hashCode);
        // end without a matching start, or after abort, does nothing.
        if (stopwatch == null) { return; }

        stopwatch.stop();

        Map<String, Object> eventAttributes = new HashMap<>(2);
        eventAttributes.put(Attribute.duration.name(), stopwatch.getElapsedTime());
        eventAttributes.put(Attribute.source.name(), stopwatch.getSource());

        ATLog.v(NRLoadingTimeTracker.class.getSimpleName(), "end: LoadingTime " + event.name() + ":" + stopwatch.getElapsedTime());

        if (submitEnabled)
        {
            if (!NewRelic.recordCustomEvent("LoadingTime", event.name(), eventAttributes))
            {
                ATLog.e(NRLoadingTimeTracker.class.getSimpleName(), "end: failed to submit event: " + event.name());
            }
        }

        // Removal comes after submission, so a later start with the same key begins a fresh
        // timing.
        stopwatches.remove(hashCode);
    }

    @Override
    public void setSubmitEnabled(boolean enabled)
    {
        ATLog.v(NRLoadingTimeTracker.class.getSimpleName(), "submitEnabled = " + (enabled ? "true" : "false"));

        submitEnabled = enabled;
    }

    @Override
    public synchronized void start(@NonNull Event event, int hashCode)
    {
        Stopwatch stopwatch = stopwatches.get(hashCode);
        // A second start for a key that is still running is ignored, so the first start time is
        // kept.
        if (stopwatch != null) { return; }

        // Takes the file name at stack index 3 as the event source; the index assumes a fixed call
        // depth, so wrapping this call in another method changes which file is reported.
        String source = Thread.currentThread().getStackTrace()[3].getFileName();
        stopwatch = new Stopwatch(event.name() + "@" + hashCode);
        stopwatch.setSource(source);
        stopwatches.put(hashCode, stopwatch);
        stopwatch.start();

        ATLog.v(NRLoadingTimeTracker.class.getSimpleName(), "start: LoadingTime " + event.name() + " from " + source);
    }

}
