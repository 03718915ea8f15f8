/*
 * Shows content in a Compose Dialog whose back-press and outside-tap dismissal callers can switch
 * off.
 */
package ca.zalbezo.axle.compose.components.common.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * A window dialog whose content sizes itself (no platform default width); a null
 * [onDismissRequest] means the dialog has no dismiss callback.
 */
@Composable
fun DialogBase(
    onDismissRequest: (() -> Unit)?,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Dialog needs a non-null callback, so a lambda with a safe call stands in for it; when
    // onDismissRequest is null, a dismiss request does nothing.
    Dialog(
        onDismissRequest = { onDismissRequest?.invoke() },
        properties = DialogProperties(dismissOnBackPress, dismissOnClickOutside, usePlatformDefaultWidth = false),
        content = content,
    )
}
