/*
 * Shows an "Award winner" highlight tag with a leading award icon and 8.dp padding on every side,
 * as a reusable composable lambda.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import ca.zalbezo.axle.compose.components.common.text.asTextResource

/**
 * No onClick is passed, so this tag sets no click handler.
 */
internal object AxleHighlightTagAwardSample {
    /**
     * Adds a leading award icon to the text-only sample, reusing the icon lambda from
     * AxleHighlightTagAwardIcon.
     */
    val instance: @Composable () -> Unit = {
        AxleHighlightTag(
            text = "Award winner".asTextResource(),
            modifier = Modifier.padding(8.dp),
            leadingIcon = AxleHighlightTagAwardIcon.instance
        )
    }
}
