/*
 * Fixed set of seven contactless shopping badge kinds, with no fields or methods.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

/**
 * Contactless Shopping Badge Name
 */
enum class ContactLessBadgeName {
    /**
     * Constants carry no serialized names.
     */
    HOME_TEST_DRIVE,
    DEALER_APPOINTMENT,
    HOME_DELIVERY,
    PAYMENT_CALCULATOR,
    LIVE_CHAT,
    TRADE_IN,
    ONLINE_RESERVATION
}
