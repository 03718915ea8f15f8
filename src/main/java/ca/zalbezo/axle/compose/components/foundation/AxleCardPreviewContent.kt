/*
 * Builds a sample AxleCard with 8 dp of outer padding, whose content is the greeting text.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun composeCardPreview() {
    AxleCard(
        modifier = Modifier.padding(8.dp),
        content = {
            composeCardContent(it)
        }
    )
}
