/*
 * Ties each supported language to the code string that requests carry.
 */
package ca.zalbezo.network.cat_api.common.providers

enum class Language(val value: String) {
    English("en"),
    French("fr")
}
