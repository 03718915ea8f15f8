/*
 * Holds trade-in, buying and selling estimates together with FAQ entries and a disclaimer, and
 * converts them to and from org.json objects keyed by the Keys names. toJSON nests the JSON of
 * each Estimate and FAQ. fromJSON ignores the fields of the instance it is called on and returns a
 * new AllEstimate.
 */
package ca.zalbezo.userapp.valuation.models

import ca.zalbezo.userapp.legacy.util.JSONHelper
import ca.zalbezo.userapp.legacy.util.Jsonable
import ca.zalbezo.utils.ATLog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

data class AllEstimate(
    val tradeInEstimatesResult:Estimate = Estimate(),
    val buyingEstimatesResult:Estimate = Estimate(),
    val sellingEstimatesResult:Estimate = Estimate(),
    val valuationFAQList:List<ValuationFAQ> = listOf(),
    val valuationsDisclaimer:String = "" ) : Jsonable<AllEstimate>, Serializable {

    /**
     * Entry names are used as the JSON keys, so renaming an entry changes the serialized format.
     */
    enum class Keys {
        TradeInEstimatesResult,
        BuyingEstimatesResult,
        SellingEstimatesResult,
        ValuationFAQ,
        ValuationsDisclaimer
    }

    override fun toJSON():JSONObject {
        return JSONObject( mapOf(
            Keys.TradeInEstimatesResult.name to tradeInEstimatesResult.toJSON(),
            Keys.BuyingEstimatesResult.name to buyingEstimatesResult.toJSON(),
            Keys.SellingEstimatesResult.name to sellingEstimatesResult.toJSON(),
            Keys.ValuationsDisclaimer.name to valuationsDisclaimer,
            Keys.ValuationFAQ.name to JSONArray().apply {
                // An empty list produces an empty JSON array rather than leaving the key out.
                valuationFAQList.forEach {
                    put(it.toJSON())
                }
            }
        ))
    }

    override fun fromJSON(jsonObject: JSONObject): AllEstimate {
        // A missing key or a wrong type makes a getX call throw JSONException, which is logged
        // below. The whole result then falls back to defaults, dropping even the fields that did
        // parse.
        try {
            return AllEstimate(
                tradeInEstimatesResult = Estimate().fromJSON(jsonObject.getJSONObject(Keys.TradeInEstimatesResult.name)),
                buyingEstimatesResult = Estimate().fromJSON(jsonObject.getJSONObject(Keys.BuyingEstimatesResult.name)),
                sellingEstimatesResult = Estimate().fromJSON(jsonObject.getJSONObject(Keys.SellingEstimatesResult.name)),
                valuationsDisclaimer = jsonObject.getString(Keys.ValuationsDisclaimer.name),
                valuationFAQList = JSONHelper.fromJSONArray(ValuationFAQ::class.java,jsonObject.getJSONArray(Keys.ValuationFAQ.name)) as List<ValuationFAQ>)
        } catch ( ex:JSONException) {
            ATLog.e(AllEstimate::class.java.canonicalName, ex.message)
            ATLog.e(AllEstimate::class.java.canonicalName, "Cannot parse model: $jsonObject")
        }
        return AllEstimate()
    }
}
