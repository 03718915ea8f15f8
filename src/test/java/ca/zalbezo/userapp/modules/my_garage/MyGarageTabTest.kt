/*
 * Saves one vehicle through the ad pages' save controller for a stored profile-1 session, then
 * opens the main tabs on my garage. It checks that the saved-vehicles list shows the new vehicle
 * among the profile's existing ones. Both halves wait on the main looper with idleUntil, which
 * moves the clock on in 50 ms steps so that posted and delayed work runs between checks.
 */
package ca.zalbezo.userapp.modules.my_garage

import android.app.Activity
import android.os.Looper
import ca.zalbezo.common.domain.services.user_account.UserSession
import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehicleState
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.legacy.network.asyntasks.UpdateVehicleController
import ca.zalbezo.userapp.legacy.ui.controller.SSOUpdateVehicleController
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The my garage tab of the main tabs, signed in as profile-1 of backend/garage.json. */
@RunWith(RobolectricTestRunner::class)
class MyGarageTabTest {
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)

    @After
    fun stop() = server.shutdown()

    /** Idles the main looper (where the app's coroutines run) until [done] or 5 s pass. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            // idleFor advances the looper's clock, so delayed coroutine work also runs; the short
            // sleep gives work on other threads time to post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    @Test
    fun theTabListsTheProfilesSavedVehiclesWithOneJustSavedFromItsPage() {
        // A session holding only a token and the profile id; both the save and the garage read it
        // from the store.
        userAccountStore.storeSession(UserSession("token", null, "profile-1", null, null, null, null, null, null))
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val vehicle = ATVehicle().apply { foreignID = "901001"; sourceID = 1; year = "2021"; make = "Toyota"; model = "Corolla"; trim = "LE" }
        var saved = false
        // The ad pages (AdDetailBaseFragment, Carfax, CarProof, compare) save through this controller.
        val listener = object : UpdateVehicleController.Listener { override fun onPostExecuteResult(result: Any?) { saved = true } }
        SSOUpdateVehicleController(caller, vehicle, listener, null, true).saveToOrRemoveFromGarage()
        // If the save never reports back, the wait gives up after 5 s and the list assertion below
        // fails instead.
        idleUntil { saved }

        ShadowChoreographer.setPaused(true) // frames only as the clock moves: an endless animation on screen never lets the looper go idle
        val app = RuntimeEnvironment.getApplication()
        markClientSettingsFresh(app)
        AppHelper.startMainActivityForMyGarage(caller)
        // startMainActivityForMyGarage only records the intent on the caller, so the tabs activity
        // is built from that intent.
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val garage = tabs.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<MyGarageFragment>().single()
        // Selects the garage's second tab before the test waits on the saved-vehicles list.
        garage.myGarageTabsViewModel.onTabSelected(1)
        fun titles() = garage.savedVehiclesViewModel.uiStateFlow.value.savedVehicles.filterIsInstance<SavedVehicleState>().map { it.title }
        // The expected list has four entries: the three the backend already holds and the one
        // saved above, which comes third. The wait therefore ends at four titles or after 5 s.
        idleUntil { titles().size > 3 }
        assertEquals(listOf("2020 Honda Civic EX", "2017 Mazda CX-5 GS", "2021 Toyota Corolla LE", "2012 Audi A4"), titles())
    }
}
