/*
 * Parcelable configuration for a dealer email form. It hands the form type and dealer callback to
 * EmailFormConfig and adds an isNPV flag and the vehicle text.
 */
package ca.zalbezo.emailforms.model

import androidx.annotation.Keep
import ca.zalbezo.emailforms.callbacks.EmailDealerCallback
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
open class EmailDealerConfig (
    override val emailFormType: EmailDealerFormType,
    override val callback: EmailDealerCallback,
    open val isNPV: Boolean,
    open val vehicleString: String,
) : EmailFormConfig(emailFormType, callback)
