package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards **`true`** to [collector] for every received [EmailFormType]. The value isn't
 * checked for.
 *
 * Same as [Transform2][EmailFormTransform2Collector].
 */
public class EmailFormTransform4Collector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<EmailFormType?> {
    /**
     * Ignores the value entirely, including null; any change here breaks its stated equivalence to
     * Transform2.
     */
    override suspend fun emit(value: EmailFormType?) {
        collector.emit(true)
    }
}
