/*
 * Runs searches in the results tab of the main tabs and opens the first result. runSearch hands
 * SearchParameters straight to the tab through MainTabInterface, without the search form, and
 * resultsTab starts the app first. searchInResultsTab also starts and stops the backend and reads
 * ids from the application's master search controller. openFirstResult clicks the first visible
 * result row and builds the details pager from the intent that click starts.
 */
package ca.zalbezo.testing

import android.os.Looper
import ca.zalbezo.models.search.SearchParameterKeys
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.legacy.ui.phone.vdp.AdDetailSwipeableActivity
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.modules.maintabs.MainTabInterface
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the default search, changed by [change], in the results tab of [tabs], as the search form hands it over. */
fun runSearch(tabs: MainTabsActivity, change: SearchParameters.() -> Unit = {}): MainTabsActivity {
    // Lets the tabs attach their fragments before one is looked up.
    shadowOf(Looper.getMainLooper()).idle()
    val search = SearchParameters.getDefaultSrpSearch(tabs).apply(change)
    (tabs.supportFragmentManager.fragments.first { it is MainTabInterface } as MainTabInterface).doSearch(search, SearchParameterKeys.SortSearchKey.RecommendedAsc)
    return tabs
}

/** The app started as the launcher starts it, its results tab running the default search changed by [change]. */
fun resultsTab(change: SearchParameters.() -> Unit = {}): MainTabsActivity = runSearch(launchMainTabs().get(), change)

/**
 * Runs the default results search, changed by [change], in the results tab of the started app against the backend
 * replacement; the foreign ids of its results once [count] have come (null if they never do).
 */
fun searchInResultsTab(count: Int, change: SearchParameters.() -> Unit): List<String>? {
    val server = BackendServer.start(BackendServer.DEFAULT_PORT)
    try {
        resultsTab(change)
        val app = RuntimeEnvironment.getApplication() as TraderApplication
        // Waits for exactly count results; a list that stays shorter or longer gives null after 10
        // s.
        return settle { app.masterSearchController.organicList.map { it.foreignId }.takeIf { it.size == count } }
    } finally {
        // Shut down even if the search throws, so the port is free for the next start.
        server.shutdown()
    }
}

/** The details pager that tapping the first result of [tabs]' results tab opens. */
fun openFirstResult(tabs: MainTabsActivity): AdDetailSwipeableActivity {
    settle { findVisible(tabs.window.decorView, R.id.search_result_item_container) }!!.performClick()
    // The intent the click started, once it appears, becomes the pager activity, built through
    // setup.
    return Robolectric.buildActivity(AdDetailSwipeableActivity::class.java, settle { shadowOf(tabs).nextStartedActivity }!!).setup().get()
}
