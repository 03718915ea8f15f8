package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Has a RowScope receiver, so it can only be called inside a Row or a row-scoped slot.
 */
@Composable
private fun RowScope.composeRowContent(
) {
    // intentionally empty row content for the app bar
}
