/*
 * Contract for fetching saved searches, where the Boolean input picks a remote refresh over a
 * local read.
 */
package ca.zalbezo.my_garage.saved_searches.domain.use_cases

import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch

interface FetchSavedSearchesUseCase : ObservableUseCase<Boolean, Result<List<SavedSearch>>>
