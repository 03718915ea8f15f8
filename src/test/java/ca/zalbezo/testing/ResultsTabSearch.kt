package ca.zalbezo.testing

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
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

/** The app started as the launcher starts it, its results tab running the default search changed by [change]. */
private fun resultsTab(change: SearchParameters.() -> Unit): MainTabsActivity {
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
        resultsTab(change)
        val app = RuntimeEnvironment.getApplication() as TraderApplication
        return settle { app.masterSearchController.organicList.map { it.foreignId }.takeIf { it.size == count } }
    } finally {
        server.shutdown()
    }
}

/** The details pages that tapping the first result of the results tab's search, changed by [change], opens (the backend replacement running). */
fun detailsOfFirstResult(change: SearchParameters.() -> Unit): AdDetailSwipeableActivity {
    val tabs = resultsTab(change)
    settle { findVisible(tabs.window.decorView, R.id.search_result_item_container) }!!.performClick()
    return Robolectric.buildActivity(AdDetailSwipeableActivity::class.java, settle { shadowOf(tabs).nextStartedActivity }!!).setup().get()
}

/** The row with [id] on the details page, once scrolling down the page brings it. */
fun detailsRow(page: Activity, id: Int): View? {
    var at = 0
    return settle {
        findVisible(page.window.decorView, id) ?: null.also {
            (findVisible(page.window.decorView, R.id.recycler_view_vdp_list) as? RecyclerView)?.let { it.scrollToPosition(minOf(++at, it.adapter!!.itemCount - 1)) }
        }
    }
}
