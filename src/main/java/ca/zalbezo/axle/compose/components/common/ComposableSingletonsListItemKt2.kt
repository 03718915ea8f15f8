package ca.zalbezo.axle.compose.components.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.icons.Icons

internal object ComposableSingletonsListItemKt2 {
    @JvmField
    val `lambda-10` = composableLambdaInstance(-198577951, false) @Composable {
        // Clicking does nothing because the handler is ComposableSingletonsListItemKt2_1. The icon
        // is converted with toDrawableRes before it is passed, and the trailing content comes from
        // `lambda-9`.
        ListItem(
            modifier = Modifier,
            title = "AdChoices".asTextResource(),
            iconRes = Icons.Decorative.saveVehicle.toDrawableRes(),
            onClick = ComposableSingletonsListItemKt2_1,
            content = ComposableSingletonsListItemKt12.`lambda-9` as @Composable () -> Unit,
        )
    }
}
