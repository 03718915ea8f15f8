/*
 * Provides a RowScope composable that draws nothing, for use as an empty default.
 */
package ca.zalbezo.axle.compose.components.common.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Empty default row content.
 */
internal object ScaffoldDefaultEmptyActions {
    @Composable
    fun RowScope.composeRowContent() {}
}
