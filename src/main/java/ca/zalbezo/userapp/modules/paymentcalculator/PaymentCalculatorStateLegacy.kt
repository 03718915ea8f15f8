package ca.zalbezo.userapp.modules.paymentcalculator

import android.content.Context
import android.content.Intent
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData.FinanceCalculatorType
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2
import ca.zalbezo.payment_calculator.interfaces.IPaymentCalculatorState
import ca.zalbezo.payment_calculator.models.PaymentLeadModel
import ca.zalbezo.payment_calculator.view_model.PaymentCalculatorPresenter
import kotlinx.parcelize.Parcelize
import ca.zalbezo.utils.StringHelper

/**
 * Calculator state for one vehicle; a data class, so a clone with equal values is equal and the
 * view model's state flow emits only real changes.
 */
@Parcelize
data class PaymentCalculatorStateLegacy(
    override val financeType: FinanceCalculatorType,
    override val financeCalculatorData: FinanceCalculatorDataV2,
    override val vehicleTitle: String,
    override val isNewVehicle: Boolean,
    override val isDealerInQuebec: Boolean,
    override val isNewPv: Boolean,
    override val shouldShowCta: Boolean,
) : IPaymentCalculatorState {

    override fun intentToDetail(context: Context): Intent =
        Intent(context, PaymentCalculatorActivity::class.java)
            .putExtra(PaymentCalculatorPresenter.EXTRA_PAYMENT_CALCULATOR_STARTING_SATE, this)

    override fun sendEmail(lead: PaymentLeadModel, callBack: (message: String) -> Unit) {
        // Not sent yet: the lead needs the vehicle's lead info, built by makePaymentCalculatorState
        // from an ATVehicle, which is still out of the build.
    }

    override fun clone(financeType: FinanceCalculatorType?, financeCalculatorData: FinanceCalculatorDataV2?): IPaymentCalculatorState =
        copy(
            financeType = financeType ?: this.financeType,
            financeCalculatorData = financeCalculatorData ?: this.financeCalculatorData,
        )

    override fun buildFormattedPrice(price: Int): String = StringHelper.formatCurrency(price.toDouble(), 0)!!

    override fun trackOnClickCTA() {}

    override fun trackOnClickInquire() {}

    override val financeAvailable: Boolean
        get() = financeCalculatorData.getFinanceCalculatorIncentiveInfo(FinanceCalculatorType.Finance) != null
    override val leaseAvailable: Boolean
        get() = financeCalculatorData.getFinanceCalculatorIncentiveInfo(FinanceCalculatorType.Lease) != null
    override val isCashEnabled: Boolean
        get() = financeCalculatorData.isCashEnabled
    override val disclaimerText: String
        get() = financeCalculatorData.disclaimer.orEmpty()
}
