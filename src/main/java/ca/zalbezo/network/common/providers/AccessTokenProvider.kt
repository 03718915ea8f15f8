/*
 * Abstraction for obtaining an access token string, returned non-null on each call.
 */
package ca.zalbezo.network.common.providers

interface AccessTokenProvider {
    fun get(): String
}
