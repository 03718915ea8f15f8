/*
 * Single-method source of the advertiser id string, callable as a lambda.
 */
package ca.zalbezo.network.catapi.common.providers

fun interface AdvertiserIdProvider {
    fun get(): String
}
