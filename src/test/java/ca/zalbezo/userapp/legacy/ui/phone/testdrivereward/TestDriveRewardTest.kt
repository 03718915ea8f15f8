package ca.zalbezo.userapp.legacy.ui.phone.testdrivereward

import android.app.Activity
import android.content.Intent
import android.widget.CompoundButton
import android.widget.EditText
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.model.testdrivereward.TestDriveReward
import ca.zalbezo.userapp.model.testdrivereward.TestDriveRewardOffer
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.utils.constants.UserAppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TestDriveRewardTest {

    private fun intent(offerId: String) = Intent().apply {
        putExtra(UserAppConstants.EXTRA_VEHICLE, ATVehicle().apply {
            foreignID = "901001"; sourceID = 1; addProperty("companiesforeignid", "100"); addProperty("companiessourceid", "1")
        })
        putExtra(UserAppConstants.EXTRA_TEST_DRIVE_REWARD_OFFER, TestDriveRewardOffer().apply { this.offerId = offerId; denomination = 50 })
        putExtra(UserAppConstants.EXTRA_TEST_DRIVE_REWARD_LIST, arrayListOf(
            TestDriveReward().apply { name = "Coffee"; giftTypedId = 1 }, TestDriveReward().apply { name = "Fuel"; giftTypedId = 2 }))
    }

    private fun fill(activity: Activity, email: String, confirm: String, agree: Boolean) {
        mapOf(R.id.test_drive_reward_first_name_field to "Ana", R.id.test_drive_reward_last_name_field to "Lee",
            R.id.test_drive_reward_email_field to email, R.id.test_drive_reward_confirm_email_field to confirm)
            .forEach { (id, text) -> activity.findViewById<EditText>(id)!!.setText(text) }
        activity.findViewById<CompoundButton>(R.id.test_drive_reward_policy_terms_agreement_switch)!!.isChecked = agree
    }

    @Test
    fun offerFormIsRefusedUntilAGiftCardMatchingEmailsAndTheTermsAreGiven() {
        run {
            val activity = Robolectric.buildActivity(TestDriveRewardActivity::class.java, intent("TDR-NONE")).setup().get()
            val send = activity.findViewById<android.view.View>(R.id.test_drive_reward_schedule_test_drive)!!
            fill(activity, "ana@example.com", "ana@example.com", agree = true)
            send.performClick()
            assertEquals(activity.getString(R.string.error_choose_gift_card), ShadowToast.getTextOfLatestToast())
            activity.findViewById<android.view.ViewGroup>(R.id.test_drive_reward_gift_card_image_layout)!!.getChildAt(0).performClick()
            fill(activity, "ana@example.com", "other@example.com", agree = true)
            send.performClick()
            assertEquals(activity.getString(R.string.error_email_not_matching), ShadowToast.getTextOfLatestToast())
            fill(activity, "ana@example.com", "ana@example.com", agree = false)
            send.performClick()
            assertEquals(activity.getString(R.string.test_drive_reward_terms_required), ShadowToast.getTextOfLatestToast())
            assertFalse(activity.isFinishing)
        }
    }
}
