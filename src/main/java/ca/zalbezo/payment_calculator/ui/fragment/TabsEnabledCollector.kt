/*
 * Rebuilds the detail screen's tab row whenever the set of enabled calculator types changes. Every
 * emission removes all tabs first, then adds one tab per enabled type in the fixed order Cash,
 * Finance, Lease, so tab positions shift with what is enabled. Each tab gets a cost text and is
 * marked active when its type matches the financeType of the view model's current state.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import ca.zalbezo.models.finance_calculator.FinanceCalculatorData.FinanceCalculatorType
import ca.zalbezo.payment_calculator.R
import ca.zalbezo.payment_calculator.view_model.PaymentCalcViewModel.TabsEnabled
import ca.zalbezo.utils.StringHelper
import kotlinx.coroutines.flow.FlowCollector

class TabsEnabledCollector(
    private val fragment: DetailFragment,
) : FlowCollector<TabsEnabled> {
    override suspend fun emit(value: TabsEnabled) {
        addEnabledTabs(value)
    }

    private suspend fun addEnabledTabs(enabled: TabsEnabled) {
        // For example, with cash off and finance and lease on, the row is rebuilt as exactly two
        // tabs, Finance then Lease.
        fragment.binding.tabs.removeAllTabs()
        if (enabled.cashEnabled) {
            val total =
                fragment.viewModel.state.value
                    .financeCalculatorData
                    .getTotalObligation(FinanceCalculatorType.Cash)
            // The cash total is formatted as currency with 0 as the second argument, and the !!
            // throws NullPointerException if formatCurrency returns null.
            val totalString = StringHelper.formatCurrency(total.toDouble(), 0)
            fragment.addTabFor(
                text = totalString!!,
                type = FinanceCalculatorType.Cash,
                textRes = R.string.finance_calculator_tab_cash,
                activated = fragment.viewModel.state.value.financeType ==
                    FinanceCalculatorType.Cash,
            )
        }
        if (enabled.financeEnabled) {
            // Finance and Lease tabs show a cost per frequency rather than a total, and they need
            // the fragment attached for its resources.
            val finance =
                fragment.viewModel.state.value
                    .financeCalculatorData
                    .getCostPerFrequency(
                        financeCalculatorType = FinanceCalculatorType.Finance,
                        frequencyResources = fragment.requireContext().resources,
                    )
            fragment.addTabFor(
                text = finance,
                type = FinanceCalculatorType.Finance,
                textRes = R.string.finance_calculator_tab_finance,
                activated = fragment.viewModel.state.value.financeType ==
                    FinanceCalculatorType.Finance,
            )
        }
        if (enabled.leaseEnabled) {
            val lease =
                fragment.viewModel.state.value
                    .financeCalculatorData
                    .getCostPerFrequency(
                        financeCalculatorType = FinanceCalculatorType.Lease,
                        frequencyResources = fragment.requireContext().resources,
                    )
            fragment.addTabFor(
                text = lease,
                type = FinanceCalculatorType.Lease,
                textRes = R.string.finance_calculator_tab_lease,
                activated = fragment.viewModel.state.value.financeType ==
                    FinanceCalculatorType.Lease,
            )
        }
    }
}
