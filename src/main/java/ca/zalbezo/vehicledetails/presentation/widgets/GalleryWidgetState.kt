/*
 * Carries a gallery list item's main image, image count and optional positions.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import ca.zalbezo.common.presentation.states.list.ItemState

data class GalleryWidgetState(
    val mainImageUrl: String,
    val hasMultipleImages: Boolean,
    val numberOfImages: Int = 0,
    val mainImagePosition: Int? = null,
    val hasVideoThenPosition: Int? = null,

) : ItemState {
    /**
     * Equals KEY, so either one identifies this item.
     */
    override val key: String = "Gallery Widget"

    companion object {
        const val KEY = "Gallery Widget"
    }
}
