/*
 * Builds the vehicle detail screen state from four separate lookups, each wrapped in a flow: the
 * ad detail mapped into a UI state, the price-drop subscription flag, the saved flag, and the
 * reservation status. The flows are merged so that the ad detail result carries the other three
 * values. If a flag or status lookup fails, it falls back to a default. A separate method repeats
 * only the reservation lookup.
 */
package ca.zalbezo.vehicledetails.domain.usecases

import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.network.marketplace_api.ad_detail.AdDetailEndpoint
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.network.search_api.reserve_it.ReserveItEndpoint
import ca.zalbezo.network.search_api.reserve_it.ReserveStatus
import ca.zalbezo.utils.CrashlyticsHelper
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsAdProvider
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsConfigProvider
import ca.zalbezo.vehicledetails.domain.utils.VehicleDetailsUiStateBuilder
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FetchVehiclesDetailUseCase(
    private val adDetailEndpoint: AdDetailEndpoint,
    private val mobileProfileEndpoint: MobileProfileV2Endpoint,
    private val reserveItEndpoint: ReserveItEndpoint,
    private val configProvider: VehicleDetailsConfigProvider,
    private val adProvider: VehicleDetailsAdProvider,
) : ObservableUseCase<CompositeId?, Result<VehicleDetailsUiState>> {

    /**
     * Every flow here runs its upstream work on this provider's main dispatcher.
     */
    private val dispatcherProvider = DispatcherProviderDefault()

    override fun execute(id: CompositeId?): Flow<Result<VehicleDetailsUiState>> {
        val adDetailUiState = flow {
            // With a null id this flow logs and emits nothing. Because combine needs one value
            // from each source, the merged flow then ends without emitting.
            id?.let {
                adDetailEndpoint.getDetail(vehicleId = it).map { adDetailResponse ->
                    VehicleDetailsUiStateBuilder.from(
                        vehicleId = it,
                        adDetail = adDetailResponse,
                        configProvider = configProvider,
                        vehicleDetailsAdProvider = adProvider
                    )
                }.also { result -> emit(result) }
            } ?: CrashlyticsHelper.logException(
                IllegalArgumentException(vehicleIdNullMessage)
            )
        }.flowOn(dispatcherProvider.main)

        // True only when an entry's foreignId equals the id's and pdnEnabled is exactly true. A
        // null pdnEnabled therefore counts as not subscribed.
        val priceDropState = flow {
            emit(
                mobileProfileEndpoint.fetchPriceDrops().map { list ->
                    list.any { it.foreignId == id?.foreignId && it.pdnEnabled == true }
                }
            )
        }.flowOn(dispatcherProvider.main)

        // Uses the same matching rule as the price-drop check, applied to saved listings and
        // savedEnabled.
        val saveVehicleState = flow {
            emit(
                mobileProfileEndpoint.fetchListings().map { list ->
                    list.any { it.foreignId == id?.foreignId && it.savedEnabled == true }
                }
            )
        }.flowOn(dispatcherProvider.main)

        val reserveVehicleState = flow {
            id?.let {
                // A response without a status is treated as NOT_AVAILABLE.
                reserveItEndpoint.getReserveStatus(it).map { reserveResponse ->
                    reserveResponse.reserveStatus ?: ReserveStatus.NOT_AVAILABLE
                }.also { result -> emit(result) }
            } ?: CrashlyticsHelper.logException(
                IllegalArgumentException(vehicleIdNullMessage)
            )
        }.flowOn(dispatcherProvider.main)

        // Emits once all four flows have emitted. Each emits at most once, so at most one state
        // comes out.
        return combine(
            adDetailUiState,
            priceDropState,
            saveVehicleState,
            reserveVehicleState
        ) { adDetailResult, priceDropResult, saveVehicleResult, reserveVehicleResult ->
            adDetailResult.map {
                // Only a failed ad detail fails the whole result. For example, a failed price-drop
                // fetch still yields a success with isPriceDropSubscribed set to false.
                it.copy(
                    isPriceDropSubscribed = priceDropResult.getOrDefault(false),
                    isVehicleSaved = saveVehicleResult.getOrDefault(false),
                    vehicleReservedStatus = reserveVehicleResult.getOrDefault(ReserveStatus.NOT_AVAILABLE)
                )
            }
        }
    }

    /**
     * Repeats the reservation lookup from execute so that status can be refreshed alone. A null
     * params only logs the exception, leaving collectors with an empty flow.
     */
    fun refreshReserveVehicle(params: CompositeId?): Flow<Result<ReserveStatus>> = flow {
        params?.let {
            reserveItEndpoint.getReserveStatus(it).map { reserveResponse ->
                reserveResponse.reserveStatus ?: ReserveStatus.NOT_AVAILABLE
            }.also { result -> emit(result) }
        } ?: CrashlyticsHelper.logException(
            IllegalArgumentException(vehicleIdNullMessage)
        )
    }.flowOn(dispatcherProvider.main)

    companion object {
        private const val vehicleIdNullMessage: String = "VehicleId is null"
    }
}
