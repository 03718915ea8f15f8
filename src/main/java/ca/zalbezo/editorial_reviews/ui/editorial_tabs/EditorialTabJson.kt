package ca.zalbezo.editorial_reviews.ui.editorial_tabs

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Every field is required, so JSON missing any of them fails to decode.
 */
@Serializable
data class EditorialTabJson constructor(
    val title: String,
    val url: String,
    val tabType: String,
    val analyticsKey: String,
) {
    companion object {
        // The serializer the kotlinx-serialization compiler plugin would generate (the plugin is not in this build).
        fun serializer(): KSerializer<EditorialTabJson> = object : KSerializer<EditorialTabJson> {
            override val descriptor = JsonObject.serializer().descriptor

            override fun deserialize(decoder: Decoder): EditorialTabJson {
                val o = JsonObject.serializer().deserialize(decoder)
                fun field(key: String) = o.getValue(key).jsonPrimitive.content
                return EditorialTabJson(field("title"), field("url"), field("tabType"), field("analyticsKey"))
            }

            override fun serialize(encoder: Encoder, value: EditorialTabJson) =
                JsonObject.serializer().serialize(encoder, buildJsonObject {
                    put("title", value.title); put("url", value.url)
                    put("tabType", value.tabType); put("analyticsKey", value.analyticsKey)
                })
        }
    }
}
