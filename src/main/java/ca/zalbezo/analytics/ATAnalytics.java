/*
 * Lazily builds process-wide singletons of view, session and loading-time metrics. Each is a
 * composite that forwards calls to the trackers it holds. init stores the application context, and
 * whether it was set when a getter first runs decides which trackers are wired in: NR trackers
 * when there is a context, otherwise no-op trackers for view and session and no tracker at all for
 * loading time. Instances are built once and kept, so init must run before the first getter for
 * the NR trackers to be used. The nested interfaces define the tracker contracts, and ScreenName
 * maps route strings to reported screen labels.
 */
package ca.zalbezo.analytics;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zalbezo.analytics.new_relic_helper.NRLoadingTimeTracker;
import ca.zalbezo.analytics.new_relic_helper.NRSessionTracker;
import ca.zalbezo.analytics.new_relic_helper.NRViewTracker;
import ca.zalbezo.monitoring.Monitoring;
import ca.zalbezo.utils.ATLog;

import java.util.HashMap;
import java.util.Map;

public class ATAnalytics {

  /**
   * Screens counted per session; passed to the session metrics when they are first built.
   */
  private static final IViewTracker.ScreenName[] trackedScreens = {IViewTracker.ScreenName.AD_DETAIL};

  private static final boolean viewEnabled = true;
  private static final boolean sessionEnabled = true;
  private static final boolean loadingTimeEnabled = true;

  /**
   * Each is built on first request and never replaced, and stays null until its getter has run.
   */
  private static ViewMetrics viewMetrics;
  private static LoadingTimeMetrics loadingTimeMetrics;
  private static SessionMetrics sessionMetrics;

  /**
   * Set by init and read only when an instance is first built, so a later change does not affect
   * trackers already created.
   */
  private static Context appContext;

  public static String getCurrentSessionId() {
    return Monitoring.currentSessionId();
  }

  /**
   * Returns null only if loading time is disabled; otherwise it returns the same instance on every
   * call.
   */
  @Nullable
  public static ILoadingTimeTracker getLoadingTimeMetricsInstance() {
    if (loadingTimeEnabled && loadingTimeMetrics == null) {
      loadingTimeMetrics = new LoadingTimeMetrics();
      // Without a context no tracker is added, so start, end and abort on the result do nothing.
      if (appContext != null) {
        loadingTimeMetrics.addTracker(new NRLoadingTimeTracker());
      }
      loadingTimeMetrics.setSubmitEnabled(true);
    }

    return loadingTimeMetrics;
  }

  @Nullable
  public static ISessionTracker getSessionMetricsInstance() {
    // Session metrics are built only as part of the view metrics setup, which this call triggers
    // and whose returned view instance it discards.
    if (sessionEnabled && sessionMetrics == null) {
      getViewMetricsInstance();
    }
    return sessionMetrics;
  }

