package ca.zalbezo.vehicledetails.presentation.composables

import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiEvent

/**
 * Bundles one gallery page's inputs: the view state, item and page count, orientation, current
 * video data, and callbacks.
 */
data class GalleryItemData(
    val state: GalleryViewState,
    val item: Int,
    val pageCount: Int,
    val orientation: Int,
    val videoCurrentState: VideoData,
    val scrollEnabled: (Boolean) -> Unit,
    val videoPreviousState: (VideoData) -> Unit = {},
    val onUiEvent: (VehicleDetailsUiEvent) -> Unit = {}
)
