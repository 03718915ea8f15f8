/*
 * Builds the Firebase bundle for an impression of the compare view. The bundle lists the compared
 * vehicles as items, with their count and their make/model and ids each chained into one string.
 * screenNameValues is overridden with the compare screen value.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.provider.firebase.internal.helpers.ValueFormatter
import ca.zalbezo.analytics.provider.firebase.internal.values.ScreenNameValues

internal object CompareScreenBundler : BaseATFirebaseBundler() {

    fun buildImpressionBundle(event: AnalyticsEvent.ImpressionCompareView): Bundle =
        bundleWithScreen {
            putProducts("items", event.vehicles)
            // The count is the list size, so an empty comparison reports 0.
            putInt("compare_total", event.vehicles.size)
            putString("compare_vehicles", ValueFormatter.chainMakeModels(event.vehicles))
            putString("compare_ad_ids", ValueFormatter.chainIds(event.vehicles))
        }

    override val screenNameValues: String = ScreenNameValues.COMPARE_SCREEN.value
}
