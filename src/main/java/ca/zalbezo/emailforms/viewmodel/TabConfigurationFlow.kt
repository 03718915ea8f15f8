package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormConfig
import ca.zalbezo.emailforms.viewmodel.EmailFormLeadViewModel.EmailFormTabConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow of [EmailFormLeadViewModel.EmailFormTabConfiguration] that is mapped from [EmailFormConfig].
 *
 * This flow may emit null if no configuration can be created from [EmailFormConfig].
 */
class TabConfigurationFlow(private val source: Flow<EmailFormConfig>) : Flow<EmailFormTabConfiguration?> {
    /**
     * Nothing is collected until a consumer collects this flow, and each collection starts a fresh
     * collection of the source.
     */
    override suspend fun collect(collector: FlowCollector<EmailFormTabConfiguration?>) {
        // A new collector per collect call keeps concurrent collections from sharing state.
        source.collect(TabConfigurationCollector(collector))
    }
}
