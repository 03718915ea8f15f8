/*
 * Compile-time string key; its value contains spaces, unlike the other keys.
 */
package ca.zalbezo.utils.constants.deep_link

const val IS_FROM_DEEPLINK = "is from deeplink"
