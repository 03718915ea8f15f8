/*
 * Follows an ad's site link to its details page, turns the device so the page is rebuilt, accepts
 * the test drive reward dialog, and then tries the reward form three times, each with one
 * condition unmet. fill sets all four text fields and the terms switch on every attempt. Each
 * attempt therefore differs from a valid form only in the one input under test. The stub backend
 * runs for the whole test and is shut down in finally.
 */
package ca.zalbezo.userapp.legacy.ui.phone.testdrivereward

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.detailsFromLink
import ca.zalbezo.testing.fragments
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.testing.settle
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.ui.dialog.TestDriveRewardDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TestDriveRewardTest {

    /**
     * The first and last names are fixed. The email, confirmation and agreement vary, and each
     * call replaces all five inputs.
     */
    private fun fill(activity: Activity, email: String, confirm: String, agree: Boolean) {
        mapOf(R.id.test_drive_reward_first_name_field to "Ana", R.id.test_drive_reward_last_name_field to "Lee",
            R.id.test_drive_reward_email_field to email, R.id.test_drive_reward_confirm_email_field to confirm)
            .forEach { (id, text) -> activity.findViewById<EditText>(id)!!.setText(text) }
        activity.findViewById<CompoundButton>(R.id.test_drive_reward_policy_terms_agreement_switch)!!.isChecked = agree
    }

    /** Test drive rewards are on in the client settings and the 2018 Corolla's ad gives them. Its site link, through
     *  the launcher, opens its details page, whose ad detail brings the ad's permissions onto the page's vehicle; the
     *  page made again with that vehicle (the device turned) asks the reward's eligibility with the ad detail and, after
     *  its delay, offers the dealer's $25 reward; Get offer opens the form, which is refused until a gift card, matching
     *  emails and the terms are given. */
    @Test
    fun theDetailsPageOffersTheRewardWhoseFormIsRefusedUntilAGiftCardMatchingEmailsAndTheTermsAreGiven() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            markClientSettingsFresh(RuntimeEnvironment.getApplication())
            // (the price analysis comes with the ad detail)
            val first = detailsFromLink("https://www.vehiclemarket.example/go/1-901002", "\$3,453, below market")
            // Adding the land qualifier and then calling configurationChange rebuilds the page the
            // way a rotation would.
            RuntimeEnvironment.setQualifiers("+land")
            val page = first.configurationChange().get()
            // The cast gives null until the reward fragment exists and has created its dialog, so
            // settle keeps retrying until then.
            val offer = settle { fragments(page.supportFragmentManager).filterIsInstance<TestDriveRewardDialogFragment>().firstOrNull()?.dialog as AlertDialog? }!!
            // The positive button accepts the offer, and accepting starts the reward form.
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // (the page also asks for the notification permission)
            val form = settle { generateSequence { shadowOf(page).nextStartedActivity }.firstOrNull { it.component?.className == TestDriveRewardActivity::class.java.name } }!!
            val activity = Robolectric.buildActivity(TestDriveRewardActivity::class.java, form).setup().get()
            // The heading formats the reward amount and the dealer's name into its string.
            assertEquals(activity.getString(R.string.test_drive_reward_from, "$25", "Lakeshore Motors"),
                activity.findViewById<TextView>(R.id.test_drive_reward_heading)!!.text.toString())

            val send = activity.findViewById<android.view.View>(R.id.test_drive_reward_schedule_test_drive)!!
            fill(activity, "ana@example.com", "ana@example.com", agree = true)
            send.performClick()
            assertEquals(activity.getString(R.string.error_choose_gift_card), ShadowToast.getTextOfLatestToast())
            // Choosing the first gift card leaves the mismatched emails as the only reason for the
            // next refusal.
            activity.findViewById<android.view.ViewGroup>(R.id.test_drive_reward_gift_card_image_layout)!!.getChildAt(0).performClick()
            fill(activity, "ana@example.com", "other@example.com", agree = true)
            send.performClick()
            assertEquals(activity.getString(R.string.error_email_not_matching), ShadowToast.getTextOfLatestToast())
            fill(activity, "ana@example.com", "ana@example.com", agree = false)
            // With the card and the emails valid, only the unchecked terms remain to cause a
            // refusal.
            send.performClick()
            assertEquals(activity.getString(R.string.test_drive_reward_terms_required), ShadowToast.getTextOfLatestToast())
            // None of the refusals closes the form.
            assertFalse(activity.isFinishing)
        } finally {
            server.shutdown()
        }
    }
}
