/*
 * Stateless helpers that AdRequestConfigs calls to fill AdRequestBuilderConfig fields. Some read
 * global state, namely remote config and the AndroidUtils language flag, so results can differ
 * between calls if that state changes.
 */
package ca.zalbezo.userapp.legacy.ui.controller.adsutils

import android.os.Bundle

import ca.zalbezo.ads.services.ad_auction.utils.AdScreen
import ca.zalbezo.ads.services.ad_auction.utils.AdScreen.DealerPage
import ca.zalbezo.ads.services.ad_auction.utils.AdScreen.Home
import ca.zalbezo.ads.services.ad_auction.utils.AdScreen.SearchFilters
import ca.zalbezo.ads.services.ad_auction.utils.AdScreen.SearchResults
import ca.zalbezo.ads.services.ad_auction.utils.AdScreen.VehicleDetails
import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.userapp.legacy.util.DFPAdHelper.BannerAdLocation
import ca.zalbezo.userapp.legacy.util.DFPAdHelper.BannerAdLocation.AD_DETAIL_SCREEN
import ca.zalbezo.userapp.legacy.util.DFPAdHelper.BannerAdLocation.DEALER_PAGE_SCREEN
import ca.zalbezo.userapp.legacy.util.DFPAdHelper.BannerAdLocation.LANDING_PAGE_SCREEN
import ca.zalbezo.userapp.legacy.util.DFPAdHelper.BannerAdLocation.SEARCH_RESULT_SCREEN
import ca.zalbezo.userapp.legacy.util.DFPAdHelper.BannerAdLocation.SEARCH_SCREEN
import ca.zalbezo.userapp.legacy.util.DFPAdHelper.BannerAdLocation.UNKNOWN
import ca.zalbezo.userapp.model.search.SearchHistory
import ca.zalbezo.utils.AndroidUtils

import com.google.android.gms.ads.AdSize

fun buildAdSize(width: Int, height: Int): List<AdSize> {
    return listOf(AdSize(width, height))
}

/**
 * A null history yields an empty Bundle. Otherwise six string keys are set, with price taken from
 * priceForSplashPlusAdRequest and category passed through toSplashPlusString.
 */
fun buildRequestAdBundleFrom(history: SearchHistory?): Bundle {
    val adBundle = Bundle()
    if (history != null) {
        adBundle.putString("body_type", history.bodyType)
        adBundle.putString("make", history.make)
        adBundle.putString("model", history.model)
        adBundle.putString("price", history.priceForSplashPlusAdRequest)
        adBundle.putString("condition", history.condition)
        adBundle.putString("category", history.category.toSplashPlusString())
    }
    return adBundle
}

fun convertAdScreen(adLocation: BannerAdLocation): AdScreen {
    // The when has no else branch and must cover every BannerAdLocation, so adding a location
    // fails compilation until a branch is added here.
    return when (adLocation) {
        AD_DETAIL_SCREEN -> VehicleDetails
        DEALER_PAGE_SCREEN -> DealerPage
        LANDING_PAGE_SCREEN -> Home
        SEARCH_RESULT_SCREEN -> SearchResults
        SEARCH_SCREEN -> SearchFilters
        UNKNOWN -> AdScreen.Unknown
    }
}

fun getAdExperiments(): List<String> {
    // toList takes a copy, so later remote-config updates do not change a config that has already
    // been built.
    return RemoteConfigCore.remoteConfig.experimentsMappedToVariationEnabled.toList()
}

fun getContentUrl(): String {
    // When AndroidUtils.isFrench is true the French URL is returned; every other case gets the
    // English URL.
    return if (AndroidUtils.isFrench) {
        "http://www.fr-listings.example/"
    } else {
        "http://www.en-listings.example/"
    }
}
