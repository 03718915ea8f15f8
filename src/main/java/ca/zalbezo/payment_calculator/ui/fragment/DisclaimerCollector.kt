package ca.zalbezo.payment_calculator.ui.fragment

import ca.zalbezo.payment_calculator.databinding.ViewDisclaimerBinding
import ca.zalbezo.payment_calculator.interfaces.IPaymentCalculatorState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Copies the disclaimer text of each emitted state into the disclaimer view of the detail or the
 * inquiry screen, overwriting it every time, even when the text has not changed.
 */
class DisclaimerCollector private constructor(
    private val disclaimerView: () -> ViewDisclaimerBinding,
) : FlowCollector<IPaymentCalculatorState> {
    constructor(fragment: DetailFragment) : this({ fragment.binding.paymentDisclaimer })
    constructor(fragment: InquiryFragment) : this({ fragment.binding.paymentDisclaimer })

    override suspend fun emit(value: IPaymentCalculatorState) {
        updateDisclaimer(value)
    }

    private suspend fun updateDisclaimer(state: IPaymentCalculatorState) {
        disclaimerView().disclaimer.text = state.disclaimerText
    }
}
