package ca.zalbezo.axle.compose.components.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * dividerWithTextSamplesCard wraps dividerWithTextSamplesContent in a card, so the content must stay
 * a PaddingValues content lambda.
 */
internal object ComposableSingletonsDividerWithTextKt {
  val dividerWithTextSamplesContent: @Composable (PaddingValues) -> Unit =
    { DividerWithTextSamplesContent.INSTANCE.renderContent(it) }

  val dividerWithTextSamplesCard: @Composable () -> Unit =
    { DividerWithTextSamplesCard.INSTANCE.invoke() }
}
