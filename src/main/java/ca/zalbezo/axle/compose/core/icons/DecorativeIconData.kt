package ca.zalbezo.axle.compose.core.icons

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ca.zalbezo.axle.compose.core.runtime.LocalBackgroundColor

/**
 * Class that encapsulates decorative icons that are to be used with the [DecorativeIcon] as defined by the design system
 *
 * It separates the use of icons between dark & light versions based on that background that they will be used with. When using a
 * white background, the [light] version should be used; conversely, when using a dark background, the [dark] version should be used.
 *
 * [toDrawableRes] chooses the correct version of the icon, based on the current background of the content surface.
 *
 * @property dark The dark version of the decorative icon.
 * @property light The light version of the decorative icon.
 */
data class DecorativeIconData(
    @DrawableRes private val dark: Int,
    @DrawableRes private val light: Int
) {
    /**
     * Function that picks the correct icon based on the specified background color.
     *
     * @param backgroundColor The background color the icon will be used with.
     */
    @DrawableRes
    fun forBackgroundColor(backgroundColor: Color): Int {
        // Matching is by exact equality with Color.White, so an off-white or slightly translucent
        // white background gets the dark icon. Every other color, including Color.Unspecified,
        // falls through to dark.
        return when (backgroundColor) {
            Color.White -> light
            else -> dark
        }
    }

    /**
     * Function that picks the correct icon based on the current background color set in the theme.
     */
    @DrawableRes
    @Composable
    fun toDrawableRes (): Int {
        // Reads the composition local, so the choice is redone whenever an ancestor provides a
        // different background color. It must be called from composition, not from a click handler
        // or other callback.
        return forBackgroundColor(backgroundColor = LocalBackgroundColor.current)
    }
}
