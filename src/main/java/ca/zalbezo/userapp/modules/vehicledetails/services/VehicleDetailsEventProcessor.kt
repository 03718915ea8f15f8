/*
 * Declares the operations the vehicle details screen can request: calling, emailing, texting or
 * chatting with the seller, handling an ICO offer, and opening the lead form, deal builder, web
 * pages, Carfax, dealer map and dealer inventory.
 */
package ca.zalbezo.userapp.modules.vehicledetails.services

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.network.marketplace_api.ad_detail.DealerInfo
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.navigation.VehicleDetailsParams
import ca.zalbezo.vehicledetails.presentation.OpenCarfax

interface VehicleDetailsEventProcessor {
    fun callPhone(phone: String)
    fun emailSeller(vehicleDetailsParams: VehicleDetailsParams?)
    fun textSeller(vehicleDetailsParams: VehicleDetailsParams?)
    fun handleICOOffer(vehicle: ATVehicle?, phone: String?)
    fun openLeadForm(fragment: Fragment, fromGallery: Boolean, vehicleDetailsParams: VehicleDetailsParams?)
    /**
     * The gaClientId is the only non-null argument here; dealer info and vehicle may both be
     * absent.
     */
    fun startWebViewChat(dealerInfo: DealerInfo?, vehicle: ATVehicle?, gaClientId: String)
    fun openDealBuilder(fragmentManager: FragmentManager, vehicleId: CompositeId?, url: String?)
    fun openWeb(event: Route.OpenWeb)
    /**
     * openCarfax is the only method that needs a non-null vehicleId; openDealBuilder accepts both
     * a nullable id and a nullable URL.
     */
    fun openCarfax(event: OpenCarfax, vehicleDetailsParams: VehicleDetailsParams?, vehicleId: CompositeId)
    fun openDealerMap(fragment: Fragment, event: Route.OpenDealerMap, vehicleDetailsParams: VehicleDetailsParams?)
    fun openDealerInventory(
        event: Route.OpenDealerInventory,
        vehicleDetailsParams: VehicleDetailsParams?,
    )
}
