/*
 * Extends the dealer form configuration with flags for offer, book appointment, test drive,
 * trade-in and Ico, plus a pdssType that defaults to PD_ON_SS_ON. Narrowing emailFormType to
 * TabbedFormType compiles only because that type is a subtype of EmailDealerFormType. As a data
 * class, its equality and copy cover every constructor property.
 */
package ca.zalbezo.emailforms.model

import androidx.annotation.Keep
import ca.zalbezo.emailforms.callbacks.EmailDealerCallback
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class EmailDealerConfigWithTabs(
    override val emailFormType: TabbedFormType,
    override val callback: EmailDealerCallback,
    override val isNPV: Boolean,
    override val vehicleString: String,
    val hasOffer: Boolean,
    val hasBookAppointment: Boolean,
    val hasTestDrive: Boolean,
    val hasTradeIn: Boolean,
    val hasIco: Boolean,
    val pdssType: PriceDropSaveSearchType = PriceDropSaveSearchType.PD_ON_SS_ON,
) : EmailDealerConfig(emailFormType, callback, isNPV, vehicleString)
