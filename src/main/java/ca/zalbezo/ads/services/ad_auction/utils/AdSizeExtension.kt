/*
 * Formats a Google ad size as WxH, and a list as bracketed, comma-separated entries.
 */
package ca.zalbezo.ads.services.ad_auction.utils

internal fun GoogleAdSize.toStringPretty(): String = "${width}x${height}"

internal fun List<GoogleAdSize>.toStringPretty(): String =
    joinToString(", ", "[", "]") { it.toStringPretty() }
