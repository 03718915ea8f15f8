/*
 * Shows the plainest highlight tag, an "Easy trade-in offer" label passed as a text resource, as a
 * reusable composable lambda.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.common.text.asTextResource

/**
 * Sample with text only: no leading icon and no remove action, padded 8dp on every side.
 */
internal object AxleHighlightTagTextSample {
    /**
     * Omitting onClick and leadingIcon leaves both at AxleHighlightTag's defaults.
     */
    val instance: @Composable () -> Unit = {
        AxleHighlightTag(
            text = "Easy trade-in offer".asTextResource(),
            modifier = Modifier.padding(8.dp)
        )
    }
}
