/*
 * Holds the values the vehicle header widget shows as one list item; its key is the constant KEY,
 * identical for every instance.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.network.marketplace_api.ad_detail.DealerInfo

/**
 * isSubscribed and isSavedVehicle are var constructor properties, so setting them changes equals
 * and hashCode of an existing instance.
 */
data class HeaderWidgetState(
    val titleLine: TextResource,
    val locationAndMileage: LocationAndMileage,
    var isSubscribed: Boolean,
    var isSavedVehicle: Boolean,
    val messageButtonLabel: MessageButtonLabel,
    val phone: String?,
    val email: String?,
    val carProofDetails: CarProofDetails,
    val price: Double,
    val strikeThroughPrice: Double,
    val taxAndLicense: TextResource,
    val priceBadge: PriceBadge,
    val contactLessBadgeList: List<ContactLessBadge>?,
    val dealBuilderUrl: String,
    val dealerInfo: DealerInfo?,
) : ItemState {

    companion object {
        const val KEY = "Main Details Widget"
    }

    @SuppressWarnings("VariableNaming")
    override val key = KEY
}
