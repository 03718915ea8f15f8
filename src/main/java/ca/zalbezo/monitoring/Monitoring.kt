package ca.zalbezo.monitoring

import android.content.Context
import ca.zalbezo.utils.ATLog
import ca.solrifen.new_relic.NewRelic
import kotlin.jvm.JvmStatic

object Monitoring {
    private var isDebug = false

    @Deprecated(
        message = "Use recordEvent instead",
        replaceWith = ReplaceWith("recordEvent(name, eventAttributes)")
    )
    @JvmStatic
    fun recordLegacyEvent(type: String, name: String, attributes: Map<String, Any>) {
        NewRelic.recordLegacyEvent(type, name, attributes)
    }

    private fun logRecordedEvent(
        eventName: String,
        eventAttributes: Map<String, String>
    ) {
        // Attributes are formatted only in debug mode, so release builds skip building the string.
        if (isDebug) {
            val valuesString = eventAttributes.map { entry -> "\t${entry.key}: ${entry.value}" }.joinToString(separator = "\n")

            ATLog.d(
                this::class.java.name,
                "Event recorded: \n\tname: $eventName\n$valuesString"
            )
        }
    }

    @JvmStatic
    fun currentSessionId(): String {
        return NewRelic.currentSessionId()
    }

    fun getConfigInfo(): String {
        return NewRelic.configInfo
    }

    fun init(
        context: Context,
        isDebug: Boolean = false
    ) {
        // The debug flag must be set before events are recorded, since logging reads it on every
        // call.
        this.isDebug = isDebug
        NewRelic.init(context)
    }

    /**
     * Record a custom Event using New Relic - the recorded event will be logged in Logcat
     *
     * @param name The name of the event - to be seen in the New Relic dashboard - a collection of events
     * @param attributes Key value pairs to be attached to the event
     */
    fun recordEvent(name: String, attributes: Map<String, String>){
        // The event is sent to New Relic whether or not debug logging is on; the Logcat line
        // appears only when init was given isDebug true.
        NewRelic.recordEvent(name, attributes)
        logRecordedEvent(name, attributes)
    }

    /**
     * Record an exception using New Relic - the recorded event will be logged in Logcat
     *
     * @param name The name of the event - to be seen in the New Relic dashboard - a collection of events
     * @param attributes Key value pairs to be attached to the event
     * @param throwable The exception to be recorded
     */
    fun recordException(name: String, attributes: Map<String, String>, throwable: Throwable? = null){
        // A null throwable is passed through unchanged, and the same attributes are echoed to
        // Logcat in debug mode.
        NewRelic.recordException(name, attributes, throwable)
        logRecordedEvent(name, attributes)
    }
}
