package ca.zalbezo.remoteconfig.interfaces

import android.content.Context

/**
 * RemoteConfig Service Provider interface that forwards to Optimizely client.
 */
interface IRemoteConfigProvider {
    /**
     * Keys of every experiment in the current config, in whatever order the provider keeps them;
     * empty when no config is loaded yet.
     */
    val experimentsKeys: List<String>
    /**
     * Initialize and update Optimizely with latest flags or experiments configurations.
     */
    fun setup(applicationContext: Context)

    /**
     * "Track" an event that will be used for results analysis of an experiment.
     */
    fun logEvent(event: String, userId: String, attributes: Map<String, Any?>)

    /**
     * Check if a Feature Flag is enabled or disabled.
     *
     * @return  - `true`  if the feature is on for the specified user and their attributes.
     *          - `false` if the feature is off for the specified user and their attributes.
     */
    fun isFeatureEnabled(feature: IFeature, userId: String, attributes: Map<String, Any?>): Boolean

    /**
     * Get the value of the boolean variable in the specified feature flag.
     *
     * @param   feature          The feature flag where the boolean variable is being used.
     * @param   variableName     The boolean variable key whose value we that needs to be retrieved.
     * @param   userId           The user id of the authenticated user we are want to retrieve associated
     *                           variable value
     *
     * @return  - `Boolean` class object specifying if the feature is enabled or disabled.
     *          - returns `false` if the specified feature is not running for the specified user.
     *          - returns `false` if the variable is not used in the specified feature flag.
     */
    fun getFeatureVariableBoolean(
        feature: IFeature,
        variableName: String, userId: String, attributes: Map<String, Any?>,
    ): Boolean

    /**
     * Get the value of the integer variable in the specified feature flag.
     *
     * @param   feature          The feature flag where the integer variable is being used.
     * @param   variableName     The integer variable key whose value we that needs to be retrieved.
     * @param   userId           The user id of the authenticated user we are want to retrieve associated
     *                           variable value
     *
     * @return  - `Int` value of the integer variable in the specified feature flag.
     *          - returns `0` if no value is available.
     */
    fun getFeatureVariableInteger(
        feature: IFeature,
        variableName: String, userId: String, attributes: Map<String, Any?>,
    ): Int

    /**
     * Get the value of the double variable in the specified feature flag.
     *
     * @param   feature          The feature flag where the double variable is being used.
     * @param   variableName     The double variable key whose value we that needs to be retrieved.
     * @param   userId           The user id of the authenticated user we are want to retrieve associated
     *                           variable value
     *
     * @return  - `Double` value of the double variable in the specified feature flag.
     *          - returns `0.0` if no value is available.
     */
    fun getFeatureVariableDouble(
        feature: IFeature,
        variableName: String, userId: String, attributes: Map<String, Any?>,
    ): Double

    /**
     * Get the value of the string variable in the specified feature flag.
     *
     * @param   feature          The feature flag where the string variable is being used.
     * @param   variableName     The string variable key whose value we that needs to be retrieved.
     * @param   userId           The user id of the authenticated user we are want to retrieve associated
     *                           variable value
     *
     * @return  - `String` value of the string variable in the specified feature flag.
     *          - returns an empty string if no value is available.
     */
    fun getFeatureVariableString(
        feature: IFeature,
        variableName: String, userId: String, attributes: Map<String, Any?>,
    ): String

    /**
     * Get the variation of an experiment.
     *
     * @param   experiment       Experiment in which user is to be bucketed.
     *
     * @return - Variation the user was bucketed into. `AVariation` object.
     */
    fun getVariationForExperiment(experiment: IExperiment, userId: String, attributes: Map<String, Any?>): AVariation?
}
