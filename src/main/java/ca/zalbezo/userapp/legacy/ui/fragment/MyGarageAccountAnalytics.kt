/*
 * Reports My Garage account-screen actions to the shared analytics core. Each method sends exactly
 * one event and keeps no state, so callers may call them in any order.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageCtaActionType
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageScreen
import ca.zalbezo.mygarage.account.domain.analytics.AnalyticsAccount

class MyGarageAccountAnalytics : AnalyticsAccount {
    override fun trackEditProfileView() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ViewAccountDetailsScreen())
    }

    override fun trackEditProfileSave() {
        AnalyticsCore.sendEvent(AnalyticsEvent.UpdateAccountDetails())
    }

    override fun trackViewFAQ() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ViewFAQsScreen())
    }

    /**
     * Sharing the app has no event of its own, so it is recorded as a generic call-to-action click
     * tagged with the account settings screen.
     */
    override fun trackShareApp() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageCtaClick(
                location = AnalyticsMyGarageScreen.MY_GARAGE_ACCOUNT_SETTINGS,
                action = AnalyticsMyGarageCtaActionType.ShareApp
            )
        )
    }
}
