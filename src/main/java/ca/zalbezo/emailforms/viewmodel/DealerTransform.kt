/*
 * Lets a Boolean flow collector relay, for each form type in a source flow, whether it is Dealer.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Boolean>.collectDealer(flow: Flow<EmailFormType>) {
    flow.collect(DealerCollector(this))
}
