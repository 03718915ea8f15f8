/*
 * Shows a breakdown of a vehicle payment: a headline amount, an optional rate line, and rows for
 * price, deductions, fees, interest, buyout, tax and total. Inflation starts every breakdown row
 * hidden. updateUI defers its work with post and ends in one of several cases: a cash total, "loan
 * not required", a one-time amount when there are no term rates, or the full breakdown. Each short
 * case calls resetSummary to hide the rows again. setupForm shows a row only when its value is
 * positive.
 */
package ca.zalbezo.payment_calculator.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData.FinanceCalculatorPriceType
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData.FinanceCalculatorType
import ca.zalbezo.models.finance_calculator.FinanceCalculatorIncentiveInfo
import ca.zalbezo.payment_calculator.R
import ca.zalbezo.payment_calculator.databinding.ViewPaymentSummaryBinding
import ca.zalbezo.payment_calculator.models.PaymentSummaryModel
import ca.zalbezo.ui.views.FormTitleValueView
import ca.zalbezo.utils.StringHelper

class PaymentSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val binding: ViewPaymentSummaryBinding

    init {
        binding = ViewPaymentSummaryBinding.inflate(LayoutInflater.from(context), this, true)
        resetSummary()
    }

    /**
     * Keeps only the headline visible and hides every breakdown row and the tax switch; it leaves
     * paymentRateFrame and summaryDivider alone, so callers hide those themselves.
     */
    private fun resetSummary() {
        binding.paymentTitle.visibility = VISIBLE
        binding.taxIncludedLabel.visibility = GONE
        binding.dealerPriceMsrpForm.visibility = GONE
        binding.cashDownForm.visibility = GONE
        binding.tradeInForm.visibility = GONE
        binding.manufacturerDiscountForm.visibility = GONE
        binding.dealerFeeForm.visibility = GONE
        binding.interestChargeForm.visibility = GONE
        binding.buyoutForm.visibility = GONE
        binding.salesTaxForm.visibility = GONE
        binding.totalCostForm.visibility = GONE
        binding.salesTaxForm.visibility = GONE

        binding.includeSalesTaxFrame.visibility = GONE
    }

    /**
     * A value of zero or below hides the row. With isNagative, a cash down of 2000 is formatted
     * from -2000.0 with no decimals. A null resId keeps the row's existing title.
     */
    private fun setupForm(formTitleValueView: FormTitleValueView, value: Number, @StringRes resId: Int?, isNagative: Boolean = false) {
        var validValue = value.takeIf { it.toDouble() > 0 }
        validValue?.let {
            formTitleValueView.visibility = VISIBLE
            if (resId != null) {
                formTitleValueView.updateTitle(resId)
            }
            formTitleValueView.updateValue(
                StringHelper.formatCurrency(if(isNagative) -1.0 * it.toDouble() else it.toDouble(), 0)
            )
        } ?: run {
            formTitleValueView.visibility = GONE
        }
    }

    fun updateUI(paymentSummaryModel: PaymentSummaryModel) {
        // Posting runs the update later on the view's message queue, so calls apply in order after
        // any pending work.
        post {
            val data = paymentSummaryModel.data
            val type = paymentSummaryModel.type
            // Computed first because both the cash case and the final total row use it.
            val totalAmount = data.getTotalObligation(type)
            // quick check to see if this is a cash calculation
            if (type == FinanceCalculatorType.Cash) {
                binding.paymentRateFrame.visibility = GONE
                binding.summaryDivider.visibility = GONE
                binding.paymentTitle.setText(StringHelper.formatCurrency(totalAmount.toDouble(), 0))
                // Hides the rows but keeps the cash total just written as the headline.
                resetSummary()
                return@post
            }

            // if there is no incentive info, leave the summary as it is
            val info: FinanceCalculatorIncentiveInfo = data.getFinanceCalculatorIncentiveInfo(type)
                ?: return@post
            val principalAmount = data.getLoanAmount(type, false)

            val rateArray = info.getTermRateArray(
                principalAmount.toInt(),
                0.0, resources
            )
            // A principal of zero or less shows "loan not required" with a formatted zero instead
            // of a payment.
            if (principalAmount <= 0.0) {
                binding.paymentTitle.setText( resources.getString(
                    R.string.finance_calculator_label_loan_not_required,
                    StringHelper.formatCurrency(0.0, 0))
                )
                binding.paymentRateFrame.visibility = GONE
                binding.summaryDivider.visibility = GONE
                resetSummary()
                return@post
            }
            // With no term rates the principal is shown as a single one-time amount.
            if (rateArray.size() == 0) {
                binding.paymentTitle.setText(
                    resources.getString(
                        R.string.finance_calculator_label_one_time,
                        StringHelper.formatCurrency(principalAmount, 0)
                    )
                )
                binding.paymentRateFrame.visibility = GONE
                binding.summaryDivider.visibility = GONE

                resetSummary()
                return@post
            }

            // display payment summary
            binding.paymentTitle.visibility = VISIBLE
            binding.paymentTitle.text = data.getCostPerFrequency(type, resources)
            binding.taxIncludedLabel.visibility = if (data.isIncludeTax) VISIBLE else GONE
            val ratingIndex = info.creditRatingIndex
            // A negative index means no credit rating is chosen, and minRate then falls back to
            // 0.0.
            val rating = if (ratingIndex >= 0) data.creditRatingList?.get(ratingIndex) else null
            val minRate: Double = rating?.rating ?: 0.0
            val effectiveRate = info.getInterestRate(principalAmount.toInt(), minRate)

            // The rate frame appears only for Finance with a positive rate; every other case hides
            // it.
            if (effectiveRate > 0.0 && type === FinanceCalculatorType.Finance) {
                // display the finance rate when there is one
                binding.paymentRateFrame.visibility = VISIBLE
                val priceResId = if (type === FinanceCalculatorType.Lease) {
                    R.string.finance_calculator_label_lease_rate_apr
                } else {
                    R.string.finance_calculator_label_finance_rate_apr
                }
                binding.financeRateLabel.text = resources.getString(priceResId, effectiveRate)
                // Used vehicles get 0.0 here, which is never at or above a positive effective
                // rate, so their second label stays hidden. For example, a new vehicle with an
                // informational rate of 5.99 and an effective rate of 4.99 shows the 5.99 label.
                val informationalRate = if (paymentSummaryModel.isNewVehicle) data.getPaymentInformationalRate(type) else 0.0
                if (informationalRate >= effectiveRate) {
                    binding.effectiveRateLabel.visibility = VISIBLE
                    binding.effectiveRateLabel.text =resources.getString(R.string.finance_calculator_label_effective_rate_apr, informationalRate)
                } else {
                    binding.effectiveRateLabel.visibility = GONE
                }
            } else {
                binding.paymentRateFrame.visibility = GONE
            }
            // show price detail
            val priceResId = if (info.dealerSelectedPrice === FinanceCalculatorPriceType.MSRP) {
                ca.zalbezo.utils.android.R.string.msrp
            } else {
                ca.zalbezo.utils.android.R.string.dealer_price
            }
            setupForm(binding.dealerPriceMsrpForm, data.getVehiclePrice(type), priceResId)
            // show cash down
            setupForm(binding.cashDownForm, data.getCashDown(type), null, true)
            // show trade in
            setupForm(binding.tradeInForm, data.tradeIn, null, true)
            // cash discount
            setupForm(binding.manufacturerDiscountForm, data.getCashDiscount(type), null, true)
            // dealer fee
            val feeRedId = if (type === FinanceCalculatorType.Finance) {
                R.string.finance_calculator_label_finance_fee
            } else {
                R.string.finance_calculator_label_lease_fee
            }
            // The fee title depends on whether the type is Finance, so Lease and any other type
            // use the lease wording.
            setupForm(binding.dealerFeeForm, data.getDealerFee(type), feeRedId)
            // interest charge
            setupForm(binding.interestChargeForm, data.getInterestCharge(type), null)
            // buyout
            setupForm(binding.buyoutForm, info.getResidualRate(principalAmount.toInt()), null)

            // The divider appears only in the full breakdown; every short case hides it.
            binding.summaryDivider.visibility = VISIBLE

            // tax amount
            val taxValue: Number = if (data.isIncludeTax) data.getTaxAmount(type) else 0
            setupForm(binding.salesTaxForm, taxValue, null)

            // total amount
            setupForm(binding.totalCostForm, totalAmount, null)

            // control tax include checkbox
            binding.includeSalesTaxFrame.visibility = VISIBLE
            // Only mirrors the current flag; no change listener is attached here.
            binding.includeSalesTaxSwitch.isChecked = data.isIncludeTax
        }
    }
}
