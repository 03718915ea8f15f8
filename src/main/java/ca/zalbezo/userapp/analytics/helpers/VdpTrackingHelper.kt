/*
 * Turns user actions on the vehicle detail page into analytics events. Each public method maps an
 * ATVehicle and its adLocation through the shared mapper functions, builds at most one
 * AnalyticsEvent and hands it to AnalyticsCore.sendEvent. The object holds no state, so its
 * methods can be called in any order. Some methods return silently when the vehicle is null, while
 * others still send and pass the null vehicle and a null location on to the mappers. The
 * login-modal methods also share a private mapping from modal type to flow.
 */
package ca.zalbezo.userapp.analytics.helpers

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsDealerEventLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMediaLabel
import ca.zalbezo.analytics.lib.values.AnalyticsVdpGalleryCtaLabel
import ca.zalbezo.analytics.lib.values.AnalyticsYouAreNotLoggedInModalFlow
import ca.zalbezo.ui.views.LoginModalType
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper.mapATVehiclesToAnalyticVehicles
import ca.zalbezo.userapp.legacy.util.AdLocationHelper
import ca.zalbezo.userapp.model.vehicle.ATVehicle

/**
 * Stateless singleton, so callers reach it directly and no instance has to be created or kept
 * around.
 */
object VdpTrackingHelper {
    /**
     * A null vehicle sends nothing. Otherwise the vehicle and its own adLocation are each mapped
     * and sent together.
     */
    fun trackClickInquirePaymentCalculator(atVehicle: ATVehicle?) {
        if (atVehicle != null) {
            AnalyticsCore.sendEvent(
                AnalyticsEvent.ClickInquirePaymentCalculatorVdp(
                    mapATVehicleToAnalyticVehicle(atVehicle),
                    mapAdLocationToAnalyticsListingLocation(atVehicle.adLocation)
                )
            )
        }
    }

    /**
     * Reports a tap on one card of the similar or specialist widget. A null base vehicle
     * suppresses the event, but a null clickedVehicle is passed to the mapper as it is.
     * clickedPositionIndex is forwarded unchanged.
     */
    fun trackClickSimilarAndSpecialistWidget(
        baseATVehicle: ATVehicle?,
        clickedVehicle: ATVehicle?,
        adActionLocation: AdLocationHelper.AdLocation,
        clickedPositionIndex: Long,
    ) {
        // Both conditions must hold. A call from any other AdLocation sends nothing, even when a
        // base vehicle is present.
        if (adActionLocation == AdLocationHelper.AdLocation.AD_DETAILS_SCREEN && baseATVehicle != null) {
            // The listing location comes from the base vehicle being viewed, not from the clicked
            // vehicle.
            val baseVehicleLocation = mapAdLocationToAnalyticsListingLocation(baseATVehicle.adLocation)
            val clickedVehicleModel = mapATVehicleToAnalyticVehicle(clickedVehicle)
            // The base vehicle's isPrivate flag picks the event type: true sends
            // ClickSimilarVehiclesVdp and false sends ClickSpecialistAdsVdp. Both carry the same
            // three values.
            if (baseATVehicle.isPrivate) {
                AnalyticsCore.sendEvent(
                    AnalyticsEvent.ClickSimilarVehiclesVdp(
                        clickedPositionIndex,
                        clickedVehicleModel,
                        baseVehicleLocation
                    )
                )
            } else {
                AnalyticsCore.sendEvent(
                    AnalyticsEvent.ClickSpecialistAdsVdp(
                        clickedPositionIndex,
                        clickedVehicleModel,
                        baseVehicleLocation
                    )
                )
            }
        }
    }

    /**
     * Returns early on a null vehicle. The dealer event location is always GALLERY for this
     * impression.
     */
    fun trackGalleryDealerEventImpression(atVehicle: ATVehicle?) {
        if (atVehicle == null) return
        AnalyticsCore.sendEvent(
            AnalyticsEvent.ImpressionVdpDealerEvent(
                mapATVehicleToAnalyticVehicle(atVehicle),
                mapAdLocationToAnalyticsListingLocation(atVehicle.adLocation),
                AnalyticsDealerEventLocation.GALLERY
            )
        )
    }