  /**
   * Builds the session metrics first so the NRSessionTracker created there can be handed to the
   * NRViewTracker; both instances come into being in the same call.
   */
  public static IViewTracker getViewMetricsInstance() {
    // Stays null unless sessionMetrics is built in this call with a context, in which case it
    // links the two NR trackers.
    NRSessionTracker nrSessionTracker = null;
    if (viewEnabled && sessionMetrics == null) {
      sessionMetrics = new SessionMetrics();
      if (appContext != null) {
        nrSessionTracker = new NRSessionTracker(appContext);
        nrSessionTracker.setSessionType(NRSessionTracker.SessionType.NewRelic);
        sessionMetrics.addTracker(nrSessionTracker);
      } else {
        // Without a context a no-op tracker stands in, reporting no tracked views and never a
        // first session.
        sessionMetrics.addTracker(new ISessionTracker() {
          @Override
          public void submitSessionEvents(@NonNull String eventType, @NonNull IViewTracker.ScreenName... sessionScreenList) {
            // no-op
          }

          @Override
          public void setTrackedViewsPerSession(@NonNull IViewTracker.ScreenName... sessionTrackedViews) {
            // no-op
          }

          @Override
          public IViewTracker.ScreenName[] getTrackedViewsPerSession() {
            return new IViewTracker.ScreenName[0];
          }

          @Override
          public void incrementCounter(@NonNull IViewTracker.ScreenName screenName) {

          }

          @Override
          public boolean isFirstSession() {
            return false;
          }

          @Override
          public void resetCounters() {

          }

          @Override
          public void setSubmitEnabled(boolean enabled) {
          }
        });
      }

      // Applied after the tracker is added, so the composite forwards the list to that tracker as
      // well as storing it.
      sessionMetrics.setTrackedViewsPerSession(ATAnalytics.trackedScreens);
      sessionMetrics.setSubmitEnabled(true);
    }

    if (viewEnabled && viewMetrics == null) {
      viewMetrics = new ViewMetrics();
      if (appContext != null) {
        viewMetrics.addTracker(new NRViewTracker(appContext, nrSessionTracker));
      } else {
        viewMetrics.addTracker(new IViewTracker() {
          @Override
          public void trackView(@NonNull ScreenName screen) {
            // no-op
          }

          @Override
          public void setSubmitEnabled(boolean enabled) {
          }
        });
      }
      viewMetrics.setSubmitEnabled(true);
    }

    return viewMetrics;
  }

  public static void init(Context pAppContext) {
    ATAnalytics.appContext = pAppContext;
  }

  public interface IViewTracker {
    public static final String EVENT_TYPE = "OpenScreen";

    enum Attribute {
      source,
      adLocation
    }

    void trackView(@NonNull ScreenName screen);
    void setSubmitEnabled(boolean enabled);

    /**
     * Each constant carries the label returned by toString, which can differ from the constant
     * name; for example, AD_DETAIL reads as VEHICLE_DETAILS.
     */
    public enum ScreenName {

      SEARCH_RESULT("SEARCH_RESULT"),
      AD_DETAIL("VEHICLE_DETAILS"),
      AD_DETAIL_MAP("MAP_VIEW"),
      LANDING_PAGE("LANDING_PAGE"),
      SEARCH_HOME("SEARCH"),
      MY_GARAGE("MY_GARAGE"),
      EXPERT_ADVICE("EXPERT_ADVICE"),
      NEW_PLACE_AD("NEW_PLACE_AD"),
      NEW_PLACE_AD_DETAILS("NEW_PLACE_AD_DETAILS"),
      NEW_PLACE_AD_PAY_PAL_SCREEN("NEW_PLACE_AD_PAY_PAL_SCREEN"),
      NEW_PLACE_AD_PAY_PAL_COMPLETE("NEW_PLACE_AD_PAY_PAL_COMPLETE"),
      NEW_PLACE_AD_SUBMIT_SUCCESSFUL("NEW_PLACE_AD_SUBMIT_SUCCESSFUL"),
      LOGIN("SSO"),
      LOGIN_EMAIL("NATIVE_LOGIN"),
      REGISTER("NATIVE_LOGIN_REGISTRATION"),
      REGISTER_SUCCESS("NATIVE_LOGIN_REGISTRATION_SUCCESSFUL"),
      DEALER_INVENTORY("DEALER_PAGE"),
      FINANCE_CALCULATOR_CASH("FINANCE_CALCULATOR_CASH"),
      FINANCE_CALCULATOR_FINANCE("FINANCE_CALCULATOR_FINANCE"),
      FINANCE_CALCULATOR_LEASE("FINANCE_CALCULATOR_LEASE"),
      OWNER_REVIEWS("OWNER_REVIEW"),
      SUBMIT_FEEDBACK("SUBMIT_FEEDBACK"),
      VALUATIONS_FROM_HOME("VALUATION_SUMMARY_FROM_LANDING_PAGE"),
      VALUATIONS_INITIAL("VALUATION_FORM"),
      VALUATIONS_YMM_ENTERED("VALUATION_DETAILS"),
      VALUATIONS_RESULTS("VALUATION_SUMMARY");

