/*
 * Implements the provider contract on the Optimizely Android SDK. setup builds an
 * OptimizelyManager from resource values and initializes it with a bundled datafile. Every other
 * method forwards the key, user id and attributes to the manager's client and replaces missing
 * results with defaults, so setup must run before any of them.
 */
package ca.zalbezo.remote_config.provider

import android.content.Context
import ca.zalbezo.remote_config.R
import ca.zalbezo.remote_config.interfaces.AVariation
import ca.zalbezo.remote_config.interfaces.Experiment
import ca.zalbezo.remote_config.interfaces.Feature
import ca.zalbezo.remote_config.interfaces.RemoteConfigProvider
import com.optimizely.ab.android.sdk.OptimizelyManager

class OptimizelyRemoteConfigProvider : RemoteConfigProvider {
    /**
     * Assigned only in setup; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var optimizelyManager: OptimizelyManager

    /**
     * While the client has no config, optimizelyConfig is null and an empty list is returned.
     */
    override fun getExperimentsKeys(): List<String> = (optimizelyManager.optimizely.optimizelyConfig?.experimentsMap
        ?: mapOf()).keys.toList()

    /**
     * A null result from the SDK becomes false, and the sibling getters fall back to 0.0, 0 and an
     * empty string the same way. Callers therefore can't tell a default apart from a configured
     * value.
     */
    override fun getFeatureVariableBoolean(feature: Feature, variableName: String, userId: String, attributes: Map<String, Any>): Boolean
        = optimizelyManager.optimizely.getFeatureVariableBoolean(feature.key, variableName, userId, attributes) ?: false

    override fun getFeatureVariableDouble(feature: Feature, variableName: String, userId: String, attributes: Map<String, Any>): Double
        = optimizelyManager.optimizely.getFeatureVariableDouble(feature.key, variableName, userId, attributes) ?: 0.0

    override fun getFeatureVariableInteger(feature: Feature, variableName: String, userId: String, attributes: Map<String, Any>): Int
        = optimizelyManager.optimizely.getFeatureVariableInteger(feature.key, variableName, userId, attributes) ?: 0

    override fun getFeatureVariableString(feature: Feature, variableName: String, userId: String, attributes: Map<String, Any>): String
        = optimizelyManager.optimizely.getFeatureVariableString(feature.key, variableName, userId, attributes) ?: ""

    /**
     * Only the variation key is kept, wrapped in an anonymous AVariation so that matches compares
     * by key. A null variation or a null key yields null.
     */
    override fun getVariationForExperiment(experiment: Experiment, userId: String, attributes: Map<String, Any>): AVariation? {
        return optimizelyManager.optimizely.getVariation(experiment.key, userId, attributes)?.key?.let {
            object : AVariation(it) {}
        }
    }

    override fun isFeatureEnabled(feature: Feature, userId: String, attributes: Map<String, Any>): Boolean
        = optimizelyManager.optimizely.isFeatureEnabled(feature.key, userId, attributes)

    override fun logEvent(event: String, userId: String, attributes: Map<String, Any>)
        = optimizelyManager.optimizely.track(event, userId, attributes)

    override fun setup(applicationContext: Context) {
        val resources = applicationContext.resources
        // The SDK key and the download interval both come from resources; the interval is read in
        // seconds and widened to Long for the builder.
        val manager = OptimizelyManager.builder()
            .withSDKKey(resources.getString(R.string.optimizely_key))
            .withDatafileDownloadInterval(resources.getInteger(R.integer.download_interval_in_seconds).toLong())
            .build(applicationContext)

        this.optimizelyManager = manager

        // Bundled datafile used until a downloaded one is available
        val datafileRes = R.raw.optimizely_config
        val downloadToCache = true
        this.optimizelyManager.initialize(applicationContext, datafileRes, downloadToCache, true)
    }
}
