/*
 * Checks that the push alert switch of a PriceDropAlertView follows its price alert switch.
 * Turning the price alert on shows the push switch; clicking the price alert switch turns it off,
 * reports the alert as off and hides the push switch with GONE.
 */
package ca.zalbezo.ui.views

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceDropAlertViewTest {
    @Test
    fun turningPriceAlertOffHidesPushAlert() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PriceDropAlertView(activity)
        // Setting the switch in code, not by click, sets the starting state the click then flips.
        view.switchPriceAlertView.setSwitchOn(true)
        assertEquals(View.VISIBLE, view.switchPushAlertView.visibility)

        view.switchPriceAlertView.performClick()

        assertFalse(view.isAlertSwitchOn)
        assertEquals(View.GONE, view.switchPushAlertView.visibility)
    }
}
