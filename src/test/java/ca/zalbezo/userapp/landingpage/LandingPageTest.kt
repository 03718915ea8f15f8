/*
 * Runs the home tab of MainTabsActivity under Robolectric against the backend stub and follows its
 * widgets and search entries to the screens they open: results lists, the details screen, the
 * valuation and cash offer pages, and the filter form. setUp replaces the global remote config
 * with one that also enables the details-screen flag, and stores a place for the user. tearDown
 * puts both back and stops the server. Because loading finishes outside the test's direct calls,
 * settle polls a condition while advancing the main looper, and tallTexts lays lists out tall
 * before reading their texts.
 */
package ca.zalbezo.userapp.landingpage

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import android.location.Geocoder
import ca.zalbezo.location.LocationRepository
import ca.zalbezo.models.search.SearchLocation
import ca.zalbezo.models.search.SearchParameterKeys
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.remote_config.RemoteConfigDefault
import ca.zalbezo.remote_config.interfaces.Feature
import ca.zalbezo.remote_config.interfaces.RemoteConfig
import ca.zalbezo.remote_config.provider.OptimizelyRemoteConfigProvider
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.clickCompose
import ca.zalbezo.testing.composeClickable
import ca.zalbezo.testing.fragments
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.testing.views
import ca.zalbezo.testing.visibleTexts
import ca.zalbezo.userapp.legacy.ui.controller.SSOUpdateVehicleController
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.landingpage.fragment.LandingPageFragment
import ca.zalbezo.userapp.landingpage.fragment.LandingPageViewModel
import ca.zalbezo.userapp.landingpage.sectiondata.BaseWidgetSection
import ca.zalbezo.userapp.landingpage.sectiondata.PromoWidgetSection
import ca.zalbezo.userapp.model.landingpage.LandingPageWidgetBuilder
import ca.zalbezo.userapp.filters.refinement.RefinementRequest
import ca.zalbezo.userapp.filters.refinement.RefinementResponse
import ca.zalbezo.userapp.landingpage.fragment.OnRefineResponse
import ca.zalbezo.models.search.RefinementParameters
import ca.zalbezo.userapp.model.landingpage.BaseWidget
import ca.zalbezo.userapp.model.landingpage.PromoWidget
import ca.zalbezo.userapp.model.landingpage.PromoWidgetItem
import org.json.JSONObject
import ca.zalbezo.location.dialog.LocationInputDialog
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import org.robolectric.shadows.ShadowAlertDialog
import ca.zalbezo.userapp.legacy.ui.phone.PlaceAdWebViewActivity
import ca.zalbezo.models.vehicle.CategoryLevelUnit
import ca.zalbezo.userapp.legacy.provider.SearchContentProviderHelper
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper
import ca.zalbezo.userapp.modules.whatsmycarworth.WMCWWebViewActivity
import ca.zalbezo.userapp.modules.whatsmycarworth.WhatsMyCarWorthWebInterface
import ca.zalbezo.userapp.modules.maintabs.MainTabInterface
import ca.zalbezo.userapp.modules.vehicledetails.VehicleDetailsFragment
import ca.zalbezo.userapp.srp.fragment.SrpFragment
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsViewModelDefault
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The home tab as MainTabsActivity shows it, over the backend replacement: its widgets open their targets. */
@RunWith(RobolectricTestRunner::class)
class LandingPageTest {
    private lateinit var server: MockWebServer
    /**
     * Read when the test instance is made, before setUp swaps the global, so tearDown can restore
     * the earlier config.
     */
    private val config = RemoteConfigCore.remoteConfig

