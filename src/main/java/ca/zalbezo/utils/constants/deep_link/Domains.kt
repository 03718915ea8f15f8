/*
 * Exposes three domain strings through a getter typed as read-only List.
 */
package ca.zalbezo.utils.constants.deep_link

private val zalbezoDomains = listOf(
    "zalbezo.ca",
    "autohebdo.net",
    "trader.ca",
)

val zalbezo_domains: List<String> get() = zalbezoDomains
