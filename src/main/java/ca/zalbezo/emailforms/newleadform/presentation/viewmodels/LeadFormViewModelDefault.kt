/*
 * Drives a lead form that sends a buyer's contact details and message about a vehicle listing to
 * the seller. All screen data lives in one MutableStateFlow of LeadFormUiState, seeded from the
 * config provider and replaced through copy() by each edit handler. onSendMessage checks that
 * state, builds a LeadInfoRequest from it and the config, and runs the submit use case in
 * viewModelScope. On success the form values go to the send callback, and on error to the error
 * processor. Loading is cleared on both paths.
 */
package ca.zalbezo.emailforms.newleadform.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.common.domain.utils.FormattingUtils
import ca.zalbezo.common.domain.utils.onEachError
import ca.zalbezo.common.domain.utils.onEachSuccess
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.viewmodels.ViewModelBase
import ca.zalbezo.common.presentation.viewmodels.components.DefaultErrorProcessor
import ca.zalbezo.common.presentation.viewmodels.components.Events
import ca.zalbezo.emailforms.R
import ca.zalbezo.emailforms.newleadform.callbacks.FormValues
import ca.zalbezo.emailforms.newleadform.callbacks.SendLeadFormCallback
import ca.zalbezo.emailforms.newleadform.domain.providers.LeadFormConfigProvider
import ca.zalbezo.emailforms.newleadform.domain.usecases.SubmitLeadFormUseCase
import ca.zalbezo.emailforms.newleadform.presentation.analytics.AnalyticsEmailLeads
import ca.zalbezo.emailforms.newleadform.presentation.state.LeadFormUiState
import ca.zalbezo.network.marketplace_api.email.LeadInfo
import ca.zalbezo.network.marketplace_api.email.LeadInfoParameters
import ca.zalbezo.network.marketplace_api.email.LeadInfoRequest
import ca.zalbezo.ui.R as UiR
import ca.zalbezo.ui.utils.isValidEmail
import ca.zalbezo.utils.AndroidUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update

