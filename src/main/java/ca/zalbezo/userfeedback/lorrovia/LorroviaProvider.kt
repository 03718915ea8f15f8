package ca.zalbezo.userfeedback.lorrovia

import android.content.Context

import androidx.annotation.UiThread

import ca.zalbezo.userfeedback.UserFeedbackEvent
import ca.zalbezo.userfeedback.interfaces.AUserFeedbackImplementationProvider
import ca.zalbezo.userfeedback.interfaces.AUserFeedbackProvider
import ca.zalbezo.userfeedback.model.FeedbackFormType

import com.lorrovia.sdk.ubform.LorroviaFormCallback

import java.lang.ref.WeakReference

/**
 * Lorrovia's initializing process is not synchronous
 * Events sent before the SDK is initialized are queued in pendingEvents
 * and sent once the initialization completes
 */
internal class LorroviaProvider(implementationProvider: AUserFeedbackImplementationProvider) :
                                                                       AUserFeedbackProvider(implementationProvider) {
    enum class SdkInitializationStatus {
        NotStarted,
        During,
        Done
    }

    internal lateinit var contextForInit: WeakReference<Context>
    internal var initializationStatus: SdkInitializationStatus = SdkInitializationStatus.NotStarted
    internal val pendingEvents: MutableList<UserFeedbackEvent> = mutableListOf()

    /**
     * Load a form through the implementation provider
     */
    override fun loadForm(context: Context, form: FeedbackFormType, callback: LorroviaFormCallback?) {
        implementationProvider.loadForm(context, form, callback)
    }

    /**
     * Update the status of the SDK initialization
     * unblock the events queue
     */
    internal fun onLorroviaInitialized() {
        // Marked Done even when the context is gone, so later calls to sendEvent flush the queue
        // with their own context.
        initializationStatus = SdkInitializationStatus.Done

        // send the queued events with the context kept for the initialization, if it is still alive
        if (contextForInit.get() != null) {
            pendingEvents.forEach { event ->
                contextForInit.get()?.let { context ->
                    implementationProvider.sendEvent(context, event)
                }
            }

            // clear out all old data
            pendingEvents.clear()
            // Drops the reference so the init context is not kept after the flush.
            contextForInit.clear()
        }
    }

    /**
     * If the Lorrovia SDK is initialized send the pending events and the event
     * Otherwise queue the event and start the initialization if it hasn't started yet
     */
    @UiThread
    override fun sendEvent(context: Context, event: UserFeedbackEvent) {
        // Older queued events are sent before the new one, keeping the original order.
        if (initializationStatus == SdkInitializationStatus.Done) {
            pendingEvents.forEach { pastEvent ->
                implementationProvider.sendEvent(context, pastEvent)
            }
            pendingEvents.clear()

            implementationProvider.sendEvent(context, event)
        } else {
            pendingEvents.add(event)

            // Only the first call starts initialization; calls made while it is running only add
            // to the queue.
            if (initializationStatus == SdkInitializationStatus.NotStarted) {
                initializationStatus = SdkInitializationStatus.During

                // A weak reference, so a queued flush never keeps an activity alive.
                contextForInit = WeakReference(context)

                implementationProvider.init(context)
            }
        }
    }
}
