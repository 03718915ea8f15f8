/*
 * Collects a flow of nullable form types through a NotReportCollector wrapping this Boolean
 * collector, suspending until the flow completes.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Boolean>.collectNotReport(
    flow: Flow<EmailFormType?>
) = flow.collect(NotReportCollector(this@collectNotReport))
