/*
 * Sealed base for tabbed form types, itself under EmailDealerFormType.
 */
package ca.zalbezo.emailforms.model

import androidx.annotation.Keep

@Keep
sealed class TabbedFormType : EmailDealerFormType()
