/*
 * Builds the zero-results search bundle for the search screen, whose name is the value given to
 * the base constructor, then adds the standard search params from the model.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle

import ca.zalbezo.analytics.lib.models.AnalyticsSearchModel
import ca.zalbezo.analytics.provider.firebase.internal.values.ScreenNameValues

internal object SearchScreenBundler : BaseATFirebaseBundler(ScreenNameValues.SEARCH_SCREEN.value) {

    fun buildFailedSearchZeroResults(searchModel: AnalyticsSearchModel): Bundle {
        return Bundle().apply {
            setScreen(this)
            putStandardSearchParams(this, searchModel)
        }
    }
}
