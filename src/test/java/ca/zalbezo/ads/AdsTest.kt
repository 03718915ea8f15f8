package ca.zalbezo.ads

import android.os.Bundle
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.IAnalyticsProvider
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.popuplogicmanager.splashplus.SplashPlusManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import ca.zalbezo.ads.services.AdService
import ca.zalbezo.ads.services.ad_auction.utils.AdScreen
import ca.zalbezo.ads.services.ad_controller.AdController
import ca.zalbezo.ads.services.ad_controller.AdRequestBuilderConfig
import ca.zalbezo.ads.services.ad_controller.AdRequestUtils
import ca.zalbezo.ads.services.ad_controller.listeners.convertToLabel
import ca.zalbezo.ads.services.ad_refresh.AdRefreshConfig
import ca.zalbezo.stubs.backend.BackendServer
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import ca.zalbezo.utils.ATLog
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private fun config(size: AdSize, screen: AdScreen, contentUrl: String? = null) = AdRequestBuilderConfig(
        listOf(size), screen, listOf("exp|v1"), "/8544/autoTRADERMobileApp/Results", Bundle(), contentUrl, "user-1"
    )

    @Before
    fun setUp() {
        ATLog.sIsCrashlyticsEnabled = false
    }

    @After
    fun tearDown() = MobileAds.failLoadsWith(null)

    @Test
    fun auctionPutsThePrebidBidOnTheAdRequestAsTargeting() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            remoteConfigWith("PrebidEnabled" to true, "TimeoutDelay" to 4000)
            AdService.initialize(RuntimeEnvironment.getApplication(), false)
            var request: AdManagerAdRequest? = null
            AdRequestUtils.buildAdRequest(config(AdSize(300, 250), AdScreen.SearchResults, "http://x/" + "a".repeat(600))) { request = it }
            idleUntil { request != null }

            val targeting = request!!.customTargeting
            // Two bidders answer for the English big box: the higher bid wins, priced in $0.10 buckets.
            assertEquals(listOf("appnexus"), targeting.getStringArrayList("hb_bidder"))
            assertEquals(listOf("1.30"), targeting.getStringArrayList("hb_pb"))
            assertEquals(512, request!!.contentUrl.length)
            assertEquals("exp|v1", request!!.getNetworkExtrasBundle(AdMobAdapter::class.java).getCharSequenceArray("variable")!!.single())
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun withNoBidderTheRequestGoesOutWithoutTargeting() {
        // Prebid off: the auction has no bidder. Prebid on, but a 300x50 slot has no Prebid unit.
        for (prebid in listOf(false, true)) {
            remoteConfigWith("PrebidEnabled" to prebid)
            var request: AdManagerAdRequest? = null
            AdRequestUtils.buildAdRequest(config(AdSize(300, 50), AdScreen.SearchResults)) { request = it }
            idleUntil { request != null }
            assertTrue(request!!.customTargeting.isEmpty)
        }
    }

    @Test
    fun controllerFillsItsSlotOrHidesItOnAFailedLoad() {
        remoteConfigWith()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val slot = FrameLayout(activity).also { activity.setContentView(it) }
        var shown = 0
        var hidden = 0
        val controller = AdController.fromContext(activity, config(AdSize(320, 50), AdScreen.VehicleDetails))
        controller.setOnSuccess { shown++ }
        controller.setOnFailure { hidden++ }
        controller.setParent(slot)
        controller.refresh()
        idleUntil { controller.isAdLoadFinishedAtLeastOnce }

        assertEquals(1, shown)
        val adView = slot.getChildAt(0) as AdManagerAdView
        assertEquals("/8544/autoTRADERMobileApp/Results", adView.adUnitId)
        assertEquals(1, adView.childCount) // the placeholder ad

        val failing = AdController.fromContext(activity, config(AdSize(320, 50), AdScreen.Home))
        failing.setOnFailure { hidden++ }
        MobileAds.failLoadsWith(AdRequest.ERROR_CODE_NO_FILL)
        failing.refresh()
        idleUntil { failing.isAdLoadFinishedAtLeastOnce }
        assertEquals(1, hidden)
        assertFalse(failing.isAdLoadedFinishedSuccessfully)
    }

    @Test
    fun failedLoadsAreLabelledByTheirErrorCode() {
        fun label(code: Int) = convertToLabel(AdError(code, "", ""))
        assertEquals("ERROR_CODE_NO_FILL", label(AdRequest.ERROR_CODE_NO_FILL))
        assertEquals("ERROR_CODE_NETWORK_ERROR", label(AdRequest.ERROR_CODE_NETWORK_ERROR))
        assertEquals("ERROR_CODE_MEDIATION_NO_FILL", label(AdRequest.ERROR_CODE_MEDIATION_NO_FILL))
        assertEquals("ERROR_CODE_UNKNOWN", label(42))
    }

    @Test
    fun onlyAllowedScreensAndSizesRefresh() {
        fun valid(size: AdSize, screen: AdScreen) = AdRefreshConfig.isConfigValid(config(size, screen))
        assertTrue(valid(AdSize(320, 50), AdScreen.VehicleDetails))
        assertTrue(valid(AdSize(300, 250), AdScreen.SearchFilters))
        assertFalse(valid(AdSize(300, 250), AdScreen.Home))
        assertFalse(valid(AdSize(300, 50), AdScreen.SearchResults))
    }

    /** The results' popup logic asks for the splash-plus interstitial after a search: it covers the screen and its show goes to analytics. */
    @Test
    fun splashPlusInterstitialShowsWhenThePopupLogicAsksAndItsShowGoesToAnalytics() {
        remoteConfigWith()
        val sent = mutableListOf<AnalyticsEvent>()
        AnalyticsCore.setProviders(setOf(object : IAnalyticsProvider { override fun sendEvent(event: AnalyticsEvent) { sent += event } }))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        SplashPlusManager.checkAndShowPopup(activity)
        assertEquals(0, content.childCount) // no search yet

        SplashPlusManager.recordLastSearch(activity, SearchParameters(), "SUV")
        SplashPlusManager.checkAndShowPopup(activity)
        idleUntil { content.childCount > 0 }
        assertEquals(MobileAds.PLACEHOLDER_COLOR, (content.getChildAt(0).background as ColorDrawable).color)
        assertEquals(1, sent.count { it is AnalyticsEvent.SplashAdScreenShown })
        AnalyticsCore.setProviders(emptySet())
    }
}
