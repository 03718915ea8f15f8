/*
 * Supplies a composable lambda with an empty body, so a content slot can be filled without drawing
 * anything.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds one empty composable lambda, kept as a single shared instance.
 */
internal object ListItemContentEmptyContent {
    @JvmField
    val instance = composableLambdaInstance(-1447356985, false) @Composable {
    }
}
