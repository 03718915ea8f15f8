package ca.zalbezo.remoteconfig.interfaces

import android.content.Context

/**
 * Remote config base interface
 */
interface IRemoteConfig {
    /**
     * The user id.
     */
    val userId: String

    /**
     * The map of user attributes.
     */
    val attributes: Map<String, Any>

    /**
     * A list of experiment keys that are mapped to an enabled variation.
     */
    val experimentsMappedToVariationEnabled: Array<String>

    /**
     * A user identifiable value.
     */
    val isTest: Boolean

    /**
     * Initialize and update Optimizely with latest flags or experiments configurations.
     */
    fun setup(applicationContext: Context)

    /**
     * "Track" an event that will be used for results analysis of an experiment.
     */
    fun logEvent(event: String)

    /**
     * Set a user identifiable property or attribute to allow for personalized features or targeted msg within an experiment.
     */
    fun setUserId(applicationContext: Context, userId: String)

    /**
     * Set a user identifiable property or attribute to allow for personalized features or targeted msg within an experiment.
     */
    fun setIsTest(applicationContext: Context, isTest: Boolean)

    /**
     * Check if a Feature Flag is enabled or disabled.
     *
     * @return  - `true`  if the feature is on for the specified user and their attributes.
     *          - `false` if the feature is off for the specified user and their attributes.
     */
    fun isFeatureEnabled(feature: IFeature): Boolean

    /**
     * Get the value of the boolean variable in the specified feature flag.
     *
     * @param   feature          The feature flag where the boolean variable is being used.
     * @param   variableName     The boolean variable key whose value needs to be retrieved.
     *
     * @return  The value of the boolean variable in the specified feature flag.
     */
    fun getFeatureVariableBoolean(feature: IFeature, variableName: String): Boolean

    /**
     * Get the value of the integer variable in the specified feature flag.
     *
     * @param   feature          The feature flag where the integer variable is being used.
     * @param   variableName     The integer variable key whose value needs to be retrieved.
     *
     * @return  The value of the integer variable in the specified feature flag.
     */
    fun getFeatureVariableInteger(feature: IFeature, variableName: String): Int

    /**
     * Get the value of the double variable in the specified feature flag.
     *
     * @param   feature          The feature flag where the double variable is being used.
     * @param   variableName     The double variable key whose value needs to be retrieved.
     *
     * @return  The value of the double variable in the specified feature flag.
     */
    fun getFeatureVariableDouble(feature: IFeature, variableName: String): Double

    /**
     * Get the value of the string variable in the specified feature flag.
     *
     * @param   feature          The feature flag where the string variable is being used.
     * @param   variableName     The string variable key whose value needs to be retrieved.
     *
     * @return  The value of the string variable in the specified feature flag.
     */
    fun getFeatureVariableString(feature: IFeature, variableName: String): String

    /**
     * Set the screen name in the map of user attributes.
     *
     * @param screenName The screen name.
     */
    fun setScreenName(screenName: String)

    /**
     * Get the variation of an experiment.
     *
     * @param   experiment       Experiment in which user is to be bucketed.
     *
     * @return - Variation the user was bucketed into. `AVariation` object.
     */
    fun getVariationForExperiment(experiment: IExperiment): AVariation?

    /**
     * Container for user attributes.
     */
    enum class Attributes(val key: String) {
        // The string passed to the enum is the attribute name stored in the map, kept separate
        // from the constant name so either can change alone.
        Page("Page")
    }
}
