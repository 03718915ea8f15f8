package ca.zalbezo.userapp.modules.vehicledetails.services

import android.os.Bundle

import ca.zalbezo.extensions.serializable
import ca.zalbezo.network.marketplace_api.ad_detail.DealerInfo
import ca.zalbezo.userapp.legacy.ui.controller.dealerpage.DealerPageHelper
import ca.zalbezo.userapp.legacy.util.AdLocationHelper
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.navigation.VehicleDetailsParams

/**
 * This service is to give an abstraction layer that checks if dealer inventory page is enabled,
 * by using logic from [DealerPageHelper].
 */

object WidgetAvailabilityService {
    /**
     * Checks if the dealer inventory page and view inventory cta is enabled,
     * using [DealerPageHelper].
     *
     * @param bundle It used for getting vehicle details & previous nav source search results detail.
     * @param dealerInfo new Dealer Info.
     * @return true if it enabled, false otherwise.
     */
    fun isDealerInventoryAvailable(bundle: Bundle?, dealerInfo: DealerInfo): Boolean {
        // Returns false when the bundle or the stored params are missing, because the vehicle is
        // then null and has no company id.
        val vehicleDetailsParams = bundle?.serializable<VehicleDetailsParams>("vehicleDetails")
        val vehicle: ATVehicle? = vehicleDetailsParams?.vehicle
        val navigationSource: AdLocationHelper.AdLocation? = vehicleDetailsParams?.navigationSource

        // This changes the vehicle object taken from the bundle, setting its ad location and
        // dealer, before the page check reads it.
        vehicle?.apply {
            adLocation = navigationSource
            this.dealerInfo = DealerInfoToDealerMapper.toDealer(dealerInfo)
        }
        val dealerCompanyId = vehicle?.companyId
        // The dealer page check is only reached when there is a company id; a null or empty one
        // gives false.
        return if (!dealerCompanyId.isNullOrEmpty()) {
            DealerPageHelper.isDealerPageEnabled(vehicle, navigationSource)
        } else {
            false
        }
    }
}
