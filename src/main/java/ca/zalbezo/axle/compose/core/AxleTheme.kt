/*
 * Gives composables one entry point to the current theme values: each getter reads a composition
 * local at the call site, so it returns what the nearest enclosing provider supplied.
 */
package ca.zalbezo.axle.compose.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import ca.zalbezo.axle.compose.unofficial_core.AnimationLengths
import ca.zalbezo.axle.compose.unofficial_core.LocalAnimationLengths

object AxleTheme {
    val colors: AxleColors
        /**
         * ReadOnlyComposable marks these getters as reads only, so they can be called only from
         * composable code.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current
    val shapes: AxleShapes
        @Composable
        @ReadOnlyComposable
        get() = LocalShapes.current
    val typography: AxleTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current
    val dimensions: AxleDimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalDimensions.current
    val animationLengths: AnimationLengths
        @Composable
        @ReadOnlyComposable
        get() = LocalAnimationLengths.current
}
