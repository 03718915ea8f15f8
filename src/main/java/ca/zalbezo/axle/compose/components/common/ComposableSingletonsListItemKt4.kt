package ca.zalbezo.axle.compose.components.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

internal object ComposableSingletonsListItemKt4 {
    @JvmField
    val `lambda-12` = composableLambdaInstance(1157457797, false) @Composable {
        // No label or value is given, so the visible text comes only from `lambda-11`. Clicking
        // does nothing.
        ListItem(modifier = Modifier, onClick = ComposableSingletonsListItemKt4_1, content = ComposableSingletonsListItemKt3.`lambda-11` as @Composable () -> Unit)
    }
}
