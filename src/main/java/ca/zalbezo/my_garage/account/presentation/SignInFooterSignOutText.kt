/*
 * Draws the sign-out label as a single full-width text line from the app's string resources,
 * styled through the Axle theme. No click handler is passed to AxleText, so any tap behaviour has
 * to come from the layout around it.
 */
package ca.zalbezo.my_garage.account.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.my_garage.R

internal object SignInFooterSignOutText {

    @Composable
    @Suppress("unused")
    fun signOutText() {
        // Fills the full width so the sign-out label spans its row, and uses the interactive text
        // colour so it reads as an action rather than plain text.
        AxleText(
            R.string.sign_out.asTextResource(),
            modifier = Modifier.fillMaxWidth(),
            color = AxleTheme.colors.text_interactive_01
        )
    }
}
