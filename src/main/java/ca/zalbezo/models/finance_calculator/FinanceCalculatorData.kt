/*
 * Holds the inputs of a vehicle loan calculator and derives the periodic payment, total payment
 * and cost of credit from them with the standard amortization formula. The companion fromJson
 * builds an instance from a FinanceInfo API object: the price, the displayed frequencies, per-term
 * interest rate ranges and the credit ratings, in that order. It returns null as soon as one of
 * these is absent or invalid. Term rates are kept as range maps over the loan amount, and for the
 * DEALER_PV layout every read of interestRate re-derives the rate from the current term and loan
 * amount. Credit ratings fill parallel text and rate arrays behind a placeholder at index 0, and
 * selecting an index copies its rate into interestRate. Frequency, cash down, trade-in and rate
 * round-trip through a small storage JSON.
 */
package ca.zalbezo.models.finance_calculator

import android.content.res.Resources
import ca.zalbezo.utils.NumberHelper
import ca.zalbezo.utils.StringHelper
import ca.zalbezo.utils.TMGLog
import ca.zalbezo.utils.android.R
import java.io.Serializable
import java.util.Collections
import kotlin.math.pow
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FinanceCalculatorData(
    financeCalculatorUILayout: FinanceCalculatorUILayout
): Serializable {

    /**
     * Compared in the interestRate getter to choose between a term-derived rate and a stored rate.
     */
    val financeCalculatorUILayout: FinanceCalculatorUILayout? = financeCalculatorUILayout

    /**
     * Whole-currency amounts; the loan amount is vehiclePrice minus the sum of cashDownValue and
     * traderInValue.
     */
    var vehiclePrice: Int = 0
    /**
     * Counted in months: termInFrequency converts it to a payment count by multiplying by payments
     * per year and dividing by 12.
     */
    var term = 0
    var cashDownValue = 0
    var traderInValue = 0
    /**
     * Nullable, but getPaymentInstallment, termInFrequency and toStorageJson all use it with !!.
     */
    var frequency: Frequency? = Frequency.BI_WEEKLY

    /**
     * Both slider bounds are set by fromJson to the smallest and largest parsed term.
     */
    var termSliderMinValue = 0
    var termSliderMaxValue = 0
    /**
     * Maps each term to a range map from loan amount to annual percentage rate, so one term can
     * carry several rate bands.
     */
    private val termInterestRates = HashMap<Int, NumberHelper.RangeMap>()
    /**
     * Slots stay null for frequency strings that Frequency.fromString does not recognise.
     */
    private var displayedFrequencyArray: Array<Frequency?>? = null
    /**
     * Parallel to creditRatingRates, with the same length and the same index meaning, including
     * the placeholder at index 0.
     */
    private var creditRatingTexts: Array<CharSequence?> = emptyArray()
    private var creditRatingRates: Array<Double?>? = null

    /**
     * For the dealer layout the rate is taken from the selected term; negative values are ignored.
     */
    var interestRate: Double = 0.0
        get() {
            // The lookup result goes through the setter, so a -1.0 "no match" is dropped and the
            // last stored rate is returned.
            if (FinanceCalculatorUILayout.DEALER_PV == financeCalculatorUILayout) {
                interestRate = interestRateFromTerm
            }

            return field
        }
        set(value) {
            // Negative values are discarded silently; this is how the -1.0 sentinels from the term
            // lookup and the rating placeholder are ignored.
            if (value >= 0.0) {
                field = value
            }
        }

    var selectedCreditRatingIndex: Int = 0
        set(usersSelectedCreditRatingIndex) {
            if (creditRatingRates != null && creditRatingRates?.isNotEmpty() == true) {
                // An out-of-range choice falls back to the placeholder. For example, index 5 with
                // three slots becomes 0 and leaves the rate unchanged.
                field = if (usersSelectedCreditRatingIndex < 0 || usersSelectedCreditRatingIndex >= creditRatingRates!!.size) {
                    0
                } else {
                    usersSelectedCreditRatingIndex
                }

                // Index 0 is the "select rating" placeholder holding -1.0, and the interestRate
                // setter drops negative values, so choosing it leaves the current rate unchanged.
                // A slot left null by a rating that is not an object leaves it unchanged too.
                (creditRatingRates!![field] as Double?)?.let { interestRate = it }
            } else {
                // With no ratings loaded, only index 0 is accepted.
                field = 0
            }
        }

    /**
     * Runs after the property initializers above, so creditRatingRates is still null and the index
     * setter takes its else branch.
     */
    init {
        selectedCreditRatingIndex = 0
        interestRate = 0.0
    }

    fun insertTermInterestRate(rangeMin: Int, rangeMax: Int, term: Int, rate: Double) {
        // The map is created on first use and stored back below, so later calls for the same term
        // add bands to the same map.
        val rangeMapForTerm = termInterestRates[term] ?: NumberHelper.RangeMap()

        rangeMapForTerm.put(rangeMin, rangeMax, rate)

        termInterestRates[term] = rangeMapForTerm
    }

    fun getCreditRatingTexts(): Array<CharSequence?> {
        return creditRatingTexts
    }

    fun getDisplayedFrequencies(): Array<Frequency?>? {
        return displayedFrequencyArray ?: emptyArray()
    }

    val interestRateFromTerm: Double
        get() {
            val rangeMapForTerm: NumberHelper.RangeMap? = termInterestRates[term]

            // A negative loan, where the down payment and trade-in exceed the price, is looked up
            // as 0.
            var totalLoanAmount: Int = this.totalLoanAmount
            if (totalLoanAmount <= 0) {
                totalLoanAmount = 0
            }

            val result = rangeMapForTerm?.getValueFromKeyInRange(totalLoanAmount)

            // Anything other than a Double, including null when the term has no map, becomes -1.0.
            // For example, term 60 with a band 0..20000 at 4.9 and a loan of 15000 gives 4.9 if
            // the range map includes that key.
            return if (result is Double) result else -1.0
        }

    val terms: Set<Int>
        get() = termInterestRates.keys

    fun setDisplayedFrequenciesFromJSONArray(frequencies: JSONArray?) {
        // A null array gives length 0, so the loop below never runs and the !! on frequencies is
        // never reached.
        val frequencyArray = arrayOfNulls<Frequency>(frequencies?.length() ?: 0)

        // Published before it is filled; the loop writes into the same array instance.
        displayedFrequencyArray = frequencyArray

        var frequencyApiKey: String
        var parsedFrequency: Frequency?

        for (i in frequencyArray.indices) {
            frequencyApiKey = frequencies!!.optString(i)

            parsedFrequency = Frequency.fromString(frequencyApiKey)

            if (parsedFrequency != null) {
                frequencyArray[i] = parsedFrequency
            }
        }
    }

    /**
     * A null array leaves any previously loaded ratings in place.
     */
    fun setCreditRatingsFromJSONArray(creditRatings: JSONArray?, res: Resources) {
        if (creditRatings != null) {
            val creditRatingsArrayLength = creditRatings.length()
            val creditRatingArrayLengthPlus1 = creditRatingsArrayLength + 1

            creditRatingTexts = arrayOfNulls(creditRatingArrayLengthPlus1)
            creditRatingRates = arrayOfNulls(creditRatingArrayLengthPlus1)

            //Add the first default option:
            creditRatingTexts[0] = res.getString(R.string.select_rating)
            // The negative placeholder rate is what makes selecting index 0 a no-op for
            // interestRate.
            creditRatingRates?.set(0, -1.0)

            var ratingObject: JSONObject?

            for (i in 0 until creditRatingsArrayLength) {
                ratingObject = creditRatings.optJSONObject(i)

                if (ratingObject != null) {
                    // A null element leaves that slot as null text and null rate. The
                    // selectedCreditRatingIndex setter then keeps the current rate if that index
                    // is chosen.
                    creditRatingTexts[i + 1] = ratingObject.optString(FinanceCalculatorApiKey.Rating.name)
                    // A rating object without a rate gets 0.0, which the interestRate setter
                    // accepts as a real zero rate.
                    creditRatingRates?.set(i + 1, ratingObject.optDouble(FinanceCalculatorApiKey.Rate.name, 0.0))
                }
            }
        }
    }

    val selectedCreditRatingText: String
        get() {
            // Bounded by the texts array, so an index outside it yields an empty string.
            return if (selectedCreditRatingIndex >= 0 && selectedCreditRatingIndex < creditRatingTexts.size) "${creditRatingTexts[selectedCreditRatingIndex]}" else ""
        }

    /**
     * @return The Periodic Payment amount.
     */
    fun getPaymentInstallment(): Double {
        var result = 0.0
        // For example, price 20000 with 2000 down and no trade-in gives 18000, while a price of 0
        // or less after deductions returns 0.0.
        val loanAmount = vehiclePrice - (cashDownValue + traderInValue)

        if (loanAmount > 0) {
            val interestRate = this.interestRate / 100.0 /* Interest Rate is given as a percentage */
            val paymentFrequencyRate: Int = frequency!!.int
            val paymentQuantity: Double = termInFrequency

            // Amortized payment L·(r/n) / (1 − (1 + r/n)^−N). At 6% monthly over 60 months: x =
            // 0.005, 1.005^−60 ≈ 0.7414, so 18000·0.005 / 0.2586 ≈ 347.99.
            if (interestRate > 0) {
                val x = interestRate / paymentFrequencyRate
                val y = 1.0

                val a = loanAmount.toDouble()
                val b = x + y
                val c = (paymentQuantity * -1)

                val numerator = a * x
                val denominator = y - b.pow(c)

                result = numerator / denominator

            } else if (interestRate == 0.0) {
                // With no interest the loan is split evenly, for example 18000 / 60 = 300.0.
                result = loanAmount / paymentQuantity
            }
        }

        return result
    }

    val termInFrequency: Double
        get() = (term * frequency!!.int / Frequency.MONTHLY.int).toDouble()

    val totalLoanAmount: Int
        /**
         * @return The Vehicle Price (Cost of Vehicle) minus Cash Down minus Trade In Value.
         */
        get() = vehiclePrice - (cashDownValue + traderInValue)

    val totalPayment: Double
        /**
         * @return The number of payments in total amount, multiplied by the payment installment.
         */
        get() = getPaymentInstallment() * termInFrequency

    /**
     * Continuing the example, 347.99 × 60 ≈ 20879.4 total, so the cost of credit is about 2879.4.
     */
    val totalCostOfCredit: Double
        /**
         * @return The total payment, minus the total loan amount.
         */
        get() = totalPayment - totalLoanAmount.toDouble()

    fun updateFromStorageJsonString(storageJsonString: String?) {
        if (StringHelper.isEmpty(storageJsonString)) {
            return
        }

        if (storageJsonString != null) {
            try {
                val jsonObject = JSONObject(storageJsonString)

                // Index 0 maps to the -1.0 placeholder, so this reset does not disturb the rate
                // that is restored below.
                selectedCreditRatingIndex = 0

                // Frequency is stored by ordinal, matching toStorageJson; a missing key reads as
                // 0, which is MONTHLY.
                frequency = Frequency.values()[jsonObject.optInt(FinanceCalculatorJsonKey.Frequency.name)]
                cashDownValue = jsonObject.optInt(FinanceCalculatorJsonKey.CashDown.name)
                traderInValue = jsonObject.optInt(FinanceCalculatorJsonKey.TradeIn.name)
                // For DEALER_PV the restored value is replaced on the next read by the
                // term-derived rate.
                interestRate = jsonObject.optDouble(FinanceCalculatorJsonKey.InterestRate.name, 0.0)
            } catch (jsonException: JSONException) {
                TMGLog.eLogErrorAndCrashInDev("at_data", "FinanceCalculatorData fromJson error.", jsonException, true)
            }
        }
    }

    fun toStorageJson(): JSONObject {
        val jsonObject = JSONObject()

        try {
            // The ordinal makes the enum declaration order part of the stored format.
            jsonObject.put(FinanceCalculatorJsonKey.Frequency.name, frequency!!.ordinal)
            jsonObject.put(FinanceCalculatorJsonKey.CashDown.name, cashDownValue)
            jsonObject.put(FinanceCalculatorJsonKey.TradeIn.name, traderInValue)
            // Read through the getter, so for DEALER_PV the term-derived rate is what gets saved.
            jsonObject.put(FinanceCalculatorJsonKey.InterestRate.name, interestRate)
        } catch (jsonException: JSONException) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "FinanceCalculatorData toStorageJsonString error", jsonException, true)
        }

        return jsonObject
    }

    /**
     * Constants are used through .name as JSON keys, so renaming one changes the key that is read.
     */
    enum class FinanceCalculatorApiKey {
        FinanceInfo,

        @Suppress("unused")
        VehiclePrice, VehiclePaymentFrequency, VehicleTermRates,

        @Suppress("unused")
        MinimumPrice, MaximumPrice, Rate, Term,

        @Suppress("unused")
        CreditRatings, Rating;
    }

    enum class FinanceCalculatorPriceType {
        MSRP,
        Internet;


        companion object {

            /**
             * Matching is case-insensitive, an empty string defaults to Internet, and an
             * unrecognised value is logged and gives null.
             */
            fun fromString(financeCalculatorPriceType: String): FinanceCalculatorPriceType? {
                return when {
                    StringHelper.isEmpty(financeCalculatorPriceType) -> Internet
                    MSRP.name.equals(financeCalculatorPriceType, ignoreCase = true) -> MSRP
                    Internet.name.equals(financeCalculatorPriceType, ignoreCase = true) -> Internet
                    else -> {

                        TMGLog.eLogErrorAndCrashInDev("at_data", "Unknown fromString financeCalculatorPriceType:$financeCalculatorPriceType", true)

                        null
                    }
                }
            }
        }
    }

    /**
     * Also used by .name, as keys in the storage JSON.
     */
    enum class FinanceCalculatorJsonKey {
        Term,
        LeaseTerm,
        @Suppress("unused")
        Frequency,
        @Suppress("unused")
        LeaseFrequency,
        CashDown,
        LeaseCashDown,
        TradeIn,
        InterestRate;
    }

    enum class FinanceCalculatorUILayout{
        DEALER_PV,
        PRIVATE_AND_NPV;

        companion object{

            @JvmStatic
            fun getUILayout(isPrivate: Boolean, isPersonalVehicle: Boolean): FinanceCalculatorUILayout{
                return if(isPrivate || !isPersonalVehicle){
                    PRIVATE_AND_NPV
                } else {
                    DEALER_PV
                }
            }
        }
    }

    enum class FinanceCalculatorType {
        Cash,
        Finance,
        Lease;
    }

    /**
     * Ordinals are persisted by toStorageJson, so reordering these constants would misread stored
     * data.
     */
    enum class Frequency {
        MONTHLY,
        BI_WEEKLY,
        WEEKLY;

        fun toStringFromEnum(res: Resources): String {
            return when (this) {
                MONTHLY -> res.getString(R.string.monthly)
                BI_WEEKLY -> res.getString(R.string.bi_weekly)
                WEEKLY -> res.getString(R.string.weekly)
            }
        }

        fun toShortString(res: Resources): String {
            return when (this) {
                MONTHLY -> res.getString(R.string.monthly)
                // Only the bi-weekly label has a shorter form.
                BI_WEEKLY -> res.getString(R.string.short_bi_weekly)
                WEEKLY -> res.getString(R.string.weekly)
            }
        }

        /**
         * Number of payments per year.
         */
        val int: Int
            get() = when (this) {
                // Payments per year, used as n in the installment formula and to convert the term
                // into a payment count.
                MONTHLY -> 12
                BI_WEEKLY -> 26
                WEEKLY -> 52
            }

        companion object {
            private const val monthlyName = "Monthly"
            private const val biWeeklyName = "BiWeekly"
            private const val weeklyName = "Weekly"

            @JvmStatic
            fun toStringArray(res: Resources): Array<String> {
                return Frequency.values().map { it.toStringFromEnum(res) }.toTypedArray()
            }

            @JvmStatic
            fun fromString(frequency: String): Frequency? {
                return when {
                    // Case-insensitive, so "biweekly" and "BIWEEKLY" both map to BI_WEEKLY.
                    monthlyName.equals(frequency, ignoreCase = true) -> MONTHLY
                    biWeeklyName.equals(frequency, ignoreCase = true) -> BI_WEEKLY
                    weeklyName.equals(frequency, ignoreCase = true) -> WEEKLY
                    else -> {

                        TMGLog.eLogErrorAndCrashInDev("at_data", "Unknown fromString frequency:$frequency", true)

                        null
                    }
                }
            }

            @JvmStatic
            fun fromApiValue(apiValue: Int): Frequency? {
                // Inverse of toApiValue; any other code is logged and gives null.
                return when (apiValue) {
                    1 -> MONTHLY
                    3 -> BI_WEEKLY
                    4 -> WEEKLY
                    else -> {

                        TMGLog.eLogErrorAndCrashInDev("at_data", "Unknown fromApiValue frequency:$apiValue", true)

                        null
                    }
                }
            }
        }

        fun toApiValue(): Int {
            return when (this) {
                MONTHLY -> 1
                BI_WEEKLY -> 3
                WEEKLY -> 4
            }
        }

        fun toStringResFromEnum(): Int {
            return when (this) {
                MONTHLY -> R.string.monthly
                BI_WEEKLY -> R.string.bi_weekly
                WEEKLY -> R.string.weekly
            }
        }

    }

    companion object {
        private const val serialVersionUID = 1L

        private const val DEFAULT_STEP = 1

        const val TERM_SLIDER_INTERVAL_VALUE = 12

        @JvmStatic
        fun fromJson(json: JSONObject?, financeCalculatorUILayout: FinanceCalculatorUILayout, res: Resources): FinanceCalculatorData? {

            if (json != null) {
                val financeInfoJSONObject: JSONObject? = json.optJSONObject(FinanceCalculatorApiKey.FinanceInfo.name)

                if (financeInfoJSONObject != null) {
                    val financeCalculatorData = FinanceCalculatorData(financeCalculatorUILayout)
                    financeCalculatorData.vehiclePrice = financeInfoJSONObject.optInt(FinanceCalculatorApiKey.VehiclePrice.name, 0)

                    // A missing price reads as 0 and so fails this check too.
                    if (financeCalculatorData.vehiclePrice <= 0) { //We don't want to parse any further into the JSON object if the vehicle price is invalid.
                        return null
                    }

                    financeCalculatorData.setDisplayedFrequenciesFromJSONArray(financeInfoJSONObject.optJSONArray(FinanceCalculatorApiKey.VehiclePaymentFrequency.name))

                    // Passes as long as the array has any slots, even if every slot is null from
                    // unrecognised strings.
                    if (financeCalculatorData.getDisplayedFrequencies() != null && financeCalculatorData.getDisplayedFrequencies()!!.isNotEmpty()) {
                        val vehicleTermRatesArray: JSONArray? = financeInfoJSONObject.optJSONArray(FinanceCalculatorApiKey.VehicleTermRates.name)

                        if (vehicleTermRatesArray != null) {
                            val vehicleTermRatesArrayLength: Int = vehicleTermRatesArray.length()
                            var vehicleTermObject: JSONObject?

                            val terms = ArrayList<Int>()

                            for (i in 0 until vehicleTermRatesArrayLength) {
                                vehicleTermObject = vehicleTermRatesArray.optJSONObject(i)

                                if (vehicleTermObject != null) {
                                    val minimumPrice = vehicleTermObject.optInt(FinanceCalculatorApiKey.MinimumPrice.name, 0)
                                    // Missing bounds default to 0 and Int.MAX_VALUE, making the
                                    // band open-ended; entries with a term of 0 or less are
                                    // skipped.
                                    val maximumPrice = vehicleTermObject.optInt(FinanceCalculatorApiKey.MaximumPrice.name, Int.MAX_VALUE)
                                    val term = vehicleTermObject.optInt(FinanceCalculatorApiKey.Term.name, 0)
                                    val interestRate = vehicleTermObject.optDouble(FinanceCalculatorApiKey.Rate.name, 0.0)

                                    if (term > 0) {
                                        financeCalculatorData.insertTermInterestRate(minimumPrice, maximumPrice, term, interestRate)
                                        terms.add(term)
                                    }
                                }
                            }

                            // Cannot update selected term until all term interest rates have been added
                            if (terms.isNotEmpty()) {
                                financeCalculatorData.termSliderMinValue = Collections.min(terms)
                                financeCalculatorData.termSliderMaxValue = Collections.max(terms)
                                // The selected term starts at the longest available term.
                                financeCalculatorData.term = financeCalculatorData.termSliderMaxValue

                                financeCalculatorData.setCreditRatingsFromJSONArray(financeInfoJSONObject.optJSONArray(FinanceCalculatorApiKey.CreditRatings.name), res)

                                // A size of 0 means the CreditRatings array was missing, and 1
                                // means it held no entries beyond the placeholder.
                                if (financeCalculatorData.getCreditRatingTexts().size <= 1) { //We don't want to parse past the credit ratings if they are invalid.
                                    return null
                                }

                                // Chooses the first real rating, which copies its rate into
                                // interestRate through the index setter.
                                financeCalculatorData.selectedCreditRatingIndex = 1

                                return financeCalculatorData
                            }
                        }
                    }
                }
            }

            return null
        }
    }
}
