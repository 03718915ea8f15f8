/*
 * Converts an ad's optional V2 finance data into the four numbers the calculator disclaimer needs,
 * or into null when that data cannot be converted. DisclaimerConfig.fromAdDetail calls
 * fromFinanceData, and DisclaimerBuilder later formats these values into one disclaimer line.
 */
package ca.zalbezo.vehicledetails.domain.utils

import ca.zalbezo.models.finance_calculator.FinanceCalculatorData
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2
import ca.zalbezo.network.marketplace_api.ad_detail.FinanceInfoV2

internal data class CalculatorDisclaimerConfig(
    val interestRate: Double,
    val interestCharge: Double,
    val internetPrice: Double,
    val months: Int
) {
    companion object {
        fun fromFinanceData(financeData: FinanceInfoV2?): CalculatorDisclaimerConfig? {
            val calculatorData = FinanceCalculatorDataV2.fromFinanceInfoV2(financeData) ?: return null
            // Both the interest charge and the period count are computed for the Finance type, and
            // periods are monthly, so months is a count of monthly payments.
            val type = FinanceCalculatorData.FinanceCalculatorType.Finance

            return with(calculatorData) {
                val rate = getInterestRate() / 100.0 // convert from percentage (5.25) to decimal (0.0525)
                CalculatorDisclaimerConfig(
                    interestRate = rate,
                    interestCharge = getInterestCharge(type).toDouble(),
                    internetPrice = internetPrice.toDouble(),
                    months = getNumberOfPeriods(type, FinanceCalculatorData.Frequency.MONTHLY)
                )
            }
        }
    }
}
