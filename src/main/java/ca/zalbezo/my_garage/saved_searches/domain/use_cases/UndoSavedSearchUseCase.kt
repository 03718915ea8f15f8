/*
 * Contract for undoing an action on a saved search, where Params carries the full SavedSearch
 * rather than an id.
 */
package ca.zalbezo.my_garage.saved_searches.domain.use_cases

import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch

interface UndoSavedSearchUseCase : ObservableUseCase<UndoSavedSearchUseCase.Params, Result<Unit>> {

    data class Params(val savedSearchModel: SavedSearch)
}
