/*
 * Declares the backend that sits behind RemoteConfig. Unlike that interface, each lookup here
 * takes the user id and attribute map as arguments, and variables are named by plain strings
 * rather than Variable objects.
 */
package ca.zalbezo.remote_config.interfaces

import android.content.Context

interface RemoteConfigProvider {
    /**
     * Runs before the other methods, because an implementation may create its client here.
     */
    fun setup(applicationContext: Context)
    fun isFeatureEnabled(feature: Feature, userId: String, attributes: Map<String, Any>): Boolean
    fun getFeatureVariableBoolean(feature: Feature, variableName: String, userId: String, attributes: Map<String, Any>): Boolean
    fun getFeatureVariableDouble(feature: Feature, variableName: String, userId: String, attributes: Map<String, Any>): Double
    fun getFeatureVariableInteger(feature: Feature, variableName: String, userId: String, attributes: Map<String, Any>): Int
    fun getFeatureVariableString(feature: Feature, variableName: String, userId: String, attributes: Map<String, Any>): String
    fun getVariationForExperiment(experiment: Experiment, userId: String, attributes: Map<String, Any>): AVariation?
    fun logEvent(event: String, userId: String, attributes: Map<String, Any>)
    /**
     * Lists the keys of the experiments the backend currently knows about.
     */
    fun getExperimentsKeys(): List<String>
}