    @Before
    fun setUp() {
        // Listens on the fixed default port, so each test shuts it down in tearDown before the
        // next test binds it.
        server = BackendServer.start(BackendServer.DEFAULT_PORT)
        val app = RuntimeEnvironment.getApplication()
        markClientSettingsFresh(app)
        val base = RemoteConfigDefault(OptimizelyRemoteConfigProvider())
        // The base loads the datafile, and its locale follows the app's current locale.
        base.setup(RemoteConfig.SetupOptions(app, false) { AndroidUtils.localeType })
        // The new details screen is behind its remote feature flag.
        RemoteConfigCore.remoteConfig = object : RemoteConfig by base {
            // Delegation keeps every other member of base. Only this check changes: it answers
            // true for VehicleDetails and otherwise defers to base.
            override fun isFeatureEnabled(feature: Feature) = feature == RemoteConfigFeature.VehicleDetails || base.isFeatureEnabled(feature)
        }
        // A user who has entered a place (the app keeps it in its location repository).
        repository().setLocation(SearchLocation().apply { place = "Montreal, QC" })
    }

    private fun repository() = LocationRepository.getInstance(Geocoder(RuntimeEnvironment.getApplication()))

    @After
    fun tearDown() {
        // An empty SearchLocation clears the place setUp stored, so the next test starts without
        // it.
        repository().setLocation(SearchLocation())
        RemoteConfigCore.remoteConfig = config
        server.shutdown()
    }

