/*
 * Implements the reserve API by delegating to a Retrofit-generated proxy. The proxy is created
 * lazily on the first call and reused afterwards, and responses pass through unchanged.
 */
package ca.zalbezo.network.features.reserveit

import retrofit2.Response
import retrofit2.Retrofit

class ReserveItService(retrofit: Retrofit) : IReserveItApi {

    private val apiLazy = lazy { retrofit.create(IReserveItApi::class.java) }
    private val api by apiLazy

    override suspend fun getReserveStatus(request: ReserveStatusRequest): Response<ReserveStatusResponse>{
        return api.getReserveStatus(request)
    }
}
