package ca.zalbezo.userapp.vdp

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.testing.allTexts
import ca.zalbezo.testing.clickCompose
import ca.zalbezo.testing.composeClickable
import ca.zalbezo.testing.fragments
import ca.zalbezo.testing.initAsTheLauncherDoes
import ca.zalbezo.testing.openDetailsPage
import ca.zalbezo.testing.openFirstResult
import ca.zalbezo.testing.resultsTab
import ca.zalbezo.userapp.legacy.ui.phone.vdp.AdDetailSwipeableActivity
import ca.zalbezo.userapp.modules.my_garage.MyGarageFragment
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehicleState
import ca.zalbezo.userapp.notifications.NotificationSubscriptionDialog
import kotlinx.coroutines.runBlocking
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.findVisible
import ca.zalbezo.testing.scrolledTo
import androidx.fragment.app.FragmentManager
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.shown
import ca.zalbezo.testing.views
import ca.zalbezo.testing.visibleTexts
import org.robolectric.annotation.Config
import ca.zalbezo.userapp.emailform.EmailFormLeadActivity
import ca.zalbezo.userapp.legacy.ui.phone.vdp.VDPTransparencyActivity
import ca.zalbezo.userapp.legacy.util.AdLocationHelper
import ca.zalbezo.userapp.legacy.util.FetchVehicleTask
import ca.zalbezo.userapp.legacy.network.apiadapter.helper.ApiVehicleListProcessor
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import org.json.JSONObject
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo
import ca.zalbezo.userapp.vdp.controller.VdpSimilarVehicleControllerV2
import ca.zalbezo.userapp.vdp.fragment.VDPTransparencyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.shadows.ShadowToast
import ca.zalbezo.userapp.R
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The legacy details as a fetched ad or a tapped result opens them. */
@RunWith(RobolectricTestRunner::class)
class LegacyDetailsTest {

    private lateinit var server: MockWebServer
    private val caller by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun setUp() {
        server = BackendServer.start(BackendServer.DEFAULT_PORT)
        initAsTheLauncherDoes()
    }

    @After
    fun tearDown() = server.shutdown()

    /** The similar-vehicle (people-also-viewed) controller loads the ad's make and model, less the ad, from the backend's search;
     *  the transparency page builds it switched off (shouldShowSimilarVehicles is false), so the page's asks nothing. */
    @Test
    fun similarVehiclesLoadTheAdsMakeAndModelButThePageKeepsThemOff() {
        FetchVehicleTask().execute(caller, "901001", "1", AdLocationHelper.AdLocation.NOT_SPECIFIED)
        val intent = settle { shadowOf(caller).nextStartedActivity }!!
        val page = Robolectric.buildActivity(VDPTransparencyActivity::class.java, intent).setup().get()
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<VDPTransparencyFragment>().single()

        val on = VdpSimilarVehicleControllerV2(
            fragment, intent.getSerializableExtra("extra_vehicle") as ATVehicle, true,
            VdpSectionRecyclerViewAdapter<BaseVdpSection>(page, RecyclerView(page), null), AdLocationHelper.AdLocation.AD_DETAILS_SCREEN
        )
        on.getFirstPage()
        val found = settle { on.similarVehicles.takeIf { it.isNotEmpty() } }!!
        assertEquals(listOf("901002"), found.map { it.foreignID }) // the other Corolla; the ad itself is left out
        assertEquals(emptyList<ATVehicle>(), fragment.similarVehicleControllerV2.similarVehicles)
    }

    /** A fetched ad whose detail describes a warranty (901002, the certified Corolla) opens with its warranty available. */
    @Test
    fun aFetchedAdKeepsItsWarranty() {
        FetchVehicleTask().execute(caller, "901002", "1", AdLocationHelper.AdLocation.NOT_SPECIFIED)
        val vehicle = settle { shadowOf(caller).nextStartedActivity }!!.getSerializableExtra("extra_vehicle") as ATVehicle
        assertTrue(vehicle.warrantyAvailable)
    }

    /** A legacy ad with an unexpired up-sell keeps the up-sell flag, on the parsed vehicle and in the row it stores. */
    @Test
    fun aLegacyAdKeepsItsUpSell() {
        val processor = ApiVehicleListProcessor()
        processor.processOneAd(JSONObject("""{"ForeignId": "1", "SourceId": 1, "SpecInfo": {"CategoryPath": "2/11"}, "UpSells": [{"_Type":
            "HighlightListing", "_StartDate": "/Date(0)/", "_EndDate": "/Date(4102444800000)/", "_SiteID": 1, "Value": ""}]}"""), "_En")
        assertTrue(processor.simpleVehicleList.single().hasUpSell())
        assertTrue(processor.vehicleContentValues.single().getAsString("other_properties").contains("\"upsl\":true"))
    }

    private fun page(foreignId: String): VDPTransparencyActivity {
        FetchVehicleTask().execute(caller, foreignId, "1", AdLocationHelper.AdLocation.NOT_SPECIFIED)
        return Robolectric.buildActivity(VDPTransparencyActivity::class.java, settle { shadowOf(caller).nextStartedActivity }!!).setup().get()
    }

