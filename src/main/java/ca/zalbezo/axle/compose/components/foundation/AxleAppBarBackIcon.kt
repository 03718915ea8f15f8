/*
 * Draws the system back-arrow vector from the shared icon set through the project's own Icon
 * wrapper.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons

@Composable
fun composeBackIcon() {
    Icon(
        imageVector = Icons.System.backArrow
    )
}
