package ca.zalbezo.userapp.modules.build_config

import ca.zalbezo.android.ATApp
import ca.zalbezo.shared_pref.SharedPrefHelper

/**
 * Persists per-config overrides in one shared-preferences file, keyed by each config's
 * sharePrefKey.
 */
object ConfigSwapper {

    private const val preferencesName = "BuildConfigPreferences"

    /**
     * Clears all stored configs changes for all api hosts's.
     */
    @JvmStatic
    fun clearStoredConfigs() {
        // Removes every override at once, after which all get calls return defaults.
        SharedPrefHelper.clearPreference(ATApp.getApp(), preferencesName)
    }

    //region - Private API Swapping

    /**
     * Will check if there is an existing envioment that should be checked instead of the default.
     * If there is no entry or if there is an issue with finding the specified evioment.
     * The fallback for the desired API type will be returned.
     */
    @JvmStatic
    fun get(configuration: ConfigApi): ApiUrl {
        val value = SharedPrefHelper.getPreferenceString(
            ConfigProvider.getContext(),
            preferencesName,
            configuration.sharePrefKey
        )
        // An unknown stored key, or an environment with no entry and no usable fallback, falls
        // through to the build default rather than failing.
        return value?.let { Environment.fromKey(it) }?.let { environment ->
            ConfigProvider.provideApiWithEnvironment(configuration, environment)
        } ?: ConfigProvider.provideDefault(configuration)
    }

    /**
     * Override the existing override for a preferred Environment for the specified API.
     */
    @JvmStatic
    fun set(configuration: ConfigApi, apiUrl: ApiUrl) {
        // Only the environment key is stored, not the url, so the url is looked up again from
        // resources on each get.
        SharedPrefHelper.storePreference(
            ConfigProvider.getContext(),
            preferencesName,
            configuration.sharePrefKey, apiUrl.environment.key
        )
    }

    //endregion

    //region - Non Private API Swapping

    /**
     * Returns the stored value for the config, or its default if none is stored.
     */
    @JvmStatic
    fun get(configuration: ConfigBoolean): Boolean {
        // The default is passed to the preference read, so it is returned whenever no override is
        // stored.
        return SharedPrefHelper.getPreferenceBoolean(
            ConfigProvider.getContext(),
            preferencesName,
            configuration.sharePrefKey,
            ConfigProvider.provideDefault(configuration)
        )
    }

    /**
     * Stores an override value for the config.
     */
    @JvmStatic
    fun set(configuration: ConfigBoolean, state: Boolean) {
        SharedPrefHelper.storePreference(
            ConfigProvider.getContext(),
            preferencesName,
            configuration.sharePrefKey,
            state
        )
    }

    /**
     * Returns the stored value for the config, or its default if none is stored.
     */
    @JvmStatic
    fun get(configuration: ConfigString): String {
        val value = SharedPrefHelper.getPreferenceString(
            ConfigProvider.getContext(),
            preferencesName,
            configuration.sharePrefKey
        )
        // Only a missing value falls back; a stored empty string is returned as is.
        return value ?: ConfigProvider.provideDefault(configuration)
    }

    /**
     * Stores an override value for the config.
     */
    @JvmStatic
    fun set(configApi: ConfigString, text: String) {
        SharedPrefHelper.storePreference(
            ConfigProvider.getContext(),
            preferencesName,
            configApi.sharePrefKey,
            text
        )
    }

    //endregion
}
