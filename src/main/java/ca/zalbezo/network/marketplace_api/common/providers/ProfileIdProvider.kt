/*
 * Supplies a profile id as a nullable String through a single get() call.
 */
package ca.zalbezo.network.marketplace_api.common.providers

interface ProfileIdProvider {
    fun get(): String?
}
