/*
 * Drives the legacy valuation flow from start to finish under Robolectric, against a local stub
 * backend. A bare activity starts the form. The form's spinners and fields are found by content
 * description and filled, and submit opens the summary, whose texts must hold both estimates. The
 * form's lists load on their own threads, so each step first polls through waitFor. The
 * real-spinner property is set before the form is built and cleared in finally, with the server
 * shutdown, even when a step fails.
 */
package ca.zalbezo.userapp.valuation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.allTexts
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.legacy.ui.phone.ValuationFormActivity
import ca.zalbezo.userapp.legacy.ui.phone.ValuationSummaryActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ValuationTest {

    /** Make, then year (the make's one model is taken), body style and trim from lists the backend gives one
     *  after another; kilometres and postal code typed in; submit opens the summary with the estimates. */
    @Test
    fun aChosenVehicleGetsItsEstimatesOnTheSummary() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        // Spinners tell their listener of a selection on layout, as on a device (not at once).
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        try {
            // This activity only serves as the caller; the intent it is asked to start is read
            // back from its shadow.
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            AppHelper.startValuationFormActivity(caller)
            // The form is built from the exact intent the helper started, so it gets whatever
            // extras the helper put there.
            val form = Robolectric.buildActivity(ValuationFormActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
            // The order matters: each list is only filled after the choice before it, and pick
            // waits for its item to appear.
            pick(form, "Make", "Honda")
            pick(form, "Year", "2020")
            pick(form, "BodyStyle", "Sedan")
            pick(form, "Trim", "Touring")
            type(form, "Kilometres", "45000")
            type(form, "PostalCode", "M5V 2T6")
            waitFor { form.view<View>("Submit").isShown }
            form.view<View>("Submit").performClick()
            // The summary is started after work off the main thread, so its intent is polled for
            // rather than read at once.
            waitFor { shadowOf(form).peekNextStartedActivity() != null }

            val summary = Robolectric.buildActivity(ValuationSummaryActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
            // One more idle lets the summary's posted work run before its texts are read.
            idle()
            val texts = allTexts(summary.window.decorView)
            // Touring 2020 at 26,000, good condition (x0.95), 45,000 km (-2,250): 22,450 privately, 85% on a trade-in.
            assertTrue(texts.toString(), texts.any { "22,450" in it })
            // 85% of 22,450 is 19,082.5, which the summary must show as 19,083.
            assertTrue(texts.toString(), texts.any { "19,083" in it })
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection")
            server.shutdown()
        }
    }

    /**
     * findViewsWithText matches content descriptions case-insensitively as substrings, and the
     * first view of type T is kept. With none, first() throws, which waitFor counts as not yet.
     */
    private inline fun <reified T : View> Activity.view(description: String): T {
        val found = ArrayList<View>()
        window.decorView.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        return found.filterIsInstance<T>().first()
    }

    private fun pick(activity: Activity, section: String, item: String) {
        // The spinner is read afresh on every poll, and it must be shown, enabled and hold the
        // item before it is touched.
        waitFor { activity.view<Spinner>(section).let { s -> s.isShown && s.isEnabled && (0 until s.count).any { s.getItemAtPosition(it) == item } } }
        val spinner = activity.view<Spinner>(section)
        // The selection is made by position; idling afterwards lets the real selection reach the
        // listener on layout.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == item })
        idle()
    }

    private fun type(activity: Activity, section: String, text: String) {
        waitFor { activity.view<EditText>(section).isShown }
        val edit = activity.view<EditText>(section)
        edit.requestFocus()
        edit.setText(text)
        // The Done action is sent as a keyboard would send it, so any editor-action listener on
        // the field runs.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The legacy tasks run on their own threads: idles the main looper until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            // A condition that throws counts as false, so lookups of views not made yet are simply
            // retried.
            if (runCatching(condition).getOrDefault(false)) return
            // After ten seconds this throws IllegalStateException("timed out"), failing the test.
            check(System.currentTimeMillis() < end) { "timed out" }
            // The pause gives the background threads time between idles.
            Thread.sleep(20)
        }
    }
}
