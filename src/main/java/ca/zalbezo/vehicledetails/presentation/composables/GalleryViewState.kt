/*
 * Holds the gallery's media items and a flag for the single-item view, and acts as a list item
 * state.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.runtime.Immutable
import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.network.marketplace_api.ad_detail.AdDetailGalleryItem

@Immutable
data class GalleryViewState(
    val media: List<AdDetailGalleryItem>,
    var showGallerySingleView: Boolean
) : ItemState {
    /**
     * Every instance returns the same constant key.
     */
    override val key = KEY

    companion object {
        const val KEY = "Gallery View"
    }
}
