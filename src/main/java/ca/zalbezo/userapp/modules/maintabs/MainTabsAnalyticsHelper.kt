/*
 * Reports analytics, audience and feedback events for the main tabs. trackPageView posts work to
 * the given view's queue and picks a private helper by TabType. Each helper records a screen view
 * through ATAnalytics, and may also send AnalyticsCore, LotameHelper and UserFeedbackCore events.
 * The Home and search helpers send nothing while AnalyticsHelper reports splash-plus as loaded.
 * trackWhichTabSelected and checkDarkMode map app values to analytics values and send one event
 * each.
 */
package ca.zalbezo.userapp.modules.maintabs

import android.content.Context
import android.view.View

import ca.zalbezo.analytics.ATAnalytics
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageScreen
import ca.zalbezo.analytics.lib.values.AnalyticsNavigationTab
import ca.zalbezo.analytics.lib.values.AnalyticsScreenModes
import ca.zalbezo.user_feedback.UserFeedbackCore
import ca.zalbezo.user_feedback.UserFeedbackEvent
import ca.zalbezo.userapp.analytics.helpers.LandingPageTrackingHelper
import ca.zalbezo.userapp.legacy.analytic.firebase.AnalyticsHelper
import ca.zalbezo.userapp.trackingsdk.LotameHelper
import ca.zalbezo.utils.ScreenModes

/**
 * Sends no feedback event, so it needs no Context, unlike the other page helpers.
 */
private fun trackEditorialPageView() {
    trackScreenView("/expert-advice/")
    AnalyticsCore.sendEvent(AnalyticsEvent.ViewEditorialReviewsScreen())
    LotameHelper.collectAndSend(null, "/expert-advice/")
}

private fun trackLandingPageView(context: Context) {
    // When splash-plus is loaded, none of the four Home events are sent.
    if (!AnalyticsHelper.getIsSplashPlusLoaded()) {
        trackScreenView("/")
        LandingPageTrackingHelper.trackScreenView()
        LotameHelper.collectAndSend(null, "/")
        UserFeedbackCore.sendEvent(context, UserFeedbackEvent.ViewPage)
    }
}

fun checkDarkMode(screenModes: ScreenModes) {
    // Any ScreenModes value other than LIGHT or DARK is reported as UNSPECIFIED.
    val modes = when (screenModes) {
        ScreenModes.LIGHT -> AnalyticsScreenModes.LIGHT
        ScreenModes.DARK -> AnalyticsScreenModes.DARK
        else -> AnalyticsScreenModes.UNSPECIFIED
    }
    AnalyticsCore.sendEvent(AnalyticsEvent.SendDarkMode(modes))
}

private fun trackMyGaragePageView(context: Context) {
    trackScreenView("/my-garage/")
    AnalyticsCore.sendEvent(AnalyticsEvent.ViewMyGarageScreen(AnalyticsMyGarageScreen.MY_GARAGE))
    LotameHelper.collectAndSend(null, "/my-garage/")
    UserFeedbackCore.sendEvent(context, UserFeedbackEvent.ViewPage)
}

private fun trackSearchPageView(context: Context) {
    if (!AnalyticsHelper.getIsSplashPlusLoaded()) {
        // The screen view records "/search", but LotameHelper receives "/search/results".
        trackScreenView("/search")
        LotameHelper.collectAndSend(null, "/search/results")
        UserFeedbackCore.sendEvent(context, UserFeedbackEvent.ViewPage)
    }
}

/**
 * All four page helpers call this, passing a path such as "/my-garage/" that
 * fromAnalyticScreenName turns into a screen name.
 */
private fun trackScreenView(screenName: String) {
    ATAnalytics.getViewMetricsInstance()
        .trackView(ATAnalytics.IViewTracker.ScreenName.fromAnalyticScreenName(screenName))
}

/**
 * A null view records nothing, because the safe call skips the whole block.
 */
fun trackPageView(view: View?, tab: TabType) {
    // Tracking runs on the view's message queue
    view?.run {
        post {
            // Sell falls to the else branch, so it records no page view.
            when (tab) {
                TabType.Home -> trackLandingPageView(context)
                TabType.Srp -> trackSearchPageView(context)
                TabType.MyGarage -> trackMyGaragePageView(context)
                TabType.Editorial -> trackEditorialPageView()
                else -> Unit
            }
        }
    }
}

fun trackWhichTabSelected(tab: TabType) {
    // The when has no else, so every TabType must map to a navigation value here.
    val navigationTab = when (tab) {
        TabType.Home -> AnalyticsNavigationTab.NAVIGATION_HOME
        TabType.Srp -> AnalyticsNavigationTab.NAVIGATION_SEARCH
        TabType.MyGarage -> AnalyticsNavigationTab.NAVIGATION_MYGARAGE
        TabType.Editorial -> AnalyticsNavigationTab.NAVIGATION_EXPERT_ADVICE
        TabType.Sell -> AnalyticsNavigationTab.NAVIGATION_SELL
    }
    AnalyticsCore.sendEvent(AnalyticsEvent.ClickNavigationMenu(navigationTab))
}
