/*
 * Provides a chevron-right icon in the fixed axle_Silverado tint as one shared composable lambda
 * for the trailing slot of a row.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import ca.zalbezo.axle.compose.core.axle_Silverado
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons

internal object ListItemTintedChevron {
    /**
     * The name-sample chevrons leave the tint to the Icon default, but this one sets it
     * explicitly.
     */
    @JvmField
    val instance = composableLambdaInstance(-495865606, false) @Composable {
        // The tint is the fixed axle_Silverado colour rather than a theme lookup, so it does not
        // change with AxleTheme.
        Icon(
            drawableRes = Icons.System.chevronRight,
            tint = axle_Silverado,
        )
    }
}
