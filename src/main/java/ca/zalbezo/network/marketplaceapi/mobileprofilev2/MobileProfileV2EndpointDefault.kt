/*
 * Serves saved vehicles, price-drop alerts and saved searches for the current profile through
 * MobileProfileV2Service, returning every outcome as a Kotlin Result. Each read fetches the whole
 * profile, stores its vehicles and searches in ProfileCache, then filters out the list that was
 * asked for. Vehicle writes first adjust the cache when both ids are present, then send the
 * update. A non-success HTTP response is thrown as a NetworkError, and withErrorMapping turns
 * anything thrown into a failure with a mapped error type.
 */
package ca.zalbezo.network.marketplaceapi.mobileprofilev2

import ca.zalbezo.network.features.legacyprofile.Profile
import ca.zalbezo.network.features.legacyprofile.SavedSearch
import ca.zalbezo.network.features.legacyprofile.SavedVehicle
import ca.zalbezo.network.marketplaceapi.common.cache.ProfileCache
import ca.zalbezo.network.marketplaceapi.common.errors.NetworkError
import ca.zalbezo.network.marketplaceapi.common.errors.NullError
import ca.zalbezo.network.marketplaceapi.common.errors.OtherError
import ca.zalbezo.network.marketplaceapi.common.providers.ProfileIdProvider
import retrofit2.Response

