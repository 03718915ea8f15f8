package ca.zalbezo.network.features.td

import retrofit2.Response
import retrofit2.Retrofit

/**
 * Implements ITdApi itself by forwarding each call to a Retrofit-generated proxy, so callers
 * depend only on the interface.
 */
class TdService(retrofit: Retrofit) : ITdApi {
    /**
     * Creating the proxy is deferred to first use; lazy's default mode makes that creation
     * thread-safe and done once.
     */
    private val tdApiLazy = lazy {
        retrofit.create(ITdApi::class.java)
    }

    private val tdApi
        get(): ITdApi = tdApiLazy.value

    /**
     * Function: Send TD Impression
     *
     * @param impressionPath       Impression path
     */
    //region sendTdImpression
    override suspend fun sendTdImpression(impressionPath: String): Response<Any> {
        return tdApi.sendTdImpression(impressionPath)
    }
    //endregion
}
