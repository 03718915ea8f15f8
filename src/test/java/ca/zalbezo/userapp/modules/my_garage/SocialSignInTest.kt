package ca.zalbezo.userapp.modules.my_garage

import android.app.Activity
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.provider.firebase.ATFirebase
import ca.zalbezo.analytics.provider.firebase.wrapper.FirebaseAnalyticsWrapper
import ca.zalbezo.common.domain.providers.AccountType
import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.my_garage.R
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.ShadowFirebaseAnalytics
import ca.zalbezo.testing.clickCompose
import ca.zalbezo.testing.composeClickable
import ca.zalbezo.testing.fragments
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.testing.settle
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Google and Facebook sign-in from the account tab as the app opens it. Both buttons take the same path, the B2C
 * sign-in with another identity provider (the request's domain_hint), so one test covers both: the MSAL stand-in
 * signs its test account in with that provider's idp, the account tab fetches the profile from the backend's CAT
 * users and shows it, and the login reaches Firebase Analytics with its method. In a class of its own, as
 * B2CAuthenticationProvider keeps one sign-in service for the whole process.
 */
@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {
    @Test
    fun googleAndFacebookSignInShowTheProfileAndReportTheirMethod() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val app = RuntimeEnvironment.getApplication()
            markClientSettingsFresh(app)
            (app as TraderApplication).init()
            // The app's Firebase provider alone: Comscore's SDK, which also takes a login, keeps its labels in native
            // code, which runs only on a device.
            AnalyticsCore.setProviders(setOf(ATFirebase(FirebaseAnalyticsWrapper.provideDefault(app, null))))
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            AppHelper.startMainActivityForMyGarage(caller)
            val tabs = Robolectric.buildActivity(MainTabsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
            val garage = settle { fragments(tabs.supportFragmentManager).filterIsInstance<MyGarageFragment>().firstOrNull() }!!
            val account = garage.accountViewModel.uiStateFlow

            val buttons = listOf(
                Triple(R.string.sign_up_with_google, AccountType.Google, "google"),
                Triple(R.string.sign_up_with_facebook, AccountType.Facebook, "facebook")
            )
            for ((button, accountType, method) in buttons) {
                settle { account.value.takeIf { !it.isSignedIn } }!!
                userAccountStore.clearProfile()
                ShadowFirebaseAnalytics.events.clear()
                // The signed-out account view's button, there as the datafile turns its provider on.
                val label = app.getString(button)
                clickCompose(settle { garage.view?.takeIf { composeClickable(it, label) != null } }!!, label)
                // The profile fetch stores the profile, then shows it.
                assertEquals("Sample", settle { account.value.takeIf { it.isSignedIn && userAccountStore.profile != null } }!!.profileState!!.lastName)
                assertEquals(accountType, userAccountStore.session!!.accountType)
                assertEquals(method, ShadowFirebaseAnalytics.events.single { it.getString("event") == "login" }.getString("method"))
                garage.authController.signOut()
            }
        } finally {
            AnalyticsCore.setProviders(emptySet())
            server.shutdown()
        }
    }
}
