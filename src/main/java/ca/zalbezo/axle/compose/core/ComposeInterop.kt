/*
 * Sets a ComposeView's content wrapped in AxleTheme, exposed to Java as ComposeInterop.
 */
@file:JvmName("ComposeInterop")

package ca.zalbezo.axle.compose.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

fun ComposeView.setContentWithAxleTheme(content: @Composable () -> Unit) {
    setContent {
        AxleTheme {
            content()
        }
    }
}
