/*
 * Keeps the toolbar title in step with the view model's finance type by mapping each emitted type
 * to its own inquiry string resource.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import ca.zalbezo.models.finance_calculator.FinanceCalculatorData
import ca.zalbezo.payment_calculator.R

internal suspend fun InquiryFragment.observeFinanceType() {
    viewModel.financeType.collect {
        // The when is an expression with no else branch, so adding a new calculator type stops
        // this from compiling until it gets a title here.
        binding.toolBar.setTitle(when (it) {
            FinanceCalculatorData.FinanceCalculatorType.Finance -> R.string.finance_inquiry
            FinanceCalculatorData.FinanceCalculatorType.Lease -> R.string.lease_inquiry
            FinanceCalculatorData.FinanceCalculatorType.Cash -> R.string.cash_inquiry
        })
    }
}
