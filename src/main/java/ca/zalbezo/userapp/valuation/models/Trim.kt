/*
 * Describes one vehicle trim with numeric ids and year plus style, body and drivetrain text, and
 * converts it to and from a JSONObject whose field names are the Keys constant names. Parsing
 * never throws, because missing fields fall back to defaults through optInt and optString. The
 * secondary constructor builds a trim from a name alone and leaves every other field at its
 * default.
 */
package ca.zalbezo.userapp.valuation.models

import ca.zalbezo.userapp.legacy.util.Jsonable
import java.io.Serializable
import org.json.JSONObject

data class Trim(
    val id: Int = 0,
    val name: String? = null,
    val year: Int = 0,
    val styleModel: String? = null,
    val styleId: Int = 0,
    val styleDivision: String? = null,
    val modelId: String? = null,
    val yearId: Int = 0,
    val bodyStyle: String? = null,
    val bodyType: String? = null,
    val driveType: String? = null,
    val transmissionType: String? = null
) : Jsonable<Trim>, Serializable {

    /**
     * Enum with the JSON fields for [Trim]
     */
    enum class Keys {
        /**
         * Only each constant's name is used as a JSON key, so the order of the constants does not
         * affect the output.
         */
        Id,
        Name,
        Year,
        StyleModel,
        StyleId,
        StyleDivision,
        ModelId,
        YearId,
        BodyStyle,
        BodyType,
        DriveType,
        TransmissionType
    }

    /**
     * Constructor for creating a Trim which simply has a String
     * representation.
     */
    constructor(name: String) : this(
        id = 0,
        name = name
    )

    /**
     * Writes all twelve fields under their Keys names, and fromJSON reads back those same names.
     */
    override fun toJSON(): JSONObject = JSONObject(
        mapOf(
            Keys.Id.name to id,
            Keys.Name.name to name,
            Keys.Year.name to year,
            Keys.StyleModel.name to styleModel,
            Keys.StyleId.name to styleId,
            Keys.StyleDivision.name to styleDivision,
            Keys.ModelId.name to modelId,
            Keys.YearId.name to yearId,
            Keys.BodyStyle.name to bodyStyle,
            Keys.BodyType.name to bodyType,
            Keys.DriveType.name to driveType,
            Keys.TransmissionType.name to transmissionType
        )
    )

    /**
     * optInt returns 0 and optString returns an empty string for an absent key. For example, an
     * object with only Name set gives id 0, year 0 and styleModel as an empty string rather than
     * null.
     */
    override fun fromJSON(jsonObject: JSONObject): Trim = Trim(
        id = jsonObject.optInt(Keys.Id.name),
        name = jsonObject.optString(Keys.Name.name),
        year = jsonObject.optInt(Keys.Year.name),
        styleModel = jsonObject.optString(Keys.StyleModel.name),
        styleId = jsonObject.optInt(Keys.StyleId.name),
        styleDivision = jsonObject.optString(Keys.StyleDivision.name),
        modelId = jsonObject.optString(Keys.ModelId.name),
        yearId = jsonObject.optInt(Keys.YearId.name),
        bodyStyle = jsonObject.optString(Keys.BodyStyle.name),
        bodyType = jsonObject.optString(Keys.BodyType.name),
        driveType = jsonObject.optString(Keys.DriveType.name),
        transmissionType = jsonObject.optString(Keys.TransmissionType.name)
    )
}
