/*
 * Collects a flow of form types and emits into the receiver whether each one is Offer.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Boolean>.collectOffer(flow: Flow<EmailFormType>) {
    // Returns only after the source flow completes.
    flow.collect(OfferCollector(this))
}
