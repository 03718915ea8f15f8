package ca.zalbezo.editorial_reviews

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import ca.zalbezo.editorial_reviews.ui.EditorialReviewsFragment
import ca.zalbezo.editorial_reviews.ui.EditorialReviewsViewModel
import ca.zalbezo.ui.web_view.TraderWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rCA")
class EditorialReviewsFragmentTest {
    private fun page(tab: String) = "https://appassets.androidplatform.net/assets/editorial/$tab.html"

    @Test
    fun anArticleOpenedFromALinkShowsAndBackReturnsToItsTabThenTabsLoadTheirPages() {
        val article = "https://www.vehiclemarket.example/editorial/family-suv-comparison"
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = EditorialReviewsFragment.newInstance(Bundle(), article)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val web = shadowOf(fragment.requireView().findViewById<TraderWebView>(R.id.webView_editorial)!!)
        assertEquals(article, web.lastLoadedUrl)
        assertEquals("android", web.lastAdditionalHttpHeaders["device-info"])

        // The page starts as the web view reports it; back then leads to the tab's own page.
        web.webViewClient.onPageStarted(fragment.requireView().findViewById(R.id.webView_editorial), article, null)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page("home"), web.lastLoadedUrl)

        val viewModel = ViewModelProvider(activity, EditorialReviewsViewModel.factory(activity.application))[EditorialReviewsViewModel::class.java]
        viewModel.userSelectionChanged(viewModel.config.tabs.keys.first { it.type == "reviews" })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page("reviews"), web.lastLoadedUrl)
    }
}
