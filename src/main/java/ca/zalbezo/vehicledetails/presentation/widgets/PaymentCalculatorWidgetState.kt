/*
 * Wraps finance calculator data and a flag for a Quebec dealer as one list item.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2

data class PaymentCalculatorWidgetState(
    val financeCalculatorDataV2: FinanceCalculatorDataV2,
    val isDealerInQuebec: Boolean
) : ItemState {

    companion object {
        const val KEY = "Payment Calculator Widget"
    }

    /**
     * Every instance reports the same key, whatever its data.
     */
    @SuppressWarnings("VariableNaming")
    override val key = KEY
}
