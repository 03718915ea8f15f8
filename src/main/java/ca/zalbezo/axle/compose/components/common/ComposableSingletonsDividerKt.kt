package ca.zalbezo.axle.compose.components.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * Holds each sample as a single shared lambda; lambda1 and lambda3 are card contents, lambda2 and
 * lambda4 the cards that host them.
 */
internal object ComposableSingletonsDividerKt {
  val lambda1: @Composable (PaddingValues) -> Unit =
    { HorizontalDividerSamplesContent.INSTANCE.renderContent(it) }

  val lambda2: @Composable () -> Unit =
    { HorizontalDividerSamplesCard.INSTANCE.invoke() }

  val lambda3: @Composable (PaddingValues) -> Unit =
    { VerticalDividerSamplesContent.INSTANCE.renderContent(it) }

  val lambda4: @Composable () -> Unit =
    { VerticalDividerSamplesCard.INSTANCE.invoke() }
}
