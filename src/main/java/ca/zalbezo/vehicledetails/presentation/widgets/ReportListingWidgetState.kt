/*
 * Item state for the report listing widget with no data of its own. Because it is a plain class,
 * instances compare by identity, while all of them share KEY.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import ca.zalbezo.common.presentation.states.list.ItemState

internal class ReportListingWidgetState : ItemState {
    override val key: String = KEY

    companion object {
        const val KEY = "Report Listing Widget"
    }
}
