/*
 * Holds one reusable RowScope composable lambda that draws the shared Google icon from
 * GoogleLoginButtonIcon.
 */
package ca.zalbezo.axle.compose.components.common.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsGoogleLoginButtonKt {
  internal val instance: @Composable RowScope.() -> Unit = {
      GoogleLoginButtonIcon.googleIcon.drawIcon(this)
  }
}
