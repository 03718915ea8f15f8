package ca.zalbezo.mygarage.manageads.domain.usecases

import ca.zalbezo.common.domain.usecases.ObservableUseCase

/**
 * Deletes a listing and emits a result of success or error.
 */
interface DeleteListingUseCase : ObservableUseCase<String, Result<Unit>>
