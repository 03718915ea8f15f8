/*
 * Functional interface, so a lambda can supply the current Language for requests.
 */
package ca.zalbezo.network.cat_api.common.providers

fun interface LanguageProvider {
    fun get(): Language
}
