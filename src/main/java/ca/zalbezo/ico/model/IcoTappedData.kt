/*
 * Bundles eight non-null vehicle strings into one Parcelable value for passing between Android
 * components.
 */
package ca.zalbezo.ico.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties.
 */
@Parcelize
data class IcoTappedData(
    val vin: String,
    val year: String,
    val make: String,
    val model: String,
    val postalcode: String,
    val mileage: String,
    val trimGuid: String,
    val trimSource: String,
) : Parcelable
