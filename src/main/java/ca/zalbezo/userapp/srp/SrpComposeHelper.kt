/*
 * Fills a ComposeView with the SRP bottom buttons drawn under AxleTheme, handing the view model
 * and both click callbacks unchanged to SrpBottomButtons; JvmName makes it callable from Java as a
 * static on SrpComposeHelper.
 */
@file:JvmName("SrpComposeHelper")

package ca.zalbezo.userapp.srp

import androidx.compose.ui.platform.ComposeView
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.userapp.modules.srp.ui.SrpBottomButtons
import ca.zalbezo.userapp.srp.viewmodel.SrpViewModel

fun setContentForSrpCompose(
    srpViewModel: SrpViewModel,
    composeView: ComposeView,
    onSaveSearchButtonClicked: () -> Unit,
    onFiltersButtonClicked: () -> Unit,
) {
    // Calling this again on the same view replaces its earlier content.
    composeView.setContent {
        AxleTheme {
            SrpBottomButtons(
                srpViewModel = srpViewModel,
                onSaveSearchButtonClicked = onSaveSearchButtonClicked,
                onFiltersButtonClicked = onFiltersButtonClicked,
            )
        }
    }
}
