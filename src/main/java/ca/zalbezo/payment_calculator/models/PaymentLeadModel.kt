/*
 * Carries a lead's contact details and finance type into sendEmail; phone and question may be
 * null.
 */
package ca.zalbezo.payment_calculator.models

import ca.zalbezo.models.finance_calculator.FinanceCalculatorData

data class PaymentLeadModel(
    val name: String,
    val email: String,
    val phone: String?,
    val question: String?,
    val financeType: FinanceCalculatorData.FinanceCalculatorType
)
