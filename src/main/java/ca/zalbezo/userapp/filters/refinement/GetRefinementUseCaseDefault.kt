/*
 * Builds a one-shot flow that answers a refinement request with a list of option strings. Trim
 * requests go to the remote trim endpoint only when the remote-config flag is on and both make and
 * model are non-blank; otherwise they yield an empty response. Every other refinement type,
 * including a null type, is answered from the local database helper using the request's map. The
 * single success result is emitted once, and upstream work runs on the dispatcher provider's main
 * dispatcher.
 */
package ca.zalbezo.userapp.filters.refinement

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.models.search.RefinementParameters
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.refinement.RefinementEndpoint
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.userapp.provider.RefinementParamsFromDBHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetRefinementUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val refinementEndpoint: RefinementEndpoint
) : GetRefinementUseCase {

    override fun execute(params: RefinementRequest): Flow<Result<RefinementResponse>> {
        return flow {
            // A missing Make or Model becomes an empty string, so the blank checks treat it as
            // absent; for example, Make "X" with no Model gives an empty response without calling
            // the endpoint.
            val mark = params.mark ?: ""
            val model = params.model ?: ""
            val isToTrim = params.refinementType == RefinementParameters.RefinementType.Trim
            val isTrimRefinementTurnedOn = if (params.refinementType == RefinementParameters.RefinementType.Trim) {
                RemoteConfigFeature.FiltersTrimRefinement.isEnabled && mark.isNotBlank() && model.isNotBlank()
            } else {
                true
            }
            val response =
                when (isToTrim) {
                    true -> {
                        when (isTrimRefinementTurnedOn) {
                            true -> {
                                val trimResult = refinementEndpoint.getTrims(mark, model)
                                RefinementResponse.fromTrimRefinement(trimResult)
                            }
                            false -> {
                                RefinementResponse.empty()
                            }
                        }
                    }
                    false -> {
                        // The `!!` throws inside the flow if the helper returns null, so the
                        // collector gets an exception rather than a Result.failure.
                        val resultsFromDatabase = RefinementParamsFromDBHelper.getRefinementParamsFromDB(params.refinementType, params.refinementMap)
                        RefinementResponse.fromDatabaseRefinement(resultsFromDatabase!!)
                    }
                }
            emit(Result.success(response))
        }
            .flowOn(dispatcherProvider.main)
    }

    companion object {
        /**
         * Uses the default dispatchers and the refinement endpoint registered in the shared
         * MarketplaceApi instance.
         */
        fun provide(): GetRefinementUseCase {
            return GetRefinementUseCaseDefault(
                DispatcherProviderDefault(),
                MarketplaceApi.getInstance().endpoints[RefinementEndpoint::class.java].unwrapEndpoint()
            )
        }

        @Suppress("UNCHECKED_CAST")
        private fun Any?.unwrapEndpoint(): RefinementEndpoint {
            return (this as Lazy<RefinementEndpoint>).value
        }
    }

}
