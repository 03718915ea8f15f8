package ca.zalbezo.reserve_it

import androidx.fragment.app.Fragment

import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.search_api.reserve_it.ReserveStatus
import ca.zalbezo.network.search_api.reserve_it.asReserveItAdId
import ca.zalbezo.ui.dialogs.FullscreenWebViewDialog

object ReserveItHelper {

    /**
     * Retrieves a FullscreenWebViewDialog for ReserveIt based on its status.
     *
     * @param reserveItUrl the Reserve-It url
     * @param vehicleId the vehicle id
     * @param context the parent fragment as Context (to retrieve String resource)
     * @param reserveItStatus the Reserve-It status
     *
     * @return instance of a FullscreenWebViewDialog if the ReserveIt flow is valid, null otherwise
     */
    fun getReserveItWebViewDialog(
        reserveItUrl: String?,
        vehicleId: CompositeId,
        context: Fragment,
        reserveItStatus: ReserveStatus
    ): FullscreenWebViewDialog? {
        // Only RESERVED, NOT_RESERVED and PENDING_SALE map to a title; any other status yields
        // null, and no dialog is built.
        val titleResId = when (reserveItStatus) {
            ReserveStatus.RESERVED -> R.string.join_waiting_list
            ReserveStatus.NOT_RESERVED,
            ReserveStatus.PENDING_SALE -> R.string.reserve_this_vehicle
            else -> null
        }
        return titleResId?.let {
            // A supplied Reserve-It url is used as given; only when it is null is a url formatted
            // from the string resource and the vehicle id's Reserve-It ad id.
            val url  = reserveItUrl ?: context.getString(R.string.reserve_web_url, vehicleId.asReserveItAdId())
            FullscreenWebViewDialog.newInstance(url, it)
        }
    }
}
