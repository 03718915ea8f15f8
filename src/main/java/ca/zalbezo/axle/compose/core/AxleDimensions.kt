/*
 * Holds the design system's fixed icon, spacing and elevation sizes plus an image aspect ratio in
 * one immutable value. LocalDimensions exposes that value to composables through a static
 * composition local.
 */
package ca.zalbezo.axle.compose.core

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Because minimumTouchTargetSize defaults to space48, overriding only space48 also changes the
 * touch target. imageRatio10x7 is 10 ÷ 7 ≈ 1.43.
 */
@Immutable
data class AxleDimensions(
    val icon14: Dp = 14.dp,
    val icon18: Dp = 18.dp,
    val icon24: Dp = 24.dp,
    val icon32: Dp = 32.dp,
    val icon70: Dp = 70.dp,
    val space4: Dp = 4.dp,
    val space6: Dp = 6.dp,
    val space8: Dp = 8.dp,
    val space16: Dp = 16.dp,
    val space24: Dp = 24.dp,
    val space32: Dp = 32.dp,
    val space48: Dp = 48.dp,
    val space56: Dp = 56.dp,
    val space64: Dp = 64.dp,
    val space120: Dp = 120.dp,
    val elevation4: Dp = 4.dp,
    val imageRatio10x7: Double = 10.0.div(7.0),
    val minimumTouchTargetSize: Dp = space48,
)

/**
 * A static local recomposes its whole subtree when the provided value changes. With no provider
 * present, it falls back to the default AxleDimensions().
 */
val LocalDimensions = staticCompositionLocalOf { AxleDimensions() }
