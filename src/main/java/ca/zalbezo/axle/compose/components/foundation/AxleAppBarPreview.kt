/*
 * Builds a sample app bar with a fixed title, the back navigation button and the share action.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.components.common.text.asTextResource

@Composable
fun composeAppBarPreview() {
    AxleAppBar(
        resource = "Axle App Bar".asTextResource(),
        navigationIcon = {
            composeNavButton()
        },
        actions = {
            composeAppBarActions()
        }
    )
}
