package ca.zalbezo.axle.compose.components.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * lambda2 wraps lambda1 in a card, so lambda1 must stay a PaddingValues content lambda.
 */
internal object ComposableSingletonsDividerWithTextKt {
  val lambda1: @Composable (PaddingValues) -> Unit =
    { DividerWithTextSamplesContent.INSTANCE.renderContent(it) }

  val lambda2: @Composable () -> Unit =
    { DividerWithTextSamplesCard.INSTANCE.invoke() }
}
