package ca.zalbezo.axle.compose.components.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * Holds each sample as a single shared lambda; lambda1 and lambda3 are card contents, lambda2 and
 * lambda4 the cards that host them.
 */
internal object ComposableSingletonsDividerKt {
  val lambda1: @Composable (PaddingValues) -> Unit =
    { ComposableSingletonsDividerKt1.INSTANCE.renderContent(it) }

  val lambda2: @Composable () -> Unit =
    { ComposableSingletonsDividerKt2.INSTANCE.invoke() }

  val lambda3: @Composable (PaddingValues) -> Unit =
    { ComposableSingletonsDividerKt3.INSTANCE.renderContent(it) }

  val lambda4: @Composable () -> Unit =
    { ComposableSingletonsDividerKt4.INSTANCE.invoke() }
}
