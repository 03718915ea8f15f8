package ca.zalbezo.mygarage.manageads.presentation

import androidx.compose.runtime.Composable

/**
 * Shows [NoSellApi] with a callback that does nothing.
 */
internal val noSellApiPreviewContent: @Composable () -> Unit = {
    val callback = { }
    NoSellApi(callback)
}
