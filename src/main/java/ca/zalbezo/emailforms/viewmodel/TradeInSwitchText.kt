/*
 * Chooses the string resource that labels the trade-in switch from trade-in availability, switch
 * state and whether an offer exists.
 */
package ca.zalbezo.emailforms.viewmodel

import androidx.annotation.StringRes
import ca.zalbezo.email_forms.R
import ca.zalbezo.emailforms.model.EmailFormLeadData

internal object TradeInSwitchText {
    @StringRes
    suspend operator fun invoke(
        hasTradeIn: Boolean,
        tradeInSwitchChecked: Boolean,
        leadData: EmailFormLeadData
    ): Int {
        // Once an offer exists, the plain label returns even with the switch on.
        return if (hasTradeIn && tradeInSwitchChecked && leadData.icoOffer == null)
            R.string.trade_in_ico_label
        else
            R.string.trade_in_label
    }
}
