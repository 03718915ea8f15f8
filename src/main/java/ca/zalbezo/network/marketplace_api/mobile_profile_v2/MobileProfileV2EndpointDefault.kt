/*
 * Implements the mobile profile v2 endpoint by calling a service that returns HTTP-style responses
 * and turning each outcome into a Kotlin Result. Every request follows the same pattern. A
 * non-successful response becomes a NetworkError built from the status code and the error body,
 * and any thrown failure passes through toApiError before runCatching turns it into a failure. The
 * profile id and private cat id are read from their providers on every access. Profile reads
 * report problems through the event logging handler and write the fetched vehicles and searches
 * into the shared ProfileCache. When no profile id is available, fetchListings, updateListing and
 * removeListing work on the cache alone.
 */
package ca.zalbezo.network.marketplace_api.mobile_profile_v2

import ca.zalbezo.network.marketplace_api.common.cache.ProfileCache
import ca.zalbezo.network.marketplace_api.common.errors.NetworkError
import ca.zalbezo.network.marketplace_api.common.errors.NullError
import ca.zalbezo.network.marketplace_api.common.errors.OtherError
import ca.zalbezo.network.marketplace_api.common.providers.PrivateCatIdProvider
import ca.zalbezo.network.marketplace_api.common.providers.ProfileIdProvider

/**
 * The logging handler receives an event name and string properties. Only reportApiFailure calls
 * it, and only the three profile fetches call reportApiFailure.
 */
