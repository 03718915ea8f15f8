/*
 * Demonstrates a clickable highlight tag whose label counts taps. Remembered state feeds the text
 * and the click handler raises it, e.g. after three taps the label reads "Easy trade-in offer: 3".
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The count goes back to 0 only when this lambda leaves composition and is composed again, because
 * remembered state is dropped then.
 */
internal object AxleHighlightTagCounterSample {
    /**
     * count is remembered so it survives recomposition, and each remove tap adds one to the label.
     */
    val instance: @Composable () -> Unit = {
        var count by remember { mutableIntStateOf(0) }

        AxleHighlightTag(
            text = "Easy trade-in offer: $count",
            onClick = remember {
                {
                    // The handler is remembered once yet still sees new values, because count
                    // reads and writes state instead of a captured int.
                    count = count + 1
                }
            },
            modifier = Modifier.padding(horizontal = 8.dp)
        )
    }
}
