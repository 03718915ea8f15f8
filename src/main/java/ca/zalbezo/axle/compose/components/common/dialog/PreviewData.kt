/*
 * Groups a dialog's text and button labels, with an optional title.
 */
package ca.zalbezo.axle.compose.components.common.dialog

/**
 * The title and dismiss label default to null when left out.
 */
internal data class PreviewData(
    val text: String,
    val confirmButton: String,
    val title: String? = null,
    val dismissButton: String? = null
)
