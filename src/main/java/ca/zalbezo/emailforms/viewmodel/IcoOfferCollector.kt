package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormLeadData
import ca.zalbezo.ico.model.IcoOffer
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that collects [EmailFormLeadData] and passes its [EmailFormLeadData.icoOffer] to [collector]
 */
class IcoOfferCollector(private val collector: FlowCollector<IcoOffer?>) : FlowCollector<EmailFormLeadData> {
    override suspend fun emit(value: EmailFormLeadData) {
        // Null offers are forwarded as-is so observers can clear a shown offer.
        collector.emit(value.icoOffer)
    }
}
