/*
 * Builds a SSOSignOnControllerLegacy for the garage tab on a plain activity with an inflated
 * sign-in view. Clicking the email button must start the email sign-on screen for a result. The
 * test then feeds results back through the controller and counts how often the SSOInterface
 * refresh is called. Only the second result code causes a refresh, and the host activity is not
 * finished.
 */
package ca.zalbezo.userapp.legacy.sso

import android.app.Activity
import android.view.View
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.SSODataManager
import ca.zalbezo.userapp.legacy.ui.phone.SSOEmailSignOnActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SSOSignOnControllerLegacyTest {

    /** On the garage tab: email opens the email sign-on for a result; only its sign-in result redraws the tab, which stays. */
    @Test
    fun emailSignOnResultRedrawsTheGarageTab() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The layout is inflated with no parent; the controller only needs its views.
        val view = activity.layoutInflater.inflate(R.layout.view_sso_garage_sign_in_create_account, null)
        var refreshes = 0
        // refreshes counts calls to refreshSSOScreen, whatever triggerByUserAction is.
        val controller = SSOSignOnControllerLegacy(activity, view, null, SSODataManager.SsoScreenOpenedBy.GARAGE_TAB,
            object : SSOInterface { override fun refreshSSOScreen(triggerByUserAction: Boolean) { refreshes++ } })

        view.findViewById<View>(R.id.sso_email_btn)!!.performClick()
        // The request code is taken from the recorded start so the results below match it.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SSOEmailSignOnActivity::class.java.name, started.intent.component?.className)
        // RESULT_OK causes no refresh.
        controller.onActivityResult(started.requestCode, Activity.RESULT_OK, null)
        assertEquals(0, refreshes)
        // Result code 4000 refreshes exactly once.
        controller.onActivityResult(started.requestCode, 4000, null)
        assertEquals(1, refreshes)
        assertFalse(activity.isFinishing)
    }
}
