/*
 * Compile-time string key constant, inlined wherever it is referenced.
 */
package ca.zalbezo.utils.constants.android

const val IS_FROM_SPLASH_SCREEN = "IsFromSplashScreen"
