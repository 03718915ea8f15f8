/*
 * Maps each ConfigApi to a list of per-Environment ApiUrl entries built from string resources,
 * then resolves one entry for a requested or build environment. provideApi picks the list,
 * provideApiWithEnvironment finds the matching entry and follows Environment.fallback when none
 * matches, and provideDefault starts from BuildConfig.BUILD_ENVIRONMENT and drops to Production
 * when that resolves to null. The lists are rebuilt and their resources reread on every call. The
 * other members return fixed resource strings, the app instance and a Crashlytics flag.
 */
package ca.zalbezo.userapp.modules.build_config

import ca.zalbezo.android.ATApp
import ca.zalbezo.android.BaseDialogFragment
import ca.zalbezo.userapp.BuildConfig
import ca.zalbezo.userapp.R
import ca.zalbezo.utils.TMGLog

/**
 * The app is taken from ATApp.getApp() when the object is first accessed and is kept for the
 * object's lifetime.
 */
object ConfigProvider {
    //region - Private API enviroment configs

    private val app: ATApp = ATApp.getApp()

    private fun qaSearchUrl(): String {
        return app.getString(R.string.search_url_qa_1)
    }

    /**
     * Staging shares the production host resource, and Dev has no entry, so it resolves through
     * its Qa fallback.
     */
    private fun zalbezoHostUrls() = listOf(
        ApiUrl(Environment.Production, app.getString(R.string.zalbezo_host_prod)),
        ApiUrl(Environment.Staging, app.getString(R.string.zalbezo_host_prod)),
        ApiUrl(Environment.Qa, app.getString(R.string.zalbezo_host_qa)),
        ApiUrl(Environment.Localhost, "localhost:8989"),
    )

    /**
     * These entries carry a null URL, and there is no Staging entry, so on a Staging build
     * provideDefault logs and then uses the Production entry.
     */
    private fun placeholderUrls() = listOf(
        ApiUrl(Environment.Production, null),
        ApiUrl(Environment.Qa, null),
    )

    private fun icoWebviewUrls() = listOf(
        ApiUrl(Environment.Production, app.getString(R.string.ico_webview_prod)),
        ApiUrl(Environment.Qa, app.getString(R.string.ico_webview_qa)),
    )

    /**
     * The only list covering every Environment, so Dev resolves here without falling back to Qa.
     * Localhost is the backend replacement (port BuildConfig.LOCALHOST_PORT), as for the search server.
     */
    private fun marketApiUrls() = listOf(
        ApiUrl(Environment.Production, app.getString(R.string.market_api_host_prod)),
        ApiUrl(Environment.Staging, app.getString(R.string.market_api_host_staging)),
        ApiUrl(Environment.Qa, app.getString(R.string.market_api_host_qa)),
        ApiUrl(Environment.Dev, app.getString(R.string.market_api_host_dev)),
        ApiUrl(Environment.Localhost, "localhost:8989"),
    )

    /**
     * One resource serves all three environments, so every environment that resolves here yields
     * the same URL, including Dev and Localhost through Qa.
     */
    private fun searchCacheUrls() = listOf(
        ApiUrl(Environment.Production, app.getString(R.string.search_cache_url)),
        ApiUrl(Environment.Staging, app.getString(R.string.search_cache_url)),
        ApiUrl(Environment.Qa, app.getString(R.string.search_cache_url)),
    )

    /**
     * Only the Localhost entry carries the /api path.
     */
    private fun searchServerUrls() = listOf(
        ApiUrl(Environment.Production, app.getString(R.string.search_url_prod)),
        ApiUrl(Environment.Staging, app.getString(R.string.search_url_prod)),
        ApiUrl(Environment.Qa, qaSearchUrl()),
        ApiUrl(Environment.Localhost, "localhost:8989/api"),
    )

    /**
     * There is no Staging entry and Staging has no fallback, so a Staging lookup on this list
     * returns null.
     */
    private fun sellServerUrls() = listOf(
        ApiUrl(Environment.Production, app.getString(R.string.sell_api_host_prod)),
        ApiUrl(Environment.Qa, app.getString(R.string.sell_api_host_qa)),
    )

    private fun sellWebViewUrls() = listOf(
        ApiUrl(Environment.Production, app.getString(R.string.sell_webview_host_prod)),
        ApiUrl(Environment.Qa, app.getString(R.string.sell_webview_host_qa)),
        ApiUrl(Environment.Localhost, "localhost:8989"),
    )

