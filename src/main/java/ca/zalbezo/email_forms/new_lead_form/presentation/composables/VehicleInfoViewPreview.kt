/*
 * Preview rendering VehicleInfoView from fixed sample values: a description, a vehicle label, a
 * remote image URL and an integer price, with no state or callbacks involved.
 */
package ca.zalbezo.email_forms.new_lead_form.presentation.composables

import androidx.compose.runtime.Composable

@CombinedPreviews
@Composable
fun VehicleInfoViewCombinedPreview() {

    VehicleInfoView(
        vehicleDesc = "Contact Riverside Autos",
        vehicleLabel = "2021 Mazda CX-5 Signature AWD Turbo",
        vehicleImageUrl = "https://upload.wikimedia.org/wikipedia/commons/4/49/2013-2016_Toyota_Corolla_%28ZRE172R%29_SX_sedan_%282018-09-17%29_01.jpg",
        priceVehicle = 50000
    )
}
