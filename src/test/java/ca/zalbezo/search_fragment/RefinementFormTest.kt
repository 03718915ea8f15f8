/*
 * Exercises the search form that the results tab opens as SfpDialogFragment: filters are picked
 * through their picker dialogs, then the vehicle count on the search button, the results list and
 * the queries the stub backend received are checked. setUp starts the backend, initializes the app
 * as the launcher does, sets the shared location and installs a set-up remote config so rows
 * behind feature flags appear; tearDown undoes those in reverse order. form opens the tabs, shows
 * the form and widens the distance to national before any pick. Lists, counts and results load
 * asynchronously, so pick, count and searchFor poll with settle.
 */
package ca.zalbezo.search_fragment

import ca.zalbezo.testing.initAsTheLauncherDoes
import ca.zalbezo.testing.fragments
import ca.zalbezo.testing.settle
import android.content.DialogInterface
import android.location.Geocoder
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import ca.zalbezo.location.LocationRepository
import ca.zalbezo.models.search.SearchLocation
import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.remote_config.RemoteConfigDefault
import ca.zalbezo.remote_config.interfaces.RemoteConfig
import ca.zalbezo.remote_config.provider.OptimizelyRemoteConfigProvider
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.search_fragment.fragment.SearchFilterPickerDialogFragment
import ca.zalbezo.search_fragment.widget.SearchCustomDropDown
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.srp.fragment.SrpFragment
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The results tab's search form loads its make, model, type and trim lists from the search cache and refinement trims. */
@RunWith(RobolectricTestRunner::class)
class RefinementFormTest {
    /**
     * Started afresh in setUp and shut in tearDown, so each test gets a new request queue on the
     * fixed port.
     */
    private lateinit var server: MockWebServer
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Captured when the instance is built, before setUp replaces it, so tearDown can put the
     * previous config back.
     */
    private val config = RemoteConfigCore.remoteConfig
    /**
     * getInstance is called for both setting and resetting, so the location lives beyond a single
     * test and must be cleared in tearDown.
     */
    private fun repository() = LocationRepository.getInstance(Geocoder(app))

    @Before
    fun setUp() {
        server = BackendServer.start(BackendServer.DEFAULT_PORT)
        // Has to run after the server starts, since the initialized app then talks to it.
        initAsTheLauncherDoes()
        repository().setLocation(SearchLocation().apply { place = "Toronto, ON" })
        // The trim filter and the buying-option switches are behind their remote feature flags, which the datafile turns on.
        val base = RemoteConfigDefault(OptimizelyRemoteConfigProvider())
        // The locale comes from AndroidUtils, so the test run under the French qualifier reads the
        // config in French.
        base.setup(RemoteConfig.SetupOptions(app, false) { AndroidUtils.localeType })
        // Installed only after setup completes, so no flag is read from an instance that isn't set
        // up.
        RemoteConfigCore.remoteConfig = base
    }

    @After
    fun tearDown() {
        // An empty SearchLocation resets the place set in setUp.
        repository().setLocation(SearchLocation())
        RemoteConfigCore.remoteConfig = config
        server.shutdown()
    }

    /** Opens the picker of a filter row and gives back its list's entries once it offers more than "any". */
    private fun MainTabsActivity.pick(row: View, vararg choose: String): List<String> {
        // The picker may open before its list has loaded and offer only "Any"; each attempt clicks
        // the row, and settle repeats until more than one entry is offered.
        val entries = settle {
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // single() requires exactly one open picker, which is why a rejected attempt dismisses
            // its own.
            val picker = fragments(supportFragmentManager).filterIsInstance<SearchFilterPickerDialogFragment>().single()
            val dialog = picker.requireDialog() as androidx.appcompat.app.AlertDialog
            val items = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
            // The dismiss and idle on the one-entry case close that picker before settle retries,
            // so the next attempt finds only the new one.
            if (items.size > 1) dialog to items else null.also { picker.dismiss(); shadowOf(Looper.getMainLooper()).idle() }
        }!!
        val (dialog, items) = entries
        // Each choice is clicked at its index in the entries, in order; in a multi-choice list
        // every click selects one more entry.
        choose.forEach { val at = items.indexOf(it); dialog.listView.performItemClick(null, at, at.toLong()) }
        // Confirms only where the picker shows a positive button.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.takeIf { it.isShown }?.performClick()
        // A pick with no choices just reads the list, so the dialog is closed to leave no picker
        // open for the next pick.
        if (choose.isEmpty()) dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        return items
    }

