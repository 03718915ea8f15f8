/*
 * Refills the credit rating spinner adapter with the credit label of each rating in every emitted
 * data object.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import android.widget.ArrayAdapter
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2
import kotlinx.coroutines.flow.FlowCollector

class CreditRatingCollector(
    private val adapter: ArrayAdapter<String>,
) : FlowCollector<FinanceCalculatorDataV2> {
    override suspend fun emit(value: FinanceCalculatorDataV2) {
        updateCreditRatings(value)
    }

    private suspend fun updateCreditRatings(v: FinanceCalculatorDataV2) {
        // Clearing first means a null rating list leaves the spinner empty instead of showing
        // ratings from an earlier emission.
        adapter.clear()
        val items = mutableListOf<String>()
        val creditRatingList = v.creditRatingList
        creditRatingList?.let { list ->
            for (creditRate in list) {
                items.add(creditRate.credit)
            }
        }
        adapter.addAll(items)
    }
}
