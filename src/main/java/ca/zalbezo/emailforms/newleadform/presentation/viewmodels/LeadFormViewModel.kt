/*
 * Contract for the lead form screen's view model: it exposes LeadFormUiState through
 * UiStateViewModel, the form configuration, and one handler per user action.
 */
package ca.zalbezo.emailforms.newleadform.presentation.viewmodels

import ca.zalbezo.common.presentation.viewmodels.UiStateViewModel
import ca.zalbezo.emailforms.newleadform.domain.providers.LeadFormConfigProvider
import ca.zalbezo.emailforms.newleadform.presentation.state.LeadFormUiState

public interface LeadFormViewModel : UiStateViewModel<LeadFormUiState> {
    /**
     * Held on the view model so the screen gets configuration and state from one object.
     */
    public val config: LeadFormConfigProvider

    public fun onClickTermsOfUse()
    public fun onClickPrivacyPolicy()
    public fun onCloseLeadForm()
    public fun onEditName(name: String)
    public fun onEditEmail(email: String)
    public fun onEditMessage(message: String)
    public fun onSendMessage()
    public fun onEditPhoneNumber(phone: String)
    public fun onPriceAlertSaveSearchSwitch(priceAlertSaveSearch: Boolean)
    public fun onTradeInSwitch(tradeIn: Boolean)
    /**
     * Carries the trade-in text, while onTradeInSwitch only carries the on/off flag.
     */
    public fun onTradeInEdit(message: String)
    public fun onPushNotifySwitch(notify: Boolean)
}
