/*
 * Draws thin horizontal and vertical divider lines as single coloured Boxes. The overloads with
 * one `indent` pass it as both the start and end indent to the main variant. In the main variants,
 * a fixed length replaces the indent padding when it is given. Otherwise the line fills the
 * parent's length along its axis, minus the indents. Thickness goes through hairlineOrThickness,
 * so a hairline request is drawn one physical pixel thick.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.core.AxleTheme

@Composable
fun HorizontalDivider(
    modifier: Modifier = Modifier,
    startIndent: Dp = 0.dp,
    endIndent: Dp = 0.dp,
    width: Dp? = null,
    color: Color = AxleTheme.colors.icon_disabled,
    thickness: Dp = 1.dp,
) {
    // The elvis covers the whole when-chain and its trailing run, so a non-null width skips both
    // the padding and fillMaxWidth. Indents only take effect when no width is given.
    Box(
        modifier = modifier
            .then(
                width?.run { Modifier.width(width) }
                    ?: when {
                        // The padding comes before fillMaxWidth in the chain, so the line fills
                        // only the space left inside the padding. For example, in a 100dp parent
                        // with both indents at 12dp, the drawn line is 76dp long.
                        startIndent != 0.dp && endIndent != 0.dp -> Modifier.padding(
                            start = startIndent,
                            end = endIndent,
                        )

                        startIndent != 0.dp -> Modifier.padding(start = startIndent)
                        endIndent != 0.dp -> Modifier.padding(end = endIndent)
                        else -> Modifier
                    }.run { fillMaxWidth() },
            )
            .height(thickness.hairlineOrThickness())
            .background(color = color),
    )
}

@Composable
fun HorizontalDivider(
    modifier: Modifier = Modifier,
    indent: Dp = 0.dp,
    width: Dp? = null,
    color: Color = AxleTheme.colors.icon_disabled,
    thickness: Dp = 1.dp,
) {
    // An indent of zero fails every when condition and reaches the else branch, so the line spans
    // the full width.
    HorizontalDivider(
        modifier = modifier,
        startIndent = indent,
        endIndent = indent,
        width = width,
        color = color,
        thickness = thickness,
    )
}

@Composable
fun VerticalDivider(
    modifier: Modifier = Modifier,
    startIndent: Dp = 0.dp,
    endIndent: Dp = 0.dp,
    height: Dp? = null,
    color: Color = AxleTheme.colors.icon_disabled,
    thickness: Dp = 1.dp,
) {
    // This mirrors the horizontal variant on the other axis. The start indent becomes top padding
    // and the end indent becomes bottom padding. A non-null height drops both paddings and
    // fillMaxHeight.
    Box(
        modifier = modifier
            .then(
                height?.run { Modifier.height(height) }
                    ?: when {
                        startIndent != 0.dp && endIndent != 0.dp -> Modifier.padding(
                            top = startIndent,
                            bottom = endIndent,
                        )

                        startIndent != 0.dp -> Modifier.padding(top = startIndent)
                        endIndent != 0.dp -> Modifier.padding(bottom = endIndent)
                        else -> Modifier
                    }.run { fillMaxHeight() },
            )
            .width(thickness.hairlineOrThickness())
            .background(color = color),
    )
}

@Composable
fun VerticalDivider(
    modifier: Modifier = Modifier,
    indent: Dp = 0.dp,
    height: Dp? = null,
    color: Color = AxleTheme.colors.icon_disabled,
    thickness: Dp = 1.dp,
) {
    // The single indent is forwarded to both ends, so the top and bottom insets are always equal
    // here.
    VerticalDivider(
        modifier = modifier,
        startIndent = indent,
        endIndent = indent,
        height = height,
        color = color,
        thickness = thickness,
    )
}

@Preview
@Composable
private fun HorizontalDividerPreview() {
    AxleTheme {
        HorizontalDivider()
        HorizontalDivider(indent = 12.dp, color = Color.Red)
        HorizontalDivider(width = 12.dp, color = Color.Blue)
        // The 12dp start indent has no visible effect in this case, because width is also set.
        HorizontalDivider(startIndent = 12.dp, width = 12.dp, color = Color.Green)
        HorizontalDivider(endIndent = 12.dp, width = 12.dp)
        HorizontalDivider(startIndent = 16.dp, endIndent = 20.dp, width = 12.dp, thickness = 8.dp)
    }
}

@Preview
@Composable
private fun VerticalDividerPreview() {
    AxleTheme {
        VerticalDivider()
        VerticalDivider(indent = 12.dp, color = Color.Red)
        VerticalDivider(height = 12.dp, color = Color.Blue)
        VerticalDivider(startIndent = 12.dp, height = 12.dp, color = Color.Green)
        VerticalDivider(endIndent = 12.dp, height = 12.dp)
        VerticalDivider(startIndent = 16.dp, endIndent = 20.dp, height = 12.dp, thickness = 8.dp)
    }
}

// Dp.Hairline is turned into a single physical pixel for the current density.
@Composable
fun Dp.hairlineOrThickness(): Dp =
    if (this == Dp.Hairline) {
        // Density is pixels per dp, so at density 2.0 this gives 0.5dp, which is exactly one
        // pixel. Dp.Hairline compares equal to 0.dp, so an explicit zero thickness also takes this
        // branch.
        val hairline = 1f / LocalDensity.current.density
        hairline.dp
    } else {
        this
    }
