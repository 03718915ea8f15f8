/*
 * Maps every form type to true, passing exactly one Boolean downstream per element received.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards **`true`** to [collector] for every received [EmailFormType]. The value isn't
 * checked for.
 */
public class AlwaysTrueCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<EmailFormType?> {
    /**
     * Null and Report both forward true, so downstream can never observe false from this
     * collector.
     */
    override suspend fun emit(value: EmailFormType?) {
        // Suspends until the wrapped collector has taken the value, so the source waits on it.
        collector.emit(true)
    }
}
