/*
 * Describes the vehicle and seller shown on the lead form, together with the source and topic IDs
 * and LeadInfoParameters carried with the lead. empty() gives a placeholder for use before real
 * details are known.
 */
package ca.zalbezo.email_forms.new_lead_form.presentation.state

import androidx.compose.runtime.Immutable
import ca.zalbezo.network.marketplace_api.email.LeadInfoParameters

@Immutable
data class VehicleDetailsUiState(
    val imageUrl: String?,
    val price: Int?,
    val dealerName: String?,
    val vehicleTitle: String?,
    val foreignID: String?,
    val sellerEmail: String?,
    val sourceID: Int,
    val topicID: Int,
    val parameters: LeadInfoParameters,
) {
    companion object {
        /**
         * Nullable text fields get empty strings and numbers get zero instead of null, so the
         * placeholder holds no nulls.
         */
        fun empty() = VehicleDetailsUiState(
            imageUrl = "",
            price = 0,
            dealerName = "",
            vehicleTitle = "",
            foreignID = "",
            sellerEmail = "",
            sourceID = 0,
            topicID = 0,
            parameters = LeadInfoParameters(),
        )
    }
}