    /**
     * Same null guard as the other click methods: no vehicle means no event.
     */
    fun trackGoogleReviewClick(atVehicle: ATVehicle?) {
        if (atVehicle != null) {
            AnalyticsCore.sendEvent(
                AnalyticsEvent.ClickGoogleReviewVdp(
                    mapATVehicleToAnalyticVehicle(atVehicle),
                    mapAdLocationToAnalyticsListingLocation(atVehicle.adLocation)
                )
            )
        }
    }

    /**
     * Load counterpart of trackClickSimilarAndSpecialistWidget, with the same screen check and
     * isPrivate split. The whole list is mapped in one call, and an empty list is not filtered
     * here, so it still produces an event.
     */
    fun trackSimilarAndSpecialistWidget(
        atVehicles: List<ATVehicle>,
        atBaseVehicle: ATVehicle?,
        adActionLocation: AdLocationHelper.AdLocation
    ) {
        if (adActionLocation == AdLocationHelper.AdLocation.AD_DETAILS_SCREEN && atBaseVehicle != null) {
            val baseVehicleLocation = mapAdLocationToAnalyticsListingLocation(atBaseVehicle.adLocation)
            val vehiclesModel = mapATVehiclesToAnalyticVehicles(atVehicles)
            if (atBaseVehicle.isPrivate) {
                AnalyticsCore.sendEvent(
                    AnalyticsEvent.LoadSimilarVehiclesVdp(
                        vehiclesModel,
                        baseVehicleLocation
                    )
                )
            } else {
                AnalyticsCore.sendEvent(
                    AnalyticsEvent.LoadSpecialistAdsVdp(
                        vehiclesModel,
                        baseVehicleLocation
                    )
                )
            }
        }
    }

    /**
     * Submit counterpart of trackClickInquirePaymentCalculator, with the same null check.
     */
    fun trackSubmitInquiryPaymentCalculator(atVehicle: ATVehicle?) {
        if (atVehicle != null) {
            AnalyticsCore.sendEvent(
                AnalyticsEvent.ClickSubmitInquiryPaymentCalculatorVdp(
                    mapATVehicleToAnalyticVehicle(atVehicle),
                    mapAdLocationToAnalyticsListingLocation(atVehicle.adLocation)
                )
            )
        }
    }

