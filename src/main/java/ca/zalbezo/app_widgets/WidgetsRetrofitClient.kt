/*
 * Builds one shared Retrofit service for the editorial widget endpoints. initFromContext stores
 * the base URL and user agent, and the first read of apiService then lazily builds the OkHttp
 * client, Retrofit and the service, in that order. Retrofit is built only once, so initFromContext
 * must run before apiService is first read; a later call changes only the user agent, which the
 * interceptor reads on each request.
 */
package ca.zalbezo.app_widgets

import android.content.Context
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.CommonNetworkConst
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object WidgetsRetrofitClient {
    private var baseUrl: String = ""
    private var userAgent: String = ""

    private const val TIMEOUT_SECONDS = 60L

    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            // Only the connect timeout is set, so read and write timeouts keep OkHttp's defaults.
            connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            addInterceptor { chain -> addHeadersAndProceed(chain) }
        }.build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val apiService: WidgetsRetrofitInterface by lazy {
        retrofit.create(WidgetsRetrofitInterface::class.java)
    }

    private fun addHeadersAndProceed(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .addHeader("Accept-Language", if (AndroidUtils.isFrench) "fr-ca" else "en-ca")
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("User-Agent", userAgent)
            .build()

        return chain.proceed(request)
    }

    fun initFromContext(context: Context) {
        this.baseUrl = context.getString(R.string.editorial_widgets_base_url)
        this.userAgent = CommonNetworkConst.getWebServiceUserAgent(context)
    }
}
