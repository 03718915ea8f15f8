/*
 * Pairs a tab title with its selected flag for one preview case.
 */
package ca.zalbezo.axle.compose.components.foundation

internal data class TabPreviewData(
    val title: String,
    val selected: Boolean,
)
