package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle
import ca.zalbezo.analytics.lib.values.AnalyticsNavigationTab
import ca.zalbezo.analytics.provider.firebase.internal.mappers.FirebaseValueMapper

/**
 * Builder for all Google Analytics tracking data related to actions that take place in the app's navigation menu.
 *
 * There are no associated screen views for the navigation menu, and as such no screen name should be set on tracking
 * bundles produced for the navigation menu.
 */
internal object NavigationMenuBundler {

    /**
     * No screen is set, since the menu has no screen view of its own.
     */
    fun buildClickNavigationMenu(tab: AnalyticsNavigationTab,) = Bundle().apply {
        with(FirebaseValueMapper) {
            // The tapped tab is the only value reported.
            putString("action", tab.toNavigationTabValue())
        }
    }
}
