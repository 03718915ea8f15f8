/*
 * Home page slots where a tracked creative can be placed.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsCreativeSlot {
    HOME_PAGE_BUYING_CENTER,
    HOME_PAGE_WMCW,
    HOME_PAGE_SEARCH_WIDGET
}