    /** After its delay the in-demand popup slides in with the backend's title and description for an ad that dearer ones
     *  of its make and model outnumber; the page of an ad with none, whose in-demand call was made first, shows none. */
    @Test
    fun theInDemandPopupShowsOnlyForAnAdInDemand() {
        val plain = page("901003")
        settle { generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.firstOrNull { it.requestUrl!!.encodedPath == "/api/ad/detail/indemand" } }!!
        val inDemand = page("901001")
        val popup = settle { findVisible(inDemand.window.decorView, R.id.in_demand_popup) }!!
        assertEquals(listOf("3 similar Toyota Corolla listings ask more than this one.", "In demand"), visibleTexts(popup))
        assertNull(findVisible(plain.window.decorView, R.id.in_demand_popup))
    }

    /** A removed ad (the backend has no such id), fetched as a link or find-by-id does, opens no page and says it failed to load. */
    @Test
    fun aRemovedAdOpensNothingAndSaysItFailedToLoad() {
        FetchVehicleTask().execute(caller, "900404", "1", AdLocationHelper.AdLocation.NOT_SPECIFIED)
        assertEquals(caller.getString(R.string.failed_to_load), settle { ShadowToast.getTextOfLatestToast() })
        assertNull(shadowOf(caller).nextStartedActivity)
    }

    /** Swipes the pager to [position] and gives that page's view once it is there, for the vehicle [foreignId]. */
    private fun AdDetailSwipeableActivity.page(position: Int, foreignId: String): View {
        findViewById<ViewPager>(R.id.pager)!!.currentItem = position
        return settle {
            fragments(supportFragmentManager).filterIsInstance<VDPTransparencyFragment>()
                .firstOrNull { (it.arguments?.getSerializable("extra_vehicle_info") as? VehicleBasicInfo)?.foreignId == foreignId }?.view
        }!!
    }

    /** Whether [page] comes to show the message [text] (the page's snackbar). */
    private fun says(page: View, text: Int) = settle { allTexts(page).takeIf { page.context.getString(text) in it } } != null

    @Suppress("UNCHECKED_CAST")
    private val profile get() = (MarketplaceApi.instance.endpoints[MobileProfileV2Endpoint::class.java] as Lazy<MobileProfileV2Endpoint>).value

    /** The heart on two vehicles' pages saves each: the page says so and its heart turns on, and My Garage lists both;
     *  a second tap on the first one's heart removes it, there and at the backend. */
    @Test
    fun theHeartSavesTwoVehiclesWhichMyGarageListsAndATapMoreUnsavesOne() {
        val tabs = resultsTab()
        val pager = openFirstResult(tabs)
        fun heart(page: View) = page.findViewById<View>(R.id.vdp_bottom_tool_bar_save_to_garage)!!
        val corolla = pager.page(0, "901001")
        heart(corolla).performClick()
        assertTrue(says(corolla, R.string.vdp_my_garage_saved))
        val older = pager.page(1, "901002")
        heart(older).performClick()
        assertTrue(says(older, R.string.vdp_my_garage_saved))
        assertTrue(heart(corolla).isActivated && heart(older).isActivated)

        tabs.findViewById<View>(R.id.navigation_my_garage)!!.performClick()
        settle { composeClickable(tabs.window.decorView, "Saved vehicles") }
        clickCompose(tabs.window.decorView, "Saved vehicles")
        val garage = fragments(tabs.supportFragmentManager).filterIsInstance<MyGarageFragment>().single()
        fun listed() = garage.savedVehiclesViewModel.uiStateFlow.value.savedVehicles.filterIsInstance<SavedVehicleState>().map { it.title }
        assertEquals(listOf("2021 Toyota Corolla LE", "2018 Toyota Corolla CE"), settle { listed().takeIf { it.size == 2 } })

        pager.page(0, "901001")
        settle { heart(corolla).performClick(); heart(corolla).takeIf { !it.isActivated } } // a tap within a second of the last is ignored
        assertTrue(says(corolla, R.string.vdp_my_garage_unsaved))
        assertEquals(listOf("901002"), runBlocking { profile.fetchListings() }.getOrThrow().map { it.foreignId })
    }

    /** The bell's e-mail dialog: Subscribe with a good address closes it, the page says the price alert is on and the
     *  bell turns on, and the backend holds the vehicle's price-drop subscription. */
    @Test
    fun theBellSubscribesTheVehicleToPriceDrops() {
        val page = openFirstResult(resultsTab()).page(0, "901001")
        val bell = page.findViewById<View>(R.id.vdp_bottom_tool_bar_price_alert)!!
        bell.performClick()
        val dialog = settle { fragments((page.context as AdDetailSwipeableActivity).supportFragmentManager).filterIsInstance<NotificationSubscriptionDialog>().firstOrNull()?.view }!!
        dialog.findViewById<EditText>(R.id.mre_subscription_dialog_email_edittext)!!.setText("lee@mail.example")
        dialog.findViewById<View>(R.id.mre_subscription_dialog_subscribe)!!.performClick()
        assertTrue(says(page, R.string.vdp_price_alert_subscribed))
        assertTrue(bell.isActivated)
        assertEquals(listOf("901001"), runBlocking { profile.fetchPriceDrops() }.getOrThrow().map { it.foreignId })
    }

