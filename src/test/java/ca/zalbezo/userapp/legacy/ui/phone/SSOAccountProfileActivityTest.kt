/*
 * Saves a signed-in user with an account profile, launches the profile screen under Robolectric,
 * waits for its data container to turn visible, then checks the fields shown and that two buttons
 * start their screens. The save has to come before the activity is built, because the screen shows
 * the profile the app keeps for the stored user. The polling loop pumps the main looper because
 * the data container is not visible when setup returns.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import android.os.Looper
import android.view.View
import android.widget.TextView
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.SSODataManager
import ca.zalbezo.userapp.model.sso.SSOAccountProfile
import ca.zalbezo.userapp.model.sso.SSOUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account profile of the signed-in (legacy SSO) user: the screen shows the profile the app keeps
 * for that user once its refresh from the server ends (the legacy mobile API's session cannot open here).
 */
@RunWith(RobolectricTestRunner::class)
class SSOAccountProfileActivityTest {
    @Test
    fun theProfileShowsTheSignedInUsersDataAndOpensItsSettings() {
        // The user is stored before the activity exists, so the screen has a profile to show once
        // its refresh ends.
        SSODataManager.saveSSOUserData(SSOUser.createOrganicSSOUser("jane.sample@mail.example", "F").apply {
            accountProfile = SSOAccountProfile().apply { displayName = "Jane S"; firstName = "Jane"; lastName = "Sample"; postalCode = "h2x1y4" }
        })
        val activity = Robolectric.buildActivity(SSOAccountProfileActivity::class.java).setup().get()
        val data = activity.findViewById<View>(R.id.data_container)!!
        // Polls by idling the main looper and sleeping 10 ms until the container is visible or 5
        // seconds pass. On timeout the loop just ends, and the assertions below report the failure
        // instead of the test hanging.
        val until = System.currentTimeMillis() + 5000
        while (data.visibility != View.VISIBLE && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
        assertEquals("jane.sample@mail.example", text(R.id.ssoAccountProfileEmailTextView))
        assertEquals("Jane S", text(R.id.ssoAccountProfileDisplayNameEditText))
        assertEquals("Sample", text(R.id.ssoAccountProfileLastNameEditText))
        // The profile holds the postal code lowercase and with no space. The screen shows it
        // upper-cased and split after three characters, so six characters become three, a space,
        // then three.
        assertEquals("H2X 1Y4", text(R.id.ssoAccountProfilePostalCodeEditText))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ssoAccountProfileChangePasswordButton)!!.visibility)

        // Change password and advanced settings open their screens.
        activity.findViewById<View>(R.id.ssoAccountProfileChangePasswordButton)!!.performClick()
        // nextStartedActivity takes the queued intent off the queue, so each click is checked
        // against the one intent it started.
        assertEquals(SSOChangePasswordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.findViewById<View>(R.id.ssoAccountProfileAdvancedSettingsButton)!!.performClick()
        assertEquals(SSOAdvancedSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
