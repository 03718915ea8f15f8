/*
 * Turns each form type emitted into it into a Boolean and forwards it, true only for Dealer.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.Dealer
import ca.zalbezo.emailforms.model.EmailFormType
import kotlinx.coroutines.flow.FlowCollector

internal class DealerCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<EmailFormType> {
    /**
     * Each value is forwarded at once, so the downstream flow gets exactly one flag per input.
     */
    override suspend fun emit(value: EmailFormType): Unit = collector.emit(value == Dealer)
}
