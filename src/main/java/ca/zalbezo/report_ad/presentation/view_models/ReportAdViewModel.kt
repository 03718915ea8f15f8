/*
 * Keeps the report form in one state flow that the screen collects, with each edit applying a
 * copied state. Navigation and toasts go out as one-off events through events, not as state. A
 * submit checks the email and marks the form loading. It then runs the use case's flow in
 * viewModelScope, clearing loading on every result before it closes the form on success or shows a
 * toast on failure.
 */
package ca.zalbezo.report_ad.presentation.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.common.presentation.events.EventToast
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.common.presentation.view_models.components.Events
import ca.zalbezo.network.marketplace_api.email.ReportAdRequest
import ca.zalbezo.report_ad.R
import ca.zalbezo.report_ad.callbacks.FormValues
import ca.zalbezo.report_ad.callbacks.ReportAdCallback
import ca.zalbezo.report_ad.constants.ReportAdReason
import ca.zalbezo.report_ad.domain.providers.ReportAdConfigProvider
import ca.zalbezo.report_ad.domain.use_cases.ReportAdUseCase
import ca.zalbezo.report_ad.presentation.state.ReportAdUiState
import ca.zalbezo.utils.StringValidator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Backs [ca.zalbezo.report_ad.presentation.ReportAdScreen]: edits the form, sends the report and
 * closes the form once it is sent (telling [callback]); a failed send shows an error and keeps the form.
 */
class ReportAdViewModel(
    private val config: ReportAdConfigProvider,
    private val reportAdUseCase: ReportAdUseCase,
    private val callback: ReportAdCallback?,
) : ViewModel() {
    val events = Events()
    /**
     * Starts from the reason and email in config, so the form can open already filled in.
     */
    private val state = MutableStateFlow(ReportAdUiState(reportAdReason = config.reportAdReason, email = config.email))
    val uiStateFlow: StateFlow<ReportAdUiState> = state

    fun onCloseReportAdForm() = events.dispatch(Route.CloseComposeView)

    /**
     * Each tap flips the list open or shut; onEditReason always shuts it after a choice.
     */
    fun onClickReason() = state.update { it.copy(reportAdSelectionVisible = !it.reportAdSelectionVisible) }

    fun onEditReason(reason: ReportAdReason) =
        state.update { it.copy(reportAdReason = reason, reportAdSelectionVisible = false) }

    /**
     * Any edit clears the error, so the message from a rejected submit goes away once the user
     * types.
     */
    fun onEditEmail(email: String) = state.update { it.copy(email = email, emailError = null) }

    fun onEditMessage(message: String) = state.update { it.copy(message = message) }

    fun onClickTermsOfUse() = events.dispatch(Route.OpenWeb(config.termsOfUseUrl))

    fun onClickPrivacyPolicy() = events.dispatch(Route.OpenWeb(config.privacyPolicyUrl))

    /** [reason] is the chosen reason's text, sent as the report's category. */
    fun onSubmitReportAd(reason: String) {
        val form = state.value
        // Taps that come while a send is running are dropped.
        if (form.isLoading) return
        // An invalid email only sets the error; isLoading stays false and nothing is sent.
        if (!StringValidator.isValidPattern(form.email, StringValidator.FieldFormat.email)) {
            state.update { it.copy(emailError = ca.zalbezo.ui.R.string.email_required.asTextResource()) }
            return
        }
        state.update { it.copy(isLoading = true) }
        // form is the snapshot read above, so edits made during the send reach neither the request
        // nor the callback. The request gets the email trimmed, while FormValues gets it as it
        // stood.
        reportAdUseCase.execute(ReportAdRequest(form.email.trim(), reason, form.message, config.vehicleAdId))
            .onEach { result ->
                state.update { it.copy(isLoading = false) }
                result.onSuccess {
                    callback?.onReportAdSuccess(FormValues(form.reportAdReason, form.email, form.message))
                    events.dispatch(Route.CloseComposeView)
                }.onFailure {
                    events.dispatch(EventToast(ca.zalbezo.common.presentation.composables.StringRes(R.string.report_ad_error)))
                }
            }
            .launchIn(viewModelScope)
    }
}
