package ca.zalbezo.userapp.modules.my_garage

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ca.zalbezo.common.domain.services.user_account.UserSession
import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingUiState
import ca.zalbezo.my_garage.manage_listings.presentation.view_models.ManageListingsUiEvent
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.findVisible
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.visibleTexts
import ca.zalbezo.my_garage.saved_searches.presentation.states.SavedSearchState
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.ui.fragment.PlaceAdWebViewFragment
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.legacy.ui.phone.PlaceAdWebViewActivity
import ca.zalbezo.userapp.modules.build_config.Config
import ca.zalbezo.userapp.modules.maintabs.TabType
import ca.zalbezo.userapp.srp.fragment.SrpFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The my garage tab's manage-listings page, signed in as seller@example.com (backend/forms.json's sellListings):
 * the routes of its edit and create actions, as MyGarageFragmentContent hands them to the fragment's event processor,
 * open the sell web view; the saved searches' run route shows the search's results, start shopping opens the results tab. Only the edit test fetches through the B2C sign-in, whose service B2CAuthenticationProvider
 * keeps for the whole process.
 */
@RunWith(RobolectricTestRunner::class)
class ManageListingsTabTest {
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)

    @After
    fun stop() = server.shutdown()

    private fun openGarage(): Pair<MainTabsActivity, MyGarageFragment> {
        userAccountStore.storeSession(UserSession("token", null, "profile-1", null, "seller@example.com", null, null, null, null))
        ShadowChoreographer.setPaused(true) // frames only as the clock moves: an endless animation never lets the looper go idle
        markClientSettingsFresh(RuntimeEnvironment.getApplication())
        (RuntimeEnvironment.getApplication() as TraderApplication).init() // as the launcher does: the results tab's search needs it
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppHelper.startMainActivityForMyGarage(caller)
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // Frame by frame, as vsync paces it, until the pager's scroll to the garage tab has settled: one long idle
        // leaves it short of the tab for good, and the results tab would then never be resumed when it is selected.
        val pager = tabs.findViewById<ViewPager2>(R.id.view_pager)!!
        for (frame in 1..600) if (pager.scrollState != ViewPager2.SCROLL_STATE_IDLE) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        return tabs to tabFragments(tabs).filterIsInstance<MyGarageFragment>().single()
    }

    private fun tabFragments(tabs: MainTabsActivity): List<Fragment> =
        tabs.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

    private fun WebView.loadedUrl() = shadowOf(this).lastLoadedUrl

    @Test
    fun editingAListingOpensTheSellWebViewOnItsEditPage() {
        val (tabs, garage) = openGarage()
        garage.manageListingsViewModel.onUiEvent(ManageListingsUiEvent.Refresh.Click)
        val civic = settle {
            garage.manageListingsViewModel.uiStateFlow.value.listingsWithHeaders.filterIsInstance<ManageListingUiState>().firstOrNull()
        }!!
        assertEquals("2018 Honda Civic LX", civic.title)

        // The route the listing's edit action gives (ManageListingsTest), as MyGarageFragmentContent hands it on.
        garage.myGarageEventProcessor.navigateToPrivateSellEditRenew(Route.SellEditRenew(civic.listingGuid))
        val edit = settle { shadowOf(tabs).nextStartedActivity }!!
        assertEquals(PlaceAdWebViewActivity::class.java.name, edit.component!!.className)
        val page = Robolectric.buildActivity(PlaceAdWebViewActivity::class.java, edit).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = page.window.decorView.findViewById<WebView>(ca.zalbezo.ui.R.id.webview)!!
        assertEquals("${Config.WebViews.editAdUrl}?adguid=a1b2c3d4-0001", web.loadedUrl())
    }

    @Test
    fun creatingAListingOpensTheSellTabOnTheCreatePage() {
        val (tabs, garage) = openGarage()
        // Route.SellCreate, the empty list's create action, as MyGarageFragmentContent hands it on.
        garage.myGarageEventProcessor.navigateToPrivateSell()
        val pager = tabs.findViewById<ViewPager2>(R.id.view_pager)!!
        settle { pager.currentItem.takeIf { it == TabType.Sell.displayPosition } }
        assertEquals(TabType.Sell.displayPosition, pager.currentItem)
        val sell = tabFragments(tabs).filterIsInstance<PlaceAdWebViewFragment>().single()
        assertEquals(Config.WebViews.createAdUrl, sell.requireView().findViewById<WebView>(ca.zalbezo.ui.R.id.webview)!!.loadedUrl())
    }

    /**
     * Route.SearchFromSavedSearches, a tap on profile-1's saved search (backend/garage.json: Mazda CX-5), runs it in the
     * results tab: the backend's results are the one CX-5 of backend/data.json.
     */
    @Test
    fun runningASavedSearchShowsItsVehiclesInTheResultsTab() {
        val (tabs, garage) = openGarage()
        garage.savedSearchesViewModel.onRefreshClick(isFromUserInput = false)
        val saved = settle { garage.savedSearchesViewModel.uiStateFlow.value.savedSearches.filterIsInstance<SavedSearchState>().firstOrNull() }!!
        garage.myGarageEventProcessor.navigateToSavedSearch(Route.SearchFromSavedSearches(saved.savedSearchModel))
        val pager = tabs.findViewById<ViewPager2>(R.id.view_pager)!!
        assertEquals(TabType.Srp.displayPosition, settle { pager.currentItem.takeIf { it == TabType.Srp.displayPosition } })
        val srp = tabFragments(tabs).filterIsInstance<SrpFragment>().single()
        val list = settle { findVisible(srp.requireView(), R.id.search_result_list) as? RecyclerView }!!
        val titles = settle {
            (0 until list.childCount).mapNotNull { (findVisible(list.getChildAt(it), R.id.title) as? TextView)?.text?.toString() }.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("2016 Mazda CX-5 GS"), titles)
        assertTrue(visibleTexts(srp.requireView()).toString(), visibleTexts(srp.requireView()).any { it.startsWith("1 results") })
    }

    /** Route.Search, the empty saved lists' Start shopping, opens the results tab. */
    @Test
    fun startShoppingOpensTheSearchTab() {
        val (tabs, garage) = openGarage()
        garage.myGarageEventProcessor.navigateToSearch()
        val pager = tabs.findViewById<ViewPager2>(R.id.view_pager)!!
        assertEquals(TabType.Srp.displayPosition, settle { pager.currentItem.takeIf { it == TabType.Srp.displayPosition } })
    }
}
