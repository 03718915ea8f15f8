/*
 * Declares the known tab type keys and the value type that identifies a tab, built from parsed tab
 * JSON.
 */
package ca.zalbezo.editorial_reviews.ui.editorial_tabs

const val HOME = "home"
const val REVIEWS = "reviews"
const val NEWS = "news"
const val ADVICE = "advice"
const val AWARDS = "awards"
const val COOL = "cool"
const val ZALBEZO_TV = "zalbezo_tv"

data class EditorialContentType constructor(
    val type: String,
    val analyticsValue: String,
    val url: String,
) {
    companion object {
        /**
         * Lowercases tabType so JSON "AWARDS" matches the AWARDS constant; the other fields are
         * copied unchanged.
         */
        fun from(tabJson: EditorialTabJson) = EditorialContentType(
            type = tabJson.tabType.lowercase(),
            analyticsValue = tabJson.analyticsKey,
            url = tabJson.url,
        )
    }
}
