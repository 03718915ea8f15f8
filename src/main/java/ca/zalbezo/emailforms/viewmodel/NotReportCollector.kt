/*
 * Turns a stream of form types into a stream of flags telling whether each one is other than
 * Report.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormType
import ca.zalbezo.emailforms.model.Report
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards to [collector], for each received [EmailFormType], whether it is **`not`** [Report].
 *
 * Emits **`true`** if the received [EmailFormType] is **`not`** [Report] and **`false`** otherwise.
 */
public class NotReportCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<EmailFormType?> {
    /**
     * A null value is not Report, so null forwards true; each input yields exactly one output, in
     * order, with no filtering.
     */
    override suspend fun emit(value: EmailFormType?) {
        // For example, Report gives false, and any other type gives true.
        collector.emit(value != Report)
    }
}
