/*
 * Decides whether the trade-in offer description shows: trade-in available, switch on, and either
 * no offer or an unexpired offer.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormLeadData

internal object TradeInIcoDescriptionVisibility {
    suspend operator fun invoke(
        hasTradeIn: Boolean,
        tradeInSwitchChecked: Boolean,
        leadData: EmailFormLeadData
    ) = hasTradeIn
            && tradeInSwitchChecked
            && (leadData.icoOffer == null || !leadData.icoOfferExpired)
}
