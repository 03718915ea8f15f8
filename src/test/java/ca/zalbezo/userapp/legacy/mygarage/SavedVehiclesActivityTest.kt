/*
 * Robolectric tests of the legacy saved-vehicles page, run against a local stub backend with
 * sign-in forced on. Each test calls start, which overrides the remote config, stores a session
 * for profile-1 and moves the main looper's clock until a garage sync is due. It then builds the
 * page, polls until the list holds the expected rows and lays the list out so the rows exist as
 * child views. The stub server and RemoteConfigCore.remoteConfig are shared, process-wide state:
 * stop puts the saved config back and shuts the server down after every test.
 */
package ca.zalbezo.userapp.legacy.mygarage

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.common.domain.services.user_account.UserSession
import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.models.vehicle.CategoryLevelUnit
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.remote_config.interfaces.Feature
import ca.zalbezo.remote_config.interfaces.RemoteConfig
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.SSODataManager
import ca.zalbezo.userapp.legacy.ui.dialog.compare.CompareExceedLimitDialogFragment
import ca.zalbezo.userapp.legacy.ui.phone.CompareVehicleActivity
import ca.zalbezo.userapp.legacy.ui.phone.SavedVehiclesActivity
import ca.zalbezo.userapp.model.compare.CompareVehicle
import ca.zalbezo.userapp.model.compare.CompareVehicleRamCache
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The legacy saved-vehicles page, signed in (B2C sign-in: the authentication feature on, so SSODataManager syncs the
 * session's profile) as profile-1 of backend/garage.json: its garage syncs as the page starts.
 */
@RunWith(RobolectricTestRunner::class)
class SavedVehiclesActivityTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts its own server on the
     * default port, and stop shuts it down.
     */
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)
    /**
     * Saved before start replaces it, both so stop can restore it and so the override can hand
     * every other call to it.
     */
    private val remoteConfig = RemoteConfigCore.remoteConfig

    @After
    fun stop() {
        // Restoring the config stops the forced authentication feature from leaking into later
        // tests in the same process.
        RemoteConfigCore.remoteConfig = remoteConfig
        server.shutdown()
    }

    /**
     * The listing uses sourceID 1 so the test can store it and load it back with loadATVehicle(1,
     * id).
     */
    private fun vehicle(foreignId: String) = ATVehicle().apply {
        foreignID = foreignId; sourceID = 1; make = "Make$foreignId"; price = 20000
        categoryLevel2Unit = CategoryLevelUnit("7", "Cars"); category = VehicleCategory.CarsTrucksSuvs
    }

    /** Starts the page once a garage sync is due, and waits for its list to show [rows] rows. */
    private fun start(rows: Int): Pair<SavedVehiclesActivity, RecyclerView> {
        // The delegate answers every call as the saved config does, except that isFeatureEnabled
        // is always true for Authentication.
        RemoteConfigCore.remoteConfig = object : RemoteConfig by remoteConfig {
            override fun isFeatureEnabled(feature: Feature) = feature == RemoteConfigFeature.Authentication || remoteConfig.isFeatureEnabled(feature)
        }
        userAccountStore.storeSession(UserSession("token", null, "profile-1", null, "jane.sample@mail.example", null, null, null, null))
        // This is the time until the next sync. For example, if the last sync was at 0 ms, the
        // interval is 600000 ms and the clock reads 100000 ms, then due is 500000, and the looper
        // is advanced 501000 ms. If due is negative, a sync is already due and the clock is left
        // alone.
        val due = SSODataManager.getLastSyncTime() + SSODataManager.SSO_DATA_SYNC_INTERVAL - SystemClock.elapsedRealtime()
        if (due >= 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(due + 1000))
        // setup drives the page through create, start and resume, which is where the sync starts.
        val activity = Robolectric.buildActivity(SavedVehiclesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.garage_list)!!
        // The loop polls for up to 8 seconds of wall time. Each pass runs 50 ms of queued
        // main-thread work and sleeps 5 ms so background threads can move forward. On timeout it
        // simply falls through, and the assertions that follow fail.
        val end = System.currentTimeMillis() + 8000
        while (list.adapter?.itemCount != rows && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        // Without a measure and layout pass the RecyclerView attaches no children, so childCount
        // would be 0 and row would find nothing.
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        return activity to list
    }

    /**
     * Only laid-out children are searched; single throws if no row, or more than one row, shows
     * the title.
     */
    private fun RecyclerView.row(title: String) = (0 until childCount).map { getChildAt(it) }
        .single { it.findViewById<TextView>(R.id.title)!!.text.toString() == title }

    @Test
    fun listsTheSavedVehiclesAndAddsOneToCompareUpToTheLimitThenOpensTheCompareScreen() {
        // The Civic and the CX-5 have been seen in the app (their listings are stored); two other cars are in compare.
        ATVehicleHelper.storeVehicleData(listOf(vehicle("5001"), vehicle("5002"), vehicle("9001"), vehicle("9002")))
        // Two cars go into compare with no callback or fragment manager, so one more slot remains
        // before the limit of three.
        listOf("9001", "9002").forEach { CompareVehicle.addOrRemoveCompareVehicle(ATVehicleHelper.loadATVehicle(1, it), null, null) }
        val (activity, list) = start(3)

        assertEquals("My Garage", activity.supportActionBar!!.title)
        assertEquals(setOf("2020 Honda Civic", "2017 Mazda CX-5", "2012 Audi A4"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() }.toSet())
        assertEquals(View.VISIBLE, list.row("2012 Audi A4").findViewById<View>(R.id.text_expired)!!.visibility)

        // The Civic goes into compare from its row's option; the CX-5 would be a fourth, so the limit dialog refuses it.
        list.row("2020 Honda Civic").findViewById<View>(R.id.ad_option_compare)!!.performClick()
        assertTrue(CompareVehicleRamCache.isCompareVehicle("5001", "1", VehicleCategory.CarsTrucksSuvs))
        list.row("2017 Mazda CX-5").findViewById<View>(R.id.ad_option_compare)!!.performClick()
        // The refused add shows the limit dialog through a fragment transaction, and idling
        // commits it before the fragments are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(CompareVehicleRamCache.isCompareVehicle("5002", "1", VehicleCategory.CarsTrucksSuvs))
        assertTrue(activity.supportFragmentManager.fragments.any { it is CompareExceedLimitDialogFragment })

        activity.findViewById<View>(R.id.btn_compare)!!.performClick()
        // nextStartedActivity takes the intent the page recorded when the compare button started
        // the next screen.
        assertEquals(CompareVehicleActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theRowsSwipeOpenAgainAfterCompareEditMode() {
        val (activity, list) = start(3)
        // The rows are bound again after each mode change, as when they are recycled on a scroll.
        fun settle() {
            // Advancing two seconds lets the mode change's posted work finish; the rows are then
            // rebound and laid out again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            list.adapter!!.notifyDataSetChanged()
            list.measure(0, 0); list.layout(0, 0, 480, 2000)
        }
        shadowOf(activity).clickMenuItem(R.id.menu_search_compare)
        settle()
        // In edit mode the row's options container is collapsed to width 0; after Done it must
        // return to WRAP_CONTENT.
        assertEquals(0, list.row("2020 Honda Civic").findViewById<View>(R.id.list_item_options_container)!!.layoutParams.width)
        shadowOf(activity).clickMenuItem(R.id.menu_search_compare_done)
        settle()
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT,
            list.row("2020 Honda Civic").findViewById<View>(R.id.list_item_options_container)!!.layoutParams.width)
    }
}
