/*
 * Shows fixed text pages for the results-ready and no-results states: each public page passes its
 * BoxScope drawer to Center, and the drawer renders one AxleText label.
 */
package ca.zalbezo.common.presentation.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource

@Composable
internal fun BoxScope.drawResultsReady() {
    AxleText(text = "Results ready page".asTextResource())
}

@Composable
fun resultsReadyPage() {
    // Center has to give its content a BoxScope receiver, because the drawers are BoxScope
    // extensions and cannot be called anywhere else.
    Center {
        drawResultsReady()
    }
}

@Composable
internal fun BoxScope.drawNoResults() {
    AxleText(text = "No results page".asTextResource())
}

@Composable
fun noResultsPage() {
    Center {
        drawNoResults()
    }
}
