package ca.zalbezo.network.common

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds a simple Retrofit instance using the provided parameters.
 *
 * @param baseUrl The base URL for the API. Optional. Default value: "http://localhost"
 * @param interceptors A list of interceptors. Optional. Default value: an empty list
 * @param converterFactory The data converter factory. Optional. Default value: GsonConverterFactory.create()
 *
 * @return The Retrofit instance built with the specified base URL, interceptors, and converter factory.
 */
internal fun buildRetrofitSimpleService(
    baseUrl: String = "http://localhost",
    interceptors: List<Interceptor> = emptyList(),
    converterFactory: Converter.Factory? = GsonConverterFactory.create()
): Retrofit {
    // Interceptors run in list order, so later ones see headers set by earlier ones.
    val client = OkHttpClient.Builder().apply {
        interceptors.forEach(::addInterceptor)
    }.build()

    val retrofit = Retrofit.Builder().apply {
        // A null factory adds no converter, leaving only Retrofit's built-in body types.
        converterFactory?.let(::addConverterFactory)
        // Retrofit requires the base URL; a malformed one throws here at build time.
        baseUrl(baseUrl)
        client(client)
    }.build()

    return retrofit
}