    /** The main tabs with the results tab's search form open, searching across Canada. */
    private fun form(): Pair<MainTabsActivity, View> {
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // showSFP is what opens the form as a dialog fragment, found afterwards through the
        // fragment manager.
        fragments(tabs.supportFragmentManager).filterIsInstance<SrpFragment>().single().showSFP()
        shadowOf(Looper.getMainLooper()).idle()
        val form = fragments(tabs.supportFragmentManager).filterIsInstance<SfpDialogFragment>().single().requireView()
        // Across Canada: the backend's vehicles lie in and around Toronto and Montreal, beyond the default 100 km.
        tabs.pick(form.findViewById(R.id.search_filter_distance)!!, "National")
        return tabs to form
    }

    /**
     * Waits until the button text holds the number with a space on each side, e.g. " 2 " in
     * "Search 2 Vehicles", so "12" or "20" can't match "2"; if settle gives up, the current text
     * is returned and the assertion shows it.
     */
    private fun View.count(n: String): String {
        val button = findViewById<TextView>(ca.zalbezo.utils.android.R.id.search_btn_search)!!
        return settle { button.text.toString().takeIf { it.contains(" $n ") } } ?: button.text.toString()
    }

    @Test
    fun theFormsMakesModelsAndTrimsComeFromTheBackendAndNarrowTheCount() {
        val (tabs, form) = form()
        assertEquals(listOf("Any", "Ford", "Honda", "Mazda", "Toyota"), tabs.pick(form.findViewById(R.id.search_filter_make)!!, "Toyota"))
        assertEquals(listOf("Any", "Corolla"), tabs.pick(form.findViewById(R.id.search_filter_model)!!, "Corolla"))
        // The model pick narrows the count to that model's vehicles.
        assertEquals("Search 2 Vehicles", form.count("2"))
        // The trim row is shown, since setUp turned on its flag.
        assertTrue(form.findViewById<View>(R.id.search_filter_trim)!!.isShown)
        assertEquals(listOf("Any", "LE", "CE"), tabs.pick(form.findViewById(R.id.search_filter_trim)!!, "CE"))
        assertEquals("Search 1 Vehicle", form.count("1"))
    }

    /** Ford and Mazda picked in the make row go out as one list (mk "Ford, Mazda"): the count and the results hold both makes'. */
    @Test
    fun twoMakesPickedInTheFormBringBothMakesVehicles() {
        val (tabs, form) = form()
        tabs.pick(form.findViewById(R.id.search_filter_make)!!, "Ford", "Mazda")
        assertEquals("Search 18 Vehicles", form.count("18"))
        // "9010%02d" over 4..21 gives 901004 through 901021, e.g. 4 becomes "901004"; searchFor
        // accepts results that are any non-empty subset of these.
        val found = form.searchFor(*(4..21).map { "9010%02d".format(it) }.toTypedArray())!! // the F-150s and the CX-5 (901005)
        assertTrue(found.toString(), "901004" in found && "901005" in found)
    }

    @Test
    fun theYearAndMileagePickersNarrowTheCount() {
        val (tabs, form) = form()
        tabs.pick(form.findViewById<View>(R.id.search_filter_year_range)!!.findViewById(R.id.view_length_from)!!, "2020")
        assertEquals("Search 3 Vehicles", form.count("3"))
        tabs.pick(form.findViewById(R.id.search_filter_mileage)!!, "Up to 50,000 km")
        assertEquals("Search 2 Vehicles", form.count("2"))
    }

    /** The search button once the results tab's organic list is only of [ids] (and not empty). */
    private fun View.searchFor(vararg ids: String): List<String>? {
        // Runs the search, which moves from the form to the results list.
        findViewById<View>(ca.zalbezo.utils.android.R.id.search_btn_search)!!.performClick()
        // The results must be non-empty, so an empty list shown before the answer arrives isn't
        // taken, and subtracting the allowed ids must leave nothing.
        return settle { (app as TraderApplication).masterSearchController.organicList.map { it.foreignId }.takeIf { it.isNotEmpty() && (it - ids.toSet()).isEmpty() } }
    }