class MobileProfileV2EndpointDefault(
    private val profileCache: ProfileCache,
    private val profileIdProvider: ProfileIdProvider,
    private val service: MobileProfileV2Service
) : MobileProfileV2Endpoint {

    /**
     * Both lists are stored on every profile read, so fetching any one list refreshes the cached
     * vehicles and searches together.
     */
    private fun cacheProfile(profile: Profile) {
        profileCache.storeVehicles(profile.savedVehicles)
        profileCache.storeSearches(profile.savedSearches)
    }

    // a failed profile fetch yields a failure
    override suspend fun fetchListings(): Result<List<SavedVehicle>> {
        // Any fetch or mapping failure is passed on to the caller as a failed Result.
        val savedVehicles = withErrorMapping { fetchProfile() }.map { profile ->
            cacheProfile(profile)
            // A null savedEnabled counts as false, so of vehicles flagged true, null and false
            // only the first is kept; a null vehicle list yields an empty list.
            profile.savedVehicles?.filter { vehicle -> vehicle.savedEnabled ?: false } ?: emptyList()
        }
        return savedVehicles
    }

    override suspend fun fetchPriceDrops(): Result<List<SavedVehicle>> {
        val priceDrops = withErrorMapping { fetchProfile() }.map { profile ->
            cacheProfile(profile)
            // Uses the same profile and null rule as listings but keys on pdnEnabled, so one
            // vehicle can appear in both lists.
            profile.savedVehicles?.filter { vehicle -> vehicle.pdnEnabled ?: false } ?: emptyList()
        }
        return priceDrops
    }

    override suspend fun fetchSavedSearches(): Result<List<SavedSearch>> {
        val savedSearches = withErrorMapping { fetchProfile() }.map { profile ->
            cacheProfile(profile)

            profile.savedSearches ?: emptyList()
        }
        return savedSearches
    }

    /**
     * The id is read from the provider on every access, so each request uses whatever id the
     * provider returns at that moment.
     */
    val profileId : String
        get() = profileIdProvider.get()

    override suspend fun removeListing(
        savedVehicle: SavedVehicle
    ): Result<Unit> = withErrorMapping {
        // notify cache
        if (savedVehicle.sourceId != null && savedVehicle.foreignId != null) {
            // The cache is changed before the request is sent, and only when both ids are present;
            // a vehicle missing either id still goes to the server with the cache untouched.
            profileCache.removeSavedVehicle(savedVehicle.sourceId, savedVehicle.foreignId)
        }

        // Removal is sent as an update with savedEnabled turned off, leaving pdnEnabled and every
        // other field as passed in.
        return@withErrorMapping service.updateSavedAd(
            profileId,
            savedVehicle.copy(
                savedEnabled = false
            )
        ).checkedUnit()
    }

    override suspend fun removePriceDrop(
        savedVehicle: SavedVehicle
    ): Result<Unit> = withErrorMapping {

        // notify cache
        if (savedVehicle.sourceId != null && savedVehicle.foreignId != null) {
            profileCache.removePriceDrop(savedVehicle.sourceId, savedVehicle.foreignId)
        }

        // Mirrors removeListing, but only pdnEnabled is switched off, so the saved flag stays as
        // passed in.
        return@withErrorMapping service.updateSavedAd(
            profileId,
            savedVehicle.copy(
                pdnEnabled = false
            )
        ).checkedUnit()
    }

    override suspend fun removeSearch(
        savedSearchId: String
    ): Result<Unit> = withErrorMapping {
        return@withErrorMapping service.removeSavedSearch(profileId, savedSearchId).checkedUnit()
    }

    override suspend fun updateListing(
        savedVehicle: SavedVehicle
    ): Result<Unit> = withErrorMapping {
        // notify cache
        if (savedVehicle.sourceId != null && savedVehicle.foreignId != null) {
            profileCache.addSavedVehicle(savedVehicle.sourceId, savedVehicle.foreignId)
        }

        return@withErrorMapping service.updateSavedAd(profileId, savedVehicle).checkedUnit()
    }

    override suspend fun updatePriceDrop(
        savedVehicle: SavedVehicle
    ): Result<Unit> = withErrorMapping {
        // notify cache
        if (savedVehicle.sourceId != null && savedVehicle.foreignId != null) {
            profileCache.addPriceDrop(savedVehicle.sourceId, savedVehicle.foreignId)
        }

        return@withErrorMapping service.updateSavedAd(profileId, savedVehicle).checkedUnit()
    }

    override suspend fun updateSearch(
        savedSearch: SavedSearch
    ): Result<Unit> = withErrorMapping {
        return@withErrorMapping service.updateSavedSearch(profileId, savedSearch).checkedUnit()
    }

    // helpers

    private suspend fun fetchProfile() : Profile {
        // no pagination, no fanciness
        val profileResponse = service.fetchProfile(profileId)
        // On a non-success status, the error body is read as text, or as an empty string when
        // absent, and thrown with the HTTP code, using the body text for both messages of
        // NetworkError.
        if (!profileResponse.isSuccessful) {
            profileResponse.errorBody()?.string().orEmpty().let { bodyString ->
                throw NetworkError(
                    profileResponse.code(),
                    bodyString,
                    bodyString
                )
            }
        }
        return profileResponse.body() as Profile
    }

    private fun Response<Unit>.checkedUnit(): Unit {
        if (!isSuccessful) {
            errorBody()?.string().orEmpty().let { bodyString ->
                throw NetworkError(
                    code(),
                    bodyString,
                    bodyString
                )
            }
        }
        // A success with no body leaves body() null; the call still counts as a success.
        return Unit
    }

    private suspend fun <T> withErrorMapping(block: suspend () -> T): Result<T> {
        return try {
            // Exceptions from the service call, from checkedUnit and from any other code in the
            // block all end up in the catch below, and none is rethrown.
            Result.success(block())
        } catch (cause: Throwable) {
            Result.failure(cause.mapError())
        }
    }

    /**
     * The message falls back to the exception's class name, so an IllegalStateException with no
     * message becomes an OtherError carrying "java.lang.IllegalStateException", while a
     * NetworkError is returned unchanged.
     */
    private fun Throwable.mapError() = (message ?: this::class.java.name).let { message ->
        when (this) {
            is NetworkError -> this // no special mapping
            is NullPointerException -> NullError(message)
            else -> OtherError(message)
        }
    }
}
