/*
 * Pairs a text resource with a badge name value; both are required and non-null.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.network.marketplace_api.ad_detail.ContactLessBadgeName

data class ContactLessBadge(val contactlessTextResource: TextResource, val contactLessUpSellsName: ContactLessBadgeName)
