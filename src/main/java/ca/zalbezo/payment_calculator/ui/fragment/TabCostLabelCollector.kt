/*
 * Rewrites the cost text on the Finance and Lease tabs whenever a state is emitted, so the tab
 * labels follow the current cost per payment frequency. Tabs are matched by their tag, which must
 * hold a calculator type, and each label goes into the indicator text view of the tab's custom
 * view.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import android.widget.TextView
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData.FinanceCalculatorType
import ca.zalbezo.payment_calculator.R
import ca.zalbezo.payment_calculator.interfaces.IPaymentCalculatorState
import kotlinx.coroutines.flow.FlowCollector

class TabCostLabelCollector(
    private val fragment: DetailFragment,
) : FlowCollector<IPaymentCalculatorState> {
    override suspend fun emit(value: IPaymentCalculatorState) {
        updateTabCostLabels(value)
    }

    private suspend fun updateTabCostLabels(state: IPaymentCalculatorState) {
        (0..fragment.binding.tabs.tabCount)
            .map { fragment.binding.tabs.getTabAt(it) }
            .forEach { tab ->
                when (tab?.tag) {
                    FinanceCalculatorType.Finance -> {
                        // The cost comes from the view model's current state, not from the emitted
                        // one, and requireContext needs the fragment to be attached.
                        val finance =
                            fragment.viewModel.state.value
                                .financeCalculatorData
                                .getCostPerFrequency(
                                    financeCalculatorType = FinanceCalculatorType.Finance,
                                    frequencyResources = fragment.requireContext().resources,
                                )
                        // If the tab has no custom view, or that view lacks the indicator text
                        // view, the ?. chain makes this assignment do nothing.
                        tab.customView?.findViewById<TextView>(ca.zalbezo.ui.R.id.indicator_text)?.text =
                            fragment.requireContext().getString(
                                R.string.finance_calculator_tab_finance,
                                finance,
                            )
                    }

                    FinanceCalculatorType.Lease -> {
                        val lease =
                            fragment.viewModel.state.value
                                .financeCalculatorData
                                .getCostPerFrequency(
                                    financeCalculatorType = FinanceCalculatorType.Lease,
                                    frequencyResources = fragment.requireContext().resources,
                                )
                        tab.customView?.findViewById<TextView>(ca.zalbezo.ui.R.id.indicator_text)?.text =
                            fragment.requireContext().getString(
                                R.string.finance_calculator_tab_lease,
                                lease,
                            )
                    }
                }
            }
    }
}
