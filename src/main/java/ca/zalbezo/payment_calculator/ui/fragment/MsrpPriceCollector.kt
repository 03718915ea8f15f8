/*
 * Shows the formatted MSRP in the detail header and hides its frame when there is no positive
 * price.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import android.view.View
import ca.zalbezo.extensions.buildFormattedPrice
import kotlinx.coroutines.flow.FlowCollector

class MsrpPriceCollector(
    private val fragment: DetailFragment,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updateMsrpPrice(value)
    }

    private suspend fun updateMsrpPrice(price: Int) {
        // A price of 0 or below hides the frame, but the formatted text is still written below.
        fragment.binding.header.msrpPriceFrame.visibility = if (price > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        fragment.binding.header.textMsrpPrice.text =
            price.buildFormattedPrice(fragment.requireContext())
    }
}
