package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormLeadData

/**
 * Visible when both flags are set and the user has no ICO offer yet or the offer has expired.
 */
internal fun visibilityFor(
    tradeIn: Boolean,
    icoEnabled: Boolean,
    formData: EmailFormLeadData,
): Boolean = (tradeIn && icoEnabled) && (formData.icoOffer == null || formData.icoOfferExpired)
