/*
 * Turns a payment calculator state into the titles, HTML payment summaries, visibility flags and
 * default calculator type used by a view with up to two cells, one for lease and one for finance.
 * The data object is read from the state once, at construction, and every later query goes through
 * that copy. A type counts as available when the data returns incentive info for it. Most methods
 * branch on these two checks, so finance fills the main cell when it exists and lease moves into
 * that cell when it is the only type. buildFinanceInfo resolves the credit rating, picks the
 * Quebec or standard text builder, and parses the result with fromHtml.
 */
package ca.zalbezo.payment_calculator.view_model

import android.content.res.Resources
import android.view.View
import ca.zalbezo.extensions.fromHtml
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2
import ca.zalbezo.models.finance_calculator.FinanceCalculatorIncentiveInfo
import ca.zalbezo.payment_calculator.R
import ca.zalbezo.payment_calculator.interfaces.IPaymentCalculatorState
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.StringHelper
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * helper class to handle stateless data for the payment calculator views
 */
class PaymentCalculatorPresenter(helper: IPaymentCalculatorState) {
    companion object {
        const val REQUEST_FINANCE_CALCULATOR_PAGE = 2028

        const val EXTRA_PAYMENT_CALCULATOR_STARTING_SATE = "PaymentCalculatorStartingState"

        const val EXTRA_PAYMENT_CALCULATOR_DATA_SEND_BACK = "PaymentCalculatorSendBackCalculatorData"
    }


    private val paymentCalculatorState: IPaymentCalculatorState = helper

    /**
     * The reference is captured once; if the state later returns a different data object, this
     * presenter keeps reading the old one.
     */
    private val financeCalculatorData: FinanceCalculatorDataV2 =
        paymentCalculatorState.financeCalculatorData

    fun vehicleTitle(): String {
        return paymentCalculatorState.vehicleTitle
    }

    fun shouldShowCta(): Boolean {
        return paymentCalculatorState.shouldShowCta
    }

    // This function is to check the availability of lease type for calculator.
    fun leaseAvailable(): Boolean {

        // buildFinanceInfo force-unwraps this same lookup, so it may only be called for a type
        // that passes this check.
        return financeCalculatorData.getFinanceCalculatorIncentiveInfo(FinanceCalculatorData.FinanceCalculatorType.Lease) != null
    }

    // This function is to check the availability of finance type for calculator.
    fun financeAvailable(): Boolean {
        return financeCalculatorData.getFinanceCalculatorIncentiveInfo(FinanceCalculatorData.FinanceCalculatorType.Finance) != null
    }

    fun dividerViewVisibility(): Int {
        // The divider separates two cells, so it appears only when both types exist.
        return if (financeAvailable() && leaseAvailable()) View.VISIBLE else View.GONE
    }

    fun leaseViewVisibility(): Int {
        return if (leaseAvailable()) View.VISIBLE else View.GONE
    }

    fun financeViewVisibility(): Int {
        return if (financeAvailable()) View.VISIBLE else View.GONE
    }

    // Builds the payment details string for the given calculator type
    private fun paymentInfoString(
        res: Resources,
        type: FinanceCalculatorData.FinanceCalculatorType,
        incentiveInfo: FinanceCalculatorIncentiveInfo,
        loan: Int,
        creditRatingRate: Double
    ): String {
        // The rate is divided by 100 before formatting with two decimals, e.g. 4.99 is passed on
        // as 0.0499.
        val rateString =
            StringHelper.formatPercentage(incentiveInfo.getInterestRate(loan, creditRatingRate) / 100, 2)

        // The installment is rounded half-up to a whole amount, e.g. 412.50 becomes 413 and 412.49
        // becomes 412, then formatted with no decimals.
        val paymentString = BigDecimal(
            financeCalculatorData.getPaymentInstallment(type)
        )
            .setScale(0, RoundingMode.HALF_UP)

        // The argument order (payment, frequency label, rate) must match the placeholders in the
        // resource string.
        return res.getString(
            R.string.payment_calculator_info,
            StringHelper.formatCurrency(paymentString.toDouble(), 0),
            financeCalculatorData.getSelectedFrequency(type).toStringFromEnum(res),
            rateString
        )
    }

