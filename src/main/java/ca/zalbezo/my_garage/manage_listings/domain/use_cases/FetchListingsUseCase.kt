/*
 * Loads private listings, taking no input and emitting a Result holding the list.
 */
package ca.zalbezo.my_garage.manage_listings.domain.use_cases

import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.network.sell_api.manage_listings.entities.PrivateListing

interface FetchListingsUseCase : ObservableUseCase<Unit, Result<List<PrivateListing>>>
