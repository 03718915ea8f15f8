/*
 * Opens the account tab on the local backend and exercises a signed-in session and the tab's
 * about-the-app links. The first test signs in, starts a password change, checks that the login
 * was reported once and the session kept its CAT id, then signs out. The second test taps each
 * link row and reads the intent the main activity recorded. The field starts the server for each
 * test instance, and stop closes the activity and the server.
 */
package ca.zalbezo.userapp.modules.my_garage

import android.content.Intent
import ca.zalbezo.common.domain.services.user_account.isLoggedIn
import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.my_garage.R
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.ShadowFirebaseAnalytics
import ca.zalbezo.testing.allTexts
import ca.zalbezo.testing.close
import ca.zalbezo.testing.composeTexts
import ca.zalbezo.testing.openMyGarage
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.signInWithEmail
import ca.zalbezo.testing.tap
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.modules.submitfeedback.FeedbackFormActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The account tab as the launcher opens the app (its analytics providers, Comscore's among them, registered): an
 * email sign-in signs the MSAL stand-in's test account in and shows it (CAT user cat-1 of backend/garage.json), its
 * password can be changed, and sign-out shows the signed-out tab again; the about-the-app rows that the datafile turns on.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTabTest {
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)
    private var tabs: ActivityController<MainTabsActivity>? = null

    @After
    fun stop() {
        tabs?.let(::close)
        server.shutdown()
    }

    @Test
    fun anEmailSignInShowsTheAccountItsPasswordChangesAndSignOutReturnsToTheSignedOutTab() {
        tabs = openMyGarage().first
        signInWithEmail()

        // Edit password runs B2C's password-change policy for the signed-in account (the MSAL stand-in keeps
        // the authorities it signed in under); it is no new sign-in, and the user stays signed in.
        tap("Password")
        val msal = RuntimeEnvironment.getApplication().getSharedPreferences("msal.00000000-0000-0000-0000-000000000000", 0)
        // The password-change policy is confirmed by its name appearing among the authorities MSAL
        // stored; settle waits because the request runs asynchronously.
        assertNotNull(settle { msal.getStringSet("authorities", null)?.firstOrNull { "B2C_1A_PASSWORDCHANGE" in it } })
        // Exactly one login event: the password change must not count as a second sign-in.
        assertEquals(1, ShadowFirebaseAnalytics.events.count { it.getString("event") == "login" })
        // The session still belongs to cat-1 after the password change.
        assertEquals("cat-1", userAccountStore.session?.privateCatId)

        tap("Sign out")
        assertNotNull(settle { composeTexts().takeIf { "Sign in or sign up with email" in it } })
        assertFalse(isLoggedIn())
    }

    /** Ad choices opens its app's store page, share the app the share chooser with the app's address, submit feedback
     *  the feedback form. */
    @Test
    fun adChoicesOpensItsStorePageShareTheAppTheShareChooserAndSubmitFeedbackTheFeedbackForm() {
        tabs = openMyGarage().first
        val app = RuntimeEnvironment.getApplication()
        val activity = shadowOf(tabs!!.get())
        // Without this, the first nextStartedActivity below would return that startup intent
        // instead of the tapped row's intent.
        activity.clearNextStartedActivities() // the start's notification permission request
        tap(app.getString(R.string.ad_choices))
        // Robolectric only records started activities, so the assertion reads the recorded
        // intent's data.
        assertEquals("market://details?id=com.truste.mobile.consumer", settle { activity.nextStartedActivity }!!.dataString)
        tap(app.getString(R.string.share_zalbezo_app))
        // Share wraps the send intent in a chooser, so the text is read from the wrapped intent
        // under EXTRA_INTENT.
        val shared = settle { activity.nextStartedActivity }!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Find your next vehicle with the Zalbezo app: https://play.google.com/store/apps/details?id=ca.zalbezo.userapp",
            shared.getStringExtra(Intent.EXTRA_TEXT))
        tap(app.getString(R.string.submit_feedback))
        // The recorded feedback intent is not run on its own, so the form activity is built from
        // it by hand to see what it shows.
        val form = Robolectric.buildActivity(FeedbackFormActivity::class.java, settle { activity.nextStartedActivity }!!).setup().get()
        // The first on-screen text starting with app-feedback must be the English feedback id.
        assertEquals("app-feedback-en", settle { allTexts(form.window.decorView).firstOrNull { it.startsWith("app-feedback") } })
    }
}
