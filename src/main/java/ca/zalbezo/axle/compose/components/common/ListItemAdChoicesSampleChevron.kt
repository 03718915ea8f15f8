/*
 * Supplies the trailing chevron for the AdChoices list-item sample as one lambda stored in a
 * static field.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons

internal object ListItemAdChoicesSampleChevron {
    /**
     * Built once with the object; ListItemAdChoicesSample casts this same instance and passes it
     * as its content.
     */
    @JvmField
    val instance = composableLambdaInstance(1755452029, false) @Composable {
        // Chevron with no tint argument, so the Icon default tint applies here, unlike the tinted
        // chevron in ListItemTintedChevron.
        Icon(drawableRes = Icons.System.chevronRight)
    }
}
