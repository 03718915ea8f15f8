/*
 * Supported languages, each paired with the lowercase code string sent in requests.
 */
package ca.zalbezo.network.catapi.common.providers

enum class Language(
    val value: String
) {
    English(value = "en"),
    French(value = "fr");
}
