package ca.zalbezo.data.di

import ca.zalbezo.data.features.profile.IProfileRepository
import ca.zalbezo.network.di.NetworkModule
import ca.zalbezo.network.features.profile.ProfileService

/**
 * Builds profile dependencies by hand; nothing is cached here.
 */
object DataModule {
    private fun createProfileService(): ProfileService {
        return ProfileService(NetworkModule.provideProfileRetrofit())
    }

    /**
     * Each call builds a new ProfileService and repository, so callers that want one shared
     * instance must keep it themselves.
     */
    fun provideProfileRepository(): IProfileRepository.Network {
        return IProfileRepository.Network(createProfileService())
    }
}
