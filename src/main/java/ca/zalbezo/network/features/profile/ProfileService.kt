/*
 * Implements the profile contract by forwarding each call to a Retrofit-generated proxy that is
 * built on first use and then reused for the service's lifetime.
 */
package ca.zalbezo.network.features.profile

import retrofit2.Retrofit
import retrofit2.create

class ProfileService(retrofit: Retrofit) : IProfileApi {

    private fun getProfileApi(): IProfileApi {
        return profileApiLazy.value
    }

    override suspend fun get(catId: String?) =
        getProfileApi().get(catId)

    override suspend fun create(request: ProfileCreateRequest) =
        getProfileApi().create(request)

    override suspend fun update(request: ProfileUpdateRequest) =
        getProfileApi().update(request)

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still create only one
     * proxy.
     */
    private val profileApiLazy = lazy {
        retrofit.create<IProfileApi>()
    }
}
