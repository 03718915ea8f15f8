/*
 * Covers the my garage tab's My listings page, and the navigation routes that the fragment's event
 * processor raises, while signed in against the local backend. openGarage pauses frame callbacks,
 * opens the tab, records the controller for stop and signs in. The tests then tap through the
 * listings page, or call the event processor directly and watch the main tabs' pager and child
 * fragments. Robolectric does not launch started activities, so the edit test takes the recorded
 * intent and builds PlaceAdWebViewActivity from it to read the URL its web view loaded.
 */
package ca.zalbezo.userapp.modules.my_garage

import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.close
import ca.zalbezo.testing.composeTexts
import ca.zalbezo.testing.findVisible
import ca.zalbezo.testing.openMyGarage
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.signInWithEmail
import ca.zalbezo.testing.tap
import ca.zalbezo.testing.visibleTexts
import ca.zalbezo.my_garage.saved_searches.presentation.states.SavedSearchState
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.ui.fragment.PlaceAdWebViewFragment
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.legacy.ui.phone.PlaceAdWebViewActivity
import ca.zalbezo.userapp.modules.build_config.Config
import ca.zalbezo.userapp.modules.maintabs.TabType
import ca.zalbezo.userapp.srp.fragment.SrpFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * The my garage tab's My listings page as the launcher opens the app, signed in through the account tab's email button
 * as jane.sample@mail.example, whose sell API listing backend/forms.json holds: the listing is shown, its Edit opens the
 * sell web view on its edit page and its Delete, once confirmed, removes it. The routes of the create action, the saved
 * searches' run and start shopping, as MyGarageFragmentContent hands them to the fragment's event processor, open the
 * sell tab, the search's results and the results tab.
 */
@RunWith(RobolectricTestRunner::class)
class ManageListingsTabTest {
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)
    private var tabs: ActivityController<MainTabsActivity>? = null

    @After
    fun stop() {
        tabs?.let(::close)
        server.shutdown()
    }

    private fun openGarage(): Pair<MainTabsActivity, MyGarageFragment> {
        ShadowChoreographer.setPaused(true) // frames only as the clock moves: an endless animation never lets the looper go idle
        val (tabs, garage) = openMyGarage()
        this.tabs = tabs
        signInWithEmail()
        return tabs.get() to garage
    }

    /**
     * Looks only one level down, in the child managers of the activity's top-level fragments;
     * fragments nested deeper are not found.
     */
    private fun tabFragments(tabs: MainTabsActivity): List<Fragment> =
        tabs.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

    /**
     * Robolectric's WebView shadow records the last URL it was asked to load; no page is fetched.
     */
    private fun WebView.loadedUrl() = shadowOf(this).lastLoadedUrl

    @Test
    fun myListingsShowsTheSellersListingWhoseEditOpensTheSellWebViewOnItsEditPage() {
        val tabs = openGarage().first
        tap("My listings")
        // settle polls until the backend's listing title shows, since the list loads
        // asynchronously.
        assertNotNull(settle { composeTexts().takeIf { "2017 Honda Civic LX" in it } })

        tap("Edit")
        // The main tabs have asked for a permission first.
        val edit = settle { generateSequence { shadowOf(tabs).nextStartedActivity }.firstOrNull { it.component?.className == PlaceAdWebViewActivity::class.java.name } }!!
        val page = Robolectric.buildActivity(PlaceAdWebViewActivity::class.java, edit).setup().get()
        // Lets the new activity's posted work run, so that its web view has been given a URL.
        shadowOf(Looper.getMainLooper()).idle()
        val web = page.window.decorView.findViewById<WebView>(ca.zalbezo.ui.R.id.webview)!!
        // The edit URL carries the backend listing's id as adguid.
        assertEquals("${Config.WebViews.editAdUrl}?adguid=sell-5001", web.loadedUrl())
    }

    @Test
    fun aConfirmedDeleteRemovesTheListing() {
        openGarage()
        tap("My listings")
        tap("Delete")
        tap("OK") // the confirmation dialog
        // The list is fetched again after the delete; the backend no longer has the listing.
        assertNotNull(settle { composeTexts().takeIf { "No ads yet" in it && "2017 Honda Civic LX" !in it } })
    }

    @Test
    fun creatingAListingOpensTheSellTabOnTheCreatePage() {
        val (tabs, garage) = openGarage()
        // Route.SellCreate, the empty list's create action, as MyGarageFragmentContent hands it on.
        garage.myGarageEventProcessor.navigateToPrivateSell()
        val pager = tabs.findViewById<ViewPager2>(R.id.view_pager)!!
        // settle waits for the tab switch, which happens through posted work; the assert then
        // reports the actual tab if the switch never came.
        settle { pager.currentItem.takeIf { it == TabType.Sell.displayPosition } }
        assertEquals(TabType.Sell.displayPosition, pager.currentItem)
        // single fails if the Sell tab fragment is missing or appears twice.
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
        // Triggers the saved-search load directly instead of through a tap.
        garage.savedSearchesViewModel.onRefreshClick(isFromUserInput = false)
        // Only SavedSearchState entries count, and the first one is the search that gets run.
        val saved = settle { garage.savedSearchesViewModel.uiStateFlow.value.savedSearches.filterIsInstance<SavedSearchState>().firstOrNull() }!!
        garage.myGarageEventProcessor.navigateToSavedSearch(Route.SearchFromSavedSearches(saved.savedSearchModel))
        val pager = tabs.findViewById<ViewPager2>(R.id.view_pager)!!
        assertEquals(TabType.Srp.displayPosition, settle { pager.currentItem.takeIf { it == TabType.Srp.displayPosition } })
        val srp = tabFragments(tabs).filterIsInstance<SrpFragment>().single()
        // settle retries until a visible view with that id exists and is a RecyclerView.
        val list = settle { findVisible(srp.requireView(), R.id.search_result_list) as? RecyclerView }!!
        // Reads the title of each row currently laid out; an empty result makes takeIf return
        // null, so settle keeps waiting.
        val titles = settle {
            (0 until list.childCount).mapNotNull { (findVisible(list.getChildAt(it), R.id.title) as? TextView)?.text?.toString() }.takeIf { it.isNotEmpty() }
        }
        // Exactly one row, matching the single vehicle the backend's search returns.
        assertEquals(listOf("2016 Mazda CX-5 GS"), titles)
        // The message lists the visible texts, to show what was on screen if the results count
        // line is missing.
        assertTrue(visibleTexts(srp.requireView()).toString(), visibleTexts(srp.requireView()).any { it.startsWith("1 results") })
    }

    /** Route.Search, the empty saved lists' Start shopping, opens the results tab. */
    @Test
    fun startShoppingOpensTheSearchTab() {
        val (tabs, garage) = openGarage()
        garage.myGarageEventProcessor.navigateToSearch()
        val pager = tabs.findViewById<ViewPager2>(R.id.view_pager)!!
        // Passes once the pager has moved to the results tab's position.
        assertEquals(TabType.Srp.displayPosition, settle { pager.currentItem.takeIf { it == TabType.Srp.displayPosition } })
    }
}
