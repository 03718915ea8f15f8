/*
 * Chooses between Material's clickable and plain Surface overloads by whether onClick is null. By
 * default it uses Axle theme colours, a rectangular shape and no elevation.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.core.AxleTheme

/**
 * A Material surface in Axle colours that hands [contentColor] to its content; clickable when
 * [onClick] is given.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AxleSurface(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    color: Color = AxleTheme.colors.background_01,
    contentColor: Color = AxleTheme.colors.text_primary,
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit,
) {
    // When onClick is null the plain Surface is used, so enabled and interactionSource have no
    // effect.
    if (onClick != null) {
        // The arguments are positional, so their order must match the clickable Surface signature.
        // When no interactionSource is given, a remembered one is created so that it persists
        // across recompositions.
        Surface(onClick, modifier, enabled, shape, color, contentColor, border, elevation,
            interactionSource ?: remember { MutableInteractionSource() }, content)
    } else {
        Surface(modifier, shape, color, contentColor, border, elevation, content)
    }
}
