package ca.zalbezo.testing

import android.os.Looper
import ca.zalbezo.models.search.SearchParameterKeys
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.modules.maintabs.MainTabInterface
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the default results search, changed by [change], in the results tab of the started app against the backend
 * replacement; the foreign ids of its results once [count] have come (null if they never do).
 */
fun searchInResultsTab(count: Int, change: SearchParameters.() -> Unit): List<String>? {
    val server = BackendServer.start(BackendServer.DEFAULT_PORT)
    try {
        val app = RuntimeEnvironment.getApplication() as TraderApplication
        markClientSettingsFresh(app)
        app.init()
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val search = SearchParameters.getDefaultSrpSearch(tabs).apply(change)
        (tabs.supportFragmentManager.fragments.first { it is MainTabInterface } as MainTabInterface).doSearch(search, SearchParameterKeys.SortSearchKey.RecommendedAsc)
        return settle { app.masterSearchController.organicList.map { it.foreignId }.takeIf { it.size == count } }
    } finally {
        server.shutdown()
    }
}
