/*
 * Configures the shared network layer once from a Context. It reads endpoint URLs and string
 * resources, builds identity, analytics and language providers plus interceptors, and passes them
 * to the singleton instances of MarketplaceApi, CatApi, SellApi and SearchApi. The providers and
 * the single logging interceptor are built once and shared, so each client receives the same
 * catIdProvider, profileIdProvider, emailProvider and loggingInterceptor instances. Logging is
 * turned off both on NetworkModule and in the LoggingInterceptor built here.
 */
package ca.zalbezo.userapp.legacy.network

import android.content.Context
import ca.zalbezo.android.ATApp
import ca.zalbezo.monitoring.Monitoring
import ca.zalbezo.network.cat_api.CatApi
import ca.zalbezo.network.cat_api.common.providers.AdvertiserIdProvider
import ca.zalbezo.network.cat_api.common.providers.Language
import ca.zalbezo.network.cat_api.common.providers.LanguageProvider
import ca.zalbezo.network.common.interceptors.LoggingInterceptor
import ca.zalbezo.network.common.interceptors.UserAgentInterceptor
import ca.zalbezo.network.di.NetworkModule
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.common.interceptors.HeadersInterceptorAnalytics
import ca.zalbezo.network.marketplace_api.common.interceptors.HeadersInterceptorCat
import ca.zalbezo.network.marketplace_api.common.interceptors.HeadersInterceptorDefault
import ca.zalbezo.network.marketplace_api.common.providers.AnalyticsIdProvider
import ca.zalbezo.network.search_api.SearchApi
import ca.zalbezo.network.sell_api.SellApi
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.util.EmailLeadsLoggerDefault
import ca.zalbezo.userapp.legacy.util.ProfileCacheDefault
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.AccessTokenProviderDefault
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.EmailProviderDefault
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.PrivateCatIdProviderDefault
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.ProfileIdProviderDefault
import ca.zalbezo.userapp.modules.build_config.Config
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.CommonNetworkConst
import okhttp3.Interceptor

/**
 * Class to initialize all OkHttpClients with dependencies.
 */
internal class NetworkInitializer {

  /**
   * Reads the service value on each call rather than caching it, so a provider wrapping this
   * returns whatever the service holds at that moment; the result may be null.
   */
  private fun provideGaClientId(): String? {
    return AnalyticsIdentifiersService.gaClientId
  }

  private fun provideAdvertisingId(): String {
    return AnalyticsIdentifiersService.androidAdvertisingId
  }

  /**
   * The returned provider decides the language each time it is invoked: French when
   * AndroidUtils.isFrench is true at that moment, otherwise English, so English covers every
   * non-French setting.
   */
  private fun createLanguageProvider(): LanguageProvider {
    return LanguageProvider {
      if (AndroidUtils.isFrench) {
        Language.French
      } else {
        Language.English
      }
    }
  }

  fun execute(context: Context) {
    val marketUrl = Config.Endpoints.marketUrl
    val zalbezoUrl = Config.WebViews.zalbezoUrl
    val sellUrl = Config.WebViews.sellUrl
    val b2cHostName = context.getString(R.string.b2c_host_name)
    val b2cSubscriptionKey = context.getString(R.string.b2c_subscription_key)
    val userAgent = CommonNetworkConst.getWebServiceUserAgent(context)
    // The same userAgent string also goes into the UserAgentInterceptor that is handed to
    // SearchApi.
    NetworkModule.setUserAgent(userAgent).setLogging(false)
    val profileIdProvider = ProfileIdProviderDefault()
    val catIdProvider = PrivateCatIdProviderDefault()
    val emailProvider = EmailProviderDefault()
    val accessTokenProvider = AccessTokenProviderDefault()
    // These lambdas defer to the private functions, so the identifiers are read when a provider is
    // invoked, not when execute runs.
    val analyticsIdProvider = AnalyticsIdProvider {
      provideGaClientId()
    }
    val advertiserIdProvider = AdvertiserIdProvider {
      provideAdvertisingId()
    }
    val languageProvider = createLanguageProvider()
    val eventLoggingHandler: (String, Map<String, String>) -> Unit = Monitoring::recordEvent
    val userAgentInterceptor = UserAgentInterceptor(userAgent)
    val loggingInterceptor = LoggingInterceptor(false)

    // Unlike the provider lambdas, authorization and locale language are read once here and passed
    // to HeadersInterceptorDefault as values captured at this point.
    val authorization = ATApp.getAuthorization()
    val defaultLanguage = TraderApplication.getLocaleLanguage()
    val defaultParams = HeadersInterceptorDefault.Params(authorization, defaultLanguage, userAgent)
    val headersInterceptorDefault = HeadersInterceptorDefault(defaultParams)

    // Only Marketplace gets the default, cat-id and analytics header interceptors, listed ahead of
    // the shared logging interceptor.
    MarketplaceApi.getInstance().initialize(
      marketUrl,
      listOf<Interceptor>(
        headersInterceptorDefault,
        HeadersInterceptorCat(catIdProvider),
        HeadersInterceptorAnalytics(analyticsIdProvider),
        loggingInterceptor
      ),
      profileIdProvider,
      catIdProvider,
      eventLoggingHandler,
      ProfileCacheDefault(),
      EmailLeadsLoggerDefault()
    )

    // CatApi and SellApi both receive b2cSubscriptionKey and emailProvider, and only CatApi gets
    // the B2C host name read from resources.
    CatApi.getInstance().initialize(
      CatApi.Configuration(
        b2cHostName,
        b2cSubscriptionKey,
        emailProvider,
        catIdProvider,
        languageProvider,
        advertiserIdProvider,
        profileIdProvider,
        loggingInterceptor,
        eventLoggingHandler
      )
    )

    SellApi.getInstance().initialize(
      SellApi.Configuration(
        sellUrl, b2cSubscriptionKey, emailProvider, accessTokenProvider,
        loggingInterceptor
      )
    )

    SearchApi.getInstance().initialize(
      zalbezoUrl,
      userAgentInterceptor,
      loggingInterceptor
    )
  }
}