    // Payment details string used for dealers in Quebec
    private fun quebecPaymentInfoString(
        res: Resources,
        type: FinanceCalculatorData.FinanceCalculatorType,
        incentiveInfo: FinanceCalculatorIncentiveInfo,
        loan: Int,
        creditRatingRate: Double
    ): String {
        // The Quebec text shows the cost-per-frequency amount and the number of periods instead of
        // the rounded installment.
        val depositString =
            StringHelper.formatCurrency(financeCalculatorData.getCostInFrequencyAmount(type).toDouble(), 0)

        val rateString =
            StringHelper.formatPercentage(incentiveInfo.getInterestRate(loan, creditRatingRate) / 100, 2)

        val numberOfPayments = financeCalculatorData.getNumberOfPeriods(type)
        var frequency: String = financeCalculatorData.getSelectedFrequency(type).toStringFromEnum(res)
        // French frequency labels are lowercased here, while other languages keep their case.
        if (AndroidUtils.isFrench)
            frequency = frequency.lowercase()

        // The arguments are number of payments, frequency, amount and rate, in the order the
        // Quebec resource string expects.
        return res.getString(
            R.string.payment_calculator_info_for_quebac,
            numberOfPayments,
            frequency,
            depositString,
            rateString
        )
    }

    fun paymentCalculatorCTATitle(res: Resources): String {
        return res.getString(R.string.payment_calculator)
    }

    fun leaseTitle(res: Resources): String {
        return if (leaseAvailable()) res.getString(R.string.lease_payments) else ""
    }

    fun financeTitle(res: Resources): String {
        // When both types exist, finance gets the generic title. With only finance it gets the
        // financing title. With only lease this cell carries the lease title, because financeInfo
        // also puts lease content here. With neither it is empty.
        return if (financeAvailable() && leaseAvailable()) {
            res.getString(R.string.finance_title)
        } else if (financeAvailable()) {
            res.getString(R.string.financing_payments)
        } else {
            if (leaseAvailable()) res.getString(R.string.lease_payments) else ""
        }
    }

    fun financeCalculatorType(): FinanceCalculatorData.FinanceCalculatorType {
        // Lease is chosen whenever it exists, even when finance is also available.
        return if (leaseAvailable()) return FinanceCalculatorData.FinanceCalculatorType.Lease else return FinanceCalculatorData.FinanceCalculatorType.Finance
    }

    fun leaseInfo(res: Resources): CharSequence {
        // The second cell is used only when both types exist; a lone lease is shown through
        // financeInfo, so this returns empty to avoid showing it twice.
        return if (leaseAvailable() && financeAvailable()) {
            buildFinanceInfo(res, FinanceCalculatorData.FinanceCalculatorType.Lease)
        } else ""
    }

    fun financeInfo(res: Resources): CharSequence {
        // Finance takes priority, lease is the fallback, and the result is empty when neither
        // exists.
        return if (financeAvailable() || leaseAvailable()) {
            val type = if (financeAvailable()) FinanceCalculatorData.FinanceCalculatorType.Finance
            else FinanceCalculatorData.FinanceCalculatorType.Lease
            buildFinanceInfo(res, type)
        } else ""
    }

    private fun buildFinanceInfo(res: Resources, financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType): CharSequence {

        // Throws NullPointerException if called for a type with no incentive info, which is why
        // both public callers check availability first.
        val financeCalculatorIncentiveInfo = financeCalculatorData.getFinanceCalculatorIncentiveInfo(financeCalculatorType)!!
        // toInt drops any fractional part, e.g. 25999.99 becomes 25999.
        val loanAmount: Int = financeCalculatorData.getLoanAmount(financeCalculatorType, false).toInt()
        val creditRatingIndex = financeCalculatorIncentiveInfo.creditRatingIndex
        // An index outside the credit rating list, or a null list, falls back to a rating of 0.0
        // instead of throwing.
        val creditRatingList = financeCalculatorData.creditRatingList
        // For example, a list of three ratings with index 3 or -1 gives 0.0.
        val creditRatingValue: Double = if (creditRatingList != null && creditRatingIndex >= 0 && creditRatingIndex < creditRatingList.size) {
            creditRatingList[creditRatingIndex].rating
        } else {
            0.0
        }

        // Both branches get the same type, incentive info, loan and rating, and both outputs are
        // parsed with fromHtml.
        return if (paymentCalculatorState.isDealerInQuebec) quebecPaymentInfoString(
            res,
            financeCalculatorType,
            financeCalculatorIncentiveInfo,
            loanAmount,
            creditRatingValue
        ).fromHtml() else paymentInfoString(
            res,
            financeCalculatorType,
            financeCalculatorIncentiveInfo,
            loanAmount,
            creditRatingValue
        ).fromHtml()
    }

    fun contentDescription(): String {
        // Same priority as financeInfo: Finance_Cell when finance exists, Lease_Cell when only
        // lease does, otherwise empty.
        return if(financeAvailable()) "Finance" + "_" +  "Cell"  else if(leaseAvailable())  "Lease" + "_" +  "Cell"  else ""

    }
}