    /**
     * Checks the condition until at most 10 seconds of real time have passed. Each round advances
     * the main looper's clock by 50 ms and sleeps 30 ms so background work can finish. It returns
     * without failing on timeout, so the assertion after it reports the failure.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(30)
        }
    }

    /** The texts once each list is laid out tall enough to hold all its items, as scrolling down would. */
    private fun tallTexts(root: View): List<String> {
        // Each RecyclerView found at this moment is measured at exactly 1080 wide and 20000 high
        // and laid out at that size. It then binds as many items as fit in that height, not only
        // the first screen's.
        views(root).filterIsInstance<RecyclerView>().forEach {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1080, 20000)
        }
        return visibleTexts(root)
    }

    /**
     * Texts of the whole window, with its lists laid out tall first.
     */
    private fun FragmentActivity.homeTexts() = tallTexts(window.decorView)

    /**
     * Texts of the first SrpFragment, or an empty list while there is none or it has no view yet,
     * so settle can poll this before the results tab opens.
     */
    private fun FragmentActivity.srpTexts() =
        fragments(supportFragmentManager).filterIsInstance<SrpFragment>().firstOrNull()?.view?.let { tallTexts(it) } ?: emptyList()

    /**
     * setup takes the activity through create, start and resume, so the home starts loading at
     * once.
     */
    private fun tabs() = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()

    /**
     * Walks up from a view to the first ancestor, or the view itself, that has a click listener.
     * If none has one, the cast fails above the root view.
     */
    private fun View.clickableParent(): View = if (hasOnClickListeners()) this else (parent as View).clickableParent()

    @Test
    fun aPopularMakeRunsItsSearchWhichHomeOffersAgainAsTheLastSearchWhoseVehicleOpensTheDetailsScreen() {
        // A returning user: the home loads its widgets for the last search and its place.
        SearchParameters.storeLastSearchParams(SearchParameters.getDefaultSrpSearch(RuntimeEnvironment.getApplication())
            .apply { location = SearchLocation().apply { place = "Montreal, QC" } })
        val first = tabs()
        settle { "Honda" in first.homeTexts() }
        // Taps the clickable ancestor of the Honda text on the first home.
        views(first.window.decorView).first { it is TextView && it.text == "Honda" }.clickableParent().performClick()
        // The results tab starts the search of that make, which it keeps as the last search.
        settle { SearchParameters.getLastSearchParams()?.make == "Honda" }
        assertEquals("Honda", SearchParameters.getLastSearchParams()?.make)

        // A second activity, whose home must offer the stored last search as a widget.
        val tabs = tabs()
        fun lastSearch() = tabs.widgetRow("last_search")
        // Waits until home has texts and the last search row has at least one card.
        settle { tabs.homeTexts().isNotEmpty() && (lastSearch()?.childCount ?: 0) > 0 }
        // Exactly one vehicle must be in the row, and tapping it must open the details screen for
        // id 901003 of source 1.
        assertEquals(1, lastSearch()!!.childCount)
        lastSearch()!!.getChildAt(0).performClick()
        assertEquals(CompositeId("901003", 1), openedDetails(tabs))
    }

    /** On a fresh install a popular make asks for a place first, as the home's search does; once Montreal is given, each
     *  make tapped (its dealer's Civic, then the Fords) shows only that make's vehicles. */
    @Test
    fun onAFreshInstallAPopularMakeAsksForAPlaceThenEachMakeTappedShowsOnlyItsVehicles() {
        // Clears the place setUp stored, so the app has no location.
        repository().setLocation(SearchLocation())
        (RuntimeEnvironment.getApplication() as TraderApplication).init()
        val tabs = tabs()
        // Finds the single home fragment anew on each call, waits until the make's text appears in
        // its tall layout, taps that text's clickable ancestor and idles.
        fun tapMake(make: String) {
            val home = fragments(tabs.supportFragmentManager).filterIsInstance<LandingPageFragment>().single().requireView()
            settle { make in tallTexts(home) }
            views(home).first { it is TextView && it.text == make }.clickableParent().performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        tapMake("Honda")
        // With no place set, the tap shows the location dialog, whose title is checked against the
        // location-required message.
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(tabs.getString(ca.zalbezo.utils.android.R.string.location_required_message), shadowOf(ask).title)
        shadowOf(ask).clickOnItem(1) // Postal code: the place input
        shadowOf(Looper.getMainLooper()).idle()
        // The place input of the dialog fragment tagged dialog. Setting the text and sending the
        // done action submits the place.
        val place = (tabs.supportFragmentManager.findFragmentByTag("dialog") as LocationInputDialog).requireView().findViewById<EditText>(ca.zalbezo.location.R.id.place_input)!!
        place.setText("Montreal, QC")
        place.onEditorAction(EditorInfo.IME_ACTION_DONE)

        // With a place now set, the same make tap opens results, which must hold a Civic and
        // neither an F-150 nor a Corolla.
        tapMake("Honda")
        settle { tabs.srpTexts().any { it.contains("Civic") } }
        // The message is the list of texts, shown when the assertion fails.
        assertFalse(tabs.srpTexts().toString(), tabs.srpTexts().any { it.contains("F-150") || it.contains("Corolla") })
        // The home navigation item brings back the home tab for the next make.
        tabs.findViewById<View>(ca.zalbezo.userapp.R.id.navigation_home)!!.performClick()
        tapMake("Ford")
        // The Ford results must show the 2020 F-150 and no Civic.
        settle { tabs.srpTexts().any { it.contains("F-150") } }
        val fords = tabs.srpTexts()
        assertTrue(fords.toString(), fords.any { it.contains("2020 Ford F-150") })
        assertFalse(fords.toString(), fords.any { it.contains("Civic") })
    }

    /** The vehicle of the details screen (VehicleDetailsFragment, in the app's theme) that [from] started, once it composes. */
    private fun openedDetails(from: FragmentActivity): CompositeId? {
        val intent = shadowOf(from).nextStartedActivity
        // The intent's component names the class to start, and asSubclass fails unless that class
        // is a FragmentActivity.
        val details = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java), intent).setup().get()
        val fragment = fragments(details.supportFragmentManager).filterIsInstance<VehicleDetailsFragment>().single()
        // ViewModelProvider on the fragment returns the instance already stored under that class's
        // default key, if the fragment created one. The id is read after idling, so queued work
        // has run first.
        val viewModel = ViewModelProvider(fragment)[VehicleDetailsViewModelDefault::class.java]
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.uiStateFlow.value.vehicleId
    }

    /**
     * Finds the first shown view whose content description is the widget's name, then returns its
     * scrollable row. The result is null while the widget has not appeared.
     */
    private fun FragmentActivity.widgetRow(description: String) = views(window.decorView)
        .firstOrNull { it.contentDescription == description && it.isShown }?.findViewById<ViewGroup>(ca.zalbezo.userapp.R.id.widget_scrollable_view)

    @Test
    fun aVehicleSavedOnTheDeviceShowsInTheSavedVehiclesWidgetWhoseTapOpensItsDetails() {
        // A vehicle the user has seen (its listing is stored) and saved on this device.
        val cx5 = ATVehicle().apply {
            // The vehicle is stored as seen listing data and then saved, so the saved vehicles
            // widget holds one vehicle, whose image is served by the stub.
            foreignID = "901005"; sourceID = 1; year = "2016"; make = "Mazda"; model = "CX-5"; price = 18500; isSavedEnabled = true
            mainImageUrl = "http://127.0.0.1:${BackendServer.DEFAULT_PORT}/photos/901005/1.jpg"
            categoryLevel2Unit = CategoryLevelUnit("7", "Cars"); category = VehicleCategory.CarsTrucksSuvs
        }
        ATVehicleHelper.storeVehicleData(listOf(cx5))
        SearchContentProviderHelper.saveVehicleAsSavedVehicle(cx5, null)

        val tabs = tabs()
        // Waits for the home's texts and at least one card in the saved row; exactly one card must
        // be there.
        settle { tabs.homeTexts().isNotEmpty() && (tabs.widgetRow("saved_vehicles")?.childCount ?: 0) > 0 }
        assertEquals(1, tabs.widgetRow("saved_vehicles")!!.childCount)
        tabs.widgetRow("saved_vehicles")!!.getChildAt(0).performClick()
        // Tapping the card opens the details screen for 901005 of source 1.
        assertEquals(CompositeId("901005", 1), openedDetails(tabs))
    }

    /** Saving a vehicle while home shows reloads the saved vehicles widget in its place: the valuations widget below it stays. */
    @Test
    fun savingAVehicleReloadsTheSavedVehiclesWidgetAndKeepsTheWidgetBelowIt() {
        // Builds a saveable vehicle whose image is served by the stub.
        fun vehicle(id: String, y: String, mk: String, md: String) = ATVehicle().apply {
            foreignID = id; sourceID = 1; year = y; make = mk; model = md; isSavedEnabled = true
            mainImageUrl = "http://127.0.0.1:${BackendServer.DEFAULT_PORT}/photos/$id/1.jpg"
            categoryLevel2Unit = CategoryLevelUnit("7", "Cars"); category = VehicleCategory.CarsTrucksSuvs
        }
        val cx5 = vehicle("901005", "2016", "Mazda", "CX-5")
        val corolla = vehicle("901001", "2021", "Toyota", "Corolla")
        ATVehicleHelper.storeVehicleData(listOf(cx5, corolla))
        // Only the CX-5 is saved at first; the Corolla is stored but not saved.
        SearchContentProviderHelper.saveVehicleAsSavedVehicle(cx5, null)
        val tabs = tabs()
        val estimate = tabs.getString(ca.zalbezo.userapp.R.string.wmcw_cta_text)
        fun saved() = tabs.widgetRow("saved_vehicles")?.childCount ?: 0
        // True while the valuations widget's call to action can be found as a clickable
        // composable.
        fun valuations() = tabs.homeTexts().isNotEmpty() && composeClickable(tabs.window.decorView, estimate) != null
        settle { valuations() && saved() == 1 }
        assertTrue(valuations())

        // Saved as the ad pages save it: the saved vehicles observer reloads the widget.
        SSOUpdateVehicleController(tabs, corolla, null, null, true).saveToOrRemoveFromGarage()
        // The row must grow to two cards while the valuations widget can still be found.
        settle { tabs.homeTexts().isNotEmpty() && saved() == 2 }
        assertEquals(2, saved())
        assertTrue(tabs.homeTexts().toString(), valuations())
    }

    /** The valuations widget opens the car-worth page, whose instant cash offer opens the offer page with the values entered on it. */
    @Test
    fun theValuationsWidgetOpensTheCarWorthPageWhoseCashOfferGetsTheEnteredValues() {
        val tabs = tabs()
        val estimate = tabs.getString(ca.zalbezo.userapp.R.string.wmcw_cta_text)
        settle { tabs.homeTexts().isNotEmpty() && composeClickable(tabs.window.decorView, estimate) != null }
        // Taps the composable with the call-to-action text. The intent it starts must name the
        // car-worth activity.
        clickCompose(tabs.window.decorView, estimate)
        val intent = shadowOf(tabs).nextStartedActivity
        assertEquals(WMCWWebViewActivity::class.java.name, intent?.component?.className)
        val page = Robolectric.buildActivity(WMCWWebViewActivity::class.java, intent).setup().get()
        val web = shadowOf(page.findViewById<WebView>(ca.zalbezo.ui.R.id.webview)!!)
        // The web view loads the configured site URL followed by the page path taken from
        // resources.
        assertEquals(ca.zalbezo.userapp.modules.build_config.Config.WebViews.zalbezoUrl + page.getString(ca.zalbezo.userapp.R.string.wmcw_base_url), web.lastLoadedUrl)

        (web.getJavascriptInterface(WhatsMyCarWorthWebInterface.NAME) as WhatsMyCarWorthWebInterface).onWMCWIcoTapped(
            """{"vin":"2HGFC2F59LH500001","year":"2020","make":"Honda","model":"Civic","postalcode":"H2X 1Y4","mileage":"42000","trimGuid":"t-7","trimSource":"valuation"}"""
        )
        // Calling the page's JavaScript interface with an offer as JSON starts the offer activity,
        // which is built here from that intent.
        val offer = Robolectric.buildActivity(PlaceAdWebViewActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val url = Uri.parse(shadowOf(offer.findViewById<WebView>(ca.zalbezo.ui.R.id.webview)!!).lastLoadedUrl)
        // The offer page is on the cash offer site's host. Its query carries funnel BuyingCenter
        // plus each JSON value: postalcode becomes postalCode, and the other fields keep their
        // names.
        assertEquals(Uri.parse(ca.zalbezo.userapp.modules.build_config.Config.WebViews.icoUrl).host, url.host)
        assertEquals(listOf("BuyingCenter", "H2X 1Y4", "2HGFC2F59LH500001", "2020", "Honda", "Civic", "42000", "t-7", "valuation"),
            listOf("funnel", "postalCode", "vin", "year", "make", "model", "mileage", "trimGuid", "trimSource").map { url.getQueryParameter(it) })
    }

    /** The sell-my-car widget (its remote features on in the datafile) offers an instant cash offer and a new ad. */
    @Test
    @Config(qualifiers = "w800dp-h1200dp")
    fun theSellMyCarWidgetOpensTheInstantCashOfferAndTheCreateAdPage() {
        // Runs on the 800 by 1200 dp screen set by the test's qualifiers.
        val tabs = tabs()
        val offer = tabs.getString(ca.zalbezo.userapp.R.string.sell_my_car_ico_card_button_title)
        settle { tabs.homeTexts().isNotEmpty() && composeClickable(tabs.window.decorView, offer) != null }
        clickCompose(tabs.window.decorView, offer)
        // nextStartedActivity hands over each started intent once, so the two checks see the
        // offer's intent and then the create-ad one. The offer intent must carry IsForIco set to
        // true.
        assertTrue(shadowOf(tabs).nextStartedActivity.getBooleanExtra("IsForIco", false))
        clickCompose(tabs.window.decorView, tabs.getString(ca.zalbezo.userapp.R.string.sell_my_car_sellcar_card_button_title))
        assertEquals(PlaceAdWebViewActivity::class.java.name, shadowOf(tabs).nextStartedActivity?.component?.className)
    }

    @Test
    fun moreFiltersOpensTheFormWhoseCountFollowsItsFiltersAndWhoseSearchShowsTheResults() {
        val tabs = tabs()
        shadowOf(Looper.getMainLooper()).idle()
        // The single home fragment, whose more-filters entry opens the filter form.
        val home = fragments(tabs.supportFragmentManager).filterIsInstance<ca.zalbezo.userapp.landingpage.fragment.LandingPageFragment>().single()
        clickCompose(home.requireView(), tabs.getString(ca.zalbezo.search_extension.R.string.more_search_filters))
        shadowOf(Looper.getMainLooper()).idle()

        // The form is the single SfpDialogFragment now shown.
        val form = fragments(tabs.supportFragmentManager).filterIsInstance<ca.zalbezo.search_fragment.SfpDialogFragment>().single().requireView()
        // Across Canada: the backend's vehicles lie in and around Toronto and Montreal, beyond the default 100 km.
        form.findViewById<View>(ca.zalbezo.search_fragment.R.id.search_filter_distance)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val distances = (fragments(tabs.supportFragmentManager).filterIsInstance<ca.zalbezo.search_fragment.fragment.SearchFilterPickerDialogFragment>()
            .single().requireDialog() as androidx.appcompat.app.AlertDialog).listView
        // Index of the National entry in the distance picker's list; first throws if the entry is
        // missing.
        val national = (0 until distances.adapter.count).first { distances.adapter.getItem(it).toString() == "National" }
        // performItemClick is given the entry's own view, position and id, as a tap on that row
        // would supply.
        distances.performItemClick(distances.adapter.getView(national, null, distances), national, national.toLong())
        shadowOf(Looper.getMainLooper()).idle()
        val button = form.findViewById<TextView>(ca.zalbezo.utils.android.R.id.search_btn_search)!!
        // The count must reach 21 for all vehicles nationwide. The waits use contains, so each
        // later wait cannot pass on the old text: Search 21 Vehicles has no 4, and Search 4
        // Vehicles has no 2.
        settle { button.text.contains("21") }
        assertEquals("Search 21 Vehicles", button.text.toString())
        // Limiting results to new vehicles must give 4.
        form.findViewById<View>(ca.zalbezo.search_fragment.R.id.check_box_new)!!.performClick()
        settle { button.text.contains("4") }
        assertEquals("Search 4 Vehicles", button.text.toString())
        // The price picker (SearchFilterPickerDialogFragment) sets the highest price.
        form.findViewById<View>(ca.zalbezo.search_fragment.R.id.search_filter_price_range)!!
            .findViewById<View>(ca.zalbezo.search_fragment.R.id.view_length_to)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = fragments(tabs.supportFragmentManager).filterIsInstance<ca.zalbezo.search_fragment.fragment.SearchFilterPickerDialogFragment>().single()
        val list = (picker.requireDialog() as androidx.appcompat.app.AlertDialog).listView
        // The first price entry whose text contains 20,000 becomes the highest price, which must
        // leave 2 vehicles.
        val at = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().contains("20,000") }
        list.performItemClick(list.adapter.getView(at, null, list), at, at.toLong())
        settle { button.text.contains("2") }
        assertEquals("Search 2 Vehicles", button.text.toString())

        button.performClick()
        settle { tabs.srpTexts().any { it.contains("Mazda") } }
        val shown = tabs.srpTexts()
        // The two results must be the 2018 Corolla and the CX-5, with no Civic, F-150 or 2021
        // vehicle shown.
        assertTrue(shown.toString(), shown.any { it.contains("2018 Toyota Corolla") } && shown.any { it.contains("Mazda CX-5") })
        assertFalse(shown.toString(), shown.any { it.contains("Civic") || it.contains("F-150") || it.contains("2021") })
    }

    /** A second search from home shows its vehicles as the first did (the first's, which home's cleanup removes, are not the second's). */
    @Test
    fun aSecondSearchFromHomeShowsItsVehicles() {
        val tabs = tabs()
        shadowOf(Looper.getMainLooper()).idle()
        val home = fragments(tabs.supportFragmentManager).filterIsInstance<ca.zalbezo.userapp.landingpage.fragment.LandingPageFragment>().single()
        // The same search runs twice from the same home fragment, and each run must show the 2026
        // Civic Sport.
        repeat(2) {
            clickCompose(home.requireView(), tabs.getString(ca.zalbezo.search_extension.R.string.search))
            settle { tabs.srpTexts().any { it.contains("2026 Honda Civic Sport") } }
            assertTrue(tabs.srpTexts().toString(), tabs.srpTexts().any { it.contains("2026 Honda Civic Sport") })
        }
    }

    @Test
    fun theKeywordEntryOfAnotherCategoryStartsASearch() {
        val tabs = tabs()
        shadowOf(Looper.getMainLooper()).idle()
        val home = fragments(tabs.supportFragmentManager).filterIsInstance<ca.zalbezo.userapp.landingpage.fragment.LandingPageFragment>().single()
        // Switching to heavy equipment shows the keyword field, which must be visible before text
        // is put in it.
        home.updateCategory(VehicleCategory.HeavyEquipment)
        val keywords = home.requireView().findViewById<TextView>(ca.zalbezo.search_fragment.R.id.input_keywords)!!
        assertTrue(keywords.isShown)
        keywords.text = "winter tires"

        clickCompose(home.requireView(), tabs.getString(ca.zalbezo.search_extension.R.string.search))

        // The search keeps the category: the John Deere shows and the car with winter tires does
        // not.
        settle { tabs.srpTexts().any { it.contains("John Deere") } }
        val shown = tabs.srpTexts()
        assertTrue(shown.toString(), shown.any { it.contains("2015 John Deere 310SL") })
        // The car with winter tires is of another category.
        assertFalse(shown.toString(), shown.any { it.contains("Corolla") })
    }

    @Test
    fun aPlaceAdItemOfThePromoWidgetShowsItsTile() {
        // A bare activity only gives the view holder a context; no landing page is involved.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // One PlaceAd item parsed from JSON with ScrollDelay -1, height 50 and width 320.
        val widget = PromoWidget().apply { widgetType = LandingPageWidgetBuilder.WidgetType.Promo; data = listOf(PromoWidgetItem.fromJSON(JSONObject("""{"Type": "PlaceAd", "ScrollDelay": -1, "Height": 50, "Width": 320}"""))) }
        // The click callbacks do nothing, because the test checks only binding.
        val section = PromoWidgetSection(widget, object : BaseWidgetSection.WidgetClickListener<PromoWidgetItem> {
            override fun onWidgetElementClicked(v: View, widget: BaseWidget<*>, data: PromoWidgetItem) {}
            override fun onMoreButtonClicked(v: View, widget: BaseWidget<*>) {}
        })
        val holder = section.createViewHolder(FrameLayout(activity))
        // Binding position 0 must fill the carousel with exactly the one item.
        section.bindSectionHeaderViewHolder(holder, 0)
        assertEquals(1, holder.itemView.findViewById<RecyclerView>(ca.zalbezo.userapp.R.id.carousel)!!.adapter!!.itemCount)
    }

    @Test
    fun aRefinementThatAnswersAfterTheHomeIsLeftReachesNoScreen() {
        // The controller is kept so the activity's lifecycle can be driven through to destroy.
        val controller = Robolectric.buildActivity(MainTabsActivity::class.java).setup()
        // Waits up to 10 seconds for the home fragment to be attached.
        settle { fragments(controller.get().supportFragmentManager).any { it is LandingPageFragment } }
        val home = fragments(controller.get().supportFragmentManager).filterIsInstance<LandingPageFragment>().first()
        // The view model is held in a private field, which is read by reflection.
        val viewModel = LandingPageFragment::class.java.getDeclaredField("landingPageViewModel").apply { isAccessible = true }.get(home) as LandingPageViewModel
        var answered = 0
        // Asks for a trim refinement with no parameters; the callback counts every answer it
        // receives.
        viewModel.onRefine(RefinementRequest(RefinementParameters.RefinementType.Trim, emptyMap()), object : OnRefineResponse {
            override fun onSuccess(refinementResponse: RefinementResponse) { answered++ }
        })
        // Destroys the activity before the answer can be delivered. After idling, the count must
        // still be 0.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, answered)
    }
}
