/*
 * Draws the share icon from the shared icon set as a drawable resource, not a vector like the back
 * arrow.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons

@Composable
fun composeShareIcon() {
    Icon(
        drawableRes = Icons.System.shareAndroid,
        contentDescription = "Share"
    )
}
