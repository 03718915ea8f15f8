/*
 * Two string constants used as keys for the form's values and result email.
 */
package ca.zalbezo.email_forms.new_lead_form.constants

object Extra {
    const val EMAIL_FORM_RESULT_EMAIL = "EmailFormResultEmail"
    const val EMAIL_FORM_VALUES = "EmailFormValues"
}
