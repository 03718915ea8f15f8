/*
 * Refills the frequency spinner adapter from each emitted incentive info, turning every displayed
 * frequency into localized text.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import android.widget.ArrayAdapter
import ca.zalbezo.models.finance_calculator.FinanceCalculatorIncentiveInfo
import kotlinx.coroutines.flow.FlowCollector

class FrequencyCollector(
    private val adapter: ArrayAdapter<String>,
    private val fragment: DetailFragment,
) : FlowCollector<FinanceCalculatorIncentiveInfo?> {
    override suspend fun emit(value: FinanceCalculatorIncentiveInfo?) {
        updateFrequencies(value)
    }

    private suspend fun updateFrequencies(info: FinanceCalculatorIncentiveInfo?) {
        // A null info or a null frequency list leaves the adapter empty after this clear.
        adapter.clear()
        val items = mutableListOf<String>()
        info?.displayedFrequencies?.let { frequencies ->
            for (frequency in frequencies) {
                // requireContext throws IllegalStateException if the fragment is detached, so this
                // must run while it is attached.
                val resources = fragment.requireContext().resources
                items.add(frequency.toStringFromEnum(resources))
            }
        }
        adapter.addAll(items)
    }
}
