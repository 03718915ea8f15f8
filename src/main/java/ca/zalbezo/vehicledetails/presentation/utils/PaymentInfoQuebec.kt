/*
 * Holds the period count, chosen frequency resource, payment and rate text.
 */
package ca.zalbezo.vehicledetails.presentation.utils

import androidx.annotation.StringRes

data class PaymentInfoQuebec(
    val numberOfPeriods: Int,
    @StringRes val selectedFrequency: Int,
    val payment: String,
    val rate: String
)
