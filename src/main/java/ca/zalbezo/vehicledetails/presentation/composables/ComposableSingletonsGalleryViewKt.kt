/*
 * Holds one composable lambda that shows GalleryMultiView with the provideMockGalleryViewState
 * state and two empty callbacks.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.runtime.Composable

object ComposableSingletonsGalleryViewKt {
    @JvmField
    val instance: @Composable (() -> Unit) = {
        GalleryMultiView(provideMockGalleryViewState(), {}) {}
    }
}
