/*
 * Deletes a listing by its GUID string and emits a Result with no value.
 */
package ca.zalbezo.my_garage.manage_listings.domain.use_cases

import ca.zalbezo.common.domain.use_cases.ObservableUseCase

interface DeleteListingUseCase : ObservableUseCase<String, Result<Unit>>
