/*
 * Draws the Google drawable resource through the app's Icon composable, passing Color.Unspecified
 * as its tint.
 */
package ca.zalbezo.axle.compose.components.common.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons

internal class GoogleLoginButtonIcon {
  @Composable
  fun drawIcon(buttonScope: RowScope) {
    Icon(
        drawableRes = Icons.Social.googleTint,
        tint = Color.Unspecified,
    )
  }

  companion object {
    /**
     * Shared instance, used by the lambda in ComposableSingletonsGoogleLoginButtonKt, so callers
     * need not create their own.
     */
    val googleIcon = GoogleLoginButtonIcon()
  }
}
