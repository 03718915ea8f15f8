package ca.zalbezo.axle.compose.components.common.animations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Button colors that also depend on the pressed state.
 */
internal interface InteractiveButtonColors {
    /**
     * Background color for this button, depending on enabled and pressed state.
     */
    @Composable
    fun backgroundColor(enabled: Boolean, pressed: Boolean): State<Color>

    /**
     * Represents the content color for this button, depending on [enabled] and [pressed].
     *
     * @param enabled whether the button is enabled
     * @param pressed whether the button is pressed
     */
    @Composable
    fun contentColor(enabled: Boolean, pressed: Boolean): State<Color>
}
