/*
 * Queues events until the Lorrovia SDK finishes initializing, starting initialization on the first
 * event and replaying the queue once the SDK reports ready. The status moves from NotStarted to
 * During to Done. Forms skip this gating and go straight to the implementation provider.
 */
package ca.zalbezo.user_feedback.lorrovia

import android.content.Context

import androidx.annotation.UiThread

import ca.zalbezo.user_feedback.UserFeedbackEvent
import ca.zalbezo.user_feedback.interfaces.AUserFeedbackImplementationProvider
import ca.zalbezo.user_feedback.interfaces.AUserFeedbackProvider
import ca.zalbezo.user_feedback.model.FeedbackFormType

import com.lorrovia.sdk.ubform.LorroviaFormCallback

import java.lang.ref.WeakReference

internal class LorroviaProvider(
    implementationProvider: AUserFeedbackImplementationProvider
) : AUserFeedbackProvider(implementationProvider) {
    internal val pendingEvents = mutableListOf<UserFeedbackEvent>()
    /**
     * Held weakly so a queued activity can still be collected; it is set only when initialization
     * starts, so onLorroviaInitialized must not run before the first sendEvent.
     */
    internal lateinit var contextForInit: WeakReference<Context>
    internal var initializationStatus = SdkInitializationStatus.NotStarted

    override fun loadForm(context: Context, form: FeedbackFormType, callback: LorroviaFormCallback?) {
        implementationProvider.loadForm(context, form, callback)
    }

    internal fun onLorroviaInitialized() {
        initializationStatus = SdkInitializationStatus.Done
        // If the init context was collected, queued events stay in the list and are flushed by the
        // next sendEvent, because the status is already Done.
        contextForInit.get()?.let {
            pendingEvents.forEach { pendingEvent ->
                contextForInit.get()?.let { initializedContext ->
                    this.implementationProvider.sendEvent(initializedContext, pendingEvent)
                }
            }
            pendingEvents.clear()
            contextForInit.clear()
        }
    }

    @UiThread
    override fun sendEvent(context: Context, event: UserFeedbackEvent) {
        if (initializationStatus == SdkInitializationStatus.Done) {
            // Leftover events are flushed first to keep order; the list is then cleared so
            // they are sent only once.
            pendingEvents.forEach {
                this.implementationProvider.sendEvent(context, it)
            }
            pendingEvents.clear()
            this.implementationProvider.sendEvent(context, event)
        } else {
            pendingEvents.add(event)
            // Only the first event before readiness starts the SDK, and later ones are just
            // queued: three early events trigger one init and are replayed in order.
            if (initializationStatus == SdkInitializationStatus.NotStarted) {
                initializationStatus = SdkInitializationStatus.During
                contextForInit = WeakReference(context)
                this.implementationProvider.init(context)
            }
        }
    }

    internal enum class SdkInitializationStatus {
        NotStarted,
        During,
        Done
    }
}
