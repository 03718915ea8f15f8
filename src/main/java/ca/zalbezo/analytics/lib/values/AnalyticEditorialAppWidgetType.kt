/*
 * Size variants of an editorial app widget, reported in analytics.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticEditorialAppWidgetType {
    SMALL,
    MEDIUM,
    LARGE
}
