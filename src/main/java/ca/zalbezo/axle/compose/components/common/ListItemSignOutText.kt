/*
 * Provides the "Sign out" label for the sign-out ListItem sample as a shared composable lambda
 * that draws AxleText in an interactive theme colour.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme

internal object ListItemSignOutText {
    /**
     * Only color is overridden, so the label keeps AxleText's body style and its other defaults.
     */
    @JvmField
    val instance = composableLambdaInstance(2079560225, false) @Composable {
        // The colour is read from AxleTheme.colors, so it follows the active theme. A fixed value
        // would not change with the theme.
        AxleText(
            text = "Sign out".asTextResource(),
            color = AxleTheme.colors.text_interactive_01,
        )
    }
}
