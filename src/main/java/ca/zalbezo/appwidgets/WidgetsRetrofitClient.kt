/*
 * Lazily builds one Retrofit service for the editorial widgets API. initFromContext stores the
 * base URL and user agent. The OkHttp client, the Retrofit instance and the service are then
 * created on first access to apiService, chained through lazy delegates. initFromContext must run
 * before apiService is first read, because the base URL is captured once when Retrofit is built
 * and is not rebuilt afterwards.
 */
package ca.zalbezo.appwidgets

import android.content.Context
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.CommonNetworkConst
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object WidgetsRetrofitClient {

    /**
     * Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
     */
    private const val timeoutSeconds: Long = 60
    private var baseUrl: String = ""
    private var userAgent: String = ""

    private val httpClientLazy = lazy {
        OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.request().newBuilder()
                    .addHeader("Accept-Language", if (AndroidUtils.isFrench()) "fr-ca" else "en-ca")
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .addHeader("User-Agent", userAgent)
                    .build()
                    .let { req -> chain.proceed(req) }

            }.build()
    }
    private val httpClient by httpClientLazy

    private val retrofitLazy = lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
    private val retrofit by retrofitLazy

    private val apiServiceLazy = lazy {
        retrofit.create(WidgetsRetrofitInterface::class.java)
    }
    val apiService by apiServiceLazy

    fun initFromContext(context: Context) {
        baseUrl = context.getString(R.string.editorial_widgets_base_url)
        userAgent = CommonNetworkConst.getWebServiceUserAgent(context)
    }

}
