/*
 * Shows an app bar with only a title, leaving its navigation and action slots at their default
 * values.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.components.common.text.asTextResource

@Composable
private fun composeAppBarTitle() {
    AxleAppBar(
        resource = "Axle App Bar".asTextResource()
    )
}
