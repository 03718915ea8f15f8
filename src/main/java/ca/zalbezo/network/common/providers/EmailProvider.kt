/*
 * Abstraction for obtaining an email address; get may return null, so callers must handle absence.
 */
package ca.zalbezo.network.common.providers

interface EmailProvider {
    fun get() : String?
}
