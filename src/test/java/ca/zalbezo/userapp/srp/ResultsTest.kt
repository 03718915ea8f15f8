package ca.zalbezo.userapp.srp

import ca.zalbezo.testing.webDialogUrl
import ca.zalbezo.testing.findVisible
import ca.zalbezo.testing.initAsTheLauncherDoes
import ca.zalbezo.testing.openDetailsPage
import ca.zalbezo.testing.resultsTab
import ca.zalbezo.userapp.vdp.fragment.PriceGraphExplanationBottomSheet
import ca.zalbezo.testing.fragments
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.shown
import ca.zalbezo.userapp.vdp.fragment.VDPTransparencyFragment
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import ca.zalbezo.models.search.SearchLocation
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.ui.phone.AdMapActivity
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.legacy.ui.phone.SplashActivity
import ca.zalbezo.userapp.legacy.ui.phone.vdp.AdDetailSwipeableActivity
import ca.zalbezo.userapp.legacy.util.AdLocationHelper
import ca.zalbezo.userapp.legacy.util.FetchVehicleTask
import ca.zalbezo.userapp.legacy.ui.phone.vdp.VDPTransparencyActivity
import ca.zalbezo.userapp.legacy.ui.phone.vdp.VDPOwnerReviewListActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import ca.zalbezo.testing.visibleTexts
import ca.zalbezo.testing.clickCompose
import ca.zalbezo.testing.composeNodes
import ca.zalbezo.testing.composeText
import ca.zalbezo.testing.views
import android.widget.EditText
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.userapp.model.sso.SavedSearches
import ca.zalbezo.userapp.notifications.NotificationSubscriptionDialog
import kotlinx.coroutines.runBlocking
import ca.zalbezo.userapp.modules.vehicledetailspager.VehicleDetailsPagerSearchController
import android.graphics.drawable.ColorDrawable
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdView
import org.robolectric.annotation.Config

