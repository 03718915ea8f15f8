/*
 * Builds the app theme by nesting the Axle color palette, a debug Material 2 theme, and the
 * typography, dimensions, shapes and text selection locals around the caller's content.
 */
package ca.zalbezo.axle.compose.core

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

/**
 * typography, dimensions and shapes are passed to their locals unchanged, but colors are not a
 * parameter: every call provides lightColorPalette, so callers cannot swap palettes through this
 * function.
 */
@Composable
fun AxleTheme(
    typography: AxleTypography = AxleTheme.typography,
    dimensions: AxleDimensions = AxleTheme.dimensions,
    shapes: AxleShapes = AxleTheme.shapes,
    darkTheme: Boolean = isSystemInDarkTheme(), // TODO not yet supported
    content: @Composable () -> Unit
) {
    // Only the light palette is provided, so the darkTheme argument does not change Axle colors.
    ProvideAxleColors(lightColorPalette) {
        // Material 2 gets an all-magenta palette, so any component still reading Material colors
        // stands out visibly.
        MaterialTheme(
            colors = debugColors(darkTheme),
        ) {
            // Nested inside ProvideAxleColors because getTextSelectionColors reads
            // AxleTheme.colors, which must already be provided here.
            CompositionLocalProvider(
                LocalTypography provides typography,
                LocalDimensions provides dimensions,
                LocalShapes provides shapes,
                @Suppress("DEPRECATION_ERROR") LocalTextSelectionColors provides getTextSelectionColors(),
            ) {
                // Content is composed innermost so it sees the Axle locals and the Material theme
                // together.
                content()
            }
        }
    }
}

/**
 * The selection handle takes secondary and the selection highlight takes secondary_lit, which in
 * the light palette are primaryHeroTop (blue800) and primaryHeroContentTop (blue100). The object
 * is rebuilt on every recomposition of AxleTheme, so it follows palette updates.
 */
@Suppress("DEPRECATION_ERROR")
@Composable
private fun getTextSelectionColors() = TextSelectionColors(
    handleColor = AxleTheme.colors.secondary,
    backgroundColor = AxleTheme.colors.secondary_lit
)

/**
 * Create a Material 2 Colors object of [debugColor] for composable components that still use
 * Material 2 theming
 */
fun debugColors(
    darkTheme: Boolean,
    debugColor: Color = Color.Magenta,
): Colors {
    // isLight is the only field that follows darkTheme; every color slot is debugColor.
    return Colors(
        primary = debugColor,
        primaryVariant = debugColor,
        secondary = debugColor,
        secondaryVariant = debugColor,
        background = debugColor,
        surface = debugColor,
        error = debugColor,
        onPrimary = debugColor,
        onSecondary = debugColor,
        onBackground = debugColor,
        onSurface = debugColor,
        onError = debugColor,
        isLight = !darkTheme,
    )
}
