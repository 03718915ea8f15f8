/*
 * Wraps the divider-with-text sample in an AxleCard of fixed height. invoke renders it, and the
 * private constructor makes INSTANCE the only way to reach the class.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.foundation.AxleCard

internal class DividerWithTextSamplesCard private constructor() {
  /**
   * A fixed 200.dp height leaves room below the two dividers, which take about 20.dp plus their
   * own height.
   */
  @Composable
  fun invoke() {
    // The card body is a shared lambda held by ComposableSingletonsDividerWithTextKt, so no new
    // lambda is built on each recomposition.
    AxleCard(
      modifier = Modifier.height(200.dp),
      content = ComposableSingletonsDividerWithTextKt.dividerWithTextSamplesContent,
    )
  }

  companion object {
    /**
     * Created eagerly with the companion and never replaced.
     */
    internal val INSTANCE: DividerWithTextSamplesCard =
      DividerWithTextSamplesCard()
  }
}
