/*
 * Name and value of a custom request header, kept as constants.
 */
@file:JvmName("HeadersKt")

package ca.zalbezo.editorialreviews.constants

const val CUSTOM_HEADER_KEY = "device-info"
const val CUSTOM_HEADER_VALUE = "android"
