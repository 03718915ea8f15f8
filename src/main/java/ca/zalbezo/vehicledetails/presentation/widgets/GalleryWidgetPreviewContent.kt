/*
 * Preview entry that draws GalleryWidget from the shared mock details state, with its own list
 * state and an empty lambda as the last argument.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import ca.zalbezo.vehicledetails.presentation.utils.vehicleDetailsStateMock

object GalleryWidgetPreviewContent {
    @Composable
    fun invoke() {
        // Created before the null check so it is remembered on every composition, even when no
        // gallery state exists.
        val rememberLazyListState = rememberLazyListState()
        // Only the first gallery state found in the mock is shown.
        val galleryWidget = vehicleDetailsStateMock.widgets.filterIsInstance<GalleryWidgetState>().firstOrNull()
        if (galleryWidget != null) {
            // The list state is created here, so the widget's scroll position lives and resets
            // with this preview.
            GalleryWidget(galleryWidget, rememberLazyListState, { })
        }
    }
}
