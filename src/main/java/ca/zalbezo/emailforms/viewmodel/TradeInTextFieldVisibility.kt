/*
 * Shows the free-text trade-in field only for tabbed dealer configs that offer trade-in without
 * ico, and only while the lead's switch is checked.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailDealerConfigWithTabs
import ca.zalbezo.emailforms.model.EmailFormConfig
import ca.zalbezo.emailforms.model.EmailFormLeadData

internal object TradeInTextFieldVisibility {
    /**
     * A null config or any other config type yields false.
     */
    suspend operator fun invoke(
        config: EmailFormConfig?,
        leadData: EmailFormLeadData
    ) = when (config) {
        is EmailDealerConfigWithTabs -> config.hasTradeIn
                && leadData.tradeInSwitchChecked
                && !config.hasIco
        else -> false
    }
}
