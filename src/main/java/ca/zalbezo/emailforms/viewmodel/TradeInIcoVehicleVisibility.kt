/*
 * Shows the trade-in offer vehicle only when trade-in is available, the switch is on, and an offer
 * exists.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormLeadData

internal object TradeInIcoVehicleVisibility {
    suspend operator fun invoke(
        hasTradeIn: Boolean,
        tradeInSwitchChecked: Boolean,
        leadData: EmailFormLeadData
    ) = hasTradeIn
            && tradeInSwitchChecked
            && leadData.icoOffer != null
}