class MobileProfileV2EndpointDefault(
    private val profileCache: ProfileCache,
    private val profileIdProvider: ProfileIdProvider,
    private val privateCatIdProvider: PrivateCatIdProvider,
    private val eventLoggingHandler: (name: String, props: Map<String, String>) -> Unit,
    private val service: MobileProfileV2Service
): MobileProfileV2Endpoint {

    /**
     * Needs no profile id. A successful response body is cast to MREProfileResponse and returned,
     * and any other status code becomes a NetworkError.
     */
    override suspend fun createOrUpdateMreProfile(mreProfilePayload: MREProfilePayload): Result<MREProfileResponse> {
        // runCatching catches the error rethrown by the inner catch, so callers get Result.failure
        // rather than an exception.
        return runCatching {
            try {
                val response = service.createOrUpdateMreProfile(mreProfilePayload)
                if (response.isSuccessful) {
                    return@runCatching response.body() as MREProfileResponse
                } else {
                    // The error body is read as text, or an empty string when there is none, and
                    // that same text is passed as both the second and third NetworkError
                    // arguments. For example, a 404 with the body "not found" gives
                    // NetworkError(404, "not found", "not found").
                    with(response.errorBody()?.string().orEmpty()) {
                        throw NetworkError(response.code(), this,  this)
                    }
                }
            } catch (throwable: Throwable) {
                // The NetworkError thrown just above also lands here, and toApiError keeps it
                // unchanged.
                throw throwable.toApiError()
            }
        }
    }

    /**
     * Read from the provider on each access, so two reads within one call can give different
     * values.
     */
    val profileId: String?
        get() = profileIdProvider.get()

    /**
     * Calls the provider directly. The methods that check this still read profileId afterwards and
     * handle a null from that second read separately.
     */
    private fun isProfileIdMissing(): Boolean =
        profileIdProvider.get() == null

    // Keeps network errors as they are and wraps any other failure into the API's own error types.
    private fun Throwable.toApiError(): Throwable {
        // When the message is null, the class name is used instead. For example, an IOException
        // with no message yields OtherError("java.io.IOException").
        val errorMessage = this.message ?: this.javaClass.name
        return when (this) {
            is NetworkError -> this
            is NullPointerException -> NullError(errorMessage)
            else -> OtherError(errorMessage)
        }
    }

    /**
     * Without a profile id, the cached saved vehicles are returned as they are. With one, the
     * profile is fetched, logged on problems, cached and filtered to vehicles whose savedEnabled
     * is true. A failed request is not returned as a failure; it yields a successful empty list.
     */
    override suspend fun fetchListings(): Result<List<SavedVehicle>> {
        return if (isProfileIdMissing())
            Result.success(profileCache.fetchSavedVehicles())
        else profileId?.let { profileId ->
            runCatching {
                try {
                    // Same success and error handling as in createOrUpdateMreProfile.
                    val response = service.fetchProfile(profileId)
                    if (response.isSuccessful) {
                        return@runCatching response.body() as Profile
                    } else {
                        with(response.errorBody()?.string().orEmpty()) {
                            throw NetworkError(response.code(), this,  this)
                        }
                    }
                } catch (throwable: Throwable) {
                    throw throwable.toApiError()
                }
            }.onSuccess { profile ->
                if (profile == null) reportApiFailure(NullError(message = "Profile response is null."))
                else if (profile.containsOnlyNull()) reportApiFailure(NullError(message = "Profile content is null."))
            }.onFailure{ throwable ->
                reportApiFailure(throwable)
            }.getOrNull()?.also { profile ->
                cacheProfile(profile)
            }?.savedVehicles?.filter {
                // Compares with true, so a null savedEnabled excludes the vehicle. For example,
                // flags true, null and false keep only the first vehicle.
                it.savedEnabled == true
            }?.let {
                // An empty filtered list still arrives here as success. The empty-list fallback
                // below covers a failed fetch or a null savedVehicles.
                Result.success(it)
            } ?: Result.success(emptyList())
        } ?: Result.success(emptyList())
    }

    /**
     * Builds an event named ApiRequestFailure. The Endpoint field is always fetchProfile because
     * only the profile fetches call this.
     */
    private fun reportApiFailure(throwable: Throwable) {
        // Only NetworkError carries a status code, so NullError and OtherError are logged with
        // "n/a".
        val errorCode = if (throwable is NetworkError) throwable.code.toString() else "n/a"
        // The logged profileId is the provider's current value, not a legacyProfileId passed to
        // fetchPriceDrops or fetchSavedSearches. Missing ids and messages are logged as empty
        // strings.
        eventLoggingHandler(
            "ApiRequestFailure",
            mapOf(
                "Api" to "Marketplace",
                "Endpoint" to "fetchProfile",
                "errorCode" to errorCode,
                "errorMessage" to throwable.message.orEmpty(),
                "profileId" to (profileId ?: ""),
                "privateCatId" to (privateCatId ?: "")
            )
        )
    }

    /**
     * Stores the profile's complete, unfiltered vehicle and search lists. Every profile fetch
     * therefore refreshes both parts of the cache, whichever list the caller asked for.
     */
    private fun cacheProfile(profile: Profile) {
        profileCache.storeVehicles(profile.savedVehicles)
        profileCache.storeSearches(profile.savedSearches)
    }

    /**
     * Read from its provider on each access and used only in failure events.
     */
    val privateCatId: String?
        get() = privateCatIdProvider.get()

    /**
     * A legacyProfileId from the caller takes precedence over the provider's profile id. With
     * neither, an empty list is returned without any request.
     */
    override suspend fun fetchPriceDrops(legacyProfileId: String?): Result<List<SavedVehicle>> {
        return (legacyProfileId ?: profileId)?.let { profileId ->
            runCatching {
                try {
                    val response = service.fetchProfile(profileId)
                    if (response.isSuccessful) {
                        return@runCatching response.body() as Profile
                    } else {
                        with(response.errorBody()?.string().orEmpty()) {
                            throw NetworkError(response.code(), this,  this)
                        }
                    }
                } catch (throwable: Throwable) {
                    throw throwable.toApiError()
                }
            }.onSuccess { profile ->
                if (profile == null) reportApiFailure(NullError(message = "Profile response is null."))
                else if (profile.containsOnlyNull()) reportApiFailure(NullError(message = "Profile content is null."))
            }.onFailure { throwable ->
                reportApiFailure(throwable)
            }.getOrNull()?.also { profile ->
                cacheProfile(profile)
            }?.savedVehicles?.filter { it.pdnEnabled == true }?.let {
                // Vehicles are kept only when pdnEnabled is exactly true. Failed fetches and null
                // lists end in the empty-list fallback below.
                Result.success(it)
            } ?: Result.success(emptyList())
        } ?: Result.success(emptyList())
    }

    /**
     * Follows the same fetch, logging and caching path as fetchPriceDrops, but returns the saved
     * searches without filtering.
     */
    override suspend fun fetchSavedSearches(legacyProfileId: String?): Result<List<SavedSearch>> {
        return (legacyProfileId ?: profileId)?.let { profileId ->
            runCatching {
                try {
                    val response = service.fetchProfile(profileId)
                    if (response.isSuccessful) {
                        return@runCatching response.body() as Profile
                    } else {
                        with(response.errorBody()?.string().orEmpty()) {
                            throw NetworkError(response.code(), this,  this)
                        }
                    }
                } catch (throwable: Throwable) {
                    throw throwable.toApiError()
                }
            }.onSuccess {profile ->
                if (profile == null) reportApiFailure(NullError(message = "Profile response is null."))
                else if (profile.containsOnlyNull()) reportApiFailure(NullError(message = "Profile content is null."))
            }.onFailure { throwable ->
                reportApiFailure(throwable)
            }.getOrNull()?.also { profile ->
                cacheProfile(profile)
            }?.savedSearches?.let {
                // A failed fetch or a null savedSearches gives a successful empty list instead.
                Result.success(it)
            } ?: Result.success(emptyList())
        } ?: Result.success(emptyList())
    }

    /**
     * Has no missing-id branch, so the current profileId is passed to the service as it is,
     * possibly null.
     */
    override suspend fun notificationTokens(tokens: List<MREToken>): Result<Unit> {
        return runCatching {
            try {
                val response = service.postNotificationTokens(tokens, profileId)
                if (response.isSuccessful) {
                    return@runCatching Unit
                } else {
                    with(response.errorBody()?.string().orEmpty()) {
                        throw NetworkError(response.code(), this,  this)
                    }
                }
            } catch (throwable: Throwable) {
                throw throwable.toApiError()
            }
        }
    }

    /**
     * If the id is present at the check but null when profileId is read again, the shared
     * profileIdIsNullFailure is returned.
     */
    override suspend fun removeListing(savedVehicle: SavedVehicle): Result<Unit> {
        return if (isProfileIdMissing()) {
            // Removes the vehicle from the cache only when both sourceId and foreignId are
            // present. Success is returned whether or not the removal ran.
            if (savedVehicle.sourceId?.let { sourceId ->
                    savedVehicle.foreignId?.let { foreignId ->
                        profileCache.removeSavedVehicle(sourceId, foreignId)
                    }
                } == null)
                Result.success(Unit)
            else Result.success(Unit)
        } else
            profileId?.let { profileId ->
                runCatching {
                    try {
                        // The cache is changed before the request. A failed request therefore
                        // leaves the vehicle already removed locally while the result is a
                        // failure.
                        savedVehicle.sourceId?.let { sourceId ->
                            savedVehicle.foreignId?.let { foreignId ->
                                profileCache.removeSavedVehicle(sourceId, foreignId)
                            }
                        }
                        // The server is not asked to delete the ad. A copy with savedEnabled set
                        // to false is sent, and other fields such as pdnEnabled keep their values.
                        val response = service.updateSavedAd(profileId, savedVehicle.copy(savedEnabled = false))
                        if (response.isSuccessful) {
                            return@runCatching Unit
                        } else {
                            with(response.errorBody()?.string().orEmpty()) {
                                throw NetworkError(response.code(), this,  this)
                            }
                        }
                    } catch (throwable: Throwable) {
                        throw throwable.toApiError()
                    }
                }
            } ?: profileIdIsNullFailure
    }

    /**
     * Requires a profile id. Without one, it returns the shared failure and touches neither the
     * cache nor the server.
     */
    override suspend fun removePriceDrop(savedVehicle: SavedVehicle): Result<Unit> {
        return profileId?.let { profileId ->
            runCatching {
                try {
                    // As in removeListing, the local price drop is removed before the request and
                    // stays removed if the request fails.
                    savedVehicle.sourceId?.let { sourceId ->
                        savedVehicle.foreignId?.let { foreignId ->
                            profileCache.removePriceDrop(sourceId, foreignId)
                        }
                    }
                    // Only pdnEnabled is switched off, so the vehicle can stay saved as a listing.
                    val response = service.updateSavedAd(profileId, savedVehicle.copy(pdnEnabled = false))
                    if (response.isSuccessful) {
                        return@runCatching Unit
                    } else {
                        with(response.errorBody()?.string().orEmpty()) {
                            throw NetworkError(response.code(), this,  this)
                        }
                    }
                } catch (throwable: Throwable) {
                    throw throwable.toApiError()
                }
            }
        } ?: profileIdIsNullFailure
    }

    /**
     * Calls the service with the search id only and does not update the cache, unlike the vehicle
     * removals.
     */
    override suspend fun removeSearch(savedSearchId: String): Result<Unit> {
        return profileId?.let { profileId ->
            runCatching {
                try {
                    val response = service.removeSavedSearch(profileId, savedSearchId)
                    if (response.isSuccessful) {
                        return@runCatching Unit
                    } else {
                        with(response.errorBody()?.string().orEmpty()) {
                            throw NetworkError(response.code(), this,  this)
                        }
                    }
                } catch (throwable: Throwable) {
                    throw throwable.toApiError()
                }
            }
        } ?: profileIdIsNullFailure
    }

    /**
     * Uses its own failure constant because the result type is SaveAdsResponse, and
     * profileIdIsNullFailure is typed as Result<Unit>.
     */
    override suspend fun saveVehicleList(savedVehicles: List<SavedVehicle>): Result<SaveAdsResponse> {
        return profileId?.let { profileId ->
            runCatching {
                try {
                    val response = service.saveVehicles(profileId, savedVehicles)
                    if (response.isSuccessful) {
                        // The body is returned as the call's value. The cache is not updated with
                        // the saved vehicles.
                        return@runCatching response.body() as SaveAdsResponse
                    } else {
                        with(response.errorBody()?.string().orEmpty()) {
                            throw NetworkError(response.code(), this,  this)
                        }
                    }
                } catch (throwable: Throwable) {
                    throw throwable.toApiError()
                }
            }
        } ?: profileIdIsNullFailureSaveAd
    }

    /**
     * Mirrors removeListing. Without a profile id, the vehicle is only added to the cache when
     * both ids are present, and success is returned either way.
     */
    override suspend fun updateListing(savedVehicle: SavedVehicle): Result<Unit> {
        return if (isProfileIdMissing()) {
            if (savedVehicle.sourceId?.let { sourceId ->
                    savedVehicle.foreignId?.let { foreignId ->
                        profileCache.addSavedVehicle(sourceId, foreignId)
                    }
                } == null)
                Result.success(Unit)
            else Result.success(Unit)
        } else profileId?.let { profileId ->
            runCatching {
                try {
                    // The cache gets the vehicle before the request and keeps it even if the
                    // request fails.
                    savedVehicle.sourceId?.let { sourceId ->
                        savedVehicle.foreignId?.let { foreignId ->
                            profileCache.addSavedVehicle(sourceId, foreignId)
                        }
                    }
                    // The vehicle is sent unchanged, so its own savedEnabled and pdnEnabled values
                    // decide what the server stores.
                    val response = service.updateSavedAd(profileId, savedVehicle)
                    if (response.isSuccessful) {
                        return@runCatching Unit
                    } else {
                        with(response.errorBody()?.string().orEmpty()) {
                            throw NetworkError(response.code(), this,  this)
                        }
                    }
                } catch (throwable: Throwable) {
                    throw throwable.toApiError()
                }
            }
        } ?: profileIdIsNullFailure
    }

    /**
     * Unlike updateListing, there is no cache-only path; a missing profile id yields the shared
     * failure.
     */
    override suspend fun updatePriceDrop(savedVehicle: SavedVehicle): Result<Unit> {
        return profileId?.let { profileId ->
            runCatching {
                try {
                    savedVehicle.sourceId?.let { sourceId ->
                        savedVehicle.foreignId?.let { foreignId ->
                            profileCache.addPriceDrop(sourceId, foreignId)
                        }
                    }
                    // Sends the same vehicle unchanged after addPriceDrop has updated the cache.
                    val response = service.updateSavedAd(profileId, savedVehicle)
                    if (response.isSuccessful) {
                        return@runCatching Unit
                    } else {
                        with(response.errorBody()?.string().orEmpty()) {
                            throw NetworkError(response.code(), this,  this)
                        }
                    }
                } catch (throwable: Throwable) {
                    throw throwable.toApiError()
                }
            }
        } ?: profileIdIsNullFailure
    }

    /**
     * Sends the saved search for the current profile without touching the cache.
     */
    override suspend fun updateSearch(savedSearch: SavedSearch): Result<Unit> {
        return profileId?.let { profileId ->
            runCatching {
                try {
                    val response = service.updateSavedSearch(profileId, savedSearch)
                    if (response.isSuccessful) {
                        return@runCatching Unit
                    } else {
                        with(response.errorBody()?.string().orEmpty()) {
                            throw NetworkError(response.code(), this,  this)
                        }
                    }
                } catch (throwable: Throwable) {
                    throw throwable.toApiError()
                }
            }
        } ?: profileIdIsNullFailure
    }

    /**
     * The failure results are created once and shared. Every missing-id failure therefore carries
     * the same Exception instance with the message "ProfileId is null".
     */
    companion object {
        private const val profileIdNullMessage = "ProfileId is null"
        val profileIdIsNullFailure = Result.failure<Unit>(Exception(profileIdNullMessage))
        val profileIdIsNullFailureSaveAd = Result.failure<SaveAdsResponse>(Exception(profileIdNullMessage))
    }
}
