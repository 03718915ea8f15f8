/*
 * Drives the search form dialog under Robolectric inside a LocationHostActivity and checks what it
 * hands to its callback. Each test opens the form through openForm, which wires the recording
 * Parent in before the dialog is shown and idles the main looper so the view exists. The tests
 * then click real views and read the outcome from Parent.searched or from the latest dialog. A
 * place must be entered in the activity's location view model before the search button leads to a
 * search; without one, a dialog appears and nothing is recorded.
 */
package ca.zalbezo.search_fragment

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import ca.zalbezo.location.LocationHostActivity
import ca.zalbezo.models.search_new.RefinementSearchOptions
import ca.zalbezo.models.SearchOptions
import ca.zalbezo.models.search.RefinementParameters
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.search_fragment.widget.SearchCustomDropDown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SfpDialogFragmentTest {

    /** The SRP's side of the form: it records the search the form asks for. */
    private class Parent : ISearchFragmentCallback {
        /**
         * Null until the form calls performSearch, and a later search replaces an earlier one; a
         * test that expects no search asserts it stays null.
         */
        var searched: SearchOptions? = null
        override fun performSearch(searchOptions: SearchOptions) { searched = searchOptions }
        /**
         * The remaining callbacks do nothing, so the form can call them freely while only a full
         * search is recorded.
         */
        override fun performPreviewSearch(searchOptions: SearchOptions) {}
        override fun addFirebaseScreenTracker() {}
        override fun removeLastSearchFromPrefs() {}
        override fun addCallbacksOnResume() {}
        override fun removeCallbackOnPause() {}
        override fun removeCallBacksOnDestroy() {}
        override fun onDismissed() {}
        override fun loadBannerAd(resultContainer: ViewGroup, searchOptions: SearchOptions) {}
        override fun getRefinementFromDBAsyncTask(refinementContainer: ViewGroup, refinementType: RefinementParameters.RefinementType, filters: Map<String, String>) {}
        override fun startRefinementConfigAsyncTask(category: VehicleCategory) {}
        override fun handleShareMenuClickFromSearch() {}
        override fun onSearchCleared() {}
        override fun onKeywordChanged(keyword: String) {}
        override fun initializeBannerAdController(bannerAdView: View) {}
        override fun onMakeModelUpdated(searchOptions: RefinementSearchOptions) {}
        override fun restoreLastSearchParams() {}
    }

    private val parent = Parent()
    /**
     * Built as a field, so the fresh instance JUnit makes for each test gives every test its own
     * resumed activity and fragment manager.
     */
    private val activity = Robolectric.buildActivity(LocationHostActivity::class.java).setup().get()

    private fun openForm(): View {
        val form = SfpDialogFragment.newInstance()
        // Set before show, so the form already has somewhere to send its search when its view is
        // created.
        form.inputInterface.setCallbackInterface(parent)
        form.show(activity.supportFragmentManager, SfpDialogFragment.TAG)
        // The dialog's fragment transaction is posted to the main looper; without idling,
        // requireView would throw because no view exists yet.
        ShadowLooper.idleMainLooper()
        return form.requireView()
    }

    @Test
    fun theFormSearchesWithItsFiltersAndTheLocation() {
        // Entered before the form opens, so the form finds the place when it builds its search.
        activity.locationViewModel.onLocationEntered("Toronto, ON")
        val form = openForm()
        // One click leaves the search asking for used listings only, as the assertions below
        // expect.
        form.findViewById<CheckBox>(R.id.check_box_new)!!.performClick()
        form.findViewById<EditText>(R.id.input_keywords)!!.setText("winter tires")
        form.findViewById<View>(ca.zalbezo.utils.android.R.id.search_btn_search)!!.performClick()

        val searched = parent.searched!!
        assertFalse(searched.isSearchNew)
        assertTrue(searched.isSearchUsed)
        assertEquals("winter tires", searched.keywords)
        assertEquals("Toronto, ON", searched.location.place)
    }

    @Test
    fun withoutALocationTheFormAsksForOneInsteadOfSearching() {
        val form = openForm()
        form.findViewById<View>(ca.zalbezo.utils.android.R.id.search_btn_search)!!.performClick()
        // Lets the location prompt post and show before the checks.
        ShadowLooper.idleMainLooper()

        assertNull(parent.searched)
        assertNotNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aMinPricePickedOnOptionsWithoutAPriceRangeShows() {
        val form = openForm()
        // The host hands over its options, here the form's own but without a price range (SearchOptions' start).
        val input = (activity.supportFragmentManager.findFragmentByTag(SfpDialogFragment.TAG) as SfpDialogFragment).inputInterface
        // Hands the form its own collected options with the price range removed, so the minimum
        // drop-down starts with no range behind it.
        input.setSearchOptions(input.collectSearchOptions().apply { priceRange = null })
        val min = form.findViewById<View>(R.id.search_filter_price_range)!!.findViewById<SearchCustomDropDown>(R.id.view_length_from)!!
        min.performClick()
        ShadowLooper.idleMainLooper()
        // The drop-down's choices open as an AlertDialog list, so the latest dialog is that list.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val picked = list.adapter.getItem(2).toString()
        // Picks the third choice (position and id 2); its label is read first, so the check holds
        // for whatever the list contains.
        list.performItemClick(null, 2, 2)
        ShadowLooper.idleMainLooper()
        assertEquals(picked, min.getTextFromView())
    }
}
