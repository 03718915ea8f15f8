/*
 * Fetches the user profile with no input, emitting a wrapped Result response.
 */
package ca.zalbezo.mygarage.account.domain.usecases

import ca.zalbezo.common.domain.usecases.ObservableUseCase
import ca.zalbezo.network.features.profile.ProfileGetResponse

interface FetchUserUseCase :
    ObservableUseCase<Unit, Result<ProfileGetResponse>>
