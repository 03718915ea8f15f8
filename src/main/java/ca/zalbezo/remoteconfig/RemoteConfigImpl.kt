/*
 * Wraps an IRemoteConfigProvider so that each query is answered for one user id kept across
 * launches and a fixed map of app and device attributes. setup() must run first: it sets up the
 * provider, then loads or creates the user id in the "RemoteConfig" shared preferences, then
 * builds the attributes. Until both lateinit fields are set, the feature and experiment getters
 * skip the provider and return fixed defaults. logEvent and the experiment listing read the fields
 * directly and need setup() to have run.
 */
package ca.zalbezo.remoteconfig

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import ca.zalbezo.extensions.getVersionCodeSimple
import ca.zalbezo.extensions.packageInfo
import ca.zalbezo.remoteconfig.interfaces.AVariation
import ca.zalbezo.remoteconfig.interfaces.IExperiment
import ca.zalbezo.remoteconfig.interfaces.IFeature
import ca.zalbezo.remoteconfig.interfaces.IRemoteConfig
import ca.zalbezo.remoteconfig.interfaces.IRemoteConfigProvider
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Implementation of the IRemoteConfig interface that is available by default in the RemoteConfig object.
 *
 * @param remoteConfigProvider the remote configuration service provider to use.
 */

class RemoteConfigImpl(remoteConfigProvider: IRemoteConfigProvider) : IRemoteConfig {

  private val provider: IRemoteConfigProvider = remoteConfigProvider

  /**
   * Set by setup() or setUserId(); reading it while unset throws, so the getters go through
   * isInitialized() first.
   */
  override lateinit var userId: String
    private set
  /**
   * Built once per setup() call; a later setIsTest() does not change it.
   */
  override lateinit var attributes: Map<String, Any>
    private set

  /**
   * Like the other getters, this asks the provider with the current userId and attributes only
   * after setup(), and otherwise returns a constant default.
   */
  override fun getFeatureVariableBoolean(feature: IFeature, variableName: String): Boolean {
    return if (isInitialized()) {
      provider.getFeatureVariableBoolean(feature, variableName, userId, attributes)
    } else {
      DEFAULT_BOOLEAN
    }
  }

  override fun getFeatureVariableDouble(feature: IFeature, variableName: String): Double {
    return if (isInitialized()) {
      provider.getFeatureVariableDouble(feature, variableName, userId, attributes)
    } else {
      DEFAULT_DOUBLE
    }
  }

  override fun getFeatureVariableInteger(feature: IFeature, variableName: String): Int {
    return if (isInitialized()) {
      provider.getFeatureVariableInteger(feature, variableName, userId, attributes)
    } else {
      DEFAULT_INTEGER
    }
  }

  override fun getFeatureVariableString(feature: IFeature, variableName: String): String {
    return if (isInitialized()) {
      provider.getFeatureVariableString(feature, variableName, userId, attributes)
    } else {
      DEFAULT_STRING
    }
  }

  override fun isFeatureEnabled(feature: IFeature): Boolean {
    return if (isInitialized()) {
      provider.isFeatureEnabled(feature, userId, attributes)
    } else {
      FEATURE_DISABLED
    }
  }

  /**
   * Null both before setup() and when the provider gives no variation, so callers cannot tell the
   * two cases apart.
   */
  override fun getVariationForExperiment(experiment: IExperiment): AVariation? {
    return if (isInitialized()) {
      provider.getVariationForExperiment(experiment, userId, attributes)
    } else {
      null
    }
  }

  /**
   * Each entry is "experimentKey|variationKey", e.g. experiment "checkout" with variation "b"
   * gives "checkout|b". There is no isInitialized() check here, so reading this before setup()
   * throws.
   */
  override val experimentsMappedToVariationEnabled: Array<String>
    get() = toKeyValueStrings(getExperimentVariations())

  /**
   * Calls the provider once per key in experimentsKeys, wrapping each bare key in an anonymous
   * IExperiment because the provider takes that type.
   */
  private fun getExperimentVariations(): Map<String, AVariation> {
    val experimentVariations = HashMap<String, AVariation>()
    provider.experimentsKeys.forEach { key ->
      val customExperiment = object : IExperiment {
        override val key: String = key
      }
      // Only experiments with an enabled variation are kept
      provider.getVariationForExperiment(customExperiment, userId, attributes)?.let { variation ->
        experimentVariations[customExperiment.key] = variation
      }
    }
    // A HashMap keeps no order, so the resulting array need not follow the order of
    // experimentsKeys.
    return experimentVariations
  }

  /**
   * Needs setup() first, since userId and attributes are read without the initialization check.
   */
  override fun logEvent(event: String) {
    provider.logEvent(event, userId, attributes)
  }

