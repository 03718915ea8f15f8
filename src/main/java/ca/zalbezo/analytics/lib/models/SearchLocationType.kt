/*
 * Search kinds, each paired with a fixed camel-case string key.
 */
package ca.zalbezo.analytics.lib.models

enum class SearchLocationType(val key: String) {
    BasicSearch("basicSearch"),
    AdvancedSearch("advancedSearch")
}
