/*
 * Pairs a model's name with its id for JSON exchange. Key carries the id and Value carries the
 * name, mirroring Make's layout.
 */
package ca.zalbezo.userapp.valuation.models

import ca.zalbezo.userapp.legacy.util.Jsonable
import org.json.JSONObject

data class Model(val modelName: String = "", val modelId: String = "") : Jsonable<Model> {
    /**
     * Enum with the JSON fields for [Model]
     */
    enum class Keys {
        Key,
        Value
    }

    override fun toJSON(): JSONObject = JSONObject(
        mapOf(
            Keys.Key.name to modelId,
            Keys.Value.name to modelName
        )
    )

    /**
     * optString returns an empty string for an absent key, so a partial object still builds a
     * Model without throwing.
     */
    override fun fromJSON(jsonObject: JSONObject): Model = Model(
        modelName = jsonObject.optString(Keys.Value.name),
        modelId = jsonObject.optString(Keys.Key.name)
    )
}
