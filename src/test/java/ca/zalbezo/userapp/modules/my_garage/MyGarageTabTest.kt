package ca.zalbezo.userapp.modules.my_garage

import android.app.Activity
import android.os.Looper
import ca.zalbezo.common.domain.services.user_account.UserSession
import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehicleState
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.legacy.sharedpref.CommonSharedPref
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.model.MobileClientSettings
import java.time.Duration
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

    @Test
    fun theSavedVehiclesTabShowsTheProfilesSavedVehicles() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        ShadowChoreographer.setPaused(true) // frames only as the clock moves: an endless animation on screen never lets the looper go idle
        val app = RuntimeEnvironment.getApplication()
        CommonSharedPref.storeMobileClientSettings(app, "{}")
        MobileClientSettings.updateRefreshTime(System.currentTimeMillis(), app)
        try {
            userAccountStore.storeSession(UserSession("token", null, "profile-1", null, null, null, null, null, null))
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            AppHelper.startMainActivityForMyGarage(caller)
            val tabs = Robolectric.buildActivity(MainTabsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val garage = tabs.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<MyGarageFragment>().single()
            garage.myGarageTabsViewModel.onTabSelected(1)
            fun titles() = garage.savedVehiclesViewModel.uiStateFlow.value.savedVehicles.filterIsInstance<SavedVehicleState>().map { it.title }
            val end = System.currentTimeMillis() + 5000
            while (titles().isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(5)
            }
            assertEquals(listOf("2020 Honda Civic EX", "2017 Mazda CX-5 GS", "2012 Audi A4"), titles())
        } finally {
            server.shutdown()
        }
    }
}
