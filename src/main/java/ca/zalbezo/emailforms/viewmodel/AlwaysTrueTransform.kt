/*
 * Collects a flow of nullable form types through an AlwaysTrueCollector that wraps the receiving
 * Boolean collector.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Boolean>.collectAlwaysTrue(
    flow: Flow<EmailFormType?>
) = flow.collect(AlwaysTrueCollector(this@collectAlwaysTrue))
