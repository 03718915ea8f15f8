/*
 * Tests the profile use cases with a store and an endpoint built by hand. FetchProfileUseCase
 * reads the endpoint and mirrors the result into the store: it saves the profile on success and
 * clears it on failure. UpdateProfileUseCase sends the request to the endpoint and is never given
 * the store. Every dispatcher is Unconfined, so each flow runs in the runBlocking caller and
 * single() sees its one result at once.
 */
package ca.zalbezo.common.domain.services.user_account

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.network.cat_api.v1.users.UsersEndpoint
import ca.zalbezo.network.features.profile.ProfileCreateRequest
import ca.zalbezo.network.features.profile.ProfileGetResponse
import ca.zalbezo.network.features.profile.ProfileUpdateRequest
import ca.zalbezo.network.features.profile.ProfileUpdateResponse
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileUseCasesTest {

    private val dispatchers = object : DispatcherProvider {
        override val main = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
        override val computation = Dispatchers.Unconfined
    }

    /** Keeps only the profile; the session and shell-account members are not reached here. */
    private var stored: Profile? = null
    /**
     * A dynamic proxy over UserAccountStore. Profile calls read and write stored, and every other
     * method returns null.
     */
    private val store = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserAccountStore::class.java)) { _, m, args ->
        when (m.name) {
            "storeProfile" -> stored = args[0] as Profile?
            "clearProfile" -> stored = null
            "getProfile" -> stored
            else -> null
        }
    } as UserAccountStore

    /**
     * A mutable getResult lets one instance answer first with a success and then with a failure.
     * update records its request and always answers with private cat id cat-9.
     */
    private class Endpoint(var getResult: Result<ProfileGetResponse>) : UsersEndpoint {
        var updated: ProfileUpdateRequest? = null
        override suspend fun get() = getResult
        override suspend fun update(updateRequest: ProfileUpdateRequest): Result<ProfileUpdateResponse> {
            updated = updateRequest
            return Result.success(ProfileUpdateResponse("cat-9"))
        }
        override suspend fun create(createRequest: ProfileCreateRequest) = TODO()
        override suspend fun delete() = TODO()
    }

    private val response = ProfileGetResponse(
        "Ann", "Lee", "Ann L", "eng", "ann@example.com", null, "(514) 555-0100", null, "cat-1", "H2X1Y4", "pub-1"
    )

    @Test
    fun fetchStoresTheProfileOnSuccessAndClearsItOnError() = runBlocking {
        val endpoint = Endpoint(Result.success(response))
        val useCase = FetchProfileUseCase(store, endpoint, dispatchers)

        // single() fails unless the flow emits exactly one result.
        assertEquals(response, useCase.execute(Unit).single().getOrThrow())
        assertEquals("ann@example.com", stored?.email)

        val failure = IllegalStateException("down")
        endpoint.getResult = Result.failure(failure)
        // On failure the use case passes on the same exception instance and clears the stored
        // profile.
        assertSame(failure, useCase.execute(Unit).single().exceptionOrNull())
        assertNull(stored)
    }

    @Test
    fun updateSendsTheRequestAsGivenAndLeavesTheStoredProfile() = runBlocking {
        // Starts from a stored profile, so the last assertion can show that the update left it
        // alone.
        stored = Profile(response)
        val endpoint = Endpoint(Result.success(response))
        val request = ProfileUpdateRequest(firstname = "Bo", lastname = null, email = "bo@example.com", mobile = null, postalCode = null)

        val result = UpdateProfileUseCase(endpoint, dispatchers).execute(request).single()

        // The endpoint receives the very request object given to execute.
        assertSame(request, endpoint.updated)
        assertEquals("cat-9", result.getOrThrow().privateCatId)
        assertEquals("ann@example.com", stored?.email)
    }
}
