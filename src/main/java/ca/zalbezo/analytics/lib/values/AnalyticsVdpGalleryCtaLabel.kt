/*
 * Two gallery call-to-action labels, one for photos and one for videos.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsVdpGalleryCtaLabel {
    PHOTO_CTA_LABEL,
    VIDEO_CTA_LABEL
}
