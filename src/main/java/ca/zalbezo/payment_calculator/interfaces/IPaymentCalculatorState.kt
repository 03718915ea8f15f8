/*
 * Defines the Parcelable state behind a payment calculator: read-only flags and finance data
 * describe what can be shown, while methods build a detail Intent, send a lead, format prices,
 * record CTA and inquiry clicks, and derive new states through clone.
 */
package ca.zalbezo.payment_calculator.interfaces

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2
import ca.zalbezo.payment_calculator.models.PaymentLeadModel

interface IPaymentCalculatorState : Parcelable {
    fun intentToDetail(context: Context): Intent
    fun sendEmail(lead: PaymentLeadModel, callBack: (message: String) -> Unit)
    /**
     * Both arguments default to null, so a caller can pass a finance type, finance data, both or
     * neither.
     */
    fun clone(financeType: FinanceCalculatorData.FinanceCalculatorType? = null, financeCalculatorData: FinanceCalculatorDataV2? = null): IPaymentCalculatorState
    fun buildFormattedPrice(price: Int): String
    fun trackOnClickCTA()
    fun trackOnClickInquire()
    val financeAvailable: Boolean
    val leaseAvailable: Boolean
    val isDealerInQuebec: Boolean
    val isNewPv: Boolean
    val financeType: FinanceCalculatorData.FinanceCalculatorType
    val financeCalculatorData: FinanceCalculatorDataV2
    val vehicleTitle: String
    val isNewVehicle: Boolean
    val isCashEnabled: Boolean
    val shouldShowCta: Boolean
    val disclaimerText: String
}
