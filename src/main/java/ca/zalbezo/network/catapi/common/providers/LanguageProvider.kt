/*
 * Single-method source of the current Language, usable as a lambda.
 */
package ca.zalbezo.network.catapi.common.providers

fun interface LanguageProvider {
    fun get(): Language
}
