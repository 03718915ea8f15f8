/*
 * Provides the trailing chevron for the ListItem name sample as one shared composable lambda.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons

internal object ListItemNameSampleChevron {
    /**
     * This draws the same icon as ListItemContentNameSampleChevron but is a separate object, so
     * either one can change without affecting the other.
     */
    @JvmField
    val instance = composableLambdaInstance(849536510, false) @Composable {
        // Chevron with no tint argument, so the Icon default tint applies.
        Icon(drawableRes = Icons.System.chevronRight)
    }
}
