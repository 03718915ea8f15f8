/*
 * Collects the selected calculator type and shows or hides the detail screen's down payment, term,
 * frequency and credit rating inputs together.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import android.view.View
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData.FinanceCalculatorType
import kotlinx.coroutines.flow.FlowCollector

class CashVisibilityCollector(
    private val fragment: DetailFragment,
) : FlowCollector<FinanceCalculatorType> {
    override suspend fun emit(value: FinanceCalculatorType) {
        applyCashVisibility(value)
    }

    private suspend fun applyCashVisibility(type: FinanceCalculatorType) {
        // Cash hides all four with GONE, which also frees their layout space; Finance, Lease or
        // any other type shows them.
        val visibility = if (type == FinanceCalculatorType.Cash) View.GONE else View.VISIBLE
        fragment.binding.cashDownTextInputLayout.visibility = visibility
        fragment.binding.termContainer.visibility = visibility
        fragment.binding.frequencyContainer.visibility = visibility
        fragment.binding.creditRatingContainer.visibility = visibility
    }
}
