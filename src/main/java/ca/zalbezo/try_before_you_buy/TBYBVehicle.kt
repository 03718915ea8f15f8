/*
 * Holds one vehicle's listing, image, description and chat strings as a data class that can be
 * passed in an Intent or Bundle.
 */
package ca.zalbezo.try_before_you_buy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TBYBVehicle(
    var listingId: String?,
    var dealerForeignId: String?,
    var imageUrl: String?,
    var year: String?,
    var make: String?,
    var model: String?,
    var vehicleInfo: String?,
    var chatUserName: String?,
    var chatEmail: String?,
    var chatGroupId: String?,
    var gaClientId: String?,
    var magicLink: String?,
): Parcelable {
}