    @Test
    fun aPaymentRangeTypedInTheFormNarrowsTheCountAndTheResults() {
        val (_, form) = form()
        // Switches the price rows to monthly payments, so the two fields below are payment bounds.
        form.findViewById<View>(R.id.monthly_payment_toggle)!!.performClick()
        // Bi-weekly over the longest term (84 months) at 6.99%: the Corollas pay 153 and 108, the CX-5 89, the rest more.
        form.findViewById<View>(R.id.search_criteria_min_payment)!!.findViewById<EditText>(R.id.form_input_value)!!.setText("100")
        val max = form.findViewById<View>(R.id.search_criteria_max_payment)!!.findViewById<EditText>(R.id.form_input_value)!!
        max.setText("200")
        // The Enter key on the max field commits the range and starts a new count.
        max.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertEquals("Search 2 Vehicles", form.count("2"))
        // Sorted because the order of the results is not fixed.
        assertEquals(listOf("901001", "901002"), form.searchFor("901001", "901002")?.sorted())
    }

    @Test
    fun aFuelTypeAndATransmissionPickedInTheFormLeaveOnlyTheirVehicles() {
        val (tabs, form) = form()
        tabs.pick(form.findViewById(R.id.search_filter_fuel)!!, "Gasoline")
        assertEquals("Search 5 Vehicles", form.count("5"))
        // The Civic's CVT is not an automatic.
        tabs.pick(form.findViewById(R.id.search_filter_transmission)!!, "Automatic")
        assertEquals("Search 4 Vehicles", form.count("4"))
        assertEquals(listOf("901001", "901002", "901004", "901005"), form.searchFor("901001", "901002", "901004", "901005")?.sorted())
    }

    @Test
    fun theCarproofAndBuyingOptionSwitchesLeaveOnlyTheirVehicles() {
        val (_, form) = form()
        // The free-CarProof switch (fcpf) and the contactless services (hcs) with home delivery (hhd) under them.
        form.findViewById<View>(R.id.toggle_carproof)!!.performClick()
        assertEquals("Search 3 Vehicles", form.count("3"))
        form.findViewById<View>(R.id.toggle_contact_less_service)!!.performClick()
        assertEquals("Search 2 Vehicles", form.count("2"))
        form.findViewById<View>(R.id.toggle_home_delivery)!!.performClick()
        assertEquals("Search 1 Vehicle", form.count("1"))
        assertEquals(listOf("901004"), form.searchFor("901004"))
    }

    /** Sedan and SUV, then Silver, then Dealer picked in the form: the count and the results narrow to the silver dealer sedan. */
    private fun pickBodyColourAndSeller() {
        val (tabs, form) = form()
        tabs.pick(form.findViewById(R.id.search_filter_body_type)!!, "Sedan", "SUV")
        assertEquals("Search 3 Vehicles", form.count("3"))
        tabs.pick(form.findViewById(R.id.search_filter_ext_color)!!, "Silver")
        assertEquals("Search 2 Vehicles", form.count("2"))
        // The CX-5 is a private sale.
        tabs.pick(form.findViewById(R.id.search_filter_seller)!!, "Dealer")
        assertEquals("Search 1 Vehicle", form.count("1"))
        assertEquals(listOf("901002"), form.searchFor("901002"))
    }

    @Test
    fun aBodyTypeAColourAndASellerTypePickedInTheFormLeaveOnlyTheirVehicles() = pickBodyColourAndSeller()

    @Test
    @Config(qualifiers = "fr")
    fun inFrenchTheSamePicksGoOutUnderTheFrenchKeysAndNarrowAlike() {
        pickBodyColourAndSeller()
        // Drains every recorded request and keeps the last search request, the one sent after the
        // final pick.
        val asked = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.map { it.requestUrl!! }
            .lastOrNull { it.encodedPath == "/api/ad/search/v2" }!!
        // The French run sends body type and colour under the keys ending in "fr", and the seller
        // type under "lt" with its French value.
        assertEquals(listOf("Sedan, SUV", "Silver", "Commercants"), listOf("bdyfr", "eclrfr", "lt").map { asked.queryParameter(it) })
    }

    @Test
    fun anotherCategoryReshapesTheFormAndItsSearch() {
        val (tabs, form) = form()
        // A pick without choices only reads the list; before the category changes, the mileage
        // steps reach 200,000 km.
        assertTrue(tabs.pick(form.findViewById(R.id.search_filter_mileage)!!).contains("Up to 200,000 km"))
        tabs.pick(form.findViewById(R.id.search_filter_category)!!, "Motorcycles & ATVs")
        // The count now searches that category's ids, and its mileage steps are the motorcycle ones.
        val asked = settle {
            generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.map { it.requestUrl!! }
                .firstOrNull { it.encodedPath == "/api/ad/search/v2" && it.queryParameter("c2") == "12,14" }
        }
        assertTrue(asked != null)
        // Its makes come from the search cache's file for that category, from the data's vehicles of it.
        assertEquals(listOf("Any", "Yamaha"), tabs.pick(form.findViewById(R.id.search_filter_make)!!))
        val mileage = tabs.pick(form.findViewById(R.id.search_filter_mileage)!!)
        assertTrue(mileage.toString(), mileage.none { it.contains("200,000") })
    }

