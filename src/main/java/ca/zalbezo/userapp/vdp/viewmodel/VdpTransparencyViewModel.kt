/*
 * Holds the current vehicle and works out, from the dealer's chat provider, whether chat is
 * enabled and which chat URL to use. Only LIVE_PERSON and RAPID_RTC have a URL template.
 * CONTACT_AT_ONCE and GUBAGOO can be enabled by remote config but still get an empty URL.
 */
package ca.zalbezo.userapp.vdp.viewmodel

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel

import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.model.dealer.Dealer
import ca.zalbezo.userapp.model.vehicle.ATVehicle

@StabilityInferred(parameters = 0)
class VdpTransparencyViewModel : ViewModel() {

    var currentVehicle : ATVehicle? = null

    fun updateVehicle(item: ATVehicle) {
        currentVehicle = item
    }

    fun getChatURL(context: Context, vehicle: ATVehicle, gaClientId: String): String {
        // Zero marks "no template". It stays zero when dealerInfo is null or when the provider is
        // not one of the two below.
        var resource = 0
        vehicle.dealerInfo?.let {
            when (it.chatProvider) {
                Dealer.ChatProvider.LIVE_PERSON -> {
                    resource = R.string.live_person_chat_url
                }

                Dealer.ChatProvider.RAPID_RTC -> {
                    resource = R.string.rapid_rtc_chat_url
                }

                else -> {}
            }
        }
        // The ad id has its dashes swapped for underscores before formatting, for example
        // "ab-12-cd" becomes "ab_12_cd". The result is passed along with gaClientId. When no
        // template is found, an empty string is returned instead of null.
        return if (resource != 0) {
            context.getString(
                resource,
                vehicle.adId.replace('-', '_'),
                gaClientId
            )
        } else {
            ""
        }
    }

    fun isChatEnabledForVehicle(vehicle: ATVehicle): Boolean {
        // Defaults to false, so a missing dealerInfo or an unlisted provider disables chat. Each
        // of the four listed providers uses its own remote config flag.
        var enableChat = false
        vehicle.dealerInfo?.let {
            when (it.chatProvider) {
                Dealer.ChatProvider.LIVE_PERSON -> {
                    enableChat = RemoteConfigFeature.Chat.isLivePersonEnabled
                }
                Dealer.ChatProvider.RAPID_RTC -> {
                    enableChat = RemoteConfigFeature.Chat.isRapidRTCEnabled
                }
                Dealer.ChatProvider.CONTACT_AT_ONCE -> {
                    enableChat = RemoteConfigFeature.Chat.isContactAtOnceEnabled
                }
                Dealer.ChatProvider.GUBAGOO -> {
                    enableChat = RemoteConfigFeature.Chat.isGubagooEnabled
                }
                else -> {}
            }
        }
        return enableChat
    }

}
