/*
 * Turns form types into "not Report" flags, one per element and in order. It gives the same
 * results as NotReportCollector.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormType
import ca.zalbezo.emailforms.model.Report
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards to [collector], for each received [EmailFormType], whether it is **`not`** [Report].
 *
 * Same as [NotReportCollector].
 *
 * Emits **`true`** if the received [EmailFormType] is **`not`** [Report] and **`false`** otherwise.
 */
public class IsNotReportCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<EmailFormType?> {
    /**
     * Null counts as not Report and forwards true; editing this comparison alone makes it diverge
     * from NotReportCollector's behaviour.
     */
    override suspend fun emit(value: EmailFormType?) {
        // For example, Report gives false, and any other type gives true.
        collector.emit(value != Report)
    }
}
