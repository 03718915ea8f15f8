/*
 * Turns vehicle detail page interactions into analytics events sent through AnalyticsCore. Simple
 * clicks send a fixed event directly. Vehicle-specific ones first use the CompositeId's sourceId
 * and foreignId to load an ATVehicle through ATVehicleHelper, then pass the mapped analytic
 * vehicle and a listing location built from its adLocation into the event. A missing id or
 * sourceId sends nothing, while a vehicle that fails to load either drops the event or still sends
 * it with null vehicle data, depending on the method. The insurance impression also calls the TD
 * insurance endpoint, and the Carfax email path also reports user feedback.
 */
package ca.zalbezo.userapp.modules.vehicledetails.services

import android.content.Context

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsMediaLabel
import ca.zalbezo.analytics.lib.values.AnalyticsMrePriceAlertLocation
import ca.zalbezo.models.vehicle.Province
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.single_call_endpoints.td_insurance.TDInsuranceEndpoint
import ca.zalbezo.user_feedback.UserFeedbackCore
import ca.zalbezo.user_feedback.UserFeedbackEvent
import ca.zalbezo.userapp.analytics.helpers.MreTrackingHelper
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsAnalyticsProvider
import ca.zalbezo.vehicledetails.domain.utils.TdTrackingUrlBuilder
import ca.zalbezo.vehicledetails.presentation.composables.MediaLabel
import ca.zalbezo.vehicledetails.presentation.composables.VideoPlayback

/**
 * The URL builder is used only by onInsuranceVisible, to get the TD impression URL for a province.
 */
