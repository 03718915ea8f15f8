package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.viewmodel.EmailFormLeadViewModel.EmailFormTabConfiguration
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that collects [EmailFormLeadViewModel.EmailFormTabConfiguration] and passes whether tabs should be shown to [collector]
 */
class ShowTabsCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<EmailFormTabConfiguration?> {
    override suspend fun emit(value: EmailFormTabConfiguration?) {
        // Null configuration means no tabs, so false is emitted instead of null.
        collector.emit(value?.shouldShowTabs() ?: false)
    }
}
