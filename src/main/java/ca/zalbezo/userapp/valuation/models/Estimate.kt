/*
 * Holds five whole-number market price figures and converts them to and from a JSONObject keyed by
 * the Keys constant names. fromJSON reads only the given object and ignores the receiver's values,
 * so any instance, even a default one, can act as the parser. A parse failure is logged and yields
 * an all-zero Estimate.
 */
package ca.zalbezo.userapp.valuation.models

import ca.zalbezo.userapp.legacy.util.Jsonable
import ca.zalbezo.utils.ATLog
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

data class Estimate(
    val marketPriceLow: Int = 0,
    val marketPriceAverage: Int = 0,
    val marketPriceHigh: Int = 0,
    val marketPriceTaxAmount: Int = 0,
    val marketPriceTaxPercentage: Int = 0
) : Jsonable<Estimate>, Serializable {

    /**
     * Enum with the JSON fields for [ca.zalbezo.userapp.valuation.models.Estimate]
     */
    enum class Keys {
        MarketPriceLow,
        MarketPriceAverage,
        MarketPriceHigh,
        MarketPriceTaxAmount,
        MarketPriceTaxPercentage
    }

    /**
     * Each JSON key is the enum constant's name, so renaming a Keys constant changes the field
     * name that fromJSON must read.
     */
    override fun toJSON(): JSONObject = JSONObject(
        mapOf(
            Keys.MarketPriceLow.name to marketPriceLow,
            Keys.MarketPriceAverage.name to marketPriceAverage,
            Keys.MarketPriceHigh.name to marketPriceHigh,
            Keys.MarketPriceTaxAmount.name to marketPriceTaxAmount,
            Keys.MarketPriceTaxPercentage.name to marketPriceTaxPercentage
        )
    )

    /**
     * getInt throws JSONException when a key is absent or its value cannot be read as an int, so
     * all five fields must be present.
     */
    override fun fromJSON(jsonObject: JSONObject): Estimate = try {
        Estimate(
            marketPriceLow = jsonObject.getInt(Keys.MarketPriceLow.name),
            marketPriceAverage = jsonObject.getInt(Keys.MarketPriceAverage.name),
            marketPriceHigh = jsonObject.getInt(Keys.MarketPriceHigh.name),
            marketPriceTaxAmount = jsonObject.getInt(Keys.MarketPriceTaxAmount.name),
            marketPriceTaxPercentage = jsonObject.getInt(Keys.MarketPriceTaxPercentage.name)
        )
    } catch (e: JSONException) {
        ATLog.e(AllEstimate::class.java.canonicalName, e.message)
        ATLog.e(AllEstimate::class.java.canonicalName, "Cannot parse model: $jsonObject")
        // The fallback holds zeros in every field, so callers cannot tell a failed parse from a
        // real all-zero estimate.
        Estimate()
    }
}
