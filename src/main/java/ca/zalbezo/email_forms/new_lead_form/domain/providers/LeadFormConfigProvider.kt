/*
 * Supplies what a lead form starts from: the price drop and save search combination, an optional
 * message, contact fields, legal links, tracking identifiers and the vehicle details to show.
 */
package ca.zalbezo.email_forms.new_lead_form.domain.providers

import ca.zalbezo.email_forms.new_lead_form.constants.PriceDropSaveSearchType
import ca.zalbezo.email_forms.new_lead_form.presentation.state.VehicleDetailsUiState

interface LeadFormConfigProvider {
    val priceDropSaveSearchType: PriceDropSaveSearchType

    /**
     * Of the members declared here, only message is nullable.
     */
    val message: String?
    val termsOfUseUrl: String
    val privacyPolicyUrl: String
    val phone: String
    val email: String
    val name: String
    val publicCatId: String
    val gaClientId: String
    val userPseudoId: String
    val vehicleDetailsUiState: VehicleDetailsUiState
}
