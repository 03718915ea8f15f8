/*
 * Derives the gallery widget's state from an ad's media: the main photo URL, image counts, and the
 * positions of the main image and the first video. Missing media falls back to an empty URL, zero
 * counts and null positions.
 */
package ca.zalbezo.vehicledetails.domain.utils

import ca.zalbezo.network.marketplace_api.ad_detail.AdDetail
import ca.zalbezo.network.marketplace_api.ad_detail.AdDetailGalleryItem
import ca.zalbezo.network.marketplace_api.ad_detail.GalleryType
import ca.zalbezo.network.marketplace_api.ad_detail.getGalleryType
import ca.zalbezo.vehicledetails.presentation.widgets.GalleryWidgetState

internal object GalleryWidgetStateBuilder {

    /**
     * Returns the index of the first item of the given type, or null when the list is null or has
     * no such item. For example, types [MAIN_IMAGE, YOUTUBE] give 0 for MAIN_IMAGE and 1 for
     * YOUTUBE.
     */
    private fun indexOfGalleryType(
        list: List<AdDetailGalleryItem>?,
        galleryType: GalleryType
    ): Int? {
        // Use a safe call to check for null list first
        return list
            ?.firstOrNull { it.getGalleryType == galleryType }
            ?.let { list.indexOf(it) }
    }

    @Suppress("MagicNumber")
    fun from(adDetail: AdDetail): GalleryWidgetState {
        val mainPhotoUrl = adDetail.media?.mainPhotoUrl.orEmpty()
        val hasMultipleImages = (adDetail.media?.gallery?.size ?: 0) > 1 // Safe navigation

        // This count comes from photoUrls, while hasMultipleImages comes from the gallery list.
        val numberOfImages = adDetail.media?.photoUrls?.size ?: 0

        val mainImageIndex = indexOfGalleryType(
            adDetail.media?.gallery, // Use safe call
            GalleryType.MAIN_IMAGE
        )
        val videoIndex = indexOfGalleryType(
            adDetail.media?.gallery, // Use safe call
            GalleryType.YOUTUBE
        )

        return GalleryWidgetState(
            mainImageUrl = mainPhotoUrl,
            hasMultipleImages = hasMultipleImages,
            numberOfImages = numberOfImages,
            mainImagePosition = mainImageIndex,
            hasVideoThenPosition = videoIndex
        )
    }
}
