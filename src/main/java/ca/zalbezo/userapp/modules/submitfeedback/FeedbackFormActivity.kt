/*
 * Loads a feedback form of the configured type through UserFeedbackCore and places the returned
 * fragment as the whole screen. The load starts only on first creation; the callbacks then either
 * show the fragment or end the activity.
 */
package ca.zalbezo.userapp.modules.submitfeedback

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ca.zalbezo.extensions.parcelable
import ca.zalbezo.user_feedback.UserFeedbackCore
import ca.zalbezo.user_feedback.model.FeedbackFormConfig
import com.lorrovia.sdk.ubform.LorroviaFormCallback
import com.lorrovia.sdk.ubform.sdk.entity.FeedbackResult

/**
 * Shows the in-app feedback form named by the "FeedbackFormConfig" extra (AppHelper.sendFeedbackToSupport)
 * and closes once the form is sent or cannot be loaded.
 */
class FeedbackFormActivity : AppCompatActivity(), LorroviaFormCallback {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the config extra, the activity finishes at once and nothing is loaded.
        val config = intent.parcelable("FeedbackFormConfig", FeedbackFormConfig::class.java) ?: return finish()
        // After recreation the fragment manager restores the form fragment itself, so loading
        // again would stack a second copy.
        if (savedInstanceState == null) UserFeedbackCore.loadForm(this, config.feedbackFormType, this)
    }

    override fun formLoadSuccess(form: Fragment) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, form).commit()
    }

    override fun formLoadFail() = finish()

    override fun formClosed(result: FeedbackResult) = finish()
}
