/*
 * Wraps the horizontal-divider sample content in an AxleCard whose width is fixed and whose height
 * follows its content. invoke renders the card, and callers use the single INSTANCE because the
 * constructor is private.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.foundation.AxleCard

internal class HorizontalDividerSamplesCard private constructor() {
  /**
   * Fixed 357.dp width with wrapped height, so the full-width and indented dividers are shown
   * against a known width.
   */
  @Composable
  fun invoke() {
    // The body comes from the shared lambda in ComposableSingletonsDividerKt instead of a lambda
    // built on each call.
    AxleCard(
      modifier = Modifier.width(357.dp).wrapContentHeight(),
      content = ComposableSingletonsDividerKt.horizontalDividerSamplesContent,
    )
  }

  companion object {
    /**
     * Eagerly created, sole instance of this class.
     */
    internal val INSTANCE: HorizontalDividerSamplesCard = HorizontalDividerSamplesCard()
  }
}
