/*
 * Provides the award-winner icon as a composable lambda that takes a Modifier, the shape that
 * AxleHighlightTag's leadingIcon slot accepts. AxleHighlightTagAwardSample passes it as that slot.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons

internal object AxleHighlightTagAwardIcon {
    /**
     * This is private, so callers reach the icon only through instance.
     */
    @Composable
    private fun renderAwardIcon(modifier: Modifier) {
        // Color.Unspecified leaves the icon's own colors intact instead of tinting it a single
        // color.
        Icon(drawableRes = Icons.System.awardWinner, modifier = modifier, tint = Color.Unspecified)
    }

    /**
     * AxleHighlightTag supplies the modifier, so the icon takes the tag's sizing and placement.
     */
    val instance: @Composable (Modifier) -> Unit = { modifier ->
        renderAwardIcon(modifier)
    }
}
