package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormLeadData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow from [EmailFormLeadData] that is mapped to a Boolean
 */
class TradeInSwitchFlow(private val source: Flow<EmailFormLeadData>) : Flow<Boolean> {
    /**
     * Emits one Boolean per lead data update; identical consecutive values are not filtered here.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(TradeInSwitchCollector(collector))
    }
}