/** The results list and the legacy vehicle pages, reached as the app reaches them. */
@RunWith(RobolectricTestRunner::class)
class ResultsTest {
    private lateinit var server: MockWebServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = BackendServer.start(BackendServer.DEFAULT_PORT)
        initAsTheLauncherDoes() // before the screens open
    }

    @After
    fun tearDown() = server.shutdown()

    private fun shows(activity: Activity, text: String) =
        settle { visibleTexts(activity.window.decorView).takeIf { t -> t.any { it.contains(text) } } } ?: visibleTexts(activity.window.decorView)

    /** A result tapped in the results tab opens the pager on it; swiping shows the next result. */
    @Test
    fun resultOpensThePagerAndSwipes() {
        val tabs = resultsTab()
        settle { findVisible(tabs.window.decorView, R.id.search_result_item_container) }!!.performClick()
        val intent = settle { shadowOf(tabs).nextStartedActivity }!!
        assertEquals(AdDetailSwipeableActivity::class.java.name, intent.component?.className)
        val pager = Robolectric.buildActivity(AdDetailSwipeableActivity::class.java, intent).setup().get()
        val first = shows(pager, "2021 Toyota Corolla LE")
        assertTrue(first.toString(), "2021 Toyota Corolla LE" in first && first.none { it.contains("Civic") })
        // The page after the current one is made ahead: a swipe to the second result brings in the third.
        pager.findViewById<ViewPager>(R.id.pager)!!.currentItem = 1
        assertTrue(shows(pager, "2026 Honda Civic").contains("2026 Honda Civic Sport"))
    }

    /** Sort from the toolbar, after scrolling past a banner row (which loads no ad on this small screen), re-runs the search
     *  in that order; the header tells the count and the sort. */
    @Test
    fun sortReordersTheResults() {
        val tabs = resultsTab()
        shows(tabs, "2021 Toyota Corolla")
        val list = settle { findVisible(tabs.window.decorView, R.id.search_result_list) as? RecyclerView }!!
        val banner = settle { list.adapter?.let { a -> (0 until a.itemCount).firstOrNull { a.getItemViewType(it) == SrpViewType.SRP_LARGE_BANNER_AD.ordinal } } }!!
        list.scrollToPosition(banner)
        settle { list.findViewHolderForAdapterPosition(banner) }!!
        val toolbar = settle { findVisible(tabs.window.decorView, R.id.toolbar) as? Toolbar }!!
        toolbar.menu.performIdentifierAction(R.id.menu_search_sort, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1) // Price: low to high
        val shown = settle { list.scrollToPosition(0); visibleTexts(tabs.window.decorView).takeIf { t -> t.indexOfFirst { it.contains("Mazda CX-5") }.let { m -> m >= 0 && t.take(m).none { it.contains("Toyota") } } } }
        assertTrue(visibleTexts(tabs.window.decorView).toString(), shown != null && shown.any { it.startsWith("21 results") && it.endsWith("Sort by price: low to high") })
    }

    /** The row of the first result whose texts hold [title], once scrolling down the results brings it. */
    private fun row(tabs: Activity, title: String): View? {
        var at = 0
        return settle {
            views(tabs.window.decorView).firstOrNull { it.id == R.id.search_result_item_container && visibleTexts(it).any { t -> title in t } }
                ?: null.also { (findVisible(tabs.window.decorView, R.id.search_result_list) as? RecyclerView)?.let { it.scrollToPosition(minOf(++at, it.adapter!!.itemCount - 1)) } }
        }
    }

    /** A vehicle with a contactless service (on in the datafile), the Civic's home delivery, shows the badge on its row;
     *  the 2021 Corolla, which has none, does not. */
    @Test
    fun aContactlessVehiclesRowShowsTheBadge() {
        val tabs = resultsTab()
        val contactless = app.getString(ca.zalbezo.utils.android.R.string.contactless_services)
        assertTrue(visibleTexts(row(tabs, "2021 Toyota Corolla LE")!!).none { it == contactless })
        assertTrue(visibleTexts(row(tabs, "2026 Honda Civic Sport")!!).contains(contactless))
    }

    /** Virtual packages (on in the datafile): the vehicles of an online-only dealer (Lakeshore Motors, DealerType 1) say so
     *  on their row where the others tell where they are. */
    @Test
    fun anOnlineOnlyDealersVehicleSaysSoOnItsRow() {
        val tabs = resultsTab()
        val onlineOnly = app.getString(R.string.online_only)
        assertTrue(visibleTexts(row(tabs, "2021 Toyota Corolla LE")!!).any { it.endsWith("\n" + onlineOnly) })
        assertTrue(visibleTexts(row(tabs, "2026 Honda Civic Sport")!!).none { onlineOnly in it })
    }

    /** Recurrent listings (on in the datafile: a slot of one top ad after the 19th result, then every 19; top ads on in
     *  the client settings): the top-ad search brings Lakeshore Motors' vehicles, its top ads, the first of which fills
     *  the slot after the 19th result, between the slot's header and divider. */
    @Test
    fun theTopAdsFillTheirSlot() {
        val tabs = resultsTab()
        shows(tabs, "2021 Toyota Corolla")
        val list = settle { findVisible(tabs.window.decorView, R.id.search_result_list) as? RecyclerView }!!
        val kinds = settle { list.adapter?.let { a -> (0 until a.itemCount).map { SrpViewType.values()[a.getItemViewType(it)] } }?.takeIf { SrpViewType.PROMOTED_DIVIDER_HEADER in it } }!!
        val slot = kinds.indexOf(SrpViewType.PROMOTED_DIVIDER_HEADER)
        assertEquals(kinds.toString(), 19, kinds.take(slot).count { it == SrpViewType.REGULAR_AD })
        assertEquals(listOf(SrpViewType.REGULAR_AD, SrpViewType.PROMOTED_DIVIDER_BAR), kinds.subList(slot + 1, slot + 3))
        list.scrollToPosition(slot + 1)
        val topAd = settle { list.findViewHolderForAdapterPosition(slot + 1)?.itemView?.let { visibleTexts(it) } }!!
        assertTrue(topAd.toString(), topAd.any { "2021 Toyota Corolla LE" in it })
    }

    /** The top-ads search that fills the slot broadcasts its ads without a network error. */
    @Test
    fun theTopAdsArriveWithoutANetworkError() {
        val got = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { got += intent }
        }, IntentFilter("IntentGetTopAds"))
        resultsTab()
        val topAds = settle { got.firstOrNull { it.getIntExtra("PaginateTotalItemsCount", -1) > 0 } }!!
        assertFalse(topAds.getBooleanExtra("PaginateNetworkError", true))
    }

    /** "Distance: nearest" orders the results by the km from the search's place, which each row tells. */
    @Test
    fun distanceSortPutsTheNearestFirst() {
        val tabs = resultsTab { location = SearchLocation().apply { place = "Oakville, ON" }; distance = 1000 }
        shows(tabs, "2021 Toyota Corolla")
        settle { findVisible(tabs.window.decorView, R.id.toolbar) as? Toolbar }!!.menu.performIdentifierAction(R.id.menu_search_sort, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 3) // Distance: nearest
        // The private CX-5 in Mississauga (13.9 km), the Toronto dealer's Corollas (31.3 km), then the Montreal dealer's (535 km).
        val nearest = listOf("901005", "901001", "901002", "901003", "901004") + (6..20).map { "9010%02d".format(it) }
        val order = settle { (app as TraderApplication).masterSearchController.organicList.map { it.foreignId }.takeIf { it == nearest } }
        assertEquals(nearest, order)
        val shown = shows(tabs, "\n13.9 km away")
        assertTrue(shown.toString(), shown.any { it.endsWith("\n13.9 km away") })
    }

    /** The list at its end, as scrolling down brings it; the texts then shown. */
    private fun scrolledToEnd(tabs: Activity, until: (List<String>) -> Boolean): List<String>? {
        val list = settle { findVisible(tabs.window.decorView, R.id.search_result_list) as? RecyclerView }!!
        return settle { list.scrollToPosition(list.adapter!!.itemCount - 1); visibleTexts(list).takeIf(until) }
    }

    /** Results come a page (20) at a time: scrolling to the end of the first brings the next one's vehicle. */
    @Test
    fun scrollingLoadsTheNextPage() {
        val tabs = resultsTab()
        shows(tabs, "2021 Toyota Corolla")
        assertEquals(20, (app as TraderApplication).masterSearchController.organicList.size)
        assertTrue(scrolledToEnd(tabs) { t -> t.any { "2019 Ford F-150 Platinum" in it } } != null)
    }

    /** A page that fails to load shows the error with Retry, which loads it. */
    @Test
    fun aFailedPageShowsTheErrorAndRetryLoadsIt() {
        val tabs = resultsTab()
        shows(tabs, "2021 Toyota Corolla")
        server.shutdown()
        assertTrue(scrolledToEnd(tabs) { app.getString(ca.zalbezo.utils.android.R.string.error) in it } != null)
        server = BackendServer.start(BackendServer.DEFAULT_PORT)
        findVisible(tabs.window.decorView, R.id.button_retry)!!.performClick()
        assertTrue(scrolledToEnd(tabs) { t -> t.any { "2019 Ford F-150 Platinum" in it } } != null)
    }

    /** A search that nothing meets says so. */
    @Test
    fun noResultsShowsTheEmptyState() {
        val tabs = resultsTab { keywords = "lada" }
        val dialog = settle { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertTrue(dialog != null && visibleTexts(dialog.window!!.decorView).any { it == app.getString(R.string.error_no_matching_vehicles_found) })
    }

    /** A site link to a search opens the results tab on that search. */
    @Test
    fun searchLinkOpensResults() {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vehiclemarket.example/cars/ford/")).setClassName(app, SplashActivity::class.java.name)
        ShadowChoreographer.setPaused(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, view).setup().get()
        val intent = settle { shadowOf(splash).nextStartedActivity }!!
        ShadowChoreographer.setPaused(false)
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java, intent).setup().get()
        val shown = shows(tabs, "F-150")
        assertTrue(shown.toString(), shown.any { it.contains("F-150") } && shown.none { it.contains("Corolla") })
    }

    private fun transparencyPage(foreignId: String = "901003"): VDPTransparencyActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        FetchVehicleTask().execute(caller, foreignId, "1", AdLocationHelper.AdLocation.NOT_SPECIFIED)
        val intent = settle { shadowOf(caller).nextStartedActivity }!!
        assertEquals(VDPTransparencyActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(VDPTransparencyActivity::class.java, intent).setup().get()
    }

    private fun VDPTransparencyActivity.details() = supportFragmentManager.fragments.filterIsInstance<VDPTransparencyFragment>().single()

    /** Find-ad-by-id's fetch (the legacy ad detail) opens the vehicle's transparency page. */
    @Test
    fun fetchedAdOpensTheTransparencyPage() {
        val shown = shows(transparencyPage(), "Civic")
        assertTrue(shown.toString(), shown.any { it.contains("2026 Honda Civic") })
    }

    /** The transparency page's owner review summary (of the ad's year, make and model) opens the owner reviews. */
    @Test
    fun reviewSummaryOpensTheOwnerReviews() {
        val page = transparencyPage("901001")
        page.details().shown(R.id.owner_review_summary)!!.performClick()
        val intent = settle { shadowOf(page).nextStartedActivity }!!
        assertEquals(VDPOwnerReviewListActivity::class.java.name, intent.component?.className)
    }

    /** The details' price analysis explains its rating: the price graph's link opens the sheet with the graph of the
     *  vehicle's price and the legend of the ratings; its close button closes it. */
    @Test
    fun thePriceAnalysisLinkOpensItsExplanation() {
        val page = openDetailsPage("Civic")
        page.shown(R.id.vdp_price_analysis_cta)!!.performClick()
        val sheet = settle { fragments(page.requireActivity().supportFragmentManager).filterIsInstance<PriceGraphExplanationBottomSheet>().firstOrNull()?.view }!!
        val shown = visibleTexts(sheet)
        assertTrue(shown.toString(), shown.containsAll(listOf("$31,250", app.getString(R.string.vdp_price_graph_legend_great_price), app.getString(R.string.vdp_price_graph_legend_above_average_price))))
        sheet.findViewById<View>(R.id.closeImageButton)!!.performClick()
        assertTrue(settle { fragments(page.requireActivity().supportFragmentManager).none { it is PriceGraphExplanationBottomSheet }.takeIf { it } } == true)
    }

    /** The dealer's address on the transparency page opens the ad's map page with that dealer. */
    @Test
    fun dealerAddressOpensTheMap() {
        val page = transparencyPage()
        page.details().shown(R.id.vdp_cta_dealer_address)!!.performClick()
        val intent = settle { shadowOf(page).nextStartedActivity }!!
        val map = Robolectric.buildActivity(AdMapActivity::class.java, intent).setup().get()
        val shown = shows(map, "Riverside Auto")
        assertTrue(shown.toString(), shown.any { it.contains("Riverside Auto") && it.contains("8 Rue Riverain, Montreal, QC") })
    }


    /** Save search from the results (signed out): the e-mail dialog's Subscribe saves it to the device's profile, which my garage reads back. */
    @Test
    fun saveSearchFromTheResultsSavesItToTheProfile() {
        val tabs = resultsTab()
        shows(tabs, "2021 Toyota Corolla")
        clickCompose(tabs.window.decorView, app.getString(R.string.srp_save_search_cta_title))
        val dialog = settle { fragments(tabs.supportFragmentManager).filterIsInstance<NotificationSubscriptionDialog>().firstOrNull()?.view }!!
        dialog.findViewById<EditText>(R.id.mre_subscription_dialog_email_edittext)!!.setText("sam@mail.example")
        dialog.findViewById<View>(R.id.mre_subscription_dialog_subscribe)!!.performClick()
        System.gc() // a collection while the token request is out must not lose the save
        val saved = settle { SavedSearches.getSavedSearchesFromDB().firstOrNull() }
        @Suppress("UNCHECKED_CAST")
        val endpoint = (MarketplaceApi.instance.endpoints[MobileProfileV2Endpoint::class.java] as Lazy<MobileProfileV2Endpoint>).value
        val remote = runBlocking { endpoint.fetchSavedSearches() }.getOrThrow()
        assertTrue("$saved $remote", saved != null && remote.map { it.title } == listOf(saved.title))
        assertTrue(settle { composeNodes(tabs.window.decorView).any { composeText(it) == app.getString(R.string.srp_saved_search_cta_title) }.takeIf { it } } == true)
    }

    /** The compose pager (behind its flag) pages through the results: past the loaded ones a progress page, until its fetch loads the next page. */
    @Test
    fun theComposePagerLoadsTheNextResultsPage() {
        val tabs = resultsTab()
        shows(tabs, "2021 Toyota Corolla")
        var size = 0
        val pager = VehicleDetailsPagerSearchController { size = it }
        pager.onCreate(tabs)
        assertEquals(22, size) // 20 results, the slot of one top ad after the 19th, and the progress page
        assertEquals("Civic", pager.provideChild(2)!!.model) // the third result
        assertEquals(null, pager.provideChild(21))
        pager.fetchNextPage()
        assertEquals("F-150", settle { pager.provideChild(21)?.model })
    }

    /**
     * The results carry the remote config's ad rows (SRPAdMobConfig's default: large banners at results 6 and 14 of
     * page one), and a banner slot loads a placeholder 300x250 ad. Banners show only on displays larger than QVGA.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun largeBannerRowsSitAtTheirResultPositionsAndLoadAPlaceholderAd() {
        val tabs = resultsTab()
        shows(tabs, "2021 Toyota Corolla")
        val list = settle { findVisible(tabs.window.decorView, R.id.search_result_list) as? RecyclerView }!!
        // The rows in list order, by kind; the vehicles and the banners among them.
        val kinds = settle { list.adapter?.let { a -> (0 until a.itemCount).map { SrpViewType.values()[a.getItemViewType(it)] } }?.takeIf { SrpViewType.SRP_LARGE_BANNER_AD in it } }!!
        val rows = kinds.filter { it == SrpViewType.REGULAR_AD || it == SrpViewType.SRP_LARGE_BANNER_AD }
        assertEquals(kinds.toString(), listOf(6, 15), rows.indices.filter { rows[it] == SrpViewType.SRP_LARGE_BANNER_AD }.take(2))
        val banner = kinds.lastIndexOf(SrpViewType.SRP_LARGE_BANNER_AD)
        list.scrollToPosition(banner)
        val ad = settle { list.findViewHolderForAdapterPosition(banner)?.let { views(it.itemView) }?.filterIsInstance<AdManagerAdView>()?.firstOrNull { it.childCount > 0 } }!!
        assertEquals("300x250", ad.adSizes.single().toString())
        assertEquals(MobileAds.PLACEHOLDER_COLOR, (ad.getChildAt(0).background as ColorDrawable).color)
        // The ad auction (Prebid, on in the datafile) put the backend's winning bid on the banner's request.
        assertEquals(listOf("appnexus"), ad.lastRequest!!.customTargeting.getStringArrayList("hb_bidder"))
    }

    /** A private seller's vehicle, opened from the results, offers financing (on in the datafile): its page opens on this machine's host. */
    @Test
    fun aPrivateSellersVehicleOffersFinancing() {
        val details = openDetailsPage("mazda")
        details.shown(ca.zalbezo.private_sell_listing.R.id.vdp_inovatec_widget_cta)!!.performClick()
        val url = webDialogUrl(details.requireActivity().supportFragmentManager)
        assertTrue(url, url.startsWith("http://127.0.0.1:8989/inovatec/") && "make=Mazda" in url && "model=CX-5" in url)
    }
}
