/*
 * Logs analytics payloads for debugging. A Bundle or a string map is converted to JSON and
 * pretty-printed with two-space indentation. The Bundle form is prefixed with the event's class
 * name and event name, and each message is written with Log.d in pieces. Nested ArrayLists become
 * JSON arrays by recursion, and entries that JSONObject rejects are skipped without notice.
 */
package ca.zalbezo.analytics.provider.firebase.internal.helpers

import android.os.Bundle
import android.util.Log
import ca.zalbezo.analytics.lib.AnalyticsEvent
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal object BundleLog {
    /**
     * Splits the text by recursion into 4000-character pieces, each sent in its own Log.d call.
     * For example, a 9000-character message is logged as 4000, 4000 and 1000 characters.
     */
    private fun logChunked(tag: String, string: String) {
        if (string.length > 4000) {
            Log.d(tag, string.substring(0, 4000))
            logChunked(tag, string.substring(4000))
        } else {
            Log.d(tag, string)
        }
    }

    private fun toJsonObject(bundle: Bundle): JSONObject {
        val json = JSONObject()
        for (key in bundle.keySet()) {
            try {
                // Any ArrayList value is assumed to hold Bundles; each element is converted by a
                // recursive call, and the results become one JSONArray.
                if (bundle[key] is ArrayList<*>) {
                    val array = JSONArray()
                    for (bundleValue in bundle[key] as ArrayList<Bundle>) {
                        array.put(toJsonObject(bundleValue))
                    }
                    json.put(key, array)
                } else {
                    json.put(key, bundle[key])
                }
            } catch (ignored: JSONException) { }
        }
        return json
    }

    private fun mapToJsonObject(map: Map<String, String?>): JSONObject {
        val json = JSONObject()
        val iterator: Iterator<Map.Entry<String?, String?>> = map.entries.iterator()
        // The try encloses the whole loop, so a JSONException stops conversion at that entry and
        // keeps only the entries already put.
        try {
            while (iterator.hasNext()) {
                val entry = iterator.next()
                json.put(entry.key, entry.value)
            }
        } catch (ignored: JSONException) { }
        return json
    }

    /**
     * Synchronized on the object, so two concurrent log calls do not interleave their chunks.
     * logUserProperties is not synchronized.
     */
    @Synchronized
    fun log(tag: String, event: AnalyticsEvent, eventName: String, bundle: Bundle) {
        val bundleJson = toJsonObject(bundle)
        val eventType = event.javaClass.simpleName
        val message = "[$eventType][event=$eventName]: ${bundleJson.toString(2)}"
        logChunked(tag, message)
    }

    fun logUserProperties(tag: String, properties: Map<String, String?>) {
        val propertiesJson = mapToJsonObject(properties)
        val message = "[setUserProperty]: ${propertiesJson.toString(2)}"
        logChunked(tag, message)
    }
}
