/*
 * A callable object whose invoke composes nothing, usable as an empty content default.
 */
package ca.zalbezo.axle.compose.components.common.navigation

import androidx.compose.runtime.Composable

/**
 * Empty default content.
 */
internal object ScaffoldDefaultEmptyContent {
    @Composable
    operator fun invoke() {}
}
