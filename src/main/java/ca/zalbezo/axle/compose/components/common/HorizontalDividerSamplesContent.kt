/*
 * Stacks five HorizontalDivider samples in a Column, each preceded by a text label: full width,
 * fixed width, start indent, end indent, and positional arguments. Labels use 8.dp padding and are
 * aligned to match the divider under them. INSTANCE is the only object, since the constructor is
 * private.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource

internal class HorizontalDividerSamplesContent private constructor() {
  /**
   * Demo content for a card slot; the PaddingValues argument is accepted to match the slot type
   * but is never applied.
   */
  @Composable
  fun renderContent(
    it: PaddingValues,
  ) {
    Column {
      // Only this first label sets a 27.sp line height; the others keep AxleText's default.
      AxleText(
        text = "Full width".asTextResource(),
        modifier = Modifier.padding(8.dp).align(alignment = Alignment.CenterHorizontally),
        lineHeight = 27.sp,
      )
      // Every HorizontalDivider default applies here, giving the baseline the other samples vary
      // from.
      HorizontalDivider()
      AxleText(
        text = "Width: 200.dp".asTextResource(),
        modifier = Modifier.padding(8.dp).align(alignment = Alignment.CenterHorizontally),
      )
      // Centering is set on the divider itself because a fixed 200.dp width would otherwise sit at
      // the start of the Column.
      HorizontalDivider(
        modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
        width = 200.dp,
      )
      // This label has no alignment, so it stays at the Column's start, the same side the next
      // divider indents.
      AxleText(text = "Start: 8".asTextResource(), modifier = Modifier.padding(8.dp))
      // Only startIndent is named; all other parameters keep their defaults.
      HorizontalDivider(
        startIndent = 8.dp,
      )
      // The label is aligned to End so it sits on the same side as the indent the next divider
      // shows.
      AxleText(
        text = "End: 8".asTextResource(),
        modifier = Modifier.padding(8.dp).align(alignment = Alignment.End),
      )
      // Only endIndent is named, mirroring the start-indent sample above.
      HorizontalDivider(
        endIndent = 8.dp,
      )
      AxleText(
        text = "Start and End: 16".asTextResource(),
        modifier = Modifier.padding(8.dp).align(alignment = Alignment.CenterHorizontally),
      )
      // Positional arguments: the second one is taken as an indent of 8.dp, so reordering
      // HorizontalDivider's parameters would silently change this sample.
      HorizontalDivider(
        Modifier,
        8.dp,
      )
      // Keeps a gap below the last divider so it does not touch the card's bottom edge.
      Spacer(modifier = Modifier.size(8.dp))
    }
  }

  companion object {
    /**
     * The single shared instance.
     */
    internal val INSTANCE: HorizontalDividerSamplesContent = HorizontalDividerSamplesContent()
  }
}
