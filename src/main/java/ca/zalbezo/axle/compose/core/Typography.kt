/*
 * Static composition local for typography, defaulting to AxleTypography when nothing provides one.
 */
package ca.zalbezo.axle.compose.core

import androidx.compose.runtime.staticCompositionLocalOf

val LocalTypography = staticCompositionLocalOf { AxleTypography }
