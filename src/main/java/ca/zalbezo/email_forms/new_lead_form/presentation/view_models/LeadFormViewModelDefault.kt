/*
 * Runs a lead-contact form. The form's state lives in one state flow, seeded from the config
 * provider, and each UI event replaces it with an updated copy. Each edit runs that field's check
 * and sets or clears its error text. Submitting re-checks every field, sets loading, builds a
 * LeadInfo from the state and the config's vehicle details, and collects the use case's flow in
 * viewModelScope. On success the entered values go to the send callback, errors go to the error
 * processor, and loading is cleared either way.
 */
package ca.zalbezo.email_forms.new_lead_form.presentation.view_models

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.common.domain.utils.FormattingUtils
import ca.zalbezo.common.domain.utils.onEachError
import ca.zalbezo.common.domain.utils.onEachSuccess
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.view_models.ViewModelBase
import ca.zalbezo.common.presentation.view_models.components.DefaultErrorProcessor
import ca.zalbezo.common.presentation.view_models.components.Events
import ca.zalbezo.email_forms.R
import ca.zalbezo.email_forms.new_lead_form.callbacks.FormValues
import ca.zalbezo.email_forms.new_lead_form.callbacks.SendLeadFormCallback
import ca.zalbezo.email_forms.new_lead_form.domain.providers.LeadFormConfigProvider
import ca.zalbezo.email_forms.new_lead_form.domain.use_cases.SubmitLeadFormUseCase
import ca.zalbezo.email_forms.new_lead_form.presentation.analytics.AnalyticsEmailLeads
import ca.zalbezo.email_forms.new_lead_form.presentation.state.LeadFormUiState
import ca.zalbezo.network.marketplace_api.email.LeadInfo
import ca.zalbezo.network.marketplace_api.email.LeadInfoParameters
import ca.zalbezo.network.marketplace_api.email.LeadInfoRequest
import ca.zalbezo.ui.utils.isValidEmail
import ca.zalbezo.utils.AndroidUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update

