package ca.zalbezo.report_ad.callbacks

import ca.zalbezo.report_ad.constants.ReportAdReason

/** The values the user entered in the report ad form. */
data class FormValues(
    val reportAdReason: ReportAdReason,
    val userEmail: String,
    val userMessage: String,
)
