/*
 * Single-method functional interface, so a lambda can supply the advertiser ID string.
 */
package ca.zalbezo.network.cat_api.common.providers

fun interface AdvertiserIdProvider {
    fun get(): String
}
