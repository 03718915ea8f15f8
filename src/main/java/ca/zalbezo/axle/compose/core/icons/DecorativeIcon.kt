package ca.zalbezo.axle.compose.core.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * [Composable] that lays out and draws a given [iconData].
 *
 * This is for 'decorative' icons and is different from the [androidx.compose.material.Icon] that
 * doesn't allow for the selection between dark & light icons to be itself based on the defined
 * background color.
 *
 * @param iconData The decorative icon to draw using the defined defaults for this function.
 * @param modifier The [Modifier] to apply to this layout node.
 */
@Composable
fun DecorativeIcon(
    iconData: DecorativeIconData,
    modifier: Modifier = Modifier
) {
    // Tint is Color.Unspecified so the drawable keeps its own colors. With the default content
    // color tint, both the dark and light variants would be flattened to one color and the
    // dark/light choice would show no difference. No content description is passed, so
    // accessibility services skip the icon.
    Icon(
        drawableRes = iconData.toDrawableRes(),
        modifier = modifier,
        tint = Color.Unspecified
    )
}
