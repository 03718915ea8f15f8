/*
 * Decides whether a URL's host is one of the configured domains or a subdomain of one; unparsable
 * or hostless URLs count as not matching.
 */
package ca.zalbezo.utils

import ca.zalbezo.utils.constants.deep_link.zalbezo_domains
import java.net.URI

fun isNotTraderUrl(url: String): Boolean {
    return !isTraderUrl(url)
}

fun isTraderUrl(url: String): Boolean {
    return try {
        val host = URI(url).host!!.trimEnd('.')
        zalbezo_domains.any { domain -> isHostInDomain(host, domain) }
    } catch (e: Exception) {
        false
    }
}

private fun isHostInDomain(host: String, domain: String): Boolean {
    val normalizedDomain = domain.trimStart('.')
    if (normalizedDomain.isEmpty()) return false
    // The leading dot stops "badexample.com" matching "example.com".
    return host.equals(normalizedDomain, ignoreCase = true) ||
        host.endsWith(".$normalizedDomain", ignoreCase = true)
}
