/*
 * Maps each form type emitted into it to a flag that is true only when it equals Offer.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormType
import ca.zalbezo.emailforms.model.Offer
import kotlinx.coroutines.flow.FlowCollector

class OfferCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<EmailFormType> {
    /**
     * Suspends until the downstream collector has taken the flag.
     */
    override suspend fun emit(value: EmailFormType): Unit = collector.emit(value == Offer)
}
