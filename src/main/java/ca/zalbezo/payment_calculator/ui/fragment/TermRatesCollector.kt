/*
 * Refills the term spinner adapter from each emitted state with one text per term, built from the
 * loan amount before tax and the rate for the selected credit rating.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import android.widget.ArrayAdapter
import ca.zalbezo.payment_calculator.interfaces.IPaymentCalculatorState
import kotlinx.coroutines.flow.FlowCollector

class TermRatesCollector(
    private val adapter: ArrayAdapter<String>,
    private val fragment: DetailFragment,
) : FlowCollector<IPaymentCalculatorState> {
    override suspend fun emit(value: IPaymentCalculatorState) {
        updateTermRates(value)
    }

    private suspend fun updateTermRates(state: IPaymentCalculatorState) {
        // The amount is for the state's own finance type and excludes tax; if it is fractional,
        // toInt drops the fraction toward zero, so 24999.9 becomes 24999.
        val loanAmount = state.financeCalculatorData
            .getLoanAmount(
                financeCalculatorType = state.financeType,
                financeCalculatorIncludeTax = false,
            ).toInt()
        val termRates = state.financeCalculatorData
            .getFinanceCalculatorIncentiveInfo(state.financeType)

        adapter.clear()
        val items = mutableListOf<String>()
        // With no incentive info, or a null term rate array, the adapter stays empty after the
        // clear above.
        if (termRates != null) {
            // Rate for the currently selected credit rating
            val interestRate =
                fragment.viewModel.getCreditRatingRate(
                    state,
                    termRates,
                )
            val frequencyResources = fragment.requireContext().resources
            termRates.getTermRateArray(loanAmount, interestRate, frequencyResources)?.let {
                for (i in 0 until it.size()) {
                    it.keyAt(i)
                    items.add(it.valueAt(i))
                }
            }
        }
        // Populates spinner with terms and rates
        adapter.addAll(items)
    }
}
