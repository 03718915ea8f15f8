package ca.zalbezo.report_ad.presentation.state

import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.report_ad.constants.ReportAdReason

/**
 * The report form: the chosen reason (and whether its list is open), the email with its error,
 * the message, and whether a report is being sent.
 */
data class ReportAdUiState(
    val reportAdReason: ReportAdReason = ReportAdReason.FRAUD_SCAM,
    val reportAdSelectionVisible: Boolean = false,
    val email: String = "",
    val emailError: TextResource? = null,
    val message: String = "",
    val isLoading: Boolean = false,
)
