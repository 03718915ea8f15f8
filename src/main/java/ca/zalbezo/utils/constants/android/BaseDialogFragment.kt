/*
 * Shared string key, inlined into callers as a compile-time constant.
 */
package ca.zalbezo.utils.constants.android

const val ARGUMENT_OVERRIDE = "ArgumentOverride"
