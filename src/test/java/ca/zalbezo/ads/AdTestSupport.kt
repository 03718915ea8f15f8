/*
 * Provides two test helpers. The first installs a reflective RemoteConfig that answers from a
 * fixed map. The second pumps the Robolectric main looper while waiting for an asynchronous
 * condition.
 */
package ca.zalbezo.ads

import android.os.Looper
import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.remote_config.interfaces.RemoteConfig
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** A remote config whose features are all on, with the given variables (others: false, 0, ""). */
fun remoteConfigWith(vararg variables: Pair<String, Any>) {
    val values = mapOf(*variables)
    RemoteConfigCore.remoteConfig = Proxy.newProxyInstance(
        RemoteConfig::class.java.classLoader, arrayOf(RemoteConfig::class.java)
    ) { _, method, args ->
        val key = (args?.getOrNull(1) as? ca.zalbezo.remote_config.interfaces.Variable)?.key
        // Methods are matched by name only, so overloads share a branch, and a stored value must
        // have the getter's type.
        when (method.name) {
            "isFeatureEnabled" -> true
            "getFeatureVariableBoolean" -> values[key] ?: false
            "getFeatureVariableInteger" -> values[key] ?: 0
            "getFeatureVariableString" -> values[key] ?: ""
            "getExperimentsMappedToVariationEnabled" -> emptyArray<String>()
            else -> null
        }
    } as RemoteConfig
}

/** Runs the main looper until [done] (at most [ms]), letting background bidders and timers answer meanwhile. */
fun idleUntil(ms: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    // Gives up silently on timeout, so callers check the condition again afterwards. The sleep
    // lets other threads progress between passes.
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
