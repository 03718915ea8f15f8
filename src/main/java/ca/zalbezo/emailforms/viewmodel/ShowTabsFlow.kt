package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.viewmodel.EmailFormLeadViewModel.EmailFormTabConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow of [Boolean] based on [EmailFormLeadViewModel.EmailFormTabConfiguration].
 *
 * This flow emits a Boolean representing if the email form should show tabs or not.
 */
class ShowTabsFlow(private val source: Flow<EmailFormTabConfiguration?>) : Flow<Boolean> {
    /**
     * A null tab configuration from the source still produces an emission, as false.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ShowTabsCollector(collector))
    }
}
