/*
 * Fun interface, so a lambda returning a nullable analytics id can implement it.
 */
package ca.zalbezo.network.marketplace_api.common.providers

fun interface AnalyticsIdProvider {
    fun get(): String?
}
