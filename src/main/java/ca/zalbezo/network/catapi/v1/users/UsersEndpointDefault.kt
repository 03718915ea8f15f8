/*
 * Implements the user profile calls over UsersService, filling in the cat id, email, language and
 * advertiser id from injected providers. Each call runs inside runCatching. Within it,
 * handleResponse turns an unsuccessful HTTP response into a NetworkError. Afterwards,
 * handleThrowable keeps a NetworkError as it is and maps any other failure to NullError or
 * OtherError, so callers receive a Result instead of an exception.
 */
package ca.zalbezo.network.catapi.v1.users

import ca.zalbezo.network.catapi.common.providers.AdvertiserIdProvider
import ca.zalbezo.network.catapi.common.providers.LanguageProvider
import ca.zalbezo.network.common.providers.EmailProvider
import ca.zalbezo.network.features.profile.Identifiers
import ca.zalbezo.network.features.profile.ProfileCreateRequest
import ca.zalbezo.network.features.profile.ProfileCreateResponse
import ca.zalbezo.network.features.profile.ProfileDeleteRequest
import ca.zalbezo.network.features.profile.ProfileGetResponse
import ca.zalbezo.network.features.profile.ProfileUpdateRequest
import ca.zalbezo.network.features.profile.ProfileUpdateResponse
import ca.zalbezo.network.marketplaceapi.common.errors.NetworkError
import ca.zalbezo.network.marketplaceapi.common.errors.NullError
import ca.zalbezo.network.marketplaceapi.common.errors.OtherError
import ca.zalbezo.network.marketplaceapi.common.providers.CatIdProvider
import retrofit2.Response

class UsersEndpointDefault(
    private val usersService: UsersService,
    private val emailProvider: EmailProvider,
    private val catIdProvider: CatIdProvider,
    private val advertiserIdProvider: AdvertiserIdProvider,
    private val languageProvider: LanguageProvider
) : UsersEndpoint {
    /**
     * Sends the request exactly as given, and, unlike update, merges in no provider values.
     */
    override suspend fun create(createRequest: ProfileCreateRequest) = runCatching {
        usersService.create(createRequest).handleResponse()
    }.handleThrowable()

    override suspend fun delete(): Result<Unit> {
        // These early returns bypass handleThrowable, so a missing cat id or email fails with a
        // plain Exception rather than NullError or OtherError.
        val catId = catIdProvider.get() ?: return Result.failure(Exception("CatId Missing"))
        val email = emailProvider.get() ?: return Result.failure(Exception("Email Missing"))
        val deleteRequest = ProfileDeleteRequest(
            email = email,
            language = languageProvider.get().value,
            identifiers = Identifiers(
                advertiserId = advertiserIdProvider.get()
            )
        )

        return runCatching {
            val response = usersService.delete(
                catId = catId,
                request = deleteRequest
            )
            // A successful delete may carry no body, so only a failure status is handled.
            if (!response.isSuccessful) response.handleResponse() else Unit
        }.handleThrowable()
    }

    /**
     * The cat id is passed through even when it is null, with no early check like the one in
     * delete.
     */
    override suspend fun get() = runCatching {
        usersService.get(catId = catIdProvider.get()).handleResponse()
    }.handleThrowable()

    override suspend fun update(updateRequest: ProfileUpdateRequest): Result<ProfileUpdateResponse> {
        // Provider values replace whatever identifiers and language the caller set, while all
        // other fields keep the caller's values.
        val request = updateRequest.copy(
            identifiers = Identifiers(
                advertiserId = advertiserIdProvider.get()
            ),
            language = languageProvider.get().value
        )

        return runCatching {
            usersService.update(
                request = request
            ).handleResponse()
        }.handleThrowable()
    }

    // Throws a NetworkError carrying the error body for unsuccessful responses
    private inline fun <reified T> Response<T>.handleResponse(): T {
        if (!isSuccessful) {
            // With no readable error body the message is empty, and the same text fills both
            // message arguments.
            val errorMessage = errorBody()?.string() ?: ""
            throw NetworkError(code(), errorMessage, errorMessage)
        }
        // On a successful response with no body, this cast fails for a non-null T, and the failure
        // reaches handleThrowable.
        return body() as T
    }

    // Maps any failure that is not already a NetworkError to NullError or OtherError
    private fun <T> Result<T>.handleThrowable(): Result<T> {
        // A success result is returned unchanged.
        val throwable = exceptionOrNull() ?: return this
        // When there is no message, this falls back to the exception class name, for example
        // java.lang.NullPointerException.
        val message = throwable.message ?: throwable.javaClass.name
        return Result.failure(
            when (throwable) {
                is NetworkError -> throwable
                is NullPointerException -> NullError(message)
                else -> OtherError(message)
            }
        )
    }
}
