package ca.zalbezo.userapp.modules.paymentcalculator

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ca.zalbezo.payment_calculator.databinding.ActivityPaymentCalculatorBinding

/**
 * Hosts the calculator graph (detail, then inquiry). Started with the calculator state under
 * PaymentCalculatorPresenter.EXTRA_PAYMENT_CALCULATOR_STARTING_SATE, which both screens read.
 */
class PaymentCalculatorActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityPaymentCalculatorBinding.inflate(layoutInflater).root)
    }
}
