/*
 * Implements the profile endpoints on top of UsersService and fills requests with values read from
 * the injected providers on each call. Each operation calls the service and turns an unsuccessful
 * response into a NetworkError with its status code and error text. It maps any other thrown
 * failure to NullError or OtherError and returns the outcome as a Result. Only get reports
 * problems through eventLoggingHandler. Delete alone returns a failure without calling the
 * service, when the private cat ID or email is missing.
 */
package ca.zalbezo.network.cat_api.v1.users

import ca.zalbezo.network.cat_api.common.providers.AdvertiserIdProvider
import ca.zalbezo.network.cat_api.common.providers.LanguageProvider
import ca.zalbezo.network.common.providers.EmailProvider
import ca.zalbezo.network.features.profile.Identifiers
import ca.zalbezo.network.features.profile.ProfileCreateRequest
import ca.zalbezo.network.features.profile.ProfileCreateResponse
import ca.zalbezo.network.features.profile.ProfileDeleteRequest
import ca.zalbezo.network.features.profile.ProfileGetResponse
import ca.zalbezo.network.features.profile.ProfileUpdateRequest
import ca.zalbezo.network.features.profile.ProfileUpdateResponse
import ca.zalbezo.network.marketplace_api.common.errors.NetworkError
import ca.zalbezo.network.marketplace_api.common.errors.NullError
import ca.zalbezo.network.marketplace_api.common.errors.OtherError
import ca.zalbezo.network.marketplace_api.common.providers.PrivateCatIdProvider
import ca.zalbezo.network.marketplace_api.common.providers.ProfileIdProvider

/**
 * eventLoggingHandler takes an event name and a map of string details, and get is its only caller
 * here.
 */
