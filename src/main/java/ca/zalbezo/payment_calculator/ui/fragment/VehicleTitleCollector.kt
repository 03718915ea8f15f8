/*
 * Copies the vehicle title from each emitted calculator state into the fragment's title view.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import ca.zalbezo.payment_calculator.interfaces.IPaymentCalculatorState
import kotlinx.coroutines.flow.FlowCollector

internal class VehicleTitleCollector(
    private val fragment: InquiryFragment
) : FlowCollector<IPaymentCalculatorState> {
    /**
     * Each emission overwrites the text, even when the title has not changed.
     */
    override suspend fun emit(value: IPaymentCalculatorState) {
        fragment.binding.vehicleTitle.text = value.vehicleTitle
    }
}
