package ca.zalbezo.userapp.modules.whatsmycarworth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class to load the whats my car worth page
 */

@Parcelize
data class WhatsMyCarWorthData(
    val guid: String?,
    val wId: String?,
    val vin: String?,
    val year: String?,
    val make: String?,
    val model: String?,
    val postalcode: String?,
    val mileage: String?,
    val trimGuid: String?,
    val trimSource: String?,
    val source: Int = 1
) : Parcelable
