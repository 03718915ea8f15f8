/*
 * Collects the facts DisclaimerBuilder branches on into one immutable value, read from an
 * AdDetail. Each field defaults to false or null, so DisclaimerConfig() builds to the dealer
 * header plus the default description.
 */
package ca.zalbezo.vehicledetails.domain.utils

import ca.zalbezo.network.marketplace_api.ad_detail.AdDetail
import ca.zalbezo.network.marketplace_api.ad_detail.AdDetailProvince
import ca.zalbezo.network.marketplace_api.ad_detail.isDealerVehicle
import ca.zalbezo.network.marketplace_api.ad_detail.isNewVehicle
import ca.zalbezo.network.marketplace_api.ad_detail.isPrivateVehicle
import ca.zalbezo.network.marketplace_api.ad_detail.isPublishedIn

internal data class DisclaimerConfig(
    val calculatorInfo: CalculatorDisclaimerConfig? = null,
    val isPublishedInAlberta: Boolean = false,
    val isPublishedInManitoba: Boolean = false,
    val isPrivateVehicle: Boolean = false,
    val isDealerVehicle: Boolean = false,
    val isNewVehicle: Boolean = false,
    val isNCILEnabled: Boolean = false,
    val isPassengerVehicle: Boolean = false,
) {
    companion object {
        fun fromAdDetail(adDetail: AdDetail): DisclaimerConfig {
            return DisclaimerConfig(
                calculatorInfo = CalculatorDisclaimerConfig.fromFinanceData(adDetail.financeInfoV2),
                isPublishedInAlberta = adDetail.isPublishedIn(AdDetailProvince.ALBERTA),
                isPublishedInManitoba = adDetail.isPublishedIn(AdDetailProvince.MANITOBA),
                isPrivateVehicle = adDetail.isPrivateVehicle(),
                isDealerVehicle = adDetail.isDealerVehicle(),
                isNewVehicle = adDetail.isNewVehicle(),
                isNCILEnabled = adDetail.dealerInfo?.enableNewCarImageLibrary == true,
                isPassengerVehicle = adDetail.isPassengerVehicle == true
            )
        }
    }
}
