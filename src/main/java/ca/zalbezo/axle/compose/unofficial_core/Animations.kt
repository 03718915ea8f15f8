package ca.zalbezo.axle.compose.unofficial_core

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The animation lengths for this application.
 */
val LocalAnimationLengths: ProvidableCompositionLocal<AnimationLengths> = staticCompositionLocalOf { AnimationLengths() }
