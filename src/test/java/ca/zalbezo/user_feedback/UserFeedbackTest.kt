/*
 * Covers the in-app feedback form, the feedback SDK's event queue, and the link that opens the
 * form. The find helpers search a view tree for a view of a given type. They let the form test
 * fill in the first text, rating bar, field and button without knowing any ids. The event test
 * checks that events sent before the SDK is ready are held, then delivered in the order sent. The
 * link test switches the FormStyle remote value between two settings.
 */
package ca.zalbezo.user_feedback

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ca.zalbezo.ads.remoteConfigWith
import ca.zalbezo.user_feedback.model.FeedbackFormConfig
import ca.zalbezo.user_feedback.model.FeedbackFormType
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.modules.submitfeedback.FeedbackFormActivity
import com.lorrovia.sdk.ubform.Lorrovia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserFeedbackTest {
    /**
     * Depth-first search: the view itself is checked first, then each child in order, so the first
     * match in layout order wins. A view that is no ViewGroup and does not match gives null, and
     * so does a tree with no match.
     */
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    /**
     * reified lets callers write find<TextView>() instead of passing the class.
     */
    private inline fun <reified T : View> View.find(): T? = find(T::class.java)

    @Test
    fun feedbackFormShowsTheAskedFormAndClosesWhenSent() {
        // No remote values are passed, presumably so the form runs with remote config defaults.
        remoteConfigWith()
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedbackFormActivity::class.java)
            .putExtra("FeedbackFormConfig", FeedbackFormConfig(FeedbackFormType.AppFeedbackFormFrench))
        val activity = Robolectric.buildActivity(FeedbackFormActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val form = activity.findViewById<View>(android.R.id.content)!!

        // The form's first TextView shows the id of the asked-for form, here "app-feedback-fr" for
        // the French app form.
        assertEquals("app-feedback-fr", form.find<TextView>()!!.text.toString())
        form.find<RatingBar>()!!.rating = 4f
        form.find<EditText>()!!.setText("Great app")
        // Sending is the first Button; a filled-in rating and comment make the activity finish.
        form.find<Button>()!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eventsWaitForTheSdkToStartThenReachItInOrder() {
        remoteConfigWith()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        UserFeedbackCore.sendEvent(activity, UserFeedbackEvent.ViewPage)
        UserFeedbackCore.sendEvent(activity, UserFeedbackEvent.MreSave)
        // Both events were sent before the SDK was ready, so none has reached it yet.
        assertEquals(emptyList<String>(), Lorrovia.getSentEvents())

        shadowOf(Looper.getMainLooper()).idle() // the SDK reports itself ready
        UserFeedbackCore.sendEvent(activity, UserFeedbackEvent.DealerLead)
        // The held events go out first, in the order sent, and then the event sent after
        // readiness.
        assertEquals(listOf("viewPage", "mreSave", "dealerLead"), Lorrovia.getSentEvents())
    }

    /** My garage's feedback link opens the form in the app's language only while the remote flag picks that form. */
    @Test
    fun theFeedbackLinkOpensTheFormOnlyWhileTheFlagPicksIt() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With the Homemade style the link starts no activity, so the intent queue stays empty.
        remoteConfigWith("FormStyle" to "Homemade")
        AppHelper.sendFeedbackToSupport(caller)
        assertNull(shadowOf(caller).nextStartedActivity)

        remoteConfigWith("FormStyle" to "LorroviaGetFeedback")
        AppHelper.sendFeedbackToSupport(caller)
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(FeedbackFormActivity::class.java.name, intent.component!!.className)
        // The extras were written with the app's Parcelable class, so the matching class loader
        // must be set before the extra is read back.
        intent.setExtrasClassLoader(FeedbackFormConfig::class.java.classLoader)
        assertEquals(FeedbackFormType.AppFeedbackFormEnglish,
            intent.getParcelableExtra<FeedbackFormConfig>("FeedbackFormConfig")!!.feedbackFormType)
    }
}
