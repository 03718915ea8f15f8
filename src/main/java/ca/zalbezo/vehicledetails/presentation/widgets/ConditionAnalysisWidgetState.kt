/*
 * An item state that carries a condition analysis plus optional text and a link. Its key never
 * depends on these values, so every instance shares one key.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.network.marketplace_api.ad_detail.ConditionalAnalysis

internal data class ConditionAnalysisWidgetState(
    val conditionalAnalysis: ConditionalAnalysis,
    val carfaxTextResource: String?,
    val carfaxUrl: String?
) : ItemState {
    override val key = KEY

    companion object {
        const val KEY = "Condition Analysis Widget"
    }

}
