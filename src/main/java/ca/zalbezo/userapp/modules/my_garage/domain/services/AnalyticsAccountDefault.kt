/*
 * Implements the account-screen analytics interface by sending one AnalyticsCore event per method.
 * Every method except one builds a new event with no arguments; trackShareApp instead sends the
 * shared My Garage CTA click event.
 */
package ca.zalbezo.userapp.modules.my_garage.domain.services

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageCtaActionType
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageScreen
import ca.zalbezo.my_garage.account.domain.analytics.AnalyticsAccount

class AnalyticsAccountDefault : AnalyticsAccount {

    override fun trackDeleteAccountAction() {
        AnalyticsCore.sendEvent(AnalyticsEvent.AccountViewDeleteAction())
    }

    override fun trackDeleteAccountError() {
        AnalyticsCore.sendEvent(AnalyticsEvent.AccountViewDeleteError())
    }

    override fun trackDeleteAccountView() {
        AnalyticsCore.sendEvent(AnalyticsEvent.AccountViewDeleteScreen())
    }

    override fun trackEditProfileSave() {
        AnalyticsCore.sendEvent(AnalyticsEvent.UpdateAccountDetails())
    }

    override fun trackEditProfileView() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ViewAccountDetailsScreen())
    }

    /**
     * The CTA click is tagged with the account-settings screen and the share-app action, so it is
     * reported as the same event type other My Garage screens use.
     */
    override fun trackShareApp() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageCtaClick(
                myGarageScreen = AnalyticsMyGarageScreen.MY_GARAGE_ACCOUNT_SETTINGS,
                action = AnalyticsMyGarageCtaActionType.ShareApp
            )
        )
    }

    override fun trackViewFAQ() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ViewFAQsScreen())
    }
}