class LeadFormViewModelDefault(
    override val config: LeadFormConfigProvider,
    private val leadFormUseCase: SubmitLeadFormUseCase,
    private val analyticsEmailLeads: AnalyticsEmailLeads,
    private val sendLeadFormCallback: SendLeadFormCallback
) : ViewModelBase(), LeadFormViewModel {

    /**
     * Navigation and error events share this one Events instance, so routes from the click
     * handlers and errors from the processor reach the screen through the same stream.
     */
    override val events = Events()

    /**
     * The initial state carries the vehicle details and any name, email, phone and save-search
     * choice already known from config, so the form can open pre-filled.
     */
    override val uiStateFlow: MutableStateFlow<LeadFormUiState> = MutableStateFlow(
        LeadFormUiState.initialize(
            vehicleDetailsUiState = config.vehicleDetailsUiState,
            name = config.name,
            email = config.email,
            phone = config.phone,
            priceAlertSaveSearch = config.priceDropSaveSearchType
        )
    )

    /**
     * Error handling reports through the shared events; the data state it is given is always
     * ResultsReady, and its error-state hook does nothing, so this class keeps no separate error
     * state.
     */
    private val errorProcessor = DefaultErrorProcessor(
        events = events,
        dataState = { DataState.ResultsReady },
        onErrorState = {}
    )

    private fun getCurrentState() = uiStateFlow.value

    /**
     * Prefers the message typed by the user; only when that is empty does it format the config
     * template with the vehicle title, and it returns null when config has no template.
     */
    private fun resolveMessage(): String? {
        var message = getCurrentState().message
        if (message.isEmpty()) {
            message = config.message?.let { template ->
                String.format(template, config.vehicleDetailsUiState.vehicleTitle)
            }
        }

        return message
    }

    /**
     * With trade-in on, the listing's parameter collection is copied into a mutable map and two
     * trade-in keys are added: one fixed to "1", the other holding the typed details. The config's
     * own parameters are left untouched. If the collection is null, no keys are added and the
     * parameters wrap null.
     */
    private fun buildLeadInfoParameters(): LeadInfoParameters {
        return if (getCurrentState().tradeIn) {
            val parameterMap = config.vehicleDetailsUiState.parameters.collection?.toMutableMap()
            parameterMap?.let {
                it["lhtin"] = "1"
                it["ltin"] = getCurrentState().tradeInDetails
            }
            LeadInfoParameters(parameterMap)
        } else {
            config.vehicleDetailsUiState.parameters
        }
    }

    private fun setLoading(show: Boolean) {
        uiStateFlow.update {
            it.copy(isLoading = show)
        }
    }

    /**
     * Checks every field at once and sets an error for each one that fails, so the user sees all
     * problems together. A blank phone counts as valid here, while a non-blank phone must pass the
     * phone check. Trade-in details need at least two characters, but only when trade-in is on.
     */
    private fun validateForm(): Boolean {
        val isValidName = getCurrentState().name.isNotEmpty()
        val isValidEmail = getCurrentState().email.isValidEmail()
        val isOptionalUserPhoneNumberEmpty = getCurrentState().phoneNumber.isEmpty()
        val isSellerPhoneValid = FormattingUtils.isPhoneNumberValid(getCurrentState().phoneNumber)
        val isValidPhoneNumber = isOptionalUserPhoneNumberEmpty || isSellerPhoneValid
        val isTradeInEnabled = getCurrentState().tradeIn
        val isTradeInDetailsFieldEmpty = getCurrentState().tradeInDetails.length < 2
        val isValidTradeInDetails = !isTradeInEnabled || !isTradeInDetailsFieldEmpty

        if (!isValidName) {
            uiStateFlow.update {
                it.copy(
                    nameError = UiR.string.lead_form_required_error_message.asTextResource()
                )
            }
        }

        if (!isValidEmail) {
            uiStateFlow.update {
                it.copy(
                    emailError = UiR.string.ui_input_email_invalid.asTextResource()
                )
            }
        }

        if (!isValidPhoneNumber) {
            uiStateFlow.update {
                it.copy(
                    phoneError = UiR.string.ui_input_phone_invalid.asTextResource()
                )
            }
        }

        if (isTradeInDetailsFieldEmpty) {
            uiStateFlow.update {
                it.copy(
                    tradeInDetailsError = R.string.trade_in_details_error.asTextResource()
                )
            }
        }

        // All four checks must pass for the submit to go ahead.
        return isValidName && isValidEmail && isValidPhoneNumber && isValidTradeInDetails
    }

    override fun onClickPrivacyPolicy() {
        events.dispatch(Route.PrivacyPolicy)
    }

    override fun onClickTermsOfUse() {
        events.dispatch(Route.TermsOfUse)
    }

    override fun onCloseLeadForm() {
        events.dispatch(Route.CloseComposeView)
    }

    /**
     * Re-checks the email on every keystroke, so the error appears or clears as the user types.
     */
    override fun onEditEmail(email: String) {
        val emailError = if (email.isEmpty() || !email.isValidEmail()) {
            UiR.string.ui_input_email_invalid.asTextResource()
        } else {
            null
        }

        uiStateFlow.update {
            it.copy(
                email = email,
                emailError = emailError
            )
        }
    }

    override fun onEditMessage(message: String) {
        uiStateFlow.update {
            it.copy(
                message = message
            )
        }
    }

    /**
     * A name only needs to be non-empty; any single character clears the error.
     */
    override fun onEditName(name: String) {
        val nameError =
            if (name.isEmpty()) UiR.string.lead_form_required_error_message.asTextResource() else null

        uiStateFlow.update {
            it.copy(
                name = name,
                nameError = nameError,
            )
        }
    }

    /**
     * On edit, an empty phone also gets the invalid-phone error, which the next valid entry
     * clears.
     */
    override fun onEditPhoneNumber(phone: String) {
        val phoneError = if (phone.isEmpty() || !FormattingUtils.isPhoneNumberValid(phone)) {
            UiR.string.ui_input_phone_invalid.asTextResource()
        } else {
            null
        }

        uiStateFlow.update {
            it.copy(
                phoneNumber = phone,
                phoneError = phoneError
            )
        }
    }

    /**
     * Turning on price alerts or save search also turns on push notifications, and turning it off
     * turns them off. onPushNotifySwitch can still change notifications on their own afterwards.
     */
    override fun onPriceAlertSaveSearchSwitch(priceAlertSaveSearch: Boolean) {
        uiStateFlow.update {
            it.copy(
                priceAlertSaveSearchSwitch = priceAlertSaveSearch,
                pushNotificationSwitch = priceAlertSaveSearch
            )
        }
    }

    override fun onPushNotifySwitch(notify: Boolean) {
        uiStateFlow.update {
            it.copy(
                pushNotificationSwitch = notify
            )
        }
    }

    /**
     * Does nothing while a send is loading or when validation fails. Validation may still write
     * error messages into the state before returning false.
     */
    override fun onSendMessage() {
        if (!getCurrentState().isLoading && validateForm()) {
            // The submit analytics event fires only when the price-alert or save-search switch is
            // on.
            if (getCurrentState().priceAlertSaveSearchSwitch) {
                analyticsEmailLeads.trackSubmitEmailSellerLead(
                    getCurrentState().pushNotificationSwitch,
                    getCurrentState().priceAlertSaveSearchSwitch
                )
            }
            // A send while a request is in flight is ignored by the isLoading check above.
            setLoading(true)
            // The request is built from the state at tap time. autoCopyUser is the Boolean
            // compared to false, so a true isFrench() gives 1 and a false one gives 0.
            leadFormUseCase.execute(
                LeadInfoRequest(
                    leadInfo = LeadInfo(
                        email = getCurrentState().email,
                        name = getCurrentState().name,
                        number = getCurrentState().phoneNumber,
                        message = resolveMessage(),
                        foreignId = config.vehicleDetailsUiState.foreignID,
                        sourceAdIDs = config.vehicleDetailsUiState.sourceID,
                        recipient = config.vehicleDetailsUiState.sellerEmail,
                        autoCopyUser = AndroidUtils.isFrench().compareTo(false),
                        topicId = config.vehicleDetailsUiState.topicID,
                        campaignName = "",
                        gAClientId = config.vehicleDetailsUiState.gaClientId,
                        parameters = buildLeadInfoParameters()
                    )
                )
            ).onEachSuccess {
                // The callback reads the state again when the result arrives, so edits made during
                // the request show up here. The email is sent in lower case.
                sendLeadFormCallback.onLeadFormSendSuccess(
                    FormValues(
                        name = getCurrentState().name,
                        email = getCurrentState().email.lowercase(),
                        phone = getCurrentState().phoneNumber,
                        tradeIn = getCurrentState().tradeIn,
                        priceAlertSaveSearch = getCurrentState().priceAlertSaveSearchSwitch,
                        notifications = getCurrentState().pushNotificationSwitch
                    )
                )
                // Loading is cleared only after the callback returns, so a second send stays
                // blocked until then.
                setLoading(false)
            }.onEachError {
                // Errors go to the processor, which dispatches them as events. Loading is then
                // cleared so the user can try again.
                errorProcessor.process(it)
                setLoading(false)
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Fewer than two characters gives an error: "a" shows it, "ab" clears it.
     */
    override fun onTradeInEdit(message: String) {
        val tradeInError = if (message.length < 2) {
            R.string.trade_in_details_error.asTextResource()
        } else {
            null
        }

        uiStateFlow.update {
            it.copy(
                tradeInDetails = message,
                tradeInDetailsError = tradeInError
            )
        }
    }

    /**
     * Switching trade-in leaves the details and any details error as they are. Validation ignores
     * the details only while trade-in is off.
     */
    override fun onTradeInSwitch(tradeIn: Boolean) {
        uiStateFlow.update {
            it.copy(
                tradeIn = tradeIn
            )
        }
    }
}
