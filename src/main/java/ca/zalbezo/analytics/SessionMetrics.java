/*
 * Forwards session tracking calls to every registered tracker in order. It also keeps the last
 * tracked screen list itself, so getTrackedViewsPerSession answers without asking the trackers.
 */
package ca.zalbezo.analytics;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SessionMetrics implements ATAnalytics.ISessionTracker {
  private final List<ATAnalytics.ISessionTracker> trackers = new ArrayList<>();

  /**
   * Null until setTrackedViewsPerSession is first called. It holds the caller's array itself, so
   * later changes to that array show here.
   */
  private ATAnalytics.IViewTracker.ScreenName[] trackedViews;

  public void addTracker( @NonNull ATAnalytics.ISessionTracker tracker) {
    this.trackers.add( tracker);
  }

  public void removeTracker( @NonNull ATAnalytics.ISessionTracker tracker) {
    this.trackers.remove( tracker);
  }

  @Override
  public void setSubmitEnabled(boolean enabled) {
    for ( ATAnalytics.ISessionTracker tracker: this.trackers) {
      tracker.setSubmitEnabled( enabled);
    }
  }

  @Override
  public void submitSessionEvents(@NonNull String event,
                           @NonNull ATAnalytics.IViewTracker.ScreenName... sessionScreenList) {
    for ( ATAnalytics.ISessionTracker tracker: this.trackers) {
      tracker.submitSessionEvents( event, sessionScreenList);
    }
  }

  @Override
  public void setTrackedViewsPerSession( @NonNull ATAnalytics.IViewTracker.ScreenName... sessionTrackedViews) {
    // Stored before forwarding, so the list is kept even when no tracker is registered.
    this.trackedViews = sessionTrackedViews;
    for ( ATAnalytics.ISessionTracker tracker: this.trackers) {
      tracker.setTrackedViewsPerSession( sessionTrackedViews);
    }
  }

  @Override
  public ATAnalytics.IViewTracker.ScreenName[] getTrackedViewsPerSession(){
    return this.trackedViews;
  }

  @Override
  public void incrementCounter(@NonNull ATAnalytics.IViewTracker.ScreenName screenName){
    for ( ATAnalytics.ISessionTracker tracker: this.trackers) {
      tracker.incrementCounter( screenName);
    }
  }
  /**
   * Answers from the first tracker only. With an empty list, get(0) throws
   * IndexOutOfBoundsException, so a tracker must be added first; ATAnalytics adds one before
   * handing the instance out.
   */
  @Override
  public boolean isFirstSession(){
    return ((trackers.get(0) != null) && trackers.get(0).isFirstSession());
  }

  @Override
  public void resetCounters(){
    for ( ATAnalytics.ISessionTracker tracker: this.trackers) {
      tracker.resetCounters();
    }
  }
}
