/*
 * Contract for removing one saved search, identified only by the id carried in Params.
 */
package ca.zalbezo.my_garage.saved_searches.domain.use_cases

import ca.zalbezo.common.domain.use_cases.ObservableUseCase

interface RemoveSavedSearchUseCase : ObservableUseCase<RemoveSavedSearchUseCase.Params, Result<Unit>> {

    data class Params(val savedSearchId: String)
}
