/*
 * Lists every action the lead form view model accepts: text edits per field, boolean toggles,
 * navigation to a route and a send request. Grouping them under sealed classes lets handlers match
 * them exhaustively.
 */
package ca.zalbezo.email_forms.new_lead_form.presentation.view_models

import ca.zalbezo.common.presentation.events.Event
import ca.zalbezo.common.presentation.events.Route

sealed class LeadFormUiEvent : Event {
    sealed class Edit : LeadFormUiEvent() {
        data class Name(val name: String) : Edit()
        data class PhoneNumber(val phone: String) : Edit()
        data class Email(val email: String) : Edit()
        data class Message(val message: String) : Edit()
        data class TradeIn(val tradeIn: String) : Edit()
    }

    sealed class Switch : LeadFormUiEvent() {
        data class PushNotify(val notify: Boolean) : Switch()
        /**
         * Edit and Switch each have a TradeIn, so refer to them qualified as Edit.TradeIn and
         * Switch.TradeIn.
         */
        data class TradeIn(val tradeIn: Boolean) : Switch()
        data class PriceAlertSaveSearch(val priceAlertSaveSearch: Boolean) : Switch()
    }

    data class RouteTo(val route: Route) : LeadFormUiEvent()

    data object SendMessage : LeadFormUiEvent()
}
