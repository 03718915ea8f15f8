package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormLeadData
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that collects [EmailFormLeadData] and passes its trade-in switch state to [collector]
 */
class TradeInSwitchCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<EmailFormLeadData> {
    override suspend fun emit(value: EmailFormLeadData) {
        // Forwards the stored switch state unchanged for every emission.
        collector.emit(value.tradeInSwitchChecked)
    }
}
