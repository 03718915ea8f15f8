/*
 * Holds a year as a display name and an id, stored in JSON under Key for the id and Value for the
 * name.
 */
package ca.zalbezo.userapp.valuation.models

import androidx.compose.runtime.internal.StabilityInferred
import ca.zalbezo.userapp.legacy.util.Jsonable
import ca.zalbezo.utils.ATLog
import org.json.JSONException
import org.json.JSONObject

@StabilityInferred(parameters = 1)
data class Year(val yearName: String = "", val yearId: String = "") : Jsonable<Year> {
    enum class KEYS {
        Key,
        Value
    }

    override fun toJSON(): JSONObject {
        val jsonObject: JSONObject = JSONObject()
        try {
            jsonObject.put(KEYS.Key.name, yearId)
            jsonObject.put(KEYS.Value.name, yearName)
        }
        catch (e: JSONException) {
            ATLog.e(AllEstimate::class.java.canonicalName, e.message)
        }
        return jsonObject
    }

    override fun fromJSON(jsonObject: JSONObject): Year {
        // optString gives an empty string for a missing key, so parsing never fails; for example,
        // {"Key":"7"} yields Year("", "7").
        val yearId: String = jsonObject.optString(KEYS.Key.name)
        val name: String = jsonObject.optString(KEYS.Value.name)
        // The name goes first to match the constructor order, unlike the JSON key order.
        return Year(name, yearId)
    }
}