  /**
   * Sets up the provider, then initializes the userId (read from the shared preferences,
   * or generated and stored there if missing) and the attributes.
   * @param applicationContext context used to access the SharedPreferences
   */
  override fun setup(applicationContext: Context) {
    // The provider is set up before the fields are assigned, so once isInitialized() turns true
    // the provider has already been set up.
    provider.setup(applicationContext)
    initUserId(applicationContext)
    initAttributes(applicationContext)
  }

  @SuppressLint("ApplySharedPref")
  override fun setUserId(applicationContext: Context, userId: String) {
    // The new id applies to later queries at once; commit() writes synchronously, so the id is
    // stored when this returns and a later setup() reads it back.
    this.userId = userId
    applicationContext
      .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
      .edit()
      .putString(KEY_USER_ID, userId)
      .commit()
  }

  /**
   * Only the stored preference changes; isTest reflects it after the next setup().
   */
  @SuppressLint("ApplySharedPref")
  override fun setIsTest(applicationContext: Context, isTest: Boolean) {
    applicationContext
      .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
      .edit()
      .putBoolean(KEY_APP_TEST, isTest)
      .commit()
  }

  override val isTest: Boolean
    // Before setup() this is false, like the getters above.
    get() = if (isInitialized()) attributes[KEY_APP_TEST] as Boolean else DEFAULT_BOOLEAN

  private var screenName = ""

  override fun setScreenName(screenName: String) {
    this.screenName = screenName
  }

  /**
   * Both fields are needed: setUserId() alone sets only userId, so this stays false until setup().
   */
  private fun isInitialized(): Boolean {
    return ::userId.isInitialized && ::attributes.isInitialized
  }

  /**
   * Keeps the id stable across launches: a random UUID is generated once and reused after that.
   */
  private fun initUserId(applicationContext: Context) {
    val preferences = applicationContext
      .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    val hasUserId = preferences.contains(KEY_USER_ID)

    if (hasUserId) {
      // contains() only proves the key exists; the !! expects the stored value to be non-null.
      userId = preferences.getString(KEY_USER_ID, null)!!
    } else {
      userId = UUID.randomUUID().toString()
      // apply() writes in the background, unlike the commit() in setUserId().
      preferences.edit().putString(KEY_USER_ID, userId).apply()
    }
  }

  private fun initAttributes(applicationContext: Context) {
    val packageInfo = applicationContext.packageManager.packageInfo(
      applicationContext.packageName
    )

    val preferences = applicationContext
      .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    // On first run the preference is seeded with false, so later setup() calls find the key.
    val appTestValue = if (preferences.contains(KEY_APP_TEST)) {
      preferences.getBoolean(KEY_APP_TEST, DEFAULT_APP_TEST)
    } else {
      preferences.edit().putBoolean(KEY_APP_TEST, DEFAULT_APP_TEST).apply()
      DEFAULT_APP_TEST
    }

    // ConcurrentHashMap rejects null values, so this throws if any value here, such as
    // versionName, is null.
    attributes = ConcurrentHashMap(
      hashMapOf(
        KEY_APP_BUNDLE to packageInfo.packageName,
        KEY_APP_BUILD to packageInfo.getVersionCodeSimple(),
        KEY_APP_VERSION to packageInfo.versionName,
        KEY_SYSTEM_PLATFORM to OS_NAME,
        KEY_SYSTEM_VERSION to Build.VERSION.RELEASE,
        KEY_APP_TEST to appTestValue
      )
    )
  }

  /**
   * Produces one string per entry; an empty map gives an empty array.
   */
  private fun toKeyValueStrings(map: Map<String, AVariation>): Array<String> {
    return map.map { entry ->
      "${entry.key}|${entry.value.key}"
    }.toTypedArray()
  }

  /**
   * The "RemoteConfig" preferences file holds the user id and the AppTest flag; the other keys are
   * used only as attribute names passed to the provider.
   */
  private companion object {
    private const val PREFERENCES_NAME = "RemoteConfig"

    // Preference keys and attribute names
    private const val KEY_USER_ID = "userId"
    private const val KEY_APP_BUNDLE = "AppBundle"
    private const val KEY_APP_BUILD = "AppBuild"
    private const val KEY_APP_VERSION = "AppVersion"
    private const val KEY_SYSTEM_PLATFORM = "SystemPlatform"
    private const val KEY_SYSTEM_VERSION = "SystemVersion"
    private const val KEY_APP_TEST = "AppTest"

    // Default values for attributes
    private const val DEFAULT_APP_TEST = false

    // Default values returned while the configuration is not initialized
    private const val DEFAULT_BOOLEAN = false
    private const val DEFAULT_DOUBLE = 0.0
    private const val DEFAULT_INTEGER = 0
    private const val DEFAULT_STRING = ""

    private const val FEATURE_DISABLED = false
    // Operating system constants
    private const val OS_NAME = "Android"
  }
}
