/*
 * Chat services an analytics event can name, with NONE for no chat.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticChatProvider {
    GUBAGOO,
    RAPID_RTC,
    LIVE_PERSON,
    CONTACT_AT_ONCE,
    NONE
}
