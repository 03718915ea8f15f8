/*
 * Shows a highlight tag with plain String text and an empty onClick, padded 8.dp at the sides
 * only, as a reusable composable lambda.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Horizontal-only padding leaves the top and bottom of the tag flush with its container.
 */
internal object AxleHighlightTagNoOpClickSample {
    /**
     * Passing onRemoveClick gives the tag a remove action; the empty handler means the tap does
     * nothing.
     */
    val instance: @Composable () -> Unit = {
        AxleHighlightTag(
            text = "Easy trade-in offer",
            onClick = {
                // no-op
            },
            modifier = Modifier.padding(horizontal = 8.dp)
        )
    }
}
