package ca.zalbezo.common.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.tooling.FontScalePreview

/**
 * Renders [content] with the current density but a fixed font scale.
 */
@Composable
fun FontScaleStatic(
    fontScale: Float = 1f,
    content: @Composable () -> Unit
) {
    // Only the font scale is swapped; keeping the current density means dp sizes are unchanged, so
    // layouts match their surroundings while sp text uses the given scale.
    CompositionLocalProvider(
        LocalDensity provides Density(
            LocalDensity.current.density, fontScale
        )
    ) {
        // Everything in content, including nested composables, reads this overridden density until
        // another provider replaces it.
        content()
    }
}

/**
 * Preview just above fully scaled to verify the default font size rendering.
 */
@FontScalePreview
@Composable
fun FontScaleStaticAboveScaled() {
    AxleTheme {
        // A scale of 1.10 makes sp text 10% larger than designed, e.g. a 20sp style renders at
        // 22dp, so the effect shows against the unscaled preview.
        FontScaleStatic(fontScale = 1.10f) {
            val palette = AxleTheme.colors
            val typography = AxleTheme.typography
            Column(modifier = Modifier.background(palette.background_01)) {
                Text(
                    text = "Today is February 14th.",
                    style = typography.displayLarge,
                    color = palette.text_primary,
                )
                Text(
                    text = "Valentines Day is coming up soon.",
                    style = typography.heading,
                    color = palette.text_primary,
                )
                Text(
                    text = "I should go buy a present.",
                    style = typography.body.copy(fontWeight = FontWeight.Bold),
                    color = palette.text_primary,
                )
                Text(
                    text = "Maybe get a band.",
                    style = typography.body,
                    color = palette.text_primary,
                )
                Text(
                    text = "Or flowers?",
                    style = typography.caption,
                    color = palette.text_primary,
                )
            }
        }
    }
}

/**
 * Preview just above fully scaled showing that the fixed font size extension property returns the same as the non scaled preview.
 */
@FontScalePreview
@Composable
fun NonScaledAboveScaled() {
    AxleTheme {
        // Styles use nonScaled here, so text should render at its designed size despite the 1.024
        // scale: 20sp becomes 20 / 1.024 ≈ 19.53sp, which scales back to 20dp.
        FontScaleStatic(fontScale = 1.024f) {
            val palette = AxleTheme.colors
            val typography = AxleTheme.typography
            Column(modifier = Modifier.background(palette.background_01)) {
                Text(
                    text = "Today is February 14th.",
                    style = typography.displayLarge.nonScaled,
                    color = palette.text_primary,
                )
                Text(
                    text = "Valentines Day is coming up soon.",
                    style = typography.heading.nonScaled,
                    color = palette.text_primary,
                )
                Text(
                    text = "I should go buy a present.",
                    style = typography.body.copy(fontWeight = FontWeight.Bold).nonScaled,
                    color = palette.text_primary,
                )
                Text(
                    text = "Maybe get a band.",
                    style = typography.body.nonScaled,
                    color = palette.text_primary,
                )
                Text(
                    text = "Or flowers?",
                    style = typography.caption.nonScaled,
                    color = palette.text_primary,
                )
            }
        }
    }
}

/**
 * Convenience extension property to return a copy of the TextStyle that is not scaled to match the system Font Size.
 * Only the font size and the line height are overridden to match what the designer would have expected.
 */
val TextStyle.nonScaled: TextStyle
    /**
     * Composable because the divisor comes from LocalDensity; it is relative to whichever font
     * scale is provided at the call site, including one set by FontScaleStatic.
     */
    @Composable
    get() = copy(
        fontSize = fontSize.nonScaledSp,
        lineHeight = lineHeight.nonScaledSp,
    )

/**
 * Helper property to get the default font size as per designer, ignoring the current font scale.
 */
val TextUnit.nonScaledSp: TextUnit
    /**
     * Divides out the current font scale so the rendered size stays at the designed value, e.g.
     * 16sp at scale 2.0 becomes 8sp and renders as 16dp. Only sp is scaled, so an em or
     * unspecified unit is returned unchanged.
     */
    @Composable
    get() = if (isSp) (value / LocalDensity.current.fontScale).sp else this
