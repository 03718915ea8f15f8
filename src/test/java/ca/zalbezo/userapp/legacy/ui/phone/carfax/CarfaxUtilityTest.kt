/*
 * Calls openCarfaxViewReportWeb from a plain activity and checks the intent it starts for a
 * result. The intent must target the web view activity, carry the report URL under WEBURL and the
 * view_report title under actionBarTitle, and use request code 2012. Only the started intent is
 * read; the web view is never built.
 */
package ca.zalbezo.userapp.legacy.ui.phone.carfax

import android.app.Activity
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.ui.phone.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CarfaxUtilityTest {

    @Test
    fun viewReportOpensTheReportPageInTheInAppWebView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        openCarfaxViewReportWeb(activity, "https://reports.example/carfax/123")

        // Unlike nextStartedActivity, nextStartedActivityForResult also gives the request code.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WebViewActivity::class.java.name, started.intent.component!!.className)
        assertEquals("https://reports.example/carfax/123", started.intent.getStringExtra("WEBURL"))
        assertEquals(activity.getString(R.string.view_report), started.intent.getStringExtra("actionBarTitle"))
        assertEquals(2012, started.requestCode)
    }
}
