/*
 * Turns finance calculator data into display-ready payment summaries for lease or finance:
 * formatted cost, formatted interest rate and a frequency string resource. The availability
 * helpers check whether incentive info exists for each type, and getType chooses between them.
 * Both summary builders first call buildPaymentDataCommon for the incentive info, loan amount and
 * credit-rating rate. They differ in the source of the cost: the Quebec one uses the
 * cost-in-frequency amount and adds the number of periods, while the other rounds the payment
 * installment.
 */
package ca.zalbezo.vehicledetails.presentation.utils

import ca.zalbezo.models.finance_calculator.FinanceCalculatorData
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData.FinanceCalculatorType
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2
import ca.zalbezo.utils.StringHelper
import java.math.BigDecimal
import java.math.RoundingMode

fun leaseAvailable(financeCalculatorData: FinanceCalculatorDataV2) =
    financeCalculatorData.getFinanceCalculatorIncentiveInfo(FinanceCalculatorData.FinanceCalculatorType.Lease) != null

fun financeAvailable(financeCalculatorData: FinanceCalculatorDataV2) =
    financeCalculatorData.getFinanceCalculatorIncentiveInfo(FinanceCalculatorData.FinanceCalculatorType.Finance) != null

fun noPaymentInfoAvailable(financeCalculatorData: FinanceCalculatorDataV2) =
    !financeAvailable(financeCalculatorData) && !leaseAvailable(financeCalculatorData)

private fun buildPaymentDataCommon(
    financeCalculatorData: FinanceCalculatorDataV2,
    financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType,
): PaymentDataCommon {
    // Throws if there is no incentive info for this type, so callers must check leaseAvailable or
    // financeAvailable first.
    val incentiveInfo = financeCalculatorData.getFinanceCalculatorIncentiveInfo(financeCalculatorType)!!
    // toInt drops any fractional part of the loan amount.
    val loanAmount = financeCalculatorData.getLoanAmount(financeCalculatorType, false).toInt()
    val tempCreditRatingIndex = incentiveInfo.creditRatingIndex
    // An index outside the list, or a null creditRatingList, gives a rate of 0.0.
    val creditRatingList = financeCalculatorData.creditRatingList
    val creditRatingRate = if (creditRatingList != null && tempCreditRatingIndex >= 0 && tempCreditRatingIndex < creditRatingList.size) {
        creditRatingList[tempCreditRatingIndex].rating.toDouble()
    } else {
        0.0
    }
    return PaymentDataCommon(
        incentiveInfo = incentiveInfo,
        loanAmount = loanAmount,
        creditRatingRate = creditRatingRate,
    )
}

/**
 * Finance is chosen only when finance exists and lease does not. Both-available and
 * neither-available both give Lease, so guard with noPaymentInfoAvailable before building a
 * summary.
 */
fun getType(financeCalculatorData: FinanceCalculatorDataV2) =
    if (financeAvailable(financeCalculatorData) && !leaseAvailable(financeCalculatorData)) {
        FinanceCalculatorType.Finance
    } else {
        FinanceCalculatorType.Lease
    }

fun getPaymentInfoQuebec(financeCalculatorData: FinanceCalculatorDataV2, financeCalculatorType: FinanceCalculatorType): PaymentInfoQuebec {
    val buildCommonData = buildPaymentDataCommon(financeCalculatorData, financeCalculatorType)
    val incentiveInfo = buildCommonData.incentiveInfo
    val loanAmount = buildCommonData.loanAmount
    val creditRatingRate = buildCommonData.creditRatingRate

    // Formatted with zero decimals. The non-null assertion in the return throws if formatting
    // yields null.
    val costInFrequency = StringHelper.formatCurrency(financeCalculatorData.getCostInFrequencyAmount(financeCalculatorType).toDouble(), 0)
    // Divided by 100 before formatting to two decimals, e.g. 5.49 becomes 0.0549.
    val interestRate = incentiveInfo.getInterestRate(loanAmount, creditRatingRate) / 100
    val interest = StringHelper.formatPercentage(interestRate, 2)
    val selectedFrequency = financeCalculatorData.getSelectedFrequency(financeCalculatorType).toStringResFromEnum()
    val numberOfPeriods = financeCalculatorData.getNumberOfPeriods(financeCalculatorType)
    return PaymentInfoQuebec(numberOfPeriods, selectedFrequency, costInFrequency!!, interest!!)
}

fun getPaymentInfoNonQuebec(financeCalculatorData: FinanceCalculatorDataV2, financeCalculatorType: FinanceCalculatorType): PaymentInfoNonQuebec {
    val buildCommonData = buildPaymentDataCommon(financeCalculatorData, financeCalculatorType)
    val incentiveInfo = buildCommonData.incentiveInfo
    val loanAmount = buildCommonData.loanAmount
    val creditRatingRate = buildCommonData.creditRatingRate

    // Rounded half up to a whole amount, e.g. an installment of 412.5 becomes 413 before
    // zero-decimal currency formatting.
    val costInFrequencyDouble = BigDecimal(financeCalculatorData.getPaymentInstallment(financeCalculatorType))
    val costInFrequency = costInFrequencyDouble.setScale(0, RoundingMode.HALF_UP).toInt()
    val interestRate = incentiveInfo.getInterestRate(loanAmount, creditRatingRate) / 100
    val interest = StringHelper.formatPercentage(interestRate, 2)

    val selectedFrequency = financeCalculatorData.getSelectedFrequency(financeCalculatorType).toStringResFromEnum()
    // Unlike the Quebec summary, this one carries no number of periods.
    return PaymentInfoNonQuebec(StringHelper.formatCurrency(costInFrequency.toDouble(), 0), selectedFrequency, interest!!)
}
