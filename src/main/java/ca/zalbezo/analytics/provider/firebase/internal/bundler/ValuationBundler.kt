/*
 * Builds a screen-view Bundle for a valuation screen by passing the given screen name to the
 * inherited setScreen helper.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle

internal object ValuationBundler : BaseATFirebaseBundler() {

    private const val screenNameFormat = "%s"

    override val screenNameValues: String = screenNameFormat

    fun buildValuationScreenViewBundle(screenName: String): Bundle {
        return Bundle().apply {
            setScreen(this, screenName)
        }
    }

}
