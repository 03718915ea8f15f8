/*
 * When the calculator type changes, restores the term, frequency and credit rating spinners to the
 * indexes saved for that type.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import ca.zalbezo.models.finance_calculator.FinanceCalculatorData.FinanceCalculatorType
import kotlinx.coroutines.flow.FlowCollector

class SpinnerSelectionCollector(
    private val fragment: DetailFragment,
) : FlowCollector<FinanceCalculatorType> {
    override suspend fun emit(value: FinanceCalculatorType) {
        updateSpinnerSelections(value)
    }

    private suspend fun updateSpinnerSelections(type: FinanceCalculatorType) {
        // The type only picks the incentive info; the data itself comes from the view model's
        // current state, not from the emitted value.
        val termRates = fragment.viewModel.state.value
            .financeCalculatorData
            .getFinanceCalculatorIncentiveInfo(type)
        // With no info for the type, all three spinners go to index 0.
        val termSelection = termRates?.selectedTermIndex ?: 0
        val frequencySelection = termRates?.selectedFrequencyIndex ?: 0
        val creditRatingSelection = termRates?.creditRatingIndex ?: 0
        fragment.binding.termSpinner.setSelection(termSelection)
        fragment.binding.frequencySpinner.setSelection(frequencySelection)
        fragment.binding.creditRatingSpinner.setSelection(creditRatingSelection)
    }
}
