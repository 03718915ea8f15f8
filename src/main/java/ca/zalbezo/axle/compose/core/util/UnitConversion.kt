/*
 * Converts between dp, pixels and text units with the current composition's LocalDensity, so every
 * helper must run in composable code and follows the screen's density.
 */
package ca.zalbezo.axle.compose.core.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

@Composable
fun dpRoundToPx(value: Dp): Int {
    val density = LocalDensity.current
    // Rounds to the nearest whole pixel; at density 2.5, 3.dp is 7.5 px and becomes 8.
    return with(density) { value.roundToPx() }
}

@Composable
fun dpToPx(value: Dp): Float {
    val density = LocalDensity.current
    return with(density) { value.toPx() }
}

@Composable
fun pxToDp(value: Int): Dp {
    val density = LocalDensity.current
    return with(density) { value.toDp() }
}

@Composable
fun unitToDp(unit: TextUnit): Dp {
    val density = LocalDensity.current
    return with(density) { unit.toDp() }
}

@Composable
fun pxToDp(value: Float): Dp {
    val density = LocalDensity.current
    return with(density) { value.toDp() }
}
