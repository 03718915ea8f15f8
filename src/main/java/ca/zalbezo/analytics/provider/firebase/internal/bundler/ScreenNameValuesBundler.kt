/*
 * Builds a screen-view bundle from a screen-name value by passing it to the base class's standard
 * builder, adding nothing of its own.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle

import ca.zalbezo.analytics.provider.firebase.internal.values.ScreenNameValues

internal object ScreenNameValuesBundler : BaseATFirebaseBundler() {
    fun buildScreenView(screenNameValue: ScreenNameValues): Bundle {
        return buildStandardBundleWithScreenNameValue(screenNameValue)
    }
}
