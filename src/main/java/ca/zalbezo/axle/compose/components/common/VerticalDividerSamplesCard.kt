/*
 * Wraps the vertical divider sample content in an AxleCard with a fixed height, reached through a
 * single instance held by the companion object.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.foundation.AxleCard

/**
 * The private constructor makes INSTANCE the only object of this class.
 */
internal class VerticalDividerSamplesCard private constructor() {
  /**
   * Only the height is fixed at 162.dp; the width comes from the card's defaults.
   */
  @Composable
  fun invoke() {
    AxleCard(
      modifier = Modifier.height(162.dp),
      content = ComposableSingletonsDividerKt.verticalDividerSamplesContent,
    )
  }

  companion object {
    internal val INSTANCE: VerticalDividerSamplesCard = VerticalDividerSamplesCard()
  }
}
