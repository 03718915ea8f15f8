/*
 * Supplies card content that lists two GreenTickItem rows in a column aligned to the top and
 * start, one on a single line and one forced onto two lines.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme

internal object GreenTickColumnLambda {

    val instance: @Composable (PaddingValues) -> Unit = { renderGreenTickColumn(it) }

    @Composable
    private fun renderGreenTickColumn(innerPadding: PaddingValues) {
        // Uses the AxleTheme space4 spacing on all sides.
        Column(
            modifier = Modifier.padding(AxleTheme.dimensions.space4),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            GreenTickItem(value = "Green Tick Subject".asTextResource())
            // The embedded newline breaks the text, so this row shows how a GreenTickItem lays out
            // a value that spans two lines.
            GreenTickItem(value = "Green Tick Subject \nGet to Line 2".asTextResource())
        }
    }
}
