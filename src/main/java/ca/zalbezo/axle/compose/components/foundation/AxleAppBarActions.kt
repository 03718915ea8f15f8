/*
 * Fills an app bar's action row with a single icon button that holds the share icon.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
fun RowScope.composeAppBarActions() {
    IconButton(
        onClick = { }
    ) {
        composeShareIcon()
    }
}
