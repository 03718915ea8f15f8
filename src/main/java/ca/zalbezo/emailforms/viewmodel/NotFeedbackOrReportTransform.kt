/*
 * Relays through the receiving Boolean collector one flag per form type, telling whether it is
 * neither Feedback nor Report.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Boolean>.collectNotFeedbackOrReport(flow: Flow<EmailFormType>) {
    flow.collect(NotFeedbackOrReportCollector(this))
}
