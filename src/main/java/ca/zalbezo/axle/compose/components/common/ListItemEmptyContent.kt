/*
 * A composable lambda with an empty body: invoking it adds nothing to the layout, so it fills a
 * content slot without drawing.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds one empty composable lambda, kept as a single shared instance so every use reuses it.
 */
internal object ListItemEmptyContent {
    @JvmField
    val instance = composableLambdaInstance(907829057, false) @Composable {
    }
}
