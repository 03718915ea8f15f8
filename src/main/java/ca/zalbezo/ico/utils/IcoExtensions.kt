/*
 * Extensions that turn a nullable IcoOffer into display strings, a build price and an expiry
 * message, each returning an empty string for a null offer. The price prefers an exact amount over
 * a range; the message picks its date pattern by language.
 */
package ca.zalbezo.ico.utils

import android.content.res.Resources

import ca.zalbezo.ico.R
import ca.zalbezo.ico.model.IcoOffer
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.StringHelper

fun IcoOffer?.getBuildPrice(): String {
    if (this == null) return ""

    return when {
        // An exact price takes priority over a range; formatted with zero decimals.
        this.price != null -> StringHelper.formatCurrency(this.price.toDouble(), 0)
        // A range needs both bounds, so with only one of them the result is empty; e.g. min 20000
        // and max 25000 give both formatted amounts joined by a hyphen.
        minPrice != null && maxPrice != null -> "${StringHelper.formatCurrency(this.minPrice.toDouble(), 0)}-${
            StringHelper.formatCurrency(
                this.maxPrice.toDouble(), 0
            )
        }"

        else -> ""
    }
}

fun IcoOffer?.getExpirationMessage(resources: Resources): String {
    if (this == null) return ""

    // French puts the day first, and other languages put the month first.
    val datePattern = if (AndroidUtils.isFrench) "dd MMMM yyyy" else "MMMM dd, yyyy"
    val formattedExpirationDate = StringHelper.getStringDate(expiryDate.toEpochMilliseconds(), datePattern)

    return if (hasExpired()) {
        resources.getString(R.string.offer_expired_date, formattedExpirationDate)
    } else {
        resources.getString(R.string.offer_expires_date, formattedExpirationDate)
    }
}
