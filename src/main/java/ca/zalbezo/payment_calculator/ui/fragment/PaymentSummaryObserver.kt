/*
 * Passes each payment summary model to the summary view, and collectLatest cancels work for an
 * older model once a newer one arrives.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun InquiryFragment.observePaymentSummary() {
    viewModel.paymentSummaryModel.collectLatest { model ->
        binding.paymentSummary.updateUI(model)
    }
}
