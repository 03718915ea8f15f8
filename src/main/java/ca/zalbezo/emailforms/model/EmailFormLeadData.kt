package ca.zalbezo.emailforms.model

import ca.zalbezo.ico.model.IcoOffer
import ca.zalbezo.models.vehicle.buildYMMString
import ca.zalbezo.ui.utils.isValidEmail
import ca.zalbezo.ui.utils.isValidPhoneNumber

/**
 * Holds the form's inputs; sendCopySwitchChecked starts true, so the user gets a copy unless they
 * turn it off.
 */
data class EmailFormLeadData(
    val name: String = "",
    val email: String = "",
    val phone: String = "",
    val dateTime: String = "",
    val message: String = "",
    private val offer: String = "",
    val reason: String = "",
    val subject: String = "",
    private val tradeIn: String? = null,
    val tradeInSwitchChecked: Boolean = false,
    val sendCopySwitchChecked: Boolean = true, // send copy of email to the user is true by default
    val pdnSaveSearchSwitchChecked: Boolean = false,
    val pdnPushNotificationSwitchChecked: Boolean = false,
    val icoOffer: IcoOffer? = null,
    val icoOfferExpired: Boolean = false
) {
    /**
     *  Returns the offer as an integer, or 0 when it is not a number
     * */
    fun getOfferForSubmission(): Int = offer.toIntOrNull() ?: 0

    /**
     *  Returns the ICO offer's year/make/model if there is one,
     *  otherwise the trade in input when the trade in switch is checked,
     *  otherwise null
     * */
    fun getTradeInForSubmission(): String? {
        // An ICO offer takes priority over the typed trade-in, even when the trade-in switch is
        // off.
        val icoOfferYmm =
            icoOffer?.let { buildYMMString(it.year.toString(), it.make, it.model) }
        return if (icoOfferYmm != null) icoOfferYmm else if (tradeInSwitchChecked) tradeIn else null
    }

    /**
     * Always true, so no date/time input is ever rejected.
     */
    fun isDateTimeValid(): Boolean = true // always valid
    /**
     * Phone is optional: blank passes, any other input must be a valid number.
     */
    fun isPhoneValidOrBlank(): Boolean = phone.isBlank() || phone.isValidPhoneNumber()
    fun isEmailValid() = email.isValidEmail()
    fun isNameValid() = name.isNotBlank()
    fun isMessageValid() = message.isNotBlank()
    fun isReasonValid() = reason.isNotBlank()
    fun isSubjectValid() = subject.isNotBlank()
    fun isPhoneValid() = phone.isValidPhoneNumber()
    /**
     * Only checks non-blank; "abc" passes here yet submits as 0.
     */
    fun isOfferValid() = offer.isNotBlank()
    /**
     * Passes when the switch is off, the trade-in has text, or an ICO offer stands in for it.
     */
    fun isTradeInValidOrDisabled(): Boolean = !tradeInSwitchChecked || !tradeIn.isNullOrBlank() || icoOffer != null
}
