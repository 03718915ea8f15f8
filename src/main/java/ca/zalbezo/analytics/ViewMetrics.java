/*
 * Forwards each view tracking call to every registered tracker, in the order the trackers were
 * added; with none registered, calls do nothing.
 */
package ca.zalbezo.analytics;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ViewMetrics implements ATAnalytics.IViewTracker {
  private final List<ATAnalytics.IViewTracker> trackers = new ArrayList<>();

  /**
   * Duplicates are kept, so a tracker added twice sees each view twice.
   */
  public void addTracker( @NonNull ATAnalytics.IViewTracker tracker) {
    this.trackers.add( tracker);
  }

  /**
   * Removes only the first equal entry.
   */
  public void removeTracker( @NonNull ATAnalytics.IViewTracker tracker) {
    this.trackers.remove( tracker);
  }

  @Override
  public void trackView( @NonNull ATAnalytics.IViewTracker.ScreenName screen) {
    for ( ATAnalytics.IViewTracker tracker: this.trackers) {
      tracker.trackView( screen);
    }
  }

  @Override
  public void setSubmitEnabled(boolean enabled) {
    for ( ATAnalytics.IViewTracker tracker: this.trackers) {
      tracker.setSubmitEnabled( enabled);
    }
  }
}
