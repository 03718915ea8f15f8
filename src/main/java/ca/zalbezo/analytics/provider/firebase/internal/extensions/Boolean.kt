/*
 * Returns the given value when the receiver is true and null when it is false, so that optional
 * labels can be filtered out later.
 */
package ca.zalbezo.analytics.provider.firebase.internal.extensions

internal fun <T> Boolean.mapIfTrue(value: T): T? = if (this) value else null
