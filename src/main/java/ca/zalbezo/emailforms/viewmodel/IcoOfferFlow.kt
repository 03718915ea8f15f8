/*
 * Turns each lead-data value from source into its ICO offer, which may be null, through
 * IcoOfferCollector.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormLeadData
import ca.zalbezo.ico.model.IcoOffer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow of [ca.zalbezo.ico.model.IcoOffer] that is mapped from [EmailFormLeadData].
 */
class IcoOfferFlow(private val source: Flow<EmailFormLeadData>) : Flow<IcoOffer?> {
    override suspend fun collect(collector: FlowCollector<IcoOffer?>) {
        // Each call collects source afresh, so upstream work runs once per collector.
        source.collect(IcoOfferCollector(collector))
    }
}
