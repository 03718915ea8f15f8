/*
 * Pairs a tab's display title with its url, built from the same parsed JSON as
 * EditorialContentType.
 */
package ca.zalbezo.editorial_reviews.ui.editorial_tabs

import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource

data class EditorialTab constructor(
    val title: TextResource,
    val url: String,
) {
    companion object {
        /**
         * Wraps the raw title string as a TextResource; tabType and analyticsKey are ignored.
         */
        fun from(jsonObject: EditorialTabJson) = EditorialTab(
            title = jsonObject.title.asTextResource(),
            url = jsonObject.url,
        )
    }
}
