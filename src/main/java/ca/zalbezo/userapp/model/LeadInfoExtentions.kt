/*
 * Builds the key-value parameter map sent with a lead, and turns a local LeadInfo into the network
 * LeadInfoRequest. buildCollection starts from an optional existing map and adds upsell keys and
 * dealer-page keys. convertToLeadInfoRequest copies the lead's fields, adds analytics and account
 * identifiers, and wraps the given extra map as the request parameters.
 */
package ca.zalbezo.userapp.model

import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.network.marketplace_api.email.LeadInfoParameters
import ca.zalbezo.network.marketplace_api.email.LeadInfoRequest
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService

/**
 * JvmOverloads lets Java callers call overloads that drop the defaulted parameters from the end.
 * Keys added here overwrite any keys of the same name in otherCollection.
 */
@JvmOverloads
fun buildCollection(
    leadSource: LeadInfo.LeadSource = LeadInfo.LeadSource.UNKNOWN,
    leadInfo: LeadInfo,
    upsellInfo: UpSellInfo? = null,
    otherCollection: Map<String, String>? = null,
): Map<String, String> {
    // The passed map is copied and never modified. Without one, a LinkedHashMap keeps the keys in
    // the order they are added.
    val collection: MutableMap<String, String>
    if (otherCollection != null) {
        collection = otherCollection.toMutableMap()
    } else {
        collection = LinkedHashMap()
    }

    if (upsellInfo != null) {
        collection["ursrc"] = upsellInfo.mSource.getValue()
        collection["upsp"] = upsellInfo.mPosition.toString()
        collection["upsc"] = upsellInfo.mUpsellCountInPage.toString()
    }

    if (leadSource.isFromDealerPage()) {
        collection["cofid"] = leadInfo.companyForeignId
        collection["cosid"] = leadInfo.companySourceId
        collection["ltpcid"] = leadInfo.getTopicId(leadSource).toString()
    }

    return collection
}


/**
 * The topic id depends on the lead source. A missing app instance id or a missing profile becomes
 * an empty string, not null.
 */
fun convertToLeadInfoRequest(
    leadSource: LeadInfo.LeadSource = LeadInfo.LeadSource.UNKNOWN,
    leadInfo: LeadInfo,
    extraCollection: Map<String, String>?,
): LeadInfoRequest {

    return LeadInfoRequest(
        leadInfo = ca.zalbezo.network.marketplace_api.email.LeadInfo(
            contactEmail = leadInfo.contactEmail,
            contactName = leadInfo.contactName,
            contactPhone = leadInfo.contactPhone,
            message = leadInfo.message,
            foreignId = leadInfo.foreignId,
            sourceId = leadInfo.sourceId,
            sellerEmail = leadInfo.sellerEmail,
            language = leadInfo.language,
            topicId = leadInfo.getTopicId(leadSource),
            token = leadInfo.token,
            gaClientId = AnalyticsIdentifiersService.gaClientId,
            parameters = LeadInfoParameters(extraCollection),
            userPseudoId = AnalyticsIdentifiersService.appInstanceId ?: "",
            publicCatId = userAccountStore.profile?.publicCatId ?: ""
        )
    )
}
