package ca.zalbezo.userapp.emailform

import ca.zalbezo.email_forms.new_lead_form.constants.PriceDropSaveSearchType
import ca.zalbezo.userapp.model.UpSellInfo
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.utils.constants.UserAppConstants
import java.io.Serializable

/**
 * This class contains all configuration for the email form
 *
 * @param atVehicle - vehicle the email form is about
 * @param topicId - [UserAppConstants.EmailTopic.id] of the email topic
 *
 */
data class EmailFormConfig(
    val atVehicle: ATVehicle,
    val searchParameters: SearchParameters,
    val upSellInfo: UpSellInfo?,
    val topicId: Int = UserAppConstants.EmailTopic.Inquiry_Android.id(),
    val priceDropSaveSearchType: PriceDropSaveSearchType = PriceDropSaveSearchType.PD_ON_SS_OFF,
) : Serializable
