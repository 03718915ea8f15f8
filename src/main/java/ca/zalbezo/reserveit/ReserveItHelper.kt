/*
 * Picks a dialog title from the reservation status and returns a full-screen web view of the
 * reservation page, or null when the status has no matching title.
 */
package ca.zalbezo.reserveit

import androidx.fragment.app.Fragment
import ca.zalbezo.network.search_api.reserve_it.ReserveStatus
import ca.zalbezo.ui.dialogs.FullscreenWebViewDialog

object ReserveItHelper {

    fun getReserveItWebViewDialog(
        reserveItUrl: String?,
        adId: String,
        context: Fragment,
        reserveItStatus: ReserveStatus
    ): FullscreenWebViewDialog? {
        var titleResId = 0
        when (reserveItStatus) {
            ReserveStatus.RESERVED -> titleResId = R.string.join_waiting_list
            ReserveStatus.NOT_RESERVED,
            ReserveStatus.PENDING_SALE -> {
                titleResId = R.string.reserve_this_vehicle
            }
            else -> Unit
        }

        // Zero means no case above matched, so no dialog is offered.
        if (titleResId == 0) {
            return null
        }

        // Without a given URL, the page address is built from the resource template and adId.
        val url: String = reserveItUrl ?: context.getString(R.string.reserve_web_url, adId)
        return FullscreenWebViewDialog.newInstance(url, titleResId)
    }
}
