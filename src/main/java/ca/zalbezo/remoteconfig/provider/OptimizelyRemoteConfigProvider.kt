/*
 * Implements the remote config provider on top of an Optimizely client that is built in setup,
 * which must run before any other member. Every query forwards the feature or experiment key, the
 * user id and the attributes to the client unchanged. A null answer becomes a fixed default:
 * false, 0, 0.0, an empty string, or no variation.
 */
package ca.zalbezo.remoteconfig.provider

import android.content.Context

import ca.zalbezo.remoteconfig.R
import ca.zalbezo.remoteconfig.interfaces.AVariation
import ca.zalbezo.remoteconfig.interfaces.IExperiment
import ca.zalbezo.remoteconfig.interfaces.IFeature
import ca.zalbezo.remoteconfig.interfaces.IRemoteConfigProvider

import com.optimizely.ab.android.sdk.OptimizelyManager

class OptimizelyRemoteConfigProvider: IRemoteConfigProvider {
    /**
     * Assigned only by setup; reading any member before then throws
     * UninitializedPropertyAccessException, because Kotlin checks lateinit access.
     */
    private lateinit var optimizelyManager: OptimizelyManager

    override val experimentsKeys: List<String>
        get() {
            val optimizelyConfig = optimizelyManager.optimizely.optimizelyConfig
            // A missing config gives an empty key list rather than a failure, and the list is
            // rebuilt on each read.
            val experimentsMap = optimizelyConfig?.experimentsMap ?: emptyMap()
            return experimentsMap.keys.toList()
        }

    override fun setup(applicationContext: Context) {
        val resources = applicationContext.resources
        // Initialize Optimizely with your sdk key and the datafile download interval.
        optimizelyManager = OptimizelyManager.builder()
            .withSDKKey(resources.getString(R.string.optimizely_key))
            .withDatafileDownloadInterval(resources.getInteger(R.integer.download_interval_in_seconds))
            .build(applicationContext)

        // Initialize the client synchronously with a local datafile in res/raw/
        // and update the datafile asynchronously
        optimizelyManager.initialize(applicationContext, R.raw.optimizely_config, true, true)
    }

    override fun logEvent(event: String, userId: String, attributes: Map<String, Any?>) {
        optimizelyManager.optimizely.track(event, userId, attributes)
    }

    /**
     * The client's answer is returned without a default, unlike the variable getters below.
     */
    override fun isFeatureEnabled(feature: IFeature, userId: String, attributes: Map<String, Any?>) =
        optimizelyManager.optimizely.isFeatureEnabled(feature.key, userId, attributes)

    override fun getFeatureVariableBoolean(
        feature: IFeature,
        variableName: String,
        userId: String,
        attributes: Map<String, Any?>,
    ) =
        optimizelyManager.optimizely.getFeatureVariableBoolean(feature.key, variableName, userId, attributes) ?: false

    override fun getFeatureVariableInteger(
        feature: IFeature,
        variableName: String,
        userId: String,
        attributes: Map<String, Any?>,
    ) =
        optimizelyManager.optimizely.getFeatureVariableInteger(feature.key, variableName, userId, attributes)?.toInt() ?: 0

    override fun getFeatureVariableDouble(
        feature: IFeature,
        variableName: String,
        userId: String,
        attributes: Map<String, Any?>,
    ) =
        optimizelyManager.optimizely.getFeatureVariableDouble(feature.key, variableName, userId, attributes)?.toDouble()
            ?: 0.0

    override fun getFeatureVariableString(
        feature: IFeature,
        variableName: String,
        userId: String,
        attributes: Map<String, Any?>,
    ): String {
        // A null from the client becomes an empty string.
        return optimizelyManager.optimizely.getFeatureVariableString(feature.key, variableName, userId, attributes) ?: ""
    }

    override fun getVariationForExperiment(
        experiment: IExperiment, userId: String, attributes: Map<String, Any?>,
    ): AVariation? {
        // Two early exits give null: when there is no variation for this user and experiment, or
        // when the variation's key is null.
        val variation = optimizelyManager.optimizely.getVariation(experiment.key, userId, attributes) ?: return null
        val key = variation.key ?: return null
        // The anonymous subclass carries only the key, so callers compare it with their own
        // variations through matches.
        return object : AVariation(key) {}
    }
}
