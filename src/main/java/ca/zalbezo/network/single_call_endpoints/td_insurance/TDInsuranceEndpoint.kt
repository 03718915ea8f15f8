/*
 * Declares a contract for sending an impression request to a given URL, with a lazily built shared
 * default instance.
 */
package ca.zalbezo.network.single_call_endpoints.td_insurance

import ca.zalbezo.network.common.buildRetrofitSimpleService

interface TDInsuranceEndpoint {
    companion object {
        val instance: TDInsuranceEndpoint by lazy {
            TDInsuranceEndpointDefault(
                buildRetrofitSimpleService().create(TDInsuranceService::class.java)
            )
        }
    }

    suspend fun sendTDImpression(impressionUrl: String):  Result<Any>
}
