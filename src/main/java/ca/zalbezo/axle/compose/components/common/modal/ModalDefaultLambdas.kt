/*
 * Stores two composable lambdas as values: `lambda#2` shows ModalDefault with a do-nothing dismiss
 * callback and `lambda#1` as its content.
 */
package ca.zalbezo.axle.compose.components.common.modal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("ktlint:standard:property-naming")
internal object ModalDefaultLambdas {
    /**
     * An empty Box that fills all the space its parent allows.
     */
    internal val `lambda#1`: @Composable () -> Unit =
        @Composable { Box(Modifier.fillMaxSize()) }

    internal val `lambda#2`: @Composable () -> Unit =
        @Composable { ModalDefault(onDismiss = {}, content = `lambda#1`) }
}
