/*
 * Builds the feedback screen's submit bundle: the screen set through the base bundler plus the
 * fixed label "submit".
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle
import ca.zalbezo.analytics.provider.firebase.internal.values.ScreenNameValues

internal object FeedbackScreenBundler : BaseATFirebaseBundler(ScreenNameValues.FEEDBACK_SCREEN.value) {

    fun buildSubmitFeedback(): Bundle =
        Bundle().apply {
            setScreen(this)
            putString("label", "submit")
        }
}
