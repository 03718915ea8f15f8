/*
 * Pairs a make's name with its id for JSON exchange. Key carries the id and Value carries the
 * name, and fromJSON reads them back under the same keys.
 */
package ca.zalbezo.userapp.valuation.models

import ca.zalbezo.userapp.legacy.util.Jsonable
import org.json.JSONObject

data class Make(val makeName: String = "", val makeId: String = "") : Jsonable<Make> {
    /**
     * Enum with the JSON fields for [Make]
     */
    enum class Keys {
        Key,
        Value
    }

    override fun toJSON(): JSONObject = JSONObject(
        mapOf(
            Keys.Key.name to makeId,
            Keys.Value.name to makeName
        )
    )

    /**
     * optString returns an empty string for a missing key, which matches the constructor defaults.
     */
    override fun fromJSON(jsonObject: JSONObject): Make = Make(
        makeName = jsonObject.optString(Keys.Value.name),
        makeId = jsonObject.optString(Keys.Key.name)
    )
}
