/*
 * Parcelable singleton EmailDealerFormType that selects the plain dealer email form.
 */
package ca.zalbezo.emailforms.model

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
object Dealer : EmailDealerFormType()
