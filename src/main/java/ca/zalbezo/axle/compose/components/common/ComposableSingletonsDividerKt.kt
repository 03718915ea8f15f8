package ca.zalbezo.axle.compose.components.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * Holds each sample as a single shared lambda: the horizontal and vertical divider samples' card
 * contents, and the cards that host them.
 */
internal object ComposableSingletonsDividerKt {
  val horizontalDividerSamplesContent: @Composable (PaddingValues) -> Unit =
    { HorizontalDividerSamplesContent.INSTANCE.renderContent(it) }

  val horizontalDividerSamplesCard: @Composable () -> Unit =
    { HorizontalDividerSamplesCard.INSTANCE.invoke() }

  val verticalDividerSamplesContent: @Composable (PaddingValues) -> Unit =
    { VerticalDividerSamplesContent.INSTANCE.renderContent(it) }

  val verticalDividerSamplesCard: @Composable () -> Unit =
    { VerticalDividerSamplesCard.INSTANCE.invoke() }
}
