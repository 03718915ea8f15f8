/*
 * Tests EditorialReviewsViewModel on its own: the tab list per locale, the page chosen for each
 * tab, how a choice carries over to a new instance, and how arbitrary URLs map to tabs. The locale
 * comes from each test's Robolectric qualifiers. The carry-over check relies on a second instance
 * built on the same application reading what the first stored.
 */
package ca.zalbezo.editorial_reviews

import ca.zalbezo.editorial_reviews.ui.EditorialReviewsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class EditorialReviewsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun url(tab: String) = "https://appassets.androidplatform.net/assets/editorial/$tab.html"

    @Test
    @Config(qualifiers = "en-rCA")
    fun choosingATabLoadsItsPageAndIsRememberedForTheNextVisit() {
        val viewModel = EditorialReviewsViewModel(app)
        val types = viewModel.config.tabs.keys.map { it.type }
        // Under en-CA the tabs come in exactly this order.
        assertEquals(listOf("home", "advice", "reviews", "news", "cool", "awards", "zalbezo_tv"), types)
        // Robolectric gives each test a fresh application, so nothing is remembered and the home
        // page is selected.
        assertEquals(url("home"), viewModel.selectedUrl.value)

        val news = viewModel.config.tabs.keys.first { it.type == "news" }
        viewModel.userSelectionChanged(news)
        assertEquals(url("news"), viewModel.selectedUrl.value)
        assertEquals(news, viewModel.selectedTab.value)

        // A new instance on the same application restores the stored tab through
        // loadLastSelectedContent, along with its URL.
        val next = EditorialReviewsViewModel(app)
        assertEquals(news, next.loadLastSelectedContent())
        assertEquals(url("news"), next.selectedUrl.value)
    }

    @Test
    @Config(qualifiers = "fr-rCA")
    fun frenchHasNoTvTab() {
        assertFalse(EditorialReviewsViewModel(app).config.tabs.keys.any { it.type == "zalbezo_tv" })
    }

    /**
     * Runs without a locale qualifier, so the default resources apply.
     */
    @Test
    fun anUrlMapsToItsTabOnlyOnTheTabsOwnPathElseToHome() {
        val viewModel = EditorialReviewsViewModel(app)
        // The query string is ignored when matching a tab page.
        assertEquals("awards", viewModel.getEditorialType(url("awards") + "?x=1").type)
        assertEquals("home", viewModel.getEditorialType("https://www.vehiclemarket.example/editorial/some-article").type)
        // An empty URL falls back to home, just as an unrecognised article URL does.
        assertEquals("home", viewModel.getEditorialType("").type)
        // isTopLevelUrls holds for a tab's own page but not for an article.
        assertTrue(viewModel.isTopLevelUrls(url("cool")))
        assertFalse(viewModel.isTopLevelUrls("https://www.vehiclemarket.example/editorial/some-article"))

        // An article opened from outside shows at once but selects no tab of its own.
        viewModel.updateCurrentUrl("https://www.vehiclemarket.example/editorial/some-article")
        assertEquals("https://www.vehiclemarket.example/editorial/some-article", viewModel.selectedUrl.value)
        assertEquals("home", viewModel.selectedTab.value.type)
    }
}
