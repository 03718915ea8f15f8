package ca.zalbezo.emailforms.newleadform.presentation

import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.components.foundation.toast.AxleToast
import ca.zalbezo.emailforms.newleadform.constants.PriceDropSaveSearchType
import ca.zalbezo.emailforms.newleadform.presentation.state.LeadFormUiState
import ca.zalbezo.emailforms.newleadform.presentation.state.VehicleDetailsUiState
import ca.zalbezo.network.marketplace_api.email.LeadInfoParameters

/**
 * Holds composable lambdas as single shared instances, so each use passes the same object instead
 * of allocating a new lambda on every recomposition. snackbarHost wraps AxleToast for a snackbar
 * host; leadFormPreview renders LeadFormContent with fixed sample values, empty strings, nulls and
 * eleven no-op callbacks. Changing a field here changes every place that references the shared
 * lambda.
 */
object ComposableSingletonsLeadFormScreenKt {

    // Snackbar content: shows the snackbar host state as an Axle toast.
    internal val snackbarHost: @Composable (SnackbarHostState) -> Unit = {
        AxleToast(it)
    }

    // Lead form filled with sample vehicle data and no-op callbacks.
    internal val leadFormPreview: @Composable () -> Unit = {
        val state = VehicleDetailsUiState(
            "https://upload.wikimedia.org/wikipedia/commons/4/49/2013-2016_Toyota_Corolla_%28ZRE172R%29_SX_sedan_%282018-09-17%29_01.jpg",
            50000,
            "Contact Example Motors",
            "2021 Mazda CX-5 Signature AWD Turbo",
            "",
            "",
            "",
            0,
            0,
            LeadInfoParameters()
        )
        LeadFormContent(
            LeadFormUiState(
                state,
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
                true,
                true,
                PriceDropSaveSearchType.PD_ON_SS_ON,
                false
            ),
            rememberScrollState(),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}
