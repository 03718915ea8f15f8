/*
 * Exposes read-only feature flags and optional text, plus one flag that is worked out per dealer
 * from the given DealerInfo.
 */
package ca.zalbezo.vehicledetails.domain.providers

import ca.zalbezo.network.marketplace_api.ad_detail.DealerInfo

interface VehicleDetailsConfigProvider {
    val carfaxText: String?
    val isAdTrackingAvailable: Boolean
    val isTextConnectEnabled: Boolean
    val isICOGuaranteedTrade: Boolean
    val isInsuranceFeatureEnabled: Boolean
    fun isDealerInventoryEnabled(dealerInfo: DealerInfo): Boolean
}
