/*
 * Bundles the incentive info, whole loan amount and credit-rating rate that both payment builders
 * share.
 */
package ca.zalbezo.vehicledetails.presentation.utils

import ca.zalbezo.models.finance_calculator.FinanceCalculatorIncentiveInfo

data class PaymentDataCommon(val incentiveInfo: FinanceCalculatorIncentiveInfo, val loanAmount: Int, val creditRatingRate: Double)