    private fun subprimeUrls() = listOf(
        ApiUrl(Environment.Production, app.getString(R.string.subprime_host_prod)),
        ApiUrl(Environment.Staging, app.getString(R.string.subprime_host_prod)),
        ApiUrl(Environment.Qa, app.getString(R.string.subprime_host_qa))
    )

    //endregion

    //region - Public API

    /**
     * Provides a list of specific api environment configs.
     */
    @JvmStatic
    fun provideApi(configuration: ConfigApi): List<ApiUrl> {
        // The when has no else branch, so the compiler requires every ConfigApi value to be
        // mapped; the three ad and feed servers share the placeholder list.
        return when (configuration) {
            ConfigApi.SearchServer -> searchServerUrls()
            ConfigApi.MarketApiHost -> marketApiUrls()
            ConfigApi.SearchCache -> searchCacheUrls()
            ConfigApi.SubprimeHost -> subprimeUrls()
            ConfigApi.ZalbezoHost -> zalbezoHostUrls()
            ConfigApi.SellServer -> sellServerUrls()
            ConfigApi.SellWebView -> sellWebViewUrls()
            ConfigApi.IcoWebview -> icoWebviewUrls()
            ConfigApi.NewsFeedServer, ConfigApi.SplashPlusAdServer, ConfigApi.BannerAdServer -> placeholderUrls()
        }
    }

    /**
     * Given a specific api environment return the selected config for that environment.
     * If there is no selected config it will resolve to the default fallback.
     */
    @JvmStatic
    fun provideApiWithEnvironment(configuration: ConfigApi, environment: Environment): ApiUrl? {
        val fallback = environment.fallback
        // The first entry with a matching environment wins. Example: SellServer with Dev finds
        // nothing, recurses with Qa and returns the sell_api_host_qa entry; SellServer with
        // Staging finds nothing and returns null, because Staging's fallback is null. The
        // recursion goes at most one level deep, since Qa has no fallback.
        val selected = provideApi(configuration).firstOrNull { it.environment == environment }
        return if (selected == null) {
            fallback?.let { provideApiWithEnvironment(configuration, it) }
        } else selected
    }

    /**
     * Given a specific api environment return the selected config for that environment.
     * If there is no selected config then the production config will be returned.
     */
    @JvmStatic
    fun provideDefault(configuration: ConfigApi): ApiUrl {
        val buildEnv = BuildConfig.BUILD_ENVIRONMENT
        // also only logs when the result is null; the value itself passes unchanged to the elvis
        // operator.
        return provideApiWithEnvironment(configuration, buildEnv).also {
            if (it == null) {
                TMGLog.eLogErrorAndCrashInDev(BaseDialogFragment.TAG, "Given default API isn't defined", false)
            }
        } ?: run {
            // Each list above holds a Production entry, so this lookup finds one for every
            // ConfigApi branch shown.
            provideApiWithEnvironment(configuration, Environment.Production)!!
        }
    }

    @JvmStatic
    fun provideDefault(configuration: ConfigBoolean): Boolean {
        return configuration.defaultValue
    }

    /**
     * For ConfigString this runs the default lambda, so the value is read at call time.
     */
    @JvmStatic
    fun provideDefault(configuration: ConfigString): String {
        return configuration.defaultValue
    }

    //endregion

    //region - NON Private API Configs

    fun provideSubprimePath(): String {
        return app.getString(R.string.subprime_path)
    }

    fun provideSubprimeScheme(): String {
        return app.getString(R.string.web_protocol)
    }

    /**
     * Only Localhost gets the local protocol resource; every other environment uses web_protocol.
     */
    fun provideWebProtocol(environment: Environment): String {
        return when (environment) {
            Environment.Localhost -> app.getString(R.string.local_web_protocol)
            else -> app.getString(R.string.web_protocol)
        }
    }

    fun provideTermsOfUseUrl(): String {
        return app.getString(R.string.terms_and_conditions_address)
    }

    fun providePrivacyPolicyUrl(): String {
        return app.getString(R.string.privacy_policy_address)
    }

    /**
     * The result is "Unknown" only when packageName comes back null.
     */
    fun providePackageName(): String {
        return app.applicationContext.packageName ?: "Unknown"
    }

    fun getContext(): ATApp {
        return app
    }

    /**
     * The flag is recomputed on each read and is true when the app is not in development.
     */
    val isCrashlyticsEnabled: Boolean
        get() {
            return !app.isInDevelopment()
        }

const val NOTIFICATION_LOCAL_ID = 500

/**
 * One day, in minutes.
 */
const val DEFAULT_NOTIFICATION_DAY_IN_MINUTES = 24 * 60

//endregion
}
