package ca.zalbezo.userfeedback.lorrovia

import android.content.Context

import androidx.fragment.app.FragmentActivity

import ca.zalbezo.userfeedback.R
import ca.zalbezo.userfeedback.UserFeedbackEvent
import ca.zalbezo.userfeedback.interfaces.AUserFeedbackImplementationProvider
import ca.zalbezo.userfeedback.model.FeedbackFormType
import ca.zalbezo.utils.ATLog
import ca.zalbezo.utils.TMGLog

import com.lorrovia.sdk.ubform.Lorrovia
import com.lorrovia.sdk.ubform.LorroviaFormCallback
import com.lorrovia.sdk.ubform.LorroviaReadyCallback

/**
 * Sends events and handles opening the form with Lorrovia
 */
internal class LorroviaFeedbackImplementationProvider : AUserFeedbackImplementationProvider() {

    /**
     * Log tag shared by every message this class writes.
     */
    private val tag: String = "Lorrovia"

    /**
     * Lorrovia calls this once its asynchronous setup finishes; it forwards to onInitComplete so
     * queued events can be flushed.
     */
    internal val lorroviaReadyCallback: LorroviaReadyCallback = object : LorroviaReadyCallback {
        override fun onLorroviaInitialized() {
            ATLog.i(tag, "Lorrovia initialized")

            onInitComplete()
        }
    }

    override fun init(context: Context) {
        Lorrovia.initialize(context, context.getString(R.string.appId), null, lorroviaReadyCallback)
    }

    override fun loadForm(context: Context, form: FeedbackFormType, callback: LorroviaFormCallback?) {
        Lorrovia.loadFeedbackForm(form.getId(context), null, null, callback)

        ATLog.i(tag, "loaded form ${form.getId(context)} on ${context}")
    }

    /**
     * Assumes userFeedbackProvider is a LorroviaProvider; any other provider type throws a
     * ClassCastException here.
     */
    override fun onInitComplete() {
        (userFeedbackProvider as LorroviaProvider).onLorroviaInitialized()
    }

    override fun sendEvent(context: Context, event: UserFeedbackEvent) {
        // Lorrovia shows its forms through a fragment manager, so only a FragmentActivity can send
        // events; other contexts are reported as errors and the event is dropped.
        if (context is FragmentActivity) {
            // The fragment manager is refreshed before every event so forms attach to the activity
            // that is currently sending.
            Lorrovia.updateFragmentManager(context.supportFragmentManager)
            Lorrovia.sendEvent(context, event.value)

            ATLog.i(tag, "sent event ${event.value} on ${context}")
        } else {
            TMGLog.eLogErrorAndCrashInDev(tag, "Trying to use Lorrovia without a FragmentActivity", false)
        }
    }
}
