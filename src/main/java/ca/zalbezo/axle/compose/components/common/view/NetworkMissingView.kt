/*
 * Shows an empty-state screen for a missing network with a retry button, and calls onConnected
 * when connectivity comes back. Each composition reads the current connection state, compares it
 * with the value remembered from the previous composition, and then stores the new value for the
 * next one.
 */
package ca.zalbezo.axle.compose.components.common.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.R
import ca.zalbezo.axle.compose.components.common.EmptyState
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icons

@Composable
fun NetworkMissingView(
    modifier: Modifier = Modifier,
    onConnected: () -> Unit = {},
    onRetry: () -> Unit = {},
) {
    val connectionState: ConnectionState = ConnectionState.Available.connectivityState().value
    val isConnected: Boolean = connectionState == ConnectionState.Available
    // Starts false, so a first composition that already sees Available calls onConnected right
    // away.
    val previousConnectionState: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Notify only on the transition into the connected state
    if (isConnected && previousConnectionState.value != isConnected) {
        onConnected()
    }
    // Stored after the check so the next composition compares against this one; staying connected
    // across recompositions triggers nothing more.
    previousConnectionState.value = isConnected

    // Theme space16 padding is added after the caller's modifier, and the button click forwards to
    // onRetry.
    EmptyState(
        modifier = modifier.then(
            Modifier.padding(
                horizontal = AxleTheme.dimensions.space16,
            ),
        ),
        data = Icons.Decorative.noInternetConnection,
        title = R.string.network_missing_view_title.asTextResource(),
        body = R.string.network_missing_view_body.asTextResource(),
        buttonText = R.string.network_missing_view_button_text.asTextResource(),
        onClick = { onRetry() },
    )
}

/**
 * Preview with the default no-op callbacks, wrapped in AxleTheme.
 */
@Preview
@Composable
private fun NetworkMissingViewPreview() {
    AxleTheme {
        NetworkMissingView()
    }
}
