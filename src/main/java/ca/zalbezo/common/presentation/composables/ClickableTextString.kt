/*
 * Describes one tappable segment: its text, annotation tag, highlight color and tap callback.
 */
package ca.zalbezo.common.presentation.composables

import androidx.compose.ui.graphics.Color

import ca.zalbezo.axle.compose.components.common.text.TextResource

data class ClickableTextString(
    val clickableText: TextResource,
    val tag: String,
    val clickableTextColor: Color,
    val onClick: () -> Unit,
)
