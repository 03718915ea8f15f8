/*
 * Gives buttons background and content colors that jump to the pressed palette while pressed and
 * animate back once released. Each color method reads the default and pressed ButtonColors for the
 * enabled flag, keeps one remembered Animatable per call site, and restarts a LaunchedEffect
 * whenever the target color changes.
 */
package ca.zalbezo.axle.compose.components.common.animations

import androidx.compose.animation.Animatable
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

internal class AnimatedButtonColors(
    private val defaultColors: ButtonColors,
    private val pressedColors: ButtonColors = defaultColors
) : InteractiveButtonColors {

    @Composable
    override fun backgroundColor(enabled: Boolean, pressed: Boolean): State<Color> {
        val state =  defaultColors.backgroundColor(enabled)
        val currentValue = if (pressed) {
            pressedColors.backgroundColor(enabled).backgroundValue()
        } else {
            state.backgroundValue()
        }
        // Created once with the first color, so later targets reach it only through the effect
        // below.
        val animator = remember { Animatable(currentValue) }
        LaunchedEffect(currentValue) {
            if (pressed) {
                // Snapping shows the pressed color at once, with no fade-in.
                animator.snapTo(currentValue)
            } else {
                animator.animateTo(currentValue)
                // Reads the default state again after the first animation ends.
                animator.animateTo(state.backgroundValue())
            }
        }
        return animator.asState()
    }

    private fun State<Color>.backgroundValue() = value

    @Composable
    override fun contentColor(enabled: Boolean, pressed: Boolean): State<Color> {
        val state =  defaultColors.contentColor(enabled)
        val currentValue = if (pressed) {
            pressedColors.contentColor(enabled).contentValue()
        } else {
            state.contentValue()
        }
        val animator = remember { Animatable(currentValue) }
        // Works the same way as the background effect, for the content color.
        LaunchedEffect(currentValue) {
            if (pressed) {
                animator.snapTo(currentValue)
            } else {
                animator.animateTo(currentValue)
                animator.animateTo(state.contentValue())
            }
        }
        return animator.asState()
    }

    private fun State<Color>.contentValue() = value
}
