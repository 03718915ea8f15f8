/*
 * Tests EditorialReviewsFragment both in a bare activity and inside the main tabs activity: the
 * URL its web view loads first, where back leads after an article, how choosing a tab reloads the
 * web view, and sharing from an article's app bar. Loads are observed through the Robolectric
 * shadow's lastLoadedUrl, and page starts are reported by calling the web view client's
 * onPageStarted directly, as no real page loads under Robolectric. Every action that posts work is
 * followed by idling the main looper before asserting. Tests that need the backend start it on its
 * default port and shut it down in finally.
 */
package ca.zalbezo.editorial_reviews

import ca.zalbezo.testing.launchMainTabs
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import ca.zalbezo.editorial_reviews.ui.EditorialReviewsFragment
import ca.zalbezo.editorial_reviews.ui.EditorialReviewsViewModel
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.clickCompose
import ca.zalbezo.testing.composeNodes
import ca.zalbezo.testing.fragments
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.ui.web_view.TraderWebView
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.modules.maintabs.TabType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rCA")
class EditorialReviewsFragmentTest {
    /**
     * Tab pages are local assets under the app assets host, each named after its tab type.
     */
    private fun page(tab: String) = "https://appassets.androidplatform.net/assets/editorial/$tab.html"

    @Test
    fun anArticleOpenedFromALinkShowsAndBackReturnsToItsTabThenTabsLoadTheirPages() {
        val article = "https://www.vehiclemarket.example/editorial/family-suv-comparison"
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = EditorialReviewsFragment.newInstance(Bundle(), article)
        // commitNow attaches the fragment synchronously, so its view exists for the lookups that
        // follow.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val web = shadowOf(fragment.requireView().findViewById<TraderWebView>(R.id.webView_editorial)!!)
        assertEquals(article, web.lastLoadedUrl)
        // The first load also carries a device-info header whose value is "android".
        assertEquals("android", web.lastAdditionalHttpHeaders["device-info"])

        // The page starts as the web view reports it; back then leads to the tab's own page.
        web.webViewClient.onPageStarted(fragment.requireView().findViewById(R.id.webView_editorial), article, null)
        // Back goes through the activity's dispatcher, so whatever callback the fragment
        // registered there handles it.
        activity.onBackPressedDispatcher.onBackPressed()
        // Idling runs the posted work, so the new load has happened before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page("home"), web.lastLoadedUrl)

        // The test relies on this being the view model the fragment observes, since selecting a
        // tab on it is expected to change the fragment's web view.
        val viewModel = ViewModelProvider(activity, EditorialReviewsViewModel.factory(activity.application))[EditorialReviewsViewModel::class.java]
        // first throws NoSuchElementException if the configured tabs have no reviews entry.
        viewModel.userSelectionChanged(viewModel.config.tabs.keys.first { it.type == "reviews" })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page("reviews"), web.lastLoadedUrl)
    }

    /** An article opened in the main tabs' editorial tab (as a link or widget opens it) is shared from its app bar. */
    @Test
    fun anArticleInTheEditorialTabIsShared() {
        val article = "https://www.vehiclemarket.example/editorial/family-suv-comparison"
        // Started before the activity is built, so requests it makes while setting up have a
        // server to answer them.
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        val app = RuntimeEnvironment.getApplication()
        markClientSettingsFresh(app)
        try {
            // LoadTab picks the editorial tab and key_opening_url carries the article it is to
            // open.
            val intent = Intent().putExtra("LoadTab", TabType.Editorial.id).putExtra("key_opening_url", article)
            val activity = Robolectric.buildActivity(MainTabsActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // The editorial fragment sits as a child of one of the activity's fragments, so child
            // managers are searched one level down; single fails unless exactly one is found.
            val fragment = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<EditorialReviewsFragment>().single()
            val webView = fragment.requireView().findViewById<TraderWebView>(R.id.webView_editorial)!!
            shadowOf(webView).webViewClient.onPageStarted(webView, article, null)
            shadowOf(Looper.getMainLooper()).idle()

            // The app bar of an article: back, then share.
            val buttons = composeNodes(fragment.requireView()).filter { it.config.contains(SemanticsActions.OnClick) }
            // filter keeps the nodes in tree order, so index 1 is the second clickable node.
            buttons[1].config[SemanticsActions.OnClick].action!!.invoke()
            // The started activity is a chooser, whose EXTRA_INTENT holds the send intent that is
            // checked next.
            val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, shared.action)
            // The shared text is the editorial_share_body string formatted with the article's URL.
            assertEquals(activity.getString(ca.zalbezo.userapp.R.string.editorial_share_body, article), shared.getStringExtra(Intent.EXTRA_TEXT))
        } finally {
            server.shutdown()
        }
    }

    /** From the launcher, the editorial tab builds its tabs from the datafile's tab list (editorials v2); a tab loads its page. */
    @Test
    fun theEditorialTabsComeFromTheRemoteTabListAndLoadTheirPages() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val activity = launchMainTabs(Intent().putExtra("LoadTab", TabType.Editorial.id)).get()
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = fragments(activity.supportFragmentManager).filterIsInstance<EditorialReviewsFragment>().single()
            // Clicks the node labelled with the TV tab's title, a tab the remote list supplies.
            clickCompose(fragment.requireView(), "Zalbezo TV")
            shadowOf(Looper.getMainLooper()).idle()
            // The zalbezo_tv tab type maps to its asset page like any other tab.
            assertEquals(page("zalbezo_tv"), shadowOf(fragment.requireView().findViewById<TraderWebView>(R.id.webView_editorial)).lastLoadedUrl)
        } finally {
            server.shutdown()
        }
    }
}
