/*
 * Declares profile fetch, create and update as suspend calls, each returning an Either of a
 * Throwable or a nullable response. The Network implementation does no work of its own: each
 * method hands a lambda calling the matching ProfileService method to the inherited
 * performRequest, which yields the Either.
 */
package ca.zalbezo.data.features.profile

import ca.zalbezo.data.Either
import ca.zalbezo.data.IRepository
import ca.zalbezo.network.features.profile.ProfileCreateRequest
import ca.zalbezo.network.features.profile.ProfileCreateResponse
import ca.zalbezo.network.features.profile.ProfileGetResponse
import ca.zalbezo.network.features.profile.ProfileService
import ca.zalbezo.network.features.profile.ProfileUpdateRequest
import ca.zalbezo.network.features.profile.ProfileUpdateResponse

interface IProfileRepository: IRepository {

    /**
     * catId may be null and is passed to the service unchanged.
     */
    suspend fun get(catId: String?): Either<Throwable, ProfileGetResponse?>
    suspend fun create(request: ProfileCreateRequest): Either<Throwable, ProfileCreateResponse?>
    suspend fun update(request: ProfileUpdateRequest): Either<Throwable, ProfileUpdateResponse?>

    /**
     * The internal constructor keeps code outside this module from building it directly;
     * DataModule.provideProfileRepository creates one.
     */
    class Network internal constructor(
            private val service: ProfileService
    ) : IProfileRepository {
        override suspend fun get(catId: String?): Either<Throwable, ProfileGetResponse?> {
            // The service call sits inside the lambda so that performRequest runs it and produces
            // the result.
            return performRequest { service.get(catId) }
        }

        override suspend fun create(request: ProfileCreateRequest): Either<Throwable, ProfileCreateResponse?> {
            return performRequest { service.create(request) }
        }

        override suspend fun update(request: ProfileUpdateRequest): Either<Throwable, ProfileUpdateResponse?> {
            return performRequest { service.update(request) }
        }
    }
}
