/*
 * Describes one partner entry: a drawable resource, a click destination string and the partner
 * type.
 */
package ca.zalbezo.userapp.model.landingpage

import androidx.annotation.DrawableRes

data class PartnersWidgetData(
    @DrawableRes val imageDrawableId: Int,
    val clickDestination: String,
    val partnerType: PartnerType,
) {
    enum class PartnerType {
        Carfax,
        TD,
    }
}
