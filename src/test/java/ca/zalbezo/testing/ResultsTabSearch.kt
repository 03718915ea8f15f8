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

/** The started app's main tabs once the results tab's default search, changed by [change], has run. */
private fun searchedTabs(change: SearchParameters.() -> Unit): MainTabsActivity {
    val app = RuntimeEnvironment.getApplication() as TraderApplication
    markClientSettingsFresh(app)
    app.init()
    val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    val search = SearchParameters.getDefaultSrpSearch(tabs).apply(change)
    (tabs.supportFragmentManager.fragments.first { it is MainTabInterface } as MainTabInterface).doSearch(search, SearchParameterKeys.SortSearchKey.RecommendedAsc)
    return tabs
}

/**
 * Runs the default results search, changed by [change], in the results tab of the started app against the backend
 * replacement; the foreign ids of its results once [count] have come (null if they never do).
 */
fun searchInResultsTab(count: Int, change: SearchParameters.() -> Unit): List<String>? {
    val server = BackendServer.start(BackendServer.DEFAULT_PORT)
    try {
        searchedTabs(change)
        val app = RuntimeEnvironment.getApplication() as TraderApplication
        return settle { app.masterSearchController.organicList.map { it.foreignId }.takeIf { it.size == count } }
    } finally {
        server.shutdown()
    }
}

/** The details pager that the one result of the results tab's search for [keywords] opens when tapped, in the started
 *  app against the running backend replacement. */
fun openOnlyResult(keywords: String): AdDetailSwipeableActivity {
    val tabs = searchedTabs { this.keywords = keywords }
    val app = RuntimeEnvironment.getApplication() as TraderApplication
    settle { app.masterSearchController.organicList.takeIf { it.size == 1 } }!!
    settle { findVisible(tabs.window.decorView, R.id.search_result_item_container) }!!.performClick()
    return Robolectric.buildActivity(AdDetailSwipeableActivity::class.java, settle { shadowOf(tabs).nextStartedActivity }!!).setup().get()
}