      /**
       * Route keys used by fromAnalyticScreenName for exact matches; constants with no key here,
       * such as NEW_PLACE_AD, are never returned by that lookup.
       */
      private static final Map<String, ScreenName> routesByName = new HashMap<String, ScreenName>( 18);

      static
      {
        routesByName.put( "/search/results", SEARCH_RESULT);
        routesByName.put( "/ad-details/", AD_DETAIL);
        routesByName.put( "/ad-details/map", AD_DETAIL_MAP);
        routesByName.put( "/", LANDING_PAGE);
        routesByName.put( "/search", SEARCH_HOME);
        routesByName.put( "/my-garage/", MY_GARAGE);
        routesByName.put( "/expert-advice/", EXPERT_ADVICE);

        routesByName.put("/login/", LOGIN);
        routesByName.put("/login/email", LOGIN_EMAIL);
        routesByName.put("/register/", REGISTER);
        routesByName.put("/register/success", REGISTER_SUCCESS);

        routesByName.put("/dealer-inventory/", DEALER_INVENTORY);
        routesByName.put("finance calculator - cash", FINANCE_CALCULATOR_CASH);
        routesByName.put("finance calculator - finance", FINANCE_CALCULATOR_FINANCE);
        routesByName.put("finance calculator - lease", FINANCE_CALCULATOR_LEASE);

        routesByName.put("/owner-reviews", OWNER_REVIEWS);
        routesByName.put("/submit-feedback", SUBMIT_FEEDBACK);

        routesByName.put("/valuations/results-from-home/", VALUATIONS_FROM_HOME);
        routesByName.put("/valuations/initial/", VALUATIONS_INITIAL);
        routesByName.put("/valuations/make-model-year-entered/", VALUATIONS_YMM_ENTERED);
        routesByName.put("/valuations/results/", VALUATIONS_RESULTS);
      }

      private String label;

      ScreenName(String screen) {
        this.label = screen;
      }

      /**
       * Tries an exact match, then a substring test. For example, "/search/results?page=2" misses
       * the map but contains "/search/results", so it yields SEARCH_RESULT. "/ad-details" without
       * the trailing slash yields null after a log line. routeName must not be null, since the
       * fallback calls contains on it.
       */
      public static ScreenName fromAnalyticScreenName( String routeName) {
        ScreenName screen = routesByName.get( routeName);
        if ( screen == null) {
          if ( routeName.contains( "/search/results")) {
            // Map everything that contains /search/results to SEARCH_RESULT
            screen = SEARCH_RESULT;
          } else {
            ATLog.v(ScreenName.class.getSimpleName(), "get: cannot match string to enum - " + routeName);
          }
        }
        return screen;
      }

      /**
       * Returns the label rather than the constant name, so using a ScreenName as a string gives
       * the reported value.
       */
      @Override
      public String toString() {
        return label;
      }
    }
  }

  public interface ILoadingTimeTracker {
    public static final String EVENT_TYPE = "LoadingTime";

    enum Event {
      LandingPage,
      SRP,
      VDP,
      ColdLaunch,
      WarmLaunch,
      NotificationLaunch
    }

    enum Attribute {
      duration, adLocation, source
    }

    /**
     * serialNumber pairs a start with its end or abort; the composite passes it through unchanged.
     */
    void start( @NonNull ILoadingTimeTracker.Event event, int serialNumber);

    void end( @NonNull ILoadingTimeTracker.Event event, int serialNumber);

    void abort( int serialNumber);

    void setSubmitEnabled(boolean enabled);
  }

  public interface ISessionTracker {
    public static final String EVENT_TYPE = "Session";

    void submitSessionEvents( @NonNull String event, @NonNull IViewTracker.ScreenName ... sessionScreenList);

    void setTrackedViewsPerSession( @NonNull IViewTracker.ScreenName ... sessionTrackedViews);

    IViewTracker.ScreenName[] getTrackedViewsPerSession();

    void incrementCounter(@NonNull IViewTracker.ScreenName screenName);

    boolean isFirstSession();

    void resetCounters();

    void setSubmitEnabled(boolean enabled);
  }
}
