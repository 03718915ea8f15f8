/*
 * Lists the chat providers a dealer can have, each paired with its external string form in value.
 */
package ca.zalbezo.network.marketplace_api.dealer

import androidx.annotation.Keep

@Keep
enum class DealerChatProvider(val value: String) {
    contactAtOnce("ContactAtOnce"),
    livePerson("LivePerson"),
    rapidRtc("RapidRTC"),
    gubagoo("Gubagoo")
}
