/*
 * Wraps the back-arrow icon in an icon button, for use in an app bar's navigation slot.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
fun composeNavButton() {
    IconButton(
        onClick = { }
    ) {
        composeBackIcon()
    }
}
