package ca.zalbezo.axle.compose.unofficial_core

import androidx.compose.runtime.Immutable

/**
 * The animation durations, in milliseconds.
 */
@Immutable
data class AnimationLengths(
  val short: Int = 250,
  val medium: Int = 500,
  val long: Int = 1000,
)
