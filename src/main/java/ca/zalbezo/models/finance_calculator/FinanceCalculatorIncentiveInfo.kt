/*
 * Holds a dealer financing incentive: rate, cash discount and residual data grouped by term length
 * and price band, plus the chosen term, payment frequency, dealer fee and price type. Two
 * companion factories build it, one from a JSON object and one from an API IncentiveInfo. Both
 * group entries per term into a RangeMap, select the largest term key, and return null when no
 * payment frequency is displayed or the dealer price type does not resolve. The price-based
 * getters then read the selected term's band that covers a given price, and the frequency setters
 * keep the selection among the displayed frequencies.
 */
package ca.zalbezo.models.finance_calculator

import android.content.res.Resources
import android.os.Parcelable
import android.util.SparseArray
import android.util.SparseIntArray
import ca.zalbezo.network.marketplace_api.ad_detail.IncentiveInfo
import ca.zalbezo.utils.NumberHelper
import ca.zalbezo.utils.android.R
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class FinanceCalculatorIncentiveInfo(
    private var mTerms: HashMap<Int, NumberHelper.RangeMap> = HashMap(),
    var termSelection: Int = -1,
    var dealerSelectedPrice: FinanceCalculatorData.FinanceCalculatorPriceType? = null,
    var dealerFee: Int = 0,
    private val _displayedFrequencies: ArrayList<FinanceCalculatorData.Frequency> = ArrayList(),
    var creditRatingIndex: Int = -1,
    var cashDown: Int = 0,
    private var mSelectedFrequency: FinanceCalculatorData.Frequency = FinanceCalculatorData.Frequency.BI_WEEKLY) : Parcelable, Serializable {

    /**
     * fromJson reads fields by each constant's name, so renaming a constant changes the JSON key
     * that is read.
     */
    enum class FinanceCalculatorIncentiveInfoApiKey {
        Terms,
        MinimumPrice,
        MaximumPrice,
        Term,
        Rate,
        CashDiscount,
        ResidualAmount,
        DealerSelectedPrice,
        DealerFee,
        VehiclePaymentFrequency,
    }

    /**
     * Returns the backing map itself, so changes made through it alter this object's term data.
     */
    val terms: HashMap<Int, NumberHelper.RangeMap>
        get() = mTerms

    val displayedFrequencies: ArrayList<FinanceCalculatorData.Frequency>
        get() = _displayedFrequencies

    val selectedFrequency: FinanceCalculatorData.Frequency
        get() = mSelectedFrequency

    /**
     * Is -1 when the selected frequency is not among the displayed ones, for example while the
     * displayed list is still empty.
     */
    val selectedFrequencyIndex: Int
        get() = displayedFrequencies.indexOf(mSelectedFrequency)

    /**
     * SparseIntArray keeps its keys in ascending order, so indexOfKey gives termSelection's rank
     * among the term keys. For terms 36, 60 and 84 with selection 60 this returns 1. A selection
     * that is not a key, including -1, yields 0.
     */
    val selectedTermIndex: Int
        get() {

            if (terms.containsKey(termSelection)) {
                val integerValueSparseIntArray = SparseIntArray()

                for (entry in terms.entries.iterator()) {
                    integerValueSparseIntArray.put(entry.key, entry.key)
                }

                return integerValueSparseIntArray.indexOfKey(termSelection)
            }

            return 0
        }

    /**
     * The lookup asserts non-null, so a non-negative termSelection must be a key of terms whenever
     * terms is non-empty. Returns 0 when no band covers the price or the band's value is not a
     * FinanceCalculatorTermInfo.
     */
    fun getCashDiscount(price: Int): Int {
        if (termSelection > -1 && terms.size > 0) {
            val termInfo = terms[termSelection]!!.getValueFromKeyInRange(price)
            return if (termInfo is FinanceCalculatorTermInfo) {
                termInfo.cashDiscount
            } else 0

        } else return 0

    }

    /**
     * The credit rating rate is added to the term rate, for example 4.99 plus 2.0 gives 6.99. When
     * there is no match the result is 0.0, and the credit rate is not added.
     */
    fun getInterestRate(price: Int, creditRatingRate: Double): Double {
        if (termSelection > -1 && terms.size > 0) {
            val termInfo = terms[termSelection]!!.getValueFromKeyInRange(price)
            return if (termInfo is FinanceCalculatorTermInfo) {
                termInfo.rate + creditRatingRate
            } else 0.0

        } else return 0.0

    }

    /**
     * Returns the term's residualAmount for the price band as stored, or 0 when nothing matches.
     */
    fun getResidualRate(price: Int): Int {
        if (termSelection > -1 && terms.size > 0) {
            val termInfo = terms[termSelection]!!.getValueFromKeyInRange(price)
            return if (termInfo is FinanceCalculatorTermInfo) {
                termInfo.residualAmount
            } else 0

        } else return 0

    }

    // Maps each term to its formatted rate string for the given price
    fun getTermRateArray(price: Int, creditRatingRate: Double, res: Resources): SparseArray<String> {
        // Terms with no band covering the price are left out, and SparseArray orders the remaining
        // entries by term key.
        val outArray = SparseArray<String>()
        for (term in terms.keys) {
            var rateString: String?
            val tempEntry = terms[term]!!
            val tempTerm = tempEntry.getValueFromKeyInRange(price)
            if (tempTerm is FinanceCalculatorTermInfo) {
                // The format receives the term length and the credit-adjusted rate.
                rateString = res.getString(R.string.term_rate_string, term, tempTerm.rate + creditRatingRate)

                outArray.put(term, rateString)
            }
        }
        return outArray
    }

    /**
     * Copies the entries into the existing map, so the caller's HashMap is not kept, while the
     * RangeMap values stay shared.
     */
    fun setTerms(terms: HashMap<Int, NumberHelper.RangeMap>) {
        mTerms.clear()
        mTerms.putAll(terms)
    }

    fun setDisplayedFrequencies(newFrequencies: ArrayList<FinanceCalculatorData.Frequency>) {
        this.displayedFrequencies.clear()
        this.displayedFrequencies.addAll(newFrequencies)
        if (!this.displayedFrequencies.contains(mSelectedFrequency)) {
            // keeps the selected frequency if it is still displayed, otherwise picks the first displayed
            // frequency in enum order
            for (i in 0 until FinanceCalculatorData.Frequency.values().size) {
                // When none of the enum values is displayed, for example with an empty list, the
                // previous selection is left unchanged.
                if (this.displayedFrequencies.contains(FinanceCalculatorData.Frequency.values()[i])) {
                    mSelectedFrequency = FinanceCalculatorData.Frequency.values()[i]
                    break
                }
            }
        }
    }

    fun setSelectedFrequency(selectedFrequency: FinanceCalculatorData.Frequency) {
        // A frequency that is not displayed is ignored without notice.
        if (displayedFrequencies.contains(selectedFrequency))
            mSelectedFrequency = selectedFrequency
    }

    fun setSelectedFrequencyIndex(selectedFrequencyIndex: Int) {
        // An index outside the displayed list throws from ArrayList.get.
        setSelectedFrequency(displayedFrequencies[selectedFrequencyIndex])
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmStatic
        fun fromJson(incentiveInfoJson: JSONObject?): FinanceCalculatorIncentiveInfo? {
            // A null JSON object, or a missing Terms array, falls through to the final null.
            incentiveInfoJson?.let { incentiveInfoJsonObject ->
                val fcii = FinanceCalculatorIncentiveInfo()
                incentiveInfoJsonObject.optJSONArray(FinanceCalculatorIncentiveInfoApiKey.Terms.name)?.let { jsonTerms ->
                    val terms = HashMap<Int, NumberHelper.RangeMap>()
                    var maxKey = 0
                    val len = jsonTerms.length()
                    for (i in 0 until len) {
                        // Array elements that are not JSON objects are skipped.
                        jsonTerms.optJSONObject(i)?.let { ti ->
                            val term = ti.optInt(FinanceCalculatorIncentiveInfoApiKey.Term.name)
                            val minPrice = ti.optInt(FinanceCalculatorIncentiveInfoApiKey.MinimumPrice.name)
                            val maxPrice = ti.optInt(FinanceCalculatorIncentiveInfoApiKey.MaximumPrice.name)
                            // maxKey is updated before the term info is parsed, so it counts every
                            // entry's term. It starts at 0, so it stays 0 when all terms are 0 or
                            // below.
                            if (term > maxKey) maxKey = term
                            // Entries with the same term share one RangeMap, each adding its price
                            // band, such as 0 to 30000 and 30001 to 60000 for term 60.
                            val rangeMap = terms[term] ?: NumberHelper.RangeMap()
                            FinanceCalculatorTermInfo.fromJson(ti)?.let { tInfo ->
                                rangeMap.put(minPrice, maxPrice, tInfo)
                                terms[term] = rangeMap
                            }
                        }
                    }

                    val tempDisplayedFrequencies = FinanceCalculatorDataV2.parseVehiclePaymentFrequency(incentiveInfoJsonObject.optJSONArray(FinanceCalculatorIncentiveInfoApiKey.VehiclePaymentFrequency.name))

                    fcii.setDisplayedFrequencies(tempDisplayedFrequencies)

                    // An incentive with no displayable frequency is rejected before any other
                    // field is set.
                    if (fcii.displayedFrequencies.size == 0) {
                        return null
                    }

                    fcii.dealerFee = incentiveInfoJsonObject.optInt(FinanceCalculatorIncentiveInfoApiKey.DealerFee.name)
                    fcii.setTerms(terms)
                    // The largest term is selected by default.
                    fcii.termSelection = maxKey
                    // optString yields an empty string when the key is absent, and the result is
                    // kept only if fromString resolves it.
                    val tempDealerSelectedPrice = incentiveInfoJsonObject.optString(FinanceCalculatorIncentiveInfoApiKey.DealerSelectedPrice.name)
                    fcii.dealerSelectedPrice = FinanceCalculatorData.FinanceCalculatorPriceType.fromString(tempDealerSelectedPrice)
                    if (fcii.dealerSelectedPrice != null) {
                        return fcii
                    }
                }
            }
            return null
        }

        // Function to create a FinanceCalculatorIncentiveInfo from IncentiveInfo retrieved from Marketplace API
        fun fromIncentiveInfo(incentiveInfo: IncentiveInfo?): FinanceCalculatorIncentiveInfo? {
            incentiveInfo ?: return null

            // Unlike fromJson, a missing term list returns null at once.
            val vehicleTerms = incentiveInfo.terms ?: return null

            var maxKey = 0
            val fcii = FinanceCalculatorIncentiveInfo()
            val terms = HashMap<Int, NumberHelper.RangeMap>()

            // Null entries are skipped. A missing term or price bound defaults to 0, which places
            // such entries under term 0 or in a band starting or ending at 0.
            for (vehicleTerm in vehicleTerms.filterNotNull()) {
                val term = vehicleTerm.term ?: 0
                if (term > maxKey) maxKey = term

                val minPrice = vehicleTerm.minimumPrice ?: 0
                val maxPrice = vehicleTerm.maximumPrice ?: 0

                val rangeMap = terms[term] ?: NumberHelper.RangeMap()
                // Every non-null entry is stored, since fromVehicleTermDto is used without a null
                // check.
                rangeMap.put(minPrice, maxPrice, FinanceCalculatorTermInfo.fromVehicleTermDto(vehicleTerm))
                terms[term] = rangeMap
            }

            val tempDisplayedFrequencies = FinanceCalculatorDataV2.parseVehiclePaymentFrequency(incentiveInfo.vehiclePaymentFrequency)
            fcii.setDisplayedFrequencies(tempDisplayedFrequencies)
            if (fcii.displayedFrequencies.size == 0) {
                return null
            }

            fcii.dealerFee = incentiveInfo.dealerFee?.toInt() ?: 0
            fcii.setTerms(terms)
            fcii.termSelection = maxKey
            // A missing dealer price type is passed to fromString as an empty string.
            val tempDealerSelectedPrice = incentiveInfo.dealerSelectedPrice ?: ""
            fcii.dealerSelectedPrice = FinanceCalculatorData.FinanceCalculatorPriceType.fromString(tempDealerSelectedPrice)

            return if (fcii.dealerSelectedPrice != null) {
                fcii
            } else {
                null
            }
        }
    }
}