    @Test
    fun aTypeOfAnotherCategoryLeavesOnlyItsVehicles() {
        val (tabs, form) = form()
        tabs.pick(form.findViewById(R.id.search_filter_category)!!, "Motorcycles & ATVs")
        // The category change alone narrows the count to the category's two vehicles.
        assertEquals("Search 2 Vehicles", form.count("2"))
        // The types are those of the category's vehicles in the search cache; the one picked is sent as c3en.
        assertEquals(listOf("Any", "ATVs", "Motorcycles"), tabs.pick(form.findViewById(R.id.search_filter_type)!!, "ATVs"))
        assertEquals("Search 1 Vehicle", form.count("1"))
        form.findViewById<View>(ca.zalbezo.utils.android.R.id.search_btn_search)!!.performClick()
        // The results once they are the category's (the MT-07 is its motorcycle).
        val found = settle { (app as TraderApplication).masterSearchController.organicList.map { it.foreignId }.takeIf { it.isNotEmpty() && (it - "901022" - "901024").isEmpty() } }
        assertEquals(listOf("901024"), found)
    }

    @Test
    fun aBoatSubtypeLeavesOnlyItsBoats() {
        val (tabs, form) = form()
        tabs.pick(form.findViewById(R.id.search_filter_category)!!, "Boats")
        // Picking the type changes the category's lists, which bring back its own default
        // distance.
        tabs.pick(form.findViewById(R.id.search_filter_type)!!, "Power Boats")
        // The new category's lists bring its default distance (provincial for boats): across Canada again, for both boats.
        tabs.pick(form.findViewById(R.id.search_filter_distance)!!, "National")
        assertEquals("Search 2 Vehicles", form.count("2"))
        // The subtypes are the refinement rows of the type's boats; the one picked is sent as c4en.
        assertEquals(listOf("Any", "Bowriders", "Fishing Boats"), tabs.pick(form.findViewById(R.id.search_filter_sub_type)!!, "Bowriders"))
        assertEquals("Search 1 Vehicle", form.count("1"))
        assertEquals(listOf("901025"), form.searchFor("901025"))
    }

    @Test
    fun aBoatHoursRangeNarrowsTheCount() {
        val (tabs, form) = form()
        tabs.pick(form.findViewById(R.id.search_filter_category)!!, "Boats")
        tabs.pick(form.findViewById(R.id.search_filter_distance)!!, "National")
        assertEquals("Search 2 Vehicles", form.count("2"))
        // The boats have run 120 and 300 hours, under the least the picker offers; the length row is built alike.
        tabs.pick(form.findViewById<View>(R.id.search_filter_hours)!!.findViewById(R.id.view_length_from)!!, "500")
        // With a minimum of 500 hours neither boat qualifies, and the button then reads "Search 0
        // Vehicle".
        assertEquals("Search 0 Vehicle", form.count("0"))
    }

    @Test
    fun theFormOffersTheLastSearchAgain() {
        val (tabs, form) = form()
        tabs.pick(form.findViewById(R.id.search_filter_make)!!, "Honda")
        assertEquals("Search 1 Vehicle", form.count("1"))
        form.findViewById<View>(ca.zalbezo.utils.android.R.id.search_btn_search)!!.performClick()
        // Waits until the search has been saved as the last search with this make, so reopening
        // the form finds it.
        settle { SearchParameters.getLastSearchParams()?.make?.takeIf { it == "Honda" } }

        // Opening the form again fills it from the last search instead of starting empty.
        fragments(tabs.supportFragmentManager).filterIsInstance<SrpFragment>().single().showSFP()
        shadowOf(Looper.getMainLooper()).idle()
        val again = fragments(tabs.supportFragmentManager).filterIsInstance<SfpDialogFragment>().single().requireView()
        assertEquals("Search 1 Vehicle", again.count("1"))
        // The make row's value view holds the shown selection.
        val make = again.findViewById<View>(R.id.search_filter_make)!!.findViewById<SearchCustomDropDown>(R.id.search_filter_value)!!
        assertEquals("Honda", make.textFromView)
    }
}
