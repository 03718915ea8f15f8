/*
 * Declares the closed set of events the vehicle details presentation layer can receive, as
 * subtypes of one sealed class that implements Event. Events without data are data objects, each a
 * single shared instance; events with data are data classes whose equality, hashing and toString
 * come from their constructor values. Because the hierarchy is sealed, a when over it can be
 * exhaustive, and a new subtype must be handled wherever such a when exists.
 */
package ca.zalbezo.vehicledetails.presentation

import android.view.ViewGroup
import ca.zalbezo.common.presentation.events.Event
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2
import ca.zalbezo.models.vehicle.Province
import ca.zalbezo.network.marketplace_api.ad_detail.ContactLessBadgeName
import ca.zalbezo.network.marketplace_api.ad_detail.DealerInfo
import ca.zalbezo.network.marketplace_api.ad_detail.GalleryType
import ca.zalbezo.network.search_api.reserve_it.ReserveStatus
import ca.zalbezo.vehicledetails.presentation.composables.FloatingMenuComponent
import ca.zalbezo.vehicledetails.presentation.composables.MediaLabel
import ca.zalbezo.vehicledetails.presentation.composables.VideoPlayback

/**
 * Subtypes must live in this package and module, which is what lets the compiler check when
 * expressions over this type for completeness.
 */
sealed class VehicleDetailsUiEvent : Event {
    data object Refresh : VehicleDetailsUiEvent()
    /**
     * Views do not override equals, so two of these events are equal only when they hold the very
     * same parent view.
     */
    data class LoadBannerAd(val adParent: ViewGroup) : VehicleDetailsUiEvent()

    data object SaveVehicle : VehicleDetailsUiEvent()
    data object ShareClick : VehicleDetailsUiEvent()
    /**
     * Unlike DealerMapClick and DealerInventoryClick, the dealer may be absent here, so handlers
     * must cope with null.
     */
    data class ChatSeller(val dealerInfo: DealerInfo?) : VehicleDetailsUiEvent()
    data object TextSeller : VehicleDetailsUiEvent()
    data object EmailSeller : VehicleDetailsUiEvent()
    data object RequestSellerPhotos : VehicleDetailsUiEvent()
    data object RequestSellerPhotosShown : VehicleDetailsUiEvent()

    data class ChangePriceDropState(val isSubscribed: Boolean) : VehicleDetailsUiEvent()
    data class CallPhone(val phone: String) : VehicleDetailsUiEvent()
    data class CarfaxClick(val carfaxUrl: String) : VehicleDetailsUiEvent()
    data class DealerInventoryClick(
        val buttonText: String,
        val dealerInfo: DealerInfo
    ) : VehicleDetailsUiEvent()

    data class DealBuilderClick(val dealBuilderUrl: String) : VehicleDetailsUiEvent()
    data class DealerAwardClick(val url: String) : VehicleDetailsUiEvent()
    data class DealerMapClick(val dealerInfo: DealerInfo) : VehicleDetailsUiEvent()
    data class DealerWebsiteClick(val url: String) : VehicleDetailsUiEvent()
    data class PaymentCalculatorClick(val financeCalculatorDataV2: FinanceCalculatorDataV2) : VehicleDetailsUiEvent()
    data object ReportListingClick : VehicleDetailsUiEvent()
    /**
     * The reload function takes part in the generated equals, and lambdas compare by reference, so
     * two otherwise identical events built with separate lambdas are not equal.
     */
    data class ContactLessBadgeClick(
        val contactLessBadgeName: ContactLessBadgeName,
        val url: String,
        val dealerInfo: DealerInfo?,
        val phone: String?,
        val reserveStates: ReserveStatus?,
        val reload: () -> Unit
    ) : VehicleDetailsUiEvent()
    data object PriceDropClick : VehicleDetailsUiEvent()

    data class FloatingMenuVisible(val componentPosition: FloatingMenuComponent) : VehicleDetailsUiEvent()
    data object DealBuilderVisible : VehicleDetailsUiEvent()
    data class GalleryPagerView(val visible: Boolean) : VehicleDetailsUiEvent()
    data class GalleryPagerViewItem(val position: Int, val type: GalleryType) : VehicleDetailsUiEvent()
    data object GalleryClick : VehicleDetailsUiEvent()
    data class GalleryMediaCount(val count: Int, val mediaLabel: MediaLabel) : VehicleDetailsUiEvent()
    data object GalleryMultiViewClose : VehicleDetailsUiEvent()
    data class TDInsuranceVisible(val province: Province) : VehicleDetailsUiEvent()
    data class TDInsuranceClick(val province: Province) : VehicleDetailsUiEvent()
    /**
     * Callers that omit duration get 0.0.
     */
    data class TrackYoutubeVideo(val videoUrl: String, val type: VideoPlayback, val duration: Double = 0.0) : VehicleDetailsUiEvent()
}
