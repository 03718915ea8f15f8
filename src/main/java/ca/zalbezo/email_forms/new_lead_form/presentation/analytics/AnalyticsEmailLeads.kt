package ca.zalbezo.email_forms.new_lead_form.presentation.analytics

/**
 * Analytics contract for the email lead form, reporting the submit event with the alert choices.
 */
interface AnalyticsEmailLeads {
    /**
     * Track when a user submits an email lead.
     */
    fun trackSubmitEmailSellerLead(isPushNotificationEnabled: Boolean, priceAlert: Boolean)
}
