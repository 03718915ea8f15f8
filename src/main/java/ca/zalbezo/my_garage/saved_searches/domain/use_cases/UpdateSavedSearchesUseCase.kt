/*
 * Declares the update use case, whose params wrap one SavedSearch and whose results are
 * Result<Unit> values.
 */
package ca.zalbezo.my_garage.saved_searches.domain.use_cases

import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch

interface UpdateSavedSearchesUseCase: ObservableUseCase<UpdateSavedSearchesUseCase.Params, Result<Unit>> {
    data class Params (val savedSearchModel: SavedSearch)
}
