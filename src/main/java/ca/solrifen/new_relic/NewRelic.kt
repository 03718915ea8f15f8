package ca.solrifen.new_relic

import android.content.Context
import ca.zalbezo.third_party.new_relic.R
import ca.zalbezo.utils.CrashlyticsHelper

/**
 * This class is the main point of access for New Relic.
 *
 */
object NewRelic {

    private const val RESERVED_PREFIX = "NewRelic"
    private const val APP_EVENT_TYPE = "TraderMobileApp"
    private const val MAX_ATTRIBUTE_NAME_LENGTH = 255
    private const val NAME_KEY = "name"
    /**
     * Keys in this set are dropped from every event and exception, exact match, case-sensitive.
     */
    private val RESERVED_KEYWORDS = setOf(
        "appId",
        "appName",
        "accountId",
        "carrier",
        "category",
        "deviceManufacturer",
        "deviceModel",
        "eventType",
        "install",
        "lastInteraction",
        "memUsageMb",
        "newRelicVersion",
        "osMajorVersion",
        "osName",
        "osVersion",
        "platform",
        "platformVersion",
        "sessionDuration",
        "sessionId",
        "timestamp",
        "type",
        "upgradeFrom",
        "uuid",
    )

    /**
     * Empty until init runs; it is diagnostic text only and is never read by this object.
     */
    var configInfo: String = ""
        private set

    /**
     * Returns the current New Relic session ID.
     *
     * @return The current session ID as a String.
     */
    fun currentSessionId(): String {
        return com.newrelic.agent.android.NewRelic.currentSessionId()
    }

    /**
     * Initialize NewRelic.
     *
     * @param context Application context.
     */
    fun init(context: Context) {
        // The agent is started before the app id and name suffix are read, so configInfo is set
        // only after start returns without throwing.
        val newRelicAppToken = context.resources.getString(R.string.nr_app_token)
        com.newrelic.agent.android.NewRelic.withApplicationToken(newRelicAppToken).start(context)
        val newRelicAppId = context.resources.getString(R.string.nr_app_id)
        val newRelicAppNameSuffix = context.resources.getString(R.string.nr_app_name_suffix)
        configInfo = "app id: \t${newRelicAppId}\t" +
                "app name: \t${newRelicAppNameSuffix}"
    }

    /**
     * Record a New Relic event.
     *
     * @param name             The name to be associated to the event. Every event with a custom
     *                         event type in New Relic has this attribute associated to it. This
     *                         attribute cannot be 'eventType', 'timestamp', or 'appId'. This
     *                         attribute can't be null.
     * @param eventAttributes  A collection of attributes to be associated with the event. Each of
     *                         them will appear as an attribute in the event. The key names cannot
     *                         be 'eventType', 'timestamp', 'appId', 'name', or 'category'.
     */
    fun recordEvent(name: String, eventAttributes: Map<String, Any>) {
        // All events from recordEvent share the one APP_EVENT_TYPE and are told apart by the
        // "name" attribute.
        sendCustomEvent(APP_EVENT_TYPE, name, eventAttributes)
    }

    /**
     * Record a New Relic event.
     *
     * @param name             The name to be associated to the event. Every event with a custom
     *                         event type in New Relic has this attribute associated to it. This
     *                         attribute cannot be 'eventType', 'timestamp', or 'appId'. This
     *                         attribute can't be null.
     * @param eventAttributes  A collection of attributes to be associated with the event. Each of
     *                         them will appear as an attribute in the event. The key names cannot
     *                         be 'eventType', 'timestamp', 'appId', 'name', or 'category'.
     *
     * @param eventType        Defines the [New Relic event type](https://docs.newrelic.com/docs/insights/new-relic-insights/adding-querying-data/inserting-custom-events-insights-api)
     *                         needed, these will be shown in the Insights UI as a grouping for
     *                         these events. The event type cannot be "Mobile", "MobileBreadcrumb",
     *                         or "MobileRequest". Custom event types cannot start with the word "New
     *                         Relic". Custom event types cannot contain spaces but you can include
     *                         underscores. Names have a maximum length of 255 characters. This
     *                         attribute can't be null.
     */
    @Deprecated("Use recordEvent instead", ReplaceWith("recordEvent(name, eventAttributes)"))
    fun recordLegacyEvent(eventType: String, name: String, eventAttributes: Map<String, Any>) {
        // The eventType is passed through unchecked; only attribute keys are filtered here.
        sendCustomEvent(eventType, name, eventAttributes)
    }

    /**
     * Records a [HandledExceptionEvent].
     *
     * @param name The name to be associated to the event.
     * @param eventAttributes A collection of attributes to be associated with the event.
     * @param throwable The exception's throwable.
     */
    fun recordException(name: String, eventAttributes: Map<String, Any>, throwable: Throwable?) {
        val attributes = filterAttributes(name, eventAttributes)
        val result = com.newrelic.agent.android.NewRelic.recordHandledException(
            throwable ?: Throwable(name),
            attributes
        )

        // A false result is only logged to Crashlytics and never thrown, so callers never see
        // recording failures.
        if (!result) {
            CrashlyticsHelper.logException(Exception("Failed to record exception: $name"))
        }
    }

    private fun sendCustomEvent(eventType: String, name: String, eventAttributes: Map<String, Any>) {
        val attributes = filterAttributes(name, eventAttributes)
        val result = com.newrelic.agent.android.NewRelic.recordCustomEvent(eventType, attributes)

        // Failures are reported with just the event name, not the attributes.
        if (!result) {
            CrashlyticsHelper.logException(Exception("Failed to record event: $name"))
        }
    }

    private fun filterAttributes(name: String, eventAttributes: Map<String, Any>): Map<String, Any> {
        // Adding the name last means a "name" key in eventAttributes is always overwritten by the
        // name argument, so the event's name can't be spoofed by the caller's map.
        val entries = eventAttributes + (NAME_KEY to name)
        // Invalid keys are dropped one by one rather than rejecting the whole event, so a single
        // bad key still lets the rest be recorded; each drop is logged.
        return entries.filterKeys { key -> isValidAttributeName(key) }
    }

    private fun isValidAttributeName(name: String): Boolean {
        // The order of checks fixes which reason gets logged when a key breaks more than one rule;
        // length is checked first.
        return when {
            name.length > MAX_ATTRIBUTE_NAME_LENGTH -> {
                CrashlyticsHelper.logException(Exception("Event attribute name is too long."))
                false
            }
            RESERVED_KEYWORDS.contains(name) -> {
                CrashlyticsHelper.logException(Exception("Event attribute name is a reserved keyword."))
                false
            }
            // The match is case-sensitive, so only keys starting with exactly "NewRelic" are
            // dropped.
            name.startsWith(RESERVED_PREFIX) -> {
                CrashlyticsHelper.logException(Exception("Event attribute name starts with a reserved prefix."))
                false
            }
            else -> true
        }
    }
}
