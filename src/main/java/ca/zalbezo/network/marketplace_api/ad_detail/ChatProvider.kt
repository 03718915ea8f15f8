/*
 * Chat providers, each with its wire string.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

/**
 * Strings keep each provider's own capitalisation.
 */
enum class ChatProvider(val value: String) {
    CONTACT_AT_ONCE(value = "ContactAtOnce"),
    LIVE_PERSON(value = "LivePerson"),
    RAPID_RTC(value = "RapidRTC"),
    GUBAGOO(value = "Gubagoo")
}
