/*
 * Maps each form type to a flag that is false for Feedback and Report and true for every other
 * type, and forwards it downstream.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormType
import ca.zalbezo.emailforms.model.Feedback
import ca.zalbezo.emailforms.model.Report
import kotlinx.coroutines.flow.FlowCollector

internal class NotFeedbackOrReportCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<EmailFormType> {
    override suspend fun emit(value: EmailFormType): Unit =
        collector.emit(value != Feedback && value != Report)
}
