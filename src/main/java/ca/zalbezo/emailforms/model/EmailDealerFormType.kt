/*
 * Defines a sealed branch of email form types reserved for dealer forms.
 */
package ca.zalbezo.emailforms.model

import androidx.annotation.Keep

@Keep
sealed class EmailDealerFormType : EmailFormType()