class LeadFormViewModelDefault(
    override val config: LeadFormConfigProvider,
    private val leadFormUseCase: SubmitLeadFormUseCase,
    private val analyticsEmailLeads: AnalyticsEmailLeads,
    private val sendLeadFormCallback: SendLeadFormCallback
) : ViewModelBase(), LeadFormViewModel {

    /**
     * The same Events instance receives RouteTo dispatches and is handed to the error processor,
     * so routes and send errors reach observers through one channel.
     */
    override val events: Events = Events()

    /**
     * Prefilled name, email and phone from the config skip the per-field validators, so no error
     * shows for them until they are edited or the form is submitted.
     */
    private val _uiStateFlow = MutableStateFlow(
        LeadFormUiState.initialize(
            vehicleDetailsUiState = config.vehicleDetailsUiState,
            name = config.name,
            email = config.email,
            phoneNumber = config.phone,
            priceDropSaveSearchType = config.priceDropSaveSearchType
        )
    )

    override val uiStateFlow: StateFlow<LeadFormUiState>
        get() = _uiStateFlow

    /**
     * Each read returns the flow's current value, so two reads can differ if an update happens
     * between them.
     */
    private val uiState: LeadFormUiState
        get() = uiStateFlow.value

    @VisibleForTesting
    fun testUpdateUiStateFlow(leadFormUiState: LeadFormUiState) {
        // Replaces the whole state so tests can set up any precondition without going through
        // events.
        _uiStateFlow.update { leadFormUiState }
    }

    /**
     * The processor gets the shared events, a lambda returning DataState.ResultsReady, and a
     * lambda that ignores its argument.
     */
    private val errorProcessor = DefaultErrorProcessor(events, { DataState.ResultsReady }, { _ -> })

    override fun onUiEvent(uiEvent: LeadFormUiEvent) {
        // Event types not listed fall to the else branch and are ignored.
        when (uiEvent) {
            is LeadFormUiEvent.RouteTo -> events.dispatch(uiEvent.route)
            is LeadFormUiEvent.Edit.Name -> updateName(uiEvent.name)
            is LeadFormUiEvent.Edit.Email -> onEditEmail(uiEvent.email)
            is LeadFormUiEvent.Edit.PhoneNumber -> updatePhone(uiEvent.phone)
            is LeadFormUiEvent.Edit.Message -> onEditMessage(uiEvent.message)
            is LeadFormUiEvent.Edit.TradeIn -> updateTradeInDetails(uiEvent.tradeIn)
            is LeadFormUiEvent.Switch.TradeIn -> updateTradeIn(uiEvent.tradeIn)
            is LeadFormUiEvent.Switch.PriceAlertSaveSearch -> updatePriceAlertSaveSearch(uiEvent.priceAlertSaveSearch)
            is LeadFormUiEvent.Switch.PushNotify -> updatePushNotify(uiEvent.notify)
            is LeadFormUiEvent.SendMessage -> sendLead()
            else -> Unit
        }
    }

    private fun setLoading(show: Boolean) {
        _uiStateFlow.update { it.copy(isLoading = show) }
    }

    private fun updateName(name: String) {
        // Only a zero-length name is rejected, so a name of spaces alone passes.
        val error = if (name.isEmpty()) {
            ca.zalbezo.ui.R.string.lead_form_required_error_message.asTextResource()
        } else {
            null
        }
        _uiStateFlow.update {
            it.copy(
                name = name,
                nameError = error
            )
        }
    }

    private fun onEditEmail(email: String) {
        // Any value that fails isValidEmail gets the invalid-email text, and a valid value clears
        // the error.
        val error = if (email.isEmpty() || !email.isValidEmail()) {
            ca.zalbezo.ui.R.string.ui_input_email_invalid.asTextResource()
        } else {
            null
        }
        _uiStateFlow.update {
            it.copy(
                email = email,
                emailError = error
            )
        }
    }

    private fun updatePhone(phone: String) {
        // At edit time an empty phone counts as invalid and gets the same error as a malformed
        // number.
        val error = if (phone.isEmpty() || !FormattingUtils.isPhoneNumberValid(value = phone)) {
            ca.zalbezo.ui.R.string.ui_input_phone_invalid.asTextResource()
        } else {
            null
        }
        _uiStateFlow.update {
            it.copy(
                phoneNumber = phone,
                phoneError = error
            )
        }
    }

    private fun onEditMessage(message: String) {
        // The message has no check. If it is empty at submit, buildMessage falls back to the
        // config template.
        _uiStateFlow.update {
            it.copy(
                message = message
            )
        }
    }

    private fun updateTradeInDetails(tradeInDetails: String) {
        // The check uses only the length, not the trade-in switch. "a" sets the error, and "ok"
        // clears it.
        val error = if (tradeInDetails.length < 2) {
            R.string.trade_in_details_error.asTextResource()
        } else {
            null
        }
        _uiStateFlow.update {
            it.copy(
                tradeInDetails = tradeInDetails,
                tradeInDetailsError = error
            )
        }
    }

    private fun updateTradeIn(tradeIn: Boolean) {
        _uiStateFlow.update {
            it.copy(
                tradeIn = tradeIn
            )
        }
    }

    private fun updatePriceAlertSaveSearch(priceAlertSaveSearch: Boolean) {
        // Turning price alerts on or off moves the push switch to the same value. updatePushNotify
        // can change the push switch on its own afterwards.
        _uiStateFlow.update {
            it.copy(
                priceAlertSaveSearchSwitch = priceAlertSaveSearch,
                pushNotificationSwitch = priceAlertSaveSearch
            )
        }
    }

    private fun updatePushNotify(notify: Boolean) {
        _uiStateFlow.update {
            it.copy(
                pushNotificationSwitch = notify
            )
        }
    }

    /**
     * Only sets errors and never clears them, because clearing happens in the per-field edit
     * handlers. The return value alone decides whether the lead is sent.
     */
    private fun validateForm(): Boolean {
        val isNameValid = uiState.name.isNotEmpty()
        val isEmailValid = uiState.email.isValidEmail()
        val isPhoneNotEntered = uiState.phoneNumber.isEmpty()
        val isPhoneValid = FormattingUtils.isPhoneNumberValid(value = uiState.phoneNumber)
        // Phone is optional here. An empty value passes, and anything else must satisfy
        // isPhoneNumberValid.
        val isPhoneValidOrEmpty = isPhoneNotEntered || isPhoneValid
        val isTradeIn = uiState.tradeIn
        val isTradeInDetailsTooShort = uiState.tradeInDetails.length < 2
        // Short details block submission only when trade-in is on. With tradeIn false and details
        // "", this is true.
        val isTradeInValidOrNotTraded = !(isTradeIn && isTradeInDetailsTooShort)

        if (!isNameValid) _uiStateFlow.update {
            it.copy(
                nameError = ca.zalbezo.ui.R.string.lead_form_required_error_message.asTextResource()
            )
        }
        if (!isEmailValid) _uiStateFlow.update {
            it.copy(
                emailError = ca.zalbezo.ui.R.string.ui_input_email_invalid.asTextResource()
            )
        }
        if (!isPhoneValidOrEmpty) _uiStateFlow.update {
            it.copy(
                phoneError = ca.zalbezo.ui.R.string.ui_input_phone_invalid.asTextResource()
            )
        }
        // The details error is flagged whenever the details are too short, even with trade-in off
        if (isTradeInDetailsTooShort) _uiStateFlow.update {
            it.copy(tradeInDetailsError = R.string.trade_in_details_error.asTextResource())
        }
        return isNameValid && isEmailValid && isPhoneValidOrEmpty && isTradeInValidOrNotTraded
    }

    private fun sendLead() {
        // The isLoading check runs first, so validation and its error updates do not run while a
        // request is in flight.
        if (!uiState.isLoading && validateForm()) {
            // Analytics fires only when the price-alert switch is on. It fires before the request
            // is sent, so it counts attempts whatever their outcome.
            if (uiState.priceAlertSaveSearchSwitch) {
                analyticsEmailLeads.trackSubmitEmailSellerLead(
                    uiState.pushNotificationSwitch,
                    uiState.priceAlertSaveSearchSwitch
                )
            }
            // A SendMessage while a request is in flight is ignored by the isLoading check above.
            setLoading(true)
            val email = uiState.email
            val name = uiState.name
            val phoneNumber = uiState.phoneNumber
            val message = buildMessage()
            // Becomes the language value 1 for French and 0 otherwise in the LeadInfo below.
            val french = AndroidUtils.isFrench
            val foreignId = config.vehicleDetailsUiState.foreignID
            val sellerEmail = config.vehicleDetailsUiState.sellerEmail
            val sourceId = config.vehicleDetailsUiState.sourceID
            val topicId = config.vehicleDetailsUiState.topicID
            val inventorySource = ""
            val parameters = buildLeadInfoParameters()
            val client = config.gaClientId
            val userPseudoId = config.userPseudoId
            val publicCatId = config.publicCatId
            // The arguments are positional, so their order must match the LeadInfo constructor's
            // parameter order.
            val leadInfo = LeadInfo(
                email,
                name,
                phoneNumber,
                message,
                foreignId,
                sourceId,
                sellerEmail,
                if (french) 1 else 0,
                topicId,
                inventorySource,
                client,
                parameters,
                userPseudoId,
                publicCatId
            )

            // Nothing is sent until launchIn starts collecting in viewModelScope, which also
            // cancels the collection when the view model is cleared.
            leadFormUseCase.execute(LeadInfoRequest(leadInfo))
                .onEachSuccess {
                    // The values are read from the state when the success arrives. The email is
                    // lowercased only for the callback, while the LeadInfo carried it as typed.
                    sendLeadFormCallback.onLeadFormSendSuccess(
                        FormValues(
                            uiState.name,
                            uiState.email.lowercase(),
                            uiState.phoneNumber,
                            uiState.tradeIn,
                            uiState.priceAlertSaveSearchSwitch,
                            uiState.pushNotificationSwitch
                        )
                    )
                    // Clearing loading lets the form be submitted again.
                    setLoading(false)
                }.onEachError { error ->
                    errorProcessor.process(error)
                    // Loading is also cleared on error, so the user can retry after the error
                    // processor has reported the failure.
                    setLoading(false)
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * A typed message wins. If it is empty, config.message is used as a format string with the
     * vehicle title, so "Interested in %s" with "2019 Civic" gives "Interested in 2019 Civic". If
     * config.message is null the result is null.
     */
    private fun buildMessage(): String? {
        return uiState.message.ifEmpty {
            config.message?.format(config.vehicleDetailsUiState.vehicleTitle)
        }
    }

    // Adds the trade-in flag and details to the vehicle's lead parameters
    private fun buildLeadInfoParameters(): LeadInfoParameters = if (uiState.tradeIn) {
        LeadInfoParameters(
            config.vehicleDetailsUiState.parameters.collection?.toMutableMap()?.apply {
                put("lhtin", "1")
                put("ltin", uiState.tradeInDetails)
            }
        )
    } else {
        // With trade-in off, the vehicle's parameters pass through unchanged, so typed details are
        // not sent.
        config.vehicleDetailsUiState.parameters
    }
}
