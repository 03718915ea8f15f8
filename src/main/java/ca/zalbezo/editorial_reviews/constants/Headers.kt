/*
 * Holds one header name and its value as module-internal string constants.
 */
package ca.zalbezo.editorial_reviews.constants

internal const val CUSTOM_HEADER_KEY = "device-info"
internal const val CUSTOM_HEADER_VALUE = "android"
