/*
 * Decides whether a lead's entered data is complete enough for a given form type. A when
 * expression picks the chain of checks for that type. Each chain returns false at its first
 * failing check, and returns true only if every check passes.
 */
package ca.zalbezo.emailforms.model

import ca.zalbezo.ui.utils.isValidEmail

/**
 * The when has no else branch, so adding an EmailFormType subtype breaks compilation until this
 * when gets a branch for it.
 */
fun EmailFormLeadData.isValid(formType: EmailFormType): Boolean = when (formType) {
    GeneralInquiry, GeneralInquiryDelivery -> {
        when {
            !isNameValid() -> false
            !isEmailValid() -> false
            !isPhoneValidOrBlank() -> false
            !isTradeInValidOrDisabled() -> false
            else -> true
        }
    }
    TestDrive, BookAppointment, BookAppointmentHomeTestDrive -> {
        when {
            name.isBlank() -> false
            !email.isValidEmail() -> false
            !isPhoneValidOrBlank() -> false
            // Only the general, appointment and offer branches check the trade-in fields.
            !isTradeInValidOrDisabled() -> false
            else -> true
        }
    }
    Offer -> {
        when {
            name.isBlank() -> false
            !email.isValidEmail() -> false
            !isPhoneValidOrBlank() -> false
            !isOfferValid() -> false
            !isTradeInValidOrDisabled() -> false
            else -> true
        }
    }
    Dealer -> {
        when {
            name.isBlank() -> false
            !email.isValidEmail() -> false
            !isPhoneValidOrBlank() -> false
            !isSubjectValid() -> false
            !isMessageValid() -> false
            else -> true
        }
    }
    Feedback -> {
        when {
            name.isBlank() -> false
            !email.isValidEmail() -> false
            !isPhoneValidOrBlank() -> false
            else -> true
        }
    }
    // Report is the only branch that skips the name check. It needs just the email, reason and
    // message.
    Report -> {
        when {
            !email.isValidEmail() -> false
            !isReasonValid() -> false
            !isMessageValid() -> false
            else -> true
        }
    }
}
