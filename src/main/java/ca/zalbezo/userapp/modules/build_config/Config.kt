/*
 * Config exposes app settings that are each worked out on first read and then cached for the life
 * of the process. Most hosts come from ConfigSwapper lookups keyed by ConfigApi or ConfigString,
 * and the rest come from ConfigProvider. A URL is built by joining the protocol that
 * ConfigProvider gives for a host's environment with that host's url. Many endpoint URLs then add
 * a fixed path to marketUrl or sellUrl. debugString reads the environment keys of these hosts into
 * a readable summary.
 */
package ca.zalbezo.userapp.modules.build_config

import androidx.annotation.VisibleForTesting
import ca.zalbezo.monitoring.Monitoring
import ca.zalbezo.userapp.BuildConfig
import ca.zalbezo.utils.CommonConst

object Config {
    /**
     * The toInt conversion runs on first read, so a value that is not an integer throws
     * NumberFormatException at that point.
     */
    val notificationTime: Int by lazy { ConfigSwapper.get(ConfigString.NotificationTime).toInt() }

    /**
     * URLs for the Terms of Use and Privacy Policy webviews.
     */
    val termsOfUseUrl: String by lazy { ConfigProvider.provideTermsOfUseUrl() }
    val privacyPolicyUrl: String by lazy { ConfigProvider.providePrivacyPolicyUrl() }

    /**
     * Building this string forces the lazy search, sell, market, FAQ and zalbezo hosts to load.
     * The text is then fixed, even if those sources would later give other values.
     */
    val debugString: String by lazy {
        """
        OS: ${CommonConst.fullOSVersion}
        Package Name: ${ConfigProvider.providePackageName()}
        New Relic Config: ${Monitoring.getConfigInfo()}
        Is Crashlytics Enabled: ${ConfigProvider.isCrashlyticsEnabled}
        Endpoints:
          Search Environment: ${Endpoints.searchHost.environment.key}$qaFlag
          Sell Environment: ${Endpoints.sellHost.environment.key}
          Marketplace Environment: ${Endpoints.marketHost.environment.key}
                  
        WebViews:
         Sell Environment: ${Config.WebViews.sellHost.environment.key}
         FAQ Environment: ${WebViews.faqHost.environment.key}
         Terms of Use & Privacy Policy Environment: ${BuildConfig.BUILD_ENVIRONMENT.key}
         Share Ad Environment: ${Config.WebViews.zalbezoHost.environment.key}
        """.trimIndent()
    }

    /**
     * The getter runs on every read, but searchHost is lazy, so the result does not change after
     * the first read. The === check compares identity, which suits Environment.Qa if that is a
     * single object or enum entry.
     */
    internal val qaFlag: String
        get() {
            return if (Endpoints.searchHost.environment === Environment.Qa) "1" else ""
        }

    object Endpoints {
        internal val searchHost: ApiUrl by lazy { ConfigSwapper.get(ConfigApi.SearchServer) }
        internal val sellHost: ApiUrl by lazy { ConfigSwapper.get(ConfigApi.SellServer) }
        @VisibleForTesting
        val marketHost: ApiUrl by lazy { ConfigSwapper.get(ConfigApi.MarketApiHost) }
        private val searchProtocol: String by lazy { ConfigProvider.provideWebProtocol(searchHost.environment) }
        private val marketProtocol: String by lazy { ConfigProvider.provideWebProtocol(marketHost.environment) }

        val searchUrl: String by lazy { "${searchProtocol}://${searchHost.url}" }
        val marketUrl: String by lazy { "${marketProtocol}://${marketHost.url}" }
        val widgetUrl: String by lazy { "$marketUrl/api/plp/v2" }
        val adsSearchUrl: String by lazy { "$marketUrl/api/ads/search" }
        val statisticsUrl: String by lazy { "$marketUrl/api/Statistics" }
        val estimatesUrl: String by lazy { "$marketUrl/api/valuations/allestimates" }
        val makesUrl: String by lazy { "$marketUrl/api/valuations/makes" }
        val modelsUrl: String by lazy { "$marketUrl/api/valuations/models" }
        val trimsUrl: String by lazy { "$marketUrl/api/valuations/trims" }
        val yearsUrl: String by lazy { "$marketUrl/api/valuations/years" }

        /**
         * These come back as the raw nullable url with no scheme added, unlike searchUrl and
         * marketUrl.
         */
        val searchCacheUrl: String? by lazy { ConfigSwapper.get(ConfigApi.SearchCache).url }

        val subPrimeUrl: String? by lazy { ConfigSwapper.get(ConfigApi.SubprimeHost).url }
        val subPrimeScheme: String by lazy { ConfigProvider.provideSubprimeScheme() }
        val subPrimePath: String by lazy { ConfigProvider.provideSubprimePath() }
    }

    object AdEnvironments {
        /**
         * Only the environment of these ad servers is exposed, not their urls.
         */
        val newsFeed: Environment by lazy { ConfigSwapper.get(ConfigApi.NewsFeedServer).environment }
        val banner: Environment by lazy { ConfigSwapper.get(ConfigApi.BannerAdServer).environment }
        val splashPlus: Environment by lazy { ConfigSwapper.get(ConfigApi.SplashPlusAdServer).environment }
    }

    object WebViews {
        internal val sellHost: ApiUrl by lazy { ConfigSwapper.get(ConfigApi.SellWebView) }
        internal val zalbezoHost: ApiUrl by lazy { ConfigSwapper.get(ConfigApi.ZalbezoHost) }

        // Always follows the build environment, falling back to the default host
        internal val faqHost: ApiUrl by lazy {
            // Unlike the other hosts, this one is not read through ConfigSwapper.
            ConfigProvider.provideApiWithEnvironment(
                ConfigApi.ZalbezoHost,
                BuildConfig.BUILD_ENVIRONMENT,
            )
                ?: ConfigProvider.provideDefault(ConfigApi.ZalbezoHost)
        }
        private val sellProtocol: String by lazy { ConfigProvider.provideWebProtocol(sellHost.environment) }
        /**
         * Uses the search host's environment, not the zalbezo host's, so zalbezoUrl's scheme
         * follows whichever environment search is set to.
         */
        private val searchProtocol: String by lazy { ConfigProvider.provideWebProtocol(Endpoints.searchHost.environment) }

        val icoUrl: String? by lazy { ConfigSwapper.get(ConfigApi.IcoWebview).url }

        /**
         * editAdUrl and createAdUrl add their paths to this value. createAdUrl already carries a
         * query string.
         */
        val sellUrl: String by lazy { "${sellProtocol}://${sellHost.url}" }
        val editAdUrl: String by lazy { "$sellUrl/sell/edit" }
        val createAdUrl: String by lazy { "$sellUrl/sell/create?utm_source=android-webview" }
        val zalbezoUrl: String by lazy { "${searchProtocol}://${zalbezoHost.url}" }
        /**
         * The scheme here is always https, whatever protocol the FAQ environment would give.
         */
        val faqUrl: String by lazy { "https://${faqHost.url}/general/info/AndroidFaq.aspx" }

        @JvmStatic
        fun buildShareAdUrl(sourceId: Int, foreignId: String?): String =
            "http://${zalbezoHost.url}/go/$sourceId-$foreignId"
    }
}
