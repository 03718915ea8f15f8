/*
 * Holds the prebuilt composable lambda for the AdChoices list-item sample. The lambda ties
 * together two sibling objects: the shared no-op click handler and the chevron lambda used as
 * trailing content. All three are created once and reused.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.icons.Icons

internal object ListItemAdChoicesSample {
    @JvmField
    val instance = composableLambdaInstance(-198577951, false) @Composable {
        // Clicking does nothing because the handler is ListItemAdChoicesNoOpClick. The icon
        // is converted with toDrawableRes before it is passed, and the trailing content comes from
        // ListItemAdChoicesSampleChevron.
        ListItem(
            modifier = Modifier,
            title = "AdChoices".asTextResource(),
            iconRes = Icons.Decorative.saveVehicle.toDrawableRes(),
            onClick = ListItemAdChoicesNoOpClick,
            content = ListItemAdChoicesSampleChevron.instance as @Composable () -> Unit,
        )
    }
}
