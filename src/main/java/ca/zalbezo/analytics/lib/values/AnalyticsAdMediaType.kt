/*
 * Media kind of an ad item, either photo or video, else UNKNOWN.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsAdMediaType {
    PHOTO,
    VIDEO,
    UNKNOWN

}
