/*
 * Supplies the network-backed profile and reserve-it repositories, each wrapping a service built
 * on a Retrofit instance from NetworkModule. Every call constructs a new service and repository
 * object.
 */
package ca.zalbezo.data.di

import ca.zalbezo.data.features.profile.IProfileRepository
import ca.zalbezo.data.features.reserveit.IReserveItRepository
import ca.zalbezo.network.di.NetworkModule
import ca.zalbezo.network.features.profile.ProfileService
import ca.zalbezo.network.features.reserveit.ReserveItService

object DataModule {
    private fun createProfileService(): ProfileService {
        return ProfileService(NetworkModule.provideProfileRetrofit())
    }

    /**
     * Callers receive the concrete Network type, whose constructor is internal to this module.
     */
    fun provideProfileRepository(): IProfileRepository.Network {
        return IProfileRepository.Network(createProfileService())
    }

    fun provideReserveItRepository(): IReserveItRepository.Network {
        return IReserveItRepository.Network(ReserveItService(NetworkModule.provideReserveItRetrofit()))
    }
}