class UsersEndpointDefault(
    private val usersService: UsersService,
    private val emailProvider: EmailProvider,
    private val privateCatIdProvider: PrivateCatIdProvider,
    private val advertiserIdProvider: AdvertiserIdProvider,
    private val profileIdProvider: ProfileIdProvider,
    private val languageProvider: LanguageProvider,
    private val eventLoggingHandler: (String, Map<String, String>) -> Unit
) : UsersEndpoint {

    override suspend fun create(createRequest: ProfileCreateRequest): Result<ProfileCreateResponse> {
        // runCatching catches whatever the catch block rethrows, so failures come back as
        // Result.failure instead of escaping create.
        return runCatching {
            try {
                val response = usersService.create(createRequest)
                if (!response.isSuccessful) {
                    // A missing error body yields empty text, so the NetworkError still carries
                    // the status code even when there is nothing to read.
                    val errorText = response.errorBody()?.string() ?: ""
                    throw NetworkError(response.code(), errorText, errorText)
                }
                // A null body fails this non-null cast, and the catch below maps that exception
                // like any other.
                response.body() as ProfileCreateResponse
            } catch (e: Throwable) {
                // Normalize any failure into one of the network error types
                val message = e.message ?: e.javaClass.name
                // A NetworkError, including the one thrown above for a bad status, passes through
                // unchanged. A NullPointerException becomes NullError and anything else becomes
                // OtherError, and each keeps the message or the class name.
                throw when (e) {
                    is NetworkError -> e
                    is NullPointerException -> NullError(message)
                    else -> OtherError(message)
                }
            }
        }
    }

    override suspend fun delete(): Result<Unit> {
        // Without a private cat ID or email the method stops here with a plain Exception rather
        // than a network error type, and no request is sent.
        val privateCatId = privateCatIdProvider.get()
            ?: return Result.failure(Exception("PrivateCatId Missing"))
        val email = emailProvider.get() ?: return Result.failure(Exception("Email Missing"))
        val language = languageProvider.get().value
        val advertiserId = advertiserIdProvider.get()
        val profileId = profileIdProvider.get()
        val identifiers = Identifiers(advertiserId = advertiserId, profileId = profileId)

        // The language goes in as its code, for example "fr" when the provider returns French.
        val deleteRequest = ProfileDeleteRequest(language = language, email = email, identifiers = identifiers)

        return runCatching {
            try {
                val response = usersService.delete(privateCatId, deleteRequest)
                if (!response.isSuccessful) {
                    val errorText = response.errorBody()?.string() ?: ""
                    throw NetworkError(response.code(), errorText, errorText)
                }
                // A successful delete may carry no body, so the body is not read and the result
                // is Unit.
                Unit
            } catch (e: Throwable) {
                // Normalize any failure into one of the network error types
                val message = e.message ?: e.javaClass.name
                throw when (e) {
                    is NetworkError -> e
                    is NullPointerException -> NullError(message)
                    else -> OtherError(message)
                }
            }
        }
    }

    override suspend fun get(): Result<ProfileGetResponse> {
        val result = runCatching {
            try {
                // Unlike delete, this passes the private cat ID to the service without checking
                // whether it is missing.
                val response = usersService.get(privateCatIdProvider.get())
                if (!response.isSuccessful) {
                    val errorText = response.errorBody()?.string() ?: ""
                    throw NetworkError(response.code(), errorText, errorText)
                }
                response.body() as ProfileGetResponse
            } catch (e: Throwable) {
                // Normalize any failure into one of the network error types
                val message = e.message ?: e.javaClass.name
                throw when (e) {
                    is NetworkError -> e
                    is NullPointerException -> NullError(message)
                    else -> OtherError(message)
                }
            }
        }

        // Failed requests and empty profiles are reported, the result is returned unchanged
        val errorToLog = when {
            // A success is still logged when the body is null or containsOnlyNull() is true, yet
            // it stays a success in the returned Result.
            result.isSuccess -> {
                val response = result.getOrNull()
                when {
                    response == null -> NullError("Profile response is null.")
                    response.containsOnlyNull() -> NullError("Profile content is null.")
                    else -> null
                }
            }
            else -> result.exceptionOrNull()
        }

        // Nothing is logged when errorToLog is null. Otherwise errorCode is the status code only
        // for a NetworkError, for example "404", and "n/a" for anything else. The IDs are read
        // from the providers again, and null ones are sent as empty strings.
        errorToLog?.let { error ->
            eventLoggingHandler(
                "ApiRequestFailure",
                mapOf(
                    "Api" to "CAT",
                    "Endpoint" to "get",
                    "errorCode" to (if (error is NetworkError) "${error.code}" else "n/a"),
                    "errorMessage" to (error.message ?: ""),
                    "profileId" to (profileIdProvider.get() ?: ""),
                    "privateCatId" to (privateCatIdProvider.get() ?: ""),
                    "advertiserId" to advertiserIdProvider.get()
                )
            )
        }

        // Logging never changes the outcome, because the same Result built above is returned.
        return result
    }

    override suspend fun update(updateRequest: ProfileUpdateRequest): Result<ProfileUpdateResponse> {
        val advertiserId = advertiserIdProvider.get()
        val profileId = profileIdProvider.get()
        val identifiers = Identifiers(advertiserId = advertiserId, profileId = profileId)
        // copy keeps the caller's other fields but replaces any language and identifiers they set
        // with the providers' current values.
        val updates = updateRequest.copy(language = languageProvider.get().value, identifiers = identifiers)

        // Unsuccessful responses and thrown failures map to the same error types as in create, and
        // nothing is logged.
        return runCatching {
            try {
                val response = usersService.update(updates)
                if (!response.isSuccessful) {
                    val errorText = response.errorBody()?.string() ?: ""
                    throw NetworkError(response.code(), errorText, errorText)
                }
                response.body() as ProfileUpdateResponse
            } catch (e: Throwable) {
                // Normalize any failure into one of the network error types
                val message = e.message ?: e.javaClass.name
                throw when (e) {
                    is NetworkError -> e
                    is NullPointerException -> NullError(message)
                    else -> OtherError(message)
                }
            }
        }
    }
}
