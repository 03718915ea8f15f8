package ca.zalbezo.email_forms.new_lead_form.callbacks

/**
 * Callback invoked once the lead form has been sent successfully
 */
interface SendLeadFormCallback {
    /**
     * Receives the submitted values so the caller can act on the user's choices.
     */
    fun onLeadFormSendSuccess(formValues: FormValues)
}
