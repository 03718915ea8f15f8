/*
 * Declares a use case that takes Unit and yields Result<Unit> values.
 */
package ca.zalbezo.mygarage.accountdelete.domain

import ca.zalbezo.common.domain.usecases.ObservableUseCase

interface DeleteUserUseCase : ObservableUseCase<Unit, Result<Unit>>
