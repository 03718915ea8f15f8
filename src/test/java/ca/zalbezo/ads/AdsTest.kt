/*
 * Exercises the ad stack under Robolectric: request building with bid targeting, the controller's
 * success and failure paths, error labels and refresh eligibility. Three end-to-end flows also run
 * through the app's activities against a local backend server. The backend is always shut down in
 * finally, and the flows that replace RemoteConfigCore.remoteConfig reset it there too. Waits use
 * idleUntil, which gives up silently, so most of them are followed by a check of the same
 * condition.
 */
package ca.zalbezo.ads

import ca.zalbezo.testing.initAsTheLauncherDoes
import android.os.Bundle
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.IAnalyticsProvider
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.location.LocationRepository
import ca.zalbezo.models.search.SearchLocation
import ca.zalbezo.testing.clickCompose
import android.location.Geocoder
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
import android.view.View
import ca.zalbezo.models.search.SearchParameterKeys
import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.utils.locale.LocaleType
import ca.zalbezo.remote_config.RemoteConfigDefault
import ca.zalbezo.remote_config.provider.OptimizelyRemoteConfigProvider
import ca.zalbezo.remote_config.interfaces.RemoteConfig
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.util.DFPAdHelper
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.legacy.ui.phone.vdp.AdDetailSwipeableActivity
import ca.zalbezo.userapp.modules.maintabs.MainTabInterface
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Only size, screen and content URL vary. The results ad unit and the single experiment value
     * "exp|v1" are fixed, and the first test expects that value in the AdMob extras.
     */
    private fun config(size: AdSize, screen: AdScreen, contentUrl: String? = null) = AdRequestBuilderConfig(
        listOf(size), screen, listOf("exp|v1"), DFPAdHelper.BANNER_AD_UNIT_RESULT_EN, Bundle(), contentUrl, "user-1"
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
            // Every feature reads as enabled; only these two variables differ from their defaults.
            remoteConfigWith("PrebidEnabled" to true, "TimeoutDelay" to 4000)
            AdService.initialize(RuntimeEnvironment.getApplication(), false)
            var request: AdManagerAdRequest? = null
            // The content URL is 9 + 600 = 609 characters long. The request arrives later through
            // the callback, so it is captured in a local and awaited.
            AdRequestUtils.buildAdRequest(config(AdSize(300, 250), AdScreen.SearchResults, "http://x/" + "a".repeat(600))) { request = it }
            idleUntil { request != null }

            // request!! throws here if the wait timed out.
            val targeting = request!!.customTargeting
            // Two bidders answer for the English big box: the higher bid wins, priced in $0.10 buckets.
            assertEquals(listOf("appnexus"), targeting.getStringArrayList("hb_bidder"))
            assertEquals(listOf("1.30"), targeting.getStringArrayList("hb_pb"))
            // The built request shortens the 609-character URL to 512 characters.
            assertEquals(512, request!!.contentUrl.length)
            // The experiment list travels as the "variable" entry of the AdMob adapter's extras
            // bundle.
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
            // A fresh variable on each pass keeps the first pass's result from satisfying the
            // second wait.
            var request: AdManagerAdRequest? = null
            AdRequestUtils.buildAdRequest(config(AdSize(300, 50), AdScreen.SearchResults)) { request = it }
            idleUntil { request != null }
            // Empty custom targeting means no bid was attached.
            assertTrue(request!!.customTargeting.isEmpty)
        }
    }

    @Test
    fun controllerFillsItsSlotOrHidesItOnAFailedLoad() {
        // Every feature is on and every variable is false, 0 or empty.
        remoteConfigWith()
        ATLog.sIsDebugable = true
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The slot is the activity's content view, so the controller adds its ad view to an
        // attached parent.
        val slot = FrameLayout(activity).also { activity.setContentView(it) }
        var shown = 0
        // Both counters are shared with the second controller. hidden stays 0 through the first
        // load, so the final count of 1 belongs to the failing controller alone.
        var hidden = 0
        val controller = AdController.fromContext(activity, config(AdSize(320, 50), AdScreen.VehicleDetails))
        controller.setOnSuccess { shown++ }
        controller.setOnFailure { hidden++ }
        controller.setParent(slot)
        controller.refresh()
        // isAdLoadFinishedAtLeastOnce becomes true after a failed load as well, so the same wait
        // serves both cases.
        idleUntil { controller.isAdLoadFinishedAtLeastOnce }

        assertEquals(1, shown)
        // The controller's AdManagerAdView is the slot's first child.
        val adView = slot.getChildAt(0) as AdManagerAdView
        assertEquals(DFPAdHelper.BANNER_AD_UNIT_RESULT_EN, adView.adUnitId)
        assertEquals(1, adView.childCount) // the placeholder ad

        // This controller never gets a parent, so only its callbacks and flags are checked.
        val failing = AdController.fromContext(activity, config(AdSize(320, 50), AdScreen.Home))
        failing.setOnFailure { hidden++ }
        // This is set before refresh so that this load fails with no fill; tearDown clears it.
        MobileAds.failLoadsWith(AdRequest.ERROR_CODE_NO_FILL)
        failing.refresh()
        idleUntil { failing.isAdLoadFinishedAtLeastOnce }
        assertEquals(1, hidden)
        assertFalse(failing.isAdLoadedFinishedSuccessfully)
        // The load and the failure go to monitoring (New Relic, whose agent is not started here and says so).
        val logs = org.robolectric.shadows.ShadowLog.getLogs().map { it.msg }
        assertTrue("exception: Failed to record event: AdSuccess" in logs)
        assertTrue("exception: Failed to record exception: AdFailure" in logs)
    }

    @Test
    fun failedLoadsAreLabelledByTheirErrorCode() {
        // Message and domain are left empty because only the code decides the label.
        fun label(code: Int) = convertToLabel(AdError(code, "", ""))
        assertEquals("ERROR_CODE_NO_FILL", label(AdRequest.ERROR_CODE_NO_FILL))
        assertEquals("ERROR_CODE_NETWORK_ERROR", label(AdRequest.ERROR_CODE_NETWORK_ERROR))
        assertEquals("ERROR_CODE_MEDIATION_NO_FILL", label(AdRequest.ERROR_CODE_MEDIATION_NO_FILL))
        // An unnamed code gets the fallback label rather than an exception.
        assertEquals("ERROR_CODE_UNKNOWN", label(42))
    }

    @Test
    fun onlyAllowedScreensAndSizesRefresh() {
        // Validity depends on the size and screen together: 300x250 is accepted on SearchFilters
        // but refused on Home.
        fun valid(size: AdSize, screen: AdScreen) = AdRefreshConfig.isConfigValid(config(size, screen))
        assertTrue(valid(AdSize(320, 50), AdScreen.VehicleDetails))
        assertTrue(valid(AdSize(300, 250), AdScreen.SearchFilters))
        assertFalse(valid(AdSize(300, 250), AdScreen.Home))
        assertFalse(valid(AdSize(300, 50), AdScreen.SearchResults))
    }

    /**
     * From the launcher, with a place, the home's search (which the results keep as the last search) brings the splash-plus
     * interstitial over the screen: the ad stand-in's placeholder, its show sent to analytics. A tap closes it, and the
     * home's screen views, held back while it showed, are tracked again.
     */
    @Test
    fun aHomeSearchWithAPlaceBringsTheInterstitialWhichATapCloses() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        val app = initAsTheLauncherDoes()
        // Saved so that finally can put it back after the English-locale RemoteConfigDefault takes
        // over.
        val config = RemoteConfigCore.remoteConfig
        RemoteConfigCore.remoteConfig = RemoteConfigDefault(OptimizelyRemoteConfigProvider()).apply { setup(RemoteConfig.SetupOptions(app, false) { LocaleType.En }) }
        val places = LocationRepository.getInstance(Geocoder(app))
        // Finally resets this to an empty SearchLocation.
        places.setLocation(SearchLocation().apply { place = "Montreal, QC" })
        val sent = mutableListOf<AnalyticsEvent>()
        // Records every event sent through AnalyticsCore, in order.
        AnalyticsCore.setProviders(setOf(object : IAnalyticsProvider { override fun sendEvent(event: AnalyticsEvent) { sent += event } }))
        try {
            val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val content = tabs.findViewById<ViewGroup>(android.R.id.content)!!
            // The interstitial is the content view's direct child painted in the placeholder
            // colour; this returns null once it is gone.
            fun cover() = (0 until content.childCount).map(content::getChildAt)
                .firstOrNull { (it.background as? ColorDrawable)?.color == MobileAds.PLACEHOLDER_COLOR }
            // Taps the search action by its localized text inside the search extension's compose
            // view.
            clickCompose(tabs.findViewById(R.id.search_extension_compose)!!, tabs.getString(ca.zalbezo.search_extension.R.string.search))
            idleUntil(10_000) { cover() != null }
            // Exactly one show event is expected, so a repeated report fails the test.
            assertEquals(1, sent.count { it is AnalyticsEvent.SplashAdScreenShown })

            // A click closes the cover, so it must be gone right after.
            cover()!!.performClick()
            assertNull(cover())
            // Cleared so that only events after the close count.
            sent.clear()
            tabs.findViewById<View>(R.id.navigation_home)!!.performClick()
            // The check is repeated after the wait because the wait can time out silently.
            idleUntil { sent.any { it is AnalyticsEvent.ViewHomeScreen } }
            assertTrue(sent.any { it is AnalyticsEvent.ViewHomeScreen })
        } finally {
            AnalyticsCore.setProviders(emptySet())
            RemoteConfigCore.remoteConfig = config
            places.setLocation(SearchLocation())
            server.shutdown()
        }
    }

    /**
     * Collects, depth first, every view of the given type: the receiver first, then each child's
     * subtree in child order.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        (if (type.isInstance(this)) listOf(type.cast(this)) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

    /**
     * A result's details (main tabs -> search -> a tapped result) show their banner; with a refresh rate from remote
     * config (10 s, the least the code takes) the shown banner is loaded again when its refresh comes due.
     * Banners show only on displays larger than QVGA: a phone's display here.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun shownBannerOnTheDetailsIsReloadedWhenItsRefreshComesDue() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        val app = initAsTheLauncherDoes()
        // The app's remote config (its datafile) with the ad refresh rate on at 10 s.
        val base = RemoteConfigDefault(OptimizelyRemoteConfigProvider()).apply { setup(RemoteConfig.SetupOptions(app, false) { LocaleType.En }) }
        // Calls whose first argument is not the refresh-rate feature go to base unchanged. Calls
        // that are get true for isFeatureEnabled and 10 000 for anything else.
        RemoteConfigCore.remoteConfig = Proxy.newProxyInstance(RemoteConfig::class.java.classLoader, arrayOf(RemoteConfig::class.java)) { _, m, args ->
            when {
                // args is null for parameterless methods, which must be invoked without a spread.
                args?.firstOrNull() != RemoteConfigFeature.AdRefreshRate -> if (args == null) m.invoke(base) else m.invoke(base, *args)
                m.name == "isFeatureEnabled" -> true
                else -> 10_000
            }
        } as RemoteConfig
        try {
            val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            (tabs.supportFragmentManager.fragments.first { it is MainTabInterface } as MainTabInterface)
                .doSearch(SearchParameters.getDefaultSrpSearch(tabs), SearchParameterKeys.SortSearchKey.RecommendedAsc)
            // Waits for any result row in the window, then taps the first in traversal order.
            idleUntil(10_000) { tabs.window.decorView.all(View::class.java).any { it.id == R.id.search_result_item_container } }
            tabs.window.decorView.all(View::class.java).first { it.id == R.id.search_result_item_container }.performClick()
            // Robolectric records started activities instead of launching them, so the intent from
            // the tap is taken from the shadow to build the details activity.
            val pager = Robolectric.buildActivity(AdDetailSwipeableActivity::class.java, shadowOf(tabs).nextStartedActivity).setup()
            // A banner counts as shown once it has made a request and holds a child.
            fun shown() = pager.get().window.decorView.all(AdManagerAdView::class.java).firstOrNull { it.lastRequest != null && it.childCount > 0 }
            idleUntil(10_000) { shown() != null }
            val banner = shown()!!
            val first = banner.lastRequest
            assertEquals("320x50", banner.adSizes[0].toString())
            // This wait is expected to time out: with a 10 s rate, no new request may appear
            // within 9 s. Requests are compared by identity.
            idleUntil(9_000) { banner.lastRequest !== first }
            assertTrue(banner.lastRequest === first) // not before it is due
            // Five more seconds bring the total to 14 s, past the 10 s due time.
            idleUntil(5_000) { banner.lastRequest !== first }
            assertTrue(banner.lastRequest !== first && banner.childCount == 1)
            pager.pause()
        } finally {
            // Leaves the unwrapped base config installed for later tests.
            RemoteConfigCore.remoteConfig = base
            server.shutdown()
        }
    }

    /** The home tab (main tabs' first tab) shows the promo widget of the backend's widget list: its banner slot loads a placeholder ad. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun homeTabsPromoBannerSlotLoadsAPlaceholderAd() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        val app = RuntimeEnvironment.getApplication()
        // This flow prepares the app with markClientSettingsFresh rather than
        // initAsTheLauncherDoes.
        markClientSettingsFresh(app)
        val config = RemoteConfigCore.remoteConfig
        RemoteConfigCore.remoteConfig = RemoteConfigDefault(OptimizelyRemoteConfigProvider()).apply { setup(RemoteConfig.SetupOptions(app, false) { LocaleType.En }) }
        try {
            val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
            fun banner(): AdManagerAdView? {
                // A RecyclerView only creates rows for its laid-out area. Laying each one out at
                // 1080 by 20000 px lets the rows further down, including the promo banner's, be
                // created.
                tabs.window.decorView.all(androidx.recyclerview.widget.RecyclerView::class.java).forEach {
                    it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
                    it.layout(0, 0, 1080, 20000)
                }
                return tabs.window.decorView.all(AdManagerAdView::class.java).firstOrNull { it.childCount > 0 }
            }
            idleUntil(10_000) { banner() != null }
            val banner = banner()!!
            // single() also proves that the slot asks for exactly one size.
            assertEquals("320x50", banner.adSizes.single().toString())
            // The child's ColorDrawable in the placeholder colour marks the placeholder ad.
            assertEquals(MobileAds.PLACEHOLDER_COLOR, (banner.getChildAt(0).background as ColorDrawable).color)
        } finally {
            RemoteConfigCore.remoteConfig = config
            server.shutdown()
        }
    }
}
