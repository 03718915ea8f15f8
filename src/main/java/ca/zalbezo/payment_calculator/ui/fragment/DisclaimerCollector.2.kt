package ca.zalbezo.payment_calculator.ui.fragment

import ca.zalbezo.payment_calculator.interfaces.IPaymentCalculatorState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs on each state emission and overwrites the disclaimer text every time, even when the text
 * has not changed.
 */
internal class DisclaimerCollector(
    private val fragment: InquiryFragment
) : FlowCollector<IPaymentCalculatorState> {
    override suspend fun emit(value: IPaymentCalculatorState) {
        fragment.binding.paymentDisclaimer.disclaimer.text = value.disclaimerText
    }
}
