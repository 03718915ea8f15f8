/*
 * Lists the two supported locales, each carrying its language-code string.
 */
package ca.zalbezo.utils.locale

enum class LocaleType(val value: String) {
    En("en"),
    Fr("fr")
}
