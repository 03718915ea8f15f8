/*
 * Declares the app-facing remote configuration contract. Callers run setup with options first, may
 * then set a user id and a test flag, and afterwards query features, typed variables and
 * experiment variations, or log events and screen names.
 */
package ca.zalbezo.remote_config.interfaces

import android.content.Context
import ca.zalbezo.utils.locale.LocaleType

interface RemoteConfig {
    val userId: String
    fun getIsTest(): Boolean

    fun getIsDebugEnvironment(): Boolean
    val currentSystemLanguage: LocaleType
    val attributes: Map<String, Any>

    val experimentsMappedToVariationEnabled: Array<String>

    enum class Attributes(val key: String) {
        Page("Page")
    }

    /**
     * languageProvider is a function rather than a value, so a caller can return a different
     * LocaleType on each call instead of fixing one at setup.
     */
    data class SetupOptions constructor(
        val applicationContext: Context,
        val isDebugEnvironment: Boolean,
        val languageProvider: () -> LocaleType
    )

    fun setup(options: SetupOptions)
    fun setUserId(applicationContext: Context, userId: String)
    fun setIsTest(applicationContext: Context, isTest: Boolean)
    fun isFeatureEnabled(feature: Feature): Boolean
    fun getFeatureVariableBoolean(feature: Feature, variable: Variable): Boolean
    fun getFeatureVariableDouble(feature: Feature, variable: Variable): Double
    fun getFeatureVariableInteger(feature: Feature, variable: Variable): Int
    fun getFeatureVariableString(feature: Feature, variable: Variable): String
    /**
     * The result is nullable, so callers must handle the case where no variation comes back for
     * the experiment.
     */
    fun getVariationForExperiment(experiment: Experiment): AVariation?
    fun logEvent(event: String)
    fun setScreenName(screenName: String)
}
