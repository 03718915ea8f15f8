/*
 * Maps each ad media kind to the string value held in type.
 */
package ca.zalbezo.userapp.vdp

enum class AdMediaType(val type: String) {
    PHOTO("photo"),
    VIDEO_YOUTUBE("video-youtube"),
    VIDEO_CUSTOM("video-custom"),
    VIDEO_STITCH("video-stitch")
}
