/*
 * Pipes a flow of form types into the receiving Boolean collector as flags marking Report.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Boolean>.collectReport(flow: Flow<EmailFormType>) {
    // Returns only after the source flow completes.
    flow.collect(ReportCollector(this))
}