    /** In French the page opens too: its banner ad asks with the vehicle's fuel type in English, the ad server's words. */
    @Test
    @Config(qualifiers = "fr")
    fun inFrenchThePageOpens() {
        val page = openFirstResult(resultsTab()).page(0, "901001")
        assertTrue(settle { allTexts(page).takeIf { texts -> texts.any { "Corolla" in it } } } != null)
    }

    /** The price history of each vehicle whose price dropped heads with the drop and the backend's words for it: tapped
     *  open on the first vehicle's page, it opens so on the next one's (the page remembers the section's state). */
    @Test
    fun thePriceHistoryHeadsWithTheDrop() {
        val pager = openFirstResult(resultsTab())
        for ((position, id, drop) in listOf(Triple(0, "901001", "$2,000"), Triple(2, "901003", "$10,250"))) {
            val page = FragmentManager.findFragment<VDPTransparencyFragment>(pager.page(position, id))
            val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view_vdp_list)!!
            fun row(text: String) = page.scrolledTo { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in allTexts(it) } }!!
            if (position == 0) row(pager.getString(R.string.vdp_price_listing_section_title)).performClick()
            assertEquals(listOf(drop, "Price dropped $drop"), visibleTexts(row("Price dropped $drop")))
        }
    }

    /** The badges under the price of the first result of a search for "recent brakes" (901002, whose dealer chats and
     *  books appointments) say what they are, and a tap on Book an appointment opens the email form. */
    @Test
    fun theHeroBadgesShowTheirWordsAndBookAnAppointmentOpensTheEmailForm() {
        val page = openDetailsPage("recent brakes")
        val hero = page.shown(R.id.txt_book_appointment)!!.parent as View
        assertTrue(visibleTexts(hero).containsAll(listOf("Live chat", "Book an appointment")))
        views(hero).first { (it as? TextView)?.text?.toString() == "Book an appointment" }.performClick()
        assertEquals(EmailFormLeadActivity::class.java.name, settle { shadowOf(page.requireActivity()).nextStartedActivity }!!.component?.className)
    }

    /** Swiped through the first results, each page shows only what its vehicle offers: under the price no badge on
     *  901001's, which offers none, and on 901003's Home delivery and, as it sells online, Payment calculator alone;
     *  the gallery's Video button on 901002's alone, whose gallery holds the video; and on 901004's the
     *  try-before-you-buy widget's button reads Buy online. */
    @Test
    fun eachPageShowsOnlyWhatItsVehicleOffers() {
        val pager = openFirstResult(resultsTab())
        val badges = listOf(R.id.txt_book_appointment, R.id.txt_delivery, R.id.txt_home_test_drive, R.id.txt_live_chat,
            R.id.txt_online_reservation, R.id.txt_payment_calculator, R.id.txt_virtual_appraisal)
        fun details(position: Int, id: String) = FragmentManager.findFragment<VDPTransparencyFragment>(pager.page(position, id))
        fun VDPTransparencyFragment.badges() = views(requireView()).filter { it.id in badges && it.isShown }.map { (it as TextView).text.toString() }
        fun VDPTransparencyFragment.video() = requireView().findViewById<View>(R.id.vdp_you_tube_video_icon_main)!!.isShown

        val corolla = details(0, "901001")
        corolla.shown(R.id.txt_vdp_carfax_report)!! // its ad detail is in
        assertEquals(emptyList<String>(), corolla.badges())
        assertFalse(corolla.video())
        assertTrue(settle { details(1, "901002").video().takeIf { it } } == true)
        val civic = details(2, "901003")
        civic.shown(R.id.txt_vdp_carfax_report)!!
        assertEquals(listOf("Home delivery", "Payment calculator"), civic.badges())
        assertEquals("Buy online", (details(3, "901004").shown(ca.zalbezo.try_before_you_buy.R.id.buy_online_btn) as TextView).text.toString())
    }

    /** The page of the certified 2018 Corolla (901002, the first result for "recent brakes") analyses its condition: its
     *  mileage, and each with its check the three options its ad detail gives, the other slots hidden; and it shows the
     *  certified pre-owned program. */
    @Test
    fun theConditionAnalysisListsTheVehiclesOptionsAndTheCertifiedPreOwnedProgramShows() {
        val page = openDetailsPage("recent brakes")
        assertEquals("82,000 km", (page.shown(R.id.text_mileage) as TextView).text.toString())
        val options = page.shown(R.id.view_vdp_condition_options)!!
        assertEquals(listOf("Passed a certified inspection", "Recent brakes", "Clean history"), visibleTexts(options))
        assertEquals(3, views(options).count { it is ImageView && it.isShown })
        val cpo = page.shown(R.id.txt_cpo_description)!!.parent.parent.parent as View
        assertEquals(listOf("Passed a 160-point inspection; comes with roadside assistance.", "Certified pre-owned"), visibleTexts(cpo))
    }
}
