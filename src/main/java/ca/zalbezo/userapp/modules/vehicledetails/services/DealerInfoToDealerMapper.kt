/*
 * Converts a marketplace DealerInfo into the app's Dealer model, filling missing values with
 * defaults.
 */
package ca.zalbezo.userapp.modules.vehicledetails.services

import ca.zalbezo.network.marketplace_api.ad_detail.DealerInfo
import ca.zalbezo.userapp.model.dealer.Dealer
import ca.zalbezo.userapp.model.transparency.DealerPermissions

object DealerInfoToDealerMapper {
    fun toDealer(dealerInfo: DealerInfo): Dealer = with(dealerInfo) {
        // Unnamed null arguments are positional, so they must stay in the constructor's order.
        // Coordinates and sourceId default to 0 when missing, and each permission flag and
        // enableNewCarImageLibrary default to false. isVirtualDealer is true only when the source
        // is exactly true.
        Dealer(
            name = name,
            address = address,
            city = city,
            province = province,
            mainPhoneNumber = mainPhoneNumber,
            null,
            null,
            smsPhoneNumber = smsPhoneNumber,
            emailAddress = emailAddress,
            latitude = latitude ?: 0.0,
            longitude = longitude ?: 0.0,
            postalCode = postalCode,
            logoUrl = dealerLogoUrl,
            foreignId = foreignId,
            sourceId = sourceId ?: 0,
            null,
            dealerPermissions = DealerPermissions(
                permissions?.enableDealerPage ?: false,
                permissions?.isPaidDealerPage ?: false,
                permissions?.enableTextConnect ?: false
            ),
            null,
            enableNewCarImageLibrary ?: false,
            googleMapsLinkURL = googleMapsLinkUrl,
            isVirtualDealer = isVirtualDealer == true,
        )
    }
}
