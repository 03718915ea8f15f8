/*
 * Maps each listing that is kept to one row state, in input order, building the title through
 * VehicleFormatter and passing the photo URL and price through as they are.
 */
package ca.zalbezo.my_garage.manage_listings.presentation.utility

import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingUiState
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.sell_api.manage_listings.entities.PrivateListing
import ca.zalbezo.utils.formatting.VehicleFormatter

/**
 * Default [ManageListingsModelMapper] to convert [PrivateListing] to [ManageListingUiState].
 * Listings without a listing guid are skipped; a missing online flag counts as online.
 */
class ManageListingsModelMapperDefault(
) : ManageListingsModelMapper {
    override fun toState(listings: List<PrivateListing>): List<ManageListingUiState> =
        listings
            .filter { it.listingGuid != null }
            .map {
                // The year is turned into text first, and a null year stays null.
                val title = VehicleFormatter.buildYMMTString(
                    year = it.year?.toString(),
                    make = it.make,
                    model = it.model,
                    trim = it.trim,
                )
                // Only an explicit false marks a row offline, so both true and null give true.
                val isOnline = it.isOnline != false

                // The vehicle id pairs the foreign id as text with the fixed value 19. The guid is
                // non-null after the filter above, so toString gives its text form.
                ManageListingUiState(
                    vehicleId = CompositeId(it.foreignId.toString(), 19),
                    listingGuid = it.listingGuid.toString(),
                    imageUrl = it.mainPhotoUrl,
                    title = title,
                    price = it.price,
                    isOnline = isOnline,
                )
            }
}
