/*
 * Lays out three labelled texts in a Row, each followed by a VerticalDivider, as demo content for
 * a card slot. Each label names the indent given to the divider after it: none, then startIndent
 * 8.dp, then endIndent 8.dp.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource

internal class VerticalDividerSamplesContent private constructor() {
  /**
   * Demo content with vertical dividers for a card slot; the PaddingValues argument is not applied.
   */
  @Composable
  fun renderContent(
    it: PaddingValues,
  ) {
    Row {
      // Each label has 8.dp padding on every side, so the text and the dividers stay 8.dp apart.
      AxleText(text = "Full height".asTextResource(), modifier = Modifier.padding(8.dp))
      VerticalDivider()
      AxleText(text = "Top: 8".asTextResource(), modifier = Modifier.padding(8.dp))
      VerticalDivider(startIndent = 8.dp)
      AxleText(text = "Bottom: 8".asTextResource(), modifier = Modifier.padding(8.dp))
      VerticalDivider(endIndent = 8.dp)
    }
  }

  companion object {
    internal val INSTANCE: VerticalDividerSamplesContent = VerticalDividerSamplesContent()
  }
}
