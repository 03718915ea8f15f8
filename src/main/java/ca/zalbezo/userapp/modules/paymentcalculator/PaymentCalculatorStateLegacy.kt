/*
 * Describes one vehicle's payment calculator state in the form the calculator module expects, and
 * builds it from a details-page vehicle. makePaymentCalculatorState derives the flags from the
 * vehicle. The state provides the intent that reopens the calculator with itself attached, and
 * clones itself when the type or data changes. It also sends inquiries as seller emails on a
 * background thread and reports back on the main thread.
 */
package ca.zalbezo.userapp.modules.paymentcalculator

import android.content.Context
import android.content.Intent
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData.FinanceCalculatorType
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2
import ca.zalbezo.payment_calculator.interfaces.IPaymentCalculatorState
import ca.zalbezo.payment_calculator.models.PaymentLeadModel
import ca.zalbezo.payment_calculator.view_model.PaymentCalculatorPresenter
import kotlinx.parcelize.Parcelize
import ca.zalbezo.android.ATApp
import ca.zalbezo.models.vehicle.Province
import ca.zalbezo.userapp.legacy.network.apiadapter.search.SendEmailToSellerApiAdapter
import ca.zalbezo.userapp.model.LeadInfo
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.utils.StringHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The calculator state for a vehicle of the details page: Finance when the dealer offers it, else
 * Lease; the vehicle and its tracking info travel with it for the finance inquiry.
 */
fun makePaymentCalculatorState(
    context: Context?,
    atVehicle: ATVehicle,
    atAdTrackingInfo: ATAdTrackingInfo?,
    financeCalculatorData: FinanceCalculatorDataV2,
): PaymentCalculatorStateLegacy = PaymentCalculatorStateLegacy(
    financeType = if (financeCalculatorData.getFinanceCalculatorIncentiveInfo(FinanceCalculatorType.Finance) != null) {
        // This check is the same as financeAvailable, so a state made here has Finance exactly
        // when financeAvailable is true.
        FinanceCalculatorType.Finance
    } else {
        // Lease is chosen whenever Finance has no incentive info, even if Lease has none either;
        // leaseAvailable is not consulted.
        FinanceCalculatorType.Lease
    },
    financeCalculatorData = financeCalculatorData,
    vehicleTitle = atVehicle.toYMMTString().orEmpty(),
    isNewVehicle = atVehicle.isNew(),
    isDealerInQuebec = atVehicle.getProvinceEnum() == Province.Quebec,
    isNewPv = atVehicle.isNewPV(),
    shouldShowCta = true,
    vehicle = atVehicle,
    adTrackingInfo = atAdTrackingInfo,
)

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
    val vehicle: ATVehicle? = null,
    val adTrackingInfo: ATAdTrackingInfo? = null,
) : IPaymentCalculatorState {

    // The state travels under the same key that PaymentCalculatorActivity checks, so starting the
    // activity with this intent skips the rebuild from a vehicle.
    override fun intentToDetail(context: Context): Intent =
        Intent(context, PaymentCalculatorActivity::class.java)
            .putExtra(PaymentCalculatorPresenter.EXTRA_PAYMENT_CALCULATOR_STARTING_SATE, this)

    /** Sends the inquiry as an email lead to the vehicle's seller; the callback gets the thank-you or the error. */
    override fun sendEmail(lead: PaymentLeadModel, callBack: (message: String) -> Unit) {
        // Without a vehicle nothing is sent and the callback is never called.
        val vehicle = vehicle ?: return
        // A missing phone or question becomes an empty string, and the upsell info is null when
        // there is no tracking info.
        val adapter = SendEmailToSellerApiAdapter(
            LeadInfo.buildLeadInfo(vehicle, adTrackingInfo?.upSellInfo, lead.email, lead.name, lead.phone.orEmpty(), lead.question.orEmpty())
        )
        CoroutineScope(Dispatchers.Main).launch {
            // The API call runs on the IO dispatcher, and the coroutine then resumes on Main, so
            // the callback below runs on the main thread.
            withContext(Dispatchers.IO) { adapter.callApi() }
            val app = ATApp.getApp()
            // The message the callback receives depends only on adapter.failed() after the call.
            callBack(
                if (adapter.failed()) {
                    app.getString(ca.zalbezo.email_forms.R.string.unsuccessful_submission)
                } else {
                    app.getString(ca.zalbezo.payment_calculator.R.string.email_sell_thankyou_prompt)
                }
            )
        }
    }

    // A null argument keeps the current value; for example, clone(Lease, null) switches only the
    // type and keeps the same calculator data.
    override fun clone(financeType: FinanceCalculatorType?, financeCalculatorData: FinanceCalculatorDataV2?): IPaymentCalculatorState =
        copy(
            financeType = financeType ?: this.financeType,
            financeCalculatorData = financeCalculatorData ?: this.financeCalculatorData,
        )

    // The non-null assertion makes a null result from formatCurrency throw.
    override fun buildFormattedPrice(price: Int): String = StringHelper.formatCurrency(price.toDouble(), 0)!!

    // Both tracking hooks are empty in this state, so CTA and inquire clicks record nothing here.
    override fun trackOnClickCTA() {}

    override fun trackOnClickInquire() {}

    override val financeAvailable: Boolean
        get() = financeCalculatorData.getFinanceCalculatorIncentiveInfo(FinanceCalculatorType.Finance) != null
    override val leaseAvailable: Boolean
        get() = financeCalculatorData.getFinanceCalculatorIncentiveInfo(FinanceCalculatorType.Lease) != null
    // Cash and disclaimer are read from the calculator data on each access, and a null disclaimer
    // becomes an empty string.
    override val isCashEnabled: Boolean
        get() = financeCalculatorData.isCashEnabled
    override val disclaimerText: String
        get() = financeCalculatorData.disclaimer.orEmpty()
}
