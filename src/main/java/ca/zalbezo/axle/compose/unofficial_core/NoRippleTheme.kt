package ca.zalbezo.axle.compose.unofficial_core

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A utility to remove the ripple effect from buttons.
 */
object NoRippleTheme : RippleTheme {
  /**
   * Unspecified leaves the ripple colour to the caller, since it is never visible anyway.
   */
  @Composable
  override fun defaultColor() = Color.Unspecified

  @Composable
  override fun rippleAlpha() = RippleAlpha(0f, 0f, 0f, 0f)
}
