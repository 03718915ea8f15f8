/*
 * Declares callbacks for reporting clicks, impressions, media counts and video tracking;
 * implementations decide where each event goes. Most members take a nullable CompositeId, so
 * implementations must cope with a missing vehicle id.
 */
package ca.zalbezo.vehicledetails.domain.providers

import android.content.Context
import ca.zalbezo.models.vehicle.Province
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.vehicledetails.presentation.composables.MediaLabel
import ca.zalbezo.vehicledetails.presentation.composables.VideoPlayback

interface VehicleDetailsAnalyticsProvider {
    fun onPriceDropSubscribeClicked(vehicleId: CompositeId?)
    fun onPriceDropUnsubscribeClicked(vehicleId: CompositeId?)
    fun onDealBuilderClicked(vehicleId: CompositeId?)
    fun onDealBuilderImpression(vehicleId: CompositeId?)
    fun onGalleryMediaCount(vehicleId: CompositeId?, count: Int, mediaLabel: MediaLabel)
    fun onGalleryClicked()
    fun onInsuranceCtaClicked()
    /**
     * The only suspending member, so it can be called only from a coroutine or another suspend
     * function.
     */
    suspend fun onInsuranceVisible(vehicleId: CompositeId?, province: Province)
    fun onDealerAwardClicked()
    fun onTrackYoutubeVideo(vehicleId: CompositeId?, videoUrl: String, type: VideoPlayback, duration: Double)
    fun onGalleryPhotoIconClicked()
    fun onGalleryVideoIconClicked()
    fun onViewInventoryClicked(buttonText: String)
    fun onGalleryHeroClicked()
    fun onGalleryRequestPhotosClicked()
    fun onGalleryRequestImpression()
    fun onCarfaxClicked(vehicleId: CompositeId?)
    /**
     * The only member that takes a Context, and that Context may be null.
     */
    fun onCarfaxWithEmail(context: Context?, vehicleId: CompositeId?)
    fun onCarfaxNoEmail(vehicleId: CompositeId?)
    fun onShowMapClicked()
    fun onDealerWebsiteClicked(vehicleId: CompositeId?)
    fun onPaymentCalculatorClicked(vehicleId: CompositeId?)
}
