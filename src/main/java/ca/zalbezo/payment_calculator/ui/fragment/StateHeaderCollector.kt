/*
 * Fills the detail header from each emitted state: the vehicle title, plus the dealer internet
 * price, which is shown formatted only when it is positive.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import android.view.View
import ca.zalbezo.extensions.buildFormattedPrice
import ca.zalbezo.payment_calculator.interfaces.IPaymentCalculatorState
import kotlinx.coroutines.flow.FlowCollector

class StateHeaderCollector(
    private val fragment: DetailFragment,
) : FlowCollector<IPaymentCalculatorState> {
    override suspend fun emit(value: IPaymentCalculatorState) {
        updateHeaderPrices(value)
    }

    private suspend fun updateHeaderPrices(state: IPaymentCalculatorState) {
        fragment.binding.header.vehicleTitle.text = state.vehicleTitle
        // For example, an internet price of 0 hides the dealer price frame, while the text
        // underneath is still set to the formatted 0.
        fragment.binding.header.dealerPriceFrame.visibility =
            if (state.financeCalculatorData.internetPrice > 0) View.VISIBLE else View.GONE
        fragment.binding.header.textDealerPrice.text =
            state.financeCalculatorData.internetPrice.buildFormattedPrice(fragment.requireContext())
    }
}
