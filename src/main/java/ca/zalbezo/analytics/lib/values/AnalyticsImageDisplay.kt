/*
 * Whether an item had an image and, if so, whether it was shown.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsImageDisplay {
    WITH_IMAGE_SHOWN,
    WITH_IMAGE_NOT_SHOWN,
    WITHOUT_IMAGE
}
