/*
 * Declares one public top-level string constant named IS_FROM_DEEPLINK.
 */
package ca.zalbezo.utils.constants.deeplink

const val IS_FROM_DEEPLINK: String = "is from deeplink"
