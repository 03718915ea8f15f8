/*
 * Converts each network listing into one ManageAdState, keeping the input order and count, so an
 * empty list gives an empty list. Optional listing fields are given fallbacks here, which lets the
 * screen and view model read them without null checks.
 */
package ca.zalbezo.mygarage.manageads.presentation.utility

import ca.zalbezo.mygarage.manageads.presentation.states.ManageAdState
import ca.zalbezo.network.sellapi.mygaragev2.MyGarageListing
import ca.zalbezo.utils.formatting.VehicleFormatter

class ManageAdModelMapperDefault() : ManageAdModelMapper {

    override fun toState(manageAdModels: List<MyGarageListing>): List<ManageAdState> {
        // The year is passed as text or null, and the title comes from VehicleFormatter. A missing
        // isOnline flag counts as online, and missing edit, delete or renew URLs become empty
        // strings, so later navigation may receive an empty URL.
        return manageAdModels.map { manageAdModel ->
            ManageAdState(
                adId = manageAdModel.adId,
                adGuid = manageAdModel.adGuid,
                imageUrl = manageAdModel.mainPhotoUrl,
                title = VehicleFormatter.buildYMMTString(
                    year = manageAdModel.year?.toString(),
                    make = manageAdModel.make,
                    model = manageAdModel.model,
                    trim = manageAdModel.trim
                ),
                price = manageAdModel.price,
                isOnline = manageAdModel.isOnline ?: true,
                editUrl = manageAdModel.editUrl.orEmpty(),
                deleteUrl = manageAdModel.deleteUrl.orEmpty(),
                renewUrl = manageAdModel.renewUrl.orEmpty()
            )
        }
    }

}
