/*
 * Holds the formatted cost, the frequency string resource and the formatted rate.
 */
package ca.zalbezo.vehicledetails.presentation.utils

import androidx.annotation.StringRes

data class PaymentInfoNonQuebec(val costInFrequency: String, @StringRes val selectedFrequency: Int, val rate: String)
