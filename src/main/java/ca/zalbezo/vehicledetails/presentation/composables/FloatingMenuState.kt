/*
 * A list item state that carries the floating menu options to show and the dealer details, which
 * may be null.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.network.marketplace_api.ad_detail.DealerInfo

data class FloatingMenuState(
    val floatingMenus: List<FloatingMenu>,
    val dealerInfo: DealerInfo?
) : ItemState {
    companion object {
        const val KEY = "Floating Menu View"
    }

    /**
     * The key is the same constant for every instance, whatever its contents.
     */
    override val key: String = KEY
}
