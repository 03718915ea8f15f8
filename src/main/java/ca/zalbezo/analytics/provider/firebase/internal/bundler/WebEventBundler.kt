/*
 * Turns a web analytics event's JSON parameter string into a Bundle, copying each top-level key
 * with its type kept where it can be. Parsing errors are swallowed, and whatever was copied before
 * the error is returned.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle

import ca.zalbezo.analytics.lib.AnalyticsEvent

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal object WebEventBundler {

    fun buildWebEventBundle(webAnalyticEvent: AnalyticsEvent.WebAnalyticEvent): Bundle {
        var result = Bundle()
        try {
            // If eventParams is not a valid JSON object, the constructor throws and an empty
            // bundle is returned.
            val json = JSONObject(webAnalyticEvent.eventParams)
            val jsonKeys = json.keys()
            while (jsonKeys.hasNext()) {
                val key = jsonKeys.next()
                val value = json.get(key)
                result = putValue(result, key, value)
            }
        } catch (ignore: JSONException) {
        }
        return result
    }

    // Copies a JSON value into the bundle; arrays of objects become lists of nested bundles.
    private fun putValue(bundle: Bundle, key: String, value: Any): Bundle {
        // A nested object, JSON null or any other type is stored as an empty string, and the
        // string undefined is also stored as an empty string.
        when (value) {
            is String -> bundle.putString(key, if (value != "undefined") value else "")
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Double -> bundle.putDouble(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is JSONArray -> {
                // An array is read only as a list of objects, each turned into a nested bundle by
                // recursion.
                val count = value.length()
                val bundles = mutableListOf<Bundle>()
                for (i in 0 until count) {
                    try {
                        val json = value.getJSONObject(i)
                        var nestedBundle = Bundle()
                        val jsonKeys = json.keys()
                        while (jsonKeys.hasNext()) {
                            val nestedKey = jsonKeys.next()
                            val nestedValue = json.get(nestedKey)
                            nestedBundle = putValue(nestedBundle, nestedKey, nestedValue)
                        }
                        bundles.add(nestedBundle)
                    } catch (ignore: JSONException) {
                        // The first element that is not an object ends the loop but keeps the
                        // bundles built so far, so [{"a":1},"x",{"b":2}] stores one bundle.
                        break
                    }
                }
                // An empty array or one whose first element is not an object stores an empty list.
                bundle.putParcelableArrayList(key, ArrayList(bundles))
            }
            else -> bundle.putString(key, "")
        }
        return bundle
    }
}
