/*
 * Renders a vehicle-details card that sums up financing or lease payments and ends with a link to
 * the payment calculator. The card title depends on whether financing is available in the state's
 * FinanceCalculatorDataV2. The body text is built by widgetBody, which chooses between a Quebec
 * and a non-Quebec sentence format based on the dealer flag, or returns nothing when there is no
 * payment info. Key figures are bolded with styled spans inside localized string resources. Clicks
 * on the link go straight to the caller's callback, so the widget holds no state of its own.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.components.common.text.StyledTextRaw
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResourceAnnotatedStyledRaw
import ca.zalbezo.axle.compose.components.foundation.AxleTextLink
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.vehicledetails.R
import ca.zalbezo.vehicledetails.presentation.utils.financeAvailable
import ca.zalbezo.vehicledetails.presentation.utils.getPaymentInfoNonQuebec
import ca.zalbezo.vehicledetails.presentation.utils.getPaymentInfoQuebec
import ca.zalbezo.vehicledetails.presentation.utils.getType
import ca.zalbezo.vehicledetails.presentation.utils.noPaymentInfoAvailable
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsBody
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsCard
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsCardHeader
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsSeparator

import kotlinx.collections.immutable.persistentListOf

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaymentCalculatorWidget(
    state: PaymentCalculatorWidgetState,
    onPaymentCalculatorClicked: () -> Unit
) {
    // The financing title is used only when financeAvailable returns true; every other case,
    // including data that offers neither, falls through to the lease title.
    val titleRes = if (financeAvailable(state.financeCalculatorDataV2)) {
        R.string.financing_payments.asTextResource()
    } else {
        R.string.lease_payments.asTextResource()
    }
    VehicleDetailsCard {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VehicleDetailsCardHeader(titleRes)
            VehicleDetailsSeparator()
            Column(
                modifier = Modifier
                    .padding(
                        start = AxleTheme.dimensions.space16,
                        top = AxleTheme.dimensions.space24,
                        end = AxleTheme.dimensions.space16
                    )
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This column is padded even when PaymentCalculatorBodyText emits nothing, so the
                // spacing above the link stays the same.
                PaymentCalculatorBodyText(state)
            }
            Column(
                modifier = Modifier
                    .padding(
                        start = AxleTheme.dimensions.space8,
                        top = 12.dp,
                        end = AxleTheme.dimensions.space16,
                        bottom = 20.dp
                    )
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The link keeps its own size instead of the minimum touch target
                CompositionLocalProvider(
                    LocalMinimumInteractiveComponentEnforcement provides false
                ) {
                    AxleTextLink(
                        text = R.string.payment_calculator_cta.asTextResource(),
                        onClick = onPaymentCalculatorClicked,
                        iconResIdEnd = Icons.System.chevronRight
                    )
                }
            }
        }
    }
}

@Preview(name = "Payment Calculator Widget")
@Composable
private fun PaymentCalculatorWidgetPreview() {
    AxleTheme {
    }
}

@Composable
private fun widgetBody(state: PaymentCalculatorWidgetState): TextResource? {
    // The branch order matters: the no-payment-info check runs first, so neither builder is ever
    // called with data that lacks payment figures, and the Quebec flag only picks the sentence
    // format after that.
    return when {
        noPaymentInfoAvailable(state.financeCalculatorDataV2) -> {
            null
        }
        state.isDealerInQuebec -> {
            buildBodyQuebec(state.financeCalculatorDataV2)
        }
        else -> {
            buildBodyNonQuebec(state.financeCalculatorDataV2)
        }
    }
}

@Composable
private fun buildBodyNonQuebec(financeCalculatorData: FinanceCalculatorDataV2): TextResource {
    // The calculator type is derived from the same data and passed along, so the helper returns
    // figures for that type.
    val type = getType(financeCalculatorData)
    // This destructures into the formatted payment amount, a string resource id for the payment
    // frequency, and the rate.
    val (payments, frequencyRes, rate) = getPaymentInfoNonQuebec(
        financeCalculatorData = financeCalculatorData,
        financeCalculatorType = type
    )
    // Resolving the resource requires composition, which is why this builder and widgetBody are
    // marked @Composable.
    val frequency = stringResource(frequencyRes)
    // The styled list marks the payments text as bold. The trailing arguments fill the string's
    // placeholders in the order payments, frequency, rate.
    return R.string.payment_calculator_description_non_quebec.asTextResourceAnnotatedStyledRaw(
        persistentListOf(
            StyledTextRaw(payments, SpanStyle(fontWeight = FontWeight.Bold))
        ),
        payments, frequency, rate
    )
}

@Composable
private fun buildBodyQuebec(financeCalculatorData: FinanceCalculatorDataV2): TextResource {
    val type = getType(financeCalculatorData)
    // The Quebec helper returns four values, so this sentence can also state the term in months
    // alongside the payment.
    val (numberOfMonths, frequencyRes, payment, rate) = getPaymentInfoQuebec(
        financeCalculatorData = financeCalculatorData,
        financeCalculatorType = type
    )
    // In French the resolved frequency label is lowercased before it is inserted. In other
    // languages it is used exactly as resolved.
    val frequency = if (AndroidUtils.isFrench) {
        stringResource(frequencyRes).lowercase()
    } else {
        stringResource(frequencyRes)
    }
    // Two spans are bold here: the month count, converted to text so it can be matched as a span,
    // and the payment. The month count is passed to the format arguments as a raw value, in the
    // order months, frequency, payment, rate.
    return R.string.payment_calculator_description_quebec.asTextResourceAnnotatedStyledRaw(
        persistentListOf(
            StyledTextRaw(numberOfMonths.toString(), SpanStyle(fontWeight = FontWeight.Bold)),
            StyledTextRaw(payment, SpanStyle(fontWeight = FontWeight.Bold))
        ),
        numberOfMonths, frequency, payment, rate
    )
}

@Composable
fun PaymentCalculatorBodyText(state: PaymentCalculatorWidgetState) {
    // When widgetBody returns null, no body composable is emitted at all rather than an empty one.
    widgetBody(state)?.let {
        VehicleDetailsBody(it)
    }
}
