/*
 * Process-wide holder for network setup: configuration setters record a user agent and a logging
 * flag, and a lazily built OkHttpClient reads them on first access. Retrofit instances are
 * obtained by delegating to the CatApi and SearchApi singletons.
 */
package ca.zalbezo.network.di

import ca.zalbezo.network.common.interceptors.LoggingInterceptor
import ca.zalbezo.network.common.interceptors.UserAgentInterceptor
import ca.zalbezo.network.cat_api.CatApi
import ca.zalbezo.network.search_api.SearchApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object NetworkModule {

    private var loggingEnabled = false
    private var userAgent = ""

    /**
     * Built once on first httpClient access, so setLogging and setUserAgent must be called before
     * that; later changes are ignored by the already built client. Interceptors run in insertion
     * order, user agent first.
     */
    private val httpClientLazy = lazy {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(UserAgentInterceptor(userAgent))
        builder.addInterceptor(LoggingInterceptor(loggingEnabled))
        builder.build()
    }

    /**
     * Returns NetworkModule itself via apply, so calls can be chained, e.g.
     * setLogging(true).setUserAgent(ua).
     */
    fun setLogging(isLoggingEnabled: Boolean) = apply {
        this.loggingEnabled = isLoggingEnabled
    }

    fun setUserAgent(userAgent: String) = apply {
        this.userAgent = userAgent
    }
    val httpClient: OkHttpClient
        get() = httpClientLazy.value

    fun provideProfileRetrofit(): Retrofit = CatApi.instance.provideRetrofit()

    fun provideReserveItRetrofit(): Retrofit = SearchApi.instance.provideRetrofit()

}
