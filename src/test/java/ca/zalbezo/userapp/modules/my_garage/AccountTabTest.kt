package ca.zalbezo.userapp.modules.my_garage

import android.app.Activity
import android.os.Looper
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.IAnalyticsProvider
import ca.zalbezo.common.domain.services.user_account.UserSession
import ca.zalbezo.common.domain.services.user_account.isLoggedIn
import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.my_garage.R
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.allTexts
import ca.zalbezo.testing.clickCompose
import ca.zalbezo.testing.composeClickable
import ca.zalbezo.testing.fragments
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.modules.submitfeedback.FeedbackFormActivity
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.util.stores.UserAccountSharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The account tab as the app opens it (main tabs, my garage): a session stored at an earlier start keeps
 * the user signed in, the profile comes from the CAT users of backend/garage.json, and sign-out shows
 * the signed-out view; an email sign-in signs the MSAL stand-in's test account in, whose password the account tab can change.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTabTest {
    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun openAccountTab(): MyGarageFragment {
        val app = RuntimeEnvironment.getApplication()
        markClientSettingsFresh(app)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppHelper.startMainActivityForMyGarage(caller)
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        return await { fragments(tabs.supportFragmentManager).filterIsInstance<MyGarageFragment>().firstOrNull() }
    }

    /** Email sign-in through the B2C service on the MSAL stand-in signs in its test account, whose profile the backend holds; then edit password. */
    @Test
    fun anEmailSignInSignsTheTestAccountInAndEditPasswordChangesItsPassword() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val garage = openAccountTab()
            val account = garage.accountViewModel.uiStateFlow
            await { account.value.takeIf { !it.isSignedIn } }
            // The app's Comscore SDK keeps its labels in native code, which runs only on a device.
            val sent = mutableListOf<AnalyticsEvent>()
            AnalyticsCore.setProviders(setOf(object : IAnalyticsProvider { override fun sendEvent(event: AnalyticsEvent) { sent += event } }))
            garage.authController.emailLogin()
            assertEquals("Sample", await { account.value.takeIf { it.isSignedIn }?.profileState }.lastName)
            assertEquals("cat-1", userAccountStore.session?.privateCatId)
            assertEquals("cat-1", sent.filterIsInstance<AnalyticsEvent.LoginSuccess>().single().userId)

            // Edit password runs B2C's password-change policy for the signed-in account (the MSAL stand-in keeps
            // the authorities it signed in under); it is no new sign-in, and the user stays signed in.
            garage.authController.editPassword()
            val msal = RuntimeEnvironment.getApplication().getSharedPreferences("msal.00000000-0000-0000-0000-000000000000", 0)
            await { msal.getStringSet("authorities", null)?.firstOrNull { "B2C_1A_PASSWORDCHANGE" in it } }
            assertEquals(1, sent.filterIsInstance<AnalyticsEvent.LoginSuccess>().size)
            assertEquals("cat-1", userAccountStore.session?.privateCatId)
        } finally {
            AnalyticsCore.setProviders(emptySet())
            server.shutdown()
        }
    }

    /** The about-the-app rows that the datafile turns on: ad choices opens its app's store page, submit feedback the feedback form. */
    @Test
    fun adChoicesOpensItsStorePageAndSubmitFeedbackTheFeedbackForm() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val app = RuntimeEnvironment.getApplication()
            markClientSettingsFresh(app)
            (app as TraderApplication).init()
            val garage = openAccountTab()
            fun tap(label: Int) = app.getString(label).let { clickCompose(await { garage.view?.takeIf { v -> composeClickable(v, it) != null } }, it) }
            val activity = shadowOf(garage.requireActivity())
            activity.clearNextStartedActivities() // the start's notification permission request
            tap(R.string.ad_choices)
            assertEquals("market://details?id=com.truste.mobile.consumer", await { activity.nextStartedActivity }.dataString)
            tap(R.string.submit_feedback)
            val form = Robolectric.buildActivity(FeedbackFormActivity::class.java, await { activity.nextStartedActivity }).setup().get()
            assertEquals("app-feedback-en", await { allTexts(form.window.decorView).firstOrNull { it.startsWith("app-feedback") } })
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun theStoredSessionStaysSignedInUntilSignOut() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        UserAccountSharedPrefs(RuntimeEnvironment.getApplication()).storeSession(
            UserSession("t", "cat-1", "profile-1", "b2c", "jane.sample@mail.example", "jane", null, "Jane", null)
        )
        try {
            val garage = openAccountTab()
            val account = garage.accountViewModel.uiStateFlow
            assertEquals("Sample", await { account.value.profileState }.lastName)

            garage.authController.signOut()
            await { account.value.takeIf { !it.isSignedIn } }
            assertFalse(isLoggedIn())
        } finally {
            server.shutdown()
        }
    }
}
