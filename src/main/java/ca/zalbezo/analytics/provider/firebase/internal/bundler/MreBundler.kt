/*
 * Builds Android Bundle parameter sets for price alert, save search and save similar analytics
 * events, each as a fresh bundle returned to the caller. The price alert builders start from
 * VdpBundler.buildStandardBundle for the vehicle and listing location and then override the
 * screen. The search and modal builders start from an empty Bundle and use FirebaseValueMapper
 * extensions to turn the location enums into screen names and labels. Where an event has both
 * Google Analytics 4 and Universal Analytics builders, each builder encodes push status and
 * product data its own way, so the two should be changed together.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.models.AnalyticsSearchModel
import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMrePriceAlertLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMreSaveSearchLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMreSaveSimilarLocation
import ca.zalbezo.analytics.lib.values.AnalyticsYouAreNotLoggedInModalFlow
import ca.zalbezo.analytics.provider.firebase.internal.keys.LeadTypeKey
import ca.zalbezo.analytics.provider.firebase.internal.mappers.FirebaseValueMapper
import ca.zalbezo.analytics.provider.firebase.internal.values.EventActionValues
import ca.zalbezo.analytics.provider.firebase.internal.values.ScreenNameValues

internal object MreBundler : BaseATFirebaseBundler() {
    /**
     * Forwards every argument unchanged to VdpBundler, so this object's single-product Universal
     * Analytics parameters are whatever VdpBundler writes for the same vehicle.
     */
    override fun putProductUniversalAnalytics(
        bundle: Bundle,
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation,
        additionalParams: List<Pair<String, Any>>,
    ) = VdpBundler.putProductUniversalAnalytics(bundle, vehicle, listingLocation, additionalParams)


    /**
     * Google Analytics 4 form of a price alert subscription: a soft lead with a lead action, the
     * push choice as a separate string, and one product with quantity 1. It takes
     * mrePriceAlertLocation but puts no label.
     */
    fun buildPriceAlertSubscribeBundleGoogleAnalytics4(
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation,
        mrePriceAlertLocation: AnalyticsMrePriceAlertLocation,
        isPushEnabled: Boolean,
    ) = VdpBundler.buildStandardBundle(vehicle, listingLocation).apply {
        // Only MY_GARAGE maps to the My Garage price alerts screen, and every other location,
        // including any added later, reports the VDP screen. The same choice is repeated in the
        // two builders below.
        setScreen(if (mrePriceAlertLocation == AnalyticsMrePriceAlertLocation.MY_GARAGE) {
            ScreenNameValues.MY_GARAGE_PRICE_ALERTS.value
        } else {
            ScreenNameValues.VDP.value
        })
        putLeadValues(EventActionValues.SOFT_LEAD_AD_PRICE_ALERT_SUBSCRIBE, LeadTypeKey.SOFT)
        // Written as the literal strings "yes" or "no" rather than a boolean, so true gives "yes".
        putString("push_notifications_enabled", if (isPushEnabled) "yes" else "no")
        putProductsGoogleAnalytics4(
            vehicles = listOf(vehicle),
            listingLocation = listingLocation,
            additionalParams = listOf(
                "item_quantity" to 1
            ),
        )
    }


    /**
     * Universal Analytics form of the same subscription: it puts no lead values and no push flag,
     * fixed metrics each set to 1 in the product parameters, and a mapped location label.
     */
    fun buildPriceAlertSubscribeBundleUniversalAnalytics(
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation,
        mrePriceAlertLocation: AnalyticsMrePriceAlertLocation,
        isPushEnabled: Boolean,
    ) = VdpBundler.buildStandardBundle(vehicle, listingLocation).apply {
        setScreen(if (mrePriceAlertLocation == AnalyticsMrePriceAlertLocation.MY_GARAGE) {
            ScreenNameValues.MY_GARAGE_PRICE_ALERTS.value
        } else {
            ScreenNameValues.VDP.value
        })
        // The push choice is folded into the action itself, so disabling push switches to the
        // WITHOUT_PUSH action value.
        putString(
            "action",
            if (isPushEnabled) {
                EventActionValues.PRICE_ALERT_SUBSCRIBE_WITH_PUSH.action
            } else {
                EventActionValues.PRICE_ALERT_SUBSCRIBE_WITHOUT_PUSH.action
            }
        )
        putProductsUniversalAnalytics(
            vehicles = listOf(vehicle),
            listingLocation = listingLocation,
            additionalParams = listOf(
                "metric6" to 1,
                "metric7" to 1,
                "metric51" to 1,
                "item_quantity" to 1
            ),
        )
        // Brings the mapper's enum extension functions into scope so the location can be converted
        // in place.
        with(FirebaseValueMapper) {
            putString("label", mrePriceAlertLocation.toMrePriceAlertLocation())
        }
    }


    /**
     * Carries only the vehicle's standard parameters, the screen and the location label, with no
     * lead or product values.
     */
    fun buildStandardPriceAlertBundle(
        vehicle: AnalyticsVehicleModel,
        listingLocation: AnalyticsListingLocation,
        mrePriceAlertLocation: AnalyticsMrePriceAlertLocation,
    ) = VdpBundler.buildStandardBundle(vehicle, listingLocation).apply {
        setScreen(if (mrePriceAlertLocation == AnalyticsMrePriceAlertLocation.MY_GARAGE) {
            ScreenNameValues.MY_GARAGE_PRICE_ALERTS.value
        } else {
            ScreenNameValues.VDP.value
        })
        with(FirebaseValueMapper) {
            putString("label", mrePriceAlertLocation.toMrePriceAlertLocation())
        }
    }


    /**
     * With no search model the bundle holds only the screen and the label, because the search
     * parameters are skipped.
     */
    fun buildStandardSaveSearchBundle(
        analyticsSearchModel: AnalyticsSearchModel? = null,
        mreSaveSearchLocation: AnalyticsMreSaveSearchLocation,
    ) = Bundle().apply {
        with(FirebaseValueMapper) {
            setScreen(mreSaveSearchLocation.toScreenName())
            analyticsSearchModel?.let { putStandardSearchParams(it) }
            putString("label", mreSaveSearchLocation.toMreSaveSearchLocation())
        }
    }


    /**
     * Action and label are both AnalyticsYouAreNotLoggedInModalFlow values and pass through the
     * same mapper function, so the same value given for both yields identical strings.
     */
    fun buildYouAreNotLoggedInModal(
        analyticsSearchModel: AnalyticsSearchModel? = null,
        saveSearchLocation: AnalyticsMreSaveSearchLocation,
        action: AnalyticsYouAreNotLoggedInModalFlow,
        label: AnalyticsYouAreNotLoggedInModalFlow,
    ) = Bundle().apply {
        with(FirebaseValueMapper) {
            setScreen(saveSearchLocation.toScreenName())
            analyticsSearchModel?.let { putStandardSearchParams(it) }
            putString("action", action.toYouAreNotLoggedInModalFlowType())
            putString("label", label.toYouAreNotLoggedInModalFlowType())
        }
    }

    /**
     * Records just the screen derived from the event's location, with no label.
     */
    fun buildOpenSaveSearchModalBundle(event: AnalyticsEvent.OpenSaveSearchModal) =
        Bundle().apply {
            with(FirebaseValueMapper) {
                setScreen(event.mreSaveSearchLocation.toScreenName())
            }
        }


    fun buildOpenSaveSimilarModalBundle(event: AnalyticsEvent.OpenSaveSimilarModal) =
        Bundle().apply {
            with(FirebaseValueMapper) {
                setScreen(event.mreLocation.toScreenName())
            }
        }


    /**
     * Mirrors buildStandardSaveSearchBundle, with the save similar location supplying both the
     * screen and the label.
     */
    fun buildStandardSaveSimilarBundle(
        analyticsSearchModel: AnalyticsSearchModel? = null,
        mreLocation: AnalyticsMreSaveSimilarLocation,
    ) = Bundle().apply {
        with(FirebaseValueMapper) {
            setScreen(mreLocation.toScreenName())
            analyticsSearchModel?.let { putStandardSearchParams(it) }
            putString("label", mreLocation.toMreSaveSimilarLocation())
        }
    }
}
