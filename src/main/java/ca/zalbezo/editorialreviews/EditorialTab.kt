/*
 * Pairs a tab's display title with the URL it loads.
 */
package ca.zalbezo.editorialreviews

import ca.zalbezo.axle.compose.components.common.text.TextResource

data class EditorialTab(
    val title: TextResource,
    val url: String,
)
