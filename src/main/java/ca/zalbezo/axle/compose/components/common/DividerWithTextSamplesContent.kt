/*
 * Draws two DividerWithText rows in a plain Column, one with a short label and one with a longer
 * one, so the component can be compared at both lengths. As with the card, the private constructor
 * leaves INSTANCE as the only object.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.common.text.asTextResource

internal class DividerWithTextSamplesContent private constructor() {
  /**
   * Ignores the PaddingValues argument; spacing comes only from the two 10.dp spacers.
   */
  @Composable
  fun renderContent(
    it: PaddingValues,
  ) {
    Column {
      // The 10.dp spacers come before each divider, so the last divider has no space below it.
      Spacer(modifier = Modifier.height(10.dp))
      // The labels are literal strings wrapped by asTextResource, not string resources, so they
      // are not localised.
      DividerWithText(
        text = "OR".asTextResource(),
      )
      Spacer(modifier = Modifier.height(10.dp))
      // The longer label shows how the divider lines shrink around wider text.
      DividerWithText(
        text = "Divider with Text".asTextResource(),
      )
    }
  }

  companion object {
    /**
     * The single shared instance; nothing else can construct the class.
     */
    internal val INSTANCE: DividerWithTextSamplesContent =
      DividerWithTextSamplesContent()
  }
}
