/*
 * Hands each emitted payment summary model to the updateUI method of the detail screen's payment
 * summary view, with no change along the way.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import ca.zalbezo.payment_calculator.models.PaymentSummaryModel
import kotlinx.coroutines.flow.FlowCollector

class PaymentSummaryCollector(
    private val fragment: DetailFragment,
) : FlowCollector<PaymentSummaryModel> {
    override suspend fun emit(value: PaymentSummaryModel) {
        updatePaymentSummary(value)
    }

    private suspend fun updatePaymentSummary(model: PaymentSummaryModel) {
        fragment.binding.paymentSummary.updateUI(model)
    }
}
