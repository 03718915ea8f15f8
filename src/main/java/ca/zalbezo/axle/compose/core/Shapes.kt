/*
 * Static composition local for shapes, defaulting to a new AxleShapes() when nothing provides one.
 */
package ca.zalbezo.axle.compose.core

import androidx.compose.runtime.staticCompositionLocalOf

val LocalShapes = staticCompositionLocalOf { AxleShapes() }
