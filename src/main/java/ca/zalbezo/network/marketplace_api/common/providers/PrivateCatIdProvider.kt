/*
 * Supplies a nullable String id through get(); unlike AnalyticsIdProvider, it is not a fun
 * interface.
 */
package ca.zalbezo.network.marketplace_api.common.providers

interface PrivateCatIdProvider {
    fun get(): String?
}
