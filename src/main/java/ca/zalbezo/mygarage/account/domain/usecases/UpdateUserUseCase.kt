/*
 * Updates the user profile from an edit state, emitting a Result with no payload.
 */
package ca.zalbezo.mygarage.account.domain.usecases

import ca.zalbezo.common.domain.usecases.ObservableUseCase
import ca.zalbezo.mygarage.account.presentation.states.ProfileEditState

interface UpdateUserUseCase :
    ObservableUseCase<ProfileEditState, Result<Unit>>
