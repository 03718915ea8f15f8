/*
 * A stateless list item that marks the ad slot; its key equals KEY.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import ca.zalbezo.common.presentation.states.list.ItemState

class GoogleAdsWidgetState: ItemState {
    override val key: String = "Google Ads Widget"

    companion object {
        const val KEY = "Google Ads Widget"
    }
}
