/*
 * Bundles a finance type, its calculator data and a new-vehicle flag into one immutable data-class
 * value.
 */
package ca.zalbezo.payment_calculator.models

import ca.zalbezo.models.finance_calculator.FinanceCalculatorData
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2

data class PaymentSummaryModel(
    val type: FinanceCalculatorData.FinanceCalculatorType,
    val data: FinanceCalculatorDataV2,
    val isNewVehicle: Boolean
)
