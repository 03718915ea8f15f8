/*
 * Keeps three ready-made composable lambdas that render the gallery pager: a general view, a
 * portrait layout and a landscape layout. Each one is fed the state returned by
 * provideMockGalleryViewState, zeroed numbers and empty callbacks.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsGalleryPageViewerKt {

    @JvmField
    val galleryPagerView: @Composable (() -> Unit) = {
        GalleryPagerView(provideMockGalleryViewState(), 0, {}) {}
    }

    /**
     * The portrait and landscape lambdas build identical GalleryPagerData, so any difference in
     * their output comes only from the composable each one calls.
     */
    @JvmField
    val galleryPagerPortrait: @Composable (() -> Unit) = {
        GalleryPagerOrientationPortrait(
            GalleryPagerData(
                provideMockGalleryViewState(),
                Modifier.fillMaxSize(),
                0,
                VideoData(0f, "", VdpVideoTimes()),
                0,
                {},
                onClosedUsingClick = {},
                resetMediaCount = {},
                videoPreviousState = {},
                onUiEvent = {}
            )
        )
    }

    @JvmField
    val galleryPagerLandscape: @Composable (() -> Unit) = {
        GalleryPagerOrientationLandscape(
            GalleryPagerData(
                provideMockGalleryViewState(),
                Modifier.fillMaxSize(),
                0,
                VideoData(0f, "", VdpVideoTimes()),
                0,
                {},
                onClosedUsingClick = {},
                resetMediaCount = {},
                videoPreviousState = {},
                onUiEvent = {},
            )
        )
    }
}
