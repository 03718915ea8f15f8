/*
 * Declares user deletion as an observable use case yielding Result<Unit>.
 */
package ca.zalbezo.my_garage.account_delete.domain

import ca.zalbezo.common.domain.use_cases.ObservableUseCase

interface DeleteUserUseCase : ObservableUseCase<Unit, Result<Unit>>
