/*
 * Holds two composable lambdas as fields. The first renders a SnackbarHostState through AxleToast.
 * The second builds sample vehicle and form state and draws LeadForm with it for preview, with UI
 * events dropped.
 */
package ca.zalbezo.email_forms.new_lead_form.presentation

import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.components.foundation.toast.AxleToast
import ca.zalbezo.email_forms.new_lead_form.constants.PriceDropSaveSearchType
import ca.zalbezo.email_forms.new_lead_form.presentation.state.LeadFormUiState
import ca.zalbezo.email_forms.new_lead_form.presentation.state.VehicleDetailsUiState
import ca.zalbezo.network.marketplace_api.email.LeadInfoParameters

@Suppress("ktlint:standard:property-naming")
object ComposableSingletonsLeadFormScreen {
    @JvmField
    val snackbarHost: @Composable
        (SnackbarHostState) -> Unit =
        {
            AxleToast(hostState = it)
        }

    @JvmField
    val leadFormPreview: @Composable
        () -> Unit =
        {
            val vehicleDetailsUiState = VehicleDetailsUiState(
                imageUri = "https://upload.wikimedia.org/wikipedia/commons/4/49/2013-2016_Toyota_Corolla_%28ZRE172R%29_SX_sedan_%282018-09-17%29_01.jpg",
                price = 50_000,
                sellerName = "Contact Example Motors",
                description = "2021 Mazda CX-5 Signature AWD Turbo",
                "",
                "",
                0,
                0,
                LeadInfoParameters(),
            )

            val leadFormUiState = LeadFormUiState(
                vehicleDetailsUiState = vehicleDetailsUiState,
                "",
                null,
                "",
                null,
                "",
                null,
                "",
                "",
                null,
                false,
                isPriceDropSwitchEnabled = true,
                isSaveSearchSwitchEnabled = true,
                priceDropSaveSearchType = PriceDropSaveSearchType.PD_ON_SS_ON,
                false,
            )

            // Preview only: UI events are ignored
            LeadForm(rememberScrollState(), uiState = leadFormUiState) {}
        }
}
