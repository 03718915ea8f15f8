/*
 * Holds the inputs for one highlight card preview; only the text and the leading decorative icon
 * must be supplied, and the rest have defaults.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.annotation.DrawableRes
import ca.zalbezo.axle.compose.core.icons.DecorativeIconData
import ca.zalbezo.axle.compose.core.icons.Icons

internal data class HighlightCardPreviewData(
    val text: String,
    val description: String? = null,
    val startDecorativeIcon: DecorativeIconData,
    @DrawableRes val endIconResId: Int = Icons.System.chevronRight,
)
