/*
 * Preview entry that draws callButton, the header's call button, on its own outside HeaderWidget.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object CallButtonPreviewContent {
    @Composable
    fun invoke() {
        // Fixed number and no-op click, so tapping the button does nothing.
        callButton("6479999999", { }, Modifier);
    }
}
