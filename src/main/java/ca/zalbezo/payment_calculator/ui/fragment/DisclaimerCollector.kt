package ca.zalbezo.payment_calculator.ui.fragment

import ca.zalbezo.payment_calculator.interfaces.IPaymentCalculatorState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Copies the disclaimer text of each emitted state into the disclaimer view.
 */
class DisclaimerCollector(
    private val fragment: DetailFragment,
) : FlowCollector<IPaymentCalculatorState> {
    override suspend fun emit(value: IPaymentCalculatorState) {
        updateDisclaimer(value)
    }

    private suspend fun updateDisclaimer(state: IPaymentCalculatorState) {
        fragment.binding.paymentDisclaimer.disclaimer.text = state.disclaimerText
    }
}
