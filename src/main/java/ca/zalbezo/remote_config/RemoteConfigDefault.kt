package ca.zalbezo.remote_config

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import ca.zalbezo.extensions.getVersionCodeSimple
import ca.zalbezo.extensions.packageInfo
import ca.zalbezo.remote_config.interfaces.AVariation
import ca.zalbezo.remote_config.interfaces.Experiment
import ca.zalbezo.remote_config.interfaces.Feature
import ca.zalbezo.remote_config.interfaces.RemoteConfig
import ca.zalbezo.remote_config.interfaces.RemoteConfigProvider
import ca.zalbezo.remote_config.interfaces.Variable
import ca.zalbezo.utils.locale.LocaleType
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Hosts all the logic for feature flagging, A/B testing, and attributes. */
class RemoteConfigDefault(private val provider: RemoteConfigProvider) : RemoteConfig {
    companion object {
        // region Persistence keys
        private const val prefsName = "RemoteConfig"
        private const val userIdKey = "userId"

        private const val appTestKey = "AppTest"
        private const val appTestDefault = false

        private const val defaultDouble = 0.0
        private const val defaultInteger = 0
        private const val defaultString = ""

        // endregion
        // region Reserved attributes
        private const val appBundleKey = "AppBundle"
        private const val appBuildKey = "AppBuild"
        private const val appVersionKey = "AppVersion"
        private const val systemPlatformKey = "SystemPlatform"
        private const val systemVersionKey = "SystemVersion"
    }

    // endregion

    /** Current screen name goes here. */
    private var screenName: String = ""

    /** The user identifier. */
    override lateinit var userId: String
        /**
         * Assigned by setup() or setUserId(); reading it before either throws
         * UninitializedPropertyAccessException.
         */
        private set

    /** Attributes to pass to the Remote Config when querying. */
    override lateinit var attributes: Map<String, Any>
        /**
         * Only loadAppAttributes() assigns this, so it stays uninitialized until setup() runs.
         */
        private set

    /**
     * Returns the current platform specific preferred language.
     */
    private lateinit var languageProvider: () -> LocaleType

    /** Gets a value indicating whether debugging is enabled or not. */
    private var isDebugEnvironment = false

    /** Collects the current variations based on the experiments and user within the provider. */
    private fun collectVariations(): Map<String, AVariation> {
        // Each key becomes a throwaway Experiment so the provider can be asked for its variation.
        val experimentsKeys = provider.getExperimentsKeys()
        val map = hashMapOf<String, AVariation>()

        for (s in experimentsKeys) {
            val customExperiment = object : Experiment {
                override val key: String
                    get() = s
            }

            val variation = provider.getVariationForExperiment(customExperiment, userId, attributes)
            // Experiments with no variation for this user are left out, so the map can be smaller
            // than the key list.
            if (variation != null) {
                map[customExperiment.key] = variation
            }
        }

        return map
    }

    /**
     * Loads the [attributes] using the [applicationContext], including the standard reserved
     * attributes.
     */
    private fun loadAppAttributes(applicationContext: Context) {
        val info = applicationContext.packageManager.packageInfo(applicationContext.packageName)
        val prefs = applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

        // First run stores false so later runs read a value that is persisted; setIsTest can
        // change it for the next setup().
        val testValue = if (prefs.contains(appTestKey)) {
            prefs.getBoolean(appTestKey, appTestDefault)
        } else {
            val def = false
            val edit = prefs.edit().putBoolean(appTestKey, def)
            edit.apply()
            def
        }

        // ConcurrentHashMap does not accept null values, so a null versionName would throw here.
        attributes = ConcurrentHashMap(
                hashMapOf(
                        appBundleKey to info.packageName,
                        appBuildKey to info.getVersionCodeSimple(),
                        appVersionKey to info.versionName,
                        systemPlatformKey to "Android",
                        systemVersionKey to Build.VERSION.RELEASE,
                        appTestKey to testValue
                )
        )
    }

    /**
     * Loads the [userId] using the [applicationContext]. If there is no value, it will generate
     * one.
     */
    private fun loadOrCreateUserId(applicationContext: Context) {
        val prefs = applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

        if (prefs.contains(userIdKey)) {
            // contains() was true, so the stored value is expected to be a String; a null here
            // throws.
            userId = prefs.getString(userIdKey, null)!!
        } else {
            // Generate a new user identifier and save it for next time.
            userId = UUID.randomUUID().toString()
            // apply() writes asynchronously; the id is already in memory, so this call does not
            // need the write to finish.
            prefs.edit().putString(userIdKey, userId).apply()
        }
    }

    /** Returns true if the remote config ran setup and is ready. */
    private fun isReady() = ::userId.isInitialized && ::attributes.isInitialized

    /** Flattens the variations into "experiment|variation" strings. */
    private fun flattenVariations(variations: Map<String, AVariation>) =
            variations.entries.map {
                "${it.key}|${it.value.key}"
            }.toTypedArray()

    // region Properties

