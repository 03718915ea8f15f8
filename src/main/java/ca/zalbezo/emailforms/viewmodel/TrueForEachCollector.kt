/*
 * Maps every form type to true, one per element received. It gives the same results as
 * AlwaysTrueCollector.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards **`true`** to [collector] for every received [EmailFormType]. The value isn't
 * checked for.
 *
 * Same as [AlwaysTrueCollector].
 */
public class TrueForEachCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<EmailFormType?> {
    /**
     * Ignores the value entirely, including null; any change here breaks its stated equivalence to
     * AlwaysTrueCollector.
     */
    override suspend fun emit(value: EmailFormType?) {
        // Suspends until the wrapped collector accepts the value.
        collector.emit(true)
    }
}