class VehicleDetailsAnalyticsProviderDefault(
    private val tdTrackingUrlBuilder: TdTrackingUrlBuilder
): VehicleDetailsAnalyticsProvider {

    override fun onGalleryPhotoIconClicked() {
        AnalyticsCore.sendEvent(AnalyticsEvent.VdpGalleryPhotoIcon())
    }

    override fun onGalleryVideoIconClicked() {
        AnalyticsCore.sendEvent(AnalyticsEvent.VdpGalleryVideoIcon())
    }

    override fun onGalleryHeroClicked() {
        AnalyticsCore.sendEvent(AnalyticsEvent.VdpGalleryHeroClick())
    }

    override fun onGalleryClicked() {
        AnalyticsCore.sendEvent(AnalyticsEvent.VdpGalleryMultiView())
    }

    override fun onGalleryRequestImpression() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ImpressionVdpGalleryRequestPhotos())
    }

    override fun onGalleryRequestPhotosClicked() {
        AnalyticsCore.sendEvent(AnalyticsEvent.VdpGalleryRequestPhotosClick())
    }

    override fun onShowMapClicked() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickVdpDealerShowMap())
    }

    override fun onViewInventoryClicked(buttonText: String) {
        // Button text is lowercased before sending, so "View Inventory" is reported as "view
        // inventory".
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickVdpDealerInventory(buttonText.lowercase()))
    }

    override fun onDealerWebsiteClicked(vehicleId: CompositeId?) {
        // Both vehicleId and its sourceId must be non-null, otherwise no event is sent.
        vehicleId?.sourceId?.let { sourceId ->
            val atVehicle = ATVehicleHelper.loadATVehicle(sourceId, vehicleId.foreignId)
            // The loaded vehicle is not null-checked here, so the event is still sent, with null
            // passed to both mappers, when loading returns nothing.
            AnalyticsCore.sendEvent(
                AnalyticsEvent.ClickVdpDealerWebsite(
                    AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(atVehicle),
                    AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(atVehicle?.adLocation)
                )
            )
        }
    }

    override fun onDealerAwardClicked() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickVdpDealerAward())
    }

    override fun onGalleryMediaCount(vehicleId: CompositeId?, count: Int, mediaLabel: MediaLabel) {
        // Because let is inline, the elvis return below exits onGalleryMediaCount itself, so no
        // count event is sent when the vehicle cannot be loaded.
        vehicleId?.sourceId?.let { sourceId ->
            val atVehicle = ATVehicleHelper.loadATVehicle(sourceId, vehicleId.foreignId)
                ?: return
            AnalyticsCore.sendEvent(
                AnalyticsEvent.ViewVdpMediaCount(
                    AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(atVehicle),
                    AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(atVehicle.adLocation),
                    count,
                    when (mediaLabel) {
                        // Each MediaLabel maps to the AnalyticsMediaLabel of the same name; the
                        // when is used as a value and must stay exhaustive, so a new MediaLabel
                        // constant needs a branch here.
                        MediaLabel.CLOSE_MODAL -> AnalyticsMediaLabel.CLOSE_MODAL
                        MediaLabel.BACK_BUTTON -> AnalyticsMediaLabel.BACK_BUTTON
                        MediaLabel.INACTIVE -> AnalyticsMediaLabel.INACTIVE
                    }
                )
            )
        }
    }

    override fun onInsuranceCtaClicked() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickTDInsuranceWidget())
    }

    override suspend fun onInsuranceVisible(vehicleId: CompositeId?, province: Province) {
        // Without a vehicleId nothing is sent; the id is otherwise unused.
        vehicleId?.let {
            // The TD impression is sent only when the builder returns a URL for the province; the
            // inner it is that URL and shadows the vehicleId.
            tdTrackingUrlBuilder.getImpressionUrl(province)?.let {
                TDInsuranceEndpoint.instance.sendTDImpression(it)
            }
            // The widget impression event is sent whether or not a TD URL was available.
            AnalyticsCore.sendEvent(AnalyticsEvent.ImpressionTDInsuranceWidget())
        }
    }

    // Carfax
    override fun onCarfaxNoEmail(vehicleId: CompositeId?) {
        vehicleId?.sourceId?.let { sourceId ->
            val atVehicle = ATVehicleHelper.loadATVehicle(sourceId, vehicleId.foreignId)
            // As in onDealerWebsiteClicked, a vehicle that fails to load still produces this event
            // with null vehicle data.
            AnalyticsCore.sendEvent(
                AnalyticsEvent.ViewVdpCarProofNoEmail(
                    AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(atVehicle),
                    AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(atVehicle?.adLocation)
                )
            )
        }
    }

    override fun onCarfaxWithEmail(context: Context?, vehicleId: CompositeId?) {
        vehicleId?.sourceId?.let { sourceId ->
            val atVehicle = ATVehicleHelper.loadATVehicle(sourceId, vehicleId.foreignId)
            AnalyticsCore.sendEvent(
                AnalyticsEvent.ViewVdpCarProofWithEmail(
                    AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(atVehicle),
                    AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(atVehicle?.adLocation)
                )
            )
            // Sent after the analytics event with the context as received, which may be null; it
            // runs whenever sourceId is present, even if no vehicle was loaded.
            UserFeedbackCore.sendEvent(context, UserFeedbackEvent.DealerLead)
        }
    }

    override fun onCarfaxClicked(vehicleId: CompositeId?) {
        vehicleId?.sourceId?.let { sourceId ->
            val atVehicle = ATVehicleHelper.loadATVehicle(sourceId, vehicleId.foreignId)
            AnalyticsCore.sendEvent(
                AnalyticsEvent.ClickVdpCtaCarproof(
                    AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(atVehicle),
                    AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(atVehicle?.adLocation)
                )
            )
        }
    }

    /**
     * Unlike the Carfax methods, both deal builder events are dropped when the vehicle cannot be
     * loaded.
     */
    override fun onDealBuilderImpression(vehicleId: CompositeId?) {
        vehicleId?.sourceId?.let { sourceId ->
            val atVehicle = ATVehicleHelper.loadATVehicle(sourceId, vehicleId.foreignId)
                ?: return
            AnalyticsCore.sendEvent(
                AnalyticsEvent.VdpDealBuilderWidgetImpression(
                    AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(atVehicle),
                    AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(atVehicle.adLocation)
                )
            )
        }
    }

    override fun onDealBuilderClicked(vehicleId: CompositeId?) {
        vehicleId?.sourceId?.let { sourceId ->
            val atVehicle = ATVehicleHelper.loadATVehicle(sourceId, vehicleId.foreignId)
                ?: return
            AnalyticsCore.sendEvent(
                AnalyticsEvent.ClickVdpDealBuilderWidgetCtaClick(
                    AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(atVehicle),
                    AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(atVehicle.adLocation)
                )
            )
        }
    }

    override fun onPriceDropSubscribeClicked(vehicleId: CompositeId?) {
        // vehicleId acts only as a guard; the subscribe event carries no vehicle data.
        vehicleId ?: return
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickVdpPriceDropWidgetSubscribe())
    }

    override fun onPriceDropUnsubscribeClicked(vehicleId: CompositeId?) {
        vehicleId ?: return
        vehicleId.sourceId?.let { sourceId ->
            val atVehicle = ATVehicleHelper.loadATVehicle(sourceId, vehicleId.foreignId)
                ?: return
            // Unsubscribe is reported through MreTrackingHelper with the PRICE_ANALYSIS location
            // rather than by sending an AnalyticsCore event here.
            MreTrackingHelper.trackMreVdpPriceAlertUnSubscribed(
                atVehicle,
                AnalyticsMrePriceAlertLocation.PRICE_ANALYSIS
            )
        }
    }

    override fun onPaymentCalculatorClicked(vehicleId: CompositeId?) {
        // A non-null id, a sourceId and a loaded vehicle are all required before the finance event
        // is sent.
        vehicleId ?: return
        vehicleId.sourceId?.let { sourceId ->
            val atVehicle = ATVehicleHelper.loadATVehicle(sourceId, vehicleId.foreignId)
                ?: return
            val analyticVehicle = AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(atVehicle)
            val listingLocation =
                AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(atVehicle.adLocation)
            AnalyticsCore.sendEvent(
                AnalyticsEvent.ClickVdpPaymentCalculatorFinance(
                    analyticVehicle,
                    listingLocation
                )
            )
        }
    }

    /**
     * Shared by the three progress branches of onTrackYoutubeVideo; the percentage is passed
     * through unchanged, and the literal "not set" fills the second event argument, as in the
     * other video events.
     */
    private fun sendYoutubeVideoProgress(videoUrl: String, videoPercentage: Int, atVehicle: ATVehicle) {
        val analyticVehicle = AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(atVehicle)
        val listingLocation =
            AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(atVehicle.adLocation)
        AnalyticsCore.sendEvent(
            AnalyticsEvent.VdpYoutubeVideoProgress(
                videoUrl,
                "not set",
                videoPercentage,
                analyticVehicle,
                listingLocation,
            )
        )
    }

    override fun onTrackYoutubeVideo(
        vehicleId: CompositeId?,
        videoUrl: String,
        type: VideoPlayback,
        duration: Double
    ) {
        // The duration argument is read only by the DURATION branch; every other branch ignores
        // it.
        vehicleId?.sourceId?.let { sourceId ->
            val atVehicle = ATVehicleHelper.loadATVehicle(sourceId, vehicleId.foreignId) ?: return
            // Any playback type without its own branch falls to else and sends nothing.
            when (type) {
                VideoPlayback.START -> {
                    AnalyticsCore.sendEvent(
                        AnalyticsEvent.VdpYoutubeVideoStart(
                            videoUrl,
                            "not set",
                            AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(atVehicle),
                            AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(atVehicle.adLocation)
                        )
                    )
                }
                // PROGRESS_25, PROGRESS_50 and PROGRESS_75 report 25, 50 and 75 as the percentage
                // through sendYoutubeVideoProgress.
                VideoPlayback.PROGRESS_25 -> {
                    sendYoutubeVideoProgress(videoUrl, 25, atVehicle)
                }
                VideoPlayback.PROGRESS_50 -> {
                    sendYoutubeVideoProgress(videoUrl, 50, atVehicle)
                }
                VideoPlayback.PROGRESS_75 -> {
                    sendYoutubeVideoProgress(videoUrl, 75, atVehicle)
                }
                VideoPlayback.DURATION -> {
                    AnalyticsCore.sendEvent(
                        AnalyticsEvent.VdpYoutubeVideoDuration(
                            videoUrl,
                            "not set",
                            duration,
                            AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(atVehicle),
                            AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(atVehicle.adLocation)
                        )
                    )
                }
                VideoPlayback.COMPLETE -> {
                    AnalyticsCore.sendEvent(
                        AnalyticsEvent.VdpYoutubeVideoComplete(
                            videoUrl,
                            "not set",
                            AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(atVehicle),
                            AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(atVehicle.adLocation)
                        )
                    )
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }
}
