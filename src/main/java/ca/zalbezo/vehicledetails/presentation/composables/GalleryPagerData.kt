/*
 * Bundles the gallery state, layout modifier, pager positions, current video state and event
 * callbacks into one value. Most callbacks default to no-ops, but onClosedUsingClick and
 * resetMediaCount have no default and must always be supplied.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.ui.Modifier
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiEvent

data class GalleryPagerData(
    val state: GalleryViewState,
    val modifier: Modifier,
    val clickedPosition: Int = 0,
    val videoCurrentState: VideoData,
    val totalViewedCount: Int,
    val currentPosition: (Int) -> Unit = {},
    val addToViewedCount: (Int) -> Unit = {},
    val onClosedUsingClick: () -> Unit,
    val resetMediaCount: () -> Unit,
    val videoPreviousState: (VideoData) -> Unit = {},
    val onUiEvent: (VehicleDetailsUiEvent) -> Unit = {}
)
