/*
 * Wraps a URL string as its own type, unboxed where possible.
 */
package ca.zalbezo.network.common

@JvmInline
internal value class UrlString(val value: String)
