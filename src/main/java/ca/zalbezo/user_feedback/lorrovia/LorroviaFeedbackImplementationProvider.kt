/*
 * Maps the generic implementation contract onto the Lorrovia SDK. init starts the SDK, and its
 * ready callback reports back to the owning LorroviaProvider; loadForm and sendEvent call the SDK
 * directly. The owner is injected through the inherited userFeedbackProvider field, which must be
 * set before the ready callback fires.
 */
package ca.zalbezo.user_feedback.lorrovia

import android.content.Context

import androidx.fragment.app.FragmentActivity

import ca.zalbezo.user_feedback.R
import ca.zalbezo.user_feedback.UserFeedbackEvent
import ca.zalbezo.user_feedback.interfaces.AUserFeedbackImplementationProvider
import ca.zalbezo.user_feedback.model.FeedbackFormType
import ca.zalbezo.utils.ATLog
import ca.zalbezo.utils.TMGLog

import com.lorrovia.sdk.ubform.Lorrovia
import com.lorrovia.sdk.ubform.LorroviaFormCallback
import com.lorrovia.sdk.ubform.LorroviaReadyCallback

internal class LorroviaFeedbackImplementationProvider : AUserFeedbackImplementationProvider() {
    private val logTag = "Lorrovia"

    internal val lorroviaReadyCallback = object : LorroviaReadyCallback {
        override fun onLorroviaInitialized() {
            ATLog.i(logTag, "Lorrovia initialized")
            onInitComplete()
        }
    }

    override fun init(context: Context) {
        // The app ID comes from resources; completion is reported asynchronously through
        // lorroviaReadyCallback.
        Lorrovia.initialize(
            context,
            context.getString(R.string.appId),
            null,
            lorroviaReadyCallback
        )
    }

    override fun loadForm(
        context: Context,
        form: FeedbackFormType,
        callback: LorroviaFormCallback?
    ) {
        // The form ID is read from string resources through the given context on each call; here
        // the context is otherwise used only in the log line.
        Lorrovia.loadFeedbackForm(form.getId(context), null, null, callback)
        ATLog.i(logTag, "loaded form ${form.getId(context)} on $context")
    }

    /**
     * Assumes the owning provider is a LorroviaProvider; any other type throws ClassCastException.
     */
    override fun onInitComplete() {
        (userFeedbackProvider as LorroviaProvider).onLorroviaInitialized()
    }

    override fun sendEvent(context: Context, event: UserFeedbackEvent) {
        // Events need a FragmentActivity because the SDK is handed its support fragment manager
        // first; any other context is logged as an error and the event is dropped.
        if (context !is FragmentActivity) {
            TMGLog.eLogErrorAndCrashInDev(logTag, "Trying to use Lorrovia without a FragmentActivity", false)
            return
        }

        Lorrovia.updateFragmentManager(context.supportFragmentManager)
        Lorrovia.sendEvent(context, event.value)
        ATLog.i(logTag, "sent event ${event.value} on $context")
    }
}
