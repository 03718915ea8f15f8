/*
 * Provides a composition-wide background color that falls back to white when no ancestor provides
 * one.
 */
package ca.zalbezo.axle.compose.core.runtime

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

val LocalBackgroundColor: ProvidableCompositionLocal<Color> = compositionLocalOf {
    Color.White
}
