package ca.zalbezo.models.finance_calculator

import android.content.res.Resources
import android.os.Parcelable
import ca.zalbezo.network.marketplace_api.ad_detail.CreditRating
import ca.zalbezo.network.marketplace_api.ad_detail.FinanceInfoV2
import ca.zalbezo.utils.StringHelper
import ca.zalbezo.utils.TMGLog
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * This class holds all Finance Calculator data for an Ad's FinanceInfo.
 */
@Parcelize
data class FinanceCalculatorDataV2(
    private var mLeaseIncentiveInfo: FinanceCalculatorIncentiveInfo? = null,
    private var mFinanceIncentiveInfo: FinanceCalculatorIncentiveInfo? = null,

    var creditRatingList: ArrayList<FinanceCalculatorCreditRating>? = null,

    var mSRPPrice: Int = 0,
    var internetPrice: Int = 0,
    var tradeIn: Int = 0,

    /**
     * Client should use the [.setSalesTax] to change the sales tax.
     */
    private var mSalesTax: Double = 0.0,
    var isCashEnabled: Boolean = false,
    var isIncludeTax: Boolean = false,
    var disclaimer: String? = null,

    private var mUpdateJSONString: String = ""
) : Parcelable, Serializable {

    /**
     * The constant names are used verbatim as JSON keys via .name, so renaming one changes the key
     * that is read.
     */
    enum class FinanceCalculatorV2ApiKey{
        FinanceInfoV2, LeaseIncentiveInfo, FinanceIncentiveInfo, VehiclePaymentFrequency, MsrpPrice, InternetPrice, SalesTax,
        IsCashEnabled , Disclaimer, CreditRatings, Rating, Rate
    }
    private fun getIncludeSalesTax(): Double {
        // The sales tax is stored as a percent and is returned here as a multiplier. For example,
        // 13.0 becomes 1.13.
        return mSalesTax / 100.0 + 1.0
    }

    fun getTaxAmount(financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType): Double {
        return when (financeCalculatorType) {
            FinanceCalculatorData.FinanceCalculatorType.Finance, FinanceCalculatorData.FinanceCalculatorType.Lease -> {
                val incentiveInfo = getFinanceCalculatorIncentiveInfo(financeCalculatorType)
                var totalTaxableAmount =
                    (getVehiclePrice(financeCalculatorType) - tradeIn + getDealerFee(
                        financeCalculatorType
                    ) - getCashDiscount(financeCalculatorType)).toDouble()
                // Finance is taxed on price less trade-in, plus fee, minus discount. Lease also
                // adjusts for the residual and financing cost.
                if (FinanceCalculatorData.FinanceCalculatorType.Lease == financeCalculatorType
                    && incentiveInfo != null
                ) {
                    // For a lease, the residual is removed from the taxable amount, which is also
                    // net of cash down here. The financing cost is then added, measured as the
                    // total pre-tax payments minus the pre-tax loan amount.
                    totalTaxableAmount = totalTaxableAmount - incentiveInfo.getResidualRate(
                        totalTaxableAmount.toInt() - getCashDown(financeCalculatorType)
                    ) + (getPaymentInstallment(financeCalculatorType, false) * getNumberOfPeriods(
                        financeCalculatorType
                    ) - getLoanAmount(financeCalculatorType, false))

                }
                // A taxable amount of 0 or less yields no tax rather than a negative tax.
                if (totalTaxableAmount > 0) {
                    // getIncludeSalesTax() − 1 is the tax as a fraction. For example, 20000 at 13%
                    // gives 2600.
                    totalTaxableAmount * (getIncludeSalesTax() - 1)
                } else {
                    0.0
                }
            }
            else -> {
                0.0
            }
        }
    }

    /**
     * This will return the loan amount for the given FinanceCalculatorType.
     * Tax is included or not according to isIncludeTax.
     *
     * @param financeCalculatorType FinanceCalculatorType
     *
     * @return loan amount, double
     */
    fun getLoanAmount(financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType): Double {
        return getLoanAmount(financeCalculatorType, isIncludeTax)
    }

    fun getLoanAmount(
        financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType,
        financeCalculatorIncludeTax: Boolean
    ): Double {
        val financeCalculatorIncentiveInfo = getFinanceCalculatorIncentiveInfo(financeCalculatorType)
        // The components are summed as Ints, then widened to Double.
        var loanAmount = (getVehiclePrice(financeCalculatorType)
                - getCashDown(financeCalculatorType) - tradeIn
                + getDealerFee(financeCalculatorType) - getCashDiscount(financeCalculatorType)).toDouble()

       if (financeCalculatorIncentiveInfo != null) {
            // When incentive info exists, its residual for this amount is taken off what is
            // financed.
            loanAmount -= financeCalculatorIncentiveInfo.getResidualRate(loanAmount.toInt())
        }
        // Tax is added after the residual is removed, so the taxed amount includes the lease's
        // residual adjustment from getTaxAmount.
        if (financeCalculatorIncludeTax) {
            loanAmount += getTaxAmount(financeCalculatorType)
        }
        // The result is clamped so a trade-in or cash down larger than the price yields 0, not a
        // negative loan.
        return if (loanAmount > 0) loanAmount else 0.0
    }

    /**
     * This will return the information interest rate for Finance type.
     *
     * @param financeCalculatorType FinanceCalculatorType
     * @return information interest rate, double
     */
    fun getPaymentInformationalRate(financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType): Double {
        if (FinanceCalculatorData.FinanceCalculatorType.Finance != financeCalculatorType) {
            return 0.0
        }

        // The informational rate is always computed on monthly periods, whatever frequency the
        // user has selected.
        val frequency = FinanceCalculatorData.Frequency.MONTHLY
        val numberOfPeriods = getNumberOfPeriods(
            financeCalculatorType,
            frequency
        )
        // The payment is passed negated so that it flows against ct0. ct0 is the Cash price less
        // trade-in and cash down, with no fees, discounts or tax, so the rate reflects the price
        // actually paid.
        val periodRate = getInformationalRate(
            /* cfl = */ (-getPaymentInstallment(financeCalculatorType, frequency, false)),
            /* ct0 = */ getVehiclePrice(FinanceCalculatorData.FinanceCalculatorType.Cash) - tradeIn
                    - getCashDown(financeCalculatorType),
            /* nper = */ numberOfPeriods
        )
        // This converts the per-period rate to a yearly percent at 2 decimals. Monthly frequency
        // is fixed above, so frequency.int periods make a year. For example, if frequency.int is
        // 12, a period rate of 0.005 gives 6.00.
        return BigDecimal(frequency.int * 100 * periodRate).setScale(2, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * Finds with the secant method the rate per period at which the future value of
     * the initial amount [ct0] with [nper] payments of [cfl] becomes zero.
     */
    private fun getInformationalRate(cfl: Double, ct0: Int, nper: Int): Double {
        val periods = nper.toDouble()
        val presentValue = ct0.toDouble()
        var previousRate = 0.0
        var rate = 0.01
        // future value at a rate of 0
        var previousValue = presentValue + cfl * periods
        // The second starting point is a 1% rate per period. With 0% as the first point, these two
        // seed the secant search. (1+i)^n is computed as exp(n·ln(1+i)).
        val growth = exp(ln(1.0 + rate) * periods) //(1+i)^n
        // This is the future value of pv after n periods plus n payments of cfl. The rate being
        // searched for is the one that makes this zero.
        var value = presentValue * growth + (1.0 / rate) * cfl * (growth - 1.0)

        var i = 0
        // The secant loop stops once two successive future values differ by at most 1e-10, or
        // after 10 steps, whichever comes first. If it has not converged by then, the last
        // estimate is returned as is.
        while (abs(previousValue - value) > 1e-10 && i < 10) {
            // This is the secant step. It draws a line through (previousRate, previousValue) and
            // (rate, value) and takes the rate where that line crosses zero.
            val nextRate = (previousRate * value - previousValue * rate) / (value - previousValue)
            // Near a zero rate, the annuity term (1/i)·((1+i)^n − 1) divides by almost nothing.
            // The first-order form (1 + n·i)·pv + n·cfl is used there instead.
            val nextValue = if (abs(nextRate) < 1e-10) {
                (1.0 + periods * nextRate) * presentValue + cfl * periods
            } else {
                val nextGrowth = exp(ln(1.0 + nextRate) * periods) //(1+i)^n
                presentValue * nextGrowth + (1.0 / nextRate) * cfl * (nextGrowth - 1.0)
            }
            i++
            previousValue = value
            value = nextValue
            previousRate = rate
            rate = nextRate
        }
        return rate
    }

    /**
     * This will return the total number of payments using the
     * currently selected frequency, for a given FinanceCalculatorType.
     *
     * @param financeCalculatorType FinanceCalculatorType
     * @return the total number of payments
     */
    fun getNumberOfPeriods(financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType?): Int {
        return getNumberOfPeriods(
            financeCalculatorType,
            getSelectedFrequency(financeCalculatorType)
        )
    }

    /**
     * This will return the total number of payments using the
     * given Frequency, for a given FinanceCalculatorType.
     *
     * @param financeCalculatorType FinanceCalculatorType
     * @return the total number of payments
     */
    fun getNumberOfPeriods(financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType?, frequency: FinanceCalculatorData.Frequency): Int {
        // If there is no incentive info, which is always the case for Cash, the result is 0
        // periods.
        val incentiveInfo = getFinanceCalculatorIncentiveInfo(financeCalculatorType) ?: return 0
        // The term is held in months. It is multiplied by the yearly count first, so a term that
        // is not whole years keeps its months. For example, if MONTHLY.int is 12 and frequency.int
        // is 26, a 60-month term gives 60 × 26 / 12 = 130 payments, and an 18-month term 39.
        return (incentiveInfo.termSelection
                * frequency.int
                / FinanceCalculatorData.Frequency.MONTHLY.int)
    }

    /**
     * This will return cashDown amount for the given FinanceCalculatorType.
     *
     * @param financeCalculatorType FinanceCalculatorType
     * @return cashDown amount, integer
     */
    fun getCashDown(financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType?): Int {
        val incentiveInfo = getFinanceCalculatorIncentiveInfo(financeCalculatorType)
        return incentiveInfo?.cashDown ?: 0
    }

    /**
     * This will return the Dealer Fee amount for the given FinanceCalculatorType.
     *
     * @param financeCalculatorType FinanceCalculatorType
     * @return Dealer Fee amount, integer
     */
    fun getDealerFee(financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType?): Int {
        val incentiveInfo = getFinanceCalculatorIncentiveInfo(financeCalculatorType)
        return incentiveInfo?.dealerFee ?: 0
    }

    /**
     * This will return the interest charge amount for the given FinanceCalculatorType.
     * Obviously, it will return 0 if FinanceCalculatorType is Cash since there is no interest.
     *
     * @param financeCalculatorType FinanceCalculatorType
     * @return interest charge amount, integer
     */
    fun getInterestCharge(financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType?): Int {
        // Cash and a null type yield 0 interest.
        val totalInterestCharge: Double
        when (financeCalculatorType) {
            FinanceCalculatorData.FinanceCalculatorType.Finance -> {
                totalInterestCharge = getPaymentInstallment(financeCalculatorType) * getNumberOfPeriods(
                    financeCalculatorType
                ) - getLoanAmount(financeCalculatorType)
            }

            FinanceCalculatorData.FinanceCalculatorType.Lease -> {
                // Lease interest is measured before tax, so the tax multiplier on payments does
                // not count as interest.
                totalInterestCharge = getPaymentInstallment(
                    financeCalculatorType,
                    false
                ) * getNumberOfPeriods(financeCalculatorType) - getLoanAmount(
                    financeCalculatorType,
                    false
                )
            }

            else -> {
                totalInterestCharge = 0.0
            }
        }
        // Negative or zero interest is reported as 0. Otherwise it is rounded half-up to whole
        // dollars.
        return if (totalInterestCharge > 0) BigDecimal(totalInterestCharge).setScale(
            0,
            RoundingMode.HALF_UP
        ).toInt() else 0
    }

    /**
     * This will return the cash discount amount for the given FinanceCalculatorType,
     * or 0 if it has no incentive info.
     *
     * @param financeCalculatorType FinanceCalculatorType
     * @return cashDiscount amount, integer
     */
    fun getCashDiscount(financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType?): Int {
        val incentiveInfo = getFinanceCalculatorIncentiveInfo(financeCalculatorType)
        // The discount is looked up on the price less cash down and trade-in, before fees.
        return incentiveInfo?.getCashDiscount(
            (getVehiclePrice(financeCalculatorType)
                    - getCashDown(financeCalculatorType) - tradeIn)
        ) ?: 0
    }

    /**
     * This will return the total obligation for the given FinanceCalculatorType.
     * For Cash, it will return the loan amount without tax.
     * For others, it will return the price the user will pay throughout the
     * financed period, plus cash down and trade-in.
     *
     * @param financeCalculatorType FinanceCalculatorType
     * @return the total obligation amount, integer
     */
    fun getTotalObligation(financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType): Int {
        var totalPayments: Double
        return when (financeCalculatorType) {
            FinanceCalculatorData.FinanceCalculatorType.Finance, FinanceCalculatorData.FinanceCalculatorType.Lease -> {
                totalPayments = getPaymentInstallment(financeCalculatorType)
                if (totalPayments * getNumberOfPeriods(financeCalculatorType) > 0) {
                    if (FinanceCalculatorData.FinanceCalculatorType.Lease == financeCalculatorType && isIncludeTax) {
                        // With tax included on a lease, the cash down is also taxed. For example,
                        // 2000 down at 13% counts as 2260.
                        totalPayments = totalPayments * getNumberOfPeriods(financeCalculatorType) + getCashDown(financeCalculatorType) * getIncludeSalesTax()
                    } else {
                        totalPayments = totalPayments * getNumberOfPeriods(financeCalculatorType) + getCashDown(financeCalculatorType)
                    }
                    // Trade-in is added back so the total reflects everything the buyer puts in.
                    BigDecimal(totalPayments + tradeIn).setScale(0, RoundingMode.HALF_UP).toInt()
                } else if (totalPayments * getNumberOfPeriods(financeCalculatorType) > 0) {
                    BigDecimal(totalPayments * getNumberOfPeriods(financeCalculatorType)).setScale(
                        0,
                        RoundingMode.HALF_UP
                    ).toInt()
                } else {
                    0
                }
            }

            FinanceCalculatorData.FinanceCalculatorType.Cash -> {
                // The Cash total is the untaxed price less trade-in, rounded half-up.
                BigDecimal(getLoanAmount(financeCalculatorType, false)).setScale(0, RoundingMode.HALF_UP).toInt()
            }

            else -> {
                0
            }
        }
    }

    /**
     * This will return the frequency amount.
     *
     * @param financeCalculatorType FinanceCalculatorType
     * @return the frequency amount, integer
     */
    fun getCostInFrequencyAmount(financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType): Int {
        // The payment is rounded half-up to whole dollars.
        return BigDecimal(getPaymentInstallment(financeCalculatorType))
            .setScale(0, RoundingMode.HALF_UP).toInt()
    }

    /**
     * This will return the frequency amount plus its frequency string.
     * for eg. "$200 Bi-Weekly"
     *
     * @param financeCalculatorType FinanceCalculatorType
     * @return the frequency amount plus its frequency string.
     */
    fun getCostPerFrequency(financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType, frequencyResources: Resources): String {
        // The rounded payment is shown with no decimals, followed by the selected frequency's
        // label.
        return (StringHelper.formatCurrency(
            BigDecimal(getPaymentInstallment(financeCalculatorType))
                .setScale(0, RoundingMode.HALF_UP).toDouble(), 0
        ) + " "
                + getSelectedFrequency(financeCalculatorType).toStringFromEnum(frequencyResources))
    }

    /**
     * This will return the price that should be used to calculate the monthly payment for the given FinanceCalculatorType.
     * For Finance and Lease, the price depends on the FinanceCalculatorPriceType (MSRP or Internet price).
     * For Cash, it will return the Internet price.
     *
     * @param financeCalculatorType FinanceCalculatorType
     * @return Vehicle Price that should be used to calculate the monthly payment
     */
    fun getVehiclePrice(financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType?): Int {
        val incentiveInfo = getFinanceCalculatorIncentiveInfo(financeCalculatorType)
        return if (financeCalculatorType == FinanceCalculatorData.FinanceCalculatorType.Finance || financeCalculatorType == FinanceCalculatorData.FinanceCalculatorType.Lease) {
            // Finance or Lease with no incentive info or no dealer-selected price type is priced
            // at 0.
            val type = incentiveInfo?.dealerSelectedPrice ?: return 0
            when (type) {
                FinanceCalculatorData.FinanceCalculatorPriceType.MSRP -> mSRPPrice
                FinanceCalculatorData.FinanceCalculatorPriceType.Internet -> internetPrice
            }
        } else {
            // Cash and a null type always use the internet price.
            internetPrice
        }
    }

    /**
     * This will return the interest rate for Finance.
     *
     * @return interest rate, float
     */
    fun getInterestRate(): Float {
        // The rate lookup uses the untaxed Finance loan, truncated to an Int.
        val loanAmount =
            getLoanAmount(FinanceCalculatorData.FinanceCalculatorType.Finance, false).toInt()
        val financeInfo = mFinanceIncentiveInfo ?: return 0f

        var creditRating = 0.0
        if (financeInfo.creditRatingIndex >= 0
        ) {
            // creditRatingList must hold this index whenever the index is 0 or more. A negative
            // index or a null list means no rating, and 0.0 is used.
            creditRating = creditRatingList?.get(financeInfo.creditRatingIndex)?.rating ?: 0.0
        }
        //get the user selection
        return financeInfo.getInterestRate(loanAmount, creditRating).toFloat()
    }

    /**
     * This will return the currently selected frequency for the given FinanceCalculatorType.
     *
     * @param financeCalculatorType FinanceCalculatorType
     * @return currently selected frequency
     */
    fun getSelectedFrequency(financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType?): FinanceCalculatorData.Frequency {
        val incentiveInfo = getFinanceCalculatorIncentiveInfo(financeCalculatorType)
        // Without incentive info, which includes Cash, BI_WEEKLY is reported.
        return incentiveInfo?.selectedFrequency ?: FinanceCalculatorData.Frequency.BI_WEEKLY
    }

    /**
     * This will return one of the FinanceCalculatorIncentiveInfo objects based on the given FinanceCalculatorType.
     * For cash, since no incentive data needed, it will return null.
     *
     * @param financeCalculatorType FinanceCalculatorType
     * @return FinanceCalculatorIncentiveInfo object
     */
    fun getFinanceCalculatorIncentiveInfo(financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType?): FinanceCalculatorIncentiveInfo? {
        return when (financeCalculatorType) {
            FinanceCalculatorData.FinanceCalculatorType.Finance -> mFinanceIncentiveInfo
            FinanceCalculatorData.FinanceCalculatorType.Lease -> mLeaseIncentiveInfo
            FinanceCalculatorData.FinanceCalculatorType.Cash -> null
            null -> null
        }
    }

    fun setLeaseIncentiveInfo(leaseIncentiveInfo: FinanceCalculatorIncentiveInfo?) {
        mLeaseIncentiveInfo = leaseIncentiveInfo
    }

    fun setFinanceIncentiveInfo(financeIncentiveInfo: FinanceCalculatorIncentiveInfo?) {
        mFinanceIncentiveInfo = financeIncentiveInfo
    }

    /**
     * This will return the payment per period for the given FinanceCalculatorType,
     * using the selected frequency and isIncludeTax.
     */
    fun getPaymentInstallment(financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType): Double {
        return getPaymentInstallment(financeCalculatorType, getSelectedFrequency(financeCalculatorType), isIncludeTax)
    }

    /**
     * This will return the payment per period for the given FinanceCalculatorType,
     * using the selected frequency.
     */
    fun getPaymentInstallment(
        financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType,
        financeCalculatorIncludeTax: Boolean
    ): Double {
        return getPaymentInstallment(financeCalculatorType, getSelectedFrequency(financeCalculatorType), financeCalculatorIncludeTax)
    }

    private fun getPaymentInstallment(
        financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType,
        frequency: FinanceCalculatorData.Frequency,
        financeCalculatorIncludeTax: Boolean
    ): Double {
        var paymentPerFrequency = 0.0
        val paymentPerTerm: Double
        if (FinanceCalculatorData.FinanceCalculatorType.Cash != financeCalculatorType) {
            // The interest rate and residual are looked up on the pre-tax amount, truncated to an
            // Int. The payment itself uses totalLoan, which may include tax.
            val tempLoanAmt = getLoanAmount(financeCalculatorType, false).toInt()
            val totalLoan = getLoanAmount(financeCalculatorType, financeCalculatorIncludeTax)

            // A loan of 0 or less yields a payment of 0 without any rate lookup.
            if (totalLoan > 0) {
                val calculatorIncentiveInfo = getFinanceCalculatorIncentiveInfo(financeCalculatorType)
                //get the data entry ui data
                var selectedCreditRating = 0.0
                // This dereference requires incentive info for any non-Cash type whose loan is
                // above 0. A non-negative creditRatingIndex also requires a non-null
                // creditRatingList to hold that index; a null list leaves the rating at 0.0.
                if (calculatorIncentiveInfo!!.creditRatingIndex >= 0 && creditRatingList != null) {
                    selectedCreditRating =
                        creditRatingList!![calculatorIncentiveInfo.creditRatingIndex]!!.rating
                }
                //get the user selection

                val interestRate = calculatorIncentiveInfo.getInterestRate(
                    tempLoanAmt,
                    selectedCreditRating
                )

                val pmtFrequency = frequency.int
                val residualRateAmount = calculatorIncentiveInfo.getResidualRate(
                    getVehiclePrice(financeCalculatorType) - getCashDown(financeCalculatorType) - tradeIn
                            + getDealerFee(financeCalculatorType) - getCashDiscount(financeCalculatorType)
                )
                // interestRate is a percent, so dividing by 100 gives a fraction. For example, 5.9
                // becomes 0.059.
                val monthlyInterestRate =  interestRate / 100
                val numberOfPeriods = getNumberOfPeriods(
                    financeCalculatorType,
                    frequency
                ).toDouble()

                if (monthlyInterestRate > 0) {
                    when (financeCalculatorType) {
                        FinanceCalculatorData.FinanceCalculatorType.Finance -> {
                            // This is the standard annuity payment, P·r / (1 − (1 + r)^−n), where
                            // r is the rate divided by the payment frequency and n is the number
                            // of periods.
                            paymentPerFrequency = totalLoan * (monthlyInterestRate / pmtFrequency) / (1 - (1 + monthlyInterestRate / pmtFrequency).pow(-1 * numberOfPeriods))
                        }

                        FinanceCalculatorData.FinanceCalculatorType.Lease -> {
                            if (financeCalculatorIncludeTax) {
                                // With tax on a lease, the payment is the pre-tax payment for the
                                // same frequency multiplied by (1 + tax). For example, 400 at 13%
                                // becomes 452.
                                paymentPerFrequency = getPaymentInstallment(
                                    financeCalculatorType,
                                    frequency,
                                    false
                                ) * getIncludeSalesTax()
                            }
                            else {
                                // loan amount plus twice the residual amount
                                val averageResidualRate = tempLoanAmt + residualRateAmount + residualRateAmount

                                // avg depreciation in a period
                                val averageDepreciation = totalLoan / numberOfPeriods

                                // get avg interest rate
                                val averageInterestRate = (monthlyInterestRate / pmtFrequency ) * 12 * 100 / 2400

                                // consider as finance, calculate the avg payment, avg payment = avg interest rate * avg residual rate + avg depreciation
                                paymentPerFrequency = averageDepreciation + (averageResidualRate * averageInterestRate)
                            }
                        }
                        else -> {
                            // fall through to return paymentPerFrequency = 0.0
                        }
                    }
                } else if (monthlyInterestRate == 0.0) {
                    // With a zero rate, the loan is spread evenly over the periods. A negative
                    // rate leaves the payment at 0.
                    paymentPerFrequency = totalLoan / numberOfPeriods
                }
            }
            paymentPerTerm = paymentPerFrequency
        } else {
            paymentPerTerm = 0.0
        }
        return paymentPerTerm
    }

    /**
     * This returns the sales tax used for the calculator.
     *
     * @return the sales tax
     */
    val salesTax: Double
        get() = mSalesTax

    fun setSelectedTerm(
        financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType?,
        selectedTerm: Int
    ) {
        val incentiveInfo = getFinanceCalculatorIncentiveInfo(financeCalculatorType)
        // A term is applied only if the incentive's terms contain it. An unknown term, or 0 from a
        // missing key, leaves the current selection unchanged.
        if (incentiveInfo != null && incentiveInfo.terms.containsKey(selectedTerm)) {
            incentiveInfo.termSelection = selectedTerm
        }
    }

    fun setSelectedFrequency(
        financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType?, selectedFrequency: FinanceCalculatorData.Frequency
    ) {
        val incentiveInfo = getFinanceCalculatorIncentiveInfo(financeCalculatorType)
        if (incentiveInfo != null) {
            incentiveInfo.setSelectedFrequency(selectedFrequency)
        }
    }

    fun setCashDown(
        financeCalculatorType: FinanceCalculatorData.FinanceCalculatorType?,
        cashDown: Int
    ) {
        val incentiveInfo = getFinanceCalculatorIncentiveInfo(financeCalculatorType)
        if (incentiveInfo != null) {
            incentiveInfo.cashDown = cashDown
        }
    }

    /**
     * This sets the tax value to be used for all tax calculations.
     * A NaN value is ignored.
     *
     * @param tax the actual tax.
     */
    fun setSalesTax(tax: Double) {
        // The value is left as is when NaN. fromJson relies on this, since optDouble returns NaN
        // for a missing key, which keeps the default 0.0.
        if (!java.lang.Double.isNaN(tax)) {
            mSalesTax = tax
        }
    }

    /**
     * This returns json to be used for storage. This is the json used to represent this object.
     *
     * @return the json
     */
    fun toStorageJson(): JSONObject {
        // The previously stored JSON is the starting point, so keys this method does not write are
        // carried over.
        val json = getUpdateJSON()
        try {
            if (getFinanceCalculatorIncentiveInfo(
                    FinanceCalculatorData.FinanceCalculatorType.Finance
                ) != null) {
                val info = getFinanceCalculatorIncentiveInfo(FinanceCalculatorData.FinanceCalculatorType.Finance)!!
                json.put("Term", info.termSelection)
                // Frequency is stored by enum ordinal, so reordering Frequency changes the meaning
                // of stored values.
                json.put(
                    "Frequency", getSelectedFrequency(
                        FinanceCalculatorData.FinanceCalculatorType.Finance
                    ).ordinal
                )
                json.put(
                    "CashDown", getCashDown(
                        FinanceCalculatorData.FinanceCalculatorType.Finance
                    )
                )
            }
            if (getFinanceCalculatorIncentiveInfo(
                    FinanceCalculatorData.FinanceCalculatorType.Lease
                ) != null) {
                val leaseinfo = getFinanceCalculatorIncentiveInfo( FinanceCalculatorData.FinanceCalculatorType.Lease)!!
                json.put("LeaseTerm", leaseinfo.termSelection)
                json.put("LeaseFrequency", getSelectedFrequency(
                    FinanceCalculatorData.FinanceCalculatorType.Lease
                ).ordinal)
                json.put("LeaseCashDown", getCashDown(FinanceCalculatorData.FinanceCalculatorType.Lease))
            }
            // Trade-in is written even when neither incentive info exists.
            json.put("TradeIn", tradeIn)
        } catch (e: JSONException) {
            TMGLog.eLogErrorAndCrashInDev(
                "at_data","FinanceCalculatorData toStorageJsonString error", e, true
            )
        }
        return json
    }

    /**
     * This updates the FinanceCalculatorData via storage json
     * @param storageJsonString the storage json
     */
    fun updateFromStorageJsonString(storageJsonString: String?) {
        // A null or empty string leaves all current selections unchanged.
        if (StringHelper.isEmpty(storageJsonString) || storageJsonString == null) {
            return
        }

        try {
            val json = JSONObject(storageJsonString)
            // set lease and finance term and frequency from json
            setSelectedTerm(
                FinanceCalculatorData.FinanceCalculatorType.Finance,
                json.optInt("Term")
            )

            setSelectedTerm(
                FinanceCalculatorData.FinanceCalculatorType.Lease, json.optInt(
                    "LeaseTerm"
                )
            )
            // The stored ordinal indexes Frequency.values(). A missing key falls back to
            // BI_WEEKLY.
            setSelectedFrequency(
                FinanceCalculatorData.FinanceCalculatorType.Finance,
                FinanceCalculatorData.Frequency.values()[json.optInt("Frequency",
                    FinanceCalculatorData.Frequency.BI_WEEKLY.ordinal)]
            )

            setSelectedFrequency(
                FinanceCalculatorData.FinanceCalculatorType.Lease,
                FinanceCalculatorData.Frequency.values()[json.optInt("LeaseFrequency",
                    FinanceCalculatorData.Frequency.BI_WEEKLY.ordinal)]
            )

            // Unlike term, a missing cash down key sets cash down to 0.
            setCashDown(
                FinanceCalculatorData.FinanceCalculatorType.Finance, json.optInt("CashDown")
            )

            setCashDown(
                FinanceCalculatorData.FinanceCalculatorType.Lease, json.optInt("LeaseCashDown")
            )

            // A missing TradeIn key resets trade-in to 0.
            tradeIn = json.optInt("TradeIn")

            // set this to be our new json
            setUpdateJSON(json)

        } catch (jsonException: JSONException) {
            TMGLog.eLogErrorAndCrashInDev("at_data","FinanceCalculatorData fromJson error.", jsonException, true)
        }
    }

    private fun getUpdateJSON(): JSONObject {
        try {
            // An empty stored string yields a fresh empty object. An unparsable string is logged
            // and also yields an empty object.
            if (StringHelper.isNotEmpty(mUpdateJSONString)) {
                return JSONObject(mUpdateJSONString)
            }
        } catch (e: JSONException) {
            TMGLog.eLogErrorAndCrashInDev(
                "at_data", e.message,e,true
            )
        }
        return JSONObject()
    }

    private fun setUpdateJSON(updateJSON: JSONObject) {
        mUpdateJSONString = updateJSON.toString()
    }

    companion object {

        /**
         * This returns FinanceCalculatorDataV2 created from the given FinanceInfoV2.
         * @param financeInfoV2 FinanceInfoV2
         * @return FinanceCalculatorDataV2
         */
        fun fromFinanceInfoV2(financeInfoV2: FinanceInfoV2?): FinanceCalculatorDataV2? {
            if (financeInfoV2 == null) {
                return null
            }
            val financeInfo = FinanceCalculatorDataV2()
            // Both incentive infos are built from the API model. Term, frequency and cash down
            // come from their defaults until updateFromStorageJsonString is called.
            financeInfo.mLeaseIncentiveInfo = FinanceCalculatorIncentiveInfo.fromIncentiveInfo(
                financeInfoV2.leaseIncentiveInfo
            )
            financeInfo.mFinanceIncentiveInfo = FinanceCalculatorIncentiveInfo.fromIncentiveInfo(
                financeInfoV2.financeIncentiveInfo
            )
            // A missing price becomes 0, and the value is narrowed to Int.
            financeInfo.mSRPPrice = (financeInfoV2.msrpPrice ?: 0).toInt()
            financeInfo.internetPrice = (financeInfoV2.internetPrice ?: 0).toInt()
            // This goes through setSalesTax, so a NaN from the API keeps the default 0.0.
            financeInfo.setSalesTax(financeInfoV2.salesTax ?: 0.0)
            financeInfo.disclaimer = financeInfoV2.disclaimer
            financeInfo.isCashEnabled = financeInfoV2.isCashEnabled ?: false

            financeInfo.creditRatingList = parseCreditRatingList(financeInfoV2.creditRatings)
            return financeInfo
        }
        /**
         * This returns FinanceCalculatorDataV2 created from the given json.
         *
         * @param json the given json to create object from
         * @return FinanceCalculatorDataV2
         */
        fun fromJson(json: JSONObject?): FinanceCalculatorDataV2? {
            // Returns null when the json is null or has no FinanceInfoV2 object.
            val financeInfoV2 = json?.optJSONObject(FinanceCalculatorV2ApiKey.FinanceInfoV2.name)
                ?: return null
            val financeInfo = FinanceCalculatorDataV2()
            financeInfo.mLeaseIncentiveInfo = FinanceCalculatorIncentiveInfo.fromJson(
                financeInfoV2.optJSONObject(FinanceCalculatorV2ApiKey.LeaseIncentiveInfo.name))
            financeInfo.mFinanceIncentiveInfo = FinanceCalculatorIncentiveInfo.fromJson(
                financeInfoV2.optJSONObject(FinanceCalculatorV2ApiKey.FinanceIncentiveInfo.name))
            // optInt returns 0 for a missing price.
            financeInfo.mSRPPrice = financeInfoV2.optInt(FinanceCalculatorV2ApiKey.MsrpPrice.name)
            financeInfo.internetPrice = financeInfoV2.optInt(FinanceCalculatorV2ApiKey.InternetPrice.name)
            financeInfo.setSalesTax(financeInfoV2.optDouble(FinanceCalculatorV2ApiKey.SalesTax.name))
            financeInfo.isCashEnabled = financeInfoV2.optBoolean(FinanceCalculatorV2ApiKey.IsCashEnabled.name)
            // optString returns an empty string, not null, for a missing disclaimer.
            financeInfo.disclaimer = financeInfoV2.optString(FinanceCalculatorV2ApiKey.Disclaimer.name)
            financeInfo.creditRatingList = parseCreditRatingList(
                financeInfoV2.optJSONArray(FinanceCalculatorV2ApiKey.CreditRatings.name))
            return financeInfo
        }


        /**
         * This will convert the strings of v2 apis to Frequency enums for the FinanceCalculator data.
         * Will only add frequencies to the List if they are valid Frequency enums.
         * (i.e. If the frequency values array is null or empty, this will return an empty list.)
         *
         * @param jsonArray JSONArray that includes frequency strings
         * @return List of Frequency enums representing our typesafe values.
         */
        fun parseVehiclePaymentFrequency(jsonArray: JSONArray?): ArrayList<FinanceCalculatorData.Frequency> {
            val list = ArrayList<FinanceCalculatorData.Frequency>()

            if (jsonArray != null) {
                for (i in 0..<jsonArray.length()) {
                    val frequencyString = jsonArray.optString(i)
                    val frequency = FinanceCalculatorData.Frequency.fromString(frequencyString)
                    // Strings that Frequency.fromString does not map are dropped, so the list can
                    // be shorter than the input.
                    frequency?.let { list.add(it) }
                }
            }
            return list
        }

        /**
         * This will convert the strings of v2 apis to Frequency enums for the FinanceCalculator data.
         * Will only add frequencies to the List if they are valid Frequency enums.
         * (i.e. If the frequency values array is null or empty, this will return an empty list.)
         *
         * @param vehiclePaymentFrequency list of Frequency strings
         * @return List of Frequency enums representing our typesafe values.
         */
        fun parseVehiclePaymentFrequency(vehiclePaymentFrequency: List<String>?): ArrayList<FinanceCalculatorData.Frequency> {
            val list = ArrayList<FinanceCalculatorData.Frequency>()

            if (vehiclePaymentFrequency != null) {
                for (i in 0..<vehiclePaymentFrequency.size) {
                    var frequencyString = vehiclePaymentFrequency[i]
                    // A null entry is treated as an empty string before lookup.
                    if (frequencyString == null) {
                        frequencyString = ""
                    }
                    val frequency = FinanceCalculatorData.Frequency.fromString(frequencyString)
                    frequency?.let { list.add(it) }
                }
            }
            return list
        }

        /**
         * This will convert the strings of v2 apis to CreditRatings for the FinanceCalculator data.
         *
         * @param jsonArray JSONArray of credit rating data
         * @return ArrayList of FinanceCalculatorCreditRating objects.
         */
        fun parseCreditRatingList(jsonArray: JSONArray?): ArrayList<FinanceCalculatorCreditRating> {
            val list = ArrayList<FinanceCalculatorCreditRating>()

            if (jsonArray != null) {
                for (i in 0..<jsonArray.length()) {
                    val creditRatingObj = jsonArray.optJSONObject(i)
                    // Entries that are not JSON objects are skipped.
                    if (creditRatingObj == null) {
                        continue
                    }
                    val rating = creditRatingObj.optString(FinanceCalculatorV2ApiKey.Rating.name)
                    // A missing Rate defaults to 0.0. A missing Rating becomes an empty string.
                    val rate = creditRatingObj.optDouble(FinanceCalculatorV2ApiKey.Rate.name, 0.0)
                    val creditRate = FinanceCalculatorCreditRating(rating, rate)
                    list.add(creditRate)
                }
            }
            return list
        }

        /**
         * This will convert the strings of v2 apis to CreditRatings for the FinanceCalculator data.
         *
         * @param creditRatings List of credit rating data
         * @return ArrayList of FinanceCalculatorCreditRating objects.
         */
        fun parseCreditRatingList(creditRatings: List<CreditRating>?): ArrayList<FinanceCalculatorCreditRating> {
            val list = ArrayList<FinanceCalculatorCreditRating>()

            if (creditRatings != null) {
                for (i in 0..<creditRatings.size) {
                    val creditRatingObj = creditRatings[i]
                    // Entries missing either the rating or the rate are skipped rather than
                    // defaulted.
                    if (creditRatingObj == null
                        || creditRatingObj.rating == null
                        || creditRatingObj.rate == null
                    ) {
                        continue
                    }
                    val creditRate = FinanceCalculatorCreditRating(creditRatingObj!!.rating!!, creditRatingObj.rate!!)
                    list.add(creditRate)
                }
            }
            return list
        }
    }
}
