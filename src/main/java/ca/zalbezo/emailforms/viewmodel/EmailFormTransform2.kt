package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspends until the source completes, emitting one true per upstream element, even null.
 */
internal suspend inline fun FlowCollector<Boolean>.emailFormTransform2(
    flow: Flow<EmailFormType?>
) = flow.collect(EmailFormTransform2Collector(this@emailFormTransform2))
