/*
 * Reports account screen actions to analytics. Each method sends exactly one event through
 * AnalyticsCore, and no state is kept between calls. Viewing the FAQ, the account details or the
 * delete screen, saving details, and deleting or failing to delete each map to their own event
 * type.
 */
package ca.zalbezo.userapp.modules.mygarage.domain.services

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageCtaActionType
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageScreen
import ca.zalbezo.mygarage.account.domain.analytics.AnalyticsAccount

class AnalyticsAccountDefault : AnalyticsAccount {
    override fun trackViewFAQ() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ViewFAQsScreen())
    }

    override fun trackEditProfileView() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ViewAccountDetailsScreen())
    }

    override fun trackEditProfileSave() {
        AnalyticsCore.sendEvent(AnalyticsEvent.UpdateAccountDetails())
    }

    override fun trackDeleteAccountView() {
        AnalyticsCore.sendEvent(AnalyticsEvent.AccountViewDeleteScreen())
    }

    override fun trackDeleteAccountAction() {
        AnalyticsCore.sendEvent(AnalyticsEvent.AccountViewDeleteAction())
    }

    override fun trackDeleteAccountError() {
        AnalyticsCore.sendEvent(AnalyticsEvent.AccountViewDeleteError())
    }

    /**
     * Sharing the app reuses the generic My Garage CTA event, tagged with the account settings
     * screen and the share action.
     */
    override fun trackShareApp() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.MyGarageCtaClick(
                screen = AnalyticsMyGarageScreen.MY_GARAGE_ACCOUNT_SETTINGS,
                action = AnalyticsMyGarageCtaActionType.ShareApp
            )
        )
    }
}
