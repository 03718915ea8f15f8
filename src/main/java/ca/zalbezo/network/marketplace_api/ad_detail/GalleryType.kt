/*
 * Lists the kinds of media an ad gallery item can be.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

/**
 * The code number is only a constructor parameter, not a stored property.
 */
enum class GalleryType(type: Int) {
    UNKNOWN(0),
    MAIN_IMAGE(1),
    VIDEO(3),
    DEALER_EVENT(4),
    REGULAR_IMAGE(5),
    YOUTUBE(8)
}
