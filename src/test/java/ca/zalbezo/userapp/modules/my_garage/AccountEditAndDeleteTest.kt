package ca.zalbezo.userapp.modules.my_garage

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ca.zalbezo.common.domain.services.user_account.UserSession
import ca.zalbezo.common.domain.services.user_account.isLoggedIn
import ca.zalbezo.my_garage.account.presentation.ResultsReadyEditProfileAction
import ca.zalbezo.my_garage.R
import ca.zalbezo.my_garage.account_delete.presentation.AccountDeleteViewModelDefault
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.clickCompose
import ca.zalbezo.testing.composeClickable
import ca.zalbezo.testing.fragments
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.testing.settle
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.util.stores.UserAccountSharedPrefs
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * The account tab as the app opens it, signed in by the session stored at an earlier start (CAT user cat-1 of
 * backend/garage.json): the profile form refuses a bad postal code and saves a good one to the backend's CAT users;
 * deleting the account sends the delete request and the tab goes back to signed-out; the preference center opens.
 */
@RunWith(RobolectricTestRunner::class)
class AccountEditAndDeleteTest {
    private val server: MockWebServer = BackendServer.start(BackendServer.DEFAULT_PORT)

    private var tabs: ActivityController<MainTabsActivity>? = null

    /** Ends the tab's composition with nothing left queued, so the next test's composition runs its own frames. */
    @After
    fun stop() {
        tabs?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    private fun openSignedInAccountTab(): MyGarageFragment {
        val app = RuntimeEnvironment.getApplication()
        markClientSettingsFresh(app)
        (app as TraderApplication).init() // as the launcher does: the remote config's datafile gives the account rows
        UserAccountSharedPrefs(app).storeSession(
            UserSession("t", "cat-1", "profile-1", "b2c", "jane.sample@mail.example", "jane", null, "Jane", null)
        )
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppHelper.startMainActivityForMyGarage(caller)
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        this.tabs = tabs
        return settle { fragments(tabs.get().supportFragmentManager).filterIsInstance<MyGarageFragment>().firstOrNull() }!!
    }

    /** Taps the account view's control that shows [label], once it is composed. */
    private fun MyGarageFragment.tap(label: Int) =
        getString(label).let { clickCompose(settle { view?.takeIf { v -> composeClickable(v, it) != null } }!!, it) }

    @Test
    fun theProfileFormRefusesABadPostalCodeThenSavesToTheBackend() {
        val garage = openSignedInAccountTab()
        val account = garage.accountViewModel
        assertEquals("H2X1Y4", settle { account.uiStateFlow.value.profileState }!!.postalCode)

        ResultsReadyEditProfileAction(account)() // the profile card's edit link
        // What the form's fields and its save button call.
        account.onEditProfileValueChanged(account.uiStateFlow.value.profileEditState!!.copy(postalCode = "123456", lastName = "Doe"))
        account.onEditProfileSave()
        assertNotNull(account.uiStateFlow.value.profileEditState!!.postalCodeError)

        account.onEditProfileValueChanged(account.uiStateFlow.value.profileEditState!!.copy(postalCode = "K1A0B1"))
        account.onEditProfileSave()
        // The save refetches the profile, which the backend now gives with the new values.
        val saved = settle { account.uiStateFlow.value.profileState?.takeIf { it.postalCode == "K1A0B1" } }!!
        assertEquals("Doe", saved.lastName)
    }

    @Test
    fun deletingTheAccountRemovesTheUserAndShowsTheSignedOutTab() {
        val garage = openSignedInAccountTab()
        val account = garage.accountViewModel.uiStateFlow
        settle { account.value.profileState }!!
        garage.tap(R.string.delete_account) // the signed-in footer's delete link, on in the datafile
        // The account view's delete view model, as its composition made it (none is made here).
        val delete = ViewModelProvider(garage, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = error("the account view made no delete view model")
        })[AccountDeleteViewModelDefault::class.java]
        settle { delete.uiStateFlow.value.takeIf { it.isAccountDeleteVisible } }!!
        delete.onDeleteAccount() // the confirmation page's delete button
        // The delete request removes the user; the confirmation dialog's silent sign-out shows the signed-out tab.
        settle { account.value.takeIf { !it.isSignedIn } }!!
        assertFalse(isLoggedIn())
        val get = Request.Builder().url(server.url("/api/v1/users?catId=cat-1")).build()
        assertEquals(404, OkHttpClient().newCall(get).execute().use { it.code })
    }

    /** The preference center row (signed in; on in the datafile) opens the profile's preference page on this machine's host. */
    @Test
    fun thePreferenceCenterRowOpensTheProfilesPreferencePage() {
        val garage = openSignedInAccountTab()
        val account = garage.accountViewModel
        settle { account.uiStateFlow.value.profileState }!!
        garage.tap(R.string.preference_center)
        val state = settle { account.uiStateFlow.value.takeIf { it.isPreferenceCenterVisible } }!!
        assertEquals("http://localhost:8989/preference-center?profileId=profile-1", account.config.getPreferenceCenterUrl(state.preferenceCenterId))
    }
}
