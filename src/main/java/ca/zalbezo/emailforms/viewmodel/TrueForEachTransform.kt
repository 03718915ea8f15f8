/*
 * Suspends while collecting every form type from the flow into a TrueForEachCollector built around
 * the receiving Boolean collector.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Boolean>.collectTrueForEach(
    flow: Flow<EmailFormType?>
) = flow.collect(TrueForEachCollector(this@collectTrueForEach))