    /** Gets the enabled experiments. */
    override val experimentsMappedToVariationEnabled: Array<String>
        get() = if (isReady()) {
            flattenVariations(collectVariations())
        } else {
            emptyArray()
        }

    /**
     * Throws if read before setup() has set languageProvider.
     */
    override val currentSystemLanguage: LocaleType
        get() = languageProvider.invoke()

    /** Gets a value indicating whether debugging is enabled or not. */
    override fun getIsDebugEnvironment() = isDebugEnvironment

    /** Gets a value indicating if this instance is a test device. */
    override fun getIsTest(): Boolean = if (isReady()) {
        attributes[appTestKey] as Boolean
    } else {
        appTestDefault
    }

    // endregion

    // region Public methods

    /**
     * Gets the value for a variable with type [Boolean] for the provided [feature].
     *
     * @param feature reference to the feature object
     * @param variable reference to the variable from within the feature
     * @return the variable boolean value or false if not set
     */
    override fun getFeatureVariableBoolean(feature: Feature, variable: Variable) =
        if (isReady()) {
            // Provider calls always receive the same userId and attributes pair that setup()
            // loaded.
            provider.getFeatureVariableBoolean(feature, variable.key, userId, attributes)
        } else {
            // Before setup(), each getter returns a fixed default instead of throwing.
            false
        }

    /**
     * Gets the value for a variable with type [Double] for the provided [feature].
     *
     * @param feature reference to the feature object
     * @param variable reference to the variable from within the feature
     * @return the variable double value or 0.0 if not set
     */
    override fun getFeatureVariableDouble(feature: Feature, variable: Variable) =
        if (isReady()) {
            provider.getFeatureVariableDouble(feature, variable.key, userId, attributes)
        } else {
            defaultDouble
        }

    /**
     * Gets the value for a variable with type [Integer] for the provided [feature].
     *
     * @param feature reference to the feature object
     * @param variable reference to the variable from within the feature
     * @return the variable integer value or 0 if not set
     */
    override fun getFeatureVariableInteger(feature: Feature, variable: Variable) =
        if (isReady()) {
            provider.getFeatureVariableInteger(feature, variable.key, userId, attributes)
        } else {
            defaultInteger
        }

    /**
     * Gets the value for a variable with type [String] for the provided [feature].
     *
     * @param feature reference to the feature object
     * @param variable reference to the string variable from within the feature
     * @return the variable string value or an empty string if not set
     */
    override fun getFeatureVariableString(feature: Feature, variable: Variable) =
        if (isReady()) {
            provider.getFeatureVariableString(feature, variable.key, userId, attributes)
        } else {
            defaultString
        }

    /**
     * Gets a variation from The Experiment or null.
     *
     * @param experiment the experiment to look up
     * @return AVariation
     */
    override fun getVariationForExperiment(experiment: Experiment) =
        if (isReady()) {
            provider.getVariationForExperiment(experiment, userId, attributes)
        } else {
            null
        }

    /** Returns true if the feature is enabled. */
    override fun isFeatureEnabled(feature: Feature) =
        if (isReady()) {
            provider.isFeatureEnabled(feature, userId, attributes)
        } else {
            false
        }

    /**
     * Sets an event to be logged
     */
    override fun logEvent(event: String) {
        // Like the getters, this does nothing before setup() has loaded userId and attributes.
        if (isReady()) {
            provider.logEvent(event, userId, attributes)
        }
    }

    /** Sets this value to indicate that we are testing the app. */
    @SuppressLint("ApplySharedPref")
    override fun setIsTest(applicationContext: Context, isTest: Boolean) {
        // Save to preference
        val prefs = applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // This only writes the preference; attributes keeps the old value until the next setup(),
        // so getIsTest() does not change right away.
        prefs.edit().putBoolean(appTestKey, isTest).commit()
    }

    /** Sets the current screen name in the RemoteConfig state. */
    override fun setScreenName(screenName: String) {
        this.screenName = screenName
    }

    /** Sets the user identifier. */
    @SuppressLint("ApplySharedPref")
    override fun setUserId(applicationContext: Context, userId: String) {
        // The new id applies to later provider calls, but attributes is not reloaded.
        this.userId = userId

        // Save to preference
        val prefs = applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // commit() writes synchronously, so the id is on disk before this returns.
        prefs.edit().putString(userIdKey, userId).commit()
    }

    /**
     * Runs the [provider]s internal setup code, then loads the user identifier and attributes.
     */
    override fun setup(options: RemoteConfig.SetupOptions) {
        // Provider setup runs first; until both loads below finish, isReady() is false and getters
        // return their defaults.
        provider.setup(options.applicationContext)
        // Must finish before collectVariations or any provider query, which all read userId.
        loadOrCreateUserId(options.applicationContext)
        loadAppAttributes(options.applicationContext)
        isDebugEnvironment = options.isDebugEnvironment
        // Until this line runs, currentSystemLanguage throws because languageProvider is still
        // uninitialized.
        languageProvider = options.languageProvider
    }

    // endregion
}
