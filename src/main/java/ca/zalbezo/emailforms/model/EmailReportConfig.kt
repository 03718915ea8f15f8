package ca.zalbezo.emailforms.model

import androidx.annotation.Keep

import ca.zalbezo.emailforms.callbacks.EmailReportCallback

import kotlinx.parcelize.Parcelize

/**
 * Pairs the Report form type with its callback; the secondary constructor fills in Report so
 * callers pass only the callback.
 */
@Keep
@Parcelize
data class EmailReportConfig(
    override val emailFormType: Report,
    override val callback: EmailReportCallback
) : EmailFormConfig(emailFormType, callback) {
    // constructor to circumvent needing to provide a type when creating a config
    constructor(callback: EmailReportCallback) : this(Report, callback)
}
