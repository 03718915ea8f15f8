/*
 * An item state that carries dealer info and an inventory visibility flag. Its key is one
 * constant, so every instance has the same key.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.network.marketplace_api.ad_detail.DealerInfo

internal data class DealerInfoWidgetState(
    val dealerInfo: DealerInfo,
    val isInventoryVisible: Boolean
) : ItemState {
    override val key = KEY

    companion object {
        const val KEY = "Dealer Info Widget"
    }
}
