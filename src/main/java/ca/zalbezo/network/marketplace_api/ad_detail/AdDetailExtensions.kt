/*
 * Derives display facts from an AdDetail: vehicle status, seller kind, contact, prices, province,
 * upsells and gallery media type. Most helpers read nullable fields and fall back to false, null,
 * 0.0 or UNKNOWN instead of failing.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

/**
 * General vehicle status
 */

fun AdDetail.isNewVehicle() = isStatus(AdDetailStatus.NEW)
/**
 * The comparison ignores case, so a missing hero or status gives false.
 */
fun AdDetail.isStatus(status: AdDetailStatus) = hero?.vehicleStatus?.lowercase() == status.value.lowercase()

/**
 * Dealer vs Private
 */

fun AdDetail.isDealerVehicle() = dealerInfo != null
fun AdDetail.isPrivateVehicle() = dealerInfo == null

/**
 * Contact info
 */

fun AdDetail.contactEmail(): String? {
    val contact = contactInfo ?: return null
    var email = contact.emailAddress ?: ""
    if (email.contains(";")) {
        val semicolon = email.indexOf(";")
        email = email.substring(0, semicolon)
    }
    return email
}

fun AdDetail.contactPhone(): String? {
    val contact = contactInfo ?: return null
    return contact.phoneNumber
}

/**
 * Price
 */

fun AdDetail.price() = hero?.price ?: 0.0
fun AdDetail.strikeThroughPrice() = hero?.strikeThroughPrice ?: 0.0

/**
 * Province
 */

fun AdDetail.isPublishedIn(province: AdDetailProvince) = provinceRaw?.lowercase() == province.value.lowercase()

/**
 * Up sells
 */

fun AdDetail.isUpSellAvailable(key: String) = upSells?.any { it?.name == key } == true
/**
 * Returns the first upsell whose name matches; null upsell entries never match.
 */
fun AdDetail.getUpSellValue(key: String): String? = upSells?.find { it?.name == key }?.value

/**
 * Deal Builder
 */

val AdDetail.dealBuilderUrl: String?
    get() = getUpSellValue(UpsellType.DigitalRetail.value)

/**
 * Gallery item type
 */

val AdDetailGalleryItem.getGalleryType: GalleryType
    get() = when (type) {
        // Null or unlisted type codes fall through to UNKNOWN.
        1 -> GalleryType.MAIN_IMAGE
        5 -> GalleryType.REGULAR_IMAGE
        3 -> GalleryType.VIDEO
        8 -> GalleryType.YOUTUBE
        else -> GalleryType.UNKNOWN
    }