    /**
     * There is no null check here. A null atVehicle still sends the event, and the safe call
     * passes a null adLocation to the location mapper.
     */
    fun trackVdpGalleryCtaClick(
        label: AnalyticsVdpGalleryCtaLabel,
        atVehicle: ATVehicle?
    ) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.VdpGalleryCtaClick(
                label,
                mapATVehicleToAnalyticVehicle(atVehicle),
                mapAdLocationToAnalyticsListingLocation(atVehicle?.adLocation)
            )
        )
    }

    /**
     * Like the other YouTube methods, it forwards videoUrl and videoTitle unchanged and sends even
     * when the vehicle is null.
     */
    fun trackVdpYoutubeVideoComplete(
        videoUrl: String,
        videoTitle: String,
        atVehicle: ATVehicle?
    ) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.VdpYoutubeVideoComplete(
                videoUrl,
                videoTitle,
                mapATVehicleToAnalyticVehicle(atVehicle),
                mapAdLocationToAnalyticsListingLocation(atVehicle?.adLocation)
            )
        )
    }

    /**
     * videoDuration is forwarded as the caller's Double, with no unit conversion or rounding here.
     */
    fun trackVdpYoutubeVideoDuration(
        videoUrl: String,
        videoTitle: String,
        videoDuration: Double,
        atVehicle: ATVehicle?
    ) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.VdpYoutubeVideoDuration(
                videoUrl,
                videoTitle,
                videoDuration,
                mapATVehicleToAnalyticVehicle(atVehicle),
                mapAdLocationToAnalyticsListingLocation(atVehicle?.adLocation)
            )
        )
    }

    /**
     * videoPercentage is forwarded as given. Nothing here checks that it falls within 0 to 100.
     */
    fun trackVdpYoutubeVideoProgress(
        videoUrl: String,
        videoTitle: String,
        videoPercentage: Int,
        atVehicle: ATVehicle?
    ) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.VdpYoutubeVideoProgress(
                videoUrl,
                videoTitle,
                videoPercentage,
                mapATVehicleToAnalyticVehicle(atVehicle),
                mapAdLocationToAnalyticsListingLocation(atVehicle?.adLocation)
            )
        )
    }

    /**
     * Start event, using the same argument layout as the complete, duration and progress events.
     */
    fun trackVdpYoutubeVideoStart(
        videoUrl: String,
        videoTitle: String,
        atVehicle: ATVehicle?
    ) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.VdpYoutubeVideoStart(
                videoUrl,
                videoTitle,
                mapATVehicleToAnalyticVehicle(atVehicle),
                mapAdLocationToAnalyticsListingLocation(atVehicle?.adLocation)
            )
        )
    }

    /**
     * Returns early on a null vehicle. mediaCount and mediaLabel are passed through unchanged.
     */
    fun trackViewMedia(atVehicle: ATVehicle?, mediaCount: Int, mediaLabel: AnalyticsMediaLabel) {
        if (atVehicle == null) return
        AnalyticsCore.sendEvent(
            AnalyticsEvent.ViewVdpMediaCount(
                mapATVehicleToAnalyticVehicle(atVehicle),
                mapAdLocationToAnalyticsListingLocation(atVehicle.adLocation),
                mediaCount,
                mediaLabel
            )
        )
    }

    /**
     * The event carries two flow values. One is action, supplied by the caller, and the other is
     * derived from loginModalType by mapLoginModalTypeToFlow.
     */
    fun trackYouAreNotLoggedModalCTAClick(
        loginModalType: LoginModalType,
        atVehicle: ATVehicle?,
        action: AnalyticsYouAreNotLoggedInModalFlow,
    ) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.YouAreNotLoggedInModalCTAClicked(
                mapATVehicleToAnalyticVehicle(atVehicle),
                mapAdLocationToAnalyticsListingLocation(atVehicle?.adLocation),
                action,
                mapLoginModalTypeToFlow(loginModalType)
            )
        )
    }

    /**
     * Close event, built from the same four values as the CTA-click and shown events so the three
     * can be matched up.
     */
    fun trackYouAreNotLoggedModalClose(
        loginModalType: LoginModalType,
        atVehicle: ATVehicle?,
        action: AnalyticsYouAreNotLoggedInModalFlow,
    ) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.YouAreNotLoggedInModalClose(
                mapATVehicleToAnalyticVehicle(atVehicle),
                mapAdLocationToAnalyticsListingLocation(atVehicle?.adLocation),
                action,
                mapLoginModalTypeToFlow(loginModalType)
            )
        )
    }

    /**
     * Shown event. It sends even for a null vehicle, like the other modal methods.
     */
    fun trackYouAreNotLoggedModalOpen(
        loginModalType: LoginModalType,
        atVehicle: ATVehicle?,
        action: AnalyticsYouAreNotLoggedInModalFlow,
    ) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.YouAreNotLoggedInModalShown(
                mapATVehicleToAnalyticVehicle(atVehicle),
                mapAdLocationToAnalyticsListingLocation(atVehicle?.adLocation),
                action,
                mapLoginModalTypeToFlow(loginModalType)
            )
        )
    }

    /**
     * Only two modal types have their own flow. MODAL_TYPE_PRICE_ALERT gives PRICE_DROP_ALERT and
     * MODAL_TYPE_SAVE_VEHICLE gives SAVE_VEHICLE. Every other LoginModalType value, including any
     * added later, is reported as SAVE_SEARCH.
     */
    private fun mapLoginModalTypeToFlow(loginModalType: LoginModalType) =
        when (loginModalType) {
            LoginModalType.MODAL_TYPE_PRICE_ALERT -> AnalyticsYouAreNotLoggedInModalFlow.PRICE_DROP_ALERT
            LoginModalType.MODAL_TYPE_SAVE_VEHICLE -> AnalyticsYouAreNotLoggedInModalFlow.SAVE_VEHICLE
            else -> AnalyticsYouAreNotLoggedInModalFlow.SAVE_SEARCH
        }

}
