package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormLeadData
import ca.zalbezo.emailforms.model.EmailFormType
import ca.zalbezo.emailforms.model.isValid

/**
 * A function to check if the email form is valid given the data.
 * Calls [ca.zalbezo.emailforms.model.isValid] on [leadData], checking for [type] email form
 */
internal suspend fun isEmailFormValid(type: EmailFormType, leadData: EmailFormLeadData): Boolean {
        // Suspends only because the caller may run it off the main thread; the check itself is
        // whatever isValid does for this form type.
        return leadData.isValid(type)
}
