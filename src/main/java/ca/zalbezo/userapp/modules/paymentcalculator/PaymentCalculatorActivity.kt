/*
 * Opens the payment calculator screen. Before the framework's onCreate runs, it makes sure the
 * launching intent carries a calculator state, building one from a serialized vehicle when only
 * that was sent. It then inflates the calculator layout.
 */
package ca.zalbezo.userapp.modules.paymentcalculator

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData.FinanceCalculatorType
import ca.zalbezo.payment_calculator.databinding.ActivityPaymentCalculatorBinding
import ca.zalbezo.payment_calculator.view_model.PaymentCalculatorPresenter
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo
import ca.zalbezo.userapp.model.vehicle.ATVehicle

/**
 * Hosts the calculator graph (detail, then inquiry). Started with the calculator state under
 * PaymentCalculatorPresenter.EXTRA_PAYMENT_CALCULATOR_STARTING_SATE, which both screens read.
 */
class PaymentCalculatorActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The legacy details page (AppHelper.startFinanceCalculatorActivity) gives the vehicle,
        // its tracking info and the finance type instead: the state is made from them.
        val vehicle = intent.getSerializableExtra("extra_vehicle") as? ATVehicle
        // A state is built only when none was passed and a vehicle was; in every other case the
        // intent is left as it arrived.
        if (!intent.hasExtra(PaymentCalculatorPresenter.EXTRA_PAYMENT_CALCULATOR_STARTING_SATE) && vehicle != null) {
            // financeCalculatorDataV2 is asserted non-null, so a vehicle sent without it throws
            // here.
            val state = makePaymentCalculatorState(
                this, vehicle, intent.getSerializableExtra("ATAdTrackingInfo") as? ATAdTrackingInfo, vehicle.financeCalculatorDataV2!!
            )
            // An explicit type in the intent overrides the state's own pick. For example, Lease
            // sent for a vehicle that offers Finance gives a Lease state.
            val type = intent.getSerializableExtra("IntentFinanceCalculatorType") as? FinanceCalculatorType ?: state.financeType
            intent.putExtra(PaymentCalculatorPresenter.EXTRA_PAYMENT_CALCULATOR_STARTING_SATE, state.copy(financeType = type))
        }
        // The extra is written before super.onCreate and before inflation, so code that runs
        // during them sees the completed intent.
        super.onCreate(savedInstanceState)
        setContentView(ActivityPaymentCalculatorBinding.inflate(layoutInflater).root)
    }
}
