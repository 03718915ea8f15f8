/*
 * Fans each loading-time call out to every registered tracker, in the order the trackers were
 * added. With no trackers, every call does nothing.
 */
package ca.zalbezo.analytics;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class LoadingTimeMetrics implements ATAnalytics.ILoadingTimeTracker {
  private final List<ATAnalytics.ILoadingTimeTracker> trackers = new ArrayList<>();

  /**
   * A tracker added twice receives each call twice.
   */
  public void addTracker( @NonNull ATAnalytics.ILoadingTimeTracker tracker) {
    this.trackers.add( tracker);
  }

  /**
   * Removes only the first entry equal to the given tracker.
   */
  public void removeTracker( @NonNull ATAnalytics.ILoadingTimeTracker tracker) {
    this.trackers.remove( tracker);
  }

  @Override
  public void start( @NonNull Event event, int serialNumber) {
    for ( ATAnalytics.ILoadingTimeTracker tracker: this.trackers) {
      tracker.start( event, serialNumber);
    }
  }

  @Override
  public void end( @NonNull Event event, int serialNumber) {
    for ( ATAnalytics.ILoadingTimeTracker tracker: this.trackers) {
      tracker.end( event, serialNumber);
    }
  }

  @Override
  public void abort( int serialNumber) {
    for ( ATAnalytics.ILoadingTimeTracker tracker: this.trackers) {
      tracker.abort( serialNumber);
    }
  }

  /**
   * Submission state lives in each tracker; the composite keeps no flag of its own.
   */
  @Override
  public void setSubmitEnabled(boolean enabled) {
    for ( ATAnalytics.ILoadingTimeTracker tracker: this.trackers) {
      tracker.setSubmitEnabled( enabled);
    }
  }
}
