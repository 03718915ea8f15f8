/*
 * Holds one FAQ entry as a title and a description, and converts it to and from a JSONObject keyed
 * by the Keys enum entry names. fromJSON ignores the receiver's fields and builds a new instance,
 * falling back to an empty one when parsing fails.
 */
package ca.zalbezo.userapp.valuation.models

import androidx.compose.runtime.internal.StabilityInferred
import ca.zalbezo.userapp.legacy.util.Jsonable
import ca.zalbezo.utils.ATLog
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

@StabilityInferred(parameters = 1)
data class ValuationFAQ constructor(val title: String = "", val description: String = "") :
    Jsonable<ValuationFAQ>, Serializable {

    enum class Keys {
        Title,
        Description,
    }

    override fun toJSON(): JSONObject {
        return JSONObject(
            mapOf(
                Keys.Title.name to title,
                Keys.Description.name to description
            )
        )
    }

    override fun fromJSON(jsonObject: JSONObject): ValuationFAQ {
        return try {
            // getString throws JSONException when a key is absent, so a missing Title or
            // Description leads to the catch block instead of a half-filled entry.
            val title: String = jsonObject.getString(Keys.Title.name)
            val description: String = jsonObject.getString(Keys.Description.name)
            ValuationFAQ(title, description)
        } catch (e: JSONException) {
            ATLog.e(AllEstimate.Keys.ValuationFAQ.javaClass.canonicalName, e.message)
            ATLog.e(
                ValuationFAQ::class.java.canonicalName,
                "Cannot parse model: $jsonObject"
            )
            ValuationFAQ()
        }
    }
}
