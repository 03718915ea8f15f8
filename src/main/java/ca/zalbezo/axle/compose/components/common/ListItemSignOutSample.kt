/*
 * Shows a sign-out ListItem sample whose only content is the themed "Sign out" text, with the
 * shared no-op object as its click handler.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

internal object ListItemSignOutSample {
    /**
     * The empty Modifier companion adds no size or padding.
     */
    @JvmField
    val instance = composableLambdaInstance(1157457797, false) @Composable {
        // No label or value is given, so the visible text comes only from ListItemSignOutText.
        // Clicking does nothing.
        ListItem(modifier = Modifier, onClick = ListItemSignOutNoOpClick, content = ListItemSignOutText.instance as @Composable () -> Unit)
    }
}
