/*
 * Holds the whole lead form screen as one immutable value. Each text field is paired with an
 * optional error message, alongside switches for trade-in, price alerts and push notifications, a
 * save-search type and a loading flag. Because it is a data class, a changed form is a new
 * instance, and initialize gives the starting state.
 */
package ca.zalbezo.email_forms.new_lead_form.presentation.state

import androidx.compose.runtime.Immutable
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.email_forms.new_lead_form.constants.PriceDropSaveSearchType

@Immutable
data class LeadFormUiState(
    val vehicleDetailsUiState: VehicleDetailsUiState,
    val name: String,
    val nameError: TextResource? = null,
    val email: String,
    val emailError: TextResource? = null,
    val phoneNumber: String,
    val phoneError: TextResource? = null,
    val message: String,
    val tradeInDetails: String,
    val tradeInDetailsError: TextResource? = null,
    val tradeIn: Boolean,
    val priceAlertSaveSearchSwitch: Boolean,
    val pushNotificationSwitch: Boolean,
    val priceDropSaveSearchType: PriceDropSaveSearchType,
    val isLoading: Boolean,
) {
    companion object {
        /**
         * Builds the first state from the prefilled name, email and phone, with no errors, empty
         * message and trade-in text, trade-in off, both alert switches on and not loading;
         * omitting vehicle details falls back to VehicleDetailsUiState.empty().
         */
        fun initialize(
            vehicleDetailsUiState: VehicleDetailsUiState = VehicleDetailsUiState.empty(),
            name: String,
            email: String,
            phoneNumber: String,
            priceDropSaveSearchType: PriceDropSaveSearchType,
        ): LeadFormUiState = LeadFormUiState(
            vehicleDetailsUiState = vehicleDetailsUiState,
            name = name,
            nameError = null,
            email = email,
            emailError = null,
            phoneNumber = phoneNumber,
            phoneError = null,
            message = "",
            tradeInDetails = "",
            tradeInDetailsError = null,
            tradeIn = false,
            priceAlertSaveSearchSwitch = true,
            pushNotificationSwitch = true,
            priceDropSaveSearchType = priceDropSaveSearchType,
            isLoading = false,
        )
    }
}
